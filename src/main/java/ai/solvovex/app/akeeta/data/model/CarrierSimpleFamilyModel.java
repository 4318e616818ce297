package ai.solvovex.app.akeeta.data.model;

/**
 * A house as the family lists show it: id, name, how many rooms it has and whether the logged-in
 * user owns it.
 */
public class CarrierSimpleFamilyModel {

    private String id;
    private String name;
    private int roomCount;
    private boolean myselfOwn;

    /**
     * This is for filling the object through setters; roomCount stays 0 and myselfOwn stays false
     * until they are set.
     */
    public CarrierSimpleFamilyModel() {
    }

    /**
     * With this constructor, roomCount and myselfOwn keep their defaults of 0 and false.
     */
    public CarrierSimpleFamilyModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public boolean isMyselfOwn() {
        return myselfOwn;
    }

    public void setMyselfOwn(boolean myselfOwn) {
        this.myselfOwn = myselfOwn;
    }
}
