package ai.solvovex.app.akeeta.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.utils.ResUtil;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Switching the app's language: the SDK's language, the app's locale and the account's language at
 * the cloud follow the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierModifyLangActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000065");
        session.post("/api/oem_app/user/language/set", "language", "en_US");
    }

    @After
    public void tearDown() {
        ArgSessionManager.sharedInstance().getSystemSettings().languageType = ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN;
        // The switch changes the app's resources' locale, which outlives this test.
        com.blankj.utilcode.util.LanguageUtils.applyLanguage(java.util.Locale.US, false);
        session.stop();
    }

    @Test
    public void chineseReachesTheSdkTheAppAndTheCloud() throws Exception {
        CarrierModifyLangActivity activity = Robolectric.buildActivity(CarrierModifyLangActivity.class,
                CarrierModifyLangActivity.buildStartIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = option(activity.dataBinding.tbToolbar);
        ViewGroup rows = activity.dataBinding.listView;
        assertEquals(2, rows.getChildCount());
        // the current language (English) leaves nothing to confirm
        rows.getChildAt(1).performClick();
        assertFalse(confirm.isEnabled());
        rows.getChildAt(0).performClick();
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN, ArgSessionManager.sharedInstance().getSystemSettings().languageType);
        assertEquals("zh", ResUtil.getCurrentLanguage(MainApplication.getAppContext()).getLanguage());
        long end = System.currentTimeMillis() + 10000;
        String language = "en_US";
        while (!language.equals("zh_CN") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            language = session.post("/api/v1/auth/user/get_user_info").getAsJsonObject().get("language").getAsString();
        }
        assertEquals("zh_CN", language);
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    private static View option(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof LinearLayout) return ((LinearLayout) toolbar.getChildAt(i)).getChildAt(2);
        }
        throw new AssertionError("no toolbar row");
    }
}
