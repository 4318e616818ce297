/*
 * Fills the family-settings binding's 13 view fields from one traversal of the inflated tree and
 * tracks pending rebinds with one dirty-flag word. sViewsWithIds assigns slots 1 to 13 to the
 * listed ids, and slot 0 holds the root LinearLayout. The private constructor casts the slots in
 * the order the superclass constructor expects them. The three flag methods share that word under
 * the instance lock. The layout has no variables or observed fields, so a rebind only clears the
 * flag.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityFamilySettingsBindingImpl extends ActivityFamilySettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Thirteen ids take slots 1 to 13; slot 0 is the root layout, which is not in this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.cl_family_name_root, 2);
    sViewsWithIds.put(R.id.tv_family_name, 3);
    sViewsWithIds.put(R.id.iv_family_name_right_arrow, 4);
    sViewsWithIds.put(R.id.cl_family_rooms_root, 5);
    sViewsWithIds.put(R.id.tv_family_rooms, 6);
    sViewsWithIds.put(R.id.iv_family_rooms_right_arrow, 7);
    sViewsWithIds.put(R.id.cl_family_address_root, 8);
    sViewsWithIds.put(R.id.tv_family_address, 9);
    sViewsWithIds.put(R.id.rv_family_members_list, 10);
    sViewsWithIds.put(R.id.btn_family_invite_member, 11);
    sViewsWithIds.put(R.id.btn_family_leave, 12);
    sViewsWithIds.put(R.id.btn_family_delete, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityFamilySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots is the root plus 13 ids. A new id needs slot 14 and a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityFamilySettingsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast must match the view type at that slot. For example, slot 10 must be a
    // RecyclerView, or the cast fails when the binding is built.
    super(bindingComponent, root, 0
        , (ExToolbar) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[10]
        , (Button) bindings[11]
        , (Button) bindings[12]
        , (Button) bindings[13]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the binding lookup placed on the root layout, before the binding is recorded
    // on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first frame runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero flag means a scheduled rebind has not run yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ignores both arguments and returns true.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field because the local field count is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset, because no expressions tie data to these views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
