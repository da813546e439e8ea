/*
 * Binds each middle-level activity entry to a row showing its activity_name, drawing a checked
 * entry with a bordered background and red text and any other entry on a plain white background
 * with black text.
 */
package phone.adapter.goods;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ActivityListBean;

import java.util.List;

public class ActivityMiddleAdapter extends BaseQuickAdapter<ActivityListBean.ActivityListItemBean.ActivityListMiddleBean, BaseViewHolder> {
    public ActivityMiddleAdapter(List<ActivityListBean.ActivityListItemBean.ActivityListMiddleBean> data) {
        super(R.layout.activity_middle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean.ActivityListItemBean.ActivityListMiddleBean item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        TextView tv = helper.getView(R.id.tv_middle_name);
        tv.setText(item.activity_name);
        // Both branches set the background and the text color, so a recycled row that was bound to
        // a checked entry does not keep the bordered red look when it is rebound to an unchecked
        // one.
        if (item.isChecked) {
            tv.setBackgroundResource(R.drawable.textview_border);
            tv.setTextColor(Color.parseColor("#ff0000"));
        }else {
            tv.setBackgroundColor(Color.parseColor("#ffffff"));
            tv.setTextColor(Color.parseColor("#000000"));
        }
    }


}
