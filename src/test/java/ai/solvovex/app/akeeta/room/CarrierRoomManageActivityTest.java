/*
 * Drives the room screens (manage list, new room, room settings and room detail) against a cloud
 * session, and checks most results in the cloud's room list rather than in the UI. setUp starts a
 * session, resets the cached family repository and creates Hall, Study and Attic in that order, so
 * the cloud lists them first as [Hall, Study, Attic] and Study sits at index 1. Screen work is
 * asynchronous, so each step is followed by await, which drains the main looper until a condition
 * holds or 5 s pass. open, option and back find a screen and its toolbar controls, while rooms and
 * devicesOf read the cloud.
 */
package ai.solvovex.app.akeeta.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Managing a family's rooms: sorting, deleting, and adding one from the recommended names. */
@RunWith(RobolectricTestRunner.class)
public class CarrierRoomManageActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000065");
        // Each stand-in numbers its houses afresh: drop the house detail another test cached.
        CarrierFamilyRepository.getInstance().reset();
        // Creation order fixes the starting order that the swaps and the index-1 lookups of Study
        // depend on.
        for (String name : new String[]{"Hall", "Study", "Attic"}) {
            session.post("/api/oem_app/room/create", "houseId", session.houseId, "roomName", name);
        }
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void roomsAreReorderedAndDeleted() throws Exception {
        CarrierRoomManageActivity activity = open();
        // The toolbar's text control; on this screen it switches between Edit and Done.
        View option = option(activity.dataBinding.tbToolbar);
        assertEquals("Edit", ((TextView) option).getText().toString());
        option.performClick();
        assertEquals("Done", ((TextView) option).getText().toString());
        // What the drag handle does: the first row is dropped below the last.
        activity.adapter.swapDataItemPosition(0, 2);
        // The toolbar's Back leaves edit mode and drops the unsaved order.
        back(activity.dataBinding.tbToolbar).performClick();
        // Waits for both edit mode off and Hall back at position 0; checking before the looper
        // runs could still see the moved order.
        await(() -> !activity.adapter.isEditMode() && "Hall".equals(activity.adapter.getDataItem(0).getRoomName()));
        assertEquals("Edit", ((TextView) option).getText().toString());
        assertFalse(activity.isFinishing());
        // Second pass: Edit, the same move, then Done saves it. Hall goes from 0 to after the last
        // row, so [Hall, Study, Attic] becomes [Study, Attic, Hall].
        option.performClick();
        activity.adapter.swapDataItemPosition(0, 2);
        option.performClick();
        await(() -> !activity.adapter.isEditMode());
        assertEquals("[Study, Attic, Hall, ]", rooms().toString());

        RecyclerView list = activity.dataBinding.rvRoomManageList;
        // Study's position is looked up again on each check because the saved order moved it, and
        // its row's view holder must exist before its delete button can be clicked.
        await(() -> position(activity, "Study") >= 0 && list.findViewHolderForAdapterPosition(position(activity, "Study")) != null);
        list.findViewHolderForAdapterPosition(position(activity, "Study")).itemView.findViewById(R.id.btn_swipe_delete).performClick();
        await(() -> !rooms().contains("Study"));
        assertEquals("[Attic, Hall, ]", rooms().toString());
        // Leaving with the system back must give RESULT_OK, read from the activity's shadow.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aDraggedRoomIsTheOneDeleted() throws Exception {
        CarrierRoomManageActivity activity = open();
        option(activity.dataBinding.tbToolbar).performClick();
        RecyclerView list = activity.dataBinding.rvRoomManageList;
        // Edit mode is on and the third row must be laid out before the move, so a holder exists
        // at position 2.
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        // What the drag handle does: the first row is dropped below the last, and no row is bound again.
        activity.adapter.swapDataItemPosition(0, 2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        // After the move the row at 2 holds Hall; deleting from it must remove Hall, not Attic,
        // which that row showed before.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_swipe_delete).performClick();
        await(() -> !rooms().contains("Hall"));
        assertEquals("[Study, Attic, ]", rooms().toString());
    }

    @Test
    public void aRecommendedNameMakesANewRoom() throws Exception {
        CarrierRoomManageActivity manage = open();
        // The add button starts the new-room screen; its recorded intent builds that activity with
        // the same extras.
        manage.dataBinding.btnRoomManageAddRoom.performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        CarrierNewRoomActivity activity = Robolectric.buildActivity(CarrierNewRoomActivity.class, next).setup().get();
        RecyclerView names = activity.dataBinding.rvNewRoomRecommendNames;
        // Idling first lets the recommendation list bind, so position 1 has a holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        names.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Master bedroom", activity.dataBinding.cetNewRoomName.getText().toString());
        // The option saves the name; the screen finishes with RESULT_OK and the cloud then lists
        // the new room.
        option(activity.dataBinding.tbToolbar).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(rooms().contains("Master bedroom"));
    }

    @Test
    public void aNameInUseIsRefused() throws Exception {
        // Built straight from buildStartIntent with the house id, without going through the manage
        // screen.
        CarrierNewRoomActivity activity = Robolectric.buildActivity(CarrierNewRoomActivity.class,
                CarrierNewRoomActivity.buildStartIntent(session.houseId)).setup().get();
        // Study already exists from setUp, so saving shows the same-name text in the toast's
        // tv_toast view, the screen stays open and the cloud's list is unchanged.
        activity.dataBinding.cetNewRoomName.setText("Study");
        option(activity.dataBinding.tbToolbar).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.new_family_same_name), hint.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("[Hall, Study, Attic, ]", rooms().toString());
    }

    @Test
    public void aDeviceIsMovedIntoTheRoomAndOut() throws Exception {
        // The plug is paired, joined and bound to the house without a room, so it appears among
        // Study's available devices.
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String plug = session.post("/standin/device/join", "token", token, "productKey", "pkPlug", "name", "Lamp plug")
                .getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "deviceId", plug, "houseId", session.houseId, "name", "Lamp plug", "nodeType", "0");
        String study = session.post("/api/oem_app/room/list", "houseId", session.houseId).getAsJsonArray().get(1)
                .getAsJsonObject().get("roomId").getAsString();
        // The session's house is stored as CURRENT_HOUSE_ID in HOME_CONFIG before the activity is
        // built, so it is in place when the screen starts.
        SPUtil.newInstance(RuntimeEnvironment.getApplication(), "HOME_CONFIG").putString("CURRENT_HOUSE_ID", session.houseId);
        CarrierRoomSettingsActivity activity = Robolectric.buildActivity(CarrierRoomSettingsActivity.class,
                CarrierRoomSettingsActivity.buildStartIntent(study, "Study", true)).setup().get();
        RecyclerView available = activity.dataBinding.rvRoomSettingsAvailableDevices;
        await(() -> available.findViewHolderForAdapterPosition(0) != null);
        // Plus on the first available device moves it into Study; the cloud's device list for that
        // room must then contain Lamp plug.
        available.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_flag_plus).performClick();
        await(() -> devicesOf(study).contains("Lamp plug"));

        RecyclerView added = activity.dataBinding.rvRoomSettingsAddedDevices;
        await(() -> added.findViewHolderForAdapterPosition(0) != null);
        // Minus on the first added device takes the plug out of Study again.
        added.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_flag_minus).performClick();
        await(() -> !devicesOf(study).contains("Lamp plug"));
    }

    @Test
    public void theRoomDetailSwitchesItsDevice() throws Exception {
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String plug = session.post("/standin/device/join", "token", token, "productKey", "pkPlug", "name", "Lamp plug")
                .getAsJsonObject().get("deviceId").getAsString();
        String study = session.post("/api/oem_app/room/list", "houseId", session.houseId).getAsJsonArray().get(1)
                .getAsJsonObject().get("roomId").getAsString();
        // This time the bind carries Study's roomId, so the detail screen lists the plug from the
        // start.
        session.post("/api/oem_app/show/device/bind", "deviceId", plug, "houseId", session.houseId, "name", "Lamp plug",
                "nodeType", "0", "roomId", study);
        SPUtil.newInstance(RuntimeEnvironment.getApplication(), "HOME_CONFIG").putString("CURRENT_HOUSE_ID", session.houseId);
        CarrierRoomDetailActivity activity = Robolectric.buildActivity(CarrierRoomDetailActivity.class,
                CarrierRoomDetailActivity.buildStartIntent(study, "Study")).setup().get();
        assertEquals("Study", activity.dataBinding.tvRoomDetailName.getText().toString());
        RecyclerView devices = activity.dataBinding.rvRoomDetailDevicesList;
        await(() -> devices.findViewHolderForAdapterPosition(0) != null);
        // The off icon's tap must switch the plug on; success is read from the cloud's device
        // status, whose Switch value becomes "1".
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_device_switch_status_off).performClick();
        await(() -> session.post("/api/v1/sds/get_device_status", "deviceId", plug).toString().contains("\"Switch\":{\"value\":\"1\""));

        // the plug goes offline: the cloud refuses the next tap and the room says why
        session.post("/standin/device/report", "deviceId", plug, "online", "0");
        // Cleared so the await below can only see a toast caused by this tap.
        ShadowToast.reset();
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_device_switch_status_on).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // The refusal reaches the user as the toast text "device offline" and the room screen
        // stays open.
        assertEquals("device offline", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the room's devices array as JSON text, so contains matches a device name anywhere in
     * it; an unknown room id fails the test.
     */
    private String devicesOf(String roomId) {
        for (JsonElement r : session.post("/api/oem_app/room/list", "houseId", session.houseId).getAsJsonArray()) {
            if (roomId.equals(r.getAsJsonObject().get("roomId").getAsString())) return r.getAsJsonObject().get("devices").toString();
        }
        throw new AssertionError("no room " + roomId);
    }

    /**
     * Waits until the adapter has rows, so callers can index into it right away.
     */
    private CarrierRoomManageActivity open() throws InterruptedException {
        CarrierRoomManageActivity activity = Robolectric.buildActivity(CarrierRoomManageActivity.class,
                CarrierRoomManageActivity.buildStartIntent(session.houseId, true)).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    /**
     * Linear search of the adapter by room name; -1 when absent, which the await in
     * roomsAreReorderedAndDeleted treats as not ready yet.
     */
    private static int position(CarrierRoomManageActivity activity, String name) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            if (name.equals(activity.adapter.getDataItem(i).getRoomName())) return i;
        }
        return -1;
    }

    /**
     * Names in the order the cloud returns, so comparing toString checks both which rooms exist
     * and their saved order.
     */
    private List<String> rooms() {
        List<String> names = new ArrayList<>();
        for (JsonElement r : session.post("/api/oem_app/room/list", "houseId", session.houseId).getAsJsonArray()) {
            names.add(r.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /**
     * Polls every 20 ms, idling the main looper each time so posted UI work runs, and throws after
     * 5 s; the final idle runs whatever the last satisfied check left queued.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's back control, found by its word. */
    private static View back(View toolbar) {
        // The assertions fail the test unless exactly one view carries the text Back and it is
        // visible.
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(View.VISIBLE, found.get(0).getVisibility());
        return found.get(0);
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    private static View option(ViewGroup toolbar) {
        // Takes the first LinearLayout child of the toolbar and returns that row's child at index
        // 2; a toolbar without such a row fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof LinearLayout) return ((ViewGroup) toolbar.getChildAt(i)).getChildAt(2);
        }
        throw new AssertionError("no option row");
    }
}
