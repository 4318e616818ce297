/*
 * Puts every subclass layout below a placeholder view the height of the status bar; the
 * placeholder carries the bar's color or image. onCreate installs a fixed frame layout and sizes
 * the placeholder. The overridden setContentView then inflates subclass layouts into the content
 * frame, so subclasses must call super.onCreate before setContentView.
 */
package ai.solvovex.app.akeetabone.base;

import ai.solvovex.app.akeetabone.R;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BoneCompatStatusBarActivity extends BoneActivity {
    private View mViewStatusBarPlace;
    private FrameLayout mFrameLayoutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the inherited version, since the override needs mFrameLayoutContent, which exists
        // only after this layout is set.
        super.setContentView(R.layout.activity_compat_status_bar);
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        mFrameLayoutContent = findViewById(R.id.frame_layout_content_place);
        toggleViewStatusBarPlace(true);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's own layout width and height attributes are
        // dropped and the frame's default layout parameters apply.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        mFrameLayoutContent.addView(view);
    }

    public void toggleViewStatusBarPlace(boolean show) {
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        // Height comes from the platform status_bar_height resource; 0 collapses the placeholder
        // without hiding it.
        layoutParams.height = show ? getStatusBarHeight() : 0;
        mViewStatusBarPlace.setLayoutParams(layoutParams);
    }

    /**
     * Set the status bar icon mode and the color of the status bar place
     */
    public void setImmersiveStatusBar(boolean isDark, int color) {
        if (isDark) {
            if (Build.VERSION.SDK_INT >= 23) {
                setStatusBarFontIconDark(true);
            } else {
                // Below API 23 the icon color is not changed here, so when dark mode is asked for,
                // a white placeholder is painted light gray instead.
                if (color == Color.WHITE) {
                    color = Color.LTGRAY;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                setStatusBarFontIconDark(false);
            }
        }
        setStatusBarPlaceColor(color);
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setImmersiveStatusBar(boolean isDark, BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable == null) return;
        Bitmap originBitmap = bitmapDrawable.getBitmap();
        if (originBitmap == null) return;
        //修改顶部状态栏文字颜色
        if (isDark) {
            if (Build.VERSION.SDK_INT >= 23) {
                setStatusBarFontIconDark(true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                setStatusBarFontIconDark(false);
            }
        }

        // Takes a full-width strip of getStatusBarDrawableHeight() pixels, 10 by default, from the
        // top; createBitmap throws if the source bitmap is shorter.
        Bitmap bitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), getStatusBarDrawableHeight());
        setStatusBarPlaceDrawable(new BitmapDrawable(bitmap));
    }

    private void setStatusBarPlaceColor(int color) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(color);
        }
    }
    private void setStatusBarPlaceDrawable(Drawable drawable) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackground(drawable);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks the platform dimension up by name; an id of 0 means it was not found, and the
        // height stays 0.
        int resID = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resID > 0){
            result = getResources().getDimensionPixelSize(resID);
        }
        return result;
    }

    public void setStatusBarPlaceGone(boolean isGone) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }
}
