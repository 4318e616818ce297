/*
 * Drives a four-step password reset (account, code, new password, complete) and publishes each
 * step's screen state through LiveData that the step fragments observe on an activity-scoped
 * instance. Entering an account asks the repository for a code and, on success, moves to step 2
 * with the countdown flag set. Entering the code only stores it and moves to step 3. Submitting a
 * password sends account, code and password to the repository and moves to step 4 on success.
 * innerStep is the shared cursor, and goBackStep rebuilds earlier screens from the stored form
 * fields.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierRegisterRepository;
import ai.solvovex.app.akeeta.account.ui.CarrierInputCodeBizManager;
import ai.solvovex.app.akeeta.account.ui.CarrierPasswordInputProtocol;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.utils.RegexUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CarrierForgetPwdViewModel extends BoneViewModel implements CarrierInputCodeBizManager, CarrierPasswordInputProtocol {
    /**
     * The step values are consecutive so goBackStep can move back by decrementing; for example 3 -
     * 1 = 2 returns from the password form to the code form.
     */
    public final int STEP_INPUT_ACCOUNT = 1;
    public final int STEP_INPUT_VERIFICATION = 2;
    public final int STEP_RESET_PASSWORD = 3;
    public final int STEP_COMPLETE = 4;
    /**
     * Carries loading while a repository call is pending, success with the state for the current
     * step, or failure with the error code and message.
     */
    private MutableLiveData<ResponseModel<CarrierForgetPwdContentState>> bizContentState;
    /**
     * Validation result shared by all input steps: null when the input is empty, 0 when valid,
     * otherwise a string resource id, or -1 from the code-length check.
     */
    private MutableLiveData<Integer> formError;
    /**
     * Kept apart from bizContentState so that the outcome of a resend does not replace the state
     * of the page.
     */
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> verificationResult;

    // form data
    private String curAccountName;
    private String curVerificationCode;
    private String curPassword;

    // inner flow data
    private int innerStep = STEP_INPUT_ACCOUNT;

    // Repository
    private CarrierRegisterRepository registerRepository;

    public CarrierForgetPwdViewModel(@NonNull Application application) {
        super(application);
        bizContentState = new MutableLiveData<>();
        formError = new MutableLiveData<>(null);
        verificationResult = new MutableLiveData<>();
        registerRepository = CarrierRegisterRepository.getInstance();
    }

    /**
     * Posts the step-1 state with the given name but sets neither curAccountName nor innerStep;
     * curAccountName is first stored by requestVerificationCode.
     */
    public void init(String accountName) {
        CarrierForgetPwdContentState state = new CarrierForgetPwdContentState(STEP_INPUT_ACCOUNT);
        state.setAccountName(accountName);
        bizContentState.postValue(ResponseModel.ofSuccess(state));
    }

    /**
     * Filling the state from the stored fields lets a step reached through goBackStep show what
     * was entered before; fields not yet set stay null.
     */
    private CarrierForgetPwdContentState newForgetPwdFormState(int step) {
        CarrierForgetPwdContentState state = new CarrierForgetPwdContentState(step);
        state.setAccountName(curAccountName);
        state.setCurPassword(curPassword);
        state.setVerificationCode(curVerificationCode);
        return state;
    }

    public LiveData<ResponseModel<CarrierForgetPwdContentState>> getBizContentState() {
        return bizContentState;
    }

    @Override
    public LiveData<Integer> getFormError() {
        return formError;
    }

    @Override
    public LiveData<ResponseModel<CarrierActionResultModel>> getVerificationResult() {
        return verificationResult;
    }

    /**
     * With an empty mobileCode and a non-empty name nothing is posted, so formError keeps its
     * previous value.
     */
    public void refreshAccountDataChanged(String mobileCode, CharSequence nameString) {
        if (TextUtils.isEmpty(nameString)) {
            formError.postValue(null);
        } else {
            if (!TextUtils.isEmpty(mobileCode)) {
                formError.postValue((RegexUtil.isValidPhoneUserName(nameString) ?
                        0 : R.string.invalid_username));
            }
        }
    }

    @Override
    public void refreshVerificationDataChanged(CharSequence codeString) {
        if (TextUtils.isEmpty(codeString)) {
            formError.postValue(null);
        } else {
            // Only the length is checked: "12345" posts -1 and "123456" posts 0. Observers must
            // therefore treat any nonzero value as invalid.
            formError.postValue((codeString.length() == 6) ?
                    0 : -1);
        }
    }

    @Override
    public void refreshPasswordDataChanged(CharSequence passwordString) {
        if (TextUtils.isEmpty(passwordString)) {
            formError.postValue(null);
        } else {
            formError.postValue((RegexUtil.isValidPassword(passwordString)) ?
                    0 : R.string.forget_pwd_label_pwd_content_rule);
        }
    }

    /**
     * Returns false on the first and last steps so the caller can handle back itself. From step 3
     * it posts step 2 with the stored code, without the countdown flag.
     */
    public boolean goBackStep() {
        if (innerStep == STEP_INPUT_ACCOUNT || innerStep == STEP_COMPLETE) {
            return false;
        }

        innerStep--;
        bizContentState.postValue(ResponseModel.ofSuccess(newForgetPwdFormState(innerStep)));
        return true;
    }

    public void requestVerificationCode(String accountName) {
        // Stored before the call so requestVerificationCodeAgain and resetPassword can reuse it;
        // on failure innerStep stays at step 1.
        curAccountName = accountName;
        bizContentState.postValue(ResponseModel.ofLoading());
        registerRepository.requestVerificationOfForget(accountName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel resultModel) {
                innerStep = STEP_INPUT_VERIFICATION;
                CarrierForgetPwdContentState state = newForgetPwdFormState(innerStep);
                state.setCountdown(true);
                bizContentState.postValue(ResponseModel.ofSuccess(state));
                // Clearing the error makes the next step's button start disabled until its own
                // input is validated.
                formError.postValue(null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                bizContentState.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    public String getCurAccountName() {
        return curAccountName;
    }

    @Override
    public void requestVerificationCodeAgain() {
        // Does nothing until requestVerificationCode has stored an account name.
        if (TextUtils.isEmpty(curAccountName)) {
            return;
        }

        verificationResult.postValue(ResponseModel.ofLoading());
        registerRepository.requestVerificationOfForget(curAccountName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel resultModel) {
                verificationResult.postValue(ResponseModel.ofSuccess(resultModel));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                verificationResult.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * The code is not checked here; it first reaches the repository inside resetPassword.
     */
    public void validateVerificationCode(String verificationCode) {
        curVerificationCode = verificationCode;
        innerStep = STEP_RESET_PASSWORD;
        bizContentState.postValue(ResponseModel.ofSuccess(newForgetPwdFormState(innerStep)));
        formError.postValue(null);
    }

    @Override
    public void gotoNextOnCompleteCode(String code) {
        validateVerificationCode(code);
    }

    @Override
    public void onNext(String password) {
        resetPassword(password);
    }

    public void resetPassword(String tmpPassword) {
        // Returns without posting anything if the earlier steps have not stored both the account
        // and the code.
        if (TextUtils.isEmpty(curAccountName) || TextUtils.isEmpty(curVerificationCode)) {
            return;
        }

        bizContentState.postValue(ResponseModel.ofLoading());
        registerRepository.resetPassword(curAccountName, curVerificationCode, tmpPassword, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel resultModel) {
                // The password is kept only after success, so a failed attempt leaves the stored
                // form data unchanged.
                curPassword = tmpPassword;
                innerStep = STEP_COMPLETE;
                bizContentState.postValue(ResponseModel.ofSuccess(newForgetPwdFormState(innerStep)));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                bizContentState.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }
}
