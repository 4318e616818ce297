/*
 * Draws the 27 index labels in equal horizontal bands down the view and maps a touch's height to
 * one of them. onTouchEvent keeps the last reported index in mTouchIndex, so the listener hears of
 * a press or slide only when the finger enters a new band, and once more, with isTouch false, when
 * the gesture ends.
 */
package ai.solvovex.app.akeeta.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

/**
 * The letter index beside a list: touching or sliding over a letter reports it; lifting the finger
 * reports the touch's end.
 */
public class SlideBar extends View {

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouch, String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListenner mListener;
    /**
     * -1 means no touch in progress, so whatever band a new press lands in differs from it and is
     * reported.
     */
    private int mTouchIndex = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(ViewSizeUtil.sp2px(context, 11));
        mPaint.setColor(Color.GRAY);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a third of the text size below the band's centre, which roughly
            // centres the glyph in its band.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales the touch height to a band: with a height of 540 and y of 100, 100 / 540 * 27 =
        // 5.0, so index 5, "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger dragged above the top or below the bottom still maps to the first or last
        // label.
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onTouchLetterChange(true, LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next press report its letter even if it is the same
                // one.
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onTouchLetterChange(false, LETTERS[index]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
