/*
 * Bundles a scene's condition mode, its ArgBaseScene record and a list of ArgSceneDetaillink
 * entries, with no logic of its own. conditionType is a plain int rather than
 * ArgSceneBaseInfo.ArgSceneConditionType, so nothing limits it to the two noted codes, and it
 * defaults to 0.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

import java.util.List;

public class ArgSceneDataDetail {
    //conditionType:0全部满足,1满足任一
    private int conditionType;
    private ArgBaseScene scene;
    /**
     * Stored as given; getSceneLinkage returns the same list, or null when never set.
     */
    private List<ArgSceneDetaillink> sceneLinkage;

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public ArgBaseScene getScene() {
        return scene;
    }

    public void setScene(ArgBaseScene scene) {
        this.scene = scene;
    }

    public List<ArgSceneDetaillink> getSceneLinkage() {
        return sceneLinkage;
    }

    public void setSceneLinkage(List<ArgSceneDetaillink> sceneLinkage) {
        this.sceneLinkage = sceneLinkage;
    }
}
