package ai.solvovex.app.akeeta.main.ui.home.data;

import ai.solvovex.app.akeetabone.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;

/**
 * The weather card's state: loading, location permission and success are observed by the weather
 * bindings, so changing them re-binds the card; condition, temperature and icon code are read when
 * the card is filled.
 */
public class CarrierWeatherInfoModel extends BaseObservable {
    /**
     * Only loading, hasPermission and success notify the bindings. Condition, temperature and icon
     * are shown only when one of those changes.
     */
    private boolean loading;
    private boolean hasPermission;
    private boolean success;
    private String condition;
    private String temperature;
    private String weatherIcon;

    /**
     * A query under way: permission counts as granted so neither fallback panel shows.
     */
    public static CarrierWeatherInfoModel ofLoading() {
        CarrierWeatherInfoModel model = new CarrierWeatherInfoModel();
        model.loading = true;
        model.hasPermission = true;
        return model;
    }

    /**
     * A finished query that failed; callers clear hasPermission when the location was the cause.
     */
    public static CarrierWeatherInfoModel ofFailure() {
        // Both loading and success stay false.
        CarrierWeatherInfoModel model = new CarrierWeatherInfoModel();
        model.hasPermission = true;
        return model;
    }

    public static CarrierWeatherInfoModel ofSuccess() {
        CarrierWeatherInfoModel model = new CarrierWeatherInfoModel();
        model.hasPermission = true;
        // The values shown still come from copyValuesFrom.
        model.success = true;
        return model;
    }

    /**
     * Takes the current condition, temperature and icon code of a HeWeather "now" result.
     */
    public void copyValuesFrom(ArgWeatherInfo.HeWeather6Bean weather) {
        // A null result or a missing now block leaves the previous values in place.
        ArgWeatherInfo.HeWeather6Bean.NowBean now = weather != null ? weather.getNow() : null;
        if (now != null) {
            condition = now.getCond_txt();
            temperature = now.getTmp();
            weatherIcon = now.getCond_code();
        }
    }

    /**
     * Takes the condition, temperature and icon code of the house's weather.
     */
    public void copyValuesFrom(WeatherInfo weather) {
        // Null leaves the previous values in place.
        if (weather != null) {
            condition = weather.getCondition();
            temperature = weather.getTemperature();
            weatherIcon = weather.getIcon();
        }
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Notifies so the bindings re-read the value and update the card.
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        notifyPropertyChanged(BR.hasPermission);
    }

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    public String getCondition() {
        return condition;
    }

    /**
     * Sends no change notice, so call it before a bound setter for the card to show the new value.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }
}
