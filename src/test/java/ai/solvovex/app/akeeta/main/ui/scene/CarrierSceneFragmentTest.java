/*
 * Tests the scene tab against a cloud session. It covers the family name, the defence-device count
 * and icon list, and the visibility of the switch versus the setup hint. It also covers arming
 * through the switch, as read back from the cloud's defence status. Other tests pick another
 * family through the switch-family result, and check that a refresh can start again after one
 * fails. addDefenceDevice joins a smoke device with a pairing token, binds it to a house and adds
 * it to that house's defence list. tearDown resets RxJava plugins because one test replaces the io
 * scheduler.
 */
package ai.solvovex.app.akeeta.main.ui.scene;

import static ai.solvovex.app.akeeta.scene.Screens.openTab;
import static ai.solvovex.app.akeeta.scene.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.family.CarrierSwitchFamilyActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The scene tab: the current family, its defence devices and the one-key arm switch. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSceneFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The count text is the number followed by the count_defence_device string, so "1" plus that
     * string means one device.
     */
    private final String oneDevice = "1" + app.getString(R.string.count_defence_device);
    private CloudSession session;

    @Before
    public void setUp() {
        // Clears HOME_CONFIG so no CURRENT_HOUSE_ID is carried into a test; the first test reads
        // that key afterwards.
        app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).edit().clear().commit();
        session = CloudSession.start("13900000014");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        session.stop();
    }

    @Test
    public void armsTheHouseWithItsDefenceDevices() {
        // The device is added before the tab opens, so the tab's first load counts it.
        addDefenceDevice(session.houseId);

        CarrierSceneFragment scene = (CarrierSceneFragment) openTab(R.id.navigation_scene);
        waitFor(() -> oneDevice.equals(scene.dataBinding.tvControlDeviceCount.getText().toString()));
        assertEquals("My Home", scene.dataBinding.helloAccount.getText().toString());
        assertEquals(session.houseId, app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).getString("CURRENT_HOUSE_ID", null));
        waitFor(() -> scene.dataBinding.rvSceneDefenceIcon.getAdapter() != null
                && scene.dataBinding.rvSceneDefenceIcon.getAdapter().getItemCount() == 1);
        // With defence devices, the switch shows and the setup hint is INVISIBLE. With none, the
        // hint shows and the switch is GONE.
        assertEquals(View.VISIBLE, scene.dataBinding.sceneDefenceSwitchButton.getVisibility());
        assertEquals(View.INVISIBLE, scene.dataBinding.tvSceneSettingDefence.getVisibility());

        // the home tab has made the house current by now
        waitFor(() -> session.houseId.equals(CarrierFamilyRepository.getInstance().getHouseId()));
        scene.dataBinding.sceneDefenceSwitchButton.performClick();
        // Arming is confirmed at the cloud first, then the switch must show checked.
        waitFor(() -> session.post("/api/oem_app/house/defence/status", "houseId", session.houseId)
                .getAsJsonObject().get("state").getAsBoolean());
        waitFor(scene.dataBinding.sceneDefenceSwitchButton::isChecked);

        // the family's name opens the family switch
        scene.dataBinding.helloAccount.performClick();
        // The family switch is opened through the fragment's activity.
        Intent next = shadowOf(scene.getActivity()).getNextStartedActivity();
        assertEquals(CarrierSwitchFamilyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void armsTheHomePickedOnThisTab() {
        // A second house holds the only defence device; the session's own house has none.
        String beach = session.post("/api/oem_app/house/create", "houseName", "Beach House").getAsJsonObject().get("id").getAsString();
        addDefenceDevice(beach);
        // the cloud calls run here, so the test can wait until the tab's first loads have all replied
        ThreadPoolExecutor io = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        // Every io scheduler use runs on this pool, so an active count of 0 means no cloud call is
        // still running. tearDown undoes this.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        CarrierSceneFragment scene = (CarrierSceneFragment) openTab(R.id.navigation_scene);
        waitFor(() -> "My Home".equals(scene.dataBinding.helloAccount.getText().toString()) && io.getActiveCount() == 0);
        // The first loads keep the session's own house current until another is picked.
        assertEquals(session.houseId, CarrierFamilyRepository.getInstance().getHouseId());

        scene.dataBinding.helloAccount.performClick();
        // The switch screen was started for a result. Feeding back RESULT_OK with the beach house
        // id stands for the user picking it.
        ShadowActivity.IntentForResult toSwitch = shadowOf(scene.getActivity()).getNextStartedActivityForResult();
        shadowOf(scene.getActivity()).receiveResult(toSwitch.intent, Activity.RESULT_OK,
                new Intent().putExtra(CarrierSwitchFamilyActivity.getExtraKeyOfFamilyID(), beach));
        waitFor(() -> "Beach House".equals(scene.dataBinding.helloAccount.getText().toString()));
        assertEquals(beach, CarrierFamilyRepository.getInstance().getHouseId());
        // The count now comes from the beach house's single device.
        waitFor(() -> oneDevice.equals(scene.dataBinding.tvControlDeviceCount.getText().toString()));

        scene.dataBinding.sceneDefenceSwitchButton.performClick();
        waitFor(() -> session.post("/api/oem_app/house/defence/status", "houseId", beach)
                .getAsJsonObject().get("state").getAsBoolean());
        // Only the picked house is armed; the session's own house stays disarmed.
        assertFalse(session.post("/api/oem_app/house/defence/status", "houseId", session.houseId)
                .getAsJsonObject().get("state").getAsBoolean());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        CarrierSceneFragment scene = (CarrierSceneFragment) openTab(R.id.navigation_scene);
        waitFor(() -> "My Home".equals(scene.dataBinding.helloAccount.getText().toString()));
        // Stops the cloud, so the house query behind the next refresh fails.
        session.cloud.stop();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the header closes after the first load
        // The test takes a true return as a refresh having started.
        assertTrue(scene.dataBinding.refreshLayout.autoRefresh());
        // the house query fails: the spinner closes, so a new refresh can start
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            // Each try idles a second and then asks for a new refresh. The wait ends once one is
            // accepted, showing the failed refresh closed the spinner.
            return scene.dataBinding.refreshLayout.autoRefresh();
        });
    }

    private void addDefenceDevice(String houseId) {
        // Order matters: a pairing token, a device joined with it, a bind into the house with node
        // type 0, then its addition to the defence list.
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        String smoke = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkSmoke", "name", "Hall smoke").getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "deviceId", smoke, "houseId", houseId, "name", "Hall smoke", "nodeType", "0");
        session.post("/api/oem_app/house/defence/device/add", "houseId", houseId, "deviceId", smoke);
    }

    @Test
    public void aHouseWithoutDefenceDevicesAsksToSetThemUp() {
        CarrierSceneFragment scene = (CarrierSceneFragment) openTab(R.id.navigation_scene);
        String count = "0" + app.getString(R.string.count_defence_device);
        waitFor(() -> count.equals(scene.dataBinding.tvControlDeviceCount.getText().toString()));
        waitFor(() -> scene.dataBinding.tvSceneSettingDefence.getVisibility() == View.VISIBLE);
        // With no defence devices, the switch is removed from layout and the cloud also reports a
        // count of 0.
        assertEquals(View.GONE, scene.dataBinding.sceneDefenceSwitchButton.getVisibility());
        assertTrue(session.post("/api/oem_app/house/defence/status", "houseId", session.houseId)
                .getAsJsonObject().get("count").getAsInt() == 0);
    }
}
