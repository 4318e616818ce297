package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeeta.MainApplication;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;

import java.util.List;

/**
 * 跳转到应用市场下载更新
 */
public class ApplicationUpdateUtils {

    /**
     * 华为
     */
    private static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";

    /**
     * 腾讯
     */
    private static final String MARKET_PKG_NAME_YINGYONGBAO = "com.tencent.android.qqdownloader";

    /**
     * 魅族
     */
    private static final String MARKET_PKG_NAME_MEIZU = "com.meizu.mstore";

    /**
     * 小米
     */
    private static final String MARKET_PKG_NAME_MI = "com.xiaomi.market";

    /**
     * VIVO
     */
    private static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore";

    /**
     * OPPO
     */
    private static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";

    private static final String MARKET_PKG_NAME_OPPO2 = "com.heytap.market";

    /**
     * 应用市场下载地址
     */
    private static final String WEB_MARKET_URL = "https://download.example/app/index.html";

    //腾讯有应用宝  华为有华为应用市场  小米有小米应用市场  步步高有vivo应用市场  oppo有oppo应用市场
    public static void goToApplicationMarketUpdate(Context context) {
        // Logs only whether the phone is an OPPO model, whatever the actual brand is.
        Log.i("ApplicationUpdateUtils", "手机品牌===" + RomUtils.isOppo());
        try {
            String marketPkgName = "";
            if (RomUtils.isHuawei()) {
                marketPkgName = MARKET_PKG_NAME_HUAWEI;
            } else if (RomUtils.isOppo()) {
                // Joins both OPPO store package names with a space so that the contains check
                // below matches either one, for example "com.heytap.market".
                marketPkgName = MARKET_PKG_NAME_OPPO+" "+MARKET_PKG_NAME_OPPO2;
            } else if (RomUtils.isVivo()) {
                marketPkgName = MARKET_PKG_NAME_VIVO;
            } else if (RomUtils.isXiaomi()) {
                marketPkgName = MARKET_PKG_NAME_MI;
            }
            // Brands other than the four checked above leave the name empty and go straight to the
            // web page.
            if (marketPkgName.isEmpty()) {
                goToYingYongBaoWeb(context);
                return;
            }
            Uri marketUri = Uri.parse("market://details?id=" + "com.kidde.app.smart.blue");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = context.getPackageManager();
            //判断跳转市场是否存在
            List<ResolveInfo> result = pm.queryIntentActivities(marketIntent, 0);
            if (result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    ResolveInfo info = result.get(i);
                    String pkgName = info.activityInfo.packageName;
                    // Checks whether the lower-cased package name appears as a substring of the
                    // chosen store name or names.
                    if (marketPkgName.contains(pkgName.toLowerCase())) {
                        Intent huaweiIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        //包名
                        huaweiIntent.setComponent(new ComponentName(pkgName, info.activityInfo.name));
                        context.startActivity(huaweiIntent);
                        return;
                    }
                }
            }
            //不存在跳转市场网址
            goToYingYongBaoWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
            goToYingYongBaoWeb(context);
        }
    }

    public static void goToYingYongBaoWeb(Context context) {
        try {
            Uri ip138Uri = Uri.parse(WEB_MARKET_URL);
            Intent ip138Intent = new Intent(Intent.ACTION_VIEW, ip138Uri);
            // NEW_TASK is needed because the context may not be an Activity. If no app can open
            // the page, the exception is only printed.
            ip138Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(ip138Intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String fetchApplicationVersion() {
        // 获取packagemanager的实例
        PackageManager packageManager = MainApplication.getAppContext().getPackageManager();
        // 获取当前应用的包信息
        String versionName = "";
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(MainApplication.getAppContext().getPackageName(), 0);
            String version = packInfo.versionName;
            // Prefixes the version name, so "1.2.0" is returned as "V1.2.0". If the package lookup
            // fails, the result stays an empty string.
            versionName = "V" + version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
