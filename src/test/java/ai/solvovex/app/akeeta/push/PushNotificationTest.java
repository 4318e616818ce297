/*
 * Follows push payloads through the app's entry points and checks where each one leads. A tapped
 * notice opens SecondActivity, which splits its JSON extraMap into separate extras on the splash
 * intent. The main screen, given invite extras, starts CarrierSystemDialogActivity only when
 * acceptUserId matches the logged-in user. Broadcasts are delivered by calling receivers directly,
 * and PushHandleManager.notificationDialog starts the dialog only for subType "4". Started
 * activities are read from the application's shadow, which records them instead of running them.
 */
package ai.solvovex.app.akeeta.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.family.CarrierSystemDialogActivity;
import ai.solvovex.app.akeeta.main.CarrierSplashActivity;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.SecondActivity;
import ai.solvovex.app.akeeta.me.data.CarrierAccountRepository;
import ai.solvovex.app.akeeta.react.ReactNativeManagerTest;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A tapped push notification: the notice activity hands it to the splash, which hands it to the
 * main screen, which opens the family invite for the invited user; a notification arriving while
 * the app runs; the push receiver and PushHandleManager's invite dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Its shadow records every started activity, which nextStarted() reads.
     */
    private Application app;
    /**
     * Only tests that need a logged-in account start a session, so tearDown stops it only when
     * set.
     */
    private CloudSession session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUnderTest.routeFromThisApp();
    }

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    /** Idles the main looper until an activity is started (up to 5 s); returns it or null. */
    private Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started activities in order; after 5 s with none, null is returned.
        Intent started = shadowOf(app).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Starts a session for mobile, blocks on the first user-info emission from the repository, and
     * returns that user's id as a string.
     */
    private String loggedInUserId(String mobile) {
        session = CloudSession.start(mobile);
        return String.valueOf(CarrierAccountRepository.getInstance().getUserInfo().blockingFirst().getData().getId());
    }

    /**
     * Puts the invite fields the main screen reads (houseId "h9", houseName, acceptUserId and
     * content) on the intent and returns the same intent.
     */
    private static Intent inviteExtras(Intent intent, String acceptUserId) {
        return intent.putExtra("houseId", "h9").putExtra("houseName", "Lake House")
                .putExtra("acceptUserId", acceptUserId).putExtra("content", "Join Lake House");
    }

    @Test
    public void tappedInviteReachesTheMainScreenWhichOpensTheInviteForTheInvitedUser() throws Exception {
        String userId = loggedInUserId("13800000041");
        // The extraMap's subType "4" marks an invite. SecondActivity copies its fields to the
        // splash intent, and the summary arrives there as the "content" extra.
        Intent notice = new Intent(app, SecondActivity.class).putExtra("title", "Invite").putExtra("summary", "Join Lake House")
                .putExtra("extraMap", "{\"subType\":\"4\",\"houseId\":\"h9\",\"houseName\":\"Lake House\",\"acceptUserId\":\"" + userId + "\"}");
        // create() alone is enough, because the splash start is already recorded once onCreate has
        // run.
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, notice).create().get();

        Intent splash = shadowOf(second).getNextStartedActivity();
        assertEquals(CarrierSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("h9", splash.getStringExtra("houseId"));
        assertEquals("Lake House", splash.getStringExtra("houseName"));
        assertEquals(userId, splash.getStringExtra("acceptUserId"));
        assertEquals("Join Lake House", splash.getStringExtra("content"));

        // The splash hands these extras on to the main screen (CarrierSplashActivityTest).
        Robolectric.buildActivity(MainActivity.class, inviteExtras(new Intent(app, MainActivity.class), userId)).setup();
        // The main screen may start other activities first, so intents are skipped until the
        // invite dialog appears. If it never does, invite is null and the first assertion throws.
        Intent invite = nextStarted();
        while (invite != null && !CarrierSystemDialogActivity.class.getName().equals(invite.getComponent().getClassName())) {
            invite = nextStarted();
        }
        assertEquals("h9", invite.getStringExtra("houseId"));
        assertEquals("Lake House", invite.getStringExtra("houseName"));
        assertEquals("Join Lake House", invite.getStringExtra("content"));
    }

    @Test
    public void anInviteArrivingWhileTheMainScreenIsOpenOpensTheInviteDialog() throws Exception {
        loggedInUserId("13800000044");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The push service's broadcast, delivered as Android does to the receiver the manifest declares
        // for it (Robolectric resolves manifest receivers but does not deliver to them).
        Intent notice = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("title", "Invite").putExtra("summary", "Join Lake House")
                .putExtra("extraMap", "{\"subType\":\"4\",\"houseId\":\"h9\",\"houseName\":\"Lake House\"}");
        // The receiver is looked up from the manifest for this action rather than named in code,
        // and only the first match is used.
        String declared = app.getPackageManager().queryBroadcastReceivers(notice, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(declared).newInstance()).onReceive(app, notice);
        Intent invite = nextStarted();
        while (invite != null && !CarrierSystemDialogActivity.class.getName().equals(invite.getComponent().getClassName())) {
            invite = nextStarted();
        }
        assertEquals("Lake House", invite.getStringExtra("houseName"));
        assertEquals("Join Lake House", invite.getStringExtra("content"));
    }

    @Test
    public void anInviteForAnotherUserOpensNoDialog() throws Exception {
        String userId = loggedInUserId("13800000042");

        // Appending "0" makes acceptUserId differ from the logged-in user's id, e.g. "41" becomes
        // "410".
        Robolectric.buildActivity(MainActivity.class, inviteExtras(new Intent(app, MainActivity.class), userId + "0")).setup();

        // Drains every started activity until 5 s pass with none, failing if any of them is the
        // invite dialog.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertTrue(!CarrierSystemDialogActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void tappedMessageOpensTheDialogWithTheMessageId() throws Exception {
        // An extraMap holding only messagePushId is mapped to type "1", subType "2" and messageId
        // "m5" on the splash intent.
        Intent notice = new Intent(app, SecondActivity.class).putExtra("title", "Alarm").putExtra("summary", "Smoke!")
                .putExtra("extraMap", "{\"messagePushId\":\"m5\"}");
        Intent splash = shadowOf(Robolectric.buildActivity(SecondActivity.class, notice).create().get()).getNextStartedActivity();
        assertEquals("1", splash.getStringExtra("type"));
        assertEquals("2", splash.getStringExtra("subType"));
        assertEquals("m5", splash.getStringExtra("messageId"));
    }

    @Test
    public void pushReceiverOpensTheMainScreenWithThePayload() throws Exception {
        // Delivered as Android does to the receiver the manifest declares for this action.
        new MyPusNotificationReceiver().onReceive(app, new Intent("com.kidde.app.smart.blue.Push_Action")
                .putExtra("push_extras", "{\"k\":\"v\"}"));

        // The receiver starts MainActivity from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK; push_extras passes through unchanged.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"k\":\"v\"}", started.getStringExtra("push_extras"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pushHandleManagerOpensTheInviteDialogOnlyForAnInvite() throws Exception {
        loggedInUserId("13800000043");
        Map<String, String> extra = new HashMap<>();
        // subType "3" is not an invite, so nothing starts within the 5 s wait.
        extra.put("subType", "3");
        PushHandleManager.notificationDialog("Invite", "Join Lake House", extra);
        assertNull(nextStarted());

        // The same map is reused; with subType "4" and the house fields the dialog starts, and its
        // content extra is the second argument.
        extra.put("subType", "4");
        extra.put("houseId", "h9");
        extra.put("houseName", "Lake House");
        PushHandleManager.notificationDialog("Invite", "Join Lake House", extra);
        Intent invite = nextStarted();
        assertEquals(CarrierSystemDialogActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("h9", invite.getStringExtra("houseId"));
        assertEquals("Join Lake House", invite.getStringExtra("content"));
    }
}
