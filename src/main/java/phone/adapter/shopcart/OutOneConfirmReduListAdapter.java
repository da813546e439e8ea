/*
 * Binds each promotion group on the order-confirmation screen. Each row shows the group's name
 * and, only for type "1", the total discount. It also fills a nested list of the group's detail
 * entries through OutTwoReduAdapter. That inner adapter is created once per row view and is then
 * reused with new data when the view is recycled.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

/**
 * Function:  确认订单促销信息
 */

public class OutOneConfirmReduListAdapter extends BaseQuickAdapter<ConfirmCartDataBean.reduListBean, BaseViewHolder> {
    public OutOneConfirmReduListAdapter(Context context, List<ConfirmCartDataBean.reduListBean> reduListsBeans) {
        super(R.layout.out_one_redulist, reduListsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmCartDataBean.reduListBean item) {
        RecyclerView rv_redu_detail = helper.getView(R.id.pop_rv_redu_detail);
        TextView tv_redu_title_price = helper.getView(R.id.tv_redu_title_price);
        TextView tv_redu_title = helper.getView(R.id.tv_redu_title);

        tv_redu_title.setText(item.name);

        // 仅 type 为 "1" 时显示优惠总额
        if (item.type.equals("1")) {
            tv_redu_title_price.setVisibility(View.VISIBLE);
            // The value is appended as given, with no formatting; for example allPrice "12.50"
            // shows as "-¥12.50".
            tv_redu_title_price.setText("-¥" + item.allPrice);
        } else {
            tv_redu_title_price.setVisibility(View.GONE);
        }

        // Registers ll_c so that taps on it reach the child-click listener that the owner of this
        // adapter sets.
        helper.addOnClickListener(R.id.ll_c);
        // Touches on the nested list are handed to the row's itemView, so touching the detail area
        // acts like touching the row itself. The row's result decides whether the event counts as
        // consumed.
        rv_redu_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 让父容器的touch事件去响应触摸事件
                return helper.itemView.onTouchEvent(event);
            }
        });
        // With nested scrolling off, the inner list does not take scroll gestures away from the
        // outer list.
        rv_redu_detail.setNestedScrollingEnabled(false);
        // A recycled row keeps its inner adapter, so the adapter is built only on the first bind
        // of that view.
        if (rv_redu_detail.getAdapter() == null) {
            rv_redu_detail.setLayoutManager(new LinearLayoutManager(mContext));
            rv_redu_detail.setAdapter(new OutTwoReduAdapter(mContext, item.detail));
        } else {
            // This cast relies on pop_rv_redu_detail only ever holding an OutTwoReduAdapter.
            OutTwoReduAdapter adapter = (OutTwoReduAdapter) rv_redu_detail.getAdapter();
            adapter.setNewData(item.detail);
            adapter.notifyDataSetChanged();
        }

    }

}
