/*
 * Keeps no state or logic of its own and only passes the Application to BoneViewModel.
 */
package ai.solvovex.app.akeeta.scene.water;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

public class CarrierWaterLinkageViewModel extends BoneViewModel {

    public CarrierWaterLinkageViewModel(Application application) {
        super(application);
    }
}
