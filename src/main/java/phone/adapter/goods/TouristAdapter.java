/*
 * Binds each tourist entry to a row showing its name and a thumbnail loaded from a fixed static
 * host with the entry's thumb path appended, passing R.drawable.normal318 as the default image.
 */
package phone.adapter.goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.TouristInfoBean;

import java.util.List;

import library.imageload.LoadImage;

public class TouristAdapter extends BaseQuickAdapter<TouristInfoBean,BaseViewHolder> {
    public TouristAdapter(List<TouristInfoBean> data) {
        super(R.layout.phone_item_tourist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TouristInfoBean item) {
        LoadImage.displayImage("http://static.shop.example/"+item.thumb,(ImageView) helper.getView(R.id.pic_iv), R.drawable.normal318);
        helper.setText(R.id.name_tv,item.name);
    }
}
