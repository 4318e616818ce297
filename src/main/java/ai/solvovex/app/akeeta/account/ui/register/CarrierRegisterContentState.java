/*
 * Mutable holder for one step of the register flow: the step is fixed at construction, and the
 * account name and password are filled in by setters. code has no setter here, so getCode returns
 * null.
 */
package ai.solvovex.app.akeeta.account.ui.register;

/**
 * Snapshot of the register flow: bizStep selects the screen, and the other fields fill it.
 */
public class CarrierRegisterContentState {
    private int bizStep;

    private String accountName;

    private String password;

    private String code;

    public CarrierRegisterContentState(int bizStep) {
        this.bizStep = bizStep;
    }

    public int getBizStep() {
        return bizStep;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }
}
