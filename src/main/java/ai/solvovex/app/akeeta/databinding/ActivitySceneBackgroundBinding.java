/*
 * Gives typed access to the scene background screen, which holds only a toolbar and a RecyclerView
 * of backgrounds. Static inflate methods build the tree from R.layout.activity_scene_background
 * and bind wraps an existing one; the data binding library then creates the concrete subclass,
 * which passes both views to the protected constructor to be kept in final public fields.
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

/**
 * Both fields are non-null and fixed after construction, each pointing into the tree this binding
 * wraps.
 */
public abstract class ActivitySceneBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBackground;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * The subclass passes rvBackground before tbToolbar, matching this parameter order rather than
   * the layout's order.
   */
  protected ActivitySceneBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvBackground, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBackground = rvBackground;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Adds the default binding component and forwards; attachToRoot true adds the tree to root as
   * with LayoutInflater.
   */
  @NonNull
  public static ActivitySceneBackgroundBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySceneBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneBackgroundBinding>inflateInternal(inflater, R.layout.activity_scene_background, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent, so the root has no container layout params until attached.
   */
  @NonNull
  public static ActivitySceneBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySceneBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneBackgroundBinding>inflateInternal(inflater, R.layout.activity_scene_background, null, false, component);
  }

  /**
   * Expects the root view of an activity_scene_background tree, since the overload below casts the
   * result to this type.
   */
  public static ActivitySceneBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySceneBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySceneBackgroundBinding)bind(component, view, R.layout.activity_scene_background);
  }
}
