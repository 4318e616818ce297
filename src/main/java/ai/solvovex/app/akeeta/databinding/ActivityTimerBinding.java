/*
 * Exposes the timer layout's toolbar, hour and minute WheelItemViews, repeat-days text, switch row
 * and CarrierSwitchButton as final fields, with static factories for a binding. The inflate
 * overloads create views from R.layout.activity_timer, and the bind overloads wrap a view that is
 * already inflated. Each overload without a component passes DataBindingUtil's default component
 * to the deprecated variant that takes an Object, which reaches ViewDataBinding. A concrete
 * subclass locates the views and calls the constructor once.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.CarrierSwitchButton;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.wheelview.WheelItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTimerBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final WheelItemView hour;

  @NonNull
  public final WheelItemView min;

  @NonNull
  public final TextView tvRepeatWeek;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final CarrierSwitchButton switchButton;

  /**
   * Subclasses must supply the views in this order: its bindings array slots 1 to 6 map to these
   * parameters one for one.
   */
  protected ActivityTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, WheelItemView hour, WheelItemView min, TextView tvRepeatWeek, RelativeLayout rlSwitch, CarrierSwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.hour = hour;
    this.min = min;
    this.tvRepeatWeek = tvRepeatWeek;
    this.rlSwitch = rlSwitch;
    this.switchButton = switchButton;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the inflated tree is left
    // detached.
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, null, false, component);
  }

  public static ActivityTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view from
    // R.layout.activity_timer.
    return (ActivityTimerBinding)bind(component, view, R.layout.activity_timer);
  }
}
