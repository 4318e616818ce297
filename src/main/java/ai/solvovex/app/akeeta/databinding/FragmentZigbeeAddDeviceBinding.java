/*
 * Holds typed references to the six views of layout fragment_zigbee_add_device: an empty-state
 * LinearLayout, a ListView held in field rvDevices, and four text views. It provides static
 * inflate and bind factories for that layout. Overloads without a component argument pass
 * DataBindingUtil's default component to a deprecated twin, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Only view references, with no layout variables; the fields are set once and never reassigned.
 */
public abstract class FragmentZigbeeAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final ListView rvDevices;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvScanRetry;

  /**
   * The views arrive in declaration order, and the subclass casts its slots to match.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentZigbeeAddDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyView, ListView rvDevices, TextView tvDeviceCount,
      TextView tvDevices, TextView tvHint, TextView tvScanRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyView = llEmptyView;
    this.rvDevices = rvDevices;
    this.tvDeviceCount = tvDeviceCount;
    this.tvDevices = tvDevices;
    this.tvHint = tvHint;
    this.tvScanRetry = tvScanRetry;
  }

  @NonNull
  public static FragmentZigbeeAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZigbeeAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attach step, no parent-derived layout params are applied to the
    // root.
    return ViewDataBinding.<FragmentZigbeeAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_zigbee_add_device, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentZigbeeAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZigbeeAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated root to the parent. With false, the parent is used only
    // for layout params.
    return ViewDataBinding.<FragmentZigbeeAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_zigbee_add_device, root, attachToRoot, bindingComponent);
  }

  public static FragmentZigbeeAddDeviceBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZigbeeAddDeviceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding, so the view must come from fragment_zigbee_add_device.
    return (FragmentZigbeeAddDeviceBinding)bind(bindingComponent, view, R.layout.fragment_zigbee_add_device);
  }
}
