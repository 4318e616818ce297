/*
 * Passes the three weather queries straight to a CarrierWeatherDataSource, with the same arguments
 * and listeners and no caching. A single shared instance is handed out by getInstance.
 */
package ai.solvovex.app.akeeta.main.ui.home.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeetabone.api.entity.WeatherStatusEntity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;

public class CarrierWeatherRepository extends BaseRepository {
    private static CarrierWeatherRepository mInstance;
    private CarrierWeatherDataSource dataSource;

    /**
     * The data source argument is used only when the first instance is created; later calls return
     * that same instance and ignore the argument they are given.
     */
    public static CarrierWeatherRepository getInstance(CarrierWeatherDataSource dataSource) {
        if (mInstance == null) {
            mInstance = new CarrierWeatherRepository(dataSource);
        }
        return mInstance;
    }

    private CarrierWeatherRepository(CarrierWeatherDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void queryWeatherDetail(double lat, double lon, OnRepositoryListener<ArgWeatherInfo.HeWeather6Bean> repositoryListener) {
        dataSource.queryWeatherDetail(lat, lon, repositoryListener);
    }

    public void queryWeather(String location, OnRepositoryListener<WeatherInfo> repositoryListener) {
        dataSource.queryWeather(location, repositoryListener);
    }

    public void queryWeather(double lat, double lon, OnRepositoryListener<WeatherStatusEntity> listener) {
        dataSource.queryWeather(lat, lon, listener);
    }
}
