/*
 * Animates a ring linearly from a starting percentage to full and prints a separately set integer
 * in its centre. setProgress starts a ValueAnimator whose updates write mProgress and redraw;
 * starting again or detaching from the window cancels the running one. The number changes only
 * through setCurrentProgress, so the caller keeps it in step with the ring.
 */
package ai.solvovex.app.akeeta.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

/**
 * A ring that fills up over a given time, with a number in its middle (e.g. the seconds left).
 */
public class CircleProgressView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    // 0..100
    private float mProgress;
    /**
     * Shown as text only; it has no effect on the arc.
     */
    private int mCurrentProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(ViewSizeUtil.dp2px(context, 4));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(ViewSizeUtil.sp2px(context, 24));
        mTextPaint.setColor(0xFF333333);
    }

    /**
     * Fills the ring from the given percentage to full over the given time in milliseconds.
     */
    public void setProgress(int progress, long duration) {
        if (mAnimator != null) {
            // Cancelling first keeps two animators from writing mProgress at once.
            mAnimator.cancel();
        }
        // The animation always ends at 100: a start of 40 over 3000 ms fills the remaining 60
        // percent at an even rate over three seconds.
        mAnimator = ValueAnimator.ofFloat(progress, 100);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * The number shown in the middle of the ring.
     */
    public void setCurrentProgress(int currentProgress) {
        mCurrentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // Stops further updates once the view has left the window.
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn in the top-left square of side min(width, height), inset by one stroke
        // width so the stroke stays inside it.
        float inset = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        mRect.set(inset, inset, size - inset, size - inset);
        mRingPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(0xFFC71142);
        // Starts at the top (-90 degrees) and sweeps clockwise: a progress of 25 gives 360 * 25 /
        // 100 = 90 degrees, a quarter ring.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mRingPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // to centre the text: ascent -22 and descent 6 put it 8 px below the centre.
        canvas.drawText(String.valueOf(mCurrentProgress), size / 2, size / 2 - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
