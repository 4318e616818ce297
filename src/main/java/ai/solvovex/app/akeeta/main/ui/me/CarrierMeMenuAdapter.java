/*
 * Binds each menu pair to one grid item, with the pair's second value as the icon's drawable
 * resource and its first value as the title text.
 */
package ai.solvovex.app.akeeta.main.ui.me;

import ai.solvovex.app.akeeta.R;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CarrierMeMenuAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder>{

    public CarrierMeMenuAdapter(List<Pair<String, Integer>> menuList) {
        super(R.layout.layout_me_menu_item, menuList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Pair<String, Integer> pair) {
        // The layout must hold views with the platform ids icon and title for these setters to
        // find them.
        baseViewHolder.setImageResource(android.R.id.icon, pair.second);
        baseViewHolder.setText(android.R.id.title, pair.first);
    }
}
