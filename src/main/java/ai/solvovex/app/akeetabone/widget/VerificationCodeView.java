/*
 * Shows a six-digit code as six boxed cells, while a transparent, number-only EditText laid over
 * them takes the actual input. Every text change, whether typed or from setCode, refills each cell
 * from the text's characters and then calls the listener. That call is onInputComplete when the
 * text has exactly six characters, and onAfterInput otherwise, including for empty text. The
 * length filter stops the text from going past six characters, so there is always a cell for every
 * character.
 */
package ai.solvovex.app.akeetabone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

/**
 * 验证码输入框：6 个格子逐位显示输入的数字。输入满 6 位时回调 onInputComplete，
 * 其余每次输入变化回调 onAfterInput
 */
public class VerificationCodeView extends FrameLayout {

    public interface OnInputCompleteListener {
        void onInputComplete(String code);

        void onAfterInput(String code);
    }

    /**
     * Sets the number of cells, the input length limit and the length at which input counts as
     * complete.
     */
    private static final int CODE_LENGTH = 6;

    private final EditText mEditText;
    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private OnInputCompleteListener mInputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Margin on each side of a cell, so neighbouring cells are 12 dp apart and the outer ones
        // 6 dp from the edges.
        int space = ViewSizeUtil.dp2px(context, 6);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            textView.setTextColor(Color.BLACK);
            GradientDrawable box = new GradientDrawable();
            box.setStroke(ViewSizeUtil.dp2px(context, 1), Color.LTGRAY);
            box.setCornerRadius(ViewSizeUtil.dp2px(context, 4));
            textView.setBackground(box);
            // Zero width with weight 1 shares the row's width evenly among the cells; each cell is
            // 48 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewSizeUtil.dp2px(context, 48), 1);
            params.setMargins(space, 0, space, 0);
            codeLayout.addView(textView, params);
            mCodeViews[i] = textView;
        }
        // The cells are added first, so the EditText added later sits on top and receives taps.
        addView(codeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明的输入框盖在格子上，接收键盘输入
        mEditText = new EditText(context);
        // No background, transparent text and a hidden cursor leave the digits visible only in the
        // cells.
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also applies to text from setText, so setCode cannot go past six characters.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Cells past the current length are blanked, so deleting a digit clears its
                    // cell; e.g. "123" fills three cells and empties the last three.
                    mCodeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // The cells are updated even when no listener is set.
                if (mInputCompleteListener == null) {
                    return;
                }
                if (code.length() == CODE_LENGTH) {
                    mInputCompleteListener.onInputComplete(code);
                } else {
                    mInputCompleteListener.onAfterInput(code);
                }
            }
        });
        // Fills the parent both ways so it covers every cell and catches taps on any of them.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public void setCode(String code) {
        // Null clears the input; the watcher then runs as it does for typing, so the listener is
        // called too.
        mEditText.setText(code == null ? "" : code);
    }
}
