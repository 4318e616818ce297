/*
 * Draws two horizontal lines framing the selected row of a wheel. updateMask works out their
 * positions from the visible row count and row height. onDraw strokes them across the full width
 * in a color taken from XML or set later. Nothing is drawn until updateMask gets a positive count
 * that puts the band below the top edge.
 */
package ai.solvovex.app.akeeta.widget.wheelview;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WheelMaskView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int top = 0;
    private int bottom = 0;
    /**
     * Semi-transparent default, also used when the XML attribute is absent.
     */
    private int lineColor = 0x8F0000FF;

    public WheelMaskView(Context context) {
        super(context);
        initAttr(context, null, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
    }

    /**
     * Recycling the TypedArray frees it for reuse, so it must not be read after this point.
     */
    public void initAttr(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.WheelMaskView, defStyle, 0);
        lineColor = typedArray.getColor(R.styleable.WheelMaskView_maskLineColor, 0x8F0000FF);
        typedArray.recycle();


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
    }

    public void updateMask(int displayCount, int itemHeight) {
        if (displayCount > 0) {
            // Integer division picks the middle row: with 5 rows of 40, 5/2 = 2, so top is 80 and
            // bottom 120. With 4 rows the band sits on the third row.
            int start = displayCount / 2 * itemHeight;
            top = start;
            bottom = start + itemHeight;
        } else {
            top = 0;
            bottom = 0;
        }
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a single visible row top is 0, so this check suppresses both lines.
        if (top > 0 && bottom > 0) {
            paint.setColor(lineColor);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
    }
}
