// Stand-in for the Tuya home SDK's cloud request base (com.tuya.smart.android.network.Business). The Tuya
// cloud can't be had: a request goes to the address in the setting (system property) tuya.cloud.url as a
// form POST of a (API name), v (API version) and postData (the parameters as JSON); the reply is JSON
// {"success":bool,"errorCode":String,"errorMsg":String,"result":any}. With no address set the request
// fails as it would with no network. Listeners are called on the main thread.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Business {
    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    private interface Parser<T> {
        T parse(String result);
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected <T> void asyncArrayList(String apiName, String version, Map<String, Object> postData, final Class<T> type, ResultListener<ArrayList<T>> listener) {
        request(apiName, version, postData, new Parser<ArrayList<T>>() {
            @Override
            public ArrayList<T> parse(String result) {
                return result == null ? null : new ArrayList<>(JSON.parseArray(result, type));
            }
        }, listener);
    }

    protected void asyncRequestBoolean(String apiName, String version, Map<String, Object> postData, ResultListener<Boolean> listener) {
        request(apiName, version, postData, new Parser<Boolean>() {
            @Override
            public Boolean parse(String result) {
                return Boolean.valueOf(result);
            }
        }, listener);
    }

    private <T> void request(final String apiName, String version, Map<String, Object> postData, final Parser<T> parser, final ResultListener<T> listener) {
        String baseUrl = System.getProperty("tuya.cloud.url");
        if (TextUtils.isEmpty(baseUrl)) {
            deliver(listener, new BusinessResponse(false, "NETWORK_ERROR", "tuya.cloud.url is not set", null), null, apiName);
            return;
        }
        // The form carries only a, v and postData, without the client id, session and signature
        // that the SDK adds to each of its Tuya cloud requests, so a server behind tuya.cloud.url
        // gets no way to tell which app or user is asking.
        Request request = new Request.Builder()
                .url(baseUrl)
                .post(new FormBody.Builder()
                        .add("a", apiName)
                        .add("v", version)
                        .add("postData", JSON.toJSONString(postData))
                        .build())
                .build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, new BusinessResponse(false, "NETWORK_ERROR", String.valueOf(e.getMessage()), null), null, apiName);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                BusinessResponse businessResponse;
                T result = null;
                try {
                    JSONObject json = JSON.parseObject(body);
                    String resultText = json.containsKey("result") ? JSON.toJSONString(json.get("result")) : null;
                    businessResponse = new BusinessResponse(json.getBooleanValue("success"),
                            json.getString("errorCode"), json.getString("errorMsg"), resultText);
                    if (businessResponse.isSuccess()) {
                        result = parser.parse(resultText);
                    }
                } catch (RuntimeException e) {
                    businessResponse = new BusinessResponse(false, String.valueOf(response.code()), "unreadable reply: " + body, null);
                }
                deliver(listener, businessResponse, result, apiName);
            }
        });
    }

    private <T> void deliver(final ResultListener<T> listener, final BusinessResponse response, final T result, final String apiName) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    listener.onSuccess(response, result, apiName);
                } else {
                    listener.onFailure(response, result, apiName);
                }
            }
        });
    }
}
