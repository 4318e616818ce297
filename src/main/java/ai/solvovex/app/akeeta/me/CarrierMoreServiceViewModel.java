/*
 * Empty view model for the services screen; it only passes the application to its base class.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

public class CarrierMoreServiceViewModel extends BoneViewModel {


    public CarrierMoreServiceViewModel(@NonNull Application application) {
        super(application);
    }

}
