/*
 * Exercises three shared widgets directly on the application context, without an activity. These
 * are the wheel picker's selection across item changes, CarrierSwitchButton's state after a click,
 * and the sectioned adapter's flat positions together with its grid span lookup. The adapter test
 * binds every position by hand instead of laying out a RecyclerView, recording the bind order in a
 * string to compare.
 */
package ai.solvovex.app.akeeta.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import ai.solvovex.app.akeeta.widget.recycleview.SectionedRecyclerViewAdapter;
import ai.solvovex.app.akeeta.widget.recycleview.SectionedSpanSizeLookup;
import ai.solvovex.app.akeeta.widget.wheelview.WheelItem;
import ai.solvovex.app.akeeta.widget.wheelview.WheelItemView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules of the shared widgets that screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The timer screen selects the saved hour before it fills the wheel. */
    @Test
    public void wheelKeepsASelectionMadeBeforeItsItems() {
        WheelItemView wheel = new WheelItemView(app);
        // The index is set while the wheel is still empty, so it must be kept and applied once
        // items arrive.
        wheel.setSelectedIndex(7);
        WheelItem[] hours = new WheelItem[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = new WheelItem(String.valueOf(i));
        }
        wheel.setItems(hours);
        // With 24 items, index 7 is in range and survives.
        assertEquals(7, wheel.getSelectedIndex());
        wheel.setItems(new WheelItem[]{new WheelItem("0"), new WheelItem("1")});
        // With only two items, 7 is out of range and the selection is expected to clamp to the
        // last index, 1, not reset to 0.
        assertEquals(1, wheel.getSelectedIndex());
    }

    /** The scene screen asks for the opposite of the shown state, which changes only when told. */
    @Test
    public void switchButtonStateChangesOnlyWhenSet() {
        CarrierSwitchButton button = new CarrierSwitchButton(app);
        boolean[] clicked = {false};
        button.setOnClickListener(v -> clicked[0] = true);
        // The click reaches the listener...
        button.performClick();
        assertTrue(clicked[0]);
        // ...but leaves the button unchecked; the screen has to call setChecked with the new state
        // itself.
        assertFalse(button.isChecked());
        button.setChecked(true);
        assertTrue(button.isChecked());
    }

    /** Sections: header, items, optional footer; headers and footers fill a grid row. */
    @Test
    public void sectionsLayOutHeaderItemsAndFooter() {
        SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> adapter =
                new SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
                    final StringBuilder bound = new StringBuilder();

                    @Override
                    protected int getSectionCount() {
                        // Section 0 has three items and no footer; section 1 has no items but a
                        // footer.
                        return 2;
                    }

                    @Override
                    protected int getItemCountForSection(int section) {
                        return section == 0 ? 3 : 0;
                    }

                    @Override
                    protected boolean hasFooterInSection(int section) {
                        return section == 1;
                    }

                    private RecyclerView.ViewHolder holder(ViewGroup parent) {
                        // A bare View is enough because binding only appends to the string and
                        // never touches the holder's view.
                        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                        };
                    }

                    @Override
                    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
                        return holder(parent);
                    }

                    @Override
                    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
                        return holder(parent);
                    }

                    @Override
                    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                        return holder(parent);
                    }

                    @Override
                    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
                        bound.append("H").append(section).append(' ');
                    }

                    @Override
                    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
                        bound.append("F").append(section).append(' ');
                    }

                    @Override
                    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
                        // Positions are counted within the section, so section 0's items bind as
                        // 0.0, 0.1 and 0.2.
                        bound.append(section).append('.').append(position).append(' ');
                    }

                    @Override
                    public String toString() {
                        return bound.toString().trim();
                    }
                };
        // Six flat positions: header 0, three items, header 1, footer 1; the empty section still
        // gets its header.
        assertEquals(6, adapter.getItemCount());
        RecyclerView parent = new RecyclerView(app);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating a holder from getItemViewType and binding it at the same index mirrors
            // RecyclerView, so each flat position must reach the right header, item or footer
            // callback with its section and in-section index.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)), i);
        }
        assertEquals("H0 0.0 0.1 0.2 H1 F1", adapter.toString());
        // With two columns, headers and footers take the full row and items one cell: position 0
        // is H0 (2), position 1 is item 0.0 (1), position 5 is F1 (2).
        GridLayoutManager grid = new GridLayoutManager(app, 2);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adapter, grid);
        assertEquals(2, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
        assertEquals(2, lookup.getSpanSize(5));
    }
}
