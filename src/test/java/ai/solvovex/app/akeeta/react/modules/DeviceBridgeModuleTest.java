/*
 * Drives DeviceBridgeModule the way a device panel's JS would, against a cloud session opened for
 * each test. setUp gets a pairing token, joins a pkPlug device with it and binds that device into
 * the session's house. It then hands the session manager a one-entry device map keyed by the
 * device's placeholder id, and only after that builds the module on a React context with a resumed
 * activity. Every test goes through call, which blocks until either callback fires and flattens
 * the answer into a list whose first item names the callback. tearDown stops the session after
 * each test.
 */
package ai.solvovex.app.akeeta.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * A device panel's calls through DeviceBridgeModule: properties, countdown timers and the error
 * answers, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceBridgeModuleTest {
    /**
     * Started in setUp and stopped in tearDown, so no cloud state outlives one test.
     */
    private CloudSession session;
    private DeviceBridgeModule module;
    /**
     * The id the cloud assigned at join; every property and timer call in the successful tests
     * passes it.
     */
    private String deviceId;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000021");
        // The join below must present this token, and the bind after it needs the deviceId the
        // join returns, so the three posts can't be reordered.
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject joined = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkPlug", "name", "Desk plug").getAsJsonObject();
        deviceId = joined.get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "deviceId", deviceId, "houseId", session.houseId,
                "name", "Desk plug", "nodeType", "0");
        // The house's device list, as the home screen's room list leaves it in the session.
        ArgDevice device = new ArgDevice();
        device.setDeviceId(deviceId);
        // The placeholder id comes from the join answer, not from the device id, and becomes the
        // map key on the next line.
        device.setPlaceHolderId(joined.get("placeHolderId").getAsString());
        // With only this device in the map, the id "missing" used by the last test has no entry
        // here.
        ArgSessionManager.sharedInstance().configMutableDevices(Collections.singletonMap(device.getPlaceHolderId(), device));

        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The context gets a resumed plain Activity as its current activity before the module is
        // constructed on it.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        module = new DeviceBridgeModule(context);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Runs a bridge call and returns what reached JS: ["ok", args...] or ["error", args...]. */
    private static List<Object> call(BiConsumer<Callback, Callback> bridgeCall) throws InterruptedException {
        // Both callbacks append to this one list, and the latch's count of one lets the test
        // thread go on after whichever fires first.
        List<Object> answer = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The first consumer is the success callback: its args follow "ok", so a fetch answering
        // one JSON string gives ["ok", json].
        bridgeCall.accept(args -> {
            answer.add("ok");
            answer.addAll(Arrays.asList(args));
            done.countDown();
        }, args -> {
            answer.add("error");
            answer.addAll(Arrays.asList(args));
            done.countDown();
        });
        // Callbacks may run on another thread; countDown before await returns makes the list's
        // contents visible here, and the 10 s limit fails with "no answer" rather than hanging.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void propertySetFromThePanelIsReadBack() throws Exception {
        // New values go in as a JSON string; the fetch after it must show Switch as "1" inside
        // that property's value field.
        assertEquals("ok", call((ok, err) -> module.modifyProperties(deviceId, "{\"Switch\":\"1\"}", ok, err)).get(0));

        List<Object> answer = call((ok, err) -> module.fetchProperties(deviceId, ok, err));
        assertEquals("ok", answer.get(0));
        JsonObject properties = JsonParser.parseString((String) answer.get(1)).getAsJsonObject();
        assertEquals("1", properties.getAsJsonObject("Switch").get("value").getAsString());
    }

    @Test
    public void countdownFromThePanelIsListedWithItsCommandAndDeleted() throws Exception {
        // A 30-minute countdown with an empty date; cmd holds the command sent when it ends, here
        // Switch set to 0.
        JavaOnlyMap countdown = JavaOnlyMap.of("date", "", "hour", "0", "minute", "30", "second", "0",
                "cmd", JavaOnlyMap.of("Switch", 0));
        List<Object> created = call((ok, err) -> module.createCountDown(deviceId, countdown, ok, err));
        assertEquals("ok", created.get(0));
        // The create answer is JSON text whose id is kept for deleteTimer below.
        String timerId = JsonParser.parseString((String) created.get(1)).getAsJsonObject().get("id").getAsString();

        // The list is filtered by the Switch key; the single timer must keep the type, command and
        // minute it was created with, all compared as strings.
        List<Object> listed = call((ok, err) -> module.fetchTimerList(deviceId, "Switch", ok, err));
        JsonArray timers = JsonParser.parseString((String) listed.get(1)).getAsJsonArray();
        assertEquals(1, timers.size());
        JsonObject timer = timers.get(0).getAsJsonObject();
        assertEquals("countdown", timer.get("type").getAsString());
        assertEquals("0", timer.getAsJsonObject("cmd").get("Switch").getAsString());
        assertEquals("30", timer.getAsJsonObject("timer").get("minute").getAsString());

        // After deleteTimer the same list call must return an empty array, not an error.
        assertEquals("ok", call((ok, err) -> module.deleteTimer(timerId, ok, err)).get(0));
        listed = call((ok, err) -> module.fetchTimerList(deviceId, "Switch", ok, err));
        assertEquals(0, JsonParser.parseString((String) listed.get(1)).getAsJsonArray().size());
    }

    @Test
    public void callsForADeviceNotInTheHouseAnswerThroughTheErrorCallback() throws Exception {
        // Both unknown-id answers carry code -1 but different messages, so the whole list is
        // compared for each call.
        assertEquals(Arrays.asList("error", -1, "not data"),
                call((ok, err) -> module.fetchProperties("missing", ok, err)));
        assertEquals(Arrays.asList("error", -1, "not find device by missing"),
                call((ok, err) -> module.createCountDown("missing", JavaOnlyMap.of(), ok, err)));
    }
}
