/*
 * Gives header and footer rows the grid's full span count and every other row one span, using the
 * adapter's position checks, which reflect its last getItemCount. The span count is read from the
 * layout manager on each call, so a later change to it is followed.
 */
package ai.solvovex.app.akeeta.widget.recycleview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * In a grid, section headers and footers take the whole row; items take one column.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    protected GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
