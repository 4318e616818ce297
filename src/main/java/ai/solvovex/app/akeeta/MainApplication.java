/*
 * Application subclass that prepares process-wide services in onCreate before any screen opens. It
 * stores itself for static access, initializes the utility library and MMKV storage, and seeds
 * ARouter's route cache before initializing ARouter. It then builds the SDK's system settings,
 * hands them to the session manager, and registers for push, only logging the device id or the
 * error. Incoming notifications are passed to PushHandleManager, and the static accessors return
 * the instance stored in onCreate.
 */
package ai.solvovex.app.akeeta;

import ai.solvovex.app.akeeta.push.PushHandleManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dorrovo.argracesdk.ArgApplication;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * The app: sets up routing, the SDK's system settings and push before any screen opens.
 */
public class MainApplication extends ArgApplication {

    /**
     * Set in onCreate and read by both static getters, so it is null until the framework has
     * created the application.
     */
    private static MainApplication sMainApplication;

    /**
     * Route tables kept by hand (no annotation processor, no dex to scan): the app's root and
     * arouter-api's own root and providers.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    public static MainApplication getMainApplication() {
        return sMainApplication;
    }

    /**
     * Goes through the stored instance, so callers must run after onCreate.
     */
    public static Context getAppContext() {
        return sMainApplication.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sMainApplication = this;
        Utils.init(this);
        MMKV.initialize(this);
        // Runs after Utils.init because its failure path logs through LogUtils.
        initRouter();

        // Starts from the SDK defaults and overrides only the context, region, credentials and
        // language before the session manager receives the object.
        ArgSystemSettings settings = new ArgSystemSettings().defaultSystemSettings();
        settings.context = this;
        settings.serviceLocation = ArgSystemSettings.ServiceLocation.CN;
        settings.appKey = "YOUR_CN_APP_KEY";
        settings.appSecret = "YOUR_CN_APP_SECRET";
        // Chinese only when the default locale's language code equals that of Locale.CHINESE; any
        // other language, such as fr, falls back to English.
        settings.languageType = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage())
                ? ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN : ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN;
        ArgSessionManager.sharedInstance().configSystemSetting(settings);

        // The callback only logs, so a failed registration does not stop startup.
        registerPushService(new ArgHttpCallback<String>() {
            @Override
            public void argHttpSuccessCallback(String deviceId) {
                LogUtils.i("push", "registered " + deviceId);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                LogUtils.e("push", "register failed " + error.getErrorMsg());
            }
        });
        // Each notification the SDK passes on is handled by PushHandleManager.notificationDialog.
        setNotificationCallback(PushHandleManager::notificationDialog);
    }

    /**
     * ARouter reads its route tables from its own cache when the app version is not new, so the
     * tables are put there before init.
     */
    private void initRouter() {
        try {
            // The installed app's version name and code are stored with the table list, so ARouter
            // treats its cache as current.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit() writes synchronously, so the cache is in place before ARouter.init reads it
            // just below.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, nothing is written and init still runs below.
            LogUtils.e("router", e);
        }
        ARouter.init(this);
    }
}
