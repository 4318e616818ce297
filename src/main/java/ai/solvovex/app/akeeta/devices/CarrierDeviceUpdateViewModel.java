/*
 * Polls one device's firmware upgrade status and publishes each reply to a LiveData that the
 * update screen observes. loopForProgress queries the repository every second, and setTimer posts
 * a fail status after ten minutes and then stops both. Each request takes a sequence number. Only
 * successful replies no older than the newest accepted one update lastUpdateStatus and
 * lastProgress and reach observers, so out-of-order replies cannot move the display backwards.
 * Both subscriptions are also handed to addDisposable.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeeta.utils.NumberUtils;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CarrierDeviceUpdateViewModel extends RxBaseViewModel {
    private MutableLiveData<ResponseModel<ArgDeviceUpgradeStatus>> mCheckUpdateStatusResult = new MutableLiveData<>();

    private CarrierDeviceRepository mDeviceRepository = CarrierDeviceRepository.getInstance();
    private String lastUpdateStatus;
    private int lastProgress;
    /**
     * Held separately so disposeDisposable can stop polling and the timeout on demand.
     */
    private Disposable loopDisposable = null;
    private Disposable timerDisposable = null;
    /**
     * Incremented once per request from the polling thread. lastAcceptedSeq is read and written
     * only under this instance's lock.
     */
    private final AtomicInteger requestSeq = new AtomicInteger();
    private int lastAcceptedSeq = 0;

    public CarrierDeviceUpdateViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ResponseModel<ArgDeviceUpgradeStatus>> bindCheckUpdateStatusResult() {
        return mCheckUpdateStatusResult;
    }

    public String getLastUpdateStatus() {
        return lastUpdateStatus;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    public void setLastUpdateStatus(String lastUpdateStatus) {
        this.lastUpdateStatus = lastUpdateStatus;
    }

    public void loopForProgress(String deviceId, String firmwareType) {
        // The first tick comes one second after the call. Ticks do not wait for earlier replies,
        // so requests can overlap, which is why replies carry sequence numbers.
        loopDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
            .subscribe((v) -> checkFirmwareUpdateStatus(deviceId, firmwareType));
        addDisposable(loopDisposable);
    }

    public void setTimer() {
        // The ten minutes count from this call. The posted status carries only the fail task
        // status.
        timerDisposable = Observable.timer(10, TimeUnit.MINUTES).subscribe(aLong -> {
            ArgDeviceUpgradeStatus status = new ArgDeviceUpgradeStatus();
            status.setTaskStatus(CarrierDeviceUpdateActivity.UPDATE_STATUS_FAIL);
            mCheckUpdateStatusResult.postValue(ResponseModel.ofSuccess(status));
            // Stops further polls after the timeout so no later tick requests a new status.
            disposeDisposable();
        });
        addDisposable(timerDisposable);
    }

    public void disposeDisposable() {
        // Null and disposed checks let this run twice, from the timeout and again from the result
        // view, without side effects.
        if (loopDisposable != null && !loopDisposable.isDisposed()) {
            loopDisposable.dispose();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void confirmDeviceUpgrade(String deviceId, String firmwareType) {
        // No listener is passed, so the outcome is seen only through later polls changing the task
        // status.
        mDeviceRepository.confirmDeviceUpgrade(deviceId, firmwareType, null);
    }

    public void checkFirmwareUpdateStatus(String deviceId, String firmwareType) {
        final int seq = requestSeq.incrementAndGet();
        mDeviceRepository.checkDeviceUpgradeProgress(deviceId, firmwareType, new OnRepositoryListener<ArgDeviceUpgradeStatus>() {
            @Override
            public void onSuccess(ArgDeviceUpgradeStatus arg) {
                synchronized (CarrierDeviceUpdateViewModel.this) {
                    // Example: requests 5 and 6 are sent and 6 replies first, so lastAcceptedSeq
                    // becomes 6. When 5 replies later, 5 < 6 and it is dropped.
                    if (seq < lastAcceptedSeq) {
                        return;
                    }
                    lastAcceptedSeq = seq;
                    lastUpdateStatus = arg.getTaskStatus();
                    lastProgress = NumberUtils.parseInt(arg.getOtaStep());
                    // Posting inside the lock keeps the order of accepted replies matching their
                    // sequence.
                    mCheckUpdateStatusResult.postValue(ResponseModel.ofSuccess(arg));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failures skip the sequence check and are posted regardless of age.
                mCheckUpdateStatusResult.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }
}
