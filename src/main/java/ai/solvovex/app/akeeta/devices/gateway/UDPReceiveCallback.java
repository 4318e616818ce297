/*
 * Receives UDP data: subclasses must handle success and failure, while start and close hooks are
 * optional.
 */
package ai.solvovex.app.akeeta.devices.gateway;

public abstract class UDPReceiveCallback {

    public void onStart() {
    }

    public abstract void onReceiveDataSuccess(UDPResult result);

    public abstract void onReceiveDataFailed(Throwable throwable);

    public void onClosed() {

    }
}
