/*
 * Renders a list of CouponBean entries as coupon cards in a RecyclerView, one inflated row per
 * item. setList replaces the backing list and redraws everything. onBindViewHolder then fills each
 * recycled ViewHolder: it picks the header colour and badges from receiveType, formats amounts and
 * dates into text, and wires two click handlers. Each coupon's detail panel state is kept by
 * coupon id in one map shared by all rows, so it survives view recycling, and taps on the claim
 * area go to an optional ClickCallBack.
 */
package phone.adapter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CouponBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

public class PLeadingAdapter extends RecyclerView.Adapter {
    /**
     * Public and read directly by callers; it may be null, which getItemCount treats as empty.
     */
    public List<CouponBean> list;
    /**
     * Keyed by coupon id; a missing key means the detail panel is shown open.
     */
    private Map<String, Boolean> mDetailStatus = new HashMap<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read once in the constructor, so a later change to the stored flag shows only in a new
     * adapter.
     */
    private int isNewVersion;
    private ClickCallBack callBack;

    public PLeadingAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The stored preference defaults to 0 when absent; only the value 1 shows the new-year
        // strip on claimable coupons.
        isNewVersion = (int) SPUtils.get(mContext, "is_new_version", 0);
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row, so later edits
     * to that list need another notify call to appear.
     */
    public void setList(List<CouponBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.p_item_leading_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // A null entry returns early, leaving the row exactly as the recycled holder last
            // showed it.
            if (list.get(position) == null) {
                return;
            }

            final CouponBean item = list.get(position);
            // mutate gives this row its own drawable state; without it, setting the colour would
            // change the drawable shared by every other row.
            GradientDrawable ll_coupon_top = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout).mutate();
            // Types 2 and 3 grey the header, hide the claim icon and new-year strip, and show a
            // status stamp. Every other value is treated as claimable.
            switch (item.receiveType) {
                case 2: // 已领取
                    viewHolder.llLeadingIcon.setVisibility(View.GONE);
                    ll_coupon_top.setColor(ContextCompat.getColor(mContext, R.color.c_9a9691));
                    viewHolder.llNewyear.setVisibility(View.GONE);
                    viewHolder.llCouponTop.setBackground(ll_coupon_top);
                    viewHolder.llStatusIcon.setVisibility(View.VISIBLE);
                    viewHolder.llStatusIcon.setBackgroundResource(R.mipmap.receive_coupon);
                    break;

                case 3: // 已领完
                    viewHolder.llLeadingIcon.setVisibility(View.GONE);
                    ll_coupon_top.setColor(ContextCompat.getColor(mContext, R.color.c_9a9691));
                    viewHolder.llNewyear.setVisibility(View.GONE);
                    viewHolder.llCouponTop.setBackground(ll_coupon_top);
                    viewHolder.llStatusIcon.setVisibility(View.VISIBLE);
                    viewHolder.llStatusIcon.setBackgroundResource(R.mipmap.finish_coupon);
                    break;
                default:
                    viewHolder.llLeadingIcon.setVisibility(View.VISIBLE);
                    // An empty color falls back to the default red. A non-empty value goes to
                    // Color.parseColor, which throws on text it cannot read, such as "#12".
                    if (StringUtils.isEmpty(item.color)) {
                        ll_coupon_top.setColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
                    } else {
                        ll_coupon_top.setColor(Color.parseColor(item.color));
                    }
                    viewHolder.llCouponTop.setBackground(ll_coupon_top);
                    // The new-year background is set even when the strip is then hidden, so only
                    // isNewVersion decides whether it shows.
                    viewHolder.llNewyear.setBackgroundResource(R.drawable.coupon_newlife);
                    viewHolder.llStatusIcon.setVisibility(View.GONE);
                    if (isNewVersion == 1) {
                        viewHolder.llNewyear.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.llNewyear.setVisibility(View.GONE);
                    }
                    break;
            }

            viewHolder.tvCouponName.setText(item.name);

            // A coupon_type other than "1" or "0" clears tvYhqType.
            if ("1".equals(item.coupon_type)) {
                viewHolder.tvYhqType.setText(mContext.getString(R.string.yhq_taoquan));
            } else if ("0".equals(item.coupon_type)) {
                viewHolder.tvYhqType.setText(mContext.getString(R.string.yhq_miaoquan));
            } else {
                viewHolder.tvYhqType.setText("");
            }

            //优惠券金额
            viewHolder.tvCouponPrice.setText(mContext.getString(R.string.money_flag, DUtils.formatNum(mContext, item.value)));

            //适用范围 金额
            viewHolder.tvCouponSection.setText(Html.fromHtml(mContext.getString(R.string.coupon_available_amount) + "<b> " + DUtils.formatNum(mContext, item.min_amount) + " </b>" + mContext.getString(R.string.min_amount_notice_footer)));

            //优惠券使用条件
            viewHolder.tvCouponCondition.setText(item.coupon_title);

