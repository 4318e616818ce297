/*
 * Resolves six child views of the Zigbee device list layout and its ConstraintLayout root into
 * slots and passes them to the parent constructor in the parent's field order, which is not slot
 * order. Rebinding is only dirty-flag bookkeeping: the constructor and invalidateAll set flag 0x1
 * and request a rebind, hasPendingBindings reports any set bit, and executeBindings takes and
 * clears the flags without touching a view.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the Zigbee sub-device list: its views are found by id once; no expressions.
 */
public class FragmentZigbeeAddDeviceBindingImpl extends FragmentZigbeeAddDeviceBinding {

  /**
   * With no included layouts, mapBindings resolves only the ids listed in sViewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 index the array that mapBindings returns; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_devices, 1);
    sViewsWithIds.put(R.id.tv_device_count, 2);
    sViewsWithIds.put(R.id.rv_devices, 3);
    sViewsWithIds.put(R.id.ll_empty_view, 4);
    sViewsWithIds.put(R.id.tv_hint, 5);
    sViewsWithIds.put(R.id.tv_scan_retry, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentZigbeeAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 must exceed the highest slot, 6, since slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentZigbeeAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the empty view (slot 4), list (3), count text (2), title text (1), hint (5)
    // and retry text (6) in that order; changing either side without the other swaps the TextView
    // fields silently or fails a cast.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (ListView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases because the local field count is 0, so every call returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared inside the lock, so a bit set by another thread during
        // the pass survives for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
