/*
 * Adapter for one family list that picks a card layout from a row's position, so a lone row, the
 * first row, middle rows and the last row each get their own shape. convert fills in the name and
 * room count and shows the check mark only on the row at checkedIndex. setCheckedIndex moves the
 * mark and redraws the rows at once, while setCheckedIndexOnly just stores the index for the next
 * bind.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleFamilyModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import java.util.List;

public class CarrierSwitchedFamiliesAdapter extends QuickAdapter<CarrierSimpleFamilyModel> {

    public static final int ITEM_TYPE_SINGLE_CHILD_CARD = 1;
    public static final int ITEM_TYPE_FIRST_CHILD_CARD = 2;
    public static final int ITEM_TYPE_MIDDLE_CHILD_CARD = 3;
    public static final int ITEM_TYPE_LAST_CHILD_CARD = 4;

    /**
     * 当前选出来的
     */
    private int checkedIndex = -1;

    public CarrierSwitchedFamiliesAdapter() {
        super();
    }

    public CarrierSwitchedFamiliesAdapter(List<CarrierSimpleFamilyModel> dataSource) {
        super(dataSource);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three rows: positions 0, 1 and 2 give types 2, 3 and 4. With two rows the
        // types are first and last only, and with one row the type is single.
        int dataSourceSize = getItemCount();

        if (dataSourceSize == 1) {
            return ITEM_TYPE_SINGLE_CHILD_CARD;
        }

        if (position == 0) {
            return ITEM_TYPE_FIRST_CHILD_CARD;
        }

        if (position == dataSourceSize - 1) {
            return ITEM_TYPE_LAST_CHILD_CARD;
        }

        return ITEM_TYPE_MIDDLE_CHILD_CARD;
    }

    @Override
    public int getLayoutId(int itemViewType) {
        switch (itemViewType) {
            case ITEM_TYPE_SINGLE_CHILD_CARD:
                return R.layout.view_family_item_single_child_card;
            case ITEM_TYPE_FIRST_CHILD_CARD:
                return R.layout.view_family_item_first_child_card;
            case ITEM_TYPE_MIDDLE_CHILD_CARD:
                return R.layout.view_family_item_middle_child_card;
            case ITEM_TYPE_LAST_CHILD_CARD:
                return R.layout.view_family_item_last_child_card;
            default:
                break;
        }
        // Any unknown view type falls back to the middle card layout.
        return R.layout.view_family_item_middle_child_card;
    }

    @Override
    public void convert(QuickAdapter.QuickViewHolder holder, CarrierSimpleFamilyModel item, int position) {
        // 设置家庭名称
        holder.setText(R.id.tv_joined_family_name, item.getName());
        // 设置房间数
        int roomCount = item.getRoomCount();
        // Counts of 0 and 1 use the singular label and larger counts use the plural one. The count
        // is filled into the chosen string's format.
        holder.setText(R.id.tv_joined_family_room_count, String.format(holder.getText(
                roomCount <= 1 ?
                        R.string.switch_family_label_room_count_single
                        : R.string.switch_family_label_room_count_multi), roomCount));
        // 处理勾选标签问题
        if (position == checkedIndex) {
            holder.showView(R.id.iv_joined_family_checked);
        } else {
            holder.hideView(R.id.iv_joined_family_checked);
        }
    }

    public void setCheckedIndex(int checkedIndex) {
        // Setting the index it already has does nothing and skips a full redraw.
        if (checkedIndex == this.checkedIndex) {
            return;
        }

        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    /**
     * 只在不刷新就可以一同刷新出去的时候使用
     */
    public void setCheckedIndexOnly(int checkedIndex) {
        // Stores the index without notifying, so the mark shows only when rows are next bound.
        if (checkedIndex != this.checkedIndex) {
            this.checkedIndex = checkedIndex;
        }
    }
}
