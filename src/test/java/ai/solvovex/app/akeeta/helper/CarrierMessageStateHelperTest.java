package ai.solvovex.app.akeeta.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ai.solvovex.app.akeeta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message centre's unread badges: counts kept per kind, BOTH is their sum and is never stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarrierMessageStateHelperTest {

    @Test
    public void countsPerKindAddUpForBoth() {
        Application app = RuntimeEnvironment.getApplication();
        // Checks that the app's own resources load under the plain Application this test runs
        // with.
        assertEquals("Akeeta", app.getString(R.string.app_name));
        CarrierMessageStateHelper helper = CarrierMessageStateHelper.getInstance(app);
        helper.setCount(CarrierMessageStateHelper.DEVICE, 3);
        helper.setCount(CarrierMessageStateHelper.SYSTEM, 2);
        // Writing BOTH is ignored: BOTH always reads as DEVICE plus SYSTEM, so after 3 and 2 it
        // reads 5, not the 9 just written.
        helper.setCount(CarrierMessageStateHelper.BOTH, 9);
        assertEquals(3, helper.getCount(CarrierMessageStateHelper.DEVICE));
        assertEquals(5, helper.getCount(CarrierMessageStateHelper.BOTH));
        helper.clear(CarrierMessageStateHelper.DEVICE);
        // a cleared count reads as no unread message: the red dot goes
        assertTrue(helper.getCount(CarrierMessageStateHelper.DEVICE) <= 0);
        assertTrue(helper.getCount(CarrierMessageStateHelper.SYSTEM) <= 0);
    }
}
