/*
 * Shows one device's messages as a timeline split into days. The device id and title come from the
 * arguments, and a delayed auto-refresh then asks the view model for page 1. Load-more asks for
 * the page after the last delivered model's page. Observed results replace the adapter list on
 * page 1 and are appended otherwise, and the load-more footer is switched between more and no-more
 * states. A zero total shows an empty layout, and toolbar navigation returns to the message list
 * in the hosting activity.
 */
package ai.solvovex.app.akeeta.message.fragments;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.AkeetaSpannableStringSectionEntity;
import ai.solvovex.app.akeeta.databinding.FragmentListToolbarBinding;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterV1Activity;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterViewModel;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageDetail;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 消息
 */
public class CarrierMessageDetailFragment extends BoneMvvmFragment<CarrierMessageCenterViewModel, FragmentListToolbarBinding> {
    MessageDetailAdapter mAdapter = new MessageDetailAdapter();
    String deviceId;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Device id and title are read only from the arguments; with none, deviceId stays null
        // and the layout's title remains.
        if (bundle != null) {
            deviceId = bundle.getString("deviceId");
            String title = bundle.getString("title", getString(R.string.message_detail));
            dataBinding.tbToolbar.setTitle(title);
        }

        viewModel.init();


        RecyclerView recyclerView = dataBinding.listContent.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setupListener() {
        // The host is cast to CarrierMessageCenterV1Activity. getActivity() is null once the
        // fragment is detached, so the check skips navigation then.
        dataBinding.tbToolbar.setNavigationOnClickListener(v -> {
            CarrierMessageCenterV1Activity activity = (CarrierMessageCenterV1Activity) getActivity();
            if (activity != null) {
                activity.openMessageList();
            }
        });
        refreshLayout = dataBinding.listContent.refreshLayout;
        // Pull-to-refresh always reloads from page 1, which also makes the repository clear its
        // day headers.
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.queryPushMessageDetail(deviceId, 1));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // The footer starts in the no-more-data state until the first result decides whether
        // load-more is allowed.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is derived from the last delivered model, so currentPage 2 leads to a
            // request for page 3. Before any data has arrived, nothing is requested.
            ResponseModel<CarrierMessageModel> value = viewModel.getMassageDetailList().getValue();
            if (value != null && value.getData() != null) {
                viewModel.queryPushMessageDetail(deviceId, value.getData().getCurrentPage() + 1);
            }
        });
        // The first refresh is posted to run 50 ms later instead of being started right away.
        refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 50);

        viewModel.getMassageDetailList().observe(this, listResponse -> {
            // A null response empties the list and skips the result handling.
            if (listResponse == null) {
                mAdapter.setList(null);
                return;
            }
            listResponse.handle(new DefaultOnModelCallback<CarrierMessageModel>() {
                @Override
                public void onSuccess(CarrierMessageModel response) {
                    if (response.getTotalRecords() == 0) {
                        mAdapter.setEmptyView(R.layout.layout_message_empty);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        mAdapter.removeEmptyView();
                        refreshLayout.setEnableLoadMore(true);
                        // A page 1 result replaces the whole list. Later pages are appended after
                        // the rows already shown.
                        if (response.getCurrentPage() == 1) {
                            mAdapter.getData().clear();
                            mAdapter.setList(response.getDetailList());
                        } else {
                            mAdapter.addData(response.getDetailList());
                        }
                        if (response.hasMore()) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // After a failure the footer is set to no more data.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The pull-to-refresh indicator is stopped in onComplete.
                    refreshLayout.finishRefresh();
                }
            });
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list_toolbar;
    }

    /**
     * Day headers use the header layout and message rows use the item layout. Entries come from
     * the repository's section list.
     */
    static class MessageDetailAdapter extends
            BaseSectionQuickAdapter<AkeetaSpannableStringSectionEntity<CarrierMessageDetail>, BaseViewHolder> {

        public MessageDetailAdapter() {
            super(R.layout.layout_message_list_header_v1,
                    R.layout.layout_messae_detail_item,
                    null);
        }

        @Override
        protected void convertHeader(BaseViewHolder baseViewHolder,
                                     AkeetaSpannableStringSectionEntity<CarrierMessageDetail> item) {
            // text1 shows the styled date and text2 shows the weekday name stored in the header's
            // t time field.
            baseViewHolder.setText(android.R.id.text1, item.header);
            baseViewHolder.setText(android.R.id.text2, item.t.getTime());
        }

        @Override
        protected void convert(BaseViewHolder holder,
                               AkeetaSpannableStringSectionEntity<CarrierMessageDetail> entity) {
            // Page 1 always starts with a day header at position 0, so position 1 is the very
            // first message. Only that row shows the item_top variant instead of item_other.
            int pos = getItemPosition(entity);
            boolean userIcon = pos == 1;

            boolean isLast = entity.t.isLast();
            boolean isFirst = entity.t.isFirst();
            // The third line is hidden only for a row that is both first and last, that is, a day
            // section holding a single message row.
            boolean hideTopLine = isLast && isFirst;
            holder.setGone(R.id.v_line_top, isFirst);
            holder.setGone(R.id.v_line_bottom, isLast);
            holder.setGone(R.id.top_v_line, hideTopLine);

            holder.setGone(R.id.item_top, !userIcon);
            holder.setGone(R.id.item_other, userIcon);

            holder.setText(R.id.create_time, entity.t.getTime());
            holder.setText(R.id.content, entity.t.getContent());
        }
    }
}
