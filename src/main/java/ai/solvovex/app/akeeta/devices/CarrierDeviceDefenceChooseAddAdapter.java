/*
 * Recycler adapter for devices that can still be added to the defence list; each row shows the
 * device's name and a Glide-loaded icon with a placeholder. Tapping a row's add icon passes that
 * row's device object to the listener set by the host screen.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;

/**
 * 可以被添加到布防名单的设备列表
 */
public class CarrierDeviceDefenceChooseAddAdapter extends BaseQuickAdapter<ArgDefenceDevices,BaseViewHolder> {

    /**
     * Optional, and read on each tap; a tap with no listener set is ignored.
     */
    private OnDeviceAddClickedListener onDeviceAddClickedListener;

    public interface OnDeviceAddClickedListener {
        void onDeviceAdd(ArgDefenceDevices defenceDevices);
    }

    public CarrierDeviceDefenceChooseAddAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, ArgDefenceDevices defenceDevices) {

        holder.setText(R.id.tv_device_name, defenceDevices.getName());
        Glide.with(getContext())
                .load(defenceDevices.getPicUrl())
                .fitCenter()
                .placeholder(R.mipmap.ic_home_device_icon_sample)
                .into((ImageView) holder.getView(R.id.iv_device_icon));

        // A new click listener is set on each bind, so a recycled row reports the device it
        // currently shows.
        holder.getView(R.id.iv_device_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeviceAddClickedListener != null) {
                    onDeviceAddClickedListener.onDeviceAdd(defenceDevices);
                }
            }
        });
    }

    public void setOnDeviceAddClickedListener(OnDeviceAddClickedListener listener) {
        onDeviceAddClickedListener = listener;
    }
}
