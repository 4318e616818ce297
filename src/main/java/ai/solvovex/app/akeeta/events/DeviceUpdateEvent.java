/*
 * Reports a device change through public fields. The private constructor forces use of the
 * factories, and each factory fills only the fields for its kind of update.
 */
package ai.solvovex.app.akeeta.events;

public class DeviceUpdateEvent {

    public String deviceName;

    public String roomId;

    public String roomName;

    private DeviceUpdateEvent(String deviceName, String roomId, String roomName) {
        this.deviceName = deviceName;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public static DeviceUpdateEvent create() {
        return new DeviceUpdateEvent(null, null, null);
    }

    public static DeviceUpdateEvent updateDeviceName(String s) {
        return new DeviceUpdateEvent(s, null, null);
    }

    /**
     * The device name here is the empty string, not null as in the other factories.
     */
    public static DeviceUpdateEvent updateRoom(String channelId, String channelName) {
        return new DeviceUpdateEvent("", channelId, channelName);
    }
}
