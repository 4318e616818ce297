/*
 * Getter-only bean filled by reflection-based deserialization. action nests the scene's actions,
 * and type and isCommonScene stay 0 and false when not set.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

/**
 * The scene part of a scene detail.
 */
public class ArgBaseScene {
    private String name;
    private String pic;
    private int type;
    private boolean isCommonScene;
    private ArgSceneDetailActions action;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public boolean isCommonScene() {
        return isCommonScene;
    }

    public ArgSceneDetailActions getAction() {
        return action;
    }
}
