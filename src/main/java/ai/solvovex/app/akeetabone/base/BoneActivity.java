/*
 * Base activity that lays out content under a transparent status bar and asks for dark bar icons
 * on creation. It also manages two dialogs: a plain loading spinner and a spinner with message
 * text. Each show method first dismisses the dialog of its kind and stores the new one; the
 * matching hide method dismisses it and clears the field. Unit conversions are forwarded to
 * ViewSizeUtil.
 */
package ai.solvovex.app.akeetabone.base;

import ai.solvovex.app.akeetabone.ProgressDialogFragment;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BoneActivity extends AppCompatActivity {

    /**
     * Each field holds the last dialog of its kind shown here, and is null again once the matching
     * hide method has run.
     */
    private ProgressDialogFragment loadingFragment;
    private ProgressDialogFragment progressDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: on API 23 and above, setStatusBarFontIconDark overwrites the visibility
        // flags set just before, keeping LAYOUT_FULLSCREEN but dropping LAYOUT_STABLE.
        setTranslucentStatus();
        setStatusBarFontIconDark(true);
    }

    protected void setTranslucentStatus() {
        Window window = getWindow();
        // From API 21 the layout extends beneath a bar colored by getStatusBarColor(); older
        // versions only get the translucent flag.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置透明色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        } else {
            //透明色设置
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setupToolbar(Toolbar toolbar, boolean useActionBar, View.OnClickListener onBackClickListener) {
        // A null toolbar is ignored; with useActionBar false the toolbar still gets the back
        // listener but is not installed as the action bar.
        if (toolbar == null) return;
        if (useActionBar) {
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationOnClickListener(onBackClickListener);
    }

    /**
     * Tries three independent ways to set icon color, each applied where available: a vendor
     * window flag found by reflection, a vendor layout-parameter field found by reflection, and
     * the standard light-status-bar flag from API 23. Any reflection attempt that throws is
     * skipped silently.
     */
    public void setStatusBarFontIconDark(boolean dark) {
        // MIUI
        try {
            Window window = getWindow();
            Class clazz = getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            // not available on this system
        }

        // Flyme
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field runtimeFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            runtimeFlag.setAccessible(true);
            int darkFlag = field.getInt(null);
            int oldFlag = runtimeFlag.getInt(lp);
            if (dark) {
                // Only the dark-icon bit changes; every other bit in the field is kept.
                oldFlag |= darkFlag;
            } else {
                oldFlag &= ~darkFlag;
            }
            runtimeFlag.setInt(lp, oldFlag);
            window.setAttributes(lp);
        } catch (Exception e) {
            // not available on this system
        }

        if (Build.VERSION.SDK_INT >= 23) {
            // The whole visibility value is replaced, so light mode leaves only LAYOUT_FULLSCREEN
            // set.
            int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (dark) {
                // 状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
                vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(vis);
        }
    }

    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // Dismissing any earlier spinner first keeps repeated calls from stacking dialogs under
        // the same tag.
        hideLoading();
        loadingFragment = ProgressDialogFragment.newInstance();
        loadingFragment.setCancelable(cancelable);
        loadingFragment.show(getSupportFragmentManager(), "loadingFragment");
    }

    public void hideLoading() {
        if (loadingFragment != null) {
            // dismissAllowingStateLoss does not throw when called after the activity state has
            // been saved.
            loadingFragment.dismissAllowingStateLoss();
            loadingFragment = null;
        }
    }

    public void showProgressDialog(String title, String message) {
        // Same replace-then-show pattern as showLoading, but the dialog shows message text and
        // keeps the fragment's default cancelable setting.
        dismissProgressDialog();
        progressDialogFragment = ProgressDialogFragment.newInstance(title, message);
        progressDialogFragment.show(getSupportFragmentManager(), "progressDialogFragment");
    }

    public void dismissProgressDialog() {
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    public int getResColor(@ColorRes int colorRes) {
        return getResources().getColor(colorRes);
    }

    public int dp2px(float dpValue) {
        return ViewSizeUtil.dp2px(this, dpValue);
    }

    public int px2dp(float pxValue) {
        return ViewSizeUtil.px2dp(this, pxValue);
    }

    public int sp2px(float spValue) {
        return ViewSizeUtil.sp2px(this, spValue);
    }

    public int px2sp(float pxValue) {
        return ViewSizeUtil.px2sp(this, pxValue);
    }

    /**
     * Height of the strip taken from the top of a bitmap for the status bar place
     */
    protected int getStatusBarDrawableHeight() {
        // Used by BoneCompatStatusBarActivity as the pixel height of the strip cropped from the
        // top of a bitmap, so that bitmap must be at least this tall.
        return 10;
    }
}
