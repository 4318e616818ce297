/*
 * Lists system messages page by page through CarrierMessageCenterViewModel, which is scoped to the
 * host activity: this fragment issues the requests and observes the results. Pull-to-refresh, and
 * an automatic refresh shortly after setup, request page 1, while load-more requests the page
 * after the one in the last result. The observer replaces the list for page 1 and appends for
 * later pages, and it switches between the list and an empty view and shows or hides the no-more
 * footer. When the "type" argument is 1, it also observes invite-accept results and refreshes
 * after a success. Rows open either a system message detail screen or an invite dialog by route,
 * and a decoration draws dividers between rows that are not next to a section header.
 */
package ai.solvovex.app.akeeta.message;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.AkeetaSpannableStringSectionEntity;
import ai.solvovex.app.akeeta.databinding.FragmentListBinding;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.message.data.event.InviteEvent;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.refreshview.CarrierClassicsFooter;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.message.entity.ArgPushMessageDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description The system message list fragment
 */

public class CarrierSystemMessageListFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentListBinding> {
    /**
     * Obtained from the activity's ViewModelProvider, so its LiveData outlives this fragment's
     * view and is shared with anything else using the same activity scope.
     */
    private CarrierMessageCenterViewModel mRootViewModel;
    private int mType;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void init(@Nullable Bundle bundle) {
        super.init(bundle);
        if (null != bundle) {
            // mType comes only from the "type" argument and is 0 without it, so the
            // accept-result observer is bound only when type 1 is passed.
            mType = bundle.getInt("type", 0);
        }
        // Uses requireActivity, so this must run while the fragment is attached.
        mRootViewModel = new ViewModelProvider(requireActivity()).get(CarrierMessageCenterViewModel.class);
    }

