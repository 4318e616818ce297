/*
 * Wraps an MMKV key-value store opened by ID, with typed put and get methods that pass straight
 * through to MMKV encode and decode calls. Callers get a plain store from getInstance or an
 * encrypted one from getCryptInstance. Both first look in a shared static map by ID before
 * building a new wrapper.
 */
package ai.solvovex.app.akeeta.utils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

public class MMKVUtils {

    /**
     * Keyed by MMKV ID, this map is null until the first getInstance or getCryptInstance call
     * creates it.
     */
    private static ConcurrentHashMap<String, MMKVUtils> sInstanceMap;

    private MMKV mmkv;

    /**
     * With crypt set, the store opens in single-process mode with an encryption key; otherwise
     * mmkvWithID is called with only the ID.
     */
    private MMKVUtils(String mmapId,boolean crypt) {
        if (crypt) {
            mmkv = MMKV.mmkvWithID(mmapId, MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY");
        }else {
            mmkv = MMKV.mmkvWithID(mmapId);
        }
    }


    /**
     * Returns the wrapper stored in the map under ID when there is one. Otherwise it creates the
     * map if needed and builds a new unencrypted wrapper.
     */
    public static MMKVUtils getInstance(String ID) {
        if (sInstanceMap != null && sInstanceMap.get(ID) != null){
            return sInstanceMap.get(ID);
        }
        if (sInstanceMap == null){
            sInstanceMap = new ConcurrentHashMap<>();
        }
        return new MMKVUtils(ID, false);
    }

    /**
     * Does the same lookup as getInstance, but a new wrapper here is opened with encryption.
     */
    public static MMKVUtils getCryptInstance(String ID) {
        if (sInstanceMap != null && sInstanceMap.get(ID) != null){
            return sInstanceMap.get(ID);
        }
        if (sInstanceMap == null){
            sInstanceMap = new ConcurrentHashMap<>();
        }
        return new MMKVUtils(ID, true);
    }


    /**
     * Each put overload writes the value under key, replacing any earlier value for that key.
     */
    public void put(String key, String value) {
        mmkv.encode(key, value);
    }

    public void put(String key, int value) {
        mmkv.encode(key, value);
    }

    public void put(String key, long value) {
        mmkv.encode(key, value);
    }

    public void put(String key, float value) {
        mmkv.encode(key, value);
    }

    public void put(String key, double value) {
        mmkv.encode(key, value);
    }

    public void put(String key, boolean value) {
        mmkv.encode(key, value);
    }


    public String getString(String key) {
        return mmkv.decodeString(key);
    }

    public String getString(String key, String defValue) {
        mmkv.getString(key, defValue);
        return mmkv.decodeString(key, defValue);
    }

    /**
     * Getters without a default fall back to MMKV's own default when the key is missing.
     */
    public int getInt(String key) {
        return mmkv.decodeInt(key);
    }

    public int getInt(String key, int defValue) {
        return mmkv.decodeInt(key, defValue);
    }

    public long getLong(String key) {
        return mmkv.decodeLong(key);
    }


    public long getLong(String key, long defValue) {
        return mmkv.decodeLong(key, defValue);
    }

    public float getFloat(String key) {
        return mmkv.decodeFloat(key);
    }

    public float getFloat(String key, float defValue) {
        return mmkv.decodeFloat(key, defValue);
    }

    public double getDouble(String key) {
        return mmkv.decodeDouble(key);
    }

    public double getDouble(String key, double defValue) {
        return mmkv.decodeDouble(key,defValue);
    }

    public boolean getBool(String key) {
        return mmkv.decodeBool(key);
    }

    public boolean getBool(String key, boolean defValue) {
        return mmkv.decodeBool(key,defValue);
    }

    /**
     * Removes every key from this ID's store.
     */
    public void clear() {
        mmkv.clear();
    }

}
