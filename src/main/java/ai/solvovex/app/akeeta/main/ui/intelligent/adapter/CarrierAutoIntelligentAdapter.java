/*
 * Shows automation scenes in a RecyclerView, where each row is either a scene card or a
 * placeholder for the empty or failed state. refreshData supplies the list, and getItemViewType
 * picks each row's kind from the entry's class. onCreateViewHolder inflates a layout for that
 * kind, and onBindViewHolder casts the holder back and fills it, so the type constants must agree
 * across all three methods. Taps on scene cards reach the listener as the bound position.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.ArrayList;
import java.util.List;

public class CarrierAutoIntelligentAdapter extends RecyclerView.Adapter<CarrierAutoIntelligentAdapter.MyViewHolder> {
    /**
     * View type constants returned by getItemViewType and switched on in both create and bind;
     * they only need to differ from one another.
     */
    public static final int CUSTOMIZE_SCENE_GROUP = 1;
    public static final int CUSTOMIZE_SCENE_NO_DATA = 2;
    public static final int CUTOMIZE_SCENE_ERROR = 3;
    /**
     * Starts empty, so getItemCount is 0 before the first refreshData.
     */
    private List<ArgSceneInfo> mList;
    private Context mContext;
    private OnItemClickListener itemClickListener;

    public CarrierAutoIntelligentAdapter(Context mContext,OnItemClickListener itemClickListener) {
        this.mList = new ArrayList<>();
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The class checks run in order: NoDataScene gives 2, ErrorScene gives 3, and any other
        // entry, including a plain ArgSceneInfo, gives 1.
        return mList.get(position) instanceof NoDataScene ? CUSTOMIZE_SCENE_NO_DATA :
                (mList.get(position) instanceof ErrorScene ? CUTOMIZE_SCENE_ERROR :
                        CUSTOMIZE_SCENE_GROUP);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CUSTOMIZE_SCENE_GROUP:
                return new CustomizeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_scene_auto_item, parent, false));
            case CUSTOMIZE_SCENE_NO_DATA:
                return new NoDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_scene_customize_no_data, parent, false));
            // The error row reuses the no-data layout and holder; only onBindViewHolder tells the
            // two apart, by image and text.
            case CUTOMIZE_SCENE_ERROR:
                return new NoDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_scene_customize_no_data, parent, false));
            default:
                return new NoDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_scene_customize_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case CUSTOMIZE_SCENE_GROUP:
                CustomizeViewHolder customizeViewHolder = (CustomizeViewHolder) holder;
                ArgSceneInfo sceneInfo = mList.get(position);
                // The tvCustomize label shows only on the first row, as a heading over the list.
                // It is set on every bind because holders are recycled, and before the null check
                // so that a null entry still gets the right visibility.
                if (position == 0) {
                    customizeViewHolder.tvCustomize.setVisibility(View.VISIBLE);
                } else {
                    customizeViewHolder.tvCustomize.setVisibility(View.GONE);
                }
                if (sceneInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(sceneInfo.getSceneName())) {
                    //设置场景名
                    customizeViewHolder.tvSceneName.setText(sceneInfo.getSceneName());
                }

                try {
                    // The scene image is stored as text and parsed to an int for SceneDataUtil. A
                    // null or non-numeric value throws; the error is printed and the background is
                    // left as it was.
                    SceneDataUtil.setSceneBg(Integer.valueOf(sceneInfo.getSceneImage()), customizeViewHolder.ivSceneBg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int count = sceneInfo.getActionDeviceCount();
                String format;
                // Zero and one both take the singular string, so count 1 gives the single form and
                // 3 the plural form, with the count then filled into the chosen format.
                if (count <= 1) {
                    format = mContext.getText(R.string.home_room_label_device_count_single).toString();
                } else {
                    format = mContext.getText(R.string.home_room_label_device_count_multi).toString();
                }
                //所选设备
                customizeViewHolder.tvDeviceCount.setText(String.format(format, count));
                // A new listener is set on each bind, and it reports the position this bind was
                // given rather than one read at click time.
                customizeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarrierAutoIntelligentAdapter.this.itemClickListener.onItemClick(position);
                    }
                });
                break;
            case CUSTOMIZE_SCENE_NO_DATA:
                NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
                noDataViewHolder.ivDefault.setImageResource(R.mipmap.ic_no_data_default);
                // The cast expects the image to sit in a LinearLayout in the no-data layout; the
                // top margin becomes 120 dp converted to pixels for this device.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noDataViewHolder.ivDefault.getLayoutParams();
                layoutParams.topMargin = ViewSizeUtil.dp2px(mContext, 120);
                //暂无自动化,添加自动化
                noDataViewHolder.tvTips.setText(mContext.getString(R.string.no_automation_hint));
                break;
            case CUTOMIZE_SCENE_ERROR:
                NoDataViewHolder errorViewHolder = (NoDataViewHolder) holder;
                errorViewHolder.ivDefault.setImageResource(R.mipmap.ic_server_error);
                LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) errorViewHolder.ivDefault.getLayoutParams();
                errorParams.topMargin = ViewSizeUtil.dp2px(mContext, 120);

                errorViewHolder.tvTips.setText(mContext.getString(R.string.no_data_refresh));
                break;
            default:
                break;
        }
    }


    /**
     * Receives the list position of a tapped scene card; placeholder rows set no click listener.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the caller's list by reference instead of copying it, then redraws every row.
     */
    public void refreshData(List<ArgSceneInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public class CustomizeViewHolder extends MyViewHolder {
        TextView tvSceneName;
        TextView tvDeviceCount;
        ImageView ivSceneBg;
        TextView tvCustomize;
        View itemView;

        public CustomizeViewHolder(View itemView) {
            super(itemView);
            tvSceneName = (TextView) itemView.findViewById(R.id.tv_scene_name);
            tvDeviceCount = (TextView) itemView.findViewById(R.id.tv_device_count);
            ivSceneBg = (ImageView) itemView.findViewById(R.id.iv_scene_bg);
            tvCustomize = (TextView) itemView.findViewById(R.id.tv_customize);
            this.itemView = itemView;
        }
    }

    public class NoDataViewHolder extends MyViewHolder {
        TextView tvTips;
        ImageView ivDefault;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            tvTips = (TextView) itemView.findViewById(R.id.tv_tips);
            ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty marker subclasses: putting an instance into the list turns that row into a
     * placeholder, since getItemViewType checks only the class.
     */
    public static class NoDataScene  extends ArgSceneInfo {
    }

    public static class ErrorScene  extends ArgSceneInfo {
    }

}
