/*
 * A single-choice list adapter for language items. It keeps the index of the selected row, redraws
 * the old and new rows when that index changes, and marks the selected row's title, summary and
 * icon in convert. It registers itself as the base adapter's click listener and passes each click,
 * with the clicked item, to a second listener set by the screen.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.me.data.model.CarrierLangModel;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class CarrierModifyLangAdapter extends QuickAdapter<CarrierLangModel> implements QuickAdapter.OnItemClickListener {

    /**
     * Starts at 0, so the first item counts as selected until a click or setSelectedLocate changes
     * it.
     */
    private int mSelectPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    public void setModifyLangOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int clickPosition, CarrierLangModel model);
    }

    public CarrierModifyLangAdapter() {
        super();
        this.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int clickPosition) {
        setSelectedPosition(clickPosition);
    }

    @Override
    public void onItemLongClick(View view, int clickPosition) {

    }

    public void setSelectedPosition(int clickPosition) {
        // A repeated or out-of-range position leaves the selection unchanged. A valid new one
        // redraws both rows; moving from 0 to 1 redraws rows 0 and 1.
        if (clickPosition != mSelectPosition && clickPosition >= 0 && clickPosition < getItemCount()) {
            notifyItemChanged(mSelectPosition);
            notifyItemChanged(clickPosition);
            mSelectPosition = clickPosition;
        }
        // The listener is told on every call, including a click on the row that is already
        // selected.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(clickPosition, getDataItem(clickPosition));
        }
    }

    /**
     * Selects the first item whose language code matches. If none matches, neither the selection
     * nor the listener is touched.
     */
    public void setSelectedLocate(Locale locale) {
        for (int i = 0; i < getItemCount(); i++) {
            if (equalsLanguage(locale, getDataItem(i).getLocale())) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Compares language codes only and ignores the country, so Locale.UK and Locale.US match. Both
     * arguments must be non-null.
     */
    public boolean equalsLanguage(Locale locale, Locale target) {
        return TextUtils.equals(locale.getLanguage(), target.getLanguage());
    }

    public CarrierLangModel getSelectedData() {
        return getDataItem(mSelectPosition);
    }

    @Override
    public void convert(QuickViewHolder holder, CarrierLangModel item, int position) {
        holder.setText(android.R.id.title, item.getName());
        holder.setText(android.R.id.summary, item.getSummary());
        // Setting the selected state lets the row layout style the chosen title and summary.
        holder.getView(android.R.id.title).setSelected(position == mSelectPosition);
        holder.getView(android.R.id.summary).setSelected(position == mSelectPosition);
        if (position == mSelectPosition) {
            holder.showView(android.R.id.icon);
        } else {
            holder.hideView(android.R.id.icon);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_modify_list_item_vertical;
    }
}
