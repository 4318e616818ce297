/*
 * Concrete binding for activity_common_webview. The constructor finds the layout's views through
 * mapBindings, hands them to the base class and marks the binding dirty. The layout binds no
 * variables or expressions, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one flag and never touch a view.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCommonWebviewBindingImpl extends ActivityCommonWebviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
    // asked for 5 slots, one more than the highest id slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.wv_content, 2);
    sViewsWithIds.put(R.id.wv_custom_view, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCommonWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCommonWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in the base constructor's parameter order: the progress bar is the first
    // argument but comes from slot 4. Slot numbers here must agree with sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[4]
        , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag that mapBindings used to find it; setRootTag then associates this
    // binding with the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, and until executeBindings runs hasPendingBindings reports
    // true.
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
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // There are no variables, so every id is accepted, nothing is stored and true is returned.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // The base was given 0 local fields, so no observable is registered and nothing is handled
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag, because there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
