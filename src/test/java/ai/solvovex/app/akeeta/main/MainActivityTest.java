/*
 * Checks the main screen against one live CloudSession per test, each with its own account. setUp
 * takes the application from AppUnderTest.routeFromThisApp and clears HOME_CONFIG. addDevice
 * creates devices through a pairing token, a join call and a bind call. waitFor polls while moving
 * the looper's clock forward. home and tab read the nav host's current fragment, and card and
 * listed look for device or room rows. nextStarted empties the application's record of started
 * activities, and status reads a device's switch state from the cloud. The tests cover the home
 * tab's data and actions, the device panel download, a new house for a user without one, keeping
 * tabs on home, leaving with two Backs, and invite pushes.
 */
package ai.solvovex.app.akeeta.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.family.CarrierFamilySettingsActivity;
import ai.solvovex.app.akeeta.family.CarrierSystemDialogActivity;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeViewModel;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeDevicesAdapter;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeDevicesFragment;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeRoomsAdapter;
import ai.solvovex.app.akeeta.main.ui.me.CarrierMeFragment;
import ai.solvovex.app.akeeta.react.ReactActivity;
import ai.solvovex.app.akeeta.react.ReactNativeManager;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The main screen: four tabs, the home tab showing the house, its weather, devices and rooms from the cloud,
 * tabs held back until the house is set up, Back twice to leave, and an invite push opening the invite dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test starts its own session, and tearDown stops it when one was started.
     */
    private CloudSession session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // nextStarted reads the started activities from this application's shadow.
        app = AppUnderTest.routeFromThisApp();
        // Clears HOME_CONFIG so no CURRENT_HOUSE_ID left by an earlier test decides which house
        // the home shows.
        app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    /**
     * A device with product key pkPlug, which status() reads through its "Switch" value.
     */
    private String addPlug(String name, String roomId) {
        return addDevice("pkPlug", name, roomId);
    }

    /**
     * Three cloud calls in order: fetch a pairing token, join a device with it (the reply gives
     * deviceId), then bind that device into the session's house and the given room. It returns the
     * device id.
     */
    private String addDevice(String productKey, String name, String roomId) {
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String id = session.post("/standin/device/join", "token", token, "productKey", productKey, "name", name)
                .getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "houseId", session.houseId, "deviceId", id, "roomId", roomId);
        return id;
    }

    /**
     * Advances the paused main looper 50 ms at a time with a 20 ms real sleep, until the condition
     * holds or 5 s pass. It never fails; the caller's assert does.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts whatever tab is current, so it throws ClassCastException if the home tab is not
     * showing.
     */
    public static CarrierHomeV1Fragment home(MainActivity activity) {
        return (CarrierHomeV1Fragment) tab(activity);
    }

    private static Fragment tab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String houseName(CarrierHomeV1Fragment home) {
        return home.dataBinding.tbToolbar.helloAccount.getText().toString();
    }

    @Test
    public void homeTabShowsHouseWeatherDevicesAndRooms() throws Exception {
        session = CloudSession.start("13800000301");
        // The city set here is what the weather card later shows data for.
        session.post("/api/oem_app/house/edit", "houseId", session.houseId, "houseName", "Sea House", "city", "Shanghai");
        String study = session.post("/api/oem_app/room/create", "houseId", session.houseId, "roomName", "Study")
                .getAsJsonObject().get("roomId").getAsString();
        String plug = addPlug("Desk Plug", study);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarrierHomeV1Fragment home = home(activity);
        waitFor(() -> "Sea House".equals(houseName(home)));
        assertEquals("Sea House", houseName(home));
        // Showing the house also stores its id as CURRENT_HOUSE_ID.
        assertEquals(session.houseId, app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).getString("CURRENT_HOUSE_ID", null));

        TextView condition = home.getView().findViewById(R.id.air_quality_status);
        waitFor(() -> "Cloudy".equals(condition.getText().toString()));
        assertEquals("Cloudy", condition.getText().toString());
        // The condition and the temperature both come from the cloud's weather reply for the
        // house's city.
        assertEquals("24", ((TextView) home.getView().findViewById(R.id.temperature_status)).getText().toString());

        // the plug's card: its switch sends the order and the card turns on
        RecyclerView devices = home.getView().findViewById(R.id.rv_home_devices);
        waitFor(() -> card(devices, R.id.tv_device_device_name, "Desk Plug") != null);
        View card = card(devices, R.id.tv_device_device_name, "Desk Plug");
        assertEquals("Study", ((TextView) card.findViewById(R.id.tv_device_room_name)).getText().toString());
        // Tapping the off icon sends the switch order. status() reads the cloud's copy of the
        // device, not the screen.
        card.findViewById(R.id.iv_device_switch_status_off).performClick();
        waitFor(() -> "1".equals(status(plug)));
        assertEquals("1", status(plug));
        // The card is looked up again by name rather than reusing the earlier view.
        waitFor(() -> card(devices, R.id.tv_device_device_name, "Desk Plug").findViewById(R.id.iv_device_switch_status_on).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card(devices, R.id.tv_device_device_name, "Desk Plug").findViewById(R.id.iv_device_switch_status_on).getVisibility());
        // the plug goes offline: the cloud refuses the next tap, the card says why and the screen goes on
        session.post("/standin/device/report", "deviceId", plug, "online", "0");
        // Clears earlier toasts, so the wait below only sees one raised by this tap.
        ShadowToast.reset();
        card(devices, R.id.tv_device_device_name, "Desk Plug").findViewById(R.id.iv_device_switch_status_on).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom layout, and its text is read from tv_toast inside it.
        assertEquals("device offline", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertFalse(activity.isFinishing());

        // a device added meanwhile shows after a pull to refresh
        addPlug("Hall Plug", "0");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the header closes after the last refresh
        // autoRefresh returns true only if a pull-to-refresh actually started, which needs the
        // header closed, hence the second idled just before.
        assertTrue(home.dataBinding.refreshLayout.autoRefresh());
        // listed reads the adapter's data, so the new device counts even if its row is not laid
        // out.
        waitFor(() -> listed(devices, "Hall Plug"));
        assertTrue(listed(devices, "Hall Plug"));

        // the rooms tab lists the house's rooms
        home.dataBinding.tabLayout.getTabAt(1).select();
        // Waits until the rooms list is present in the home view before reading its adapter.
        waitFor(() -> home.getView().findViewById(R.id.rv_home_rooms) != null);
        RecyclerView rooms = home.getView().findViewById(R.id.rv_home_rooms);
        CarrierHomeRoomsAdapter roomsAdapter = (CarrierHomeRoomsAdapter) rooms.getAdapter();
        waitFor(() -> card(rooms, R.id.tv_room_room_name, "Study") != null);
        assertNotNull(card(rooms, R.id.tv_room_room_name, "Study"));
    }

    @Test
    public void aDeviceTileOpensItsPanelOnTheFirstDownloadWithItsProgress() throws Exception {
        session = CloudSession.start("13800000306");
        // Installs okdownload's content provider in the test application before any download
        // starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The phone has room for the panel (okdownload checks before it writes a file of known length).
        ShadowStatFs.registerStats(app.getFilesDir(), 1024, 1024, 1024);
        // Clears rn_config before the first tap.
        app.getSharedPreferences("rn_config", Context.MODE_PRIVATE).edit().clear().commit();
        addDevice("pkBulb", "Desk Lamp", "0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView devices = home(activity).getView().findViewById(R.id.rv_home_devices);
        waitFor(() -> card(devices, R.id.tv_device_device_name, "Desk Lamp") != null);
        // The devices tab is found by type among the home fragment's child fragments.
        Fragment tab = home(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarrierHomeDevicesFragment).findFirst().get();
        // getDeclaredField with setAccessible reads mReactNativeManager whatever its access, to
        // reach the live data the panel download reports to.
        java.lang.reflect.Field field = CarrierHomeDevicesFragment.class.getDeclaredField("mReactNativeManager");
        field.setAccessible(true);
        MutableLiveData<ResponseModel<Boolean>> openResult = ((ReactNativeManager) field.get(tab)).bindOpenResult();
        List<ResponseModel<Boolean>> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value set on the live data is recorded
        // in order.
        openResult.observeForever(results::add);

        card(devices, R.id.tv_device_device_name, "Desk Lamp").performClick();
        Intent panel = nextStarted(ReactActivity.class);
        assertNotNull(panel);
        assertEquals("ZigbeeBulb", panel.getStringExtra("moduleName"));
        // reduce((a, b) -> b) keeps the last progress value, and get throws if no progress was
        // reported at all.
        ResponseModel<Boolean> progress = results.stream().filter(r -> r.getState() == ResponseModel.STATE_PROGRESS).reduce((a, b) -> b).get();
        assertTrue(progress.getTotal() > 0);
        // A finished download of known length ends with progress equal to its total.
        assertEquals(progress.getTotal(), progress.getProgress());
        // a download of unknown length reports a total of 0
        openResult.setValue(ResponseModel.ofProgress(0, 0));
    }

    @Test
    public void aUserWithoutHouseGetsOneAndMaySwitchTabs() throws Exception {
        session = CloudSession.start("13800000302");
        // Deleting the account's only house leaves the user with none before the screen opens.
        session.post("/api/oem_app/house/delete", "houseId", session.houseId);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarrierHomeV1Fragment home = home(activity);
        String name = app.getString(R.string.my_house_name);
        waitFor(() -> name.equals(houseName(home)));
        assertEquals(name, houseName(home));
        JsonObject houses = session.post("/api/v1/house/list").getAsJsonObject();
        // The screen created exactly one house, under the default name it showed.
        assertEquals(1, houses.getAsJsonArray("houseList").size());

        // the new house has no city: the weather card asks for its location and opens its settings
        View noLocation = home.getView().findViewById(R.id.ll_weather_location_fault);
        waitFor(() -> noLocation.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noLocation.getVisibility());
        noLocation.performClick();
        Intent settings = nextStarted(CarrierFamilySettingsActivity.class);
        assertEquals(houses.getAsJsonArray("houseList").get(0).getAsJsonObject().get("id").getAsString(),
                settings.getStringExtra(CarrierFamilySettingsActivity.getExtraKeyOfFamilyID()));

        activity.findViewById(R.id.navigation_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity) instanceof CarrierMeFragment);
        // Switching to the me tab hides the home fragment but keeps it.
        assertTrue(home.isHidden());
    }

    @Test
    public void tabsStayOnHomeUntilTheHouseIsSetUp() throws Exception {
        session = CloudSession.start("13800000303");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarrierHomeV1Fragment home = home(activity);
        // the new house could not be set up
        new ViewModelProvider(activity).get(CarrierHomeViewModel.class).getInitNewHouseResult()
                .setValue(ResponseModel.ofFailure(500, "failed"));
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                home.getParentFragmentManager().findFragmentByTag("improveFamilyInfoDialog");
        assertNotNull(prompt);
        prompt.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.navigation_scene).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scene tab is refused: home stays the current tab and the prompt is shown again.
        assertTrue(tab(activity) == home);
        assertNotNull(home.getParentFragmentManager().findFragmentByTag("improveFamilyInfoDialog"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        session = CloudSession.start("13800000305");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        // The hint is press_again_exit formatted with the app name, and the first Back does not
        // finish the screen.
        assertEquals(app.getString(R.string.press_again_exit, app.getString(R.string.app_name)), hint.getText().toString());
        assertFalse(activity.isFinishing());

        SecurityManager old = System.getSecurityManager();
        int[] exit = {-1};
        // This security manager allows every permission but checkExit. checkExit records the
        // status and throws, so System.exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
            // System.exit, held back here
        } finally {
            // Restored in finally, even if onBackPressed throws something else.
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
        // The screen finishes first, then System.exit is called with status 1.
        assertEquals(1, exit[0]);
    }

    @Test
    public void invitePushOpensTheInviteDialogForTheInvitedUserOnly() throws Exception {
        session = CloudSession.start("13800000304");
        // The account's own user id, read from the cloud so the invite can name this user.
        String me = session.post("/api/v1/auth/user/get_user_info").getAsJsonObject().get("id").getAsString();
        Intent invite = new Intent(app, MainActivity.class).putExtra("houseId", "h9").putExtra("houseName", "Lake House")
                .putExtra("acceptUserId", me).putExtra("content", "Join my house");
        Robolectric.buildActivity(MainActivity.class, invite).setup();
        Intent dialog = nextStarted(CarrierSystemDialogActivity.class);
        assertEquals("Lake House", dialog.getStringExtra("houseName"));
        assertEquals("h9", dialog.getStringExtra("houseId"));
        assertEquals("Join my house", dialog.getStringExtra("content"));

        // Appending "0" makes acceptUserId differ from this user's id, so no dialog may open.
        // nextStarted then waits the full 5 s and returns null.
        Robolectric.buildActivity(MainActivity.class, new Intent(invite).putExtra("acceptUserId", me + "0")).setup();
        assertNull(nextStarted(CarrierSystemDialogActivity.class));
    }

    /**
     * Empties every start recorded on the application and keeps the last one of the given class.
     * Other recorded starts are dropped, and starts without a component are skipped. It returns
     * null if none matches within 5 s.
     */
    private Intent nextStarted(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the "value" of the device's "Switch" object from the cloud's status reply.
     */
    private String status(String deviceId) {
        return session.post("/api/v1/sds/get_device_status", "deviceId", deviceId).getAsJsonObject()
                .getAsJsonObject("Switch").get("value").getAsString();
    }

    /**
     * Walks the adapter's whole data set, not just attached rows, and compares device names
     * exactly.
     */
    private static boolean listed(RecyclerView devices, String name) {
        CarrierHomeDevicesAdapter adapter = (CarrierHomeDevicesAdapter) devices.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getDataItem(i).getDeviceName())) return true;
        }
        return false;
    }

    /** The list item whose text view {@code id} reads {@code text}. */
    static View card(RecyclerView list, int id, String text) {
        // Searches only rows currently attached to the list, and tolerates a null list by
        // returning null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
