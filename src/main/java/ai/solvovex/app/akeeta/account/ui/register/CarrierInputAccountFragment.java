/*
 * Registration step where the user types a phone account and password after choosing a country.
 * Country name and phone code are re-read from Controller on resume and on every country check.
 * Whenever the fields or the agreement tick change, the fragment pushes them to
 * CarrierRegisterViewModel, which is shared with the host activity. It then observes the resulting
 * form state to enable Next and show the rule icons. If no country is stored, a dialog offers to
 * open the country chooser, and Next asks the view model for a verification code.
 */
package ai.solvovex.app.akeeta.account.ui.register;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.CarrierChooseCountryActivity;
import ai.solvovex.app.akeeta.databinding.FragmentRegisterInputAccountBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.UrlUtils;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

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
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;

public class CarrierInputAccountFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentRegisterInputAccountBinding> implements View.OnClickListener {

    /**
     * Taken from the activity's ViewModelProvider, so the host activity and this fragment work on
     * one instance and one form state.
     */
    private CarrierRegisterViewModel parentViewModel;
    /**
     * Kept in a field so the onInit callback can style the same dialog. Each showTipDialog call
     * replaces it.
     */
    private CommonDialog mDialog;
    /**
     * Request code for the country chooser. The chosen country is picked up by re-reading
     * Controller in onResume, not from a result intent.
     */
    private final int REQUEST_CODE_DEFAULT = 1000;

    /**
     * Empty string means no country has been chosen. checkCountry and onResume overwrite both
     * fields from Controller.
     */
    private String mPhoneCode = "";
    private String mCountry = "";


