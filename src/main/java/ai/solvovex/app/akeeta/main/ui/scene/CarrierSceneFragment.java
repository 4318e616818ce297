/*
 * Scene tab fragment that shows the current house name and the defence (arm/disarm) switch with
 * its device count and device icons, plus links to the gas and water linkage pages. Every reload
 * goes through resumeRefreshData, which picks a house id and asks the view model for the house
 * list. The houseDetail observer stores the chosen house in the HOME_CONFIG preferences and then
 * requests that house's defence status and defence devices. Their observers update the switch, the
 * count text and the icon row. Reloads are started by pull-to-refresh, onResume, onMenuChanged, a
 * result from the switch-family page and FamilyUpdateEvent. The fragment registers on EventBus in
 * init and unregisters in onDestroy.
 */
package ai.solvovex.app.akeeta.main.ui.scene;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentCarrierSceneBinding;
import ai.solvovex.app.akeeta.events.FamilyUpdateEvent;
import ai.solvovex.app.akeeta.family.CarrierSwitchFamilyActivity;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseDetailModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseModel;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeDeviceIconsAdapter;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.CarrierHouseMemberPermissionUtils;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.refreshview.HomeRefreshHeader;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a MainActivity, because init, onMenuChanged and switchStatusBarTheme
 * cast getActivity() to it.
 */
public class CarrierSceneFragment extends BoneMvvmFragment<CarrierSceneViewModel, FragmentCarrierSceneBinding> implements MainActivity.NavigationMenuListener, View.OnClickListener {

