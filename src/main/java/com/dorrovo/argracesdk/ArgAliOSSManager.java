/*
 * Uploads files, byte arrays, bitmaps and local paths to an Alibaba Cloud OSS bucket through one
 * shared client that runs on temporary STS credentials. Callers get the singleton from
 * sharedInstance, which takes its context from the session manager. They then create the client by
 * calling configWithOss or isConfigAvailable; isConfigAvailable can also restore the credentials
 * from the "ossConfig" preference. Every uploadFile overload ends in the file-path form or the
 * byte-array form, and each of those builds a put request and hands it to upload. upload runs the
 * request asynchronously and reports the resulting address or an ArgHTTPError through the caller's
 * ArgHttpCallback, while progress goes to the one shared ProgressCallback.
 */
package com.dorrovo.argracesdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.dorrovo.argracesdk.login.ArgOSSConfig;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.utils.LogUtil;
import com.dorrovo.argracesdk.utils.PreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ArgAliOSSManager {

    private String _endPoint = "oss-cn-shanghai.aliyuncs.com";
    private static ArgAliOSSManager _argAliOSSManager;

    /**
     * Stays null until configWithOss first runs, and upload uses it with no check, so the client
     * must be configured before any uploadFile call.
     */
    public OSS mOSS;
    private Context mContext;
    private OSSCredentialProvider credentialProvider;
    private ClientConfiguration clientConfiguration;

    /**
     * Set by configWithOss or restored from the ossConfig preference; isConfigAvailable reads its
     * expiration.
     */
    private ArgOSSConfig _argOSSConfig;

    public interface ProgressCallback {
        void onProgressCallback(double progress);
    }
    /**
     * One listener serves every upload on the singleton, so progress from concurrent uploads all
     * arrives here. It is read at each progress event, so replacing it mid-upload redirects the
     * later events.
     */
    private ProgressCallback progressCallback;

    /**
     * The first call builds the client on the given endpoint with 15-second connect and socket
     * timeouts, at most 8 concurrent requests and 2 retries. Later calls only swap in the new STS
     * credentials, so the endpoint argument is then ignored. mContext must already be set, which
     * sharedInstance does.
     */
    public void configWithOss(ArgOSSConfig argOSSConfig, String endpoint) {
        _argOSSConfig = argOSSConfig;
        if (mOSS == null) {
            _endPoint = endpoint;
            clientConfiguration = new ClientConfiguration();
            clientConfiguration.setConnectionTimeout(15 * 1000);
            clientConfiguration.setSocketTimeout(15 * 1000);
            clientConfiguration.setMaxConcurrentRequest(8);
            clientConfiguration.setMaxErrorRetry(2);
            credentialProvider = new OSSStsTokenCredentialProvider(_argOSSConfig.getAccessKeyId(), _argOSSConfig.getAccessKeySecret(), _argOSSConfig.getSecurityToken());
            mOSS = new OSSClient(mContext, endpoint, credentialProvider, clientConfiguration);
        } else {
            mOSS.updateCredentialProvider(new OSSStsTokenCredentialProvider(_argOSSConfig.getAccessKeyId(),
                    _argOSSConfig.getAccessKeySecret(), _argOSSConfig.getSecurityToken()));
        }
    }

    /**
     * Creates the instance lazily on the first call and copies the context from the session
     * settings at that moment, so the session manager must be set up first. The first call also
     * sets LogUtil's tag prefix.
     */
    public static ArgAliOSSManager sharedInstance() {
        if (_argAliOSSManager == null) {
            _argAliOSSManager = new ArgAliOSSManager();
            _argAliOSSManager.mContext = ArgSessionManager.sharedInstance().systemSettings.context;
            LogUtil.tagPrefix = ArgAliOSSManager.class.getSimpleName();
        }
        return _argAliOSSManager;
    }

    /**
     * Returns true only while the expiration time lies in the future; a missing or unparsable
     * config yields false. When the config is valid and no client exists yet, it builds one on the
     * given endpoint, so callers can use it as the configure-on-demand step before uploading.
     */
    public boolean isConfigAvailable(String endPoint) {
        if (_argOSSConfig == null) {
            //从本地缓存恢复OSS配置信息
            String str = PreferencesUtils.getString(ArgSessionManager.sharedInstance().systemSettings.context, "ossConfig");
            _argOSSConfig = new Gson().fromJson(str, ArgOSSConfig.class);
            if (_argOSSConfig == null) return false;
        }
        String endTime = _argOSSConfig.getExpiration();
        // 时间转换
        endTime = endTime.replace("Z", "UTC");
        // The Z letter in the expiration is swapped for a zone name so that the string can match
        // this pattern's zone field. If parsing still fails, the config counts as unavailable.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date mendTime;
        try {
            mendTime = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        Date curDate = new Date();

        // An expired token never builds a client here, and an existing client is left with
        // whatever credentials it already has.
        if (mendTime.getTime() > curDate.getTime() && mOSS == null) {
            configWithOss(_argOSSConfig, endPoint);
        }

        return mendTime.getTime() > curDate.getTime();
    }
    private void upload(PutObjectRequest put, final String objectname, final ArgHttpCallback argHttpCallback) {
        //设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Yields a percentage; for example, 512 of 2048 bytes gives 0.25 × 100 = 25.0.
                double progress = (double) (currentSize * 1.0 / totalSize) * 100;
                if (progressCallback != null) {
                    progressCallback.onProgressCallback(progress);
                }
            }
        });
        //异步上传时可以设置回调
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The reported address is the fixed host followed by the object key, and the
                // bucket plays no part. For example, key "u/1.png" gives the host's base followed
                // by "u/1.png".
                String filePath = "https://avatar-bucket.storage.example/" + objectname;
                argHttpCallback.argHttpSuccessCallback(filePath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Stays 0 unless the service error code parses as an integer. On a client-side
                // failure serviceException is null, so the lookup throws and is caught; a
                // non-numeric code is caught the same way.
                int code = 0;
                try {
                    code = Integer.valueOf(serviceException.getErrorCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Takes the service error's raw message when there is one, else the client
                // exception's message, else null.
                String rawMessage = serviceException != null ? serviceException.getRawMessage()
                        : (clientException != null ? clientException.getMessage() : null);
                argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(code, rawMessage));
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("UploadFailure" + "：" + "表示在OSS服务端发生错误");
                    LogUtil.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtil.e("RequestId" + serviceException.getRequestId());
                    LogUtil.e("HostId" + serviceException.getHostId());
                    LogUtil.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * A null or empty key or path returns without calling the callback, so a caller waiting on it
     * gets no answer.
     */
    public void uploadFile(String bucket, String objectKey, String filePath, final ArgHttpCallback argHttpCallback) {
        if (objectKey == null || objectKey.equals("")) {
            return;
        }

        if (filePath == null || filePath.equals("")) {
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                double progress = (double) (currentSize * 1.0 / totalSize) * 100;
                if (progressCallback != null) {
                    progressCallback.onProgressCallback(progress);
                }
            }
        });
        upload(put, objectKey, argHttpCallback);
    }

    /**
     * Applies the same key guard as the path form, and null or zero-length data also ends the call
     * silently.
     */
    public void uploadFile(String bucket, String objectKey, byte[] data, final ArgHttpCallback argHttpCallback) {
        if (objectKey == null || objectKey.equals("")) {
            return;
        }

        if (data == null || data.length == 0) {
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, data);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                double progress = (double) (currentSize * 1.0 / totalSize) * 100;
                if (progressCallback != null) {
                    progressCallback.onProgressCallback(progress);
                }
            }
        });
        upload(put, objectKey, argHttpCallback);
    }

    /**
     * PNG is lossless, so the quality value of 100 does not change the bytes. The encoded bytes go
     * to the byte-array form, where the key check and the empty-data check happen.
     */
    public void uploadFile(String bucket, String objectKey, Bitmap bitmap, final ArgHttpCallback argHttpCallback) {
        if (bitmap == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = baos.toByteArray();
        uploadFile(bucket, objectKey, data, argHttpCallback);
    }

    /**
     * Only a null file is rejected here; the path is checked by the path form.
     */
    public void uploadFile(String bucket, String objectKey, File file, final ArgHttpCallback argHttpCallback) {
        if (file == null) {
            return;
        }
        uploadFile(bucket, objectKey, file.getPath(), argHttpCallback);
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
}
