/*
 * Declares the fields of the fragment_me binding and the two bindable variables mUserInfo and
 * mNickname, leaving setUserInfo and setNickname to a concrete subclass. The protected constructor
 * stores each view once and registers the header as a contained binding. The getters return the
 * stored fields without triggering a rebind. Each static inflate and bind overload resolves to
 * inflateInternal or bind with R.layout.fragment_me, and the forms without a component argument
 * supply DataBindingUtil's default component to the deprecated forms that take it as Object.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.ArgUser;

/**
 * Binding for the "me" screen: the menu rows, the user menu list and the included user header,
 * with the user info and nickname that the header shows.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final YGListItemView meAbout;

  @NonNull
  public final YGListItemView meChangeLang;

  @NonNull
  public final YGListItemView meCountry;

  @NonNull
  public final YGListItemView meFeedback;

  @NonNull
  public final YGListItemView meMessageCenter;

  @NonNull
  public final YGListItemView meSettings;

  @NonNull
  public final YGListItemView meTmallShop;

  @NonNull
  public final YGListItemView testH5;

  /**
   * A binding rather than a view, because the header comes from an included layout with its own
   * binding.
   */
  @NonNull
  public final IncludeMeHeaderBinding userHeaderView;

  @NonNull
  public final RecyclerView userMenu;

  @NonNull
  public final View viewDivider0;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @Bindable
  protected ArgUser mUserInfo;

  @Bindable
  protected String mNickname;

  /**
   * Argument order must match the order in which the concrete subclass passes its bindings slots;
   * a mismatch assigns a view to the wrong field or fails a cast.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YGListItemView meAbout, YGListItemView meChangeLang, YGListItemView meCountry,
      YGListItemView meFeedback, YGListItemView meMessageCenter, YGListItemView meSettings,
      YGListItemView meTmallShop, YGListItemView testH5, IncludeMeHeaderBinding userHeaderView,
      RecyclerView userMenu, View viewDivider0, View viewDivider1, View viewDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meAbout = meAbout;
    this.meChangeLang = meChangeLang;
    this.meCountry = meCountry;
    this.meFeedback = meFeedback;
    this.meMessageCenter = meMessageCenter;
    this.meSettings = meSettings;
    this.meTmallShop = meTmallShop;
    this.testH5 = testH5;
    this.userHeaderView = userHeaderView;
    // Registers this binding as the header's container, so rebind requests from the header binding
    // are routed through this one.
    setContainedBinding(this.userHeaderView);
    this.userMenu = userMenu;
    this.viewDivider0 = viewDivider0;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Abstract so the concrete binding decides which dirty bits to set and when to request a rebind
   * after storing the user.
   */
  public abstract void setUserInfo(@Nullable ArgUser userInfo);

  @Nullable
  public ArgUser getUserInfo() {
    // Returns the stored value only, null until a user has been set; it neither refreshes views
    // nor notifies listeners.
    return mUserInfo;
  }

  public abstract void setNickname(@Nullable String nickname);

  @Nullable
  public String getNickname() {
    // Same as getUserInfo: a plain read of the stored nickname, null until set.
    return mNickname;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is carried untyped as Object and handed straight to inflateInternal with the
    // fragment_me layout id.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned detached.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_me, the layout id the library
    // uses to find the binding class.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
