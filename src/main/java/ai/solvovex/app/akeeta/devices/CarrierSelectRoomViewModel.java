/*
 * Loads the rooms of the current house from CarrierFamilyRepository and publishes them as a
 * ResponseModel in LiveData that observers reach through bindRoomList. Each successful load ends
 * with one extra room that has no fields set, so a house with three rooms arrives as four entries.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class CarrierSelectRoomViewModel extends RxBaseViewModel {
  private static final String TAG = CarrierSelectRoomViewModel.class.getSimpleName();
  private MutableLiveData<ResponseModel<List<CarrierHomeRoomModel>>> mRoomList = new MutableLiveData<>();
  private CarrierFamilyRepository mFamilyRepository;
  public CarrierSelectRoomViewModel(@NonNull Application application) {
    super(application);
    // Takes the repository from getInstance and hands it the application before any query runs.
    mFamilyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    mFamilyRepository.setApplication(application);
  }

  public MutableLiveData<ResponseModel<List<CarrierHomeRoomModel>>> bindRoomList() {
    return mRoomList;
  }

  public void loadRooms() {
    mFamilyRepository.queryRooms(mFamilyRepository.getHouseId(), new OnRepositoryListener<List<CarrierHomeRoomModel>>() {
      @Override
      public void onSuccess(List<CarrierHomeRoomModel> data) {
        // A null result becomes an empty list, so the appended room still gives a single entry.
        if (data == null) {
          data = new ArrayList<>();
        }
        data.add(getEmptyRoom());
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        mRoomList.postValue(ResponseModel.ofSuccess(data));
      }

      @Override
      public void onFailure(int resultCode, String msg) {
        // The failure is logged, then forwarded with its code and message unchanged.
        Log.d(TAG, "loadRooms onFailure: errorCode=" + resultCode + ", errorMsg=" + msg);
        mRoomList.postValue(ResponseModel.ofFailure(resultCode, msg));
      }
    });
  }

  private CarrierHomeRoomModel getEmptyRoom() {
    return new CarrierHomeRoomModel();
  }
}
