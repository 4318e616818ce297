/*
 * Empty view model that only passes the Application to BoneViewModel; it adds no state or
 * requests.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

public class CarrierTimerViewModel extends BoneViewModel {

    public CarrierTimerViewModel(Application application) {
        super(application);
    }
}
