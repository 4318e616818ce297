/*
 * Shows the "me" tab. It builds a two-item grid menu, wires click handlers that open profile,
 * language, shop, settings, message center, feedback and a member-invite popup, and observes the
 * view model's version and user-info LiveData. Data is reloaded on every resume. The message red
 * dot is read from a shared-preference flag, both on resume and on each MessageEvent received
 * while the fragment is between onResume and onPause. Results from the user center and language
 * screens refresh the user info or the language label.
 */
package ai.solvovex.app.akeeta.main.ui.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.FragmentMeBinding;
import ai.solvovex.app.akeeta.events.MessageEvent;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.me.CarrierFeedbackActivity;
import ai.solvovex.app.akeeta.me.CarrierModifyLangActivity;
import ai.solvovex.app.akeeta.me.CarrierProductServiceActivity;
import ai.solvovex.app.akeeta.me.CarrierSettingsActivity;
import ai.solvovex.app.akeeta.me.CarrierUserCenterActivity;
import ai.solvovex.app.akeeta.utils.ImageUtil;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToThirdShopUtils;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.OptionsPopupWindow;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.ArgUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierMeFragment extends BoneMvvmFragment<CarrierMeViewModel, FragmentMeBinding>
        implements MainActivity.NavigationMenuListener {
    /**
     * Request codes that let onActivityResult tell the user-center result from the language
     * result.
     */
    private static final int REQUEST_USER_CENTER = 16;
    private static final int REQUEST_MODIFY_LANG = 17;

    /**
     * Built lazily on the first invite and reused; popupHouseId is refreshed on each open so the
     * single listener uses the current house.
     */
    private OptionsPopupWindow popupWindowOptions;
    private String popupHouseId;
    private CarrierMeMenuAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init(Bundle bundle) {
        // The menu order is significant: position 0 (invite) and position 1 (guide) are matched by
        // the switch in the item click handler.
        List<Pair<String, Integer>> menuList = new ArrayList<>();
        menuList.add(Pair.create(getString(R.string.me_menu_invite), R.mipmap.ic_me_menu_invite));
        menuList.add(Pair.create(getString(R.string.me_menu_guide), R.mipmap.ic_me_menu_guide));
        mAdapter = new CarrierMeMenuAdapter(menuList);
        RecyclerView recyclerView = dataBinding.userMenu;
        // Two columns, so the two items share one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(mAdapter);

        // initData is also called in every onResume, which reloads the version and user info.
        viewModel.initData();
    }

    @Override
    protected void setupListener() {
        // Sets the white immersive status bar, then clears the support action bar on the host
        // activity.
        switchStatusBarTheme();
        ((AppCompatActivity) getActivity()).setSupportActionBar(null);

        dataBinding.userHeaderView.userHeaderContent.setOnClickListener(v -> {
            // Started for a result so that a RESULT_OK return reloads the user info in
            // onActivityResult.
            startActivityForResult(CarrierUserCenterActivity.buildStartIntent(), REQUEST_USER_CENTER);
        });

        dataBinding.meTmallShop.setOnClickListener(v -> ToThirdShopUtils.open(getActivity()));

        dataBinding.meChangeLang.setOnClickListener(v -> startActivityForResult(CarrierModifyLangActivity.buildStartIntent(), REQUEST_MODIFY_LANG));

        dataBinding.meAbout.setOnClickListener(v -> ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.newest_version)));
        // The label is taken from the current locale here, and again after a successful return
        // from the language screen.
        dataBinding.meChangeLang.setDetail(getCurrentLanguage());
        dataBinding.meSettings.setOnClickListener(v -> startActivity(CarrierSettingsActivity.buildStartIntent()));

        String countryName = Controller.getCountryName();
        String countryCode = Controller.getCountryCode();
        // The country row's detail is set only when both the name and the code are non-empty;
        // otherwise it keeps the layout's value.
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryCode)) {
            dataBinding.meCountry.setDetail(countryName);
        }

        dataBinding.meMessageCenter.setOnClickListener(v -> {
            // Clearing the flag before calling checkHasNewMessage hides the red dot straight away,
            // before navigation starts.
            SPUtils.getInstance("sp_name_message_count").put("sp_key_message_exist", false);
            checkHasNewMessage();
            ARouter.getInstance()
                    .build("/message/center_v1")
                    .navigation();
        });
        dataBinding.meFeedback.setOnClickListener(v -> startActivity(CarrierFeedbackActivity.buildStartIntent()));
        // The row is hidden, but its click handler is still attached below.
        dataBinding.testH5.setVisibility(View.GONE);
        dataBinding.testH5.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The product key depends on whether the session's service location equals CN,
            // compared by the locations' values.
            if (ArgSessionManager.sharedInstance().systemSettings.serviceLocation.getValue() == ArgSystemSettings.ServiceLocation.CN.getValue()) {
                bundle.putString("productKey", "YOUR_PRODUCT_KEY_CN");
            } else {
                bundle.putString("productKey", "YOUR_PRODUCT_KEY");
            }
            bundle.putString("deviceId", "YOUR_DEVICE_ID");
            bundle.putString("lang", "en");
            bundle.putBoolean("isMaster", CarrierFamilyRepository.getInstance().isMaster());
            bundle.putBoolean("virtual", false);
            bundle.putString("theme", "blue");

            // Opens the React Native route with the module name, the bundle file and the props
            // bundle built above.
            ARouter.getInstance()
                    .build("/rn/open")
                    .withString("moduleName", "MyReactNativeApp")
                    .withString("jsBundleFile", "index.android.bundle")
                    // props for react native bridge
                    .withBundle("jsProperties", bundle)
                    .withBoolean("useDebug", true)
                    .navigation();
        });
        // Dispatches by adapter position, so it must follow the order of menuList in init; any
        // other position does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    doOpenInvitedPopupWindow();
                    break;
                case 1:
                    startActivity(CarrierProductServiceActivity.buildStartIntent());
                    break;
                default:
            }
        });

        initObserveCallback();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view update in
     * checkHasNewMessage needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 检查消息情况
        checkHasNewMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 这里初始化数据
        viewModel.initData();
        checkHasNewMessage();
        // Registering in onResume and unregistering in onPause keeps the calls paired; EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the same preference file and key that the message-center click clears; a missing value
     * counts as false and hides the dot.
     */
    private void checkHasNewMessage() {
        final String name = "sp_name_message_count";
        final String key = "sp_key_message_exist";
        final SPUtils SPUtil = SPUtils.getInstance(name);
        boolean hasMessage = SPUtil.getBoolean(key, false);
        dataBinding.meMessageCenter.setRedDotViewVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        removeObserveCallback();
        super.onDestroyView();
    }

    private void switchStatusBarTheme(){
        // getActivity is null while the fragment is detached, so the status bar is changed only
        // when it is attached.
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity != null) {
            mainActivity.setImmersiveStatusBar(true, Color.WHITE);
        }
    }

    private void initObserveCallback() {
        // The fragment itself is the lifecycle owner, so the observers stop delivering once it is
        // destroyed.
        viewModel.getCurVersion().observe(this, s -> {
            dataBinding.meAbout.setDetail(s);
        });

        viewModel.bindUseInfo().observe(this, new Observer<ResponseModel<ArgUser>>() {
            @Override
            public void onChanged(ResponseModel<ArgUser> argUserResponseModel) {
                // state 2: user info loaded successfully
                if (argUserResponseModel.getState() == ResponseModel.STATE_SUCCESS) {
                    // Other states are ignored and leave the earlier values on screen; on success
                    // the data is assumed non-null for the icon lookup.
                    dataBinding.setUserInfo(argUserResponseModel.getData());
                    dataBinding.setNickname(getString(R.string.user_nick));
                    ImageUtil.loadAvator(dataBinding.userHeaderView.userAvatar, argUserResponseModel.getData().getIcon());
                }
            }
        });
    }

    private void removeObserveCallback() {
    }

    private void doOpenInvitedPopupWindow() {
        // The owner flag and the current house id are read from the HOME_CONFIG preferences on
        // each tap. A non-owner gets a toast and no popup.
        SPUtil spUtil = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG");
        boolean isSelfOwner = spUtil.getBoolean("IS_SELF_OWNER");
        String tokenId = spUtil.getString("CURRENT_HOUSE_ID");
        if (!isSelfOwner) {
            ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.toast_guest_no_access));
            return;
        }
        // The popup is built once; its listener reads the house id stored on each open.
        popupHouseId = tokenId;
        if (null == popupWindowOptions) {
            popupWindowOptions = new OptionsPopupWindow();
            List<String> options = new ArrayList<>();
            options.add(getString(R.string.family_settings_invite_member_code));
            options.add(getString(R.string.family_settings_invite_member_account));
            // Index 0 opens the QR scanner in invite mode; any other index opens the
            // account-invite screen, both with the stored house id.
            popupWindowOptions.setupOptions(getContext(), options).setOptionItemListener(index -> {
                // The popup is dismissed before navigating so it is not left open over the next
                // screen.
                popupWindowOptions.dismiss();
                if (0 == index) {
                    ARouter.getInstance()
                            .build("/scan/qr")
                            .withString("houseId", popupHouseId)
                            .withBoolean("inviteMember", true)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/family/InvitedMember")
                            .withString("houseId", popupHouseId)
                            .navigation();
                }
            });
        }
        popupWindowOptions.showAtBottom(getActivity());
    }

    @Override
    public void onMenuChanged() {
        // Reapplies this tab's status-bar look when the user switches to it from the main menu.
        switchStatusBarTheme();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusBarPlaceGone(true);
            ((MainActivity) getActivity()).setStatusBarFontIconDark(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh; a cancelled screen leaves the shown values as they
        // are.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_USER_CENTER) {
            viewModel.getUserInfo();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MODIFY_LANG) {
            dataBinding.meChangeLang.setDetail(getCurrentLanguage());
        }
    }

    private String getCurrentLanguage() {
        // Maps the locale to an entry of language_category at fixed indexes 0 to 6, so the array
        // needs at least seven entries. For example, zh_CN gives index 0, zh_TW gives index 1, and
        // an unlisted language such as "ja" falls through and shows the raw code "ja".
        Locale locale = ResUtil.getCurrentLanguage(MainApplication.getAppContext());
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String[] languageCategory = MainApplication.getMainApplication().getResources().getStringArray(R.array.language_category);
        String detail = language;
        switch (language) {
            case "zh":
                detail = "CN".equals(country) ? languageCategory[0] : languageCategory[1];
                break;
            case "en":
                detail = languageCategory[2];
                break;
            case "es":
                detail = languageCategory[3];
                break;
            case "it":
                detail = languageCategory[4];
                break;
            case "de":
                detail = languageCategory[5];
                break;
            case "fr":
                detail = languageCategory[6];
                break;
        }
        return detail;
    }
}
