/*
 * Binds the goods rows of a cart entry's extra goods list, showing each item's image, name,
 * quantity, a message line and price. Each bind only reads fields of its item; this adapter has no
 * click handling and keeps no state of its own.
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

public class ShoppingCartCouGoodsListAdapter extends BaseQuickAdapter<NewShoppingCartDataBean.ShopListBean.CartListBean.couGoodsListBean, BaseViewHolder> {

    /**
     * Rows use layout phone_shop_cart_cou, with the given list as their data.
     */
    public ShoppingCartCouGoodsListAdapter(List<NewShoppingCartDataBean.ShopListBean.CartListBean.couGoodsListBean> listBeans, NewShoppingCartDataBean.ShopListBean.CartListBean cartListBean, DHttp dHttp, NewShoppingCartGoodsListAdapter newShoppingCartGoodsListAdapter) {
        super(R.layout.phone_shop_cart_cou, listBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartDataBean.ShopListBean.CartListBean.couGoodsListBean item) {
        ImageView ivImage = helper.getView(R.id.ivgoods);
        TextView tvGoodsName = helper.getView(R.id.tvgoodsname);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        TextView tvNum = helper.getView(R.id.tvgoodsnums);
        TextView tvPrice = helper.getView(R.id.tv_price);

        // The image is loaded from item.img, and R.drawable.normal318 is passed along with it.
        LoadImage.displayImage(item.img, ivImage, R.drawable.normal318);

        tvGoodsName.setText(item.name);
        // For example a cartNum of 2 shows as "X 2".
        tvNum.setText("X " + item.cartNum);
        tv_msg.setText(item.msg);
        // Uses the full-width "￥" sign, unlike the "¥" in the promotion adapters.
        tvPrice.setText("￥" + item.price);
    }
}
