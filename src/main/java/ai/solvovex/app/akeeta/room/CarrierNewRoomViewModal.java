/*
 * Backs the new-room screen. addRoom posts a loading state, then asks CarrierFamilyRepository to
 * create the room. It then posts either a CarrierSimpleRoomModel built from the returned
 * ArgRoomInfo or the failure's code and message, all to one LiveData. postValue lets the
 * repository callbacks run on any thread while observers receive values on the main thread; if two
 * posts land before that thread runs, only the later one is delivered.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;

/**
 * 添加房间对应的视图模型
 */
public class CarrierNewRoomViewModal extends BoneViewModel {

  private CarrierFamilyRepository familyRepository;
  private static final String TAG = CarrierNewRoomViewModal.class.getSimpleName();

  public CarrierNewRoomViewModal(Application application) {
    super(application);
    familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
  }

  /**
   * One result stream shared by every addRoom call; the activity observes it once, in
   * initObserveCallback.
   */
  private MutableLiveData<ResponseModel<CarrierSimpleRoomModel>> roomCreatedResultModel = new MutableLiveData<>();

  public MutableLiveData<ResponseModel<CarrierSimpleRoomModel>> getCreatedResultModel() {
    return roomCreatedResultModel;
  }

  public void addRoom(String houseID, String roomName) {
    roomCreatedResultModel.postValue(ResponseModel.ofLoading());

    familyRepository.addRoom(houseID, roomName, new OnRepositoryListener<ArgRoomInfo>() {
      @Override public void onSuccess(ArgRoomInfo argRoomInfo) {
        CarrierSimpleRoomModel room = new CarrierSimpleRoomModel();
        // A null ArgRoomInfo still posts success, with an empty room model, and the repository
        // cache is not reset.
        if (argRoomInfo != null) {
          room.setRoomID(argRoomInfo.getRoomId());
          room.setRoomName(argRoomInfo.getName());
          // 刷新缓存
          familyRepository.reset();
        }
        roomCreatedResultModel.postValue(ResponseModel.ofSuccess(room));
      }

      @Override public void onFailure(int errorCode, String errorMessage) {
        roomCreatedResultModel.postValue(ResponseModel.ofFailure(errorCode, errorMessage));
        Log.d(TAG, "onFailure errorCode=" + errorCode + ", errorMsg=" + errorMessage);
      }
    });
  }
}
