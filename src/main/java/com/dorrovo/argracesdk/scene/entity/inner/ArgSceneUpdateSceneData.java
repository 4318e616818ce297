/*
 * Setter-only bean with the same fields as ArgSceneCreateData, except that sceneId takes the place
 * of houseId. It is read back only through serialization, so unset fields stay null and
 * isCommonScene stays false.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

/**
 * The scene part of an update request: as ArgSceneCreateData, but for the scene sceneId.
 */
public class ArgSceneUpdateSceneData {
    private String name;
    private String pic;
    private String type;
    private String deviceNumber;
    private boolean isCommonScene;
    private String sceneId;
    private String executePosition;
    private String appDisplay;
    private String voiceControl;
    /**
     * As on the create side, the actions go in as one pre-serialized String.
     */
    private String action;

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setCommonScene(boolean commonScene) {
        isCommonScene = commonScene;
    }

    /**
     * sceneId names the scene to change; if it is left unset, the request names no scene.
     */
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setExecutePosition(String executePosition) {
        this.executePosition = executePosition;
    }

    public void setAppDisplay(String appDisplay) {
        this.appDisplay = appDisplay;
    }

    public void setVoiceControl(String voiceControl) {
        this.voiceControl = voiceControl;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
