/*
 * Fills a ListView with coupon rows for a choice screen and changes behaviour by the type given at
 * construction. With type 4, each row is either disabled with a reason or selectable. Tapping a
 * selectable row toggles its id in mCurrentIds and posts the whole selection to the default
 * EventBus as one string. With type 5, every row is greyed and shows its reason. Rows are reused
 * through a ViewHolder kept in the view's tag, and notifyDataSetChanged also shows or hides a
 * caller-supplied empty view based on the list's size.
 */
package phone.adapter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class SingleMyCouponListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponBean> mList;
    /**
     * Chooses the branch in getView: 4 makes rows selectable, 5 marks them unavailable, and any
     * other value sets only the common fields.
     */
    private int mType;
    private View mEmptyView;
    /**
     * Selected coupon ids in tap order; each row's checkbox is derived from this list whenever the
     * row is bound.
     */
    private ArrayList<String> mCurrentIds = new ArrayList<>();
    private Map<String, Boolean> mDetailStatus = new HashMap<>();
    /**
     * Read once in the constructor; only the value 1 shows the new-year strip.
     */
    private int isNewVersion;

    public SingleMyCouponListAdapter(Context context, List<CouponBean> list, int type, View emptyView) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
        this.mEmptyView = emptyView;
        isNewVersion = (int) SPUtils.get(mContext, "is_new_version", 0);
    }

    /**
     * Appends rather than replaces, so calling it twice adds the ids twice. A null list throws
     * inside addAll, and the exception is only printed.
     */
    public void setDefaultId(List list) {
        try {
            mCurrentIds.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list itself, so a caller's changes alter which rows show as checked on the next
     * redraw.
     */
    public ArrayList<String> getCurrentIds() {
        return mCurrentIds;
    }

    //视图变化之前先去判断一波数据是不是为空
    @Override
    public void notifyDataSetChanged() {
        // The base notify runs first, and then the empty view follows the same list. mEmptyView
        // must not be null here.
        super.notifyDataSetChanged();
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
        // Every row reports id 0, so the ListView gets no distinct item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated only when there is nothing to reuse. Otherwise the holder stored
        // in the tag supplies the same child views without further lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root's XML layout attributes are not turned into
            // layout params.
            convertView = inflater.inflate(R.layout.phone_select_coupon_list_item_layout, null);
            viewHolder.headerLayout = (RelativeLayout)convertView.findViewById(R.id.header_layout);
            viewHolder.newYearLl = (LinearLayout) convertView.findViewById(R.id.new_year_ll);
            viewHolder.couponCb = (CheckBox) convertView.findViewById(R.id.coupon_cb);
            viewHolder.couponAmountTv = (TextView) convertView.findViewById(R.id.coupon_amount_tv);
            viewHolder.priceStatusTv = (TextView) convertView.findViewById(R.id.price_status_tv);
            viewHolder.couponTitleTv = (TextView) convertView.findViewById(R.id.coupon_title_tv);
            viewHolder.couponTypeTv = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            viewHolder.detailStatusTv = (TextView) convertView.findViewById(R.id.detail_status_tv);
            viewHolder.numStatusTv = (TextView) convertView.findViewById(R.id.num_status_tv);
            viewHolder.availableDateTv = (TextView) convertView.findViewById(R.id.available_date_tv);
            viewHolder.couponStatusIv = (ImageView) convertView.findViewById(R.id.coupon_status_iv);
            viewHolder.footerLayout = (RelativeLayout)convertView.findViewById(R.id.foot_layout);
            viewHolder.avaiableKindsTv = (TextView) convertView.findViewById(R.id.available_kinds_tv);
            viewHolder.unAvailableReasonLayout = (LinearLayout) convertView.findViewById(R.id.un_available_reason_layout);
            viewHolder.unAvaiableReasonTv = (TextView) convertView.findViewById(R.id.un_available_reason_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CouponBean item = mList.get(position);
        final ViewHolder holder = viewHolder;

        // A mutated copy, so setting this row's header colour does not recolour other rows that
        // share the drawable.
        GradientDrawable headerLayout = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout).mutate();
        int bg = ContextCompat.getColor(mContext, R.color.c_ff552a);
        // Stays 0 unless the row is a selectable type-4 coupon, and setBackgroundResource(0) then
        // removes the strip's background.
        int newyearResId = 0;
        switch (mType) {
            case 4: // 可选优惠券
                // A disable_status of "0" marks the coupon as unchoosable: grey header, checkbox
                // hidden, and the reason shown, with the cannot_use_both text when the reason is
                // empty.
                if ("0".equals(item.disable_status)) {
                    bg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                    convertView.setClickable(false);
                    viewHolder.unAvailableReasonLayout.setVisibility(View.VISIBLE);
                    viewHolder.couponCb.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(item.reason)) {
                        viewHolder.unAvaiableReasonTv.setText(mContext.getString(R.string.cannot_use_both));
                    } else {
                        viewHolder.unAvaiableReasonTv.setText(item.reason);
                    }

                } else {
                    if (!StringUtils.isEmpty(item.color)){
                        bg = Color.parseColor(item.color);
                    }
                    newyearResId = R.drawable.coupon_newlife;
                    viewHolder.couponCb.setVisibility(View.VISIBLE);
                    viewHolder.unAvailableReasonLayout.setVisibility(View.GONE);
                    // Set on every bind because a reused checkbox keeps the checked state of the
                    // row it last showed.
                    if (mCurrentIds.contains(item.id)) {
                        viewHolder.couponCb.setChecked(true);
                    } else {
                        viewHolder.couponCb.setChecked(false);
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new state is the opposite of the checkbox. The id list is
                            // changed to match before the box itself is updated.
                            boolean flag = !holder.couponCb.isChecked();
                            if (flag){
                                mCurrentIds.add(item.id);
                            }else {
                                mCurrentIds.remove(item.id);
                            }
                            holder.couponCb.setChecked(flag);
                            // The event is "single-" followed by the selection. One id is appended
                            // as is, several are joined with ",", and an empty selection posts
                            // just "single-".
                            if (mCurrentIds.size() == 1){
                                EventBus.getDefault().post("single-" + mCurrentIds.get(0));
                            }else if (mCurrentIds.size() > 0){
                                String joinStr = StringUtils.listToString(mCurrentIds, ",");
                                EventBus.getDefault().post("single-" + joinStr);
                            }else {
                                EventBus.getDefault().post("single-");
                            }
                        }
                    });
                }

                break;
            case 5: // 不可用优惠券
                // Type 5 only greys the header and shows the reason; item.reason is set as it is,
                // with no fallback text.
                bg = ContextCompat.getColor(mContext, R.color.c_9a9691);
                viewHolder.unAvailableReasonLayout.setVisibility(View.VISIBLE);
                viewHolder.unAvaiableReasonTv.setText(item.reason);
                break;

                // Other types keep the c_ff552a default colour and leave the reason and checkbox
                // views as they were.
                default:
                break;
        }
        // Applied after the switch, so each type ends with exactly one colour on the copied
        // drawable.
        headerLayout.setColor(bg);
        viewHolder.headerLayout.setBackground(headerLayout);
        //是否显示newyear背景图
        if (isNewVersion == 1) {
            viewHolder.newYearLl.setVisibility(View.VISIBLE);
            viewHolder.newYearLl.setBackgroundResource(newyearResId);
        } else {
            viewHolder.newYearLl.setVisibility(View.GONE);
        }

        // The status icon is hidden on every row, whatever the type.
        viewHolder.couponStatusIv.setVisibility(View.GONE);
        viewHolder.couponAmountTv.setText(String.format(mContext.getString(R.string.money_flag),DUtils.formatNum(mContext, item.value)));
        String minAmount = DUtils.formatNum(mContext, item.min_amount);
        // min_amount is formatted and padded with one space on each side.
        viewHolder.priceStatusTv.setText(" " + minAmount + " ");
        viewHolder.couponTitleTv.setText(item.name);
        if("1".equals(item.coupon_type)){
            viewHolder.couponTypeTv.setText(R.string.yhq_taoquan);
        }else if("0".equals(item.coupon_type)){
            viewHolder.couponTypeTv.setText(R.string.yhq_miaoquan);
        }else {
            viewHolder.couponTypeTv.setText("");
        }
        viewHolder.detailStatusTv.setText(item.coupon_title);
        viewHolder.numStatusTv.setText(item.limit_num + " ");
        // The date range uses the start_time_v2_4 and end_time_v2_4 fields, joined by a hyphen
        // after the validity label.
        viewHolder.availableDateTv.setText(mContext.getString(R.string.term_of_validity) + item.start_time_v2_4 + "-" + item.end_time_v2_4);
        viewHolder.avaiableKindsTv.setText(String.format(mContext.getString(R.string.available_kinds), item.goods_kind_limit));

        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row; it is stored as that row's tag.
     */
    static class ViewHolder {
        ImageView couponStatusIv;
        RelativeLayout footerLayout;
        TextView avaiableKindsTv;
        RelativeLayout headerLayout;
        LinearLayout newYearLl;
        TextView couponAmountTv;
        TextView priceStatusTv;
        TextView couponTitleTv;
        TextView couponTypeTv;
        TextView detailStatusTv;
        TextView numStatusTv;
        TextView availableDateTv;
        LinearLayout unAvailableReasonLayout;
        TextView unAvaiableReasonTv;
        RelativeLayout detailLayout;
        ImageView detailIv;
        TextView detailTv;
        CheckBox couponCb;
        LinearLayout detailBtn;
        TextView goUseBtn;
    }
}
