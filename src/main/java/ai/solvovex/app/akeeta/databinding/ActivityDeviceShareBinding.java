/*
 * Declares the public handle for the activity_device_share layout, which is a single toolbar. It
 * also offers static factories that either inflate that layout or wrap a view that is already
 * inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. The twin passes
 * R.layout.activity_device_share to the ViewDataBinding helpers. The concrete subclass supplies
 * the toolbar through the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceShareBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding. ActivityDeviceShareBindingImpl
   * passes 0 here.
   */
  protected ActivityDeviceShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root stays detached until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, null, false, component);
  }

  public static ActivityDeviceShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the helper which binding to create for the view, and the result is cast
    // back to this type.
    return (ActivityDeviceShareBinding)bind(component, view, R.layout.activity_device_share);
  }
}
