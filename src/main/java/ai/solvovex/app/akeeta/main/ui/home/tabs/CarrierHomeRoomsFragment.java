/*
 * Rooms tab of the home screen. It shows CarrierHomeRoomsAdapter in a vertical list, toggles an
 * empty-state flag from the observed room list, and opens the room detail or room management
 * screen on taps. The last row and the add-room button both lead to management. Taps are blocked
 * with the improve-family-info dialog until the parent home fragment reports the new house as
 * initialised.
 */
package ai.solvovex.app.akeeta.main.ui.home.tabs;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentHomeRoomsBinding;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeViewModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.room.CarrierRoomDetailActivity;
import ai.solvovex.app.akeeta.room.CarrierRoomManageActivity;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;
import ai.solvovex.app.akeetabone.view.SimpleItemDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 家居首页-房间栏
 */

public class CarrierHomeRoomsFragment extends BoneMvvmFragment<CarrierHomeViewModel, FragmentHomeRoomsBinding> {

    /**
     * Request codes for the room detail and room management screens.
     */
    private static final int REQUEST_CODE_ROOM_DETAIL = 0x10;
    private static final int REQUEST_CODE_ROOM_MANAGE = 0x11;
    private RecyclerView recyclerView;
    private CarrierHomeRoomsAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_rooms;
    }

    @Override
    protected void init(Bundle bundle) { }

    @Override
    protected void setupListener() {
        final View view = getView();
        recyclerView = view.findViewById(R.id.rv_home_rooms);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Vertical gap of 10dp between rows.
        recyclerView.addItemDecoration(SimpleItemDecoration.newVerticalInstance(ViewSizeUtil.dp2px(view.getContext(), 10)));
        adapter = new CarrierHomeRoomsAdapter();
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CarrierHomeV1Fragment parentFragment = (CarrierHomeV1Fragment) getParentFragment();
                if (parentFragment != null) {
                    // Same gate as the devices tab: an uninitialised house shows the dialog
                    // instead of navigating.
                    if (!parentFragment.getInitNewHouseSuccess()) {
                        parentFragment.showImproveFamilyInfoDialog();
                        return;
                    }
                    // This mirrors the adapter's rule that the last position is the manage button,
                    // so that row has no room to open.
                    if (position == adapter.getItemCount()-1) {
                        doOpenRoomManagePage();
                    } else {
                        doOpenRoomDetailPage(adapter.getDataItem(position));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) { }
        });
        recyclerView.setAdapter(adapter);

        // The add-room button leads to the management screen, not to a separate add page.
        dataBinding.btnAddRoom.setOnClickListener(v -> {
            doOpenRoomManagePage();
        });

        //房间列表为空时显示占位图
        viewModel.getRooms().observe(this, list -> {
            // A null or empty list sets the empty flag on the binding. The list is still handed to
            // the adapter.
            dataBinding.setDataIsEmpty(list == null || list.isEmpty());
            adapter.refreshDataSource(list);
        });
    }

    private void doOpenRoomDetailPage(CarrierHomeRoomModel item) {
        // When nested, the parent fragment starts the activity, so the result with
        // REQUEST_CODE_ROOM_DETAIL is delivered to the parent rather than to this tab.
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(
                    CarrierRoomDetailActivity.buildStartIntent(
                            item.getRoomID(),
                            item.getRoomName()),
                    REQUEST_CODE_ROOM_DETAIL);
        } else {
            Intent intent = CarrierRoomDetailActivity.buildStartIntent(
                    item.getRoomID(),
                    item.getRoomName()
            );
            startActivityForResult(intent, REQUEST_CODE_ROOM_DETAIL);
        }
    }

    /**
     * Follows the same routing as the detail page: the parent fragment receives the
     * REQUEST_CODE_ROOM_MANAGE result when one exists.
     */
    private void doOpenRoomManagePage() {
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(CarrierRoomManageActivity.buildStartIntent(), REQUEST_CODE_ROOM_MANAGE);
        } else {
            startActivityForResult(CarrierRoomManageActivity.buildStartIntent(), REQUEST_CODE_ROOM_MANAGE);
        }
    }
}
