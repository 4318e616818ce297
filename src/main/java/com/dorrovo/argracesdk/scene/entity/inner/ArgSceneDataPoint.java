package com.dorrovo.argracesdk.scene.entity.inner;

import java.util.List;

/**
 * A scene as sent to create or update: the scene part (ArgSceneCreateData or
 * ArgSceneUpdateSceneData) and its triggers. Sent as one JSON text under "sceneParam".
 */
public class ArgSceneDataPoint {

    /**
     * Declared as Object so either scene part can be held; Gson writes the fields of the object
     * actually set.
     */
    private Object scene;
    /**
     * This may mix TimerSceneLinkage and DeviceSceneLinkage; each element writes the fields of its
     * own class.
     */
    private List<BaseSceneLinkage> sceneLinkage;

    /**
     * What every trigger carries: its kind ("timer" or "device"), the key it watches, whether it is
     * on, and the group it belongs to (triggers of one group must all hold).
     */
    public static class BaseSceneLinkage {
        /**
         * Subclasses do not set linkType, so callers must set "timer" or "device" to match the
         * object.
         */
        private String linkType;
        private String deviceKey;
        private String enable;
        /**
         * Triggers meant as alternatives need different groupIds.
         */
        private String groupId;

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * A time trigger: the time of day and the week days it repeats on.
     */
    public static class TimerSceneLinkage extends BaseSceneLinkage {
        private String fixedTime;
        private String week;

        public void setFixedTime(String fixedTime) {
            this.fixedTime = fixedTime;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    /**
     * A device trigger: a device property compared (action) with a value (alarm) within a time
     * window.
     */
    public static class DeviceSceneLinkage extends BaseSceneLinkage {
        /**
         * startTime and stopTime bound the window in which this trigger counts.
         */
        private String startTime;
        private String stopTime;
        private String alarm;
        private String action;
        private String deviceId;
        private String placeHolderId;
        private String deviceName;
        private String roomName;
        private String function;
        private String productKey;
        private String dataType;
        private String img;
        private String dataJson;

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPlaceHolderId(String placeHolderId) {
            this.placeHolderId = placeHolderId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setDataJson(String dataJson) {
            this.dataJson = dataJson;
        }
    }

    /**
     * With the two overloads, scene can only be one of these two types; a later call replaces the
     * earlier one.
     */
    public void setScene(ArgSceneCreateData scene) {
        this.scene = scene;
    }

    public void setScene(ArgSceneUpdateSceneData scene) {
        this.scene = scene;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up when this is
     * serialised.
     */
    public void setSceneLinkage(List<BaseSceneLinkage> sceneLinkage) {
        this.sceneLinkage = sceneLinkage;
    }
}
