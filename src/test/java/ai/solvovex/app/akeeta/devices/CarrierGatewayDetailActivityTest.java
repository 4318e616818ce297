package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gateway detail: the gateway with its sub-devices, adding another sub-device from it, and its settings. */
@RunWith(RobolectricTestRunner.class)
public class CarrierGatewayDetailActivityTest {

    private DeviceScreens home;

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void showsTheGatewayAndItsSubDevicesAndAddsAnother() {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000055");
        String gatewayId = home.bind("pkZbGateway", "Living hub", "0").get("deviceId").getAsString();
        home.session.post("/api/v1/sds/bindingService", "gatewayId", gatewayId, "timeOut", "60");
        String subId = home.session.post("/standin/gateway/join", "gatewayId", gatewayId, "productKey", "pkFlood")
                .getAsJsonObject().get("deviceId").getAsString();
        home.session.post("/api/oem_app/gateway/create", "deviceId", subId, "houseId", home.session.houseId,
                "name", "Sink leak", "nodeType", "0");

        // As the home screen opens a gateway tile.
        ARouter.getInstance().build("/devices/gateway").withString("deviceId", gatewayId).withString("productKey", "pkZbGateway")
                .withString("Name", gatewayId).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CarrierGatewayDetailActivity activity = Robolectric.buildActivity(CarrierGatewayDetailActivity.class, intent).setup().get();
        until(() -> activity.dataBinding.list.getAdapter().getItemCount() > 1, 5000);

        assertEquals("Living hub", activity.dataBinding.tvDeviceName.getText().toString());
        assertEquals(app.getString(R.string.common_device_online_status), activity.dataBinding.tvDeviceOnlineStatus.getText().toString());
        assertEquals(app.getString(R.string.gateway_nodes_account, "1"), activity.dataBinding.tvDeviceCount.getText().toString());
        View sink = DeviceScreens.row(activity.dataBinding.list, R.id.tv_device_name, "Sink leak");
        assertEquals(app.getString(R.string.common_device_online_status),
                ((android.widget.TextView) sink.findViewById(R.id.tv_device_online_status)).getText().toString());

        View add = activity.dataBinding.list.getChildAt(activity.dataBinding.list.getChildCount() - 1);
        add.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("add_node");
        dialog.getView().findViewById(R.id.tv_add_node).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fromWhich", 0));
        assertEquals(gatewayId, next.getStringExtra("deviceId"));
    }

    @Test
    public void settingsOptionOpensTheDeviceDetail() {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000056");
        String gatewayId = home.bind("pkZbGateway", "Hall hub", "0").get("deviceId").getAsString();
        home.refresh(gatewayId);
        Intent intent = new Intent(app, CarrierGatewayDetailActivity.class).putExtra("deviceId", gatewayId).putExtra("productKey", "pkZbGateway");
        CarrierGatewayDetailActivity gateway = Robolectric.buildActivity(CarrierGatewayDetailActivity.class, intent).setup().get();

        View settings = DeviceScreens.option(gateway.dataBinding.tbToolbar, app.getString(R.string.settings));
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierDeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        CarrierDeviceDetailActivity detail = Robolectric.buildActivity(CarrierDeviceDetailActivity.class, next).setup().get();
        android.widget.TextView name = detail.dataBinding.itemDeviceName.findViewById(R.id.list_item_detail);
        until(() -> "Hall hub".contentEquals(name.getText()), 5000);

        assertEquals(app.getString(R.string.device_name), detail.dataBinding.itemDeviceName.getTitleText());
        assertEquals("Hall hub", name.getText().toString());
    }
}
