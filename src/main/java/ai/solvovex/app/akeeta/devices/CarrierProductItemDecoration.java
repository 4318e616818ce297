/*
 * Adds a 30dp top offset to non-header items (view type -99 marks a header) that have no header
 * among the previous mSpanCount adapter positions. That 30dp, converted to pixels, is also stored
 * for onDraw, which paints a band above the offset items.
 */
package ai.solvovex.app.akeeta.devices;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class CarrierProductItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    /**
     * mSpanCount is the number of preceding positions searched for a header, and the group size
     * onDraw compares against.
     */
    private int mSpanCount = 1;
    /**
     * Set only inside getItemOffsets, so onDraw uses 0 until an offset has been applied.
     */
    private int mDividerHeight;

    public CarrierProductItemDecoration(int spanCount) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
        this.mSpanCount = spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int spanGroupFirstViewPosition = 0;
        // spanGroupFirstViewPosition counts visible children, not adapter positions, and restarts
        // at each visible header. With no visible header it stays at 0.
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            final int position = parent.getChildAdapterPosition(child);
            int viewType = parent.getAdapter().getItemViewType(position);
            if (viewType == -99) {
                spanGroupFirstViewPosition = index;
            } else {
                int indexAgainstGroup = index - spanGroupFirstViewPosition;
                // With spanCount 2 and visible children [H, a, b, c], child c is at index 3, which
                // is past the header by more than 2, so a band of mDividerHeight is drawn above it
                // with the transparent paint.
                if (indexAgainstGroup > mSpanCount) {
                    c.drawRect(child.getLeft(), child.getTop() - mDividerHeight,
                            child.getRight(), child.getTop(), mPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        if (viewType == -99) {
            return;
        }

        // With spanCount 2 and types [H, a, b, c, d], a and b find H within the previous two
        // positions and get no offset. Items c and d find none, so each gets a 30dp top.
        boolean isGroupFirstRow = true;
        // only the previous mSpanCount positions are checked for a header
        for (int offset = mSpanCount; offset > 0; offset--) {
            int start = position - offset;
            if (start >= 0 && parent.getAdapter().getItemViewType(start) == -99) {
                isGroupFirstRow = false;
                break;
            }
        }

        if (isGroupFirstRow) {
            mDividerHeight = outRect.top = SizeUtils.dp2px(30);
        }
    }
}
