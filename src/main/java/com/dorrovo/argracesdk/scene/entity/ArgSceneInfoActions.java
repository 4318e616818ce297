/*
 * Wraps one list of ArgSceneAction in a field named Action with a capital A, reached through
 * getAction and setAction.
 */
package com.dorrovo.argracesdk.scene.entity;

import java.util.List;

public class ArgSceneInfoActions {

    private List<ArgSceneAction> Action;

    public List<ArgSceneAction> getAction() {
        return Action;
    }

    public void setAction(List<ArgSceneAction> Action) {
        this.Action = Action;
    }
}
