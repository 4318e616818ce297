/*
 * Lets the user move a device to another room, using a view model shared with the host activity
 * for the room list, the save click and the save-enabled flag. init reads the current room id and
 * placeholder id, sets up the list and asks the view model to load rooms. The result comes back
 * through bindRooms, where rooms without an id are dropped and the rest are shown. A tap records
 * the choice on the adapter and enables save only when it differs from the current room. A save
 * click then sends the room at the recorded position to the view model.
 */
package ai.solvovex.app.akeeta.devices.fragment;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceModifyRoomBinding;
import ai.solvovex.app.akeeta.devices.CarrierDeviceModifyViewModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.recycleview.SimpleDividerItemDecoration;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarrierDeviceModifyRoomFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentDeviceModifyRoomBinding> {

    SelectRoomAdapter mAdapter;
    CarrierDeviceModifyViewModel mRootViewModel;

    private String mRoomId;
    private String placeHolderId;

    @Override
    protected void init(Bundle bundle) {
        if (bundle != null) {
            mRoomId = bundle.getString("roomId");
            placeHolderId = bundle.getString("placeHolderId");
        }
        mRootViewModel = new ViewModelProvider(getActivity()).get(CarrierDeviceModifyViewModel.class);

        mAdapter = new SelectRoomAdapter();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dataBinding.roomList.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        dataBinding.roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.roomList.setAdapter(mAdapter);
        // Seeding the selected id makes the current room show as checked once the rows load,
        // before any tap; mSelectPosition stays at its default of 0 until a tap.
        mAdapter.mSelectRoomId = mRoomId;
        mRootViewModel.queryRooms();
    }

    @Override
    protected void setupListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarrierHomeRoomModel room = mAdapter.getItem(position);
            mAdapter.mSelectRoomId = room.getRoomID();
            mAdapter.mSelectPosition = position;
            // A full refresh is used because both the previously checked row and the new one must
            // redraw their icon.
            mAdapter.notifyDataSetChanged();
            // With current room "A", tapping "A" again posts false and tapping "B" posts true.
            mRootViewModel.bindSaveEnableState().postValue(!TextUtils.equals(room.getRoomID(), mRoomId));
        });

        mRootViewModel.bindSaveBtnOnClick().observe(this, integer -> {
            // Uses the position from the last tap; with no tap yet it is 0, the first row.
            CarrierHomeRoomModel room = mAdapter.getItem(mAdapter.mSelectPosition);
            mRootViewModel.changeToRoom(placeHolderId, room.getRoomID(), room.getRoomName());
        });

        mRootViewModel.bindRooms().observe(this,
                listOnModel -> listOnModel.handle(new DefaultOnModelCallback<List<CarrierHomeRoomModel>>() {
                    @Override
                    public void onSuccess(List<CarrierHomeRoomModel> data) {
                        // Rooms whose id is null or empty are left out, and setNewInstance
                        // replaces the whole list rather than appending.
                        List<CarrierHomeRoomModel> roomModelList = new ArrayList<>();
                        for (CarrierHomeRoomModel model : data) {
                            if (!TextUtils.isEmpty(model.getRoomID())) {
                                roomModelList.add(model);
                            }
                        }
                        mAdapter.setNewInstance(roomModelList);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // The error code is mapped to a message, with R.string.execute_fail passed
                        // as the fallback text.
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getContext(), errCode, R.string.execute_fail));
                    }
                }));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_device_modify_room;
    }


    /**
     * Selection is held as both an id, which drives the checked icon, and a position, which the
     * save click reads; the enclosing fragment sets both directly.
     */
    public static class SelectRoomAdapter extends BaseQuickAdapter<CarrierHomeRoomModel, BaseViewHolder> {

        private int mSelectPosition;
        private String mSelectRoomId ;

        public SelectRoomAdapter() {
            super(R.layout.layout_modify_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarrierHomeRoomModel item) {
            helper.setText(android.R.id.title, item.getRoomName());
            // TextUtils.equals treats two nulls as equal and a single null as unequal, so a null
            // selected id never matches a room with an id.
            helper.setImageResource(android.R.id.icon,TextUtils.equals(mSelectRoomId, item.getRoomID()) ? R.drawable.ic_radio_checked_circle : R.mipmap.ic_check_normal );
        }
    }
}
