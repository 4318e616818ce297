/*
 * Drives the defence screen, reached through ARouter, against a session holding one bound pkSmoke
 * device. setUp writes the current house id into the HOME_CONFIG preferences, and each test writes
 * familyUserPermissionType before opening the screen. openDefence waits for both the device list
 * and the defence status. status() reads the house's state straight from the cloud, so the asserts
 * do not rest on the screen alone.
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.toast;
import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Defence screens: the owner picks a device for defence and arms the house; a member without the
 * right is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceSetDefenceActivityTest {

    private DeviceScreens home;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        home = new DeviceScreens("13800000057");
        home.bind("pkSmoke", "Hall smoke", "0");
        // As the home screen leaves them for the current house.
        SPUtil.newInstance(app, "HOME_CONFIG").putString("CURRENT_HOUSE_ID", home.session.houseId);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void ownerAddsADeviceAndArmsTheHouse() {
        // The owner test writes '0' here and the member test writes '2'. In both the value is set
        // before the screen is built.
        SPUtil.newInstance(app, "HOME_CONFIG").putString("familyUserPermissionType", "0");
        CarrierDeviceSetDefenceActivity defence = openDefence();

        defence.dataBinding.clAddSubDevices.performClick();
        // The select screen is built from the intent that tapping the add area started.
        CarrierDeviceSelectAddDefenceActivity select = Robolectric.buildActivity(CarrierDeviceSelectAddDefenceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        DeviceScreens.row(select.dataBinding.rvChooseAddDevice, R.id.tv_device_name, "Hall smoke").findViewById(R.id.iv_device_add).performClick();
        String added = app.getString(R.string.add_device_success);
        // Waits up to 5000 ms for both the success toast and a visible switch.
        until(() -> added.equals(toast()) && defence.dataBinding.switchButton.getVisibility() == View.VISIBLE, 5000);

        assertEquals(added, toast());
        // The title formats a count of 1 into have_count_open_defence.
        assertEquals(app.getString(R.string.have_count_open_defence, 1), defence.dataBinding.tvDefenceTitle.getText().toString());
        // Called only to find the Hall smoke row in the defence list; its return value is unused.
        DeviceScreens.row(defence.dataBinding.rvDefenceDevices, R.id.tv_device_name, "Hall smoke");

        defence.dataBinding.switchButton.performClick();
        // The wait polls the cloud state, not the switch, and the switch is checked afterwards.
        until(() -> status().get("state").getAsBoolean(), 5000);
        assertTrue("the house is armed", status().get("state").getAsBoolean());
        assertTrue(defence.dataBinding.switchButton.isChecked());
    }

    @Test
    public void memberWithoutTheRightCannotArm() {
        SPUtil.newInstance(app, "HOME_CONFIG").putString("familyUserPermissionType", "2");
        CarrierDeviceSetDefenceActivity defence = openDefence();

        // A member with '2' does not see the add area.
        assertEquals(View.GONE, defence.dataBinding.clAddSubDevices.getVisibility());
        // No wait follows this click, so the refusal toast must already be present when it is
        // read.
        defence.dataBinding.switchButton.performClick();

        assertEquals(app.getString(R.string.family_member_no_permission_tips), toast());
        assertFalse(defence.dataBinding.switchButton.isChecked());
        // The cloud state stays false, so the refusal is not just hidden on screen.
        assertFalse(status().get("state").getAsBoolean());
    }

    private CarrierDeviceSetDefenceActivity openDefence() {
        ARouter.getInstance().build("/devices/defence/setting").navigation(app);
        CarrierDeviceSetDefenceActivity defence = Robolectric.buildActivity(CarrierDeviceSetDefenceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Both live data values must be set before the screen is used, so the title and switch
        // reflect loaded state.
        until(() -> defence.viewModel.getDefenceDeviceLiveData().getValue() != null && defence.viewModel.getArgDefenceStatus().getValue() != null, 5000);
        return defence;
    }

    private JsonObject status() {
        // Each call posts again, so every read shows the current cloud state.
        return home.session.post("/api/oem_app/house/defence/status", "houseId", home.session.houseId).getAsJsonObject();
    }
}
