/*
 * One Robolectric test creates the room "Hall" and binds a smoke detector with room id "0". It
 * then refreshes the house and opens room selection with the device's id, image and name. Tapping
 * "Hall" moves the device there at the cloud and starts the naming screen filled with the passed
 * name. Saving a new name finishes both the naming and the selection screens and stores the name
 * at the cloud.
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After pairing: the new device is put in a room, then named, and both reach the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSelectRoomActivityTest {

    /**
     * Created in the test and stopped in tearDown.
     */
    private DeviceScreens home;

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void newDeviceGetsARoomAndAName() {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000054");
        home.room("Hall");
        // Bound with room id "0" and not Hall's id, so a roomName of Hall can only come from the
        // tap.
        JsonObject device = home.bind("pkSmoke", "Smoke Detector", "0");
        String deviceId = device.get("deviceId").getAsString();
        home.refresh(deviceId);
        Intent intent = new Intent(app, CarrierSelectRoomActivity.class).putExtra("deviceId", deviceId)
                .putExtra("picUrl", device.get("image").getAsString()).putExtra("name", "Smoke Detector");
        CarrierSelectRoomActivity select = Robolectric.buildActivity(CarrierSelectRoomActivity.class, intent).setup().get();

        DeviceScreens.row(select.dataBinding.list, android.R.id.text1, "Hall").performClick();
        // Waits for the naming screen to start before checking the cloud's room.
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals("Hall", home.device(deviceId).get("roomName").getAsString());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierDeviceNameActivity.class.getName(), next.getComponent().getClassName());
        CarrierDeviceNameActivity name = Robolectric.buildActivity(CarrierDeviceNameActivity.class, next).setup().get();
        // The naming field starts with the name passed along from the selection screen.
        assertEquals("Smoke Detector", name.dataBinding.edit.getText().toString());
        name.dataBinding.edit.setText("Hall smoke");
        name.dataBinding.nextButton.performClick();
        // Waits up to 5 s for the save to finish the naming screen.
        until(name::isFinishing, 5000);

        assertTrue(name.isFinishing());
        // Saving the name must close the selection screen as well as the naming screen.
        assertTrue("the pairing screens close with it", select.isFinishing());
        assertEquals("Hall smoke", home.device(deviceId).get("name").getAsString());
    }
}
