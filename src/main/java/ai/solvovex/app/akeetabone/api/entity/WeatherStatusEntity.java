package ai.solvovex.app.akeetabone.api.entity;

/**
 * The weather of a place, as /api/oem_app/weather returns it in the response's object. No caller
 * reads its fields yet.
 */
public class WeatherStatusEntity {
}
