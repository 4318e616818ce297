/*
 * Declares typed handles to every named view of a linkage screen made of a header image, a
 * toolbar, three card sections and three switch rows, plus the binding of one included
 * condition-row layout. Two bindable values, a click listener and a list of condition models, live
 * here as protected fields. The subclass implements their setters, while the getters here return
 * whatever was last set. The static inflate and bind methods mirror each other: overloads without
 * a component fetch DataBindingUtil's default one and delegate to the overload that inflates or
 * binds this layout.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meetsl.scardview.SCardView;

public abstract class ActivityWaterLinkageBinding extends ViewDataBinding {
  /**
   * Containers of the three switch rows; the subclass places one more included condition row
   * inside each of them.
   */
  @NonNull
  public final ConstraintLayout clGasSwitchOne;

  @NonNull
  public final ConstraintLayout clGasSwitchThree;

  @NonNull
  public final ConstraintLayout clGasSwitchTwo;

  /**
   * Binding of the first included condition row; its own views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ItemSceneRightConditionBinding itemSceneRightCondition;

  @NonNull
  public final ImageView ivGasIcon;

  @NonNull
  public final ImageView ivGasSwitchOne;

  @NonNull
  public final ImageView ivGasSwitchThree;

  @NonNull
  public final ImageView ivGasSwitchTwo;

  @NonNull
  public final ImageView ivGasWarning;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlGasLinkage;

  @NonNull
  public final SCardView scvGasConnect;

  @NonNull
  public final SCardView scvGasExecuteTask;

  @NonNull
  public final SCardView scvGasStartCondition;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvExecuteTask;

  @NonNull
  public final TextView tvGasConnect;

  @NonNull
  public final TextView tvGasConnectDes;

  @NonNull
  public final TextView tvGasSwitchOne;

  @NonNull
  public final TextView tvGasSwitchOneDes;

  @NonNull
  public final TextView tvGasSwitchThree;

  @NonNull
  public final TextView tvGasSwitchThreeDes;

  @NonNull
  public final TextView tvGasSwitchTwo;

  @NonNull
  public final TextView tvGasSwitchTwoDes;

  @NonNull
  public final TextView tvGasWarning;

  @NonNull
  public final TextView tvGasWarningDes;

  @NonNull
  public final TextView tvStartCondition;

  /**
   * Only stored and returned here; the subclass setter writes it.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClickListener;

  /**
   * The subclass reads entries 0 to 3 from this list when it rebinds, one for each condition row.
   */
  @Bindable
  protected java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> mItemSceneRightEntitys;

  /**
   * Receives each view in the order the subclass extracts them from its bindings array; many
   * neighbouring arguments share a type, so any reordering here must be matched there or views end
   * up in the wrong fields without a compile error.
   */
  protected ActivityWaterLinkageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGasSwitchOne, ConstraintLayout clGasSwitchThree,
      ConstraintLayout clGasSwitchTwo, ItemSceneRightConditionBinding itemSceneRightCondition,
      ImageView ivGasIcon, ImageView ivGasSwitchOne, ImageView ivGasSwitchThree,
      ImageView ivGasSwitchTwo, ImageView ivGasWarning, ImageView ivImg,
      RelativeLayout rlGasLinkage, SCardView scvGasConnect, SCardView scvGasExecuteTask,
      SCardView scvGasStartCondition, ExToolbar tbToolbar, TextView tvExecuteTask,
      TextView tvGasConnect, TextView tvGasConnectDes, TextView tvGasSwitchOne,
      TextView tvGasSwitchOneDes, TextView tvGasSwitchThree, TextView tvGasSwitchThreeDes,
      TextView tvGasSwitchTwo, TextView tvGasSwitchTwoDes, TextView tvGasWarning,
      TextView tvGasWarningDes, TextView tvStartCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGasSwitchOne = clGasSwitchOne;
    this.clGasSwitchThree = clGasSwitchThree;
    this.clGasSwitchTwo = clGasSwitchTwo;
    this.itemSceneRightCondition = itemSceneRightCondition;
    // Registers the included binding as a child of this one, so it is handled as part of this
    // binding rather than as a standalone root.
    setContainedBinding(this.itemSceneRightCondition);
    this.ivGasIcon = ivGasIcon;
    this.ivGasSwitchOne = ivGasSwitchOne;
    this.ivGasSwitchThree = ivGasSwitchThree;
    this.ivGasSwitchTwo = ivGasSwitchTwo;
    this.ivGasWarning = ivGasWarning;
    this.ivImg = ivImg;
    this.rlGasLinkage = rlGasLinkage;
    this.scvGasConnect = scvGasConnect;
    this.scvGasExecuteTask = scvGasExecuteTask;
    this.scvGasStartCondition = scvGasStartCondition;
    this.tbToolbar = tbToolbar;
    this.tvExecuteTask = tvExecuteTask;
    this.tvGasConnect = tvGasConnect;
    this.tvGasConnectDes = tvGasConnectDes;
    this.tvGasSwitchOne = tvGasSwitchOne;
    this.tvGasSwitchOneDes = tvGasSwitchOneDes;
    this.tvGasSwitchThree = tvGasSwitchThree;
    this.tvGasSwitchThreeDes = tvGasSwitchThreeDes;
    this.tvGasSwitchTwo = tvGasSwitchTwo;
    this.tvGasSwitchTwoDes = tvGasSwitchTwoDes;
    this.tvGasWarning = tvGasWarning;
    this.tvGasWarningDes = tvGasWarningDes;
    this.tvStartCondition = tvStartCondition;
  }

  /**
   * Implemented by the subclass; callers set the listener through it instead of writing the field.
   */
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    // Null until a listener has been set.
    return mOnClickListener;
  }

  /**
   * Implemented by the subclass, which also schedules a rebind so the condition rows pick up the
   * new entries.
   */
  public abstract void setItemSceneRightEntitys(@Nullable java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> itemSceneRightEntitys);

  @Nullable
  public java.util.ArrayList<ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel> getItemSceneRightEntitys() {
    // Returns the stored list object itself; null until set.
    return mItemSceneRightEntitys;
  }

  @NonNull
  public static ActivityWaterLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @NonNull
  @Deprecated
  public static ActivityWaterLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent and returns its binding; with attachToRoot false
    // the parent only supplies layout parameters.
    return ViewDataBinding.<ActivityWaterLinkageBinding>inflateInternal(inflater, R.layout.activity_water_linkage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWaterLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @NonNull
  @Deprecated
  public static ActivityWaterLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false leave the root view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityWaterLinkageBinding>inflateInternal(inflater, R.layout.activity_water_linkage, null, false, component);
  }

  public static ActivityWaterLinkageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  public static ActivityWaterLinkageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityWaterLinkageBinding)bind(component, view, R.layout.activity_water_linkage);
  }
}
