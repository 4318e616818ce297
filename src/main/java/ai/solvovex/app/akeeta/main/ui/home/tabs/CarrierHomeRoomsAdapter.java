/*
 * Renders the home room list, where the last adapter position is always a room-management button
 * and every other position is a room card. Each card shows the room name, a device-count label
 * chosen by count, and a nested horizontal RecyclerView of that room's device icons, bound with a
 * new CarrierHomeDeviceIconsAdapter each time.
 */
package ai.solvovex.app.akeeta.main.ui.home.tabs;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.view.SimpleItemDecoration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 房间列表
 */
public class CarrierHomeRoomsAdapter extends QuickAdapter<CarrierHomeRoomModel> {
    /**
     * 房间卡片
     */
    public static final int ITEM_TYPE_ROOM_CARD = 1;

    /**
     * 房间管理按钮
     */
    public static final int ITEM_TYPE_BUTTON_MANAGE = 2;

    /**
     * Static, so one animator instance is reused by every room card's icon list across all adapter
     * instances.
     */
    private static DefaultItemAnimator iconItemAnimator;

    private static SimpleItemDecoration iconItemDecoration;

    public CarrierHomeRoomsAdapter() { }

    public CarrierHomeRoomsAdapter(@Nullable List<CarrierHomeRoomModel> dataSource) {
        super(dataSource);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: the final row is the manage button whatever data it
        // holds.
        if (position == getItemCount() -1) {
            return ITEM_TYPE_BUTTON_MANAGE;
        }
        return ITEM_TYPE_ROOM_CARD;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, CarrierHomeRoomModel item, int position) {
        // The manage button's layout is static, so it gets no binding.
        if (getItemViewType(position) == ITEM_TYPE_BUTTON_MANAGE) {
            return;
        }
        holder.setText(R.id.tv_room_room_name, item.getRoomName());
        // Counts of 1 or less use the singular string and larger counts use the plural. For
        // example, 0 and 1 give the single label and 3 gives the multi label. The count is then
        // formatted into the chosen string.
        final int NO_DEVICE = 1;
        final int deviceCount = item.getDeviceCount();
        final int stringID = (deviceCount <= NO_DEVICE ? R.string.home_room_label_device_count_single : R.string.home_room_label_device_count_multi);
        holder.setText(R.id.tv_room_device_count, String.format(holder.getText(stringID), deviceCount));

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_home_room_icons);
        if (iconItemAnimator == null) {
            iconItemAnimator = new DefaultItemAnimator();
        }
        // A new icon adapter and layout manager are set on every bind, so a recycled card never
        // shows the previous room's icons.
        final CarrierHomeDeviceIconsAdapter iconAdapter = new CarrierHomeDeviceIconsAdapter(item.getDeviceIcons());
        recyclerView.setItemAnimator(iconItemAnimator);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(iconAdapter);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case ITEM_TYPE_BUTTON_MANAGE: return R.layout.view_home_room_item_btn_room_manage;
            default: return R.layout.view_home_room_item_room_card;
        }
    }
}
