/*
 * Runs the phone-number login screen. The static builders pack an account name, an optional
 * password or a code-login flag into the launch intent. init reads these back and either fills the
 * bound fields or, when both name and password arrive, logs in at once. setupListener wires text,
 * focus, click and editor listeners that push the field contents into the view model through
 * loginDataChanged, and it observes three view-model streams: form state enables the login button
 * and rule icons, login result opens the main screen or shows an error toast, and verification
 * result opens the code verification screen. The selected country's name and dialing code, held in
 * mCountry and mPhoneCode, gate validation; when they are empty a dialog offers to open the
 * country picker.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputCodeFragment;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityLoginBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;

/**
 * The generic arguments bind the view model and the data binding that the base class exposes as
 * viewModel and dataBinding, both used throughout.
 */
public class CarrierLoginActivity extends BoneImmersiveMvvmActivity<CarrierLoginViewModel, ActivityLoginBinding> implements View.OnClickListener {
    /**
     * Built lazily on the first showTipDialog call and reused after that; its callback opens the
     * country picker for any type other than "0".
     */
    private CommonDialog mDialog;
    /**
     * Request code passed when the country picker is started from gotoChooseCountryPage.
     */
    private final int REQUEST_CODE_DEFAULT = 1000;

    /**
     * Same as passing a null name, so the intent carries no extras and init falls back to the view
     * model's own values.
     */
    public static Intent buildStartIntent() {
        return buildStartIntent(null);
    }

