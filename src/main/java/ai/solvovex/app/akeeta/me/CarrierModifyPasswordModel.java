/*
 * Empty view model for the password screen. Its constructor only passes the application to
 * BoneViewModel.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

public class CarrierModifyPasswordModel extends BoneViewModel {


    public CarrierModifyPasswordModel(@NonNull Application application) {
        super(application);
    }
}
