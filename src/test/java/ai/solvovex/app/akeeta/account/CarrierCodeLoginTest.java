/*
 * Walks SMS-code login from the login screen through the verification screen. Each test starts a
 * cloud session for an account the server knows and marks the repository as logged out. askForCode
 * switches to code login, types a number, ticks the agreement and presses the button, returning
 * the intent for the verification screen. The test then creates that screen from the intent and
 * types a code. The intent's type extra tells the two paths apart: 3 for a known number, 4 for an
 * unknown one. The unknown number goes through registration, setting a password, and an automatic
 * login.
 */
package ai.solvovex.app.akeeta.account;

import static ai.solvovex.app.akeeta.account.AccountScreens.code;
import static ai.solvovex.app.akeeta.account.AccountScreens.content;
import static ai.solvovex.app.akeeta.account.AccountScreens.nextStarted;
import static ai.solvovex.app.akeeta.account.AccountScreens.toast;
import static ai.solvovex.app.akeeta.account.AccountScreens.typeCode;
import static ai.solvovex.app.akeeta.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierModifyPasswordFragment;
import ai.solvovex.app.akeeta.account.ui.login.CarrierCodeLoginVerificationActivity;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.account.ui.register.CarrierRegisterActivity;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputCodeBinding;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdModifyPasswordBinding;
import ai.solvovex.app.akeeta.main.MainActivity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.databinding.DataBindingUtil;

import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SMS-code login from the login screen, and registering an unknown number with the code it was sent. */
@RunWith(RobolectricTestRunner.class)
public class CarrierCodeLoginTest {

    /**
     * Created fresh for each test and stopped after it.
     */
    private CloudSession session;

    @Before
    public void setUp() {
        // The number passed here is the account the session's server knows; the tests use a
        // neighbouring number for the unknown-account case.
        session = CloudSession.start("13800000111");
        // Marks the repository as logged out, so the login screen shows its form instead of moving
        // on.
        CarrierLoginRepository.getInstance().setLoggedIn(false);
        // Makes path-based navigation start from this test's application, so nextStarted sees the
        // activities it opens.
        AppUnderTest.routeFromThisApp();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** On the login screen: switch to code login, type the number, tick the agreement, ask for the code. */
    private static Intent askForCode(String phone) {
        CarrierLoginActivity login = Robolectric.buildActivity(CarrierLoginActivity.class, CarrierLoginActivity.buildStartIntent()).setup().get();
        // Switches the form to code login; the same login button then asks for a code instead of
        // checking a password.
        login.dataBinding.tvCodeLogin.performClick();
        login.dataBinding.cetUserName.setText(phone);
        // The button stays disabled while the agreement is not accepted, even with a number typed.
        assertFalse(login.dataBinding.btnLogin.isEnabled());
        Spanned agreement = (Spanned) login.dataBinding.ctvServicePrivacy.getText();
        // The clickable span at offset 0 of the agreement text toggles acceptance; calling its
        // onClick directly accepts it and enables the button.
        agreement.getSpans(0, 1, ClickableSpan.class)[0].onClick(login.dataBinding.ctvServicePrivacy);
        assertTrue(login.dataBinding.btnLogin.isEnabled());
        login.dataBinding.btnLogin.performClick();
        // Asking for the code opens the verification screen, which is only checked here and
        // created later by the caller.
        Intent next = nextStarted();
        assertEquals(CarrierCodeLoginVerificationActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static FragmentForgetpwdInputCodeBinding typeCodeOn(CarrierCodeLoginVerificationActivity screen, String code) {
        // The code fragment is added by a transaction after setup, so the test waits until it and
        // its view exist before reading the binding.
        waitFor(() -> content(screen) != null && content(screen).getView() != null);
        FragmentForgetpwdInputCodeBinding codeView = DataBindingUtil.getBinding(content(screen).getView());
        typeCode(codeView.vcvForgetPwdCode, code);
        return codeView;
    }

    @Test
    public void codeLoginOpensMain() {
        Intent verify = askForCode("13800000111");
        // Type 3 is what the login screen sends for a number that already has an account.
        assertEquals(3, verify.getIntExtra("type", 0));
        CarrierCodeLoginVerificationActivity screen = Robolectric.buildActivity(CarrierCodeLoginVerificationActivity.class, verify).setup().get();
        FragmentForgetpwdInputCodeBinding codeView = typeCodeOn(screen, code(session, "13800000111"));
        // On this path the code screen's next button reads as sign in.
        assertEquals(screen.getString(R.string.action_sign_in), codeView.btnNext.getText().toString());
        assertTrue(codeView.btnNext.isEnabled());
        codeView.btnNext.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(CarrierLoginRepository.getInstance().isLoggedIn());
    }

    @Test
    public void wrongCodeIsRefused() {
        CarrierCodeLoginVerificationActivity screen = Robolectric.buildActivity(CarrierCodeLoginVerificationActivity.class, askForCode("13800000111")).setup().get();
        // Picks a six-digit value that cannot equal the real code: 111111 when the real one
        // happens to be 000000, otherwise 000000.
        String wrong = code(session, "13800000111").equals("000000") ? "111111" : "000000";
        typeCodeOn(screen, wrong).btnNext.performClick();
        // A refused code shows the auth-code error toast and leaves the repository logged out.
        assertEquals(screen.getString(R.string.auth_code_error), toast());
        assertFalse(CarrierLoginRepository.getInstance().isLoggedIn());
    }

    @Test
    public void unknownNumberRegistersWithTheCodeAndLogsIn() {
        Intent verify = askForCode("13800000112");
        // Type 4 marks a number without an account, so a correct code leads to registration
        // instead of login.
        assertEquals(4, verify.getIntExtra("type", 0));
        CarrierCodeLoginVerificationActivity screen = Robolectric.buildActivity(CarrierCodeLoginVerificationActivity.class, verify).setup().get();
        String code = code(session, "13800000112");
        typeCodeOn(screen, code).btnNext.performClick();
        Intent register = nextStarted();
        assertEquals(CarrierRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13800000112", register.getStringExtra("account"));
        // The register screen is given the account and the code that was already verified, so the
        // user is not asked for them again.
        assertEquals(code, register.getStringExtra("verificationCode"));

        // The register screen goes straight to setting a password.
        CarrierRegisterActivity registerScreen = Robolectric.buildActivity(CarrierRegisterActivity.class, register).setup().get();
        // Because the code arrives with the intent, the register screen opens directly on the
        // password step.
        waitFor(() -> content(registerScreen) instanceof CarrierModifyPasswordFragment && content(registerScreen).getView() != null);
        FragmentForgetpwdModifyPasswordBinding password = DataBindingUtil.getBinding(content(registerScreen).getView());
        password.petPassword.setText("newpass1");
        // The finish button is only enabled once the typed password is accepted by the form.
        waitFor(password.btnFinish::isEnabled);
        password.btnFinish.performClick();

        Intent login = nextStarted();
        assertEquals(CarrierLoginActivity.class.getName(), login.getComponent().getClassName());
        // The register screen closes itself and hands over to the login screen.
        assertTrue(registerScreen.isFinishing());
        // The login screen logs the new account in with what it was handed.
        Robolectric.buildActivity(CarrierLoginActivity.class, login).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800000112", CarrierLoginRepository.getInstance().getLoggedInUserName());
    }
}
