package com.dorrovo.argracesdk.scene.entity;

/**
 * A new scene for a house.
 */
public class ArgSceneCreateInfo extends ArgSceneBaseInfo {
    /**
     * The house the new scene goes in; updates name the scene by sceneId instead.
     */
    private String houseId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
