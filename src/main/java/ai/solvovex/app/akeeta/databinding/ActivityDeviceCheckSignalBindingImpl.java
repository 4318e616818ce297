/*
 * Binding for the signal check screen that only exposes views and binds no expressions. The static
 * id table tells mapBindings which array slot each view with an id goes to. The private
 * constructor then passes those slots to the base class in its parameter order. The dirty flag
 * logic is the usual one, but executeBindings has nothing to apply, so it only clears the flags.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the signal check screen: its views are found by id once; no expressions.
 */
public class ActivityDeviceCheckSignalBindingImpl extends ActivityDeviceCheckSignalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the root
    // layout, so the numbers run from 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.cl_check_signal_img, 2);
    sViewsWithIds.put(R.id.iv_scan, 3);
    sViewsWithIds.put(R.id.iv_signal_level, 4);
    sViewsWithIds.put(R.id.tv_check_signal_state, 5);
    sViewsWithIds.put(R.id.tv_check_signal_tips, 6);
    sViewsWithIds.put(R.id.tv_signal_level, 7);
    sViewsWithIds.put(R.id.tv_check_success, 8);
    sViewsWithIds.put(R.id.tv_signal_weak_tips, 9);
    sViewsWithIds.put(R.id.tv_check_signal_button, 10);
    sViewsWithIds.put(R.id.group_checking_signal, 11);
    sViewsWithIds.put(R.id.group_check_result, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityDeviceCheckSignalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots are needed: the root in slot 0 plus the twelve views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceCheckSignalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, since nothing here is observed. The casts follow the base
    // constructor's parameter order, not slot order, so a layout change must keep both in step.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (Group) bindings[12]
        , (Group) bindings[11]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ExToolbar) bindings[1]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapped, and setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough to mark that a bind is pending; requestRebind schedules
        // executeBindings.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared under the lock, but no view is updated because the layout has
    // no expressions.
    long dirtyFlags = 0;
    synchronized(this) {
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
