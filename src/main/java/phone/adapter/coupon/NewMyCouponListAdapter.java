/*
 * Binds coupon beans to ListView rows, with the row layout, header colour and behaviour chosen by
 * a list type fixed at construction. Types 1, 2 and 3 get a row with a collapsible detail panel
 * and a button that opens TagListActivity for the coupon, while types 4 and 5 get a selectable
 * row. In type 4, tapping a usable row toggles its id in the shared selection list, posts that
 * list on the default EventBus and redraws every row from it. Expand state is kept per coupon id
 * so recycled rows show the right panel state, and notifyDataSetChanged also shows the empty view
 * when there are no coupons.
 */
package phone.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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
import com.calmemex.cfseller.bean.NewCouponBean;
import com.calmemex.cfseller.bean.NewSelectCouponBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.goods.TagListActivity;

/**
 * 可用不可用优惠券列表ListView适配器
 * 已使用，过期，筛选展示item相同，自应用于我的优享券
 */
public class NewMyCouponListAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, reading resources and colours, and starting TagListActivity from
     * the go-use button.
     */
    private Context mContext;
    /**优惠券对象类*/
    private List<NewCouponBean> mList;
    /**类型：非选择，4，可以用，5，不可用*/
    private int mType;
    /**空View*/
    private View mEmptyView;
    /**当前页面已选择的优惠券的ids*/
    private ArrayList<String> mCurrentIds = new ArrayList<>();
    /**从购物车传入的可用的商品id集合*/
    private ArrayList<String> mcouponGoodIds = new ArrayList<>();
    /**详细展开状态*/
    private Map<String, Boolean> mDetailStatus = new HashMap<>();
    /**新年优惠券判断, 1为新年活动*/
    private int isNewVersion;



    /**
     * The list is held by reference, so rows always reflect the caller's list, and getNewData
     * replaces its contents in place.
     */
    public NewMyCouponListAdapter(Context ct, List<NewCouponBean> list, int type, View emptyView, DHttp dHttp) {
        this.mContext = ct;
        this.mList = list;
        this.mType = type;
        this.mEmptyView = emptyView;
        // The new-year flag is read once from SPUtils with a default of 0, so a later change to
        // the preference does not reach an adapter that already exists.
        isNewVersion = (int) SPUtils.get(ct, "is_new_version", 0);
        http = dHttp;
    }

    /**
     * Appends rather than replaces, so calling it twice keeps both batches; a null argument makes
     * addAll throw, which is caught and printed, leaving the ids unchanged.
     */
    public void setcouponGoodIds(List list) {
        try {
            mcouponGoodIds.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the selection: type 4 rows whose id is in this list draw with their checkbox ticked.
     * Like setcouponGoodIds it appends, and a null list is caught and ignored.
     */
    public void setDefaultId(List list) {
        try {
            mCurrentIds.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands out the same list object that row clicks add to and remove from, so the caller sees
     * later selections without calling again.
     */
    public ArrayList<String> getCurrentIds() {
        return mCurrentIds;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // mEmptyView is used without a null check, so the constructor must get a real view; a null
        // list also counts as empty here.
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
        return 0;
    }

    /**
     * Builds or recycles one row, then colours and fills it for the list type and the coupon's
     * state, attaching the selection, expand and go-use handlers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // The layout is picked only on first inflation, and recycled rows keep theirs, which holds
        // because mType never changes after construction.
        if (convertView == null) {
            holder = new ViewHolder();
            // Only this layout has the detail and go-use widgets; for types 4 and 5 those holder
            // fields stay null, which is why the detail code below repeats this type check.
            if (mType == 2 || mType == 1 || mType == 3) {// 已使用、已过期、筛选界面 布局相同
                convertView = inflater.inflate(R.layout.phone_coupon_list_item_layout, null);
                holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.detail_layout);
                holder.detailBtn = (LinearLayout) convertView.findViewById(R.id.detail_btn);
                holder.detailIv = (ImageView) convertView.findViewById(R.id.detail_iv);
                holder.detailTv = (TextView) convertView.findViewById(R.id.detail_tv);
                holder.goUseBtn = convertView.findViewById(R.id.go_use);//去使用，立即购买

            } else {
                convertView = inflater.inflate(R.layout.phone_select_coupon_list_item_layout, null);
            }
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.header_layout);
            holder.newYearLl = (LinearLayout) convertView.findViewById(R.id.new_year_ll);
            holder.couponCb = (CheckBox) convertView.findViewById(R.id.coupon_cb);
            holder.couponAmountTv = (TextView) convertView.findViewById(R.id.coupon_amount_tv);
            holder.priceStatusTv = (TextView) convertView.findViewById(R.id.price_status_tv);
            holder.couponTitleTv = (TextView) convertView.findViewById(R.id.coupon_title_tv);
            holder.couponTypeTv = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.detailStatusTv = (TextView) convertView.findViewById(R.id.detail_status_tv);
            holder.numStatusTv = (TextView) convertView.findViewById(R.id.num_status_tv);
            holder.availableDateTv = (TextView) convertView.findViewById(R.id.available_date_tv);
            holder.couponStatusIv = (ImageView) convertView.findViewById(R.id.coupon_status_iv);
            holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.foot_layout);
            holder.avaiableKindsTv = (TextView) convertView.findViewById(R.id.available_kinds_tv);
            holder.unAvailableReasonLayout = (LinearLayout) convertView.findViewById(R.id.un_available_reason_layout);
            holder.unAvaiableReasonTv = (TextView) convertView.findViewById(R.id.un_available_reason_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewCouponBean item = mList.get(position);

        // mutate gives this row its own drawable state, so setting the colour does not recolour
        // the header of every other row sharing the resource.
        GradientDrawable myGrad = (GradientDrawable)ContextCompat.getDrawable(mContext, R.drawable.coupon_item_top_layout).mutate();
        // The default orange header remains for type 1 and for usable type 4 coupons that have no
        // colour of their own.
        int headerColor = ContextCompat.getColor(mContext, R.color.c_ff552a);
        // -1 means no status stamp; only the used (2) and expired (3) types set one.
        int statusBgImg = -1;
        int newYearBgRes = 0;
        switch (mType) {
            case 2: // 已使用
                headerColor = ContextCompat.getColor(mContext, R.color.c_9a9691);
                statusBgImg = R.mipmap.coupon_btn_used;
                break;
            case 3: //已过期
                headerColor = ContextCompat.getColor(mContext, R.color.c_9a9691);
                statusBgImg = R.mipmap.coupon_btn_over;
                break;
            case 4: //可用
                // checked "2" greys the header, hides the checkbox and shows the reason, falling
                // back to the cannot_use_both text when check_msg is empty.
                if ("2".equals(item.checked)) {//不可用 2不可用，1可用
                    headerColor = ContextCompat.getColor(mContext, R.color.c_9a9691);
                    holder.unAvailableReasonLayout.setVisibility(View.VISIBLE);
                    holder.couponCb.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(item.check_msg)) {
                        holder.unAvaiableReasonTv.setText(mContext.getString(R.string.cannot_use_both));
                    } else {
                        holder.unAvaiableReasonTv.setText(item.check_msg);
                    }
                    convertView.setClickable(false);
                } else {//可用
                    newYearBgRes = R.drawable.coupon_newlife;
                    // item.color must be a form Color.parseColor accepts, such as "#ff552a";
                    // anything else makes it throw IllegalArgumentException.
                    if (!StringUtils.isEmpty(item.color)) {
                        headerColor = Color.parseColor(item.color);
                    }
                    holder.couponCb.setVisibility(View.VISIBLE);
                    holder.unAvailableReasonLayout.setVisibility(View.GONE);
                    // The tick is set from mCurrentIds every time, because a recycled CheckBox
                    // would otherwise keep the previous coupon's state.
                    if (mCurrentIds.contains(item.id)) {
                        holder.couponCb.setChecked(true);
                    } else {
                        holder.couponCb.setChecked(false);
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checkbox is read before anything changes it, so an unticked box
                            // means "select": id "7" unticked is added, and on redraw row 7 is
                            // ticked because mCurrentIds now holds it. remove drops only the first
                            // matching id.
                            if (!holder.couponCb.isChecked()) {
                                mCurrentIds.add(item.id);
                            } else {
                                mCurrentIds.remove(item.id);
                            }
                            Log.e("TAG", "mCurrentIds========" + mCurrentIds.toString());
                            Log.e("TAG", "mCurrentIds===size========" + mCurrentIds.size());
                            // Subscribers receive the live selection list itself, the same object
                            // getCurrentIds returns.
                            EventBus.getDefault().post(mCurrentIds);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            // Type 5 always greys the row and shows check_msg directly, with no fallback text.
            case 5://不可用
                headerColor = ContextCompat.getColor(mContext, R.color.c_9a9691);
                holder.unAvailableReasonLayout.setVisibility(View.VISIBLE);
                holder.unAvaiableReasonTv.setText(item.check_msg);
                break;
        }
        // Applied after the switch so each branch only has to pick the colour.
        myGrad.setColor(headerColor);
        holder.headerLayout.setBackground(myGrad);
        if (isNewVersion == 1) {
            holder.newYearLl.setVisibility(View.VISIBLE);
            // newYearBgRes stays 0 except for usable coupons in type 4, and a resource id of 0 clears
            // the background.
            holder.newYearLl.setBackgroundResource(newYearBgRes);
        } else {
            holder.newYearLl.setVisibility(View.GONE);
        }

        // The stamp is hidden otherwise, so a recycled row never keeps a used or expired mark.
        if (statusBgImg != -1) {
            holder.couponStatusIv.setVisibility(View.VISIBLE);
            holder.couponStatusIv.setBackgroundResource(statusBgImg);
        } else {
            holder.couponStatusIv.setVisibility(View.GONE);
        }
        // The price goes through DUtils.formatNum and is placed into the money_flag format string.
        holder.couponAmountTv.setText(String.format(mContext.getString(R.string.money_flag), DUtils.formatNum(mContext, item.price)));
        holder.couponTitleTv.setText(item.name);
        // coupon_type "1" and "0" each map to a label; any other value clears the text so a
        // recycled row shows no stale label.
        if ("1".equals(item.coupon_type)) {
            holder.couponTypeTv.setText(R.string.yhq_taoquan);
        } else if ("0".equals(item.coupon_type)) {
            holder.couponTypeTv.setText(R.string.yhq_miaoquan);
        } else {
            holder.couponTypeTv.setText("");
        }
        // msg_list is joined by StringUtils.parseListToStrNext; a null or empty list gives an
        // empty string, clearing old text.
        String s = "";
        if (item.msg_list != null && item.msg_list.size() > 0) {
            s = StringUtils.parseListToStrNext(item.msg_list);
        }
        holder.detailStatusTv.setText(s);
        holder.availableDateTv.setText(mContext.getString(R.string.term_of_validity) + item.time);
        // These handlers exist only for types 1, 2 and 3, whose layout holds the detail widgets.
        if (mType == 2 || mType == 1 || mType == 3) {
            // A coupon with no map entry counts as expanded; only an explicit false, recorded by a
            // tap, collapses it. A fresh coupon "9" shows its detail until the user taps the
            // button once.
            if (mDetailStatus.get(item.id) != null && !mDetailStatus.get(item.id)) {//收起
                holder.detailLayout.setVisibility(View.GONE);
                holder.detailTv.setText(mContext.getString(R.string.expeand_detail));
                holder.detailIv.setImageResource(R.mipmap.coupon_more_icon_down);
            }else {//展开
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.detailTv.setText(mContext.getString(R.string.close_detail));
                holder.detailIv.setImageResource(R.mipmap.coupon_more_icon_up);
            }
            // Toggles from the panel's current visibility and records the result by coupon id, so
            // the state is restored when this coupon is drawn in another recycled view.
            holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.detailLayout.getVisibility() == View.GONE) {
                        mDetailStatus.put(item.id, true);
                        holder.detailLayout.setVisibility(View.VISIBLE);
                        holder.detailTv.setText(mContext.getString(R.string.close_detail));
                        holder.detailIv.setImageResource(R.mipmap.coupon_more_icon_up);
                    } else {
                        mDetailStatus.put(item.id, false);
                        holder.detailLayout.setVisibility(View.GONE);
                        holder.detailTv.setText(mContext.getString(R.string.expeand_detail));
                        holder.detailIv.setImageResource(R.mipmap.coupon_more_icon_down);
                    }
                }
            });
            // Opens the goods list for this coupon, passing its id and the coupon_goods title
            // through the intent extras.
            holder.goUseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TagListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("coupon_detail_id", item.id);
                    bundle.putString("title", mContext.getString(R.string.coupon_goods));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
        }

        return convertView;
    }

    /**
     * Caches findViewById results per row view; fields for widgets missing from the inflated
     * layout stay null.
     */
    static class ViewHolder {
        RelativeLayout headerLayout;
        LinearLayout newYearLl;
        CheckBox couponCb;
        TextView couponAmountTv, priceStatusTv, couponTypeTv, couponTitleTv, detailStatusTv, detailTv, numStatusTv, availableDateTv;
        ImageView couponStatusIv, detailIv;
        RelativeLayout detailLayout, footerLayout;
        LinearLayout detailBtn;//展开按钮布局
        TextView avaiableKindsTv;
        LinearLayout unAvailableReasonLayout;
        TextView goUseBtn, unAvaiableReasonTv;
    }

    /**
     * Posts the cart goods ids and current selection, then fills the list from the reply: type 5
     * with noCouponList, type 4 with couponList.
     */
    private void getNewData() {
        RequestParam params = new RequestParam();
        // The request code is the list type, so the callback receives the same type number.
        params.setReqCode(mType);
        Map<String, String> map = params.getPostBody();
        params.setUrl("https://coupon.example" + URLS.CHECK_COUPON);
        params.setNeedBaseUrl(false);
        // Both id lists are sent in ArrayList.toString form, for example "[12, 15]".
        if (mcouponGoodIds != null && !StringUtils.isEmpty(mcouponGoodIds.toString())) {
            map.put("couponGoodIds", mcouponGoodIds.toString());
        }
        if (mCurrentIds != null && !StringUtils.isEmpty(mCurrentIds.toString())) {
            map.put("couponIds", mCurrentIds.toString());
        }
        // The TypeToken keeps the generic type, so the reply's info field is built as
        // NewSelectCouponBean.
        Type resultType = new TypeToken<HttpResult<NewSelectCouponBean>>() {
        }.getType();
        params.setResultType(resultType);
        http.post(params, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int requestCode, HttpResult result) {
                NewSelectCouponBean bean = (NewSelectCouponBean) result.getInfo();
                if (bean != null) {
                    // Any other type leaves the list as it is but still triggers a redraw.
                    if (mType == 5) {
                        mList.clear();
                        mList.addAll(bean.noCouponList);
                    } else if (mType == 4) {
                        mList.clear();
                        mList.addAll(bean.couponList);
                    }

                    notifyDataSetChanged();
                }
            }

            // On failure the list and rows stay as they were.
            @Override
            public void onHttpFailed(int requestCode, HttpResult result) {

            }
        });
    }

    /**
     * Supplied by the constructor; getNewData is the only code that uses it.
     */
    DHttp http;

}
