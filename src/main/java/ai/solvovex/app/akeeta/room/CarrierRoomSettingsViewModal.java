/*
 * Holds the room settings screen's three request states as LiveData and starts the repository
 * calls that fill them. Each public action first posts a loading ResponseModel, then hands its
 * LiveData to a LiveResponseRepositoryAction, through which the repository reports the outcome.
 * The two device-room edits also attach a consumer that calls reset on the family repository.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.LiveResponseRepositoryAction;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class CarrierRoomSettingsViewModal extends BoneViewModel {

    private MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> deviceModels = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> roomClearedResultModel = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> roomEditedResultModel = new MutableLiveData<>();
    private CarrierFamilyRepository familyRepository;
    private CarrierDeviceRepository deviceRepository;

    public CarrierRoomSettingsViewModal(Application application) {
        super(application);
        // Both repositories come from getInstance, so this view model shares their state with
        // every other user of the same singletons.
        this.familyRepository = CarrierFamilyRepository.getInstance();
        this.deviceRepository = CarrierDeviceRepository.getInstance();
    }

    public MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> getDeviceModels() {
        return deviceModels;
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getRoomClearedResultModel() {
        return roomClearedResultModel;
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getRoomEditedResultModel() {
        return roomEditedResultModel;
    }

    /**
     * A new consumer is built for each edit and handed to LiveResponseRepositoryAction with the
     * LiveData; its only work is resetting the family repository.
     */
    private Consumer<CarrierActionResultModel> newDefaultActionConsumer() {
        return new Consumer<CarrierActionResultModel>() {
            @Override
            public void accept(CarrierActionResultModel carrierActionResultModel) {
                CarrierRoomSettingsViewModal.this.familyRepository.reset();
            }
        };
    }

    public void loadDevices(String houseId) {
        // postValue, unlike setValue, may be called off the main thread, and observers see the
        // loading state on a later main-thread pass.
        this.deviceModels.postValue(ResponseModel.ofLoading());
        this.familyRepository.queryDevices(houseId, new LiveResponseRepositoryAction<>(
                this.deviceModels
        ));
    }

    public void editDeviceRoom(String deviceId, String roomId) {
        this.roomEditedResultModel.postValue(ResponseModel.ofLoading());
        this.deviceRepository.editDeviceRoom(deviceId, roomId, new LiveResponseRepositoryAction<>(
                this.roomEditedResultModel,
                newDefaultActionConsumer()
        ));
    }

    /**
     * Clearing reuses editDeviceRoom with the fixed room id "99" but reports into its own
     * LiveData, so the screen can tell a clear result apart from an edit result.
     */
    public void clearDeviceRoom(String deviceId) {
        this.roomClearedResultModel.postValue(ResponseModel.ofLoading());
        this.deviceRepository.editDeviceRoom(deviceId, "99", new LiveResponseRepositoryAction<>(
                this.roomClearedResultModel,
                newDefaultActionConsumer()
        ));
    }

}
