/*
 * Checks the help list and the feedback screen from the Me tab, along with the H5 activity that
 * the help rows open. Each help row starts a CarrierWebViewActivity whose url extra points at a
 * bundled asset page. The test builds that activity from the started intent and inspects the
 * WebView inside it. The page's jsBridge object is then called directly to set the toolbar title,
 * open another page and close the current one.
 */
package ai.solvovex.app.akeeta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import ai.solvovex.app.akeeta.helper.CarrierWebViewHelper;
import ai.solvovex.app.akeeta.me.CarrierFeedbackActivity;
import ai.solvovex.app.akeeta.me.CarrierProductServiceActivity;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import com.blankj.utilcode.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

/**
 * Help and feedback from the Me tab, and the H5 page they open with its "jsBridge" object.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierWebViewActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The returned application's shadow records the activities started, which is where each
        // started intent is read.
        app = AppUnderTest.routeFromThisApp();
    }

    @Test
    public void helpQuestionOpensItsPageWhoseBridgeTitlesOpensAndCloses() {
        CarrierProductServiceActivity help = Robolectric.buildActivity(CarrierProductServiceActivity.class,
                CarrierProductServiceActivity.buildStartIntent()).setup().get();
        help.dataBinding.question3.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The third row maps to question3.html under the servePage assets, with lang=en in the
        // query.
        assertEquals("file:///android_asset/servePage/question3.html?lang=en", page.getStringExtra("url"));

        CarrierWebViewActivity h5 = Robolectric.buildActivity(CarrierWebViewActivity.class, page).setup().get();
        // The WebView is the first child added to wvContent.
        WebView web = (WebView) h5.dataBinding.wvContent.getChildAt(0);
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The user agent must end with version= followed by the app's version name.
        assertTrue(web.getSettings().getUserAgentString().endsWith("version=" + AppUtils.getAppVersionName()));
        // the page's lang.js and the bridge run only with JavaScript on
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The bridge is fetched from the shadow under its JavaScript name and called directly,
        // just as page script would call it.
        CarrierWebViewHelper.JsBridge bridge = (CarrierWebViewHelper.JsBridge) shadowOf(web).getJavascriptInterface("jsBridge");
        bridge.setToolBarOptions("{\"title\":\"Pairing help\"}");
        assertEquals("Pairing help", h5.dataBinding.tbToolbar.getTitle().toString());
        // An openPage action with a title and url starts another CarrierWebViewActivity with those
        // two values as its url and title extras.
        bridge.sendAction("{\"type\":\"openPage\",\"data\":{\"title\":\"Shop\",\"url\":\"http://127.0.0.1/shop\"}}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/shop", next.getStringExtra("url"));
        assertEquals("Shop", next.getStringExtra("title"));
        bridge.closePage();
        // closePage takes effect only once the main looper runs, which is why the looper is idled
        // before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void everyHelpQuestionOpensItsPageTitledWithTheRowsQuestion() throws Exception {
        CarrierProductServiceActivity help = Robolectric.buildActivity(CarrierProductServiceActivity.class,
                CarrierProductServiceActivity.buildStartIntent()).setup().get();
        for (int i = 1; i <= 7; i++) {
            // Rows are looked up by the resource names question1 to question7 in the app's
            // package.
            YGListItemView row = help.findViewById(help.getResources().getIdentifier("question" + i, "id", app.getPackageName()));
            row.performClick();
            CarrierWebViewActivity h5 = Robolectric.buildActivity(CarrierWebViewActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            String url = shadowOf((WebView) h5.dataBinding.wvContent.getChildAt(0)).getLastLoadedUrl();
            // the page the web view loads: the asset named by the url's path
            String page = Uri.parse(url).getPath().substring("/android_asset/".length());
            try (Scanner html = new Scanner(app.getAssets().open(page), "UTF-8")) {
                // The text between the page's title tags must equal the row's title text.
                assertEquals(row.getTitleText(), html.findWithinHorizon("(?<=<title>).*(?=</title>)", 0));
            }
        }
    }

    @Test
    public void feedbackShowsTheMailAddress() {
        CarrierFeedbackActivity feedback = Robolectric.buildActivity(CarrierFeedbackActivity.class,
                CarrierFeedbackActivity.buildStartIntent()).setup().get();
        // Only checks that the shown text contains the support mail address.
        assertTrue(feedback.dataBinding.tvEmail.getText().toString().contains("help_cs@mail.example"));
    }
}
