package ai.solvovex.app.akeeta.scene.data;

/**
 * A row of a linkage screen's right-hand list. The type picks the row's look (0, 1 or 2); type 2
 * rows show a device's name and area.
 */
public class CarrierItemSceneRightModel {
    private int type;
    private String deviceName;
    private String deviceArea;

    /**
     * deviceName and deviceArea are shown only for type 2 rows.
     */
    public CarrierItemSceneRightModel(int type, String deviceName, String deviceArea) {
        this.type = type;
        this.deviceName = deviceName;
        this.deviceArea = deviceArea;
    }

    public int getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceArea() {
        return deviceArea;
    }
}
