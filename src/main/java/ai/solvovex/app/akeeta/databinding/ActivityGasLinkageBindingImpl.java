/*
 * Connects the activity_gas_linkage layout to a list of CarrierItemSceneRightModel entries and
 * feeds four of them into the four included condition rows. Setting the list or invalidating sets
 * a dirty bit and schedules a rebind. executeBindings then snapshots and clears the bits, reads
 * entries 0 to 3 when the list changed or a full invalidate is pending, and hands each entry to
 * its row. It ends by running each row's own pending bindings. The four row bindings share this
 * binding's invalidation, pending check and lifecycle owner, so those operations fan out to all of
 * them.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Concrete binding for activity_gas_linkage: entries 0 to 3 of itemSceneRightEntitys go to the
 * four included item_scene_right_condition rows.
 */
public class ActivityGasLinkageBindingImpl extends ActivityGasLinkageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the row containers, each including one item_scene_right_condition
        // into slots 5 to 8; slot 9 is the toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"item_scene_right_condition"},
            new int[] {5},
            new int[] {R.layout.item_scene_right_condition});
        sIncludes.setIncludes(2, 
            new String[] {"item_scene_right_condition"},
            new int[] {6},
            new int[] {R.layout.item_scene_right_condition});
        sIncludes.setIncludes(3, 
            new String[] {"item_scene_right_condition"},
            new int[] {7},
            new int[] {R.layout.item_scene_right_condition});
        sIncludes.setIncludes(4, 
            new String[] {"item_scene_right_condition"},
            new int[] {8},
            new int[] {R.layout.item_scene_right_condition});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is the only view located by id, and it lands in slot 9.
        sViewsWithIds.put(R.id.tbToolbar, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Rows for entries 1, 2 and 3; entry 0 goes to the public itemSceneRightCondition held by the
     * base class.
     */
    @NonNull
    private final ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding mboundView6;
    @NonNull
    private final ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding mboundView7;
    @NonNull
    private final ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding mboundView8;

    public ActivityGasLinkageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 4 are the row containers, 5 to 8 are the included row
        // bindings and 9 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGasLinkageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the public included row, observed as localFieldId 0.
        super(bindingComponent, root, 1
            , (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[5]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each container's tag is cleared once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[6];
        // Registers each row as contained in this binding, as the base constructor does for slot
        // 5, so the row's rebind requests are routed through this binding.
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        // Stores this binding as the root's tag so it can be looked up from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; because 0x4 & 0x6 is nonzero, the next
                // executeBindings rereads all four entries.
                mDirtyFlags = 0x4L;
        }
        // Each row is invalidated too, so its views refresh when executeBindingsOn runs it at the
        // end of the pass.
        itemSceneRightCondition.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        // Schedules executeBindings instead of running it now, so several changes before the next
        // frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with pending work makes this binding pending even when its own flags are clear;
        // the checks stop at the first true.
        if (itemSceneRightCondition.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: itemSceneRightEntitys
        if (16 == variableId) {
            // The element type is unchecked; a value that is not an ArrayList throws
            // ClassCastException here, and null clears the list.
            setItemSceneRightEntitys((java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel>) variable);
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemSceneRightEntitys(@Nullable java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> ItemSceneRightEntitys) {
        // There is no equality check, so passing the same list again still sets bit 0x2 and
        // schedules a rebind.
        this.mItemSceneRightEntitys = ItemSceneRightEntitys;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies registered property listeners about field 16 before the rebind is queued.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to all four rows so they observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemSceneRightCondition.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the public row, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSceneRightCondition((ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSceneRightCondition(ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding ItemSceneRightCondition, int fieldId) {
        // fieldId 0 means the whole child changed and sets bit 0x1, which lies outside the 0x6
        // mask. executeBindings therefore reassigns no entries for it and only reruns the rows.
        // Example: flags 0x1 give 0x1 & 0x6 = 0.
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
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on a local copy of the reference so a setter called during the pass cannot swap
        // the list halfway through.
        java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> itemSceneRightEntitys = mItemSceneRightEntitys;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex0 = null;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex1 = null;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex2 = null;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex3 = null;

        // The 0x6 mask covers bit 0x2 (list set) and bit 0x4 (full invalidate). Example: after
        // setItemSceneRightEntitys the flags are 0x2, and 0x2 & 0x6 = 0x2, so the entries are
        // read.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null list leaves all four entries null, which clears every row. A non-null
                // list must hold at least four entries, because get(3) on a shorter ArrayList
                // throws IndexOutOfBoundsException.
                if (itemSceneRightEntitys != null) {
                    // read itemSceneRightEntitys[0]
                    itemSceneRightEntitysIndex0 = itemSceneRightEntitys.get(0);
                    // read itemSceneRightEntitys[1]
                    itemSceneRightEntitysIndex1 = itemSceneRightEntitys.get(1);
                    // read itemSceneRightEntitys[2]
                    itemSceneRightEntitysIndex2 = itemSceneRightEntitys.get(2);
                    // read itemSceneRightEntitys[3]
                    itemSceneRightEntitysIndex3 = itemSceneRightEntitys.get(3);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.itemSceneRightCondition.setItemSceneRightEntity(itemSceneRightEntitysIndex0);
            // Entries 1 to 3 go, in order, to the rows in slots 6 to 8.
            this.mboundView6.setItemSceneRightEntity(itemSceneRightEntitysIndex1);
            this.mboundView7.setItemSceneRightEntity(itemSceneRightEntitysIndex2);
            this.mboundView8.setItemSceneRightEntity(itemSceneRightEntitysIndex3);
        }
        // Runs each row's pending bindings now, whether or not this pass changed its entry, so a
        // row dirtied on its own is still refreshed.
        executeBindingsOn(itemSceneRightCondition);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemSceneRightCondition
        flag 1 (0x2L): itemSceneRightEntitys
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
