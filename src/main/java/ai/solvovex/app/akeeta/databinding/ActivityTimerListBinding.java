package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the timer list screen: the toolbar, the list of timers and the empty-list text.
 */
public abstract class ActivityTimerListBinding extends ViewDataBinding {
  /**
   * List of timers, the first view in this binding's constructor order.
   */
  @NonNull
  public final RecyclerView rvTimerList;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Text shown when the list has no timers.
   */
  @NonNull
  public final TextView tvEmptyTiming;

  /**
   * Views are assigned once and never changed. The subclass must pass them in this order: list,
   * toolbar, text.
   */
  protected ActivityTimerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTimerList, ExToolbar tbToolbar, TextView tvEmptyTiming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTimerList = rvTimerList;
    this.tbToolbar = tbToolbar;
    this.tvEmptyTiming = tvEmptyTiming;
  }

  @NonNull
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityTimerListBinding>inflateInternal(inflater, R.layout.activity_timer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout parameters come from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimerListBinding>inflateInternal(inflater, R.layout.activity_timer_list, null, false, component);
  }

  public static ActivityTimerListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityTimerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_timer_list, or the cast to this type fails.
    return (ActivityTimerListBinding)bind(component, view, R.layout.activity_timer_list);
  }
}
