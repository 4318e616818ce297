/*
 * Holder for the no-data placeholder; it looks up the tip text and the image once, and adapters
 * fill both when binding.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder;

import ai.solvovex.app.akeeta.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NoDataViewHolder extends MyViewHolder {
    public TextView tvTips;
    public ImageView ivDefault;

    public NoDataViewHolder(View itemView) {
        super(itemView);
        tvTips = (TextView) itemView.findViewById(R.id.tv_tips);
        ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
    }
}
