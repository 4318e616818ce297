/*
 * Holds the views of the scene device property layout and the static factories that inflate or
 * bind it. The constructor takes thirteen views in a fixed order and stores each one in a final
 * field. These are two LinearLayouts, a ListView, a ConstraintLayout, five TextViews, two
 * ImageViews, an IndicatorSeekBar and a toolbar. The inflate overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which inflate
 * R.layout.activity_scene_device_property through inflateInternal. bind wraps an existing view of
 * that layout.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.IndicatorSeekBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySceneDevicePropertyBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final LinearLayout llSelectModel;

  @NonNull
  public final ListView listviewPropertyValue;

  @NonNull
  public final LinearLayout llRangeModel;

  @NonNull
  public final ConstraintLayout constaintCompareType;

  @NonNull
  public final TextView tvLess;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRangeValues;

  @NonNull
  public final ImageView ivReduction;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final ImageView ivAdd;

  /**
   * The parameter order is the contract with ActivitySceneDevicePropertyBindingImpl, which passes
   * slots 1 to 13 in this order. Swapping two arguments of the same type, such as tvLess and
   * tvEqual, would compile but bind the wrong views to those fields.
   */
  protected ActivitySceneDevicePropertyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, LinearLayout llSelectModel, ListView listviewPropertyValue, LinearLayout llRangeModel, ConstraintLayout constaintCompareType, TextView tvLess, TextView tvEqual, TextView tvMore, TextView tvContent, TextView tvRangeValues, ImageView ivReduction, IndicatorSeekBar indicatorSeekBar, ImageView ivAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.llSelectModel = llSelectModel;
    this.listviewPropertyValue = listviewPropertyValue;
    this.llRangeModel = llRangeModel;
    this.constaintCompareType = constaintCompareType;
    this.tvLess = tvLess;
    this.tvEqual = tvEqual;
    this.tvMore = tvMore;
    this.tvContent = tvContent;
    this.tvRangeValues = tvRangeValues;
    this.ivReduction = ivReduction;
    this.indicatorSeekBar = indicatorSeekBar;
    this.ivAdd = ivAdd;
  }

  @NonNull
  public static ActivitySceneDevicePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component so callers need not pass one; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneDevicePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneDevicePropertyBinding>inflateInternal(inflater, R.layout.activity_scene_device_property, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneDevicePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneDevicePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneDevicePropertyBinding>inflateInternal(inflater, R.layout.activity_scene_device_property, null, false, component);
  }

  public static ActivitySceneDevicePropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneDevicePropertyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding built for this layout id; the view must come from
    // activity_scene_device_property for the cast to hold.
    return (ActivitySceneDevicePropertyBinding)bind(component, view, R.layout.activity_scene_device_property);
  }
}
