/*
 * Shows browsing records, each as a time heading above its own two-column grid of goods. For every
 * record, the row's inner RecyclerView gets a new grid layout manager and a new GoodsListAdapter
 * over that record's goods, built with setShowDelete(true) and setType(2, 0).
 */
package phone.adapter.goods;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.RecordBean;

import java.util.List;

public class BrowserRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    public BrowserRecordAdapter(List<RecordBean> recordBeans) {
        super(R.layout.item_browser_record_layout, recordBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        helper.setText(R.id.group_title, item.time);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Auto-measure lets the nested grid size itself to its content inside the outer row.
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        GoodsListAdapter adapter = new GoodsListAdapter(item.goodsInfo);
        adapter.setShowDelete(true);
        adapter.setType(2,0);
        recyclerView.setAdapter(adapter);
    }
}
