/*
 * Builds the three fixed gender options from string resources and publishes them to observers
 * through a single LiveData.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.me.data.model.CarrierSexModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class CarrierModifySexViewModel extends BoneViewModel {

    private MutableLiveData<ArrayList<CarrierSexModel>> mSexData = new MutableLiveData<>();

    public CarrierModifySexViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The order sets the list positions: unknown at 0 with code -1, female at 1 with 0, male at 2
     * with 1. The adapter's default index 0 therefore selects unknown. postValue delivers on the
     * main thread, and each call publishes a new list.
     */
    public void init() {
        ArrayList<CarrierSexModel> sexModels = new ArrayList<>();
        sexModels.add(new CarrierSexModel(getApplication().getString(R.string.sex_unknown), -1));
        sexModels.add(new CarrierSexModel(getApplication().getString(R.string.sex_female), 0));
        sexModels.add(new CarrierSexModel(getApplication().getString(R.string.sex_male), 1));
        mSexData.postValue(sexModels);
    }

    public MutableLiveData<ArrayList<CarrierSexModel>> getSexData() {
        return mSexData;
    }

}
