/*
 * Exposes the select-room layout's toolbar, icon, RecyclerView and next button as final fields,
 * with static factories for getting a binding. The inflate overloads create the views from
 * R.layout.activity_select_room, and the bind overloads wrap a view that is already inflated. Each
 * overload without a component passes DataBindingUtil's default component to the deprecated
 * variant that takes it as an Object. A concrete subclass locates the views and passes them to the
 * constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectRoomBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button nextButton;

  /**
   * Subclasses must pass the views in this parameter order. The local field count tells
   * ViewDataBinding how many observed fields to track.
   */
  protected ActivitySelectRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ImageView icon, RecyclerView list, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.icon = icon;
    this.list = list;
    this.nextButton = nextButton;
  }

  @NonNull
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned views are
    // not added to it.
    return ViewDataBinding.<ActivitySelectRoomBinding>inflateInternal(inflater, R.layout.activity_select_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivitySelectRoomBinding>inflateInternal(inflater, R.layout.activity_select_room, null, false, component);
  }

  public static ActivitySelectRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectRoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built, so the cast holds only for a view
    // inflated from R.layout.activity_select_room.
    return (ActivitySelectRoomBinding)bind(component, view, R.layout.activity_select_room);
  }
}
