/*
 * Checks that CarrierMessageCenterViewModel.queryPushSystemMessageDetail posts a message's
 * content, looked up by msgId, to its detail LiveData, and posts null for an id that is not there.
 * A second account, built through raw HTTP calls, adds the session's account to its house, so the
 * session's message list holds a system message to look up.
 */
package ai.solvovex.app.akeeta.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A system message's detail page gets the message's text from the message list by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierMessageCenterViewModelTest {

    /**
     * One client is shared by every call() in the class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000051");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void detailShowsTheMessageTextOfItsId() {
        // another account adds the session's account to its house, which leaves it a system message
        call("/api/v1/auth/user/get_registe_auth_code", null, "mobile", "13800000052");
        String code = call("/standin/authcode?account=13800000052", null).getAsString();
        call("/api/oem_app/user/register", null, "mobile", "13800000052", "password", "secret2", "authCode", code);
        String token = call("/api/oem_app/user/login", null, "mobile", "13800000052", "password", "secret2")
                .getAsJsonObject().get("accessToken").getAsString();
        JsonObject house = call("/api/oem_app/house/init", token).getAsJsonObject();
        // house/init may name the id "houseId" or "id", so whichever key is present is used.
        String houseId = house.has("houseId") ? house.get("houseId").getAsString() : house.get("id").getAsString();
        call("/api/oem_app/house/user/add", token, "houseId", houseId, "mobile", "13800000051");
        // The first entry of the first page is taken as the invite message whose content the view
        // model must return.
        JsonObject message = session.post("/api/v1/messagePush/list", "pageNum", "1", "pageSize", "20")
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();

        CarrierMessageCenterViewModel viewModel = new CarrierMessageCenterViewModel(RuntimeEnvironment.getApplication());
        // The query answers asynchronously; posted() waits for the LiveData to move off the value
        // it had.
        viewModel.queryPushSystemMessageDetail(message.get("msgId").getAsString());
        assertEquals(message.get("content").getAsString(), posted(viewModel));

        // Setting a non-null baseline means a null result still counts as a change: posted() sees
        // "" before and null after, and returns null.
        viewModel.getDetailSystemMessage().setValue("");
        viewModel.queryPushSystemMessageDetail("no-such-message");
        // An id missing from the list leaves the detail null.
        assertNull(posted(viewModel));
    }

    /** Waits until the view model posts over the value the test left there. */
    private static String posted(CarrierMessageCenterViewModel viewModel) {
        // The baseline is read once and any change from it ends the wait, null included. A post
        // equal to the baseline is never seen, so the wait would run out after 10 s.
        String before = viewModel.getDetailSystemMessage().getValue();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the LiveData posts queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            String now = viewModel.getDetailSystemMessage().getValue();
            if (now == null ? before != null : !now.equals(before)) {
                return now;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing posted");
    }

    /** A call to the stand-in as another client (GET without fields); returns the reply's object. */
    private JsonElement call(String path, String token, String... keysAndValues) {
        Request.Builder request = new Request.Builder().url(session.cloud.baseUrl() + path.substring(1));
        // With no fields and no token the request stays a GET, as for the authcode read; otherwise
        // the pairs are sent as a form with accessToken appended.
        if (keysAndValues.length > 0 || token != null) {
            FormBody.Builder form = new FormBody.Builder();
            // Fields are read in key-value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
            if (token != null) form.add("accessToken", token);
            request.post(form.build());
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any reply whose code is not 200 fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply.get("object");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
