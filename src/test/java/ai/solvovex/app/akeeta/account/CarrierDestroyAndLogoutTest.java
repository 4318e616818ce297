/*
 * Covers leaving through Settings. loggedIn starts a cloud session for a number, logs in through
 * the repository and opens Settings; every test must call it, because tearDown stops the session
 * it creates. Logging out should clear every stored trace of the session and reopen login with the
 * account name prefilled. Destroying the account should remove it at the server, so a later SDK
 * login reports it as not registered. When the user's house has another member, the destroy is
 * blocked by a tip dialog and the account still exists.
 */
package ai.solvovex.app.akeeta.account;

import static ai.solvovex.app.akeeta.account.AccountScreens.code;
import static ai.solvovex.app.akeeta.account.AccountScreens.confirm;
import static ai.solvovex.app.akeeta.account.AccountScreens.nextStarted;
import static ai.solvovex.app.akeeta.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.data.model.LoggedInUser;
import ai.solvovex.app.akeeta.account.ui.destroy.CarrierDestroyAccountActivity;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.me.CarrierSettingsActivity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.ArgStorage;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.login.ArgPhoneAuthProvider;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** Leaving from Settings: logging out, and destroying the account. */
@RunWith(RobolectricTestRunner.class)
public class CarrierDestroyAndLogoutTest {

    /**
     * Set only in loggedIn, so tearDown needs every test to call it.
     */
    private CloudSession session;

    @After
    public void tearDown() {
        session.stop();
    }

    /** An account logged in the way the login screen does it, with Settings open. */
    private CarrierSettingsActivity loggedIn(String phone) {
        session = CloudSession.start(phone);
        AppUnderTest.routeFromThisApp();
        AtomicBoolean done = new AtomicBoolean();
        // Uses the repository login the login screen itself calls, so the session data that logout
        // and destroy must clear is really stored.
        CarrierLoginRepository.getInstance().login(phone, "secret1", new OnRepositoryListener<LoggedInUser>() {
            @Override
            public void onSuccess(LoggedInUser data) {
                done.set(true);
            }

            @Override
            public void onFailure(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        // The callback arrives on another thread and is posted back, so the test polls until
        // success; a failure throws from inside the callback.
        waitFor(done::get);
        return Robolectric.buildActivity(CarrierSettingsActivity.class, CarrierSettingsActivity.buildStartIntent()).setup().get();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLoginWithTheAccount() {
        CarrierSettingsActivity settings = loggedIn("13800000141");
        Application app = RuntimeEnvironment.getApplication();
        // Before logout, the SDK's encrypted storage holds the logged-in user, so the emptiness
        // checked after logout is a real change.
        assertTrue(new ArgStorage().getDecrytData("STORAGE_LOGIN_USER").length() > 0);

        settings.dataBinding.btnLogout.performClick();
        // logout is the tag under which Settings shows its confirmation dialog.
        confirm(settings, "logout");
        Intent login = nextStarted();
        assertEquals(CarrierLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000141", login.getStringExtra("accountName"));
        assertTrue(settings.isFinishing());
        assertFalse(CarrierLoginRepository.getInstance().isLoggedIn());
        // Four separate stores are checked after logout: the repository flag, the user-name
        // preference, the SDK's encrypted user record, and the cached-login check.
        assertNull(SPUtil.newInstance(app, "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME", null));
        assertTrue(android.text.TextUtils.isEmpty(new ArgStorage().getDecrytData("STORAGE_LOGIN_USER")));
        assertFalse(CarrierLoginRepository.getInstance().cacheLoginAvailable());
    }

    /**
     * Clicking destroy account starts the destroy screen; this creates it from that intent and
     * presses next, which runs the server checks before any confirmation.
     */
    private static CarrierDestroyAccountActivity openDestroy(CarrierSettingsActivity settings) {
        settings.dataBinding.destroyAccount.performClick();
        CarrierDestroyAccountActivity destroy = Robolectric.buildActivity(CarrierDestroyAccountActivity.class, nextStarted()).setup().get();
        destroy.dataBinding.btnNext.performClick();
        return destroy;
    }

    @Test
    public void destroyedAccountIsGoneAtTheCloud() {
        CarrierDestroyAccountActivity destroy = openDestroy(loggedIn("13800000142"));
        // With no blocking members, next leads to the destroySure confirmation; confirming deletes
        // the account and goes back to login.
        confirm(destroy, "destroySure");
        Intent login = nextStarted();
        assertEquals(CarrierLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(destroy.isFinishing());
        // The default is an empty string, so the check passes whether the user-name entry was
        // removed or set to empty.
        assertEquals("", SPUtil.newInstance(destroy, "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME", ""));
        // A fresh SDK login with the same number and password must now fail with NO_REGISTER,
        // which shows the account was deleted at the server and not only logged out locally.
        ArgHTTPError gone = CloudSession.<com.dorrovo.argracesdk.login.ArgAuthorization>awaitFailure(cb -> ArgLoginManager.initialize().login(new ArgPhoneAuthProvider("13800000142", "secret1", null), cb));
        assertEquals(ArgHTTPError.ErrorType.NO_REGISTER.getErrorCode(), gone.getErrorCode());
    }

    @Test
    public void houseWithMembersBlocksTheDestroy() {
        CarrierSettingsActivity settings = loggedIn("13800000143");
        // Registers a second user through the session's server (request code, then register with
        // that code) and adds it to the first user's house, so the house has another member.
        session.post("/api/v1/auth/user/get_registe_auth_code", "mobile", "13800000144");
        session.post("/api/oem_app/user/register", "mobile", "13800000144", "password", "secret1", "authCode", code(session, "13800000144"));
        session.post("/api/oem_app/house/user/add", "houseId", session.houseId, "mobile", "13800000144");

        CarrierDestroyAccountActivity destroy = openDestroy(settings);
        // The blocking dialog is looked up by type rather than by tag, and the test waits until it
        // has a view.
        waitFor(() -> destroy.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment && f.getView() != null));
        DialogFragment tip = (DialogFragment) destroy.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        assertEquals(destroy.getString(R.string.account_destroy_info_group3_content1),
                ((TextView) tip.getView().findViewById(R.id.tv_title)).getText().toString());
        // The server still returns the user's id, so the blocked destroy changed nothing.
        assertTrue(session.post("/api/v1/auth/user/get_user_info").getAsJsonObject().has("id"));
    }
}
