/*
 * Drives the home screen: a collapsing app bar with weather info, a pull-to-refresh sticky header,
 * and a two-tab pager of devices and rooms. Refreshing first checks location permissions, then
 * loads the house whose id is stored under CURRENT_HOUSE_ID in the HOME_CONFIG preferences. The
 * house observer saves the returned id and loads devices, rooms and members, and the rooms
 * observer ends the pull-refresh state. Weather results are bound to the layout, and each location
 * fix is saved so that a failed weather card can retry with the last coordinates. Results from the
 * family switcher decide whether the house must be reloaded.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentHomeBinding;
import ai.solvovex.app.akeeta.family.CarrierSwitchFamilyActivity;
import ai.solvovex.app.akeeta.main.AppBarStateChangeListener;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.LocationUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.SPUtil;
import ai.solvovex.app.akeetabone.view.StickyLayout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.animation.Animator;
import androidx.core.animation.ValueAnimator;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class CarrierHomeFragment extends BoneMvvmFragment<CarrierHomeViewModel, FragmentHomeBinding> implements View.OnClickListener, MainActivity.NavigationMenuListener {

    /**
     * Preference keys for the last location fix, read back when the user retries a failed weather
     * load.
     */
    private final static String SP_KEY_LAST_LAT = "WEATHER_LOCATION_LAT";
    private final static String SP_KEY_LAST_LNG = "WEATHER_LOCATION_LNG";
    /**
     * Serves both as the permission request code and as the weather failure status that marks
     * location permission as missing.
     */
    private final int REQUEST_CODE_PERMISSION = 1000;
    private final int REQUEST_CODE_SWITCH_FAMILY = 1001;

    private static String TAG = CarrierHomeFragment.class.getSimpleName();

    /**
     * Created lazily by getSpUtil on first access.
     */
    private SPUtil spUtil;
    /**
     * Kept as a field because the sticky layout's touch interceptor reads its current state.
     */
    private AppBarStateChangeListener myAppBarStateChangeListener;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupListener() {
        switchStatusBarTheme();
        initObserveCallback();
        // Shows a loading weather placeholder until the weather observer delivers a result.
        dataBinding.setWeather(CarrierWeatherInfoModel.ofLoading());
        dataBinding.setOnClickListener(this);

        // The binding's toolbar becomes the activity's action bar with its title hidden; the cast
        // assumes the host is an AppCompatActivity.
        Toolbar toolbar = dataBinding.viewToolbar;
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // On expand, the weather fades in over 1000 ms, the tabs center with 30dp padding and the
        // scroll view gets 20dp of top padding. On collapse, the weather fades out over 300 ms,
        // the tabs align to start with 20dp padding and the top padding drops to 0. Any other
        // state leaves the layout unchanged.
        myAppBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    smoothFadeIn(dataBinding.rlHomeWeatherInfo);
                    resetTabLayoutToCenter();
                    resetNestedScrollViewOnExpand();
                } else if (state == State.COLLAPSED) {
                    smoothFadeOut(dataBinding.rlHomeWeatherInfo);
                    resetTabLayoutToStart();
                    resetNestedScrollViewOnCollapse();
                }
            }
        };
        dataBinding.ablHomeAppbar.addOnOffsetChangedListener(myAppBarStateChangeListener);

        // Returns true only while the app bar is fully expanded; in every other state the sticky
        // layout is told not to intercept.
        dataBinding.slHomeRoot.setInterceptListener(new StickyLayout.OnInterceptTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return myAppBarStateChangeListener.getCurrentState() == AppBarStateChangeListener.State.EXPANDED;
            }
        });
        dataBinding.slHomeRoot.setOnHeaderStatusListener(new StickyLayout.OnHeaderStatusChangeListener() {
            @Override
            public void onChange(int oldHeaderState, int newHeaderStatus) {
                // status 1 is idle; every other status counts as pulled
                boolean toPulled = newHeaderStatus != 1;
                boolean fromPulled = oldHeaderState != 1;
                // Statuses 2 and 3 show the bulb and the pull label, and 4 shows the release label
                // with the bulb at full alpha. Status 5 shows the loading view and reloads data;
                // the view model observers later call resetStickyHeaderStatus to leave that state.
                switch (newHeaderStatus) {
                    case 1:
                        dataBinding.tvHomePullRefreshStatus.setText("");
                        dataBinding.ivHomePullRefreshBulbLight.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:
                        dataBinding.ivHomePullRefreshBulbLight.setVisibility(View.VISIBLE);
                        dataBinding.tvHomePullRefreshStatus.setText(R.string.home_pull_refresh_label_pull);
                        break;
                    case 4:
                        dataBinding.tvHomePullRefreshStatus.setText(R.string.home_pull_refresh_label_release);
                        dataBinding.ivHomePullRefreshBulbLight.setImageAlpha(255);
                        break;
                    case 5:
                        dataBinding.tvHomePullRefreshStatus.setText(R.string.home_pull_refresh_label_refreshing);
                        dataBinding.aivHomePullRefreshLoading.setVisibility(View.VISIBLE);
                        refreshData();
                        break;
                    default:
                        break;
                }
                // The status bar theme changes only when crossing between idle and pulled. For
                // example, 2 to 3 keeps it, 1 to 2 switches to the header background, and 5 to 1
                // restores the gray color.
                if (toPulled != fromPulled) {
                    if (toPulled) {
                        switchStatusBarThemeOnPull();
                    } else {
                        switchStatusBarTheme();
                    }
                }
            }
        });
        dataBinding.slHomeRoot.setOnHeaderVerticalSwipeListener(new StickyLayout.OnHeaderVerticalSwipeListener() {
            @Override
            public void onSwipeDown(int rawValue, int targetValue) {
                // Bulb alpha follows how far the swipe has travelled toward its target; see
                // calcAlphaOnSwipe.
                dataBinding.ivHomePullRefreshBulbLight.setImageAlpha(calcAlphaOnSwipe(rawValue, targetValue));
            }

            @Override
            public void onSwipeUp(int rawValue, int targetValue) {
                dataBinding.ivHomePullRefreshBulbLight.setImageAlpha(calcAlphaOnSwipe(rawValue, targetValue));
            }
        });

        viewPager = dataBinding.vpHomePager;
        HomeTabContentAdapter adapter = new HomeTabContentAdapter(this);
        viewPager.setAdapter(adapter);
        // Requests a new layout on each page change, so the pager is measured again for the page
        // now shown.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewPager.requestLayout();
            }
        });


        tabLayout = dataBinding.tlHomeTabs;
        // Tab 0 is labeled devices and every other position rooms. Inside each tab view, only the
        // first TextView child has all caps turned off.
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        TabLayout.TabView tabView = tab.view;
                        tab.setText(position == 0 ? R.string.home_tab_item_devices : R.string.home_tab_item_rooms);
                        int tabChildCount = tabView.getChildCount();
                        for (int i = 0; i < tabChildCount; i++) {
                            View tabViewChild = tabView.getChildAt(i);
                            if (tabViewChild instanceof TextView) {
                                ((TextView) tabViewChild).setAllCaps(false);
                                break;
                            }
                        }
                    }
                }
        ).attach();
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void init(Bundle parameter) {
        // Loads only when the view model has no house yet, so a recreated view reuses the data it
        // already holds.
        if (viewModel.getHouseModel().getValue() == null) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        LocationUtil.checkDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Observers are registered with the fragment as owner, so they are removed here before the
        // view and its binding go away.
        removeObserveCallback();
        super.onDestroyView();
    }

    /**
     * Checks permissions, which may start a location fetch, then loads the stored house id and
     * passes the localized house-name string along with it.
     */
    private void refreshData() {
        this.checkPermission();
        final String familyId = getSpUtil().getString("CURRENT_HOUSE_ID");
        viewModel.initHouse(familyId, getString(R.string.my_house_name));
    }

    private void initObserveCallback() {
        //观察家庭
        viewModel.getHouseModel().observe(this, houseModelTool -> {
            // A null house, an error or a failure only closes the pull-refresh header. A house
            // saves its id, shows its name and reloads its devices, rooms and members.
            houseModelTool.handle(new DefaultOnModelCallback<CarrierHomeHouseModel>() {
                @Override
                public void onSuccess(CarrierHomeHouseModel o) {
                    if (o != null) {
                        getSpUtil().putString("CURRENT_HOUSE_ID", o.getId());
                        dataBinding.textHomeFamilyName.setText(o.getName());
                        doReloadData(o.getId());
                    } else {
                        resetStickyHeaderStatus();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    resetStickyHeaderStatus();
                }

                @Override
                public void onFailure(int status, String msg) {
                    resetStickyHeaderStatus();
                }
            });
        });

        //观察天气
        viewModel.getWeatherInfoModel().observe(this, weatherViewModelTool -> {
            weatherViewModelTool.handle(new ResponseCallback<CarrierWeatherInfoModel>() {

                @Override
                public void onLoading() {
                    dataBinding.setWeather(CarrierWeatherInfoModel.ofLoading());
                }

                @Override
                public void onSuccess(CarrierWeatherInfoModel data) {
                    dataBinding.setWeather(data);
                }

                @Override
                public void onFailure(int status, String msg) {
                    // Any failure shows the failure model. A status of 1000, the permission
                    // request code, also marks the model as lacking location permission.
                    CarrierWeatherInfoModel weatherModel = CarrierWeatherInfoModel.ofFailure();
                    if (status == REQUEST_CODE_PERMISSION) {
                        weatherModel.setHasPermission(false);
                    }
                    dataBinding.setWeather(weatherModel);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        });

        //观察房间
        viewModel.getRooms().observe(this, carrierHomeRoomModels -> {
            //房间刷新完成后恢复下拉刷新组件状态
            resetStickyHeaderStatus();
        });


    }

    private void removeObserveCallback() {
        viewModel.getHouseModel().removeObservers(this);
        viewModel.getWeatherInfoModel().removeObservers(this);
        viewModel.getRooms().removeObservers(this);
    }

    private void switchStatusBarTheme() {
        // getActivity returns null while the fragment is detached, so nothing happens then; the
        // cast assumes the host is MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setImmersiveStatusBar(false, getResColor(R.color.colorGrayStatusBar));
        }
    }

    private void switchStatusBarThemeOnPull() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // While pulled, the status bar uses the sticky header's background bitmap instead of a
            // flat color; the cast requires that background to be a BitmapDrawable.
            BitmapDrawable backgroundDrawable = (BitmapDrawable) dataBinding.rlStickyHeader.getBackground();
            mainActivity.setImmersiveStatusBar(false, backgroundDrawable);
        }
    }

    private void checkPermission() {
        // Versions below M fetch location at once without a runtime request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startFetchLocation();
            return;
        }
        // On M and later, runtime location, storage and phone-state permissions are listed, with
        // background location added only from Q.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);

        boolean granted = true;
        Context appCtx = getContext();
        // At the first missing permission, the whole list is requested once and the loop stops.
        // The location fetch then waits for onRequestPermissionsResult.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appCtx, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_PERMISSION);
                break;
            }
        }
        if (granted) {
            startFetchLocation();
        }
    }

    /**
     * Package-private lazy accessor for the HOME_CONFIG preferences; it needs an attached context
     * on the first call.
     */
    final SPUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = new SPUtil(getContext(), "HOME_CONFIG");
        }
        return spUtil;
    }


    private void startFetchLocation() {
        // A fix is only saved as coordinates for a later weather retry; failures are only logged.
        LocationUtil.getInstance(getActivity().getApplication()).start(new LocationUtil.LocationListener() {
            @Override
            public void onSuccess(double longitude, double latitude) {
                getSpUtil().putDouble(SP_KEY_LAST_LNG, longitude);
                getSpUtil().putDouble(SP_KEY_LAST_LAT, latitude);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.d(TAG, "LocationUtil onFailed errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

    private void smoothFadeIn(View... views) {
        smoothSetAlpha(0, 1, 1000, views);
    }

    private void smoothFadeOut(View... views) {
        smoothSetAlpha(1, 0, 300, views);
    }


    /**
     * Views are made visible before animating so that a fade-in can show views left GONE. In a
     * fade-out they become GONE once the alpha reaches exactly 0, and a fade-in never hides them.
     */
    private void smoothSetAlpha(float from, final float to, int duration, View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
        ValueAnimator alpha = ValueAnimator.ofFloat(from, to).setDuration(duration);

        alpha.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (animation instanceof ValueAnimator) {
                    float alphaValue = (float) ((ValueAnimator) animation).getAnimatedValue();
                    boolean isInvisible = to == 0f && alphaValue == 0;
                    for (View view : views) {
                        view.setAlpha(alphaValue);
                        if (isInvisible) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        alpha.start();
    }

    /**
     * Stretches the tab bar across the width and anchors it bottom-center; resetTabLayoutToStart
     * mirrors this with wrap-content width and start gravity.
     */
    private void resetTabLayoutToCenter() {
        int padding = dp2px(30);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TabLayout.TabView tabView = tab.view;
            ViewCompat.setPaddingRelative(tabView, padding, tabView.getPaddingTop(), padding, tabView.getPaddingBottom());
        }
        CoordinatorLayout.LayoutParams ctlLayoutParams = (CoordinatorLayout.LayoutParams) tabLayout.getLayoutParams();
        ctlLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ctlLayoutParams.anchorGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Calling onLayoutChild with layout direction 0 lays the tab bar out right away, using the
        // new width and anchor gravity.
        dataBinding.clHomeCoordinator.onLayoutChild(tabLayout, 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    private void resetTabLayoutToStart() {
        int padding = dp2px(20);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TabLayout.TabView tabView = tab.view;
            ViewCompat.setPaddingRelative(tabView, padding, tabView.getPaddingTop(), padding, tabView.getPaddingBottom());
        }
        CoordinatorLayout.LayoutParams ctlLayoutParams = (CoordinatorLayout.LayoutParams) tabLayout.getLayoutParams();
        ctlLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ctlLayoutParams.anchorGravity = Gravity.START;
        dataBinding.clHomeCoordinator.onLayoutChild(tabLayout, 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_START);
    }

    private void resetNestedScrollViewOnExpand() {
        int paddingTop = dp2px(20);
        NestedScrollView nsvHomeScrollview = dataBinding.nsvHomeScrollview;
        nsvHomeScrollview.setPadding(nsvHomeScrollview.getPaddingLeft(), paddingTop, nsvHomeScrollview.getPaddingRight(), nsvHomeScrollview.getPaddingBottom());
    }

    private void resetNestedScrollViewOnCollapse() {
        NestedScrollView nsvHomeScrollview = dataBinding.nsvHomeScrollview;
        nsvHomeScrollview.setPadding(nsvHomeScrollview.getPaddingLeft(), 0, nsvHomeScrollview.getPaddingRight(), nsvHomeScrollview.getPaddingBottom());
    }

    /**
     * Hides the loading view and returns the header to idle only if it is refreshing; the bulb is
     * hidden in every case.
     */
    final void resetStickyHeaderStatus() {
        if (dataBinding.slHomeRoot.headerStatusIsRefreshing()) {
            dataBinding.aivHomePullRefreshLoading.setVisibility(View.GONE);
            dataBinding.slHomeRoot.resetHeaderStatusIdle();
        }
        dataBinding.ivHomePullRefreshBulbLight.setVisibility(View.GONE);
    }

    private void gotoSwitchFamilyPage() {
        // With a current house, its id and name go to the switcher; without one, a plain intent
        // opens it.
        CarrierHomeHouseModel house = viewModel.getCurrentHouse();
        Intent intent = house != null ? CarrierSwitchFamilyActivity.buildStartIntent(house.getId(), house.getName())
                : new Intent(getContext(), CarrierSwitchFamilyActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SWITCH_FAMILY);
    }

    /**
     * A missing result or an empty id is ignored. A forced refresh always reloads the chosen
     * house; otherwise it reloads only when the id differs from the stored one, compared ignoring
     * case, so a stored "abc" and a returned "ABC" reload nothing.
     */
    private void doJudgeRefreshFamily(Intent data) {
        if (data == null) {
            return;
        }
        String familyId = data.getStringExtra(CarrierSwitchFamilyActivity.getExtraKeyOfFamilyID());
        if (TextUtils.isEmpty(familyId)) {
            return;
        }
        boolean forceRefresh = data.getBooleanExtra(CarrierSwitchFamilyActivity.getExtraKeyOfForceRefresh(), false);
        if (forceRefresh) {
            viewModel.initHouse(familyId, getString(R.string.my_house_name));
        } else {
            if (!familyId.equalsIgnoreCase(getSpUtil().getString("CURRENT_HOUSE_ID"))) {
                viewModel.initHouse(familyId, getString(R.string.my_house_name));
            }
        }
    }


    /**
     * A null or empty id falls back to the stored house id. The family state is reset before
     * devices, rooms and members load for it.
     */
    final void doReloadData(String newFamilyId) {
        String familyId = TextUtils.isEmpty(newFamilyId) ? getSpUtil().getString("CURRENT_HOUSE_ID") : newFamilyId;
        viewModel.resetFamily();
        viewModel.loadDevicesRoomsMembers(familyId);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is coarse location because it is added first; if
        // it is granted, the fetch starts.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startFetchLocation();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the switch icon and the family name open the switcher. The failed weather card
        // retries with the last saved coordinates, and the location fault card repeats the
        // permission check.
        switch (v.getId()) {
            case R.id.iv_home_switch_family:
            case R.id.text_home_family_name:
                gotoSwitchFamilyPage();
                break;
            case R.id.ll_weather_failed: {
                double lng = getSpUtil().getDouble(SP_KEY_LAST_LNG);
                double lat = getSpUtil().getDouble(SP_KEY_LAST_LAT);
                viewModel.refreshWeatherInfo(lng, lat);
            }
            break;
            case R.id.ll_weather_location_fault:
                checkPermission();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK are ignored. A family-switch result is judged by
        // doJudgeRefreshFamily, and any other OK result reloads the current house data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SWITCH_FAMILY:
                doJudgeRefreshFamily(data);
                break;
            default:
                doReloadData(null);
        }
    }

    @Override
    public void onMenuChanged() {
        switchStatusBarTheme();
    }

    private int calcAlphaOnSwipe(int rawValue, int targetValue) {
        // Alpha is target divided by raw, scaled to 0-255 and capped at 255, with a raw of 0
        // giving 0. For example, raw 200 and target 100 give 127, and target 300 caps at 255.
        int alphaValue = rawValue == 0 ? 0 : (int) (targetValue * 1.0f / rawValue * 255);
        return alphaValue > 255 ? 255 : alphaValue;
    }
}
