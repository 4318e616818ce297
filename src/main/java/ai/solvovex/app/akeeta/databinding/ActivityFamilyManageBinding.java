/*
 * Declares typed references to the family-management layout's toolbar, two labels and two
 * RecyclerViews, plus static entry points that create or attach a binding for that layout. Each
 * inflate overload without a component forwards to its deprecated twin, passing DataBindingUtil's
 * default component. That twin calls inflateInternal with R.layout.activity_family_manage, and
 * bind does the same for a view that is already inflated. The fields are final and set only in the
 * constructor, so a binding keeps the same views for its lifetime.
 */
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

public abstract class ActivityFamilyManageBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvFamilyCreateLabel;

  @NonNull
  public final RecyclerView rvFamilyMyselfList;

  @NonNull
  public final TextView tvFamilyJoinedLabel;

  @NonNull
  public final RecyclerView rvFamilyJoinedList;

  /**
   * The views arrive already looked up and are only stored here. _localFieldCount tells the base
   * class how many observable fields it must watch.
   */
  protected ActivityFamilyManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TextView tvFamilyCreateLabel, RecyclerView rvFamilyMyselfList, TextView tvFamilyJoinedLabel, RecyclerView rvFamilyJoinedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tvFamilyCreateLabel = tvFamilyCreateLabel;
    this.rvFamilyMyselfList = rvFamilyMyselfList;
    this.tvFamilyJoinedLabel = tvFamilyJoinedLabel;
    this.rvFamilyJoinedList = rvFamilyJoinedList;
  }

  @NonNull
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyManageBinding>inflateInternal(inflater, R.layout.activity_family_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent container, so the returned views are detached and get no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean no container is used and nothing is attached.
    return ViewDataBinding.<ActivityFamilyManageBinding>inflateInternal(inflater, R.layout.activity_family_manage, null, false, component);
  }

  public static ActivityFamilyManageBinding bind(@NonNull View view) {
    // Expects the root view of an activity_family_manage layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup returns a general binding, which is cast to this layout's type.
    return (ActivityFamilyManageBinding)bind(component, view, R.layout.activity_family_manage);
  }
}
