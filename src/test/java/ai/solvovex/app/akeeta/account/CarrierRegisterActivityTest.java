/*
 * Walks through registration, starting at the login screen's register link and going on through
 * the register screen's account step and code step. A cloud session is started for one number that
 * every test shares. openRegister follows the link and waits for the account fragment's view;
 * fillAccount fills phone and password, accepts the agreement and presses next. A new number then
 * takes its code from the session and is handed to a login screen that opens main, while the
 * shared number is offered a login dialog instead. The terms link must load a page that the
 * session's cloud serves.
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
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputCodeFragment;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.account.ui.register.CarrierInputAccountFragment;
import ai.solvovex.app.akeeta.account.ui.register.CarrierRegisterActivity;
import ai.solvovex.app.akeeta.common.CarrierWebViewActivity;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputCodeBinding;
import ai.solvovex.app.akeeta.databinding.FragmentRegisterInputAccountBinding;
import ai.solvovex.app.akeeta.main.MainActivity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registering from the login screen: account and password, the code sent, then the login it hands over to; the
 * agreement the form links to.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierRegisterActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        // registeredPhoneIsOfferedTheLogin uses this number as the one the cloud already knows,
        // and newPhoneRegistersAndLogsIn picks a different number.
        session = CloudSession.start("13800000121");
        CarrierLoginRepository.getInstance().setLoggedIn(false);
        AppUnderTest.routeFromThisApp();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** From the login screen's register link to the register screen's first step. */
    private static CarrierRegisterActivity openRegister() {
        CarrierLoginActivity login = Robolectric.buildActivity(CarrierLoginActivity.class, CarrierLoginActivity.buildStartIntent()).setup().get();
        login.dataBinding.tvRegister.performClick();
        // The register screen is built from the intent the login screen actually started, so any
        // extras it passes along are part of what is tested.
        Intent open = nextStarted();
        CarrierRegisterActivity register = Robolectric.buildActivity(CarrierRegisterActivity.class, open).setup().get();
        // The account fragment may not be in place when setup returns, so the test polls until the
        // content is that step and it has a view; DataBindingUtil.getBinding below needs that
        // view.
        waitFor(() -> content(register) instanceof CarrierInputAccountFragment && content(register).getView() != null);
        return register;
    }

    /** The register screen's first step, filled in. */
    private static CarrierRegisterActivity fillAccount(String phone, String password) {
        CarrierRegisterActivity register = openRegister();
        FragmentRegisterInputAccountBinding form = DataBindingUtil.getBinding(content(register).getView());
        form.cetUserName.setText(phone);
        form.petPassword.setText(password);
        // The agreement text is a Spanned, and clicking the span at its first character accepts
        // it; with both fields filled, next becomes enabled.
        Spanned agreement = (Spanned) form.ctvServicePrivacy.getText();
        agreement.getSpans(0, 1, ClickableSpan.class)[0].onClick(form.ctvServicePrivacy);
        assertTrue(form.btnNext.isEnabled());
        form.btnNext.performClick();
        return register;
    }

    @Test
    public void newPhoneRegistersAndLogsIn() {
        CarrierRegisterActivity register = fillAccount("13800000122", "mypass1");
        // Next leads to the code step, which reuses the forgot-password code fragment and its
        // binding.
        waitFor(() -> content(register) instanceof CarrierInputCodeFragment && content(register).getView() != null);
        FragmentForgetpwdInputCodeBinding codeView = DataBindingUtil.getBinding(content(register).getView());
        // code reads the code the cloud issued for this number from the session, and typeCode
        // enters it into the code view.
        typeCode(codeView.vcvForgetPwdCode, code(session, "13800000122"));
        codeView.btnNext.performClick();

        // Registration ends by starting the login screen and finishing itself.
        Intent login = nextStarted();
        assertEquals(CarrierLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(register.isFinishing());
        // Just building the login screen from that intent is enough to reach main, so the intent
        // carries what the login needs to sign in without anything being typed.
        Robolectric.buildActivity(CarrierLoginActivity.class, login).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800000122", CarrierLoginRepository.getInstance().getLoggedInUserName());
    }

    @Test
    public void registeredPhoneIsOfferedTheLogin() {
        CarrierRegisterActivity register = fillAccount("13800000121", "mypass1");
        // The number is already known, so next raises a dialog that offers login; confirming it
        // starts the login screen with the number in the accountName extra.
        confirm(register, "dialogLogin");
        Intent login = nextStarted();
        assertEquals(CarrierLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000121", login.getStringExtra("accountName"));
    }

    @Test
    public void serviceTermsLinkOpensThePageFromThisMachine() throws Exception {
        CarrierRegisterActivity register = openRegister();
        FragmentRegisterInputAccountBinding form = DataBindingUtil.getBinding(content(register).getView());
        Spanned agreement = (Spanned) form.ctvServicePrivacy.getText();
        // The terms link is found by where the register_service_terms string sits inside the
        // agreement text, which tells it apart from the other clickable spans.
        int terms = agreement.toString().indexOf(register.getString(R.string.register_service_terms));
        agreement.getSpans(terms, terms + 1, ClickableSpan.class)[0].onClick(form.ctvServicePrivacy);

        CarrierWebViewActivity page = Robolectric.buildActivity(CarrierWebViewActivity.class, nextStarted()).setup().get();
        // The WebView is the first child of wvContent, and its shadow records the URL it was told
        // to load.
        String url = shadowOf((WebView) page.dataBinding.wvContent.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(session.cloud.baseUrl()));
        // The URL is fetched with a separate OkHttp client to show the cloud really serves it:
        // status 200 and a Terms of Service title.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, reply.code());
            assertTrue(reply.body().string().contains("<title>Terms of Service</title>"));
        }
    }
}
