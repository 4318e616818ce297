/*
 * Each test starts a cloud session, binds one bulb to its house, makes that house current, and
 * creates two manual scenes, "Movie night" and "Reading", that share one switch action. The tests
 * open a saved scene in the edit screen in update mode. They rename it through the dialog, save it
 * from the toolbar option, and then read the result back from the session. A rename to a name the
 * house already uses is refused, and a retry after that refusal must keep a timer linkage's stored
 * time. The helpers wait on the main looper through Screens.waitFor, so cloud replies and dialog
 * transactions finish before anything is asserted.
 */
package ai.solvovex.app.akeeta.scene.edit;

import static ai.solvovex.app.akeeta.scene.Screens.option;
import static ai.solvovex.app.akeeta.scene.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.Screens;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing a saved scene: renaming it (a name the house already uses is refused) and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSceneUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudSession session;
    /**
     * Scene ids of the two scenes created in setUp.
     */
    private String movie;
    private String reading;
    /**
     * The scene's action JSON, already escaped for embedding inside the sceneParam string.
     */
    private String action;

    @Before
    public void setUp() {
        // A fresh session per test, stopped in tearDown.
        session = CloudSession.start("13900000016");
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject joined = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkBulb", "name", "Hall bulb").getAsJsonObject();
        session.post("/api/oem_app/show/device/bind", "deviceId", joined.get("deviceId").getAsString(), "houseId", session.houseId,
                "name", "Hall bulb", "nodeType", "0");
        // Waits until the house is current and its rooms and devices are loaded, so the edit
        // screen can resolve the bulb.
        Screens.useHouse(session.houseId);
        // The action JSON sits as a string inside another JSON string, so its quotes are escaped
        // twice; each \\\" in Java becomes \" in the posted text.
        action = "{\\\"Action\\\":[{\\\"DeviceId\\\":\\\"" + joined.get("placeHolderId").getAsString()
                + "\\\",\\\"Key\\\":\\\"Switch\\\",\\\"Value\\\":\\\"1\\\"}]}";
        // Two scenes exist so that renaming one to the other's name clashes.
        movie = create("Movie night", action);
        reading = create("Reading", action);
    }

    /**
     * A scene without linkages: the sceneLinkage array stays empty.
     */
    private String create(String name, String action) {
        return create(name, action, "");
    }

    /**
     * The sceneParam JSON is built by concatenation with no escaping, so names and links must
     * contain no quotes or backslashes.
     */
    private String create(String name, String action, String links) {
        return session.post("/api/oem_app/scene/create", "sceneParam", "{\"scene\":{\"houseId\":\"" + session.houseId + "\",\"name\":\""
                + name + "\",\"pic\":\"3\",\"type\":\"5\",\"action\":\"" + action + "\"},\"sceneLinkage\":[" + links + "]}")
                .getAsJsonObject().get("sceneId").getAsString();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void renamesTheSceneButNotToANameInUse() {
        CarrierSceneEditActivity edit = open(movie, "Movie night");
        rename(edit, "Reading");
        // The save must be refused because "Reading" is already used by the house's other scene.
        option(edit.dataBinding.tbToolbar).performClick();
        // Waits until the update LiveData holds a reply before reading its state.
        waitFor(() -> edit.viewModel.updateSceneInfo().getValue() != null);
        assertEquals(ResponseModel.STATE_FAILURE, edit.viewModel.updateSceneInfo().getValue().getState());
        assertFalse("a name in use is refused", edit.isFinishing());
        // Reads the first listed scene as "Movie night", which relies on the list returning it
        // first.
        assertEquals("Movie night", scenes().get(0).getAsJsonObject().get("sceneName").getAsString());

        rename(edit, "Movie time");
        option(edit.dataBinding.tbToolbar).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Movie time", scenes().get(0).getAsJsonObject().get("sceneName").getAsString());
        // The stored action carries the device name "Hall bulb" for the bound bulb.
        assertEquals("Hall bulb", scenes().get(0).getAsJsonObject().getAsJsonObject("actions").getAsJsonArray("Action")
                .get(0).getAsJsonObject().get("deviceName").getAsString());
    }

    @Test
    public void aSaveRetriedAfterARefusalKeepsTheTimersTime() {
        // The default time zone and the service location are process-wide, so both are saved here
        // and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        ArgSystemSettings settings = ArgSessionManager.sharedInstance().systemSettings;
        try {
            // a US account on a phone at UTC+8: the cloud keeps 23:30 UTC, the screen shows 07:30
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            settings.serviceLocation = ArgSystemSettings.ServiceLocation.US;
            // A scene with one timer linkage stored at 23:30:00 on days 1 through 5.
            String wakeUp = create("Wake up", action, "{\"linkType\":\"timer\",\"fixedTime\":\"23:30:00\",\"week\":\"[1,2,3,4,5]\","
                    + "\"deviceKey\":\"1\",\"groupId\":\"1\"}");
            CarrierSceneEditActivity edit = open(wakeUp, "Wake up");
            // This first save is refused because of the name clash; waiting for the reply makes
            // sure the refusal has been handled before the retry.
            rename(edit, "Reading");
            option(edit.dataBinding.tbToolbar).performClick();
            waitFor(() -> edit.viewModel.updateSceneInfo().getValue() != null);
            rename(edit, "Early wake up");
            option(edit.dataBinding.tbToolbar).performClick();
            waitFor(edit::isFinishing);
            JsonObject link = session.post("/api/oem_app/scene/detail", "sceneId", wakeUp).getAsJsonObject()
                    .getAsJsonArray("sceneLinkage").get(0).getAsJsonObject();
            // After one refused save and one successful save, the stored time is still 23:30:00.
            assertEquals("23:30:00", link.get("fixedTime").getAsString());
        } finally {
            // Restored to CN, the location the other tests expect.
            settings.serviceLocation = ArgSystemSettings.ServiceLocation.CN;
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deletesTheSceneOnceConfirmed() {
        CarrierSceneEditActivity edit = open(reading, "Reading");
        // Deleting asks first; the confirm dialog uses the tag "onlyOneCondition".
        edit.dataBinding.tvSceneDelete.performClick();
        confirm(edit, "onlyOneCondition");
        waitFor(edit::isFinishing);
        JsonArray left = scenes();
        // Only the scene that was not deleted remains.
        assertEquals(1, left.size());
        assertEquals("Movie night", left.get(0).getAsJsonObject().get("sceneName").getAsString());
    }

    /**
     * Opens the edit screen in update mode for a saved scene, waits for its base info to load, and
     * checks that the expected name is shown.
     */
    private CarrierSceneEditActivity open(String sceneId, String name) {
        Intent intent = new Intent(app, CarrierSceneEditActivity.class).putExtra("sceneId", sceneId).putExtra("sceneName", name)
                .putExtra("updateScene", true).putExtra("sceneType", "manual");
        CarrierSceneEditActivity edit = Robolectric.buildActivity(CarrierSceneEditActivity.class, intent).setup().get();
        waitFor(() -> edit.viewModel.getSceneBaseInfo().getValue() != null);
        assertEquals(name, edit.dataBinding.tvSceneName.getText().toString());
        return edit;
    }

    /**
     * Sets the name through the rename dialog and checks that the screen shows it after the dialog
     * is confirmed.
     */
    private static void rename(CarrierSceneEditActivity edit, String name) {
        edit.dataBinding.tvSceneName.performClick();
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("edit_scene_name") != null);
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("edit_scene_name");
        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText(name);
        confirm(edit, "edit_scene_name");
        assertEquals(name, edit.dataBinding.tvSceneName.getText().toString());
    }

    /**
     * Waits for the dialog with this tag, taps its confirm button, and then idles the main looper
     * once through waitFor(() -> true).
     */
    private static void confirm(CarrierSceneEditActivity edit, String tag) {
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.tv_common_define).performClick();
        waitFor(() -> true);
    }

    /**
     * The house's scenes as the cloud session currently stores them.
     */
    private JsonArray scenes() {
        return session.post("/api/oem_app/scene/list", "houseId", session.houseId).getAsJsonArray();
    }
}
