/*
 * Holds the virtual device list for CarrierDeviceVirtualActivity. The list is fetched from
 * CarrierVirtualRepository on a new thread and published through LiveData as a success
 * ResponseModel. Fetch errors are replaced by an empty list, so observers only ever receive
 * success.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierVirtualRepository;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarrierDeviceVirtualViewModel extends RxBaseViewModel {

    private CarrierVirtualRepository mVirtualRepository;
    /**
     * Each loadDevices call posts a new value here.
     */
    private MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> mDeviceList;

    public CarrierDeviceVirtualViewModel(Application application) {
        super(application);

        mDeviceList = new MutableLiveData<>();
        mVirtualRepository = new CarrierVirtualRepository(application);
    }

    public MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> getDeviceList() {
        return mDeviceList;
    }

    public void loadDevices() {
        // Any error becomes an empty list before subscribe, so the subscriber needs no error
        // callback. Each call adds another subscription through addDisposable.
        addDisposable(mVirtualRepository.fetchVirtualDeviceList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(e -> new ArrayList<>())
                .subscribe(list -> mDeviceList.postValue(ResponseModel.ofSuccess(list))));
    }
}
