/*
 * Holds typed references to the views of the activity_wifi layout, plus three bindable values: a
 * network name, a password and an enabled flag for the next button. Callers get an instance from
 * the static inflate or bind methods, which pass the layout id to the data binding library.
 * ActivityWifiBindingImpl fills the view fields through the protected constructor and implements
 * the three setters that push values into the views. The getters only read the protected fields,
 * so they return the last value a setter stored, or null before any set.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.CustomIconEditText;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWifiBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView wifiIcon;

  @NonNull
  public final CustomIconEditText wifiInput;

  @NonNull
  public final PasswordEditText wifiPasswordEdit;

  @NonNull
  public final AppCompatImageView wifiPasswordIcon;

  /**
   * Last value given to setWifiName; the subclass copies it into wifiInput during its next binding
   * pass.
   */
  @Bindable
  protected String mWifiName;

  @Bindable
  protected String mWifiPassword;

  /**
   * Boxed so it can be null; the subclass unboxes null as false, which disables nextButton.
   */
  @Bindable
  protected Boolean mNextBtnEnable;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and
   * ActivityWifiBindingImpl passes 0; each view is assigned once here and never replaced.
   */
  protected ActivityWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, Button nextButton, TextView summary,
      ExToolbar tbToolbar, TextView title, AppCompatImageView wifiIcon,
      CustomIconEditText wifiInput, PasswordEditText wifiPasswordEdit,
      AppCompatImageView wifiPasswordIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.nextButton = nextButton;
    this.summary = summary;
    this.tbToolbar = tbToolbar;
    this.title = title;
    this.wifiIcon = wifiIcon;
    this.wifiInput = wifiInput;
    this.wifiPasswordEdit = wifiPasswordEdit;
    this.wifiPasswordIcon = wifiPasswordIcon;
  }

  /**
   * Abstract because setting a value must also mark it dirty and schedule a rebind, which only the
   * subclass can do; the view is not updated on this call.
   */
  public abstract void setWifiName(@Nullable String wifiName);

  @Nullable
  public String getWifiName() {
    return mWifiName;
  }

  public abstract void setWifiPassword(@Nullable String wifiPassword);

  @Nullable
  public String getWifiPassword() {
    return mWifiPassword;
  }

  /**
   * Passing null has the same effect as false once the binding pass runs.
   */
  public abstract void setNextBtnEnable(@Nullable Boolean nextBtnEnable);

  @Nullable
  public Boolean getNextBtnEnable() {
    return mNextBtnEnable;
  }

  /**
   * Uses the default binding component; root only supplies layout params unless attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiBinding>inflateInternal(inflater, R.layout.activity_wifi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout params declared on the root element are
   * not resolved against any parent.
   */
  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiBinding>inflateInternal(inflater, R.layout.activity_wifi, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_wifi instead of inflating a new one; the
   * library's result is cast to this type.
   */
  public static ActivityWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWifiBinding)bind(component, view, R.layout.activity_wifi);
  }
}
