/*
 * Shows the name and room count of each managed family. It reuses the card view types of
 * CarrierSwitchedFamiliesAdapter but swaps in its own layouts.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleFamilyModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

public class CarrierManagedFamiliesAdapter extends CarrierSwitchedFamiliesAdapter {

    @Override
    public void convert(QuickAdapter.QuickViewHolder holder, CarrierSimpleFamilyModel model, int position) {
        holder.setText(R.id.tv_joined_family_name, model.getName());

        int roomCount = model.getRoomCount();
        // Any count of 1 or less, including 0, uses the single label. A count of 3 picks the multi
        // label, and String.format inserts 3 into it.
        int labelId = roomCount <=1 ? R.string.switch_family_label_room_count_single : R.string.switch_family_label_room_count_multi;
        holder.setText(R.id.tv_joined_family_room_count, String.format(holder.getText(labelId), roomCount));
    }

    /**
     * The layouts differ only by card position, so the view type chosen by the parent class picks
     * which one is inflated.
     */
    @Override
    public int getLayoutId(int viewType) {
        // 1: single card, 2: first card, 4: last card, anything else: middle card
        switch (viewType) {
            case ITEM_TYPE_SINGLE_CHILD_CARD:
                return R.layout.view_managed_family_item_single_child_card;
            case ITEM_TYPE_FIRST_CHILD_CARD:
                return R.layout.view_managed_family_item_first_child_card;
            case ITEM_TYPE_LAST_CHILD_CARD:
                return R.layout.view_managed_family_item_last_child_card;
            default:
                return R.layout.view_managed_family_item_middle_child_card;
        }
    }
}
