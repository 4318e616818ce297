// Stand-in for React Native's com.facebook.react.bridge.JavaOnlyMap: a ReadableMap held in Java, as the bridge
// hands one to a native method. Values are kept as given; a nested java.util.Map is read as a nested map.
package com.facebook.react.bridge;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaOnlyMap implements ReadableMap {
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    /**
     * Builds a map from alternating keys and values, e.g. of("hour", "10", "cmd", of("power", 1)).
     */
    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.mValues.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = mValues.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public ReadableType getType(String name) {
        Object value = mValues.get(name);
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap || value instanceof Map) {
            return ReadableType.Map;
        }
        // Any other value is reported as Array here, where React Native's JavaOnlyMap throws
        // IllegalArgumentException.
        return ReadableType.Array;
    }

    @Override
    public String getString(String name) {
        return (String) mValues.get(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mValues.get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) mValues.get(name)).intValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ReadableMap getMap(String name) {
        Object value = mValues.get(name);
        // This stub copies a nested java.util.Map into a new JavaOnlyMap; React Native only casts
        // the value to ReadableMap.
        if (value instanceof Map) {
            JavaOnlyMap map = new JavaOnlyMap();
            map.mValues.putAll((Map<String, Object>) value);
            return map;
        }
        return (ReadableMap) value;
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return Collections.unmodifiableMap(mValues).entrySet().iterator();
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ReadableMap) {
                value = ((ReadableMap) value).toHashMap();
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }
}
