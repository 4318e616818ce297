/*
 * One Robolectric test opens the address update screen for the house of a freshly started cloud
 * session. Tapping the province field opens the area picker dialog, whose single ListView is
 * picked from three times: province, city and district. The test checks that the dialog closes and
 * the field shows province and city, types a detail address and taps the toolbar's text option. It
 * then waits up to 10 s for the screen to finish and checks the result code and the house record
 * at the cloud. The pick, option and find helpers locate views by item text, by position or by
 * type.
 */
package ai.solvovex.app.akeeta.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing a family's address: the region comes from the area picker (province, city, district),
 * the detail address is typed, and both are saved at the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierFamilyAddressUpdateActivityTest {

    /**
     * Started before each test and stopped after it.
     */
    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000041");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void pickedRegionAndTypedAddressAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CarrierFamilyAddressUpdateActivity.class)
                .putExtra("houseId", session.houseId).putExtra("houseName", "My Home");
        CarrierFamilyAddressUpdateActivity activity =
                Robolectric.buildActivity(CarrierFamilyAddressUpdateActivity.class, intent).setup().get();

        activity.dataBinding.tvProvince.performClick();
        // The latest dialog is the picker that the tap just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The same ListView is used for all three picks, each pick refilling it with the next
        // level.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        pick(list, "Zhejiang");
        pick(list, "Hangzhou");
        pick(list, "Xihu");
        // Idling lets the dismissal run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!picker.isShowing());
        // The field shows province and city joined without a separator; the district is not shown.
        assertEquals("ZhejiangHangzhou", activity.dataBinding.tvProvince.getText().toString());

        activity.dataBinding.etDetailAddress.setText("1 West Lake Road");
        option(activity).performClick();
        // Polls the main looper every 20 ms until the screen finishes or 10 s pass.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // RESULT_OK shows that the save succeeded before the screen closed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject house = session.post("/api/oem_app/house/get_house_info", "houseId", session.houseId).getAsJsonObject();
        assertEquals("Zhejiang", house.get("province").getAsString());
        assertEquals("Hangzhou", house.get("city").getAsString());
        assertEquals("330100", house.get("areaId").getAsString());
        assertEquals("1 West Lake Road", house.get("address").getAsString());
    }

    /**
     * Items are compared with equals, so the adapter must hold the names as strings; a name not
     * offered fails the test.
     */
    private static void pick(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                // Clicked with a null view, and the position also used as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    private static View option(CarrierFamilyAddressUpdateActivity activity) {
        // Takes the first LinearLayout found depth-first in the toolbar as its row.
        ViewGroup row = find(activity.dataBinding.tbToolbar, android.widget.LinearLayout.class);
        // Index 2 is the third slot, the text option.
        return row.getChildAt(2);
    }

    /**
     * Depth-first search that checks the view itself first and returns the first match, or null if
     * there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
