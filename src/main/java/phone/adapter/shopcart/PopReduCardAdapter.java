/*
 * Binds one promotion in the cart's promotion popup. It shows the promotion's name, a discount
 * amount when salePrice has text, and a nested list of the goods it covers, rendered by
 * PopReduDetailAdapter. It is the middle level between PopReduListAdapter above and
 * PopReduDetailAdapter below.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewShoppingCartDataBean;

import java.util.List;

/**
 * Function:   促销的购物车列表
 */

public class PopReduCardAdapter extends BaseQuickAdapter<NewShoppingCartDataBean.reduListBean.DetailBean, BaseViewHolder> {

    public PopReduCardAdapter(Context context, List<NewShoppingCartDataBean.reduListBean.DetailBean> detailBeans) {
        super(R.layout.pop_redu_card, detailBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartDataBean.reduListBean.DetailBean item) {

        RecyclerView rv_redu_detail = helper.getView(R.id.pop_rv_redu_card);
        TextView tv_redu_card_name = helper.getView(R.id.pop_tv_redu_card_name);
        TextView tv_redu_price = helper.getView(R.id.tv_redu_price);

        tv_redu_card_name.setText(item.name);

//        折扣价
        if (item.salePrice == null || TextUtils.isEmpty(item.salePrice)) {   //几满几减
            // A null or empty salePrice marks a buy-N style rule with no single discount figure,
            // so the amount view is hidden.
            tv_redu_price.setVisibility(View.GONE);
        } else {
            tv_redu_price.setVisibility(View.VISIBLE);
            // For example a salePrice of "8" shows as "-¥8".
            tv_redu_price.setText("-¥" + item.salePrice);
        }

        // The inner goods list does not take scroll gestures through nested scrolling.
        rv_redu_detail.setNestedScrollingEnabled(false);
        // The inner adapter is created on the first bind of this view and reused after recycling,
        // receiving the new goods list. The cast assumes pop_rv_redu_card only ever holds a
        // PopReduDetailAdapter.
        if (rv_redu_detail.getAdapter() == null) {
            rv_redu_detail.setLayoutManager(new LinearLayoutManager(mContext));
            rv_redu_detail.setAdapter(new PopReduDetailAdapter(mContext, item.reduGoodsList));
        } else {
            PopReduDetailAdapter adapter = (PopReduDetailAdapter) rv_redu_detail.getAdapter();
            adapter.setNewData(item.reduGoodsList);
            adapter.notifyDataSetChanged();
        }

    }
}
