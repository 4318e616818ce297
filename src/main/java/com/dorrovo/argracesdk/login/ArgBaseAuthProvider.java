/*
 * Default ArgAuthProvider that the login providers extend: authenticate, signOut, deleteAccount,
 * fetchCode and verificationCode have empty bodies for subclasses to override. The profile,
 * nickname, avatar, token refresh and OSS token methods each send one request through
 * ArgHTTPClient.userServiceClient().sServerInstance, subscribe on the io scheduler and pass the
 * server result to the given ArgHttpCallback through argHttpSuccessCallback or
 * argHttpFailureCallbak. State is shared through the ArgSessionManager singleton: updateUserAvatar
 * reads the appKey and access token from it, and refreshUserToken writes the authorization it
 * keeps or receives back into it. No observeOn is applied, so callbacks are not moved to the main
 * thread here.
 */
package com.dorrovo.argracesdk.login;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgAliOSSManager;
import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgUser;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.OssConfigObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.interceptor.CodeMachine;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 基础provider
 */
public class ArgBaseAuthProvider implements ArgAuthProvider {

    /**
     * 验证并登陆认证
     *
     * @param loginManager
     * @param argHttpCallback
     */
    @Override
    public void authenticate(ArgLoginManager loginManager, ArgHttpCallback<ArgAuthorization> argHttpCallback) {

    }

    /**
     * 用户登出
     *
     * @param argHttpCallback
     */
    @Override
    public void signOut(ArgHttpCallback<Object> argHttpCallback) {

    }

    /**
     * 删除用户账户
     *
     * @param argHttpCallback
     */
    @Override
    public void deleteAccount(ArgHttpCallback<Object> argHttpCallback) {

    }

    /**
     * 获取验证码接口
     *
     * @param argBeanId
     */
    @Override
    public void fetchCode(String argBeanId, int bType, ArgHttpCallback<Object> argHttpCallback) {

    }

    /**
     * 验证验证码
     *
     * @param mobile
     * @param argCode
     * @param argHttpCallback
     */
    @Override
    public void verificationCode(String mobile, String argCode, ArgHttpCallback<Object> argHttpCallback) {

    }

