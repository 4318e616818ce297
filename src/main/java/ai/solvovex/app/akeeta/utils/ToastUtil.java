/*
 * Shows toasts with app-specific layouts, always built from the application context taken from
 * MainApplication, so callers pass no Context. The plain variants route through showToast(text,
 * duration), which centers a text-only view. The custom variants route through CustomSetting,
 * which adds an icon chosen by ToastType and places the toast lower on screen.
 */
package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        // resId must name a string resource; it is resolved with the application context.
        showToast(MainApplication.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        // A new Toast and view are made on each call. As with any Toast, call this from a thread
        // with a Looper, normally the main thread.
        Toast toast = new Toast(MainApplication.getAppContext());
        View view = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.view_custom_toast, null);
        TextView textView = view.findViewById(R.id.tv_toast_text);
        textView.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    // 自定义toast
    public static void showCustomToast(ToastType hint, String messaged) {
        CustomSetting(hint, messaged, Toast.LENGTH_SHORT);
    }

    /**
     * The argument order is message first, then type, the reverse of showCustomToast.
     */
    public static void showLongCustomToast(String messaged, ToastType error) {
        CustomSetting(error, messaged, Toast.LENGTH_LONG);
    }

    private static void CustomSetting(ToastType type, String content, int length) {
        Context c = MainApplication.getAppContext();
        View inflate = LayoutInflater.from(c).inflate(R.layout.toast_layout, null);
        ImageView img = inflate.findViewById(R.id.iv_toast);
        // A null type skips setting an image, leaving whatever the layout itself shows.
        if (type != null) {
            if (type == ToastType.SUCCESS) {
                img.setImageResource(R.mipmap.ic_toast_success);
            } else if (type == ToastType.FAIL) {
                img.setImageResource(R.mipmap.ic_toast_fail);
            } else if (type == ToastType.HINT) {
                img.setImageResource(R.mipmap.ic_toast_hint);
            }
        }
        TextView textView = inflate.findViewById(R.id.tv_toast);
        textView.setText(content);

        Toast toast = new Toast(c);
        // The toast sits centered but shifted 70 pixels below the middle, unlike the zero offset
        // used by showToast.
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(length);
        toast.setView(inflate);
        toast.show();
    }

    public enum ToastType {
        SUCCESS,
        FAIL,
        HINT
    }
}
