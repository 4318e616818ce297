/*
 * Turns the scene manager's HTTP calls for a product's condition and action properties into the
 * app's two async styles. The listener-based pair forwards the SDK callback to an
 * OnRepositoryListener and turns an ArgHTTPError into its code and message. The Observable pair
 * wraps the same calls so that each subscription starts one request and ends with either a single
 * list followed by completion, or an error. The repository uses the listener form for one product
 * and the Observable form when it fans out over many product keys.
 */
package ai.solvovex.app.akeeta.scene.device.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.scene.ArgSceneManager;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CarrierSceneDeviceDataSource extends BaseDataSource {

    /**
     * Reads the ArgSceneManager singleton on each call rather than holding it in a field.
     */
    private ArgSceneManager getSceneManager() {
        return ArgSceneManager.getInstance();
    }

    /**
     * Condition properties of one product, reported through listener on success or failure.
     */
    public void fetchProductConditionPropertys(String productKey
            , OnRepositoryListener<List<ArgDeviceProperty>> listener) {
        getSceneManager().fetchProductConditionPropertys(productKey, new InnerArgHttpCallback<List<ArgDeviceProperty>>(listener) {
            @Override
            public void argHttpSuccessCallback(List<ArgDeviceProperty> object) {
                listener.onSuccess(object);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                // Passes the SDK error code and message through unchanged.
                listener.onFailure(argHTTPError.getErrorCode(),argHTTPError.getErrorMsg());
            }
        });
    }

    /**
     * Action properties of one product, reported the same way as the condition fetch.
     */
    public void fetchProductActionPropertys(String productKey
            , OnRepositoryListener<List<ArgDeviceProperty>> listener) {
        getSceneManager().fetchProductActionPropertys(productKey, new InnerArgHttpCallback<List<ArgDeviceProperty>>(listener) {
            @Override
            public void argHttpSuccessCallback(List<ArgDeviceProperty> object) {
                listener.onSuccess(object);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                listener.onFailure(argHTTPError.getErrorCode(),argHTTPError.getErrorMsg());
            }
        });
    }

    /**
     * Nothing is requested until a subscriber arrives, and each subscription sends its own
     * request.
     */
    public Observable<List<ArgDeviceProperty>> fetchProductConditionPropertys(String productKey) {
        return Observable.create(new ObservableOnSubscribe<List<ArgDeviceProperty>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArgDeviceProperty>> emitter) throws Exception {
                // A null listener is handed over here because results go to the emitter instead.
                getSceneManager().fetchProductConditionPropertys(productKey, new InnerArgHttpCallback<List<ArgDeviceProperty>>(null) {
                    @Override
                    public void argHttpSuccessCallback(List<ArgDeviceProperty> object) {
                        // One list is emitted, then completion, so toList downstream gets exactly
                        // one item for each product key.
                        emitter.onNext(object);
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                        // The ArgHTTPError becomes the cause of a new Throwable, so its code and
                        // message are reached through getCause().
                        emitter.onError(new Throwable(argHTTPError));
                    }
                });
            }
        });
    }

    /**
     * Action-property version of the Observable above, with the same one-item-or-error behaviour.
     */
    public Observable<List<ArgDeviceProperty>> fetchProductActionPropertys(String productKey) {
        return Observable.create(new ObservableOnSubscribe<List<ArgDeviceProperty>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArgDeviceProperty>> emitter) throws Exception {
                getSceneManager().fetchProductActionPropertys(productKey, new InnerArgHttpCallback<List<ArgDeviceProperty>>(null) {
                    @Override
                    public void argHttpSuccessCallback(List<ArgDeviceProperty> object) {
                        emitter.onNext(object);
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                        emitter.onError(new Throwable(argHTTPError));
                    }
                });
            }
        });
    }

}
