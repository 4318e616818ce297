/*
 * A view model for the main screen that adds nothing to BoneViewModel beyond passing the
 * Application through.
 */
package ai.solvovex.app.akeeta.main;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

public class MainViewModal extends BoneViewModel {

    public MainViewModal(@NonNull Application application) {
        super(application);
    }

}
