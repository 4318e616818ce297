package ai.solvovex.app.akeeta.me.data.model;

/**
 * One choice of the sex list: the text shown and its value (-1 unknown, 0 female, 1 male).
 */
public class CarrierSexModel {
    private String name;
    private int value;

    /**
     * The value is not checked against -1, 0 and 1.
     */
    public CarrierSexModel(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
