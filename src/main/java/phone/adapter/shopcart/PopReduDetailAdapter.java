/*
 * Binds one goods row of a met promotion in the cart popup. When the item has a price, the row
 * shows the original and sale price, the discount total and the count inside the price block.
 * Without a price, it hides that block and shows only a quantity line.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewShoppingCartDataBean;

import java.util.List;

/**
 * Function:    购物车中促销满足要求后的商品列表
 */

public class PopReduDetailAdapter extends BaseQuickAdapter<NewShoppingCartDataBean.reduListBean.DetailBean.ReduGoodsListBean, BaseViewHolder> {

    public PopReduDetailAdapter(Context context, List<NewShoppingCartDataBean.reduListBean.DetailBean.ReduGoodsListBean> reduGoodsListBeans) {
        super(R.layout.pop_redu_detail, reduGoodsListBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartDataBean.reduListBean.DetailBean.ReduGoodsListBean item) {
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);

        LinearLayout ll_price = helper.getView(R.id.ll_price);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_current_price = helper.getView(R.id.tv_current_price);
        TextView tv_goods_nums = helper.getView(R.id.tv_goods_nums);

        TextView tv_goods_total_price = helper.getView(R.id.tv_goods_total_price);
        TextView tv_goods_nums_in = helper.getView(R.id.tv_goods_nums_in);

        tv_goods_name.setText(item.name);

        // Only the price text decides the layout. salePrice and saleAll are then shown as given,
        // without checks of their own.
        if (item.price != null && !TextUtils.isEmpty(item.price)) {
            ll_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("¥" + item.price);
            tv_current_price.setText("¥" + item.salePrice);
            tv_goods_total_price.setVisibility(View.VISIBLE);
            // For example a saleAll of "10" shows as "-¥10".
            tv_goods_total_price.setText("-¥" + item.saleAll);
            tv_goods_nums_in.setText(item.num);
            tv_goods_nums.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the price block's space in the row layout.
            ll_price.setVisibility(View.INVISIBLE);
            tv_goods_nums.setVisibility(View.VISIBLE);
            tv_goods_total_price.setVisibility(View.GONE);
        }

        // The quantity text is set in both cases but is visible only in the unpriced case; for
        // example num "2" gives "X 2".
        tv_goods_nums.setText("X " + item.num);
    }

}
