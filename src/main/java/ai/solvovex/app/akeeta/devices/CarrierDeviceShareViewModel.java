/*
 * Sharing-screen view model that adds nothing beyond its base class.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

public class CarrierDeviceShareViewModel extends BoneViewModel {
    public CarrierDeviceShareViewModel(Application application) {
        super(application);
    }
}
