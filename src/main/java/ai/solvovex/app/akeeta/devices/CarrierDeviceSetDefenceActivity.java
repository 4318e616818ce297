/*
 * Screen that lists the devices in the defence set, with a switch to turn defence on or off, plus
 * add and delete actions for users allowed to set defence. init injects the route extra, registers
 * with EventBus and builds the list. setupListener wires the controls to the view model, observes
 * its LiveData and requests the list. onResume requests the current house's scene defence status
 * each time the screen returns. Device deletions post DefenceDeviceChangeEvent, which this
 * activity also receives, and that triggers a fresh list fetch.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeivceSetDefenceBinding;
import ai.solvovex.app.akeeta.events.DefenceDeviceChangeEvent;
import ai.solvovex.app.akeeta.utils.CarrierHouseMemberPermissionUtils;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierDeviceSetDefenceActivity extends BoneImmersiveMvvmActivity<CarrierDeviceSetDefenceViewModel, ActivityDeivceSetDefenceBinding> {

    /**
     * Package-private so ARouter injection can fill it from the "enable" extra; it sets the
     * switch's initial checked state in setupListener.
     */
    boolean enable;
    private CarrierDeviceDefenceAdapter adapter;
    private boolean isSelfOwner;
    private SPUtil spUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deivce_set_defence;
    }

    @Override
    protected void init(Bundle bundle) {
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Paired with the unregister in onDestroy, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
        dataBinding.rvDefenceDevices.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvDefenceDevices.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dp2px(15);
            }
        });

        // This permission flag gates the add entry, the delete action and the defence switch, and
        // is also handed to the adapter.
        isSelfOwner = CarrierHouseMemberPermissionUtils.checkUserCanSetDefence();
        adapter = new CarrierDeviceDefenceAdapter(R.layout.item_device_defence, isSelfOwner);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view_defence, null);
        adapter.setEmptyView(emptyView);
        dataBinding.rvDefenceDevices.setAdapter(adapter);
        // The title shows a count of zero until the first device list arrives from the view model.
        dataBinding.tvDefenceTitle.setText(getString(R.string.have_count_open_defence, 0));
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });

        // Users without permission don't see the add entry, and no click listener is attached to
        // it.
        dataBinding.clAddSubDevices.setVisibility(isSelfOwner ? View.VISIBLE : View.GONE);
        if (isSelfOwner) {
            dataBinding.clAddSubDevices.setOnClickListener(v -> {
                ARouter.getInstance().build("/devices/defence/select/devices").navigation();
            });
        }
        adapter.setOnDefenceDeviceDeleteListener(deviceId -> {
            if (checkSelfOwner()) {
                viewModel.deleteDefenceDevice(deviceId);
            }
        });
        dataBinding.switchButton.setChecked(enable);
        dataBinding.switchButton.setOnClickListener(v -> {
            // checked is read after the tap, so it is the state the user asked for; without
            // permission it is set back to its opposite, undoing the tap.
            boolean checked = dataBinding.switchButton.isChecked();
            if (checkSelfOwner()) {
                viewModel.setDefenceStatus(checked);
            } else {
                dataBinding.switchButton.setChecked(!checked);
            }
        });
        viewModel.getDefenceDeviceLiveData().observe(this, list -> {
            if (adapter != null) {
                adapter.setNewInstance(list);
                dataBinding.tvDefenceTitle.setText(getString(R.string.have_count_open_defence, list.size()));
                if (list == null || list.isEmpty()) {
                    dataBinding.switchButton.setVisibility(View.GONE);
                } else {
                    dataBinding.switchButton.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getDefenceEnableLiveData().observe(this, b -> {
            // The view model posts the requested state on success and its opposite on failure, so
            // this comparison rolls the switch back after a failed toggle and does nothing when it
            // already matches.
            if (b != dataBinding.switchButton.isChecked()) {
                dataBinding.switchButton.setChecked(b);
            }
        });
        viewModel.getDeleteDefenceDeviceResult().observe(this, integer -> {
            // integer is the removed row's position, or -1 on failure; for example, deleting the
            // third row yields 2, that row is animated out, and the title is recounted from
            // adapter.getData().
            if (integer >= 0) {
                adapter.notifyItemRemoved(integer);
                dataBinding.tvDefenceTitle.setText(getString(R.string.have_count_open_defence, adapter.getData().size()));
                ToastUtil.showToast(R.string.delete_device_success);
            } else {
                ToastUtil.showToast(R.string.delete_device_failed);
            }
            // Posted on both success and failure, so this activity's own subscriber refetches the
            // device list either way.
            EventBus.getDefault().post(new DefenceDeviceChangeEvent());
        });

        viewModel.getArgDefenceStatus().observe(this, status -> {
            if (status == null) return;
            int count = Math.max(status.getCount(), 0);
            // Defence shows as on only when state and enable are both true and at least one device
            // counts; for example, state true, enable true and count 0 leave the switch off, and a
            // negative count is treated as 0.
            boolean defenceState = status.isState() && status.isEnable() && count > 0;
            dataBinding.switchButton.setChecked(defenceState);
        });
        viewModel.getDefenceDeviceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The house id is read from the HOME_CONFIG preference "CURRENT_HOUSE_ID" on every resume,
        // so status changes made on other screens show up when the user returns.
        viewModel.getSceneDefenceStatus(getSpUtil().getString("CURRENT_HOUSE_ID"));
    }

    /**
     * The HOME_CONFIG store is created lazily on first use and then reused.
     */
    private SPUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = SPUtil.newInstance(this, "HOME_CONFIG");
        }
        return spUtil;
    }

    /**
     * MAIN thread mode delivers the event on the main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefenceDeviceChangeEvent(DefenceDeviceChangeEvent event) {
        viewModel.getDefenceDeviceList();
    }

    /**
     * Returns the permission flag and, as a side effect, shows the no-permission toast when it is
     * false.
     */
    private boolean checkSelfOwner() {
        if (!isSelfOwner) {
            ToastUtil.showToast(R.string.family_member_no_permission_tips);
        }
        return isSelfOwner;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
