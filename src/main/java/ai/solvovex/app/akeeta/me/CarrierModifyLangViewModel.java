/*
 * Supplies the selectable languages as LiveData and passes the language update to the login
 * repository, logging the outcome. The list is built once in the constructor, so its order fixes
 * the adapter positions.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.me.data.model.CarrierLangModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class CarrierModifyLangViewModel extends BoneViewModel {

    private MutableLiveData<ArrayList<CarrierLangModel>> mLangData = new MutableLiveData<>();
    private CarrierLoginRepository loginRepository = CarrierLoginRepository.getInstance();

    public CarrierModifyLangViewModel(@NonNull Application application) {
        super(application);
        ArrayList<CarrierLangModel> dataSource = new ArrayList<>();
        final String[] names = MainApplication.getMainApplication().getResources().getStringArray(R.array.language_category);
        // Entries 0 and 2 of the language_category array become the summaries, so the array needs
        // at least three entries.
        dataSource.add(new CarrierLangModel("中文", names[0], Locale.SIMPLIFIED_CHINESE));
        dataSource.add(new CarrierLangModel("English", names[2], Locale.UK));

        // LiveData keeps the posted list, so an observer added later in setupListener still
        // receives it.
        mLangData.postValue(dataSource);
    }

    public MutableLiveData<ArrayList<CarrierLangModel>> getLangData() {
        return mLangData;
    }

    /**
     * Does nothing, because the constructor has already posted the list.
     */
    public void init() {
    }


    public void setUserLanguage() {
        // The result is only logged, and nothing is posted back to the screen.
        loginRepository.setUserLanguage(new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.e("lang==", new Gson().toJson(data));
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("lang==", msg);
            }
        });
    }
}
