/*
 * Singleton repository for device operations. It covers renaming, moving a device to a room,
 * removal, product and template lookup, property reads and writes, firmware upgrade, binding,
 * gateway queries and home-id lookup. Every call is delegated to one shared
 * CarrierDeviceDataSource. Most methods pass the caller's listener straight through. The edit and
 * remove calls replace the data source's raw result with CarrierActionResultModel.ofSuccessful().
 * The property calls turn the callback into an Observable that emits once and then completes.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;

import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayDetail;
import com.dorrovo.argracesdk.device.entity.ArgGateWayInfoModel;
import com.dorrovo.argracesdk.device.entity.ArgTyHomeIdModel;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;
import com.dorrovo.argracesdk.product.entity.ArgProductInfo;

import io.reactivex.Observable;

import java.util.List;

public class CarrierDeviceRepository extends BaseRepository {

    /**
     * Set on the first getInstance call and reused afterwards, so all callers share one data
     * source.
     */
    private static CarrierDeviceRepository mInstance;

    private CarrierDeviceDataSource dataSource;

    /**
     * On the first call this builds the instance with a fresh CarrierDeviceDataSource, and later
     * calls return that same object.
     */
    public static CarrierDeviceRepository getInstance() {
        if (mInstance == null) {
            mInstance = new CarrierDeviceRepository(new CarrierDeviceDataSource());
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CarrierDeviceRepository(CarrierDeviceDataSource deviceDataSource) {
        dataSource = deviceDataSource;
    }

    public void editDeviceName(String deviceID, String deviceName,
                               OnRepositoryListener<CarrierActionResultModel> listener) {
        // The data source's own result object is discarded, and the caller only learns that the
        // rename succeeded. Failure reporting is left to InnerOnRepositoryListener, which receives
        // the caller's listener.
        dataSource.editDeviceName(deviceID, deviceName,
                new InnerOnRepositoryListener<Object>(listener) {
                    @Override
                    public void onSuccess(Object model) {
                        // The null check lets callers pass no listener when they don't need the
                        // outcome.
                        if (null != listener) {
                            listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                        }
                    }
                });
    }

    public void editDeviceRoom(String deviceID, String roomID,
                               OnRepositoryListener<CarrierActionResultModel> listener) {
        // Same pattern as editDeviceName: the raw result is replaced by a plain success model, and
        // failures go through InnerOnRepositoryListener.
        dataSource.editDeviceRoom(deviceID, roomID,
                new InnerOnRepositoryListener<Object>(listener) {
                    @Override
                    public void onSuccess(Object model) {
                        if (null != listener) {
                            listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                        }
                    }
                });
    }

    public void removeDevice(String deviceID,
                             OnRepositoryListener<CarrierActionResultModel> listener) {
        // Same success-only override as the edit calls, so callers receive
        // CarrierActionResultModel.ofSuccessful() rather than the data source's result.
        dataSource.removeDevice(deviceID,
                new InnerOnRepositoryListener<Object>(listener) {
                    @Override
                    public void onSuccess(Object model) {
                        if (null != listener) {
                            listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                        }
                    }
                });
    }

    public void fetchProductList(Application app,
                                 OnRepositoryListener<List<ArgProductInfo>> listener) {
        dataSource.fetchProductList(app, listener);
    }

    public void fetchDeviceTemplate(String productID, OnRepositoryListener<ArgChildProduct> listener){
        dataSource.fetchDeviceTemplate(productID, listener);
    }

    public Observable<Object> fetchDeviceProperties(String deviceId) {
        // Nothing is fetched until subscription, and each subscription issues a new request. On
        // success the model is emitted once and the stream completes.
        return Observable.create(emitter -> dataSource.fetchDeviceProperties(deviceId, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object model) {
                emitter.onNext(model);
                emitter.onComplete();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Only the message survives in the Exception; errorCode is not carried into it, so
                // subscribers cannot tell failures apart by code.
                emitter.onError(new Exception(errorMessage));
            }
        }));
    }

    public Observable<Object> modifyDeviceProperties(String deviceId, String properties) {
        // Same wrapping as fetchDeviceProperties; the properties string is handed to the data
        // source unchanged.
        return Observable.create(emitter -> dataSource.modifyDeviceProperties(deviceId, properties, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object model) {
                emitter.onNext(model);
                emitter.onComplete();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                emitter.onError(new Exception(errorMessage));
            }
        }));
    }

    /**
     * Returns its result directly instead of through a listener or Observable.
     */
    public ArgDevice queryDeviceById(String deviceID) {
        return dataSource.queryDeviceById(deviceID);
    }

    public void checkFirmwareUpdate(String deviceID,
                                    OnRepositoryListener<List<ArgDeviceVersion>> listener) {
        dataSource.checkFirmwareUpdate(deviceID, listener);
    }

    public void confirmDeviceUpgrade(String deviceID, String inStr,
                                     OnRepositoryListener<Object> listener) {
        dataSource.confirmDeviceUpgrade(deviceID, inStr, listener);
    }

    public void checkDeviceUpgradeProgress(String deviceID, String inStr,
                                           OnRepositoryListener<ArgDeviceUpgradeStatus> listener) {
        dataSource.checkDeviceUpgradeProgress(deviceID, inStr, listener);
    }

    public void bindDevice(ArgCreateDevice createDevice, OnRepositoryListener<ArgDevice> listener) {
        // Both callbacks forward the result or error unchanged and call listener without a null
        // check, so a listener must be supplied here.
        dataSource.bindDevice(createDevice, new InnerOnRepositoryListener<ArgDevice>(listener) {
            @Override
            public void onSuccess(ArgDevice result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    public void fetchDeviceNodeList(String gatewayId, OnRepositoryListener<ArgGateWayDetail> listener){
        dataSource.fetchDeviceNodeList(gatewayId, listener);
    }

    public void getGatewayIpInfo(String appKey, String gatewayId, OnRepositoryListener<ArgGateWayInfoModel> listener){
        dataSource.getGatewayIpInfo(appKey, gatewayId, listener);
    }

    public void getDeviceTyHomeId(String deviceId, OnRepositoryListener<ArgTyHomeIdModel> listener) {
        dataSource.queryDeviceTyHomeId(deviceId, listener);
    }

    /**
     * listener may be null when the caller does not wait for the result.
     */
    public void removeUserFromTyHome(String tyHomeId, OnRepositoryListener<Object> listener) {
        dataSource.removeUserFromTyHome(tyHomeId, listener);
    }
}
