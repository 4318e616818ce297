/*
 * Draws the items as text rows stacked vertically and moved by a single pixel offset, where item i
 * sits in the middle row when the offset is i times the row height. A drag changes the offset
 * directly. On release the wheel either starts a Scroller fling whose end is rounded to a row, or
 * calls settle. computeScroll then feeds the Scroller's positions back until the motion stops, and
 * settle picks the selection. Row height comes from the paint's font metrics plus the vertical
 * space, so the text size and spacing setters request a new layout. The listener is called only
 * from settle; setSelectedIndex sets the index without calling it.
 */
package ai.solvovex.app.akeeta.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

/**
 * A vertical wheel of items: the selected item sits in the middle row, the others fade towards the
 * edges. Dragging or flinging scrolls it; it always comes to rest on an item.
 */
public class WheelView extends View implements IWheelViewSetting {

    /**
     * Called with the index the wheel came to rest on, and only when that index differs from the
     * previous selection.
     */
    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    /**
     * Shared by all drawing. onDraw changes its alpha for each row and restores it afterwards, so
     * the alpha of the colour from setTextColor stays the base value.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private IWheel[] mItems = new IWheel[0];
    private OnSelectedListener mOnSelectedListener;
    /**
     * Number of visible rows. The middle row is mShowCount / 2 with integer division, so with the
     * default of 5 there are two rows above the selection and two below.
     */
    private int mShowCount = 5;
    private int mItemVerticalSpace;
    /**
     * Horizontal pixel shift added to the text's centre x; set in dp through setTotalOffsetX.
     */
    private int mTotalOffsetX;
    private int mSelectedIndex;
    private boolean mCanScroll = true;
    /**
     * True from ACTION_DOWN until release, so isScrolling reports a drag even while the Scroller
     * is idle.
     */
    private boolean mDragging;
    // how far the wheel is scrolled, in pixels: item i is in the middle at i * itemHeight
    private int mScrollOffset;
    /**
     * Y of the previous touch event. Each move scrolls by the difference, so dragging up increases
     * the offset.
     */
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF333333);
        // Both values are in dp and become pixels; both feed the row height that onMeasure uses.
        setTextSize(18);
        setItemVerticalSpace(24);
    }

    private int getItemHeight() {
        Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
        // Full font height from top to bottom plus the spacing; e.g. metrics top -20 and bottom 5
        // with 24 px spacing give a 49 px row.
        return metrics.bottom - metrics.top + mItemVerticalSpace;
    }

    int getShowCount() {
        return mShowCount;
    }

    int getItemHeightPx() {
        return getItemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly mShowCount rows plus vertical padding, which resolveSize reduces if the
        // parent allows less.
        int height = resolveSize(getItemHeight() * mShowCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f + mTotalOffsetX;
        // Centre of the middle row; e.g. 5 rows of 49 px with no padding give 49 * 2 + 24.5 =
        // 122.5.
        float centerY = getPaddingTop() + itemHeight * (mShowCount / 2) + itemHeight / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Shift from the vertical centre to the text baseline, so the glyphs are centred on each
        // row's y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Alpha of the current colour, taken as full opacity so fading scales it instead of
        // replacing it.
        int alphaBase = mPaint.getColor() >>> 24;
        for (int i = 0; i < mItems.length; i++) {
            // Row i lies i rows below the centre, moved up by the scroll offset.
            float y = centerY + i * itemHeight - mScrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Rows more than mShowCount / 2 + 1 rows from the centre are skipped. With 5 rows that
            // limit is 3, so part-visible rows at the edges are still drawn.
            if (distance > mShowCount / 2 + 1) {
                continue;
            }
            // Opacity falls linearly with distance but never below 20 percent; with 5 rows, a row
            // 1 away gets 1 - 1 / 3.5, about 71 percent of the base alpha.
            mPaint.setAlpha((int) (alphaBase * Math.max(0.2f, 1 - distance / (mShowCount / 2f + 1))));
            canvas.drawText(mItems[i].getShowText(), centerX, y + baseline, mPaint);
        }
        mPaint.setAlpha(alphaBase);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel falls back to the default View handling and tracks no
        // velocity.
        if (!mCanScroll || mItems.length == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDragging = true;
                mLastY = event.getY();
                // Stops parents such as scrolling containers from taking the gesture once the
                // wheel has it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive difference and scrolls towards later
                // items; scrollToOffset clamps both ends.
                scrollToOffset(mScrollOffset + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Velocity in pixels per second, capped at the system maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                // The tracker is released on every release, and the next touch event obtains a new
                // one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Negated because a downward finger velocity means a falling offset; the fling
                    // is bounded to 0 through getMaxOffset.
                    mScroller.fling(0, mScrollOffset, 0, -velocity, 0, 0, 0, getMaxOffset());
                    // end the fling on an item
                    int end = Math.round((float) mScroller.getFinalY() / getItemHeight()) * getItemHeight();
                    mScroller.setFinalY(end);
                } else {
                    settle();
                }
                // Starts the frame loop that drives computeScroll.
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // False once the Scroller has finished, so each fling or settle animation leads to exactly
        // one settle on its last frame.
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mScroller.getCurrY());
            postInvalidateOnAnimation();
            if (mScroller.isFinished()) {
                // If the clamped offset is not on a row, settle starts another short scroll;
                // otherwise it selects the row.
                settle();
            }
        }
    }

    private int getMaxOffset() {
        // Offset at which the last item is centred; zero for an empty or one-item wheel.
        return Math.max(0, (mItems.length - 1) * getItemHeight());
    }

    private void scrollToOffset(int offset) {
        mScrollOffset = Math.max(0, Math.min(offset, getMaxOffset()));
        invalidate();
    }

    /**
     * Moves to the nearest item, which becomes the selection.
     */
    private void settle() {
        // Nearest row; e.g. offset 120 with 49 px rows rounds 2.45 to 2, giving target 98.
        int index = Math.round((float) mScrollOffset / getItemHeight());
        int target = index * getItemHeight();
        if (target != mScrollOffset) {
            // Animates onto the row instead of selecting now. When that ends, computeScroll calls
            // settle again, and the offset then matches the target.
            mScroller.startScroll(0, mScrollOffset, 0, target - mScrollOffset);
            postInvalidateOnAnimation();
            return;
        }
        // The listener fires only when the resting index changes.
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(getContext(), index);
            }
        }
    }

    @Override
    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    @Override
    public boolean isScrolling() {
        // Also true during a smooth setSelectedIndex or settle animation.
        return mDragging || !mScroller.isFinished();
    }

    @Override
    public void setCanScroll(boolean can) {
        mCanScroll = can;
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpaceDp) {
        mItemVerticalSpace = ViewSizeUtil.dp2px(getContext(), itemVerticalSpaceDp);
        requestLayout();
    }

    @Override
    public void setItems(IWheel[] items) {
        // Null is stored as an empty array.
        mItems = items == null ? new IWheel[0] : items;
        // a selection made before the items came is kept when it still fits
        setSelectedIndex(Math.max(0, Math.min(mSelectedIndex, mItems.length - 1)), false);
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    @Override
    public void setSelectedIndex(int index) {
        setSelectedIndex(index, false);
    }

    @Override
    public void setSelectedIndex(int index, boolean smoothly) {
        // Stops any running fling or settle first, so it cannot overwrite the new offset.
        mScroller.forceFinished(true);
        mSelectedIndex = index;
        int target = index * getItemHeight();
        // Animates only when the target is within range; otherwise the offset jumps there, clamped
        // to the last item.
        if (smoothly && target <= getMaxOffset()) {
            // When this animation ends, computeScroll calls settle. Settle does not call the
            // listener, because mSelectedIndex already holds the index.
            mScroller.startScroll(0, mScrollOffset, 0, target - mScrollOffset);
            postInvalidateOnAnimation();
        } else {
            mScrollOffset = Math.min(target, getMaxOffset());
            invalidate();
        }
    }

    @Override
    public void setShowCount(int showCount) {
        // Changes both the measured height and which row counts as the middle one.
        mShowCount = showCount;
        requestLayout();
    }

    @Override
    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setTextSize(float textSizeDp) {
        mPaint.setTextSize(ViewSizeUtil.dp2px(getContext(), textSizeDp));
        requestLayout();
    }

    @Override
    public void setTotalOffsetX(int totalOffsetDp) {
        mTotalOffsetX = ViewSizeUtil.dp2px(getContext(), totalOffsetDp);
        invalidate();
    }
}
