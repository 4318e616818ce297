/*
 * Calls SecureSignInterceptor.signRequest directly on built OkHttp requests, with no network. A
 * POST form and a GET query are each signed, then the POST is signed again after the token
 * changes. The expected signs are recomputed locally with md5.
 */
package com.dorrovo.argracesdk.network.interceptor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.login.ArgAuthorization;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Signing: appKey and accessToken join the form or query, and sign is the MD5 of
 * "accessToken=..&appKey=..&<fields in key order>&<appSecret>".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureSignInterceptorTest {

    @Test
    public void formsAndQueriesAreSignedAndSignedAgainWithANewToken() throws Exception {
        // A bare ArgSystemSettings with only appKey and appSecret set is enough for signing.
        ArgSystemSettings settings = new ArgSystemSettings();
        settings.appKey = "key";
        settings.appSecret = "secret";
        ArgSessionManager.sharedInstance().configSystemSetting(settings);
        // The same authorization object is changed later, so the re-sign sees the new token
        // without configuring the session again.
        ArgAuthorization authorization = new ArgAuthorization();
        authorization.setAccessToken("t1");
        ArgSessionManager.sharedInstance().configAuthorization(authorization);

        Request post = new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("roomName", "Hall").add("houseId", "7").build()).build();
        Map<String, String> form = fields((FormBody) SecureSignInterceptor.signRequest(post).body());
        // Fields are sorted by key: houseId comes before roomName even though it was added second,
        // for example "accessToken=t1&appKey=key&houseId=7&roomName=Hall&secret".
        assertEquals(md5("accessToken=t1&appKey=key&houseId=7&roomName=Hall&secret"), form.get("sign"));
        assertEquals("key", form.get("appKey"));
        assertEquals("t1", form.get("accessToken"));

        Request get = new Request.Builder().url("http://127.0.0.1/api/y?houseId=7&deviceId=d").build();
        HttpUrl url = SecureSignInterceptor.signRequest(get).url();
        // Query parameters are sorted the same way: deviceId comes before houseId, although the
        // URL lists houseId first.
        assertEquals(md5("accessToken=t1&appKey=key&deviceId=d&houseId=7&secret"), url.queryParameter("sign"));

        // after a token refresh the same request is signed again, its old appKey/accessToken/sign replaced
        authorization.setAccessToken("t2");
        // Signing an already signed request must replace its appKey, accessToken and sign rather
        // than add to them, which leaves five fields: roomName, houseId, appKey, accessToken and
        // sign.
        Map<String, String> again = fields((FormBody) SecureSignInterceptor.signRequest(SecureSignInterceptor.signRequest(post)).body());
        assertEquals(5, again.size());
        assertEquals("t2", again.get("accessToken"));
        assertEquals(md5("accessToken=t2&appKey=key&houseId=7&roomName=Hall&secret"), again.get("sign"));
    }

    private static Map<String, String> fields(FormBody body) {
        Map<String, String> fields = new LinkedHashMap<>();
        // LinkedHashMap keeps the body's field order and holds one entry per name.
        for (int i = 0; i < body.size(); i++) fields.put(body.name(i), body.value(i));
        return fields;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // The digest is read as an unsigned number, and %032x pads with leading zeros to a
        // 32-character hex string.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
