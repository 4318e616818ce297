/*
 * Right product menu that lists child products in sections. Header rows show the section title
 * from item.header. Item rows show the product picture, and the product name followed by its
 * protocol type in parentheses.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.AkeetaSectionEntity;
import ai.solvovex.app.akeeta.utils.ImageUtil;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;

public class ProductRightMenuAdapter extends BaseSectionQuickAdapter<AkeetaSectionEntity<ArgChildProduct>, BaseViewHolder> {
  private String lang;

  public ProductRightMenuAdapter(String lang) {
    super(R.layout.layout_product_menu_header, R.layout.layout_product_menu_item, null);
    this.lang = lang;
  }

  @Override
  protected void convertHeader(@NonNull BaseViewHolder baseViewHolder, AkeetaSectionEntity<ArgChildProduct> item) {
    baseViewHolder.setText(android.R.id.text1, item.header);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder baseViewHolder, AkeetaSectionEntity<ArgChildProduct> item) {
    // Loads the product's picture URL into the icon view, passing the default product image
    // resource alongside it.
    ImageUtil.load((ImageView) baseViewHolder.getView(android.R.id.icon), R.mipmap.ic_product_list_default, item.t.getPicUrl());
    // A product named "Lamp" with protocol type 2 shows as "Lamp(2)".
    baseViewHolder.setText(android.R.id.title, item.t.getName() + "(" + item.t.getProtocolType() + ")");
  }
}
