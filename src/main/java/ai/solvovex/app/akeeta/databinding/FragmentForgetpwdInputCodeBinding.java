/*
 * Exposes the fragment_forgetpwd_input_code layout as typed fields: two TextViews, a
 * VerificationCodeView and a Button. The constructor stores the views a subclass hands it, and
 * from then on callers use these fields instead of looking views up. Static inflate overloads
 * create the tree from the layout resource, while bind overloads wrap a tree that already exists.
 * Every overload without a component argument forwards DataBindingUtil.getDefaultComponent() to
 * its deprecated counterpart.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.VerificationCodeView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentForgetpwdInputCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvForgetPwdSendResult;

  @NonNull
  public final VerificationCodeView vcvForgetPwdCode;

  @NonNull
  public final TextView tvForgetPwdSendAgain;

  @NonNull
  public final Button btnNext;

  /**
   * tvForgetPwdSendResult and tvForgetPwdSendAgain are both TextViews, so passing them in the
   * wrong order would compile but bind each field to the other view.
   */
  protected FragmentForgetpwdInputCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvForgetPwdSendResult, VerificationCodeView vcvForgetPwdCode, TextView tvForgetPwdSendAgain, Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvForgetPwdSendResult = tvForgetPwdSendResult;
    this.vcvForgetPwdCode = vcvForgetPwdCode;
    this.tvForgetPwdSendAgain = tvForgetPwdSendAgain;
    this.btnNext = btnNext;
  }

  @NonNull
  public static FragmentForgetpwdInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetpwdInputCodeBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_input_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetpwdInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root has no parent; the caller decides where it goes.
    return ViewDataBinding.<FragmentForgetpwdInputCodeBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_input_code, null, false, component);
  }

  public static FragmentForgetpwdInputCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetpwdInputCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding the library returns for this layout id to be of this type.
    return (FragmentForgetpwdInputCodeBinding)bind(component, view, R.layout.fragment_forgetpwd_input_code);
  }
}
