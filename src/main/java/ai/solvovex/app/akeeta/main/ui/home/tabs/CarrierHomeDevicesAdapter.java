/*
 * Renders the home device grid from CarrierHomeDeviceModel items. getItemViewType sorts each item
 * into one of five row kinds, getLayoutId maps that kind to a layout, and convert fills in only
 * the device-card kinds and the no-device placeholder. Taps on a card's switch and on the
 * placeholder's add button go to one OnSwitchClickListener that the hosting fragment sets;
 * whole-row taps go through the inherited item click listener.
 */
package ai.solvovex.app.akeeta.main.ui.home.tabs;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 设备卡片列表
 */
public class CarrierHomeDevicesAdapter extends QuickAdapter<CarrierHomeDeviceModel> {
    /**
     * 虚拟设备
     */
    public static final int ITEM_TYPE_VIRTUAL_EXPERIENCE = 1;

    /**
     * 添加设备
     */
    public static final int ITEM_TYPE_ADD_DEVICE = 2;

    /**
     * 普通设备
     */
    public static final int ITEM_TYPE_DEVICE_CARD = 3;

    /**
     * 开关类设备
     */
    public static final int ITEM_TYPE_DEVICE_CARD_WITH_SWITCH = 4;

    /**
     * 无设备占位
     */
    public static final int ITEM_TYPE_NO_DEVICE = 5;

    /**
     * May stay null; each callback checks it before use, so rows can be bound before any listener
     * is set.
     */
    private OnSwitchClickListener onSwitchClickListener;

    public CarrierHomeDevicesAdapter() { }

    public CarrierHomeDevicesAdapter(@Nullable List<CarrierHomeDeviceModel> dataSource) {
        super(dataSource);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        onSwitchClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order: virtual, then add-device, then empty. An item whose
        // flags match more than one kind takes the first match. A null item falls back to a plain
        // device card.
        final CarrierHomeDeviceModel data = getDataItem(position);
        if (data == null) {
            return ITEM_TYPE_DEVICE_CARD;
        }
        if (data.isVirtual()) {
            return ITEM_TYPE_VIRTUAL_EXPERIENCE;
        }
        if (data.isAddDevice()) {
            return ITEM_TYPE_ADD_DEVICE;
        }
        if (data.isEmptyDevice()) {
            return ITEM_TYPE_NO_DEVICE;
        }
        // A real device gets the switch layout only when its model enables switch control.
        // Otherwise it gets the plain card.
        return data.isSwitchControlEnabled() ? ITEM_TYPE_DEVICE_CARD_WITH_SWITCH : ITEM_TYPE_DEVICE_CARD;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, CarrierHomeDeviceModel item, final int position) {
        // The type is computed again from the item rather than read from the holder, so it always
        // matches the layout that getLayoutId picked for this position.
        final int viewType = getItemViewType(position);
        // Virtual and add-device rows are fixed layouts and bind nothing here.
        if (viewType == ITEM_TYPE_DEVICE_CARD || viewType == ITEM_TYPE_DEVICE_CARD_WITH_SWITCH) {
            holder.setText(R.id.tv_device_device_name, item.getDeviceName())
                .setText(R.id.tv_device_room_name, item.getRoomName())
                .setImageSource(R.id.iv_device_icon, R.mipmap.ic_home_device_icon_sample, item.getIconUrl());
            // Both status views are set every time, because a recycled card may still show the
            // opposite state from its last item.
            if (item.isOnline()) {
                holder.showView(R.id.tv_device_online_status);
                holder.hideView(R.id.tv_device_offline_status);
            } else {
                holder.showView(R.id.tv_device_offline_status);
                holder.hideView(R.id.tv_device_online_status);
            }
            // The on and off icons both call onSwitchClick with the same position. The listener
            // decides the new state from the model, not from which icon was tapped.
            if (viewType == ITEM_TYPE_DEVICE_CARD_WITH_SWITCH) {
                // The position is captured when the row is bound, so the callback reports that
                // bind-time index.
                holder.setViewOnClickListener(R.id.iv_device_switch_status_on, v -> {
                    if (onSwitchClickListener != null) {
                        onSwitchClickListener.onSwitchClick(position);
                    }
                }).setViewOnClickListener(R.id.iv_device_switch_status_off, v -> {
                    if (onSwitchClickListener != null) {
                        onSwitchClickListener.onSwitchClick(position);
                    }
                });
                // Only the icon for the current property state is visible. For example,
                // isPropertySwitchOn() true shows the on icon and hides the off icon.
                if (item.isPropertySwitchOn()) {
                    holder.showView(R.id.iv_device_switch_status_on);
                    holder.hideView(R.id.iv_device_switch_status_off);
                } else {
                    holder.showView(R.id.iv_device_switch_status_off);
                    holder.hideView(R.id.iv_device_switch_status_on);
                }
            }
        } else if (viewType == ITEM_TYPE_NO_DEVICE) {
            // On the placeholder row, the add button is routed to onAddDevice on the same listener
            // that handles switch taps.
            holder.setViewOnClickListener(R.id.tv_add_device, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSwitchClickListener != null) {
                        onSwitchClickListener.onAddDevice();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // ITEM_TYPE_DEVICE_CARD_WITH_SWITCH has no case of its own and reaches the switch layout
        // through default, as does any unknown type.
        switch (viewType) {
            case ITEM_TYPE_VIRTUAL_EXPERIENCE: return R.layout.view_home_device_item_virtual_experience;
            case ITEM_TYPE_ADD_DEVICE: return R.layout.view_home_device_item_add_device;
            case ITEM_TYPE_DEVICE_CARD: return R.layout.view_home_device_item_device_card;
            case ITEM_TYPE_NO_DEVICE: return R.layout.view_home_no_devices;
            default: return R.layout.view_home_device_item_device_card_with_switch;
        }
    }

    /**
     * Implemented by the host. onSwitchClick receives the adapter position of the tapped card, and
     * onAddDevice is raised from the empty-state button.
     */
    public interface OnSwitchClickListener {
        void onSwitchClick(int position);
        void onAddDevice();
    }
}
