/*
 * OkHttp interceptor that signs form-encoded requests. For a FormBody it signs the fields without
 * an access token, then rebuilds the body as the original fields followed by appKey and sign.
 * Requests with any other body, or none, pass through unchanged.
 */
package ai.solvovex.app.akeetabone.api.interceptor;

import ai.solvovex.app.akeetabone.api.Consts;
import ai.solvovex.app.akeetabone.api.Utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Used to build signed request params.
 */
public class NormalSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;

            Request.Builder builder = request.newBuilder();


            String signedValue = CodeMachine.signByFormBody(formBody, null);
            Log.d("NormalSignInterceptor", "signedValue="+signedValue);
            RequestBody newRequestBody = new FormBody.Builder()
                    .add("appKey", Consts.APP_KEY)
                    .add("sign", signedValue)
                    .build();

            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
            String content = Utils.requestBody2String(request.body());
            // The separator is added only when the original form had content, e.g. "a=1" becomes
            // "a=1&appKey=…&sign=…", while an empty form yields just "appKey=…&sign=".
            String postContent = content + (content.length() > 0 ? "&" : "");
            postContent += Utils.requestBody2String(newRequestBody);
            // post() sets the method to POST whatever the original request used, and the new body
            // carries the explicit UTF-8 form content type.
            request = builder
                    .post(RequestBody.create(mediaType, postContent))
                    .build();
        }

        return chain.proceed(request);
    }
}
