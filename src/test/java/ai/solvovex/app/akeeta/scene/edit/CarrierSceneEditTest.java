/*
 * The tests drive the scene-creation screens under Robolectric. The save test hands the edit
 * screen a timer event and a device-action event as intent extras, exactly as the pick screens
 * would. It checks the name generated from those events, renames the scene through the dialog,
 * saves, and then reads the stored scene back from the cloud session. The category test checks
 * which pick screen each row starts and how the extras change that. The background test checks
 * that the preselected index is marked and that the tapped index is returned. The local option
 * helper finds the toolbar's save view by reflection on private ExToolbar fields.
 */
package ai.solvovex.app.akeeta.scene.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.scene.device.CarrierSceneDeviceListActivity;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceActionEvent;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneTimerEvent;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneActionModel;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneTimerConditionModel;
import ai.solvovex.app.akeeta.scene.timer.CarrierTimerActivity;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Creating a scene: the category screen that starts each pick, the background picker, and the edit
 * screen saving what the pick screens handed it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierSceneEditTest {

    /**
     * The test application; intents for each screen are built against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savesNewSceneWithTheHandedTimerAndAction() throws Exception {
        // A fresh cloud session for this test, stopped in the finally block even when an assertion
        // fails.
        CloudSession session = CloudSession.start("13900000002");
        try {
            // Makes the session's house the current one, so the edit screen saves the scene into
            // it.
            CarrierFamilyRepository.getInstance().setHouseId(session.houseId);
            // Binding a device takes three posts: a pairing token, a join that uses that token,
            // and a bind of the joined device to the house; the join response supplies both
            // deviceId and placeHolderId.
            JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
            JsonObject plug = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                    "productKey", "pkPlug", "name", "Lamp plug").getAsJsonObject();
            session.post("/api/oem_app/show/device/bind", "deviceId", plug.get("deviceId").getAsString(),
                    "houseId", session.houseId, "name", "Lamp plug", "nodeType", "0");

            // A timer at 07:30:00 on days 1 through 5; the generated name shows its time as
            // "07:30".
            ArgSceneTimerConditionModel timer = new ArgSceneTimerConditionModel();
            timer.setTimer("07:30:00");
            timer.setDaysOfWeek(new int[]{1, 2, 3, 4, 5});
            CarrierSceneTimerEvent timerEvent = new CarrierSceneTimerEvent();
            // Both handed events use launch type 1.
            timerEvent.setLaunchType(1);
            timerEvent.setTimerCondition(timer);
            ArgSceneActionModel action = new ArgSceneActionModel();
            // The action targets the bound device through its placeholder id, not through its
            // device id.
            action.setPlaceHolderId(plug.get("placeHolderId").getAsString());
            action.setProductKey("pkPlug");
            action.setDeviceName("Lamp plug");
            action.setPropertyName("Switch");
            action.setPropertyNameLabel("Switch");
            action.setPropertyType("bool");
            action.setPropertyValue("1");
            // The value descriptions are what turn the stored value "1" into the word "On" in the
            // generated name.
            action.setPropertyValues("[{\"value\":\"0\",\"description\":\"Off\"},{\"value\":\"1\",\"description\":\"On\"}]");
            CarrierSceneDeviceActionEvent actionEvent = new CarrierSceneDeviceActionEvent();
            actionEvent.setLaunchType(1);
            actionEvent.setSceneAction(action);
            // Asks the edit screen to build the scene name from the handed timer and action
            // instead of leaving it empty.
            actionEvent.setInitSceneName(true);
            // Both events travel as intent extras under the keys the edit screen reads,
            // "timer_condition" and "device_action".
            Intent intent = new Intent(app, CarrierSceneEditActivity.class).putExtra("sceneType", "auto")
                    .putExtra("timer_condition", timerEvent).putExtra("device_action", actionEvent);
            CarrierSceneEditActivity edit = Robolectric.buildActivity(CarrierSceneEditActivity.class, intent).setup().get();
            String name = edit.dataBinding.tvSceneName.getText().toString();
            // For example, the name holds "07:30" and ends with the quoted device name followed by
            // "Switch: On".
            assertTrue(name, name.contains("07:30") && name.endsWith("\"Lamp plug\"Switch: On"));

            // The generated name is longer than 20 characters; the rename dialog opens with all of it.
            assertTrue(name.length() > 20);
            // Tapping the name opens the rename dialog under the tag "edit_scene_name"; idling the
            // looper lets its fragment transaction commit before the dialog is looked up.
            edit.dataBinding.tvSceneName.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("edit_scene_name")).getView();
            EditText field = dialog.findViewById(R.id.et_content);
            assertEquals(name, field.getText().toString());
            field.setText("Weekday lamp");
            // tv_common_define is the dialog's confirm button; confirming writes the new text back
            // into the name view.
            dialog.findViewById(R.id.tv_common_define).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Weekday lamp", edit.dataBinding.tvSceneName.getText().toString());

            // Saving goes to the cloud off the main thread. The loop below idles the main looper
            // every 50 ms, for at most 10 s, until the screen finishes.
            option(edit.dataBinding.tbToolbar).performClick();
            long end = System.currentTimeMillis() + 10000;
            while (!edit.isFinishing() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("the screen closes once saved", edit.isFinishing());
            JsonArray scenes = session.post("/api/oem_app/scene/list", "houseId", session.houseId).getAsJsonArray();
            // Exactly one scene exists, under the renamed name, and the service stores it with
            // type 4.
            assertEquals(1, scenes.size());
            assertEquals("Weekday lamp", scenes.get(0).getAsJsonObject().get("sceneName").getAsString());
            assertEquals(4, scenes.get(0).getAsJsonObject().get("type").getAsInt());
        } finally {
            session.stop();
        }
    }

    @Test
    public void categoryOpensTheTimerOrDevicePickAndClosesWhenOneIsMade() {
        // Opened for creating an automatic scene; these extras are passed on to the pick screen
        // the category starts.
        Intent auto = new Intent(app, CarrierSceneConditionCategoryActivity.class)
                .putExtra("createScene", true).putExtra("sceneType", "auto");
        CarrierSceneConditionCategoryActivity category =
                Robolectric.buildActivity(CarrierSceneConditionCategoryActivity.class, auto).setup().get();
        // The timer row starts the timer screen and forwards createScene and sceneType to it.
        category.dataBinding.llTimerCondition.performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(CarrierTimerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("createScene", false));
        assertEquals("auto", next.getStringExtra("sceneType"));
        // The category closes within the EventBus post itself, with no looper idling, once a pick
        // screen reports that a condition was made.
        EventBus.getDefault().post("activity.close");
        assertTrue(category.isFinishing());

        // A manual scene has no conditions: only devices, picked as actions.
        Intent manual = new Intent(app, CarrierSceneConditionCategoryActivity.class)
                .putExtra("createScene", true).putExtra("sceneType", "manual");
        category = Robolectric.buildActivity(CarrierSceneConditionCategoryActivity.class, manual).setup().get();
        // A manual scene hides the timer row.
        assertEquals(View.GONE, category.dataBinding.llTimerCondition.getVisibility());
        category.dataBinding.llDeviceCondition.performClick();
        next = shadowOf(category).getNextStartedActivity();
        assertEquals(CarrierSceneDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The device list is opened with conditionOrAction 2 instead of the default 1, so the
        // devices are picked as actions.
        assertEquals(2, next.getIntExtra("conditionOrAction", 1));

        Intent forbidden = new Intent(app, CarrierSceneConditionCategoryActivity.class).putExtra("forbidTimer", true);
        // Opened with forbidTimer only; tapping the timer row must start nothing.
        category = Robolectric.buildActivity(CarrierSceneConditionCategoryActivity.class, forbidden).setup().get();
        category.dataBinding.llTimerCondition.performClick();
        assertNull("a second timer under ALL is not offered", shadowOf(category).getNextStartedActivity());
    }

    @Test
    public void backgroundPickReturnsItsIndex() {
        // bgScenePicId preselects background index 3.
        Intent intent = new Intent(app, CarrierSceneBackgroundActivity.class).putExtra("bgScenePicId", 3);
        CarrierSceneBackgroundActivity background = Robolectric.buildActivity(CarrierSceneBackgroundActivity.class, intent).setup().get();
        RecyclerView grid = background.dataBinding.rvBackground;
        // The height of 4000 is enough to lay out all 18 cells, so
        // findViewHolderForAdapterPosition returns a holder for both positions 3 and 5.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        assertEquals(18, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, check(grid, 3).getVisibility());
        assertFalse(check(grid, 5).getVisibility() == View.VISIBLE);

        // Tapping cell 5 finishes the picker with RESULT_OK and puts 5 back under the same key.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowActivity shadow = shadowOf(background);
        assertTrue(background.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(5, shadow.getResultIntent().getIntExtra("bgScenePicId", -1));
    }

    /**
     * The check-mark view of a laid-out cell; the cell's holder must exist, or this throws.
     */
    private static ImageView check(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(ai.solvovex.app.akeeta.R.id.iv_background_checked);
    }

    /** The toolbar's option (save) view. */
    private static View option(ExToolbar toolbar) throws Exception {
        // Same lookup as Screens.option, but it passes reflective exceptions on to the test
        // instead of wrapping them; the field names must match ExToolbar's private fields.
        Field field = ExToolbar.class.getDeclaredField("tvRightOption");
        field.setAccessible(true);
        View text = (View) field.get(toolbar);
        // The text option counts only while it is attached to a parent; otherwise the right icon
        // is the save view.
        if (text != null && text.getParent() != null) {
            return text;
        }
        field = ExToolbar.class.getDeclaredField("ivRightIcon");
        field.setAccessible(true);
        return (View) field.get(toolbar);
    }
}
