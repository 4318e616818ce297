/*
 * Walks two Zigbee pairing flows end to end under Robolectric against a cloud session: a gateway
 * picked from the product list, and a smoke-detector sub-device added through a gateway already
 * bound to the house. Each flow goes from the device list to CarrierDeviceModeActivity and then to
 * CarrierZigbeeConnectActivity, building each screen from the intent the previous one started.
 * Each flow ends by checking the house's device record and its node type. Each test keeps its own
 * session in the session field, which tearDown stops, and joined stops the sub-device join from
 * being posted twice.
 */
package ai.solvovex.app.akeeta.configuration;

import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.await;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.deviceInHouse;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.findText;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.itemOf;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.devices.CarrierDeviceListActivity;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Zigbee pairing: a gateway found through the Tuya gateway activator (the device stand-in joins
 * with the pairing token), and a sub-device found by an online gateway once discovery is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierZigbeePairingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test rather than in setUp, so it stays null if a test fails before its session
     * starts.
     */
    private CloudSession session;

    @org.junit.Before
    public void setUp() throws Exception {
        AppUnderTest.routeFromThisApp();
    }

    @After
    public void tearDown() {
        // Skipping stop when no session was started keeps the teardown from throwing a second
        // error over the test's own failure.
        if (session != null) {
            session.stop();
        }
    }

    @Test
    public void addsZigbeeGatewayFromProductList() throws Exception {
        session = CloudSession.start("13900000301");
        // The repository is a shared singleton, so it is reset and pointed at this session's house
        // before any screen reads it.
        CarrierFamilyRepository.getInstance().reset();
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);
        SPUtil.newInstance(app, "LOGIN_USER_CONFIG").putString("LOGIN_USER_NAME", "pairing-user");
        // System properties stay set for the rest of the JVM. The later checks expect exactly
        // these values: a row named 'Zigbee hub' and a house device of product pkZbGateway.
        System.setProperty("standin.device.productKey", "pkZbGateway");
        System.setProperty("standin.device.name", "Zigbee hub");

        CarrierDeviceListActivity list = Robolectric.buildActivity(CarrierDeviceListActivity.class,
                new Intent(app, CarrierDeviceListActivity.class)).setup().get();
        // await takes a readiness test and a supplier for the value it returns. The product list
        // fills after setup, so the label under R.id.list is looked up again until it appears.
        View product = await(() -> findText(list.findViewById(R.id.list), "Zigbee Gateway(Zigbee)") != null,
                () -> findText(list.findViewById(R.id.list), "Zigbee Gateway(Zigbee)"));
        // itemOf maps the found label to the view that receives the click.
        itemOf(product).performClick();
        Intent modeIntent = nextStarted(CarrierDeviceModeActivity.class);
        assertEquals(CarrierDeviceModeActivity.GATEWAY_CONFIG_MODE, modeIntent.getIntExtra("mode", -1));

        CarrierDeviceModeActivity mode = Robolectric.buildActivity(CarrierDeviceModeActivity.class, modeIntent).setup().get();
        // Waiting for guide text shows the mode screen has loaded its content; the supplier
        // returns true only because the value is not used.
        await(() -> mode.dataBinding.guideContent.getText().length() > 0, () -> true);
        // The checkbox is ticked before next is pressed, and the test expects next to start the
        // connect screen only in that order.
        mode.dataBinding.checkboxText.performClick();
        mode.dataBinding.nextButton.performClick();
        Intent connectIntent = nextStarted(CarrierZigbeeConnectActivity.class);
        assertEquals(CarrierZigbeeConnectActivity.GATEWAY_CONFIG, connectIntent.getIntExtra("type", -1));

        CarrierZigbeeConnectActivity connect = Robolectric.buildActivity(CarrierZigbeeConnectActivity.class, connectIntent).setup().get();
        // The connect screen shows its findings in fcl_content. Once the fragment there is a
        // CarrierZigbeeAddDeviceFragment, the found devices can be read from its list.
        CarrierZigbeeAddDeviceFragment found = await(
                () -> connect.getSupportFragmentManager().findFragmentById(R.id.fcl_content) instanceof CarrierZigbeeAddDeviceFragment,
                () -> (CarrierZigbeeAddDeviceFragment) connect.getSupportFragmentManager().findFragmentById(R.id.fcl_content));
        tapAdd(found.dataBinding.rvDevices, "Zigbee hub");
        // peek waits without removing the intent. get then takes it off the recorded queue, so no
        // later lookup sees the room-selection intent again.
        Intent selectRoom = await(() -> shadowOf(app).peekNextStartedActivity() != null, () -> shadowOf(app).getNextStartedActivity());
        assertEquals("Zigbee hub", selectRoom.getStringExtra("name"));

        ArgDevice gateway = deviceInHouse(session, "pkZbGateway");
        assertNotNull("the gateway is in the house", gateway);
        // Node type '1' marks the gateway, the same value the second test binds its gateway with.
        // The sub-device there is checked as '0'.
        assertEquals("1", gateway.getNodeType());
    }

    @Test
    public void addsZigbeeSubDeviceThroughAnOnlineGateway() throws Exception {
        session = CloudSession.start("13900000302");
        // The gateway is set up straight through the session in three posts: a pairing token is
        // fetched, a pkZbGateway device joins with it, and the device is bound to the house with
        // node type 1.
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String gatewayId = session.post("/standin/device/join", "token", token, "productKey", "pkZbGateway", "name", "Hub")
                .getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "houseId", session.houseId, "deviceId", gatewayId, "nodeType", "1");
        // Reset again after the session is started, so the repository's house matches the one the
        // gateway was just bound to.
        CarrierFamilyRepository.getInstance().reset();
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);

        CarrierDeviceListActivity list = Robolectric.buildActivity(CarrierDeviceListActivity.class,
                new Intent(app, CarrierDeviceListActivity.class)).setup().get();
        // The Safety menu entry is chosen first because the smoke detector is listed under it.
        View safety = await(() -> findText(list.findViewById(R.id.menu), "Safety") != null,
                () -> findText(list.findViewById(R.id.menu), "Safety"));
        itemOf(safety).performClick();
        View smoke = await(() -> findText(list.findViewById(R.id.list), "Smoke Detector(Zigbee)") != null,
                () -> findText(list.findViewById(R.id.list), "Smoke Detector(Zigbee)"));
        itemOf(smoke).performClick();
        // The gateway picker is found by its fragment tag. Its first row is built through the
        // adapter and clicked, then the confirm view is pressed.
        DialogFragment picker = await(() -> list.getSupportFragmentManager().findFragmentByTag("gatelistDialog") != null,
                () -> (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("gatelistDialog"));
        ListView gateways = picker.getDialog().findViewById(R.id.list_gateway);
        gateways.getAdapter().getView(0, null, gateways).performClick();
        picker.getDialog().findViewById(R.id.tv_gateway_confirm).performClick();
        Intent modeIntent = nextStarted(CarrierDeviceModeActivity.class);
        // The chosen gateway's id travels on as the deviceId extra.
        assertEquals(gatewayId, modeIntent.getStringExtra("deviceId"));

        CarrierDeviceModeActivity mode = Robolectric.buildActivity(CarrierDeviceModeActivity.class, modeIntent).setup().get();
        await(() -> mode.dataBinding.guideContent.getText().length() > 0, () -> true);
        mode.dataBinding.checkboxText.performClick();
        mode.dataBinding.nextButton.performClick();
        Intent connectIntent = nextStarted(CarrierZigbeeConnectActivity.class);
        assertEquals(CarrierZigbeeConnectActivity.ZIGBE_NODE_CONFIG, connectIntent.getIntExtra("type", -1));

        CarrierZigbeeConnectActivity connect = Robolectric.buildActivity(CarrierZigbeeConnectActivity.class, connectIntent).setup().get();
        // The smoke detector in pairing mode is heard by the gateway once the app has opened discovery.
        await(() -> joinsGateway(gatewayId), () -> true);
        CarrierZigbeeAddDeviceFragment found = await(
                () -> connect.getSupportFragmentManager().findFragmentById(R.id.fcl_content) instanceof CarrierZigbeeAddDeviceFragment,
                () -> (CarrierZigbeeAddDeviceFragment) connect.getSupportFragmentManager().findFragmentById(R.id.fcl_content));
        tapAdd(found.dataBinding.rvDevices, "Smoke Detector");
        // The result is not kept; the call only waits for the next intent and removes it from the
        // queue.
        await(() -> shadowOf(app).peekNextStartedActivity() != null, () -> shadowOf(app).getNextStartedActivity());

        ArgDevice node = deviceInHouse(session, "pkSmoke");
        assertNotNull("the sub-device is in the house", node);
        // Node type '0' marks the sub-device.
        assertEquals("0", node.getNodeType());
    }

    /**
     * Set after the first successful post, so later polls by await return true without posting the
     * same smoke detector again.
     */
    private boolean joined;

    /**
     * Returns true once the join post has gone through. An AssertionError from session.post turns
     * into false, so await can try again. The assignment inside the return both records the join
     * and yields true.
     */
    private boolean joinsGateway(String gatewayId) {
        try {
            if (!joined) session.post("/standin/gateway/join", "gatewayId", gatewayId, "productKey", "pkSmoke", "name", "Smoke");
            return joined = true;
        } catch (AssertionError notDiscovering) {
            return false;
        }
    }

    /** Clicks the add button of the only row, which must show this name. */
    static void tapAdd(ListView list, String name) {
        // Exactly one found device is required, so an extra or repeated find fails here before any
        // click.
        assertEquals(1, list.getAdapter().getCount());
        // getView is given no recycled view, so the row and the listeners the adapter attaches to
        // it are built anew for this click.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        row.findViewById(R.id.iv_device_add).performClick();
    }
}
