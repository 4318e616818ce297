/*
 * Gives typed access to a screen layout holding a toolbar, a title text and a list, and builds
 * that access either by inflating the layout or by attaching to a view already inflated from it.
 * Each inflate and bind overload without a component argument fetches the default component from
 * DataBindingUtil and forwards to the overload that takes one. The concrete subclass finds the
 * views and hands them to the constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectAddDevicesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvChooseAddDevice;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvAddDeviceTitle;

  /**
   * Takes views already located in the inflated tree; the superclass records the component, the
   * root and the number of observed fields, which the subclass shown passes as zero.
   */
  protected ActivitySelectAddDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvChooseAddDevice, ExToolbar tbToolbar,
      TextView tvAddDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChooseAddDevice = rvChooseAddDevice;
    this.tbToolbar = tbToolbar;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
  }

  @NonNull
  public static ActivitySelectAddDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @NonNull
  @Deprecated
  public static ActivitySelectAddDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding; with attachToRoot false the parent, if
    // any, only supplies layout parameters for the root view.
    return ViewDataBinding.<ActivitySelectAddDevicesBinding>inflateInternal(inflater, R.layout.activity_select_add_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAddDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @NonNull
  @Deprecated
  public static ActivitySelectAddDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false means the root view is left unattached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivitySelectAddDevicesBinding>inflateInternal(inflater, R.layout.activity_select_add_devices, null, false, component);
  }

  public static ActivitySelectAddDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  public static ActivitySelectAddDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was inflated from this layout and casts the result to this type.
    return (ActivitySelectAddDevicesBinding)bind(component, view, R.layout.activity_select_add_devices);
  }
}