    /**
     * Lets onActivityResult tell a result from the switch-family page apart from other results.
     */
    private final int REQUEST_CODE_SWITCH_FAMILY = 1001;
    /**
     * Created on first use by getSpUtil, so read it through that method rather than directly.
     */
    private SPUtil spUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_carrier_scene;
    }

    @Override
    protected void init(Bundle bundle) {
        // The EventBus registration below is paired with the unregister call in onDestroy, so the
        // subscription lasts for the fragment's whole lifetime, including while it is hidden.
        super.init(bundle);
        switchStatusBarTheme();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusBarPlaceGone(true);
            ((MainActivity) getActivity()).setStatusBarFontIconDark(true);
        }
        //注册EventBus
        EventBus.getDefault().register(this);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        dataBinding.refreshLayout.autoRefresh();
        dataBinding.refreshLayout.setRefreshHeader(new HomeRefreshHeader(getContext()));
        // A pull passes null, so the house id last stored in the preferences is reloaded.
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> resumeRefreshData(null));
    }

    /**
     * A null or empty argument falls back to the stored CURRENT_HOUSE_ID. For example, passing
     * null with "h1" stored loads h1, while passing "h2" loads h2. If the id is not in the
     * server's list, the view model picks the first house instead.
     */
    private void resumeRefreshData(String currentFamilyID) {
        String houseId;
        if (currentFamilyID == null || currentFamilyID.isEmpty()) {
            houseId = getSpUtil().getString("CURRENT_HOUSE_ID");
        } else {
            houseId = currentFamilyID;
        }
        viewModel.obtainCurrentHouseInfo(houseId);
    }

    @Override
    protected void setupListener() {
        // Sets the layout's click-handler variable; the clicks that reach onClick are routed by
        // view id.
        dataBinding.setOnClickListener(this);
        initObserveCallback();
        dataBinding.scvOneKeyControl.setOnClickListener(this);
        // This lambda replaces the click handling for this view, so hello_account clicks come here
        // rather than to onClick; both paths open the switch-family page.
        dataBinding.helloAccount.setOnClickListener(view -> {
            gotoSwitchFamilyPage();
        });
        //设置右侧箭头
        dataBinding.helloAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right_black, 0);

        dataBinding.scvGasConnect.setOnClickListener(view -> {
            //判断用户是否有权限进入
            if (!CarrierHouseMemberPermissionUtils.checkUserCanSetDefence()) {
                ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.toast_guest_no_add));
                return;
            }

            ARouter.getInstance().build("/scene/gas/linage").navigation();
        });

        dataBinding.scvWaterLinkage.setOnClickListener(view -> {
            //判断用户是否有权限进入
            if (!CarrierHouseMemberPermissionUtils.checkUserCanSetDefence()) {
                ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.toast_guest_no_add));
                return;
            }

            ARouter.getInstance().build("/scene/water/linkage").navigation();
        });
        //设置一键布撤防点击监听
        dataBinding.sceneDefenceSwitchButton.setOnClickListener(view -> {
            // A click does not toggle the switch, so the requested state is the inverse of
            // isChecked. The switch changes when defenceEnableLiveData reports the new state.
            boolean isDefence = dataBinding.sceneDefenceSwitchButton.isChecked();
            viewModel.setDefenceStatus(!isDefence);
            // The loading indicator is hidden by the defenceEnableLiveData observer on both
            // success and failure.
            showLoading();
        });

        // The listener returns the card's onTouchEvent result. Whenever the card handles a touch
        // on the icon row, the row's own touch handling (scrolling and item touches) is skipped.
        dataBinding.rvSceneDefenceIcon.setOnTouchListener((v, event) -> dataBinding.scvOneKeyControl.onTouchEvent(event));
    }


    private void initObserveCallback() {
        viewModel.getRooms().observe(this, carrierHomeRoomModels -> {

        });
        //获取当前布撤防状态
        viewModel.getHouseDetail().observe(this, responseModel -> responseModel.handle(new DefaultOnModelCallback<CarrierHomeHouseDetailModel>() {
            @Override
            public void onSuccess(CarrierHomeHouseDetailModel model) {
                // Each of the three callbacks stops the pull-to-refresh spinner, so it never stays
                // spinning after a reply arrives.
                dataBinding.refreshLayout.finishRefresh();
                // A success with no house, which happens when the server returns no houses, only
                // stops the spinner and leaves the name, switch and icons unchanged.
                if (model != null && model.getHomeHouseModel() != null) {
                    // The id and name are stored so that later reloads called with a null id reuse
                    // the house that was just shown.
                    getSpUtil().putString("CURRENT_HOUSE_ID", model.getHomeHouseModel().getId());
                    getSpUtil().putString("CURRENT_HOUSE_NAME", model.getHomeHouseModel().getName());
                    dataBinding.setHomeName(model.getHomeHouseModel().getName());

                    // 获取控件当前设备状态
                    viewModel.getSceneDefenceStatus(model.getHomeHouseModel().getId());
                    viewModel.getDefenceDeviceList(model.getHomeHouseModel().getId());
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dataBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                dataBinding.refreshLayout.finishRefresh();
            }
        }));

        viewModel.getArgDefenceStatus().observe(this, argDefenceStatus -> {
            if (argDefenceStatus == null) {
                return;
            }
            // A negative count is clamped to 0. For example, -1 shows "0" followed by the count
            // suffix and hides the switch.
            int count = Math.max(argDefenceStatus.getCount(), 0);
            dataBinding.tvControlDeviceCount.setText(count + this.getString(R.string.count_defence_device));
            // The device-list observer below also sets this switch's visibility, so whichever
            // reply arrives last decides whether the switch shows.
            dataBinding.sceneDefenceSwitchButton.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            dataBinding.sceneDefenceSwitchButton.setChecked(argDefenceStatus.isState());
        });

        // The view model always posts a non-null list, possibly empty, so size() is safe here.
        viewModel.getDefenceDeviceLiveData().observe(this, deviceList -> {
            //控制下面“请设置”文字提示展示或隐藏
            if (deviceList.size() == 0) {
                //没有布撤防设备展示“请设置”
                dataBinding.tvSceneSettingDefence.setVisibility(View.VISIBLE);
                //隐藏
                dataBinding.sceneDefenceSwitchButton.setVisibility(View.GONE);
            } else {//显示布撤防开关，隐藏“请设置”
                // INVISIBLE rather than GONE keeps the hint's space in the layout, so the layout
                // does not shift when devices appear.
                dataBinding.tvSceneSettingDefence.setVisibility(View.INVISIBLE);

                dataBinding.sceneDefenceSwitchButton.setVisibility(View.VISIBLE);

            }

            // Each emission builds a new adapter and layout manager, replacing the whole row
            // rather than updating it.
            CarrierHomeDeviceIconsAdapter adapter = new CarrierHomeDeviceIconsAdapter(deviceList);
            adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any icon opens the same defence settings page, passing the switch's current
                    // checked state as "enable"; position is not used.
                    ARouter.getInstance().build("/devices/defence/setting").withBoolean("enable", dataBinding.sceneDefenceSwitchButton.isChecked()).navigation();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            dataBinding.rvSceneDefenceIcon.setItemAnimator(new DefaultItemAnimator());
            dataBinding.rvSceneDefenceIcon.setLayoutManager(new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.HORIZONTAL, false));
            dataBinding.rvSceneDefenceIcon.setAdapter(adapter);


        });

        // Only success and failure are overridden here; the loading state that setDefenceStatus
        // posts first is left to DefaultOnModelCallback.
        viewModel.getDefenceEnableLiveData().observe(this, responseModel -> responseModel.handle(new DefaultOnModelCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean deviceList) {
                hideLoading();
                // The value is the state that was requested, so the switch only moves once the
                // server has accepted the change.
                dataBinding.sceneDefenceSwitchButton.setChecked(deviceList);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.showToast(getString(R.string.fail_to_edit));
                hideLoading();
                // The view model sends the switch's previous state as the code. For example, a
                // failed attempt to enable gives code 0, so the switch goes back to unchecked.
                dataBinding.sceneDefenceSwitchButton.setChecked(errorCode == 1);
            }
        }));
    }

    /**
     * Called when the user returns to this tab. It reloads and reapplies the same status bar
     * settings that init sets, because other tabs may have changed them.
     */
    @Override
    public void onMenuChanged() {
        //切换table刷新
        resumeRefreshData(null);
        switchStatusBarTheme();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusBarPlaceGone(true);
            ((MainActivity) getActivity()).setStatusBarFontIconDark(true);
        }
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, in addition to the auto refresh started in
        // initRefreshLayout.
        super.onResume();
        //每次展示刷新数据
        resumeRefreshData(null);
    }


    private void switchStatusBarTheme() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setImmersiveStatusBar(true, Color.WHITE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scvOneKeyControl:
                //判断用户是否有权限进入
                if (!CarrierHouseMemberPermissionUtils.checkUserCanSetDefence()) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.toast_guest_no_add));
                    return;
                }

                // The settings page receives the switch's current checked state, which may be out
                // of date while a set request is still pending.
                ARouter.getInstance().build("/devices/defence/setting").withBoolean("enable", dataBinding.sceneDefenceSwitchButton.isChecked()).navigation();
                break;
            case R.id.hello_account:
                gotoSwitchFamilyPage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result that is not OK is ignored entirely, including a cancelled switch-family page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 切换房间
        if (requestCode != REQUEST_CODE_SWITCH_FAMILY) {
            // Results for other request codes just reload the stored house.
            resumeRefreshData(null);
        } else {
            doJudgeRefreshFamily(data);
        }
    }

    /**
     * Missing data or an empty family id leaves everything as it was. Otherwise the new id is
     * stored before loading, so later reloads called with a null id keep showing this family.
     */
    private void doJudgeRefreshFamily(@Nullable Intent data) {
        if (data == null) {
            return;
        }

        String newHouseId = data.getStringExtra(CarrierSwitchFamilyActivity.getExtraKeyOfFamilyID());
        if (TextUtils.isEmpty(newHouseId)) {
            return;
        }

        SPUtil spUtils = getSpUtil();
        spUtils.putString("CURRENT_HOUSE_ID", newHouseId);
        resumeRefreshData(newHouseId);
    }

    /**
     * 打开切换家庭界面
     */
    private void gotoSwitchFamilyPage() {
        // Nothing opens until a house detail has loaded successfully with a house.
        CarrierHomeHouseModel currentHouse = viewModel.getCurrentHouse();
        if (currentHouse == null || TextUtils.isEmpty(currentHouse.getId())) {
            return;
        }
        Intent intent = CarrierSwitchFamilyActivity.buildStartIntent(currentHouse.getId(), currentHouse.getName());
        startActivityForResult(intent, REQUEST_CODE_SWITCH_FAMILY);
    }

    /**
     * The single preferences store, named HOME_CONFIG, that holds CURRENT_HOUSE_ID and
     * CURRENT_HOUSE_NAME for this fragment.
     */
    final SPUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = SPUtil.newInstance(getContext(), "HOME_CONFIG");
        }
        return spUtil;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; only events with refreshTag true that are addressed to this
     * fragment's class trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyUpdateEvent event) {
        //判断是否刷新房间
        if (event.refreshTag) {
            // getClass() gives the runtime class. The sender must therefore set postPage to the
            // full name of the actual fragment class, for example
            // "ai.solvovex.app.akeeta.main.ui.scene.CarrierSceneFragment".
            String currentClass = CarrierSceneFragment.this.getClass().getName();
            if (currentClass.equals(event.getPostPage())) {
                resumeRefreshData(event.checkFamilyId);
            }
        }
    }
}
