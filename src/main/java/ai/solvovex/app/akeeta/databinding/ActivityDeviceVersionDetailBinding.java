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

/**
 * Binding for the firmware version screen: the new version's title and description and the update button.
 */
public abstract class ActivityDeviceVersionDetailBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * tvDescription comes before tvTitle in this parameter list. The Impl passes slot 3 and then
   * slot 2 to match, so both must change together.
   */
  protected ActivityDeviceVersionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TextView tvDescription, TextView tvTitle,
      TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public static ActivityDeviceVersionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceVersionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ActivityDeviceVersionDetailBinding>inflateInternal(inflater, R.layout.activity_device_version_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceVersionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceVersionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so root layout params are not applied against one.
    return ViewDataBinding.<ActivityDeviceVersionDetailBinding>inflateInternal(inflater, R.layout.activity_device_version_detail, null, false, component);
  }

  public static ActivityDeviceVersionDetailBinding bind(@NonNull View view) {
    // The view must be the root of activity_device_version_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDeviceVersionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout tag names this layout.
    return (ActivityDeviceVersionDetailBinding)bind(component, view, R.layout.activity_device_version_detail);
  }
}
