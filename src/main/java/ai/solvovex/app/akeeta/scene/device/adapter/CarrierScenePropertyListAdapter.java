/*
 * Shows one list row per child property with its label, or "--" when the label is empty. Views are
 * reused through a ViewHolder in the view's tag, and the last row has no divider.
 */
package ai.solvovex.app.akeeta.scene.device.adapter;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrovo.argracesdk.scene.entity.ArgDeviceChildProperty;

import java.util.List;

public class CarrierScenePropertyListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until refreshData runs; getCount treats null as zero rows.
     */
    private List<ArgDeviceChildProperty> mList;

    public CarrierScenePropertyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ArgDeviceChildProperty getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no view to reuse; its holder finds the
            // child views once.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_property, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArgDeviceChildProperty property = mList.get(position);
        // TextUtils.isEmpty is true for both null and "", so either shows "--".
        holder.tvPropertyName.setText(TextUtils.isEmpty(property.getPropertyNameLabel()) ? "--" : property.getPropertyNameLabel());

        // Hides the divider on the last row, for example position 4 of 5; reused rows need it set
        // visible again.
        if (mList.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Keeps the given list itself and triggers a redraw.
     */
    public void refreshData(List<ArgDeviceChildProperty> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvPropertyName;
        View divider;

        public ViewHolder(View itemView) {
            this.tvPropertyName = (TextView) itemView.findViewById(R.id.tv_property_name);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }
}
