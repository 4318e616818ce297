/*
 * Fills the QR-screen binding with views found by id and runs a binding pass that only clears
 * state, since the class holds no variables. The static table gives each of the nine child ids a
 * fixed slot, slot 0 holds the root ConstraintLayout, and the private constructor casts each slot
 * to its field type. invalidateAll marks a pass, hasPendingBindings reports it and executeBindings
 * clears it.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMeQrBindingImpl extends ActivityMeQrBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Indices 1 to 9 are fixed per id, and mapBindings stores each view it finds at that index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.qr_content, 2);
    sViewsWithIds.put(R.id.scan_qr_tip, 3);
    sViewsWithIds.put(R.id.divider_dashed_line, 4);
    sViewsWithIds.put(R.id.share_device_tips, 5);
    sViewsWithIds.put(R.id.share_step_0, 6);
    sViewsWithIds.put(R.id.scan_guide_0, 7);
    sViewsWithIds.put(R.id.share_step_1, 8);
    sViewsWithIds.put(R.id.scan_guide_1, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityMeQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMeQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, because nothing is ever registered for observation.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because it only records that a pass is pending.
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
    // No observables are registered, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, so hasPendingBindings returns false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
