/*
 * Binds the toolbar layout and the nested list binding it includes. The include table puts the
 * list binding in slot 2, the id table puts the toolbar in slot 1, and the root takes slot 0 of
 * the three-slot array. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding and then pass on to listContent, so the nested binding is dirtied,
 * queried and run along with it.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import android.widget.LinearLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentListToolbarBindingImpl extends FragmentListToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include entry sits under the root at index 0 and maps the fragment_list include to slot
    // 2, where mapBindings stores its binding rather than a view.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"fragment_list"},
        new int[] {2},
        new int[] {R.layout.fragment_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentListToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentListToolbarBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 reserves the one observable slot that onFieldChange handles as case
    // 0.
    super(bindingComponent, root, 1
        , (FragmentListBinding) bindings[2]
        , (ExToolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; 0x1 belongs to local field 0 and is set only in
        // onFieldChange.
        mDirtyFlags = 0x2L;
    }
    listContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Even when this binding is clean, pending work in the nested list binding still counts.
    if (listContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    listContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        synchronized(this) {
          // Marks local field 0 dirty; returning true tells the library to schedule a rebind.
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared first, then executeBindingsOn runs the nested binding's pending work
    // within this same pass.
    executeBindingsOn(listContent);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
