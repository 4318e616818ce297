/*
 * Holds one list of ArgSceneActionInfo in a field named Action; it is the inner-package
 * counterpart of ArgSceneInfoActions.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

import java.util.List;

public class ArgSceneDetailActions {
    private List<ArgSceneActionInfo> Action;

    public List<ArgSceneActionInfo> getAction() {
        return Action;
    }

    public void setAction(List<ArgSceneActionInfo> action) {
        Action = action;
    }
}
