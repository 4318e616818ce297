/*
 * A vertical LinearLayout that paints a shape behind its children: a rectangle whose top is a
 * triangle peaking at the top centre, with a white outline and a vertical gradient fill. The
 * constructor prepares the paints and adds the triangle height to the top padding, so the children
 * start below the slopes. onSizeChanged rebuilds the gradient for the current height. dispatchDraw
 * draws the shape, but only when there is at least one child, and then draws the children on top
 * of it.
 */
package ai.solvovex.app.akeeta.view;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class WeatherDetailContainer extends LinearLayout {

    private int strokeWidth;
    private int triangleHeight;
    private Paint strokePaint;
    private Paint fillPaint;
    private Path path;

    public WeatherDetailContainer(Context context) {
        this(context, null);
    }

    public WeatherDetailContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherDetailContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        path = new Path();
        strokePaint = new Paint();
        fillPaint = new Paint();
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal_gray_line));
        setOrientation(VERTICAL);
        triangleHeight = ViewSizeUtil.dp2px(getContext(), 60);
        strokeWidth = ViewSizeUtil.dp2px(getContext(), 1);
        // 顶部留出三角形的高度
        setPadding(getPaddingLeft(), getPaddingTop() + triangleHeight, getPaddingRight(), getPaddingBottom());

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Both paints use the same 8 px corner rounding, so the fill follows the rounded outline.
        strokePaint.setPathEffect(new CornerPathEffect(8));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(8));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int startColor = ContextCompat.getColor(getContext(), R.color.color_66FFFFFF);
        int endColor = ContextCompat.getColor(getContext(), R.color.color_99FFFFFF);
        // The gradient depends on the height, so it is rebuilt on every size change. It runs from
        // just below the top stroke to just above the bottom one, and CLAMP holds the end colours
        // beyond that range.
        LinearGradient gradient = new LinearGradient(0, strokeWidth, 0, (float) h - strokeWidth,
                startColor, endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.getChildCount() > 0) {
            // Every edge is inset by the stroke width so that the outline stays inside the view.
            // For example, with a width of 400, a stroke of 3 and a triangle of 180, the peak is
            // at (200, 3) and the right shoulder is at (397, 180).
            int startW = getWidth() / 2;
            int lineW = strokeWidth;
            int endW = getWidth() - strokeWidth;
            int endH = getHeight() - strokeWidth;

            path.reset();
            path.moveTo(startW, strokeWidth);
            path.lineTo(endW, triangleHeight);
            path.lineTo(endW, endH);
            path.lineTo(lineW, endH);
            path.lineTo(lineW, triangleHeight);
            path.close();
            // The outline is drawn first and the fill is painted over it.
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(path, fillPaint);
        }
        // The children are drawn after the shape, so they appear on top of it.
        super.dispatchDraw(canvas);
    }
}
