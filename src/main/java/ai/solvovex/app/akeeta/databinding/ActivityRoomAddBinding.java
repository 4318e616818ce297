/*
 * Declares typed handles for the room-adding layout: an ExToolbar, a ClearableEditText for the new
 * room name and a RecyclerView of recommended names, each set once at construction. Instances come
 * from the static inflate overloads, which all end in inflateInternal with the activity_room_add
 * layout, or from bind on a view already inflated from it. The overloads lacking a component
 * argument supply DataBindingUtil's default component before delegating.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRoomAddBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ClearableEditText cetNewRoomName;

  @NonNull
  public final RecyclerView rvNewRoomRecommendNames;

  /**
   * Receives the three views from the concrete subclass in slot order; component, root and
   * observable-field count go to ViewDataBinding.
   */
  protected ActivityRoomAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ClearableEditText cetNewRoomName, RecyclerView rvNewRoomRecommendNames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.cetNewRoomName = cetNewRoomName;
    this.rvNewRoomRecommendNames = rvNewRoomRecommendNames;
  }

  @NonNull
  public static ActivityRoomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same call with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomAddBinding>inflateInternal(inflater, R.layout.activity_room_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a root view that the caller must attach.
    return ViewDataBinding.<ActivityRoomAddBinding>inflateInternal(inflater, R.layout.activity_room_add, null, false, component);
  }

  public static ActivityRoomAddBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose the binding for the view; the cast narrows the result.
    return (ActivityRoomAddBinding)bind(component, view, R.layout.activity_room_add);
  }
}
