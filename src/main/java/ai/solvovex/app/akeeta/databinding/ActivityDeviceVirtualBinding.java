/*
 * Declares public handles for the activity_device_virtual layout, which are a toolbar and a
 * RecyclerView. It offers static factories to inflate that layout or bind an existing view. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to deprecated twins. Those twins pass R.layout.activity_device_virtual to the ViewDataBinding
 * helpers. The protected constructor sets both final fields once; the subclass supplies them from
 * its binding slots.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDeviceVirtualBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * The views arrive in declaration order: toolbar, then list. ActivityDeviceVirtualBindingImpl
   * fills them from slots 1 and 2.
   */
  protected ActivityDeviceVirtualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.list = list;
  }

  @NonNull
  public static ActivityDeviceVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<ActivityDeviceVirtualBinding>inflateInternal(inflater, R.layout.activity_device_virtual, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached.
    return ViewDataBinding.<ActivityDeviceVirtualBinding>inflateInternal(inflater, R.layout.activity_device_virtual, null, false, component);
  }

  public static ActivityDeviceVirtualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceVirtualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding the helper creates for the view.
    return (ActivityDeviceVirtualBinding)bind(component, view, R.layout.activity_device_virtual);
  }
}
