/*
 * Exposes the title, scan image, corner icon, connecting text and tip text of
 * fragment_zigbee_scan_device as final fields that the concrete binding fills once through the
 * protected constructor. Each static inflate overload ends in inflateInternal with this layout's
 * id, and each bind overload looks the binding up for an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones that take it
 * as Object.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentZigbeeScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView iconCenterCorner;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView scantip;

  /**
   * The parameter order must match the order in which the concrete binding passes slots 1 to 5;
   * swapping two TextViews would compile and silently exchange the fields.
   */
  protected FragmentZigbeeScanDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, ImageView ivScan, ImageView iconCenterCorner, TextView tvConnecting, TextView scantip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivScan = ivScan;
    this.iconCenterCorner = iconCenterCorner;
    this.tvConnecting = tvConnecting;
    this.scantip = scantip;
  }

  @NonNull
  public static FragmentZigbeeScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZigbeeScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZigbeeScanDeviceBinding>inflateInternal(inflater, R.layout.fragment_zigbee_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZigbeeScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZigbeeScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller receives a detached root and must
    // attach it.
    return ViewDataBinding.<FragmentZigbeeScanDeviceBinding>inflateInternal(inflater, R.layout.fragment_zigbee_scan_device, null, false, component);
  }

  public static FragmentZigbeeScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZigbeeScanDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_zigbee_scan_device, the
    // layout id the library uses to choose the binding class.
    return (FragmentZigbeeScanDeviceBinding)bind(component, view, R.layout.fragment_zigbee_scan_device);
  }
}
