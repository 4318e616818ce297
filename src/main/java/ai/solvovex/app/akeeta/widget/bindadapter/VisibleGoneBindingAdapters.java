package ai.solvovex.app.akeeta.widget.bindadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters that show a view or take it out of the layout.
 */
public class VisibleGoneBindingAdapters {

    @BindingAdapter("showHide")
    public static void showHide(View view, boolean show) {
        // False uses GONE rather than INVISIBLE, so the view gives up its space in the layout.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
