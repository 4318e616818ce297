/*
 * Empty view model for the weekday repeat screen; it only passes the Application to BoneViewModel.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

public class CarrierTimerRepeatViewModel extends BoneViewModel {

    public CarrierTimerRepeatViewModel(Application application) {
        super(application);
    }
}
