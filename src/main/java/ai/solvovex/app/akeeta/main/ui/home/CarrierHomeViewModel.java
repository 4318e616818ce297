/*
 * Holds the home screen's state in LiveData fields and fills them from the family, weather and
 * device repositories through asynchronous callbacks. initHouse picks a house from the queried
 * list, or the first one if the requested ID is not found. It publishes that house's detail,
 * stores the ID in the family repository and starts the weather query. If the account has no
 * house, it creates one and then queries again. Device loading puts placeholder entries at the
 * head of the list. On the combined path it first fetches every device's properties in parallel to
 * set each switch state. Rx subscriptions share one CompositeDisposable, which is disposed when
 * the view model is cleared.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseDetailModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherDataSource;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgHouseMember;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarrierHomeViewModel extends BoneSubViewModel {
    /**
     * Key that is looked up in each device's fetched property map and also used as the single key
     * when a switch change is written back.
     */
    public static final String SWITCH_KEY = "Switch";
    private static final String TAG = CarrierHomeViewModel.class.getSimpleName();
    /**
     * The LiveData fields below are written only with postValue, so repository callbacks on any
     * thread can publish. The ResponseModel wrapper carries a loading, success, failure or
     * complete state alongside the data.
     */
    private MutableLiveData<ResponseModel<CarrierHomeHouseModel>> houseModel = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<CarrierHomeHouseDetailModel>> houseDetail = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<CarrierWeatherInfoModel>> weatherInfoModel = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> initNewHouseResult = new MutableLiveData<>();
    /**
     * Besides real devices, the posted list can hold placeholder models (add, empty, virtual) at
     * its head.
     */
    private MutableLiveData<List<CarrierHomeDeviceModel>> devices = new MutableLiveData<>();
    /**
     * A non-empty room list posted here has a blank trailing model appended by
     * loadDevicesRoomsMembers.
     */
    private MutableLiveData<List<CarrierHomeRoomModel>> rooms = new MutableLiveData<>();
    private MutableLiveData<List<ArgHouseMember>> members = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> modifyResult = new MutableLiveData<>();
    private CarrierDeviceRepository deviceRepository = CarrierDeviceRepository.getInstance();
    /**
     * Collects the subscriptions made in fetchDeviceProperties and modifySwitchProperties so
     * onCleared can cancel them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CarrierWeatherRepository weatherRepository = CarrierWeatherRepository.getInstance(new CarrierWeatherDataSource());
    private CarrierFamilyRepository familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());

    public CarrierHomeViewModel(@NonNull Application application) {
        super(application);
        // Set in the constructor so the repository has the application before any query method
        // below can be called.
        this.familyRepository.setApplication(application);
    }

    public LiveData<ResponseModel<CarrierHomeHouseModel>> getHouseModel() {
        return houseModel;
    }

    public LiveData<ResponseModel<CarrierHomeHouseDetailModel>> getHouseDetail() {
        return houseDetail;
    }

    public LiveData<ResponseModel<CarrierWeatherInfoModel>> getWeatherInfoModel() {
        return weatherInfoModel;
    }

    public MutableLiveData<ResponseModel<Object>> getInitNewHouseResult() {
        return initNewHouseResult;
    }

    public LiveData<List<CarrierHomeRoomModel>> getRooms() {
        return rooms;
    }

    public MutableLiveData<List<ArgHouseMember>> getMembers() {
        return members;
    }

    public LiveData<List<CarrierHomeDeviceModel>> getDevices() {
        return devices;
    }

    public MutableLiveData<ResponseModel<Object>> getModifyResult() {
        return modifyResult;
    }

    public void refreshWeatherInfo(double latitude, double longitude) {
        // Loading is posted first so observers can show progress. The later success or failure
        // post replaces it.
        weatherInfoModel.postValue(ResponseModel.ofLoading());
        // Queries by coordinates, unlike queryWeather, which queries by house ID. Here the success
        // model starts from CarrierWeatherInfoModel.ofSuccess before the weather values are copied
        // in.
        weatherRepository.queryWeatherDetail(latitude, longitude, new OnRepositoryListener<ArgWeatherInfo.HeWeather6Bean>() {

            @Override
            public void onSuccess(ArgWeatherInfo.HeWeather6Bean weather) {
                CarrierWeatherInfoModel info = CarrierWeatherInfoModel.ofSuccess();
                info.copyValuesFrom(weather);
                weatherInfoModel.postValue(ResponseModel.ofSuccess(info));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                weatherInfoModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * Reads the current value synchronously. It returns null while the detail is loading, failed,
     * complete or never set. Because postValue delivers later, a value posted just before this
     * call may not be visible yet.
     */
    public CarrierHomeHouseDetailModel getCurrentDetailHouse() {
        ResponseModel<CarrierHomeHouseDetailModel> value = getHouseDetail().getValue();
        if (value != null && value.getState() == ResponseModel.STATE_SUCCESS) {
            return value.getData();
        }
        return null;
    }

    /**
     * Returns null in every case where getCurrentDetailHouse returns null.
     */
    public CarrierHomeHouseModel getCurrentHouse() {
        CarrierHomeHouseDetailModel currentDetailHouse = getCurrentDetailHouse();
        if (currentDetailHouse != null) {
            return currentDetailHouse.getHomeHouseModel();
        }
        return null;
    }

    public void resetFamily() {
        familyRepository.reset();
    }

    /**
     * 获取家庭信息
     *
     * @param houseID     上次设置的默认家庭ID，如没有，请传null
     * @param houseName   新建家庭使用的默认名称，如用户未自定义，请传null
     */
    public void initHouse(String houseID, String houseName) {
        familyRepository.queryHouses(new OnRepositoryListener<List<CarrierHomeHouseModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeHouseModel> houses) {
                // A null or empty list means the account has no house yet. The else branch then
                // creates one, and addHouse's success calls this method again.
                if (houses != null && !houses.isEmpty()) {
                    CarrierHomeHouseModel house = null;
                    // Example: with houses A and B, a houseID of "b" matches B if B's id is "B",
                    // since the match ignores case. A houseID matching no house, or an empty one,
                    // selects A.
                    if (TextUtils.isEmpty(houseID)) {
                        house = houses.get(0);
                    } else {
                        for (CarrierHomeHouseModel model : houses) {
                            if (houseID.equalsIgnoreCase(model.getId())) {
                                house = model;
                                break;
                            }
                        }
                        if (house == null) {
                            house = houses.get(0);
                        }
                    }
                    // The detail model is built from the chosen house plus the total number of
                    // houses returned.
                    CarrierHomeHouseDetailModel detailModel = CarrierHomeHouseDetailModel.build(house, houses.size());
                    houseDetail.postValue(ResponseModel.ofSuccess(detailModel));
                    // The chosen ID is stored in the repository before its weather query starts.
                    familyRepository.setHouseId(house.getId());
                    queryWeather(house.getId());
                } else {
                    // houseName may be null, as the Javadoc allows. It is handed to the repository
                    // unchanged.
                    addHouse(houseName);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.d(TAG, "onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                // Failure is posted only to houseDetail. Devices, rooms and weather keep their
                // previous values.
                houseDetail.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    public void queryWeather(String houseID) {// 获取当地天气
        weatherInfoModel.postValue(ResponseModel.ofLoading());
        // Queries by house ID. On success the model comes from the plain constructor rather than
        // ofSuccess.
        weatherRepository.queryWeather(houseID, new OnRepositoryListener<WeatherInfo>() {

            @Override
            public void onSuccess(WeatherInfo weather) {
                CarrierWeatherInfoModel model = new CarrierWeatherInfoModel();
                model.copyValuesFrom(weather);
                weatherInfoModel.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                weatherInfoModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * 初始化创建新家庭
     */
    private void initNewHouse() {// 创建新家庭
        // Passes null as the first argument. On success it reruns initHouse with no preferred ID
        // or name, so the first house in the refreshed list is selected.
        familyRepository.initNewHouse(null, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.dTag(TAG, GsonUtils.toJson(o), "新建家庭成功，重新拉取家庭列表...");
                initNewHouseResult.postValue(ResponseModel.ofSuccess(o));
                initHouse(null, null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure houseDetail gets a complete state rather than a failure. Devices and
                // rooms are set to empty lists, so observers stop waiting with nothing to show.
                initNewHouseResult.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                houseDetail.postValue(ResponseModel.ofComplete());
                devices.postValue(Collections.<CarrierHomeDeviceModel>emptyList());
                rooms.postValue(Collections.<CarrierHomeRoomModel>emptyList());
            }
        });
    }

    /**
     * 创建新家庭
     *
     * @param name 家庭名称
     */
    private void addHouse(String name) {
        // Only the name is supplied; the other five arguments are null.
        familyRepository.addHouse(name, null, null, null, null, null, new OnRepositoryListener<ArgHouseInfo>() {

            @Override
            public void onSuccess(ArgHouseInfo argHouseInfo) {
                LogUtils.dTag(TAG, GsonUtils.toJson(argHouseInfo), "新建家庭成功，重新拉取家庭列表...");
                initNewHouseResult.postValue(ResponseModel.ofSuccess(argHouseInfo));
                // The same name is passed on so that, if the refreshed query still returns no
                // house, the next addHouse uses it again.
                initHouse(null, name);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Matches initNewHouse's failure handling, except that the room list is left
                // unchanged.
                initNewHouseResult.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                houseDetail.postValue(ResponseModel.ofComplete());
                devices.postValue(Collections.<CarrierHomeDeviceModel>emptyList());
            }
        });
    }

    /**
     * 获取设备列表
     */
    public void loadDevices(String houseID) {
        familyRepository.queryDevices(houseID, new OnRepositoryListener<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> models) {
                // A null result is treated like an empty one, so placeholders are still posted.
                if (models == null) {
                    models = new ArrayList<>();
                }
                // Every insert goes to index 0, so entries end up in reverse order of insertion.
                // An empty result becomes [virtual, add, empty], and [d1, d2] becomes [add, empty,
                // d1, d2].
                if (models.isEmpty()) {
                    models.add(0, CarrierHomeDeviceModel.getEmptyDevice());
                    models.add(0, CarrierHomeDeviceModel.getAddDevice());
                    models.add(0, CarrierHomeDeviceModel.getVirtualDevice());
                } else {
                    models.add(0, CarrierHomeDeviceModel.getEmptyDevice());
                    models.add(0, CarrierHomeDeviceModel.getAddDevice());
                }
                devices.postValue(models);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure, placeholders are posted only when nothing was posted before. An
                // existing list stays on screen as is.
                List<CarrierHomeDeviceModel> oldList = devices.getValue();
                if (oldList == null) {
                    List<CarrierHomeDeviceModel> list = new ArrayList<>();
                    list.add(0, CarrierHomeDeviceModel.getEmptyDevice());
                    list.add(0, CarrierHomeDeviceModel.getAddDevice());
                    list.add(0, CarrierHomeDeviceModel.getVirtualDevice());
                    devices.postValue(list);
                }
            }
        });
    }

    /**
     * The success payload is ignored. Success posts [virtual, add, empty], and failure posts [add,
     * empty], replacing any current device list.
     */
    public void checkVirtualDevice() {
        familyRepository.checkVirtualDeviceShow(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                List<CarrierHomeDeviceModel> list = new ArrayList<>();
                list.add(0, CarrierHomeDeviceModel.getEmptyDevice());
                list.add(0, CarrierHomeDeviceModel.getAddDevice());
                list.add(0, CarrierHomeDeviceModel.getVirtualDevice());
                devices.postValue(list);
            }

            @Override
            public void onFailure(ArgHTTPError e) {
                List<CarrierHomeDeviceModel> list = new ArrayList<>();
                list.add(0, CarrierHomeDeviceModel.getEmptyDevice());
                list.add(0, CarrierHomeDeviceModel.getAddDevice());
                devices.postValue(list);
            }
        });
    }

    /**
     * Takes three listeners, one each for devices, rooms and members. Devices are not posted
     * directly; they go through fetchDeviceProperties first.
     */
    public void loadDevicesRoomsMembers(String houseID) {
        familyRepository.loadDevicesRoomsMembers(houseID, new OnRepositoryListener<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> models) {
                if (models == null) {
                    models = new ArrayList<>();
                }
                // An empty list makes fetchDeviceProperties fall through to checkVirtualDevice.
                fetchDeviceProperties(models);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                List<CarrierHomeDeviceModel> oldList = devices.getValue();
                if (oldList == null) {
                    List<CarrierHomeDeviceModel> list = new ArrayList<>();
                    list.add(0, CarrierHomeDeviceModel.getEmptyDevice());
                    list.add(0, CarrierHomeDeviceModel.getAddDevice());
                    list.add(0, CarrierHomeDeviceModel.getVirtualDevice());
                    devices.postValue(list);
                }
            }
        }, new OnRepositoryListener<List<CarrierHomeRoomModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeRoomModel> models) {
                // A null room list posts nothing. An empty list is posted without the trailing
                // blank model, so only a non-empty list gets it.
                if (models != null) {
                    if (!models.isEmpty()) {
                        models.add(new CarrierHomeRoomModel());// 最后偷偷插一条数据填充添加项
                    }
                    rooms.postValue(models);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Room and member failures are only logged; their LiveData keep their previous
                // values.
                Log.d(TAG, "loadRoomsAndMembers onFailure: errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        }, new OnRepositoryListener<List<ArgHouseMember>>() {
            @Override
            public void onSuccess(List<ArgHouseMember> argHouseMembers) {
                members.postValue(argHouseMembers);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.d(TAG, "loadRoomsAndMembers onFailure: errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * Issues one property request per device and zips them. zip emits once every request has
     * emitted, with results in request order, so objects[i] holds the properties of
     * deviceModels.get(i). If any request, cast or mapping step fails, the error consumer runs and
     * the list is replaced by checkVirtualDevice's placeholders.
     */
    public void fetchDeviceProperties(List<CarrierHomeDeviceModel> deviceModels) {
        if (deviceModels != null && deviceModels.size() > 0) {
            List<Observable<LinkedTreeMap>> observables = new ArrayList<>();
            for (CarrierHomeDeviceModel model : deviceModels) {
                String deviceID = model.getDeviceID();
                // cast turns an emission that is not a LinkedTreeMap into an error, which sends
                // the whole zip down the failure path.
                Observable<LinkedTreeMap> observable = deviceRepository.fetchDeviceProperties(deviceID).cast(LinkedTreeMap.class);
                observables.add(observable);
            }
            compositeDisposable.add(Observable.zip(observables, new Function<Object[], List<CarrierHomeDeviceModel>>() {
                        @Override
                        public List<CarrierHomeDeviceModel> apply(Object[] objects) throws Exception {
                            for (int i = 0; i < deviceModels.size(); i++) {
                                CarrierHomeDeviceModel model = deviceModels.get(i);
                                LinkedTreeMap property = (LinkedTreeMap) objects[i];
                                // Switch control is enabled whenever the key is present, even if
                                // its value is null. The on/off state is set only for a non-null
                                // value.
                                model.setSwitchControlEnabled(property.containsKey(SWITCH_KEY));
                                Object item = property.get(SWITCH_KEY);
                                if (item != null) {
                                    LinkedTreeMap switchItem = (LinkedTreeMap) item;
                                    String value = (String) switchItem.get("value");
                                    // Example: value "1" on an online device gives true, but "1"
                                    // on an offline device gives false, as does any other string.
                                    // A non-String value makes the cast throw, which routes to the
                                    // error consumer.
                                    boolean switchOn = "1".equals(value) && model.isOnline();
                                    model.setPropertySwitchOn(switchOn);
                                }
                            }
                            // Returns the list it was given, with its models updated in place.
                            return deviceModels;
                        }
                    }).subscribe(new Consumer<List<CarrierHomeDeviceModel>>() {
                                     @Override
                                     public void accept(List<CarrierHomeDeviceModel> deviceModels) throws Exception {
                                         // Only the add placeholder is prefixed here, so [d1, d2]
                                         // is posted as [add, d1, d2].
                                         deviceModels.add(0, CarrierHomeDeviceModel.getAddDevice());
                                         if (deviceModels.isEmpty()) {
                                             deviceModels.add(0, CarrierHomeDeviceModel.getVirtualDevice());
                                         }
                                         devices.postValue(deviceModels);
                                     }
                                 }, new Consumer<Throwable>() {
                                     @Override
                                     public void accept(Throwable throwable) throws Exception {// 获取设备属性信息失败
                                         // Any failure replaces the device list with the
                                         // placeholders from checkVirtualDevice.
                                         checkVirtualDevice();
                                     }
                                 }
                    )
            );
        } else {// 没有设备时，检查是否显示虚拟设备
            // Covers both a null list and an empty list.
            checkVirtualDevice();
        }
    }

    /**
     * 修改设备属性
     */
    public void modifySwitchProperties(String deviceID, String paintProperties) {
        // Example: paintProperties "1" is sent as the JSON {"Switch":"1"} for the given deviceID.
        Map<String, String> properties = new HashMap<>();
        properties.put(SWITCH_KEY, paintProperties);
        String json = GsonUtils.toJson(properties);
        compositeDisposable.add(deviceRepository.modifyDeviceProperties(deviceID, json)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only modifyResult is updated; the device list is not refreshed here.
                        modifyResult.postValue(ResponseModel.ofSuccess(o));
                    }
                }, new Consumer<Throwable>() {
                    // Observers get -1 as the code for every failure from this call. The message
                    // is null if the throwable has none.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The repository's error carries only the cloud's message.
                        modifyResult.postValue(ResponseModel.ofFailure(-1, throwable.getMessage()));
                    }
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending property fetches and switch changes so their consumers no longer post.
        // Calls made through OnRepositoryListener are not tracked here.
        compositeDisposable.dispose();
    }
}
