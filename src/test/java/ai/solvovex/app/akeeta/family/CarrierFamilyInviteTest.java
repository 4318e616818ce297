/*
 * Tests the invite flow against a cloud session. The owner invites a second registered account
 * from the invite screen, then the app logs in as that account and accepts in the invite dialog,
 * and the house info is checked for the guest. Other tests check that the dialog fragment survives
 * recreation, and that inviting an unregistered account shows the not-exist toast. The helpers
 * register accounts with a fetched auth code, open ARouter routes as built activities, and pump
 * the looper until a screen finishes or 5 s pass.
 */
package ai.solvovex.app.akeeta.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.CommonDialog;

import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.shadows.ShadowToast;

/** Inviting a member by account, and the invited account accepting from the invite dialog. */
@RunWith(RobolectricTestRunner.class)
public class CarrierFamilyInviteTest {

    /**
     * Registered in setUp before every test with password "secret1", which the guest login must
     * repeat.
     */
    private static final String GUEST = "13800000064";
    private CloudSession session;

    @Before
    public void setUp() {
        // The session's own account owns the house that the invites target.
        session = CloudSession.start("13800000063");
        register(session, GUEST);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void invitedAccountAcceptsAndJoinsTheFamily() throws Exception {
        CarrierInvitedMemberActivity invite = open(ARouter.getInstance().build("/family/InvitedMember")
                .withString("houseId", session.houseId), CarrierInvitedMemberActivity.class);
        android.view.View send = CarrierNewFamilyActivityTest.option(invite.dataBinding.tbToolbar);
        // The toolbar's send option stays disabled until the account field has text.
        assertFalse(send.isEnabled());
        invite.dataBinding.etUserName.setText(GUEST);
        assertTrue(send.isEnabled());
        send.performClick();
        // Waits up to 5 s for the invite screen to finish; it asserts nothing itself, so the toast
        // check decides the result.
        await(invite);
        assertEquals(app().getString(R.string.family_settings_invite_success), toast());

        // Logs the app in as the guest, so the acceptance below runs for that account.
        CloudSession.<ArgAuthorization>await(cb -> ArgLoginManager.initialize().login(new ArgPhoneAuthProvider(GUEST, "secret1", null), cb));
        CarrierSystemDialogActivity dialog = open(ARouter.getInstance().build("/family/inviteDialog")
                .withString("houseId", session.houseId).withString("houseName", "13800000063")
                .withString("content", "Join my home"), CarrierSystemDialogActivity.class);
        // The dialog is shown as a fragment tagged "invite"; tv_common_define is the button
        // pressed to accept.
        CommonDialog<?> shown = (CommonDialog<?>) dialog.getSupportFragmentManager().findFragmentByTag("invite");
        shown.getView().findViewById(R.id.tv_common_define).performClick();
        await(dialog);
        assertTrue(dialog.isFinishing());
        // The house is read back through the owner's session. The info string is the failure
        // message, so a miss prints it.
        String info = session.post("/api/oem_app/house/get_house_info", "houseId", session.houseId).toString();
        assertTrue(info, info.contains(GUEST));
    }

    @Test
    public void inviteDialogSurvivesRecreation() {
        org.robolectric.android.controller.ActivityController<CarrierSystemDialogActivity> screen = Robolectric.buildActivity(
                CarrierSystemDialogActivity.class, new Intent(app(), CarrierSystemDialogActivity.class).putExtra("content", "Join my home")).setup();
        CarrierSystemDialogActivity before = screen.get();
        screen.recreate();
        // Recreation must not finish the first instance.
        assertFalse("the rotated screen is closed", before.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.get().isFinishing());
        java.util.List<androidx.fragment.app.Fragment> shown = screen.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment after recreation, so the dialog is not shown twice.
        assertEquals(1, shown.size());
        assertEquals("Join my home", ((android.widget.TextView) shown.get(0).getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void invitingAnUnknownAccountShowsTheHint() throws Exception {
        CarrierInvitedMemberActivity invite = open(ARouter.getInstance().build("/family/InvitedMember")
                .withString("houseId", session.houseId), CarrierInvitedMemberActivity.class);
        invite.dataBinding.etUserName.setText("13899999999");
        CarrierNewFamilyActivityTest.option(invite.dataBinding.tbToolbar).performClick();
        // Polls for up to 5 s until any toast appears, idling the main looper every 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (toast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(app().getString(R.string.family_settings_invite_not_exist), toast());
        assertFalse(invite.isFinishing());
    }

    /** The text of the latest toast, shown in the app's own toast layout. */
    private static String toast() {
        // Returns null when no toast was shown. Otherwise it reads the first TextView in the
        // toast's own view.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : CarrierNewFamilyActivityTest.find(t.getView(), android.widget.TextView.class).getText().toString();
    }

    /** Registers another account on the stand-in (the session stays logged in). */
    static void register(CloudSession session, String mobile) {
        // The code request must come first; authCode then reads the issued code, and registration
        // uses it with the fixed password.
        session.post("/api/v1/auth/user/get_registe_auth_code", "mobile", mobile);
        String code = authCode(session, mobile);
        session.post("/api/oem_app/user/register", "mobile", mobile, "password", "secret1", "authCode", code);
    }

    private static String authCode(CloudSession session, String mobile) {
        // Reads the issued code from the cloud's authcode endpoint as the "object" field of the
        // JSON reply. An IOException becomes an AssertionError so the test fails.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(session.cloud.baseUrl() + "standin/authcode?account=" + mobile).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("object").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <A extends Activity> A open(com.alibaba.android.arouter.facade.Postcard route, Class<A> type) {
        // Navigation records a started intent, which is taken here; its class must match before
        // the activity is built from it.
        route.navigation(app());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void await(Activity activity) throws InterruptedException {
        // Gives up silently after 5 s; callers assert the outcome themselves.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
