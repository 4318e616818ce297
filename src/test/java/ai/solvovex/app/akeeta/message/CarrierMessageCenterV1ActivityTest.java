package ai.solvovex.app.akeeta.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.message.fragments.CarrierMessageDetailFragment;
import ai.solvovex.app.akeeta.message.fragments.CarrierMessageFragment;
import ai.solvovex.app.akeeta.message.fragments.CarrierSystemMessageDetailFragment;

import com.dorrovo.argracesdk.CloudSession;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The message center: the message list from the cloud, a device's alarm history in the detail page
 * of the navigation graph, and a system message's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierMessageCenterV1ActivityTest {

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
    public void deviceAlarmListedAndItsHistoryOpens() {
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        String deviceId = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkSmoke", "name", "Kitchen smoke").getAsJsonObject().get("deviceId").getAsString();
        session.post("/api/oem_app/show/device/bind", "deviceId", deviceId, "houseId", session.houseId,
                "name", "Kitchen smoke", "nodeType", "0");
        session.post("/standin/device/report", "deviceId", deviceId, "params", "{\"SmokeAlarm\":\"1\"}");

        // the house the home screen has open
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);
        CarrierMessageCenterV1Activity activity = Robolectric.buildActivity(CarrierMessageCenterV1Activity.class).setup().get();
        CarrierMessageFragment list = (CarrierMessageFragment) current(activity);
        RecyclerView rows = list.dataBinding.listContent.list;
        // the adapter's first row is its spacing header
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        View row = rows.getChildAt(1);
        assertEquals("Kitchen smoke", text(row, android.R.id.title));
        assertEquals("Kitchen smoke: Smoke alarm", text(row, R.id.content));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CarrierMessageDetailFragment detail = (CarrierMessageDetailFragment) current(activity);
        assertEquals("Smoke alarm", detail.dataBinding.tbToolbar.getTitle().toString());
        RecyclerView history = detail.dataBinding.listContent.list;
        // a day header, then the alarm
        waitFor(() -> history.getAdapter().getItemCount() == 2 && history.getChildCount() == 2);
        assertEquals("Kitchen smoke: Smoke alarm", text(history.getChildAt(1), R.id.content));

        navigation(detail.dataBinding.tbToolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof CarrierMessageFragment);
    }

    @Test
    public void systemMessagePageShowsTheMessageText() throws Exception {
        // another account adds this one to its house, which leaves this account a system message
        String other = "13800000062";
        session.post("/api/v1/auth/user/get_registe_auth_code", "mobile", other);
        String code = anonymous("/standin/authcode?account=" + other, null).getAsString();
        anonymous("/api/oem_app/user/register", new FormBody.Builder().add("mobile", other).add("password", "secret2")
                .add("authCode", code).build());
        String token = anonymous("/api/oem_app/user/login", new FormBody.Builder().add("mobile", other)
                .add("password", "secret2").build()).getAsJsonObject().get("accessToken").getAsString();
        JsonObject house = anonymous("/api/oem_app/house/init", new FormBody.Builder().add("accessToken", token).build())
                .getAsJsonObject();
        anonymous("/api/oem_app/house/user/add", new FormBody.Builder().add("accessToken", token)
                .add("houseId", house.has("houseId") ? house.get("houseId").getAsString() : house.get("id").getAsString()).add("mobile", "13800000061").build());
        JsonObject message = session.post("/api/v1/messagePush/list", "pageNum", "1", "pageSize", "20")
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();

        ARouter.getInstance().build("/message/device/detail").withBoolean("isSystem", true)
                .withString("msgId", message.get("msgId").getAsString()).withString("contentTitle", "Family")
                .withString("time", "2026/12/12").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CarrierDeviceMessageDetailActivity activity = Robolectric.buildActivity(CarrierDeviceMessageDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CarrierSystemMessageDetailFragment page = (CarrierSystemMessageDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertEquals("Family", page.dataBinding.tvSystemMessageTitle.getText().toString());
        assertEquals("2026/12/12", page.dataBinding.tvSystemMessageTime.getText().toString());
        TextView content = page.dataBinding.tvSystemMessageContent;
        waitFor(() -> content.getText().length() > 0);
        assertEquals(message.get("content").getAsString(), content.getText().toString());
    }

    /** A call to the stand-in outside the app's session; returns the reply's object. */
    private JsonElement anonymous(String path, RequestBody form) throws java.io.IOException {
        Request.Builder request = new Request.Builder().url(session.cloud.baseUrl() + path.substring(1));
        if (form != null) request.post(form);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("object");
        }
    }

    private static Fragment current(CarrierMessageCenterV1Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The toolbar's back slot: the first of its row (navigation, title, option, icon). */
    static View navigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof LinearLayout) return ((LinearLayout) toolbar.getChildAt(i)).getChildAt(0);
        }
        throw new AssertionError("no toolbar row");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not change in time");
    }
}
