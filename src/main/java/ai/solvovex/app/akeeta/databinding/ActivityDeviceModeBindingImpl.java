/*
 * Binding for the device mode screen. It exposes the views with ids, drives the next button's
 * enabled state from nextBtnEnable, and treats the included common_network_error layout as an
 * observed child. Three dirty bits track the child binding, the variable and a full rebind.
 * executeBindings updates the button only when the variable or a full rebind is pending, then
 * always runs the child's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to the child, so the two stay in step.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Concrete binding for activity_device_mode: nextBtnEnable drives the next button, and the
 * included network error layout is rebound with this one.
 */
public class ActivityDeviceModeBindingImpl extends ActivityDeviceModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the next button, bound by tag; the root (slot 0) includes common_network_error
        // into slot 2; slots 3 to 11 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include belongs to the root layout (index 0) and lands in slot 2 with the layout
        // common_network_error.
        sIncludes.setIncludes(0, 
            new String[] {"common_network_error"},
            new int[] {2},
            new int[] {R.layout.common_network_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_toolbar, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.mode_content, 5);
        sViewsWithIds.put(android.R.id.icon, 6);
        sViewsWithIds.put(android.R.id.title, 7);
        sViewsWithIds.put(R.id.guide_content, 8);
        sViewsWithIds.put(R.id.checkbox_text, 9);
        sViewsWithIds.put(R.id.tv_mode_choose, 10);
        sViewsWithIds.put(R.id.fl_content, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root, the next button in slot 1, the include in slot 2 and nine views
        // found by id in slots 3 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included network error binding, observed as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (ai.solvovex.app.akeeta.databinding.CommonNetworkErrorBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The next button is found by tag rather than by id, so its tag is cleared here like the
        // root's.
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. It is inside the 0x6 mask, so the next executeBindings
                // sets the button again even if nextBtnEnable was never set.
                mDirtyFlags = 0x4L;
        }
        // The included binding gets the same full invalidation, so it rebinds in the same pass.
        netWorkView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (netWorkView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: nextBtnEnable
        if (14 == variableId) {
            // The cast assumes a Boolean or null; null is later unboxed as false.
            setNextBtnEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 and requests a rebind, so the button changes on the next frame, not at once.
     */
    public void setNextBtnEnable(@Nullable java.lang.Boolean NextBtnEnable) {
        this.mNextBtnEnable = NextBtnEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners that id 14 changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to follow LiveData in its own expressions.
        netWorkView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included network error binding, as set by the 1 passed to
                // the base constructor.
                return onChangeNetWorkView((ai.solvovex.app.akeeta.databinding.CommonNetworkErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetWorkView(ai.solvovex.app.akeeta.databinding.CommonNetworkErrorBinding NetWorkView, int fieldId) {
        // Field id 0 stands for a change to the whole child binding; only that marks bit 0x1, and
        // other field ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read outside the lock, after the flags were taken, so a setter racing here
        // is picked up by its own rebind request.
        java.lang.Boolean nextBtnEnable = mNextBtnEnable;
        boolean androidxDatabindingViewDataBindingSafeUnboxNextBtnEnable = false;

        // 0x6 combines the nextBtnEnable bit (0x2) and the full rebind bit (0x4). For example,
        // flags 0x1 from a child change give 0x1 & 0x6 = 0, so the button is left alone, while 0x2
        // or 0x4 updates it.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(nextBtnEnable)
                androidxDatabindingViewDataBindingSafeUnboxNextBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(nextBtnEnable);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.nextButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxNextBtnEnable);
        }
        // The child's pending bindings run at the end of every pass, whatever bits were set here.
        executeBindingsOn(netWorkView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): netWorkView
        flag 1 (0x2L): nextBtnEnable
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
