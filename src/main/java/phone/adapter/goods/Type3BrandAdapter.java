/*
 * Fills each cell of the four-column brand grid in HomeActivityListAdapter's type 3 module with
 * the entry's image, with kid_name as the brand name and activity_name as the detail line. A tap
 * on the cell opens BrandListActivity for that entry's activity_type, activity_id and kid_id.
 */
package phone.adapter.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ItemHomeActivityIBean;

import java.util.List;

import library.imageload.LoadImage;

import phone.activity.other.BrandListActivity;

public class Type3BrandAdapter extends BaseQuickAdapter<ItemHomeActivityIBean, BaseViewHolder> {
    public Type3BrandAdapter(List<ItemHomeActivityIBean> data) {
        super(R.layout.type3_brand_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ItemHomeActivityIBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        // R.drawable.normal318 is passed as the default image, the same resource the card layouts
        // use.
        LoadImage.displayImage(item.image_url, (ImageView) helper.getView(R.id.iv_brand_src), R.drawable.normal318);
        helper.setText(R.id.tv_brand_name, item.kid_name)
                .setText(R.id.tv_brand_detail, item.activity_name);
        // Each cell opens its own entry, while the module header in HomeActivityListAdapter always
        // opens kid_list entry 0.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBrandDetail(item.activity_type, item.activity_id, item.kid_id);
            }
        });
    }

    /**
     * Uses the same keys as HomeActivityListAdapter.goBrandDetail, so BrandListActivity gets the
     * same three strings whether it is started from a brand cell or from the module header.
     */
    private void goBrandDetail(String activity_type, String activity_id, String kid_id) {

        Intent intent = new Intent(mContext, BrandListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activity_type);
        bundle.putString("activity_id", activity_id);
        bundle.putString("kid_id", kid_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
