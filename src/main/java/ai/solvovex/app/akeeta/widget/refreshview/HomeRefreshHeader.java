/*
 * Home-screen pull header that plays a frame animation on a bulb image while it is dragged and,
 * when the refresh ends, replaces the images with a status text. onMoving shows the animated image
 * and starts its frames. onFinish hides both images, stops the frames and shows the text. The
 * state and start callbacks defer to the base class.
 */
package ai.solvovex.app.akeeta.widget.refreshview;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class HomeRefreshHeader extends InternalAbstract implements RefreshHeader {

    private AppCompatImageView mRefreshImage;
    private AppCompatImageView mRefreshBottomImage;
    private TextView tvRefreshFinish;

    public HomeRefreshHeader(Context context) {
        this(context, null);
    }

    public HomeRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.layout_home_refresh_header, this);
        tvRefreshFinish = findViewById(R.id.tv_home_pull_refresh_status);
        mRefreshImage = findViewById(R.id.iv_home_pull_refresh_bulb);
        mRefreshBottomImage = findViewById(R.id.iv_home_pull_refresh_bulb_bottom);

        // The bulb image in the layout must carry an AnimationDrawable, or this cast throws during
        // construction. The reference is kept so onMoving and onFinish start and stop the same
        // frames.
        animationDrawable = (AnimationDrawable) mRefreshImage.getDrawable();
    }
    private AnimationDrawable animationDrawable;

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        super.onMoving(isDragging, percent, offset, height, extendHeight);
        // Logs the percent, offset, height and extend height of every drag step.
        LogUtils.d(percent, offset, height, extendHeight);
        // Runs on each movement, so every drag restores the image and hides the finish text left
        // from the previous refresh.
        tvRefreshFinish.setVisibility(GONE);
        mRefreshImage.setVisibility(VISIBLE);
        animationDrawable.start();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        super.onStartAnimator(layout, height, extendHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        tvRefreshFinish.setVisibility(VISIBLE);
        mRefreshImage.setVisibility(GONE);
        mRefreshBottomImage.setVisibility(GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // 500 ms for the layout to keep the finish text visible before closing.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
    }



}
