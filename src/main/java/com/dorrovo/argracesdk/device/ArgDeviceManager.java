/*
 * Holds a map of devices keyed by id and turns pushed JSON messages into listener callbacks.
 * notifyDeviceChange parses the outer object, then its body string, and dispatches on the method
 * field: property reports become status or property events, unregister notifies and then drops the
 * device, alarms build an ArgDeviceAlarm, and upgrade reports are parsed with Gson. Every event
 * except upgrades resolves its device through getDevice, so the map must be configured or filled
 * first, or listeners receive null devices.
 */
package com.dorrovo.argracesdk.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrovo.argracesdk.ArgDeviceListener;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgDeviceAlarm;
import com.dorrovo.argracesdk.device.entity.ArgDeviceChange;
import com.dorrovo.argracesdk.push.entity.ArgDeviceUpgradeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArgDeviceManager {

    /**
     * Values compared against the body's method field in notifyDeviceChange.
     */
    final public static String REGISTER = "thing.service.device.register";
    final public static String UNREGISTER = "thing.service.device.unregister.push.app";
    final public static String DEVICE_UPGRADE_REPORT = "thing.service.device.upgrade.report";
    final public static String PROPERTY_CHANGE_REPORT = "thing.service.device.property.report";
    final public static String PROPERTY_CHANGE_ALARM = "thing.service.device.property.alarm";

    /**
     * Null until configMutableDevices or addDevice sets it; configMutableDevices keeps the
     * caller's map reference, so the caller's later changes show through.
     */
    private Map<String, ArgDevice> deviceHashMap;
    /**
     * Holds a single listener: addDeviceListener overwrites any earlier one, and
     * notifyDeviceChange does nothing while it is null.
     */
    public ArgDeviceListener deviceListener;

    public ArgDeviceManager() {
    }

    /**
     * 配置设备mapping
     */
    public void configMutableDevices(Map<String, ArgDevice> deviceHashMap) {
        this.deviceHashMap = deviceHashMap;
    }

    /**
     * 添加监听的Listener
     */
    public void addDeviceListener(ArgDeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }


    /**
     * 移除监听的Listener
     */
    public void removeDeviceListener() {
        this.deviceListener = null;

    }

    /**
     * 存放设备的数组
     */
    public List<ArgDevice> getDevices() {
        if (this.deviceHashMap == null) {
            return null;
        }
        // Returns a snapshot copy taken under the map's lock, or null rather than an empty list
        // when no map exists yet.
        synchronized (this.deviceHashMap) {
            return new ArrayList<>(this.deviceHashMap.values());
        }
    }


    /**
     * 监听设备变化
     */
    public void notifyDeviceChange(String data) {
        if (this.deviceListener == null) {
            return;
        }
        JSONObject deviceJsonObject = null;
        try {
            deviceJsonObject = new JSONObject(data);
        } catch (JSONException e) {
            // Malformed outer JSON is dropped silently; failures inside the body reach the final
            // catch and are only printed.
            return;
        }
        try {
            // body is a JSON string nested in the outer object, so it is parsed a second time; a
            // missing body throws into the final catch.
            JSONObject body = new JSONObject(deviceJsonObject.getString("body"));
            if (!body.has("method")) {
                return;
            }
            String method = body.getString("method");
            // Stays empty without uuid, and getDevice returns null for an empty id.
            String deviceId = "";
            if (body.has("uuid")) {
                deviceId = body.getString("uuid");
            }

            if (method.equals(PROPERTY_CHANGE_REPORT)) {
                //属性变化
                Iterator<String> keys = body.keys();
                // Every other key counts as a property holding an object, or a string of one, with
                // a value field: power holding {"value":"1"} yields property power with value 1.
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key) && !key.equals("uuid") && !key.equals("method")) {

                        if (key.equals("online")
                                || key.equals("onlineState")) {//设备状态变化了
                            // "onlineState" takes precedence; "online" is read only when it is
                            // the sole status key.
                            if (key.equals("online") && body.has("onlineState")) {
                                continue;
                            }
                            String statusJson = body.getString(key);
                            JSONObject helpJsonObject = new JSONObject(statusJson);
                            String status = helpJsonObject.getString("value");

                            // Only the exact string on means online; off, other text or different
                            // case all report offline.
                            boolean isOnline = status.equals("on");
                            this.deviceListener.onDeviceStatusChange(isOnline, this.getDevice(deviceId));

                        } else {//属性变化
                            // Each property key yields its own event, so a report with two
                            // properties calls onDevicePropertyChange twice.
                            ArgDeviceChange argDeviceChange = new ArgDeviceChange();
                            argDeviceChange.setDeviceId(deviceId);
                            argDeviceChange.setChangeProperty(key);
                            String propertyStr = body.getString(key);
                            JSONObject helpJsonObject = new JSONObject(propertyStr);

                            argDeviceChange.setChangePropertyValue(helpJsonObject.getString("value"));
                            this.deviceListener.onDevicePropertyChange(this.getDevice(deviceId), argDeviceChange);
                        }
                    }
                }

            } else if (method.equals(REGISTER)) {
                //添加设备了

            } else if (method.equals(UNREGISTER)) {
                //设备删除了
                this.deviceListener.onDeviceRemoveChange(this.getDevice(deviceId));
                // The listener is notified first so getDevice can still resolve the device before
                // it is removed.
                this.removeDevice(deviceId);
            } else if (method.equals(PROPERTY_CHANGE_ALARM)) {
                //设备警告
                ArgDeviceAlarm deviceAlarm = new ArgDeviceAlarm();
                // Absent alarm fields default to empty strings, so missing keys never leave nulls
                // in the alarm.
                String houseName = "";
                if (body.has("houseName")) {
                    houseName = body.getString("houseName");
                }
                deviceAlarm.setHouseName(houseName);
                String alarmMsg = "";
                if (body.has("alarmMsg")) {
                    alarmMsg = body.getString("alarmMsg");
                }
                deviceAlarm.setAlarmMsg(alarmMsg);
                String subType = "";
                if (body.has("subType")) {
                    // subType is read as a number and turned into text; a non-numeric value
                    // throws, and no alarm is delivered.
                    subType = body.getInt("subType") + "";
                }
                deviceAlarm.setSubType(subType);
                String time = "";
                if (body.has("time")) {
                    time = body.getString("time");
                }
                deviceAlarm.setTime(time);
                String title = "";
                if (body.has("title")) {
                    title = body.getString("title");
                }
                deviceAlarm.setTitle(title);
                String type = "";
                if (body.has("type")) {
                    type = body.getString("type");
                }
                deviceAlarm.setType(type);
                String roomName = "";
                if (body.has("roomName")) {
                    roomName = body.getString("roomName");
                }
                deviceAlarm.setRoomName(roomName);

                this.deviceListener.onDeviceAlarm(this.getDevice(deviceId), deviceAlarm);

            } else if (method.equals(DEVICE_UPGRADE_REPORT)) {
                // data must exist or getString throws; its JSON text is mapped by Gson, and an
                // empty string skips the event.
                String dataStr = body.getString("data");
                if (!TextUtils.isEmpty(dataStr)) {
                    Gson gson = new Gson();
                    ArgDeviceUpgradeInfo upgradeInfo = gson.fromJson(dataStr, ArgDeviceUpgradeInfo.class);
                    if (upgradeInfo != null) {
                        this.deviceListener.onDeviceUpgradeReport(upgradeInfo);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Ignores null, creates the map lazily, and keys by the device's own id, replacing any device
     * with the same id.
     */
    public void addDevice(ArgDevice device) {
        if (device == null) {
            return;
        }
        if (this.deviceHashMap == null) {
            this.deviceHashMap = new HashMap<>();
        }
        this.deviceHashMap.put(device.getDeviceId(), device);
    }

    /**
     * Matches by map key only, unlike getDevice's fallback to each device's own id.
     */
    public void removeDevice(String deviceId) {
        if (this.deviceHashMap == null) {
            return;
        }

        Iterator<Map.Entry<String, ArgDevice>> iterator = this.deviceHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArgDevice> entry = iterator.next();
            if (entry.getKey().equals(deviceId)) {
                iterator.remove();
                break;
            }
        }
    }

    public ArgDevice getDevice(String deviceId) {
        if (this.deviceHashMap == null || TextUtils.isEmpty(deviceId)) {
            return null;
        }
        ArgDevice device = this.deviceHashMap.get(deviceId);
        if (device != null) {
            return device;
        }

        // When the key lookup misses, each device's getDeviceId is compared instead; the loop does
        // not stop, so the last match in iteration order wins.
        Iterator<Map.Entry<String, ArgDevice>> iterator = this.deviceHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArgDevice> entry = iterator.next();
            if (entry.getValue() != null) {
                if (TextUtils.equals(entry.getValue().getDeviceId(), deviceId)) {
                    device = entry.getValue();
                }
            }
        }

        return device;

    }

}
