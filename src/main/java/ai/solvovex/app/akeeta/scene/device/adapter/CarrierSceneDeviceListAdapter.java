/*
 * Builds one list row per ArgDevice, showing the device's image (loaded by Glide) and its name,
 * with a divider under every row except the last. Rows are recycled through a ViewHolder kept in
 * the view's tag, so getView rebinds a reused view on each call. refreshData swaps in a new list
 * and tells the attached list to redraw.
 */
package ai.solvovex.app.akeeta.scene.device.adapter;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrovo.argracesdk.device.entity.ArgDevice;

import java.util.ArrayList;
import java.util.List;

public class CarrierSceneDeviceListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Starts empty so getCount is 0 before refreshData is called.
     */
    private List<ArgDevice> list = new ArrayList<>();

    public CarrierSceneDeviceListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only newly inflated rows look up their child views; reused rows take the cached holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_device_list, null);
            holder.ivDeviceCover = (ImageView) convertView.findViewById(R.id.iv_device_cover);
            holder.tvDeviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArgDevice device = list.get(position);
        // An empty or null image string issues no load and leaves the ImageView as it is; the name
        // check works the same way.
        if (!TextUtils.isEmpty(device.getImage())) {
            Glide.with(mContext).load(device.getImage()).into(holder.ivDeviceCover);
        }
        if (!TextUtils.isEmpty(device.getName())) {
            holder.tvDeviceName.setText(device.getName());
        }
        // Hides the divider on the last row, for example position 2 of 3; the else branch is
        // needed because a recycled view may have had it hidden.
        if (list.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {

        ImageView ivDeviceCover;
        TextView tvDeviceName;
        View divider;

    }

    /**
     * Stores the given list itself, then asks the list view to redraw.
     */
    public void refreshData(List<ArgDevice> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
