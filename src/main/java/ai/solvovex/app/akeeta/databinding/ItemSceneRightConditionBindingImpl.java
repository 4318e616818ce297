/*
 * Binds one scene condition item to a CarrierItemSceneRightModel: the model's device name and area
 * fill two text views, and its type chooses which of three views is visible.
 * setItemSceneRightEntity stores the model, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings re-applies every view whenever either bit is set, so each pass
 * refreshes the whole item rather than single properties.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemSceneRightConditionBindingImpl extends ItemSceneRightConditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map, so mapBindings locates all six views without ids. Slot 1 becomes
        // sceneLinkageDevice and slots 0 and 2 to 5 go into the mboundView fields.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemSceneRightConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSceneRightConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: changes inside the model are not tracked. Passing the model to
        // setItemSceneRightEntity again is what refreshes the views.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.sceneLinkageDevice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the one setItemSceneRightEntity passes to notifyPropertyChanged. Any other id
        // is declined with false.
        if (15 == variableId) {
            setItemSceneRightEntity((CarrierItemSceneRightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemSceneRightEntity(@Nullable CarrierItemSceneRightModel ItemSceneRightEntity) {
        this.mItemSceneRightEntity = ItemSceneRightEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceName = null;
        String deviceArea = null;
        int typeValue = 0;
        int typeZeroVisibility = 0;
        int typeOneVisibility = 0;
        int typeTwoVisibility = 0;
        CarrierItemSceneRightModel itemSceneRightEntity = mItemSceneRightEntity;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves deviceName and deviceArea null and typeValue 0. The
                // type-zero view, mboundView2, is then shown and both texts are set to null.
                if (itemSceneRightEntity != null) {
                    deviceName = itemSceneRightEntity.getDeviceName();
                    deviceArea = itemSceneRightEntity.getDeviceArea();
                    typeValue = itemSceneRightEntity.getType();
                }

                // Worked example: type 1 makes only isTypeOne true, so sceneLinkageDevice becomes
                // VISIBLE while mboundView2 and mboundView3 are GONE. A type outside 0 to 2 hides
                // all three.
                boolean isTypeZero = typeValue == 0;
                boolean isTypeOne = typeValue == 1;
                boolean isTypeTwo = typeValue == 2;
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isTypeZero ? 0x8L : 0x4L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isTypeOne ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isTypeTwo ? 0x80L : 0x40L;
            }

                // each view is shown only for its own scene item type
                typeZeroVisibility = isTypeZero ? View.VISIBLE : View.GONE;
                typeOneVisibility = isTypeOne ? View.VISIBLE : View.GONE;
                typeTwoVisibility = isTypeTwo ? View.VISIBLE : View.GONE;
        }
        // Type zero drives mboundView2, type two drives the LinearLayout mboundView3, and type one
        // drives sceneLinkageDevice. The name and area go to mboundView4 and mboundView5.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setVisibility(typeZeroVisibility);
            this.mboundView3.setVisibility(typeTwoVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, deviceName);
            TextViewBindingAdapter.setText(this.mboundView5, deviceArea);
            this.sceneLinkageDevice.setVisibility(typeOneVisibility);
        }
    }
    /**
     * Every bit is set at first. The constructor's invalidateAll replaces this value with 0x2
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
