/*
 * Edit text whose end icon acts as a button. An ACTION_UP inside the icon's horizontal span calls
 * the listener set by setIconOnClickListener and consumes the event; every other touch goes to
 * normal editing. With no icon or no listener, all touches are handled normally.
 */
package ai.solvovex.app.akeetabone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 右侧带自定义图标的输入框：图标取自 android:drawableEnd（或 drawableRight），点击图标回调
 * {@link #setIconOnClickListener} 设置的监听
 */
public class CustomIconEditText extends AppCompatEditText {

    private View.OnClickListener mIconOnClickListener;

    public CustomIconEditText(Context context) {
        this(context, null);
    }

    public CustomIconEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconOnClickListener(View.OnClickListener listener) {
        mIconOnClickListener = listener;
    }

    private Drawable getIcon() {
        Drawable icon = getCompoundDrawablesRelative()[2];
        // Falls back to the right-hand slot when no relative end drawable is set.
        return icon != null ? icon : getCompoundDrawables()[2];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getIcon();
        if (event.getAction() == MotionEvent.ACTION_UP && icon != null && mIconOnClickListener != null) {
            // The area runs from the icon's left edge to the end padding, measured from the left;
            // the drawable's bounds set its width.
            int iconStart = getWidth() - getPaddingEnd() - icon.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingEnd()) {
                mIconOnClickListener.onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
