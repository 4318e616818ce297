/*
 * Gives typed access to the home toolbar layout through seven non-null view references, three
 * bindable values (home name, click listener, house count) and static factories that inflate or
 * bind layout_home_toolbar. The getters read the protected fields directly. The abstract setters
 * leave it to a subclass to store each value and schedule the affected views for a refresh. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with the same layout resource.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBell;

  @NonNull
  public final TextView helloAccount;

  @NonNull
  public final ImageButton ivHomeSwitchFamily;

  @NonNull
  public final LinearLayout llBellAdd;

  @NonNull
  public final LinearLayout llHelloTitle;

  @NonNull
  public final View redDot;

  @Bindable
  protected String mHomeName;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  @Bindable
  protected Integer mHouseCount;

  /**
   * Stores the views the subclass has already located in final fields. _localFieldCount goes to
   * the base class as the number of observable objects this binding will watch.
   */
  protected LayoutHomeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAdd, ImageButton btnBell, TextView helloAccount,
      ImageButton ivHomeSwitchFamily, LinearLayout llBellAdd, LinearLayout llHelloTitle,
      View redDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnBell = btnBell;
    this.helloAccount = helloAccount;
    this.ivHomeSwitchFamily = ivHomeSwitchFamily;
    this.llBellAdd = llBellAdd;
    this.llHelloTitle = llHelloTitle;
    this.redDot = redDot;
  }

  /**
   * The subclass decides how a new name is stored and pushed to the views; getHomeName only reads
   * mHomeName back.
   */
  public abstract void setHomeName(@Nullable String homeName);

  @Nullable
  public String getHomeName() {
    return mHomeName;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setHouseCount(@Nullable Integer houseCount);

  @Nullable
  public Integer getHouseCount() {
    return mHouseCount;
  }

  /**
   * Inflates with the default binding component. parent supplies layout parameters, and the root
   * is added to it only when attachToParent is true.
   */
  @NonNull
  public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeToolbarBinding>inflateInternal(inflater, R.layout.layout_home_toolbar, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and the caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeToolbarBinding>inflateInternal(inflater, R.layout.layout_home_toolbar, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_home_toolbar instead of inflating a new one; the
   * cast assumes the view came from that layout.
   */
  public static LayoutHomeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeToolbarBinding)bind(component, view, R.layout.layout_home_toolbar);
  }
}
