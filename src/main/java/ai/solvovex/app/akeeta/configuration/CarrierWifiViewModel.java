/*
 * View model for the Wi-Fi screen that only passes the Application to its base.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

public class CarrierWifiViewModel extends BoneViewModel {

    public CarrierWifiViewModel(Application application) {
        super(application);
    }
}
