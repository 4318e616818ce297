/*
 * Home screen fragment that shows the current house, its weather and a two-tab pager, and routes
 * toolbar clicks to family switching, messages and device adding. A pull-to-refresh, started
 * automatically in init, requests permissions and asks the view model to initialize the house
 * saved under CURRENT_HOUSE_ID in the HOME_CONFIG preferences. HouseDetailCallback then saves the
 * resolved id and calls doReloadData, which queries weather and loads devices, rooms and members.
 * The callback classes reach back into this fragment through dataBinding, getSpUtil, doReloadData
 * and initNewHouseSuccess. EventBus is registered in init and unregistered in onDestroy, and
 * LiveData observers are added in setupListener and removed in onDestroyView.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.GlobalConfig;
import ai.solvovex.app.akeeta.databinding.FragmentHomeV1Binding;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.events.MessageEvent;
import ai.solvovex.app.akeeta.family.CarrierFamilySettingsActivity;
import ai.solvovex.app.akeeta.family.CarrierNewFamilyActivity;
import ai.solvovex.app.akeeta.family.CarrierSwitchFamilyActivity;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseDetailModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseModel;
import ai.solvovex.app.akeeta.utils.LocationUtil;
import ai.solvovex.app.akeeta.utils.NotificationsUtils;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeeta.widget.refreshview.HomeRefreshHeader;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.family.entity.ArgHouseMember;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the activity's menu listener so the status bar style is reapplied whenever this page
 * becomes the active menu item.
 */
