/*
 * Describes a scene as it exists after creation. Besides name, image, type and common flag, it
 * carries an id, an enabled flag, a sort value and an action device count. Its actions are held as
 * ArgSceneActionInfo objects. The nested ArgSceneType enum is also used by ArgSceneBaseInfo.
 */
package com.dorrovo.argracesdk.scene.entity;

import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneActionInfo;

import java.util.List;

public class ArgSceneInfo {
    public enum ArgSceneType {
        /**
         * Each type keeps a numeric code read through getType: Auto gives 4 and Manual gives 5. No
         * lookup from a code back to a constant exists here.
         */
        Auto(4),
        Manual(5);

        private int type;

        ArgSceneType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private String sceneName;
    private String sceneId;
    private String sceneImage;
    private ArgSceneType sceneType;
    private boolean isCommonScene;
    /**
     * A boolean field defaults to false, so a scene never explicitly enabled reads as disabled.
     */
    private boolean enable;

    /**
     * A plain int defaulting to 0; nothing in this class orders scenes by it.
     */
    private int sort;
    private int actionDeviceCount;

    //List中的内容是:ArgSceneActionInfo
    private List<ArgSceneActionInfo> actions;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public boolean isCommonScene() {
        return isCommonScene;
    }

    public void setCommonScene(boolean commonScene) {
        isCommonScene = commonScene;
    }

    public String getSceneImage() {
        return sceneImage;
    }

    public void setSceneImage(String sceneImage) {
        this.sceneImage = sceneImage;
    }

    public ArgSceneType getSceneType() {
        return sceneType;
    }

    public void setSceneType(ArgSceneType sceneType) {
        this.sceneType = sceneType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getActionDeviceCount() {
        return actionDeviceCount;
    }

    public void setActionDeviceCount(int actionDeviceCount) {
        this.actionDeviceCount = actionDeviceCount;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<ArgSceneActionInfo> getActions() {
        return actions;
    }

    public void setActions(List<ArgSceneActionInfo> actions) {
        this.actions = actions;
    }
}
