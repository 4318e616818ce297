/*
 * Password field whose end icon switches between masked and plain display. The constructor forces
 * a text password input type, then takes the end drawable from the layout or adds a system icon,
 * and starts masked. Each touch released over the icon flips mPasswordVisible through
 * setPasswordVisible. That method swaps the transformation method, puts the cursor back and dims
 * the icon while masked.
 */
package ai.solvovex.app.akeetabone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 密码输入框：默认隐藏密码，点击右侧的眼睛图标切换明文/密文显示
 */
public class PasswordEditText extends AppCompatEditText {

    private Drawable mToggleDrawable;
    private boolean mPasswordVisible = false;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces any inputType from the layout with a text password type.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mToggleDrawable = getCompoundDrawablesRelative()[2];
        if (mToggleDrawable == null) {
            mToggleDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
            // A drawable from the layout already has bounds. The system icon needs them to be
            // drawn and to size the tap area.
            mToggleDrawable.setBounds(0, 0, mToggleDrawable.getIntrinsicWidth(), mToggleDrawable.getIntrinsicHeight());
            Drawable[] drawables = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(drawables[0], drawables[1], mToggleDrawable, drawables[3]);
        }
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        mPasswordVisible = visible;
        // Read before the transformation changes, so the cursor can be put back afterwards.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // 切换显示方式后光标保持在原位置
        if (selection >= 0) {
            // Clamped to the text length so setSelection always gets a valid position.
            setSelection(Math.min(selection, length()));
        }
        // Full opacity (255) while the text is shown, half (128) while it is masked.
        mToggleDrawable.setAlpha(visible ? 255 : 128);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap area spans the icon's width back from the end padding, measured from the
            // left edge.
            int iconStart = getWidth() - getPaddingEnd() - mToggleDrawable.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingEnd()) {
                setPasswordVisible(!mPasswordVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
