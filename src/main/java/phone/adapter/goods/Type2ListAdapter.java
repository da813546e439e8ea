/*
 * Fills each cell of the two-column grid in HomeActivityListAdapter's type 2 module with a
 * background image and the entry's kid_name in its word_color. A tap on the cell opens
 * ActionListActivity for that entry's activity_type, activity_id and kid_id.
 */
package phone.adapter.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ItemHomeActivityIBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;

import phone.activity.other.ActionListActivity;

public class Type2ListAdapter extends BaseQuickAdapter<ItemHomeActivityIBean, BaseViewHolder> {
    public Type2ListAdapter(List<ItemHomeActivityIBean> data) {
        super(R.layout.type2_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ItemHomeActivityIBean item) {
        TextView tv_action_name = helper.getView(R.id.tv_action_name);
        RelativeLayout ll_bg = helper.getView(R.id.ll_bg_type2);

        ImageView iv_bg = helper.getView(R.id.iv_bg);

        // Unlike the other adapters here, which pass a drawable resource, this call passes 0 as
        // the last argument.
        LoadImage.displayImage(item.back_image, iv_bg, 0);

        tv_action_name.setText(item.kid_name);
        // word_color is turned into a color by DUtils.parseLabelColor with the context, not by
        // Color.parseColor.
        tv_action_name.setTextColor(DUtils.parseLabelColor(mContext, item.word_color));
        // The whole RelativeLayout container takes the tap, not just the text, and each cell opens
        // its own entry.
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.activity_type, item.activity_id, item.kid_id);
            }
        });
    }

    /**
     * Builds the same three string extras under the same keys as HomeActivityListAdapter.goDetail,
     * so a cell tap and a card or header tap there start ActionListActivity with the same extras.
     */
    private void goDetail(String activity_type, String activity_id, String kid_id) {
        Intent intent = new Intent(mContext, ActionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activity_type);
        bundle.putString("activity_id", activity_id);
        bundle.putString("kid_id", kid_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
