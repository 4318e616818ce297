/*
 * Base for repositories. It offers helpers over GlobalCache's server cache, where entries are
 * stored and read by namespace string, and adapters that pass failures to a wrapped listener
 * unchanged while subclasses reshape the success value.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.common.GlobalCache;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneRepository;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.google.gson.Gson;

public abstract class BaseRepository extends BoneRepository {


    /**
     * Adds a fixed prefix to the key: for example, "devices" becomes "Repository_devices".
     */
    protected String getKeyOfCacheItem(String key){
        return String.format("Repository_%s",key);
    }

    protected void saveToCache(String namespace,Object data){
        GlobalCache.setServerCacheData(namespace,data);
    }

    protected void removeFromCache(String namespace){
        GlobalCache.removeServerCacheData(namespace);
    }

    protected String getValueFromCache(String namespace){
        return GlobalCache.getServerCacheData(namespace);
    }

    /**
     * Reads the cached string and parses it with Gson as clazz. A missing entry or any parse
     * exception gives null.
     */
    protected <T> T getValueFromCache(String namespace,Class<T> clazz){
        String s = GlobalCache.getServerCacheData(namespace);
        try {
            return new Gson().fromJson(s,clazz);
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Failures go straight to the wrapped listener, so subclasses only decide what onSuccess
     * delivers.
     */
    public static abstract class InnerOnRepositoryListener<T> implements OnRepositoryListener<T> {

        protected OnRepositoryListener listener;

        public InnerOnRepositoryListener(OnRepositoryListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (listener != null) {
                listener.onFailure(errorCode, errorMsg);
            }
        }
    }
    //将任意成功结果转换为CarrierActionResultModel.ofSuccessful()
    public static class ActionResultRepositoryListener extends InnerOnRepositoryListener<Object>{

        public ActionResultRepositoryListener(OnRepositoryListener<CarrierActionResultModel> listener) {
            super(listener);
        }

        /**
         * The actual result is thrown away. For any value, null included, the listener receives a
         * new successful model.
         */
        @Override
        public void onSuccess(Object result) {
            if(listener!=null){
                listener.onSuccess(CarrierActionResultModel.ofSuccessful());
            }
        }
    }
}
