/*
 * Holds the room-management screen's state as three LiveData streams: the house's simple room
 * list, the result of deleting a room, and the result of sorting rooms. Each request first posts a
 * loading value, then calls the shared CarrierFamilyRepository with an action that wraps the
 * matching LiveData, so results reach observers through it. Delete and sort also pass a consumer
 * that resets the repository.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.LiveResponseRepositoryAction;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class CarrierRoomManageViewModal extends BoneViewModel {
    private MutableLiveData<ResponseModel<List<CarrierSimpleRoomModel>>> roomModels;
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> roomDeletedResultModel;
    private CarrierFamilyRepository familyRepository;

    private MutableLiveData<ResponseModel<CarrierActionResultModel>> roomSortedResultModel;

    public CarrierRoomManageViewModal( Application application ) {
        super( application );
        this.roomModels = new MutableLiveData<>();
        this.roomDeletedResultModel = new MutableLiveData<>();
        this.roomSortedResultModel = new MutableLiveData<>();
        this.familyRepository = CarrierFamilyRepository.getInstance();
    }

    public MutableLiveData<ResponseModel<List<CarrierSimpleRoomModel>>> getRoomModels() {
        return roomModels;
    }

    public MutableLiveData<ResponseModel< CarrierActionResultModel >> getRoomDeletedResultModel() {
        return roomDeletedResultModel;
    }

    public MutableLiveData<ResponseModel< CarrierActionResultModel >> getRoomSortedResultModel() {
        return roomSortedResultModel;
    }

    /**
     * Delete and sort hand this consumer to their action along with the LiveData; whenever the
     * action calls it with a result, reset() runs on the shared repository.
     */
    private Consumer< CarrierActionResultModel > newDefaultActionConsumer() {
        return new Consumer<CarrierActionResultModel>() {
            @Override
            public void accept( CarrierActionResultModel carrierActionResultModel ) {
                familyRepository.reset();
            }
        };
    }

    public void loadRooms( String houseID ) {
        // Loading is posted before the query so observers can show progress; because postValue
        // delivers on the main thread and keeps only the latest value, a result posted before that
        // delivery replaces the loading state.
        roomModels.postValue( ResponseModel.ofLoading() );
        familyRepository.querySimpleRooms( houseID, new LiveResponseRepositoryAction<>( roomModels ) );
    }

    public void deleteRoom( String roomID ) {
        roomDeletedResultModel.postValue( ResponseModel.ofLoading() );
        familyRepository.deleteRoom( roomID, new LiveResponseRepositoryAction<>( roomDeletedResultModel, newDefaultActionConsumer() ) );
    }

    public void sortRooms( String houseID, List< CarrierSimpleRoomModel > rooms ) {
        roomSortedResultModel.postValue( ResponseModel.ofLoading() );
        familyRepository.sortRoomsOfHouse( houseID, rooms, new LiveResponseRepositoryAction<>( roomSortedResultModel, newDefaultActionConsumer() ) );
    }
}