    public static Intent buildStartIntent(String accountName) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so this screen starts as its
        // only activity; a null or empty name adds no bundle at all.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(accountName)) {
            Bundle bundle = new Bundle();
            bundle.putString("accountName", accountName);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * The code-login flag is stored only when the name is non-empty; otherwise init reads the
     * missing key as false and password login is used.
     */
    public static Intent buildStartIntent(String accountName, boolean isCodeLogin) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(accountName)) {
            Bundle bundle = new Bundle();
            bundle.putString("accountName", accountName);
            bundle.putBoolean("codeLogin", isCodeLogin);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * A name plus a password makes init start a login straight away; the password is stored even
     * when null, as long as the name is present.
     */
    public static Intent buildStartIntent(String accountName, String password) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(accountName)) {
            Bundle bundle = new Bundle();
            bundle.putString("accountName", accountName);
            bundle.putString("password", password);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * The base activity passes the intent's extras here, so the values put in by
     * buildStartIntent arrive as bundle.
     */
    @Override
    protected void init(Bundle bundle) {

        // Turns on the immersive status bar with a white color before any field is populated.
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        String userName = null;
        String password = null;
        if (bundle != null) {
            userName = bundle.getString("accountName");
            password = bundle.getString("password");
            // getBoolean returns false for an absent key, so intents from the other builders
            // select password login.
            boolean isCodeLogin = bundle.getBoolean("codeLogin");
            viewModel.setCodeLogin(isCodeLogin);
        }

        // With no name passed, the view model fills the bound fields itself; with a name, the
        // extras win, even if the password is null.
        if (TextUtils.isEmpty(userName)) {
            viewModel.initBindingValues(dataBinding);
        } else {
            dataBinding.setUserName(userName);
            dataBinding.setPassword(password);
        }
        dataBinding.setIsCodeLogin(viewModel.getIsCodeLogin());
        // Auto-login needs both values; the spinner shown here is hidden by the login-result
        // observer's onComplete.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            showLoading(false);
            viewModel.login(userName, password);
        }
        // Loads the stored country and shows the picker prompt if the name or the code is empty.
        checkCountry();

    }

    /**
     * The resource ids are captured by a fresh init listener on every call, so a later call with
     * other ids changes the title and confirm text; a call made while the dialog is showing
     * returns early and changes nothing.
     */
    private void showTipDialog(final int tipResId, final int actionTextResId) {
        if (mDialog == null) {
            mDialog = new CommonDialog(null, null, CommonDialog.DIALOG_CHOOSE_COUNTRY, this, new CommonDialog.DialogCallBack<String>() {
                @Override
                public void callback(String type) {
                    if (!TextUtils.equals("0", type)) {
                        gotoChooseCountryPage();
                    }
                }
            });
        }
        if (mDialog.getDialog() != null && mDialog.getDialog().isShowing()) {
            return;
        }
        mDialog.setOnInitListener(new CommonDialog.OnInitListener() {
            @Override
            public void onInit() {
                mDialog.setTitle(tipResId)
                        .setCancelButtonText(R.string.common_action_cancel)
                        .setConfirmButtonText(actionTextResId)
                        .setConfirmButtonTextColor(getResColor(R.color.color_FF333333))
                        .setCancelClickable(true);
            }
        }).show(getSupportFragmentManager(), "choose_country");
    }

    /**
     * Flips the agreement checkbox and revalidates, because the checkbox state is one of the
     * inputs to loginDataChanged.
     */
    private void toggleCheckServicePrivacy() {
        dataBinding.ctvServicePrivacy.setChecked(!dataBinding.ctvServicePrivacy.isChecked());
        loginCheck();
    }

    /**
     * Reads the base URL of the user service from the SDK session's current system settings.
     */
    private String getServiceBaseUrl() {
        ArgSystemSettings settings = ArgSessionManager.sharedInstance().systemSettings;
        return ArgSystemUtils.userServiceBaseUrl(settings);
    }

    /**
     * Opens the in-app web page at base + "public" + locale part + "/law_policy.html"; the CN
     * language type adds nothing, and every other type inserts "/en" before the file name.
     */
    private void gotoPrivacyAgreement() {
        ArgSystemSettings settings = ArgSessionManager.sharedInstance().systemSettings;
        ARouter.getInstance()
                .build("/hybrid/h5")
                .withString("title", getString(R.string.register_privacy_agreement))
                .withString("url",
                        getServiceBaseUrl() + "public"
                                + (settings.languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN ? "" : "/en")
                                + "/law_policy.html")
                .navigation();
    }

    /**
     * Uses the same URL scheme as gotoPrivacyAgreement, ending in service_agreement.html.
     */
    private void gotoServiceTerms() {
        ArgSystemSettings settings = ArgSessionManager.sharedInstance().systemSettings;
        ARouter.getInstance()
                .build("/hybrid/h5")
                .withString("title", getString(R.string.register_service_terms))
                .withString("url",
                        getServiceBaseUrl() + "public"
                                + (settings.languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN ? "" : "/en")
                                + "/service_agreement.html")
                .navigation();
    }

    /**
     * Reads the phone field when a verification result arrives, so the next screen gets the number
     * as it is typed at that moment.
     */
    final String getUserName() {
        return dataBinding.cetUserName.getText().toString();
    }

    @Override
    protected void setupListener() {


        // The agreement line is prefix + terms + separator + privacy. The span offsets below are
        // computed from these same pieces, so the ranges stay aligned whatever the translated
        // strings are.
        String prefrixStr = getString(R.string.register_label_check_service_privacy) + " ";
        String serviceTerms = getString(R.string.register_service_terms);
        String privacyAgreement = getString(R.string.register_privacy_agreement);
        String space = String.format(" %s ", getString(R.string.register_label_and));
        String check_privacy_string = prefrixStr + serviceTerms + space + privacyAgreement;
        SpannableString ss = new SpannableString(check_privacy_string);
        // Tapping the prefix toggles the checkbox instead of opening a page, and this span removes
        // the link underline.
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    // 设置文本颜色
                ds.setUnderlineText(false);      // 设置下划线
            }

            @Override
            public void onClick(View widget) {
                toggleCheckServicePrivacy();
            }
        };
        // Unlike cs1, this span and cs3 keep ClickableSpan's default drawing, with link color and
        // underline.
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoServiceTerms();
            }
        };
        ClickableSpan cs3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoPrivacyAgreement();
            }
        };

        int colorSplitMiddleDrak = getResColor(R.color.color_666666);
        ForegroundColorSpan colorSplit = new ForegroundColorSpan(getResColor(R.color.color_999999));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(colorSplitMiddleDrak);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(colorSplitMiddleDrak);

        // For example, with a 10-char prefix, 8-char terms and a 5-char separator, the terms cover
        // 10 to 18 and the privacy span runs from 23 to the end of the text.
        int start3 = prefrixStr.length() + serviceTerms.length() + space.length();
        int end3 = check_privacy_string.length();
        ss.setSpan(cs1, 0, prefrixStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSplit, 0, prefrixStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(cs2, prefrixStr.length(), prefrixStr.length() + serviceTerms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan1, prefrixStr.length(), prefrixStr.length() + serviceTerms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(cs3, start3, end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan2, start3, end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the clickable spans would not receive taps.
        dataBinding.ctvServicePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        dataBinding.ctvServicePrivacy.setText(ss);

        // On success, opens code-login verification for the typed number; code 1004 opens the same
        // screen in register mode instead.
        viewModel.getVerificationResult().observe(this, model -> model.handle(new DefaultOnModelCallback<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                startActivity(CarrierCodeLoginVerificationActivity.buildStartIntent(CarrierLoginActivity.this, getUserName(), CarrierInputCodeFragment.BIZ_TYPE_CODE_LOGIN));
            }

            @Override
            public void onFailure(int code, String message) {
                if (code == 1004) {
                    startActivity(CarrierCodeLoginVerificationActivity.buildStartIntent(CarrierLoginActivity.this, getUserName(), CarrierInputCodeFragment.BIZ_TYPE_CODE_REGISTER));
                    return;
                }
                //网络错误
                if (code == ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode()) {
                    // Network failures fall back to the generic request error string.
                    ToastUtil.showToast(ResUtil.getErrorMessageByCode(CarrierLoginActivity.this, code, R.string.code_400));
                    return;
                }
                //验证码失败
                //已到获取上限
                if (code == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode()
                        || code == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode()
                        || code == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_MINTER.getErrorCode()) {
                    // Each of the three codes picks its own fallback string, which is passed with
                    // the code to ResUtil to build the message; for example, the daily SMS limit
                    // uses code_2009.
                    int messageResId;
                    if (code == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode()) {
                        messageResId = R.string.code_1017;
                    } else if (code == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode()) {
                        messageResId = R.string.code_2009;
                    } else {
                        messageResId = R.string.code_2010;
                    }
                    ToastUtil.showToast(ResUtil.getErrorMessageByCode(CarrierLoginActivity.this, code, messageResId));
                    return;
                }
                // Any other failure shows the message text that came with the result.
                ToastUtil.showToast(message);
            }

            @Override
            public void onComplete() {
                // Hides the spinner once the request finishes, whatever the outcome.
                super.onComplete();
                hideLoading();
            }
        }));

        // Form state drives the login button, and the per-field flags decide the rule icons; each
        // flag is true only when its field has text and the state carries no error for it, so an
        // empty field counts as not valid even with a null error.
        viewModel.getLoginFormState().observe(this, new Observer<CarrierLoginFormState>() {
            @Override
            public void onChanged(@Nullable CarrierLoginFormState loginFormState) {
                if (loginFormState == null) {
                    return;
                }
                dataBinding.btnLogin.setEnabled(loginFormState.isDataValid());
                boolean isAllValid = false;
                if (!TextUtils.isEmpty(dataBinding.cetUserName.getText().toString())
                        && loginFormState.getUsernameError() == null
                ) {
                    isAllValid = true;
                }
                boolean isAllValidPwd = false;
                if (!TextUtils.isEmpty(dataBinding.petPassword.getText().toString())
                        && loginFormState.getPasswordError() == null
                ) {
                    isAllValidPwd = true;
                }
                changeInputRules(isAllValid, isAllValidPwd);
            }
        });

        // On success the main screen starts and this one finishes, so pressing back does not
        // return to the login screen.
        viewModel.getLoginResult().observe(this, model -> {
            model.handle(new DefaultOnModelCallback<String>() {
                @Override
                public void onSuccess(String userName) {
                    updateUiWithUser(userName);
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    if (code == ArgHTTPError.ErrorType.PASSWORD_ERROR.getErrorCode()) {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.login_info_error));
                    } else if (code > 1032 && code < 1037) {
                        ToastUtil.showToast(String.format(getString(R.string.password_error_count), code == 1036 ? 1 : 1037 - code));
                    } else if (code == ArgHTTPError.ErrorType.USER_LOCK.getErrorCode()) {
                        ToastUtil.showToast(R.string.account_lock_state);
                    } else if (code == ArgHTTPError.ErrorType.NO_REGISTER.getErrorCode()) {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.family_settings_invite_not_exist));
                    } else if (code == ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode()) {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.code_400));
                    } else {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.login_failed));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Thrown errors show their raw message.
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    hideLoading();
                }
            });
        });

        // One watcher serves both fields. Validation runs only once a country name and code are
        // known, so typing before then leaves the form state unchanged.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mPhoneCode) && !TextUtils.isEmpty(mCountry)) {
                    viewModel.loginDataChanged(mPhoneCode, dataBinding.cetUserName.getText().toString(),
                            dataBinding.petPassword.getText().toString(), dataBinding.ctvServicePrivacy.isChecked()
                    );
                }
            }
        };

        // Gaining focus in either field re-reads the country and prompts for one if it is still
        // missing.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    checkCountry();
                }
            }
        };

        dataBinding.cetUserName.addTextChangedListener(afterTextChangedListener);
        dataBinding.petPassword.addTextChangedListener(afterTextChangedListener);
        dataBinding.cetUserName.setOnFocusChangeListener(onFocusChangeListener);
        dataBinding.petPassword.setOnFocusChangeListener(onFocusChangeListener);

        dataBinding.cetUserName.setOnClickListener(this);
        dataBinding.petPassword.setOnClickListener(this);

        dataBinding.tvCodeLogin.setOnClickListener(this);

        // Returning false lets the keyboard carry on with its own Done handling after the login
        // starts.
        dataBinding.petPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doPerformLogin();
                }
                return false;
            }
        });

        // The toolbar navigation only leaves code-login mode; in password mode it does nothing
        // here.
        dataBinding.tbToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.getIsCodeLogin().get()) {
                    viewModel.codeLoginToggle();
                    loginCheck();
                }
            }
        });
        dataBinding.tvLoginSelectedCountry.setOnClickListener(this);
        dataBinding.btnLogin.setOnClickListener(this);
        dataBinding.tvForgetPassword.setOnClickListener(this);
        dataBinding.tvRegister.setOnClickListener(this);

    }

    /**
     * Reads both fields at the moment of the call; the spinner stays up until the login-result
     * observer's onComplete runs.
     */
    private void doPerformLogin() {
        showLoading(false);
        viewModel.login(dataBinding.cetUserName.getText().toString(), dataBinding.petPassword.getText().toString());
    }

    private void gotoForgetPwdPage() {
        ARouter.getInstance().build("/account/forget_pwd").withString("accountName", dataBinding.cetUserName.getText().toString()).navigation();
    }

    private void gotoRegisterPage() {
        ARouter.getInstance().build("/register/register").withString("account", dataBinding.cetUserName.getText().toString()).navigation();
    }

    /**
     * Passes the current dialing code; when the picker closes, onResume reloads the country from
     * Controller.
     */
    private void gotoChooseCountryPage() {
        startActivityForResult(CarrierChooseCountryActivity.buildStartIntent(mPhoneCode), REQUEST_CODE_DEFAULT);
    }

    /**
     * The argument is ignored; the method only starts the main screen.
     */
    final void updateUiWithUser(Object matter) {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void showLoginFailed(@StringRes Integer errorString) {
        ToastUtil.showToast(errorString);
    }

    /**
     * Dialing code and name of the selected country. checkCountry and onResume overwrite them, and
     * while either is empty, typing does not trigger validation.
     */
    private String mPhoneCode = "";
    private String mCountry = "";
    private int errocnt = 4;

    /**
     * Sets the hints and rule rows from the validity flags. The username rule row is visible only
     * when a dialing code is set and is hidden again in code-login mode. The tick beside the
     * username is also suppressed in code-login mode, even when the number is valid.
     */
    private void changeInputRules(boolean isAllValid, boolean isAllValidPwd) {
        dataBinding.cetUserName.setHint(R.string.prompt_phone);
        if (!TextUtils.isEmpty(mPhoneCode)) {
            dataBinding.llUsernameRules.setVisibility(View.VISIBLE);
            if (isAllValid) {
                dataBinding.ivUsernameTips.setVisibility(View.GONE);
                dataBinding.ivUsernameRight.setVisibility(viewModel.isCodeLogin() ? View.GONE : View.VISIBLE);
            } else {
                dataBinding.ivUsernameTips.setVisibility(View.VISIBLE);
                dataBinding.ivUsernameRight.setVisibility(View.GONE);
            }
            if (isAllValidPwd) {
                dataBinding.ivPasswordTips.setVisibility(View.GONE);
                dataBinding.ivPasswordRight.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivPasswordTips.setVisibility(View.VISIBLE);
                dataBinding.ivPasswordRight.setVisibility(View.GONE);
            }
        } else {
            dataBinding.llUsernameRules.setVisibility(View.INVISIBLE);
        }
        dataBinding.tvUsernameRule.setText(R.string.phone_account_rules);
        // In code-login mode with a valid number, the tip icon is hidden; otherwise the rule text
        // is forced visible.
        if (viewModel.isCodeLogin() && isAllValid) {
            dataBinding.ivUsernameTips.setVisibility(View.GONE);
        } else {
            dataBinding.tvUsernameRule.setVisibility(View.VISIBLE);
        }
        if (viewModel.isCodeLogin()) {
            dataBinding.llUsernameRules.setVisibility(View.INVISIBLE);
        }

        // The password rule row depends only on whether a dialing code is set, not on the login
        // mode.
        dataBinding.llPasswordRules.setVisibility(!TextUtils.isEmpty(mPhoneCode) ? View.VISIBLE : View.INVISIBLE);
        dataBinding.tvPasswordRule.setText(R.string.password_account_rules);
    }

    /**
     * Refreshes the country on every resume, including the return from the picker, and revalidates
     * only when both the name and the code are present.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //国家选择
        mCountry = Controller.getCountryName();
        mPhoneCode = Controller.getCountryCode();
        if (!TextUtils.isEmpty(mPhoneCode) && !TextUtils.isEmpty(mCountry)) {
            dataBinding.tvLoginSelectedCountry.setText(mCountry + mPhoneCode);
            loginCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loginCheck() {
        viewModel.loginDataChanged(mPhoneCode, dataBinding.cetUserName.getText().toString(),
                dataBinding.petPassword.getText().toString(), dataBinding.ctvServicePrivacy.isChecked()
        );
    }

    /**
     * Uses Controller's DefaultChina getters rather than the plain ones used in onResume. It
     * returns true when both values are non-empty; otherwise it shows the choose-country dialog
     * and returns false, which blocks the forgot-password page.
     */
    private boolean checkCountry() {
        mCountry = Controller.getCountryNameDefaultChina();
        mPhoneCode = Controller.getCountryCodeDefaultChina();

        if (!TextUtils.isEmpty(mPhoneCode) && !TextUtils.isEmpty(mCountry)) {
            return true;
        }

        showTipDialog(R.string.choose_country_hint, R.string.country_choose);
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View view) {
        // Field clicks check the country only when the field already has focus, because the focus
        // listener covers the tap that first focuses it.
        switch (view.getId()) {
            case R.id.tv_forget_password:
                if (checkCountry()) {
                    gotoForgetPwdPage();
                }
                break;
            case R.id.tv_login_selected_country:
                gotoChooseCountryPage();
                break;
            case R.id.cetUserName:
                //点击账号
                if (view.hasFocus()) {
                    checkCountry();
                }
                break;
            case R.id.petPassword:
                //点击密码
                if (view.hasFocus()) {
                    checkCountry();
                }
                break;
            // Switches between password and code login, then revalidates so the form state and
            // rule icons reflect the new mode.
            case R.id.tv_code_login:
                viewModel.codeLoginToggle();
                loginCheck();
                break;
            case R.id.tv_register:
                gotoRegisterPage();
                break;
            case R.id.btnLogin:
                doPerformLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }
}
