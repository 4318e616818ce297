/*
 * Gives typed access to the scene device list screen: a toolbar, a ListView of devices, and an
 * empty-state block with a hint icon and hint text. The static inflate methods build the tree from
 * R.layout.activity_scene_device_list and bind wraps one already built. Either way the data
 * binding library creates the concrete subclass, which passes the found views to the protected
 * constructor to be kept in final public fields.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * listviewDevice is a framework ListView rather than a RecyclerView, so it is filled through an
 * android.widget adapter.
 */
public abstract class ActivitySceneDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ListView listviewDevice;

  @NonNull
  public final LinearLayout llNoDataDefault;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvHint;

  /**
   * The five views arrive in this order from the subclass, and each must already be of its
   * declared type.
   */
  protected ActivitySceneDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHint, ListView listviewDevice,
      LinearLayout llNoDataDefault, ExToolbar tbToolbar, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHint = ivHint;
    this.listviewDevice = listviewDevice;
    this.llNoDataDefault = llNoDataDefault;
    this.tbToolbar = tbToolbar;
    this.tvHint = tvHint;
  }

  /**
   * Supplies the library's default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static ActivitySceneDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivitySceneDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneDeviceListBinding>inflateInternal(inflater, R.layout.activity_scene_device_list, root, attachToRoot, component);
  }

  /**
   * Builds the tree without a parent, so the root gets no container layout params until attached.
   */
  @NonNull
  public static ActivitySceneDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySceneDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneDeviceListBinding>inflateInternal(inflater, R.layout.activity_scene_device_list, null, false, component);
  }

  /**
   * Wraps a tree already inflated; the view should be the root of activity_scene_device_list.
   */
  public static ActivitySceneDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySceneDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout id.
    return (ActivitySceneDeviceListBinding)bind(component, view, R.layout.activity_scene_device_list);
  }
}
