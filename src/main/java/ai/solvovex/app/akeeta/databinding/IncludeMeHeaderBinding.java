package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.ArgUser;

/**
 * Binding for the user header of the "me" screen: the avatar and the name and account of the
 * user, with nickname shown when the user has set no nickname.
 */
public abstract class IncludeMeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ConstraintLayout userHeaderContent;

  /**
   * Read by getUserInfo. It stays null until set, and assigning the field alone requests no
   * rebind.
   */
  @Bindable
  protected ArgUser mUserInfo;

  /**
   * Read by getNickname. Like mUserInfo, set it through its setter.
   */
  @Bindable
  protected String mNickname;

  protected IncludeMeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userAvatar, ConstraintLayout userHeaderContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAvatar = userAvatar;
    this.userHeaderContent = userHeaderContent;
  }

  /**
   * In IncludeMeHeaderBindingImpl, a null user makes the first text show the nickname variable and
   * leaves the account text null.
   */
  public abstract void setUserInfo(@Nullable ArgUser userInfo);

  @Nullable
  public ArgUser getUserInfo() {
    return mUserInfo;
  }

  /**
   * IncludeMeHeaderBindingImpl uses this only when the user's own nickname is null or empty.
   */
  public abstract void setNickname(@Nullable String nickname);

  @Nullable
  public String getNickname() {
    return mNickname;
  }

  @NonNull
  public static IncludeMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static IncludeMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the inflating. The others pass the default component.
    return ViewDataBinding.<IncludeMeHeaderBinding>inflateInternal(inflater, R.layout.include_me_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static IncludeMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached.
    return ViewDataBinding.<IncludeMeHeaderBinding>inflateInternal(inflater, R.layout.include_me_header, null, false, component);
  }

  public static IncludeMeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static IncludeMeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an include_me_header layout.
    return (IncludeMeHeaderBinding)bind(component, view, R.layout.include_me_header);
  }
}
