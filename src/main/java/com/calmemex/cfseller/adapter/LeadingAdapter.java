/*
 * Shows a list of coupons in a RecyclerView, one item_leading_center row per CouponBean. The owner
 * supplies data through setList, which replaces the list and refreshes all rows. The owner may
 * also register a ClickCallBack through setCallBack; taps on a row's claim area are passed to it
 * with the row's current position. Until setList is called the list is null and the adapter
 * reports no items.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CouponBean;

import java.util.List;

import library.utils.StringUtils;

public class LeadingAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is public and replaced wholesale by setList; changes made to it directly show only
     * after a notify call.
     */
    public List<CouponBean> list;
    private ClickCallBack callBack;

    public LeadingAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_leading_center, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only creates this adapter's ViewHolder, so the type check always
        // passes here. Null entries leave the row unbound.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (list.get(position) != null) {
                CouponBean couponBean = list.get(position);
                // receiveType为2时置灰且不可领取
                if (couponBean.receiveType == 2) {
                    holder.llLeadingIcon.setVisibility(View.GONE);
                    // Disabling the claim area stops its click listener from firing on taps. The
                    // else branch re-enables it because holders are reused between coupons.
                    holder.llLeading.setEnabled(false);
                    holder.llCouponTop.setBackgroundResource(R.mipmap.coupon_bg_up_gray);
                } else {
                    holder.llLeadingIcon.setVisibility(View.VISIBLE);
                    holder.llLeading.setEnabled(true);
                    holder.llCouponTop.setBackgroundResource(R.mipmap.coupon_bg_up);
                }
                holder.tvCouponName.setText(couponBean.name);
                // Appending an empty string passes a String, so the CharSequence form of setText
                // runs rather than setText(int), which takes a resource id.
                holder.tvCouponPrice.setText(couponBean.value + "");

                // Html.fromHtml renders the numbers in bold between the label strings. For
                // surplus_num 5 and receive_num 3, the total line below reads: remaining, bold 5,
                // piece_receive, bold 3, piece_paper.
                holder.tvCouponSection.setText(Html.fromHtml(mContext.getString(R.string.full) + "<b> " + couponBean.min_amount + " </b>" + mContext.getString(R.string.usable)));
                if (couponBean.goods_type == 0) {
                    holder.tvCouponCondition.setText(mContext.getString(R.string.general_audience));
                } else {
                    // When goods_type is not 0, the coupon's labels are joined with '、' through
                    // StringUtils.listToString and shown after the only text.
                    String strLabel = StringUtils.listToString(couponBean.label, "、");
                    holder.tvCouponCondition.setText(mContext.getString(R.string.only) + strLabel);
                }
                holder.tvLeadingNum.setText(Html.fromHtml(mContext.getString(R.string.personal_only) + "<b>" + couponBean.limit_num + " </b>" + mContext.getString(R.string.paper_piece)));
                holder.tvTotalNum.setText(Html.fromHtml(mContext.getString(R.string.remaining) + "<b> " + couponBean.surplus_num + " </b>" + mContext.getString(R.string.piece_receive) + "<b> " + couponBean.receive_num + " </b>" + mContext.getString(R.string.piece_paper)));

                holder.llLeading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            // getLayoutPosition is read at click time instead of the bound
                            // position, so the callback gets where the row is now. callBack is
                            // also read at click time, so setCallBack may come before or after
                            // binding.
                            callBack.subViewClick(holder.llLeading, holder.getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so onBindViewHolder never runs before setList; a list of 3
        // coupons gives 3.
        return (null != list && list.size() > 0) ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        @Bind(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @Bind(R.id.tv_coupon_section)
        TextView tvCouponSection;
        @Bind(R.id.tv_coupon_condition)
        TextView tvCouponCondition;
        @Bind(R.id.tv_leading_num)
        TextView tvLeadingNum;
        @Bind(R.id.tv_total_num)
        TextView tvTotalNum;
        @Bind(R.id.ll_coupon_top)
        LinearLayout llCouponTop;
        @Bind(R.id.ll_leading)
        LinearLayout llLeading;
        @Bind(R.id.ll_leading_icon)
        LinearLayout llLeadingIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ClickCallBack {
        void subViewClick(View view, int position);
    }

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }
}