    @Override
    protected void setupListener() {
        dataBinding.list.setAdapter(new SystemListAdapter());
        dataBinding.list.addItemDecoration(new LineSectionItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        dataBinding.list.setLayoutManager(linearLayoutManager);
        //刷新
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> mRootViewModel.querySystemMassageList(1));
        dataBinding.refreshLayout.setRefreshFooter(new CarrierClassicsFooter(this.getContext()));
        dataBinding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // The footer starts in the no-more state. Load-more is turned on or off again by each
        // successful result according to hasMore.
        dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is taken from the last delivered result. For example, currentPage 2
            // requests page 3. With no result or no data yet, nothing is requested.
            ResponseModel<CarrierMessageModel> responseModel = mRootViewModel.getSystemMassageList().getValue();
            if (null == responseModel || responseModel.getData() == null) return;
            mRootViewModel.querySystemMassageList(responseModel.getData().getCurrentPage() + 1);
        });
        // Delayed 100 ms after setup. autoRefresh fires the refresh listener above, which requests
        // page 1.
        dataBinding.refreshLayout.postDelayed(() -> dataBinding.refreshLayout.autoRefresh(), 100);
        // Observed with the fragment as lifecycle owner, so updates stop arriving once the
        // fragment is destroyed.
        mRootViewModel.getSystemMassageList().observe(this, messageResponseModel -> messageResponseModel.handle(new DefaultOnModelCallback<CarrierMessageModel>() {

            @Override
            public void onSuccess(CarrierMessageModel model) {
                if (dataBinding.list.getAdapter() instanceof SystemListAdapter) {
                    SystemListAdapter adapter = (SystemListAdapter) dataBinding.list.getAdapter();
                    // No records: load-more is turned off and the empty layout replaces the list.
                    // The return skips the hasMore handling, so the no-more text keeps its
                    // previous visibility.
                    if (model.getTotalRecords() == 0) {
                        dataBinding.refreshLayout.setEnableLoadMore(false);
                        dataBinding.llMessage.setVisibility(View.GONE);
                        dataBinding.layoutMessageEmpty.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        dataBinding.llMessage.setVisibility(View.VISIBLE);
                        dataBinding.layoutMessageEmpty.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the data and any other page appends. For example, after
                    // pages 1 and 2 the list holds both, and a later refresh resets it to page 1
                    // alone.
                    if (model.getCurrentPage() == 1) {
                        adapter.setList(model.getDeviceWarnList());
                    } else {
                        adapter.addData(model.getDeviceWarnList());
                    }
                }
                if (model.hasMore()) {
                    dataBinding.tvNoMoreMessage.setVisibility(View.GONE);
                    dataBinding.refreshLayout.setEnableLoadMore(true);
                } else {
                    dataBinding.refreshLayout.setEnableLoadMore(false);
                    dataBinding.tvNoMoreMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // finishRefresh and finishLoadMore are called on completion, whether the request
                // succeeded or failed.
                dataBinding.refreshLayout.finishRefresh();
                dataBinding.refreshLayout.finishLoadMore();
            }

            // Failures need no UI change here, because onComplete below still stops both spinners.
            @Override
            public void onFailure(int code, String msg) {
            }
        }));

        // Depends on init having read the argument, which runs before setupListener in this flow.
        if (mType == 1) {
            acceptResultBind();
        }
    }



    private void acceptResultBind() {
        // Shows the loading view while the accept request runs and hides it in onComplete,
        // whatever the outcome.
        mRootViewModel.getAcceptResult().observe(this, new Observer<ResponseModel<Pair<Integer, Boolean>>>() {
            @Override
            public void onChanged(ResponseModel<Pair<Integer, Boolean>> revokeInvitationCodeBooleanPair) {
                revokeInvitationCodeBooleanPair.handle(new DefaultOnModelCallback<Pair<Integer, Boolean>>() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Pair<Integer, Boolean> model) {
                        //刷新
                        dataBinding.refreshLayout.autoRefresh();
                        //刷新接收广播
                        EventBus.getDefault().post(DeviceUpdateEvent.updateDeviceName(""));

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(code, msg);
                        // The error text is looked up by the failure code, falling back to the
                        // execute_fail string.
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getContext(), code, R.string.execute_fail));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Forwards only when the host is CarrierMessageCenterActivity, and always passes true with the
     * given type.
     */
    private void toggleRodDot(int type) {
        if (getActivity() instanceof CarrierMessageCenterActivity) {
            ((CarrierMessageCenterActivity) getActivity()).toggleRodDot(type, true);
        }
    }

    // Reload the list a little later after an invite event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InviteEvent msg) {
        // Events arrive on the main thread, so this Handler posts to the main looper. The list is
        // requested from page 1 two seconds after the event.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            mRootViewModel.querySystemMassageList(1);
        }, 2000);
    }

    /**
     * Draws a 0.5 dp divider above each row, except the first and any row that is a section header
     * (view type -99) or directly follows one. A second paint covers the divider's first 20 dp
     * from the left edge, so the line appears indented.
     */
    public static class LineSectionItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Set only in getItemOffsets, so onDraw uses 0 until at least one offset has been
         * computed.
         */
        private int mDividerHeight;
        private final Paint mPaint = new Paint();
        private final Paint mPaint2;

        public LineSectionItemDecoration() {
            mPaint.setAntiAlias(true);
            mPaint.setColor(MainApplication.getAppContext().getResources().getColor(R.color.color_f2f2f2));

            mPaint2 = new Paint();
            mPaint2.setAntiAlias(true);
            mPaint2.setColor(MainApplication.getAppContext().getResources().getColor(R.color.color_FFFFFFFF));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                // This skips the first visible child, while getItemOffsets skips adapter position
                // 0. After scrolling, the top visible row therefore gets no drawn divider even
                // though space was reserved for it.
                if (i == 0) {
                    continue;
                }

                View child = parent.getChildAt(i);
                int index = parent.getChildAdapterPosition(child);
                // -99 is the item type of section headers
                if (parent.getAdapter().getItemViewType(index) == -99 || parent.getAdapter().getItemViewType(index - 1) == -99) {
                    continue;
                }

                float x0 = child.getLeft();
                // The rectangle fills exactly the gap getItemOffsets reserved above the child,
                // from its top minus the divider height down to its top.
                float y0 = child.getTop() - mDividerHeight;
                float x1 = child.getRight();
                float y1 = child.getTop();
                c.drawRect(x0, y0, x1, y1, mPaint);

                float x3 = 0;
                float y3 = child.getTop() - mDividerHeight;
                // Spans from x = 0 to 20 dp over the same band and is drawn after the divider,
                // covering its start.
                float x4 = SizeUtils.dp2px(20);
                float y4 = child.getTop();
                c.drawRect(x3, y3, x4, y4, mPaint2);
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int p = parent.getChildAdapterPosition(view);
            if (p == 0) {
                return;
            }

            if (parent.getAdapter().getItemViewType(p) == -99 || parent.getAdapter().getItemViewType(p - 1) == -99) {
                return;
            }

            // Stored on the decoration so onDraw uses the same pixel height that was reserved
            // here.
            mDividerHeight = SizeUtils.dp2px(0.5f);
            outRect.top = mDividerHeight;
        }
    }

    public static class SystemListAdapter extends MessageAdapter {
        public SystemListAdapter() {
            super(R.layout.layout_message_list_system_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AkeetaSpannableStringSectionEntity<ArgPushMessageDetail> item) {
            ((TextView) helper.getView(R.id.create_time)).setText(item.t.getTime());
            ((TextView) helper.getView(android.R.id.title)).setText(item.t.getTitle());
            ((ExpandableTextView) helper.getView(android.R.id.message)).setText(item.t.getContent());
            ImageView icon = helper.getView(android.R.id.icon);
            // Type "1" marks an invitation. It controls both the icon here and the click target
            // below.
            if ("1".equals(item.t.getType())) {
                icon.setImageResource(R.mipmap.icon_invite);
            } else {
                icon.setImageResource(R.drawable.icon_message);
            }

            helper.getView(R.id.ll).setOnClickListener(v -> {
                if (!"1".equals(item.t.getType())) {
                    // Non-invite rows open the route with extras named as
                    // CarrierDeviceMessageDetailActivity reads them. isSystem is true, and the
                    // title is passed as both title and contentTitle.
                    ARouter.getInstance().build("/message/device/detail")
                            .withBoolean("isSystem", true)
                            .withString("title", item.t.getTitle())
                            .withString("msgId", item.t.getMsgId())
                            .withString("content", item.t.getContent())
                            .withString("time", item.t.getTime())
                            .withString("contentTitle", item.t.getTitle())
                            .navigation();
                } else {
                    // Invitation rows open the invite dialog route with the message content and
                    // the house name and id.
                    ARouter.getInstance().build("/family/inviteDialog")
                            .withString("content", item.t.getContent())
                            .withString("houseName", item.t.getHouseName())
                            .withString("houseId", item.t.getHouseId())
                            .navigation();
                }
            });
        }
    }

    /**
     * A section adapter whose header rows use the shared header layout and whose item rows use the
     * layout given by a subclass. It starts with no data until setList is called.
     */
    public static abstract class MessageAdapter
            extends BaseSectionQuickAdapter<AkeetaSpannableStringSectionEntity<ArgPushMessageDetail>, BaseViewHolder> {

        public MessageAdapter(int layoutResId) {
            super(R.layout.layout_message_list_header, layoutResId, null);
        }

        @Override
        protected void convertHeader(BaseViewHolder helper, AkeetaSpannableStringSectionEntity<ArgPushMessageDetail> item) {
            // Header rows show only the entry's header text.
            helper.setText(android.R.id.text1, item.header);
        }

    }
}
