/*
 * Calls NavigationBridgeModule's page methods, and DeviceBridgeModule's createTimer, as a panel
 * would, then reads what Robolectric recorded: the started activity, its extras and whether the
 * panel is finishing. setUp builds a resumed plain Activity as the panel and makes it the React
 * context's current activity before the module is created. Each test makes one call and checks its
 * effect, with no callbacks waited on.
 */
package ai.solvovex.app.akeeta.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.devices.CarrierDeviceAboutActivity;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.react.ReactNativeManagerTest;
import ai.solvovex.app.akeeta.scene.timer.CarrierTimerListActivity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A panel opening native pages and leaving through NavigationBridgeModule (and DeviceBridgeModule's timer list).
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationBridgeModuleTest {
    private Activity panel;
    private NavigationBridgeModule module;

    @Before
    public void setUp() {
        panel = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The back tests check finishing on panel, so it has to be the context's resumed activity.
        context.onHostResume(panel);
        module = new NavigationBridgeModule(context);
        AppUnderTest.routeFromThisApp();
    }

    @Test
    public void pushPageOpensTheRouteWithTheStringBooleanAndNumberParams() {
        // Mixed values: the string and boolean become extras of their own type, the double 2.0 is
        // read back with getIntExtra as 2, and the nested map is not passed on.
        module.PushPage("/device/about", JavaOnlyMap.of("deviceId", "dev-1", "virtual", true, "page", 2.0,
                "nested", JavaOnlyMap.of("a", "b")));

        // PushPage's start is recorded on the application's shadow, while BackRootPage's start
        // below is read from the panel's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarrierDeviceAboutActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dev-1", started.getStringExtra("deviceId"));
        assertTrue(started.getBooleanExtra("virtual", false));
        assertEquals(2, started.getIntExtra("page", 0));
        assertFalse(started.hasExtra("nested"));
    }

    @Test
    public void createTimerOpensTheDevicesTimerList() {
        // This context is never resumed and both callbacks are null; createTimer still opens the
        // timer list with deviceId and the switchKey taken from the map.
        new DeviceBridgeModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .createTimer("dev-1", JavaOnlyMap.of("switchKey", "Switch"), null, null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarrierTimerListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dev-1", started.getStringExtra("deviceId"));
        assertEquals("Switch", started.getStringExtra("switchKey"));
    }

    @Test
    public void backPageClosesThePanel() {
        module.BackPage(JavaOnlyMap.of());

        assertTrue(panel.isFinishing());
    }

    @Test
    public void backRootPageReturnsToTheMainScreenAndClosesThePanel() {
        module.BackRootPage(JavaOnlyMap.of());

        Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the main screen starts a cleared task instead of
        // stacking on top of the panel.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(panel.isFinishing());
    }
}
