/*
 * Shows a list of strings as rows of layout_device_model_flash_item, writing each string into the
 * row's text1 TextView. The no-argument constructor passes a null list.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CarrierDeviceModeStepAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarrierDeviceModeStepAdapter() {
        this(null);
    }

    public CarrierDeviceModeStepAdapter(List<String> data) {
        super(R.layout.layout_device_model_flash_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView title = holder.getView(android.R.id.text1);
        title.setText(s);
    }
}
