/*
 * Concrete binding for the linkage screen, which resolves every view and four nested condition-row
 * bindings in one tree walk and then keeps those rows in step with the list of condition models.
 * Setting the list raises a dirty bit and requests a rebind; executeBindings later copies entries
 * 0 to 3 into the four nested bindings and runs their pending bindings. Dirty state is a bit set
 * guarded by this object's lock. Invalidation, pending checks and the lifecycle owner are
 * forwarded to all four nested bindings.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityWaterLinkageBindingImpl extends ActivityWaterLinkageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up 32 slots; the containers in slots 1 to 4 each hold one include of the same
        // condition-row layout, whose bindings go into slots 5 to 8 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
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
        // Assigns slots 9 to 31 to the remaining views found by id; slot 0 is the root and slots 1
        // to 4 are the include containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivImg, 9);
        sViewsWithIds.put(R.id.rlGasLinkage, 10);
        sViewsWithIds.put(R.id.tbToolbar, 11);
        sViewsWithIds.put(R.id.tvGasConnect, 12);
        sViewsWithIds.put(R.id.tvGasConnectDes, 13);
        sViewsWithIds.put(R.id.scvGasConnect, 14);
        sViewsWithIds.put(R.id.ivGasIcon, 15);
        sViewsWithIds.put(R.id.scvGasStartCondition, 16);
        sViewsWithIds.put(R.id.tvStartCondition, 17);
        sViewsWithIds.put(R.id.ivGasWarning, 18);
        sViewsWithIds.put(R.id.tvGasWarning, 19);
        sViewsWithIds.put(R.id.tvGasWarningDes, 20);
        sViewsWithIds.put(R.id.scvGasExecuteTask, 21);
        sViewsWithIds.put(R.id.tvExecuteTask, 22);
        sViewsWithIds.put(R.id.ivGasSwitchOne, 23);
        sViewsWithIds.put(R.id.tvGasSwitchOne, 24);
        sViewsWithIds.put(R.id.tvGasSwitchOneDes, 25);
        sViewsWithIds.put(R.id.ivGasSwitchTwo, 26);
        sViewsWithIds.put(R.id.tvGasSwitchTwo, 27);
        sViewsWithIds.put(R.id.tvGasSwitchTwoDes, 28);
        sViewsWithIds.put(R.id.ivGasSwitchThree, 29);
        sViewsWithIds.put(R.id.tvGasSwitchThree, 30);
        sViewsWithIds.put(R.id.tvGasSwitchThreeDes, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding mboundView2;
    @NonNull
    private final ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding mboundView3;
    @NonNull
    private final ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding mboundView4;

    public ActivityWaterLinkageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once, filling a 32-entry array in which each view or nested
        // binding sits at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityWaterLinkageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed field 0, which onFieldChange ties to the
        // first included row. Arguments follow the superclass parameter order, not slot order: the
        // switch-one container is slot 2, switch-two slot 3 and switch-three slot 4, yet
        // switch-three is passed before switch-two.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.meetsl.scardview.SCardView) bindings[14]
            , (com.meetsl.scardview.SCardView) bindings[21]
            , (com.meetsl.scardview.SCardView) bindings[16]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags that the tree walk used to find these containers by slot.
        this.clGasSwitchOne.setTag(null);
        this.clGasSwitchThree.setTag(null);
        this.clGasSwitchTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 6 to 8 are the rows inside the switch-one, switch-two and switch-three containers;
        // they have no public fields but are still registered as children.
        this.mboundView2 = (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) bindings[8];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        // Marks everything dirty, so the first rebind pushes the current list, still null at this
        // point, into all four rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with only the
                // full-refresh bit 0x8, which executeBindings treats like a list change.
                mDirtyFlags = 0x8L;
        }
        // Each nested binding is invalidated too, so all of them refresh even when this binding
        // has nothing new to give them.
        itemSceneRightCondition.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the four nested ones is dirty, checking
        // this one first under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemSceneRightCondition.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 21 and 16 are the variable ids for the listener and the list; any other id changes
        // nothing and returns false, so the caller can tell the variable was not accepted.
        boolean variableSet = true;
        // 21: onClickListener
        if (21 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        // 16: itemSceneRightEntitys
        else if (16 == variableId) {
            // The cast is unchecked, so a list with another element type passes here and fails
            // only when executeBindings assigns an element to a model variable.
            setItemSceneRightEntitys((java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Only stores the listener; it raises no dirty bit and requests no rebind, and
        // executeBindings does not read it.
        this.mOnClickListener = OnClickListener;
    }
    @Override
    public void setItemSceneRightEntitys(@Nullable java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> ItemSceneRightEntitys) {
        this.mItemSceneRightEntitys = ItemSceneRightEntitys;
        synchronized(this) {
            // Bit 0x4 marks the list as changed; the rebind requested below then copies the new
            // entries into the rows.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 16, the list, changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to every nested binding, so they observe with the same owner as
        // this one.
        itemSceneRightCondition.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the first included row, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSceneRightCondition((ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSceneRightCondition(ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBinding ItemSceneRightCondition, int fieldId) {
        switch (fieldId) {
            // 0: any property changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records that the first included row changed; executeBindings
                        // tests only bits 0x4 and 0x8, so this bit alone re-pushes no entries.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during binding set new bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex2 = null;
        // Reads the field once into a local, so all four rows take their entries from the same
        // list even if the setter runs meanwhile.
        java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> itemSceneRightEntitys = mItemSceneRightEntitys;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex1 = null;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex3 = null;
        ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel itemSceneRightEntitysIndex0 = null;

        // 0xc combines the list-changed bit 0x4 and the full-refresh bit 0x8. A non-null list
        // needs at least four entries, because indexes 0 to 3 are read without a size check and a
        // shorter list makes get throw IndexOutOfBoundsException. A null list leaves all four
        // entries null; with a list of six models, only the first four reach the rows.
        if ((dirtyFlags & 0xcL) != 0) {



                if (itemSceneRightEntitys != null) {
                    // read itemSceneRightEntitys[2]
                    itemSceneRightEntitysIndex2 = itemSceneRightEntitys.get(2);
                    // read itemSceneRightEntitys[3]
                    itemSceneRightEntitysIndex3 = itemSceneRightEntitys.get(3);
                    // read itemSceneRightEntitys[1]
                    itemSceneRightEntitysIndex1 = itemSceneRightEntitys.get(1);
                    // read itemSceneRightEntitys[0]
                    itemSceneRightEntitysIndex0 = itemSceneRightEntitys.get(0);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Entry 0 goes to the row in the slot 1 container, and entries 1 to 3 go to the rows
            // inside the switch-one, switch-two and switch-three containers; a null list clears
            // all four.
            this.itemSceneRightCondition.setItemSceneRightEntity(itemSceneRightEntitysIndex0);
            this.mboundView2.setItemSceneRightEntity(itemSceneRightEntitysIndex1);
            this.mboundView3.setItemSceneRightEntity(itemSceneRightEntitysIndex2);
            this.mboundView4.setItemSceneRightEntity(itemSceneRightEntitysIndex3);
        }
        // Runs each nested binding's pending work now, in the same pass, instead of waiting for
        // its own scheduled rebind.
        executeBindingsOn(itemSceneRightCondition);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
