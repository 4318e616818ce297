/*
 * Declares the public handles for the activity_device_slow_flash_wifi layout, which are a toolbar
 * and a next button. It provides static factories that inflate the layout or bind a view that
 * already exists. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins. Those twins hand
 * R.layout.activity_device_slow_flash_wifi to the ViewDataBinding helpers. Both fields are final
 * and are filled once by the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceSlowFlashWifiBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final Button nextButton;

  /**
   * The views arrive in declaration order, toolbar then button.
   * ActivityDeviceSlowFlashWifiBindingImpl fills them from binding slots 1 and 2.
   */
  protected ActivityDeviceSlowFlashWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.nextButton = nextButton;
  }

  @NonNull
  public static ActivityDeviceSlowFlashWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSlowFlashWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters for the inflated view, and attachToRoot decides
    // whether the view is also added to that root.
    return ViewDataBinding.<ActivityDeviceSlowFlashWifiBinding>inflateInternal(inflater, R.layout.activity_device_slow_flash_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSlowFlashWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSlowFlashWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSlowFlashWifiBinding>inflateInternal(inflater, R.layout.activity_device_slow_flash_wifi, null, false, component);
  }

  /**
   * Use this for a view that was inflated elsewhere, for example by setContentView; the default
   * component is filled in.
   */
  public static ActivityDeviceSlowFlashWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSlowFlashWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceSlowFlashWifiBinding)bind(component, view, R.layout.activity_device_slow_flash_wifi);
  }
}
