/*
 * Runs each request, then reads the reply's JSON code; when it equals the token-invalid code,
 * refreshes the token with a blocking call, stores the new authorization in ArgSessionManager, and
 * resends the request re-signed by SecureSignInterceptor.signRequest. Any reply it cannot read,
 * and any failed refresh, reaches the caller unchanged.
 */
package com.dorrovo.argracesdk.network.interceptor;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.entity.BaseResponse;
import com.dorrovo.argracesdk.network.service.ServerUrl;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Installed when ArgSystemSettings.isAutoRefreshToken is set: a reply whose code says the token
 * is invalid triggers one token refresh, and the request is sent again signed with the new token.
 */
public class ArgCustomRespInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Skipping the refresh endpoint keeps an invalid-token reply to a refresh from starting
        // another refresh; with no stored authorization or a non-2xx status there is nothing to
        // refresh.
        if (request.url().encodedPath().endsWith(ServerUrl.USER_TOKEN_REFRESH)
                || ArgSessionManager.sharedInstance().getAuthorization() == null
                || !response.isSuccessful()) {
            return response;
        }

        int code;
        try {
            // peekBody copies up to 1 MiB without consuming the body, so the caller can still read
            // it; a body that fails to parse or lacks an integer code passes through.
            JsonElement reply = JsonParser.parseString(response.peekBody(1024 * 1024).string());
            code = reply.getAsJsonObject().get("code").getAsInt();
        } catch (Exception e) {
            return response;
        }
        if (code != ArgHTTPError.ErrorType.TOKEN_INVALID.getErrorCode()) {
            return response;
        }

        ArgAuthorization authorization;
        try {
            // Blocks this OkHttp thread until the refresh reply arrives.
            BaseResponse<ArgAuthorization> refreshed = ArgHTTPClient.userServiceClient().sServerInstance
                    .refreshToken(ServerUrl.USER_TOKEN_REFRESH, new HashMap<String, String>())
                    .blockingFirst();
            if (refreshed.getCode() != 200 || refreshed.getObject() == null) {
                return response;
            }
            authorization = refreshed.getObject();
        } catch (Exception e) {
            return response;
        }
        authorization.setUpdateAt(new Date());
        ArgSessionManager.sharedInstance().configAuthorization(authorization);

        // Closing the first response releases it before proceeding again; signRequest replaces the
        // old token fields with the new token.
        response.close();
        return chain.proceed(SecureSignInterceptor.signRequest(request));
    }
}
