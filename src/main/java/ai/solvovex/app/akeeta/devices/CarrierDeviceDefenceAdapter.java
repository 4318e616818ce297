/*
 * Recycler adapter for devices on the defence list; each row shows the device's name, room and
 * icon. Rows can be swiped to reveal a delete button only when the adapter was built for the
 * owner, and a delete tap hands that row's device id to the listener set by the host.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;

public class CarrierDeviceDefenceAdapter extends BaseQuickAdapter<ArgDefenceDevices,BaseViewHolder> {

    public interface OnDefenceDeviceDeleteListener {
        /**
         * 移除布防设备
         */
        void onDefenceDeviceDelete(String deviceId);
    }

    /**
     * Set at construction and applied to every row; it decides whether swiping and delete are
     * available.
     */
    private boolean isSelfOwner;

    private OnDefenceDeviceDeleteListener onDefenceDeviceDeleteListener;


    public CarrierDeviceDefenceAdapter(int layoutResId, boolean isSelfOwner) {
        super(layoutResId);
        this.isSelfOwner = isSelfOwner;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArgDefenceDevices defenceDevices) {

        holder.setText(R.id.tv_device_name, defenceDevices.getName())
                .setText(R.id.tv_device_room_name, defenceDevices.getRoom());

        Glide.with(getContext())
                .load(defenceDevices.getPicUrl())
                .fitCenter()
                .placeholder(R.mipmap.ic_home_device_icon_sample)
                .into((ImageView) holder.getView(R.id.iv_device_icon));

        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_menu);
        // For non-owners, swiping is turned off and the method returns before the delete button is
        // wired.
        swipeMenuLayout.setSwipeEnable(isSelfOwner);
        if (!isSelfOwner) {
            return;
        }

        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // with none set, a tap does nothing.
        holder.getView(R.id.btn_defence_delete).setOnClickListener(v -> {
            if (onDefenceDeviceDeleteListener != null) {
                onDefenceDeviceDeleteListener.onDefenceDeviceDelete(defenceDevices.getDeviceId());
            }
        });
    }

    public void setOnDefenceDeviceDeleteListener(OnDefenceDeviceDeleteListener listener) {
        onDefenceDeviceDeleteListener = listener;
    }
}
