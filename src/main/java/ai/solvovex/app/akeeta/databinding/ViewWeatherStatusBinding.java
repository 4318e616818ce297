/*
 * Gives typed access to the weather status layout through nine non-null views and four bindable
 * values: a click listener, a CarrierWeatherInfoModel, and two nullable Boolean flags for success
 * and loading. The views cover air quality, temperature, an icon, a progress bar, a failure row
 * and a location-fault row. The getters return the protected fields. The abstract setters are
 * where a subclass stores a value and schedules the affected views. All the static inflate and
 * bind overloads resolve to view_weather_status; those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewWeatherStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView airQuality;

  @NonNull
  public final TextView airQualityStatus;

  /**
   * This is a ConstraintLayout Group, so one reference stands for the set of views the group
   * references rather than a single view.
   */
  @NonNull
  public final Group llWeatherCurrent;

  @NonNull
  public final LinearLayout llWeatherFailed;

  @NonNull
  public final LinearLayout llWeatherLocationFault;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView temperatureStatus;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  @Bindable
  protected CarrierWeatherInfoModel mWeather;

  /**
   * Boxed Boolean, so null is a third state beside true and false, and any caller reading it must
   * handle null.
   */
  @Bindable
  protected Boolean mIsWeatherSuccess;

  @Bindable
  protected Boolean mIsWeatherLoading;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will watch. The
   * views are kept in final fields and never replaced.
   */
  protected ViewWeatherStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airQuality, TextView airQualityStatus, Group llWeatherCurrent,
      LinearLayout llWeatherFailed, LinearLayout llWeatherLocationFault, ProgressBar progress,
      TextView temperatureStatus, TextView temperatureUnit, AppCompatImageView weatherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airQuality = airQuality;
    this.airQualityStatus = airQualityStatus;
    this.llWeatherCurrent = llWeatherCurrent;
    this.llWeatherFailed = llWeatherFailed;
    this.llWeatherLocationFault = llWeatherLocationFault;
    this.progress = progress;
    this.temperatureStatus = temperatureStatus;
    this.temperatureUnit = temperatureUnit;
    this.weatherIcon = weatherIcon;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setWeather(@Nullable CarrierWeatherInfoModel weather);

  @Nullable
  public CarrierWeatherInfoModel getWeather() {
    return mWeather;
  }

  public abstract void setIsWeatherSuccess(@Nullable Boolean isWeatherSuccess);

  @Nullable
  public Boolean getIsWeatherSuccess() {
    return mIsWeatherSuccess;
  }

  public abstract void setIsWeatherLoading(@Nullable Boolean isWeatherLoading);

  @Nullable
  public Boolean getIsWeatherLoading() {
    return mIsWeatherLoading;
  }

  /**
   * Inflates with the default component; attachToParent decides whether the root is added to
   * parent or only takes its layout parameters.
   */
  @NonNull
  public static ViewWeatherStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWeatherStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewWeatherStatusBinding>inflateInternal(inflater, R.layout.view_weather_status, parent, attachToParent, component);
  }

  @NonNull
  public static ViewWeatherStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWeatherStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWeatherStatusBinding>inflateInternal(inflater, R.layout.view_weather_status, null, false, component);
  }

  /**
   * Binds an existing view hierarchy instead of inflating a new one; the cast assumes the view
   * came from view_weather_status.
   */
  public static ViewWeatherStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeatherStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewWeatherStatusBinding)bind(component, view, R.layout.view_weather_status);
  }
}
