/*
 * Abstract binding for activity_device_modify that exposes its toolbar and fragment container. The
 * static inflate and bind methods route every call to ViewDataBinding with this layout id. The
 * overloads without a component fill in DataBindingUtil's default one.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceModifyBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The subclass passes the views it found and its local field count; both views are kept in final
   * fields for the binding's life.
   */
  protected ActivityDeviceModifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityDeviceModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters; attachToRoot decides whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the result can be cast to this binding
    // type.
    return ViewDataBinding.<ActivityDeviceModifyBinding>inflateInternal(inflater, R.layout.activity_device_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceModifyBinding>inflateInternal(inflater, R.layout.activity_device_modify, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from activity_device_modify.
   */
  public static ActivityDeviceModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceModifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout; the layout id is passed so the
    // matching binding class is used.
    return (ActivityDeviceModifyBinding)bind(component, view, R.layout.activity_device_modify);
  }
}
