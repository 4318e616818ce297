/*
 * Renders each option as a title with a check icon and keeps one selected index that row taps
 * move; getSelectedData returns the item at that index.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.me.data.model.CarrierSexModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import android.util.Log;
import android.view.View;

public class CarrierModifySexAdapter extends QuickAdapter<CarrierSexModel> implements QuickAdapter.OnItemClickListener {

    /**
     * Starts at 0, so the first item counts as selected before any tap.
     */
    private int mSelectPosition = 0;

    public CarrierModifySexAdapter() {
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        setSelectPosition(position);
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }

    /**
     * Taps on the current row and positions outside 0..getItemCount()-1 are ignored. Both rows are
     * marked changed before the index is updated. RecyclerView rebinds them on a later layout
     * pass, when convert already sees the new index, so the old row gets the normal icon and the
     * new row gets the selected icon.
     */
    public void setSelectPosition(int selectPosition) {
        if(selectPosition != mSelectPosition && selectPosition >= 0 && selectPosition < getItemCount()) {
            notifyItemChanged(mSelectPosition);
            notifyItemChanged(selectPosition);
            mSelectPosition = selectPosition;
        }
    }

    public CarrierSexModel getSelectedData() {
        return getDataItem(mSelectPosition);
    }

    @Override
    public void convert(QuickViewHolder holder, CarrierSexModel item, int position) {
        Log.d("YG-LOG","convert: "+position);
        holder.setText(android.R.id.title, item.getName());
        holder.setImageSource(android.R.id.icon, position == mSelectPosition ? R.mipmap.ic_check_selected
                : R.mipmap.ic_check_normal);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_modify_list_item;
    }

}
