/*
 * Reports UDP instruction sending; every hook is an empty default, so subclasses override only the
 * ones they need.
 */
package ai.solvovex.app.akeeta.devices.gateway;

public abstract class UDPSendCallback {

    public void onStart() {
    }

    public void onSendInstructionSuccess(String ipAddress) {

    }

    public void onSendInstructionFailed(Throwable throwable) {

    }

    public void onClosed() {

    }
}
