/*
 * Adds no state or behavior of its own; it only passes the Application up to RxBaseViewModel.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;

import android.app.Application;

public class CarrierZigbeeGatewayDetailViewModel extends RxBaseViewModel {
    public CarrierZigbeeGatewayDetailViewModel(Application application) {
        super(application);
    }
}
