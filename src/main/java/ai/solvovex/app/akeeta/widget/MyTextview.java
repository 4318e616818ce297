/*
 * A text view that paints its own rounded background and picks background and text colours from
 * its selected state. init reads the corner radius and four colours from XML attributes, with
 * built-in defaults, into a config object. onDraw fills the rounded rectangle, lets the text view
 * draw on top, then sets the text colour. onTouchEvent asks for a redraw on every touch so state
 * changes get repainted.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextview extends AppCompatTextView {
    private MyTextViewConfig mTextViewConfig;
    private Paint mPaint;
    private RectF mBackgroundRectf;


    /**
     * This constructor has no attribute set, so the default radius and colours are used for a
     * view built this way.
     */
    public MyTextview(Context context) {
        super(context);
        init(context,null);
    }

    public MyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        mTextViewConfig = new MyTextViewConfig();
        // The two-argument obtainStyledAttributes ignores the defStyleAttr given to the
        // constructor, so only XML attributes and the theme supply values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MyTextview);
        // getDimension returns the default unchanged, so the fallback radius is 5px rather than
        // 5dp.
        mTextViewConfig.TextRadius = typedArray.getDimension(R.styleable.MyTextview_textRadius,5);
        //正常背景颜色
        mTextViewConfig.NormalBackgroundColor = typedArray.getColor(R.styleable.MyTextview_normalBackgroundColor,0xFF3F51B5);
        //选中背景颜色
        mTextViewConfig.SelectedBackgroundColor = typedArray.getColor(R.styleable.MyTextview_selectedBackgroundColor,0xFFFF4081);
        // 正常文字颜色
        mTextViewConfig.NormalTextColor = typedArray.getColor(R.styleable.MyTextview_normalTextColor, 0xFFFFFFFF);
        //选中文字颜色
        mTextViewConfig.SelectedTextColor = typedArray.getColor(R.styleable.MyTextview_selectedTextColor,0xFFCDCDCD);
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //可以响应点击事件
        setClickable(true);
        // 设置可获取焦点
        setFocusable(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Sized once at the first draw, when layout has given the view its width and height, and
        // reused on later draws.
        if (mBackgroundRectf == null) {
            mBackgroundRectf = new RectF(0, 0, this.getWidth(), this.getHeight());
        }
        mPaint.setColor(switchBackground());
        // The background is drawn before super.onDraw so the text lands on top of it.
        canvas.drawRoundRect(mBackgroundRectf, mTextViewConfig.TextRadius, mTextViewConfig.TextRadius, mPaint);
        super.onDraw(canvas);
        // The text colour is set after the text has been drawn, so a selection change reaches the
        // text on a following draw, one frame behind the background.
        this.setTextColor(switchTextColor());
    }

    /**
     * 根据选中状态不同设置字体颜色
     */
    private int switchTextColor() {
        if (this.isSelected()) {
            return mTextViewConfig.SelectedTextColor;
        } else {
            return mTextViewConfig.NormalTextColor;
        }
    }

    //根据选中状态不同设置背景颜色
    private int switchBackground() {
        if (this.isSelected()) {
            return mTextViewConfig.SelectedBackgroundColor;
        } else {
            return mTextViewConfig.NormalBackgroundColor;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch schedules a redraw so a selected state changed by the touch is repainted; the
        // event itself still goes through super.
        this.postInvalidate();
        return super.onTouchEvent(event);
    }

    /**
     * Holds the radius and colours filled in by init; onDraw and the two switch methods read only
     * the radius and the normal and selected colours.
     */
    class MyTextViewConfig {
        // 文字背景圆角
        public float TextRadius;
        // 点击状态背景颜色
        public int PressBackgroundColor;
        // 非点击状态背景颜色
        public int NormalBackgroundColor;
        // 选择状态字体颜色
        public int SelectedTextColor;
        // 非选择状态字体颜色
        public int NormalTextColor;
        // 非使能状态字体颜色
        public int DisableTextColor;
        // 非使能状态背景颜色
        public int DisableBackgroundColor;
        // 选择状态背景颜色
        public int SelectedBackgroundColor;
        // 点击状态字体颜色
        public int PressTextColor;
    }
}
