/*
 * Rewrites outgoing requests so the server can check them: a form body or GET query loses any
 * existing appKey, accessToken and sign fields, then gets the session's appKey and access token
 * when present, plus a sign from CodeMachine.signByFormBody over the remaining fields and those
 * values. Other requests pass through unchanged. Because old sign fields are stripped first,
 * signing a request twice gives the same result as signing it once, which the token refresh relies
 * on.
 */
package com.dorrovo.argracesdk.network.interceptor;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.login.ArgAuthorization;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds appKey, accessToken (when logged in) and their sign to every form POST body and to the
 * query of every GET. Multipart requests carry their own (see ArgBaseAuthProvider.updateUserAvatar).
 */
public class SecureSignInterceptor implements Interceptor {

    /**
     * Dropped before signing, so the sign never covers a stale token or sign.
     */
    private static final List<String> SIGN_KEYS = Arrays.asList("appKey", "accessToken", "sign");

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }

    /**
     * Signs the request with the session's current appKey and access token; fields these keys
     * already carry are replaced, so a request can be signed again after a token refresh.
     */
    public static Request signRequest(Request request) {
        ArgSystemSettings settings = ArgSessionManager.sharedInstance().systemSettings;
        ArgAuthorization authorization = ArgSessionManager.sharedInstance().getAuthorization();

        // Holds only non-empty values; with no appKey and no login it stays empty, and a request
        // without other fields then gets an empty sign.
        Map<String, String> commonParams = new HashMap<>();
        if (settings != null && !TextUtils.isEmpty(settings.appKey)) {
            commonParams.put("appKey", settings.appKey);
        }
        if (authorization != null && !TextUtils.isEmpty(authorization.getAccessToken())) {
            commonParams.put("accessToken", authorization.getAccessToken());
        }

        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            FormBody.Builder fields = new FormBody.Builder();
            for (int i = 0; i < formBody.size(); i++) {
                if (!SIGN_KEYS.contains(formBody.name(i))) {
                    // addEncoded copies names and values in their existing encoding, so they are
                    // not encoded twice.
                    fields.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
            FormBody unsigned = fields.build();
            // Example: fields b=2 and a=1 with appKey K and token T are signed as the MD5 of
            // accessToken=T&appKey=K&a=1&b=2 followed by & and the app secret, while the body
            // keeps b before a.
            String sign = CodeMachine.signByFormBody(unsigned, commonParams);

            FormBody.Builder signed = new FormBody.Builder();
            for (int i = 0; i < unsigned.size(); i++) {
                signed.addEncoded(unsigned.encodedName(i), unsigned.encodedValue(i));
            }
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                signed.add(entry.getKey(), entry.getValue());
            }
            signed.add("sign", sign);
            return request.newBuilder().method(request.method(), signed.build()).build();
        }

        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            HttpUrl.Builder urlBuilder = url.newBuilder();
            FormBody.Builder fields = new FormBody.Builder();
            for (String name : url.queryParameterNames()) {
                if (SIGN_KEYS.contains(name)) {
                    urlBuilder.removeAllQueryParameters(name);
                    continue;
                }
                for (String value : url.queryParameterValues(name)) {
                    // A name without a value is signed as an empty string; the URL keeps it as it
                    // was.
                    fields.add(name, value == null ? "" : value);
                }
            }
            String sign = CodeMachine.signByFormBody(fields.build(), commonParams);
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            urlBuilder.addQueryParameter("sign", sign);
            return request.newBuilder().url(urlBuilder.build()).build();
        }
        return request;
    }
}
