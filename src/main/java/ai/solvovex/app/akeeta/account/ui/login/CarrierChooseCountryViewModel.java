/*
 * Publishes country lists from one LiveData fed by two sources: a load of the full list and a
 * debounced search stream set up in the repository. filterCountryList only pushes text into the
 * repository. Its results come back through the subscription made in the constructor, so callers
 * observe bindCountryList instead of getting a return value.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.login.data.CarrierChooseCountryRepository;
import ai.solvovex.app.akeeta.account.ui.login.data.model.SectionCountryModel;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * ViewModel for the country picker: loads the country list and filters it by search text.
 */
public class CarrierChooseCountryViewModel extends RxBaseViewModel {
    private CarrierLoginRepository loginRepository;
    private CarrierChooseCountryRepository mChooseCountryRepository;
    private MutableLiveData<ResponseModel<List<SectionCountryModel>>> mCountryList = new MutableLiveData<>();

    public CarrierChooseCountryViewModel(Application application) {
        super(application);
        loginRepository = CarrierLoginRepository.getInstance();
        mChooseCountryRepository = new CarrierChooseCountryRepository(application);
        // Subscribed once at construction so every later filter result is posted; the subscription
        // is handed to addDisposable.
        initDebounceSearchObservable();
    }

    private void initDebounceSearchObservable() {
        addDisposable(mChooseCountryRepository.initDebounceSearchObservable()
                .subscribe(countryResult -> mCountryList.postValue(countryResult)));
    }

    public void getCountryList() {
        // An empty query loads the full list; whichever of this and a search result posts last is
        // what the observer sees.
        addDisposable(mChooseCountryRepository.getCountryList("")
                .subscribe(data -> mCountryList.postValue(data)));
    }

    public void filterCountryList(String str) {
        mChooseCountryRepository.filterCountryList(str);
    }

    public MutableLiveData<ResponseModel<List<SectionCountryModel>>> bindCountryList() {
        return mCountryList;
    }
}
