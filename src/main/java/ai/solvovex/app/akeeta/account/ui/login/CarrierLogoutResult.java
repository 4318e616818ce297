/*
 * Wraps a logout outcome as an int code, where zero means success and any other value an error.
 */
package ai.solvovex.app.akeeta.account.ui.login;

class CarrierLogoutResult {
    private int error;

    CarrierLogoutResult(int error) {
        this.error = error;
    }

    int getError() {
        return error;
    }

    boolean isOK() {
        return error == 0;
    }

    boolean isError() {
        return error != 0;
    }

}
