package ai.solvovex.app.akeeta.ble;

import ai.solvovex.app.akeeta.ble.response.BlufiScanResult;
import ai.solvovex.app.akeeta.ble.response.BlufiStatusResponse;
import ai.solvovex.app.akeeta.ble.response.BlufiVersionResponse;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Results of a BlufiClient's protocol steps. Status 0 is success. Calls come from the client's
 * worker thread or the Bluetooth binder thread, never the main thread.
 */
public abstract class BlufiCallback {

    /**
     * Services are discovered and notifications are on; any of service, writeChar and notifyChar
     * is null when the device lacks it.
     */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    /**
     * Status 0 means the key is agreed and the security mode is written, 1 means a write failed,
     * and 2 means negotiation failed.
     */
    public void onNegotiateSecurityResult(BlufiClient client, int status) {
    }

    /**
     * Status 3 means the op mode was not station mode or no SSID was given; in that case nothing
     * was written.
     */
    public void onPostConfigureParams(BlufiClient client, int status) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
    }

    public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
    }

    public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
    }

    /**
     * The data is the whole message, already reassembled from fragments and decrypted.
     */
    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }

    /**
     * The device reported an error, or a frame from it could not be read.
     */
    public void onError(BlufiClient client, int errCode) {
    }
}
