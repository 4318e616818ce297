/*
 * Describes a scene to be built: its name, image, type, common flag, an action device count, the
 * conditions that trigger it and the actions it runs. Triggers are split into time-based and
 * device-based lists inside ArgSceneCondition, and conditionType says whether all of them or any
 * one must hold. The scene type reuses ArgSceneInfo.ArgSceneType, so both scene classes share the
 * same numeric type codes. Every member is a plain field with a getter and setter, with no checks
 * or derived values.
 */
package com.dorrovo.argracesdk.scene.entity;

import java.util.List;

public class ArgSceneBaseInfo {
    //    [{'code':0,'desc':'全部满足'},{'code':1,'desc':'满足任一'}],
    public enum ArgSceneConditionType {
        /**
         * Each constant stores its numeric code, which getType returns. For example, ANY.getType()
         * yields 1 and ALL.getType() yields 0.
         */
        ALL(0), ANY(1);

        private int value;

        ArgSceneConditionType(int value) {
            this.value = value;
        }

        public int getType() {
            return value;
        }
    }

    /**
     * The scene-level fields are independent of one another; setting one never changes another.
     */
    private String sceneName;
    private String sceneImage;
    /**
     * Typed with the enum from ArgSceneInfo, so through getType Auto maps to 4 and Manual to 5.
     */
    private ArgSceneInfo.ArgSceneType sceneType;
    private boolean isCommonScene;
    /**
     * Set independently of actions. No code here counts the actions list to fill it, so it holds
     * only what a caller sets.
     */
    private int actionDeviceCount;
    private ArgSceneCondition condition;
    /**
     * Null until set, because an enum field has no default constant. Any caller that reads getType
     * from it must handle the null case.
     */
    private ArgSceneConditionType conditionType;

    private List<ArgSceneAction> actions;

    /**
     * Holds the two kinds of trigger side by side. Either list may be null or empty when the scene
     * uses only the other kind.
     */
    public static class ArgSceneCondition {
        private List<ArgSceneTimerCondition> timer;
        private List<ArgSceneDeviceCondition> device;

        public List<ArgSceneTimerCondition> getTimer() {
            return timer;
        }

        public void setTimer(List<ArgSceneTimerCondition> timer) {
            this.timer = timer;
        }

        public List<ArgSceneDeviceCondition> getDevice() {
            return device;
        }

        public void setDevice(List<ArgSceneDeviceCondition> device) {
            this.device = device;
        }
    }

    /**
     * One time trigger: the weekdays it fires on, the time as text and a creation time. All are
     * stored without parsing or range checks.
     */
    public static class ArgSceneTimerCondition {

        private int[] daysOfWeek;
        private String timer;
        private String createTime;

        /**
         * Returns the stored array itself, so writing into it changes this condition.
         */
        public int[] getDaysOfWeek() {
            return daysOfWeek;
        }

        public void setDaysOfWeek(int[] daysOfWeek) {
            this.daysOfWeek = daysOfWeek;
        }

        public String getTimer() {
            return timer;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * One device trigger. Every field, including propertyCompare and the values, is kept as a
     * String, so any numeric comparison needs the caller to parse them first.
     */
    public static class ArgSceneDeviceCondition {

        private String startTime;
        private String stopTime;
        private String deviceName;
        private String placeHolderId;
        private String deviceImage;
        private String productKey;
        private String roomName;
        private String propertyName;
        private String propertyType;
        private String propertyNameLabel;
        private String propertyCompare;
        /**
         * propertyValue and propertyValues are separate fields with their own accessors; setting
         * one leaves the other untouched.
         */
        private String propertyValue;
        private String propertyValues;
        private String roomId;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getPlaceHolderId() {
            return placeHolderId;
        }

        public void setPlaceHolderId(String placeHolderId) {
            this.placeHolderId = placeHolderId;
        }

        public String getDeviceImage() {
            return deviceImage;
        }

        public void setDeviceImage(String deviceImage) {
            this.deviceImage = deviceImage;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getPropertyNameLabel() {
            return propertyNameLabel;
        }

        public void setPropertyNameLabel(String propertyNameLabel) {
            this.propertyNameLabel = propertyNameLabel;
        }

        public String getPropertyCompare() {
            return propertyCompare;
        }

        public void setPropertyCompare(String propertyCompare) {
            this.propertyCompare = propertyCompare;
        }

        public String getPropertyValues() {
            return propertyValues;
        }

        public void setPropertyValues(String propertyValues) {
            this.propertyValues = propertyValues;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneImage() {
        return sceneImage;
    }

    public void setSceneImage(String sceneImage) {
        this.sceneImage = sceneImage;
    }

    public ArgSceneInfo.ArgSceneType getSceneType() {
        return sceneType;
    }

    public void setSceneType(ArgSceneInfo.ArgSceneType sceneType) {
        this.sceneType = sceneType;
    }

    public boolean isCommonScene() {
        return isCommonScene;
    }

    /**
     * The getter and setter drop the "is" prefix of the isCommonScene field, so JavaBeans
     * introspection reports a property named commonScene.
     */
    public void setCommonScene(boolean commonScene) {
        isCommonScene = commonScene;
    }

    public int getActionDeviceCount() {
        return actionDeviceCount;
    }

    public void setActionDeviceCount(int actionDeviceCount) {
        this.actionDeviceCount = actionDeviceCount;
    }


    public ArgSceneConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(ArgSceneConditionType conditionType) {
        this.conditionType = conditionType;
    }

    /**
     * Returns the list reference held, or null until setActions is called.
     */
    public List<ArgSceneAction> getActions() {
        return actions;
    }

    public void setActions(List<ArgSceneAction> actions) {
        this.actions = actions;
    }

    public ArgSceneCondition getCondition() {
        return condition;
    }

    public void setCondition(ArgSceneCondition condition) {
        this.condition = condition;
    }
}
