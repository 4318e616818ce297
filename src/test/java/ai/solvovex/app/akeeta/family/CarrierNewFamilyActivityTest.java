/*
 * Checks the new-family screen. It finds the toolbar's save option by searching the view tree and
 * types a name. It checks that save stays disabled until a region is picked, level by level, from
 * the area picker dialog's list. It then unticks one preset room, saves, and waits for the screen
 * to finish. Finally it reads the cloud's house list, finds the new house by name and checks its
 * province, city and rooms. The static helpers pick, option and find work on any view tree and
 * have package visibility.
 */
package ai.solvovex.app.akeeta.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Creating a family: name, region from the area picker, and the preset rooms left ticked. */
@RunWith(RobolectricTestRunner.class)
public class CarrierNewFamilyActivityTest {

    /**
     * Started per test, with one account whose first house exists before the screen opens.
     */
    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000061");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void newFamilyIsCreatedWithTheTickedRooms() throws Exception {
        CarrierNewFamilyActivity activity = Robolectric.buildActivity(CarrierNewFamilyActivity.class,
                CarrierNewFamilyActivity.buildStartIntent()).setup().get();
        // The save option is found once and reused, so its enabled state can be read after each
        // step.
        View save = option(activity.dataBinding.tbToolbar);
        assertEquals(View.VISIBLE, save.getVisibility());
        activity.dataBinding.cetNewFamilyName.setText("Lake House");
        shadowOf(Looper.getMainLooper()).idle();
        // A name on its own leaves save disabled.
        assertFalse("no region yet", save.isEnabled());

        // Tapping the province field opens the picker as the latest dialog. Its first ListView,
        // found depth-first, is searched for each level.
        activity.dataBinding.tvProvince.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        // The same ListView is searched for all three names, so each pick must refill it with the
        // next level's entries. Otherwise pick throws "... is not offered".
        pick(list, "Zhejiang");
        pick(list, "Hangzhou");
        pick(list, "Xihu");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isEnabled());

        // The three preset rooms start ticked; the second is unticked.
        activity.dataBinding.clNewFamilyRoomsItem2.performClick();
        // Saving creates the house in the cloud and then finishes the screen. The wait allows 10
        // s, longer than the other waits.
        save.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject created = null;
        // If two houses had this name, the last one listed would win.
        for (JsonElement h : session.post("/api/v1/house/list").getAsJsonObject().getAsJsonArray("houseList")) {
            if ("Lake House".equals(h.getAsJsonObject().get("name").getAsString())) created = h.getAsJsonObject();
        }
        // A list entry may carry its id under "houseId" or under "id", and either is accepted.
        String id = created.has("houseId") ? created.get("houseId").getAsString() : created.get("id").getAsString();
        JsonObject house = session.post("/api/oem_app/house/get_house_info", "houseId", id).getAsJsonObject();
        assertEquals("Zhejiang", house.get("province").getAsString());
        assertEquals("Hangzhou", house.get("city").getAsString());
        // roomList is compared as JSON text. Quoting the names matches whole names, and the
        // absence check fails on any room name that contains "Second".
        String rooms = house.get("roomList").toString();
        assertTrue(rooms, rooms.contains("\"Bedroom\"") && rooms.contains("\"Kitchen\""));
        assertFalse(rooms, rooms.contains("Second"));
    }

    /**
     * Compares each adapter item to the name with equals, so only an item equal to that String
     * matches. It clicks the first match with a null view, using the index as both position and
     * id. If nothing matches, it throws an AssertionError naming the missing entry.
     */
    static void pick(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    static View option(ViewGroup toolbar) {
        // Takes the first LinearLayout found depth-first. If the toolbar holds none, find returns
        // null and this call throws NullPointerException.
        return find(toolbar, LinearLayout.class).getChildAt(2);
    }

    /**
     * Depth-first, pre-order search: the view itself is tested first, then each child subtree in
     * order. It returns the first instance of the type, or null if there is none.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