public class CarrierHomeV1Fragment extends BoneMvvmFragment<CarrierHomeViewModel, FragmentHomeV1Binding>
        implements View.OnClickListener, MainActivity.NavigationMenuListener {

    private static final String TAG = CarrierHomeV1Fragment.class.getSimpleName();

    /**
     * Keys under which startFetchLocation saves the last successful location fix as doubles.
     */
    private static final String SP_KEY_LAST_LAT = "WEATHER_LOCATION_LAT";
    private static final String SP_KEY_LAST_LNG = "WEATHER_LOCATION_LNG";


    /**
     * Result of the switch-family page, handled by doJudgeRefreshFamily only when the result is
     * RESULT_OK.
     */
    private final int REQUEST_CODE_SWITCH_FAMILY = 1001;

    /**
     * Result of the new-family page; on RESULT_OK the house is re-initialized with a null id.
     */
    private static final int REQUEST_CODE_OPEN_NEW_FAMILY = 1;
    /**
     * Click ids that keep working while initNewHouseSuccess is false; any other click shows the
     * improve-family dialog instead.
     */
    private static final List<Integer> FILTER_ID = Arrays.asList(new Integer[]{R.id.ll_weather_current,
            R.id.ll_weather_failed,R.id.ll_weather_location_fault});


    // 是否初始化房间成功
    boolean initNewHouseSuccess = true;

    /**
     * TAB 元素的最小 padding 值
     */
    private int mTabItemMinPaddingH;
    /**
     * TAB 元素最大 padding 值
     */
    private int mTabItemMaxPaddingH;

    /**
     * 记录初始化时候 Tab View 的 x 偏移量
     **/
    private float mTabX = 0;
    /**
     * Created in onAttach and used by checkPermission for every refresh.
     */
    private RxPermissions mRxPermissions;
    /**
     * Holds the latest permission subscription so that a new request can dispose of the previous
     * one first.
     */
    private Disposable mDisposable;

    /**
     * Created lazily by getSpUtil; read and written by this fragment and by HouseDetailCallback.
     */
    private SPUtil spUtil;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so the instance exists before init triggers
        // the first refresh.
        mRxPermissions = new RxPermissions(this);
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Paired with unregister in onDestroy; it receives MessageEvent and DeviceUpdateEvent.
        EventBus.getDefault().register(this);
        onMenuChanged();
        initRefreshLayout();
        initTabLayout();
        initViewPager();
        initAppBarLayout();
        checkNotificaition();
    }

    private void checkNotificaition(){
        // The dialog appears only while the user has not opted out and system notifications are
        // off.
        if(!Controller.getForbidNotificationPrompt() && !NotificationsUtils.isNotificationEnabled()){
            CommonDialog notifycaitionDailog = new CommonDialog(getString(R.string.notificaiton_permission), CommonDialog.DIALOG_NOTIFICATION_PERSSION,getContext(), new CommonDialog.DialogCallBack<String >() {
                @Override
                public void callback(String result) {
                    if (TextUtils.equals(result,"0")){
                        //不再提示
                        Controller.saveForbidNotificationPrompt(true);
                    }else {
                        // Any result other than "0" opens the system notification settings.
                        NotificationsUtils.openPush(getActivity());;
                    }
                }
            });
            notifycaitionDailog.show(getActivity().getSupportFragmentManager(),
                    "notificationDailog");
        }
    }

    private void initRefreshLayout() {
        // 自动刷新
        dataBinding.refreshLayout.autoRefresh();
        dataBinding.refreshLayout.setRefreshHeader(new HomeRefreshHeader(getContext()));
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
    }

    private void initTabLayout() {
        // Tab horizontal padding bounds in pixels; the max value is applied to each tab when the
        // mediator configures it.
        mTabItemMaxPaddingH = dp2px(33);
        mTabItemMinPaddingH = dp2px(5);

        dataBinding.tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so mTabX records the position from the first
                // pre-draw after layout only.
                dataBinding.tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                // after Measurement  计算 tab 元素的 X 偏移量大小
                mTabX = dataBinding.tabLayout.getX();
                // Returning false cancels this one drawing pass.
                return false;
            }
        });
    }

    private void initViewPager() {
        // Tabs are labelled devices for position 0 and rooms for any other position.
        HomeTabContentAdapter adapter = new HomeTabContentAdapter(this);
        dataBinding.viewPager.setAdapter(adapter);

        dataBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // hack way for updating tab layout
                dataBinding.viewPager.requestLayout();
            }
        });

        // The mediator runs this for each tab it creates, so the max padding is reapplied every
        // time the tabs are rebuilt.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(dataBinding.tabLayout, dataBinding.viewPager, (tab, position) -> {
            TabLayout.TabView tabView = tab.view;
            if (position == 0) {
                tab.setText(R.string.home_tab_item_devices);
            } else {
                tab.setText(R.string.home_tab_item_rooms);
            }

            // alter default padding to max size (fix reset tab layout)
            ViewCompat.setPaddingRelative(tabView,
                    mTabItemMaxPaddingH, tabView.getPaddingTop(),
                    mTabItemMaxPaddingH, tabView.getPaddingBottom());
        });

        // attach needs the adapter already set on the ViewPager2, which is why setAdapter comes
        // first.
        tabLayoutMediator.attach();

        dataBinding.viewPager.setCurrentItem(0);
    }

    /**
     * Sets the same start and end padding on every tab while keeping each tab's own top and bottom
     * padding.
     */
    private void updateTabItemPadding(int px) {
        for (int i = 0; i < dataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.TabView tabView = dataBinding.tabLayout.getTabAt(i).view;
            ViewCompat.setPaddingRelative(tabView, px, tabView.getPaddingTop(), px, tabView.getPaddingBottom());
        }
    }


    @Override
    protected void setupListener() {
        // Routes the layout's clicks to onClick, then starts observing the view model's LiveData.
        dataBinding.setOnClickListener(this);
        initObserveCallback();
    }

    /**
     * Permission requests run asynchronously and do not block the house initialization that
     * follows.
     */
    private void refreshData() {
        checkPermission(false);
        viewModel.initHouse(getSpUtil().getString("CURRENT_HOUSE_ID"), getString(R.string.my_house_name));
    }


    private void initObserveCallback() {

        // 房间详情
        viewModel.getHouseDetail().observe(this, carrierHomeHouseDetailModelResponseModel -> {
            carrierHomeHouseDetailModelResponseModel.handle(new HouseDetailCallback(this));
        });

        // 天气信息
        viewModel.getWeatherInfoModel().observe(this, carrierWeatherInfoModelResponseModel -> {
            carrierWeatherInfoModelResponseModel.handle(new WeatherInfoCallback(this));
        });

        // 房间列表
        viewModel.getRooms().observe(this, roomsResponseModel -> {
            // Any rooms response, success or not, ends the pull-to-refresh indicator.
            dataBinding.refreshLayout.finishRefresh();
        });

        // 家庭成员
        viewModel.getMembers().observe(this, argHouseMembers -> {
            String mUserName;
            if (argHouseMembers != null) {
                mUserName = ArgSessionManager.sharedInstance().getAuthorization().getUserName();
                for (ArgHouseMember member : argHouseMembers) {
                    if (member != null && mUserName.equalsIgnoreCase(member.getMobile())) {
                        getSpUtil().putString("familyUserPermissionType", String.valueOf(member.getType()));
                        if (member.getType() == GlobalConfig.SOLVOVEX_HOUSE_MEMBER_TYPE_ADMINISTRATOR) {
                            getSpUtil().putBoolean("IS_SELF_OWNER",true);
                            return;
                        }
                    }
                }
            }
            // Reached for a null list, for no match, or for a match that is not an administrator.
            getSpUtil().putBoolean("IS_SELF_OWNER",false);
        });

        //初始化新用户的房间信息
        viewModel.getInitNewHouseResult().observe(this, objectResponseModel -> {
            // InitNewHouseCallback sets initNewHouseSuccess and shows the improve-family dialog on
            // failure.
            objectResponseModel.handle(new InitNewHouseCallback(this));
        });

    }

    /**
     * 显示完善房间信息提示框
     */
    public void showImproveFamilyInfoDialog() {
        // The dialog result is ignored; confirming opens the new-family page, whose result arrives
        // in onActivityResult.
        CommonDialog commonDialog = new CommonDialog(getString(R.string.home_dialog_improve_family_info), CommonDialog.DIALOG_COMMON,
                getContext(), result ->
                startActivityForResult(CarrierNewFamilyActivity.buildStartIntent(), REQUEST_CODE_OPEN_NEW_FAMILY));

        // Set before showNow so that the confirm text is applied when the dialog initializes.
        commonDialog.setOnInitListener(() -> {
            commonDialog.setConfirmButtonText(R.string.home_dialog_improve);
        });
        commonDialog.showNow(getParentFragmentManager(), "improveFamilyInfoDialog");
    }

    public boolean getInitNewHouseSuccess() {
        return initNewHouseSuccess;
    }


    /**
     * Reloads everything for a house. An empty id falls back to the saved current house; then
     * weather is queried, the family state is reset and devices, rooms and members are loaded, in
     * that order.
     */
    final void doReloadData(String houseId) {
        if (TextUtils.isEmpty(houseId)) {
            // 加载当前选中的家庭
            houseId = getSpUtil().getString("CURRENT_HOUSE_ID");
        }

        viewModel.queryWeather(houseId);

        viewModel.resetFamily();

        viewModel.loadDevicesRoomsMembers(houseId);
    }

    /**
     * These observers are bound to the fragment rather than the view's lifecycle, so they must be
     * removed explicitly when the view goes away.
     */
    private void removeObserveCallback() {
        viewModel.getHouseDetail().removeObservers(this);
        viewModel.getHouseModel().removeObservers(this);
        viewModel.getWeatherInfoModel().removeObservers(this);
        viewModel.getRooms().removeObservers(this);
        viewModel.getMembers().removeObservers(this);
    }



    /**
     * Below Android 6.0 (M) nothing is requested. Background location is asked for only on
     * Q and later, and only until the user has refused it once. "must" is not read.
     */
    private void checkPermission(boolean must) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Coarse location is always requested; background location is added on Q and later unless
        // the refusal flag is set; storage and phone state follow.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean hasRefuseBgrd = getSpUtil().getBoolean("BACKGROUND_LOCATION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!hasRefuseBgrd) {
                permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        // Disposes the previous request so its late results cannot write the refusal flag after a
        // newer request.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        // requestEach emits one result per permission, but only background location is acted on.
        // When its result has shouldShowRequestPermissionRationale set, BACKGROUND_LOCATION is
        // stored as true, and later calls leave that permission out of the list.
        mDisposable = mRxPermissions.requestEach(permissions)
                .subscribe(permission -> {// handle
                    switch (permission.name) {
                        case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                            if (permission.shouldShowRequestPermissionRationale) {
                                // 没点选择框直接拒绝的
                                getSpUtil().putBoolean("BACKGROUND_LOCATION", true);
                            }
                            break;
                    }
                });

    }

    /**
     * Offers a shortcut to the app's system settings page for the location permission.
     */
    private void showLocationPermissionDialog() {
        if (getActivity() == null) {
            return;
        }
        Context context = getContext();
        // The title is null here and is filled in by the init listener, which formats
        // permission_tips with the location string.
        CommonDialog commonDialog = new CommonDialog(null, CommonDialog.DIALOG_COMMON,
                context, (CommonDialog.DialogCallBack<Object>) result ->
                AppUtils.launchAppDetailsSettings());

        commonDialog.setOnInitListener(() -> {
            commonDialog.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance)
                    .setConfirmButtonText(R.string.action_to_settings)
                    .setCancelButtonText(R.string.common_action_cancel);
            commonDialog.setTitle(context.getString(R.string.permission_tips,
                    context.getString(R.string.location)));
        });

        commonDialog.show(getActivity().getSupportFragmentManager(), "location_dialog");
    }

    /**
     * Created on first use from getContext(), so the first call must come while the fragment is
     * attached.
     */
    final SPUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = new SPUtil(getContext(), "HOME_CONFIG");
        }

        return spUtil;
    }

    /**
     * 获取用户当前位置，并获取相关天气信息
     */
    private void startFetchLocation() {
        // A fix is saved as the last known position and then used to refresh the weather; a
        // failure is only logged and leaves the weather as it was.
        LocationUtil.getInstance(getActivity().getApplication()).start(
                new LocationUtil.LocationListener() {
                    @Override
                    public void onSuccess(double longitude, double latitude) {
                        getSpUtil().putDouble(SP_KEY_LAST_LNG, longitude);
                        getSpUtil().putDouble(SP_KEY_LAST_LAT, latitude);
                        viewModel.refreshWeatherInfo(longitude, latitude);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        Log.d(TAG, "LocationUtil onFailed errorCode=" + errorCode +
                                ", errorMsg=" + errorMsg);

                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_v1;
    }


    @Override
    public void onMenuChanged() {
        // Skipped while detached; otherwise the host activity is cast to MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusBarPlaceGone(true);
            ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the message flag on each resume, since it may have changed while another screen
        // was shown.
        checkHasNewMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so the red dot can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        checkHasNewMessage();
    }

    private void checkHasNewMessage() {
        // Missing data counts as no new message, which hides the dot.
        boolean newMessage = SPUtils.getInstance("sp_name_message_count").getBoolean("sp_key_message_exist", false);
        dataBinding.tbToolbar.redDot.setVisibility(newMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base class tears down the view.
        removeObserveCallback();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Location updates are released only when the fragment itself is destroyed, not with its
        // view.
        LocationUtil.checkDestroy();
    }

    /**
     * Goes to the view model directly with a null id, so doReloadData's fallback to the saved
     * house id does not apply here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceUpdateEvent event) {
        viewModel.loadDevicesRoomsMembers(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results from every page are ignored, including the family settings page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SWITCH_FAMILY:
                doJudgeRefreshFamily(data);
                break;

            case REQUEST_CODE_OPEN_NEW_FAMILY:
                //新建房间成功，刷新房间数据
                initNewHouseSuccess = true;
                // The flag is set before the view model answers; InitNewHouseCallback updates it
                // again when the result arrives.
                viewModel.initHouse(null, getString(R.string.my_house_name));
                break;

            default:
                // Covers request code 1000 from the family settings page, which reloads the saved
                // current house.
                doReloadData(null);
        }
    }

    /**
     * Returns quietly on null data or an empty house id. With the force-refresh extra set, the
     * house is always re-initialized; otherwise only when the id differs from the saved one,
     * ignoring case. Example: saved "abc" and returned "ABC" without force does nothing.
     */
    private void doJudgeRefreshFamily(Intent data) {
        if (null == data) {
            return;
        }
        // 切换成功了
        String switchHouseId = data.getStringExtra(CarrierSwitchFamilyActivity.getExtraKeyOfFamilyID());
        if (TextUtils.isEmpty(switchHouseId)) {
            return;
        }

        boolean refreshFamilyList = data.getBooleanExtra(
                CarrierSwitchFamilyActivity.getExtraKeyOfForceRefresh(), false);

        if (refreshFamilyList) {
            viewModel.initHouse(switchHouseId, getString(R.string.my_house_name));
        } else {
            // 非刷新的情况，需要判断是否切换到了不同的家庭了
            if (!switchHouseId.equalsIgnoreCase(getSpUtil().getString("CURRENT_HOUSE_ID"))) {
                // 切换了家庭
                viewModel.initHouse(switchHouseId, getString(R.string.my_house_name));
            }
        }
    }

    private void gotoSwitchFamilyPage() {
        // Does nothing until a current house with a non-empty id has been loaded.
        CarrierHomeHouseModel currentHouse = viewModel.getCurrentHouse();
        if (null == currentHouse || TextUtils.isEmpty(currentHouse.getId())) {
            return;
        }
        startActivityForResult(
                CarrierSwitchFamilyActivity.buildStartIntent(currentHouse.getId(), currentHouse.getName()),
                REQUEST_CODE_SWITCH_FAMILY);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // While initialization of a new house has failed, every click outside FILTER_ID is turned
        // into the improve-family prompt.
        if (!initNewHouseSuccess && !FILTER_ID.contains(id)){
            showImproveFamilyInfoDialog();
            return;
        }
        switch (id) {
            case R.id.ll_weather_location_fault: {
                // Opens family settings with the house id and total house count; the result is
                // handled by the default branch of onActivityResult.
                CarrierHomeHouseDetailModel detailModel = viewModel.getCurrentDetailHouse();
                if (null != detailModel && null != detailModel.getHomeHouseModel()) {
                    startActivityForResult(CarrierFamilySettingsActivity.buildStartIntent(
                            detailModel.getHomeHouseModel().getId(), detailModel.getAllHouseCount()),
                            1000);
                }

            }
            break;

            // All three ids lead to the switch-family page.
            case R.id.hello_account:
            case R.id.iv_home_switch_family:
            case R.id.text_home_family_name:
                gotoSwitchFamilyPage();
                break;

            case R.id.btnBell:
                //屏蔽消息红点
                SPUtils.getInstance("sp_name_message_count").put("sp_key_message_exist", false);
                // The flag is cleared before the dot is refreshed, so the dot hides before
                // navigation.
                checkHasNewMessage();
                ARouter.getInstance().build("/message/center_v1").navigation();
                break;

            case R.id.btnAdd:
                ARouter.getInstance().build("/device/list").navigation();
                break;


        }
    }


    private void initAppBarLayout() {
    }


}
