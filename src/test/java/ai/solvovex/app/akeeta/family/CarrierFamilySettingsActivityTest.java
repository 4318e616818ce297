/*
 * Checks the family settings screen against a CloudSession whose houseId is the account's first
 * house. The open helper builds the screen for a house id and an owned-family count, then waits
 * until the view model's family model holds data. The await helper waits until a screen finishes.
 * The tests delete an empty second house through the confirm popup, and show that the only house
 * and a house with a room get no popup at all. They also remove a member from that member's own
 * page. Every result is checked by asking the cloud again rather than by reading the screen.
 */
package ai.solvovex.app.akeeta.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Family settings: the family's detail shown, deleting a family, and the families that may not be deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CarrierFamilySettingsActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown for each test.
     */
    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000062");
        // As the login screen does.
        SPUtil.newInstance(RuntimeEnvironment.getApplication(), "LOGIN_USER_CONFIG").putString("LOGIN_USER_NAME", "13800000062");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void anEmptyFamilyIsDeleted() throws Exception {
        // A second house is created so the account owns two. Its id is read from the reply's "id".
        String second = session.post("/api/oem_app/house/create", "houseName", "Cabin").getAsJsonObject().get("id").getAsString();
        // The 2 is passed as the number of families the user owns, so this house is not the last
        // one.
        CarrierFamilySettingsActivity activity = open(second, 2);
        assertEquals("Cabin", activity.dataBinding.tvFamilyName.getText().toString());

        // The delete button builds popupWindowDeleted, and its delete action is what sends the
        // request.
        activity.dataBinding.btnFamilyDelete.performClick();
        activity.popupWindowDeleted.getChildViewOfContent(R.id.btn_popup_action_delete).performClick();
        // The screen finishes once the delete succeeds. Its result code is then expected to be
        // RESULT_OK.
        await(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // These are plain substring checks on the raw JSON of the house list: Cabin's id must be
        // gone and the first house must remain.
        String houses = session.post("/api/v1/house/list").toString();
        assertFalse(houses, houses.contains(second));
        assertTrue(houses, houses.contains(session.houseId));
    }

    @Test
    public void theLastFamilyOrOneWithRoomsIsKept() throws Exception {
        // A count of 1 marks this house as the user's last family.
        CarrierFamilySettingsActivity last = open(session.houseId, 1);
        last.dataBinding.btnFamilyDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No popup is built for the last family, so the field stays null.
        assertTrue(last.popupWindowDeleted == null);

        // The room is added before the screen reopens, so that screen's family detail already
        // includes it.
        session.post("/api/oem_app/room/create", "houseId", session.houseId, "roomName", "Study");
        // With a count of 2 the house is no longer the last one, so only its room can hold back
        // the delete.
        CarrierFamilySettingsActivity withRoom = open(session.houseId, 2);
        withRoom.dataBinding.btnFamilyDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withRoom.popupWindowDeleted == null);
        // The cloud still lists the house after both refused deletes.
        assertTrue(session.post("/api/v1/house/list").toString().contains(session.houseId));
    }

    @Test
    public void aMemberIsRemovedFromTheirDetailPage() throws Exception {
        // The guest account is registered through CarrierFamilyInviteTest's helper, then added as
        // a member of the first house.
        CarrierFamilyInviteTest.register(session, "13800000066");
        session.post("/api/oem_app/house/user/add", "houseId", session.houseId, "mobile", "13800000066");
        CarrierFamilySettingsActivity settings = open(session.houseId, 1);
        RecyclerView members = settings.dataBinding.rvFamilyMembersList;
        // The members list holds the owner and the guest. The row whose type is 0 is taken as not
        // the guest. For example, if row 0 has type 0 the guest is row 1; otherwise the guest is
        // row 0.
        int guest = settings.membersAdapter.getDataItem(0).getType() == 0 ? 1 : 0;
        members.findViewHolderForAdapterPosition(guest).itemView.performClick();
        // Robolectric only records the start request, so the member screen is built by hand from
        // the recorded intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        CarrierFamilyMemberActivity member = Robolectric.buildActivity(CarrierFamilyMemberActivity.class, next).setup().get();
        assertEquals("13800000066", member.dataBinding.tvFamilyMemberAccount.getText().toString());

        member.dataBinding.btnFamilyMemberRemove.performClick();
        // Confirms the remove popup's delete action, which sends the removal.
        member.pwRemoved.getChildViewOfContent(R.id.btn_popup_action_delete).performClick();
        await(member);
        assertEquals(Activity.RESULT_OK, shadowOf(member).getResultCode());
        String info = session.post("/api/oem_app/house/get_house_info", "houseId", session.houseId).toString();
        // The house info JSON must no longer mention the guest's mobile anywhere.
        assertFalse(info, info.contains("13800000066"));
    }

    /**
     * Polls until the view model's family model is set and has data. It checks null first so
     * getData is never called on a null model. Unlike await, it throws AssertionError after 5 s.
     * The final idle lets the binding show the loaded detail.
     */
    private CarrierFamilySettingsActivity open(String houseId, int ownCount) throws InterruptedException {
        CarrierFamilySettingsActivity activity = Robolectric.buildActivity(CarrierFamilySettingsActivity.class,
                CarrierFamilySettingsActivity.buildStartIntent(houseId, ownCount)).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (activity.viewModel.getFamilyModel().getValue() == null
                || activity.viewModel.getFamilyModel().getValue().getData() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no family detail");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles and sleeps until the screen is finishing or 5 s pass. It does not fail by itself; the
     * caller's result-code assert catches a timeout.
     */
    private static void await(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
