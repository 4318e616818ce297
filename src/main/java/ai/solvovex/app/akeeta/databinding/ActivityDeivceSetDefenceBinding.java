/*
 * Declares the binding for the activity_deivce_set_defence layout. It holds final references to
 * the layout's eight views with ids, set once by the constructor. Static inflate and bind helpers
 * hand the layout id to ViewDataBinding so that a concrete binding can be created. The forms
 * without a component argument fill in DataBindingUtil's default component, and the deprecated
 * forms take it explicitly.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDeivceSetDefenceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddSubDevices;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvDefenceDevices;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvAddSubDevices;

  @NonNull
  public final TextView tvDefenceTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass passes the views found in the inflated hierarchy. _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ActivityDeivceSetDefenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddSubDevices, ImageView ivIcon, RecyclerView rvDefenceDevices,
      Switch switchButton, ExToolbar tbToolbar, TextView tvAddSubDevices, TextView tvDefenceTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddSubDevices = clAddSubDevices;
    this.ivIcon = ivIcon;
    this.rvDefenceDevices = rvDefenceDevices;
    this.switchButton = switchButton;
    this.tbToolbar = tbToolbar;
    this.tvAddSubDevices = tvAddSubDevices;
    this.tvDefenceTitle = tvDefenceTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityDeivceSetDefenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeivceSetDefenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeivceSetDefenceBinding>inflateInternal(inflater, R.layout.activity_deivce_set_defence, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityDeivceSetDefenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeivceSetDefenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeivceSetDefenceBinding>inflateInternal(inflater, R.layout.activity_deivce_set_defence, null, false, component);
  }

  /**
   * For a view already inflated from activity_deivce_set_defence; the cast relies on the layout id
   * selecting this binding type.
   */
  public static ActivityDeivceSetDefenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeivceSetDefenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeivceSetDefenceBinding)bind(component, view, R.layout.activity_deivce_set_defence);
  }
}
