/*
 * Drives a two-step account removal screen. The next button asks the view model whether the
 * account may be removed, and only a successful check opens a confirmation dialog whose confirm
 * action sends the actual removal request. Both requests report through LiveData observed here,
 * which toggles the loading indicator and picks a dialog or a toast on failure. A successful
 * removal clears the saved login name, logs out, stops push device listening and returns to the
 * login screen.
 */
package ai.solvovex.app.akeeta.account.ui.destroy;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.databinding.ActivityDestroyAccountBinding;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.utils.LogUtil;

public class CarrierDestroyAccountActivity extends BoneImmersiveMvvmActivity<CarrierDestroyAccountViewModel, ActivityDestroyAccountBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_destroy_account;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, Color.WHITE);
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
    }

    @Override
    protected void setupListener() {
        // A tap only starts the permission check; the removal itself waits for the confirmation
        // dialog.
        dataBinding.btnNext.setOnClickListener(v -> viewModel.checkCanDestroy());
        dataBinding.btnNext.setEnabled(true);
        // Observed with this activity as the lifecycle owner, so results reach the UI only while
        // the screen is active.
        viewModel.getCheckPermissionResult().observe(this, o -> o.handle(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showSureDialog();
            }

            @Override
            public void onError(@Nullable Throwable e) {
                super.onError(e);
                // Only errors carrying a server error code are told apart: the two house-member
                // error codes get an explanatory tip dialog instead of the generic failure toast.
                if (e instanceof ArgHTTPError) {
                    int errorCode = ((ArgHTTPError) e).getErrorCode();
                    LogUtil.d("onFailure=>code " + errorCode + " - msg");
                    if (errorCode == ArgHTTPError.ErrorType.MORE_HOUSE_EXIST_MEMBERS.getErrorCode()
                            || errorCode == ArgHTTPError.ErrorType.HOUSE_EXIST_MEMBERS.getErrorCode()) {
                        showFamilyTip();
                    } else {
                        ToastUtil.showToast(R.string.destroy_account_failed);
                    }
                } else {
                    ToastUtil.showToast(R.string.destroy_account_failed);
                }
                LogUtil.d("error=>" + e.toString());
            }

            @Override
            public void onLoading() {
                super.onLoading();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }));
        viewModel.getDestroyResult().observe(this, o -> o.handle(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Overwrites the remembered login name in the LOGIN_USER_CONFIG preferences before
                // logging out, so it no longer holds the removed account.
                SPUtil mSpUtil = new SPUtil(CarrierDestroyAccountActivity.this, "LOGIN_USER_CONFIG");
                mSpUtil.putString("LOGIN_USER_NAME", "");
                viewModel.loginOut();
                CarrierPushManager.getInstance().unregisterDeviceListener();
                // The login screen is started and this activity finished, so going back does not
                // return to the removal screen.
                startActivity(CarrierLoginActivity.buildStartIntent());
                finish();
            }

            @Override
            public void onError(@Nullable Throwable e) {
                // Unlike the permission check, this handler does not inspect the error type; every
                // removal failure shows the same toast.
                ToastUtil.showToast(R.string.destroy_account_failed);
            }

            @Override
            public void onLoading() {
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }));
    }

    private void showSureDialog() {
        // The dialog is given "1" as its data, and the callback removes the account only when it
        // receives that same value. Any other result leaves the account untouched.
        CommonDialog<String> sureDialog = new CommonDialog<>(null, "1", CommonDialog.DIALOG_COMMON, CarrierDestroyAccountActivity.this, new CommonDialog.DialogCallBack<String>() {
            @Override
            public void callback(String data) {
                if ("1".equals(data)) {
                    viewModel.destroyAccount();
                }
            }

        });
        // Title, button texts and the confirm colour are applied in the init callback rather than
        // right after construction.
        sureDialog.setOnInitListener(new CommonDialog.OnInitListener() {
            @Override
            public void onInit() {
                sureDialog.setTitle(R.string.account_destroy_dialog_title).setConfirmButtonText(R.string.account_destroy_dialog_sure_text).setConfirmButtonTextColor(getResColor(R.color.color_FF3B30)).setCancelButtonText(R.string.common_action_cancel);
            }
        });
        sureDialog.show(getSupportFragmentManager(), "destroySure");
    }

    private void showFamilyTip() {
        // The callback is empty, so confirming has no effect beyond the dialog itself and the user
        // stays on this screen.
        CommonDialog<String> familyDialog = new CommonDialog<String>(null, null, 3, CarrierDestroyAccountActivity.this, data -> {
            // the tip only needs to be acknowledged
        });
        familyDialog.setOnInitListener(new CommonDialog.OnInitListener() {
            @Override
            public void onInit() {
                familyDialog.setTitle(R.string.account_destroy_info_group3_content1).setConfirmButtonTextColor(getResColor(R.color.color_666666)).setConfirmButtonText(R.string.dialog_knows);
            }
        });
        familyDialog.show(getSupportFragmentManager(), null);
    }

}
