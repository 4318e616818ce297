/*
 * Keeps a frame animation set as the image drawable running only while the view is attached and
 * visible: attaching starts it if visible, detaching stops it, and each visibility change starts
 * or stops it. All three paths go through one routine that ignores drawables other than
 * AnimationDrawable.
 */
package ai.solvovex.app.akeetabone.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatedImageView extends AppCompatImageView {
    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible view starts on attach; an invisible or gone one stays stopped until
        // setVisibility makes it visible.
        if (getVisibility() == VISIBLE) {
            animator(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        animator(visibility == VISIBLE);
    }

    /**
     * Stops a running animation first, then starts it only when isRun is true. Any exception is
     * logged under the view's tag, with a fixed text when its message is empty.
     */
    public void animator(boolean isRun) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            if (isRun) {
                animationDrawable.start();
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "unknown error";
            }
            Log.e("AnimatedImageView", msg);
        }
    }
}
