/*
 * Runs GeofenceManager and GeofenceReceiver under Robolectric against a local HttpServer whose
 * address is published through the tuya.cloud.url system property. Each test grants or withholds
 * fine-location permission, adds or syncs fences centred on LAT/LNG, and moves the simulated GPS
 * fix. It then collects the broadcasts addressed to GeofenceReceiver and checks either the
 * listener's success count or the reports the server recorded. The server's handler reads
 * fenceList to answer list requests and appends to reports from its own thread. The test thread
 * polls reports through waitFor.
 */
package com.tuya.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.sun.net.httpserver.HttpServer;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.bean.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Geofences: registered with the platform once per id, alerts reported to the cloud, the cloud's list synced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceManagerTest {
    /**
     * Every fence here is centred on LAT/LNG. One ten-thousandth of a degree of latitude is
     * roughly 11 m.
     */
    private static final double LAT = 31.2304;
    private static final double LNG = 121.4737;

    private Application app;
    private LocationManager locationManager;
    private HttpServer tuyaCloud;
    /** The cloud's fence list and the reports it received ("id status"). */
    private String fenceList = "[]";
    /**
     * Written by the server's handler thread and read by the test thread, so both sides lock on
     * the list itself.
     */
    private final List<String> reports = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Starts the device far from every fence, so adding a fence raises no alert until a test
        // moves it.
        moveTo(0, 0);
        // Port 0 lets the OS pick a free port. The chosen port is read back when the URL property
        // is set.
        tuyaCloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tuyaCloud.createContext("/api.json", exchange -> {
            String form;
            // The "\A" delimiter makes the whole body a single token. An empty body yields no
            // token and therefore the empty string.
            try (InputStream in = exchange.getRequestBody(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                form = s.hasNext() ? s.next() : "";
            }
            String api = field(form, "a");
            // Only geofence.list gets the current fenceList. Every other API, reports included,
            // gets the literal true.
            String result = "geofence.list".equals(api) ? fenceList : "true";
            if ("geofence.report".equals(api)) {
                // The report's postData is JSON. It is stored as "id status", for example "home
                // enter".
                com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(field(form, "postData"));
                synchronized (reports) {
                    reports.add(data.getString("geofenceId") + " " + data.getString("status"));
                }
            }
            // With the default list this sends {"success":true,"result":[]}.
            byte[] body = ("{\"success\":true,\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        tuyaCloud.start();
        System.setProperty("tuya.cloud.url", "http://127.0.0.1:" + tuyaCloud.getAddress().getPort() + "/api.json");
    }

    @After
    public void tearDown() {
        tuyaCloud.stop(0);
        System.clearProperty("tuya.cloud.url");
    }

    @Test
    public void enteringAFenceIsReportedToTheCloud() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A one-element array lets the anonymous listener from counting increment a value the test
        // can read.
        int[] added = new int[1];
        new GeofenceManager(app).addGeofence(Geofence.GEOFENCE_TRANSITION_ENTER, fence("home", 200), counting(added));
        // Idling runs the callbacks posted to the main looper, so onSuccess has fired before the
        // count is checked.
        idle();
        assertEquals(1, added[0]);
        assertTrue(alerts().isEmpty());

        // 0.0005 degrees north is about 55 m, which is inside the 200 m radius.
        moveTo(LAT + 0.0005, LNG);
        List<Intent> alerts = alerts();
        assertEquals(1, alerts.size());
        // The receiver sends its report over HTTP off the test thread, hence the polling wait
        // instead of an immediate check.
        new GeofenceReceiver().onReceive(app, alerts.get(0));
        waitFor(() -> {
            synchronized (reports) {
                return reports.contains("home enter");
            }
        });
    }

    @Test
    public void anIdIsRegisteredOnceUntilTheDeviceRestarts() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] added = new int[1];
        new GeofenceManager(app).addGeofence(Geofence.GEOFENCE_TRANSITION_ENTER, fence("home", 200), counting(added));
        idle();
        // Same id with a different transition and radius: the success listener is not called
        // again, so the count stays at 1.
        new GeofenceManager(app).addGeofence(Geofence.GEOFENCE_TRANSITION_EXIT, fence("home", 500), counting(added));
        idle();
        assertEquals(1, added[0]);

        // a boot moment a minute earlier than the saved one: the phone restarted, its fences are gone
        PreferencesUtil.set("key_start_time", PreferencesUtil.getLong("key_start_time") - 60_000);
        // The only change from the previous call is the stored boot moment, and this time the
        // fence is registered again.
        new GeofenceManager(app).addGeofence(Geofence.GEOFENCE_TRANSITION_EXIT, fence("home", 500), counting(added));
        idle();
        assertEquals(2, added[0]);
    }

    @Test
    public void aFenceAddedAgainAfterRemovingAllIsRegistered() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] added = new int[1];
        GeofenceManager manager = new GeofenceManager(app);
        manager.addGeofence(Geofence.GEOFENCE_TRANSITION_ENTER, fence("home", 200), counting(added));
        idle();
        // Re-adding inside onSuccess orders it strictly after the removal has finished.
        manager.removeAllGeofences(new OnTuyaGeoFenceStatusListener() {
            @Override
            public void onSuccess() {
                manager.addGeofence(Geofence.GEOFENCE_TRANSITION_ENTER, fence("home", 200), counting(added));
            }

            @Override
            public void onFail(Exception e) {
                throw new AssertionError(e);
            }
        });
        idle();
        // A count of 2 shows that removing all fences also forgets the ids already registered.
        assertEquals(2, added[0]);
        moveTo(LAT, LNG);
        // Exactly one alert, so only the re-added registration is live at the platform.
        assertEquals(1, alerts().size());
    }

    @Test
    public void withoutLocationPermissionNothingIsRegistered() {
        // No permission is granted here.
        int[] added = new int[1];
        new GeofenceManager(app).addGeofence(Geofence.GEOFENCE_TRANSITION_ENTER, fence("home", 200), counting(added));
        idle();
        moveTo(LAT, LNG);
        assertEquals(0, added[0]);
        assertTrue(alerts().isEmpty());
    }

    @Test
    public void syncRegistersTheCloudsFencesByTheirExpression() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The quotes are escaped twice because this JSON is embedded as a string value inside the
        // list's JSON. It describes a 300 m circle around LAT/LNG.
        String extra = "{\\\"center\\\":{\\\"latitude\\\":" + LAT + ",\\\"longitude\\\":" + LNG + "},\\\"radius\\\":300}";
        // "nowhere" has an extraInfo without a centre. It never shows up among the alerts checked
        // below.
        fenceList = "[{\"fenceId\":\"in\",\"expr\":\"[\\\"enter\\\"]\",\"extraInfo\":\"" + extra + "\"},"
                + "{\"fenceId\":\"out\",\"expr\":\"[\\\"exit\\\"]\",\"extraInfo\":\"" + extra + "\"},"
                + "{\"fenceId\":\"nowhere\",\"expr\":\"[\\\"enter\\\"]\",\"extraInfo\":\"{}\"}]";
        moveTo(LAT, LNG);
        // The list is fetched over HTTP off the main thread, so the test polls until the first
        // alert appears.
        new GeofenceManager(app).syncGeofences();
        // already inside: the enter fence alerts at once, the exit fence waits for the device to leave
        waitFor(() -> alerts().size() == 1);
        moveTo(0, 0);
        List<String> seen = new ArrayList<>();
        for (Intent alert : alerts()) {
            GeofencingEvent event = GeofencingEvent.fromIntent(alert);
            seen.add(event.getTriggeringGeofences().get(0).getRequestId() + " " + event.getGeofenceTransition());
        }
        // Play services uses 1 for enter and 2 for exit. "in" fires on entering, "out" fires on
        // leaving, and "nowhere" never fires.
        assertEquals("[in 1, out 2]", seen.toString());
    }

    /**
     * Splits an urlencoded form on "&" and on the first "=" only, so encoded values keep any "="
     * they contain. Returns null when the field is absent.
     */
    private static String field(String form, String name) throws java.io.UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    private static LocationInfo fence(String id, float radius) {
        LocationInfo info = new LocationInfo();
        info.setGeoFenceId(id);
        info.setLat(LAT);
        info.setLng(LNG);
        info.setGeoFenceRadius(radius);
        return info;
    }

    /**
     * Counts successes in added[0]. Any failure becomes an AssertionError thrown from the
     * callback.
     */
    private static OnTuyaGeoFenceStatusListener counting(int[] added) {
        return new OnTuyaGeoFenceStatusListener() {
            @Override
            public void onSuccess() {
                added[0]++;
            }

            @Override
            public void onFail(Exception e) {
                throw new AssertionError(e);
            }
        };
    }

    /**
     * Idling after the simulated fix lets proximity checks run and their broadcasts be queued
     * before the caller inspects them.
     */
    private void moveTo(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    /**
     * Returns every broadcast sent to GeofenceReceiver since the test began, so the counts are
     * cumulative across moves.
     */
    private List<Intent> alerts() {
        List<Intent> alerts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getComponent() != null && GeofenceReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                alerts.add(intent);
            }
        }
        return alerts;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in total, idling the main looper each
     * round so callbacks posted from other threads get to run. The final assert fails the test if
     * the condition never held.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
