/*
 * Declares the form-error stream, text-change hook and next step for password input.
 */
package ai.solvovex.app.akeeta.account.ui;

import androidx.lifecycle.LiveData;

public interface CarrierPasswordInputProtocol {

    LiveData<Integer> getFormError();

    void refreshPasswordDataChanged(CharSequence s);

    void onNext(String pwd);
}
