/*
 * Three Robolectric tests run the gateway detail screen against a cloud session. The first binds a
 * gateway, starts its binding service, joins and registers a sub-device through it, then opens the
 * screen through the router as the home screen does. It checks the header, the node count and the
 * node's row, and follows the last list tile through the "add_node" dialog to the device list. The
 * second opens the toolbar's settings option and checks that the device detail shows the gateway's
 * name. The third joins a Wi-Fi gateway on "HomeNet" and plays the gateway on a loopback UDP
 * socket named by a system property: with the phone on that SSID, the self-check order must arrive
 * encrypted while the cloud status stays "0", and on another SSID the cloud status must turn "1".
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.ble.security.BlufiAES;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Gateway detail: the gateway with its sub-devices, adding another sub-device from it, its settings, and its self-check
 * of the first node (over the LAN on the gateway's Wi-Fi, else through the cloud).
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierGatewayDetailActivityTest {

    /**
     * Each test makes its own DeviceScreens; tearDown stops its session.
     */
    private DeviceScreens home;

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void showsTheGatewayAndItsSubDevicesAndAddsAnother() {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000055");
        String gatewayId = home.bind("pkZbGateway", "Living hub", "0").get("deviceId").getAsString();
        // The binding service is started on the gateway before the sub-device joins through it.
        home.session.post("/api/v1/sds/bindingService", "gatewayId", gatewayId, "timeOut", "60");
        String subId = home.session.post("/standin/gateway/join", "gatewayId", gatewayId, "productKey", "pkFlood")
                .getAsJsonObject().get("deviceId").getAsString();
        // nodeType "0" registers the joined node in the house under the name its row is later
        // looked up by.
        home.session.post("/api/oem_app/gateway/create", "deviceId", subId, "houseId", home.session.houseId,
                "name", "Sink leak", "nodeType", "0");

        // As the home screen opens a gateway tile.
        ARouter.getInstance().build("/devices/gateway").withString("deviceId", gatewayId).withString("productKey", "pkZbGateway")
                .withString("Name", gatewayId).navigation(app);
        // The router's navigation was only recorded, so the screen is built from that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CarrierGatewayDetailActivity activity = Robolectric.buildActivity(CarrierGatewayDetailActivity.class, intent).setup().get();
        // More than one item means at least one node besides the tile the list ends with.
        until(() -> activity.dataBinding.list.getAdapter().getItemCount() > 1, 5000);

        assertEquals("Living hub", activity.dataBinding.tvDeviceName.getText().toString());
        assertEquals(app.getString(R.string.common_device_online_status), activity.dataBinding.tvDeviceOnlineStatus.getText().toString());
        // One node joined, so the count reads "1".
        assertEquals(app.getString(R.string.gateway_nodes_account, "1"), activity.dataBinding.tvDeviceCount.getText().toString());
        View sink = DeviceScreens.row(activity.dataBinding.list, R.id.tv_device_name, "Sink leak");
        assertEquals(app.getString(R.string.common_device_online_status),
                ((android.widget.TextView) sink.findViewById(R.id.tv_device_online_status)).getText().toString());

        // The last laid-out child is the add tile that opens the node dialog.
        View add = activity.dataBinding.list.getChildAt(activity.dataBinding.list.getChildCount() - 1);
        add.performClick();
        // Idling lets the fragment transaction commit, so the dialog can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("add_node");
        dialog.getView().findViewById(R.id.tv_add_node).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The device list is opened with fromWhich 1 and the gateway's id.
        assertEquals(1, next.getIntExtra("fromWhich", 0));
        assertEquals(gatewayId, next.getStringExtra("deviceId"));
    }

    @Test
    public void settingsOptionOpensTheDeviceDetail() {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000056");
        String gatewayId = home.bind("pkZbGateway", "Hall hub", "0").get("deviceId").getAsString();
        home.refresh(gatewayId);
        // Built straight from an intent, after refresh has loaded the gateway into the repository.
        Intent intent = new Intent(app, CarrierGatewayDetailActivity.class).putExtra("deviceId", gatewayId).putExtra("productKey", "pkZbGateway");
        CarrierGatewayDetailActivity gateway = Robolectric.buildActivity(CarrierGatewayDetailActivity.class, intent).setup().get();

        // Found by its text anywhere in the toolbar's view tree.
        View settings = DeviceScreens.option(gateway.dataBinding.tbToolbar, app.getString(R.string.settings));
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierDeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        CarrierDeviceDetailActivity detail = Robolectric.buildActivity(CarrierDeviceDetailActivity.class, next).setup().get();
        android.widget.TextView name = detail.dataBinding.itemDeviceName.findViewById(R.id.list_item_detail);
        // Waits up to 5 s for the gateway's name to load into the detail screen.
        until(() -> "Hall hub".contentEquals(name.getText()), 5000);

        assertEquals(app.getString(R.string.device_name), detail.dataBinding.itemDeviceName.getTitleText());
        assertEquals("Hall hub", name.getText().toString());
    }

    @Test
    public void theSelfCheckGoesOverTheLanOnTheGatewaysWifiAndThroughTheCloudElsewhere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000056");
        // The gateway joins as Wi-Fi pairing has it join: on the Wi-Fi the phone gave it.
        String token = home.session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        // The gateway joins on the "HomeNet" SSID, the one the phone is later put on for the LAN
        // path.
        String gatewayId = home.session.post("/standin/device/join", "token", token, "productKey", "pkWifiZbGateway",
                "name", "Hall hub", "ssid", "HomeNet").getAsJsonObject().get("deviceId").getAsString();
        // nodeType "1" binds the gateway itself, where its sub-device is registered with "0".
        home.session.post("/api/oem_app/show/device/bind", "deviceId", gatewayId, "houseId", home.session.houseId, "nodeType", "1");
        home.session.post("/api/v1/sds/bindingService", "gatewayId", gatewayId, "timeOut", "60");
        String smoke = home.session.post("/standin/gateway/join", "gatewayId", gatewayId, "productKey", "pkSmoke")
                .getAsJsonObject().get("deviceId").getAsString();
        home.session.post("/api/oem_app/gateway/create", "deviceId", smoke, "houseId", home.session.houseId, "nodeType", "0");
        // The network key from the cloud is the AES key that selfCheck decrypts the LAN datagrams
        // with.
        String key = home.session.post("/api/oem_app/device/getWlanGatewayInfo", "deviceName", gatewayId).getAsJsonObject()
                .get("networkKey").getAsString();
        Intent intent = new Intent(app, CarrierGatewayDetailActivity.class).putExtra("deviceId", gatewayId)
                .putExtra("productKey", "pkWifiZbGateway").putExtra("Name", gatewayId);

        ActivityController<CarrierGatewayDetailActivity> screen;
        // A loopback socket on a free port plays the gateway; with a 50 ms timeout, each receive
        // inside the wait loop returns quickly when nothing has arrived.
        try (DatagramSocket lan = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            lan.setSoTimeout(50);
            System.setProperty("argrace.gateway.port", String.valueOf(lan.getLocalPort()));
            phoneOnWifi(app, "HomeNet");
            screen = Robolectric.buildActivity(CarrierGatewayDetailActivity.class, intent).setup();
            until(() -> screen.get().dataBinding.list.getAdapter().getItemCount() > 1, 5000);
            // The LAN order is only awaited after this pause and resume, once the nodes are
            // listed.
            screen.pause().resume(); // back on the screen once its nodes are known
            boolean[] seen = {false};
            // The array lets the lambda keep a match once seen, so later empty receives cannot
            // turn it back to false.
            until(() -> seen[0] = seen[0] || selfCheck(lan, key, smoke), 5000);
            assertTrue(seen[0]);
        } finally {
            // The property is cleared even when an assertion fails, so no later test points at a
            // closed port.
            System.clearProperty("argrace.gateway.port");
        }
        // The order that went over the LAN left the cloud's self-check status at "0".
        assertEquals("0", selfChecking(smoke));

        // On another SSID the phone is off the gateway's Wi-Fi, so the next resume should go
        // through the cloud.
        phoneOnWifi(app, "Cafe");
        screen.pause().resume();
        until(() -> "1".equals(selfChecking(smoke)), 5000);
        assertEquals("1", selfChecking(smoke));
    }

    /** Whether the next datagram on the gateway's LAN port is the self-check order for the node. */
    private static boolean selfCheck(DatagramSocket lan, String networkKey, String nodeId) {
        // A 2048-byte buffer; a longer datagram would be cut to that size.
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        try {
            lan.receive(packet);
        } catch (java.io.IOException timedOut) {
            return false;
        }
        // A 16-byte IV whose first byte is 0xAA and the rest zero, the same as in UdpServiceTest.
        byte[] iv = new byte[16];
        iv[0] = (byte) 0xAA;
        // CFB with no padding gives cipher text as long as the plain text, so the copy cut to the
        // packet's length drops the unused buffer bytes.
        String plain = new String(new BlufiAES(networkKey.getBytes(StandardCharsets.UTF_8), "AES/CFB/NoPadding", iv)
                .decrypt(Arrays.copyOf(packet.getData(), packet.getLength())), StandardCharsets.UTF_8);
        // Plain substring matching: the JSON must hold Key, Value and DeviceId in exactly this
        // order with no spaces between them.
        return plain.contains("\"Command\":\"ctrl\"") && plain.contains("\"Key\":\"self_checking\",\"Value\":\"1\",\"DeviceId\":\"" + nodeId + "\"");
    }

    private static void phoneOnWifi(Application app, String ssid) {
        // A shadow WifiInfo with the given SSID becomes the Wi-Fi manager's connection info, which
        // the screen reads as the phone's network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Reads the node's self_checking value from the cloud's device status as a string.
     */
    private String selfChecking(String deviceId) {
        return home.session.post("/api/v1/sds/get_device_status", "deviceId", deviceId).getAsJsonObject()
                .getAsJsonObject("self_checking").get("value").getAsString();
    }
}
