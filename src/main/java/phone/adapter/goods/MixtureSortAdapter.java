/*
 * Binds each MixtureSortBean as a titled section holding its own nested RecyclerView. convert
 * picks the layout manager by the bean's data class: a vertical list for GoodsInfoBean, a
 * three-column grid for SortBrandBean. In both cases it attaches a new GoodsListAdapter over the
 * bean's getAllCategories().
 */
package phone.adapter.goods;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.MixtureSortBean;
import com.calmemex.cfseller.bean.SortBrandBean;

import java.util.List;

public class MixtureSortAdapter extends BaseQuickAdapter<MixtureSortBean, BaseViewHolder> {

    public MixtureSortAdapter(@Nullable List<MixtureSortBean> data) {
        super(R.layout.item_mixture_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixtureSortBean item) {
        TextView tvName = helper.getView(R.id.tv_title);
        RecyclerView rvContent = helper.getView(R.id.rc_content);
        // With nested scrolling off, the inner list moves with the outer one instead of scrolling
        // on its own.
        rvContent.setNestedScrollingEnabled(false);
        tvName.setText(item.getName());

        // Any other data class gets no new layout manager or adapter, so a recycled row keeps
        // whatever it was last given.
        if (GoodsInfoBean.class.equals(item.getDataClass())) {
            rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // A fresh adapter is built on every bind of the section.
            GoodsListAdapter goodLists = new GoodsListAdapter(item.getAllCategories());
            rvContent.setAdapter(goodLists);
        } else if (SortBrandBean.class.equals(item.getDataClass())) {
            rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));
            GoodsListAdapter goodLists = new GoodsListAdapter(item.getAllCategories());
            rvContent.setAdapter(goodLists);
        }

    }
}
