/*
 * Runs weather queries. Each call builds a WeatherService from the client's normal Retrofit
 * instance, starts the request asynchronously and routes the result through an ApiCallback wrapper
 * to the caller's callback.
 */
package ai.solvovex.app.akeetabone.api;

import ai.solvovex.app.akeetabone.api.entity.GenericObjectResponse;
import ai.solvovex.app.akeetabone.api.entity.WeatherStatusEntity;
import ai.solvovex.app.akeetabone.api.service.WeatherService;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class ApiCommander {

    private RetrofitClient myRetrofitClient;

    public static ApiCommander newInstance() {
        return new ApiCommander(new RetrofitClient());
    }

    public ApiCommander(RetrofitClient retrofitClient) {
        myRetrofitClient = retrofitClient;
    }

    private WeatherService buildWeatherService(Retrofit retrofit) {
        return retrofit.create(WeatherService.class);
    }

    public void queryWeather(double lng, double lat, Callback<GenericObjectResponse<WeatherStatusEntity>> callback) {
        // Coordinate-only lookup: an empty city is sent, so the request carries city with no value
        // next to lng and lat.
        queryWeather("", lng, lat, callback);
    }

    public void queryWeather(String city, double lng, double lat, Callback<GenericObjectResponse<WeatherStatusEntity>> callback) {
        // A new service proxy is created on every query instead of being kept in a field.
        buildWeatherService(myRetrofitClient.ofNormal())
                .queryWeather(city, lng, lat)
                .enqueue(ApiCallback.ofCustomResponse(callback));
    }
}
