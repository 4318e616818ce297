/*
 * Runs weather lookups through three paths, each reporting back through an OnRepositoryListener.
 * Two of them go through a lazily created ArgWeatherManager from the SDK: a detail query keyed by
 * a "lat,lon" string, and a query keyed by a location string. The third sends latitude and
 * longitude through ApiCommander's Retrofit call. Results reach the listener in the SDK or
 * Retrofit callbacks, not on return. Every callback checks the listener for null first, so a null
 * listener just drops the result.
 */
package ai.solvovex.app.akeeta.main.ui.home.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.api.ApiCommander;
import ai.solvovex.app.akeetabone.api.entity.GenericObjectResponse;
import ai.solvovex.app.akeetabone.api.entity.WeatherStatusEntity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;
import com.dorrovo.argracesdk.device.ArgWeatherManager;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarrierWeatherDataSource extends BaseDataSource {
    private ApiCommander myCommander;
    private ArgWeatherManager mWeatherManager;

    public CarrierWeatherDataSource() {
        myCommander = ApiCommander.newInstance();
    }

    /**
     * The manager is only built on the first SDK query, and later queries reuse the same instance.
     */
    private ArgWeatherManager getWeatherManager() {
        if (mWeatherManager == null) {
            mWeatherManager = new ArgWeatherManager();
        }
        return mWeatherManager;
    }

    public void queryWeatherDetail(double lat, double lon, OnRepositoryListener<ArgWeatherInfo.HeWeather6Bean> repositoryListener) {
        StringBuilder sb = new StringBuilder();
        // Builds the location key as latitude, comma, longitude; for example, 31.2 and 121.5
        // become "31.2,121.5".
        sb.append(lat).append(",").append(lon);
        LogUtils.d("queryWeather::" + sb.toString());
        try {
            getWeatherManager().requsetWeatherNow(sb.toString(), "YOUR_WEATHER_API_KEY", new InnerArgHttpCallback<ArgWeatherInfo>(null) {
                @Override
                public void argHttpSuccessCallback(ArgWeatherInfo argWeatherInfo) {
                    LogUtils.d("success: " + GsonUtils.toJson(argWeatherInfo));
                    if (repositoryListener != null) {
                        if (argWeatherInfo != null) {
                            List<ArgWeatherInfo.HeWeather6Bean> weatherList = argWeatherInfo.getHeWeather6();
                            // Only the first HeWeather6 entry is delivered. A null response, a
                            // null list or an empty list all end in onFailure(-1, "").
                            if (weatherList != null && weatherList.size() > 0) {
                                ArgWeatherInfo.HeWeather6Bean detail = weatherList.get(0);
                                repositoryListener.onSuccess(detail);
                                return;
                            }
                        }
                        repositoryListener.onFailure(-1, "");
                    }
                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                    LogUtils.d("error: " + GsonUtils.toJson(argHTTPError));
                    if (repositoryListener != null) {
                        // SDK errors are passed on with their own code and message.
                        repositoryListener.onFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg());
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        }
    }

    public void queryWeather(String location, OnRepositoryListener<WeatherInfo> repositoryListener) {
        // Only success is overridden here; failures are handled by InnerArgHttpCallback, which
        // receives this listener.
        getWeatherManager().requestWeather(location, new InnerArgHttpCallback<WeatherInfo>(repositoryListener) {
            @Override
            public void argHttpSuccessCallback(WeatherInfo weatherInfo) {
                if (repositoryListener != null) {
                    repositoryListener.onSuccess(weatherInfo);
                }
            }
        });
    }

    public void queryWeather(double lat, double lon, OnRepositoryListener<WeatherStatusEntity> listener) {
        myCommander.queryWeather(lat, lon, new Callback<GenericObjectResponse<WeatherStatusEntity>>() {
            @Override
            public void onResponse(Call<GenericObjectResponse<WeatherStatusEntity>> call, Response<GenericObjectResponse<WeatherStatusEntity>> response) {
                GenericObjectResponse<WeatherStatusEntity> content = null;
                // A non-2xx response leaves content null. As a result, a failed status, a missing
                // body and a body without an object all lead to onFailure, carrying the HTTP code
                // and message. For example, a 200 response whose object is null reports
                // onFailure(200, message).
                if (response.isSuccessful()) {
                    content = response.body();
                }
                WeatherStatusEntity result = content == null ? null : content.getObject();
                if (listener != null) {
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailure(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericObjectResponse<WeatherStatusEntity>> call, Throwable t) {
                if (listener != null) {
                    // Transport errors have no HTTP code, so they report -1 along with the
                    // throwable's message.
                    listener.onFailure(-1, t.getLocalizedMessage());
                }
            }
        });
    }
}
