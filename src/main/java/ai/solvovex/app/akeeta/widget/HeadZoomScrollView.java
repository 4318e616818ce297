/*
 * Turns a downward drag inside a ScrollView into a pull-down effect on a header view and three
 * circle images, then springs them back when the finger lifts. setZoomView must run first, because
 * it stores the four views and records their margins as the rest position. During a drag,
 * onTouchEvent measures the distance from the first MOVE and setZoom maps it onto top and right
 * margins. On UP or CANCEL, replyView animates every margin back to the rest values. Scroll
 * changes are passed to one optional listener.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class HeadZoomScrollView extends ScrollView{
    private View zoomView;
    private AppCompatImageView yellowCircle;
    private FrameLayout.LayoutParams yellowCircleLayoutParams;
    private AppCompatImageView redCircle;
    private FrameLayout.LayoutParams redCircleLayoutParams;
    private AppCompatImageView blueCircle;
    private FrameLayout.LayoutParams blueCircleLayoutParams;
    private float y = 0f;//记录按下的Y轴的数值
    private float mScaleRatio = 0.5f;//放大因子，这个值越小，下拉时View变大得越慢
    /**
     * Factor used for the header view, red and blue top margins, while mScaleRatio drives only the
     * yellow circle; e.g. a 200px drag moves yellow 100px but the others 20px before clamping.
     */
    private float mSmallScaleRatio = 0.1f;
    private float mReplyRatio = 0.8f;//回弹因子，这个值月大，回弹的动画速度越慢
    private View view;
    private ConstraintLayout.LayoutParams viewLayoutParams;
    /**
     * Rest margins captured in setZoomView; setZoom offsets from them and setReplyView animates
     * back to them.
     */
    private int viewStartTop;
    private int yellowStartTop;
    private int redStartTop;
    private int redStartRight;
    private int blueStartTop;
    /**
     * True once the current gesture has recorded its start y; reset on UP or CANCEL so the next
     * gesture takes a fresh start point.
     */
    private boolean isMoving = false;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置放大的View对象
     * @param view
     */
    public void setZoomView(View view,AppCompatImageView yellowCircle,AppCompatImageView redCircle, AppCompatImageView blueCircle) {
        // The casts need the header view inside a ConstraintLayout and each circle inside a
        // FrameLayout, or a ClassCastException is thrown. Calling this again while the views are
        // displaced would record the displaced margins as the new rest.
        this.view = view;
        this.yellowCircle = yellowCircle;
        this.redCircle = redCircle;
        this.blueCircle = blueCircle;
        viewLayoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        yellowCircleLayoutParams = (FrameLayout.LayoutParams) yellowCircle.getLayoutParams();
        redCircleLayoutParams = (FrameLayout.LayoutParams) redCircle.getLayoutParams();
        blueCircleLayoutParams = (FrameLayout.LayoutParams) blueCircle.getLayoutParams();
        viewStartTop = viewLayoutParams.topMargin;
        yellowStartTop = yellowCircleLayoutParams.topMargin;
        redStartTop = redCircleLayoutParams.topMargin;
        redStartRight = redCircleLayoutParams.rightMargin;
        blueStartTop = blueCircleLayoutParams.topMargin;
    }

    /**
     * 设置放大因子，这个值越小，下拉时View变大得越慢
     * @param mScaleRatio
     */
    public void setmScaleRatio(float mScaleRatio) {
        this.mScaleRatio = mScaleRatio;
    }

    /**
     * * 设置回弹因子，这个值月大，回弹的动画速度越慢
     * @param mReplyRatio
     */
    public void setmReplyRatio(float mReplyRatio) {
        this.mReplyRatio = mReplyRatio;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the built-in overscroll effect, so pulling past the top shows only the margin
        // changes made by setZoom.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Until setZoomView has supplied the circles this behaves as a plain ScrollView; the check
        // also ensures the layout-param fields read by replyView are set.
        if(yellowCircle == null || redCircle == null || blueCircle == null){
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs on every UP or CANCEL, even without a drag; then each margin already equals
                // its rest value and the zero-length animation changes nothing.
                isMoving = false;
                y = 0f;
                replyView();
                break;
            case MotionEvent.ACTION_MOVE:
                // The start point comes from the first MOVE, not from DOWN, so distance counts
                // from where the finger first moved.
                if (!isMoving) {
                    y = ev.getY();
                    isMoving = true;
                }
                int distance = (int)(ev.getY() - y);
                // Downward or zero movement is consumed and skips ScrollView's own handling, while
                // upward movement falls through to normal scrolling. Example: start y 300 and
                // current y 420 give distance 120.
                if (distance >= 0) {
                    setZoom(distance);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    //缩放View动画
    private void setZoom(float distance) {
        viewLayoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        yellowCircleLayoutParams = (FrameLayout.LayoutParams) yellowCircle.getLayoutParams();
        redCircleLayoutParams = (FrameLayout.LayoutParams) redCircle.getLayoutParams();
        blueCircleLayoutParams = (FrameLayout.LayoutParams) blueCircle.getLayoutParams();
        // Once the yellow margin would pass zero, every view jumps to fixed dp positions instead
        // of following the drag. Example: with yellowStartTop -100px and mScaleRatio 0.5, a 150px
        // drag gives -25 and follows, while 250px gives 25 and snaps.
        if ((int)(yellowStartTop + distance * mScaleRatio) > 0) {
            viewLayoutParams.topMargin = dp2px(163f);
            yellowCircleLayoutParams.topMargin = 0;
            redCircleLayoutParams.topMargin = dp2px(138f);
            redCircleLayoutParams.rightMargin = dp2px(145f);
            blueCircleLayoutParams.topMargin = dp2px(154f);
        } else {
            // Each step adds 0.1 of the total drag to the start margin, so repeated MOVE events
            // do not compound; e.g. a 100px drag reported in three events adds 10px in total.
            if ((int)(viewStartTop + mSmallScaleRatio * distance) < 0) {
                viewLayoutParams.topMargin = dp2px(49f);
            } else if ((int)(viewStartTop + mSmallScaleRatio * distance) > dp2px(154f)) {
                viewLayoutParams.topMargin = dp2px(154f);
            } else {
                viewLayoutParams.topMargin = (int)(viewStartTop + mSmallScaleRatio * distance);
            }
            // Yellow needs no clamp here, because the outer check already keeps its computed
            // margin at or below zero.
            yellowCircleLayoutParams.topMargin = (int)(yellowStartTop + distance * mScaleRatio);
            // Below zero the red circle snaps to 24dp top and 111dp right, and above 138dp to
            // 138dp and 145dp. Between the two, only its top margin follows the drag and the right
            // margin is left as it was.
            if ((int)(redStartTop + mSmallScaleRatio * distance) < 0) {
                redCircleLayoutParams.topMargin = dp2px(24f);
                redCircleLayoutParams.rightMargin = dp2px(111f);
            } else if ((int)(redStartTop + mSmallScaleRatio * distance) > dp2px(138f)) {
                redCircleLayoutParams.topMargin = dp2px(138f);
                redCircleLayoutParams.rightMargin = dp2px(145f);
            } else {
                redCircleLayoutParams.topMargin = (int)(redStartTop + mSmallScaleRatio * distance);
            }
            // Blue uses the same 0.1 factor with the same 49dp and 154dp bounds as the header
            // view.
            if ((int)(blueStartTop + mSmallScaleRatio * distance) < 0) {
                blueCircleLayoutParams.topMargin = dp2px(49f);
            } else if ((int)(blueStartTop + mSmallScaleRatio * distance) > dp2px(154f)) {
                blueCircleLayoutParams.topMargin = dp2px(154f);
            } else {
                blueCircleLayoutParams.topMargin = (int)(blueStartTop + mSmallScaleRatio * distance);
            }
        }
        yellowCircle.setLayoutParams(yellowCircleLayoutParams);
        redCircle.setLayoutParams(redCircleLayoutParams);
        blueCircle.setLayoutParams(blueCircleLayoutParams);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(float dpValue) {
        return ViewSizeUtil.dp2px(getContext(), dpValue);
    }

    //执行回弹动画
    private void replyView() {
        // Animation length in milliseconds is the yellow circle's displacement times mReplyRatio;
        // e.g. 200px with 0.8 gives 160ms.
        final float distance = yellowCircleLayoutParams.topMargin - yellowStartTop;
        // 设置动画
        final int startViewTopPostion = viewLayoutParams.topMargin;
        final int startYellowTopPosition = yellowCircleLayoutParams.topMargin;
        final int startRedTopPosition = redCircleLayoutParams.topMargin;
        final int startRedRightPosition = redCircleLayoutParams.rightMargin;
        final int startBlueTopPosition = blueCircleLayoutParams.topMargin;
        // This resolves to ValueAnimator.ofFloat, a bare 0-to-1 fraction with no target object;
        // the listener applies it to the margins.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F)
                .setDuration((long) (distance * mReplyRatio));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setReplyView((Float) animation.getAnimatedValue(), startViewTopPostion, startYellowTopPosition, startRedTopPosition, startRedRightPosition, startBlueTopPosition);
            }
        });
        anim.start();
    }

    //回弹动画实现方法
    private void setReplyView(float cVal, int startViewTopPostion, int startYellowTopPosition, int startRedTopPosition, int startRedRightPosition,int startBlueTopPosition){
        // Each margin is start minus its displacement times cVal, so cVal 0 keeps the drag
        // position and 1 lands on the rest value. Example: yellow start -25, rest -100, cVal 0.5
        // gives -25 - 37.5 = -62.5, truncated to -62.
        int distanceView = startViewTopPostion - viewStartTop;
        int distanceYellow = startYellowTopPosition - yellowStartTop;
        int distanceRedTop = startRedTopPosition - redStartTop;
        int distanceRedRight = startRedRightPosition - redStartRight;
        int distanceBlueTop = startBlueTopPosition - blueStartTop;
        viewLayoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        yellowCircleLayoutParams = (FrameLayout.LayoutParams) yellowCircle.getLayoutParams();
        redCircleLayoutParams = (FrameLayout.LayoutParams) redCircle.getLayoutParams();
        blueCircleLayoutParams = (FrameLayout.LayoutParams) blueCircle.getLayoutParams();
        viewLayoutParams.topMargin = (int)(startViewTopPostion - distanceView * cVal);
        yellowCircleLayoutParams.topMargin = (int)(startYellowTopPosition - distanceYellow * cVal);
        redCircleLayoutParams.topMargin = (int)(startRedTopPosition - distanceRedTop * cVal);
        redCircleLayoutParams.rightMargin = (int)(startRedRightPosition - distanceRedRight * cVal);
        blueCircleLayoutParams.topMargin = (int)(startBlueTopPosition - distanceBlueTop * cVal);
        view.setLayoutParams(viewLayoutParams);
        yellowCircle.setLayoutParams(yellowCircleLayoutParams);
        redCircle.setLayoutParams(redCircleLayoutParams);
        blueCircle.setLayoutParams(blueCircleLayoutParams);
    }

    //实现滑动监听接口
    private OnScrollListener onScrollListener;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then each change is passed on with the same new and old
        // offsets when a listener is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollListener != null){
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener{
        void onScroll(int l,int t,int oldl,int oldt);
    }

}
