/*
 * Holds no state and only passes the Application to BoneViewModel.
 */
package ai.solvovex.app.akeeta.scene.gas;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

public class CarrierGasLinkageViewModel extends BoneViewModel {
    public CarrierGasLinkageViewModel(Application application) {
        super(application);
    }
}
