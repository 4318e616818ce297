/*
 * Holder for a scene card in the manual list. It looks up the name, device count, background and
 * execute-button views once, so binding only has to set their content.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter.viewholder;

import ai.solvovex.app.akeeta.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomizeViewHolder extends MyViewHolder {
    public TextView tvSceneName;
    public TextView tvDeviceCount;
    public ImageView ivSceneBg;
    public ImageView ivExecution;
    /**
     * Kept as a public field so that adapters can set a click listener on the whole card.
     */
    public View itemView;

    public CustomizeViewHolder(View itemView) {
        super(itemView);
        tvSceneName = (TextView) itemView.findViewById(R.id.tv_scene_name);
        tvDeviceCount = (TextView) itemView.findViewById(R.id.tv_device_count);
        ivExecution = (ImageView) itemView.findViewById(R.id.iv_execution);
        ivSceneBg = (ImageView) itemView.findViewById(R.id.iv_scene_bg);
        this.itemView = itemView;
    }
}
