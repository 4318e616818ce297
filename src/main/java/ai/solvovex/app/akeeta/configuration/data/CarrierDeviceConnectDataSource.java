/*
 * Wraps the SDK's callback-based product-guide request in an RxJava Observable. The
 * ArgProductManager is created on first use and reused after that. fetchProductGuide turns a
 * success into a single onNext followed by onComplete. A failure becomes an onError carrying a
 * SourceError with the SDK's code and message.
 */
package ai.solvovex.app.akeeta.configuration.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.mvvm.SourceError;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.product.ArgProductManager;
import com.dorrovo.argracesdk.product.entity.ArgProductGuide;

import io.reactivex.Observable;

import java.util.List;

public class CarrierDeviceConnectDataSource extends BaseDataSource {

    private ArgProductManager mProductManager;

    /**
     * Creates the manager on the first call and returns that same instance on later calls.
     */
    public ArgProductManager getProductManager() {
        if (mProductManager == null) {
            mProductManager = new ArgProductManager();
        }
        return mProductManager;
    }

    public Observable<List<ArgProductGuide>> fetchProductGuide(String productKey) {
        // Observable.create defers the work, so no request is sent until subscription, and each
        // new subscription sends its own request.
        return Observable.create(it -> {
            getProductManager().fetchProductGuide(productKey, new SimpleArgHttpCallback<>(new OnRepositoryListener<List<ArgProductGuide>>() {
                @Override
                public void onSuccess(List<ArgProductGuide> guides) {
                    it.onNext(guides);
                    it.onComplete();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // SourceError keeps the numeric code, which lets the repository map this case
                    // to a failure model rather than a generic error.
                    it.onError(new SourceError(errorCode, errorMsg));
                }
            }));
        });
    }

}
