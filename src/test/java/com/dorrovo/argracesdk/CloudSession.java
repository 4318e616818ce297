/*
 * Builds a test fixture on a CloudStandIn at a loopback port. It points the SDK's and the app's
 * base URLs at that server through system properties, configures the SDK session, registers an
 * account with a server-issued code, logs in through ArgLoginManager, and initialises a house
 * whose id it keeps. After construction the singleton session holds the login, and post attaches
 * that token to later direct calls. await and awaitFailure turn the SDK's callbacks into blocking
 * calls limited to ten seconds.
 */
package com.dorrovo.argracesdk;

import ai.solvovex.app.akeeta.utils.UrlUtils;

import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgPhoneAuthProvider;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import cloud.CloudStandIn;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test support: the cloud stand-in on a loopback port, an account logged in through the SDK, and
 * the account's house.
 */
public final class CloudSession {

    /**
     * One client shared by all sessions; its requests go straight to the server, not through the
     * SDK.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final CloudStandIn cloud;
    public final String houseId;

    private CloudSession(CloudStandIn cloud, String mobile) {
        this.cloud = cloud;
        // Set before any SDK call so that the SDK's requests reach this server.
        System.setProperty(ArgSystemUtils.CLOUD_URL_PROPERTY, cloud.baseUrl());
        // the app's agreement pages (UrlUtils) are on the stand-in's portal pages too
        System.setProperty(UrlUtils.PORTAL_URL_PROPERTY, cloud.baseUrl());
        ArgSystemSettings settings = new ArgSystemSettings().defaultSystemSettings();
        settings.context = RuntimeEnvironment.getApplication();
        settings.languageType = ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN;
        // As the app does at start: the push listener logs through LogUtils on the socket's thread.
        Utils.init(RuntimeEnvironment.getApplication());
        LogUtils.getConfig();
        ArgSessionManager.sharedInstance().configSystemSetting(settings);
        // Registration needs a code: request one, read it back from the server's standin endpoint,
        // then register with it and the fixed password that the login below uses.
        post("/api/v1/auth/user/get_registe_auth_code", "mobile", mobile);
        String code = get("/standin/authcode?account=" + mobile).getAsString();
        post("/api/oem_app/user/register", "mobile", mobile, "password", "secret1", "authCode", code);
        // Blocks until the login succeeds; a failure becomes an AssertionError, so a session is
        // never built without a token.
        CloudSession.<ArgAuthorization>await(cb -> ArgLoginManager.initialize().login(new ArgPhoneAuthProvider(mobile, "secret1", null), cb));
        JsonObject house = post("/api/oem_app/house/init").getAsJsonObject();
        // The house id is taken from houseId when the reply has it, otherwise from id.
        houseId = house.has("houseId") ? house.get("houseId").getAsString() : house.get("id").getAsString();
    }

    public static CloudSession start(String mobile) {
        return new CloudSession(CloudStandIn.start(0), mobile);
    }

    public void stop() {
        cloud.stop();
    }

    /** A form POST to the stand-in with the session's token; returns the reply's object, failing on any other code. */
    public JsonElement post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come in key, value pairs.
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        // Before login no token is attached; afterwards each post carries the session's current
        // token as a form field.
        if (ArgSessionManager.sharedInstance().getAuthorization() != null) {
            form.add("accessToken", ArgSessionManager.sharedInstance().getAuthorization().getAccessToken());
        }
        // baseUrl ends with a slash and paths start with one, so the first character is dropped:
        // "/api/oem_app/house/init" becomes baseUrl + "api/oem_app/house/init".
        return object(new Request.Builder().url(cloud.baseUrl() + path.substring(1)).post(form.build()).build());
    }

    private JsonElement get(String path) {
        return object(new Request.Builder().url(cloud.baseUrl() + path.substring(1)).build());
    }

    private static JsonElement object(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            // Replies are JSON objects with a numeric code; 200 means success and the payload is
            // under "object", which comes back as null if absent.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 200) throw new AssertionError(request.url() + ": " + reply);
            return reply.get("object");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs an SDK call and waits for its success result. */
    public static <T> T await(Consumer<ArgHttpCallback<T>> call) {
        // The callback may complete on another thread; the future hands its result to the waiting
        // test thread.
        CompletableFuture<Object> result = outcome(call);
        Object o = join(result);
        if (o instanceof ArgHTTPError) {
            ArgHTTPError e = (ArgHTTPError) o;
            throw new AssertionError("failed: " + e.getErrorCode() + " " + e.getErrorMsg());
        }
        // Unchecked: whatever the success callback delivered is taken to be T.
        @SuppressWarnings("unchecked") T t = (T) o;
        return t;
    }

    /** Runs an SDK call and waits for its failure. */
    public static <T> ArgHTTPError awaitFailure(Consumer<ArgHttpCallback<T>> call) {
        Object o = join(outcome(call));
        // A success here fails the test, with the returned value in the message.
        if (!(o instanceof ArgHTTPError)) throw new AssertionError("succeeded: " + o);
        return (ArgHTTPError) o;
    }

    private static <T> CompletableFuture<Object> outcome(Consumer<ArgHttpCallback<T>> call) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.accept(new ArgHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T data) {
                // Success and failure complete the same future; callers tell them apart by whether
                // the value is an ArgHTTPError.
                result.complete(data);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                result.complete(error);
            }
        });
        return result;
    }

    private static Object join(CompletableFuture<Object> result) {
        try {
            // Waits up to ten seconds; a timeout, interruption or exception is reported as "no
            // callback".
            return result.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("no callback", e);
        }
    }
}
