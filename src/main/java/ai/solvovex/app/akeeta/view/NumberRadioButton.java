/*
 * A radio button whose three constructors pass their arguments unchanged to the matching AppCompat
 * radio button constructors, so it behaves and is styled exactly like the standard widget.
 */
package ai.solvovex.app.akeeta.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class NumberRadioButton extends AppCompatRadioButton {

    public NumberRadioButton(Context context) {
        super(context);
    }

    public NumberRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void _init() {
        setButtonDrawable(null);
    }


}
