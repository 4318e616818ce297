/*
 * Shows which of the current house's devices are in one room and which are not, and lets the user
 * move devices in or out and rename the room. Devices load in init and are split by room ID into
 * the added and available adapters. Tapping a device's flag records its position and sends a clear
 * or edit request through the view model; the matching observer then moves that model between the
 * adapters by the recorded position and marks the data changed. On leaving, a changed screen
 * returns RESULT_OK with the shown room name, and renaming runs through a separate page whose
 * result updates that name.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.CarrierCommonRenameActivity;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityRoomSettingsBinding;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarrierRoomSettingsActivity extends BoneImmersiveMvvmActivity<CarrierRoomSettingsViewModal, ActivityRoomSettingsBinding> implements View.OnClickListener{
    /**
     * Request code for the rename page; onActivityResult reacts only to results that carry it.
     */
    private final int REQUEST_CODE_DEFAULT = 1000;

    private String houseID;
    CarrierRoomSettingsDevicesAdapter addedAdapter; // 已经添加的设备
    CarrierRoomSettingsDevicesAdapter availableAdapter; // 可以添加的设备
    /**
     * The extra keys written here must match those read in init; the room ID key comes from
     * getExtraKeyOfRoomID so both sides use the same string.
     */
    public static Intent buildStartIntent( String roomID, String roomName, boolean isSelfOwner ) {
        Intent intent = new Intent( MainApplication.getAppContext(), CarrierRoomSettingsActivity.class );
        intent.putExtra( getExtraKeyOfRoomID(), roomID );
        intent.putExtra( "roomName", roomName );
        intent.putExtra( "isSelfOwner", isSelfOwner );

        return intent;
    }

    public static String getExtraKeyOfRoomID() {
        return "roomID";
    }

    /**
     * Compared, case-insensitively, with each device's room ID as text when the list is split, and
     * sent as the target room when a device is moved in.
     */
    String roomID;
    private String roomName;
    /**
     * Set by every successful clear, move or rename; decides whether leaving returns RESULT_OK
     * with the room name.
     */
    boolean dataChanged;
    int curCheckedAddedPosition; // 存储 added-list 当前被点击的 flag


    private boolean isSelfOwner;
    int curCheckedAvailablePosition; // 存储 available-list当前被点击的 flag

    @Override protected int getContentViewId() {
        return R.layout.activity_room_settings;
    }

    @Override protected void setupListener() {
        setupToolbar( dataBinding.tbToolbar, false, v -> exitAndBack() );

        Drawable divider = ContextCompat.getDrawable( this, R.drawable.divider_horizontal_gray_line );

        // Both lists share one divider drawable but each gets its own decoration.
        DividerItemDecoration spaceDividerItem = new DividerItemDecoration( this, DividerItemDecoration.VERTICAL );
        spaceDividerItem.setDrawable( divider );

        RecyclerView addedRecyclerView = dataBinding.rvRoomSettingsAddedDevices;
        RecyclerView availableRecyclerView = dataBinding.rvRoomSettingsAvailableDevices;

        addedRecyclerView.setItemAnimator( new DefaultItemAnimator() );
        addedRecyclerView.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
        addedRecyclerView.addItemDecoration( spaceDividerItem );

        addedAdapter = new CarrierRoomSettingsDevicesAdapter( false );
        addedAdapter.setFlagIconClickListener( position -> {
            // The position is stored before the request because the cleared-result observer reads
            // it to know which row to move once the server confirms.
            curCheckedAddedPosition = position;
            CarrierHomeDeviceModel model = addedAdapter.getDataItem( position );
            viewModel.clearDeviceRoom( model.getDeviceHolderID() );

        } );
        addedRecyclerView.setAdapter( addedAdapter );

        DividerItemDecoration availableDividerItem = new DividerItemDecoration( this, DividerItemDecoration.VERTICAL );
        availableDividerItem.setDrawable( divider );

        availableRecyclerView.setItemAnimator( new DefaultItemAnimator() );
        availableRecyclerView.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
        availableRecyclerView.addItemDecoration( availableDividerItem );

        availableAdapter = new CarrierRoomSettingsDevicesAdapter( true );
        availableAdapter.setFlagIconClickListener( position -> {
            // Stored for the edited-result observer, which moves the row at this position into the
            // added list on success.
            curCheckedAvailablePosition = position;
            CarrierHomeDeviceModel model = availableAdapter.getDataItem( position );
            doChangeRoomOfDevice( model );
        } );
        availableRecyclerView.setAdapter( availableAdapter );

        dataBinding.clRoomNameRoot.setOnClickListener( this );

        // The observers use this activity as their lifecycle owner, so they stop receiving updates
        // once it is destroyed.
        initObserveCallback();
    }

    @Override protected void init( Bundle bundle ) {
        setImmersiveStatusBar( true, getResColor( android.R.color.white ) );
        // Room and house IDs are read only when the start intent has extras; without them none
        // are loaded here, and roomID stays null.
        if( bundle != null ) {
            // The house comes from stored preferences rather than from the intent.
            SPUtil spUtil = SPUtil.newInstance( this, "HOME_CONFIG" );
            houseID = spUtil.getString( "CURRENT_HOUSE_ID", "" );

            roomID = bundle.getString( getExtraKeyOfRoomID(), "" );
            roomName = bundle.getString( "roomName", "" );
            isSelfOwner = bundle.getBoolean( "isSelfOwner" );

            dataBinding.tvRoomName.setText( roomName );

            // Non-owners cannot rename: the name row is disabled and its arrow hidden.
            if( !isSelfOwner ) {
                dataBinding.clRoomNameRoot.setEnabled( false );
                dataBinding.ivRoomNameRightArrow.setVisibility( View.GONE );
            }
        }
        // The device list loads on every start, whether or not extras were present.
        refreshData();
    }

    private void initObserveCallback() {
        //initial loading the data in the room
        viewModel.getDeviceModels().observe(this, listResponseModel -> listResponseModel.handle(new ResponseCallback<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> data) {
                // Only a non-empty result replaces the lists; a null or empty one leaves both
                // adapters as they were, while the empty-state check below still runs.
                if ((data != null ? data.size() : 0) > 0) {
                    List<CarrierHomeDeviceModel> cur = new ArrayList<>();
                    List<CarrierHomeDeviceModel> exist = new ArrayList<>();
                    for(int i = 0; i < data.size(); i++) {
                        CarrierHomeDeviceModel model = data.get( i );
                        // The model's room ID is numeric, so it is compared as text: a device in
                        // room 12 becomes "12" and joins the added list when roomID is "12", and
                        // every other device, unassigned ones included, goes to the available
                        // list.
                        if (roomID.equalsIgnoreCase(String.valueOf(model.getRoomID()))) {
                            cur.add(model);
                        } else {
                            exist.add(model);
                        }
                    }

                    addedAdapter.refreshDataSource( cur );
                    availableAdapter.refreshDataSource( exist );
                }
                refreshAvailableList();
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        }));

        viewModel.getRoomClearedResultModel().observe(this, actionResultModel -> actionResultModel.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                //Refresh after being cleared
                CarrierHomeDeviceModel model = addedAdapter.getDataItem(curCheckedAddedPosition);
                model.clearRoomData();
                addedAdapter.removeDataItem(curCheckedAddedPosition);
                availableAdapter.addDataItem( model );
                dataChanged = true;

                hideLoading();
                // The available list may have been empty before this move, so the empty-state view
                // is checked again.
                refreshAvailableList();

                ToastUtil.showToast( R.string.common_action_result_success );
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.showToast( R.string.common_action_result_failure );
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast( R.string.common_action_result_failure );
            }
        }));

        viewModel.getRoomEditedResultModel().observe(this, actionResultModel -> actionResultModel.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                //After modifying successfully refresh list
                CarrierHomeDeviceModel model = availableAdapter.getDataItem( curCheckedAvailablePosition );
                availableAdapter.removeDataItem( curCheckedAvailablePosition );
                addedAdapter.addDataItem( model );

                refreshAvailableList();
                dataChanged = true;
                hideLoading();
                ToastUtil.showToast( R.string.common_action_result_success );
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.showToast( R.string.common_action_result_failure );
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast( R.string.common_action_result_failure );
            }
        }));
    }

    private void refreshData() {
        viewModel.loadDevices( houseID );
    }

    /**
     * Shows the empty-state text in place of the available section when that adapter holds no
     * items.
     */
    final void refreshAvailableList() {
        if( availableAdapter.getItemCount() == 0 ) {
            dataBinding.llAvailableDevicesRoot.setVisibility( View.GONE );
            dataBinding.tvRoomSettingsNoDevice.setVisibility( View.VISIBLE );
        } else {
            dataBinding.llAvailableDevicesRoot.setVisibility( View.VISIBLE );
            dataBinding.tvRoomSettingsNoDevice.setVisibility( View.GONE );
        }
    }

    /**
     * A result is set only when something changed, and it carries the name now shown, which
     * includes any rename; otherwise the caller receives the default cancelled result.
     */
    private void exitAndBack() {
        if( dataChanged ) {
            Intent intent = new Intent();
            intent.putExtra( CarrierCommonRenameActivity.getExtraKeyRoomName(), dataBinding.tvRoomName.getText().toString() );
            setResult( RESULT_OK, intent );
        }

        finish();
    }

    private void doOpenRenamePage() {
        // The rename page answers through onActivityResult with REQUEST_CODE_DEFAULT.
        startActivityForResult( CarrierCommonRenameActivity.buildStartIntentOfRoomName( roomID, roomName ), REQUEST_CODE_DEFAULT);
    }


    private void doChangeRoomOfDevice( CarrierHomeDeviceModel model ) {
        if( model.getRoomID() <= 0 ) {
            //If not assigned to a room, directly modify it
            viewModel.editDeviceRoom(model.getDeviceHolderID(), roomID);
        } else {
            //If a room has been assigned, edit the room after popping up a confirmation dialog
            CommonDialog<CarrierHomeDeviceModel> deleteDeviceDialog = new CommonDialog<>( model, CommonDialog.DIALOG_COMMON, this, deviceModel -> {
                // The dialog passes its model back to the confirm callback, so it is cast back
                // before the holder ID is read; only this callback sends the move request.
                viewModel.editDeviceRoom( ((CarrierHomeDeviceModel) deviceModel).getDeviceHolderID(), roomID );
            } );

            deleteDeviceDialog.setOnInitListener( () -> {
                deleteDeviceDialog.setTitleTextAppearance( R.style.CommonDialogTitleBoldTextAppearance )
                        .setConfirmButtonText( R.string.common_action_confirm )
                        .setCancelButtonText( R.string.common_action_cancel );
                // The title names the room the device is in now, so the user sees which room it is
                // leaving.
                deleteDeviceDialog.setTitle( String.format( getString( R.string.room_settings_label_confirm_move_device ), model.getRoomName() ) );
            } );

            deleteDeviceDialog.showNow( getSupportFragmentManager(), "dialogChangeRoom" );
        }
    }

    @Override public void onBackPressed() {
        // With changes pending, back goes through exitAndBack so the result is set before
        // finishing; otherwise the default back handling runs.
        if( dataChanged ){
            exitAndBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        if( resultCode != RESULT_OK ) {
            return;
        }

        if( requestCode == REQUEST_CODE_DEFAULT ) {
            // A successful rename marks the data changed even if no name came back; the label and
            // roomName update only for a non-empty name.
            dataChanged = true;
            if( data != null ) {
                String newRoomName = data.getStringExtra( CarrierCommonRenameActivity.getExtraKeyRoomName() );
                if( !TextUtils.isEmpty( newRoomName ) ) {
                    roomName = newRoomName;
                    dataBinding.tvRoomName.setText( newRoomName );
                }
            }
        }
    }

    @Override public void onClick( View v ) {
        // Only the room name row is wired to this listener, and that row is disabled for
        // non-owners.
        if( v.getId() == R.id.cl_room_name_root ) {
            doOpenRenamePage();
        }
    }
}