            // limit_num is concatenated into the HTML and shown in bold after the per-person
            // label.
            viewHolder.tvLeadingNum.setText(Html.fromHtml(mContext.getString(R.string.personal_only) + "<b>" + item.limit_num + " </b>"));

            //领取数目
            viewHolder.tvTotalNum.setText(mContext.getString(R.string.yhq_leading_count, item.receive_num, item.surplus_num));

            // goods_kind_limit fills the format placeholder in the available_kinds string.
            viewHolder.tvGoodsKindLimit.setText(String.format(mContext.getString(R.string.available_kinds), item.goods_kind_limit));

            // Joins start and end with a hyphen after the validity label, without reformatting
            // either value.
            viewHolder.tvLeadingTime.setText(mContext.getString(R.string.term_of_validity) + item.start_time + "-" + item.end_time);

            // A new listener replaces the old one on every bind, so a recycled holder never calls
            // back for an earlier item.
            viewHolder.llLeading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // getLayoutPosition is read at click time, so the reported index follows
                        // later moves instead of the position this bind received.
                        callBack.subViewClick(viewHolder.llLeading, viewHolder.getLayoutPosition());
                    }
                }
            });

            // 是否展开详情
            if (mDetailStatus.get(item.id) == null || mDetailStatus.get(item.id)) {
                // An id that was never toggled has no map entry, so its panel starts expanded and
                // shows the close label.
                viewHolder.llDetail.setVisibility(View.VISIBLE);
                viewHolder.btnDetail.setText(mContext.getString(R.string.close_detail));
            } else {
                viewHolder.llDetail.setVisibility(View.GONE);
                viewHolder.btnDetail.setText(mContext.getString(R.string.expeand_detail));
            }

            // The listener captures this bind's item, so the toggle records its state under the id
            // of the coupon shown when it was bound.
            viewHolder.btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel's current visibility decides which way to toggle. The map is
                    // updated alongside it, so the next bind of this id restores the same state.
                    if (viewHolder.llDetail.getVisibility() == View.GONE) {
                        mDetailStatus.put(item.id, true);
                        viewHolder.llDetail.setVisibility(View.VISIBLE);
                        viewHolder.btnDetail.setText(mContext.getString(R.string.close_detail));
                    } else {
                        mDetailStatus.put(item.id, false);
                        viewHolder.llDetail.setVisibility(View.GONE);
                        viewHolder.btnDetail.setText(mContext.getString(R.string.expeand_detail));
                    }
                }
            });

            //是否有效期
            if (item.valid_days != 0) {
                // Zero hides the row; any other value, including a negative one, is shown as text.
                viewHolder.llValidDays.setVisibility(View.VISIBLE);
                viewHolder.tvValidDays.setText(String.format(mContext.getString(R.string.yhq_days), item.valid_days + ""));
            } else {
                viewHolder.llValidDays.setVisibility(View.GONE);
            }

            //是否有积分赠送
            if (item.points != 0) {
                // Same rule as valid days: only zero hides the points row.
                viewHolder.llPoints.setVisibility(View.VISIBLE);
                viewHolder.tvPoints.setText(String.format(mContext.getString(R.string.yhq_points), item.points + ""));
            } else {
                viewHolder.llPoints.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {

        // A null or empty list both yield 0, so onBindViewHolder is never asked for a row while
        // list is null.
        if (list != null && list.size() > 0) {
            return list.size();

        } else {
            return 0;
        }
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. ButterKnife fills its
     * fields from the annotated ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_leading)
        LinearLayout llLeading;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.coupon_title_iv)
        ImageView ivCouponTitle;
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_section)
        TextView tvCouponSection;
        @BindView(R.id.tv_coupon_condition)
        TextView tvCouponCondition;
        @BindView(R.id.tv_leading_num)
        TextView tvLeadingNum;
        @BindView(R.id.tv_goods_kind_limit)
        TextView tvGoodsKindLimit;
        @BindView(R.id.tv_leading_time)
        TextView tvLeadingTime;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.ll_coupon_top)
        LinearLayout llCouponTop;
        @BindView(R.id.ll_leading_icon)
        LinearLayout llLeadingIcon;
        @BindView(R.id.detail_btn)
        TextView btnDetail;
        @BindView(R.id.detail_layout)
        LinearLayout llDetail;
        @BindView(R.id.ll_valid_days)
        LinearLayout llValidDays;
        @BindView(R.id.ll_points)
        LinearLayout llPoints;
        @BindView(R.id.tv_valid_days)
        TextView tvValidDays;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.tv_yhq_type)
        TextView tvYhqType;
        @BindView(R.id.ll_status_icon)
        LinearLayout llStatusIcon;
        @BindView(R.id.ll_newyear)
        LinearLayout llNewyear;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fails with an exception if the row layout lacks any annotated id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be null, or set after rows are bound, because the listener reads the field at click
     * time.
     */
    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * position is the holder's layout position at the moment of the tap.
     */
    public interface ClickCallBack {
        void subViewClick(View view, int position);
    }
}
