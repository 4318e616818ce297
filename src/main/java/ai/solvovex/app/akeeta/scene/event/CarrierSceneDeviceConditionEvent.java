/*
 * Serializable carrier for a device condition: a launch type, a position and an
 * ArgSceneDeviceConditionModel. Each is set through a setter and defaults to 0, 0 and null. Java
 * serialization of an instance succeeds only if the model type is serializable too.
 */
package ai.solvovex.app.akeeta.scene.event;

import ai.solvovex.app.akeeta.scene.event.model.ArgSceneDeviceConditionModel;

import java.io.Serializable;

public class CarrierSceneDeviceConditionEvent implements Serializable {

    private int launchType;
    private int position ;
    private ArgSceneDeviceConditionModel deviceCondition ;

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public ArgSceneDeviceConditionModel getDeviceCondition() {
        return deviceCondition;
    }

    public void setDeviceCondition(ArgSceneDeviceConditionModel deviceCondition) {
        this.deviceCondition = deviceCondition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
