/*
 * Checks the rename and room-change paths. setUp binds a pkBulb named Lamp in Kitchen, adds a
 * Bedroom and opens the detail screen, waiting for its device and rooms. Each test taps a detail
 * row, builds the modify screen from the intent that row started, edits it and saves through the
 * toolbar option. Afterwards both the cloud record and the still-open detail screen are checked.
 * save waits until the screen finishes or a toast appears, so it serves both the success tests and
 * the refusal test.
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.option;
import static ai.solvovex.app.akeeta.devices.DeviceScreens.toast;
import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceModifyNameBinding;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Renaming a device and moving it to another room: from the detail screen's rows to the modify
 * screen, saved at the cloud and shown on the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceModifyActivityTest {

    private DeviceScreens home;
    private final Application app = RuntimeEnvironment.getApplication();
    private String deviceId;
    private CarrierDeviceDetailActivity detail;

    @Before
    public void setUp() {
        home = new DeviceScreens("13800000052");
        deviceId = home.bind("pkBulb", "Lamp", home.room("Kitchen")).get("deviceId").getAsString();
        // A second room exists so the move test has a target other than the device's own room.
        home.room("Bedroom");
        home.refresh(deviceId);
        detail = Robolectric.buildActivity(CarrierDeviceDetailActivity.class,
                new Intent(app, CarrierDeviceDetailActivity.class).putExtra("deviceId", deviceId)).setup().get();
        // The detail screen must have the device and the room data before any row is tapped.
        until(() -> detail.viewModel.bindDeviceInfo().getValue() != null && detail.viewModel.getRoomList().getValue() != null
                && detail.viewModel.getRoomList().getValue().getData() != null, 5000);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void renamedDeviceIsSavedAndShown() {
        CarrierDeviceModifyActivity modify = openModify(detail.dataBinding.itemDeviceName);
        EditText name = nameField(modify);
        // The field starts filled with the current name.
        assertEquals("Lamp", name.getText().toString());
        name.setText("Reading lamp");
        save(modify);

        assertTrue(modify.isFinishing());
        assertEquals("Reading lamp", home.device(deviceId).get("name").getAsString());
        // The detail screen built in setUp, never rebuilt, shows the new name.
        assertEquals("Reading lamp", detail(detail.dataBinding.itemDeviceName));
    }

    @Test
    public void nameWithSymbolsIsRefused() {
        CarrierDeviceModifyActivity modify = openModify(detail.dataBinding.itemDeviceName);
        // 'Lamp!' carries a symbol, so the save is refused with name_verify_failed, the screen
        // stays open and the cloud keeps 'Lamp'.
        nameField(modify).setText("Lamp!");
        save(modify);

        assertEquals(app.getString(R.string.name_verify_failed), toast());
        assertFalse(modify.isFinishing());
        assertEquals("Lamp", home.device(deviceId).get("name").getAsString());
    }

    @Test
    public void deviceMovedToAnotherRoom() {
        CarrierDeviceModifyActivity modify = openModify(detail.dataBinding.itemDeviceInRoom);
        RecyclerView rooms = modify.findViewById(R.id.room_list);
        // The room is found by its android.R.id.title text among the RecyclerView's rows.
        DeviceScreens.row(rooms, android.R.id.title, "Bedroom").performClick();
        save(modify);

        assertTrue(modify.isFinishing());
        assertEquals("Bedroom", home.device(deviceId).get("roomName").getAsString());
        assertEquals("Bedroom", detail(detail.dataBinding.itemDeviceInRoom));
    }

    /** Taps a row of the detail screen and opens the screen it routes to. */
    private CarrierDeviceModifyActivity openModify(View row) {
        row.performClick();
        // With a condition that is never true, until serves as a 100 ms pause so the click's work
        // can run before the started intent is read.
        until(() -> false, 100);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierDeviceModifyActivity.class.getName(), next.getComponent().getClassName());
        CarrierDeviceModifyActivity modify = Robolectric.buildActivity(CarrierDeviceModifyActivity.class, next).setup().get();
        // The same kind of pause, 200 ms, lets the modify screen fill its fields.
        until(() -> false, 200);
        return modify;
    }

    private static EditText nameField(CarrierDeviceModifyActivity modify) {
        return modify.findViewById(R.id.device_name);
    }

    private void save(CarrierDeviceModifyActivity modify) {
        // The save entry is found by its label in the toolbar. It must be visible, and the test
        // waits up to 2000 ms for it to be enabled before clicking.
        View save = option(modify.dataBinding.tbToolbar, app.getString(R.string.common_action_save));
        assertEquals(View.VISIBLE, save.getVisibility());
        until(save::isEnabled, 2000);
        save.performClick();
        // Finishing marks a successful save and a toast marks a refusal, so either one ends the
        // 5000 ms wait.
        until(() -> modify.isFinishing() || toast() != null, 5000);
    }

    private static String detail(View item) {
        return ((TextView) item.findViewById(R.id.list_item_detail)).getText().toString();
    }
}
