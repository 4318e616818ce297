/*
 * Drives the slow-flash screen under Robolectric. It starts with the phone on the home network and
 * checks that nothing opens yet. It then moves the phone to another network and sends a
 * connectivity broadcast, and checks that the screen hands the router details on to
 * CarrierZigbeeConnectActivity and closes. The Wi-Fi, idle and started-intent helpers are the
 * static ones shared from CarrierWifiDevicePairingTest.
 */
package ai.solvovex.app.akeeta.configuration;

import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.idle;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.joinWifi;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The slow-flash (AP) step: the screen waits until the phone joins the device's hotspot, then
 * opens the Wi-Fi pairing in AP mode with the router's name, password and tokens.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceSFlashWifiActivityTest {

    @Test
    public void continuesInApModeOnceThePhoneJoinsTheDeviceHotspot() throws Exception {
        AppUnderTest.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        joinWifi(app, "HomeNet", 2437);
        // The extras carry the router name, password and both tokens. On the next screen only
        // mode, wifiName and the last token are compared with what was passed. The type sent on is
        // asserted to be WIFI_GATEWAY_CONFIG, not compared with the 3 given here.
        Intent intent = new Intent(app, CarrierDeviceSFlashWifiActivity.class).putExtra("mode", 0).putExtra("type", 3)
                .putExtra("wifiName", "HomeNet").putExtra("password", "secret-pw")
                .putExtra("token", "tok1").putExtra("tuyaToken", "AYtok1sec");
        CarrierDeviceSFlashWifiActivity flash = Robolectric.buildActivity(CarrierDeviceSFlashWifiActivity.class, intent).setup().get();
        idle();
        // After idle(), no started activity may be recorded: being on the home network alone must
        // not advance the flow.
        assertNull("still on the home network", shadowOf(app).getNextStartedActivity());

        // Joining a network whose name is not HomeNet is announced with CONNECTIVITY_ACTION, so
        // the screen gets an event to react to before the next idle.
        joinWifi(app, "Macro_A1B2", 2412);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Intent next = nextStarted(CarrierZigbeeConnectActivity.class);
        assertEquals(0, next.getIntExtra("mode", -1));
        assertEquals(CarrierZigbeeConnectActivity.WIFI_GATEWAY_CONFIG, next.getIntExtra("type", -1));
        assertEquals("HomeNet", next.getStringExtra("wifiName"));
        assertEquals("AYtok1sec", next.getStringExtra("tuyaToken"));
        // isFinishing being true shows the screen ends itself once it has started the next one.
        assertTrue(flash.isFinishing());
    }
}
