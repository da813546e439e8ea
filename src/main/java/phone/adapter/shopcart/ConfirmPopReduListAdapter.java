/*
 * Binds the outer level of the discount popup: each group shows its name and an inner list of its
 * detail cards, drawn by ConfirmPopReduCardAdapter. That adapter in turn nests
 * ConfirmPopReduDetailAdapter for the goods.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

public class ConfirmPopReduListAdapter extends BaseQuickAdapter<ConfirmCartDataBean.reduListBean, BaseViewHolder> {

    public ConfirmPopReduListAdapter(Context context, List<ConfirmCartDataBean.reduListBean> beans) {
        super(R.layout.pop_redulist, beans);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmCartDataBean.reduListBean bean) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.pop_rv_redu_detail);
        TextView textView = (TextView) holder.getView(R.id.pop_tv_redu_title);
        textView.setText(bean.name);

        // Registers ll_tt so a tap on the group header reaches whatever item-child click listener
        // the owner set on this adapter.
        holder.addOnClickListener(R.id.ll_tt);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_tt);

        recyclerView.setNestedScrollingEnabled(false);
        // A row's first bind builds the inner list. Later binds reuse its adapter and swap in this
        // group's detail list, so recycled rows don't show another group's cards.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new ConfirmPopReduCardAdapter(mContext, bean.detail));
        } else {
            ConfirmPopReduCardAdapter adapter = (ConfirmPopReduCardAdapter) recyclerView.getAdapter();
            adapter.setNewData(bean.detail);
            adapter.notifyDataSetChanged();
        }
    }
}
