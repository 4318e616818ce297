/*
 * Drives the registration flow as a small state machine: innerStep records the current input step,
 * and each change is posted to contentState as a ResponseModel wrapping a
 * CarrierRegisterContentState. The usual path is requestVerificationCode, which stores the account
 * and password and advances to code entry, then gotoNextOnCompleteCode calling registerNewAccount
 * with the stored values to reach STEP_COMPLETE. When init receives a code, the flow starts at the
 * password step and onNext triggers the registration instead. Per-field checks for the code and
 * password inputs share codeFormError, while whole-form checks go to registerFormState.
 */
package ai.solvovex.app.akeeta.account.ui.register;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierRegisterRepository;
import ai.solvovex.app.akeeta.account.ui.CarrierInputCodeBizManager;
import ai.solvovex.app.akeeta.account.ui.CarrierPasswordInputProtocol;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.utils.RegexUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;

public class CarrierRegisterViewModel extends BoneViewModel implements CarrierInputCodeBizManager, CarrierPasswordInputProtocol {

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_CODE_REGISTER = 2;

    /**
     * Step ids carried in content states; goBackStep moves back by subtracting one, so from
     * STEP_INPUT_VERIFICATION (2) it returns to STEP_INPUT_ACCOUNT (1).
     */
    public static final int STEP_INPUT_ACCOUNT = 1;
    public static final int STEP_INPUT_VERIFICATION = 2;
    public static final int STEP_INPUT_PASSWORD = 12;
    public static final int STEP_COMPLETE = 3;

    /**
     * Set by init: TYPE_CODE_REGISTER when a verification code came with the launch, TYPE_NORMAL
     * otherwise.
     */
    private int type = TYPE_NORMAL;

    private MutableLiveData<CarrierRegisterFormState> registerFormState = new MutableLiveData<>();

    private MutableLiveData<ResponseModel<CarrierRegisterContentState>> contentState = new MutableLiveData<>();

    /**
     * Starts as null; null means empty input, 0 valid input, and any other value invalid input (a
     * string resource or -1).
     */
    private MutableLiveData<Integer> codeFormError = new MutableLiveData<>(null);

    private MutableLiveData<ResponseModel<CarrierActionResultModel>> verificationResult = new MutableLiveData<>();

    /**
     * curAccountName, curPassword and curCode keep the values gathered across steps so
     * registerNewAccount can send them together.
     */
    private String curAccountName;

    private String curPassword;

    private String curCode;

    /**
     * Changed by requestVerificationCode, goBackStep and the success callbacks that reach
     * STEP_COMPLETE; init posts its starting step without updating it.
     */
    private int innerStep = STEP_INPUT_ACCOUNT;

    private CarrierRegisterRepository registerRepository;

    private CarrierFamilyRepository mFamilyRepository;


    public CarrierRegisterViewModel(Application application) {
        super(application);
        registerRepository = CarrierRegisterRepository.getInstance();
        mFamilyRepository = CarrierFamilyRepository.getInstance();
    }

    public void init(String account) {
        init(account, null);
    }


