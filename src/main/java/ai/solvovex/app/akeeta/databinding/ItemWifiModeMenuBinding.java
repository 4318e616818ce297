/*
 * Binding for the item_wifi_mode_menu layout that exposes three ConstraintLayout rows (clAp,
 * clSmart, clBleap), each with its ImageView, as final fields. It also offers static inflate and
 * bind factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_wifi_mode_menu, and those calls return the binding object for that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: the field set is fixed here, while a subclass finds the views and hands them to the
 * constructor.
 */
public abstract class ItemWifiModeMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAp;

  @NonNull
  public final ImageView iconAp;

  @NonNull
  public final ConstraintLayout clSmart;

  @NonNull
  public final ImageView iconSmart;

  @NonNull
  public final ConstraintLayout clBleap;

  @NonNull
  public final ImageView iconBleap;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already found, so this only stores them once in final fields.
   */
  protected ItemWifiModeMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAp, ImageView iconAp, ConstraintLayout clSmart, ImageView iconSmart, ConstraintLayout clBleap, ImageView iconBleap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAp = clAp;
    this.iconAp = iconAp;
    this.clSmart = clSmart;
    this.iconSmart = iconSmart;
    this.clBleap = clBleap;
    this.iconBleap = iconBleap;
  }

  @NonNull
  public static ItemWifiModeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view and is not
    // made its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiModeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiModeMenuBinding>inflateInternal(inflater, R.layout.item_wifi_mode_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiModeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiModeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ItemWifiModeMenuBinding>inflateInternal(inflater, R.layout.item_wifi_mode_menu, null, false, component);
  }

  public static ItemWifiModeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiModeMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_wifi_mode_menu, because the result is cast to
    // this type.
    return (ItemWifiModeMenuBinding)bind(component, view, R.layout.item_wifi_mode_menu);
  }
}
