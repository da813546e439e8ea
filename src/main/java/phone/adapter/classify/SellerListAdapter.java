/*
 * Fills each supplier row of the seller list. The shop image is loaded from the base URL joined
 * with the bean's image path, with a placeholder drawable as fallback. The name, summary and order
 * amount are set as text, with the amount prefixed by "¥ " (for example, 30 shows as "¥ 30").
 */
package phone.adapter.classify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.SupplierBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;

public class SellerListAdapter extends BaseQuickAdapter<SupplierBean, BaseViewHolder> {

    public SellerListAdapter(@Nullable List<SupplierBean> data) {
        super(R.layout.seller_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierBean item) {
        LoadImage.displayImage(URLS.baseUrl + item.shop_img, (ImageView) helper.getView(R.id.iv_item_seller_icon), R.drawable.normal318);
        helper.setText(R.id.tv_item_seller_name, item.shop_name);
        helper.setText(R.id.tv_item_seller_desc, item.summary);
        helper.setText(R.id.tv_item_seller_start_price, "¥ " + item.order_amount);
        // The distribution area is set to empty text on every bind, so a recycled row never keeps
        // an earlier value.
        helper.setText(R.id.tv_item_seller_distribution_area, "");
    }
}
