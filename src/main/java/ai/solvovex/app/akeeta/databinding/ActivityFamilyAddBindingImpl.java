/*
 * Connects the family-add screen's inflated view tree to typed view references and runs a rebind
 * cycle that binds no data. The public constructor walks the root once through mapBindings, which
 * uses sViewsWithIds to put each listed view at a fixed slot. The private constructor casts those
 * slots into the superclass fields. The only state is one dirty-flag word: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFamilyAddBindingImpl extends ActivityFamilyAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
    // LinearLayout, so the ids take slots 1 through 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.cet_new_family_name, 2);
    sViewsWithIds.put(R.id.tv_country, 3);
    sViewsWithIds.put(R.id.tv_province, 4);
    sViewsWithIds.put(R.id.et_detail_address, 5);
    sViewsWithIds.put(R.id.cl_new_family_rooms_item1, 6);
    sViewsWithIds.put(R.id.iv_new_family_rooms_checked1, 7);
    sViewsWithIds.put(R.id.cl_new_family_rooms_item2, 8);
    sViewsWithIds.put(R.id.iv_new_family_rooms_checked2, 9);
    sViewsWithIds.put(R.id.cl_new_family_rooms_item3, 10);
    sViewsWithIds.put(R.id.iv_new_family_rooms_checked3, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityFamilyAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the array length: the root at index 0 plus the 11 ids above at indices 1 to 11. An
    // index of 12 or more would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityFamilyAddBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExToolbar) bindings[1]
        , (ClearableEditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (EditText) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (ImageView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tag removes the marker the binding lookup used on this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so it can be found again from that view.
    setRootTag(root);
    // The dirty-flag field starts as all ones, becomes 1 here, and drops to 0 once executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used because the layout has no variables; any nonzero value counts as
        // pending.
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
    // Accepts any id and returns true without storing the value, since there is no variable to
    // hold it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, which matches the local field count of 0 passed to the
    // superclass.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a rebind only clears the flags. After this, hasPendingBindings
      // returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
