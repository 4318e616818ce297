/*
 * Drives the password login screen under Robolectric against a cloud session started for the
 * account each test types. Every test first calls open, which starts that session, clears the
 * repository's logged-in flag and the utilcode preferences, and then builds the activity.
 * typeAndLogin fills both fields and presses login once the button is enabled. The outcome is read
 * from the next started activity, the repository, stored preferences and the cloud's own record of
 * the user. tearDown stops the session, so each test must call open before anything else.
 */
package ai.solvovex.app.akeeta.account;

import static ai.solvovex.app.akeeta.account.AccountScreens.nextStarted;
import static ai.solvovex.app.akeeta.account.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dorrovo.argracesdk.ArgStorage;
import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Password login on the login screen, by phone and by email, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class CarrierLoginActivityTest {

    private CloudSession session;

    @After
    public void tearDown() {
        session.stop();
    }

    private CarrierLoginActivity open(String account) {
        // The session is started for the account before the screen is built, and the test then
        // types this same account.
        session = CloudSession.start(account);
        // The repository is reached through getInstance and keeps its flag between tests, so it is
        // reset here; the tests then expect it to turn true only after a successful login.
        CarrierLoginRepository.getInstance().setLoggedIn(false);
        // utilcode's SPUtils outlives the test's application: start with no country chosen.
        SPUtils.getInstance().clear();
        // setup() takes the activity through create, start and resume, so its data binding is
        // ready for the helpers.
        return Robolectric.buildActivity(CarrierLoginActivity.class, CarrierLoginActivity.buildStartIntent()).setup().get();
    }

    private static void typeAndLogin(CarrierLoginActivity login, String account, String password) {
        login.dataBinding.cetUserName.setText(account);
        login.dataBinding.petPassword.setText(password);
        // Confirms the form accepts this account and password before login is pressed, so an input
        // the screen refuses fails here rather than in the later result checks.
        assertTrue(login.dataBinding.btnLogin.isEnabled());
        login.dataBinding.btnLogin.performClick();
    }

    @Test
    public void phoneLoginOpensMainAndKeepsTheSession() {
        CarrierLoginActivity login = open("13800000101");
        // No country chosen yet: China, +86.
        assertEquals("China+86", login.dataBinding.tvLoginSelectedCountry.getText().toString());

        typeAndLogin(login, "13800000101", "secret1");

        // The click's outcome is read as the next activity the app started, which must be the main
        // screen.
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(CarrierLoginRepository.getInstance().isLoggedIn());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("13800000101", SPUtil.newInstance(app, "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME"));
        // The saved login data is read back decrypted and must hold an access token.
        assertTrue(new ArgStorage().getDecrytData("STORAGE_LOGIN_USER").contains("accessToken"));
        // The login told the cloud the app's language.
        JsonObject user = session.post("/api/v1/auth/user/get_user_info").getAsJsonObject();
        // Only checks that the stored language is not zh_CN; the test does not pin the exact value
        // sent.
        assertFalse("zh_CN".equals(user.get("language").getAsString()));
    }

    @Test
    public void emailLoginOpensMain() {
        CarrierLoginActivity login = open("ann@example.com");
        typeAndLogin(login, "ann@example.com", "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("ann@example.com", CarrierLoginRepository.getInstance().getLoggedInUserName());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        CarrierLoginActivity login = open("13800000102");
        typeAndLogin(login, "13800000102", "wrong12");
        // A refused password shows up only as a toast with the login_info_error text, while the
        // screen stays open and the flag stays false.
        assertEquals(login.getString(R.string.login_info_error), toast());
        assertFalse(login.isFinishing());
        assertFalse(CarrierLoginRepository.getInstance().isLoggedIn());
    }

    @Test
    public void invalidInputKeepsLoginDisabled() {
        CarrierLoginActivity login = open("13800000103");
        // Each pair sets one valid field and one invalid one: first a valid phone with a
        // letters-only password, then a mixed account with a valid password. Login stays disabled
        // in both cases.
        login.dataBinding.cetUserName.setText("13800000103");
        login.dataBinding.petPassword.setText("letters");
        assertFalse(login.dataBinding.btnLogin.isEnabled());
        login.dataBinding.cetUserName.setText("12ab");
        login.dataBinding.petPassword.setText("secret1");
        assertFalse(login.dataBinding.btnLogin.isEnabled());
    }
}
