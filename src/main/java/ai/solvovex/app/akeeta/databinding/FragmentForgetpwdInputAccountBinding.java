/*
 * Exposes the views of the fragment_forgetpwd_input_account layout as typed public fields: a
 * ClearableEditText, two ImageViews, a LinearLayout and a Button. A subclass finds the views and
 * hands them to the constructor, which stores each one once. After that, callers reach the views
 * through these fields instead of looking them up by id. The inflate and bind overloads follow the
 * other bindings: those without a component pass the default component on, and all of them name
 * R.layout.fragment_forgetpwd_input_account.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentForgetpwdInputAccountBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so each field keeps pointing at the same view for the
   * life of the binding.
   */
  @NonNull
  public final ClearableEditText cetUserName;

  @NonNull
  public final ImageView ivUsernameRight;

  @NonNull
  public final ImageView ivUsernameTips;

  @NonNull
  public final LinearLayout llUsernameRules;

  @NonNull
  public final Button btnNext;

  /**
   * Parameter order matters because callers pass the views by position; swapping two of the same
   * type, such as the two ImageViews, would compile yet wire the wrong views.
   */
  protected FragmentForgetpwdInputAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearableEditText cetUserName, ImageView ivUsernameRight, ImageView ivUsernameTips, LinearLayout llUsernameRules, Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetUserName = cetUserName;
    this.ivUsernameRight = ivUsernameRight;
    this.ivUsernameTips = ivUsernameTips;
    this.llUsernameRules = llUsernameRules;
    this.btnNext = btnNext;
  }

  @NonNull
  public static FragmentForgetpwdInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetpwdInputAccountBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_input_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetpwdInputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetpwdInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached.
    return ViewDataBinding.<FragmentForgetpwdInputAccountBinding>inflateInternal(inflater, R.layout.fragment_forgetpwd_input_account, null, false, component);
  }

  public static FragmentForgetpwdInputAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetpwdInputAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentForgetpwdInputAccountBinding)bind(component, view, R.layout.fragment_forgetpwd_input_account);
  }
}
