/*
 * Feeds a two-section list of manual automations to SectionedRecyclerViewAdapter. Section 0 holds
 * recommended scenes and section 1 the user's own, each under a header, and section 1 gets a
 * no-data footer when it has no scenes. Every count and binding reads the single ManualListInfo
 * set by refreshData. Taps on a card or on its execute button go to ItemClickListener as a section
 * plus a position within that section.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder.CountHeaderViewHolder;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder.CustomizeViewHolder;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder.NoDataViewHolder;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;
import ai.solvovex.app.akeeta.widget.recycleview.SectionedRecyclerViewAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.List;

/**
 * 为【手动】类型的自动化列表
 */
public class CarrierManualIntelligentAdapter extends SectionedRecyclerViewAdapter<
        CountHeaderViewHolder,
        CustomizeViewHolder,
        NoDataViewHolder> {

    private ItemClickListener clickListener;
    private Context mContext;
    /**
     * Null until the first refreshData; the count and footer methods treat null as no rows.
     */
    private ManualListInfo data;

    public CarrierManualIntelligentAdapter(Context mContext, ItemClickListener listener) {
        this.mContext = mContext;
        this.clickListener = listener;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Null data, a null list and any section past 1 all report zero rows; for example, three
        // recommended scenes and a null manual list give counts 3 and 0.
        if (data == null) {
            return 0;
        }
        if (section == 0) {
            // 推荐的数据list
            return data.getRecommendList() != null ? data.getRecommendList().size() : 0;
        } else if (section ==1){
            // 自定义的数据list
            return data.getManualList() != null ? data.getManualList().size() : 0;
        }
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // The footer appears only in section 1, and only when data is set and its manual list is
        // null or empty, so an empty recommend section shows no placeholder.
        return data != null && section == 1 && ((data.getManualList() == null || data.getManualList().size() == 0));
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected NoDataViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_scene_customize_no_data, parent, false);
        return new NoDataViewHolder(view);
    }

    @Override
    protected CustomizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_scene_manual_item, parent, false);
        return new CustomizeViewHolder(v);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        // Section 0 is titled with the recommend string and every other section with the customize
        // string.
        String value = section == 0 ? mContext.getString(R.string.recommend) : mContext.getString(R.string.customize);
        holder.render(value);
    }

    @Override
    protected void onBindSectionFooterViewHolder(NoDataViewHolder holder, int section) {
            holder.ivDefault.setImageResource(R.mipmap.ic_no_data_default);
            //暂无自动化,添加自动化
            holder.tvTips.setText(mContext.getString(R.string.no_automation_hint));
    }

    @Override
    protected void onBindItemViewHolder(CustomizeViewHolder customizeViewHolder, final int section, final int position) {
        //根据分组,取数据
        List<ArgSceneInfo> list = section == 0 ? data.getRecommendList(): data.getManualList();
        final ArgSceneInfo sceneInfo = list.get(position);
        if (sceneInfo == null) {
            return;
        }

        // 执行
        customizeViewHolder.ivExecution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners capture this bind's section and position and pass them back
                // unchanged.
                clickListener.onExecution(section, position);
            }
        });
        // item点击
        customizeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClickListener(section, position);
            }
        });

        if (!TextUtils.isEmpty(sceneInfo.getSceneName())) {
            // The stored name passes through SceneDataUtil.translateSceneName before display; an
            // empty name leaves the recycled text as it was.
            customizeViewHolder.tvSceneName.setText(SceneDataUtil.translateSceneName(mContext, sceneInfo.getSceneName()));
        }

        int count = sceneInfo.getActionDeviceCount();
        String format;
        // Zero and one take the singular format and anything larger takes the plural, so 2 gives
        // the plural string with 2 filled in.
        if (count <= 1) {
            format = mContext.getText(R.string.home_room_label_device_count_single).toString();
        } else {
            format = mContext.getText(R.string.home_room_label_device_count_multi).toString();
        }
        customizeViewHolder.tvDeviceCount.setText(String.format(format, count));

        try {
            // A null or non-numeric image value throws on parsing; the error is printed and the
            // background is left unchanged.
            SceneDataUtil.setSceneBg(Integer.valueOf(sceneInfo.getSceneImage()), customizeViewHolder.ivSceneBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the given object by reference and redraws every section; passing null empties both
     * sections.
     */
    public void refreshData(ManualListInfo carrierAutomationInfo) {
        this.data = carrierAutomationInfo;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // There are always two sections, recommend and then customize, even when data is null; the
        // count method leaves them empty in that case.
        return 2;
    }

    public static class ManualListInfo {
        private List<ArgSceneInfo> recommendList; // 推荐数据
        private List<ArgSceneInfo> manualList; // 自定义数据

        public List<ArgSceneInfo> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<ArgSceneInfo> recommendList) {
            this.recommendList = recommendList;
        }

        public List<ArgSceneInfo> getManualList() {
            return manualList;
        }

        public void setManualList(List<ArgSceneInfo> manualList) {
            this.manualList = manualList;
        }
    }

    /**
     * Callbacks for a card tap and for an execute-button tap, each given the section and the
     * position within it.
     */
    public interface ItemClickListener{
        void onExecution(int section, int position);
        void onItemClickListener(int section, int position);
    }

}
