/*
 * Stacks a WheelView and a WheelMaskView in a frame, adding the mask second so it draws over the
 * wheel. Every wheel setting and query is forwarded to the wheel unchanged; the one link between
 * the two children is onLayout, where the mask is sized from the wheel's visible row count and row
 * height after each layout pass.
 */
package ai.solvovex.app.akeeta.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A {@link WheelView} with a {@link WheelMaskView} over it that frames the selected row.
 */
public class WheelItemView extends FrameLayout implements IWheelViewSetting {

    private final WheelView mWheelView;
    private final WheelMaskView mMaskView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWheelView = new WheelView(context);
        // The wheel takes its own height, while the mask added next fills the whole frame.
        addView(mWheelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The XML attributes and default style go to the mask only; the wheel is built from the
        // context alone.
        mMaskView = new WheelMaskView(context, attrs, defStyleAttr);
        addView(mMaskView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are laid out, so the mask follows any change to the show count
        // or item height made since the last layout.
        mMaskView.updateMask(mWheelView.getShowCount(), mWheelView.getItemHeightPx());
    }

    public void setMaskLineColor(int color) {
        // The one setter here aimed at the mask; all the others go to the wheel.
        mMaskView.setLineColor(color);
    }

    @Override
    public int getSelectedIndex() {
        return mWheelView.getSelectedIndex();
    }

    @Override
    public boolean isScrolling() {
        return mWheelView.isScrolling();
    }

    @Override
    public void setCanScroll(boolean can) {
        mWheelView.setCanScroll(can);
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpaceDp) {
        mWheelView.setItemVerticalSpace(itemVerticalSpaceDp);
    }

    @Override
    public void setItems(IWheel[] items) {
        mWheelView.setItems(items);
    }

    @Override
    public void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener) {
        mWheelView.setOnSelectedListener(onSelectedListener);
    }

    @Override
    public void setSelectedIndex(int index) {
        mWheelView.setSelectedIndex(index);
    }

    @Override
    public void setSelectedIndex(int index, boolean smoothly) {
        mWheelView.setSelectedIndex(index, smoothly);
    }

    @Override
    public void setShowCount(int showCount) {
        mWheelView.setShowCount(showCount);
    }

    @Override
    public void setTextColor(int color) {
        mWheelView.setTextColor(color);
    }

    @Override
    public void setTextSize(float textSizeDp) {
        mWheelView.setTextSize(textSizeDp);
    }

    @Override
    public void setTotalOffsetX(int totalOffsetDp) {
        mWheelView.setTotalOffsetX(totalOffsetDp);
    }
}