    /**
     * A null or empty code starts at account entry; otherwise the code is kept and the flow jumps
     * to the password step while innerStep stays at STEP_INPUT_ACCOUNT, so a back press from there
     * closes the screen.
     */
    public void init(String account, String verificationCode) {
        curAccountName = account;

        if (TextUtils.isEmpty(verificationCode)) {
            type = TYPE_NORMAL;
            contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(STEP_INPUT_ACCOUNT)));
        } else {
            type = TYPE_CODE_REGISTER;
            curCode = verificationCode;
            contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(STEP_INPUT_PASSWORD)));
        }
    }


    /**
     * Every posted state carries the current account and password, so switchInputAccount can
     * refill the account after goBackStep.
     */
    private CarrierRegisterContentState newRegisterContentState(int step) {
        CarrierRegisterContentState state = new CarrierRegisterContentState(step);
        state.setAccountName(curAccountName);
        state.setPassword(curPassword);
        return state;
    }

    public LiveData<CarrierRegisterFormState> getRegisterFormState() {
        return registerFormState;
    }

    public LiveData<ResponseModel<CarrierRegisterContentState>> getContentState() {
        return contentState;
    }

    public void registerDataChanged(String areaCode, String phone, String password, boolean agreeService) {
        boolean phoneInvalid = TextUtils.isEmpty(phone);
        boolean pwdInvalid = TextUtils.isEmpty(password);
        // -1 marks an incomplete field, 0 a valid one, anything else is the error text
        int phoneError = -1;
        int passwordError = -1;
        int agreeError = agreeService ? 0 : -1;
        // The phone is checked only when an area code is also present; with no area code it stays
        // -1, so the form is invalid without showing an error.
        if (!phoneInvalid && !TextUtils.isEmpty(areaCode)) {
            phoneError = RegexUtil.isValidPhoneUserName(phone) ? 0 : R.string.invalid_username;
        }
        if (!pwdInvalid) {
            passwordError = RegexUtil.isValidPassword(password) ? 0 : R.string.forget_pwd_label_pwd_content_rule;
        }
        boolean isDataValid = phoneError == 0 && passwordError == 0 && agreeError == 0;
        // Uses setValue, which must run on the main thread, unlike the postValue calls used from
        // repository callbacks elsewhere.
        if (isDataValid) {
            registerFormState.setValue(new CarrierRegisterFormState(true));
        } else {
            // Only positive values become errors, so incomplete fields (-1) turn into null, and
            // since agreeError is only 0 or -1 the service error is always null here. For example
            // an empty phone, a valid password and an unticked agreement give all-null errors with
            // isDataValid false.
            registerFormState.setValue(new CarrierRegisterFormState(phoneError > 0 ? phoneError : null,
                    passwordError > 0 ? passwordError : null, agreeError > 0 ? agreeError : null));
        }
    }

    private SPUtil getSpUtil(String fileName) {
        return SPUtil.newInstance(MainApplication.getAppContext(), fileName);
    }

    /**
     * Returns false at the account step and after completion so the caller can finish; otherwise
     * it steps back one and reposts that step, e.g. from STEP_INPUT_VERIFICATION (2) it posts
     * STEP_INPUT_ACCOUNT (1) with the stored account name.
     */
    public boolean goBackStep() {
        if (innerStep == STEP_INPUT_ACCOUNT) {
            return false;
        } else if (innerStep == STEP_COMPLETE) {
            return false;
        }
        innerStep--;
        contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(innerStep)));
        return true;
    }

    @Override
    public LiveData<Integer> getFormError() {
        return codeFormError;
    }

    /**
     * Stores the password entered on the password step, then registers with the code kept from
     * init.
     */
    @Override
    public void onNext(String password) {
        curPassword = password;
        gotoNextOnCompleteCode(curCode);
    }

    @Override
    public void refreshPasswordDataChanged(CharSequence password) {
        // Empty input clears the error; otherwise the value is 0 for a valid password or the rule
        // text resource.
        if (TextUtils.isEmpty(password)) {
            codeFormError.postValue(null);
        } else {
            int error = RegexUtil.isValidPassword(password) ? 0 : R.string.forget_pwd_label_pwd_content_rule;
            codeFormError.postValue(error);
        }
    }

    @Override
    public LiveData<ResponseModel<CarrierActionResultModel>> getVerificationResult() {
        return verificationResult;
    }

    @Override
    public void refreshVerificationDataChanged(CharSequence verification) {
        // Only the length is checked: a 6-character entry gives 0 and any other non-empty length
        // gives -1, e.g. "12345" gives -1.
        if (TextUtils.isEmpty(verification)) {
            codeFormError.postValue(null);
        } else {
            int error = verification.length() == 6 ? 0 : -1;
            codeFormError.postValue(error);
        }
    }

    @Override
    public void gotoNextOnCompleteCode(String code) {
        registerNewAccount(code);
    }

    /**
     * Resends the code for the stored account, reporting through verificationResult and leaving
     * contentState untouched; it does nothing before an account has been stored.
     */
    @Override
    public void requestVerificationCodeAgain() {
        if (TextUtils.isEmpty(curAccountName)) {
            return;
        }
        verificationResult.postValue(ResponseModel.ofLoading());
        registerRepository.requestVerificationOfRegister(curAccountName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel data) {
                verificationResult.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int code, String message) {
                verificationResult.postValue(ResponseModel.ofFailure(code, message));
            }
        });
    }


    /**
     * Posts loading first; on success it stores the account and password, moves to code entry and
     * clears any codeFormError left from earlier input.
     */
    public void requestVerificationCode(String accountName, String password) {
        contentState.postValue(ResponseModel.ofLoading());
        registerRepository.requestVerificationOfRegister(accountName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel data) {
                curAccountName = accountName;
                curPassword = password;
                innerStep = STEP_INPUT_VERIFICATION;
                contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(innerStep)));

                codeFormError.postValue(null);
            }

            @Override
            public void onFailure(int code, String message) {
                // The attempted account is saved and attached at the unchanged step, so the
                // activity can name it in the already-registered dialog.
                curAccountName = accountName;
                ResponseModel model = ResponseModel.ofFailure(code, message);
                model.setData(newRegisterContentState(innerStep));
                contentState.postValue(model);
            }
        });
    }


    /**
     * Sends the account and password stored by earlier steps with the given code; on failure the
     * model carries no state, so the activity falls back to getCurAccountName.
     */
    public void registerNewAccount(String code) {
        contentState.postValue(ResponseModel.ofLoading());
        registerRepository.registerNewAccount(curAccountName, curPassword, code, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel data) {
                innerStep = STEP_COMPLETE;
                contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(innerStep)));
            }

            @Override
            public void onFailure(int code, String message) {
                contentState.postValue(ResponseModel.ofFailure(code, message));
            }
        });
    }

    /**
     * Both house calls mark the flow complete on success and forward failures to contentState, in
     * the same way registration does.
     */
    private void initNewHouse(String houseName) {
        mFamilyRepository.initNewHouse(houseName, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                innerStep = STEP_COMPLETE;
                contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(innerStep)));
            }

            @Override
            public void onFailure(int code, String message) {
                contentState.postValue(ResponseModel.ofFailure(code, message));
            }
        });
    }

    private void addNewHouse(String houseName) {
        mFamilyRepository.addHouse(houseName, null,
                null, null, null, null, new OnRepositoryListener<ArgHouseInfo>() {
                    @Override
                    public void onSuccess(ArgHouseInfo data) {
                        innerStep = STEP_COMPLETE;
                        contentState.postValue(ResponseModel.ofSuccess(newRegisterContentState(innerStep)));
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        contentState.postValue(ResponseModel.ofFailure(code, message));
                    }
                });
    }

    public String getCurAccountName() {
        return curAccountName;
    }


}
