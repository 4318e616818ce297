/*
 * Builds and caches the Retrofit service for the user service and exposes connectivity checks plus
 * two static TLS helpers. userServiceClient compares the base URL derived from ArgSystemSettings
 * with the cached one. When they differ it rebuilds the OkHttp client, the Retrofit instance, the
 * CommonService proxy and the connectivity object, so a settings change takes effect on the next
 * call.
 */
package com.dorrovo.argracesdk.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.network.callback.NetworkReachabilityStatusCallback;
import com.dorrovo.argracesdk.network.interceptor.ArgCustomRespInterceptor;
import com.dorrovo.argracesdk.network.interceptor.SecureSignInterceptor;
import com.dorrovo.argracesdk.network.service.CommonService;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ArgHTTPClient {

    public static ArgHTTPClient _argHTTPClient = null;
    public String baseUrl;
    private ArgNetConnectivity netconnectivity;
    private String TAG = this.getClass().getSimpleName() + "===";
    /**
     * Retrofit proxy whose methods return Observables, called directly by managers such as
     * ArgMessageManager.
     */
    public CommonService sServerInstance;

    /**
     * netconnectivity is assigned only inside userServiceClient, so this must be called on an
     * instance obtained from there.
     */
    public void startMonitorNetwork(Context context, NetworkReachabilityStatusCallback netReachablityStatusCallback) {
        netconnectivity.startMonitoring(context);
    }

    public boolean getNetworkReachabilityStatus() {

        return netconnectivity.isWifiEnabled();
    }


    /**
     * The cache hits only when the stored URL string equals the freshly derived one exactly;
     * otherwise a new client replaces the static instance, while earlier references keep their own
     * service and connectivity objects.
     */
    public static ArgHTTPClient userServiceClient() {
        ArgSystemSettings systemSettings = ArgSessionManager.sharedInstance().systemSettings;
        if (_argHTTPClient != null &&
                TextUtils.equals(_argHTTPClient.baseUrl, ArgSystemUtils.userServiceBaseUrl(systemSettings))) {
            return _argHTTPClient;
        }
        _argHTTPClient = new ArgHTTPClient();

        _argHTTPClient.netconnectivity = new ArgNetConnectivity(systemSettings.context);

        // OkHttp runs application interceptors in the order they were added, so
        // SecureSignInterceptor sees a request before ArgCustomRespInterceptor when both are
        // present.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS).addInterceptor(new SecureSignInterceptor());
        if (systemSettings.isAutoRefreshToken){
            builder.addInterceptor(new ArgCustomRespInterceptor());
        }

        builder.proxy(Proxy.NO_PROXY);

        OkHttpClient client = builder.build();

        // Gson parses response bodies, and the RxJava2 adapter lets service methods return
        // Observable<BaseResponse<...>>, which BaseObserver consumes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ArgSystemUtils.userServiceBaseUrl(systemSettings))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        _argHTTPClient.sServerInstance = retrofit.create(CommonService.class);
        // Stores Retrofit's parsed form of the URL, which is what the next call compares against.
        _argHTTPClient.baseUrl = retrofit.baseUrl().toString();
        return _argHTTPClient;
    }


    /**
     * Builds a TLS context that trusts only one X.509 certificate, read from the file at cachePath
     * when that file exists and otherwise from the app asset named certificateUrl. Checked
     * failures are only printed, so the caller gets null when the failure came before the TLS
     * instance was obtained.
     */
    public static SSLContext getSLLContext(Context context, String certificateUrl, String cachePath) {
        // 从缓存文件或Assets中读取证书
        SSLContext sslContext = null;
        // Serves as the keystore alias counter; with a single certificate the entry is stored
        // under "0".
        int length = 0;
        InputStream inputStream = null;

        InputStream statImage = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty keystore, which must happen before any entry
            // can be set.
            keyStore.load(null);
            if (cachePath == null || TextUtils.isEmpty(cachePath)) {
                statImage = context.getAssets().open(certificateUrl);
            } else {
                File file = new File(cachePath);
                if (file.exists()) {
                    statImage = new FileInputStream(file);
                    Log.d("Morgan", "file.exists():" + file.getPath());
                } else {
                    statImage = context.getAssets().open(certificateUrl);
                }
            }
            inputStream = statImage;
            keyStore.setCertificateEntry(Integer.toString(length++), certificateFactory.generateCertificate(inputStream));
            sslContext = SSLContext.getInstance("TLS");

            // 信任keyStore构建信任管理器
            TrustManagerFactory trustManagerFactory = null;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // No key managers are passed, so the context presents no client certificate; trust
            // comes solely from the keystore built above.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sslContext;
    }


    /**
     * Pins one host to two SHA-256 hashes. OkHttp then allows connections to that host only when a
     * certificate in the chain matches one of them, and this replaces any pinner already on the
     * builder.
     */
    public static void addCertificatePinner(OkHttpClient.Builder builder) {
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        certificatePinnerBuilder.add("iot.home-alarm.example", "sha256/jTBeJgayDsNmYuwktZvDzcDJA7vKgfzLJeAIe+AlDXY=");
        certificatePinnerBuilder.add("iot.home-alarm.example", "sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w=");

        builder.certificatePinner(certificatePinnerBuilder.build());
    }

    public ArgNetConnectivity getConnectivity() {
        return netconnectivity;
    }
}
