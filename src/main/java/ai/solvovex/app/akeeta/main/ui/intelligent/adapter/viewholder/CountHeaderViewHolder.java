/*
 * Holder for a section header; it looks up its title view once, and render sets that view's text.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder;

import ai.solvovex.app.akeeta.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public CountHeaderViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.title);
    }

    public void render(String title) {
        textView.setText(title);
    }

}
