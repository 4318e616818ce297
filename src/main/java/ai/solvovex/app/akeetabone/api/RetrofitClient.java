package ai.solvovex.app.akeetabone.api;

import ai.solvovex.app.akeetabone.api.interceptor.NormalSignInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The server address can be set with the system property "argrace.cloud.url" (the same
     * setting the cloud SDK reads); without it {@link Consts#SERVER_ADDRRESS} is used.
     */
    private static String baseUrl() {
        String url = System.getProperty("argrace.cloud.url", Consts.SERVER_ADDRRESS);
        // Retrofit rejects a base URL whose path does not end in "/", so one is appended.
        return url.endsWith("/") ? url : url + "/";
    }

    private Retrofit normalRetrofit;

    /**
     * Requests signed by {@link NormalSignInterceptor}, bodies read as JSON.
     */
    public Retrofit ofNormal() {
        // Built on the first call and reused by this instance. The system property is read only
        // then, so later changes to it have no effect.
        if (normalRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Consts.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(Consts.READ_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new NormalSignInterceptor())
                    .build();
            normalRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return normalRetrofit;
    }
}
