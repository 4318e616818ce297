/*
 * Runs member removal for the member page: removeMember posts a loading state, asks the repository
 * to delete the member, and posts success or failure to removedResultModel, which the page
 * observes. The repository is obtained once in the constructor with a new remote data source.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

/** 家庭成员viewModal */
public class CarrierFamilyMemberViewModal extends BoneViewModel {
    private static final String TAG = CarrierFamilyMemberViewModal.class.getSimpleName();

    private MutableLiveData<ResponseModel<CarrierActionResultModel>> removedResultModel = new MutableLiveData<>();

    private CarrierFamilyRepository familyRepository;

    public CarrierFamilyMemberViewModal(Application application) {
        super(application);
        // 初始化远程数据源
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    /**
     * Desc: 删除成员
     *
     * @param houseId            房屋id
     * @param shareMemberAccount 成员账号
     */
    public void removeMember(String houseId, String shareMemberAccount) {
        // postValue can be called from any thread and delivers on the main thread; values posted
        // before delivery are merged so only the latest reaches observers, meaning a quick result
        // can replace the loading state before it is shown.
        removedResultModel.postValue(ResponseModel.ofLoading());
        familyRepository.deleteShareMember(houseId, shareMemberAccount, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel data) {
                removedResultModel.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code and message are passed through unchanged; the observing page
                // shows only a generic failure toast.
                removedResultModel.postValue(ResponseModel.ofFailure(code, msg));
                Log.d(TAG, "leaveHouse onFailure errorCode=" + code + ", errorMsg=" + msg);
            }

        });
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getRemovedResultModel() {
        return removedResultModel;
    }
}
