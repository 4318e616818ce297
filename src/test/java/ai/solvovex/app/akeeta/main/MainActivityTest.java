package ai.solvovex.app.akeeta.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The main screen: the home tab shows the house, its weather and its devices from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private CloudSession session;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    private String addPlug(String name) {
        String token = session.post("/api/v1/device/paring/token").getAsJsonObject().get("token").getAsString();
        String id = session.post("/standin/device/join", "token", token, "productKey", "pkPlug", "name", name)
                .getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "houseId", session.houseId, "deviceId", id);
        return id;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabShowsHouseWeatherAndDevices() throws Exception {
        session = CloudSession.start("13800000301");
        session.post("/api/oem_app/house/edit", "houseId", session.houseId, "houseName", "Sea House", "city", "Shanghai");
        String plug = addPlug("Desk Plug");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarrierHomeV1Fragment home = (CarrierHomeV1Fragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> "Sea House".equals(home.dataBinding.tbToolbar.helloAccount.getText().toString()));
        assertEquals("Sea House", home.dataBinding.tbToolbar.helloAccount.getText().toString());
        assertEquals(session.houseId, app.getSharedPreferences("HOME_CONFIG", Context.MODE_PRIVATE).getString("CURRENT_HOUSE_ID", null));

        TextView condition = home.getView().findViewById(R.id.air_quality_status);
        waitFor(() -> "Cloudy".equals(condition.getText().toString()));
        assertEquals("Cloudy", condition.getText().toString());
        assertEquals("24", ((TextView) home.getView().findViewById(R.id.temperature_status)).getText().toString());

        RecyclerView devices = home.getView().findViewById(R.id.rv_home_devices);
        waitFor(() -> find(devices, "Desk Plug") != null);
        View card = find(devices, "Desk Plug");
        assertNotNull(card);
        card.findViewById(R.id.iv_device_switch_status_off).performClick();
        waitFor(() -> "1".equals(status(plug)));
        assertEquals("1", status(plug));
        waitFor(() -> find(devices, "Desk Plug").findViewById(R.id.iv_device_switch_status_on).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, find(devices, "Desk Plug").findViewById(R.id.iv_device_switch_status_on).getVisibility());
    }

    private String status(String deviceId) {
        return session.post("/api/v1/sds/get_device_status", "deviceId", deviceId).getAsJsonObject()
                .getAsJsonObject("Switch").get("value").getAsString();
    }

    /** The device card whose name reads the given text. */
    private static View find(RecyclerView list, String name) {
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_device_device_name);
            if (tv != null && name.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
