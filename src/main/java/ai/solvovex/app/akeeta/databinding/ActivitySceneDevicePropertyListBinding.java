/*
 * Exposes the two views of the scene device property list layout, a toolbar and a ListView, as
 * final fields that the protected constructor sets once. The static inflate overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads,
 * which inflate R.layout.activity_scene_device_property_list via inflateInternal. bind wraps a
 * view that was already inflated from that layout.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySceneDevicePropertyListBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ListView listviewProperty;

  /**
   * ActivitySceneDevicePropertyListBindingImpl passes 0 for _localFieldCount and slots 1 and 2 for
   * the toolbar and the list.
   */
  protected ActivitySceneDevicePropertyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ListView listviewProperty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.listviewProperty = listviewProperty;
  }

  @NonNull
  public static ActivitySceneDevicePropertyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root, if there is one, only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneDevicePropertyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneDevicePropertyListBinding>inflateInternal(inflater, R.layout.activity_scene_device_property_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneDevicePropertyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneDevicePropertyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflate(inflater, null, false) with this component.
    return ViewDataBinding.<ActivitySceneDevicePropertyListBinding>inflateInternal(inflater, R.layout.activity_scene_device_property_list, null, false, component);
  }

  public static ActivitySceneDevicePropertyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneDevicePropertyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_scene_device_property_list.
    return (ActivitySceneDevicePropertyListBinding)bind(component, view, R.layout.activity_scene_device_property_list);
  }
}
