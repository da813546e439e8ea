/*
 * Shows coupons grouped into sections, one per GoodsCouponWithTitleBean. Each section has a header
 * row with its title and one item row per coupon in its couponList, and no footer. Item rows take
 * the coupon's color string, or a default red, for their header and middle areas, and fill their
 * text fields. The section's type decides whether the leading icon shows and what a click reports.
 * A preference read once in the constructor decides whether the new-year strip is shown. setList
 * replaces the data and refreshes the whole view.
 */
package phone.adapter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.browserrecord.SectionedRecyclerViewAdapter;
import com.calmemex.cfseller.bean.CouponBean;
import com.calmemex.cfseller.bean.GoodsCouponWithTitleBean;

import java.util.List;

import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

public class GoodsCouponListAdapter extends SectionedRecyclerViewAdapter<GoodsCouponListAdapter.TitleHolder, GoodsCouponListAdapter.CouponHolder, RecyclerView.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read once from the is_new_version preference, defaulting to 0. A later change to that
     * setting is not seen by an existing adapter.
     */
    private int isNewVersion;
    private List<GoodsCouponWithTitleBean> list;
    private OnSubClickListener onSubClickListener;

    public GoodsCouponListAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        isNewVersion = (Integer) SPUtils.get(this.mContext, "is_new_version", 0);// 是否显示迎接新年版

    }

    public void setList(List<GoodsCouponWithTitleBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    protected int getSectionCount() {
        // A null list counts as zero sections, so the adapter can be attached before setList is
        // called.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Assumes the list is non-null for any section index requested. A null or empty couponList
        // counts as zero items, leaving only the section's header.
        if (list.get(section).couponList != null && list.get(section).couponList.size() > 0) {
            return list.get(section).couponList.size();
        }
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int i) {
        // No section reports a footer, in line with the footer factory that returns null and the
        // empty footer binder.
        return false;
    }

    @Override
    protected TitleHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.goods_coupon_list_title_layout, parent, false);
        return new TitleHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CouponHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.goods_coupon_list_item_layout, parent, false);
        return new CouponHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(TitleHolder holder, int section) {
        holder.textView.setText(list.get(section).title);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(CouponHolder holder, final int section, int position) {
        // position is used as an index into this section's couponList.
        List<CouponBean> list1 = list.get(section).couponList;

        if (list1 != null && list1.size() > 0) {
            final CouponBean couponBean = list1.get(position);
            // mutate so each coupon keeps its own header color instead of sharing one drawable state
            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout).mutate();
            holder.llLeadingIcon.setVisibility(View.VISIBLE);
            holder.rlLeading.setEnabled(true);
            // Falls back to the default red unless the coupon has a non-empty color string. A
            // string such as "#3399ff" tints both the header and the middle area. Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            int color = ContextCompat.getColor(mContext, R.color.c_ff2018);
            if (!StringUtils.isEmpty(couponBean.color)) {
                color = Color.parseColor(couponBean.color);
            }
            myGrad.setColor(color);
            holder.rlCouponTop.setBackground(myGrad);

            // The middle area takes the same color as a flat fill.
            holder.middleLayout.setBackgroundColor(color);

            // Only "1" and "0" set a label; any other coupon_type clears the text.
            if ("1".equals(couponBean.coupon_type)) {
                holder.tvYhqType.setText(mContext.getString(R.string.yhq_taoquan));
            } else if ("0".equals(couponBean.coupon_type)) {
                holder.tvYhqType.setText(mContext.getString(R.string.yhq_miaoquan));
            } else {
                holder.tvYhqType.setText("");
            }


            holder.tvCouponName.setText(couponBean.name);
            // The empty-string prefix makes the formatted value a String. min_amount is formatted
            // the same way for the threshold text.
            holder.tvCouponPrice.setText("" + DUtils.formatNum(mContext, couponBean.value));
            holder.tvCouponSection.setText(DUtils.formatNum(mContext, couponBean.min_amount));
            holder.tvCouponCondition.setText(couponBean.coupon_title);
            // Joins the validity label, start time, a hyphen and end time, with no spaces added.
            holder.tvLeadingTime.setText(mContext.getString(R.string.term_of_validity) + couponBean.start_time + "-" + couponBean.end_time);

            // Sections of type 0 show the leading icon; any other type hides it.
            if (list.get(section).type == 0) {
                holder.llLeadingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.llLeadingIcon.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, capturing this bind's section and coupon.
            // list.get(section) is read at click time, from whatever list setList last stored. In
            // a type 0 section, a click sends the coupon id with type 0. In any other section, it
            // sends coupon_detail_id with type 1, but only when goods_type is non-zero; otherwise
            // the click does nothing.
            holder.rlLeading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(section).type == 0) {
                        if (onSubClickListener != null) {
                            onSubClickListener.onSubViewClick(couponBean.id, 0);
                        }
                    } else {
                        if (onSubClickListener != null && couponBean.goods_type != 0) {
                            onSubClickListener.onSubViewClick(couponBean.coupon_detail_id, 1);
                        }
                    }
                }
            });

            // Only a stored value of 1 shows the new-year strip; 0 or any other value hides it.
            if (isNewVersion == 1) {
                holder.llNewyear.setVisibility(View.VISIBLE);
            } else {
                holder.llNewyear.setVisibility(View.GONE);
            }


        }

    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    public interface OnSubClickListener {
        /**
         * Despite its name, the first argument is either a coupon id or a coupon detail id; type
         * is 0 for the former and 1 for the latter.
         */
        void onSubViewClick(String position, int type);
    }

    /**
     * Looks up its title text view directly by id. If the layout has no group_title view, the
     * header bind fails.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TitleHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.group_title);
        }
    }

    /**
     * Every bound field is filled when the holder is built, so a missing or mistyped view in the
     * item layout fails when a row is created, not when it is bound.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_title_iv)
        public ImageView ivCouponName;

        @BindView(R.id.coupon_title_tv)
        public TextView tvCouponName;

        @BindView(R.id.coupon_amount_tv)
        public TextView tvCouponPrice;

        @BindView(R.id.price_status_tv)
        public TextView tvCouponSection;

        @BindView(R.id.detail_status_tv)
        public TextView tvCouponCondition;

        @BindView(R.id.available_date_tv)
        public TextView tvLeadingTime;

        @BindView(R.id.header_layout)
        public RelativeLayout rlCouponTop;

        @BindView(R.id.middle_layout)
        View middleLayout;

        @BindView(R.id.rl_leading)
        public RelativeLayout rlLeading;

        @BindView(R.id.ll_leading_icon)
        public LinearLayout llLeadingIcon;

        @BindView(R.id.ll_newyear)
        LinearLayout llNewyear;

        @BindView(R.id.tv_yhq_type)
        TextView tvYhqType;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
