package ai.solvovex.app.akeeta.devices;

import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.os.Looper;

import com.dorrovo.argracesdk.CloudSession;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test support for the device screens: an account's house with a room and bound devices. */
final class DeviceScreens {

    final CloudSession session;

    DeviceScreens(String mobile) {
        // Starts a cloud session for the mobile, with its house. The repository and home config
        // are pointed at that house.
        session = CloudSession.start(mobile);
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);
        // The account counts as the house owner.
        SPUtil.newInstance(RuntimeEnvironment.getApplication(), "HOME_CONFIG").putBoolean("IS_SELF_OWNER", true);
        AppUnderTest.routeFromThisApp();
    }

    String room(String name) {
        JsonObject room = session.post("/api/oem_app/room/create", "houseId", session.houseId, "roomName", name).getAsJsonObject();
        // Returns the new room's id in the form bind takes.
        return room.get("roomId").getAsString();
    }

    /** A device joins with a pairing token and is bound into the room; returns its stand-in view. */
    JsonObject bind(String productKey, String name, String roomId) {
        // The device joins with a fresh pairing token and is then bound into the house under the
        // given name and room.
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        String id = session.post("/standin/device/join", "token", token.get("token").getAsString(), "productKey", productKey,
                "name", name).getAsJsonObject().get("deviceId").getAsString();
        return session.post("/api/oem_app/show/device/bind", "deviceId", id, "houseId", session.houseId, "name", name,
                "roomId", roomId, "nodeType", "0").getAsJsonObject();
    }

    /**
     * Refreshes the house as the home screen's pull to refresh does (house detail, then rooms with
     * devices, which also fills the session's devices) and waits until the device is among them.
     */
    void refresh(String deviceId) {
        // Completes with the detail on success or the message on failure. The failure text ends up
        // in the error below.
        java.util.concurrent.CompletableFuture<Object> done = new java.util.concurrent.CompletableFuture<>();
        CarrierFamilyRepository.getInstance().queryHouseDetail(session.houseId, false, new OnRepositoryListener<ExArgHouseDetail>() {
            @Override
            public void onSuccess(ExArgHouseDetail data) {
                done.complete(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                done.complete(msg);
            }
        });
        // Needs both the query answered and the device in the repository. After a failed query
        // this runs out the full 5 s.
        until(() -> done.isDone() && CarrierDeviceRepository.getInstance().queryDeviceById(deviceId) != null, 5000);
        // Checked again because until() also returns on timeout.
        if (CarrierDeviceRepository.getInstance().queryDeviceById(deviceId) == null) throw new AssertionError("not loaded: " + done.getNow(null));
    }

    JsonObject device(String deviceId) {
        // Searches every room's devices and returns null if the device is in none.
        for (com.google.gson.JsonElement room : session.post("/api/oem_app/room/list", "houseId", session.houseId).getAsJsonArray()) {
            for (com.google.gson.JsonElement d : room.getAsJsonObject().getAsJsonArray("devices")) {
                if (deviceId.equals(d.getAsJsonObject().get("deviceId").getAsString())) return d.getAsJsonObject();
            }
        }
        return null;
    }

    void stop() {
        session.stop();
    }

    /** The text of the latest toast (ToastUtil shows it in its own text view), or null. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The text sits in ToastUtil's own view, not in the toast's default one.
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(ai.solvovex.app.akeeta.R.id.tv_toast_text)).getText().toString();
    }

    /** Lays the list out until a row shows the text in the given text view, and returns that row. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int textId, String text) {
        android.view.View[] found = new android.view.View[1];
        // found keeps the row the condition matched.
        until(() -> (found[0] = shown(list, textId, text)) != null, 5000);
        if (found[0] != null) return found[0];
        throw new AssertionError(text + " is not listed: " + list.getAdapter().getItemCount() + " items, " + list.getChildCount() + " shown");
    }

    private static android.view.View shown(androidx.recyclerview.widget.RecyclerView list, int textId, String text) {
        // Each try measures and lays the list out at 1080x1920 so the RecyclerView binds the rows
        // that fit. Rows beyond that are never found.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The toolbar's text option (e.g. Save), found by its text. */
    static android.view.View option(android.view.View view, String text) {
        // Depth-first: returns the first view whose text equals the given text, else null.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = option(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, up to the given milliseconds. */
    static void until(BooleanSupplier done, long millis) {
        // Wall-clock deadline. The condition is checked before each idle, so one that already
        // holds costs no waiting.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs posted main-thread work. The sleep gives background threads time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted just before the condition or the deadline, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
