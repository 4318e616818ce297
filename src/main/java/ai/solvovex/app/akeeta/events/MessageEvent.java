package ai.solvovex.app.akeeta.events;

/**
 * Holds an optional device id, which is null when built with the no-arg constructor.
 */
public class MessageEvent {
    public String deviceId;

    public MessageEvent() {
    }

    public MessageEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
