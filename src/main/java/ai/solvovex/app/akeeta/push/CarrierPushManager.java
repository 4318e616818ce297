/*
 * Singleton that forwards device callbacks from the device SDK to the React Native layer and to
 * the in-app EventBus. registerDeviceListener builds one listener, adds it to the SDK device
 * manager and then starts the application's web socket push. While a listener is held, later calls
 * do nothing, so unregisterDeviceListener must run before registering again. Events reach JS
 * through sendEvent as JSON strings under two event names. Add, remove and status changes also
 * post a DeviceUpdateEvent, and alarms set a persisted message flag and post a MessageEvent.
 */
package ai.solvovex.app.akeeta.push;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.common.GlobalConfig;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.events.MessageEvent;
import ai.solvovex.app.akeeta.react.modules.DeviceBridgeModule;
import ai.solvovex.app.akeeta.utils.StringUrls;

import android.util.ArrayMap;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.dorrovo.argracesdk.ArgDeviceListener;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgDeviceAlarm;
import com.dorrovo.argracesdk.device.entity.ArgDeviceChange;
import com.dorrovo.argracesdk.push.entity.ArgDeviceUpgradeInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierPushManager {

    /**
     * Non-null from a successful register until unregister; this is what blocks double
     * registration.
     */
    private ArgDeviceListener mDeviceListener;

    private static CarrierPushManager mInstance;

    public static CarrierPushManager getInstance() {
        // Created lazily on first call and reused afterwards.
        if (mInstance == null) {
            mInstance = new CarrierPushManager();
        }
        return mInstance;
    }

    /**
     * 注册设备推送监听
     */
    public void registerDeviceListener(MainApplication application) {

        // A second call while a listener is held, or a null application, is a no-op.
        if (mDeviceListener == null && application != null) {
            mDeviceListener = new ArgDeviceListener() {

                /**
                 * 设备增加，一般指绑定了设备
                 * @param device
                 */
                @Override
                public void onDeviceAddChange(ArgDevice device) {
                    // An added device only triggers a refresh event; nothing is sent to JS.
                    EventBus.getDefault().post(DeviceUpdateEvent.create());
                }

                /**
                 * 设备被移除，一般指解绑了设备
                 * @param device
                 */
                @Override
                public void onDeviceRemoveChange(ArgDevice device) {
                    if (device == null) {
                        return;
                    }
                    Log.i("onDeviceRemoveChange ", "" + device.getDeviceId());

                    //解绑设备
                    ArrayMap<String, Object> resultMap = new ArrayMap<>();
                    resultMap.put("action", "deviceRemoveChange");
                    resultMap.put("device", device);
                    // JS receives a string such as {"action":"deviceRemoveChange","device":{...}}.
                    sendEvent("Notification_Device_Native", GsonUtils.toJson(resultMap));
                    EventBus.getDefault().post(DeviceUpdateEvent.create());
                }

                /**
                 * 设备状态改变
                 * @param isOnline 在线，断开
                 * @param device
                 */
                @Override
                public void onDeviceStatusChange(boolean isOnline, ArgDevice device) {
                    if (device == null) {
                        return;
                    }
                    Log.i("onDeviceStatusChange ", isOnline + "");
                    // The online flag is written onto the device as "1" or "0" before
                    // serialization, so the JSON sent to JS carries the new state.
                    device.setOnlineState(isOnline ? "1" : "0");
                    ArrayMap<String, Object> resultMap = new ArrayMap<>();
                    resultMap.put("action", "deviceStatusChange");
                    resultMap.put("device", device);
                    sendEvent("Notification_Device_Native", GsonUtils.toJson(resultMap));
                    EventBus.getDefault().post(DeviceUpdateEvent.create());
                }

                /**
                 * 设备数据或状态改变
                 * @param device
                 * @param deviceChange
                 */
                @Override
                public void onDevicePropertyChange(ArgDevice device, ArgDeviceChange deviceChange) {
                    // Only the change object is serialized; the device argument is neither sent
                    // nor null-checked.
                    sendEvent("Notification_Device_Property_Native", GsonUtils.toJson(deviceChange));
                }

                /**
                 * 设备报警信息
                 * @param device
                 * @param deviceAlarm
                 */
                @Override
                public void onDeviceAlarm(ArgDevice device, ArgDeviceAlarm deviceAlarm) {
                    Log.i("onDeviceAlarm ", new Gson().toJson(deviceAlarm));
                    // An alarm is a new message: the home and me tabs show their red dot from
                    // this flag and refresh it on the event.
                    SPUtils.getInstance(GlobalConfig.SP_NAME_MESSAGE_COUNT).put(GlobalConfig.SP_KEY_MESSAGE, true);
                    // A null device still posts a MessageEvent, with a null id.
                    EventBus.getDefault().post(new MessageEvent(device == null ? null : device.getDeviceId()));
                }

                /**
                 * 升级报告
                 * @param deviceUpgradeInfo
                 */
                @Override
                public void onDeviceUpgradeReport(ArgDeviceUpgradeInfo deviceUpgradeInfo) {
                    // Upgrade reports are only logged.
                    Log.i("onDeviceUpgradeReport ", new Gson().toJson(deviceUpgradeInfo));
                }
            };

            // The listener is added to the device manager before the web socket push is started.
            ArgSessionManager.sharedInstance().getArgDeviceManager().addDeviceListener(mDeviceListener);
            application.initWebSocketPush();
        }
    }

    /**
     * Treats the property as a JSON object keyed by the MD5 of the current access token: null or
     * {} gives "1", a present key gives its value, and a missing key or unparsable text gives "".
     */
    private String getDevicePriority(Object property) {
        if (property == null) {
            return "1";
        }
        try {
            JSONObject json = new JSONObject(property.toString());
            String token = StringUrls.md5(ArgSessionManager.sharedInstance().getAuthorization().getAccessToken());
            if (json.length() == 0) {
                return "1";
            } else if (json.has(token)) {
                return json.getString(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public ArgDeviceListener getDeviceListener() {
        return mDeviceListener;
    }

    /**
     * 设备移除监听
     */
    public void unregisterDeviceListener() {
        // The web socket is disconnected before the listener is removed; clearing the field lets
        // registerDeviceListener register again.
        MainApplication.getMainApplication().disconnectWebSocket();
        ArgSessionManager.sharedInstance().getArgDeviceManager().removeDeviceListener();
        mDeviceListener = null;
    }

    /**
     * Sends the same action and device payload shape as the listener callbacks, but posts no
     * DeviceUpdateEvent.
     */
    public static void updateDeviceInfo(ArgDevice device) {
        ArrayMap<String, Object> resultMap = new ArrayMap<>();
        resultMap.put("action", "deviceInfoChange");
        resultMap.put("device", device);
        sendEvent("Notification_Device_Native", GsonUtils.toJson(resultMap));
    }


    private static void sendEvent(String eventName, String params) {
        // If the React context has not been set yet, the event is dropped without error.
        if (DeviceBridgeModule.reactApplicationContext != null)
            DeviceBridgeModule.reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
    }
}
