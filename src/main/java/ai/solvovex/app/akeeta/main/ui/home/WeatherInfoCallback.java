/*
 * Maps weather responses onto the weather model bound to the home layout. The success, loading and
 * permission flags let the layout show data, a spinner or one of two failure states.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

class WeatherInfoCallback extends ResponseCallback<CarrierWeatherInfoModel> {

    final CarrierHomeV1Fragment fragment;

    WeatherInfoCallback(CarrierHomeV1Fragment carrierHomeV1Fragment) {
        super();
        this.fragment = carrierHomeV1Fragment;
    }

    @Override
    public void onLoading() {
        // 清空天气，显示为菊花
        fragment.dataBinding.setWeather(CarrierWeatherInfoModel.ofLoading());
    }

    @Override
    public void onSuccess(CarrierWeatherInfoModel o) {
        // Server data is marked as successful and permitted before binding, whatever flags it
        // arrived with.
        o.setSuccess(true);
        o.setLoading(false);
        o.setHasPermission(true);
        fragment.dataBinding.setWeather(o);
    }

    @Override
    public void onFailure(int i, String s) {
        // 16038 --> failed to get location  权限不够的情况
        CarrierWeatherInfoModel model = CarrierWeatherInfoModel.ofFailure();

        // Only this code marks the permission as missing, so the layout can tell a location
        // failure apart from other failures; every other code, and onError, keep hasPermission
        // true.
        if ((i == ResponseModel.ERROR_CODE_NO_LOCATION)) {
            model.setHasPermission(false);
            model.setSuccess(false);
            model.setLoading(false);
        } else {
            model.setHasPermission(true);
            model.setLoading(false);
            model.setSuccess(false);
        }

        fragment.dataBinding.setWeather(model);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        CarrierWeatherInfoModel model = CarrierWeatherInfoModel.ofFailure();
        model.setHasPermission(true);
        model.setLoading(false);
        model.setSuccess(false);
        fragment.dataBinding.setWeather(model);
    }

}
