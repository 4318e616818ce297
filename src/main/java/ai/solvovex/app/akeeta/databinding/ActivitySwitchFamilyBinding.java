/*
 * Exposes the family switch layout's root ConstraintLayout, toolbar, two RecyclerViews, label and
 * manage button as final fields, with static factories for a binding. Unlike layouts whose root is
 * private to the subclass, this root has an id and so gets its own public field. The inflate
 * overloads create views from R.layout.activity_switch_family, and bind wraps an existing one.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * Object-typed variants.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySwitchFamilyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSwitchFamilyRoot;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final RecyclerView rvFamilyMyselfList;

  @NonNull
  public final TextView tvFamilyJoinedLabel;

  @NonNull
  public final RecyclerView rvFamilyJoinedList;

  @NonNull
  public final Button btnFamilyManage;

  /**
   * The subclass passes its bindings array slots 0 to 5 in this order, with slot 0 being the root
   * ConstraintLayout.
   */
  protected ActivitySwitchFamilyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSwitchFamilyRoot, ExToolbar tbToolbar, RecyclerView rvFamilyMyselfList, TextView tvFamilyJoinedLabel, RecyclerView rvFamilyJoinedList, Button btnFamilyManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSwitchFamilyRoot = clSwitchFamilyRoot;
    this.tbToolbar = tbToolbar;
    this.rvFamilyMyselfList = rvFamilyMyselfList;
    this.tvFamilyJoinedLabel = tvFamilyJoinedLabel;
    this.rvFamilyJoinedList = rvFamilyJoinedList;
    this.btnFamilyManage = btnFamilyManage;
  }

  @NonNull
  public static ActivitySwitchFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the views stay
    // unattached.
    return ViewDataBinding.<ActivitySwitchFamilyBinding>inflateInternal(inflater, R.layout.activity_switch_family, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivitySwitchFamilyBinding>inflateInternal(inflater, R.layout.activity_switch_family, null, false, component);
  }

  public static ActivitySwitchFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchFamilyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class, so this cast holds only for a view inflated from
    // R.layout.activity_switch_family.
    return (ActivitySwitchFamilyBinding)bind(component, view, R.layout.activity_switch_family);
  }
}
