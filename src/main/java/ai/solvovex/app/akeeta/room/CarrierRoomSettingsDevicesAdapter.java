/*
 * Binds device rows for the room settings screen in one of two modes fixed at construction: plus
 * mode shows device and room names with a plus icon, while the other mode shows only the device
 * name with a minus icon. convert saves each row's position as the icon's tag and sends icon
 * clicks to this adapter. onClick reads that tag back and passes the position to the listener set
 * through setFlagIconClickListener.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.utils.ConversionUtil;

import android.view.View;

import java.util.List;

public class CarrierRoomSettingsDevicesAdapter extends QuickAdapter<CarrierHomeDeviceModel> implements View.OnClickListener {

    /**
     * This flag never changes after construction, and it picks both the row layout in getLayoutId
     * and which flag icon convert wires.
     */
    private boolean isPlusType;
    private OnFlagIconClickListener flagIconClickListener;

    public CarrierRoomSettingsDevicesAdapter(boolean isPlusType) {
        this(isPlusType, null);
    }

    public CarrierRoomSettingsDevicesAdapter(List<CarrierHomeDeviceModel> data) {
        this(false, data);
    }

    public CarrierRoomSettingsDevicesAdapter(boolean isPlusType, List<CarrierHomeDeviceModel> data) {
        super(data);
        this.isPlusType = isPlusType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return isPlusType ? R.layout.view_room_settings_item_available_device : R.layout.view_room_settings_item_added_device;
    }

    @Override
    public void convert(QuickViewHolder holder, CarrierHomeDeviceModel data, int position) {
        if (isPlusType) {
            holder.setViewOnClickListener(R.id.iv_flag_plus, this).setTag(R.id.iv_flag_plus, position)
                    .setText(R.id.tv_device_name, data.getDeviceName())
                    .setText(R.id.tv_room_name, data.getRoomName())
            ;
        } else {
            holder.setViewOnClickListener(R.id.iv_flag_minus, this).setTag(R.id.iv_flag_minus, position)
                    .setText(R.id.tv_device_name, data.getDeviceName())
            ;
        }
    }

    public void setFlagIconClickListener(OnFlagIconClickListener listener) {
        this.flagIconClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null == this.flagIconClickListener) return;

        // The tag is the position saved in convert when the row was bound, so a missing or
        // non-convertible tag gives -1 and the click is dropped.
        int position = ConversionUtil.objectToInt(v.getTag(), -1);
        if (position >= 0) {
            this.flagIconClickListener.onClick(position);
        }
    }

    public interface OnFlagIconClickListener {
        void onClick(int position);
    }
}
