/*
 * Draws a rounded track with a round thumb at its left end when off and its right end when on, and
 * redraws only when setChecked changes the state. Being clickable, a tap reaches any click
 * listener, but nothing here changes mChecked on a tap; the state moves only through setChecked or
 * toggle.
 */
package ai.solvovex.app.akeeta.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

/**
 * An on/off switch whose state follows what it is told: a tap only reports a click, and the caller
 * sets the new state with {@link #setChecked} once the change has been made.
 */
public class CarrierSwitchButton extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;

    public CarrierSwitchButton(Context context) {
        this(context, null);
    }

    public CarrierSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 by 28 dp, which resolveSize keeps unless the parent fixes or caps the size.
        setMeasuredDimension(resolveSize(ViewSizeUtil.dp2px(getContext(), 48), widthMeasureSpec),
                resolveSize(ViewSizeUtil.dp2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes the track's ends semicircles and places the thumb's centre at its
        // vertical middle.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mChecked ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float thumbX = mChecked ? getWidth() - radius : radius;
        // The thumb's radius is 2 dp less than the track's half-height, leaving a band of track
        // colour around it.
        canvas.drawCircle(thumbX, radius, radius - ViewSizeUtil.dp2px(getContext(), 2), mPaint);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
