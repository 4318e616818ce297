/*
 * Holds typed references to the views of layout fragment_wifi_zigbee_scan: four guidelines, three
 * icon views, a radar scan view and six text views. All of them are set once by the protected
 * constructor. The static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component argument supply DataBindingUtil's
 * default component.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.view.RadarScanView;
import ai.solvovex.app.akeeta.widget.SmallIconView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Declares only view fields and no layout variables, so there is nothing here to set from data.
 */
public abstract class FragmentWifiZigbeeScanBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLeft1;

  @NonNull
  public final Guideline glLeft2;

  @NonNull
  public final Guideline glRight1;

  @NonNull
  public final Guideline glRight2;

  @NonNull
  public final SmallIconView ivInitDevices;

  @NonNull
  public final SmallIconView ivRegister;

  @NonNull
  public final SmallIconView ivSearch;

  @NonNull
  public final RadarScanView rsv;

  @NonNull
  public final TextView tvInitDevices;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * The parameter order must match the order of the subclass's casts from its slot array.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentWifiZigbeeScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glLeft1, Guideline glLeft2, Guideline glRight1,
      Guideline glRight2, SmallIconView ivInitDevices, SmallIconView ivRegister,
      SmallIconView ivSearch, RadarScanView rsv, TextView tvInitDevices, TextView tvRegister,
      TextView tvSearch, TextView tvTimer, TextView tvTip1, TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLeft1 = glLeft1;
    this.glLeft2 = glLeft2;
    this.glRight1 = glRight1;
    this.glRight2 = glRight2;
    this.ivInitDevices = ivInitDevices;
    this.ivRegister = ivRegister;
    this.ivSearch = ivSearch;
    this.rsv = rsv;
    this.tvInitDevices = tvInitDevices;
    this.tvRegister = tvRegister;
    this.tvSearch = tvSearch;
    this.tvTimer = tvTimer;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static FragmentWifiZigbeeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach step.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiZigbeeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the root view gets no layout params derived from a parent.
    return ViewDataBinding.<FragmentWifiZigbeeScanBinding>inflateInternal(inflater, R.layout.fragment_wifi_zigbee_scan, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentWifiZigbeeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiZigbeeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, the inflated root is added to the parent. Otherwise the parent only
    // shapes the root's layout params.
    return ViewDataBinding.<FragmentWifiZigbeeScanBinding>inflateInternal(inflater, R.layout.fragment_wifi_zigbee_scan, root, attachToRoot, bindingComponent);
  }

  public static FragmentWifiZigbeeScanBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiZigbeeScanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding, so the view must come from fragment_wifi_zigbee_scan.
    return (FragmentWifiZigbeeScanBinding)bind(bindingComponent, view, R.layout.fragment_wifi_zigbee_scan);
  }
}
