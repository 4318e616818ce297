/*
 * The test opens a plug's schedule list through the "/timer/list" route as a panel would, then
 * walks through adding a schedule with the timer and repeat screens. It then switches the schedule
 * off, edits its hour and deletes it. Each screen is built separately, so every result is handed
 * back by hand with receiveResult, using the intent that was started. After each step the test
 * waits until the cloud session's stored timers and the list rows agree. A second test checks that
 * a day turned off on the repeat screen stays off when the rows are bound again.
 */
package ai.solvovex.app.akeeta.scene.timer;

import static ai.solvovex.app.akeeta.scene.Screens.layout;
import static ai.solvovex.app.akeeta.scene.Screens.option;
import static ai.solvovex.app.akeeta.scene.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A device's schedules, opened as a panel opens them ("/timer/list"): adding one through the timer
 * and repeat screens, then switching it off, editing and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierTimerListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudSession session;
    /**
     * The plug's device id; the schedule list is opened for it and the stored timers are read by
     * it.
     */
    private String deviceId;

    @Before
    public void setUp() {
        // A fresh session for each test, stopped in tearDown.
        session = CloudSession.start("13900000011");
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject plug = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkPlug", "name", "Desk plug").getAsJsonObject();
        deviceId = plug.get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "deviceId", deviceId, "houseId", session.houseId,
                "name", "Desk plug", "nodeType", "0");
        // The house's devices, as the home screen leaves them in the session.
        ArgDevice device = new ArgDevice();
        device.setDeviceId(deviceId);
        device.setPlaceHolderId(plug.get("placeHolderId").getAsString());
        // The session's device map is keyed by placeholder id, as the home screen would leave it.
        ArgSessionManager.sharedInstance().configMutableDevices(Collections.singletonMap(device.getPlaceHolderId(), device));
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void addsAWeekdayTimerThenSwitchesItOffEditsAndDeletesIt() {
        // as the panel's createTimer opens it (ARouter's context: this test's application)
        ARouter.getInstance().build("/timer/list").withString("deviceId", deviceId).withString("switchKey", "Switch").navigation(app);
        // ARouter records its start on the application; getNextStartedActivity takes that intent
        // and consumes it.
        CarrierTimerListActivity list = Robolectric.buildActivity(CarrierTimerListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // no schedules yet: the empty hint, and the loading dialog closes
        waitFor(() -> emptyHintAlone(list));

        // add: the timer screen, with the repeat screen picking the days
        option(list.dataBinding.tbToolbar).performClick();
        // The same intent is used later with receiveResult, so the result is matched to this
        // request.
        Intent toTimer = shadowOf(list).getNextStartedActivityForResult().intent;
        CarrierTimerActivity timer = Robolectric.buildActivity(CarrierTimerActivity.class, toTimer).setup().get();
        // A new timer starts out repeating every day.
        assertEquals(app.getString(R.string.every_day), timer.dataBinding.tvRepeatWeek.getText().toString());
        // Index 7 and index 30 stand for 7:30, which is stored with hour "7" and shown as "7:30".
        timer.dataBinding.hour.setSelectedIndex(7);
        timer.dataBinding.min.setSelectedIndex(30);
        timer.dataBinding.switchButton.performClick(); // the device on
        timer.dataBinding.tvRepeatWeek.performClick();
        Intent toRepeat = shadowOf(timer).getNextStartedActivityForResult().intent;
        CarrierTimerRepeatActivity repeat = Robolectric.buildActivity(CarrierTimerRepeatActivity.class, toRepeat).setup().get();
        ListView days = repeat.dataBinding.listviewWeek;
        layout(days);
        // Turning off the first and last rows leaves days 1 through 5, stored as "1,2,3,4,5" and
        // labelled as working days.
        days.getChildAt(0).performClick(); // Sun off
        days.getChildAt(6).performClick(); // Sat off
        repeat.onBackPressed();
        // Going back from the repeat screen returns result code 200, not RESULT_OK.
        assertEquals(200, shadowOf(repeat).getResultCode());
        // Activities built separately are not linked, so the repeat result is passed to the timer
        // screen by hand.
        shadowOf(timer).receiveResult(toRepeat, 200, shadowOf(repeat).getResultIntent());
        assertEquals(app.getString(R.string.working_day), timer.dataBinding.tvRepeatWeek.getText().toString());
        option(timer.dataBinding.tbToolbar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
        // Handing back the saved timer makes the list store it and reload.
        shadowOf(list).receiveResult(toTimer, Activity.RESULT_OK, shadowOf(timer).getResultIntent());

        RecyclerView rows = list.dataBinding.rvTimerList;
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        JsonObject stored = timers().get(0).getAsJsonObject();
        assertEquals("timer", stored.get("type").getAsString());
        assertEquals("1,2,3,4,5", stored.getAsJsonObject("timer").get("week").getAsString());
        assertEquals("7", stored.getAsJsonObject("timer").get("hour").getAsString());
        assertEquals("1", stored.getAsJsonObject("cmd").get("Switch").getAsString());
        View row = row(rows);
        assertEquals("7:30", ((TextView) row.findViewById(R.id.tv_timer_time)).getText().toString());
        assertEquals(View.GONE, list.dataBinding.tvEmptyTiming.getVisibility());

        // the row's switch disables it
        boolean enabled = "1".equals(stored.get("enable").getAsString());
        ((Switch) row.findViewById(R.id.switch_button)).setChecked(!enabled);
        waitFor(() -> !stored(enabled));

        // tapping the row edits it
        row(rows).findViewById(R.id.cl_item).performClick();
        Intent toEdit = shadowOf(list).getNextStartedActivityForResult().intent;
        // The edit intent carries launch type 2, and the editor opens with the stored hour of 7
        // selected.
        assertEquals(2, toEdit.getIntExtra("launchType", 0));
        CarrierTimerActivity edit = Robolectric.buildActivity(CarrierTimerActivity.class, toEdit).setup().get();
        assertEquals(7, edit.dataBinding.hour.getSelectedIndex());
        edit.dataBinding.hour.setSelectedIndex(21);
        option(edit.dataBinding.tbToolbar).performClick();
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The stored hour and the row's time both move to 21, so the row then shows "21:30".
        waitFor(() -> "21".equals(timers().get(0).getAsJsonObject().getAsJsonObject("timer").get("hour").getAsString()));
        waitFor(() -> ((TextView) row(rows).findViewById(R.id.tv_timer_time)).getText().toString().equals("21:30"));

        // the row's delete button removes it
        row(rows).findViewById(R.id.btn_swipe_delete).performClick();
        waitFor(() -> timers().size() == 0);
        waitFor(() -> emptyHintAlone(list));
    }

    @Test
    public void repeatKeepsADayTurnedOffWhenTheRowsAreBoundAgain() {
        // Starts with days 1 through 5 selected; turning row 1 off removes day 1.
        Intent intent = new Intent(app, CarrierTimerRepeatActivity.class).putExtra("repeatTime", new int[]{1, 2, 3, 4, 5});
        CarrierTimerRepeatActivity repeat = Robolectric.buildActivity(CarrierTimerRepeatActivity.class, intent).setup().get();
        ListView days = repeat.dataBinding.listviewWeek;
        layout(days);
        days.getChildAt(1).performClick(); // Mon off
        ((BaseAdapter) days.getAdapter()).notifyDataSetChanged();
        layout(days);
        repeat.onBackPressed();
        assertArrayEquals(new int[]{2, 3, 4, 5}, shadowOf(repeat).getResultIntent().getIntArrayExtra("repeatTime"));
    }

    private static boolean emptyHintAlone(CarrierTimerListActivity list) {
        // Runs pending fragment transactions first, so a loading dialog that was just dismissed is
        // no longer found by its tag.
        list.getSupportFragmentManager().executePendingTransactions();
        return list.dataBinding.tvEmptyTiming.getVisibility() == View.VISIBLE
                && list.dataBinding.rvTimerList.getVisibility() == View.GONE
                && list.getSupportFragmentManager().findFragmentByTag("loadingFragment") == null;
    }

    private boolean stored(boolean enabled) {
        // True when the first stored timer's enable field matches, "1" for enabled and "0" for
        // disabled.
        return timers().get(0).getAsJsonObject().get("enable").getAsString().equals(enabled ? "1" : "0");
    }

    private JsonArray timers() {
        // The plug's timers as the session currently stores them.
        return session.post("/api/oem_app/device/timer/list", "deviceId", deviceId).getAsJsonArray();
    }

    private static View row(RecyclerView rows) {
        // Lays the list out again before each lookup, so the first row's holder reflects the
        // latest data.
        layout(rows);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

}
