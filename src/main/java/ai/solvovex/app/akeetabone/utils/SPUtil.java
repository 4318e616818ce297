/*
 * Wraps one named private SharedPreferences file and a single Editor created with it, offering
 * typed put and get methods for String, int, boolean and double, plus bulk map saves and clearing.
 * Each write comes in two forms: the plain one commits synchronously and returns whether the write
 * succeeded, and the Apply one writes asynchronously and returns nothing. Because every method
 * shares the same editor, any changes put but not yet written are persisted by whichever commit or
 * apply runs next.
 */
package ai.solvovex.app.akeetabone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 工具类
 */
public class SPUtil {

    public static SPUtil newInstance(Context context, String name) {
        return new SPUtil(context, name);
    }

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SPUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The editor is kept for the object's lifetime instead of calling edit() per write; the
        // apply right after it has no pending changes to write.
        editor = preferences.edit();
        editor.apply();
    }

    /**
     * 以键值对的形式保存String类型数据
     */
    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public void putStringApply(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 以键值对的形式得到String类型数据
     *
     * @return 当对应的key不存在的时候默认返回null
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * 以键值对的形式保存int型的数据
     */
    public boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public void putIntApply(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 以键值对的形式得到Int型的数据
     *
     * @return 当对应的key不存在的时候默认返回-1
     */
    public int getInt(String key) {
        // Missing keys read as -1, so a stored -1 cannot be told apart from an absent key.
        return preferences.getInt(key, -1);
    }

    /**
     * 以键值对的形式保存boolean类型的数据
     */
    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public void putBooleanApply(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 以键值对的形式得到boolean类型的数据
     *
     * @return 当对应的key不存在的时候默认返回false
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * 将 double 类型的数据转换成 String 保存
     */
    public boolean putDouble(String key, double value) {
        // Doubles are kept as their String.valueOf text, e.g. 3.5 is stored as "3.5", and are read
        // back through getDouble, which parses the stored string.
        editor.putString(key, String.valueOf(value));
        return editor.commit();
    }

    public void putDoubleApply(String key, double value) {
        editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    /**
     * 将保存的 String 类型数据转换成 double
     */
    public double getDouble(String key) {
        // An absent key falls back to the string "0" before conversion.
        return ConversionUtil.stringToDouble(preferences.getString(key, "0"));
    }

    /**
     * 以键值的形式保存一组数据
     *
     * @param map map集合
     */
    public boolean saveMap(Map<?, ?> map) {
        // Each key is stored under its toString form, so a null key throws NullPointerException. A
        // null value is passed to putString as null, which SharedPreferences treats as removing
        // the key, and values of other types such as Double are skipped without error.
        for (Map.Entry<?, ?> mapTmp : map.entrySet()) {
            Object value = mapTmp.getValue();
            if (value == null) {
                editor.putString(mapTmp.getKey().toString(), null);
            } else if (value instanceof Integer) {
                editor.putInt(mapTmp.getKey().toString(), (Integer) value);
            } else if (value instanceof String) {
                editor.putString(mapTmp.getKey().toString(), (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(mapTmp.getKey().toString(),
                        (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(mapTmp.getKey().toString(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(mapTmp.getKey().toString(), (Float) value);
            }
        }

        return editor.commit();
    }

    /**
     * Same type mapping as saveMap, but written with apply, so the call returns before the disk
     * write finishes.
     */
    public void saveMapApply(Map<?, ?> map) {
        for (Map.Entry<?, ?> mapTmp : map.entrySet()) {
            Object value = mapTmp.getValue();
            if (value == null) {
                editor.putString(mapTmp.getKey().toString(), null);
            } else if (value instanceof Integer) {
                editor.putInt(mapTmp.getKey().toString(), (Integer) value);
            } else if (value instanceof String) {
                editor.putString(mapTmp.getKey().toString(), (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(mapTmp.getKey().toString(),
                        (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(mapTmp.getKey().toString(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(mapTmp.getKey().toString(), (Float) value);
            }
        }

        editor.apply();
    }

    /**
     * 清除SP数据
     */
    public boolean clear() {
        // Clearing through the shared editor also commits any puts still pending on it; the editor
        // applies the clear first, so those puts remain afterwards.
        editor.clear();
        return editor.commit();
    }

}
