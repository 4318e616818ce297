/*
 * Screen for entering an SMS verification code, shared by registration, password reset and code
 * login. The bizType argument picks which activity-scoped view model receives the code, through
 * the CarrierInputCodeBizManager interface. The fragment observes that manager's form error to
 * enable the next button and its resend results to restart a 60-second countdown or show an error
 * toast. The resend label doubles as the gate: taps are only acted on once the countdown has
 * written the resend text back.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.CarrierInputCodeBizManager;
import ai.solvovex.app.akeeta.account.ui.login.CarrierCodeLoginVerificationViewModal;
import ai.solvovex.app.akeeta.account.ui.register.CarrierRegisterViewModel;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputCodeBinding;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.widget.VerificationCodeView;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dorrovo.argracesdk.network.ArgHTTPError;

public class CarrierInputCodeFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentForgetpwdInputCodeBinding> implements View.OnClickListener {
    /**
     * These values choose the view model in ensureInputCodeBizManager and the label of the next
     * button.
     */
    public static final int BIZ_TYPE_REGISTER = 1;
    public static final int BIZ_TYPE_FORGET_PWD = 2;
    public static final int BIZ_TYPE_CODE_LOGIN = 3;
    public static final int BIZ_TYPE_CODE_REGISTER = 4;

    private CarrierInputCodeBizManager inputCodeBizManager;
    private CountDownTimer countDownTimer;
    private String verificationCode;
    /**
     * Receives whole seconds from onTick, giving labels such as "(42 s)".
     */
    private final String countdownFormat = "(%d s)";

    private int bizType = BIZ_TYPE_REGISTER;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forgetpwd_input_code;
    }

    @Override
    protected void setupListener() {
        // Completing the code enables the button and stores the code that onClick sends;
        // onAfterInput disables the button again.
        dataBinding.vcvForgetPwdCode.setInputCompleteListener(new VerificationCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                dataBinding.btnNext.setEnabled(true);
                verificationCode = code;
            }

            @Override
            public void onAfterInput(String code) {
                dataBinding.btnNext.setEnabled(false);
            }
        });
        dataBinding.btnNext.setOnClickListener(this);
        dataBinding.tvForgetPwdSendAgain.setOnClickListener(this);
    }

    @Override
    protected void init(Bundle bundle) {
        if (bundle != null) {
            // bizType must be read before ensureInputCodeBizManager runs, or the wrong view
            // model would be picked. Without the argument it stays at BIZ_TYPE_REGISTER.
            bizType = bundle.getInt("bizType", BIZ_TYPE_REGISTER);
        }

        ensureInputCodeBizManager();
        if (bundle != null) {
            String accountName = bundle.getString("accountName");
            String verificationCode = bundle.getString("verificationCode");
            boolean isCountdown = bundle.getBoolean("countdown");
            // The resource string is used as a format with the account name as its argument.
            String curFormat = getString(R.string.forget_pwd_label_send_code_complete);
            dataBinding.tvForgetPwdSendResult.setText(String.format(curFormat, accountName));
            dataBinding.vcvForgetPwdCode.setCode(verificationCode);
            if (isCountdown) {
                startCountdown();
            }

            // Reposts formError for the passed-in code, so the next button's enabled state matches
            // it again.
            this.inputCodeBizManager.refreshVerificationDataChanged(verificationCode);
        }

        // REGISTER shows the register label, CODE_LOGIN the sign-in label, and FORGET_PWD,
        // CODE_REGISTER or any other value the generic next label.
        dataBinding.btnNext.setText(bizType == BIZ_TYPE_REGISTER ? R.string.action_register :
                (bizType == BIZ_TYPE_CODE_LOGIN) ? R.string.action_sign_in : R.string.common_action_next);

        initObserveCallback();
    }

    private void ensureInputCodeBizManager() {
        if (inputCodeBizManager != null) {
            return;
        }

        // An activity-scoped provider returns the same instance the activity and sibling fragments
        // use, so codes and resend requests reach the flow's own state. FORGET_PWD and any
        // unlisted value fall through to the reset view model.
        ViewModelProvider provider = new ViewModelProvider(getActivity());
        if (bizType == BIZ_TYPE_REGISTER) {
            inputCodeBizManager = provider.get(CarrierRegisterViewModel.class);
        } else if (bizType == BIZ_TYPE_CODE_LOGIN || bizType == BIZ_TYPE_CODE_REGISTER) {
            inputCodeBizManager = provider.get(CarrierCodeLoginVerificationViewModal.class);
        } else {
            inputCodeBizManager = provider.get(CarrierForgetPwdViewModel.class);
        }
    }
    
    private void initObserveCallback() {

        // Only 0 enables the button; null, a resource id or -1 all disable it.
        inputCodeBizManager.getFormError().observe(this, integer -> {
            if (integer != null) {
                dataBinding.btnNext.setEnabled(integer == 0);
            } else {
                dataBinding.btnNext.setEnabled(false);
            }
        });

        // Reports only resend requests; a success restarts the countdown.
        inputCodeBizManager.getVerificationResult().observe(this, resultModelModel -> {
            resultModelModel.handle(new ResponseCallback<CarrierActionResultModel>() {
                @Override
                public void onLoading() {
                    showLoading();
                }

                @Override
                public void onSuccess(CarrierActionResultModel data) {
                    hideLoading();
                    startCountdown();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    hideLoading();
                    // A network error falls back to the code_400 string; each of the three
                    // code-related errors passes its own string id with the code to
                    // ResUtil.getErrorMessageByCode.
                    if (errorCode == ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode()) {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getActivity(), errorCode, R.string.code_400));
                        return;
                    }
                    if (errorCode == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode() || errorCode == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode() || errorCode == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_MINTER.getErrorCode()){
                        int rId = R.string.code_2010;
                        if (errorCode == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode()){
                            rId = R.string.code_1017;
                        } else if (errorCode == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_DAY.getErrorCode()){
                            rId = R.string.code_2009;
                        }else if (errorCode == ArgHTTPError.ErrorType.CODE_SMS_LIMIT_MINTER.getErrorCode()){
                            rId = R.string.code_2010;
                        }
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(getActivity(), errorCode, rId));
                        return;
                    }

                    // A raw 2010 code is matched after the enum cases and shows code_2010
                    // directly; anything else shows the server message.
                    if (errorCode == 2010){
                        ToastUtil.showToast(R.string.code_2010);
                        return;
                    }
                    ToastUtil.showToast(errorMsg);
                }
            });
        });
    }

    /**
     * Stopping first keeps a second call from leaving two timers writing the same label. Ticks
     * come every second for 60 s, and integer division turns 59999 ms into "(59 s)".
     */
    final void startCountdown() {
        stopCountdown();
        dataBinding.tvForgetPwdSendAgain.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dataBinding.tvForgetPwdSendAgain.setText(String.format(countdownFormat, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restoring this exact text is what lets onClick accept a resend tap again.
                dataBinding.tvForgetPwdSendAgain.setText(R.string.forget_pwd_label_resend_code);
                dataBinding.tvForgetPwdSendAgain.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                inputCodeBizManager.gotoNextOnCompleteCode(verificationCode);
                break;
            case R.id.tv_forget_pwd_send_again:
                // The text comparison ignores taps while a countdown label is showing, even if the
                // click gets through.
                if (TextUtils.equals(dataBinding.tvForgetPwdSendAgain.getText(), getString(R.string.forget_pwd_label_resend_code))) {
                    inputCodeBizManager.requestVerificationCodeAgain();
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the timer from updating the label once the view is gone.
        stopCountdown();
        super.onDestroyView();
    }
}
