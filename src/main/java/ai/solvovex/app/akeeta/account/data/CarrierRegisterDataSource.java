/*
 * Routes registration, code requests and password reset to the SDK providers, choosing the email
 * or phone flow with RegexUtil.isEmail on the account string. Each provider and manager is created
 * afresh on every call through the private getters, so calls share no state. Results are handed
 * back by wrapping the caller's OnRepositoryListener in SimpleArgHttpCallback.
 * CarrierRegisterRepository consumes these methods and maps their success values into result
 * models.
 */
package ai.solvovex.app.akeeta.account.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.utils.RegexUtil;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.ArgResetPasswordManager;
import com.dorrovo.argracesdk.register.ArgEmailRegisterProvider;
import com.dorrovo.argracesdk.register.ArgPhoneCodeRegisterProvider;
import com.dorrovo.argracesdk.register.ArgPhoneRegisterProvider;
import com.dorrovo.argracesdk.resetpassword.ArgEmailResetPasswordProvider;
import com.dorrovo.argracesdk.resetpassword.ArgPhoneResetPasswordProvider;

/**
 * 注册、验证码及重置密码
 */
public class CarrierRegisterDataSource extends BaseDataSource {

    /**
     * Each getter returns a new instance, so no provider state carries over between requests.
     */
    private ArgResetPasswordManager getResetPasswordManager() {
        return new ArgResetPasswordManager();
    }

    private ArgPhoneResetPasswordProvider getResetPasswordPhoneProvider() {
        return new ArgPhoneResetPasswordProvider();
    }

    private ArgEmailResetPasswordProvider getResetPasswordEmailProvider() {
        return new ArgEmailResetPasswordProvider();
    }

    private ArgEmailRegisterProvider getEmailRegisterProvider() {
        return new ArgEmailRegisterProvider();
    }

    private ArgPhoneRegisterProvider getPhoneRegisterProvider() {
        return new ArgPhoneRegisterProvider();
    }

    private ArgPhoneCodeRegisterProvider getPhoneCodeRegisterProvider() {
        return new ArgPhoneCodeRegisterProvider();
    }

    /**
     * 发送手机验证码登录所需的验证码
     * @param emailOrPhone
     * @param listener
     */
    public void requestVerificationOfLogin(String emailOrPhone, OnRepositoryListener<Object> listener) {

        // Always uses the phone-code register provider. Unlike the methods below, there is no
        // email check.
        getPhoneCodeRegisterProvider().fetchRegisterCode(emailOrPhone, new SimpleArgHttpCallback<>(listener));

    }

    /**
     * 判断用户输入是邮箱还是手机号，发送对应的注册验证码
     * @param emailOrPhone
     * @param listener
     */
    public void requestVerificationOfRegister(String emailOrPhone, OnRepositoryListener<Object> listener) {

        // Accounts that RegexUtil.isEmail accepts use the email code request; any other string is
        // treated as a phone number.
        if (RegexUtil.isEmail(emailOrPhone)) {
            getEmailRegisterProvider().fetchEmailRegisterAuthCode(emailOrPhone, new SimpleArgHttpCallback<>(listener));
        } else {
            getPhoneRegisterProvider().fetchRegisterCode(emailOrPhone, new SimpleArgHttpCallback<>(listener));
        }

    }

    public void registerNewAccount(String accountName, String password, String verificationCode, OnRepositoryListener<Object> listener) {

        if (RegexUtil.isEmail(accountName)) {
            // The account name is passed as both of the first two arguments.
            getEmailRegisterProvider().confirmAccount(accountName, accountName, password, verificationCode, new SimpleArgHttpCallback<>(listener));
        } else {
            // The phone provider takes the code first, then the account, then the password, unlike
            // this method's parameter order.
            getPhoneRegisterProvider().registerNewer(verificationCode, accountName, password, new SimpleArgHttpCallback<>(listener));
        }

    }

    /**
     * 判断用户输入是邮箱还是手机号，发送对应的重置密码验证码
     * @param emailOrPhone
     * @param listener
     */
    public void requestVerificationOfForget(String emailOrPhone, OnRepositoryListener<Boolean> listener) {

        // One manager per request. The email or phone provider is chosen below and passed into it.
        ArgResetPasswordManager resetPasswordManager = getResetPasswordManager();

        if (RegexUtil.isEmail(emailOrPhone)) {
            resetPasswordManager.fetchEmailCode(emailOrPhone, getResetPasswordEmailProvider(), new SimpleArgHttpCallback<>(listener));
        } else {
            resetPasswordManager.fetchResetCode(emailOrPhone, getResetPasswordPhoneProvider(), new SimpleArgHttpCallback<>(listener));
        }

    }

    public void resetPassword(String emailOrPhone, String password, String verificationCode, OnRepositoryListener<String> listener) {

        ArgResetPasswordManager resetPasswordManager = getResetPasswordManager();
        if (RegexUtil.isEmail(emailOrPhone)) {
            // Both reset calls take (account, code, password), whereas this method receives
            // password before code.
            resetPasswordManager.emailPasswordReset(emailOrPhone, verificationCode, password, getResetPasswordEmailProvider(), new SimpleArgHttpCallback<>(listener));
        } else {
            resetPasswordManager.passwordReset(emailOrPhone, verificationCode, password, getResetPasswordPhoneProvider(), new SimpleArgHttpCallback<>(listener));
        }

    }

}
