package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

/**
 * Binding for the gas linkage screen: four condition rows filled from itemSceneRightEntitys, the
 * first of them public as itemSceneRightCondition.
 */
public abstract class ActivityGasLinkageBinding extends ViewDataBinding {
  /**
   * Row for entry 0 of itemSceneRightEntitys. The rows for entries 1 to 3 are private to the
   * implementation.
   */
  @NonNull
  public final ItemSceneRightConditionBinding itemSceneRightCondition;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Held by reference, not copied. Later edits to the list reach the rows only after another
   * setItemSceneRightEntitys or invalidateAll.
   */
  @Bindable
  protected ArrayList<CarrierItemSceneRightModel> mItemSceneRightEntitys;

  protected ActivityGasLinkageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSceneRightConditionBinding itemSceneRightCondition, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSceneRightCondition = itemSceneRightCondition;
    // Registers the row as contained, so its rebind requests go through this binding instead of
    // running on their own.
    setContainedBinding(this.itemSceneRightCondition);
    this.tbToolbar = tbToolbar;
  }

  /**
   * The list must be null or hold at least four entries, because the implementation reads entries
   * 0 to 3.
   */
  public abstract void setItemSceneRightEntitys(
      @Nullable ArrayList<CarrierItemSceneRightModel> itemSceneRightEntitys);

  @Nullable
  public ArrayList<CarrierItemSceneRightModel> getItemSceneRightEntitys() {
    return mItemSceneRightEntitys;
  }

  @NonNull
  public static ActivityGasLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityGasLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent. Any other object makes inflateInternal
    // throw IllegalArgumentException.
    return ViewDataBinding.<ActivityGasLinkageBinding>inflateInternal(inflater, R.layout.activity_gas_linkage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGasLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGasLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGasLinkageBinding>inflateInternal(inflater, R.layout.activity_gas_linkage, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_gas_linkage layout.
   */
  public static ActivityGasLinkageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGasLinkageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGasLinkageBinding)bind(component, view, R.layout.activity_gas_linkage);
  }
}
