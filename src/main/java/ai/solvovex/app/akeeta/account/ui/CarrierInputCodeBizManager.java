/*
 * Declares what a verification-code input screen's logic exposes: form errors and verification
 * results as LiveData, text-change handling, resending a code, and moving on once a six-digit code
 * is complete.
 */
package ai.solvovex.app.akeeta.account.ui;

import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import androidx.lifecycle.LiveData;

public interface CarrierInputCodeBizManager {
    int VERIFICATION_CODE_LENGTH = 6;

    LiveData<Integer> getFormError();

    LiveData<ResponseModel<CarrierActionResultModel>> getVerificationResult();

    void refreshVerificationDataChanged(CharSequence s);

    void requestVerificationCodeAgain();

    void gotoNextOnCompleteCode(String code);
}
