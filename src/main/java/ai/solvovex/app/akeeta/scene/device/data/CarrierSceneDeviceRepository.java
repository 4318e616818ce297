/*
 * Fetches product properties for scenes and filters device lists down to the devices whose product
 * has usable condition or action properties. Single-product calls go through the data source's
 * listener form and forward successes to the caller. The list-based calls collect distinct product
 * keys, request each key through flatMap, record each answer in a shared map, and once every
 * request has ended keep the devices whose key returned a first property with a non-empty child
 * list. The instance is a singleton created by the first getInstance call.
 */
package ai.solvovex.app.akeeta.scene.device.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.text.TextUtils;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarrierSceneDeviceRepository extends BaseRepository {

    /**
     * Shared instance; once set, later getInstance calls return it as is.
     */
    private static CarrierSceneDeviceRepository mInstance;

    private CarrierSceneDeviceDataSource dataSource;

    /**
     * The dataSource argument is used only when no instance exists; later arguments are ignored.
     */
    public static CarrierSceneDeviceRepository getInstance(CarrierSceneDeviceDataSource dataSource) {
        if (mInstance == null) {
            mInstance = new CarrierSceneDeviceRepository(dataSource);
        }
        return mInstance;
    }

    public CarrierSceneDeviceRepository(CarrierSceneDeviceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void fetchProductConditionPropertys(String productKey
            , OnRepositoryListener<List<ArgDeviceProperty>> listener) {
        dataSource.fetchProductConditionPropertys(productKey, new InnerOnRepositoryListener<List<ArgDeviceProperty>>(listener) {
            @Override
            public void onSuccess(List<ArgDeviceProperty> object) {
                // With a null listener a success is simply dropped.
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }
        });
    }

    public void fetchProductActionPropertys(String productKey
            , OnRepositoryListener<List<ArgDeviceProperty>> listener) {
        dataSource.fetchProductActionPropertys(productKey, new InnerOnRepositoryListener<List<ArgDeviceProperty>>(listener) {
            @Override
            public void onSuccess(List<ArgDeviceProperty> object) {
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }
        });
    }

    /**
     * Keeps the devices whose product has condition properties. Example: devices A(k1), B(k1),
     * C(k2), D(no key) give keys {k1, k2}; if k1 returns a property with children and k2 fails,
     * the result is [A, B].
     */
    public void fetchProductConditionPropertys(List<ArgDevice> deviceList, OnRepositoryListener<List<ArgDevice>> listener) {
        // Keyed by product key so that each product is requested once however many devices share
        // it; a null value means no answer has been stored yet.
        HashMap<String, List<ArgDeviceProperty>> productKeyAll = new HashMap<>();
        for (ArgDevice device : deviceList) {
            // TextUtils.isEmpty covers null and "", so devices without a key are never requested
            // and never appear in the result.
            if (!TextUtils.isEmpty(device.getProductKey())) {
                productKeyAll.put(device.getProductKey(), null);
            }
        }
        // An empty device list gives no keys; toList then emits an empty list and the listener
        // receives an empty result.
        Observable.fromIterable(productKeyAll.keySet())
                .flatMap(new Function<String, ObservableSource<List<ArgDeviceProperty>>>() {
                    @Override
                    public ObservableSource<List<ArgDeviceProperty>> apply(String productKey) throws Exception {
                        // onErrorReturnItem turns a failed request into an empty list, so one
                        // failed key does not end the chain and that key is dropped later by the
                        // size check.
                        return dataSource.fetchProductConditionPropertys(productKey)
                                .onErrorReturnItem(new ArrayList<>())
                                .doOnNext(new Consumer<List<ArgDeviceProperty>>() {
                                    @Override
                                    public void accept(List<ArgDeviceProperty> propertyList) throws Exception {
                                        // Writes each key's answer into the shared map, which is
                                        // what the later steps read.
                                        productKeyAll.put(productKey, propertyList);
                                    }
                                });
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<List<ArgDeviceProperty>>, ObservableSource<Map<String, List<ArgDeviceProperty>>>>() {
                    @Override
                    public ObservableSource<Map<String, List<ArgDeviceProperty>>> apply(List<List<ArgDeviceProperty>> lists) throws Exception {
                        // The collected lists are discarded; the map filled by doOnNext is emitted
                        // once, after every key's request has ended.
                        return Observable.just(productKeyAll);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Map<String, List<ArgDeviceProperty>>>() {
                    @Override
                    public void accept(Map<String, List<ArgDeviceProperty>> listMap) throws Exception {
                        List<ArgDevice> resultList = new ArrayList<>();
                        // Walks keys in HashMap order, so the result is grouped by key in that
                        // order, with devices kept in input order within each key.
                        for (String productKey : listMap.keySet()) {
                            if (listMap.get(productKey) == null) {
                                continue;
                            }
                            // A key counts only if its first property is non-null and has at least
                            // one child; for example a first property with an empty child list
                            // drops every device of that key.
                            if (listMap.get(productKey).size() > 0
                                    && listMap.get(productKey).get(0) != null
                                    && listMap.get(productKey).get(0).getChildPropertyList() != null
                                    && listMap.get(productKey).get(0).getChildPropertyList().size() > 0) {
                                for (ArgDevice device : deviceList) {
                                    // devices without a product key may be in the list
                                    if (productKey.equals(device.getProductKey())) {
                                        resultList.add(device);
                                    }
                                }
                            }
                        }
                        // Called once, with a list that may be empty.
                        listener.onSuccess(resultList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Per-key request errors were already mapped to empty lists, so this
                        // reports other throwables in the chain, always with code -1.
                        listener.onFailure(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * Action-property twin of the condition filter: same key collection, fan-out, map and
     * filtering, but each key is requested through fetchProductActionPropertys.
     */
    public void fetchDeviceActionProperties(List<ArgDevice> deviceList, OnRepositoryListener<List<ArgDevice>> listener) {
        HashMap<String, List<ArgDeviceProperty>> productKeyAll = new HashMap<>();
        for (ArgDevice device : deviceList) {
            if (!TextUtils.isEmpty(device.getProductKey())) {
                productKeyAll.put(device.getProductKey(), null);
            }
        }
        Observable.fromIterable(productKeyAll.keySet())
                .flatMap(new Function<String, ObservableSource<List<ArgDeviceProperty>>>() {
                    @Override
                    public ObservableSource<List<ArgDeviceProperty>> apply(String productKey) throws Exception {
                        // Failures again become empty lists, so devices of that product are left
                        // out rather than failing the whole call.
                        return dataSource.fetchProductActionPropertys(productKey)
                                .onErrorReturnItem(new ArrayList<>())
                                .doOnNext(new Consumer<List<ArgDeviceProperty>>() {
                                    @Override
                                    public void accept(List<ArgDeviceProperty> propertyList) throws Exception {
                                        productKeyAll.put(productKey, propertyList);
                                    }
                                });
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<List<ArgDeviceProperty>>, ObservableSource<Map<String, List<ArgDeviceProperty>>>>() {
                    @Override
                    public ObservableSource<Map<String, List<ArgDeviceProperty>>> apply(List<List<ArgDeviceProperty>> lists) throws Exception {
                        return Observable.just(productKeyAll);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Map<String, List<ArgDeviceProperty>>>() {
                    @Override
                    public void accept(Map<String, List<ArgDeviceProperty>> listMap) throws Exception {
                        List<ArgDevice> resultList = new ArrayList<>();
                        // Same filtering as the condition version: keys without a first property
                        // that has children contribute no devices.
                        for (String productKey : listMap.keySet()) {
                            if (listMap.get(productKey) == null) {
                                continue;
                            }
                            if (listMap.get(productKey).size() > 0
                                    && listMap.get(productKey).get(0) != null
                                    && listMap.get(productKey).get(0).getChildPropertyList() != null
                                    && listMap.get(productKey).get(0).getChildPropertyList().size() > 0) {
                                for (ArgDevice device : deviceList) {
                                    // devices without a product key may be in the list
                                    if (productKey.equals(device.getProductKey())) {
                                        resultList.add(device);
                                    }
                                }
                            }
                        }
                        listener.onSuccess(resultList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reports with code -1 and the throwable's message.
                        listener.onFailure(-1, throwable.getMessage());
                    }
                });
    }
}
