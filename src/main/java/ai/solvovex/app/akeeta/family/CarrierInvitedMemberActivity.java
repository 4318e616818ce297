/*
 * Runs a screen that adds a member to a house by user name. On init the intent extras are injected
 * into fields, and the name box is prefilled. The toolbar option is enabled only while the name is
 * non-empty. Tapping it either adds the member with a nickname or invites them, depending on
 * qrCode. One result stream then drives the loading state, a success toast with an event and
 * finish, or a failure toast chosen by error code.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.SimpleTextWatcher;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityInvitedMemberBinding;
import ai.solvovex.app.akeeta.events.MemberChangeEvent;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

public class CarrierInvitedMemberActivity extends BoneImmersiveMvvmActivity<CarrierInvitedMemberViewModel, ActivityInvitedMemberBinding> {
    @Autowired
    String houseId;
    @Autowired
    String nickName;
    @Autowired
    String userName;
    @Autowired
    boolean qrCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invited_member;
    }

    @Override
    protected void init(@Nullable Bundle bundle) {
        // Must run before userName is read below; until it runs, every injected field holds its
        // default (null or false).
        ARouter.getInstance().inject(this);

        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        if (!TextUtils.isEmpty(userName)) {
            dataBinding.etUserName.setText(userName);
        }

        // Syncs the toolbar option with the injected name. A missing name leaves the option
        // disabled until the user types one.
        checkOptionEnable();
    }

    /**
     * A null or empty userName disables the option, so neither request can be sent without a name.
     */
    private void checkOptionEnable() {
        if (!TextUtils.isEmpty(userName)) {
            dataBinding.tbToolbar.enableOptionView();
        } else {
            dataBinding.tbToolbar.disableOptionView();
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        dataBinding.tbToolbar.setOptionOnClickListener(v -> {
            // Both branches post into the same result stream, so a single observer handles the
            // outcome of either one.
            if (qrCode) {
                viewModel.addShareMember(houseId, nickName, userName);
            } else {
                viewModel.inviteShareMember(houseId, userName);
            }
        });
        dataBinding.etUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Overwrites the injected userName with the text typed in the box, so a tap sends
                // the current text.
                userName = s.toString();
                checkOptionEnable();
            }
        });

        // The activity is the lifecycle owner, so results are delivered only while it is active.
        viewModel.getAddShareMemberResult().observe(this, r -> {
            r.handle(new DefaultOnModelCallback<CarrierActionResultModel>() {
                @Override
                public void onLoading() {
                    super.onLoading();
                    showLoading();
                }

                @Override
                public void onSuccess(CarrierActionResultModel model) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.SUCCESS, getString(R.string.family_settings_invite_success));
                    // The MemberChangeEvent is posted on the default EventBus before the screen
                    // closes.
                    EventBus.getDefault().post(new MemberChangeEvent());
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A few known codes get fixed hint messages, and 16032 and 16012 share one.
                    // Any other code shows the server message if it is non-empty. Otherwise a
                    // generic failure toast appears. For example, code 500 with msg "busy" shows
                    // "busy", while code 500 with an empty msg shows the FAIL toast.
                    if (code == 16032) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.family_settings_invite_repeat));
                    } else if (code == 1004) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.family_settings_invite_not_exist));
                    } else if (code == 1202) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.invited_un_register));
                    } else if (code == 16012) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.family_settings_invite_repeat));
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, msg);
                    } else {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.family_settings_invite_failed));
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // This hides the loading indicator that showLoading opened in onLoading.
                    hideLoading();
                }
            });
        });
    }
}
