/*
 * Builds the family switch binding from an inflated tree. A six-slot array is filled in one pass,
 * and every slot, including root slot 0, is cast into a superclass field. Because of that, no
 * private root field is needed. The layout has no variables, so rebinding is only a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySwitchFamilyBindingImpl extends ActivitySwitchFamilyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The root ConstraintLayout does not appear here because it always takes slot 0. The other
    // views take slots 1 to 5, matching the casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.rv_family_myself_list, 2);
    sViewsWithIds.put(R.id.tv_family_joined_label, 3);
    sViewsWithIds.put(R.id.rv_family_joined_list, 4);
    sViewsWithIds.put(R.id.btn_family_manage, 5);
  }
  public ActivitySwitchFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 6: root slot 0 plus five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySwitchFamilyBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ExToolbar) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[4]
        , (Button) bindings[5]
        );
    // The root is reached through the public superclass field, since it was passed in from slot 0.
    this.clSwitchFamilyRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock so reads in hasPendingBindings see it. requestRebind then schedules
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
    // No variable ids exist for this layout, so every id is accepted and its value is not kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, nothing can change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
