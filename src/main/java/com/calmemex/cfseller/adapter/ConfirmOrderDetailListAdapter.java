/*
 * Feeds an expandable list on the order-confirmation screen. Each ShopBean in the constructor's
 * list is a group, drawn as a header with the shop logo and name. Each entry of that shop's
 * goodsInfo is a child row showing picture, name, spec, quantity limits, price and count. The
 * adapter keeps the caller's list reference and reads group and child counts from it on every
 * call. One ViewHolder class serves both row kinds, and the last child of each shop also shows
 * that shop's total count and sum.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.StringUtils;

/**
 * 确认订单商品列表adapter
 */
public class ConfirmOrderDetailListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    /**
     * Each ShopBean needs a non-null goodsInfo list, since child counts and child rows read it
     * without a check.
     */
    private List<ShopBean> mList;
    private Context mContext;

    public ConfirmOrderDetailListAdapter(Context context, List<ShopBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).goodsInfo.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).goodsInfo.get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat across groups: the first goods row of every
     * shop has id 0. Returning false from hasStableIds tells the list not to rely on them.
     */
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
        ShopBean item = mList.get(groupPosition);
        // Rows are recycled. A new view is inflated and its subviews are looked up once, then the
        // holder is kept in the view's tag and reused when the list passes that view back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.order_list_item_header, null);
            holder.shopIconIv = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.order_status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The logo URL goes through StringUtils.splitDiffSizeImageUrl with 160 and 160 before
        // loading, and sortlogo is the drawable argument to LoadImage.displayImage.
        final String shop_logo = StringUtils.splitDiffSizeImageUrl(item.shop_logo, 160, 160);
        LoadImage.displayImage(shop_logo, holder.shopIconIv, R.drawable.sortlogo);
        holder.shopNameTv.setText(item.shop_name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.comfirm_order_list_item_body, null);
            childHolder.goodsIconIv = (ImageView) convertView.findViewById(R.id.good_icon_iv);
            childHolder.goodsNameTv = (TextView) convertView.findViewById(R.id.goods_name_tv);
            childHolder.specTv = (TextView) convertView.findViewById(R.id.spec_tv);
            childHolder.minNumTv = (TextView) convertView.findViewById(R.id.min_num_tv);
            childHolder.goodsPriceTv = (TextView) convertView.findViewById(R.id.good_price_tv);
            childHolder.goodsNumTv = (TextView) convertView.findViewById(R.id.goods_num_tv);
            childHolder.footerLayout = convertView.findViewById(R.id.order_footer_layout);
            childHolder.shopGoodsNumTv = (TextView) convertView.findViewById(R.id.shop_goods_num_tv);
            childHolder.shopTotalPriceTv = (TextView) convertView.findViewById(R.id.shop_total_price_tv);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolder) convertView.getTag();
        }
        final ShoppingCartGoodsBean item = mList.get(groupPosition).goodsInfo.get(childPosition);

        //判断当前item是不是最后一个
        if (childPosition == mList.get(groupPosition).goodsInfo.size() - 1) {
            // Visibility is set in both branches because a recycled view may come from the last
            // row of another shop. With 3 goods, only childPosition 2 shows the footer.
            childHolder.footerLayout.setVisibility(View.VISIBLE);
            // Totals are taken as given from the ShopBean (shopTotalNums, shopSums) and only
            // prefixed with label strings; nothing is summed here.
            childHolder.shopGoodsNumTv.setText(mContext.getString(R.string.total) + mList.get(groupPosition).shopTotalNums);
            childHolder.shopTotalPriceTv.setText(mContext.getString(R.string.amount_rmb) + mList.get(groupPosition).shopSums);
        } else {
            childHolder.footerLayout.setVisibility(View.GONE);
        }

        final String goods_pic = StringUtils.splitDiffSizeImageUrl(item.goods_pic, 260, 260);
        LoadImage.displayImage(goods_pic, childHolder.goodsIconIv, R.drawable.normal318);
        childHolder.goodsNameTv.setText(item.goods_name);
        childHolder.specTv.setText(item.spec);

        // The limit text is rebuilt on every bind, and the max part is added only when maxmumal is
        // non-empty and not "0". For example, min 10 and max 50 gives the min label, 10, two
        // spaces, the max label and 50, while max "0" gives only the min part.
        childHolder.minNumTv.setVisibility(View.VISIBLE);
        String temp = mContext.getString(R.string.min_num) + item.minmumal;
        if (!StringUtils.isEmpty(item.maxmumal) && !"0".equals(item.maxmumal)) {
            temp += "  " + mContext.getString(R.string.max_num) + item.maxmumal;
        }
        childHolder.minNumTv.setText(temp);
        childHolder.goodsPriceTv.setText(mContext.getString(R.string.rmb) + item.goods_price);
        childHolder.goodsNumTv.setText(mContext.getString(R.string.amount) + item.nums);
        return convertView;
    }

    /**
     * Child rows are reported as not selectable, so the list treats them as disabled for selection
     * and child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * This holder is shared by header and goods rows. Each row kind fills only its own fields and
     * leaves the others null.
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
         * 商品最小/最大数量限制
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
         * 付款的总计订单信息
         */
        public View footerLayout;
        /**
         * These views sit inside the footer shown on a shop's last goods row; only shopGoodsNumTv
         * and shopTotalPriceTv get text, the item total and the amount.
         */
        public TextView shopGoodsNumTv;
        public TextView shopTotalPriceTv;
    }
}
