/*
 * Runs device operations against the cloud: renaming, moving to a room, removal, reading and
 * writing properties, firmware upgrade checks, binding, gateway queries and product lookups. Each
 * method resolves an ArgDevice, either from the session cache or as a new placeholder, calls the
 * SDK, and adapts the result to an OnRepositoryListener through BaseDataSource's callbacks, so a
 * TOKEN_INVALID failure starts a token refresh. bindDevice and fetchDeviceNodeList override
 * failure handling themselves. The home lookup and removal calls go through requestForwarded.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;
import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.ArgDeviceManager;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayDetail;
import com.dorrovo.argracesdk.device.entity.ArgGateWayInfoModel;
import com.dorrovo.argracesdk.device.entity.ArgTyHomeIdModel;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.product.ArgProductManager;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;
import com.dorrovo.argracesdk.product.entity.ArgProductInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarrierDeviceDataSource extends BaseDataSource {

    private ArgDeviceManager mDeviceManager;
    private ArgDeviceRegistration deviceRegistration;


    /**
     * One registration object serves both bindDevice and getGatewayIpInfo for as long as this
     * source lives.
     */
    public CarrierDeviceDataSource() {
        deviceRegistration = new ArgDeviceRegistration();
    }

    /**
     * Prefers the session's cached device. Otherwise it builds a new device with the id stored as
     * placeholder id, not device id. Only the name and room edits use this path.
     */
    private ArgDevice newArgDeviceInstance(String deviceId) {
        ArgDevice existedDevice = ArgSessionManager.sharedInstance().getDevice(deviceId);
        if (null == existedDevice) {
            existedDevice = new ArgDevice();
            existedDevice.setPlaceHolderId(deviceId);
        }
        return existedDevice;
    }

    /**
     * A null or empty id gives a blank device with no id at all. A non-empty id that is not cached
     * is set as the device id itself, unlike in newArgDeviceInstance.
     */
    private ArgDevice newArgDeviceInstanceByID(String id) {
        ArgDevice instance = null;
        if (TextUtils.isEmpty(id)) {
            instance = new ArgDevice();
        } else {
            instance = ArgSessionManager.sharedInstance().getDevice(id);
            if (instance == null) {
                instance = new ArgDevice();
                instance.setDeviceId(id);
            }
        }
        return instance;
    }

    public void editDeviceName(String deviceId, String deviceName, OnRepositoryListener<Object> listener) {
        ArgDevice instance = newArgDeviceInstance(deviceId);
        // The same SDK call handles both edits. Here the room argument is an empty string, and
        // editDeviceRoom does the reverse by passing an empty name.
        instance.modifyDeviceInfo("", deviceName, new SimpleArgHttpCallback<>(listener));
    }

    public void editDeviceRoom(String deviceId, String roomId, OnRepositoryListener<Object> listener) {
        ArgDevice instance = newArgDeviceInstance(deviceId);
        instance.modifyDeviceInfo(roomId, "", new SimpleArgHttpCallback<>(listener));
    }

    public void removeDevice(String deviceId, OnRepositoryListener<Object> listener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);
        instance.deleteDevice(new SimpleArgHttpCallback<>(listener));
    }

    public void fetchProductList(Application application, OnRepositoryListener<List<ArgProductInfo>> listener) {
        // The arguments "2" and "" are fixed and sent on every product list request.
        getProductManager().fetchProductList(application,"2", "", new SimpleArgHttpCallback<>(listener));
    }

    private ArgProductManager mProductManager;


    /**
     * Creates the product manager on first use and reuses it for every later product call.
     */
    public ArgProductManager getProductManager() {
        if (null == mProductManager) {
            mProductManager = new ArgProductManager();
        }
        return mProductManager;
    }

    public void fetchDeviceTemplate(String productId, OnRepositoryListener<ArgChildProduct> listener) {
        getProductManager().fetchDeviceTemplate(productId, new SimpleArgHttpCallback<>(listener));
    }


    public void fetchDeviceProperties(String deviceId, OnRepositoryListener<Object> listener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);
        instance.fetchDevicePropertys(new SimpleArgHttpCallback<>(listener));
    }



    public void modifyDeviceProperties(String deviceId, String propertyCode, OnRepositoryListener<Object> listener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);
        instance.modifyDevicePropertys(propertyCode, new SimpleArgHttpCallback<>(listener));
    }

    /**
     * A synchronous lookup in the session's device manager, with no network request and no
     * callback.
     */
    public ArgDevice queryDeviceById(String deviceId) {
        return ArgSessionManager.sharedInstance().getArgDeviceManager().getDevice(deviceId);
    }

    public void checkFirmwareUpdate(String deviceId, OnRepositoryListener<List<ArgDeviceVersion>> resultListener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);
        // Here the adapter's failure path is kept, so TOKEN_INVALID starts a refresh. Only success
        // is supplied, and it forwards the version list as it is.
        instance.checkDeviceUpgradeList(new InnerArgHttpCallback<List<ArgDeviceVersion>>(resultListener) {
            @Override
            public void argHttpSuccessCallback(List<ArgDeviceVersion> result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }


    public void confirmDeviceUpgrade(String deviceId, String version, OnRepositoryListener<Object> resultListener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);
        // The service name and the "Yes" answer are fixed strings sent along with the chosen
        // version.
        instance.confirmDeviceUpgrade(version, "thing.service.device.upgrade.confirm", "Yes",
                new InnerArgHttpCallback<Object>(resultListener) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }


    public void checkDeviceUpgradeProgress(String deviceId, String upgradeId, OnRepositoryListener<ArgDeviceUpgradeStatus> resultListener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);
        // upgradeId names the upgrade being polled. Repeated calls return its current status
        // through the same adapter.
        instance.checkDeviceUpgradeProgress(upgradeId, new InnerArgHttpCallback<ArgDeviceUpgradeStatus>(resultListener) {
            @Override
            public void argHttpSuccessCallback(ArgDeviceUpgradeStatus result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    /**
     * Both callbacks are overridden without null checks, so resultListener must not be null. The
     * failure override also skips the base handling, so a TOKEN_INVALID error starts no refresh
     * here.
     */
    public void bindDevice(ArgCreateDevice device, OnRepositoryListener<ArgDevice> resultListener) {
        deviceRegistration.reigsterDevice(device, new InnerArgHttpCallback<ArgDevice>(resultListener) {
            @Override
            public void argHttpSuccessCallback(ArgDevice result) {
                listener.onSuccess(result);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onFailure(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    public void fetchDeviceNodeList(String deviceId, OnRepositoryListener<ArgGateWayDetail> resultListener) {
        ArgDevice instance = newArgDeviceInstanceByID(deviceId);

        instance.fetchDeviceNodeList(new InnerArgHttpCallback<ArgGateWayDetail>(resultListener) {
            @Override
            public void argHttpSuccessCallback(ArgGateWayDetail result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            // This failure override bypasses the base adapter too, so no token refresh starts. It
            // calls listener and error directly.
            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onFailure(error.getErrorCode(), error.getErrorMsg());

            }
        });
    }

    public void getGatewayIpInfo(String deviceId, String sn,
                                 OnRepositoryListener<ArgGateWayInfoModel> listener) {
        // The device id and serial number go straight to the registration object, and the reply is
        // adapted like the other SDK calls.
        deviceRegistration.getGatewayIpInfo(deviceId, sn, new SimpleArgHttpCallback<>(listener));
    }


    // Tuya home of a device: the SDK's managers have no calls for these

    private static final String DEVICE_TY_HOME_ID = "/api/oem_app/device/tuya/home_id";
    private static final String TY_HOME_REMOVE_USER = "/api/oem_app/device/tuya/home/remove_user";

    /**
     * The Tuya home the device belongs to; the cloud adds the user to it, so the Tuya SDK can reach
     * the device.
     */
    public void queryDeviceTyHomeId(String deviceId, OnRepositoryListener<ArgTyHomeIdModel> listener) {
        // A null id is sent as an empty string, so the parameter map never holds null.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId == null ? "" : deviceId);
        // Sent as a GET. The forwarded body is parsed again as ArgTyHomeIdModel before it reaches
        // the listener.
        requestForwarded(false, DEVICE_TY_HOME_ID, params, ArgTyHomeIdModel.class, listener);
    }

    public void removeUserFromTyHome(String tyHomeId, OnRepositoryListener<Object> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("tyHomeId", tyHomeId == null ? "" : tyHomeId);
        // Sent as a POST. Because the type is Object, the listener gets the body in Gson's plain
        // map or list form, or null.
        requestForwarded(true, TY_HOME_REMOVE_USER, params, Object.class, listener);
    }
}
