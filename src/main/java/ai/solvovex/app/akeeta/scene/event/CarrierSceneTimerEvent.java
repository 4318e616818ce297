/*
 * Serializable carrier for a timer condition, holding an ArgSceneTimerConditionModel together with
 * a launch type and a position. The two ints default to 0 and the model to null until set.
 * Serializing an instance needs the model to be serializable as well.
 */
package ai.solvovex.app.akeeta.scene.event;

import ai.solvovex.app.akeeta.scene.event.model.ArgSceneTimerConditionModel;

import java.io.Serializable;

public class CarrierSceneTimerEvent implements Serializable {

    private int launchType;
    private int position ;
    private ArgSceneTimerConditionModel timerCondition ;

    public ArgSceneTimerConditionModel getTimerCondition() {
        return timerCondition;
    }

    public void setTimerCondition(ArgSceneTimerConditionModel timerCondition) {
        this.timerCondition = timerCondition;
    }

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
