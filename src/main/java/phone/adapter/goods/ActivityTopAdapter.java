/*
 * Binds each top-level activity entry to a tab-like row that shows its name, with red text and a
 * visible indicator view when isSelector is set and black text with a hidden indicator otherwise.
 */
package phone.adapter.goods;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ActivityListBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityTopAdapter extends BaseQuickAdapter<ActivityListBean.ActivityListItemBean, BaseViewHolder> {


    /**
     * Starts as an empty list and is then assigned the list that the constructor passes to the
     * base adapter.
     */
    List<ActivityListBean.ActivityListItemBean> newData = new ArrayList<>();

    public ActivityTopAdapter(List<ActivityListBean.ActivityListItemBean> data) {
        super(R.layout.activity_top_item, data);
        newData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean.ActivityListItemBean item) {

        TextView tv = helper.getView(R.id.tv_top_name);
        View view = helper.getView(R.id.indicator_view);
        tv.setText(item.name);

        if (item.isSelector) {
            tv.setTextColor(Color.parseColor("#ff0000"));
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(Color.parseColor("#000000"));
            // INVISIBLE rather than GONE keeps the indicator's layout space, so toggling selection
            // does not shift the row's layout.
            view.setVisibility(View.INVISIBLE);
        }


    }


}
