/*
 * Robolectric tests drive the device detail screen and the firmware update screen against a cloud
 * session that each test starts. Before each test a plug is bound through DeviceScreens, and after
 * it the session is stopped. openDetail refreshes the house so the repository holds the device,
 * builds the detail screen and waits for its view model to have both the device info and an update
 * check with data. The success test follows the intent started for result into the update screen,
 * waits for it to finish, then passes the result back to the detail screen by hand. The offline
 * test reports the device offline first and expects a toast and no launch.
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.toast;
import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Firmware update: the detail screen offers the newer module firmware, the update screen confirms
 * it, follows the device's progress to the end and hands the result back to the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceUpdateActivityTest {

    /**
     * Created fresh in setUp for every test and stopped in tearDown, so no test sees another's
     * devices.
     */
    private DeviceScreens home;
    private final Application app = RuntimeEnvironment.getApplication();
    private String deviceId;

    @Before
    public void setUp() {
        home = new DeviceScreens("13800000053");
        // Bound with room id "0"; the deviceId from the bind response is the key for every later
        // cloud and repository lookup.
        deviceId = home.bind("pkPlug", "Kettle plug", "0").get("deviceId").getAsString();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void moduleFirmwareIsUpdatedToTheNewVersion() {
        CarrierDeviceDetailActivity detail = openDetail();
        detail.dataBinding.itemFirmwareUpdate.performClick();
        // The recorded request keeps its intent, which is later given to receiveResult so the
        // detail screen gets the result for this very request.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CarrierDeviceUpdateActivity.class.getName(), request.intent.getComponent().getClassName());

        CarrierDeviceUpdateActivity update = Robolectric.buildActivity(CarrierDeviceUpdateActivity.class, request.intent).setup().get();
        // Waits up to 15 s, because the completion button turns visible only once the update has
        // run to its end.
        until(() -> update.dataBinding.btnComplete.getVisibility() == View.VISIBLE, 15000);
        assertEquals(app.getString(R.string.device_upgrade_success), update.dataBinding.tvUpdateStatus.getText().toString());
        assertEquals(app.getString(R.string.device_current_version, "1.2.0"), update.dataBinding.tvUpdateTip.getText().toString());
        // The cloud's own record is checked as well, so the new version is stored and not only
        // shown.
        assertEquals("1.2.0", home.device(deviceId).get("version").getAsString());

        update.dataBinding.btnComplete.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // Activities built separately by Robolectric do not pass results to each other, so the
        // update screen's result intent is handed over here.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        assertFalse(detail.dataBinding.itemFirmwareUpdate.isRedDogVisible());
        assertEquals("1.2.0", ((TextView) detail.dataBinding.itemFirmwareUpdate.findViewById(R.id.list_item_detail)).getText().toString());
    }

    @Test
    public void offlineDeviceIsNotUpdated() {
        // The device is reported offline before the detail screen opens, so the screen loads it
        // already offline.
        home.session.post("/standin/device/report", "deviceId", deviceId, "online", "0");
        CarrierDeviceDetailActivity detail = openDetail();
        detail.dataBinding.itemFirmwareUpdate.performClick();

        assertEquals(app.getString(R.string.device_firmware_offline), toast());
        // Null means that tapping the item started no activity for result.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    private CarrierDeviceDetailActivity openDetail() {
        home.refresh(deviceId);
        CarrierDeviceDetailActivity detail = Robolectric.buildActivity(CarrierDeviceDetailActivity.class,
                new Intent(app, CarrierDeviceDetailActivity.class).putExtra("deviceId", deviceId)).setup().get();
        // All three must hold: both LiveData values set and the update check carrying data, up to
        // 5 s.
        until(() -> detail.viewModel.bindDeviceInfo().getValue() != null && detail.viewModel.bindCheckUpdateResult().getValue() != null
                && detail.viewModel.bindCheckUpdateResult().getValue().getData() != null, 5000);
        return detail;
    }
}
