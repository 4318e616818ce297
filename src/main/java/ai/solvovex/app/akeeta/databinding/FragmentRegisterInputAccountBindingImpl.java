/*
 * Concrete binding for the register account input layout; it has no variables and no observed
 * fields. Construction maps 14 view ids to slots 1 through 14, with the root at slot 0, hands the
 * cast views to the parent and schedules one rebind. The dirty flag only records whether that pass
 * has run, since executeBindings does nothing but clear it.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentRegisterInputAccountBindingImpl extends FragmentRegisterInputAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_register_title, 1);
    sViewsWithIds.put(R.id.tv_register_selected_country, 2);
    sViewsWithIds.put(R.id.cetUserName, 3);
    sViewsWithIds.put(R.id.ll_username_rules, 4);
    sViewsWithIds.put(R.id.iv_username_tips, 5);
    sViewsWithIds.put(R.id.iv_username_right, 6);
    sViewsWithIds.put(R.id.tv_username_rule, 7);
    sViewsWithIds.put(R.id.petPassword, 8);
    sViewsWithIds.put(R.id.ll_password_rules, 9);
    sViewsWithIds.put(R.id.iv_password_tips, 10);
    sViewsWithIds.put(R.id.iv_password_right, 11);
    sViewsWithIds.put(R.id.tv_password_rule, 12);
    sViewsWithIds.put(R.id.btnNext, 13);
    sViewsWithIds.put(R.id.ctv_service_privacy, 14);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentRegisterInputAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 covers root slot 0 plus the 14 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterInputAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means nothing is observed, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (Button) bindings[13]
        , (ClearableEditText) bindings[3]
        , (CheckedTextView) bindings[14]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[4]
        , (PasswordEditText) bindings[8]
        , (TextView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets flag 0x1, so the binding reports pending work until the first executeBindings.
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
    // Only clears the flag; no view here takes bound data.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is ever registered, so no change can mark this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as set, though no value is stored.
    boolean variableSet = true;
      return variableSet;
  }
  /**
   * Every bit is set until the constructor's invalidateAll narrows the flags to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
