/*
 * The test binds a gas detector and a plug to a fresh house and marks that house as the current
 * one in preferences. It then opens the sensor pick for the gas-detector model. It polls the main
 * looper until the adapter has data and lays the list out so its first row exists. Tapping that
 * row's add icon must close the screen with RESULT_OK and with the device's name and room.
 */
package ai.solvovex.app.akeeta.scene.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The linkage screens' sensor pick: the current house's devices of one product model, and the one
 * tapped goes back with its name and room.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceSelectAddSceneTest {

    @Test
    public void listsTheHousesDevicesOfTheModelAndReturnsThePickedOne() throws Exception {
        // A fresh session, stopped in finally.
        CloudSession session = CloudSession.start("13900000003");
        try {
            // Two devices of different products, so the model filter is tested: only the gas
            // detector should be listed.
            bind(session, "pkGas", "Kitchen gas");
            bind(session, "pkPlug", "Lamp plug");
            // The pick screen reads the current house from these preferences, not from the
            // repository.
            SPUtil.newInstance(RuntimeEnvironment.getApplication(), "HOME_CONFIG").putString("CURRENT_HOUSE_ID", session.houseId);

            // The model name passed to buildStartIntent decides which devices are listed.
            CarrierDeviceSelectAddSceneActivity select = Robolectric.buildActivity(CarrierDeviceSelectAddSceneActivity.class,
                    CarrierDeviceSelectAddSceneActivity.buildStartIntent("NewGasDetector")).setup().get();
            RecyclerView list = select.dataBinding.rvChooseAddDevice;
            CarrierDeviceSceneChooseAddAdapter adapter = (CarrierDeviceSceneChooseAddAdapter) list.getAdapter();
            // The device list loads asynchronously. The main looper is idled every 50 ms, for at
            // most 10 s, until data arrives.
            long end = System.currentTimeMillis() + 10000;
            while (adapter.getData().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(1, adapter.getData().size());
            // Measuring and laying out the list creates the row holders, without which
            // findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            row.findViewById(R.id.iv_device_add).performClick();

            assertTrue(select.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
            assertEquals("Kitchen gas", shadowOf(select).getResultIntent().getStringExtra("name"));
            // Only the presence of a room name is checked, not its value.
            assertTrue(shadowOf(select).getResultIntent().getStringExtra("roomName") != null);
        } finally {
            session.stop();
        }
    }

    /**
     * Gets a pairing token, joins a device of the product with it, and binds that device to the
     * session's house under the given name.
     */
    private static void bind(CloudSession session, String productKey, String name) {
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject device = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", productKey, "name", name).getAsJsonObject();
        session.post("/api/oem_app/show/device/bind", "deviceId", device.get("deviceId").getAsString(),
                "houseId", session.houseId, "name", name, "nodeType", "0");
    }
}
