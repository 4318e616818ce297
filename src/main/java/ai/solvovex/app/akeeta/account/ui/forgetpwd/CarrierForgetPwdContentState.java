/*
 * Carries one snapshot of the forgot-password flow from the view model to the activity. The step
 * number picks the screen, and the other fields feed that screen.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

public class CarrierForgetPwdContentState {
    private int bizStep;

    private String accountName;

    private String curPassword;

    private String verificationCode;

    private boolean countdown;

    /**
     * Only the step is set here; the account, password and code stay null and countdown stays
     * false until their setters are called.
     */
    public CarrierForgetPwdContentState(int bizStep) {
        this.bizStep = bizStep;
    }

    public int getBizStep() {
        return bizStep;
    }

    public void setBizStep(int bizStep) {
        this.bizStep = bizStep;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCurPassword() {
        return curPassword;
    }

    public void setCurPassword(String curPassword) {
        this.curPassword = curPassword;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public boolean isCountdown() {
        return countdown;
    }

    public void setCountdown(boolean countdown) {
        this.countdown = countdown;
    }
}
