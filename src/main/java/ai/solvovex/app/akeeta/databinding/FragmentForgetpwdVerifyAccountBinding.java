/*
 * Exposes the fragment_forgetpwd_verify_account layout through two typed fields, a TextView named
 * tvAccount and a Button named btnNext. The constructor fills them once from the views a subclass
 * passes in. The inflate overloads create the view tree from the layout resource, and the bind
 * overloads wrap a tree that is already inflated. Overloads with no component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions that call
 * ViewDataBinding.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentForgetpwdVerifyAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final Button btnNext;

  /**
   * The local field count is passed on unchanged to ViewDataBinding; subclasses choose its value.
   */
  protected FragmentForgetpwdVerifyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAccount, Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccount = tvAccount;
    this.btnNext = btnNext;
  }

  @NonNull
  public static FragmentForgetpwdVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root right away.
    return ViewDataBinding.<FragmentForgetpwdVerifyAccountBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_verify_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetpwdVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetpwdVerifyAccountBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_verify_account, null, false, component);
  }

  public static FragmentForgetpwdVerifyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetpwdVerifyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should come from this layout for the cast to hold.
    return (FragmentForgetpwdVerifyAccountBinding)bind(component, view, R.layout.fragment_forgetpwd_verify_account);
  }
}
