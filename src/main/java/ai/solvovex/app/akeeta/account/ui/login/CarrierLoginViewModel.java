/*
 * Backs the login screen in two modes, password login and verification-code login, chosen by an
 * observable flag the layout binds to. The screen feeds field edits into the two data-changed
 * methods, which publish a form state, and then calls login, which either requests a verification
 * code or signs in with the password. Repository callbacks post their outcomes to LiveData the
 * screen observes: verification results, login results carrying the access token, and logout
 * results. A successful password login also sends a language update and stores the user name in
 * shared preferences.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.data.CarrierRegisterRepository;
import ai.solvovex.app.akeeta.account.data.model.LoggedInUser;
import ai.solvovex.app.akeeta.account.ui.CarrierInputCodeBizManager;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityLoginBinding;
import ai.solvovex.app.akeeta.utils.RegexUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CarrierLoginViewModel extends BoneViewModel implements CarrierInputCodeBizManager {

    /**
     * Latest validation result for the form, replaced on every call to either data-changed method.
     */
    private MutableLiveData<CarrierLoginFormState> loginFormState = new MutableLiveData<>();
    /**
     * Carries the access token on a successful password login, or the error code and message on
     * failure.
     */
    private MutableLiveData<ResponseModel<String>> loginResult = new MutableLiveData<>();
    private MutableLiveData<CarrierLogoutResult> logoutResult = new MutableLiveData<>();
    private CarrierLoginRepository loginRepository;

    private CarrierRegisterRepository registerRepository;

    // verification code login
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> verificationResult = new MutableLiveData<>();
    /**
     * Selects the login mode, where false means password login; login and loginDataChanged read it
     * directly, and layouts bind to it.
     */
    private ObservableBoolean isCodeLogin = new ObservableBoolean(false);

    public CarrierLoginViewModel(Application application) {
        super(application);
        loginRepository = CarrierLoginRepository.getInstance();
        registerRepository = CarrierRegisterRepository.getInstance();
    }

    /**
     * Takes the login repository from the caller and the application from MainApplication instead
     * of a constructor argument.
     */
    public CarrierLoginViewModel(CarrierLoginRepository repository) {
        super(MainApplication.getMainApplication());
        loginRepository = repository;
    }

    public void setCodeLogin(boolean codeLogin) {
        isCodeLogin.set(codeLogin);
    }

    public void codeLoginToggle() {
        isCodeLogin.set(!isCodeLogin.get());
    }

    public ObservableBoolean getIsCodeLogin() {
        return isCodeLogin;
    }

    public boolean isCodeLogin() {
        return isCodeLogin.get();
    }

    @Override
    public LiveData<Integer> getFormError() {
        return null;
    }

    @Override
    public LiveData<ResponseModel<CarrierActionResultModel>> getVerificationResult() {
        return verificationResult;
    }

    @Override
    public void gotoNextOnCompleteCode(String code) {
    }

    @Override
    public void refreshVerificationDataChanged(CharSequence sequence) {
    }

    @Override
    public void requestVerificationCodeAgain() {
    }

    LiveData<CarrierLoginFormState> getLoginFormState() {
        return loginFormState;
    }

    LiveData<ResponseModel<String>> getLoginResult() {
        return loginResult;
    }

    LiveData<CarrierLogoutResult> getLogoutResult() {
        return logoutResult;
    }

    /**
     * Each check uses -1 when it cannot run yet (an empty field, or a username with no country
     * code), 0 when valid, or a string resource id for the error. The form is valid only when all
     * three are 0; otherwise only positive ids are shown, so an empty field blocks submission
     * without showing a message. Example: password mode, a valid phone and an empty password give
     * pwdError -1, so the state is invalid with no messages.
     */
    void loginDataChanged(String ccode, String username, String password, boolean agreement) {
        boolean isUserNameEmpty = TextUtils.isEmpty(username);
        boolean isPwdEmpty = TextUtils.isEmpty(password);
        int usernameError = -1;
        if (!isUserNameEmpty && !TextUtils.isEmpty(ccode)) {
            boolean isValidUserName = RegexUtil.isValidPhoneUserName(username);
            usernameError = isValidUserName ? 0 : R.string.invalid_username;
        }
        int pwdError = -1;
        if (!isPwdEmpty) {
            boolean isValidPwd = RegexUtil.isValidPassword(password);
            pwdError = isValidPwd ? 0 : R.string.forget_pwd_label_pwd_content_rule;
        }

        int protocolError = -1;
        if (agreement) {
            protocolError = 0;
        }
        // Code login needs no password but requires the agreement, while password login ignores
        // the agreement.
        if (isCodeLogin.get()) {
            pwdError = 0;
        } else {
            protocolError = 0;
        }
        if (usernameError == 0 && pwdError == 0 && protocolError == 0) {
            loginFormState.setValue(new CarrierLoginFormState(true));
        } else {
            loginFormState.setValue(new CarrierLoginFormState(usernameError <= 0 ? null : usernameError,
                    pwdError <= 0 ? null : pwdError, null));
        }
    }

    /**
     * Same scheme without a password, and here the agreement is required whatever the mode; a
     * valid phone with agreement false leaves protocolError -1, giving an invalid state with no
     * username message.
     */
    void codeLoginDataChanged(String ccode, String username, boolean agreement) {
        boolean isUserNameEmpty = TextUtils.isEmpty(username);
        int usernameError = -1;
        if (!isUserNameEmpty && !TextUtils.isEmpty(ccode)) {
            boolean isValidUserName = RegexUtil.isValidPhoneUserName(username);
            usernameError = isValidUserName ? 0 : R.string.invalid_username;
        }

        int protocolError = -1;
        if (agreement) {
            protocolError = 0;
        }
        if (usernameError == 0 && protocolError == 0) {
            loginFormState.setValue(new CarrierLoginFormState(true));
        } else {
            loginFormState.setValue(CarrierLoginFormState.getLoginFormState(usernameError <= 0 ? null : usernameError, null));
        }
    }

    void initBindingValues(ActivityLoginBinding dataBinding) {
        dataBinding.setUserName(loginRepository.getLoggedInUserName());
        dataBinding.setPassword(loginRepository.getLoggedInPassword());
    }

    /**
     * In code mode the password is ignored and the result goes to verificationResult, not
     * loginResult; callbacks use postValue so they may arrive on any thread.
     */
    public void login(String username, String password) {
        if (isCodeLogin()) {
            loginRepository.fetchCode(username, 1, new OnRepositoryListener<CarrierActionResultModel>() {
                @Override
                public void onSuccess(CarrierActionResultModel data) {
                    verificationResult.postValue(ResponseModel.ofSuccess(data));
                }

                @Override
                public void onFailure(int error, String errorMsg) {
                    verificationResult.postValue(ResponseModel.ofFailure(error, errorMsg));
                }
            });
        } else {
            loginRepository.login(username, password, new OnRepositoryListener<LoggedInUser>() {
                @Override
                public void onSuccess(LoggedInUser data) {
                    // The language update is not awaited and does not affect the login result.
                    setUserLanguage();
                    // Remembers the user name under LOGIN_USER_CONFIG before the token is posted.
                    SPUtil.newInstance(MainApplication.getAppContext(), "LOGIN_USER_CONFIG").putString("LOGIN_USER_NAME", username);
                    loginResult.postValue(ResponseModel.ofSuccess(data.getAccessToken()));
                }

                @Override
                public void onFailure(int error, String errorMsg) {
                    loginResult.postValue(ResponseModel.ofFailure(error, errorMsg));
                }
            });
        }
    }

    /**
     * Maps success to code 0 and failure to the repository's error code, so observers can use
     * CarrierLogoutResult.isOK.
     */
    public void logout() {
        loginRepository.logout(new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel data) {
                logoutResult.postValue(new CarrierLogoutResult(0));
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                logoutResult.postValue(new CarrierLogoutResult(error));
            }
        });
    }

    /**
     * Both outcomes of the language request are ignored.
     */
    public void setUserLanguage() {
        loginRepository.setUserLanguage(new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int error, String errorMsg) {

            }
        });
    }
}
