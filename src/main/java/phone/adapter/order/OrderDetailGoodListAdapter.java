/*
 * Renders an order's goods as an expandable list with a single group. The group row is the shop
 * header (logo, name, chat button), and each child row is one entry of mData.groupGoodsData.
 * getGroupCount returns 1 only when that list is non-empty, and the child methods ignore
 * groupPosition and index that list directly. The last child row also carries the order footer
 * (buyer message, totals, discounts, freight, payment and time rows), which reads mData rather
 * than the goods item. Entries marked as group-buy goods show a group header or footer instead of
 * a price, while plain goods show price, points and gift flags.
 */
package phone.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.other.DLBChatActivity;
import phone.activity.other.SellerHomeActivity;

/**
 * describe: 订单详情 商品列表
 */
public class OrderDetailGoodListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Whole order, held by reference; both row kinds read it on every bind, so changes to it
     * appear in the rows once the list rebinds them.
     */
    private OrderDataBean mData;

    /**
     * The context is later cast to BaseActivity in the header click handlers, so it must be one by
     * the time those clicks happen.
     */
    public OrderDetailGoodListAdapter(Context context, OrderDataBean data) {
        super();
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because getGroupCount never exceeds 1; children map straight
        // onto groupGoodsData.
        return mData.groupGoodsData.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain list positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Binds one goods row; the row at the last index also fills the order footer, and every row
     * sets the service-fee row from order data.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row brings its holder in the tag, so the findViewById lookups below run only
        // when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root, the layout_ attributes on the item's root view are not applied at
            // inflation.
            convertView = mInflater.inflate(R.layout.phone_order_detail_list_item_body, null);
            viewHolder.bodyLayout = convertView.findViewById(R.id.body_layout);
            viewHolder.goodsIconIv = convertView.findViewById(R.id.good_icon_iv);
            viewHolder.mFlagTv = convertView.findViewById(R.id.combination_tv);
            viewHolder.goodsNameTv = convertView.findViewById(R.id.goods_name_tv);
            viewHolder.specTv = convertView.findViewById(R.id.spec_tv);
            viewHolder.minNumTv = convertView.findViewById(R.id.min_num_tv);
            viewHolder.priceLayout = convertView.findViewById(R.id.price_layout);
            viewHolder.goodsPriceTv = convertView.findViewById(R.id.good_price_tv);
            viewHolder.goodsPointLayout = convertView.findViewById(R.id.point_goods_layout);
            viewHolder.goodsPointsTv = convertView.findViewById(R.id.good_points_tv);
            viewHolder.presentTv = convertView.findViewById(R.id.present_goods_flag);
            viewHolder.goodsNumTv = convertView.findViewById(R.id.goods_num_tv);
            viewHolder.sendNumTv = convertView.findViewById(R.id.send_num_tv);
            viewHolder.returnNumTv = convertView.findViewById(R.id.return_num_tv);
            viewHolder.buyerMsgLayout = convertView.findViewById(R.id.buyer_msg_layout);
            viewHolder.buyerMsgTv = convertView.findViewById(R.id.buyer_msg_tv);
            viewHolder.shopGoodsNumTv = convertView.findViewById(R.id.shop_goods_num_tv);
            viewHolder.order_footer_layout_bottom = convertView.findViewById(R.id.order_footer_layout_bottom);
            viewHolder.tv_goods_amount = convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tv_miao_coupon = convertView.findViewById(R.id.tv_miao_coupon);
            viewHolder.tv_order_amount = convertView.findViewById(R.id.tv_coupon_price);
            viewHolder.tv_pay_num = convertView.findViewById(R.id.tv_pay_num);
            viewHolder.ll_miao_coupon = convertView.findViewById(R.id.ll_miao_coupon);
            viewHolder.ll_full_cut = convertView.findViewById(R.id.ll_full_cut);
            viewHolder.tv_full_cut = convertView.findViewById(R.id.tv_full_cut);
            viewHolder.ll_down_price = convertView.findViewById(R.id.ll_down_price);
            viewHolder.tv_down_price = convertView.findViewById(R.id.tv_down_price);
            //团购
            viewHolder.groupHeaderLayout = convertView.findViewById(R.id.group_goods_header);
            viewHolder.groupNameTv = convertView.findViewById(R.id.group_name_tv);
            viewHolder.groupFooterLayout = convertView.findViewById(R.id.group_goods_footer);
            viewHolder.groupNumTv = convertView.findViewById(R.id.group_num_tv);
            viewHolder.groupAmountTv = convertView.findViewById(R.id.group_amount_tv);
            viewHolder.mFreightNameTv = convertView.findViewById(R.id.freight_name_tv);
            viewHolder.mPayTypeTv = convertView.findViewById(R.id.pay_type_tv);
            viewHolder.mPayTimeTv = convertView.findViewById(R.id.pay_time_tv);
            viewHolder.mOrderTimeTv = convertView.findViewById(R.id.order_time_tv);
            viewHolder.mCancelTime = convertView.findViewById(R.id.cancel_time_tv);
            viewHolder.mFreightNameLl = convertView.findViewById(R.id.freight_name_layout);
            viewHolder.mPayTypeLl = convertView.findViewById(R.id.pay_type_layout);
            viewHolder.mPayTimeLl = convertView.findViewById(R.id.pay_time_layout);
            viewHolder.mOrderTimeLl = convertView.findViewById(R.id.order_time_layout);
            viewHolder.mCancelTimeLl = convertView.findViewById(R.id.cancel_time_layout);
            viewHolder.mServiceFeeLayout = convertView.findViewById(R.id.service_fee_layout);
            viewHolder.mServiceFeeTv = convertView.findViewById(R.id.service_fee_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderGroupGoodsBean item = mData.groupGoodsData.get(childPosition);

        // Footer only on the last goods row: for 3 goods, index 2 gets the totals, while indices 0
        // and 1 hide the footer in the else branch.
        if (childPosition == mData.groupGoodsData.size() - 1) {
            if (StringUtils.isEmpty(mData.message)) {
                viewHolder.buyerMsgLayout.setVisibility(View.GONE);
            } else {
                viewHolder.buyerMsgLayout.setVisibility(View.VISIBLE);
                viewHolder.buyerMsgTv.setText(mData.message);
            }
            viewHolder.order_footer_layout_bottom.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the numeric total into text.
            viewHolder.shopGoodsNumTv.setText("" + mData.total_nums);
            // Each discount row hides when DUtils.parseDouble yields 0 for its amount, yet its
            // text is still set below either way.
            if (DUtils.parseDouble(mData.promotions) == 0) {
                viewHolder.ll_miao_coupon.setVisibility(View.GONE);
            } else {
                viewHolder.ll_miao_coupon.setVisibility(View.VISIBLE);
            }
            if (DUtils.parseDouble(mData.discount_price) == 0) {
                viewHolder.ll_full_cut.setVisibility(View.GONE);
            } else {
                viewHolder.ll_full_cut.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_full_cut.setText(DUtils.setMoneyFlag(mContext, mData.discount_price));
            if (DUtils.parseDouble(mData.down_price) == 0) {
                viewHolder.ll_down_price.setVisibility(View.GONE);
            } else {
                viewHolder.ll_down_price.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_down_price.setText(DUtils.setMoneyFlag(mContext, mData.down_price));
            viewHolder.tv_goods_amount.setText(DUtils.setMoneyFlag(mContext, mData.money));
            viewHolder.tv_miao_coupon.setText(DUtils.setMoneyFlag(mContext, mData.promotions));
            viewHolder.tv_order_amount.setText(DUtils.setMoneyFlag(mContext, mData.pay_amount));
            // For these statuses the amount label switches to the payable_amount string; for any
            // other status the label keeps whatever text the view already had.
            if (mData.status == 10 || mData.status == 21 || mData.status == 11 || mData.status == 12
                    || mData.status == 24 || mData.status == 26 || mData.status == 261 || mData.status == 28
                    || mData.status == 31 || mData.status == 41 || mData.status == 44 || mData.status == 61
                    || mData.status == 62 || mData.status == 63) {
                viewHolder.tv_pay_num.setText(mContext.getString(R.string.payable_amount));
            }
            if (StringUtils.isEmpty(mData.freight_name)) {
                viewHolder.mFreightNameLl.setVisibility(View.GONE);
            } else {
                viewHolder.mFreightNameLl.setVisibility(View.VISIBLE);
                viewHolder.mFreightNameTv.setText(mData.freight_name);
            }
            // Payment type, pay time and order time texts are set for every status; whether the
            // type and order-time rows show is decided by the switch below.
            viewHolder.mPayTypeTv.setText(mData.pay_type_name);
            viewHolder.mPayTimeTv.setText(mData.pay_time);
            viewHolder.mOrderTimeTv.setText(mData.create_time);
            // Cancel time appears for status 61 or 63 through 71, and only with a non-empty
            // cancel_time; status 62 fails both range tests, so it never shows the row here.
            if (((mData.status < 72 && mData.status > 62) || mData.status == 61)
                    && !StringUtils.isEmpty(mData.cancel_time)) {
                viewHolder.mCancelTimeLl.setVisibility(View.VISIBLE);
                viewHolder.mCancelTime.setText(mData.cancel_time);
            }
            // The first case group shows only the order-time row, and the second shows order time
            // and payment type; other statuses change neither row.
            switch (mData.status) {
                case 10:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                    viewHolder.mOrderTimeLl.setVisibility(View.VISIBLE);
                    break;
                case 11:
                case 12:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 30:
                case 31:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 50:
                case 51:
                case 52:
                case 53:
                case 251:
                case 261:
                    viewHolder.mOrderTimeLl.setVisibility(View.VISIBLE);
                    viewHolder.mPayTypeLl.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.order_footer_layout_bottom.setVisibility(View.GONE);
        }


        // The thumbnail URL is requested at 160x160, with normal318 as the placeholder.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.thumb, 160, 160), viewHolder.goodsIconIv, R.drawable.normal318);
        // A new listener is attached on each bind so it captures this row's item; a tap opens
        // goods detail with goods_common_id under "good_id".
        viewHolder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                Bundle extras = new Bundle();
                extras.putString("good_id", item.goods_common_id);
                intent.putExtras(extras);
                mContext.startActivity(intent);
            }
        });
        viewHolder.goodsNameTv.setText(item.name);
        viewHolder.specTv.setText(item.spec);
        // The send-count view is hidden on every row.
        viewHolder.sendNumTv.setVisibility(View.GONE);
        // Default count text, e.g. "x 3"; group-buy rows overwrite it further down.
        viewHolder.goodsNumTv.setText("x " + item.goods_nums);
        // The return count shows only for statuses 40, 42, 43, 45 and 50 to 53, and only when
        // refund_nums is above 0; e.g. 2 gives the return_goods string followed by " x2".
        switch (mData.status) {
            case 40:
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
                if (item.refund_nums > 0) {
                    viewHolder.returnNumTv.setVisibility(View.VISIBLE);
                    viewHolder.returnNumTv.setText(mContext.getString(R.string.return_goods) + " x" + item.refund_nums);
                } else {
                    viewHolder.returnNumTv.setVisibility(View.GONE);
                }
                break;
            default:
                viewHolder.returnNumTv.setVisibility(View.GONE);
                break;
        }

        // A group_goods_id of "0" or empty marks a plain goods entry; any other value takes the
        // group-buy branch.
        if ("0".equals(item.group_goods_id) || StringUtils.isEmpty(item.group_goods_id)) {
            //不是团购商品
            viewHolder.groupFooterLayout.setVisibility(View.GONE);
            viewHolder.groupHeaderLayout.setVisibility(View.GONE);
            // Points show as a prefix such as "20 + " ahead of the price; empty or "0" hides them.
            if (StringUtils.isEmpty(item.points) || "0".equals(item.points)) {
                viewHolder.goodsPointLayout.setVisibility(View.GONE);
            } else {
                viewHolder.goodsPointLayout.setVisibility(View.VISIBLE);
                viewHolder.goodsPointsTv.setText(item.points + " + ");
            }
            // A gift of either kind replaces the price with the gift tag; only a full-gift gift
            // also shows the combination flag below.
            if ("1".equals(item.is_present) || "1".equals(item.is_fullgifts_present)) {
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.presentTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceLayout.setVisibility(View.VISIBLE);
                viewHolder.presentTv.setVisibility(View.GONE);
            }
            if ("1".equals(item.is_fullgifts_present)) {
                viewHolder.mFlagTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mFlagTv.setVisibility(View.GONE);
            }
            // The price text is built even when priceLayout is hidden: real_price is formatted by
            // DUtils and then placed into the money_flag format string.
            viewHolder.goodsPriceTv.setText(String.format(mContext.getString(R.string.money_flag), DUtils.formatMoney(mContext, item.real_price)));
        } else {
            //团购
            viewHolder.goodsPointLayout.setVisibility(View.GONE);
            viewHolder.mFlagTv.setVisibility(View.GONE);
            viewHolder.sendNumTv.setVisibility(View.GONE);
            // Group rows show the amount label plus the count instead of "x N", and they hide
            // price and return count; the group footer shows group_total_price instead.
            viewHolder.goodsNumTv.setText(mContext.getString(R.string.amount) + " " + item.goods_nums);
            viewHolder.priceLayout.setVisibility(View.GONE);
            viewHolder.returnNumTv.setVisibility(View.GONE);
            // Values of is_group_present other than "0" or "1" leave the gift tag as the recycled
            // row had it.
            if ("0".equals(item.is_group_present)) {
                //1代表赠品,0不是
                viewHolder.presentTv.setVisibility(View.GONE);
            } else if ("1".equals(item.is_group_present)) {
                viewHolder.presentTv.setVisibility(View.VISIBLE);
            }
            // Header and footer flags are set per entry: the entry flagged as header names the
            // group, and the entry flagged as footer shows its total price and group_goods_num
            // through the group_num format.
            if ("1".equals(item.group_item_type_header)) {
                viewHolder.groupHeaderLayout.setVisibility(View.VISIBLE);
                viewHolder.groupNameTv.setText(item.group_goods_name);
            } else {
                viewHolder.groupHeaderLayout.setVisibility(View.GONE);
            }
            if ("1".equals(item.group_item_type_footer)) {
                viewHolder.groupFooterLayout.setVisibility(View.VISIBLE);
                viewHolder.groupAmountTv.setText(DUtils.setMoneyFlag(mContext, item.group_total_price));
                viewHolder.groupNumTv.setText(String.format(mContext.getString(R.string.group_num), item.group_goods_num));
            } else {
                viewHolder.groupFooterLayout.setVisibility(View.GONE);
            }
        }

        // The fee is compared as a string, so only empty, "0" and "0.00" hide it, and "0.0" would
        // show. It is set on every row, not just the footer row.
        if (StringUtils.isEmpty(mData.service_fee) || "0".equals(mData.service_fee) || "0.00".equals(mData.service_fee)) {
            viewHolder.mServiceFeeLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mServiceFeeLayout.setVisibility(View.VISIBLE);
            viewHolder.mServiceFeeTv.setText(mData.service_fee);
        }
        return convertView;
    }

    /**
     * Every goods entry is a child of the single group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.groupGoodsData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData;
    }

    /**
     * There is one group when at least one goods entry exists and none otherwise, so an empty
     * order renders no shop header either.
     */
    @Override
    public int getGroupCount() {
        if (mData.groupGoodsData.size() > 0) return 1;
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds the shop header row; it fills only the four header fields of the shared ViewHolder.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.phone_order_detail_list_item_header, null);
            viewHolder.shopIconIv = convertView.findViewById(R.id.shop_icon);
            viewHolder.shopNameTv = convertView.findViewById(R.id.shop_name_tv);
            viewHolder.orderStatusTv = convertView.findViewById(R.id.order_status_tv);
            viewHolder.ivContactService = convertView.findViewById(R.id.iv_contact_service);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The shop logo is loaded at 160x160, with sortlogo as the placeholder.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(mData.logo, 160, 160), viewHolder.shopIconIv, R.drawable.sortlogo);
        viewHolder.shopNameTv.setText(mData.shop_name);
        // Tapping the logo opens the seller home page for seller_id; the context cast requires a
        // BaseActivity.
        viewHolder.shopIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("seller_id", mData.seller_id);
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class, extras, false);
            }
        });
        // Tapping the name reuses the logo's listener through performClick, so both open the same
        // page.
        viewHolder.shopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.shopIconIv.performClick();
            }
        });
        // The chat button is hidden only for the exact string "0"; null or any other value shows
        // it.
        if ("0".equals(mData.show_chart_btn)) {
            viewHolder.ivContactService.setVisibility(View.GONE);
        } else {
            viewHolder.ivContactService.setVisibility(View.VISIBLE);

        }
        // Chat opens with the seller's chat user id and a prefilled message made of the order_num
        // string, " : " and order_no. It also passes seller details and the stored head_ico
        // preference, which defaults to an empty string.
        viewHolder.ivContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", mData.huanxin_seller_username);
                bundle.putString("msg", mContext.getString(R.string.order_num) + " : " + mData.order_no);
                bundle.putString("sellerId", mData.seller_id);
                bundle.putString("sellerName", mData.shop_name);
                bundle.putString("sellerLogo", mData.huanxin_seller_logo);
                bundle.putString("shopIcon", (String) SPUtils.get(mContext, "head_ico", ""));
                ((BaseActivity) mContext).pushView(DLBChatActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    /**
     * Ids are positions and are not tied to the data, so they are reported as unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rows are not selectable; taps go to the listeners that binding sets on inner views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One holder class serves both layouts: header rows fill only shopIconIv, shopNameTv,
     * orderStatusTv and ivContactService, and child rows fill the rest, so the other layout's
     * fields stay null.
     */
    static class ViewHolder {
        public ImageView shopIconIv;
        public ImageView goodsIconIv;//商品图标
        public LinearLayout buyerMsgLayout;//买家留言
        public TextView shopNameTv;
        public TextView goodsNameTv;
        public TextView specTv;
        public TextView minNumTv;
        public TextView goodsPriceTv;
        public TextView goodsPointsTv;
        public TextView presentTv;
        public TextView goodsNumTv;
        public TextView sendNumTv;
        public TextView returnNumTv;
        public TextView buyerMsgTv;
        public TextView shopGoodsNumTv;
        public TextView orderStatusTv;
        public LinearLayout order_footer_layout_bottom;
        public RelativeLayout bodyLayout;
        public LinearLayout priceLayout;
        public LinearLayout goodsPointLayout;
        public TextView tv_miao_coupon;
        public TextView tv_order_amount;
        public TextView tv_goods_amount;
        public TextView tv_pay_num;
        public TextView tv_full_cut;
        public TextView tv_down_price;
        public LinearLayout ll_miao_coupon;
        public LinearLayout ll_full_cut;
        public LinearLayout ll_down_price;
        public ImageView ivContactService;
        //团购相关
        public LinearLayout groupHeaderLayout;
        public TextView groupNameTv;
        public LinearLayout groupFooterLayout;
        public TextView groupNumTv;
        public TextView groupAmountTv;
        public LinearLayout mFreightNameLl;
        public LinearLayout mPayTimeLl;
        public LinearLayout mPayTypeLl;
        public LinearLayout mOrderTimeLl;
        public LinearLayout mCancelTimeLl;
        public TextView mFreightNameTv;
        public TextView mPayTypeTv;
        public TextView mPayTimeTv;
        public TextView mOrderTimeTv;
        public TextView mCancelTime;
        public LinearLayout mServiceFeeLayout;//服务费
        public TextView mServiceFeeTv;//服务费
        public TextView mFlagTv;//搭配赠送
    }
}
