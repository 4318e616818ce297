/*
 * Opens a fixed store page, trying installed apps through custom URI schemes before falling back
 * to a web page. open asks startApp for TmallAppStr_shop, then for taobaoAppStr_shop. Only when
 * both fail does it launch taobaoWebStr_goods with a plain ACTION_VIEW intent.
 */
package ai.solvovex.app.akeeta.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrovo.argracesdk.utils.LogUtil;

/**
 * 描述:淘宝
 */
public class ToThirdShopUtils {
    // 天猫Web端跳转地址
    private static final String TmallWebStr_shop = "https://shop.example/?spm=a1z10.1-b.1997427721.d4918089.79ff722ew3dpvn";
    // 淘宝Web端跳转地址
    private static final String taobaoWebStr_goods = "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=270088440";

    // 京东Web端跳转地址 - 店铺
    private static final String jdWebStr_shop = "http://shop.m.jd.com/?shopId=1000004123";

    // --------------------------------------------------------

    // 天猫店铺id
    private static final String TmallShopId = "270088440";
    // 淘宝店铺id
    private static final String TaoBaoShopId = "270088440";
    // 京东店铺id
    private static final String JDShopId = "1000004123";

    // --------------------------------------------------------

    // 手机Tmall应用跳转地址-店铺
    private static final String TmallAppStr_shop = "tmall://page.tm/shop?shopId=" + TmallShopId;
    // 手机Taobao应用跳转地址-店铺
    private static final String taobaoAppStr_shop = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + TaoBaoShopId;
    // 手机京东应用跳转地址-店铺
    private static final String jdAppStr_shop = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"" + JDShopId + "\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}";

    // --------------------------------------------------------

    private static final String mJDMall = "com.jingdong.app.mall";// 京东程序包名

    public static void open(Context context) {
        try {
            // The && short-circuits: if the first URI is accepted, the second is never tried. The
            // web fallback runs only when both startApp calls return false.
            if (!startApp(context, TmallAppStr_shop) && !startApp(context, taobaoAppStr_shop)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taobaoWebStr_goods));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Every exception from the launches ends here with only a debug log, including those
            // that startApp does not catch. So open never throws to its caller.
            LogUtil.d("xxxx");
        }
    }

    private static boolean startApp(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets the launch work from a non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing handler for the scheme counts as failure. Any other exception
            // propagates to open.
            return false;
        }
    }
}
