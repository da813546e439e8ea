/*
 * Binds one detail line of a promotion on the confirm screen. It shows the line's name, then
 * either a quantity or a discount amount but never both, chosen by whether salePrice has text.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

/**
 * Function:     促销商品列表
 * 促销名称，商品金额
 */

public class OutTwoReduAdapter extends BaseQuickAdapter<ConfirmCartDataBean.reduListBean.DetailBean, BaseViewHolder> {

    public OutTwoReduAdapter(Context context, List<ConfirmCartDataBean.reduListBean.DetailBean> detailBeans) {
        super(R.layout.out_two_redu, detailBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmCartDataBean.reduListBean.DetailBean item) {

        TextView tv_redu_name = helper.getView(R.id.tv_redu_title);
        TextView tv_redu_price = helper.getView(R.id.tv_redu_title_price);
        TextView tv_redu_num = helper.getView(R.id.tv_redu_title_nums);
        tv_redu_name.setText(item.name);

//        折扣价
        if (item.salePrice == null || TextUtils.isEmpty(item.salePrice)) {   //几满几减
            // With no sale price this is a buy-N style rule, so the price view is hidden and the
            // quantity shown instead; for example quantNum 3 gives "X 3".
            tv_redu_price.setVisibility(View.GONE);
            tv_redu_num.setVisibility(View.VISIBLE);
            tv_redu_num.setText("X " + item.quantNum);
        } else {
            // A sale price is present, so it replaces the quantity; for example "5" shows as
            // "-¥5".
            tv_redu_price.setVisibility(View.VISIBLE);
            tv_redu_num.setVisibility(View.GONE);
            tv_redu_price.setText("-¥" + item.salePrice);
        }
    }
}
