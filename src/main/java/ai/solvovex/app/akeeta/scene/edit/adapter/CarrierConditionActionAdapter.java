/*
 * Renders a list of scene conditions and actions into recycled rows. Each item's type picks one of
 * two layouts: a timer row with a fixed icon, a timing label and the repeat days from
 * SceneDataUtil, or a device row with a Glide-loaded image and two text lines. Row taps and
 * delete-button taps go back by row index through OnItemTouchListener, so the caller owns the list
 * and decides what each index means. The adapter keeps the caller's list reference as given, so
 * changes to that list show once the owning view refreshes.
 */
package ai.solvovex.app.akeeta.scene.edit.adapter;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneEditActivity;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class CarrierConditionActionAdapter extends BaseAdapter {

    private Context mContext;
    private List<ConditionActionItem> list;
    private OnItemTouchListener mOnItemTouchListener;

    public CarrierConditionActionAdapter(List<ConditionActionItem> list, Context mContext, OnItemTouchListener listener) {
        this.list = list;
        this.mContext = mContext;
        this.mOnItemTouchListener = listener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because both getCount and getView call it directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied; the ViewHolder stored in the
        // tag avoids repeating the findViewById lookups when a row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_condition_action, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ConditionActionItem actionItem = list.get(position);
        // Only the two type constants are handled; for any other type the image and both text
        // views keep what they held before.
        if (actionItem .getType() == CarrierSceneEditActivity.TYPE_TIMER) {
            viewHolder.ivCover.setImageResource(R.mipmap.icon_scene_timer);
            // The top line is the localized timing string, a separator, then the item's top text;
            // the bottom line is the day text that SceneDataUtil builds from repeatOfWeek.
            viewHolder.tvTopDescription.setText(mContext.getString(R.string.timing) +"："+ actionItem.getTopDesp());
            viewHolder.tvBottomDescription.setText(SceneDataUtil.weekDay2Desp(mContext,actionItem.getRepeatOfWeek()));
        } else if (actionItem.getType() == CarrierSceneEditActivity.TYPE_DEVICE) {
            // The image is requested only when a URL is present, and Glide ties the load to
            // mContext.
            if (!TextUtils.isEmpty(actionItem.getImgUrl())) {
                Glide.with(mContext).load(actionItem.getImgUrl()).into(viewHolder.ivCover);
            }
            viewHolder.tvTopDescription.setText(actionItem .getTopDesp());
            viewHolder.tvBottomDescription.setText(actionItem .getBottomDesp());
        }

        // Listeners are created anew on every bind, so they carry this bind's position and not the
        // one from the view's earlier use.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemTouchListener.onItemClick(position);
            }
        });

        // The delete view reports onSwipeDel with the same bound position that the row click uses.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemTouchListener.onSwipeDel(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout llItem;
        TextView tvTopDescription;
        TextView tvBottomDescription;
        ImageView ivCover;
        TextView tvDelete;

        public ViewHolder(View view) {
            llItem = view.findViewById(R.id.ll_timer_condition);
            tvTopDescription = view.findViewById(R.id.tv_top_description);
            tvBottomDescription = view.findViewById(R.id.tv_bottom_description);
            ivCover = view.findViewById(R.id.iv_cover);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Both callbacks receive the adapter position, which indexes the list passed to the
     * constructor.
     */
    public interface OnItemTouchListener {
        void onItemClick(int position);

        void onSwipeDel(int position);
    }

    /**
     * Which fields a row reads depends on type: timer rows use topDesp and repeatOfWeek, and
     * device rows use imgUrl, topDesp and bottomDesp. This adapter never reads placeHolderId.
     */
    public static class ConditionActionItem{

        int type ; // 1表示定时 2表示设备
        String imgUrl ;
        String topDesp ;
        String bottomDesp ;
        int[] repeatOfWeek ;
        String placeHolderId ;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTopDesp() {
            return topDesp;
        }

        public void setTopDesp(String topDesp) {
            this.topDesp = topDesp;
        }

        public String getBottomDesp() {
            return bottomDesp;
        }

        public void setBottomDesp(String bottomDesp) {
            this.bottomDesp = bottomDesp;
        }

        public int[] getRepeatOfWeek() {
            return repeatOfWeek;
        }

        public void setRepeatOfWeek(int[] repeatOfWeek) {
            this.repeatOfWeek = repeatOfWeek;
        }

        public String getPlaceHolderId() {
            return placeHolderId;
        }

        public void setPlaceHolderId(String placeHolderId) {
            this.placeHolderId = placeHolderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
