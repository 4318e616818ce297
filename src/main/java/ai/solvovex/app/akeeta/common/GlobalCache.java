/*
 * Holds server response data as strings in a process-wide LRU map keyed by string. The static
 * initializer sizes it once per process. Every accessor is static, and null or empty keys are
 * ignored.
 */
package ai.solvovex.app.akeeta.common;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.Gson;

/**
 * @description: 全局缓存
 */
public abstract class GlobalCache {

    //服务器返回数据缓存
    private static LruCache<String, String> serverDatas;

    static {
        // The budget is one sixteenth of the VM heap limit in bytes, e.g. a 256 MB limit gives 16
        // MB.
        int dataSize = (int) (Runtime.getRuntime().maxMemory() / 16);
        serverDatas = new LruCache<String, String>(dataSize) {
            @Override
            protected int sizeOf(String key, String value) {
                // Entries are charged by their encoded byte length, matching the byte budget
                // above.
                return value.getBytes().length;
            }
        };
    }

    public static void setServerCacheData(String key, Object data){
        if(TextUtils.isEmpty(key) || data == null) return;
        Class<?> clazz = data.getClass();
        // Strings are stored through toString; values that fail this check are serialized to JSON
        // with Gson.
        boolean isBaseType = clazz == int.class || clazz == long.class || data instanceof String || clazz == float.class || clazz == double.class;
        if(isBaseType){
            serverDatas.put(key, data.toString());
        }else{
            serverDatas.put(key, new Gson().toJson(data));
        }
    }

    public static String getServerCacheData(String key){
        if(TextUtils.isEmpty(key)) return null;
        // Returns null on a miss or an evicted entry, as well as for an empty key.
        return serverDatas.get(key);
    }

    public static void removeServerCacheData(String key){
        if(!TextUtils.isEmpty(key)){
            serverDatas.remove(key);
        }
    }

    public static void clearServerCacheData(){
        // Drops every entry; the cache stays usable afterwards.
        serverDatas.evictAll();
    }

}
