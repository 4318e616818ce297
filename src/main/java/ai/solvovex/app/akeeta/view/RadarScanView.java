/*
 * Draws a radar-style pulse: a faint full-size disc, a middle ring whose radius changes over time,
 * a small coloured disc and a centre icon. startScan runs an endless value animator that writes
 * the ring radius in dp and then redraws. stopScan cancels the animator, removes any pending
 * handler step and puts the ring back to its resting size. onLayout works out the outer radius and
 * decodes the icon, and onDraw reads that state on every frame.
 */
package ai.solvovex.app.akeeta.view;

import ai.solvovex.app.akeeta.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RadarScanView extends View {

    /**
     * The size in pixels used when the parent gives no size, and the upper limit when the parent
     * gives only a maximum.
     */
    private static final int DEFAULT_SIZE = 200;

    private int measuredWidth;
    private int measuredHeight;

    /**
     * mMiddleRadius is in dp and is converted to pixels on every draw. Its value of 73 is the
     * resting size that stopScan restores.
     */
    private float mViewRadius, mMiddleRadius = 73;

    private Paint paint = new Paint();
    private Paint middlePaint = new Paint();
    // 圆心图标下方圆背景
    private Paint minPaint = new Paint();
    /**
     * A paint with default settings, used only to draw the centre bitmap.
     */
    private Paint imgPaint = new Paint();
    private Bitmap centerIcon;

    private boolean isstart = false;
    private boolean isfinish = false;

    private Handler handler = new Handler();
    /**
     * Each step grows the ring by 5 dp while isfinish is set and wraps back to 50 when the next
     * step would go past 140, so 135 becomes 140 and 140 becomes 50. The step then posts itself
     * again 100 ms later, whether or not it changed anything, until stopScan removes it.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            if (isfinish) {
                if (mMiddleRadius + 5 > 140) {
                    mMiddleRadius = 50;
                } else {
                    mMiddleRadius += 5;
                }
                postInvalidate();
            }
            handler.postDelayed(run, 100);
        }
    };

    /**
     * Produces integer radii from 50 to 140 dp, and startScan sets this range to take one second
     * per pass.
     */
    private final ValueAnimator valueAnimator = ValueAnimator.ofInt(50, 140);

    public RadarScanView(Context context) {
        super(context);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An alpha of 2 out of 255 makes the full-size disc barely visible.
        paint.setColor(Color.argb(2, 33, 68, 179));

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mViewRadius, paint);

        // For example, 73 dp on a screen with density 2 gives a 146 px ring.
        int mMiddleRadius2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mMiddleRadius, getResources().getDisplayMetrics());

        middlePaint.setColor(Color.argb(7, 21, 44, 115));
        middlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mMiddleRadius2, middlePaint);

        // 界面圆心图标下方背景
        int minRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        if (null == minPaint) {
            minPaint = new Paint();
        }
        minPaint.setColor(Color.argb(100, 233, 121, 151));
        minPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius, minPaint);
        // 界面圆心图标

        float leftImage = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        if (null == imgPaint) {
            imgPaint = new Paint();
        }
        // The icon stays null until the first layout that reports a change. Its top-left corner is
        // placed 30 dp up and to the left of the centre, so it is centred only if it is 60 dp
        // square.
        if (centerIcon != null) {
            canvas.drawBitmap(centerIcon, getWidth() / 2f - leftImage, getHeight() / 2f - leftImage, imgPaint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The outer disc takes the smaller side, so a 300 by 200 view gets a radius of 100.
            // The icon is decoded only once.
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
            mViewRadius = Math.min(measuredWidth, measuredHeight) / 2f;
            if (getContext() != null && centerIcon == null) {
                centerIcon = BitmapFactory.decodeResource(getContext().getResources(),R.mipmap.search1);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each side is measured on its own, so the view can end up non-square and the outer disc
        // then follows the shorter side.
        setMeasuredDimension(getMeasuredSize(widthMeasureSpec), getMeasuredSize(heightMeasureSpec));
    }

    /**
     * AT_MOST 500 gives 200, AT_MOST 150 gives 150, and EXACTLY 500 gives 500. Any other mode
     * gives 200.
     */
    private int getMeasuredSize(int measureSpec) {
        int result = measureSpec;

        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(DEFAULT_SIZE, MeasureSpec.getSize(measureSpec));
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = DEFAULT_SIZE;
                break;
        }
        return result;
    }

    /**
     * stopScan runs first so that a scan already in progress is cancelled and the radius is reset
     * before the animator starts again. The animator then restarts from 50 every second until it
     * is stopped.
     */
    public void startScan() {
        stopScan();
        isstart = true;

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mMiddleRadius = (int) animator.getAnimatedValue();
                RadarScanView.this.postInvalidate();
            }
        });

        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.start();

    }

    /**
     * The radius is reset and a redraw is posted, so the view returns to its resting ring even
     * when no animation was running.
     */
    public void stopScan() {
        isstart = false;
        mMiddleRadius = 73;
        postInvalidate();
        valueAnimator.cancel();
        handler.removeCallbacks(run);
    }

}
