/*
 * Navigates by the /device/about path with ARouter and checks that the started intent names
 * CarrierDeviceAboutActivity. It then creates that activity from the intent and reads its deviceId
 * field. Only create() runs, so the extra must already be injected into the field during creation.
 */
package ai.solvovex.app.akeeta.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routing: a path from the hand-kept route tables opens its activity, and its extras are injected. */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceRouteTest {

    @Test
    public void routeTableOpensItsActivityWithTheExtrasInjected() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/device/about").withString("deviceId", "dev-1").navigation(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CarrierDeviceAboutActivity.class.getName(), next.getComponent().getClassName());
        CarrierDeviceAboutActivity about = Robolectric.buildActivity(CarrierDeviceAboutActivity.class, next).create().get();
        assertEquals("dev-1", about.deviceId);
    }
}
