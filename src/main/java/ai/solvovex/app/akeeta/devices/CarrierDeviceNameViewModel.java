/*
 * Backs the screen where a newly added device is named. registerDevice builds a creation request
 * from the device id, name, room and the current house id. It registers through the gateway call
 * or the ordinary call, chosen by the protocol type stored earlier by setProductInfo, and posts
 * the result to the register LiveData. modifyName renames an existing device through the device
 * repository and posts loading, then success or failure, to the modify LiveData. RetryWithTime is
 * a retryWhen handler that retries two specific SourceError codes every two seconds, but only
 * within thirty seconds of its construction.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeeta.mvvm.SourceError;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CarrierDeviceNameViewModel extends RxBaseViewModel {
    private static final String TAG = "DeviceNameViewModel";

    private String mProductName;
    private String mProtocolType;
    /**
     * One registration helper per view model, shared by every registerDevice call.
     */
    private ArgDeviceRegistration mDeviceRegistration = new ArgDeviceRegistration();
    /**
     * Both LiveData fields are written only with postValue, because the SDK and repository
     * callbacks may arrive off the main thread.
     */
    private MutableLiveData<ResponseModel<Boolean>> mDeviceRegister = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Boolean>> mDeviceModify = new MutableLiveData<>();

    private CarrierDeviceRepository mDeviceRepository = CarrierDeviceRepository.getInstance();
    private CarrierFamilyRepository mFamilyRepository = CarrierFamilyRepository.getInstance();

    public CarrierDeviceNameViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ResponseModel<Boolean>> bindDeviceRegister() {
        return mDeviceRegister;
    }

    public MutableLiveData<ResponseModel<Boolean>> bindDeviceModify() {
        return mDeviceModify;
    }

    /**
     * Observers of bindDeviceRegister see only the final success or failure, because no loading
     * value is posted here.
     */
    public void registerDevice(String deviceId, String productId, String name, String roomId) {
        final ArgCreateDevice argCreateDevice = new ArgCreateDevice();

        argCreateDevice.setDeviceId(deviceId);
        argCreateDevice.setNodeType("0");
        argCreateDevice.setName(name);
        argCreateDevice.setRoomId(roomId);
        // The house id is read from the family repository at call time, so the device goes into
        // whichever house is current at that moment.
        argCreateDevice.setHouseId(mFamilyRepository.getHouseId());

        BaseDataSource.InnerArgHttpCallback<Object> argHttpCallback = new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object o) {
                // The success payload is ignored, so any successful reply maps to true.
                mDeviceRegister.postValue(ResponseModel.ofSuccess(true));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                // A failure carries the SDK's own error code and message through unchanged.
                mDeviceRegister.postValue(ResponseModel.ofFailure(error.getErrorCode(),error.getErrorMsg()));
            }
        };

        // The match is case-insensitive and on a substring. For example, "Hub_GATEWAY" lowercases
        // to "hub_gateway" and takes the gateway call, while null or "wifi" takes reigsterDevice.
        if (mProtocolType  != null && mProtocolType .toLowerCase().contains("gateway")) {
            mDeviceRegistration.registerGateWayDevice(argCreateDevice, argHttpCallback);
        } else {
            mDeviceRegistration.reigsterDevice(argCreateDevice, argHttpCallback);
        }
    }

    public void modifyName(String deviceId, String name) {
        // Loading is posted before the request so the UI can show progress. Because postValue
        // coalesces, a very fast reply may mean observers see only the final value.
        mDeviceModify.postValue(ResponseModel.ofLoading());
        mDeviceRepository.editDeviceName(deviceId, name, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel arg) {
                mDeviceModify.postValue(ResponseModel.ofSuccess(true));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mDeviceModify.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * Call this before registerDevice. Until it runs, mProtocolType is null and registration
     * always takes the non-gateway path.
     */
    public void setProductInfo(String protocolType, String productName) {
        this.mProtocolType = protocolType;
        this.mProductName = productName;
    }

    /**
     * Meant for retryWhen. Each upstream error is emitted into throwableObservable. A value
     * emitted back resubscribes the source, and an error emitted back ends the stream with that
     * error.
     */
    public static class RetryWithTime implements Function<Observable<Throwable>, ObservableSource<Object>> {
        private long mCurTimes = 0;
        /**
         * Retry window of 30 seconds, in milliseconds.
         */
        private final long mLoopTimes = 30*1000L;

        public RetryWithTime() {
            // The window starts when the object is built, not when it is subscribed. A fresh
            // instance is needed per request, or later requests inherit an already expired
            // deadline.
            mCurTimes = System.currentTimeMillis();
        }

        @Override
        public ObservableSource<Object> apply(Observable<Throwable> throwableObservable) throws Exception {
            return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    // Only SourceError can be retried. Any other throwable is passed straight on
                    // as a terminal error.
                    if ((throwable instanceof SourceError)) {
                        int errCode = ((SourceError) throwable).getCode();
                        long curTimes = System.currentTimeMillis();
                        // Example: built at t=0, error 1205 at t=12000 gives 12000 < 30000, so it
                        // waits and retries. The same error at t=31000 fails the check and is
                        // rethrown. Any other code is never retried.
                        if ((curTimes - mCurTimes < mLoopTimes) && (errCode== 1205 || errCode == 2303)) {
                            LogUtils.eTag(TAG, "errCode = " + errCode, "errMsg = " + ((SourceError)throwable).getMessage(),  "重新请求。。。"+(curTimes - mCurTimes));
                            // The timer emits once after two seconds, and that emission is what
                            // triggers the resubscription.
                            return Observable.timer(2000, TimeUnit.MILLISECONDS);
                        }
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
