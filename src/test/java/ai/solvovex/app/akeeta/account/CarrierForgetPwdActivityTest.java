/*
 * Drives the three-step password reset (account, code, new password) on the forgot-password
 * screen. fromLogin reaches it from the login screen with the typed account carried over and
 * leaves it past the account step. codeAndNewPassword completes the code and password steps and
 * returns the intent for the login screen. The first test logs in with that intent. The Settings
 * path first shows a verify-account step for the stored user, and an unknown account is offered
 * registration through a dialog.
 */
package ai.solvovex.app.akeeta.account;

import static ai.solvovex.app.akeeta.account.AccountScreens.code;
import static ai.solvovex.app.akeeta.account.AccountScreens.confirm;
import static ai.solvovex.app.akeeta.account.AccountScreens.content;
import static ai.solvovex.app.akeeta.account.AccountScreens.nextStarted;
import static ai.solvovex.app.akeeta.account.AccountScreens.typeCode;
import static ai.solvovex.app.akeeta.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierForgetPwdActivity;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputCodeFragment;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputUserNameFragment;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierModifyPasswordFragment;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierVerifyAccountFragment;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.account.ui.register.CarrierRegisterActivity;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputAccountBinding;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputCodeBinding;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdModifyPasswordBinding;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdVerifyAccountBinding;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.me.CarrierSettingsActivity;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password from the login screen, changing it from Settings, and an unknown account. */
@RunWith(RobolectricTestRunner.class)
public class CarrierForgetPwdActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        // The account the session's server knows; the unknown-account test uses a number it does
        // not know.
        session = CloudSession.start("13800000131");
        AppUnderTest.routeFromThisApp();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static CarrierForgetPwdActivity fromLogin(String account) {
        // Logged out, so the login screen shows its form and the forgot-password link.
        CarrierLoginRepository.getInstance().setLoggedIn(false);
        CarrierLoginActivity login = Robolectric.buildActivity(CarrierLoginActivity.class, CarrierLoginActivity.buildStartIntent()).setup().get();
        // Whatever is typed in the login form becomes the accountName extra and prefills the
        // account step.
        login.dataBinding.cetUserName.setText(account);
        login.dataBinding.tvForgetPassword.performClick();
        Intent open = nextStarted();
        assertEquals(account, open.getStringExtra("accountName"));
        CarrierForgetPwdActivity forget = Robolectric.buildActivity(CarrierForgetPwdActivity.class, open).setup().get();
        // The first step is the account input fragment, added after setup, so the test waits for
        // it and its view.
        waitFor(() -> content(forget) instanceof CarrierInputUserNameFragment && content(forget).getView() != null);
        FragmentForgetpwdInputAccountBinding step = DataBindingUtil.getBinding(content(forget).getView());
        assertEquals(account, step.cetUserName.getText().toString());
        // Next enables only after the prefilled account is validated.
        waitFor(step.btnNext::isEnabled);
        // For a known account this goes on to the code step; for an unknown one it shows the
        // dialogEmail dialog instead.
        step.btnNext.performClick();
        return forget;
    }

    /** Types the code sent and the new password; returns the login screen's intent. */
    private Intent codeAndNewPassword(CarrierForgetPwdActivity forget, String account, String password) {
        waitFor(() -> content(forget) instanceof CarrierInputCodeFragment && content(forget).getView() != null);
        FragmentForgetpwdInputCodeBinding codeView = DataBindingUtil.getBinding(content(forget).getView());
        // The code typed is the one the server recorded for this account, so the check passes.
        typeCode(codeView.vcvForgetPwdCode, code(session, account));
        codeView.btnNext.performClick();
        waitFor(() -> content(forget) instanceof CarrierModifyPasswordFragment && content(forget).getView() != null);
        FragmentForgetpwdModifyPasswordBinding step = DataBindingUtil.getBinding(content(forget).getView());
        step.petPassword.setText(password);
        // Finish enables only once the new password is accepted by the form.
        waitFor(step.btnFinish::isEnabled);
        step.btnFinish.performClick();
        Intent login = nextStarted();
        assertEquals(CarrierLoginActivity.class.getName(), login.getComponent().getClassName());
        // The reset finishes the screen and returns to login with the account, whose intent the
        // caller can use to log in.
        assertTrue(forget.isFinishing());
        return login;
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        CarrierForgetPwdActivity forget = fromLogin("13800000131");
        Intent login = codeAndNewPassword(forget, "13800000131", "fresh22");
        // The login screen logs in from the intent on creation; reaching main proves the new
        // password works.
        Robolectric.buildActivity(CarrierLoginActivity.class, login).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsChangesThePasswordOfTheLoggedInAccount() {
        // Settings takes the account from the stored login user name, so the name is written to
        // the same preference that logout clears.
        ai.solvovex.app.akeetabone.utils.SPUtil.newInstance(org.robolectric.RuntimeEnvironment.getApplication(), "LOGIN_USER_CONFIG")
                .putString("LOGIN_USER_NAME", "13800000131");
        CarrierSettingsActivity settings = Robolectric.buildActivity(CarrierSettingsActivity.class).setup().get();
        settings.dataBinding.changePwd.performClick();
        Intent open = nextStarted();
        // The verifyAccount extra makes the screen start with a verify step for the known account
        // instead of asking for it.
        assertTrue(open.getBooleanExtra("verifyAccount", false));
        CarrierForgetPwdActivity forget = Robolectric.buildActivity(CarrierForgetPwdActivity.class, open).setup().get();
        waitFor(() -> content(forget) instanceof CarrierVerifyAccountFragment && content(forget).getView() != null);
        FragmentForgetpwdVerifyAccountBinding step = DataBindingUtil.getBinding(content(forget).getView());
        // The account appears at the end of a longer line, so only the ending is checked.
        assertTrue(step.tvAccount.getText().toString().endsWith("13800000131"));
        step.btnNext.performClick();
        // After the reset from Settings, the login intent carries the same account name.
        assertEquals("13800000131", codeAndNewPassword(forget, "13800000131", "fresh33").getStringExtra("accountName"));
    }

    @Test
    public void unknownAccountIsOfferedRegistration() {
        CarrierForgetPwdActivity forget = fromLogin("13800000139");
        // dialogEmail is the tag of the dialog for an unregistered account; confirming it opens
        // registration with the account filled in.
        confirm(forget, "dialogEmail");
        Intent register = nextStarted();
        assertEquals(CarrierRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13800000139", register.getStringExtra("account"));
    }
}
