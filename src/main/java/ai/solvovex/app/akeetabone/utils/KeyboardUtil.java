/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, and decide from a
 * touch event whether it landed outside an EditText so callers can hide the keyboard on such
 * touches.
 */
package ai.solvovex.app.akeetabone.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 此类为keyboard的工具类,主要封装了
 * shouldHideInput keyboard点击非输入面板区域隐藏keyboard
 * openKeyboard keyboard打开，一般会在点击输入框的回调中调用。
 */

public abstract class KeyboardUtil {

    public static void openKeyboard(View view, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeyboard(View mEditText, Context context) {
        // A null context makes this a no-op; the window token is taken from the given view.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 判断触摸点是否落在输入框区域之外，是则应隐藏键盘
     */
    public static boolean shouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The touch must lie strictly inside the bounds to keep the keyboard. E.g. an EditText
            // at (100, 200) sized 300x50 spans x 100-400 and y 200-250, so a touch at (150, 220)
            // returns false and one at (100, 220), on the edge, returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}
