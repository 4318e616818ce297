/*
 * Holds the weather query state for CarrierWeatherDetailActivity as LiveData. queryWeatherDetail
 * first posts a loading model, then asks the shared repository for the coordinates and posts a
 * success or failure model from its listener. postValue lets the listener run on any thread.
 */
package ai.solvovex.app.akeeta.weather;

import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherDataSource;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;

public class CarrierWeatherDetailViewModel extends BoneViewModel {

    /**
     * The activity observes this through bindWeatherInfo.
     */
    private MutableLiveData<ResponseModel<ArgWeatherInfo.HeWeather6Bean>> mWeatherModel = new MutableLiveData<>();
    private CarrierWeatherRepository mWeatherRepository;

    public CarrierWeatherDetailViewModel(Application application) {
        super(application);
        // getInstance is given a new data source on every construction.
        mWeatherRepository = CarrierWeatherRepository.getInstance(new CarrierWeatherDataSource());
    }

    public MutableLiveData<ResponseModel<ArgWeatherInfo.HeWeather6Bean>> bindWeatherInfo() {
        return mWeatherModel;
    }

    public void queryWeatherDetail(double lng, double lat) {
        // With postValue, if the result arrives before the main thread handles this post, the
        // loading value is replaced and observers only see the result.
        mWeatherModel.postValue(ResponseModel.<ArgWeatherInfo.HeWeather6Bean>ofLoading());
        mWeatherRepository.queryWeatherDetail(lng, lat, new OnRepositoryListener<ArgWeatherInfo.HeWeather6Bean>() {
            @Override
            public void onSuccess(ArgWeatherInfo.HeWeather6Bean data) {
                mWeatherModel.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mWeatherModel.postValue(ResponseModel.<ArgWeatherInfo.HeWeather6Bean>ofFailure(errorCode, errorMsg));
            }
        });
    }
}
