/*
 * Wraps the Alibaba cloud push SDK in one lazily created shared instance. registerPushService
 * initialises the SDK, keeps its CloudPushService in pushService, and once the cloud channel
 * registers it registers the vendor channels described by the option object that cloudPushOptions
 * stored. For vendor channels to be set up, cloudPushOptions must therefore be called before that
 * success callback runs. bindAccount and unbindAccount use the stored service and report a -1
 * "服务未启动" failure when registerPushService has not yet assigned it. notificationCallback is only
 * stored here, and nothing in this class invokes it.
 */
package com.dorrovo.argracesdk.push;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.push.entity.ArgCloudPushOption;

public class ArgAliPushHandler {

    /**
     * pushService 注册信息
     */
    public CloudPushService pushService;

    /**
     * 通知回调
     */
    public ArgNotificationCallback notificationCallback;

    /**
     * 厂商通道信息
     */
    private ArgCloudPushOption pushOption;

    /**
     * 唯一对象
     */
    private static ArgAliPushHandler argAliPushHandler;

    /**
     * Creates the instance on the first call and stores it in the static field, so later calls
     * return the same object and share its pushService and pushOption.
     */
    public static ArgAliPushHandler sharedInstance() {

        if (argAliPushHandler == null) {
            argAliPushHandler = new ArgAliPushHandler();
        }
        return argAliPushHandler;
    }

    /**
     * @param accountId:注册账号用户id,确保唯一性（不能重复）
     * @param argHttpCallback
     * @function :账号设置
     */
    public void bindAccount(String accountId, final ArgHttpCallback argHttpCallback) {
        // pushService stays null until registerPushService runs, so this fails right away with
        // code -1 instead of calling the SDK.
        if (pushService == null) {
            argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(-1, "服务未启动"));
            return;
        }
        pushService.bindAccount(accountId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                argHttpCallback.argHttpSuccessCallback(s);
            }

            @Override
            public void onFailed(String s, String s1) {
                // Passes the callback's first string as the error message with a fixed code of -1,
                // and the second string is not passed on.
                argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(-1, s));
            }
        });
    }

    /**
     * @function :取消账号设置
     */
    public void unbindAccount(CommonCallback commonCallback) {
        if (pushService == null) {
            // Reports the same not-started failure as bindAccount, but through the SDK's own
            // callback type, so the code arrives as the string "-1".
            commonCallback.onFailed("-1", "服务未启动");
            return;
        }
        pushService.unbindAccount(commonCallback);
    }

    /**
     * @function :初始化及配置第三方厂商信息
     */
    public void cloudPushOptions(ArgCloudPushOption argCloudPushOption) {
        // The option is only read inside the registration success callback, so setting it after
        // that callback has run has no effect until registerPushService is called again.
        this.pushOption = argCloudPushOption;
    }

    /**
     * @param application
     * @function :注册推送服务并将厂商通道注册接口调用
     */
    public void registerPushService(final Application application, final ArgHttpCallback argHttpCallback) {

        // With no callback, the method returns before initialising the SDK, so pushService keeps
        // whatever value it had before.
        if (argHttpCallback == null) {
            return;
        }

        // init must run before getCloudPushService, because the service is taken from the factory
        // this call sets up.
        PushServiceFactory.init(application);
        pushService = PushServiceFactory.getCloudPushService();
        pushService.setNotificationLargeIcon(null);
        pushService.setDebug(false);
        pushService.setLogLevel(2);
        pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("Init", "init cloudchannel success");
                Log.e("Hman", "阿里推送用到的 deviceId1 = " + pushService.getDeviceId());

                // Vendor registration happens only after the cloud channel succeeds and only if an
                // option object was set. The xiaomi, oppo and meizu pairs are each used only when
                // both key and secret are non-empty (TextUtils.isEmpty treats null and "" alike).
                // HuaWeiRegister and VivoRegister run whenever any option object exists.
                if (pushOption != null) {
                    String xiaomi_appKey = pushOption.getXiaomi_appKey();
                    String xiaomi_appSecret = pushOption.getXiaomi_appSecret();
                    if (!TextUtils.isEmpty(xiaomi_appKey) && !TextUtils.isEmpty(xiaomi_appSecret)) {
                        MiPushRegister.register(application, xiaomi_appKey, xiaomi_appSecret);
                    }
                    HuaWeiRegister.register(application);
                    String oppo_appKey = pushOption.getOppo_appKey();
                    String oppo_appSecret = pushOption.getOppo_appSecret();
                    if (!TextUtils.isEmpty(oppo_appKey) && !TextUtils.isEmpty(oppo_appSecret)) {
                        OppoRegister.register(application, oppo_appKey, oppo_appSecret);
                    }
                    VivoRegister.register(application);
                    String meizu_appKey = pushOption.getMeizu_appKey();
                    String meizu_appSecret = pushOption.getMeizu_appSecret();
                    if (!TextUtils.isEmpty(meizu_appKey) && !TextUtils.isEmpty(meizu_appSecret)) {
                        MeizuRegister.register(application, meizu_appKey, meizu_appSecret);
                    }
                }
                // The caller is told of success only after all vendor registrations have been
                // attempted, and it receives the SDK's response string unchanged.
                argHttpCallback.argHttpSuccessCallback(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                int code;
                try {
                    // Turns the SDK's string code into the error's int code. For example, "10001"
                    // becomes 10001, while a non-numeric or null string throws and falls back to
                    // -1.
                    code = Integer.valueOf(errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    code = -1;
                }
                argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(code, errorMessage));
                Log.d("Init", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 通知回调
     *
     * @param argNotificationCallback
     */
    public void setNotificationCallback(ArgNotificationCallback argNotificationCallback) {
        // Only stores the callback; this class never calls it.
        this.notificationCallback = argNotificationCallback;
    }
}
