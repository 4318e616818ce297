/*
 * Holds the result of validating the login form: optional string-resource ids for username,
 * password and agreement errors, plus an overall valid flag. Only the boolean constructor can set
 * the flag to true; both error constructors leave it false, so any state built with errors keeps
 * the login button disabled.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import androidx.annotation.Nullable;

/**
 * Data validation state of the login form.
 */
public class CarrierLoginFormState {
    @Nullable
    private Integer usernameError;
    @Nullable
    private Integer passwordError;
    private boolean isDataValid;
    @Nullable
    private Integer protocolAgreeError;

    CarrierLoginFormState(@Nullable Integer usernameError, @Nullable Integer passwordError, @Nullable Integer protocolAgreeError) {
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.protocolAgreeError = protocolAgreeError;
        this.isDataValid = false;
    }

    /**
     * Builds a state with no password error that is still marked invalid.
     */
    public static CarrierLoginFormState getLoginFormState(@Nullable Integer usernameError, @Nullable Integer protocolAgreeError) {
        return new CarrierLoginFormState(usernameError, null, protocolAgreeError);
    }

    CarrierLoginFormState(@Nullable Integer usernameError, @Nullable Integer passwordError) {
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.isDataValid = false;
    }

    /**
     * Leaves both field errors null, so the activity judges each field only by whether it has
     * text.
     */
    CarrierLoginFormState(boolean isDataValid) {
        this.usernameError = null;
        this.passwordError = null;
        this.isDataValid = isDataValid;
    }

    @Nullable
    Integer getUsernameError() {
        return usernameError;
    }

    @Nullable
    Integer getPasswordError() {
        return passwordError;
    }

    boolean isDataValid() {
        return isDataValid;
    }
}
