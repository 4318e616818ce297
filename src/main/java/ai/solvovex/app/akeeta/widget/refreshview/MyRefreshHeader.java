/*
 * Minimal refresh header written directly against the RefreshHeader interface on a LinearLayout
 * instead of a library base class. It inflates a progress image and a text, spins the image when
 * the layout starts its refresh animation, and stops and hides it on finish. onStateChanged makes
 * the image visible again when the layout returns to idle or pulling starts. Most other callbacks
 * are empty, so dragging, colors and horizontal drag have no visual effect.
 */
package ai.solvovex.app.akeeta.widget.refreshview;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MyRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * Kept only to load the rotation animation in initView.
     */
    private Context mContext;

    private TextView mHeaderText;
    private ImageView mProgressView;
    private Animation rotateAnimation;

    public MyRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor ends here, so the views and the animation exist however the header is
     * created.
     */
    private void initView(Context context) {
        mContext = context;
        // inflate attaches the layout to this view and returns this view, so the lookups search
        // the inflated children.
        View view = inflate(context, R.layout.layout_refresh_header, this);
        mProgressView = view.findViewById(R.id.iv_progressbar);
        mHeaderText = view.findViewById(R.id.tv_content);
        rotateAnimation = AnimationUtils.loadAnimation(
                mContext, R.anim.refresh_header_rotate_anim
        );
    }
    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        // Starts rotating without changing visibility; the image was made visible earlier by
        // onStateChanged at None or PullDownToRefresh.
        mProgressView.startAnimation(rotateAnimation);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mProgressView.clearAnimation();
        mProgressView.setVisibility(GONE);
        // Milliseconds the layout allows for the finish before closing the header.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only None and PullDownToRefresh act here. ReleaseToRefresh, Refreshing and every state
        // not listed leave the image as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                break;
            case Refreshing:
                break;
        }
    }

    /**
     * 释放到刷新状态时
     * @param layout     RefreshLayout
     * @param height     松开刷新完成后的Header高度
     * @param extendHeight Header最大高度
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }
}
