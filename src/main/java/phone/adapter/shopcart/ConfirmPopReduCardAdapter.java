/*
 * Binds the middle level of a nested discount popup: each card shows its name, an optional
 * deduction amount and an inner list of its goods, drawn by ConfirmPopReduDetailAdapter. The inner
 * adapter is created on a row's first bind and refilled on later binds, so a recycled row shows
 * only the current card's goods.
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
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

public class ConfirmPopReduCardAdapter extends BaseQuickAdapter<ConfirmCartDataBean.reduListBean.DetailBean, BaseViewHolder> {

    /**
     * The context argument is not kept; rows use the base adapter's mContext instead.
     */
    public ConfirmPopReduCardAdapter(Context context, List<ConfirmCartDataBean.reduListBean.DetailBean> beans) {
        super(R.layout.pop_redu_card, beans);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmCartDataBean.reduListBean.DetailBean bean) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.pop_rv_redu_card);
        TextView textView = (TextView) holder.getView(R.id.pop_tv_redu_card_name);
        TextView tv_redu_price = (TextView) holder.getView(R.id.tv_redu_price);

        textView.setText(bean.name);
        // A salePrice of "5" shows as "-¥5", and a null or empty one hides the amount. Both
        // branches set visibility, so a recycled row never keeps a stale amount.
        if (bean.salePrice!=null && !TextUtils.isEmpty(bean.salePrice)){
            tv_redu_price.setVisibility(View.VISIBLE);
            tv_redu_price.setText("-¥"+bean.salePrice);
        }else{
            tv_redu_price.setVisibility(View.GONE);
        }

        // With nested scrolling off, the inner list does not take scroll gestures itself and moves
        // with the popup.
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new ConfirmPopReduDetailAdapter(mContext, bean.reduGoodsList));
        } else {
            ConfirmPopReduDetailAdapter adapter = (ConfirmPopReduDetailAdapter) recyclerView.getAdapter();
            // setNewData replaces the list the inner adapter holds, and notifyDataSetChanged then
            // redraws every inner row.
            adapter.setNewData(bean.reduGoodsList);
            adapter.notifyDataSetChanged();
        }
    }

}
