// Stand-in for the Tuya home SDK's pairing activators (what newActivator / newGwActivator return). There is
// no device and no radio here: the activator plays the device in pairing mode that receives the pairing
// token (and, for a Wi-Fi device, the router's name) and joins the cloud with it. It registers through the
// cloud stand-in's device-side endpoint POST {argrace.cloud.url}standin/device/join (form: token,
// productKey, name, mac, ssid: the router's name, empty for a gateway), sending the token exactly as
// the activator got it, so the app's token polling finds the device. The device's product key and
// name come from the settings (system properties) standin.device.productKey and standin.device.name.
// stop() and the timeout end the attempt; callbacks come on the main thread.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TuyaDeviceActivator implements ITuyaActivator {
    private static final String STEP_DEVICE_FIND = "device_find";
    private static final String STEP_DEVICE_BIND_SUCCESS = "device_bind_success";

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Set<TuyaDeviceActivator> RUNNING = Collections.synchronizedSet(new HashSet<TuyaDeviceActivator>());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean gateway;
    private final boolean needsWifi;
    private final String ssid;
    private final String token;
    private final long timeOutSeconds;
    private ITuyaSmartActivatorListener listener;
    private final String mac;
    private boolean running;
    private boolean destroyed;
    private Call call;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail("TIMEOUT", "no device joined within " + timeOutSeconds + " s");
        }
    };

    TuyaDeviceActivator(boolean gateway, String ssid, String token, long timeOutSeconds, ITuyaSmartActivatorListener listener) {
        this.gateway = gateway;
        this.needsWifi = !gateway;
        this.ssid = ssid;
        this.token = token;
        this.timeOutSeconds = timeOutSeconds;
        this.listener = listener;
        Random random = new Random();
        // A locally administered unicast address, as a device without a burnt-in one would pick.
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "%02x", (random.nextInt(256) & 0xfc) | 0x02));
        for (int i = 0; i < 5; i++) {
            sb.append(String.format(Locale.US, ":%02x", random.nextInt(256)));
        }
        this.mac = sb.toString();
    }

    static void stopAll() {
        TuyaDeviceActivator[] running;
        synchronized (RUNNING) {
            running = RUNNING.toArray(new TuyaDeviceActivator[0]);
        }
        for (TuyaDeviceActivator activator : running) {
            activator.stop();
        }
    }

    @Override
    public void start() {
        if (running || destroyed) {
            return;
        }
        running = true;
        RUNNING.add(this);
        mainHandler.postDelayed(timeout, timeOutSeconds * 1000);
        String baseUrl = System.getProperty("argrace.cloud.url");
        if (TextUtils.isEmpty(token)) {
            postFail("TOKEN_EMPTY", "no pairing token");
            return;
        }
        if (needsWifi && TextUtils.isEmpty(ssid)) {
            postFail("SSID_EMPTY", "no Wi-Fi name to join");
            return;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            postFail("NETWORK_ERROR", "the device cannot reach the cloud: argrace.cloud.url is not set");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (running && listener != null) {
                    listener.onStep(STEP_DEVICE_FIND, mac);
                }
            }
        });
        final String productKey = System.getProperty("standin.device.productKey", "");
        final String name = System.getProperty("standin.device.name", gateway ? "Gateway" : "Smart device");
        Request request = new Request.Builder()
                .url(baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "standin/device/join")
                .post(new FormBody.Builder()
                        .add("token", token)
                        .add("productKey", productKey)
                        .add("name", name)
                        .add("mac", mac)
                        .add("ssid", ssid == null ? "" : ssid)
                        .build())
                .build();
        call = HTTP.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postFail("NETWORK_ERROR", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                JsonObject json;
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    postFail(String.valueOf(response.code()), "unreadable reply: " + body);
                    return;
                }
                int code = json.has("code") ? json.get("code").getAsInt() : response.code();
                if (code != 200) {
                    String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : body;
                    postFail(String.valueOf(code), msg);
                    return;
                }
                // The bean holds only the id from the reply and the name, product key and random
                // mac picked here, not a device record fetched from the Tuya cloud as the SDK's
                // is.
                final DeviceBean bean = new DeviceBean(deviceId(json.get("object")), name, productKey, mac);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!running) {
                            return;
                        }
                        ITuyaSmartActivatorListener l = listener;
                        end();
                        if (l != null) {
                            l.onStep(STEP_DEVICE_BIND_SUCCESS, bean);
                            l.onActiveSuccess(bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * The joined device's id from the reply's object: the id itself, or an object holding it.
     */
    private String deviceId(JsonElement object) {
        if (object == null || object.isJsonNull()) {
            return mac;
        }
        if (object.isJsonPrimitive()) {
            return object.getAsString();
        }
        if (object.isJsonObject()) {
            for (String key : new String[]{"deviceId", "id", "devId"}) {
                JsonElement id = object.getAsJsonObject().get(key);
                if (id != null && !id.isJsonNull()) {
                    return id.getAsString();
                }
            }
        }
        return mac;
    }

    private void postFail(final String code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fail(code, msg);
            }
        });
    }

    private void fail(String code, String msg) {
        if (!running) {
            return;
        }
        ITuyaSmartActivatorListener l = listener;
        end();
        if (l != null) {
            l.onError(code, msg);
        }
    }

    private void end() {
        running = false;
        mainHandler.removeCallbacks(timeout);
        RUNNING.remove(this);
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Ends the attempt; the listener hears nothing more from it.
     */
    @Override
    public void stop() {
        if (running) {
            end();
        }
    }

    @Override
    public void onDestroy() {
        stop();
        destroyed = true;
        listener = null;
    }
}
