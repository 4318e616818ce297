/*
 * Declares the binding for the activity_device_check_signal layout. It holds twelve final view
 * references, assigned once in the constructor, for the toolbar, the scan and signal-level images,
 * two Groups and the check-signal texts. Static inflate and bind helpers pass this layout id to
 * ViewDataBinding. The forms without a component argument use DataBindingUtil's default component
 * and delegate to the deprecated forms that take one.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceCheckSignalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCheckSignalImg;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * shows or hides those views together.
   */
  @NonNull
  public final Group groupCheckResult;

  @NonNull
  public final Group groupCheckingSignal;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvCheckSignalButton;

  @NonNull
  public final TextView tvCheckSignalState;

  @NonNull
  public final TextView tvCheckSignalTips;

  @NonNull
  public final TextView tvCheckSuccess;

  @NonNull
  public final TextView tvSignalLevel;

  @NonNull
  public final TextView tvSignalWeakTips;

  /**
   * The argument order must match the order in which a concrete subclass passes the views; each
   * parameter is stored unchanged in the field of the same name.
   */
  protected ActivityDeviceCheckSignalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCheckSignalImg, Group groupCheckResult,
      Group groupCheckingSignal, ImageView ivScan, ImageView ivSignalLevel, ExToolbar tbToolbar,
      TextView tvCheckSignalButton, TextView tvCheckSignalState, TextView tvCheckSignalTips,
      TextView tvCheckSuccess, TextView tvSignalLevel, TextView tvSignalWeakTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheckSignalImg = clCheckSignalImg;
    this.groupCheckResult = groupCheckResult;
    this.groupCheckingSignal = groupCheckingSignal;
    this.ivScan = ivScan;
    this.ivSignalLevel = ivSignalLevel;
    this.tbToolbar = tbToolbar;
    this.tvCheckSignalButton = tvCheckSignalButton;
    this.tvCheckSignalState = tvCheckSignalState;
    this.tvCheckSignalTips = tvCheckSignalTips;
    this.tvCheckSuccess = tvCheckSuccess;
    this.tvSignalLevel = tvSignalLevel;
    this.tvSignalWeakTips = tvSignalWeakTips;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters for it.
   */
  @NonNull
  public static ActivityDeviceCheckSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceCheckSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceCheckSignalBinding>inflateInternal(inflater, R.layout.activity_device_check_signal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so binding.getRoot() still has to be added to a
   * hierarchy.
   */
  @NonNull
  public static ActivityDeviceCheckSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceCheckSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceCheckSignalBinding>inflateInternal(inflater, R.layout.activity_device_check_signal, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_device_check_signal; the cast expects the binding
   * created for that layout id.
   */
  public static ActivityDeviceCheckSignalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceCheckSignalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceCheckSignalBinding)bind(component, view, R.layout.activity_device_check_signal);
  }
}
