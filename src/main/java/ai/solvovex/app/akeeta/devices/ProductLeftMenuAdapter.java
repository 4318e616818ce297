/*
 * Left product category menu that highlights one row. The selected position is tracked here, and
 * each bound row is compared with the item at that position to set its selected state, white
 * background and bold text.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.product.entity.ArgProductInfo;

public class ProductLeftMenuAdapter extends BaseQuickAdapter<ArgProductInfo, BaseViewHolder> {
  private String lang;
  private int mSelectedPosition = 0;

  public ProductLeftMenuAdapter(String lang) {
    super(R.layout.layout_product_left_menu_item, null);
    this.lang = lang;
  }

  /**
   * Ignores the current position and any position out of range. Otherwise it rebinds the old and
   * new rows, so moving from 0 to 3 redraws only rows 0 and 3.
   */
  public void setSelected(int position) {
    if (mSelectedPosition != position && position >= 0 && position < getItemCount()) {
      // 取消之前选择
      this.notifyItemChanged(mSelectedPosition);
      mSelectedPosition = position;
      // 选择新的位置
      this.notifyItemChanged(mSelectedPosition);
    }
  }

  @Override
  protected void convert(@NonNull BaseViewHolder baseViewHolder, ArgProductInfo argProductInfo) {
    baseViewHolder.setText(android.R.id.text1, argProductInfo.getLabel());
    // Rows are matched by product id rather than by position, so any row whose id equals that of
    // the selected item is highlighted.
    boolean selected = getData().get(mSelectedPosition).getId() == argProductInfo.getId();
    TextView textView = baseViewHolder.getView(android.R.id.text1);
    textView.setSelected(selected);
    // 0 clears the background to fully transparent for rows that are not selected.
    textView.setBackgroundColor(selected ? 0xFFFFFFFF : 0);
    textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }
}
