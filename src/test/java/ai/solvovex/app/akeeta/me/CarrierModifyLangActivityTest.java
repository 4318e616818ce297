/*
 * Switches the app from English to Chinese through the language screen and back again. It checks
 * that the choice reaches the SDK settings, the app's resource locale, the cloud account, and the
 * tab titles of a main screen that is already open. MainActivity stays open through its controller
 * while separate language activities are built on top of it, so its titles change only if the app
 * refreshes open screens. The SDK language, the saved choice and the locale are process-wide, so
 * tearDown puts them all back to English before stopping the session.
 */
package ai.solvovex.app.akeeta.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.utils.ResUtil;

import com.blankj.utilcode.util.LanguageUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Switching the app's language: the SDK's language, the app's locale, the open screens' words and the
 * account's language at the cloud follow the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierModifyLangActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000065");
        // Starts the account on English at the cloud, so the later poll can tell when the switch
        // to Chinese has landed.
        session.post("/api/oem_app/user/language/set", "language", "en_US");
    }

    @After
    public void tearDown() {
        // the choice is kept in utilcode's preferences, which outlive this test's application
        LanguageUtils.applySystemLanguage(false);
        // Resets the SDK's language field directly, because the test's switch wrote CN into this
        // shared instance.
        ArgSessionManager.sharedInstance().getSystemSettings().languageType = ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN;
        // The switch changes the app's resources' locale, which outlives this test.
        com.blankj.utilcode.util.LanguageUtils.applyLanguage(java.util.Locale.US, false);
        session.stop();
    }

    @Test
    public void chineseReachesTheSdkTheAppAndTheCloud() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The English tab titles are the baseline that the Chinese titles are compared with later.
        assertEquals(Arrays.asList("Home", "Scenes", "Smart", "Me"), tabs(main.get()));
        CarrierModifyLangActivity activity = Robolectric.buildActivity(CarrierModifyLangActivity.class,
                CarrierModifyLangActivity.buildStartIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm option and the two language rows. The clicks below treat index 1 as English,
        // the current language, and index 0 as Chinese.
        View confirm = option(activity.dataBinding.tbToolbar);
        ViewGroup rows = activity.dataBinding.listView;
        assertEquals(2, rows.getChildCount());
        // the current language (English) leaves nothing to confirm
        rows.getChildAt(1).performClick();
        assertFalse(confirm.isEnabled());
        rows.getChildAt(0).performClick();
        assertTrue(confirm.isEnabled());

        // Confirming finishes the screen, and the SDK language and app locale are already changed
        // when the next lines read them. Only the cloud update needs polling.
        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN, ArgSessionManager.sharedInstance().getSystemSettings().languageType);
        assertEquals("zh", ResUtil.getCurrentLanguage(MainApplication.getAppContext()).getLanguage());
        // Polls the cloud profile every 50 ms for up to ten seconds until its language reads
        // zh_CN. If it never changes, the final assert reports the last value seen.
        long end = System.currentTimeMillis() + 10000;
        String language = "en_US";
        while (!language.equals("zh_CN") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            language = session.post("/api/v1/auth/user/get_user_info").getAsJsonObject().get("language").getAsString();
        }
        assertEquals("zh_CN", language);

        // the open main screen is made again in Chinese, and in English after switching back
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the main screen's queued refresh run before its titles are read
        // again.
        assertEquals(Arrays.asList("首页", "场景", "智能", "我的"), tabs(main.get()));
        CarrierModifyLangActivity back = Robolectric.buildActivity(CarrierModifyLangActivity.class,
                CarrierModifyLangActivity.buildStartIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing English is now a real change, so the confirm option is used without first
        // checking that it is enabled.
        back.dataBinding.listView.getChildAt(1).performClick();
        option(back.dataBinding.tbToolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Home", "Scenes", "Smart", "Me"), tabs(main.get()));
    }

    private static List<String> tabs(MainActivity main) {
        // Reads the titles straight from the bottom navigation's menu in menu order, so the list
        // comparison also checks the tab order.
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    private static View option(ViewGroup toolbar) {
        // Takes the first LinearLayout child as the row. A toolbar without one fails the test at
        // once instead of returning null.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof LinearLayout) return ((LinearLayout) toolbar.getChildAt(i)).getChildAt(2);
        }
        throw new AssertionError("no toolbar row");
    }
}
