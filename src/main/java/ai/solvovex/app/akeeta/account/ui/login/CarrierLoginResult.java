/*
 * Holds the outcome of an authentication attempt: either an Integer error or a success payload of
 * any type, with the other field left null.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import androidx.annotation.Nullable;

/**
 * Authentication result : success (user details) or error message.
 */
class CarrierLoginResult {
    @Nullable
    private Integer error;
    @Nullable
    private Object success;

    CarrierLoginResult(@Nullable Integer error) {
        this.error = error;
    }

    CarrierLoginResult(@Nullable Object success) {
        this.success = success;
    }

    @Nullable
    Object getSuccess() {
        return success;
    }

    @Nullable
    Integer getError() {
        return error;
    }
}
