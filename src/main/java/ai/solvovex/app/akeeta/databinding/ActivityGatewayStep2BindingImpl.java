/*
 * Concrete binding for the step-2 gateway layout. The constructor gathers the views into an array
 * by slot, passes them to the parent, clears their tags and schedules a first bind.
 * setNextBtnEnable marks bit 0x1 in mDirtyFlags and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, then applies the one nextBtnEnable value to both the
 * next and the previous button, so the two buttons are always enabled or disabled together. All
 * reads and writes of the flags lock on the binding, which keeps the snapshot and the setters from
 * overlapping.
 */
package ai.solvovex.app.akeeta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGatewayStep2BindingImpl extends ActivityGatewayStep2Binding {

    /**
     * No included sub-layouts are declared for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; slot 0 (root) and slots 1 and 2 (next and previous buttons)
     * are not listed and are found without an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 8, so the full array needs 9 entries counting slots 0 to 2.
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.tb_toolbar, 3);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.mode_content, 4);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.cpvWait, 5);
        sViewsWithIds.put(android.R.id.icon, 6);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.checkbox_text, 7);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.guildHalf, 8);
    }
    /**
     * Root ConstraintLayout, kept so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGatewayStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 9 matches the highest index 8 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGatewayStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing Observable is watched and onFieldChange never triggers
        // a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (ai.solvovex.app.akeeta.widget.CircleProgressView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags on the root and on both bound buttons after the views are found.
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.preButton.setTag(null);
        setRootTag(root);
        // Forces a first bind: with nextBtnEnable still null, safeUnbox yields false and both
        // buttons start disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone instead of adding it to the bits already set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 18 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 18 is the binding id of nextBtnEnable
        if (18 == variableId) {
            // A non-Boolean value throws ClassCastException here; null is stored as is.
            setNextBtnEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNextBtnEnable(@Nullable Boolean NextBtnEnable) {
        // The value is written before the dirty bit, so a pass that sees bit 0x1 reads the new
        // value.
        this.mNextBtnEnable = NextBtnEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property id 18 are told of the change before the rebind
        // request.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one lock, so a setter that runs during the pass leaves its
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean nextBtnEnable = mNextBtnEnable;
        // False is the value used when nextBtnEnable is null.
        boolean androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable = false;

        // Mask 0x3 catches both bits; for example flags 0x1 from the setter give 0x1 & 0x3 = 1, so
        // the new value is read.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read ActivityGatewayStep2.nextBtnEnable
                    androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(nextBtnEnable);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons receive the same boolean, so there is no way to enable one without the
            // other through this binding.
            this.nextButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable);
            this.preButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextBtnEnable
        flag 1 (0x2L): null
    flag mapping end*/
}
