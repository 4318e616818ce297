/*
 * Holds typed references to the views of the activity_login layout and declares three bindable
 * values that drive them: a user name, a password and a code-login flag. Every static inflate and
 * bind method ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_login. The
 * caller gets back an instance of a subclass that fills the final view fields through the
 * protected constructor and implements the abstract setters. The getters return whatever the last
 * setter stored. The subclass decides how and when a stored value reaches the views.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a subclass can supply the setters for the bindable values. The view fields are
 * final and assigned once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ClearableEditText cetUserName;

  @NonNull
  public final ConstraintLayout container;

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
  public final Group passwordGroup;

  @NonNull
  public final PasswordEditText petPassword;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginSelectedCountry;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvPasswordRule;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUsernameRule;

  /**
   * Backing field for the user-name variable. It stays null until setUserName runs, and
   * getUserName returns it unchanged.
   */
  @Bindable
  protected String mUserName;

  @Bindable
  protected String mPassword;

  /**
   * Held as an ObservableBoolean rather than a plain boolean. A subclass can then watch the object
   * itself and react when its value flips, without the setter being called again.
   */
  @Bindable
  protected ObservableBoolean mIsCodeLogin;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument must be the layout's view for that role, because the fields are final and never
   * reassigned.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ClearableEditText cetUserName, ConstraintLayout container,
      CheckedTextView ctvServicePrivacy, ImageView ivPasswordRight, ImageView ivPasswordTips,
      ImageView ivUsernameRight, ImageView ivUsernameTips, LinearLayout llPasswordRules,
      LinearLayout llUsernameRules, Group passwordGroup, PasswordEditText petPassword,
      ExToolbar tbToolbar, TextView tvCodeLogin, TextView tvForgetPassword,
      TextView tvLoginSelectedCountry, TextView tvLoginTitle, TextView tvPasswordRule,
      TextView tvRegister, TextView tvUsernameRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cetUserName = cetUserName;
    this.container = container;
    this.ctvServicePrivacy = ctvServicePrivacy;
    this.ivPasswordRight = ivPasswordRight;
    this.ivPasswordTips = ivPasswordTips;
    this.ivUsernameRight = ivUsernameRight;
    this.ivUsernameTips = ivUsernameTips;
    this.llPasswordRules = llPasswordRules;
    this.llUsernameRules = llUsernameRules;
    this.passwordGroup = passwordGroup;
    this.petPassword = petPassword;
    this.tbToolbar = tbToolbar;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginSelectedCountry = tvLoginSelectedCountry;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPasswordRule = tvPasswordRule;
    this.tvRegister = tvRegister;
    this.tvUsernameRule = tvUsernameRule;
  }

  /**
   * Abstract. The implementation stores the value and requests a rebind, so the view text changes
   * in a later binding pass rather than inside this call.
   */
  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  public abstract void setPassword(@Nullable String password);

  @Nullable
  public String getPassword() {
    return mPassword;
  }

  public abstract void setIsCodeLogin(@Nullable ObservableBoolean isCodeLogin);

  @Nullable
  public ObservableBoolean getIsCodeLogin() {
    return mIsCodeLogin;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login and builds its binding. The type parameter
    // assumes that layout maps to this class.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_login instead of inflating a new one.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for
    // R.layout.activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
