/*
 * Runs ResUtil against the app's resources under Robolectric: turning a server error code into a
 * message with a fallback string id, and comparing locales. The expected strings are read from the
 * same resources, so the assertions follow the current translation rather than fixed text.
 */
package ai.solvovex.app.akeeta.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ai.solvovex.app.akeeta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** Error toasts: a server code with its own message shows it, any other code the screen's default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResUtilTest {

    @Test
    public void errorMessageForKnownCodeElseTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.code_2010), ResUtil.getErrorMessageByCode(app, 2010, R.string.execute_fail));
        // No message of its own is expected for 2011, so the fallback id passed in, execute_fail,
        // is what comes back.
        assertEquals(app.getString(R.string.execute_fail), ResUtil.getErrorMessageByCode(app, 2011, R.string.execute_fail));
        // A negative code also falls through to the default; here the default passed in is itself
        // code_400.
        assertEquals(app.getString(R.string.code_400), ResUtil.getErrorMessageByCode(app, -1, R.string.code_400));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseIsToldApartFromTraditional() {
        Locale current = ResUtil.getCurrentLanguage(RuntimeEnvironment.getApplication());
        assertTrue(ResUtil.equalsLocale(current, Locale.SIMPLIFIED_CHINESE));
        assertFalse(ResUtil.equalsLocale(Locale.TRADITIONAL_CHINESE, Locale.SIMPLIFIED_CHINESE));
        // A null second locale must compare unequal instead of throwing.
        assertFalse(ResUtil.equalsLocale(Locale.ENGLISH, null));
    }
}
