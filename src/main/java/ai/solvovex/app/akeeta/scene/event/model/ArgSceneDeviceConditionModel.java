package ai.solvovex.app.akeeta.scene.event.model;

/**
 * A device condition picked for a scene: an action model's device property and value, with how the
 * value is compared and the time window. Serializable (as an action model) so it can travel inside
 * CarrierSceneDeviceConditionEvent in an Intent.
 */
public class ArgSceneDeviceConditionModel extends ArgSceneActionModel {

    /**
     * Start of the daily window in which the condition counts, "HH:mm:ss".
     */
    private String startTime;

    /**
     * End of the daily window, "HH:mm:ss".
     */
    private String stopTime;

    /**
     * How the reported value is compared with propertyValue: ALARML less than, ALARMQ equal, ALARMH more than.
     */
    private String propertyCompare;

    /**
     * Returned as stored. The HH:mm:ss form is not checked here.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Returned as stored. Nothing here checks that it is ALARML, ALARMQ or ALARMH.
     */
    public String getPropertyCompare() {
        return propertyCompare;
    }

    public void setPropertyCompare(String propertyCompare) {
        this.propertyCompare = propertyCompare;
    }
}
