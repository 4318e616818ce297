/*
 * Drives a screen where the user types a verification code for an account. init must run first,
 * because it stores the account name and the type that every later request reads. Each edit is
 * checked for length and posted as a form-error flag. A completed code either logs in or only
 * verifies, depending on the type, and both outcomes go to loginResult. Asking for a new code goes
 * through the repository, and its loading, success or failure state goes to verificationResult.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.data.model.LoggedInUser;
import ai.solvovex.app.akeeta.account.ui.CarrierInputCodeBizManager;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputCodeFragment;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CarrierCodeLoginVerificationViewModal extends BoneViewModel implements CarrierInputCodeBizManager {
    private String curAccountName;
    /**
     * Holds the last completed code passed to gotoNextOnCompleteCode. It stays null until the
     * first one arrives.
     */
    private String code;
    private int type;

    /**
     * Starts as null, meaning no verdict. After each edit it becomes 0 for a six-character code or
     * -1 for any other non-empty length.
     */
    private MutableLiveData<Integer> codeFormError = new MutableLiveData<>(null);
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> verificationResult = new MutableLiveData<>();
    /**
     * Shared by the login and verify-only paths. Observers can't tell from this LiveData alone
     * which path produced a result.
     */
    private MutableLiveData<ResponseModel<String>> loginResult = new MutableLiveData<>();
    private CarrierLoginRepository loginRepository = CarrierLoginRepository.getInstance();

    public CarrierCodeLoginVerificationViewModal(Application application) {
        super(application);
    }

    /**
     * Until this is called, curAccountName is null and type is 0. Requests made before it send a
     * null account.
     */
    public void init(String curAccountName, int type) {
        this.curAccountName = curAccountName;
        this.type = type;
    }

    public String getCurAccountName() {
        return curAccountName;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    MutableLiveData<Integer> getCodeFormError() {
        return codeFormError;
    }

    MutableLiveData<ResponseModel<String>> getLoginResult() {
        return loginResult;
    }

    @Override
    public LiveData<Integer> getFormError() {
        return codeFormError;
    }

    @Override
    public LiveData<ResponseModel<CarrierActionResultModel>> getVerificationResult() {
        return verificationResult;
    }

    @Override
    public void refreshVerificationDataChanged(CharSequence inputVerCode) {
        // Empty or null input clears the flag instead of marking it as an error. A blank field
        // therefore shows no error.
        if (TextUtils.isEmpty(inputVerCode)) {
            codeFormError.postValue(null);
            return;
        }
        // Only the length is checked, not the characters. For example, "12a45b" posts 0 and
        // "12345" posts -1.
        codeFormError.postValue(inputVerCode.length() == 6 ? 0 : -1);
    }

    @Override
    public void gotoNextOnCompleteCode(String code) {
        this.code = code;
        // Type 3 logs in with the code; other types only verify it
        if (type==CarrierInputCodeFragment.BIZ_TYPE_CODE_LOGIN){
            requestCodeLogin(code);
        }else {
            verificationCode(code);
        }
    }

    @Override
    public void requestVerificationCodeAgain() {
        // With no account there is nothing to send to. The method returns without posting a
        // loading state, so observers see no change.
        if (TextUtils.isEmpty(curAccountName)) {
            return;
        }

        verificationResult.postValue(ResponseModel.ofLoading());
        // The repository receives 1 when type is 3 and 0 for any other type.
        int codeType = type==3?1:0;
        loginRepository.fetchCode(curAccountName,codeType, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                verificationResult.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int code, String message) {
                verificationResult.postValue(ResponseModel.ofFailure(code, message));
            }
        });
    }

    private void verificationCode( String code) {
        loginResult.postValue(ResponseModel.ofLoading());
        loginRepository.verificationCode(curAccountName, code, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                // On success the repository's result model is dropped, and an empty string is
                // posted instead.
                loginResult.postValue(ResponseModel.ofSuccess(""));
            }

            @Override
            public void onFailure(int code, String message) {
                loginResult.postValue(ResponseModel.ofFailure(code, message));
            }
        });
    }

    private void requestCodeLogin( String code) {
        loginResult.postValue(ResponseModel.ofLoading());
        // Passes null as the second argument and the code as the third, so this login relies on
        // the code alone.
        loginRepository.login(curAccountName,null,code, new OnRepositoryListener<LoggedInUser>() {
            @Override
            public void onSuccess(LoggedInUser result) {
                // Starts the language request but does not wait for it. The token is posted right
                // after, whether or not that request succeeds.
                setUserLanguage();
                loginResult.postValue(ResponseModel.ofSuccess(result.getAccessToken()));
            }

            @Override
            public void onFailure(int code, String message) {
                loginResult.postValue(ResponseModel.ofFailure(code, message));
            }
        });
    }

    /**
     * Both callbacks are empty, so the outcome of this request never reaches any LiveData here.
     */
    public void setUserLanguage(){
        loginRepository.setUserLanguage( new OnRepositoryListener<Object>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }
}
