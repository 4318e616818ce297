/*
 * A mutable room list item: id, name and device count, set through the constructors or setters.
 */
package ai.solvovex.app.akeeta.data.model;

/**
 * A room as the room lists show it: id, name and how many devices it holds.
 */
public class CarrierSimpleRoomModel {

    private String roomID;
    private String roomName;
    private int deviceCount;

    /**
     * The no-argument form leaves every field at its default: null strings and a device count of
     * 0.
     */
    public CarrierSimpleRoomModel() {
    }

    /**
     * Sets only the id and name; deviceCount stays 0 until setDeviceCount is called.
     */
    public CarrierSimpleRoomModel(String roomID, String roomName) {
        this.roomID = roomID;
        this.roomName = roomName;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }
}
