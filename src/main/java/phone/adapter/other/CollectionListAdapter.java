/*
 * Shows collected goods with name, price, price-reduction notice, spec, picture and up to three
 * activity labels, and switches item taps between two modes. With edit status on, each row shows a
 * checkbox and a tap flips the item's isSelect. With it off, a tap opens PGoodsDetailActivity for
 * the item's common_id. The go-to-cart view is reported as a child click. setEditStatus only
 * stores the flag, so the list must be refreshed to show or hide the checkboxes.
 */
package phone.adapter.other;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CollectionGoods;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.goods.PGoodsDetailActivity;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionGoods, BaseViewHolder> {

    private boolean mIsEdit = false;

    public CollectionListAdapter(int layoutResId, @Nullable List<CollectionGoods> data) {
        super(layoutResId, data);
    }

    public void setEditStatus(boolean isEdit){
        mIsEdit = isEdit;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CollectionGoods item) {
        // setGone with true shows the view, so the checkbox is visible exactly in edit mode.
        helper.setGone(R.id.collect_goods_cb, mIsEdit)
        .setChecked(R.id.collect_goods_cb, item.isSelect)
                .setText(R.id.name_tv, item.name)
                .setText(R.id.price_tv, DUtils.setMoneyFlag(mContext, item.price))
                .setText(R.id.reduce_amount_tv, String.format(mContext.getString(R.string.reduce_amount_notice), item.down_price))
                .setText(R.id.spec_tv, item.spec)
                .addOnClickListener(R.id.go_car_ll);
        View goCarView = helper.getView(R.id.go_car_ll);
        // An item is treated as unavailable only if is_disabled is "1" and the stored verify
        // status is not "3". In that case the sell-out label shows, the cart icon turns gray and
        // the cart view stops taking clicks.
        if("1".equals(item.is_disabled) && !"3".equals(DUtils.getVerifyStatus(mContext))) {
            helper.setGone(R.id.tv_sell_out, true);
            helper.setImageResource(R.id.iv_go_car, R.mipmap.cart_gray_btn_64);
            goCarView.setClickable(false);
        } else {
            helper.setGone(R.id.tv_sell_out, false);
            helper.setImageResource(R.id.iv_go_car, R.mipmap.cart_btn_64);
            goCarView.setClickable(true);
        }
        // The reduction line shows only when down_price is non-empty, although its text was
        // formatted above in either case.
        if(!StringUtils.isEmpty(item.down_price)) {
            helper.setGone(R.id.reduce_amount_tv, true);
        } else {
            helper.setGone(R.id.reduce_amount_tv, false);
        }
        LoadImage.displayImage(item.image, (ImageView)helper.getView(R.id.pic_iv), R.drawable.normal318);
        //活动类型
        LinearLayout labels=helper.getView(R.id.add_label_view_ll);

        // Old labels are removed first because the row is reused. At most three are added: five
        // types give three labels, two types give two.
        if(item.market_type!=null && item.market_type.size()>0){
            labels.setVisibility(View.VISIBLE);
            labels.removeAllViews();
            int len=3;
            if(item.market_type.size()<len){
                len=item.market_type.size();
            }
            for(int i=0;i<len;i++){
                View marketView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView marketTv = (TextView) marketView.findViewById(R.id.label_tv);
                marketTv.setTextSize(12);
                marketTv.setText(item.market_type.get(i));
                // Each label's background drawable is tinted c_ff2018 before it is attached.
                GradientDrawable labelBg = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label);
                labelBg.setColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
                marketTv.setBackground(labelBg);
                labels.addView(marketView);
            }
        }else{
            // INVISIBLE rather than GONE keeps the label area's space, so rows keep the same
            // layout with or without labels.
            labels.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind so that it captures the current item and holder.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsEdit) {
                    // The checkbox and the item's flag are toggled together here, so no list
                    // refresh is needed.
                    helper.setChecked(R.id.collect_goods_cb, !item.isSelect);
                    item.isSelect = !item.isSelect;
                } else {
                    Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", item.common_id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
