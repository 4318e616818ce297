/*
 * Gives typed access to the scene condition category screen: a toolbar, a timer condition row with
 * its tag icon, a divider, and a device condition row. The static inflate methods build the tree
 * from R.layout.activity_scene_condition_category and bind wraps one already built. Both route
 * through the data binding library, which creates the concrete subclass and passes the found views
 * to the protected constructor, where they are stored as final public fields.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * divider is typed as a plain View, so only View methods are available on it without a cast.
 */
public abstract class ActivitySceneConditionCategoryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivTimerTag;

  @NonNull
  public final LinearLayout llDeviceCondition;

  @NonNull
  public final LinearLayout llTimerCondition;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Parameter order here is the contract the subclass casts follow; reordering it without changing
   * those casts would put views in the wrong fields.
   */
  protected ActivitySceneConditionCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView ivTimerTag, LinearLayout llDeviceCondition,
      LinearLayout llTimerCondition, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivTimerTag = ivTimerTag;
    this.llDeviceCondition = llDeviceCondition;
    this.llTimerCondition = llTimerCondition;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Adds the library's default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static ActivitySceneConditionCategoryBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySceneConditionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneConditionCategoryBinding>inflateInternal(inflater, R.layout.activity_scene_condition_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the root has no layout params until attached to one.
   */
  @NonNull
  public static ActivitySceneConditionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySceneConditionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneConditionCategoryBinding>inflateInternal(inflater, R.layout.activity_scene_condition_category, null, false, component);
  }

  /**
   * Expects the root of an activity_scene_condition_category tree, since the overload below casts
   * the result to this type.
   */
  public static ActivitySceneConditionCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySceneConditionCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySceneConditionCategoryBinding)bind(component, view, R.layout.activity_scene_condition_category);
  }
}
