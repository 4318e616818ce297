package ai.solvovex.app.akeeta.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.react.ReactActivity;
import ai.solvovex.app.akeeta.react.modules.DeviceBridgeModule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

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
 * property the device reports is pushed by the cloud and reaches the open panel.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierPushManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CloudSession session;

    @After
    public void tearDown() {
        CarrierPushManager.getInstance().unregisterDeviceListener();
        session.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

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
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String plug = session.post("/standin/device/join", "token", token, "productKey", "pkPlug", "name", "Plug")
                .getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "houseId", session.houseId, "deviceId", plug, "name", "Plug", "nodeType", "0");
        CloudSession.await(cb -> ArgRoomManager.initialize().fetchHouseRoomListAndDeives(session.houseId, cb));
        // A listener left registered by an earlier test in this JVM would keep the main screen from opening the socket.
        CarrierPushManager.getInstance().unregisterDeviceListener();

        Robolectric.buildActivity(MainActivity.class).setup();
        MainApplication app = MainApplication.getMainApplication();
        waitFor(app::isConnect);
        assertTrue(app.isConnect());

        File bundle = folder.newFile("index.android.bundle");
        Bundle props = new Bundle();
        props.putString("deviceId", plug);
        Robolectric.buildActivity(ReactActivity.class, new Intent(app, ReactActivity.class).putExtra("moduleName", "SmartPlug")
                .putExtra("jsBundleFile", bundle.getPath()).putExtra("jsProperties", props)).setup();

        session.post("/standin/device/report", "deviceId", plug, "params", "{\"Switch\":\"1\"}");
        waitFor(() -> lastPropertyEvent() != null);
        String change = lastPropertyEvent();
        assertTrue(change, change != null && change.contains("\"deviceId\":\"" + plug + "\"")
                && change.contains("\"changeProperty\":\"Switch\"") && change.contains("\"changePropertyValue\":\"1\""));
    }
}
