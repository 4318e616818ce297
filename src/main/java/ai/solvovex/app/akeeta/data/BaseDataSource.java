/*
 * Base for data sources that wrap the SDK's network calls. Its callback adapters turn the SDK's
 * success and failure callbacks into OnRepositoryListener calls. requestForwarded covers endpoints
 * that have no SDK manager method: it sends them through the SDK's forwarders and ends in the same
 * adapter. On a TOKEN_INVALID failure the adapters start a token refresh and still report the
 * failure to the listener at once. A refreshed authorization is stored through the login
 * repository.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.ArgCommonCallback;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgBaseAuthProvider;
import com.blankj.utilcode.util.GsonUtils;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseDataSource extends BoneDataSource {

    /**
     * This is static so that the nested static callback classes can reach the login repository,
     * both to store refreshed tokens and to send the user to login.
     */
    public static CarrierLoginRepository getLoginRepository() {
        return CarrierLoginRepository.getInstance();
    }

    /**
     * For cloud calls the SDK's managers lack: sent through the SDK's request forwarders, whose
     * response object comes back as Gson's plain maps and lists and is read again as the given
     * type. Failures take the same path as the SDK calls, token refresh included.
     */
    protected static <T> void requestForwarded(boolean post, String url, Map<String, Object> params, Type type,
                                               OnRepositoryListener<T> listener) {
        // The adapter is created first so that both observer branches below feed into it, which
        // gives forwarded calls the same error handling as SDK calls.
        SimpleArgHttpCallback<T> callback = new SimpleArgHttpCallback<>(listener);
        Observable<BaseResponse<Object>> request = post
                ? ArgHTTPClient.userServiceClient().sServerInstance.forwardHttpPostRequest(url, params)
                : ArgHTTPClient.userServiceClient().sServerInstance.forwardHttpGetRequest(url, params);
        // subscribeOn moves the request onto the IO scheduler. No observeOn is set here, so the
        // listener is not switched to the main thread by this code.
        request.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The Gson map or list is written back to JSON and parsed as type. For
                        // example, a map {deviceId: "x"} becomes a model whose deviceId field is
                        // "x". A null body reaches the listener as null.
                        T result = data == null ? null : GsonUtils.<T>fromJson(GsonUtils.toJson(data), type);
                        callback.argHttpSuccessCallback(result);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        callback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * Adapts ArgHttpCallback to a listener. Subclasses write the success path, and this class
     * handles failure.
     */
    public static abstract class InnerArgHttpCallback<T> implements ArgHttpCallback<T> {

        protected OnRepositoryListener<T> listener;

        public InnerArgHttpCallback(OnRepositoryListener<T> listener) {
            this.listener=listener;
        }

        @Override
        public void argHttpFailureCallbak(ArgHTTPError error) {
            // A null error still reaches the listener, as code -1 with a null message.
            boolean needHttpError=error!=null;
            // The refresh is started without waiting for it, and the listener gets this failure
            // right away. Nothing here retries the original request after the refresh.
            if(needHttpError&&error.getErrorCode()== ArgHTTPError.ErrorType.TOKEN_INVALID.getErrorCode()){
                doRefreshToken();
            }
            if(listener!=null){
                int errorCode = needHttpError ? error.getErrorCode() : -1;
                String errorMsg = needHttpError ? error.getErrorMsg() : null;
                listener.onFailure(errorCode, errorMsg);
            }
        }

        /**
         * Refreshes the token using the session's current authorization. On success the new
         * authorization is stored. A second TOKEN_INVALID sends the user to the login page, and
         * any other refresh error is dropped.
         */
        private void doRefreshToken(){
            ArgAuthorization authorization = ArgSessionManager.sharedInstance().getAuthorization();
            new ArgBaseAuthProvider().refreshUserToken(authorization, new ArgHttpCallback<ArgAuthorization>() {
                @Override
                public void argHttpSuccessCallback(ArgAuthorization result) {
                    if(result!=null){
                        getLoginRepository().refreshLoggedInAuthorization(result);
                    }
                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError error) {
                    if(error!=null&&error.getErrorCode()== ArgHTTPError.ErrorType.TOKEN_INVALID.getErrorCode()){
                        getLoginRepository().gotoLoginPage();
                    }
                }
            });
        }
    }
    //套壳ArgHttpCallback,以满足此类中通用的错误处理流程,并隐藏了ArgHTTPError对象
    public static final class SimpleArgHttpCallback<T> extends InnerArgHttpCallback<T> {

        public SimpleArgHttpCallback(OnRepositoryListener<T> listener) {
            super(listener);
        }

        /**
         * Passes the result on unchanged, null included. Nothing happens if there is no listener.
         */
        @Override
        public void argHttpSuccessCallback(T result) {
            if (listener != null) {
                listener.onSuccess(result);
            }
        }

    }

    /**
     * Follows the same failure flow for ArgCommonCallback, whose failure value is an untyped
     * Object. Only an ArgHTTPError is read. Any other object, or null, is reported as -1 with a
     * null message and starts no refresh.
     */
    public static abstract class InnerArgCommonCallback<T> implements ArgCommonCallback<T,Object>{

        protected OnRepositoryListener listener;

        public InnerArgCommonCallback(OnRepositoryListener<T> listener) {
            this.listener=listener;
        }



        @Override
        public void argHttpFailureCallbak(Object object) {
            boolean needHttpError=object!=null;
            ArgHTTPError error = null;
            if(needHttpError&&object instanceof ArgHTTPError){
                error=(ArgHTTPError)object;
                if(error.getErrorCode()== ArgHTTPError.ErrorType.TOKEN_INVALID.getErrorCode()){
                    doRefreshToken();
                }
            }
            if(listener!=null){
                int errorCode = error != null ? error.getErrorCode() : -1;
                String errorMsg = error != null ? error.getErrorMsg() : null;
                listener.onFailure(errorCode, errorMsg);
            }
        }

        /**
         * Unlike the ArgHttpCallback version, this one ignores a failed refresh entirely, so this
         * path never redirects to the login page.
         */
        private void doRefreshToken(){
            ArgAuthorization authorization = ArgSessionManager.sharedInstance().getAuthorization();
            new ArgBaseAuthProvider().refreshUserToken(authorization, new ArgHttpCallback<ArgAuthorization>() {
                @Override
                public void argHttpSuccessCallback(ArgAuthorization result) {
                    if(result!=null){
                        getLoginRepository().refreshLoggedInAuthorization(result);
                    }
                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError error) {
                }
            });
        }
    }

    public static final class SimpleArgCommonCallback<T> extends InnerArgCommonCallback<T> {

        public SimpleArgCommonCallback(OnRepositoryListener<T> listener) {
            super(listener);
        }

        /**
         * Forwards the success value as it is, if a listener is set.
         */
        @Override
        public void argSuccessCallback(T result) {
            if (listener != null) {
                listener.onSuccess(result);
            }
        }
    }
}
