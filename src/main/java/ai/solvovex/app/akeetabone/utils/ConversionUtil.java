/*
 * Parses strings into numbers after trimming, and returns the fallback on any failure. A null
 * string also gets the fallback, because the NullPointerException from trim is caught too.
 */
package ai.solvovex.app.akeetabone.utils;

/**
 * 类型转换工具类：转换失败时返回默认值
 */
public class ConversionUtil {

    public static int stringToInt(String value) {
        return stringToInt(value, 0);
    }

    public static int stringToInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static double stringToDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Numbers are truncated by intValue, so 3.9 gives 3; other objects are parsed from their
     * toString, so " 7 " gives 7.
     */
    public static int objectToInt(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? def : stringToInt(value.toString(), def);
    }
}
