/*
 * Exposes the fragment_forgetpwd_modify_password layout as seven typed view fields, among them a
 * PasswordEditText, two ImageViews, a LinearLayout and a Button. The constructor stores each view
 * it receives once into a final field, and callers then reach the views directly. Inflate
 * overloads build the tree from R.layout.fragment_forgetpwd_modify_password, and bind overloads
 * wrap an existing one. Those without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated forms, which call into ViewDataBinding.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentForgetpwdModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvForgetPwdTitle;

  @NonNull
  public final PasswordEditText petPassword;

  @NonNull
  public final ImageView ivPasswordRight;

  @NonNull
  public final ImageView ivPasswordTips;

  @NonNull
  public final LinearLayout llPasswordRules;

  @NonNull
  public final TextView tvPasswordRule;

  @NonNull
  public final Button btnFinish;

  /**
   * Seven views arrive by position. The two TextViews and the two ImageViews share types, so a
   * swap among them would compile but attach fields to the wrong views.
   */
  protected FragmentForgetpwdModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvForgetPwdTitle, PasswordEditText petPassword, ImageView ivPasswordRight, ImageView ivPasswordTips, LinearLayout llPasswordRules, TextView tvPasswordRule, Button btnFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvForgetPwdTitle = tvForgetPwdTitle;
    this.petPassword = petPassword;
    this.ivPasswordRight = ivPasswordRight;
    this.ivPasswordTips = ivPasswordTips;
    this.llPasswordRules = llPasswordRules;
    this.tvPasswordRule = tvPasswordRule;
    this.btnFinish = btnFinish;
  }

  @NonNull
  public static FragmentForgetpwdModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the same layout as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetpwdModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetpwdModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root is free for the caller to place.
    return ViewDataBinding.<FragmentForgetpwdModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_modify_password, null, false, component);
  }

  public static FragmentForgetpwdModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetpwdModifyPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library bind takes the component first, then the view and layout id, unlike this
    // method's own argument order.
    return (FragmentForgetpwdModifyPasswordBinding)bind(component, view, R.layout.fragment_forgetpwd_modify_password);
  }
}
