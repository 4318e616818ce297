/*
 * Serializable carrier for a device action during scene editing. It bundles a launch type, a
 * position, an ArgSceneActionModel and the initSceneName flag. Each field is set through a setter,
 * and a fresh instance holds 0, 0, null and false. Serializing an instance also requires
 * ArgSceneActionModel to be serializable.
 */
package ai.solvovex.app.akeeta.scene.event;

import ai.solvovex.app.akeeta.scene.event.model.ArgSceneActionModel;

import java.io.Serializable;

public class CarrierSceneDeviceActionEvent implements Serializable {

    private int launchType;
    private int position ;
    private ArgSceneActionModel sceneAction;
    private boolean initSceneName ;

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public ArgSceneActionModel getSceneAction() {
        return sceneAction;
    }

    public void setSceneAction(ArgSceneActionModel sceneAction) {
        this.sceneAction = sceneAction;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isInitSceneName() {
        return initSceneName;
    }

    public void setInitSceneName(boolean initSceneName) {
        this.initSceneName = initSceneName;
    }
}
