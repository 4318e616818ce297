/*
 * Robolectric tests drive the Wi-Fi pairing screens in order: device list, Wi-Fi screen, mode
 * guide, connect screen, and finally the room-selection intent. Each screen is built from the
 * intent its predecessor started. The first test ends by querying the session's house in the cloud
 * for the bound device. The other two tests check the mode the Wi-Fi screen picks when Bluetooth
 * is unsupported, and that the connect view model rejects a UDP reply reporting no region support.
 * The public static helpers fake a connected phone, pump the main looper and consume started
 * intents.
 */
package ai.solvovex.app.akeeta.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.configuration.data.model.ConfigurationState;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.devices.CarrierDeviceListActivity;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.ArgHouseManager;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Adding a Wi-Fi device from the product list: the Wi-Fi screen, the reset guide, then the Tuya
 * activator (the device stand-in) joins the cloud with the pairing token, the app finds it by the
 * token and binds it to the house.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierWifiDevicePairingTest {

    /**
     * Only the pairing test starts a session, so this stays null in the other two tests and
     * tearDown skips it.
     */
    private CloudSession session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppUnderTest.routeFromThisApp();
        app = RuntimeEnvironment.getApplication();
        // These properties give the product key and name that the joined device reports. The
        // pairing test later finds the device by this key and expects this name in the
        // room-selection intent.
        System.setProperty("standin.device.productKey", "pkWifiZbGateway");
        System.setProperty("standin.device.name", "Hall gateway");
    }

    @After
    public void tearDown() {
        if (session != null) {
            session.stop();
        }
    }

    @Test
    public void addsWifiDeviceFromProductListAndBindsItToTheHouse() throws Exception {
        session = CloudSession.start("13900000201");
        // The repository is reset and then pointed at the session's house, so the pairing screens
        // bind into that house.
        CarrierFamilyRepository.getInstance().reset();
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);
        SPUtil.newInstance(app, "LOGIN_USER_CONFIG").putString("LOGIN_USER_NAME", "pairing-user");
        // 2437 MHz lies in the 2.4 GHz band.
        joinWifi(app, "HomeNet", 2437);

        CarrierDeviceListActivity list = Robolectric.buildActivity(CarrierDeviceListActivity.class,
                new Intent(app, CarrierDeviceListActivity.class)).setup().get();
        // Polls until the product's row text is laid out in the list, then returns that text view.
        View product = await(() -> findText(list.findViewById(ai.solvovex.app.akeeta.R.id.list), "WiFi Zigbee Gateway(wifi&zigbee)") != null,
                () -> findText(list.findViewById(ai.solvovex.app.akeeta.R.id.list), "WiFi Zigbee Gateway(wifi&zigbee)"));
        // itemOf climbs from the text to the RecyclerView's direct child, and the click is sent to
        // that whole row.
        itemOf(product).performClick();
        Intent wifiIntent = nextStarted(CarrierWifiActivity.class);
        // The Wi-Fi intent must carry templateId 102, the same value the Bluetooth test passes
        // directly.
        assertEquals(102, wifiIntent.getIntExtra("templateId", -1));

        CarrierWifiActivity wifi = Robolectric.buildActivity(CarrierWifiActivity.class, wifiIntent).setup().get();
        // Lets the Wi-Fi screen read the faked connection before its name is checked. joinWifi
        // stores the SSID in quotes, yet the screen must show HomeNet without them.
        idle();
        assertEquals("HomeNet", wifi.dataBinding.getWifiName());
        wifi.dataBinding.wifiPasswordEdit.setText("secret-pw");
        wifi.dataBinding.nextButton.performClick();
        Intent modeIntent = nextStarted(CarrierDeviceModeActivity.class);
        // The password is saved in the WIFI_PASSWORD preferences, keyed by the SSID.
        assertEquals("secret-pw", SPUtil.newInstance(app, "WIFI_PASSWORD").getString("HomeNet"));

        CarrierDeviceModeActivity mode = Robolectric.buildActivity(CarrierDeviceModeActivity.class, modeIntent).setup().get();
        // The value supplier is ignored; the call only waits until the guide text has loaded.
        await(() -> mode.dataBinding.guideContent.getText().length() > 0, () -> true);
        assertTrue(mode.dataBinding.guideContent.getText().toString().contains("flashes quickly"));
        mode.dataBinding.checkboxText.performClick();
        mode.dataBinding.nextButton.performClick();
        // peekNextStartedActivity waits without consuming the intent. nextStarted then takes it
        // and checks its class.
        Intent connectIntent = await(() -> shadowOf(app).peekNextStartedActivity() != null, () -> nextStarted(CarrierZigbeeConnectActivity.class));
        assertEquals(1, connectIntent.getIntExtra("mode", -1));
        assertEquals(CarrierZigbeeConnectActivity.WIFI_GATEWAY_CONFIG, connectIntent.getIntExtra("type", -1));

        // Setting up the connect screen runs the pairing. The next started activity is the room
        // selection, carrying the joined device's name and id.
        Robolectric.buildActivity(CarrierZigbeeConnectActivity.class, connectIntent).setup();
        Intent selectRoom = await(() -> shadowOf(app).peekNextStartedActivity() != null, () -> shadowOf(app).getNextStartedActivity());
        assertEquals("Hall gateway", selectRoom.getStringExtra("name"));

        ArgDevice bound = deviceInHouse(session, "pkWifiZbGateway");
        assertNotNull("the device is in the house", bound);
        // The id the app hands to room selection must be the cloud's placeholder id for the bound
        // device.
        assertEquals(selectRoom.getStringExtra("deviceId"), bound.getPlaceHolderId());
    }

    @Test
    public void goesOnToTheResetGuideOnAPhoneWithoutBluetooth() throws Exception {
        // With Bluetooth unsupported, the Wi-Fi screen must still open the mode guide, with mode
        // 5.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        joinWifi(app, "HomeNet", 2437);
        CarrierWifiActivity wifi = Robolectric.buildActivity(CarrierWifiActivity.class,
                new Intent(app, CarrierWifiActivity.class).putExtra("templateId", 102)).setup().get();
        idle();
        wifi.dataBinding.wifiPasswordEdit.setText("secret-pw");
        wifi.dataBinding.nextButton.performClick();
        assertEquals(5, nextStarted(CarrierDeviceModeActivity.class).getIntExtra("mode", -1));
    }

    @Test
    public void smartConfigRefusesADeviceWhoseFirmwareDoesNotSupportTheRegion() throws Exception {
        // The view model is built on its own, with no activity, and set to mode 1 as the connect
        // screen receives it.
        CarrierDeviceConnectProgressViewModel model = new CarrierDeviceConnectProgressViewModel(app);
        model.setMode(1);
        model.startConfigureDevice("HomeNet", "secret-pw");
        // The device's reply: communication is fine (code 0) but its firmware supports no region.
        byte[] reply = "{\"Command\":\"SmartGatewaySetUpNet\",\"DeviceId\":\"dev1\",\"Code\":\"0\",\"WifiCloud\":\"0\"}".getBytes("UTF-8");
        // The reply is sent on loopback to port 38890 after configuration has started; the test
        // expects the model to receive it there.
        try (java.net.DatagramSocket device = new java.net.DatagramSocket()) {
            device.send(new java.net.DatagramPacket(reply, reply.length, java.net.InetAddress.getLoopbackAddress(), 38890));
        }
        // Waits until the state either fails or moves past step 0, so a wrongly accepted device is
        // caught as an advance rather than a timeout.
        ConfigurationState state = await(() -> model.bindStepState().getValue().isFailure() || model.bindStepState().getValue().getIndex() > 0,
                () -> model.bindStepState().getValue());
        assertTrue("not sent on to binding", state.isFailure());
        assertEquals(ConfigurationState.ERROR_NOT_SUPPORT, state.getErrorCode());
    }

    /**
     * Fakes a phone joined to the given network. It grants location permission and turns location
     * on, enables Wi-Fi, and sets connection info with the SSID wrapped in quotes as Android
     * reports it. It also installs one connected Wi-Fi NetworkInfo as both the Wi-Fi entry and the
     * active network.
     */
    public static void joinWifi(Context context, String ssid, int frequency) {
        // The permission is granted on the runtime application rather than on context; the tests
        // pass that same application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setFrequency(frequency);
        shadowOf(wifiManager).setConnectionInfo(info);
        // The arguments are detailed state CONNECTED, type Wi-Fi, subtype 0, available true, and
        // state CONNECTED.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /**
     * Blocks on the house-detail callback through CloudSession.await, then walks every room,
     * skipping rooms whose device list is null. It returns the first device with the product key,
     * or null when none matches.
     */
    public static ArgDevice deviceInHouse(CloudSession session, String productKey) {
        ArgHouseDetail house = CloudSession.<ArgHouseDetail>await(cb -> ArgHouseManager.initialize().fetchHouseDetailInfo(session.houseId, cb));
        for (ArgRoomInfo room : house.getRoomList()) {
            if (room.getDevices() == null) continue;
            for (ArgDevice device : room.getDevices()) {
                if (productKey.equals(device.getProductKey())) return device;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s), then returns the value. */
    public static <T> T await(BooleanSupplier condition, java.util.function.Supplier<T> value) throws InterruptedException {
        // Deadline of 10 s from now. The condition is checked after each 50 ms sleep and looper
        // idle.
        long end = System.currentTimeMillis() + 10000;
        // Idling once first lets a condition that is already met return without any sleep.
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        // Fails with "timed out" if the condition is still false at the deadline. The value is
        // only read after the condition holds.
        assertTrue("timed out", condition.getAsBoolean());
        return value.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one started
     * activity. Two calls in a row see two different starts.
     */
    public static Intent nextStarted(Class<? extends Activity> activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view under root showing exactly this text, laying the lists out first. */
    public static View findText(View root, String text) {
        // Measures and lays out at 1080×1920 so a RecyclerView creates its rows. Without a layout
        // pass there are no child views to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // FIND_VIEWS_WITH_TEXT matches text that merely contains the query, ignoring case, so
            // this keeps only an exact match.
            if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        }
        return null;
    }

    /** The list row holding the view. */
    public static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
