/*
 * Turns the data source's product-guide Observable into a stream that never signals onError. Each
 * outcome arrives instead as a ResponseModel of the success, failure or error kind. A lazily
 * created static instance is offered alongside a public constructor, and each instance builds its
 * own data source.
 */
package ai.solvovex.app.akeeta.configuration.data;

import ai.solvovex.app.akeeta.mvvm.SourceError;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import com.dorrovo.argracesdk.product.entity.ArgProductGuide;

import io.reactivex.Observable;

import java.util.List;

public class CarrierDeviceConnectRepository {

    private static CarrierDeviceConnectRepository mInstance;
    private CarrierDeviceConnectDataSource mDataSource;

    public static CarrierDeviceConnectRepository getInstance() {
        if (mInstance == null) {
            mInstance = new CarrierDeviceConnectRepository();
        }
        return mInstance;
    }

    public CarrierDeviceConnectRepository() {
        mDataSource = new CarrierDeviceConnectDataSource();
    }

    public Observable<ResponseModel<List<ArgProductGuide>>> fetchProductGuide(String productKey) {
        // Successful guide lists are wrapped by ResponseModel.ofSuccess, and onErrorReturn
        // converts every error into one final emitted item.
        return mDataSource.fetchProductGuide(productKey)
                .map(ResponseModel::ofSuccess)
                .onErrorReturn(throwable -> {
                    // A SourceError carries the server's code and message, so it becomes a failure
                    // model with both values.
                    if (throwable instanceof SourceError) {
                        SourceError error = (SourceError) throwable;
                        return ResponseModel.ofFailure(error.getCode(), error.getMessage());
                    }

                    // Any other throwable becomes an error model that holds the throwable itself.
                    return ResponseModel.ofError(throwable);
                });
    }

}
