/*
 * Serves a bundled list of virtual devices, read from a JSON asset, as RxJava streams.
 * readDeviceList chooses the English or the default asset from the session manager's language
 * setting and parses it with Gson. fetchVirtualDeviceInfo searches the parsed list by product key,
 * and fetchVirtualDeviceList turns each entry into a home-screen device model. Nothing is cached,
 * so every subscription reads and parses the asset again.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.data.model.Arg_VirtualDevice;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CarrierVirtualRepository {
    private Application mApplication;
    public CarrierVirtualRepository(Application mApplication) {
        this.mApplication = mApplication;
    }


    /**
     * Emits one item: the first device whose product key equals productKey under TextUtils.equals,
     * where two nulls also count as equal. When nothing matches it emits a bare new Object
     * instead, so subscribers tell the two cases apart by type rather than by an error or an empty
     * stream.
     */
    public Observable<Object> fetchVirtualDeviceInfo(String productKey) {
        return readDeviceList()
                .map(deviceList -> {
                    for (Arg_VirtualDevice device : deviceList) {
                        if (TextUtils.equals(productKey, device.getProductKey())) {
                            return device;
                        }
                    }
                    return new Object();
                });
    }
    /**
     * Emits one list in asset order with one model per device; only the picture URL, product key,
     * device ID and name are copied across.
     */
    public Observable<List<CarrierHomeDeviceModel>> fetchVirtualDeviceList() {
        return readDeviceList()
                .map(list -> {
                    List<CarrierHomeDeviceModel> carrierList = new ArrayList<>();
                    for (Arg_VirtualDevice device : list) {
                        CarrierHomeDeviceModel carrierModel = new CarrierHomeDeviceModel();
                        carrierModel.setIconUrl(device.getPicUrl());
                        carrierModel.setProductKey(device.getProductKey());
                        carrierModel.setDeviceID(device.getDeviceId());
                        carrierModel.setDeviceName(device.getName());
                        // Each virtual device is shown as online; the asset's onlineState is not
                        // consulted.
                        carrierModel.setOnline(true);
                        carrierList.add(carrierModel);
                    }
                    return carrierList;
                });

    }

    private Observable<List<Arg_VirtualDevice>> readDeviceList() {
        // The language is sampled when readDeviceList is called, because Observable.just takes a
        // ready value; the asset read below happens later, on each subscription.
        return Observable.just(
                        ArgSessionManager.sharedInstance().getSystemSettings().languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN ? "virtual_device_en.json" : "virtual_device.json"
                )
                .map(fileName -> {
                    String json = ResourceUtils.readAssets2String(fileName);
                    if (json == null) return new ArrayList<>();
                    // The TypeToken subclass keeps the generic element type, so Gson builds
                    // Arg_VirtualDevice objects rather than maps.
                    return (List<Arg_VirtualDevice>) GsonUtils.fromJson(json, new VirtualDeviceListType(this).getType());
                });
    }

    static class VirtualDeviceListType extends TypeToken<List<Arg_VirtualDevice>> {
        final CarrierVirtualRepository repository;
        VirtualDeviceListType(CarrierVirtualRepository repository) {
            super();
            this.repository = repository;
        }
    }
}
