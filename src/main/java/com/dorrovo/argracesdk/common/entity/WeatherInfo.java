package com.dorrovo.argracesdk.common.entity;

/**
 * Weather of a house (condition_and_aqi): condition text, temperature and the icon code the
 * weather card shows.
 */
public class WeatherInfo {
    /**
     * All three are kept as received strings. temperature is not parsed here, and icon is a code,
     * not an image.
     */
    private String condition;
    private String temperature;
    private String icon;

    public String getCondition() {
        return condition;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getIcon() {
        return icon;
    }
}
