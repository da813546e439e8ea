/*
 * Draws one coupon row in the unavailable state. The checkbox is hidden, the top row can't be
 * clicked, the reason is shown and the header is gray. The amount, name, type label, detail lines
 * and validity text are filled from the NewCouponBean.
 */
package phone.adapter.coupon;

import android.content.Context;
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
public class NewCanNotUseCouAdapter extends BaseQuickAdapter<NewCouponBean, BaseViewHolder> {


    /**
     * Uses the same row layout as NewCanUseCouAdapter. The Context argument is not stored, because
     * the base adapter's mContext is used instead.
     */
    public NewCanNotUseCouAdapter(Context context, List<NewCouponBean> data) {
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
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout);

        // Every row is set to the unavailable state explicitly, so a recycled view never keeps a
        // checkbox or click state.
        topLayout.setClickable(false);
        couponCb.setVisibility(View.GONE);
        layoutUnAvailable.setVisibility(View.VISIBLE);

        // An empty check_msg falls back to the default reason string.
        if (StringUtils.isEmpty(item.check_msg)) {
            tvReason.setText(mContext.getString(R.string.cannot_use_both));//不可使用与优惠券叠加使用
        } else {
            tvReason.setText(item.check_msg);
        }


        // The header color comes from c_9a9691.
        drawable.setColor(ContextCompat.getColor(mContext, R.color.c_9a9691));
        relativeLayout.setBackground(drawable);
        // The price is formatted by DUtils.formatNum and then placed into the money_flag format
        // string.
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

        // A non-empty msg_list is joined by StringUtils.parseListToStrNext. A null or empty list
        // gives empty text, so a recycled row shows nothing old.
        tvDetailStatus.setText(item.msg_list != null && item.msg_list.size() > 0 ? StringUtils.parseListToStrNext(item.msg_list) : "");

        // The validity label is joined with item.time, and a null time appears as the text "null".
        tvAvailableDate.setText(mContext.getString(R.string.term_of_validity) + item.time);


    }

}
