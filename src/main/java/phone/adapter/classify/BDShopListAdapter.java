/*
 * Binds each BDListBean to one row of the bd_shop_list_item layout. The head icon goes into the
 * shop icon view through LoadImage, with the normal318 drawable passed along. The name, contact
 * address, real name and mobile number are copied into the row's text views.
 */
package phone.adapter.classify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BDListBean;

import java.util.List;

import library.imageload.LoadImage;

public class BDShopListAdapter extends BaseQuickAdapter<BDListBean, BaseViewHolder> {


    public BDShopListAdapter(@Nullable List<BDListBean> data) {
        super(R.layout.bd_shop_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BDListBean item) {
        LoadImage.displayImage(item.getHead_ico(), (ImageView) helper.getView(R.id.iv_item_shop_icon), R.drawable.normal318);
        helper.setText(R.id.tv_item_shop_name, item.getName());
        // The address view shows a fixed label placed before the contact address.
        helper.setText(R.id.tv_item_shop_addr, "详细地址：" + item.getContact_addr());
        helper.setText(R.id.tv_item_shop_true_name, item.getTrue_name());
        helper.setText(R.id.tv_item_shop_phone, item.getMobile());

    }
}
