/*
 * Binds the BLE scan-result layout to typed view references and keeps one dirty flag, with nothing
 * to evaluate on rebind. The public constructor maps the inflated tree into an eight-slot array
 * using the id table below, passes seven of those slots to the parent constructor and then calls
 * invalidateAll. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock: the first sets it, the second tests it and the third clears it. The field starts
 * as all ones, but the constructor's invalidateAll replaces that with 0x1.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Concrete binding for the BLE scan result page: its views are found by id once; no expressions.
 */
public class FragementBleScanResultBindingImpl extends FragementBleScanResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
    // start at 1, and the highest slot, 7, is why the array size below is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text1, 1);
    sViewsWithIds.put(R.id.txt_devicetitle, 2);
    sViewsWithIds.put(R.id.imgscan, 3);
    sViewsWithIds.put(R.id.text2, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.ll_btn, 6);
    sViewsWithIds.put(R.id.rescan, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragementBleScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * The casts must match the real view types, and their order follows the parent's parameter list
   * rather than slot order. For example, rescan sits in slot 7 and is cast to AppCompatButton; a
   * view of another type under that id throws ClassCastException here.
   */
  private FragementBleScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (CoordinatorLayout) bindings[6]
        , (RecyclerView) bindings[5]
        , (AppCompatButton) bindings[7]
        , (CoordinatorLayout) bindings[1]
        , (CoordinatorLayout) bindings[4]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping has read it; setRootTag then stores this binding on the
    // root view.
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
    // No variables are held, so the id and value are ignored and true is returned for any input.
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
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags in one locked step, which makes hasPendingBindings return
        // false until the next invalidateAll.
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
