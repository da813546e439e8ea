/*
 * Renders a list of coupon rows in one of five display modes chosen by the type passed to the
 * constructor. Modes 1 to 3 use an expandable detail layout with a go-use button, and other modes
 * use a selection layout. Mode 4 lets the user tick at most two coupons. Selected IDs live in
 * mCurrentIds and are announced over EventBus, and once two are chosen every other row is marked
 * disabled. Per-row expanded or collapsed state survives view recycling through mDetailStatus, and
 * notifyDataSetChanged also toggles a caller-supplied empty view.
 */
package phone.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CouponBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.goods.TagListActivity;

/**
 * Adapter whose rendering branch, layout and click behaviour are all fixed by mType at
 * construction.
 */
public class MyCouponListAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount, getItem and getView read whatever the caller's list holds at
     * that moment.
     */
    private List<CouponBean> mList;
    private Context mContext;
    /**
     * Never changes after construction, so a recycled convertView always comes from the same
     * layout this adapter inflated.
     */
    private int mType;
    /**
     * Only notifyDataSetChanged changes its visibility, so the empty page does not update until
     * that method is called.
     */
    private View mEmptyView;
    private int isNewVersion; // 是否是新年版 1是 0不是
    /**
     * The mode-4 click handler keeps this at no more than two entries. IDs added through
     * setDefaultId are not checked against that limit.
     */
    private ArrayList<String> mCurrentIds = new ArrayList<>(); // 当前选中过的优惠券ID
    /**
     * A missing key counts as expanded, so every detail panel starts open until the user collapses
     * it.
     */
    private Map<String, Boolean> mDetailStatus = new HashMap<>(); // 记录优惠券详情是否展开

    public MyCouponListAdapter(Context context, List<CouponBean> list, int type, View emptyView) {
        mContext = context;
        mList = list;
        mType = type;
        mEmptyView = emptyView;
        // Read once here, so a later change to the stored flag only takes effect for a new
        // adapter. The value is cast straight to Integer.
        isNewVersion = (Integer) SPUtils.get(mContext, "is_new_version", 0);
    }

    /**
     * 存放当前已经选中的优惠券ID
     */
    public void setDefaultId(List dataList) {
        // Appends without removing duplicates. A failure such as a null list is printed and
        // ignored, leaving the existing IDs unchanged.
        try {
            mCurrentIds.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter which rows
     * render as checked.
     */
    public ArrayList<String> getCurrentIds() {
        return mCurrentIds;
    }

    public void notifyDataSetChanged() {

        // With exactly two IDs selected, every other coupon gets disable_status "0", which mode 4
        // renders greyed and without a checkbox. For example, selecting a then b greys out c and
        // d. Nothing here sets the flag back.
        for (CouponBean bean : mList) {
            if (mCurrentIds.size() == 2 && !mCurrentIds.contains(bean.id)) {
                bean.disable_status = "0";
            }
        }
        super.notifyDataSetChanged();

        // 如果没有数据显示一个空白页面
        if (mList == null || mList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layoutView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only these modes inflate the detail views and goUseBtn. In other modes those holder
            // fields stay null, which is why later code touching them is guarded by the same mode
            // test.
            if (mType == 2 || mType == 1 || mType == 3) {
                layoutView = inflater.inflate(R.layout.phone_coupon_list_item_layout, null);
                holder.detailLayout = (RelativeLayout) layoutView.findViewById(R.id.detail_layout);
                holder.detailBtn = (LinearLayout) layoutView.findViewById(R.id.detail_btn);
                holder.detailIv = (ImageView) layoutView.findViewById(R.id.detail_iv);
                holder.detailTv = (TextView) layoutView.findViewById(R.id.detail_tv);
                holder.goUseBtn = (TextView) layoutView.findViewById(R.id.go_use);
            } else {
                layoutView = inflater.inflate(R.layout.phone_select_coupon_list_item_layout, null);
            }
            holder.headerLayout = (RelativeLayout) layoutView.findViewById(R.id.header_layout);
            holder.newYearLl = (LinearLayout) layoutView.findViewById(R.id.new_year_ll);
            holder.couponCb = (CheckBox) layoutView.findViewById(R.id.coupon_cb);
            holder.couponAmountTv = (TextView) layoutView.findViewById(R.id.coupon_amount_tv);
            holder.priceStatusTv = (TextView) layoutView.findViewById(R.id.price_status_tv);
            holder.couponTitleTv = (TextView) layoutView.findViewById(R.id.coupon_title_tv);
            holder.couponTypeTv = (TextView) layoutView.findViewById(R.id.tv_coupon_type);
            holder.detailStatusTv = (TextView) layoutView.findViewById(R.id.detail_status_tv);
            holder.numStatusTv = (TextView) layoutView.findViewById(R.id.num_status_tv);
            holder.availableDateTv = (TextView) layoutView.findViewById(R.id.available_date_tv);
            holder.couponStatusIv = (ImageView) layoutView.findViewById(R.id.coupon_status_iv);
            holder.footerLayout = (RelativeLayout) layoutView.findViewById(R.id.foot_layout);
            holder.avaiableKindsTv = (TextView) layoutView.findViewById(R.id.available_kinds_tv);
            holder.unAvailableReasonLayout = (LinearLayout) layoutView.findViewById(R.id.un_available_reason_layout);
            holder.unAvaiableReasonTv = (TextView) layoutView.findViewById(R.id.un_available_reason_tv);
            layoutView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            layoutView = convertView;
        }

        final CouponBean item = mList.get(position);
        // mutate() gives this row its own drawable state, so setting the colour below does not
        // recolour other rows that share the same resource.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout).mutate();

        // Every case below assigns a colour. statusBg uses -1 to mean no status badge, and
        // newYearBg 0 means no new-year background.
        int headerLayoutBg = 0; // 优惠券颜色
        int statusBg = -1;      // 优惠券用完、过期等状态
        int newYearBg = 0;      // 新年版背景
        switch (mType) {
            case 1:
                // A surplus_day of "0" is treated as no longer effective: grey header, uneffective
                // badge and no go-use button.
                if ("0".equals(item.surplus_day)) {
                    headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                    statusBg = R.mipmap.coupon_btn_uneffective;
                    holder.goUseBtn.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isEmpty(item.color)) {
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse, so item.color must be a colour string it accepts.
                        headerLayoutBg = Color.parseColor(item.color);
                    } else {
                        headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_ff552a);
                    }

                    // goods_type 0 hides the go-use button. Any other value shows it, and the
                    // visibility must be set both ways because holders are reused.
                    if (item.goods_type == 0) {
                        holder.goUseBtn.setVisibility(View.GONE);
                    } else {
                        holder.goUseBtn.setVisibility(View.VISIBLE);
                    }
                    newYearBg = R.drawable.coupon_newlife;
                }
                break;
            case 2:
                statusBg = R.mipmap.coupon_btn_used;
                headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                break;
            case 3:
                headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                statusBg = R.mipmap.coupon_btn_over;
                break;
            case 4:
                // Any disable_status other than "0", including null, makes the row selectable.
                if (!"0".equals(item.disable_status)) {
                    if (!StringUtils.isEmpty(item.color)) {
                        headerLayoutBg = Color.parseColor(item.color);
                    } else {
                        headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_ff552a);
                    }

                    holder.couponCb.setVisibility(View.VISIBLE);
                    holder.unAvailableReasonLayout.setVisibility(View.GONE);
                    // The checked state is rebuilt from mCurrentIds on every bind, because a
                    // recycled checkbox still carries the previous row's state.
                    if (mCurrentIds.contains(item.id)) {
                        holder.couponCb.setChecked(true);
                    } else {
                        holder.couponCb.setChecked(false);
                    }

                    final ViewHolder finalHolder = holder;
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap flips the checkbox's current state. The list is updated
                            // first and the checkbox only afterwards, so an over-limit tap can be
                            // rolled back without the box ever changing.
                            boolean isCheck = !finalHolder.couponCb.isChecked();
                            if (isCheck) {
                                mCurrentIds.add(item.id);
                            } else {
                                mCurrentIds.remove(item.id);
                            }

                            // Adding a third ID, for example [a, b] plus c, removes c again and
                            // leaves the checkbox unticked.
                            if (mCurrentIds.size() > 2) {
                                mCurrentIds.remove(item.id);
                            } else {
                                finalHolder.couponCb.setChecked(isCheck);
                                // Two IDs trigger a rebind that disables the rest. One ID is
                                // posted on its own, and an empty selection posts "" so
                                // subscribers can clear theirs.
                                if (mCurrentIds.size() == 2) {
                                    notifyDataSetChanged();
                                } else if (mCurrentIds.size() == 1) {
                                    EventBus.getDefault().post(mCurrentIds.get(0));
                                } else {
                                    EventBus.getDefault().post("");
                                }
                            }
                        }
                    });
                    newYearBg = R.drawable.coupon_newlife;

                } else {
                    // 不可用状态
                    headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                    // Unavailable rows drop their click handling and show a reason instead of the
                    // checkbox.
                    layoutView.setClickable(false);
                    holder.unAvailableReasonLayout.setVisibility(View.VISIBLE);
                    holder.couponCb.setVisibility(View.GONE);
                    // An empty reason falls back to the generic cannot-use-both text.
                    if (StringUtils.isEmpty(item.reason)) {
                        holder.unAvaiableReasonTv.setText(mContext.getString(R.string.cannot_use_both));
                    } else {
                        holder.unAvaiableReasonTv.setText(item.reason);
                    }
                }
                break;
            case 5:
                // Mode 5 sets the reason text as given, even if it is null or empty.
                holder.unAvailableReasonLayout.setVisibility(View.VISIBLE);
                holder.unAvaiableReasonTv.setText(item.reason);
                headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                break;
            default:
                headerLayoutBg = ContextCompat.getColor(mContext, R.color.c_ff552a);
                break;
        }
        drawable.setColor(headerLayoutBg);
        holder.headerLayout.setBackground(drawable);

        if (isNewVersion == 1) {
            holder.newYearLl.setVisibility(View.VISIBLE);
            // When newYearBg is 0, setBackgroundResource removes the background instead of
            // applying one.
            holder.newYearLl.setBackgroundResource(newYearBg);
        } else {
            holder.newYearLl.setVisibility(View.GONE);
        }

        // The badge is hidden explicitly so a recycled row does not keep the previous coupon's
        // used or expired image.
        if (statusBg != -1) {
            holder.couponStatusIv.setVisibility(View.VISIBLE);
            holder.couponStatusIv.setBackgroundResource(statusBg);
        } else {
            holder.couponStatusIv.setVisibility(View.GONE);
        }

        // Amounts go through DUtils.formatNum. The minimum amount is padded with a space on each
        // side.
        holder.couponAmountTv.setText(String.format(mContext.getString(R.string.money_flag),
                DUtils.formatNum(mContext, item.value)));
        String minAmount = DUtils.formatNum(mContext, item.min_amount);
        holder.priceStatusTv.setText(" " + minAmount + " ");
        holder.couponTitleTv.setText(item.name);

        // coupon_type "1" and "0" map to the two known labels. Any other value blanks the label so
        // recycled text does not linger.
        if ("1".equals(item.coupon_type)) {
            holder.couponTypeTv.setText(R.string.yhq_taoquan);
        } else if ("0".equals(item.coupon_type)) {
            holder.couponTypeTv.setText(R.string.yhq_miaoquan);
        } else {
            holder.couponTypeTv.setText("");
        }

        holder.detailStatusTv.setText(item.coupon_title);
        holder.numStatusTv.setText(item.limit_num + " ");
        // The validity line is the label followed by start and end time joined by "-".
        holder.availableDateTv.setText(mContext.getString(R.string.term_of_validity) + item.start_time_v2_4 + "-" + item.end_time_v2_4);
        holder.avaiableKindsTv.setText(String.format(mContext.getString(R.string.available_kinds), item.goods_kind_limit));

        if (mType == 2 || mType == 1 || mType == 3) {
            // Restores the stored expand state for this coupon ID rather than for the row
            // position, since views are recycled across positions.
            if (mDetailStatus.get(item.id) == null || mDetailStatus.get(item.id)) {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.detailTv.setText(mContext.getString(R.string.close_detail));
                holder.detailIv.setImageResource(R.mipmap.coupon_more_icon_up);
            } else {
                holder.detailLayout.setVisibility(View.GONE);
                holder.detailTv.setText(mContext.getString(R.string.expeand_detail));
                holder.detailIv.setImageResource(R.mipmap.coupon_more_icon_down);
            }

            final ViewHolder finalHolder = holder;
            holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decides from the panel's current visibility, then records the new state so
                    // that rebinding this coupon keeps it.
                    if (finalHolder.detailLayout.getVisibility() == View.GONE) {
                        mDetailStatus.put(item.id, true);
                        finalHolder.detailLayout.setVisibility(View.VISIBLE);
                        finalHolder.detailTv.setText(mContext.getString(R.string.close_detail));
                        finalHolder.detailIv.setImageResource(R.mipmap.coupon_more_icon_up);
                    } else {
                        mDetailStatus.put(item.id, false);
                        finalHolder.detailLayout.setVisibility(View.GONE);
                        finalHolder.detailTv.setText(mContext.getString(R.string.expeand_detail));
                        finalHolder.detailIv.setImageResource(R.mipmap.coupon_more_icon_down);
                    }
                }
            });
            holder.goUseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods list for this coupon, passing its ID and a title in the
                    // extras.
                    Intent intentBack = new Intent(mContext, TagListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("coupon_detail_id", item.id);
                    bundle.putString("title", mContext.getString(R.string.coupon_goods));
                    intentBack.putExtras(bundle);
                    mContext.startActivity(intentBack);
                }
            });
        }

        return layoutView;
    }

    /**
     * Caches view lookups per inflated row. Detail and go-use fields are filled only for modes 1
     * to 3.
     */
    static class ViewHolder {

        // 营销活动颜色+新年版背景
        RelativeLayout headerLayout;
        LinearLayout newYearLl;

        // 价格，名称，使用期限
        CheckBox couponCb;
        TextView couponAmountTv;
        TextView priceStatusTv;
        TextView couponTitleTv;
        TextView couponTypeTv;
        TextView detailStatusTv;
        TextView numStatusTv;
        TextView availableDateTv;
        ImageView couponStatusIv;

        // 适用范围
        RelativeLayout footerLayout;
        TextView avaiableKindsTv;

        // 展开更多使用详细
        LinearLayout detailBtn;
        ImageView detailIv;
        TextView detailTv;
        RelativeLayout detailLayout;

        // 不可使用原因
        LinearLayout unAvailableReasonLayout;
        TextView unAvaiableReasonTv;

        // 去使用
        TextView goUseBtn;
    }
}
