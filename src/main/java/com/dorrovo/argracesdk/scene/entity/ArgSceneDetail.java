package com.dorrovo.argracesdk.scene.entity;

/**
 * An existing scene, known by its id, to update.
 */
public class ArgSceneDetail extends ArgSceneBaseInfo {
    /**
     * Names the scene to update; create requests carry a houseId instead.
     */
    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
