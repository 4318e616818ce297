/*
 * Declares public handles for the seven views of the activity_device_update layout: a toolbar, a
 * result image, two status text views, a progress bar with its text, and a complete button. The
 * static factories inflate that layout or bind an existing view. Each overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated twin that
 * passes R.layout.activity_device_update to the ViewDataBinding helpers. The protected constructor
 * is the only place the final fields are set. Callers reach the views through these fields instead
 * of looking them up by id.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ImageView ivUpdateResult;

  @NonNull
  public final TextView tvUpdateStatus;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button btnComplete;

  /**
   * The seven views must arrive in this exact order. ActivityDeviceUpdateBindingImpl passes slots
   * 1 to 7 in sequence, so tvUpdateTip, the fourth view, comes from slot 4.
   */
  protected ActivityDeviceUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ImageView ivUpdateResult, TextView tvUpdateStatus, TextView tvUpdateTip, ProgressBar progressBar, TextView progressText, Button btnComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.ivUpdateResult = ivUpdateResult;
    this.tvUpdateStatus = tvUpdateStatus;
    this.tvUpdateTip = tvUpdateTip;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.btnComplete = btnComplete;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and passed on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, null, false, component);
  }

  public static ActivityDeviceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast back to this type follows the layout id given to the helper.
    return (ActivityDeviceUpdateBinding)bind(component, view, R.layout.activity_device_update);
  }
}
