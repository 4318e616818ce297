package ai.solvovex.app.akeeta.networksdk.protocol;

import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceResultModel;

/**
 * Progress and result of one provisioning run. Called from the sender's worker threads.
 */
public interface CallBack {

    /**
     * The device answered with its identity; may be called more than once in a run.
     */
    void onSuccess(DeviceResultModel result);

    /**
     * Log line describing the step the run has reached.
     */
    void onStepNotify(String msg);

    /**
     * The run gave up (timeout or no usable network).
     */
    void onFailed();
}
