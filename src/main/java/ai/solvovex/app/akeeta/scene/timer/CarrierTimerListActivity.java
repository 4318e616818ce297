/*
 * Shows the schedules of one device switch and lets the user add, edit, toggle or delete them.
 * deviceId and switchKey come from the intent through ARouter injection. Add and edit open
 * CarrierTimerActivity for a result, and onActivityResult turns the returned TimerBean into
 * addSchedule or updateSchedule; toggles and swipe deletes call the view model directly. Each
 * response LiveData is handled by a callback that shows loading while the request is pending and,
 * after a successful change, fetches the whole list again.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityTimerListBinding;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;

import java.util.List;

public class CarrierTimerListActivity extends BoneImmersiveMvvmActivity<CarrierTimerListViewModel, ActivityTimerListBinding> {

    /**
     * Request codes that tell onActivityResult whether the returned TimerBean is new or edited.
     */
    private static final int REQUEST_CODE_ADD_TIMER = 1;
    private static final int REQUEST_CODE_UPDATE_TIMER = 2;

    /**
     * Filled by ARouter.inject from the extras of the same names. deviceId goes to every
     * view-model call; switchKey goes to every fetch, onto new beans and onto beans whose cmd is
     * null.
     */
    @Autowired
    String deviceId;
    @Autowired
    String switchKey;

    /**
     * Created in init and dereferenced by setupListener and ScheduleListCallback, so it must exist
     * before the listeners are attached.
     */
    TimerListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_timer_list;
    }

    @Override
    protected void init(Bundle bundle) {
        // Injection must run first because fetchSchedule below reads deviceId and switchKey.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, Color.WHITE);

        //定时列表
        RecyclerView recyclerView = dataBinding.rvTimerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //分隔线
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal_gray_line2));
        recyclerView.addItemDecoration(mDividerItemDecoration);

        adapter = new TimerListAdapter();

        recyclerView.setAdapter(adapter);

        viewModel.fetchSchedule(deviceId, switchKey);
    }

    @Override
    protected void setupListener() {
        dataBinding.tbToolbar.setNavigationOnClickListener(v -> finish());

        dataBinding.tbToolbar.setOptionOnClickListener(v -> {

            Intent intent = new Intent(CarrierTimerListActivity.this, CarrierTimerActivity.class);
            intent.putExtra("launchType", CarrierTimerActivity.CREATE_TIMER);
            // A new timer starts as a bean that holds only the switch key. CarrierTimerActivity
            // fills in the time, week and switch state and returns it.
            TimerBean timerBean = new TimerBean();
            timerBean.setSwitchKey(switchKey);
            intent.putExtra("timerBean", timerBean);
            intent.putExtra("isFromTimerList", true);
            startActivityForResult(intent, REQUEST_CODE_ADD_TIMER);
        });

        //删除
        adapter.setSwipeMenuClickListener(timerBean -> {
            viewModel.deleteSchedule(deviceId, timerBean.getTimerId());
        });

        //是否开启
        adapter.setCheckedChangeListener((timerBean, isChecked) -> {
            timerBean.setEnable(isChecked);
            if (timerBean.getCmd() == null) {
                timerBean.setSwitchKey(switchKey);
            }

            viewModel.updateSchedule(deviceId, timerBean);
        });

        //修改
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's bean is passed for editing, and the edited bean comes back through
                // onActivityResult with REQUEST_CODE_UPDATE_TIMER.
                TimerBean timerBean = adapter.getDataItem(position);
                if (timerBean.getCmd() == null) {
                    timerBean.setSwitchKey(switchKey);
                }
                Intent intent = new Intent(CarrierTimerListActivity.this, CarrierTimerActivity.class);
                intent.putExtra("launchType", CarrierTimerActivity.MODIFY_TIMER);
                intent.putExtra("timerBean", timerBean);
                intent.putExtra("isFromTimerList", true);
                startActivityForResult(intent, REQUEST_CODE_UPDATE_TIMER);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Each response is dispatched to a new callback bound to this activity. The three change
        // callbacks all refetch the list on success.
        viewModel.getTimerBeanListResp().observe(this, listModel -> {
            listModel.handle(new ScheduleListCallback(this));
        });

        viewModel.getAddTimerResp().observe(this, argScheduleDetailModel -> {
            argScheduleDetailModel.handle(new AddScheduleCallback(this));
        });

        viewModel.getUpdateTimerResp().observe(this, argScheduleDetailModel -> {
            argScheduleDetailModel.handle(new UpdateScheduleCallback(this));
        });

        viewModel.getDeleteTimerResp().observe(this, anyModel -> {
            anyModel.handle(new DeleteScheduleCallback(this));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled screen or a reply without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_ADD_TIMER) {
            TimerBean timerBean = data.getParcelableExtra("timerBean");
            viewModel.addSchedule(deviceId, timerBean);
        } else if (requestCode == REQUEST_CODE_UPDATE_TIMER) {
            TimerBean timerBean = data.getParcelableExtra("timerBean");
            viewModel.updateSchedule(deviceId, timerBean);
        }
    }

    /**
     * Shows the fetched list, or the empty-state text when the result is null or empty. In the
     * empty case the adapter keeps its previous items, only hidden.
     */
    static class ScheduleListCallback extends DefaultOnModelCallback<List<TimerBean>> {
        final CarrierTimerListActivity activity;

        ScheduleListCallback(final CarrierTimerListActivity activity) {
            this.activity = activity;
        }

        /**
         * Loading is shown when a request starts and hidden when it completes, after the base
         * class handlers run.
         */
        @Override
        public void onLoading() {
            super.onLoading();
            this.activity.showLoading();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            this.activity.hideLoading();
        }

        @Override
        public void onSuccess(List<TimerBean> result) {
            if (result == null || result.size() == 0) {
                this.activity.dataBinding.rvTimerList.setVisibility(View.GONE);
                this.activity.dataBinding.tvEmptyTiming.setVisibility(View.VISIBLE);
            }
            else {
                this.activity.dataBinding.rvTimerList.setVisibility(View.VISIBLE);
                this.activity.dataBinding.tvEmptyTiming.setVisibility(View.GONE);
                this.activity.adapter.refreshDataSource(result);
            }
        }

        /**
         * A failure only shows the reason text as a toast; the code is not used.
         */
        @Override
        public void onFailure(int code, String failReason) {
            ToastUtil.showToast(failReason);
        }
    }

    /**
     * On success the returned detail is not used; the whole list is fetched again so the adapter
     * shows the stored schedules.
     */
    static class AddScheduleCallback extends DefaultOnModelCallback<ArgScheduleDetail> {
        final CarrierTimerListActivity activity;

        AddScheduleCallback(final CarrierTimerListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoading() {
            super.onLoading();
            this.activity.showLoading();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            this.activity.hideLoading();
        }

        @Override
        public void onSuccess(ArgScheduleDetail result) {
            this.activity.viewModel.fetchSchedule(this.activity.deviceId, this.activity.switchKey);
        }

        @Override
        public void onFailure(int code, String failReason) {
            ToastUtil.showToast(failReason);
        }
    }

    /**
     * Handles both edits returned from CarrierTimerActivity and switch toggles, and refetches the
     * list on success.
     */
    static class UpdateScheduleCallback extends DefaultOnModelCallback<ArgScheduleDetail> {
        final CarrierTimerListActivity activity;

        UpdateScheduleCallback(final CarrierTimerListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoading() {
            super.onLoading();
            this.activity.showLoading();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            this.activity.hideLoading();
        }

        @Override
        public void onSuccess(ArgScheduleDetail result) {
            this.activity.viewModel.fetchSchedule(this.activity.deviceId, this.activity.switchKey);
        }

        @Override
        public void onFailure(int code, String failReason) {
            ToastUtil.showToast(failReason);
        }
    }

    /**
     * Only success matters here, so the result object is ignored and the list is refetched.
     */
    static class DeleteScheduleCallback extends DefaultOnModelCallback<Object> {
        final CarrierTimerListActivity activity;

        DeleteScheduleCallback(final CarrierTimerListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoading() {
            super.onLoading();
            this.activity.showLoading();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            this.activity.hideLoading();
        }

        @Override
        public void onSuccess(Object result) {
            this.activity.viewModel.fetchSchedule(this.activity.deviceId, this.activity.switchKey);
        }

        @Override
        public void onFailure(int code, String failReason) {
            ToastUtil.showToast(failReason);
        }
    }
}
