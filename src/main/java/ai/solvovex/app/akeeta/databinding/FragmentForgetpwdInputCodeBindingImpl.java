/*
 * Concrete binding for the input-code layout. Four ids map to slots 1 to 4, and the root
 * LinearLayout takes slot 0. The constructor casts the slots in that order to the superclass
 * fields, hands the root's tag to this binding and marks it dirty. Because no variables exist,
 * executeBindings only resets the flags.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.VerificationCodeView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentForgetpwdInputCodeBindingImpl extends FragmentForgetpwdInputCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_forget_pwd_send_result, 1);
    sViewsWithIds.put(R.id.vcv_forget_pwd_code, 2);
    sViewsWithIds.put(R.id.tv_forget_pwd_send_again, 3);
    // This button is looked up by R.id.btnNext, whereas the input-account and verify-account
    // bindings use R.id.btn_next, so the layout must declare this exact id.
    sViewsWithIds.put(R.id.btnNext, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentForgetpwdInputCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots cover the root plus four mapped views; the count must be at least the largest index
    // plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentForgetpwdInputCodeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (VerificationCodeView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after every field is set, so the first rebind sees a complete binding.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
