/*
 * Draws one coupon row for the selectable list, driven by item.checked. A value of "2" means
 * unavailable: gray header, reason shown, checkbox hidden and the top row not clickable. Any other
 * value makes the row clickable, colors the header from item.color or c_ff552a, and checks the box
 * only for "1". The amount, name, type label, detail lines and validity text are filled in the
 * same way for both states.
 */
package phone.adapter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewCouponBean;

import java.util.List;

import library.utils.DUtils;
import library.utils.StringUtils;

//选择优惠券适配器
public class NewCanUseCouAdapter extends BaseQuickAdapter<NewCouponBean, BaseViewHolder> {


    /**
     * The Context argument is not stored, because the base adapter supplies mContext.
     */
    public NewCanUseCouAdapter(Context context, List<NewCouponBean> data) {
        super(R.layout.new_phone_select_coupon_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCouponBean item) {
        CheckBox couponCb = helper.getView(R.id.coupon_cb);
        LinearLayout topLayout = helper.getView(R.id.ll_top);
        LinearLayout layoutUnAvailable = helper.getView(R.id.un_available_reason_layout);
        TextView tvReason = helper.getView(R.id.un_available_reason_tv);
        TextView couponAmountTv = helper.getView(R.id.coupon_amount_tv);
        TextView couponTitleTv = helper.getView(R.id.coupon_title_tv);
        TextView tvCouponType = helper.getView(R.id.tv_coupon_type);
        TextView tvDetailStatus = helper.getView(R.id.detail_status_tv);
        TextView tvAvailableDate = helper.getView(R.id.available_date_tv);
        RelativeLayout relativeLayout = helper.getView(R.id.header_layout);
        // Registers ll_top so a tap on it reaches the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_top);

        // mutate gives this row its own drawable state, so setColor below does not recolor other
        // rows loaded from the same resource.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout).mutate();

        int color;
        // Each branch sets clickability, visibility and the checkbox explicitly because row views
        // are recycled.
        if ("2".equals(item.checked)) {//优惠券不可用原因提示
            color = ContextCompat.getColor(mContext, R.color.c_9a9691);
            topLayout.setClickable(false);
            layoutUnAvailable.setVisibility(View.VISIBLE);
            couponCb.setVisibility(View.GONE);

            if (StringUtils.isEmpty(item.check_msg)) {
                tvReason.setText(mContext.getString(R.string.cannot_use_both));//不可使用与优惠券叠加使用
            } else {
                tvReason.setText(item.check_msg);
            }

        } else {
            topLayout.setClickable(true);
            color = ContextCompat.getColor(mContext, R.color.c_ff552a);
            if (!StringUtils.isEmpty(item.color)) {
                // Color.parseColor accepts forms such as "#FF552A" or "#80FF552A" and throws
                // IllegalArgumentException on text it can't parse.
                color = Color.parseColor(item.color);
            }
            couponCb.setVisibility(View.VISIBLE);
            layoutUnAvailable.setVisibility(View.GONE);
            // Only "1" checks the box, so any other value other than "2" shows it unchecked.
            if ("1".equals(item.checked)) {
                couponCb.setChecked(true);
            } else {
                couponCb.setChecked(false);
            }

        }

        drawable.setColor(color);
        relativeLayout.setBackground(drawable);
        couponAmountTv.setText(String.format(mContext.getString(R.string.money_flag), DUtils.formatNum(mContext, item.price)));
        couponTitleTv.setText(item.name);

        // Only "1" and "0" set a label. Any other value clears the view's text.
        if ("1".equals(item.coupon_type)) {//淘劵
            tvCouponType.setText(R.string.yhq_taoquan);
        } else if ("0".equals(item.coupon_type)) {//秒券
            tvCouponType.setText(R.string.yhq_miaoquan);
        } else {
            tvCouponType.setText("");
        }

        // A null or empty msg_list gives an empty string, and a non-empty one is joined by
        // StringUtils.parseListToStrNext.
        String detail = item.msg_list != null && item.msg_list.size() > 0 ? StringUtils.parseListToStrNext(item.msg_list) : "";

        String text = "<html><body style=\"line-height:50px\">" + detail + "</body></html>";
        tvDetailStatus.setText(detail);

        // The validity label is joined with item.time, and a null time appears as the text "null".
        tvAvailableDate.setText(mContext.getString(R.string.term_of_validity) + item.time);


    }

}
