/*
 * Tests the rename screen for a family and for a room against a cloud session started for each
 * test. The rename helper builds the activity from one of its start intents, types a name and
 * presses the toolbar's save option. It then polls the main looper until the screen finishes and
 * returns the OK result intent. Each test checks that intent's extra and what the cloud reports
 * afterwards through session.post. A refusal shows up as a toast, or as the screen staying open
 * with the cloud unchanged.
 */
package ai.solvovex.app.akeeta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import ai.solvovex.app.akeeta.R;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Renaming a family or a room: the screen saves the name at the cloud and hands it back to the
 * settings screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierCommonRenameActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        // session.houseId is the house every test renames or adds its room to.
        session = CloudSession.start("13800000021");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void familyRenameSavesTheNameAndKeepsTheAddress() throws Exception {
        // The address fields are set first so the test can show that a rename leaves province and
        // address as they were.
        session.post("/api/oem_app/house/edit", "houseId", session.houseId, "province", "Zhejiang",
                "city", "Hangzhou", "address", "1 Lake Road");
        Intent result = rename(CarrierCommonRenameActivity.buildStartIntentOfFamilyName(session.houseId, "My Home"),
                "Lake House");

        // The result carries the new name under the key the activity exposes, which is where the
        // opening settings screen reads it.
        assertEquals("Lake House", result.getStringExtra(CarrierCommonRenameActivity.getExtraKeyFamilyName()));
        JsonObject house = session.post("/api/oem_app/house/get_house_info", "houseId", session.houseId).getAsJsonObject();
        assertEquals("Lake House", house.get("name").getAsString());
        assertEquals("Zhejiang", house.get("province").getAsString());
        assertEquals("1 Lake Road", house.get("address").getAsString());
    }

    @Test
    public void familyRenameToAnotherHomesNameIsRefused() throws Exception {
        // A second house named Beach House is created, so renaming the first house to that name
        // collides.
        session.post("/api/oem_app/house/create", "houseName", "Beach House");
        CarrierCommonRenameActivity activity = Robolectric.buildActivity(CarrierCommonRenameActivity.class,
                CarrierCommonRenameActivity.buildStartIntentOfFamilyName(session.houseId, "My Home")).setup().get();
        activity.dataBinding.cetCommonName.setText("Beach House");
        saveButton(activity).performClick();
        // The refusal arrives asynchronously, so the main looper is idled every 20 ms for up to 10
        // s until a toast appears; if none does, the assertion below fails.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The toast uses a custom view, so its text is read from that view's tv_toast.
        assertEquals(activity.getString(R.string.new_family_same_name),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertTrue(!activity.isFinishing());
        JsonObject house = session.post("/api/oem_app/house/get_house_info", "houseId", session.houseId).getAsJsonObject();
        // The cloud still holds the old name after the refusal.
        assertEquals("My Home", house.get("name").getAsString());
    }

    @Test
    public void roomRenameSavesTheName() throws Exception {
        String roomId = session.post("/api/oem_app/room/create", "houseId", session.houseId, "roomName", "Study")
                .getAsJsonObject().get("roomId").getAsString();
        // The new name is typed with spaces around it, and both the result and the room list show
        // it trimmed to Library.
        Intent result = rename(CarrierCommonRenameActivity.buildStartIntentOfRoomName(roomId, "Study"), " Library ");

        assertEquals("Library", result.getStringExtra(CarrierCommonRenameActivity.getExtraKeyRoomName()));
        String rooms = session.post("/api/oem_app/room/list", "houseId", session.houseId).toString();
        // The room list is searched as JSON text for the quoted name, and the whole list is shown
        // if the check fails.
        assertTrue(rooms, rooms.contains("\"Library\""));
    }

    @Test
    public void unchangedOrBlankNameIsNotSaved() {
        CarrierCommonRenameActivity activity = Robolectric.buildActivity(CarrierCommonRenameActivity.class,
                CarrierCommonRenameActivity.buildStartIntentOfFamilyName(session.houseId, "My Home")).setup().get();
        // The field opens with the current name, and save stays disabled while the name is
        // unchanged.
        assertEquals("My Home", activity.dataBinding.cetCommonName.getText().toString());
        assertTrue(!saveButton(activity).isEnabled());

        // A name of spaces only is clicked through anyway; after one idle, the screen must still
        // be open.
        activity.dataBinding.cetCommonName.setText("   ");
        saveButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());
    }

    /** Types the name, presses save and waits for the screen to close with its result. */
    private static Intent rename(Intent start, String name) throws InterruptedException {
        CarrierCommonRenameActivity activity = Robolectric.buildActivity(CarrierCommonRenameActivity.class, start).setup().get();
        activity.dataBinding.cetCommonName.setText(name);
        saveButton(activity).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s until the screen finishes; if the save never completes,
        // the result checks after the loop fail.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ShadowActivity shadow = shadowOf(activity);
        // RESULT_OK is required, and the returned intent is where callers read the name extras.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    private static android.view.View saveButton(CarrierCommonRenameActivity activity) {
        ViewGroup toolbar = activity.dataBinding.tbToolbar;
        // The first LinearLayout child of the toolbar is taken as the option row, and its child at
        // index 2 is the save text; all other toolbar children are skipped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.LinearLayout) {
                return ((ViewGroup) toolbar.getChildAt(i)).getChildAt(2);
            }
        }
        // Reached only when the toolbar has no LinearLayout child.
        throw new AssertionError("no option row");
    }
}
