/*
 * Concrete binding for the wifi zigbee scan layout, with no variables or observed fields.
 * Construction maps 14 ids to slots 1 through 14, with the root at slot 0. It casts each slot in
 * the parent's parameter order and schedules one rebind. The dirty flag only records whether that
 * pass has run.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.view.RadarScanView;
import ai.solvovex.app.akeeta.widget.SmallIconView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentWifiZigbeeScanBindingImpl extends FragmentWifiZigbeeScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the casts below. For example, rsv is slot 3, and bindings[3] is cast
    // to RadarScanView.
    sViewsWithIds.put(R.id.tvTip1, 1);
    sViewsWithIds.put(R.id.tvTip2, 2);
    sViewsWithIds.put(R.id.rsv, 3);
    sViewsWithIds.put(R.id.tvTimer, 4);
    sViewsWithIds.put(R.id.tv_register, 5);
    sViewsWithIds.put(R.id.iv_register, 6);
    sViewsWithIds.put(R.id.iv_search, 7);
    sViewsWithIds.put(R.id.iv_init_devices, 8);
    sViewsWithIds.put(R.id.gl_left1, 9);
    sViewsWithIds.put(R.id.gl_left2, 10);
    sViewsWithIds.put(R.id.gl_right1, 11);
    sViewsWithIds.put(R.id.gl_right2, 12);
    sViewsWithIds.put(R.id.tv_search, 13);
    sViewsWithIds.put(R.id.tv_init_devices, 14);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentWifiZigbeeScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 covers root slot 0 plus the 14 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentWifiZigbeeScanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no field is observed. The guidelines, in slots 9 to 12, come first
    // because the parent's parameter order differs from slot order.
    super(bindingComponent, root, 0
        , (Guideline) bindings[9]
        , (Guideline) bindings[10]
        , (Guideline) bindings[11]
        , (Guideline) bindings[12]
        , (SmallIconView) bindings[8]
        , (SmallIconView) bindings[6]
        , (SmallIconView) bindings[7]
        , (RadarScanView) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets flag 0x1, so one binding pass is pending after construction.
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
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the only work a pass does here.
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no field is registered.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing a value.
    boolean variableSet = true;
      return variableSet;
  }
  /**
   * All bits stay set until invalidateAll in the constructor narrows them to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
