/*
 * Names the JSON file of city data as a shared constant.
 */
package ai.solvovex.app.akeeta.weather;

public class Constant {

    public static final String CITY_DATA = "china_city_data.json";
}
