/*
 * Tests choosing a device property while creating a scene. setUp joins a bulb and a plug to the
 * session's house and makes that house current. pick walks the device list, then the property
 * list, then the value screen, building each activity from the intent the previous one started.
 * The tests check three things: a bool choice becomes a manual scene's action shown on the edit
 * screen, number conditions step and carry a compare type, and a value range written with a space
 * still steps.
 */
package ai.solvovex.app.akeeta.scene.device;

import static ai.solvovex.app.akeeta.scene.Screens.layout;
import static ai.solvovex.app.akeeta.scene.Screens.option;
import static ai.solvovex.app.akeeta.scene.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.Screens;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneConditionCategoryActivity;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneEditActivity;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceActionEvent;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceConditionEvent;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneActionModel;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneDeviceConditionModel;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a device for a new scene: the house's devices, the product's properties, then a value
 * (an on/off choice for an action, a compared number for a condition).
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierSceneDevicePickTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13900000012");
        // Each device needs its own pairing token: join with a product key and name, then bind
        // into the session's house with node type 0.
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject bulb = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkBulb", "name", "Hall bulb").getAsJsonObject();
        session.post("/api/oem_app/show/device/bind", "deviceId", bulb.get("deviceId").getAsString(),
                "houseId", session.houseId, "name", "Hall bulb", "nodeType", "0");
        token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject plug = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkPlug", "name", "Desk plug").getAsJsonObject();
        session.post("/api/oem_app/show/device/bind", "deviceId", plug.get("deviceId").getAsString(),
                "houseId", session.houseId, "name", "Desk plug", "nodeType", "0");
        Screens.useHouse(session.houseId);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void onOffChoiceBecomesTheNewManualScenesAction() {
        // conditionOrAction 2 picks an action; the condition tests pass 1.
        CarrierSceneDevicePropertyActivity property = pick(new Intent(app, CarrierSceneDeviceListActivity.class)
                .putExtra("createScene", true).putExtra("sceneType", "manual").putExtra("conditionOrAction", 2), "Hall bulb", "Switch");
        ListView values = property.dataBinding.listviewPropertyValue;
        // Lays the list out so its rows exist as children.
        layout(values);
        assertEquals(2, values.getCount());
        // Row 1 of the two switch values is "On", and choosing it stores the value "1".
        assertEquals("On", ((TextView) values.getChildAt(1).findViewById(R.id.tv_property_value)).getText().toString());
        values.getChildAt(1).performClick();
        waitFor(() -> true);
        // The toolbar option confirms the choice, which finishes this screen and starts the edit
        // screen with the action.
        option(property.dataBinding.tbToolbar).performClick();

        assertTrue(property.isFinishing());
        Intent toEdit = shadowOf(property).getNextStartedActivity();
        assertEquals(CarrierSceneEditActivity.class.getName(), toEdit.getComponent().getClassName());
        ArgSceneActionModel action = ((CarrierSceneDeviceActionEvent) toEdit.getSerializableExtra("device_action")).getSceneAction();
        assertEquals("Hall bulb", action.getDeviceName());
        assertEquals("Switch", action.getPropertyName());
        assertEquals("bool", action.getPropertyType());
        assertEquals("1", action.getPropertyValue());
        CarrierSceneEditActivity edit = Robolectric.buildActivity(CarrierSceneEditActivity.class, toEdit).setup().get();
        // The scene name is built from the quoted device name, the property name and the chosen
        // label.
        assertTrue(edit.dataBinding.tvSceneName.getText().toString().endsWith("\"Hall bulb\"Switch: On"));
    }

    @Test
    public void numberConditionIsComparedAndStepped() {
        CarrierSceneDevicePropertyActivity property = pick(new Intent(app, CarrierSceneDeviceListActivity.class)
                .putExtra("createScene", true).putExtra("sceneType", "auto").putExtra("conditionOrAction", 1), "Hall bulb", "Brightness");
        // In a condition, a number property shows both the range controls and the compare-type
        // choice.
        assertEquals(View.VISIBLE, property.dataBinding.llRangeModel.getVisibility());
        assertEquals(View.VISIBLE, property.dataBinding.constaintCompareType.getVisibility());
        // Two steps of 1 from 0 give 2, shown with the unit "%".
        property.dataBinding.ivAdd.performClick();
        property.dataBinding.ivAdd.performClick();
        assertEquals("2%", property.dataBinding.tvContent.getText().toString());
        // tvMore picks the "more than" comparison.
        property.dataBinding.tvMore.performClick();
        option(property.dataBinding.tbToolbar).performClick();

        Intent toCategory = shadowOf(property).getNextStartedActivity();
        assertEquals(CarrierSceneConditionCategoryActivity.class.getName(), toCategory.getComponent().getClassName());
        ArgSceneDeviceConditionModel condition =
                ((CarrierSceneDeviceConditionEvent) toCategory.getSerializableExtra("device_condition")).getDeviceCondition();
        assertEquals("Brightness", condition.getPropertyName());
        // The condition keeps the bare number "2", without its unit.
        assertEquals("2", condition.getPropertyValue());
        assertEquals(CarrierSceneDevicePropertyActivity.COMPARE_MORE, condition.getPropertyCompare());

        // the plug's Power is a double: its value screen opens and steps by hundredths
        property = pick(new Intent(app, CarrierSceneDeviceListActivity.class).putExtra("createScene", true)
                .putExtra("sceneType", "auto").putExtra("conditionOrAction", 1), "Desk plug", "Power");
        assertEquals(View.VISIBLE, property.dataBinding.llRangeModel.getVisibility());
        property.dataBinding.ivAdd.performClick();
        // One step of 0.01 from 0 gives 0.01, shown with the unit "W".
        assertEquals("0.01W", property.dataBinding.tvContent.getText().toString());
    }

    @Test
    public void decimalBoundsWithASpaceStillStep() {
        // The value screen is built directly. The range is "[0, 0.5]", with a space after the
        // comma, and the unit comes from the JSON in propertyValues.
        Intent toValue = new Intent(app, CarrierSceneDevicePropertyActivity.class).putExtra("propertyType", "double")
                .putExtra("propertyValues", "{\"unit\":\"W\"}").putExtra("valueRange", "[0, 0.5]");
        CarrierSceneDevicePropertyActivity property = Robolectric.buildActivity(CarrierSceneDevicePropertyActivity.class, toValue).setup().get();
        property.dataBinding.ivAdd.performClick();
        assertEquals("0.01W", property.dataBinding.tvContent.getText().toString());
        assertEquals(2, property.dataBinding.indicatorSeekBar.getProgress());
    }

    /** Taps the named device, then the named property, and opens the value screen. */
    private CarrierSceneDevicePropertyActivity pick(Intent toDevices, String deviceName, String propertyName) {
        CarrierSceneDeviceListActivity devices = Robolectric.buildActivity(CarrierSceneDeviceListActivity.class, toDevices).setup().get();
        ListView deviceList = devices.dataBinding.listviewDevice;
        // setUp bound exactly two devices, so a count of 2 means the list has loaded.
        waitFor(() -> deviceList.getAdapter().getCount() == 2);
        layout(deviceList);
        // The row order is not fixed, so row 0's name decides between rows 0 and 1; the next
        // assert confirms the choice.
        int row = deviceName.equals(((TextView) deviceList.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString()) ? 0 : 1;
        assertEquals(deviceName, ((TextView) deviceList.getChildAt(row).findViewById(R.id.tv_device_name)).getText().toString());
        deviceList.performItemClick(deviceList.getChildAt(row), row, row);

        CarrierSceneDevicePropertyListActivity properties = Robolectric.buildActivity(CarrierSceneDevicePropertyListActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        ListView propertyList = properties.dataBinding.listviewProperty;
        waitFor(() -> propertyList.getAdapter().getCount() > 0);
        layout(propertyList);
        // Only laid-out rows are scanned, and the last row whose name matches is kept. If none
        // matches, the -1 fails the assert below.
        int position = -1;
        for (int i = 0; i < propertyList.getChildCount(); i++) {
            TextView name = propertyList.getChildAt(i).findViewById(R.id.tv_property_name);
            if (name.getText().toString().equals(propertyName)) position = i;
        }
        assertTrue(propertyName + " listed", position >= 0);
        propertyList.performItemClick(propertyList.getChildAt(position), position, position);
        Intent toValue = shadowOf(properties).getNextStartedActivity();
        // The property list's started intent opens the value screen for the chosen property.
        CarrierSceneDevicePropertyActivity property = Robolectric.buildActivity(CarrierSceneDevicePropertyActivity.class, toValue).setup().get();
        waitFor(() -> true);
        return property;
    }
}
