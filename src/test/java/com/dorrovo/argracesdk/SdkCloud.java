package com.dorrovo.argracesdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgPhoneAuthProvider;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.register.ArgPhoneRegisterProvider;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cloud.CloudStandIn;

import org.robolectric.RuntimeEnvironment;

/** Test side of the cloud stand-in: starts it, points the SDK at it, reads its auth codes, waits for replies. */
public final class SdkCloud {

    private SdkCloud() {
    }

    /** Starts the stand-in on an ephemeral loopback port and gives the SDK fresh settings and no session. */
    public static CloudStandIn start() {
        // Port 0 lets the OS pick a free loopback port, so repeated starts never collide;
        // baseUrl() carries whichever port was chosen.
        CloudStandIn cloud = CloudStandIn.start(0);
        // Each start gets a new port, so this property is rewritten on every start rather than set
        // once.
        System.setProperty("argrace.cloud.url", cloud.baseUrl());
        ArgSystemSettings settings = new ArgSystemSettings().defaultSystemSettings();
        settings.context = RuntimeEnvironment.getApplication();
        settings.appKey = "testAppKey";
        settings.appSecret = "testAppSecret";
        settings.languageType = ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN;
        ArgSessionManager.sharedInstance().configSystemSetting(settings);
        // ArgSessionManager is a shared singleton, so this drops any authorization an earlier test
        // in the same JVM left behind.
        ArgSessionManager.sharedInstance().configAuthorization(null);
        return cloud;
    }

    /** POSTs a form to the stand-in's own API (or GETs when form is null) and returns the reply's object as text. */
    public static String standIn(CloudStandIn cloud, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds name/value pairs in turn; an odd length throws ArrayIndexOutOfBoundsException
        // on the last name. ("a","1","b","x y") gives "a=1&b=x+y", since URLEncoder turns a space
        // into '+'.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(cloud.baseUrl() + path).openConnection();
        // With no form nothing is written and the request stays a GET; writing the body turns it
        // into a POST.
        if (form.length > 0) {
            http.setDoOutput(true);
            http.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        // "\\A" as the delimiter makes next() return the whole body as one token; an empty body
        // throws NoSuchElementException, and an error status makes getInputStream throw.
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // Only the "object" member is kept, with every double quote stripped: "abc" comes back
            // as abc, and {"deviceId":"d1"} as {deviceId:d1}, which callers then take apart by
            // regex.
            return JsonParser.parseString(s.next()).getAsJsonObject().get("object").toString().replace("\"", "");
        }
    }

    /** The code the stand-in "sent" to the account. */
    public static String authCode(CloudStandIn cloud, String account) throws Exception {
        // The account travels in the query string, so this call passes no form and is a GET.
        return standIn(cloud, "standin/authcode?account=" + URLEncoder.encode(account, "UTF-8"));
    }

    /** Registers the phone account through the SDK's register provider and logs it in. */
    public static ArgAuthorization registerAndLogin(CloudStandIn cloud, String mobile, String password) throws Exception {
        ArgPhoneRegisterProvider provider = new ArgPhoneRegisterProvider();
        // Each SDK call gets its own Reply, because its latch counts down only once and cannot be
        // reset.
        Reply<Object> code = new Reply<>();
        provider.fetchRegisterCode(mobile, code);
        // Waiting here ensures the code has been issued before authCode reads it for
        // registerNewer.
        code.get();
        Reply<Object> registered = new Reply<>();
        provider.registerNewer(authCode(cloud, mobile), mobile, password, registered);
        registered.get();
        Reply<ArgAuthorization> login = new Reply<>();
        // Login comes after registration so the account exists; callers keep the returned
        // authorization to switch between accounts later.
        ArgLoginManager.initialize().login(new ArgPhoneAuthProvider(mobile, password, null), login);
        return login.get();
    }

    /** An SDK callback a test waits on. */
    public static final class Reply<T> implements ArgHttpCallback<T> {
        /**
         * Count 1: whichever callback fires first releases get() and error(). The countDown/await
         * pair also makes data and error, written on the callback thread, visible to the waiting
         * test thread.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        private T data;
        private ArgHTTPError error;

        @Override
        public void argHttpSuccessCallback(T data) {
            this.data = data;
            done.countDown();
        }

        @Override
        public void argHttpFailureCallbak(ArgHTTPError error) {
            this.error = error;
            done.countDown();
        }

        /** The success value; fails the test on a failure reply. */
        public T get() throws InterruptedException {
            // The ten-second bound turns a callback that never arrives into a test failure instead
            // of a hang.
            assertTrue("no reply", done.await(10, TimeUnit.SECONDS));
            // The message carries the error's code and text, so a failure reports what the cloud
            // answered; it is null when there was no error.
            assertNull(error == null ? null : error.getErrorCode() + " " + error.getErrorMsg(), error);
            return data;
        }

        /** The failure; fails the test on a success reply. */
        public ArgHTTPError error() throws InterruptedException {
            assertTrue("no reply", done.await(10, TimeUnit.SECONDS));
            assertNotNull("expected a failure", error);
            return error;
        }
    }
}
