/*
 * Shows a scene's name and a list of its actions in a full-width popup, with an execute button
 * that forwards taps to a listener. A caller builds the popup, registers the listener with
 * setOptionClickListener and fills it with setupOptions, which inflates the layout, sets the
 * translated scene name and binds the actions to MyAdapter. Both setters return the popup, so the
 * calls can be chained. For each row, the adapter looks up the action's device in the SDK
 * session's device manager to show whether it is online. A tap on the execute view reaches
 * onClick, which calls the listener if one is set.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.scene.entity.ArgSceneAction;
import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;

import java.util.List;

public class SceneExecutionPopupWindow extends ExPopupWindow implements View.OnClickListener{

    /**
     * Optional callback for the execute view; onClick checks it for null, so a tap with no
     * listener set does nothing.
     */
    private OnOptionClickListener optionClickListener;

    public interface OnOptionClickListener{
        void onOptionClick();
    }

    /**
     * Returns the popup itself so it can be chained with setupOptions.
     */
    public SceneExecutionPopupWindow setOptionClickListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
        return this;
    }

    /**
     * The popup spans the full width and is only as tall as its content.
     */
    public SceneExecutionPopupWindow() {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupWindowStyle);
    }

    // The popup always uses the scene execution layout, whatever layout is passed in.
    @Override
    public final void setContentView(Context context, int contentView) {
        super.setContentView(context, R.layout.popwindow_scene_execution);
    }

    /**
     * A null context or scene leaves the popup as it is. The layout is set through the superclass
     * method directly, before any child view is looked up by id.
     */
    public SceneExecutionPopupWindow setupOptions(final Context context, ArgSceneBaseInfo sceneInfo) {

        if(context==null || sceneInfo==null)
            return this;

        super.setContentView(context,R.layout.popwindow_scene_execution);

        TextView sceneNameView = (TextView) getChildViewOfContent(R.id.tv_scene_name);
        ListView listview = (ListView)getChildViewOfContent(R.id.listview_scene_content);
        TextView executionView = (TextView)getChildViewOfContent(R.id.tv_execution);

        sceneNameView.setText(SceneDataUtil.translateSceneName(context, sceneInfo.getSceneName()));

        // The adapter keeps the scene's action list as given and reads it on every count and row
        // request.
        MyAdapter mAdapter = new MyAdapter(context,sceneInfo.getActions());

        listview.setAdapter(mAdapter);

        executionView.setOnClickListener(this);

        return this;

    }


    @Override
    public void onClick(View view) {

        // Only the execute view's id forwards the tap; any other view id is ignored.
        switch (view.getId()) {
            case R.id.tv_execution: {

                if(optionClickListener!=null){

                    optionClickListener.onOptionClick();
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Adapter that shows one row per scene action, with the device image, device name, property
     * label and online status.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<ArgSceneAction> mList;

        public MyAdapter(Context context, List<ArgSceneAction> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            MyViewHolder mViewHolder;
            // A new row inflates the item layout and stores a holder in its tag; a recycled row
            // reuses the holder from its tag, so the views are looked up only once per row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_popwindow_scene, null);
                mViewHolder = new MyViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) convertView.getTag();
            }

            ArgSceneAction sceneAction = mList.get(position);
            // The image, name and label are each set only when the action's value is non-empty; an
            // empty value skips that update.
            if(!TextUtils.isEmpty(sceneAction.getDeviceImage()))
                Glide.with(context).load(sceneAction.getDeviceImage()).into(mViewHolder.ivDeviceCover);

            if(!TextUtils.isEmpty(sceneAction.getDeviceName()))
                mViewHolder.tvDeviceName.setText(sceneAction.getDeviceName());

            if(!TextUtils.isEmpty(sceneAction.getPropertyNameLabel()))
                mViewHolder.tvPropertyValue.setText(sceneAction.getPropertyNameLabel());

            // An online state of "1" means the device is online.
            ArgDevice subDevice = ArgSessionManager.sharedInstance().getArgDeviceManager().getDevice(sceneAction.getPlaceHolderId());
            // A null device, or one with an empty online state, counts as offline, just like any
            // state other than "1".
            boolean online = subDevice!=null && !TextUtils.isEmpty(subDevice.getOnlineState())
                    && subDevice.getOnlineState().equals("1");

            mViewHolder.tvDeviceOnlineStatus.setText(online? R.string.common_device_online_status:R.string.common_device_offline_status);
            // The selected flag mirrors the online state, so state-based styling of the status
            // view can tell the two apart.
            mViewHolder.tvDeviceOnlineStatus.setSelected(online);

            return convertView;
        }

        /**
         * Holds the row's four child views, looked up once when the row is inflated.
         */
        class MyViewHolder {
            ImageView ivDeviceCover;
            TextView tvPropertyValue;
            TextView tvDeviceName;
            TextView tvDeviceOnlineStatus;

            public MyViewHolder(View itemView) {
                ivDeviceCover = itemView.findViewById(R.id.iv_device_cover);
                tvPropertyValue = itemView.findViewById(R.id.tv_property_value);
                tvDeviceName = itemView.findViewById(R.id.tv_device_name);
                tvDeviceOnlineStatus = itemView.findViewById(R.id.tv_device_online_status);
            }
        }
    }

}
