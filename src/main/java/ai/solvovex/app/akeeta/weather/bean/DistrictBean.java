package ai.solvovex.app.akeeta.weather.bean;

/**
 * A district of a city in the area list: its name and area code.
 */
public class DistrictBean {

    private String name;

    /**
     * The area code. Gson fills it from the area data, and nothing else sets it.
     */
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
