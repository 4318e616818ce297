/*
 * Empty view model for the feedback screen. It only passes the application to its base class.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

public class CarrierFeedbackViewModel extends BoneViewModel {

    public CarrierFeedbackViewModel(@NonNull Application application) {
        super(application);
    }
}
