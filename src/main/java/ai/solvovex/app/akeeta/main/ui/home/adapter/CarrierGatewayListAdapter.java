/*
 * Backs a list dialog of gateways, one row per gateway, showing each gateway's name and either a
 * selection marker (online) or an offline label. Rows reuse recycled views through a tag-stored
 * holder. Clicking a row selects only that gateway, reports it to the listener given at
 * construction, then redraws every row. The adapter and its caller share the same list object,
 * because refreshData stores the reference it is given.
 */
package ai.solvovex.app.akeeta.main.ui.home.adapter;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CarrierGatewayListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until refreshData supplies a list.
     */
    private List<GatewayDevice> gatewayList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public CarrierGatewayListAdapter(Context context, OnItemClickListener onItemClickListner) {
        this.context = context;
        this.mOnItemClickListener = onItemClickListner;
    }

    @Override
    public int getCount() {
        return gatewayList.size();
    }

    @Override
    public Object getItem(int i) {
        return gatewayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // A null convertView means no recycled row exists, so a new one is inflated and its holder
        // is stored as the tag; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gateway_dialog, viewGroup, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        final GatewayDevice gateway = gatewayList.get(position);

        myViewHolder.tvGatewayName.setText(gateway.getDeviceName() + "");

        myViewHolder.ivSelect.setSelected(gateway.isSelected);
        // Online gateways show the selector and hide the offline label; offline gateways show the
        // reverse.
        if (gateway.isOnline()) {
            myViewHolder.ivSelect.setVisibility(View.VISIBLE);
            myViewHolder.tvOffline.setVisibility(View.GONE);
        } else {
            myViewHolder.ivSelect.setVisibility(View.GONE);
            myViewHolder.tvOffline.setVisibility(View.VISIBLE);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every flag is cleared before the clicked one is set, so at most one gateway is
                // selected after any click. The listener must be non-null here, because it is
                // called without a check.
                for (GatewayDevice gateway : gatewayList) {
                    gateway.setSelected(false);
                }
                gatewayList.get(position).setSelected(true);

                mOnItemClickListener.onItemClick(gatewayList.get(position));
                // Passing the adapter's own list back in just triggers notifyDataSetChanged, so
                // the selector state is redrawn on every row.
                refreshData(gatewayList);
            }
        });

        return convertView;
    }

    public void refreshData(List<GatewayDevice> gatewayList) {
        // Keeps the caller's list itself, so later changes the caller makes to that list show up
        // in the adapter on the next redraw.
        this.gatewayList = gatewayList;
        notifyDataSetChanged();
    }

    class MyViewHolder {
        TextView tvGatewayName, tvOffline;
        ImageView ivSelect;
        View itemView;

        public MyViewHolder(View convertView) {
            tvGatewayName = convertView.findViewById(R.id.tv_gateway_name);
            ivSelect = convertView.findViewById(R.id.iv_selector);
            tvOffline = convertView.findViewById(R.id.tv_offline);
            itemView = convertView;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(GatewayDevice gateway);
    }

    /**
     * Adds a selection flag to a device record; getView reads it and clicks write it.
     */
    public static class GatewayDevice extends CarrierHomeDeviceModel {
        public boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
