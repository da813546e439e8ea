/*
 * Top level of the cart's promotion popup. Each row shows a promotion group's name and hosts a
 * nested list of its promotions, bound by PopReduCardAdapter, which in turn nests
 * PopReduDetailAdapter for the goods.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewShoppingCartDataBean;

import java.util.List;

/**
 * Function:   购物车中的促销列表
 */

public class PopReduListAdapter extends BaseQuickAdapter<NewShoppingCartDataBean.reduListBean, BaseViewHolder> {
    public PopReduListAdapter(Context context, List<NewShoppingCartDataBean.reduListBean> reduListsBeans) {
        super(R.layout.pop_redulist, reduListsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartDataBean.reduListBean item) {
        RecyclerView rv_redu_detail = helper.getView(R.id.pop_rv_redu_detail);
        TextView pop_tv_redu_title = helper.getView(R.id.pop_tv_redu_title);
        pop_tv_redu_title.setText(item.name);
        // With nested scrolling off, this inner list leaves scroll gestures to the outer list.
        rv_redu_detail.setNestedScrollingEnabled(false);
        // The first bind creates the inner adapter. When this row view is recycled, the existing
        // adapter receives the new group's detail list, and notifyDataSetChanged redraws all its
        // rows.
        if (rv_redu_detail.getAdapter() == null) {
            rv_redu_detail.setLayoutManager(new LinearLayoutManager(mContext));
            rv_redu_detail.setAdapter(new PopReduCardAdapter(mContext, item.detail));
        } else {
            // The cast relies on pop_rv_redu_detail only ever holding a PopReduCardAdapter.
            PopReduCardAdapter adapter = (PopReduCardAdapter) rv_redu_detail.getAdapter();
            adapter.setNewData(item.detail);
            adapter.notifyDataSetChanged();
        }

    }

}
