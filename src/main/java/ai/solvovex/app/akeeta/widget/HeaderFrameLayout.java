/*
 * Inflates a header layout into this LinearLayout, reads margin values for three circle images
 * from XML attributes, and looks the circles up by id. setLayoutParams then writes caller-supplied
 * right and top margins directly into each circle's existing FrameLayout params.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class HeaderFrameLayout extends LinearLayout {

    private int yellowCircle_marginTop;
    private int yellowCircle_marginRight;
    private int redCircle_marginTop;
    private int redCircle_marginRight;
    private int blueCircle_marginTop;
    private int blueCircle_marginRight;
    private AppCompatImageView yellowCircle;
    private AppCompatImageView redCircle;
    private AppCompatImageView blueCircle;

    public HeaderFrameLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once
        // whichever is used.
        this(context, null);
    }

    public HeaderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the header's views here, which must happen before
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_header, this);
        //获取自定义属性值（按 R.styleable.HeaderFrameLayout 中的下标读取）
        @SuppressWarnings("ResourceType")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderFrameLayout, defStyleAttr, 0);
        // getInteger reads plain integer attribute values, defaulting to 0, and they are stored
        // with no dp conversion.
        yellowCircle_marginTop = typedArray.getInteger(R.styleable.HeaderFrameLayout_yellowCircle_marginTop, 0);
        yellowCircle_marginRight = typedArray.getInteger(R.styleable.HeaderFrameLayout_yellowCircle_marginRight, 0);
        redCircle_marginTop = typedArray.getInteger(R.styleable.HeaderFrameLayout_redCircle_marginTop, 0);
        redCircle_marginRight = typedArray.getInteger(R.styleable.HeaderFrameLayout_redCircle_marginRight, 0);
        blueCircle_marginTop = typedArray.getInteger(3, 0);
        blueCircle_marginRight = typedArray.getInteger(2, 0);
        yellowCircle = findViewById(R.id.iv_yellow_circle);
        redCircle = findViewById(R.id.iv_red_circle);
        blueCircle = findViewById(R.id.iv_blue_circle);
    }

    /**
     * Arguments come right-then-top for each circle. The existing params objects are changed in
     * place, so init must have found all three ids and each circle must sit in a FrameLayout for
     * the casts to succeed.
     */
    public void setLayoutParams(int yellowCircle_marginRight, int yellowCircle_marginTop, int redCircle_marginRight, int redCircle_marginTop, int blueCircle_marginRight, int blueCircle_marginTop) {
        FrameLayout.LayoutParams yellowCircleLayoutParams = (FrameLayout.LayoutParams) yellowCircle.getLayoutParams();
        FrameLayout.LayoutParams redCircleLayoutParams = (FrameLayout.LayoutParams) redCircle.getLayoutParams();
        FrameLayout.LayoutParams blueCircleLayoutParams = (FrameLayout.LayoutParams) blueCircle.getLayoutParams();
        yellowCircleLayoutParams.rightMargin = yellowCircle_marginRight;
        yellowCircleLayoutParams.topMargin = yellowCircle_marginTop;
        redCircleLayoutParams.rightMargin = redCircle_marginRight;
        redCircleLayoutParams.topMargin = redCircle_marginTop;
        blueCircleLayoutParams.rightMargin = blueCircle_marginRight;
        blueCircleLayoutParams.topMargin = blueCircle_marginTop;
    }
}
