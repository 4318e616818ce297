/*
 * Concrete binding that copies four properties of the bound ArgDevice into the four list-item
 * rows. setDetail stores the device, sets dirty bit 0x1, notifies listeners of property 5 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears
 * the flags under the object lock. If either bit was set, it reads ip, mac, deviceId and
 * customModel from the device and passes them to the rows. Only the toolbar is found by id;
 * mapBindings places the rows by their layout tags.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityDeviceAboutBindingImpl extends ActivityDeviceAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar sits in slot 5, after the root in slot 0 and the four rows in slots 1 to 4, so
    // the array has 6 slots.
    sViewsWithIds.put(R.id.tb_toolbar, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityDeviceAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[2]
        , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[3]
        , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[1]
        , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[4]
        , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[5]
        );
    // Clearing the tags on the rows and on the root removes the markers that mapBindings used to
    // locate them.
    this.deviceIp.setTag(null);
    this.deviceMac.setTag(null);
    this.deviceModel.setTag(null);
    this.deviceUuid.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means "rebind everything". It is kept apart from 0x1 so that setDetail and
        // invalidateAll can be told apart, though both lead to the same work.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        // 5 is the variable id of "detail"
        if (5 == variableId) {
            // A value that is not an ArgDevice throws ClassCastException here; null is passed
            // through to setDetail.
            setDetail((com.dorrovo.argracesdk.device.entity.ArgDevice) variable);
        }
        else {
            // Returns false for any id other than detail's.
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setDetail(@Nullable com.dorrovo.argracesdk.device.entity.ArgDevice Detail) {
    this.mDetail = Detail;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll. For example, flags are 0x2 right after
      // construction, and setDetail makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's property-change listeners that detail changed, then schedules
    // executeBindings.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot of the flags. A setDetail after the lock is released sets a new bit and
    // requests another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dorrovo.argracesdk.device.entity.ArgDevice detail = mDetail;
    java.lang.String detailIp = null;
    java.lang.String detailMac = null;
    java.lang.String detailDeviceId = null;
    java.lang.String detailCustomModel = null;

    // True for 0x1, 0x2 or both. For example, after construction and then setDetail, 0x3 & 0x3 =
    // 3, so the properties are read.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null device the four strings stay null and the rows receive null.
            if (detail != null) {
                // read detail.ip
                detailIp = detail.getIp();
                // read detail.mac
                detailMac = detail.getMac();
                // read detail.deviceId
                detailDeviceId = detail.getDeviceId();
                // read detail.customModel
                detailCustomModel = detail.getCustomModel();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // deviceModel shows customModel and deviceUuid shows deviceId, so the row names do not
        // match the device properties one to one.
        this.deviceIp.setDetail(detailIp);
        this.deviceMac.setDetail(detailMac);
        this.deviceModel.setDetail(detailCustomModel);
        this.deviceUuid.setDetail(detailDeviceId);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): detail
      flag 1 (0x2L): null
    flag mapping end*/
}
