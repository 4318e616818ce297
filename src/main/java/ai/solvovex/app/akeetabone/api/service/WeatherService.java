/*
 * Retrofit declaration of the weather lookup: a GET to the weather path with city, longitude and
 * latitude as query parameters, returning a generic response wrapping one WeatherStatusEntity.
 */
package ai.solvovex.app.akeetabone.api.service;

import ai.solvovex.app.akeetabone.api.entity.GenericObjectResponse;
import ai.solvovex.app.akeetabone.api.entity.WeatherStatusEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {

    @GET("/api/oem_app/weather")
    Call<GenericObjectResponse<WeatherStatusEntity>> queryWeather(@Query("city") String city,
                                                    @Query("lng") double lng,
                                                    @Query("lat") double lat);
}
