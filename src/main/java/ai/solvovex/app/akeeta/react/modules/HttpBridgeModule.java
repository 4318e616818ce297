/*
 * Exposes one React Native method that forwards an HTTP request from JavaScript through the
 * ArgHTTPClient user-service client. The JavaScript caller passes a path, a method code, optional
 * parameters and two callbacks. The request is subscribed on an RxJava IO thread. On success the
 * response's string form goes to the first callback; on failure the error code and message go to
 * the second.
 */
package ai.solvovex.app.akeeta.react.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HttpBridgeModule extends ReactContextBaseJavaModule {

    public HttpBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void forwardHttpRequest(String path, int method, ReadableMap params, Callback callback, Callback errorCallback) {
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        // With null params this map stays empty, so the request goes out with no arguments.
        HashMap<String, Object> args = new HashMap<>();
        if (params != null) {
            args = params.toHashMap();
        }
        // 0 forwards as POST, anything else as GET
        if (method == 0) {
            // Only subscribeOn is set and no observeOn, so the callbacks run on whatever thread
            // delivers the result, not on the UI thread.
            client.sServerInstance.forwardHttpPostRequest(path, args).subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            // The response is sent to JavaScript as a string through toString, not
                            // as a structured map.
                            callback.invoke(response.toString());
                        }

                        @Override
                        public void onFailure(ArgHTTPError error) {
                            errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
                        }
                    });
        } else {
            client.sServerInstance.forwardHttpGetRequest(path, args).subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            callback.invoke(response.toString());
                        }

                        @Override
                        public void onFailure(ArgHTTPError error) {
                            errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
                        }
                    });
        }
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this exact string, so renaming it breaks the calls made
        // from the script side.
        return "HttpBridgeModule";
    }
}
