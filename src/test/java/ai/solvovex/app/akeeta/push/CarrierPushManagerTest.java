/*
 * Runs MainActivity against a live CloudSession and follows device reports through the websocket
 * into the app. A property change reaches the open React panel as an event on DeviceBridgeModule's
 * context. An alarm shows the home toolbar's red dot, which the bell clears while starting the
 * message centre. Each test starts its own session and clears the shared CarrierPushManager
 * listener before the main screen opens; tearDown clears it again and stops the session.
 */
package ai.solvovex.app.akeeta.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.MainActivityTest;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterV1Activity;
import ai.solvovex.app.akeeta.react.ReactActivity;
import ai.solvovex.app.akeeta.react.modules.DeviceBridgeModule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.family.ArgRoomManager;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Live device updates: the main screen registers the device listener and opens the websocket; a
 * property the device reports is pushed by the cloud and reaches the open panel, an alarm lights the
 * new-message red dot.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierPushManagerTest {
    /**
     * Holds the bundle file handed to ReactActivity and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CloudSession session;

    @After
    public void tearDown() {
        // CarrierPushManager is a singleton shared by every test in the JVM, so its listener is
        // removed after each test as well as before each main screen opens.
        CarrierPushManager.getInstance().unregisterDeviceListener();
        session.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits up to 5 s, sleeping 50 ms and advancing the main looper 50 ms per round. It
        // returns quietly on timeout, so callers assert the condition afterwards.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Pairs a device of productKey through the pairing token and the join endpoint, binds it to
     * the session's house under name, and returns its deviceId.
     */
    private String addDevice(String productKey, String name) {
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String id = session.post("/standin/device/join", "token", token, "productKey", productKey, "name", name)
                .getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "houseId", session.houseId, "deviceId", id, "name", name, "nodeType", "0");
        return id;
    }

    /**
     * Scans every event emitted on the bridge's context and returns the data of the last property
     * notification, or null if there is none.
     */
    private static String lastPropertyEvent() {
        String last = null;
        for (ReactApplicationContext.EmittedEvent event : DeviceBridgeModule.reactApplicationContext.getEmittedEvents()) {
            if (DeviceBridgeModule.EVENT_NAME_NOTIFICATION_PROPERTY.equals(event.name)) last = (String) event.data;
        }
        return last;
    }

    @Test
    public void aReportedPropertyIsPushedToTheOpenPanel() throws Exception {
        session = CloudSession.start("13800000051");
        String plug = addDevice("pkPlug", "Plug");
        // Loads the house's rooms and devices through ArgRoomManager before the main screen opens;
        // CloudSession.await blocks until the callback answers.
        CloudSession.await(cb -> ArgRoomManager.initialize().fetchHouseRoomListAndDeives(session.houseId, cb));
        // A listener left registered by an earlier test in this JVM would keep the main screen from opening the socket.
        CarrierPushManager.getInstance().unregisterDeviceListener();

        Robolectric.buildActivity(MainActivity.class).setup();
        MainApplication app = MainApplication.getMainApplication();
        // isConnect becomes true once the websocket the main screen opens is connected.
        waitFor(app::isConnect);
        assertTrue(app.isConnect());

        // The panel is given an empty file; only its path is passed to ReactActivity.
        File bundle = folder.newFile("index.android.bundle");
        Bundle props = new Bundle();
        props.putString("deviceId", plug);
        Robolectric.buildActivity(ReactActivity.class, new Intent(app, ReactActivity.class).putExtra("moduleName", "SmartPlug")
                .putExtra("jsBundleFile", bundle.getPath()).putExtra("jsProperties", props)).setup();

        // The report travels from the cloud over the websocket into the push manager and out as a
        // bridge event. That event's JSON must carry the plug's deviceId, changeProperty "Switch"
        // and changePropertyValue "1".
        session.post("/standin/device/report", "deviceId", plug, "params", "{\"Switch\":\"1\"}");
        waitFor(() -> lastPropertyEvent() != null);
        String change = lastPropertyEvent();
        assertTrue(change, change != null && change.contains("\"deviceId\":\"" + plug + "\"")
                && change.contains("\"changeProperty\":\"Switch\"") && change.contains("\"changePropertyValue\":\"1\""));
    }

    @Test
    public void anAlarmLightsTheHomeRedDotUntilTheMessageCentreOpens() throws Exception {
        session = CloudSession.start("13800000052");
        String smoke = addDevice("pkSmoke", "Smoke");
        CarrierPushManager.getInstance().unregisterDeviceListener();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainApplication app = MainApplication.getMainApplication();
        AppUnderTest.routeFromThisApp();
        waitFor(app::isConnect);
        CarrierHomeV1Fragment home = MainActivityTest.home(activity);
        View redDot = home.dataBinding.tbToolbar.redDot;
        // A freshly opened home screen shows no red dot.
        assertEquals(View.GONE, redDot.getVisibility());

        session.post("/standin/device/report", "deviceId", smoke, "params", "{\"SmokeAlarm\":\"1\"}");
        // The alarm report, not a property change, is what lights the dot.
        waitFor(() -> redDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // The bell hides the dot at once and starts the message centre, which Robolectric records
        // instead of running.
        home.dataBinding.tbToolbar.btnBell.performClick();
        assertEquals(View.GONE, redDot.getVisibility());
        Intent centre = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierMessageCenterV1Activity.class.getName(), centre.getComponent().getClassName());
    }
}
