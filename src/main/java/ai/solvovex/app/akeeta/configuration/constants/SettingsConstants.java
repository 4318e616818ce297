/*
 * Holds three string constants: the name of a settings store and two keys within it, one for a BLE
 * prefix and one for an MTU length.
 */
package ai.solvovex.app.akeeta.configuration.constants;

public class SettingsConstants {
    /**
     * esp
     */
    public static final String PREF_SETTINGS_NAME = "esp_settings";
    public static final String PREF_SETTINGS_KEY_BLE_PREFIX = "esp_settings_ble_prefix";
    public static final String PREF_SETTINGS_KEY_MTU_LENGTH = "esp_settings_mtu_length";
}
