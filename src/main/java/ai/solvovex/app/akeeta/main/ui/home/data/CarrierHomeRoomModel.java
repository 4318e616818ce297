/*
 * Describes one room for the home screen: its ID, its name, a device count and a list of device
 * icon paths. The count is set separately and is not derived from the icon list.
 */
package ai.solvovex.app.akeeta.main.ui.home.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CarrierHomeRoomModel {
    private String roomID;
    private String roomName;
    private int deviceCount;
    private List<String> deviceIcons;

    /**
     * This constructor leaves deviceIcons null, so getDeviceIcons can return null until
     * addDeviceIcon or setDeviceIcons has run.
     */
    public CarrierHomeRoomModel() {
    }

    public CarrierHomeRoomModel(String roomID, String roomName) {
        super();
        this.roomID = roomID;
        this.roomName = roomName;
        deviceIcons = new ArrayList<>();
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


    public List<String> getDeviceIcons() {
        return deviceIcons;
    }

    public void setDeviceIcons(List<String> deviceIcons) {
        this.deviceIcons = deviceIcons;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    /**
     * Creates the list lazily so that it also works after the no-argument constructor. Null or
     * empty paths are skipped, so the icon list never grows with blank entries.
     */
    public void addDeviceIcon(String path) {
        if (deviceIcons == null) {
            deviceIcons = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(path)) {
            deviceIcons.add(path);
        }
    }
}
