/*
 * Shows a list of single goods as RecyclerView rows through BaseQuickAdapter.
 */
package phone.adapter.goods;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;

import java.util.List;

public class SingleGoodsAdapter extends BaseQuickAdapter<GoodsInfoBean,BaseViewHolder> {

    /**
     * Passes the row layout and the starting list, which may be null, to BaseQuickAdapter.
     */
    public SingleGoodsAdapter(@Nullable List<GoodsInfoBean> data) {
        super(R.layout.phone_item_single_good_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoBean item) {

    }
}
