/*
 * Hosts a multi-step account registration screen that swaps fragments into one container as its
 * view model reports progress. After ARouter fills the account and code from the launching Intent,
 * init hands them to CarrierRegisterViewModel, which posts content states; setupListener turns
 * each state into a fragment switch, a login redirect, a dialog or a toast. Back navigation, from
 * the toolbar or the system button, first asks the view model to step back and closes the screen
 * only when it cannot. The registered-account dialog and the success path both end this screen and
 * open the login screen.
 */
package ai.solvovex.app.akeeta.account.ui.register;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputCodeFragment;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierModifyPasswordFragment;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.databinding.ActivityRegisterBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.network.ArgHTTPError;

public class CarrierRegisterActivity extends BoneImmersiveMvvmActivity<CarrierRegisterViewModel, ActivityRegisterBinding> {
    /**
     * Filled from the launching Intent by the generated injector, so it is only usable after
     * inject runs in init.
     */
    @Autowired
    String account;

    /**
     * A non-empty value makes the view model start at the password step instead of the account
     * step.
     */
    @Autowired
    String verificationCode;

    /**
     * Both start empty and are replaced in init with the values from Controller; they are then
     * forwarded to the account input fragment.
     */
    String phoneCode = "";
    String country = "";

    /**
     * Created on the first registered-account prompt and reused for every later one.
     */
    private CommonDialog dialogLogin;


    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierRegisterActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Injection has to happen before viewModel.init below, otherwise account and
        // verificationCode would still be null when passed on.
        ARouter.getInstance().inject(this);
        country = Controller.getCountryName();
        phoneCode = Controller.getCountryCode();

