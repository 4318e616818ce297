/*
 * Builds the scene edit screen's binding from an inflated view tree. One pass over the tree fills
 * a seventeen-slot array: slot 0 holds the root LinearLayout and slots 1 to 16 hold the views
 * listed in the id table. The private constructor then casts each slot into the superclass fields
 * in that fixed order. The layout has no variables or observed fields, so the rebind cycle only
 * tracks a dirty flag: the constructor sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySceneEditBindingImpl extends ActivitySceneEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. These numbers must match the indices
    // the private constructor casts. For example, R.id.listview_condition goes to slot 12 and is
    // cast to ListView, so a mismatch fails with a ClassCastException at construction.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.iv_scene_bg, 2);
    sViewsWithIds.put(R.id.iv_setting_backgroud, 3);
    sViewsWithIds.put(R.id.tv_scene_name, 4);
    sViewsWithIds.put(R.id.iv_symbol_edit, 5);
    sViewsWithIds.put(R.id.ll_condition_type, 6);
    sViewsWithIds.put(R.id.tv_current_condition_type, 7);
    sViewsWithIds.put(R.id.iv_condition_direction, 8);
    sViewsWithIds.put(R.id.ll_manual_execution, 9);
    sViewsWithIds.put(R.id.tv_condition_add, 10);
    sViewsWithIds.put(R.id.iv_condition_add, 11);
    sViewsWithIds.put(R.id.listview_condition, 12);
    sViewsWithIds.put(R.id.tv_action_add, 13);
    sViewsWithIds.put(R.id.iv_action_add, 14);
    sViewsWithIds.put(R.id.listview_action, 15);
    sViewsWithIds.put(R.id.tv_scene_delete, 16);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySceneEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 17: slot 0 for the root plus slots 1 to 16 from sViewsWithIds. Adding a
    // view means growing this count, the id table and the constructor casts together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivitySceneEditBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExToolbar) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]
        , (ListView) bindings[12]
        , (TextView) bindings[13]
        , (ImageView) bindings[14]
        , (ListView) bindings[15]
        , (TextView) bindings[16]
        );
    // Slot 0 is the root. It is kept in a private field because the superclass has no field for
    // it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be looked up from that view later. invalidateAll
    // then marks it dirty and asks for the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because nothing but the whole layout can be dirty. The lock keeps this
        // write consistent with the reads in hasPendingBindings and the clear in executeBindings.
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
    // The layout declares no variables, so every id is reported as set and the value is not
    // stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given zero local fields, so no observed field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a rebind only clears the flag, and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
