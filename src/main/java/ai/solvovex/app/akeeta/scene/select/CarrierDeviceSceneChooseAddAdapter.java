/*
 * Binds scene-device entities to list rows, showing each device's name and a picture loaded
 * through Glide. Taps on a row's add icon go to a single optional listener. The selection activity
 * sets that listener and supplies the data through setNewInstance.
 */
package ai.solvovex.app.akeeta.scene.select;

import ai.solvovex.app.akeeta.R;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDeviceEntity;

public class CarrierDeviceSceneChooseAddAdapter extends BaseQuickAdapter<ArgSceneDeviceEntity, BaseViewHolder> {

    public interface OnDeviceAddClickedListener {
        void onDeviceAdd(ArgSceneDeviceEntity device);
    }

    private OnDeviceAddClickedListener onDeviceAddClickedListener;

    public CarrierDeviceSceneChooseAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArgSceneDeviceEntity device) {
        baseViewHolder.setText(R.id.tv_device_name, device.getName());
        // Glide shows the sample icon until the picture loads, and fitCenter scales the picture to
        // fit inside the view.
        Glide.with(getContext())
                .load(device.getPicUrl()).fitCenter()
                .placeholder(R.mipmap.ic_home_device_icon_sample)
                .into((ImageView) baseViewHolder.getView(R.id.iv_device_icon));

        // The listener is set again on every bind, so a recycled row always reports the device it
        // shows now. When no listener is set, taps do nothing.
        baseViewHolder.getView(R.id.iv_device_add).setOnClickListener(v -> {
            if (onDeviceAddClickedListener != null) {
                onDeviceAddClickedListener.onDeviceAdd(device);
            }
        });
    }

    public void setOnDeviceAddClickedListener(OnDeviceAddClickedListener listener) {
        this.onDeviceAddClickedListener = listener;
    }
}
