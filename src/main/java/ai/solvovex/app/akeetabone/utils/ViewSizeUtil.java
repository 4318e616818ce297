/*
 * Converts between dp or sp and pixels using the context's display metrics, and rounds by adding
 * 0.5 before truncating.
 */
package ai.solvovex.app.akeetabone.utils;

import android.content.Context;

/**
 * 尺寸转换工具类：dp、sp 与 px 互转（四舍五入）
 */
public class ViewSizeUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // With density 2.75, 6 dp is 16.5, which becomes 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also includes the user's font size setting, so sp values grow with it
        // while dp values do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
