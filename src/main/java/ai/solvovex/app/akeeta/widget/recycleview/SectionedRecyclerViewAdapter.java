/*
 * Flattens sections into adapter positions with two parallel arrays, one giving each position's
 * section and one its index within that section or a header or footer marker. getItemCount
 * rebuilds them on every call, and the view-type, bind and header and footer checks all read what
 * the last rebuild left. Subclasses answer the count and footer questions and supply the create
 * and bind methods, which receive section-relative indices rather than adapter positions.
 */
package ai.solvovex.app.akeeta.widget.recycleview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list in sections: each section shows a header, its items, and a footer when
 * {@link #hasFooterInSection} says so. Subclasses give the counts and build and bind the three
 * kinds of rows.
 *
 * @param <H>  header view holder
 * @param <VH> item view holder
 * @param <F>  footer view holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header and footer values double as markers in positionWithinSection, where real item
     * indices are never negative.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    // for each adapter position: its section, and its index in the section (-1 header, -2 footer)
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    /**
     * Length of both arrays as of the last rebuild; the header and footer checks compare against
     * it.
     */
    private int count = 0;

    private void setupIndices() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Each section takes one header row, its items and an optional footer row: a section
            // of 2 items with a footer and one of 1 item without give (1 + 2 + 1) + (1 + 1 + 0) =
            // 6 positions.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        int index = 0;
        // The second pass asks the subclass the same questions again, so its counts and footer
        // answers must not change between the passes or the arrays are filled short or overrun.
        for (int s = 0; s < sections; s++) {
            sectionForPosition[index] = s;
            // For the example above: 0 is section 0's header, 1 and 2 its items 0 and 1, 3 its
            // footer, 4 section 1's header and 5 its item 0.
            positionWithinSection[index++] = TYPE_SECTION_HEADER;
            for (int i = 0; i < getItemCountForSection(s); i++) {
                sectionForPosition[index] = s;
                positionWithinSection[index++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionForPosition[index] = s;
                positionWithinSection[index++] = TYPE_SECTION_FOOTER;
            }
        }
        count = total;
    }

    /**
     * The positions are worked out again on every count, so they always follow the current data.
     */
    @Override
    public int getItemCount() {
        setupIndices();
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        // Positions at or past the last count are treated as neither header nor footer.
        return position < count && positionWithinSection[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return position < count && positionWithinSection[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        } else if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the arrays from the last getItemCount, so the position must lie within that count.
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        if (index == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (index == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            // Items are bound with their index inside the section, not the adapter position.
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
