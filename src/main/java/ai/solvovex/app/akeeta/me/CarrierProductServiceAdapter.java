/*
 * Binds each question entry to a list row widget, showing its title and an icon that alternates by
 * position: even positions get the blue drawable and odd positions the yellow one. A tap on a row
 * is forwarded with its entry to the listener given through setOnDeviceAddClickedListener. The
 * click lambda calls that listener directly, so it has to be set before any row is tapped.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.login.entity.AppQuestionEntity;

/**
 * @Description  产品说明adapter
 */

public class CarrierProductServiceAdapter extends BaseQuickAdapter<AppQuestionEntity.InnerAppQuestionEntity, BaseViewHolder> {

    /**
     * Read at click time rather than at bind time, so setting a new listener also affects rows
     * that are already bound.
     */
    private OnDeviceAddClickedListener onDeviceAddClickedListener;

    public CarrierProductServiceAdapter(int resId) {
        super(resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppQuestionEntity.InnerAppQuestionEntity item) {
        YGListItemView ygListItemView = helper.getView(R.id.question);
        // The parity of the adapter position picks the icon. For example, positions 0 and 2 get
        // the blue icon and positions 1 and 3 get the yellow one.
        if (getItemPosition(item) % 2 == 0) {
            ygListItemView.setIconDrawable(MainApplication.getAppContext().getDrawable(R.mipmap.icon_blue_product_introduction));
        } else {
            ygListItemView.setIconDrawable(MainApplication.getAppContext().getDrawable(R.mipmap.icon_yellow_product_introduction));
        }

        ygListItemView.setTitleText(item.getTitle());

        ygListItemView.setOnClickListener(v -> onDeviceAddClickedListener.onDeviceAdd(item));

    }

    public interface OnDeviceAddClickedListener {
        void onDeviceAdd(AppQuestionEntity.InnerAppQuestionEntity device);
    }

    public void setOnDeviceAddClickedListener(OnDeviceAddClickedListener onDeviceAddClickedListener) {
        this.onDeviceAddClickedListener = onDeviceAddClickedListener;
    }
}
