/*
 * Holds the outcome of one validation pass over the register form: either a valid marker or a set
 * of error resource ids. The three-argument constructor is for errors and always marks the data
 * invalid, while the boolean one gives a result with no errors.
 */
package ai.solvovex.app.akeeta.account.ui.register;

/**
 * Data validation state of the register form.
 */
public class CarrierRegisterFormState {
    /**
     * Each error is a string resource id, or null when that field has nothing to report.
     */
    private Integer usernameError;
    private Integer passwordError;
    private Integer serviceError;
    private boolean isDataValid;

    CarrierRegisterFormState(Integer usernameError, Integer passwordError, Integer serviceError) {
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.serviceError = serviceError;
        this.isDataValid = false;
    }

    CarrierRegisterFormState(boolean isDataValid) {
        this.usernameError = null;
        this.passwordError = null;
        this.serviceError = null;
        this.isDataValid = isDataValid;
    }

    Integer getUsernameError() {
        return usernameError;
    }

    Integer getPasswordError() {
        return passwordError;
    }

    Integer getServiceError() {
        return serviceError;
    }

    boolean isDataValid() {
        return isDataValid;
    }
}
