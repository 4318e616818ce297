/*
 * Holds typed references to the views of layout fragment_register_input_account and provides
 * static factories to inflate or bind that layout. Each overload without a component argument
 * passes DataBindingUtil's default component to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with this layout id. A concrete subclass supplies every
 * view once through the protected constructor, and the public final fields never change
 * afterwards.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRegisterInputAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ClearableEditText cetUserName;

  @NonNull
  public final CheckedTextView ctvServicePrivacy;

  @NonNull
  public final ImageView ivPasswordRight;

  @NonNull
  public final ImageView ivPasswordTips;

  @NonNull
  public final ImageView ivUsernameRight;

  @NonNull
  public final ImageView ivUsernameTips;

  @NonNull
  public final LinearLayout llPasswordRules;

  @NonNull
  public final LinearLayout llUsernameRules;

  @NonNull
  public final PasswordEditText petPassword;

  @NonNull
  public final TextView tvPasswordRule;

  @NonNull
  public final TextView tvRegisterSelectedCountry;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvUsernameRule;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass watches. The views arrive in the same order as the field declarations, and the
   * subclass must cast its slots in that order.
   */
  protected FragmentRegisterInputAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ClearableEditText cetUserName,
      CheckedTextView ctvServicePrivacy, ImageView ivPasswordRight, ImageView ivPasswordTips,
      ImageView ivUsernameRight, ImageView ivUsernameTips, LinearLayout llPasswordRules,
      LinearLayout llUsernameRules, PasswordEditText petPassword, TextView tvPasswordRule,
      TextView tvRegisterSelectedCountry, TextView tvRegisterTitle, TextView tvUsernameRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cetUserName = cetUserName;
    this.ctvServicePrivacy = ctvServicePrivacy;
    this.ivPasswordRight = ivPasswordRight;
    this.ivPasswordTips = ivPasswordTips;
    this.ivUsernameRight = ivUsernameRight;
    this.ivUsernameTips = ivUsernameTips;
    this.llPasswordRules = llPasswordRules;
    this.llUsernameRules = llUsernameRules;
    this.petPassword = petPassword;
    this.tvPasswordRule = tvPasswordRule;
    this.tvRegisterSelectedCountry = tvRegisterSelectedCountry;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvUsernameRule = tvUsernameRule;
  }

  @NonNull
  public static FragmentRegisterInputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the caller is responsible for placing the
    // returned binding's root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, LayoutInflater has no parent from which to build
    // layout params for the root view.
    return ViewDataBinding.<FragmentRegisterInputAccountBinding>inflateInternal(inflater, R.layout.fragment_register_input_account, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentRegisterInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated root is added to the parent. When it is false, the
    // parent is only used to build layout params for the root.
    return ViewDataBinding.<FragmentRegisterInputAccountBinding>inflateInternal(inflater, R.layout.fragment_register_input_account, root, attachToRoot, bindingComponent);
  }

  public static FragmentRegisterInputAccountBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterInputAccountBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to create, so the view passed in must come
    // from fragment_register_input_account.
    return (FragmentRegisterInputAccountBinding)bind(bindingComponent, view, R.layout.fragment_register_input_account);
  }
}
