/*
 * Exercises the intelligent tab end to end against a cloud session. setUp seeds the account with
 * one bound bulb and two scenes. The test then opens the tab through the Screens helpers and
 * drives the manual list, the scene popup, the auto list and the toolbar in turn. Checks that
 * depend on cloud replies poll with waitFor instead of asserting at once. row lays the list out
 * before scanning it. The session is stopped in tearDown after every test.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent;

import static ai.solvovex.app.akeeta.scene.Screens.layout;
import static ai.solvovex.app.akeeta.scene.Screens.openTab;
import static ai.solvovex.app.akeeta.scene.Screens.option;
import static ai.solvovex.app.akeeta.scene.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.CarrierFragmentPagerAdapter;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneConditionCategoryActivity;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneEditActivity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intelligent tab: the manual scenes (the four recommended ones first) run from the list, the auto scenes open for editing. */
@RunWith(RobolectricTestRunner.class)
public class CarrierIntelligentFragmentTest {

    /**
     * The application the Robolectric runner created. It is used for preferences, for strings, and
     * to read the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudSession session;
    /**
     * Device id of the bulb bound in setUp. The test reads its Switch status back to confirm that
     * the scene ran.
     */
    private String bulb;

    @Before
    public void setUp() {
        // Clears the saved home configuration so that a house chosen by an earlier test cannot
        // carry over into this one.
        app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).edit().clear().commit();
        session = CloudSession.start("13900000015");
        // Binding takes three steps in order: fetch a pairing token, join the device with that
        // token, then bind the returned device id to the session's house.
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject joined = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkBulb", "name", "Hall bulb").getAsJsonObject();
        bulb = joined.get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "deviceId", bulb, "houseId", session.houseId, "name", "Hall bulb", "nodeType", "0");
        // The action JSON is written with escaped quotes because it is embedded as a string value
        // inside sceneParam. It names the device by the placeHolderId the join returned and sets
        // Switch to 1, which is why running the scene later turns the bulb's Switch to 1.
        String action = "{\\\"Action\\\":[{\\\"DeviceId\\\":\\\"" + joined.get("placeHolderId").getAsString()
                + "\\\",\\\"Key\\\":\\\"Switch\\\",\\\"Value\\\":\\\"1\\\"}]}";
        // Creates two scenes with the same action but different type values. The test later
        // expects the first on the manual page and the second on the auto page.
        for (String[] scene : new String[][]{{"Movie night", "5"}, {"Lights at dusk", "4"}}) {
            session.post("/api/oem_app/scene/create", "sceneParam", "{\"scene\":{\"houseId\":\"" + session.houseId + "\",\"name\":\""
                    + scene[0] + "\",\"pic\":\"3\",\"type\":\"" + scene[1] + "\",\"action\":\"" + action + "\"},\"sceneLinkage\":[]}");
        }
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void runsAManualSceneAndOpensAnAutoSceneForEditing() {
        CarrierIntelligentFragment intelligent = (CarrierIntelligentFragment) openTab(R.id.navigation_intelligent);
        // The pager must hold exactly two pages, manual at index 0 and auto at index 1. getItem
        // reaches the fragments directly instead of going through the view hierarchy.
        CarrierFragmentPagerAdapter pages = (CarrierFragmentPagerAdapter) intelligent.dataBinding.vpScenePager.getAdapter();
        assertEquals(2, pages.getCount());
        CarrierManualIntelligentFragment manual = (CarrierManualIntelligentFragment) pages.getItem(0);
        RecyclerView manualList = manual.dataBinding.rvSceneRecommendList;
        // The created scene appears once the list has loaded from the cloud. A recommended scene
        // with the localized good-morning name must be in the same list.
        waitFor(() -> row(manualList, "Movie night") != null);
        assertNotNull(row(manualList, app.getString(R.string.good_morning)));

        // run it: the detail fetch opens the popup, whose execute button runs the scene
        row(manualList, "Movie night").findViewById(R.id.iv_execution).performClick();
        // The popup appears only after the detail reply arrives, so the wait is on isShowing and
        // not merely on a popup existing.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("Movie night", ((TextView) popup.getContentView().findViewById(R.id.tv_scene_name)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_execution).performClick();
        // Success is judged at the cloud: the bulb's Switch value becomes 1. It is polled because
        // the scene runs asynchronously.
        waitFor(() -> "1".equals(session.post("/api/v1/sds/get_device_status", "deviceId", bulb).getAsJsonObject()
                .getAsJsonObject("Switch").get("value").getAsString()));

        // the auto page lists the auto scene; a tap opens it for editing
        intelligent.dataBinding.tbScene.getTabAt(1).select();
        // The auto fragment's dataBinding may still be null right after the tab is selected, so
        // the wait below checks it before reading the list.
        CarrierAutoIntelligentFragment auto = (CarrierAutoIntelligentFragment) pages.getItem(1);
        waitFor(() -> auto.dataBinding != null && row(auto.dataBinding.rvSceneList, "Lights at dusk") != null);
        row(auto.dataBinding.rvSceneList, "Lights at dusk").performClick();
        // A tapped auto scene opens the editor in update mode and passes the scene's id.
        Intent edit = shadowOf(auto.getActivity()).getNextStartedActivity();
        assertEquals(CarrierSceneEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("updateScene", false));
        assertNotNull(edit.getStringExtra("sceneId"));

        // the toolbar's add starts an auto scene from the condition category
        option(intelligent.dataBinding.tbToolbar).performClick();
        // getNextStartedActivity removes each intent it returns, so the editor intent read above
        // cannot come back here a second time.
        Intent create = shadowOf(intelligent.getActivity()).getNextStartedActivity();
        assertEquals(CarrierSceneConditionCategoryActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("auto", create.getStringExtra("sceneType"));
    }

    /** The list row whose scene name reads {@code name}. */
    private static View row(RecyclerView list, String name) {
        // Runs layout on the list first so that its children reflect the latest adapter data. Only
        // attached children are scanned, and rows without a scene-name view are skipped. A null
        // result, which waitFor treats as "not yet", also covers a row scrolled off screen.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_scene_name);
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
