/*
 * Lists push messages from the history log in a flat list. An auto-refresh on start asks the view
 * model for the log, and each observed result replaces the adapter's data, or shows an empty
 * layout when the total records string is "0". Tapping an invitation opens an invite dialog
 * through ARouter with its content and house details, and any other message asks the hosting
 * activity to open its detail. Toolbar navigation finishes the activity.
 */
package ai.solvovex.app.akeeta.message.fragments;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentListToolbarBinding;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterV1Activity;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterViewModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ImageUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.view.SimpleItemDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushMessageDetail;

import java.util.Collections;

/**
 * 消息列表
 */
public class CarrierMessageFragment extends BoneMvvmFragment<CarrierMessageCenterViewModel, FragmentListToolbarBinding> {

    MessageAdapter mAdapter;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        dataBinding.tbToolbar.setTitle(R.string.message_center);
        mAdapter = new MessageAdapter();
        RecyclerView recyclerView = dataBinding.listContent.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by 1dp vertical dividers.
        recyclerView.addItemDecoration(SimpleItemDecoration.newVerticalInstance(dp2px(1)));
        recyclerView.setAdapter(mAdapter);

        // A blank 10dp header view gives the list top spacing without changing the item layout.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(10)));
        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected void setupListener() {
        dataBinding.tbToolbar.setNavigationOnClickListener(v -> getActivity().finish());
        SmartRefreshLayout refreshLayout = dataBinding.listContent.refreshLayout;
        // Every pull-to-refresh reloads the whole history log, because this screen has no paging.
        refreshLayout.setOnRefreshListener(r -> viewModel.queryPushMessageHistoryLog());
        refreshLayout.autoRefresh();

        viewModel.getMassageList().observe(this, response -> {
            response.handle(new DefaultOnModelCallback<ArgPushMessage>() {

                @Override
                public void onSuccess(ArgPushMessage data) {
                    // The total is compared as the string "0", not as a number.
                    if (TextUtils.equals(data.getTotalRecords(), "0")) {
                        // The data is emptied first, and then any old empty view is replaced with
                        // the message-empty layout.
                        mAdapter.setNewInstance(Collections.emptyList());
                        mAdapter.removeEmptyView();
                        mAdapter.setEmptyView(R.layout.layout_message_empty);
                    } else {
                        mAdapter.setNewInstance(data.getData());
                    }
                }

                @Override
                public void onFailure(int responseCode, String desc) {
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The refresh indicator is stopped in onComplete.
                    refreshLayout.finishRefresh();
                }

            });

        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArgPushMessageDetail data = mAdapter.getItem(position);
            // Invitations open the "/family/inviteDialog" route with content, houseName and
            // houseId as string extras. All other messages open their detail in the host activity.
            if (data.isInviteAddHomeMessage()) {
                ARouter.getInstance().build("/family/inviteDialog")
                        .withString("content", data.getContent())
                        .withString("houseName", data.getHouseName())
                        .withString("houseId", data.getHouseId())
                        .navigation();
            } else {
                CarrierMessageCenterV1Activity activity = (CarrierMessageCenterV1Activity) getActivity();
                // The cast assumes the host is CarrierMessageCenterV1Activity. A null activity
                // skips navigation.
                if (activity != null) {
                    activity.openMessageDetail(data);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list_toolbar;
    }

    public static class MessageAdapter extends BaseQuickAdapter<ArgPushMessageDetail, BaseViewHolder> {

        public MessageAdapter() {
            super(R.layout.layout_message_v1_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArgPushMessageDetail item) {
            // Type "0" is treated as a system message: its title comes from a string resource and
            // the room area is hidden.
            boolean isSystem = TextUtils.equals(item.getType(), "0");
            if (isSystem) {
                holder.setText(android.R.id.title, R.string.message_system);
            } else {
                holder.setText(android.R.id.title, item.getName());
            }

            holder.setGone(R.id.room_content, isSystem);
            // The brackets around the room name are shown only when a room name is present.
            if (TextUtils.isEmpty(item.getRoomName())) {
                holder.setGone(R.id.tv_brackets_start, true);
                holder.setGone(R.id.tv_brackets_end, true);
            } else {
                holder.setGone(R.id.tv_brackets_start, false);
                holder.setGone(R.id.tv_brackets_end, false);
            }
            holder.setText(R.id.room_name, item.getRoomName());

            // A system message with subtype "4" gets the fixed invite icon. Other items get their
            // image through ImageUtil, with ic_launcher2 passed alongside it.
            if (isSystem && TextUtils.equals(item.getSubType(), "4")) {  // 好友邀请
                holder.setImageResource(android.R.id.icon, R.mipmap.icon_invite);
            } else {
                ImageUtil.load(holder.getView(android.R.id.icon),
                        R.mipmap.ic_launcher2, item.getImage());
            }

            // A null time shows as empty text, and any other time has every '-' replaced by '/'.
            holder.setText(R.id.create_time, item.getTime() == null ? "" : item.getTime().replaceAll("-", "/"));
            holder.setText(R.id.content, item.getContent());
        }
    }
}
