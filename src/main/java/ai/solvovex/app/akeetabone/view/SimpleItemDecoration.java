/*
 * Adds a fixed gap after every item of a RecyclerView list: to the right of each item in
 * horizontal mode, below it in vertical mode, with nothing drawn in the gap.
 */
package ai.solvovex.app.akeetabone.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    public static SimpleItemDecoration newHorizontalInstance(int offset) {
        return new SimpleItemDecoration(LinearLayoutManager.HORIZONTAL, offset);
    }

    public static SimpleItemDecoration newVerticalInstance(int offset) {
        return new SimpleItemDecoration(LinearLayoutManager.VERTICAL, offset);
    }

    private int orientation;
    private int offset;

    public SimpleItemDecoration(int orientation, int offset) {
        // Any orientation value other than horizontal is treated as vertical.
        this.orientation = orientation == LinearLayoutManager.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        this.offset = offset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gap is in pixels and goes on every item, including the last; for example offset 16
        // in vertical mode gives the rect (0, 0, 0, 16), a 16 pixel gap below the item.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, offset, 0);
        } else {
            outRect.set(0, 0, 0, offset);
        }
    }
}
