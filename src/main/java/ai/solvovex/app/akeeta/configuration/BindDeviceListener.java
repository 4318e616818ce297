/*
 * Adapts the repository's bind callback to an RxJava emitter: a device is emitted and the stream
 * completed, while failures end the stream with a SourceError.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.mvvm.SourceError;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

import io.reactivex.ObservableEmitter;

class BindDeviceListener implements OnRepositoryListener<ArgDevice> {

    final CarrierDeviceConnectProgressViewModel viewModel;

    final ObservableEmitter emitter;

    BindDeviceListener(CarrierDeviceConnectProgressViewModel viewModel, ObservableEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(ArgDevice argDevice) {
        if (argDevice != null) {
            emitter.onNext(argDevice);
            emitter.onComplete();
        } else {
            // A null device is reported as SourceError code -1, so the view model's retry step
            // treats it like any other bind failure.
            emitter.onError(new SourceError(-1, "data error"));
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        emitter.onError(new SourceError(errCode, errMsg));
    }
}
