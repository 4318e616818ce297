/*
 * Drives the Me tab of the real main screen against a cloud session for one account. setUp gives
 * the account a nickname and takes the application from AppUnderTest.routeFromThisApp, whose
 * shadow records the activities that get started. Each test builds MainActivity, switches the
 * bottom navigation to Me, and finds the fragment by the tag the host uses for that tab. The first
 * test waits for the profile and checks where the header and message-center entries lead. The
 * second checks that the invite popup reads the current house each time it opens.
 */
package ai.solvovex.app.akeeta.main.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.family.CarrierInvitedMemberActivity;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.me.CarrierUserCenterActivity;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterV1Activity;

import com.dorrovo.argracesdk.CloudSession;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The Me tab: the account's profile from the cloud and its menu entries.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierMeFragmentTest {

    /**
     * The account signed in for both tests. The header is expected to show exactly this string.
     */
    private static final String ACCOUNT = "13800000066";

    private CloudSession session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        session = CloudSession.start(ACCOUNT);
        // Sets a nickname at the cloud before any screen loads, so the account already has one
        // when the profile is fetched.
        session.post("/api/v1/auth/user/modify_user", "nickname", "Bob");
        app = AppUnderTest.routeFromThisApp();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void profileFromTheCloudAndMenuEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up work queued on the main looper run before the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        tabs.setSelectedItemId(R.id.navigation_me);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The Me fragment sits in the navigation host's child fragment manager, tagged with its
        // menu item id written as a string.
        CarrierMeFragment me = (CarrierMeFragment) host.getChildFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_me));
        TextView account = me.dataBinding.userHeaderView.userHeaderContent.findViewById(R.id.user_header_account);
        // The header fills in only after the profile reply, so the account text is polled instead
        // of being read once.
        waitFor(() -> ACCOUNT.equals(account.getText().toString()));

        me.dataBinding.userHeaderView.userHeaderContent.performClick();
        // The header opens the user center for a result, so that intent comes from the activity's
        // result queue. The message center is started through the application, so its intent comes
        // from the application's queue.
        assertEquals(CarrierUserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        me.dataBinding.meMessageCenter.performClick();
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierMessageCenterV1Activity.class.getName(), messages.getComponent().getClassName());
    }

    @Test
    public void invitePopupUsesTheHouseCurrentAtEachOpen() {
        // A second house owned by the account, used later as the house switched to.
        String beach = session.post("/api/oem_app/house/create", "houseName", "Beach House").getAsJsonObject().get("id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences home = app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE);
        // Waits until the app has saved the session's house as current with the owner flag set, so
        // that the first popup opens against that house.
        waitFor(() -> session.houseId.equals(home.getString("CURRENT_HOUSE_ID", null)) && home.getBoolean("IS_SELF_OWNER", false));
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        tabs.setSelectedItemId(R.id.navigation_me);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CarrierMeFragment me = (CarrierMeFragment) host.getChildFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_me));

        assertEquals(session.houseId, inviteByAccount(me));
        // Changes the current house only in preferences, with no screen refresh. The second open
        // must still pick it up, which shows the popup reads the preference each time it opens.
        home.edit().putString("CURRENT_HOUSE_ID", beach).commit();
        assertEquals(beach, inviteByAccount(me));
    }

    private String inviteByAccount(CarrierMeFragment me) {
        // Opens the first menu row, then taps the popup entry whose tag is the Integer 1. Returns
        // the houseId extra of the invite screen that this starts.
        me.dataBinding.userMenu.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewWithTag(1).performClick();
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierInvitedMemberActivity.class.getName(), invite.getComponent().getClassName());
        return invite.getStringExtra("houseId");
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to ten seconds. Each round advances the main looper by 100 ms of clock time
        // so posted and delayed work runs, then sleeps 20 ms of real time so other threads can
        // deliver replies.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of looping on.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not change in time");
    }
}
