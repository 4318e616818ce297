/*
 * Binds the device-connect progress layout to one string variable, btnText, which becomes the text
 * of nextButton. The public constructor uses mapBindings to collect the layout's views into an
 * array, passes them to the superclass, and then calls invalidateAll so the first pass writes
 * every binding. setBtnText stores the value, raises bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears the flags under the object's lock, and it pushes the
 * text only when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDeviceConnectProgressBindingImpl extends ActivityDeviceConnectProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root and slot
        // 1 is nextButton, which has no entry here. The 22 slots therefore cover indices 0 through
        // 21.
        sViewsWithIds.put(R.id.tb_toolbar, 2);
        sViewsWithIds.put(android.R.id.title, 3);
        sViewsWithIds.put(android.R.id.summary, 4);
        sViewsWithIds.put(R.id.timeOutText, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.loading_box, 7);
        sViewsWithIds.put(R.id.progressText, 8);
        sViewsWithIds.put(R.id.progress_state_message, 9);
        sViewsWithIds.put(R.id.configuration_message, 10);
        sViewsWithIds.put(R.id.message_center, 11);
        sViewsWithIds.put(R.id.configuration_state, 12);
        sViewsWithIds.put(R.id.step_0, 13);
        sViewsWithIds.put(R.id.step_1, 14);
        sViewsWithIds.put(R.id.step_2, 15);
        sViewsWithIds.put(R.id.configuration_error_tips, 16);
        sViewsWithIds.put(R.id.config_device_tip_0, 17);
        sViewsWithIds.put(R.id.config_device_tip_1, 18);
        sViewsWithIds.put(R.id.config_device_tip_2, 19);
        sViewsWithIds.put(R.id.config_device_tip_3, 20);
        sViewsWithIds.put(R.id.change_button, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceConnectProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array and must be greater than the highest index (21) in
        // sViewsWithIds, or the casts in the private constructor would read past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceConnectProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are tracked, which is why
        // onFieldChange always returns false. Each cast must match the index the view was given
        // above, for example index 21 is the change_button Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (ai.solvovex.app.akeeta.view.DrawableTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[1]
            , (ai.solvovex.app.akeeta.view.YGProgressBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (ai.solvovex.app.akeeta.view.YGDeviceConnectStateView) bindings[13]
            , (ai.solvovex.app.akeeta.view.YGDeviceConnectStateView) bindings[14]
            , (ai.solvovex.app.akeeta.view.YGDeviceConnectStateView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings finds the root and nextButton through their tags, so those tags are cleared
        // once the views have been captured.
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x2 alone is enough: executeBindings tests
                // the mask 0x3, so a pending btnText bit is already covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is due, and that includes the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 belongs to btnText. Any other id returns false, which tells the caller the
        // variable is not part of this layout. A non-String value for id 1 throws
        // ClassCastException.
        if (1 == variableId) {
            setBtnText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBtnText(@Nullable java.lang.String BtnText) {
        // The value is stored outside the lock. The flag bit raised inside the lock is what makes
        // the next executeBindings pick it up.
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one synchronized block. A setter that runs after this
            // point raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String btnText = mBtnText;
        // For example, after only setBtnText the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is written. Right after construction the flags are 0x2, which also passes. A null
        // btnText is passed straight to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, btnText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnText
        flag 1 (0x2L): null
    flag mapping end*/
}
