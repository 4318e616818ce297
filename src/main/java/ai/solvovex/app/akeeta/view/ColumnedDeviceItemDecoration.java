/*
 * Spaces out the items of a two-column list: every item gets a bottom gap, and items at even
 * positions also get a gap on their right, which separates them from the odd-position item laid
 * out next to them.
 */
package ai.solvovex.app.akeeta.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColumnedDeviceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalOffset;
    private int verticalOffset;

    public ColumnedDeviceItemDecoration(int horizontalOffset, int verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is taken from the layout position alone, so two columns are assumed:
        // positions 0, 2 and 4 give 0, while 5 gives 1.
        int columnIndex = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition() % 2;
        if (columnIndex == 0) {
            outRect.set(0, 0, horizontalOffset, verticalOffset);
        } else {
            outRect.set(0, 0, 0, verticalOffset);
        }
    }
}
