/*
 * Getter-only bean for one list entry, filled by reflection-based deserialization. enable is a
 * String, while type, sort and deviceNumber are ints that read 0 when not set. actions nests the
 * scene's actions as an ArgSceneInfoActions from the outer entity package.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

import com.dorrovo.argracesdk.scene.entity.ArgSceneInfoActions;

/**
 * A scene of the scene list as the cloud sends it.
 */
public class ArgSceneDataInfo {
    private String sceneId;
    private String sceneName;
    private String pic;
    private int type;
    private String enable;
    /**
     * Returned as received; nothing here orders scenes by it.
     */
    private int sort;
    private int deviceNumber;
    private boolean isCommonScene;
    private ArgSceneInfoActions actions;

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getEnable() {
        return enable;
    }

    public int getSort() {
        return sort;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public boolean isCommonScene() {
        return isCommonScene;
    }

    public ArgSceneInfoActions getActions() {
        return actions;
    }
}
