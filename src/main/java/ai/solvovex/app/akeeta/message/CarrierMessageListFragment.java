/*
 * Shows one paged list of push messages, either device or system messages, picked by the "type"
 * argument, with section headers and an expand toggle on device rows. Every instance takes its
 * view model from the hosting activity, so sibling fragments share the same LiveData, and each
 * fragment observes both the device list and the system list. Pull-to-refresh asks for page 1, and
 * load-more asks for the page after the one in the last response. The observers then set the empty
 * view and the footer state. When page 1 arrives they also reset that type's stored count and call
 * toggleRodDot on the activity. The item decoration adds a 10dp gap above rows, except right after
 * a header.
 */
package ai.solvovex.app.akeeta.message;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.AkeetaSpannableStringSectionEntity;
import ai.solvovex.app.akeeta.databinding.FragmentListBinding;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.helper.CarrierMessageStateHelper;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.refreshview.CarrierClassicsFooter;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;

import org.greenrobot.eventbus.EventBus;

public class CarrierMessageListFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentListBinding> {
    private static final int TYPE_DEVICE = 0;
    private static final int TYPE_SYSTEM = 1;
    private int mType;
    private CarrierMessageCenterViewModel mRootViewModel;
    /**
     * A listener handed to the system adapter through setItemButtonClickListener; it is not used
     * for device lists.
     */
    private SystemListAdapter.OnItemButtonClickListener mOnItemButtonClickListener = new SystemListAdapter.OnItemButtonClickListener() {
        @Override
        public void onClick(View view, ArgPushMessage item, int position) {

        }
    };

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // With a null bundle, mType keeps its field default of 0, which also means TYPE_DEVICE.
        if (bundle != null) {
            // Without a "type" argument mType falls back to 0, which is TYPE_DEVICE.
            mType = bundle.getInt("type", TYPE_DEVICE);
        }
        // The view model is scoped to the activity rather than this fragment, so both list
        // fragments and the activity read and write the same instance; getActivity() must be
        // non-null here.
        mRootViewModel = new ViewModelProvider(getActivity()).get(CarrierMessageCenterViewModel.class);
    }

    @Override
    protected void setupListener() {
        LogUtils.d("type ============ " + mType);
        // Any type other than TYPE_DEVICE gets the system adapter; the decoration and layout
        // manager are the same for both.
        dataBinding.list.setAdapter(mType == TYPE_DEVICE ? new DeviceListAdapter() : new SystemListAdapter().setItemButtonClickListener(mOnItemButtonClickListener));
        dataBinding.list.addItemDecoration(new LineSectionItemDecoration());
        dataBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mType == TYPE_DEVICE) {
                mRootViewModel.queryDeviceMassageList(1);
            } else {
                mRootViewModel.querySystemMassageList(1);
            }
        });
        dataBinding.refreshLayout.setRefreshFooter(new CarrierClassicsFooter(getContext()));
        dataBinding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // The footer starts in the no-more-data state and only switches back once a successful
        // page reports hasMore().
        dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mType == TYPE_DEVICE) {
                ResponseModel<CarrierMessageModel> listResponseModel = mRootViewModel.getDeviceMassageList().getValue();
                // Without a previous response there is no current page to continue from, so the
                // load-more request is skipped.
                if (listResponseModel == null || listResponseModel.getData() == null) return;
                // For example, if the last response held currentPage 3, this asks for page 4.
                mRootViewModel.queryDeviceMassageList(listResponseModel.getData().getCurrentPage() + 1);
            } else {
                ResponseModel<CarrierMessageModel> listResponseModel = mRootViewModel.getSystemMassageList().getValue();
                if (listResponseModel == null || listResponseModel.getData() == null) return;
                mRootViewModel.querySystemMassageList(listResponseModel.getData().getCurrentPage() + 1);
            }
        });
        dataBinding.refreshLayout.postDelayed(() -> dataBinding.refreshLayout.autoRefresh(), 100);
        // Registered in both fragment types, so a device-list result also reaches the system
        // fragment; the adapter-specific work below is guarded by instanceof.
        mRootViewModel.getDeviceMassageList().observe(this, model -> model.handle(new DefaultOnModelCallback<CarrierMessageModel>() {

            @Override
            public void onSuccess(CarrierMessageModel data) {
                // Page 1 means a fresh refresh, so the stored count for device messages is cleared
                // and the activity is told through toggleRodDot.
                if (data.getCurrentPage() == 1) {
                    CarrierMessageStateHelper.getInstance(getActivity().getApplication()).setCount(TYPE_DEVICE, 0);
                    toggleRodDot(TYPE_DEVICE);
                }
                if (dataBinding.list.getAdapter() instanceof DeviceListAdapter) {
                    DeviceListAdapter adapter = (DeviceListAdapter) dataBinding.list.getAdapter();
                    // With zero records the empty layout replaces the list and load-more is
                    // disabled; returning here leaves the footer untouched.
                    if (data.getTotalRecords() == 0) {
                        adapter.setEmptyView(R.layout.layout_message_empty);
                        dataBinding.refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    adapter.removeEmptyView();
                    dataBinding.refreshLayout.setEnableLoadMore(true);
                }
                // Reached without an adapter match in the system fragment, so with no records the
                // footer is left alone there.
                if (data.getTotalRecords() <= 0) return;
                // hasMore() decides whether the footer simply stops loading or switches to the
                // no-more-data state.
                if (data.hasMore()) {
                    dataBinding.refreshLayout.finishLoadMore();
                } else {
                    dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the pull-down header's refresh animation once the response has been
                // handled.
                dataBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Stops the footer's loading state without marking the end of the data, so the
                // user can pull to load again.
                dataBinding.refreshLayout.finishLoadMore();
            }
        }));
        mRootViewModel.getSystemMassageList().observe(this, model -> model.handle(new DefaultOnModelCallback<CarrierMessageModel>() {

            @Override
            public void onSuccess(CarrierMessageModel data) {
                if (data.getCurrentPage() == 1) {
                    CarrierMessageStateHelper.getInstance(getActivity().getApplication()).setCount(TYPE_SYSTEM, 0);
                    toggleRodDot(TYPE_SYSTEM);
                }
                // Same flow as the device observer, except that there is no guard on the record
                // count before the footer is finished.
                if (dataBinding.list.getAdapter() instanceof SystemListAdapter) {
                    SystemListAdapter adapter = (SystemListAdapter) dataBinding.list.getAdapter();
                    if (data.getTotalRecords() == 0) {
                        adapter.setEmptyView(R.layout.layout_message_empty);
                        dataBinding.refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    adapter.removeEmptyView();
                    dataBinding.refreshLayout.setEnableLoadMore(true);
                }
                if (data.hasMore()) {
                    dataBinding.refreshLayout.finishLoadMore();
                } else {
                    dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dataBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                dataBinding.refreshLayout.finishLoadMore();
            }
        }));
        // Only system-message fragments react to accept results, so a device fragment never shows
        // the loading dialog for them.
        if (mType == TYPE_SYSTEM) {
            acceptResultBind();
        }
    }

    private void acceptResultBind() {
        // The Pair carries an Integer and a Boolean, but success only refreshes the list and posts
        // a DeviceUpdateEvent on the default EventBus.
        mRootViewModel.getAcceptResult().observe(this, model -> model.handle(new DefaultOnModelCallback<Pair<Integer, Boolean>>() {

            @Override
            public void onLoading() {
                super.onLoading();
                showLoading();
            }

            @Override
            public void onSuccess(Pair<Integer, Boolean> data) {
                dataBinding.refreshLayout.autoRefresh();
                EventBus.getDefault().post(DeviceUpdateEvent.updateDeviceName(""));
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d(code, msg);
                // The text comes from the error code, with execute_fail as the fallback resource.
                ToastUtil.showToast(ResUtil.getErrorMessageByCode(getContext(), code, R.string.execute_fail));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // hideLoading runs in onComplete so that it pairs with showLoading from onLoading.
                hideLoading();
            }
        }));
    }

    /**
     * Does nothing unless hosted by CarrierMessageCenterActivity, and always passes true along
     * with the type index.
     */
    final void toggleRodDot(int index) {
        if (getActivity() instanceof CarrierMessageCenterActivity) {
            ((CarrierMessageCenterActivity) getActivity()).toggleRodDot(index, true);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list;
    }

    /**
     * Keeps the expanded state of each row so that recycled view holders restore it on rebind.
     */
    public static class DeviceListAdapter extends MessageAdapter implements OnItemChildClickListener, LoadMoreModule {
        /**
         * Keys are adapter positions, headers included, so a stored state stays with a position
         * rather than with a message when the data changes.
         */
        private SparseArray<Boolean> mPositionsAndStates = new SparseArray<>();

        public DeviceListAdapter() {
            super(R.layout.layout_message_list_device_item);
            addChildClickViewIds(R.id.btn_toggle);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, @Nullable AkeetaSpannableStringSectionEntity<ArgPushMessage> item) {
            ExpandableTextView message = holder.getView(android.R.id.message);
            // getItemPosition looks the item up in the adapter's data list, which also holds the
            // header entries.
            int position = getItemPosition(item);
            // A zero duration makes restoring the state on bind instant; only user clicks animate,
            // at 500 ms.
            message.setAnimationDuration(0);
            if (mPositionsAndStates.get(position, false)) {
                message.expand();
            } else {
                message.collapse();
            }
            // Line layout is not known until the view is measured, so the check waits for the next
            // pre-draw.
            message.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the check run once per bind, so listeners
                    // do not pile up on recycled views.
                    message.getViewTreeObserver().removeOnPreDrawListener(this);
                    // getEllipsisCount(1) counts the ellipsized characters on the line at index 1;
                    // with zero, nothing is cut off and the toggle button is hidden.
                    int count = message.getLayout().getEllipsisCount(1);
                    holder.setGone(R.id.btn_toggle, count == 0);
                    // Returning false skips this frame, so the next one is drawn with the button's
                    // visibility already applied.
                    return false;
                }
            });
        }

        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            try {
                // getViewByPosition can fail, for example when the row is not bound; any exception
                // here is printed and the click is dropped.
                ExpandableTextView message = (ExpandableTextView) getViewByPosition(position, android.R.id.message);
                message.setAnimationDuration(500);
                ((TextView) view).setText(message.isExpanded() ? R.string.expansion : R.string.put_away);
                // The new state is stored before toggling so that a later rebind of this position
                // matches what the user sees.
                mPositionsAndStates.append(position, !message.isExpanded());
                message.toggle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class SystemListAdapter extends MessageAdapter implements OnItemChildClickListener {
        private OnItemButtonClickListener mItemButtonClickListener;

        public SystemListAdapter() {
            super(R.layout.layout_message_list_system_item);
            // Clicks on both buttons are routed to this adapter's onItemChildClick.
            addChildClickViewIds(R.id.btn_accept, R.id.btn_cancel);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, @Nullable AkeetaSpannableStringSectionEntity<ArgPushMessage> item) {
            TextView message = holder.getView(android.R.id.message);
            // Both buttons are made visible on every bind, and the cancel button always reads
            // share_reject.
            holder.setGone(R.id.btn_accept, false);
            holder.setGone(R.id.btn_cancel, false);
            holder.setText(R.id.btn_cancel, R.string.share_reject);

        }

        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            ArgPushMessage data = getItem(position).t;
            if (data == null) return;
        }

        /**
         * Returns this so the call can be chained at construction.
         */
        public SystemListAdapter setItemButtonClickListener(OnItemButtonClickListener itemButtonClickListener) {
            mItemButtonClickListener = itemButtonClickListener;
            return this;
        }

        public interface OnItemButtonClickListener {
            /**
             * Receives the clicked view, the row's message and its adapter position.
             */
            void onClick(View v, ArgPushMessage item, int position);
        }
    }

    public abstract static class MessageAdapter extends BaseSectionQuickAdapter<AkeetaSpannableStringSectionEntity<ArgPushMessage>, BaseViewHolder> {
        public MessageAdapter(int layoutResId) {
            // Header rows use layout_message_list_header, content rows use the subclass layout,
            // and the adapter starts with no data.
            super(R.layout.layout_message_list_header, layoutResId, null);
        }

        @Override
        protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull AkeetaSpannableStringSectionEntity<ArgPushMessage> item) {
            // Header entries carry their title in the header field, which fills
            // android.R.id.text1.
            helper.setText(android.R.id.text1, item.header);
        }
    }

    /**
     * The paint is transparent, so the rectangles drawn in onDraw stay invisible and the visible
     * result is the empty gap set by getItemOffsets.
     */
    public static class LineSectionItemDecoration extends RecyclerView.ItemDecoration {

        private Paint mPaint;
        /**
         * Set in getItemOffsets, which runs during layout before onDraw, so onDraw reads the 10dp
         * value; until then it is 0.
         */
        private int mDividerHeight;

        public LineSectionItemDecoration() {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.TRANSPARENT);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int left;
            int right;
            int top;
            int bottom;

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                // The view type -99 marks header rows here.
                int type = parent.getAdapter().getItemViewType(position);
                // 标题不设置分割线，因此跳过标题类型
                if (type == -99) {
                    continue;
                }

                // 紧跟标题的第一项也不绘制分割线
                if (parent.getAdapter().getItemViewType(position - 1) != -99) {
                    left = view.getLeft();
                    // The rectangle spans the offset area between the row's top edge and
                    // mDividerHeight above it.
                    top = view.getTop() - mDividerHeight;
                    right = view.getRight();
                    bottom = view.getTop();
                    c.drawRect(left, top, right, bottom, mPaint);
                }

            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);

            int type = parent.getAdapter().getItemViewType(position);
            if (type == -99) {
                return;
            }

            // Uses the same rule as onDraw, so offsets and drawing stay in step: only rows that do
            // not follow a header get a top gap.
            if (parent.getAdapter().getItemViewType(position - 1) != -99) {
                // On a screen with a density of 3, dp2px(10) gives 30 pixels.
                mDividerHeight = SizeUtils.dp2px(10);
                outRect.top = mDividerHeight;
            }
        }
    }
}
