/*
 * Binds the country picker's sectioned list. Header rows show their letter and country rows show
 * the name, and the row whose phone code matches the current one gets the selected format and
 * selected state.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.data.model.CountryModel;
import ai.solvovex.app.akeeta.account.ui.login.data.model.SectionCountryModel;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CarrierChooseCountryAdapter extends BaseSectionQuickAdapter<SectionCountryModel, BaseViewHolder> {
    private String mPhoneCode;

    /**
     * Takes the body layout first but passes the header layout first to the base class.
     */
    public CarrierChooseCountryAdapter(int layoutResId, int sectionHeadResId, List<SectionCountryModel> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionCountryModel item) {
        // Both layouts are used with a TextView as the root, hence the casts.
        TextView view = (TextView) helper.itemView;
        view.setText(item.header);
    }

    public void setPhoneCode(String phoneCode) {
        this.mPhoneCode = phoneCode;
        // Rebinds every row so the selection mark moves.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, SectionCountryModel item) {
        TextView view = (TextView) holder.itemView;
        String name = ((CountryModel) item.t).name;
        // TextUtils.equals accepts null, so with no current phone code only a country whose code
        // is also null is marked.
        if (TextUtils.equals(mPhoneCode, ((CountryModel) item.t).phoneCode)) {
            view.setText(view.getContext().getString(R.string.country_item_selected, name));
            view.setSelected(true);
        } else {
            view.setText(name);
            view.setSelected(false);
        }
    }
}
