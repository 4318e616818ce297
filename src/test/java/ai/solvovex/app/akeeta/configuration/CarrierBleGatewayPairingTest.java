/*
 * Runs BLE gateway pairing end to end under Robolectric. The test switches on Bluetooth, its
 * permissions and location, makes a shadow device named as the gateway, and feeds it as a result
 * to each scan callback the activity registered. Once the row is tapped, the progress activity is
 * built from the intent it started. Opening the gateway's GATT triggers attachFirmware, which puts
 * a BlufiDevice between the app's GATT callback and the link. The test polls until the progress
 * title shows success, checks the Wi-Fi name the firmware received, then reads the house from the
 * cloud and looks for the gateway's id among its rooms.
 */
package ai.solvovex.app.akeeta.configuration;

import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.await;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.findText;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.itemOf;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.ble.params.BlufiParameter;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.ArgHouseManager;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import device.BlufiDevice;

/**
 * Pairing a BLE gateway: the scan lists the advertising gateway and the user taps its row; the
 * progress screen talks BluFi to the gateway's firmware (the device stand-in, over Robolectric's
 * GATT), hands it the token and the Wi-Fi, waits for the gateway to appear in the cloud under the
 * token's discover key and binds it to the current house.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierBleGatewayPairingTest {

    /**
     * Null until the test starts it, which is why tearDown checks it.
     */
    private CloudSession session;

    @After
    public void tearDown() {
        if (session != null) {
            session.stop();
        }
    }

    @Test
    public void pairsBleGatewayPickedFromTheScanListAndBindsItToTheHouse() throws Exception {
        Application app = AppUnderTest.routeFromThisApp();
        // Connect and scan permissions and an enabled location service are granted before any
        // activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        session = CloudSession.start("13900000001");
        // Points the repository at the session's house, so the binding goes to the house the test
        // reads back at the end.
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);

        BluetoothDevice gateway = ShadowBluetoothDevice.newInstance("24:0A:C4:00:00:01");
        // A one-slot array lets the lambda, which runs only when the app connects, hand the
        // created firmware back to the test.
        BlufiDevice[] firmware = new BlufiDevice[1];
        ShadowBluetoothDevice shadowGateway = shadowOf(gateway);
        shadowGateway.setName("CARRIER_GATEWAY_0001");
        // The interceptor runs when the app opens a GATT connection to this device; by then the
        // app's callback exists and can be wrapped.
        shadowGateway.setGattConnectionInterceptor(gatt -> firmware[0] = attachFirmware(gatt));

        // The BLE scan hears the gateway advertising; the result page lists it and the user taps it.
        Intent scan = new Intent(app, CarrierZigbeeConnectActivity.class)
                .putExtra("type", CarrierZigbeeConnectActivity.BLE_GATEWAY_CONFIG)
                .putExtra("wifiName", "HomeNet").putExtra("password", "secret-pw");
        CarrierZigbeeConnectActivity connect = Robolectric.buildActivity(CarrierZigbeeConnectActivity.class, scan).setup().get();
        // Each scan callback the activity registered receives one match for the gateway with an
        // RSSI of -50.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(gateway, null, -50, 0));
        }
        // The list fills asynchronously, so await polls until a view showing the gateway name
        // exists and then returns it.
        View row = await(() -> findText(connect.findViewById(R.id.fcl_content), "CARRIER_GATEWAY_0001") != null,
                () -> findText(connect.findViewById(R.id.fcl_content), "CARRIER_GATEWAY_0001"));
        // The header must report exactly one result found.
        assertEquals(app.getString(R.string.device_scan_result, 1),
                ((TextView) connect.findViewById(R.id.txt_devicetitle)).getText().toString());
        itemOf(row).performClick();
        Intent intent = nextStarted(CarrierDeviceConnectProgressActivity.class);
        // The progress screen must receive the same BluetoothDevice from the scan, under
        // key_ble_device.
        assertEquals(gateway, intent.getParcelableExtra("key_ble_device"));

        CarrierDeviceConnectProgressActivity activity =
                Robolectric.buildActivity(CarrierDeviceConnectProgressActivity.class, intent).setup().get();
        // Tells the app's callback that the link is up; the rest of the exchange runs through the
        // callbacks the wrapper forwards and the frames the firmware sends back.
        shadowGateway.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        String success = app.getString(R.string.connecting_device_success);
        // Idles the main looper every 100 ms for up to 20 s until the title equals the success
        // string; the assertion below fails if it never does.
        long end = System.currentTimeMillis() + 20000;
        while (!success.contentEquals(activity.dataBinding.title.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(success, activity.dataBinding.title.getText().toString());
        // The firmware saw HomeNet, the wifiName extra from the scan intent, so the Wi-Fi settings
        // crossed the link.
        assertEquals("HomeNet", firmware[0].getStaSsid());

        // The house detail is fetched through the SDK's house manager, and CloudSession.await
        // blocks until the callback delivers it.
        ArgHouseDetail house = CloudSession.<ArgHouseDetail>await(cb -> ArgHouseManager.initialize().fetchHouseDetailInfo(session.houseId, cb));
        boolean bound = false;
        for (ArgRoomInfo room : house.getRoomList()) {
            // Rooms without a device list count as empty.
            for (ArgDevice device : room.getDevices() == null ? java.util.Collections.<ArgDevice>emptyList() : room.getDevices()) {
                // BLEGW0001 is the id given to the BlufiDevice in attachFirmware.
                bound |= "BLEGW0001".equals(device.getDeviceId());
            }
        }
        assertTrue("the gateway is in the house", bound);
    }

    /**
     * Gives the gatt the gateway's BluFi service and puts the firmware between the app's GATT
     * callback and the link: frames the app writes reach the firmware, its notifications reach the
     * app.
     */
    private BlufiDevice attachFirmware(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        // Copies the BluFi layout: a write characteristic for frames from the app, and a notify
        // characteristic with its descriptor for frames back. Adding it as discoverable makes it
        // appear when the app discovers services.
        BluetoothGattService service = new BluetoothGattService(BlufiParameter.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);

        // The app's own callback is kept so the wrapper can forward to it.
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        // The firmware gets its device id, product key and the cloud URL, and replies by calling
        // the app's onCharacteristicChanged with the notify characteristic.
        BlufiDevice firmware = new BlufiDevice("BLEGW0001", "pkBleGateway", session.cloud.baseUrl(),
                frame -> app.onCharacteristicChanged(gatt, notify, frame));
        // Only the five overridden events pass through this wrapper, while notifications from the
        // firmware go straight to the app's callback.
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // The firmware receives each written value before the app is told that the write
                // completed.
                firmware.onWrite(characteristic.getValue());
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        return firmware;
    }
}
