/*
 * Moves a text view's compound drawables each time its size changes. Left and right icons are
 * raised to line up with the first line of text, and the top icon is shifted sideways by about
 * half the view width. The new bounds are set before the drawables are reapplied.
 */
package ai.solvovex.app.akeeta.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTextView extends AppCompatTextView {
    
    /**
     * The last width reported by onSizeChanged, read by the top-drawable case of setDrawable.
     */
    private int mWidth;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is stored before setDrawable runs, because the top case works out its offset
        // from it.
        mWidth = w;
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable left = compoundDrawables[0];
        Drawable top = compoundDrawables[1];
        Drawable right = compoundDrawables[2];
        Drawable bottom = compoundDrawables[3];
        if (left != null) {
            setDrawable(left, 0);
        }
        if (top != null) {
            setDrawable(top, 1);
        }
        if (right != null) {
            setDrawable(right, 2);
        }
        if (bottom != null) {
            setDrawable(bottom, 3);
        }
        // setCompoundDrawables keeps the bounds each drawable already has, so the offsets computed
        // above are what gets drawn.
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Sets the drawable's bounds from its intrinsic size, moved according to its side: 0 is left,
     * 1 is top, 2 is right. Any other flag leaves all four bounds at zero.
     */
    private void setDrawable(Drawable drawable, int flag) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        switch (flag) {
            case 0:{
                // With 3 lines of 20 px, top = -60/2 + 10 = -20, which moves the icon up by one
                // line above the vertical centre the text view would otherwise give it. A single
                // line gives 0.
                top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                right = width;
                bottom = top + height;
            }
            break;

            case 1:{
                 // For a 300 px view and a 40 px icon, left = -150 + 20 = -130 and right = -90.
                 // The top value stays 0.
                 left = -mWidth/2+width/2;
                 right = left+width;
                 bottom = top+height;
            }
            break;

            case 2:{
                top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                right = width;
                bottom = top + height;
            }
            break;
        }
        drawable.setBounds(left, top, right, bottom);
    }
}
