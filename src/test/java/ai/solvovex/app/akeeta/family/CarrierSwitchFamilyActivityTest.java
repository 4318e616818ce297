/*
 * Checks choosing a family from the home tab and from a bare start of the switch screen, against a
 * live CloudSession. In the first test MainActivity is built and the test waits for the home
 * toolbar to show the house name. Clicking that name records a start-for-result. The switch screen
 * is built from that intent, and a house is picked there. The screen's result is then handed back
 * to MainActivity with receiveResult, and the test checks the toolbar and the CURRENT_HOUSE_ID
 * stored in HOME_CONFIG. waitFor moves the looper's clock forward in 50 ms steps while real time
 * passes. item only searches rows that are already laid out.
 */
package ai.solvovex.app.akeeta.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Switching family from the home tab: the house name opens the list of the user's houses; the pick becomes the home's house. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSwitchFamilyActivityTest {

    /**
     * Each test starts its own session, and tearDown stops it.
     */
    private CloudSession session;

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * idleFor moves the paused main looper's clock forward, so delayed posts also run, not just
     * those due now. The helper stops on success or after 5 s and never fails by itself; callers
     * assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedHouseBecomesTheHomeHouse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears HOME_CONFIG so the home starts with no stored current house left over from an
        // earlier test.
        app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).edit().clear().commit();
        session = CloudSession.start("13800000311");
        // as the login does
        app.getSharedPreferences("LOGIN_USER_CONFIG", Context.MODE_PRIVATE).edit().putString("LOGIN_USER_NAME", "13800000311").commit();
        // The first house is renamed so the toolbar text tells the two houses apart.
        session.post("/api/oem_app/house/edit", "houseId", session.houseId, "houseName", "Town House");
        // Beach House's id is kept so it can be compared with the switch screen's result extra.
        String beach = session.post("/api/oem_app/house/create", "houseName", "Beach House").getAsJsonObject().get("id").getAsString();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is the nav host's primary navigation fragment, reached through its child
        // fragment manager.
        CarrierHomeV1Fragment home = (CarrierHomeV1Fragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        TextView houseName = home.dataBinding.tbToolbar.helloAccount;
        // Waiting for "Town House" shows the first house is the current one before any switch.
        waitFor(() -> "Town House".equals(houseName.getText().toString()));
        assertEquals("Town House", houseName.getText().toString());

        houseName.performClick();
        // The house name starts the switch screen for a result. The recorded request holds the
        // intent that receiveResult needs later.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CarrierSwitchFamilyActivity.class.getName(), started.intent.getComponent().getClassName());

        // Robolectric does not launch the recorded intent, so the switch screen is built from it
        // directly.
        CarrierSwitchFamilyActivity families = Robolectric.buildActivity(CarrierSwitchFamilyActivity.class, started.intent).setup().get();
        RecyclerView owned = families.findViewById(R.id.rv_family_myself_list);
        waitFor(() -> item(owned, "Beach House") != null);
        // Both houses are owned by this account, so the owned list has 2 rows and the joined list
        // is GONE.
        assertEquals(2, owned.getAdapter().getItemCount());
        assertEquals(View.GONE, families.findViewById(R.id.rv_family_joined_list).getVisibility());
        item(owned, "Beach House").performClick();
        // The screen finishes as part of the click itself, with no waiting, so the result can be
        // read at once.
        assertTrue(families.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(families).getResultCode());
        Intent result = shadowOf(families).getResultIntent();
        assertEquals(beach, result.getStringExtra("familyID"));

        // Delivers the result to MainActivity the way the platform would, matched to the original
        // intent.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(() -> "Beach House".equals(houseName.getText().toString()));
        assertEquals("Beach House", houseName.getText().toString());
        // The switch is also stored as CURRENT_HOUSE_ID in HOME_CONFIG, not only shown in the
        // toolbar.
        assertEquals(beach, app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).getString("CURRENT_HOUSE_ID", null));
    }

    @Test
    public void opensWithoutExtrasAndListsTheHouses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        session = CloudSession.start("13800000312");
        app.getSharedPreferences("LOGIN_USER_CONFIG", Context.MODE_PRIVATE).edit().putString("LOGIN_USER_NAME", "13800000312").commit();
        // A second house, so the bare-started screen has a named house to list.
        session.post("/api/oem_app/house/create", "houseName", "Beach House");

        // A plain intent with no extras; the screen must still load the user's houses.
        CarrierSwitchFamilyActivity families = Robolectric.buildActivity(CarrierSwitchFamilyActivity.class,
                new Intent(app, CarrierSwitchFamilyActivity.class)).setup().get();
        RecyclerView owned = families.findViewById(R.id.rv_family_myself_list);
        waitFor(() -> item(owned, "Beach House") != null);
        assertNotNull(item(owned, "Beach House"));
    }

    /**
     * Searches only the rows currently attached to the list and reads each row's
     * tv_joined_family_name, which owned rows carry too. It returns the row itself, or null if no
     * row matches.
     */
    private static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_joined_family_name);
            if (tv != null && name.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
