/*
 * Binds each ItemHomeActivityIBean to a cell of type1_list_item_layout through BaseQuickAdapter,
 * which inflates the layout and calls convert for each position.
 */
package phone.adapter.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ItemHomeActivityIBean;

import java.util.List;

import library.imageload.LoadImage;

import phone.activity.other.ActionListActivity;

/**
 * Cell of the horizontal activity strip of home module type 1: picture and name. A tap opens
 * ActionListActivity with the same extras as Type2ListAdapter.
 */
public class type1ListAdapter extends BaseQuickAdapter<ItemHomeActivityIBean, BaseViewHolder> {
    public type1ListAdapter(List<ItemHomeActivityIBean> data) {
        // The list is handed to BaseQuickAdapter, which holds it as the adapter's data.
        super(R.layout.type1_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ItemHomeActivityIBean item) {
        // image_url is used as given, not joined to a base URL; normal318 is the fallback
        // drawable.
        LoadImage.displayImage(item.image_url, (ImageView) helper.getView(R.id.iv_bg), R.drawable.normal318);
        helper.setText(R.id.tv_action_name, item.kid_name);
        // A new listener is set on each bind, capturing the final item, so a reused cell opens the
        // item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext comes from BaseQuickAdapter; the three ids travel as string extras in
                // one Bundle.
                Intent intent = new Intent(mContext, ActionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activity_type", item.activity_type);
                bundle.putString("activity_id", item.activity_id);
                bundle.putString("kid_id", item.kid_id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
