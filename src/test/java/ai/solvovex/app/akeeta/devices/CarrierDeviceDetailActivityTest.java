/*
 * Opens CarrierDeviceDetailActivity for devices set up through the shared DeviceScreens fixture
 * and checks its labels, the About screen and device removal. Each test gets a fresh
 * DeviceScreens, and the gateway test also posts to its session directly. open builds the screen
 * and waits until both the update check and the room list hold data, so row reads see loaded
 * values. detail reads a row's value text.
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.toast;
import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.MainActivity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device detail screen: the device's name, room and firmware state, and removing the device
 * (refused for a gateway that still holds sub-devices).
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceDetailActivityTest {

    private DeviceScreens home;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        home = new DeviceScreens("13800000051");
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void showsTheDeviceAndRemovesIt() {
        // room returns the new room's id, which bind takes as its third argument; refresh runs for
        // the device before the screen opens.
        String kitchen = home.room("Kitchen");
        String deviceId = home.bind("pkPlug", "Desk plug", kitchen).get("deviceId").getAsString();
        home.refresh(deviceId);
        CarrierDeviceDetailActivity activity = open(deviceId);

        assertEquals("Desk plug", detail(activity.dataBinding.itemDeviceName));
        assertEquals("Kitchen", detail(activity.dataBinding.itemDeviceInRoom));
        // The badge depends on the update check that open has already waited for.
        assertTrue("a newer module firmware is offered", activity.dataBinding.itemFirmwareUpdate.isRedDogVisible());

        activity.dataBinding.btnRemoveDevice.performClick();
        // The remove button only shows the dialogDelete dialog; its confirm view carries out the
        // removal.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogDelete");
        dialog.getView().findViewById(R.id.tv_common_define).performClick();
        // until waits up to 5000 ms for the activity to finish, and the assertTrue after it checks
        // the same condition.
        until(activity::isFinishing, 5000);

        assertTrue(activity.isFinishing());
        // A successful removal starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull("the device left the house", home.device(deviceId));
    }

    @Test
    public void aboutShowsTheDeviceIdentity() {
        String deviceId = home.bind("pkPlug", "Desk plug", "0").get("deviceId").getAsString();
        home.refresh(deviceId);
        open(deviceId).dataBinding.itemDeviceAbout.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        CarrierDeviceAboutActivity about = Robolectric.buildActivity(CarrierDeviceAboutActivity.class, next).setup().get();
        // The about screen's fields are read only after bindDeviceInfo has a value.
        until(() -> about.viewModel.bindDeviceInfo().getValue() != null, 2000);

        assertEquals(View.VISIBLE, about.dataBinding.deviceUuid.getVisibility());
        assertEquals(deviceId, detail(about.dataBinding.deviceUuid));
        // With no IP reported, the IP row is hidden rather than left empty.
        assertEquals("no IP is reported", View.GONE, about.dataBinding.deviceIp.getVisibility());
    }

    @Test
    public void gatewayWithSubDevicesIsNotRemoved() {
        JsonObject gateway = home.bind("pkZbGateway", "Hub", "0");
        String gatewayId = gateway.get("deviceId").getAsString();
        // The sub-device is attached by three posts: binding is opened on the gateway with a
        // timeOut of 60, a pkSmoke device joins through it, and it is created in the house with
        // node type 0. Only then is the gateway refreshed and opened.
        home.session.post("/api/v1/sds/bindingService", "gatewayId", gatewayId, "timeOut", "60");
        String subId = home.session.post("/standin/gateway/join", "gatewayId", gatewayId, "productKey", "pkSmoke")
                .getAsJsonObject().get("deviceId").getAsString();
        home.session.post("/api/oem_app/gateway/create", "deviceId", subId, "houseId", home.session.houseId, "nodeType", "0");
        home.refresh(gatewayId);
        CarrierDeviceDetailActivity activity = open(gatewayId);

        activity.dataBinding.btnRemoveDevice.performClick();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogDelete");
        dialog.getView().findViewById(R.id.tv_common_define).performClick();
        // The expected text comes from the app's resources, so the check follows the app's own
        // wording.
        String refused = app.getString(R.string.remove_sub_devices);
        until(() -> refused.equals(toast()), 5000);

        assertEquals(refused, toast());
        // A refused removal leaves the screen open and the gateway still in the house.
        assertTrue(!activity.isFinishing());
        assertEquals(gatewayId, home.device(gatewayId).get("deviceId").getAsString());
    }

    private CarrierDeviceDetailActivity open(String deviceId) {
        Intent intent = new Intent(app, CarrierDeviceDetailActivity.class).putExtra("deviceId", deviceId);
        CarrierDeviceDetailActivity activity = Robolectric.buildActivity(CarrierDeviceDetailActivity.class, intent).setup().get();
        // The null checks are chained so that a missing wrapper stops the test before getData is
        // called. Both results must carry data, not just a wrapper, before the screen is returned.
        until(() -> activity.viewModel.bindCheckUpdateResult().getValue() != null
                && activity.viewModel.bindCheckUpdateResult().getValue().getData() != null
                && activity.viewModel.getRoomList().getValue() != null
                && activity.viewModel.getRoomList().getValue().getData() != null, 5000);
        return activity;
    }

    private static String detail(View item) {
        // Each row shows its value in list_item_detail, and that view must be a TextView.
        return ((TextView) item.findViewById(R.id.list_item_detail)).getText().toString();
    }
}
