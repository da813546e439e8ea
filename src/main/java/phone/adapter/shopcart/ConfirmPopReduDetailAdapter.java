/*
 * Binds the innermost goods line of a discount card. A line with a price shows the original price,
 * the sale price, the total deduction and the quantity inside the price block. A line without a
 * price hides that block and shows an "X n" count instead.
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
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

public class ConfirmPopReduDetailAdapter extends BaseQuickAdapter<ConfirmCartDataBean.reduListBean.DetailBean.ReduGoodsListBean, BaseViewHolder> {

    public ConfirmPopReduDetailAdapter(Context context, List<ConfirmCartDataBean.reduListBean.DetailBean.ReduGoodsListBean> reduGoodsList) {
        super(R.layout.pop_redu_detail, reduGoodsList);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmCartDataBean.reduListBean.DetailBean.ReduGoodsListBean bean) {
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        LinearLayout ll_price = (LinearLayout) holder.getView(R.id.ll_price);
        TextView tv_original_price = (TextView) holder.getView(R.id.tv_original_price);
        TextView tv_current_price = (TextView) holder.getView(R.id.tv_current_price);
        TextView tv_goods_nums = (TextView) holder.getView(R.id.tv_goods_nums);
        TextView tv_goods_total_price = (TextView) holder.getView(R.id.tv_goods_total_price);
        TextView tv_goods_nums_in = (TextView) holder.getView(R.id.tv_goods_nums_in);

        tv_goods_name.setText(bean.name);
        // For example, price "20", salePrice "18" and saleAll "4" show as "¥20", "¥18" and "-¥4".
        // Each branch sets all three toggled views, so a recycled row never keeps the other
        // branch's layout.
        if (bean.price!=null && !TextUtils.isEmpty(bean.price)){
            ll_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("¥"+bean.price);
            tv_current_price.setText("¥"+bean.salePrice);
            tv_goods_total_price.setText("-¥"+bean.saleAll);
            tv_goods_total_price.setVisibility(View.VISIBLE);
            tv_goods_nums_in.setText(bean.num);
            tv_goods_nums.setVisibility(View.GONE);
        }else{
            // INVISIBLE, not GONE, so the empty price block still takes its place in the row.
            ll_price.setVisibility(View.INVISIBLE);
            tv_goods_nums.setVisibility(View.VISIBLE);
            tv_goods_total_price.setVisibility(View.GONE);
        }

        // This runs in both branches, but the "X " count is only seen when the price branch was
        // skipped, because that branch hides tv_goods_nums.
        tv_goods_nums.setText("X "+bean.num);
    }
}
