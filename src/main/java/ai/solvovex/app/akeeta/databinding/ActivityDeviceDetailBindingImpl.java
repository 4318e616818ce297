/*
 * Concrete binding for the device detail screen: it writes detail's name into itemDeviceName and
 * uses canSelectRoom to set whether itemDeviceInRoom is clickable. Each setter stores its value,
 * ORs in its bit (0x1 for detail, 0x2 for canSelectRoom) and requests a rebind. executeBindings
 * copies and clears the flags, then updates only the views whose variable bit or the full-refresh
 * bit 0x4 is set. setVariable routes variable id 5 to detail and id 3 to canSelectRoom.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

public class ActivityDeviceDetailBindingImpl extends ActivityDeviceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1 and 2 are absent here because itemDeviceName and itemDeviceInRoom are found by
        // their tags. Index 0 is the root.
        sViewsWithIds.put(R.id.tb_toolbar, 3);
        sViewsWithIds.put(R.id.item_device_about, 4);
        sViewsWithIds.put(R.id.item_firmware_update, 5);
        sViewsWithIds.put(R.id.item_mcu_update, 6);
        sViewsWithIds.put(R.id.btn_remove_device, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots because the highest index used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[4]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[2]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[1]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[5]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[6]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[3]
            );
        // These two items take bound values, so their binding tags are cleared once mapBindings
        // has captured them.
        this.itemDeviceInRoom.setTag(null);
        this.itemDeviceName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Both masks in executeBindings, 0x5 and 0x6, include
                // it, so one pass updates both views.
                mDirtyFlags = 0x4L;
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
        // Id 5 is detail and id 3 is canSelectRoom. A value of the wrong type throws
        // ClassCastException.
        if (5 == variableId) {
            setDetail((ArgDevice) variable);
        }
        else if (3 == variableId) {
            setCanSelectRoom((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable ArgDevice Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property 5, the same id that setVariable uses
        // for detail.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCanSelectRoom(@Nullable java.lang.Boolean CanSelectRoom) {
        this.mCanSelectRoom = CanSelectRoom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        ArgDevice detail = mDetail;
        java.lang.String detailName = null;
        java.lang.Boolean canSelectRoom = mCanSelectRoom;
        boolean canSelectRoomNonNull = false;

        // For example, setDetail alone leaves the flags at 0x1. Then 0x1 & 0x5 is nonzero, so the
        // name is read, while 0x1 & 0x6 is zero, so clickability is left alone. A null detail
        // leaves detailName null, and null is then passed to setDetail.
        if ((dirtyFlags & 0x5L) != 0) {

                if (detail != null) {
                    // read detail.name
                    detailName = detail.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(canSelectRoom)
                canSelectRoomNonNull = androidx.databinding.ViewDataBinding.safeUnbox(canSelectRoom);
        }
        // Uses the same mask as the read step above, so the view is touched only when
        // canSelectRoom or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {
            this.itemDeviceInRoom.setClickable(canSelectRoomNonNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemDeviceName.setDetail(detailName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): canSelectRoom
        flag 2 (0x4L): null
    flag mapping end*/
}