        viewModel.init(account, verificationCode);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> exitAndBack());
        // Every content state goes through this callback: loading shows the spinner, success picks
        // the fragment for the reported step, and failure chooses between the login dialog and a
        // toast.
        viewModel.getContentState().observe(this, response -> response.handle(new ResponseCallback<CarrierRegisterContentState>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierRegisterContentState data) {
                hideLoading();

                // A success without data leaves the current fragment in place.
                if (data == null) {
                    return;
                }
                // Steps are matched against the view model constants; any other value, including
                // STEP_COMPLETE, falls through to the final branch and counts as a finished
                // registration.
                int bizStep = data.getBizStep();
                if (bizStep == CarrierRegisterViewModel.STEP_INPUT_ACCOUNT) {
                    switchInputAccount(data.getAccountName());
                } else if (bizStep == CarrierRegisterViewModel.STEP_INPUT_VERIFICATION) {
                    switchInputVerification(data.getAccountName());
                } else if (bizStep == CarrierRegisterViewModel.STEP_INPUT_PASSWORD) {
                    switchSetPassword(data.getAccountName(), data.getCode());
                } else {
                    //注册成功，跳转到登录页面
                    gotoLoginPage(data.getAccountName(), data.getPassword());
                }
            }

            @Override
            public void onFailure(int errorCodeFromSource, String message) {
                hideLoading();
                if (errorCodeFromSource == ArgHTTPError.ErrorType.MOBILE_REGISTED.getErrorCode() ||
                        errorCodeFromSource == ArgHTTPError.ErrorType.REGISTED.getErrorCode()) {
                    // Failures from requestVerificationCode carry a state holding the attempted
                    // account, while registerNewAccount failures carry none, so in that case the
                    // name comes from the account stored in the view model.
                    CarrierRegisterContentState state = response.getData();
                    String accountName;
                    if (state == null || TextUtils.isEmpty(state.getAccountName())) {
                        accountName = viewModel.getCurAccountName();
                    } else {
                        accountName = state.getAccountName();
                    }
                    showLoginTipDlg(accountName, R.string.register_label_mobile_already_registered);
                } else {
                    // The remaining codes map to toasts: known codes use a message looked up by
                    // code with a per-code default, and anything else shows the server message or
                    // a generic failure text when that is empty.
                    if (errorCodeFromSource == ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode()) {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), errorCodeFromSource, R.string.code_400));
                    } else if (errorCodeFromSource == ArgHTTPError.ErrorType.AUTH_CODE_ERROR.getErrorCode()) {
                        ToastUtil.showToast(R.string.auth_code_error);
                    } else if (errorCodeFromSource == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode() ||
                            errorCodeFromSource == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode() ||
                            errorCodeFromSource == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_MINTER.getErrorCode()) {
                        // Picks the default resource passed to getErrorMessageByCode for each
                        // code; for example CODE_SMS_LIMIT_DAY passes code_2009 and
                        // CODE_SMS_LIMIT_MINTER passes code_2010.
                        int defRes;
                        if (errorCodeFromSource == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode()) {
                            defRes = R.string.code_1017;
                        } else if (errorCodeFromSource == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode()) {
                            defRes = R.string.code_2009;
                        } else {
                            defRes = R.string.code_2010;
                        }
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(CarrierRegisterActivity.this, errorCodeFromSource, defRes));
                    } else {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(R.string.register_fail);
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        exitAndBack();
    }

    /**
     * Returns to the previous input step when the view model reports one exists; at the account
     * step or after completion it finishes the activity instead.
     */
    private void exitAndBack() {
        boolean toggle = viewModel.goBackStep();
        if (!toggle) {
            finish();
        }
    }

    /**
     * The dialog is built only once, so its title and the account its confirm action logs in with
     * come from the first call; later calls show that same instance again.
     */
    final void showLoginTipDlg(String accountName, int errorHint) {
        if (dialogLogin == null) {
            dialogLogin = new CommonDialog<>(null, CommonDialog.DIALOG_COMMON, CarrierRegisterActivity.this, result -> gotoLoginPage(accountName));
            dialogLogin.setOnInitListener(() -> {
                dialogLogin.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance)
                        .setConfirmButtonText(R.string.action_sign_in)
                        .setCancelButtonText(R.string.common_action_cancel);
                dialogLogin.setTitle(errorHint);
            });
        }
        dialogLogin.showNow(getSupportFragmentManager(), "dialogLogin");
    }

    /**
     * Used after a successful registration to open login with both the new account and its
     * password, closing this screen first.
     */
    final void gotoLoginPage(String accountName, String password) {
        finish();
        startActivity(CarrierLoginActivity.buildStartIntent(accountName, password));
    }


    /**
     * Confirm action of the registered-account dialog; opens login with only the account name.
     */
    private void gotoLoginPage(String accountName) {
        finish();
        startActivity(CarrierLoginActivity.buildStartIntent(accountName));
    }

    /**
     * Each switch replaces whatever fragment occupies fcl_content and adds no back-stack entry, so
     * back presses are handled through exitAndBack rather than the fragment manager.
     */
    final void switchInputAccount(String accountName) {
        Bundle bundle = new Bundle();
        bundle.putString("accountName", accountName);
        bundle.putString("phoneCode", phoneCode);
        bundle.putString("country", country);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fcl_content, CarrierInputAccountFragment.class, bundle)
                .commit();
    }

    /**
     * Opens code entry for registration with an empty code and the countdown flag set, right after
     * a code has been requested.
     */
    final void switchInputVerification(String accountName) {
        Bundle bundle = new Bundle();
        bundle.putString("accountName", accountName);
        bundle.putString("verificationCode", "");
        bundle.putBoolean("countdown", true);
        bundle.putInt("bizType", CarrierInputCodeFragment.BIZ_TYPE_REGISTER);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fcl_content, CarrierInputCodeFragment.class, bundle)
                .commit();
    }

    final void switchSetPassword(String account, String code) {
        Bundle bundle = new Bundle();
        bundle.putInt("bizType", CarrierModifyPasswordFragment.CODE_TYPE_REGISTER);
        bundle.putString("verificationCode", code);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fcl_content, CarrierModifyPasswordFragment.class, bundle)
                .commit();
    }
}
