/*
 * Checks the family list screen against a live CloudSession in which the owner has one house of
 * their own and is a member of one more. setUp must run in this order, because each post acts for
 * whoever logged in last. It registers a second account, logs in as that account so it creates a
 * house and adds the owner, then logs back in as the owner and stores the owner's name in the
 * login preferences. The test builds the screen and polls the main looper until the joined list
 * fills. It then checks both counts, the settings intent opened by the owned row, and the screen
 * started by the New menu item.
 */
package ai.solvovex.app.akeeta.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgPhoneAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The family list: owned and joined families apart, a family opens its settings, "New" opens the new-family screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CarrierFamilyManageActivityTest {

    /**
     * OWNER is the account the screen runs as. OTHER owns the house that OWNER joins.
     */
    private static final String OWNER = "13800000067", OTHER = "13800000068";
    private CloudSession session;

    @Before
    public void setUp() {
        // The session's houseId is OWNER's own house, and the settings intent below must carry it.
        session = CloudSession.start(OWNER);
        CarrierFamilyInviteTest.register(session, OTHER);
        login(OTHER);
        // After login(OTHER) this house/init creates a house owned by OTHER, and its id is read
        // from the reply's "id".
        String other = session.post("/api/oem_app/house/init").getAsJsonObject().get("id").getAsString();
        // Making OWNER a member of OTHER's house gives OWNER the one joined family the test
        // counts.
        session.post("/api/oem_app/house/user/add", "houseId", other, "mobile", OWNER);
        // Switches the SDK back to OWNER before any activity is built, so the lists load for OWNER
        // and not for OTHER.
        login(OWNER);
        SPUtil.newInstance(RuntimeEnvironment.getApplication(), "LOGIN_USER_CONFIG").putString("LOGIN_USER_NAME", OWNER);
    }

    @After
    public void tearDown() {
        // Stopped after each test, so every test starts its own session.
        session.stop();
    }

    @Test
    public void ownedAndJoinedFamiliesAreListedApart() throws Exception {
        CarrierFamilyManageActivity activity = Robolectric.buildActivity(CarrierFamilyManageActivity.class,
                CarrierFamilyManageActivity.buildStartIntent()).setup().get();
        // The lists fill from an asynchronous cloud reply. The loop idles the main looper and
        // sleeps 20 ms in real time until the joined list has a row or 5 s pass. It never fails by
        // itself; the asserts below decide.
        long end = System.currentTimeMillis() + 5000;
        while (activity.joinedAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle, so work posted by the last reply runs before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.myselfAdapter.getItemCount());
        assertEquals(1, activity.joinedAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.dataBinding.tvFamilyJoinedLabel.getVisibility());

        // Row 0 of the owned list is OWNER's only house, so this click should open its settings.
        activity.dataBinding.rvFamilyMyselfList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarrierFamilySettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(session.houseId, settings.getStringExtra(CarrierFamilySettingsActivity.getExtraKeyOfFamilyID()));
        // A default of 0 makes the check show that the extra was really set to the one owned
        // family.
        assertEquals(1, settings.getIntExtra(CarrierFamilySettingsActivity.getExtraKeyOfMyselfFamilyCount(), 0));

        shadowOf(activity).clickMenuItem(R.id.menu_item_new_item);
        assertEquals(CarrierNewFamilyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Blocks through CloudSession.await until the SDK's login callback fires, so the next post
     * already runs as this mobile.
     */
    private static void login(String mobile) {
        CloudSession.<ArgAuthorization>await(cb -> ArgLoginManager.initialize().login(new ArgPhoneAuthProvider(mobile, "secret1", null), cb));
    }
}
