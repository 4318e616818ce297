/*
 * Loads data for the QR-scan screen through two singleton repositories and exposes each result as
 * LiveData wrapped in a ResponseModel. fetchDeviceTemplate publishes a loading state, then the
 * success or failure of a template lookup by device key. fetchGatewayList queries a house's
 * devices and publishes only those whose node type is "1". Results are sent with postValue, so
 * repository callbacks may run on any thread and observers still receive them on the main thread.
 */
package ai.solvovex.app.akeeta.scan;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.product.entity.ArgChildProduct;

import java.util.ArrayList;
import java.util.List;

public class CarrierScanQrViewModel extends BoneViewModel {
    private CarrierFamilyRepository familyRepository;
    /**
     * Carries the loading, success or failure state of the most recent template lookup; observers
     * read it through getProductLiveData.
     */
    private MutableLiveData<ResponseModel<ArgChildProduct>> productLiveData;
    private MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> gatewayList;
    private CarrierDeviceRepository deviceRepository;

    public CarrierScanQrViewModel(Application application) {
        super(application);

        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());

        productLiveData = new MutableLiveData<>();
        gatewayList = new MutableLiveData<>();

        deviceRepository = CarrierDeviceRepository.getInstance();
    }

    public LiveData<ResponseModel<ArgChildProduct>> getProductLiveData() {
        return productLiveData;
    }

    public LiveData<ResponseModel<List<CarrierHomeDeviceModel>>> getGatewayList() {
        return gatewayList;
    }

    public void fetchDeviceTemplate(String devicePk) {
        // Loading is posted before the request so observers can show progress. Because postValue
        // dispatches only the latest pending value, a result posted before the main thread runs
        // replaces it, and the loading state may never be seen.
        productLiveData.postValue(ResponseModel.<ArgChildProduct>ofLoading());
        deviceRepository.fetchDeviceTemplate(devicePk, new OnRepositoryListener<ArgChildProduct>() {
            @Override
            public void onSuccess(ArgChildProduct product) {
                productLiveData.postValue(ResponseModel.ofSuccess(product));
            }

            @Override
            public void onFailure(int errCode, String msg) {
                productLiveData.postValue(ResponseModel.<ArgChildProduct>ofFailure(errCode, msg));
            }
        });
    }

    public void fetchGatewayList(String houseId) {
        familyRepository.queryDevices(houseId, new OnRepositoryListener<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> carriereHomeDeviceModels) {
                // A new list is built, so the repository's list is left untouched. Entries with a
                // null node type never equal "1" and are dropped. If nothing matches, an empty
                // list is still posted as success.
                List<CarrierHomeDeviceModel> devices = new ArrayList<>();

                for (CarrierHomeDeviceModel carrierHomeDeviceModel : carriereHomeDeviceModels) {
                    if (TextUtils.equals(carrierHomeDeviceModel.getNodeType(), "1")) {
                        devices.add(carrierHomeDeviceModel);
                    }
                }

                gatewayList.postValue(ResponseModel.ofSuccess(devices));
            }

            @Override
            public void onFailure(int errCode, String msg) {
                gatewayList.postValue(ResponseModel.<List<CarrierHomeDeviceModel>>ofFailure(errCode, msg));
            }
        });
    }
}
