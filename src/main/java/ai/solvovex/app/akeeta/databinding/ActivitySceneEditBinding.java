/*
 * Declares the sixteen views of the scene edit layout and the static factories that create
 * bindings for it. The protected constructor stores each view in a final field: a toolbar, six
 * ImageViews, five TextViews, two LinearLayouts, and the two ListViews listviewCondition and
 * listviewAction. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and defer to deprecated overloads. These inflate R.layout.activity_scene_edit
 * through inflateInternal, or bind a view of it through the base bind.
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

public abstract class ActivitySceneEditBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ImageView ivSceneBg;

  @NonNull
  public final ImageView ivSettingBackgroud;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final ImageView ivSymbolEdit;

  @NonNull
  public final LinearLayout llConditionType;

  @NonNull
  public final TextView tvCurrentConditionType;

  @NonNull
  public final ImageView ivConditionDirection;

  @NonNull
  public final LinearLayout llManualExecution;

  @NonNull
  public final TextView tvConditionAdd;

  @NonNull
  public final ImageView ivConditionAdd;

  @NonNull
  public final ListView listviewCondition;

  @NonNull
  public final TextView tvActionAdd;

  @NonNull
  public final ImageView ivActionAdd;

  @NonNull
  public final ListView listviewAction;

  @NonNull
  public final TextView tvSceneDelete;

  /**
   * The sixteen views follow _localFieldCount in a fixed order, and many share a type. A subclass
   * that swaps two arguments of the same type compiles but wires the wrong view to the field.
   */
  protected ActivitySceneEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ImageView ivSceneBg, ImageView ivSettingBackgroud, TextView tvSceneName, ImageView ivSymbolEdit, LinearLayout llConditionType, TextView tvCurrentConditionType, ImageView ivConditionDirection, LinearLayout llManualExecution, TextView tvConditionAdd, ImageView ivConditionAdd, ListView listviewCondition, TextView tvActionAdd, ImageView ivActionAdd, ListView listviewAction, TextView tvSceneDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.ivSceneBg = ivSceneBg;
    this.ivSettingBackgroud = ivSettingBackgroud;
    this.tvSceneName = tvSceneName;
    this.ivSymbolEdit = ivSymbolEdit;
    this.llConditionType = llConditionType;
    this.tvCurrentConditionType = tvCurrentConditionType;
    this.ivConditionDirection = ivConditionDirection;
    this.llManualExecution = llManualExecution;
    this.tvConditionAdd = tvConditionAdd;
    this.ivConditionAdd = ivConditionAdd;
    this.listviewCondition = listviewCondition;
    this.tvActionAdd = tvActionAdd;
    this.ivActionAdd = ivActionAdd;
    this.listviewAction = listviewAction;
    this.tvSceneDelete = tvSceneDelete;
  }

  @NonNull
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component; root may be null, and then attachToRoot has no parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneEditBinding>inflateInternal(inflater, R.layout.activity_scene_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneEditBinding>inflateInternal(inflater, R.layout.activity_scene_edit, null, false, component);
  }

  public static ActivitySceneEditBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_scene_edit.
    return (ActivitySceneEditBinding)bind(component, view, R.layout.activity_scene_edit);
  }
}
