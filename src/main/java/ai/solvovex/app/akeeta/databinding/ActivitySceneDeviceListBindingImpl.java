/*
 * Builds the scene device list binding from a six-slot view array whose root is a
 * ConstraintLayout. It then runs a dirty-flag cycle: invalidateAll sets bit 0x1 and asks for a
 * rebind, hasPendingBindings tests the flags, and executeBindings clears them without touching any
 * view. All access to mDirtyFlags locks on this binding.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the scene device list: its views are found by id once; no expressions.
 */
public class ActivitySceneDeviceListBindingImpl extends ActivitySceneDeviceListBinding {

  /**
   * Initialized inline instead of in the static block; null still means there are no included
   * layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ids take slots 1 to 5; slot 0 is the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.listview_device, 2);
    sViewsWithIds.put(R.id.ll_no_data_default, 3);
    sViewsWithIds.put(R.id.iv_hint, 4);
    sViewsWithIds.put(R.id.tv_hint, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySceneDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySceneDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are not in slot order. Slot 4 (iv_hint) goes first, then slots 2, 3, 1 and 5,
    // so each cast must match the superclass parameter it lands in.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ListView) bindings[2]
        , (LinearLayout) bindings[3]
        , (ExToolbar) bindings[1]
        , (TextView) bindings[5]
        );
    // The cast throws if the layout's root is not a ConstraintLayout.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initializer with 1, so the first check after construction reports
        // pending bindings.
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
    // The switch has no cases, so every localFieldId falls through to false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and clears the flags under the lock. No expression depends on bit 0x1, so no view
        // is updated after the copy.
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
