/*
 * Runs the forgot-password flow as a sequence of fragments in one container, switched by the step
 * number in each content state the view model publishes. Launch extras are injected first, and the
 * account name seeds the view model. After that, every step change, loading state or failure
 * arrives through a single LiveData observed here. Back navigation asks the view model to step
 * back and closes the screen only when that fails. An unregistered account is offered
 * registration, and the final step hands the account and password to the login screen.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.databinding.ActivityForgetPasswordBinding;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.network.ArgHTTPError;

/**
 * 通过账号找回密码的Activity
 */
public class CarrierForgetPwdActivity extends BoneImmersiveMvvmActivity<CarrierForgetPwdViewModel, ActivityForgetPasswordBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    /**
     * Package-private rather than private because the injector class sets these fields directly
     * from the intent extras; verifyAccount stays false when nothing sets it.
     */
    boolean verifyAccount;

    String accountName;

    @Override
    protected void init(Bundle bundle) {
        // Injection has to run before viewModel.init; otherwise accountName is still null when it
        // is handed to the view model.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        viewModel.init(accountName);
    }

    @Override
    protected void setupListener() {
        // The toolbar's back arrow goes through the same step-back logic as the system back
        // button.
        setupToolbar(dataBinding.tbToolbar, false, v -> exitAndBack());
        viewModel.getBizContentState().observe(this, result -> result.handle(new ResponseCallback<CarrierForgetPwdContentState>() {

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();
                // Failure codes are matched in this order: an unregistered account opens the
                // register dialog, and known codes map to fixed messages. Anything else shows the
                // server message, or a generic failure text when that message is empty.
                if (errorCode == ArgHTTPError.ErrorType.NO_REGISTER.getErrorCode()) {
                    showSendEmailDialog(viewModel.getCurAccountName());
                } else if (errorCode == ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode()) {
                    ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), errorCode, R.string.code_400));
                } else if (errorCode == 100018) {
                    ToastUtil.showToast(R.string.auth_code_times_exceed);
                } else if (errorCode == ArgHTTPError.ErrorType.AUTH_CODE_ERROR.getErrorCode()) {
                    ToastUtil.showToast(R.string.auth_code_error);
                } else if (errorCode == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode()) {
                    ToastUtil.showToast(R.string.code_2009);
                } else if (errorCode == 2010) {
                    ToastUtil.showToast(R.string.code_2010);
                } else if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(R.string.common_action_result_failure);
                } else {
                    ToastUtil.showToast(msg);
                }
            }

            @Override
            public void onSuccess(CarrierForgetPwdContentState content) {
                hideLoading();
                // A null state is ignored; the loading indicator has already been hidden by this
                // point.
                if (content == null) {
                    return;
                }
                int bizStep = content.getBizStep();
                // 1: input account, 2: input verification code, 3: reset password
                if (bizStep == 1) {
                    // Within step 1, the verifyAccount launch extra decides between the account
                    // verification fragment and the plain account input fragment.
                    if (verifyAccount) {
                        switchVerifyAccount();
                    } else {
                        switchInputAccount(content.getAccountName());
                    }
                } else if (bizStep == 2) {
                    switchInputVerification(content.getAccountName(), content.getVerificationCode(), content.isCountdown());
                } else if (bizStep == 3) {
                    switchResetPassword();
                } else {
                    // Any step other than 1, 2 or 3 ends the flow. For example, a state with step
                    // 4 goes to login with the account name and current password it carries.
                    gotoLoginPage(content.getAccountName(), content.getCurPassword());
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        exitAndBack();
    }

    private void exitAndBack() {
        // The activity is closed only when goBackStep returns false; otherwise the view model is
        // left to move the flow back.
        if (!viewModel.goBackStep()) {
            finish();
        }
    }

    final void gotoLoginPage(String accountName, String curPassword) {
        // Finishing before starting login keeps this flow from staying on the back stack beneath
        // the login screen.
        finish();
        startActivity(CarrierLoginActivity.buildStartIntent(accountName, curPassword));
    }

    final void switchInputAccount(String account) {
        Bundle bundle = new Bundle();
        bundle.putString("accountName", account);
        // replace swaps out whatever step fragment is in fcl_content, so only one step is shown at
        // a time. The fragment is created from its class with the bundle as its arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierInputUserNameFragment.class, bundle).commit();
    }

    final void switchVerifyAccount() {
        Bundle bundle = new Bundle();
        // The bundle is empty, so this fragment receives no account name.
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierVerifyAccountFragment.class, bundle).commit();
    }

    final void switchInputVerification(String account, String verificationCode, boolean isCountdown) {
        Bundle bundle = new Bundle();
        bundle.putString("accountName", account);
        bundle.putString("verificationCode", verificationCode);
        bundle.putBoolean("countdown", isCountdown);
        // bizType tells the shared code input fragment that it is being used for password
        // recovery.
        bundle.putInt("bizType", CarrierInputCodeFragment.BIZ_TYPE_FORGET_PWD);
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierInputCodeFragment.class, bundle).commit();
    }

    final void switchResetPassword() {
        // No arguments are passed; the reset fragment gets nothing from this activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierModifyPasswordFragment.class, null).commit();
    }

    final void showSendEmailDialog(String account) {
        CommonDialog<Object> dialogEmail = new CommonDialog<Object>(null, CommonDialog.DIALOG_COMMON, CarrierForgetPwdActivity.this, data -> {
            // Navigates to registration with the account that was not found, without checking the
            // data the callback receives.
            ARouter.getInstance().build("/register/register").withString("account", account).navigation();
        });
        dialogEmail.setOnInitListener(new CommonDialog.OnInitListener() {
            @Override
            public void onInit() {
                dialogEmail.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance).setConfirmButtonText(R.string.action_register).setCancelButtonText(R.string.common_action_cancel);
                dialogEmail.setTitle(R.string.not_exist_account_register);
            }
        });
        dialogEmail.showNow(getSupportFragmentManager(), "dialogEmail");
    }
}