    @Override
    protected void setupListener() {
        dataBinding.tvRegisterSelectedCountry.setOnClickListener(this);

        //添加点击协议文字（服务条款/隐私协议）
        String normalFront = getString(R.string.register_label_check_service_privacy) + " ";
        // The label is built as prefix + term 1 + joiner + term 2. Every span offset below depends
        // on this exact order.
        String clickText1 = getString(R.string.register_service_terms);
        String label2 = getString(R.string.register_label_and);
        // The spaces on both sides keep the joiner word apart from both links, and they count
        // toward end2.
        String connect = String.format(" %s ", label2);
        String clickText2 = getString(R.string.register_privacy_agreement);
        SpannableString spannableString = new SpannableString(normalFront + clickText1 + connect + clickText2);
        // Tapping the prefix text toggles acceptance instead of opening a page. It is drawn in the
        // link colour without an underline. The two document links keep ClickableSpan's default
        // underlined style.
        ClickableSpan checkServiceAndPrivacy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override

            public void onClick(@NonNull View widget) {
                toggleCheckServicePrivacy();
            }

        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                gotoServiceTerms();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivacyAgreement();
            }
        };

        // Both branches do nothing; no other code uses this value.
        String language = ResUtil.getCurrentLanguage(getContext()).getLanguage();
        switch (language) {
            case "en":
            case "zh":
                break;
            default:
                break;
        }

        // Each range gets its own ForegroundColorSpan because attaching one span object again
        // moves it instead of copying it.
        int textColor = getResColor(R.color.color_666666);
        int normalColor = getResColor(R.color.color_999999);
        ForegroundColorSpan normalColorSpan = new ForegroundColorSpan(normalColor);
        ForegroundColorSpan textColorSpan1 = new ForegroundColorSpan(textColor);
        ForegroundColorSpan textColorSpan2 = new ForegroundColorSpan(textColor);

        int start1 = normalFront.length();
        // The first link spans term 1 for every language.
        int start2 = start1 + clickText1.length();
        // The second link starts right after the joiner that follows term 1.
        int end2 = start2 + connect.length();
        int end = spannableString.length();
        spannableString.setSpan(checkServiceAndPrivacy, 0, normalFront.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(normalColorSpan, 0, normalFront.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, start1, start2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textColorSpan1, start1, start2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, end2, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textColorSpan2, end2, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores touches on ClickableSpans, and none of
        // the three onClick handlers would fire.
        dataBinding.ctvServicePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        dataBinding.ctvServicePrivacy.setText(spannableString);

        // Both input fields share this watcher. On each edit with no country stored, the tip
        // dialog appears and the view model is not updated.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkCountry()) {
                    parentViewModel.registerDataChanged(
                            mPhoneCode,
                            dataBinding.cetUserName.getText().toString(),
                            dataBinding.petPassword.getText().toString(),
                            dataBinding.ctvServicePrivacy.isChecked());
                }
            }
        };
        // Gaining focus checks the country. The click handler repeats the check for taps on a
        // field that is already focused, because those taps fire no focus change.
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

        dataBinding.btnNext.setOnClickListener(this);
        dataBinding.cetUserName.setOnClickListener(this);
        dataBinding.petPassword.setOnClickListener(this);

        dataBinding.cetUserName.setOnFocusChangeListener(onFocusChangeListener);
        dataBinding.petPassword.setOnFocusChangeListener(onFocusChangeListener);

        // Runs once at setup, so the tip dialog appears at once if no country was stored earlier.
        checkCountry();
    }

    /**
     * Runs again on return from the country chooser. The label joins the name and phone code with
     * no separator ("X" and "Y" give "XY"). If either value is empty, nothing happens here and no
     * dialog is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCountry = Controller.getCountryName();
        mPhoneCode = Controller.getCountryCode();
        if (!TextUtils.isEmpty(mPhoneCode) && !TextUtils.isEmpty(mCountry)) {
            dataBinding.tvRegisterSelectedCountry.setText(mCountry + mPhoneCode);
            parentViewModel.registerDataChanged(
                    mPhoneCode,
                    dataBinding.cetUserName.getText().toString(),
                    dataBinding.petPassword.getText().toString(),
                    dataBinding.ctvServicePrivacy.isChecked());
        }
    }

    /**
     * Refreshes both cached fields as a side effect. It returns false and shows the tip dialog
     * when either value is empty.
     */
    private boolean checkCountry() {
        mCountry = Controller.getCountryName();
        mPhoneCode = Controller.getCountryCode();
        if (TextUtils.isEmpty(mPhoneCode) || TextUtils.isEmpty(mCountry)) {
            showTipDialog(R.string.choose_country_hint,
                    R.string.country_choose);
            return false;
        }
        return true;
    }

    /**
     * The dialog callback treats the value "0" as cancel. Any other value opens the chooser.
     */
    private void showTipDialog(final int tipResId, final int confirmResId) {
        mDialog = new CommonDialog<String>(null, null, CommonDialog.DIALOG_CHOOSE_COUNTRY, getContext(), new CommonDialog.DialogCallBack<String>() {
            @Override
            public void callback(String value) {
                if (!TextUtils.equals("0", value)) {
                    gotoChooseCountryPage();
                }
            }
        });
        // Title and buttons are set in onInit, which reads mDialog. mDialog is assigned before the
        // listener is set.
        mDialog.setOnInitListener(new CommonDialog.OnInitListener() {
            @Override
            public void onInit() {
                mDialog.setTitle(tipResId)
                        .setCancelButtonText(R.string.common_action_cancel)
                        .setConfirmButtonText(confirmResId)
                        .setConfirmButtonTextColor(getResColor(R.color.color_FF333333))
                        .setCancelClickable(true);
            }
        }).show(getActivity().getSupportFragmentManager(), "choose_country");
    }

    /**
     * The account name passed in the bundle under "accountName" pre-fills the user field. The
     * observer is attached only after the view model is obtained.
     */
    @Override
    protected void init(Bundle bundle) {
        parentViewModel = new ViewModelProvider(getActivity()).get(CarrierRegisterViewModel.class);

        if (bundle != null) {
            final String accountName = bundle.getString("accountName", null);
            dataBinding.cetUserName.setText(accountName);
        }

        initObserveCallback();
    }

    private void initObserveCallback() {
        parentViewModel.getRegisterFormState().observe(this, new Observer<CarrierRegisterFormState>() {
            @Override
            public void onChanged(@Nullable CarrierRegisterFormState registerFormState) {
                // A null state is ignored, so the button and icons keep their last look.
                if (registerFormState == null) {
                    return;
                }
                dataBinding.btnNext.setEnabled(registerFormState.isDataValid());
                // A field counts as valid only when it is non-empty and has no error. An empty
                // field therefore shows the tip icon even with no error set.
                changeInputRules(!TextUtils.isEmpty(dataBinding.cetUserName.getText().toString()) &&
                                registerFormState.getUsernameError() == null,
                        !TextUtils.isEmpty(dataBinding.petPassword.getText().toString()) &&
                                registerFormState.getPasswordError() == null);

            }
        });

    }

    private void gotoChooseCountryPage() {
        startActivityForResult(CarrierChooseCountryActivity.buildStartIntent(mPhoneCode),
                REQUEST_CODE_DEFAULT);
    }

    /**
     * Opens the "/hybrid/h5" route through ARouter, passing the page title and URL as string
     * extras.
     */
    private void gotoPrivacyAgreement() {
        ArgSystemSettings.ArgLanguageType languageType =
                ArgSessionManager.sharedInstance().systemSettings.languageType;
        ARouter.getInstance().build("/hybrid/h5")
                .withString("title", getString(R.string.register_privacy_agreement))
                .withString("url", UrlUtils.getPrivacyAgreementUrl())
                .navigation();
    }

    private void gotoServiceTerms() {
        ArgSystemSettings.ArgLanguageType languageType =
                ArgSessionManager.sharedInstance().systemSettings.languageType;
        ARouter.getInstance().build("/hybrid/h5")
                .withString("title", getString(R.string.register_service_terms))
                .withString("url", UrlUtils.getServiceAgreementUrl())
                .navigation();
    }

    private String getServiceBaseUrl() {
        return ArgSystemUtils.userServiceBaseUrl(
                ArgSessionManager.sharedInstance().systemSettings);
    }

    /**
     * Pushes the new tick state at once so the Next button's enablement follows it. Unlike the
     * text watcher, it does no country check.
     */
    private void toggleCheckServicePrivacy() {
        dataBinding.ctvServicePrivacy.setChecked(!dataBinding.ctvServicePrivacy.isChecked());
        parentViewModel.registerDataChanged(
                mPhoneCode,
                dataBinding.cetUserName.getText().toString(),
                dataBinding.petPassword.getText().toString(),
                dataBinding.ctvServicePrivacy.isChecked());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends only the username and password. The button is enabled or disabled solely by
            // the observed form state.
            case R.id.btnNext:
                parentViewModel.requestVerificationCode(
                        dataBinding.cetUserName.getEditableText().toString(),
                        dataBinding.petPassword.getEditableText().toString());
                break;
            case R.id.cetUserName:
                if (view.hasFocus()) {
                    checkCountry();
                }
                break;
            case R.id.petPassword:
                if (view.hasFocus()) {
                    checkCountry();
                }
                break;
            // A tap on the country label always opens the chooser, whether or not a country is
            // set.
            case R.id.tv_register_selected_country:
                gotoChooseCountryPage();
                break;
        }
    }

    /**
     * Rule rows show only once a phone code exists. INVISIBLE rather than GONE keeps their space,
     * so the layout does not jump. For each field, a valid value shows the check icon and hides
     * the tip icon, and the reverse when it is invalid.
     */
    private void changeInputRules(boolean isUserValid, boolean isPwValid) {
        dataBinding.cetUserName.setHint(R.string.prompt_phone);
        if (!TextUtils.isEmpty(mPhoneCode)) {
            dataBinding.llUsernameRules.setVisibility(View.VISIBLE);
            if (isUserValid) {
                dataBinding.ivUsernameTips.setVisibility(View.GONE);
                dataBinding.ivUsernameRight.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivUsernameTips.setVisibility(View.VISIBLE);
                dataBinding.ivUsernameRight.setVisibility(View.GONE);
            }
            if (isPwValid) {
                dataBinding.ivPasswordTips.setVisibility(View.GONE);
                dataBinding.ivPasswordRight.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivPasswordTips.setVisibility(View.VISIBLE);
                dataBinding.ivPasswordRight.setVisibility(View.GONE);
            }
        } else {
            dataBinding.llUsernameRules.setVisibility(View.INVISIBLE);
        }
        dataBinding.tvUsernameRule.setHint(R.string.phone_account_rules);
        dataBinding.llPasswordRules.setVisibility(TextUtils.isEmpty(mPhoneCode)
                ? View.INVISIBLE : View.VISIBLE);
        dataBinding.tvPasswordRule.setText(R.string.password_account_rules);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_register_input_account;
    }


}
