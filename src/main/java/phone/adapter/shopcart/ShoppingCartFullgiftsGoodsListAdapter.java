/*
 * Binds the gift rows attached to a cart entry. Each row shows the gift's image, name, its
 * gift_tip text and a count labelled as the gift quantity. Binding only reads fields of the item,
 * and this adapter has no click handling or state of its own.
 */
package phone.adapter.shopcart;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewShoppingCartDataBean;

import java.util.List;

import library.http.DHttp;
import library.imageload.LoadImage;

public class ShoppingCartFullgiftsGoodsListAdapter extends BaseQuickAdapter<NewShoppingCartDataBean.ShopListBean.CartListBean.FullgiftsGoodsListBean, BaseViewHolder> {

    /**
     * Rows use layout phone_shop_cart_fullgifts, with the given list as their data.
     */
    public ShoppingCartFullgiftsGoodsListAdapter(List<NewShoppingCartDataBean.ShopListBean.CartListBean.FullgiftsGoodsListBean> listBeans, NewShoppingCartDataBean.ShopListBean.CartListBean cartListBean, DHttp dHttp, NewShoppingCartGoodsListAdapter newShoppingCartGoodsListAdapter) {
        super(R.layout.phone_shop_cart_fullgifts, listBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartDataBean.ShopListBean.CartListBean.FullgiftsGoodsListBean item) {

        ImageView ivImage = helper.getView(R.id.ivgoods);
        TextView tvGoodsName = helper.getView(R.id.tvgoodsname);
        TextView tvNum = helper.getView(R.id.tvgoodsnums);
        TextView tv_tips = helper.getView(R.id.tvgoods_tips);

        LoadImage.displayImage(item.img, ivImage, R.drawable.normal318);

        tvGoodsName.setText(item.name);
        // gift_tip is shown exactly as received, with no fallback when it is empty.
        tv_tips.setText(item.gift_tip);
        // The label reads "gift quantity:"; for example num 1 shows as "赠品数量：1".
        tvNum.setText("赠品数量：" + item.num);
    }
}
