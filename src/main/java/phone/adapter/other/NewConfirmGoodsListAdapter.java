/*
 * Fills one row per goods item of a confirm-cart shop. Each bind loads the product image and shows
 * the name, the quantity after the localized amount label, and the price as formatted by
 * DUtils.setMoneyFlag. The combination and spec views are hidden on every bind.
 */
package phone.adapter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;

public class NewConfirmGoodsListAdapter extends BaseQuickAdapter<ConfirmCartDataBean.ShopListBean.GoodsListBean, BaseViewHolder> {

    public NewConfirmGoodsListAdapter(List<ConfirmCartDataBean.ShopListBean.GoodsListBean> data) {
        // Each row inflates phone_goods_list_item_layout, and the given list becomes the base
        // adapter's data.
        super(R.layout.phone_goods_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmCartDataBean.ShopListBean.GoodsListBean bean) {
        ImageView imageView = (ImageView) holder.getView(R.id.good_icon_iv);
        TextView name_tv = (TextView) holder.getView(R.id.goods_name_tv);
        TextView spec_tv = (TextView) holder.getView(R.id.spec_tv);
        TextView prive_tv = (TextView) holder.getView(R.id.group_goods_num_tv);
        TextView min_num_tv = (TextView) holder.getView(R.id.min_num_tv);
        TextView good_price_tv = (TextView) holder.getView(R.id.good_price_tv);
        TextView goods_num_tv = (TextView) holder.getView(R.id.goods_num_tv);
        TextView combination_tv = (TextView) holder.getView(R.id.combination_tv);
        // spe_tv looks up the same spec_tv id as spec_tv above, so both names point at one view,
        // and hiding it hides the spec line.
        TextView spe_tv = (TextView) holder.getView(R.id.spec_tv);
        combination_tv.setVisibility(View.GONE);
        spe_tv.setVisibility(View.GONE);
        LoadImage.displayImage(bean.img, imageView, R.drawable.normal318);
        name_tv.setText(bean.name);
        // The text is the amount string, one space, then cartNum, so a cartNum of 3 reads as the
        // label followed by " 3".
        goods_num_tv.setText(mContext.getString(R.string.amount) + " " + bean.cartNum);
        good_price_tv.setText(DUtils.setMoneyFlag(mContext, bean.price));
    }
}
