/*
 * Common base for the holders in this package; it adds nothing to RecyclerView.ViewHolder.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public MyViewHolder(View itemView) {
        super(itemView);
    }
}
