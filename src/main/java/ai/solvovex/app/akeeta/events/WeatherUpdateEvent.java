/*
 * Event that names a device by id; the no-argument constructor leaves deviceId null.
 */
package ai.solvovex.app.akeeta.events;

public class WeatherUpdateEvent {
    public String deviceId;

    public WeatherUpdateEvent() {
    }

    public WeatherUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