    /**
     * With a null callback it returns before any request; otherwise it sends an empty parameter
     * map to get_user_info and hands the ArgUser or the ArgHTTPError to the callback.
     */
    @Override
    public void fetchUserProfile(ArgHttpCallback<ArgUser> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient instance = ArgHTTPClient.userServiceClient();
        HashMap<String, String> params = new HashMap<>();
        instance.sServerInstance.fetchUserInfo("/api/v1/auth/user/get_user_info", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgUser>() {
                    @Override
                    public void onSuccess(ArgUser argUser) {
                        argHttpCallback.argHttpSuccessCallback(argUser);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * The argAvatarUrl argument carries the nickname: it is sent under the "nickname" key to
     * modify_user.
     */
    @Override
    public void updateUserNickName(String argAvatarUrl, ArgHttpCallback<ArgUser> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient instance = ArgHTTPClient.userServiceClient();
        Map<String, String> nickName = new HashMap<>();
        // A null or empty value leaves the map empty, and the modify request is still sent with no
        // fields.
        if (!TextUtils.isEmpty(argAvatarUrl)) {
            nickName.put("nickname", argAvatarUrl);
        }
        //上传
        instance.sServerInstance.updateUserInfo("/api/v1/auth/user/modify_user", nickName)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgUser>() {
                    @Override
                    public void onSuccess(ArgUser argUser) {
                        argHttpCallback.argHttpSuccessCallback(argUser);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * Builds a multipart request: the file at the given local path goes in a part named "file",
     * and sign, appKey and accessToken go in as form parts. It reads
     * getAuthorization().getAccessToken() from the session, so the session must already hold an
     * authorization or a NullPointerException is thrown.
     */
    @Override
    public void updateUserAvatar(String argAvatarUrl, ArgHttpCallback<ArgUser> argHttpCallback) {
        File file = new File(argAvatarUrl);
        ArgHTTPClient instance = ArgHTTPClient.userServiceClient();
        RequestBody photoRequestBody = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);

        Map<String, RequestBody> params = new HashMap<>();
        Map<String, String> parmss = new HashMap<>();
        parmss.put("appKey", ArgSessionManager.sharedInstance().systemSettings.appKey);
        parmss.put("accessToken", ArgSessionManager.sharedInstance().getAuthorization().getAccessToken());
        // The signature is computed over only the two entries in parmss; a form part added to
        // params without also adding it to parmss is not covered by the signature.
        String sign = CodeMachine.signByFormBody(null, parmss);
        params.put("sign", RequestBody.create(MultipartBody.FORM, sign));
        params.put("appKey", RequestBody.create(MultipartBody.FORM, ArgSessionManager.sharedInstance().systemSettings.appKey));
        params.put("accessToken", RequestBody.create(MultipartBody.FORM, ArgSessionManager.sharedInstance().getAuthorization().getAccessToken()));

        //上传
        instance.sServerInstance.uploadUserAvatar("/api/v1/auth/user/icon_upload", photo, params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgUser>() {
                    @Override
                    public void onSuccess(ArgUser argUser) {
                        argHttpCallback.argHttpSuccessCallback(argUser);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(ArgAliOSSManager ossManager, String url, String stringPath, ArgHttpCallback<ArgUser> argHttpCallback) {
        // Two steps: the ossManager uploads the file to the named bucket, and only after that
        // succeeds is the returned URL sent as "icon" to modify_user. An upload failure goes
        // straight to the callback, and no second request is made.
        ossManager.uploadFile("akeeta-avatar", url, stringPath, new ArgHttpCallback<String>() {
            @Override
            public void argHttpSuccessCallback(String userUrl) {
                ArgHTTPClient instance = ArgHTTPClient.userServiceClient();
                Map<String, String> params = new HashMap<>();
                params.put("icon", userUrl);
                instance.sServerInstance.updateUserInfo("/api/v1/auth/user/modify_user", params)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver<ArgUser>() {
                            @Override
                            public void onSuccess(ArgUser argUser) {
                                argHttpCallback.argHttpSuccessCallback(argUser);
                            }

                            @Override
                            public void onFailure(ArgHTTPError e) {
                                argHttpCallback.argHttpFailureCallbak(e);
                            }
                        });
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                argHttpCallback.argHttpFailureCallbak(error);
            }
        });
    }

    /**
     * Returns silently, with no callback, when either the callback or the authorization is null.
     */
    @Override
    public void refreshUserToken(ArgAuthorization authorization, ArgHttpCallback<ArgAuthorization> argHttpCallback) {
        if (argHttpCallback == null || authorization == null) {
            return;
        }
        // Reuse path: if the token and expiry period are both non-empty and at least one whole day
        // remains, the given authorization is put into the session and returned on the caller's
        // thread with no request. For example, a period of "7" updated 2 days ago leaves 5 days,
        // so it is reused.
        if (authorization != null && !TextUtils.isEmpty(authorization.getAccessToken())
                && !TextUtils.isEmpty(authorization.getExpirePeriod())
                && getSecondsToExpiry(authorization)>0) {//不用更新token
            ArgSessionManager.sharedInstance().configAuthorization(authorization);
            argHttpCallback.argHttpSuccessCallback(authorization);
            return;
        }

        // Otherwise the refresh endpoint is called with an empty parameter map.
        ArgHTTPClient instance = ArgHTTPClient.userServiceClient();
        HashMap<String, String> params = new HashMap<>();
        instance.sServerInstance.refreshToken("/api/v1/auth/token/refresh", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgAuthorization>() {
            @Override
            public void onSuccess(ArgAuthorization argAuthorization) {
                // Stamping updateAt with the current time gives getSecondsToExpiry its starting
                // point; it returns 0 whenever updateAt is null.
                argAuthorization.setUpdateAt(new Date());
                ArgSessionManager.sharedInstance().configAuthorization(argAuthorization);
                argHttpCallback.argHttpSuccessCallback(argAuthorization);
            }

            @Override
            public void onFailure(ArgHTTPError e) {
                argHttpCallback.argHttpFailureCallbak(e);
            }
        });
    }

    /**
     * Returns the whole days left: expirePeriod is read as a count of days, the full days elapsed
     * since updateAt are subtracted, and the result is never below 0. For example, with a period
     * of "7" and an update 3.5 days ago, 302400000 ms / 86400000 = 3, so the result is 4.
     */
    public int getSecondsToExpiry(ArgAuthorization authorization) {
        Date expiryDate = authorization.getUpdateAt();
        // Parsing runs before the null check, so a non-numeric or empty period throws
        // NumberFormatException even when updateAt is null.
        int tokenDay = Integer.valueOf(authorization.getExpirePeriod());
        if (expiryDate == null) {
            return 0;
        }
        Date now = new Date();
        // 剩余有效期按天计算
        return (int) Math.max(0, tokenDay - (now.getTime() - expiryDate.getTime())/86400000);
    }

    /**
     * Uses OssConfigObserver instead of BaseObserver to turn the response into an ArgOSSConfig,
     * then relays the result; a null callback returns before any request.
     */
    @Override
    public void fetchOssToken(ArgHttpCallback<ArgOSSConfig> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient instance = ArgHTTPClient.userServiceClient();
        HashMap<String, String> params = new HashMap<>();
        instance.sServerInstance.fetchOSSToken("/api/v1/oss/get_oss_token", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new OssConfigObserver() {
            @Override
            public void onSuccess(ArgOSSConfig ossConfig) {
                argHttpCallback.argHttpSuccessCallback(ossConfig);
            }

            @Override
            public void onFailure(ArgHTTPError e) {
                argHttpCallback.argHttpFailureCallbak(e);
            }

        });

    }
}
