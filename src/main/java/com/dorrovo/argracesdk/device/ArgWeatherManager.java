/*
 * Fetches weather in two ways. requsetWeatherNow calls an external weather-now service directly
 * with a city, an API key and a language chosen from the session settings. requestWeather asks the
 * user service for the conditions and air quality of a house. Both send the request on the RxJava
 * io scheduler and forward the parsed result or ArgHTTPError to an ArgHttpCallback.
 */
package com.dorrovo.argracesdk.device;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.UnwrappedObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ArgWeatherManager {

    /**
     * The weather "now" service is a setting: the Java system property argrace.weather.url, which
     * defaults to HeWeather's address; runs point it at the cloud stand-in on this machine.
     */
    public static final String WEATHER_URL_PROPERTY = "argrace.weather.url";

    /**
     * Fails fast with error code -1, and makes no request, when city or key is empty. A null
     * callback still lets the request run, but its outcome is dropped.
     */
    public void requsetWeatherNow(String city, String key, final ArgHttpCallback<ArgWeatherInfo> argHttpCallback) {

        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(key)) {
            if ( argHttpCallback != null) {
                argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(-1, "参数不全"));
            }
            return;
        }

        // Only the CN language setting yields "zh"; every other setting falls back to "en".
        String languageType = "en";
        if (TextUtils.equals(ArgSessionManager.sharedInstance().getSystemSettings().languageType.getValue(), ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN.getValue())) {
            languageType = "zh";
        }

        // The URL is read from the system property on each call, so a changed value applies to the
        // next request. Unlike the other calls, the result goes through UnwrappedObserver rather
        // than BaseObserver.
        ArgHTTPClient.userServiceClient().sServerInstance.getWeatherInfo(System.getProperty(WEATHER_URL_PROPERTY, "https://free-api.heweather.net/s6/weather/now"), city, languageType, key)
                .subscribeOn(Schedulers.io())
                .subscribe(new UnwrappedObserver<ArgWeatherInfo>() {
                    @Override
                    public void onSuccess(ArgWeatherInfo argWeatherInfo) {
                        if (argHttpCallback != null) {
                            argHttpCallback.argHttpSuccessCallback(argWeatherInfo);
                        }
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        if (argHttpCallback != null) {
                            argHttpCallback.argHttpFailureCallbak(error);
                        }
                    }
                });
    }

    /**
     * Sends the house id to the user service. Unlike requsetWeatherNow there is no null check, so
     * callback must be non-null or delivering the result throws NullPointerException.
     */
    public void requestWeather(String houseId, final ArgHttpCallback<WeatherInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        ArgHTTPClient.userServiceClient().sServerInstance.getWeatherCondition("/api/oem_app/weather/condition_and_aqi", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<WeatherInfo>() {
                    @Override
                    public void onSuccess(WeatherInfo weatherInfo) {
                        callback.argHttpSuccessCallback(weatherInfo);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        callback.argHttpFailureCallbak(error);
                    }
                });
    }
}
