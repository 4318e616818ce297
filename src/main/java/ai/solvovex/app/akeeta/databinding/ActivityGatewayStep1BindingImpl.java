/*
 * Concrete binding for the step-1 gateway layout: the constructor collects the layout's views into
 * an array by slot, hands them to the parent, clears their tags and schedules a first bind. Change
 * tracking lives in mDirtyFlags, where setNextBtnEnable sets bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings reads and clears the flags inside one synchronized block, then copies
 * nextBtnEnable onto the next button's enabled state whenever either bit was set. Because every
 * flag access locks on the binding, a setter call on another thread either lands before the
 * snapshot or leaves a fresh bit for the next pass.
 */
package ai.solvovex.app.akeeta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGatewayStep1BindingImpl extends ActivityGatewayStep1Binding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slot 0 (root) and slot 1 (next button) are not
     * listed and are found without an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 are filled by id, so together with slots 0 and 1 the array needs 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.tb_toolbar, 2);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.scroll_view, 3);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.mode_content, 4);
        sViewsWithIds.put(android.R.id.title, 5);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.guide_content, 6);
        sViewsWithIds.put(android.R.id.icon, 7);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.checkbox_text, 8);
    }
    /**
     * Root ConstraintLayout, kept only so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGatewayStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 9 as the slot count, one more than the highest index 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGatewayStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the layout observes no Observable objects; onFieldChange
        // therefore never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag on the root and on the next button once the views have been found.
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the button gets a state even if setNextBtnEnable is never
        // called; with nextBtnEnable still null, safeUnbox gives false and the button starts
        // disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this replaces any pending bits with the 0x2 bit
                // alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only id 18 and reports false for any other id so callers can tell an unknown
        // variable was ignored.
        boolean variableSet = true;
        // 18 is the binding id of nextBtnEnable
        if (18 == variableId) {
            // The cast throws ClassCastException if the value is not a Boolean; null passes
            // through.
            setNextBtnEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNextBtnEnable(@Nullable Boolean NextBtnEnable) {
        // Stores the value before marking it dirty, so a bind pass that sees bit 0x1 also sees the
        // new value.
        this.mNextBtnEnable = NextBtnEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property listeners under id 18 before the view update is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under the lock, so changes made during
        // this pass set new bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean nextBtnEnable = mNextBtnEnable;
        // Defaults to false, which only matters when neither bit is set and the button is not
        // touched.
        boolean androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable = false;

        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // a full rebind still reapplies nextBtnEnable.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read ActivityGatewayStep1.nextBtnEnable
                    androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(nextBtnEnable);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a relevant bit was set, so passes with no change leave the button as
            // it is.
            this.nextButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextBtnEnable
        flag 1 (0x2L): null
    flag mapping end*/
}
