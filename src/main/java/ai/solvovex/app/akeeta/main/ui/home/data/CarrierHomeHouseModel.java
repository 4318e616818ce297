package ai.solvovex.app.akeeta.main.ui.home.data;

/**
 * One house of the user's house list: its id and name.
 */
public class CarrierHomeHouseModel {
    private String id;
    private String name;

    /**
     * Both values are stored as given, and null is kept as null.
     */
    public CarrierHomeHouseModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
