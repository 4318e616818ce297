/*
 * Lists the rooms of one house and lets the user reorder them by dragging in edit mode, delete
 * them from a swipe menu, open a room's settings, or add a room. Each action goes through the view
 * model (loadRooms, sortRooms, deleteRoom), and the LiveData observers registered in
 * initObserveCallback update the adapter, the toolbar option, the add button and the empty view. A
 * successful delete or sort, or a RESULT_OK from a child page, sets dataChanged, which makes
 * leaving the screen return RESULT_OK. The add button is shown only when the house is the user's
 * own.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeeta.databinding.ActivityRoomManageBinding;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.List;

public class CarrierRoomManageActivity extends BoneImmersiveMvvmActivity<CarrierRoomManageViewModal, ActivityRoomManageBinding>
        implements View.OnClickListener {
    /**
     * Both request codes are handled alike in onActivityResult, which checks only the result code.
     */
    private final int REQUEST_CODE_ROOM_SETTINGS = 1000;
    private final int REQUEST_CODE_NEW_ROOM = 1001;

    CarrierRoomManageItemAdapter adapter;

    /**
     * Set by any successful delete or sort, or by a RESULT_OK from a child page, and never
     * cleared; exitAndBack uses it to decide whether to set RESULT_OK.
     */
    boolean dataChanged;
    /**
     * Holds the adapter position of the row whose delete request is pending, because the delete
     * result has no position of its own; starting a second delete before the first returns
     * overwrites it.
     */
    int curDeletedPosition;

    private String houseID;
    private boolean isSelfOwner;

    /**
     * Allows only vertical drags, only while the adapter is in edit mode, and no swiping; drags
     * start from the row's drag flag through helper.startDrag, because long-press dragging is
     * turned off.
     */
    private static class RoomItemDragCallback extends ItemTouchHelper.Callback {
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // not support
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            CarrierRoomManageItemAdapter adapter = (CarrierRoomManageItemAdapter) recyclerView.getAdapter();
            // Returning no flags blocks dragging whenever edit mode is off.
            if (!adapter.isEditMode()) return 0;
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            CarrierRoomManageItemAdapter adapter = (CarrierRoomManageItemAdapter) recyclerView.getAdapter();
            // Each call swaps only the two rows involved, so dragging a row across several others
            // becomes a chain of adjacent swaps in the adapter's list; the new order reaches the
            // server only when the user taps finish.
            int fromPosition = viewHolder.getAbsoluteAdapterPosition();
            int toPosition = target.getAbsoluteAdapterPosition();
            adapter.swapDataItemPosition(fromPosition, toPosition);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    }

    /**
     * Used when the caller has no house at hand: it takes the current house ID, or an empty
     * string, and the owner flag from the "HOME_CONFIG" preferences.
     */
    public static Intent buildStartIntent() {
        SPUtil spUtil = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG");
        String houseID = spUtil.getString("CURRENT_HOUSE_ID", "");
        return buildStartIntent(houseID, spUtil.getBoolean("IS_SELF_OWNER"));
    }

    public static Intent buildStartIntent(String houseID, boolean isSelfOwnerHouse) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierRoomManageActivity.class);
        intent.putExtra("houseID", houseID);
        intent.putExtra("isSelfOwner", isSelfOwnerHouse);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back while editing leaves edit mode and reloads the rooms, which throws away any
                // unsaved drag order instead of leaving the screen.
                if (adapter.isEditMode()) {
                    adapter.closeEditModeOnly();
                    refreshContentByEditMode();
                    refreshData();
                } else {
                    exitAndBack();
                }
            }
        });
        dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the option acts as finish and sends the adapter's current order to
                // sortRooms; edit mode is closed only in the sort observer once the server accepts
                // it. Outside edit mode the option turns edit mode on.
                if (adapter.isEditMode()) {
                    viewModel.sortRooms(houseID, adapter.getClonedDataList());
                } else {
                    adapter.toggleEditMode();
                    refreshContentByEditMode();
                }
            }
        });
        dataBinding.btnRoomManageAddRoom.setOnClickListener(this);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_horizontal_gray_line);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(dividerDrawable);

        RecyclerView rvRooms = dataBinding.rvRoomManageList;
        RoomItemDragCallback dragCallback = new RoomItemDragCallback();
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        helper.attachToRecyclerView(rvRooms);
        rvRooms.setItemAnimator(new DefaultItemAnimator());
        rvRooms.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvRooms.addItemDecoration(divider);
        adapter = new CarrierRoomManageItemAdapter();
        // Drags start only from this flag, since RoomItemDragCallback turns off long-press
        // dragging.
        adapter.setRoomDragFlagClickListener(helper::startDrag);
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CarrierSimpleRoomModel model = adapter.getDataItem(position);
                doOpenRoomSettingsPage(model);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        adapter.setRecyclerViewRef(rvRooms);
        adapter.setSwipeMenuClickListener(new CarrierRoomManageItemAdapter.OnSwipeMenuClickListener() {
            @Override
            public void onDeleteItem(int position) {
                // The position is stored before the request because the delete observer needs it
                // to remove the right row.
                curDeletedPosition = position;
                CarrierSimpleRoomModel model = adapter.getDataItem(position);
                doDeleteRoomItem(model);
            }
        });
        adapter.setSelfOwner(isSelfOwner);
        rvRooms.setAdapter(adapter);
        rvRooms.setOnClickListener(this);
        initObserveCallback();
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // houseID and isSelfOwner are read from the start intent's extras; when they give no house
        // ID it falls back to the preferences value.
        if (bundle != null) {
            houseID = bundle.getString("houseID");
            // With a null bundle isSelfOwner stays false, so the add button is hidden below.
            isSelfOwner = bundle.getBoolean("isSelfOwner");
        }
        if (TextUtils.isEmpty(houseID)) {
            houseID = SPUtil.newInstance(this, "HOME_CONFIG")
                    .getString("CURRENT_HOUSE_ID", "");
        }
        if (!isSelfOwner) {
            dataBinding.btnRoomManageAddRoom.setVisibility(View.GONE);
        }
        refreshData();
    }

    private void initObserveCallback() {
        // A successful load replaces the adapter's data before refreshTitleBarOption reads the
        // item count; a failure or an error shows the empty view.
        viewModel.getRoomModels().observe(this, response -> response.handle(new ResponseCallback<List<CarrierSimpleRoomModel>>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(List<CarrierSimpleRoomModel> data) {
                adapter.refreshDataSource(data);
                refreshTitleBarOption();
                hideLoading();
                if (data.isEmpty()) {
                    showNoDevice();
                } else {
                    dataBinding.llNoDataDefault.setVisibility(View.GONE);
                    dataBinding.llRoomManageListRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                showNoDevice();
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
                showNoDevice();
            }
        }));
        viewModel.getRoomDeletedResultModel().observe(this, response -> response.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                // The row is removed right away, and the list is then reloaded so it matches the
                // server.
                adapter.removeDataItem(curDeletedPosition);
                dataChanged = true;
                hideLoading();
                refreshTitleBarOption();
                refreshData();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                // A room that still has devices is reported with its own message instead of the
                // generic failure toast.
                if (errorCode == ArgHTTPError.ErrorType.ROOM_EXIST_DEVICE.getErrorCode()) {
                    ToastUtil.showToast(R.string.devices_under_room);
                } else {
                    ToastUtil.showToast(R.string.common_action_result_failure);
                }
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_failure);
            }
        }));
        viewModel.getRoomSortedResultModel().observe(this, response -> response.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                // A successful sort leaves edit mode and reloads the rooms in the server's order.
                dataChanged = true;
                adapter.closeEditModeOnly();
                refreshContentByEditMode();
                refreshData();
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_success);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                // After a rejected sort the list is reloaded, replacing the dragged order with the
                // order the server holds.
                refreshData();
                ToastUtil.showToast(R.string.common_action_result_failure);
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_failure);
            }
        }));
    }

    final void showNoDevice() {
        dataBinding.llNoDataDefault.setVisibility(View.VISIBLE);
        dataBinding.llRoomManageListRoot.setVisibility(View.GONE);
        dataBinding.ivHint.setImageResource(R.mipmap.ic_no_data_default);
        dataBinding.tvHint.setText(R.string.home_room_label_no_data);
    }

    final void refreshData() {
        viewModel.loadRooms(houseID);
    }

    /**
     * Shows the option whenever there are rooms. With no rooms it hides the option, and if edit
     * mode is on it also leaves edit mode and shows the add button to owners; for example,
     * deleting the last room while editing gives a count of 0, so edit mode closes and an owner
     * gets the add button back.
     */
    final void refreshTitleBarOption() {
        int dataCount = adapter.getItemCount();
        if (dataCount > 0) {
            dataBinding.tbToolbar.showOptionView();
        } else {
            if (!adapter.isEditMode()) {
                dataBinding.tbToolbar.hideOptionView();
            } else if (dataCount == 0) {
                adapter.closeEditMode();
                dataBinding.tbToolbar.hideOptionView();
                if (isSelfOwner) {
                    dataBinding.btnRoomManageAddRoom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The option reads "finish" in edit mode and "edit" otherwise; the add button shows only
     * outside edit mode and only to owners.
     */
    final void refreshContentByEditMode() {
        boolean isEditMode = adapter.isEditMode();
        int optionLabelRes = isEditMode ? R.string.common_action_finish : R.string.common_action_edit;
        dataBinding.tbToolbar.setOptionText(optionLabelRes);
        dataBinding.btnRoomManageAddRoom.setVisibility(!isEditMode && isSelfOwner ? View.VISIBLE : View.GONE);
    }

    private void exitAndBack() {
        // Without a change the result is left unset, so the caller gets its default result.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void doDeleteRoomItem(CarrierSimpleRoomModel room) {
        viewModel.deleteRoom(room.getRoomID());
    }

    private void doOpenRoomSettingsPage(CarrierSimpleRoomModel room) {
        Intent intent = CarrierRoomSettingsActivity.buildStartIntent(room.getRoomID(), room.getRoomName(), isSelfOwner);
        startActivityForResult(intent, REQUEST_CODE_ROOM_SETTINGS);
    }

    private void doGotoNewRoomPage() {
        Intent intent = CarrierNewRoomActivity.buildStartIntent(houseID);
        startActivityForResult(intent, REQUEST_CODE_NEW_ROOM);
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar's back button, this does not leave edit mode first; it exits at once.
        if (dataChanged) {
            exitAndBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either the room settings page or the new-room page marks a change and
        // reloads the list, whatever the request code.
        if (resultCode == RESULT_OK) {
            dataChanged = true;
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the add-room button is handled here; clicks from any other view registered with
        // this listener do nothing.
        if (id == R.id.btn_room_manage_add_room) {
            doGotoNewRoomPage();
        }
    }
}
