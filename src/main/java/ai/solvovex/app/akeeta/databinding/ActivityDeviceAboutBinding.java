/*
 * Gives typed access to the four list-item rows and the toolbar of the activity_device_about
 * layout, plus one bindable variable, detail, which holds an ArgDevice. The static inflate and
 * bind overloads create or attach the binding using R.layout.activity_device_about. Callers then
 * supply the device through setDetail, which stores it and schedules the rows to be refilled from
 * its properties. getDetail returns the last value set, or null before the first call.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

public abstract class ActivityDeviceAboutBinding extends ViewDataBinding {
  @NonNull
  public final YGListItemView deviceIp;

  @NonNull
  public final YGListItemView deviceMac;

  @NonNull
  public final YGListItemView deviceModel;

  @NonNull
  public final YGListItemView deviceUuid;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Read when bindings execute and written through setDetail, so assigning the field directly
   * would not refresh the views.
   */
  @Bindable
  protected ArgDevice mDetail;

  /**
   * Parameters follow alphabetical field order (deviceIp, deviceMac, deviceModel, deviceUuid,
   * tbToolbar), which differs from the slot order the subclass reads them from.
   */
  protected ActivityDeviceAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YGListItemView deviceIp, YGListItemView deviceMac, YGListItemView deviceModel,
      YGListItemView deviceUuid, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIp = deviceIp;
    this.deviceMac = deviceMac;
    this.deviceModel = deviceModel;
    this.deviceUuid = deviceUuid;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Implementations must store the value in mDetail and request a rebind. Null is accepted and
   * leads to null text being passed to each row.
   */
  public abstract void setDetail(@Nullable ArgDevice detail);

  @Nullable
  public ArgDevice getDetail() {
    return mDetail;
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAboutBinding>inflateInternal(inflater, R.layout.activity_device_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, and detail stays null until it is set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAboutBinding>inflateInternal(inflater, R.layout.activity_device_about, null, false, component);
  }

  public static ActivityDeviceAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view bound by another layout's binding throws
    // ClassCastException.
    return (ActivityDeviceAboutBinding)bind(component, view, R.layout.activity_device_about);
  }
}
