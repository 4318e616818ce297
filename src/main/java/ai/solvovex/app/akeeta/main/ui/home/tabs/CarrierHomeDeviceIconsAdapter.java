/*
 * Binds a list of icon strings to a horizontal strip. Each row uses one fixed layout, and its
 * string is passed to the holder's root image through setImageSourceToRoot.
 */
package ai.solvovex.app.akeeta.main.ui.home.tabs;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 设备图标
 */
public class CarrierHomeDeviceIconsAdapter extends QuickAdapter<String> {

    public CarrierHomeDeviceIconsAdapter(@Nullable List<String> dataSource) {
        super(dataSource);
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.view_home_room_item_device_icon;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, String item, int position) {
        holder.setImageSourceToRoot(item);
    }
}
