package ai.solvovex.app.akeeta.scene.device.entity;

/**
 * One option of a bool or enum property, as read by Gson from the property's value list, e.g.
 * {"value":"1","description":"On"}.
 */
public class PropertyBean {
    /**
     * The value is text even for bool options, as in {"value":"1"}, so compare it as a string.
     */
    private String value;
    private String description;

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
