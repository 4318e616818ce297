package ai.solvovex.app.akeeta.events;

/**
 * Holds a room id and room name in package-private fields, copied from the channelId and
 * channelName arguments.
 */
public class RoomUpdateEvent {
    String roomId;
    String roomName;

    public RoomUpdateEvent() {
    }

    public RoomUpdateEvent(String channelId, String channelName) {
        this.roomId = channelId;
        this.roomName = channelName;
    }
}
