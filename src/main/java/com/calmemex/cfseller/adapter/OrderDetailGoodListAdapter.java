/*
 * Feeds the goods part of a single order's detail screen to an expandable list. The whole
 * OrderDataBean is one group, drawn as the shop header, and each entry of its goodsData is a child
 * row. Layouts for the header and the rows are picked by DUtils.isPad. The last child row also
 * carries the order summary: item total, goods money, discount, amount to pay and, for one pay
 * type, the account balance. Send counts and labels on each row depend on the order's status code,
 * and tapping a goods picture opens GoodsDetailActivity for that goods item.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.GoodsDetailActivity;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGoodsBean;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

/**
 * 订单详情商品列表adapter
 */
public class OrderDetailGoodListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    /**
     * This bean needs a non-null goodsData list, because group count, child count, rows and the
     * footer check all read it directly.
     */
    private OrderDataBean mData;
    private Context mContext;

    public OrderDetailGoodListAdapter(Context context, OrderDataBean data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // There is at most one group. With 4 goods the list has 1 group of 4 children; with no
        // goods it has no group, so not even the shop header is drawn.
        return mData.goodsData.size() > 0 ? 1 : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition is ignored because the single group owns every goods item.
        return mData.goodsData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the whole order bean, not a shop entry.
        return mData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.goodsData.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Pad devices get order_list_item_header and phones get phone_order_list_item_header;
            // both are read for the same three ids below.
            if (DUtils.isPad(mContext)) {
                convertView = mInflater.inflate(R.layout.order_list_item_header, null);
            } else {
                convertView = mInflater.inflate(R.layout.phone_order_list_item_header, null);
            }
            holder.shopIconIv = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.order_status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String logo = StringUtils.splitDiffSizeImageUrl(mData.logo, 160, 160);
        LoadImage.displayImage(logo,
                holder.shopIconIv, R.drawable.sortlogo);
        holder.shopNameTv.setText(mData.shop_name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ViewHolder();
            // The body layout is chosen the same way, and both body layouts are read for the same
            // set of ids.
            if (DUtils.isPad(mContext)) {
                convertView = mInflater.inflate(R.layout.order_detail_list_item_body, null);
            } else {
                convertView = mInflater.inflate(R.layout.phone_order_list_item_body, null);
            }
            childHolder.goodsIconIv = (ImageView) convertView.findViewById(R.id.good_icon_iv);
            childHolder.goodsNameTv = (TextView) convertView.findViewById(R.id.goods_name_tv);
            childHolder.specTv = (TextView) convertView.findViewById(R.id.spec_tv);
            childHolder.minNumTv = (TextView) convertView.findViewById(R.id.min_num_tv);
            childHolder.goodsPriceTv = (TextView) convertView.findViewById(R.id.good_price_tv);
            childHolder.goodsNumTv = (TextView) convertView.findViewById(R.id.goods_num_tv);
            childHolder.sendNumTv = (TextView) convertView.findViewById(R.id.send_num_tv);
            childHolder.footerLayout = convertView.findViewById(R.id.order_footer_layout);
            childHolder.shopGoodsNumTv = (TextView) convertView.findViewById(R.id.shop_goods_num_tv);
            childHolder.shopTotalPriceTv = (TextView) convertView.findViewById(R.id.shop_total_price_tv);
            childHolder.balanceTv = (TextView) convertView.findViewById(R.id.balance_tv);
            childHolder.order_footer_layout_bottom = (LinearLayout) convertView.findViewById(R.id.order_footer_layout_bottom);
            childHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            // 优惠金额
            childHolder.tv_miao_coupon = (TextView) convertView.findViewById(R.id.tv_miao_coupon);
            // 支付金额
            childHolder.tv_coupon_price = (TextView) convertView.findViewById(R.id.tv_coupon_price);
            // 付款金额标题
            childHolder.tv_pay_num = (TextView) convertView.findViewById(R.id.tv_pay_num);
            // 优惠布局
            childHolder.ll_miao_coupon = (LinearLayout) convertView.findViewById(R.id.ll_miao_coupon);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolder) convertView.getTag();
        }

        final OrderGoodsBean item = mData.goodsData.get(childPosition);

        //判断当前item是不是最后一个
        if (childPosition == mData.goodsData.size() - 1) {
            // Only the last goods row shows both footer parts. Both branches set visibility
            // because a recycled row may have been the last row before.
            childHolder.footerLayout.setVisibility(View.VISIBLE);
            childHolder.order_footer_layout_bottom.setVisibility(View.VISIBLE);
            childHolder.shopGoodsNumTv.setText(mContext.getString(R.string.total) + mData.total_nums);
            // The discount row is hidden when DUtils.parseDouble of promotions yields 0. Otherwise
            // it is shown, with the amount after a literal "-¥".
            if (DUtils.parseDouble(mData.promotions) == 0) {
                childHolder.ll_miao_coupon.setVisibility(View.GONE);
            } else {
                childHolder.ll_miao_coupon.setVisibility(View.VISIBLE);
            }
            // money and pay_amount are shown as given, with the rmb label in front; no amount is
            // computed in this adapter.
            childHolder.tv_goods_price.setText(mContext.getString(R.string.rmb) + mData.money);
            childHolder.tv_coupon_price.setText(mContext.getString(R.string.rmb) + mData.pay_amount);
            childHolder.tv_miao_coupon.setText("-¥" + mData.promotions);
            // 以下订单状态显示"应付款"
            if (mData.status == 10 || mData.status == 21 || mData.status == 11 || mData.status == 12 || mData.status == 24 || mData.status == 26 || mData.status == 261 || mData.status == 28 || mData.status == 31 || mData.status == 41 || mData.status == 44
                    || mData.status == 61 || mData.status == 62 || mData.status == 63) {
                // For status codes outside the listed set, the label is not set here, so
                // tv_pay_num keeps whatever text the view already has.
                childHolder.tv_pay_num.setText(mContext.getString(R.string.payable_amount));
            }

            // Calling "5".equals keeps a null pay_type from throwing. Only pay type "5" makes the
            // balance line visible, filled with the account_amount label, a full-width colon and
            // balance.
            if ("5".equals(mData.pay_type)) {
                childHolder.balanceTv.setVisibility(View.VISIBLE);
                childHolder.balanceTv.setText(mContext.getString(R.string.account_amount) + "：" + mData.balance);
            }
        } else {
            childHolder.footerLayout.setVisibility(View.GONE);
            childHolder.order_footer_layout_bottom.setVisibility(View.GONE);

        }

        // The thumbnail URL goes through StringUtils.splitDiffSizeImageUrl with 260 and 260 before
        // loading into the goods icon.
        final String thumb = StringUtils.splitDiffSizeImageUrl(item.thumb, 260, 260);
        LoadImage.displayImage(thumb, childHolder.goodsIconIv, R.drawable.normal318);

        // 点击商品图标进入商品详情
        childHolder.goodsIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind, so a recycled icon opens the goods item it
                // now shows. The id travels under the "good_id" key, which the detail screen has
                // to read.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("good_id", item.goods_common_id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        childHolder.goodsNameTv.setText(item.name);
        childHolder.specTv.setText(item.spec);
        // Status 22 shows the sent count in the c_e72a2a color, and codes 31, 30, 21, 41 and 20
        // show it in c_999999; both cases prefix the ordered count with the all label. Any other
        // status hides the sent count and uses the amount label instead.
        if (mData.status == 22) {
            childHolder.sendNumTv.setVisibility(View.VISIBLE);
            childHolder.sendNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_e72a2a));
            childHolder.sendNumTv.setText(mContext.getString(R.string.sended) + item.send_nums);
            childHolder.goodsNumTv.setText(mContext.getString(R.string.all) + item.goods_nums);
        } else if (mData.status == 31 || mData.status == 30 || mData.status == 21 || mData.status == 41 || mData.status == 20) {
            childHolder.sendNumTv.setVisibility(View.VISIBLE);
            childHolder.sendNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            childHolder.sendNumTv.setText(mContext.getString(R.string.sended) + item.send_nums);
            childHolder.goodsNumTv.setText(mContext.getString(R.string.all) + item.goods_nums);
        } else {
            childHolder.sendNumTv.setVisibility(View.GONE);
            childHolder.goodsNumTv.setText(mContext.getString(R.string.amount) + item.goods_nums);
        }
        // The row price is real_price from the goods bean, shown after the rmb label.
        childHolder.goodsPriceTv.setText(mContext.getString(R.string.rmb) + item.real_price);
        return convertView;
    }

    /**
     * Child rows are reported as not selectable; only the icon listener reacts to taps on a goods
     * row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One holder class serves header and goods rows. Headers fill only the shop fields, and goods
     * rows fill the rest.
     */
    static class ViewHolder {
        /**
         * 店铺图标
         */
        public ImageView shopIconIv;
        /**
         * 店铺名称
         */
        public TextView shopNameTv;
        /**
         * 订单状态
         */
        public TextView orderStatusTv;
        /**
         * 商品图标
         */
        public ImageView goodsIconIv;
        /**
         * 商品名称
         */
        public TextView goodsNameTv;
        /**
         * 商品规格
         */
        public TextView specTv;
        /**
         * 商品数量限制
         */
        public TextView minNumTv;
        /**
         * 商品价格
         */
        public TextView goodsPriceTv;
        /**
         * 商品数量
         */
        public TextView goodsNumTv;
        /**
         * 发货数量
         */
        public TextView sendNumTv;

        /**
         * 付款的总计订单信息
         */
        public View footerLayout;
        /**
         * shopGoodsNumTv receives the total label followed by total_nums on the last goods row.
         */
        public TextView shopGoodsNumTv;
        public TextView shopTotalPriceTv;

        /**
         * 预存款使用
         */
        public TextView balanceTv;

        //底部订单统计
        public LinearLayout order_footer_layout_bottom;
        /**
         * These are the summary row views: goods money, discount amount, amount to pay, and the
         * pay label that some statuses change.
         */
        public TextView tv_goods_price;
        public TextView tv_miao_coupon;
        public TextView tv_coupon_price;
        public TextView tv_pay_num;

        //优惠布局
        public LinearLayout ll_miao_coupon;
    }
}
