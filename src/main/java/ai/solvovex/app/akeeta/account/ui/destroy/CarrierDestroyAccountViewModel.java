/*
 * Holds the two request results for the account removal screen as LiveData: the permission check
 * and the removal itself. Each is fed by the shared removal repository's listener callbacks. The
 * check posts a loading state before its request, while the removal posts only its outcome.
 * Logging out is delegated to a separate login data source with no listener.
 */
package ai.solvovex.app.akeeta.account.ui.destroy;

import ai.solvovex.app.akeeta.account.data.CarrierLoginDataSource;
import ai.solvovex.app.akeeta.account.data.CarrierRemoveAccountRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.network.ArgHTTPError;

public class CarrierDestroyAccountViewModel extends BoneViewModel {
    /**
     * postValue is used throughout, so results may be posted from any thread and still reach
     * observers on the main thread.
     */
    private MutableLiveData<ResponseModel<Object>> checkPermissionResult = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> destroyResult = new MutableLiveData<>();
    private CarrierRemoveAccountRepository repository;
    private CarrierLoginDataSource loginDataSource = new CarrierLoginDataSource();

    public CarrierDestroyAccountViewModel(@NonNull Application application) {
        super(application);
        this.repository = CarrierRemoveAccountRepository.getInstance();
    }

    /**
     * Package-private getters expose read-only LiveData to the activity in the same package, while
     * the mutable holders stay private here.
     */
    LiveData<ResponseModel<Object>> getCheckPermissionResult() {
        return checkPermissionResult;
    }

    LiveData<ResponseModel<Object>> getDestroyResult() {
        return destroyResult;
    }

    public void loginOut() {
        // No listener is passed, so this class never learns the logout outcome.
        this.loginDataSource.logout(null);
    }

    public void checkCanDestroy() {
        checkPermissionResult.postValue(ResponseModel.ofLoading());
        repository.checkPermission(new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                checkPermissionResult.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int error, String msg) {
                // Failures are posted both as a failure model and as an error that wraps the code
                // and message in ArgHTTPError. The activity's onError reads the error code from
                // that wrapper.
                checkPermissionResult.postValue(ResponseModel.ofFailure(error, msg));
                checkPermissionResult.postValue(ResponseModel.ofError(new ArgHTTPError(error, msg)));
            }
        });
    }

    public void destroyAccount() {
        repository.destroyAccount(new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                destroyResult.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int error, String msg) {
                destroyResult.postValue(ResponseModel.ofError(new ArgHTTPError(error, msg)));
            }
        });
    }
}
