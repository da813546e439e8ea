/*
 * Binds a list of orders to an expandable list. Each group row is an order header with the shop
 * logo, name, badge, status text and, on list type 2, a checkbox. The child rows show the order's
 * goods and end with a footer of totals and action buttons. An order with more than goodsLimitNum
 * goods collapses into one child holding a strip of thumbnails; otherwise each goods item gets its
 * own child and only the last one carries the footer. The order status picks the header text
 * through getStatusStr and the button visibility through setBtnShow and setBtnShow2. Selection
 * lives in each order's isChecked flag, and WaitPayUpdateEvent is posted on the EventBus whenever
 * that may have changed.
 */
package phone.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.orders.AfterGuideBtn;
import phone.activity.orders.GoToPayBtn;
import phone.activity.orders.OrderAgainBtn;
import phone.activity.orders.PhoneOrderCancelActivity;
import phone.activity.orders.PhoneOrderDetailActivity;
import phone.activity.orders.WaitPayUpdateEvent;
import phone.activity.other.SellerHomeActivity;

/**
 * 订单列表
 */
public class PhoneOrderListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    /**
     * Used both to inflate rows and to start activities; the seller home clicks cast it to
     * BaseActivity, so the adapter must be built with such an activity.
     */
    private Context mContext;
    /**
     * Kept as the caller's own list reference, so changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    private List<OrderDataBean> mList;
    /**
     * One HTTP helper built from the context and handed to every GoToPayBtn and OrderAgainBtn
     * listener this adapter creates.
     */
    private DHttp http;
    /**
     * List type: 2 turns on the header checkboxes, and 3 changes how status 22 is worded in
     * getStatusStr.
     */
    private int mType;
    /**
     * May be null, in which case notifyDataSetChanged skips the empty-state toggle.
     */
    private View mEmptyView;
    /**
     * Orders with more goods than this use the collapsed thumbnail layout; orders with this many
     * or fewer list each item as its own child row.
     */
    private int goodsLimitNum = 3; // 显示订单的商品小于或者等于3件
    public PhoneOrderListAdapter(Context context, List<OrderDataBean> list, int orderListType, View emptyView) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
        http = new DHttp(context);
        mType = orderListType;
        mEmptyView = emptyView;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mEmptyView != null) {
            // An empty list shows the empty view and hides nothing else; the list itself still
            // refreshes through super below.
            if (mList.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        // Posted on every refresh, even when no selection changed, so listeners can recount the
        // selected orders after any data change.
        EventBus.getDefault().post(new WaitPayUpdateEvent());
        super.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; callers who change it must call
     * notifyDataSetChanged for the rows and the empty view to follow.
     */
    public List<OrderDataBean> getList() {
        return mList;
    }

    /**
     * 设置/取消 全选
     *
     * @param isChecked true：全选；false：取消选中
     */
    public void setAllChecked(boolean isChecked) {
        // Only the bean flags are changed here; the checkboxes pick up the new state when
        // getGroupView rebinds during the refresh.
        for (OrderDataBean bean : mList) {
            bean.isChecked = isChecked;
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new WaitPayUpdateEvent());
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example 5 goods give a single collapsed child, 2 goods give 2 children, and 0 goods
        // give no children, so such an order shows no footer at all.
        if (mList.get(groupPosition).groupGoodsData.size() > goodsLimitNum) {
            return 1;// 多件商品，复用图片集合布局
        } else {
            return mList.get(groupPosition).groupGoodsData.size();
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw goods item; for a collapsed order only position 0 is ever asked for,
        // since getChildrenCount reports one child.
        return mList.get(groupPosition).groupGoodsData.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift when orders are added or removed, so hasStableIds
        // below reports false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Guards against a stale position after the list shrank; the returned convertView may be
        // null.
        if (groupPosition >= mList.size()) {
            return convertView;
        }
        final OrderDataBean item = mList.get(groupPosition);
        final GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            // Inflated without a parent, so the header layout's root layout params are not
            // applied.
            convertView = mInflater.inflate(R.layout.phone_order_list_item_header, null);
            holder.orderCb = (CheckBox) convertView.findViewById(R.id.order_cb);
            holder.shopIconIv = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.order_status_tv);
            holder.v1FlagTv = (TextView) convertView.findViewById(R.id.v1_flag);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Only list type 2 wires the checkbox. Other list types never touch its visibility here,
        // so it keeps whatever the header layout declares.
        if (mType == 2) {// 待付款列表可勾选订单
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap anywhere on the header is forwarded to the checkbox, whose click
                    // listener below then stores the state and posts the event.
                    holder.orderCb.performClick();
                }
            });
            holder.orderCb.setVisibility(View.VISIBLE);
            holder.orderCb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Copies the new checkbox state into the order bean so it survives view
                    // recycling and can be read by setAllChecked and event listeners.
                    item.isChecked = holder.orderCb.isChecked();
                    EventBus.getDefault().post(new WaitPayUpdateEvent());
                }
            });
            // Done after the listener is set. setChecked does not fire an OnClickListener, so
            // binding a row does not post an event.
            holder.orderCb.setChecked(item.isChecked);
        }
        // The logo URL is adjusted to a 160x160 variant, with the sortlogo drawable as
        // placeholder.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.logo, 160, 160), holder.shopIconIv, R.drawable.sortlogo);
        holder.shopNameTv.setText(item.shop_name);
        holder.shopIconIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The seller home screen receives only the seller id of this order.
                bundle.putString("seller_id", item.seller_id);
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);

            }
        });
        holder.shopNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shop name reuses the icon's listener so both open the same seller page.
                holder.shopIconIv.performClick();
            }
        });
        // is_v1 is checked first, so an order flagged both ways shows only the v1_flag text.
        if ("1".equals(item.is_v1)) {// 自营标识
            holder.v1FlagTv.setVisibility(View.VISIBLE);
            holder.v1FlagTv.setText(R.string.v1_flag);// 自营
        } else if ("1".equals(item.is_bd)) {// 运营商标识
            holder.v1FlagTv.setVisibility(View.VISIBLE);
            holder.v1FlagTv.setText(R.string.bd_flag);// 运营商
        } else {
            holder.v1FlagTv.setVisibility(View.GONE);
        }
        // The status text also depends on is_delivery and the list type; see getStatusStr.
        holder.orderStatusTv.setText(getStatusStr(item.status, item.is_delivery));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final OrderDataBean groupItem = mList.get(groupPosition);// groupItem 订单内容
        List<OrderGroupGoodsBean> childList = groupItem.groupGoodsData;// 订单内商品列表
        // Read before the layout choice; in the collapsed case childPosition is always 0, so this
        // is the first goods item and is not used further.
        final OrderGroupGoodsBean item = childList.get(childPosition);
        View view;
        boolean isBottom = false;
        // The two layouts use different holder classes, and a recycled view is reused only when
        // its tag is the matching holder type; otherwise a new view is inflated.
        if (childList.size() > goodsLimitNum) {//商品组是多件商品
            ChildMoreHolder childMoreHolder;
            if (convertView != null && convertView.getTag() instanceof ChildMoreHolder) {
                view = convertView;
                childMoreHolder = (ChildMoreHolder) view.getTag();
            } else {
                childMoreHolder = new ChildMoreHolder();
                view = mInflater.inflate(R.layout.phone_order_list_item_body_more, null);
                childMoreHolder.goodsContainer = (LinearLayout) view.findViewById(R.id.goods_container);
                childMoreHolder.tvGoodsNum = (TextView) view.findViewById(R.id.goods_num_tv);
                childMoreHolder.footerLayout = view.findViewById(R.id.order_footer_layout);
                childMoreHolder.shopGoodsNumTv = (TextView) view.findViewById(R.id.shop_goods_num_tv);
                childMoreHolder.shopTotalPriceTv = (TextView) view.findViewById(R.id.shop_total_price_tv);
                childMoreHolder.afterGuideBtn = (TextView) view.findViewById(R.id.after_guide);
                childMoreHolder.confirmReceiveBtn = (TextView) view.findViewById(R.id.confirm_receive);
                childMoreHolder.cancelOrderBtn = (TextView) view.findViewById(R.id.cancel_order);
                childMoreHolder.goToPayBtn = (TextView) view.findViewById(R.id.go_to_pay);
                childMoreHolder.goToRateBtn = (TextView) view.findViewById(R.id.go_to_rate);
                childMoreHolder.orderAgainBtn = (TextView) view.findViewById(R.id.order_again);
                childMoreHolder.addGoodsBtn = (TextView) view.findViewById(R.id.add_goods);
                view.setTag(childMoreHolder);
            }
            // The whole collapsed row opens the order detail with type 0, which adds no type
            // extra.
            view.setOnClickListener(new GotoDetail(groupItem.id, 0));
            // 商品图标
            childMoreHolder.goodsContainer.removeAllViews();// 清空显示商品图片的容器，否则整个集合将会保留列表项中商品数据
            // Adds one 60dp square thumbnail per goods item, for every item in the order, with a
            // 16px right margin (setMargins takes pixels).
            for (OrderGroupGoodsBean goodsItem : childList) {// 依次给goodsContainer添加ImageView
                String url = StringUtils.splitDiffSizeImageUrl(goodsItem.thumb, 160, 160);
                ImageView goodPic = new ImageView(mContext);
                goodPic.setBackgroundResource(R.drawable.image_bg);
                int dip60 = ScreenUtils.dip2px(mContext, 60.0F);
                LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(dip60, dip60);
                picParams.setMargins(0, 0, 16, 0);
                goodPic.setLayoutParams(picParams);
                LoadImage.displayImage(url, goodPic, R.drawable.normal318);
                childMoreHolder.goodsContainer.addView(goodPic);
            }
            // The count comes from the order's total_nums rather than the size of the goods list,
            // inserted into the total_piece format string.
            childMoreHolder.tvGoodsNum.setText(String.format(mContext.getString(R.string.total_piece), groupItem.total_nums + ""));

            // 底部布局
            childMoreHolder.footerLayout.setVisibility(View.VISIBLE);
            childMoreHolder.shopTotalPriceTv.setText(String.format(mContext.getString(R.string.money_flag), DUtils.formatMoney(mContext, groupItem.payable_amount)));
            // Hidden here because tvGoodsNum above already shows the count in this layout.
            childMoreHolder.shopGoodsNumTv.setVisibility(View.GONE);

            // Only the exact string "1" shows the add-goods button; any other value, including
            // null, hides it.
            if ("1".equals(groupItem.is_show_add_goods)) {//添加商品按钮显示
                childMoreHolder.addGoodsBtn.setVisibility(View.VISIBLE);
            } else {
                childMoreHolder.addGoodsBtn.setVisibility(View.GONE);
            }
            childMoreHolder.addGoodsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Opens the same seller home screen as the header, keyed by this order's
                    // seller id.
                    bundle.putString("seller_id", groupItem.seller_id);
                    ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
                }
            });

            // Decides the after-guide, confirm, pay and buy-again buttons from the status and the
            // cod flag; cancel and rate are handled by setBtnShow2 below.
            setBtnShow(groupItem.status, groupItem.is_delivery, groupItem.cod_pay_button_show, childMoreHolder.afterGuideBtn, childMoreHolder.confirmReceiveBtn, childMoreHolder.goToPayBtn,
                    childMoreHolder.orderAgainBtn);
            childMoreHolder.afterGuideBtn.setOnClickListener(new AfterGuideBtn(mContext));
            // The pay listener is rebuilt on every bind so it always carries this order's id,
            // status and seller id, even when the view was recycled from another order.
            childMoreHolder.goToPayBtn.setOnClickListener(new GoToPayBtn(mContext, http, groupItem.id, groupItem.status, groupItem.seller_id));
            childMoreHolder.goToRateBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webTitle", mContext.getString(R.string.start_rate));
                    // The rating page URL joins the base URL, the session key from BaseApplication
                    // and this order id; it opens in WebActivity titled with the start_rate
                    // string.
                    String url = URLS.baseUrl + "/api.php?controller=comment&action=assessment&version=5.1&key=" + BaseApplication.key + "&order_id=" + groupItem.id;
                    bundle.putString("webUrl", url);
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            childMoreHolder.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The cancel screen gets the order id and the is_show_msg flag as string
                    // extras.
                    bundle.putString("id", groupItem.id);
                    bundle.putString("is_show_msg", groupItem.is_show_msg);
                    Intent intent = new Intent(mContext, PhoneOrderCancelActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            childMoreHolder.orderAgainBtn.setOnClickListener(new OrderAgainBtn(mContext, http, groupItem.id));

            // These listeners are attached whatever the status; setBtnShow2 only decides whether
            // the buttons can be seen.
            setBtnShow2(groupItem.status, groupItem.cancel_status, groupItem.comment_status, childMoreHolder.cancelOrderBtn, childMoreHolder.goToRateBtn);

            // Confirm-receive opens the detail screen with type 1, which GotoDetail passes on as
            // the "type" extra.
            childMoreHolder.confirmReceiveBtn.setOnClickListener(new GotoDetail(groupItem.id, 1));


        } else {//商品组不超过3件商品
            ChildLessHolder childLessHolder;
            if (convertView != null && convertView.getTag() instanceof ChildLessHolder) {
                view = convertView;
                childLessHolder = (ChildLessHolder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.phone_order_list_item_body, null);
                childLessHolder = new ChildLessHolder();
                childLessHolder.goodsIconIv = (ImageView) view.findViewById(R.id.good_icon_iv);
                childLessHolder.goodsNameTv = (TextView) view.findViewById(R.id.goods_name_tv);
                childLessHolder.specTv = (TextView) view.findViewById(R.id.spec_tv);
                childLessHolder.priceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
                childLessHolder.goodsPriceTv = (TextView) view.findViewById(R.id.good_price_tv);
                childLessHolder.goodsPointLayout = (LinearLayout) view.findViewById(R.id.point_goods_layout);
                childLessHolder.goodsPointsTv = (TextView) view.findViewById(R.id.good_points_tv);
                childLessHolder.presentTv = (TextView) view.findViewById(R.id.present_goods_flag);// 赠品
                childLessHolder.goodsNumTv = (TextView) view.findViewById(R.id.goods_num_tv);
                childLessHolder.sendNumTv = (TextView) view.findViewById(R.id.send_num_tv);
                childLessHolder.returnNumTv = (TextView) view.findViewById(R.id.return_num_tv);
                childLessHolder.footerLayout = view.findViewById(R.id.order_footer_layout);
                childLessHolder.shopGoodsNumTv = (TextView) view.findViewById(R.id.shop_goods_num_tv);
                childLessHolder.shopTotalPriceTv = (TextView) view.findViewById(R.id.shop_total_price_tv);
                childLessHolder.afterGuideBtn = (TextView) view.findViewById(R.id.after_guide);
                childLessHolder.confirmReceiveBtn = (TextView) view.findViewById(R.id.confirm_receive);
                childLessHolder.cancelOrderBtn = (TextView) view.findViewById(R.id.cancel_order);
                childLessHolder.goToPayBtn = (TextView) view.findViewById(R.id.go_to_pay);
                childLessHolder.goToRateBtn = (TextView) view.findViewById(R.id.go_to_rate);
                childLessHolder.orderAgainBtn = (TextView) view.findViewById(R.id.order_again);
                childLessHolder.addGoodsBtn = (TextView) view.findViewById(R.id.add_goods);
                childLessHolder.groupHeaderLayout = (LinearLayout) view.findViewById(R.id.group_goods_header);
                childLessHolder.groupNameTv = (TextView) view.findViewById(R.id.group_name_tv);
                childLessHolder.groupFooterLayout = (LinearLayout) view.findViewById(R.id.group_goods_footer);
                childLessHolder.groupNumAmountTv = (TextView) view.findViewById(R.id.group_num_amount_tv);

                view.setTag(childLessHolder);
            }

            // Marks the last child of the order, for example position 2 of an order with 3 goods;
            // only that row shows the order footer.
            if (childPosition == childList.size() - 1) {
                isBottom = true;
            }
            if (isBottom) {
                childLessHolder.footerLayout.setVisibility(View.VISIBLE);
                // Shows the total string followed directly by total_nums, for example the string
                // then 3.
                childLessHolder.shopGoodsNumTv.setText(mContext.getString(R.string.total) + groupItem.total_nums);
                childLessHolder.shopTotalPriceTv.setText(String.format(mContext.getString(R.string.money_flag),
                        DUtils.formatMoney(mContext, groupItem.payable_amount)));
                if ("1".equals(groupItem.is_show_add_goods)) {
                    childLessHolder.addGoodsBtn.setVisibility(View.VISIBLE);
                } else {
                    childLessHolder.addGoodsBtn.setVisibility(View.GONE);
                }
                childLessHolder.addGoodsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("seller_id", groupItem.seller_id);
                        ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
                    }
                });

                // The footer buttons are set only on the last row, so the status logic runs once
                // per order.
                setBtnShow(groupItem.status, groupItem.is_delivery, groupItem.cod_pay_button_show, childLessHolder.afterGuideBtn,
                        childLessHolder.confirmReceiveBtn, childLessHolder.goToPayBtn,
                        childLessHolder.orderAgainBtn);
                childLessHolder.afterGuideBtn.setOnClickListener(new AfterGuideBtn(mContext));
                childLessHolder.goToPayBtn.setOnClickListener(new GoToPayBtn(mContext, http, groupItem.id, groupItem.status, groupItem.seller_id));
                childLessHolder.goToRateBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webTitle", mContext.getString(R.string.start_rate));
                        String url = URLS.baseUrl + "/api.php?controller=comment&action=assessment&version=5.1&key=" + BaseApplication.key + "&order_id=" + groupItem.id;
                        bundle.putString("webUrl", url);
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                childLessHolder.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", groupItem.id);
                        bundle.putString("is_show_msg", groupItem.is_show_msg);
                        Intent intent = new Intent(mContext, PhoneOrderCancelActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                childLessHolder.orderAgainBtn.setOnClickListener(new OrderAgainBtn(mContext, http, groupItem.id));

                setBtnShow2(groupItem.status, groupItem.cancel_status, groupItem.comment_status, childLessHolder.cancelOrderBtn,
                        childLessHolder.goToRateBtn);

                childLessHolder.confirmReceiveBtn.setOnClickListener(new GotoDetail(groupItem.id, 1));

            } else {
                // Must be hidden explicitly, because a recycled view may come from a last row that
                // had the footer showing.
                childLessHolder.footerLayout.setVisibility(View.GONE);
            }

            // 商品图标
            LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.thumb, 160, 160),
                    childLessHolder.goodsIconIv, R.drawable.normal318);
            childLessHolder.goodsNameTv.setText(item.name);
            childLessHolder.specTv.setText(item.spec);
            // Each goods row opens the order detail, not a goods page; type 0 adds no type extra.
            view.setOnClickListener(new GotoDetail(groupItem.id, 0));
            // 商品
            if ((!"0".equals(item.group_goods_id)) && !StringUtils.isEmpty(item.group_goods_id)) {//组合商品
                childLessHolder.goodsPointLayout.setVisibility(View.GONE);//赠送积分
                childLessHolder.sendNumTv.setVisibility(View.GONE);// 已发数量
                childLessHolder.goodsNumTv.setText("x " + item.goods_nums);// 商品数量

                childLessHolder.priceLayout.setVisibility(View.GONE);// 价格
                childLessHolder.returnNumTv.setVisibility(View.GONE);// 退货数量
                // 不是赠品
                if ("0".equals(item.is_group_present)) {
                    childLessHolder.presentTv.setVisibility(View.GONE);// 赠品
                } else if ("1".equals(item.is_group_present)) {// 是赠品
                    childLessHolder.presentTv.setVisibility(View.VISIBLE);// 赠品
                }
                // 组合商品头部
                if ("1".equals(item.group_item_type_header)) {
                    childLessHolder.groupHeaderLayout.setVisibility(View.VISIBLE);
                    childLessHolder.groupNameTv.setText(item.group_goods_name);// 组合名称
                } else {
                    childLessHolder.groupHeaderLayout.setVisibility(View.GONE);
                }
                // 组合商品底部
                if ("1".equals(item.group_item_type_footer)) {
                    childLessHolder.groupFooterLayout.setVisibility(View.VISIBLE);
                    // The group footer formats the group's item count and its money-formatted
                    // total price into the group_num_amount string.
                    childLessHolder.groupNumAmountTv.setText(String.format(mContext.getString(R.string.group_num_amount), item.group_goods_num,
                            DUtils.formatMoney(mContext, item.group_total_price)));
                } else {
                    childLessHolder.groupFooterLayout.setVisibility(View.GONE);
                }
            } else {//普通商品
                // Both group sections are hidden for plain goods, since a recycled view may have
                // shown them for a group item.
                childLessHolder.groupFooterLayout.setVisibility(View.GONE);// 组合商品底部
                childLessHolder.groupHeaderLayout.setVisibility(View.GONE);// 组合商品头部
                // 赠送积分
                if (!StringUtils.isEmpty(item.points) && !"0".equals(item.points)) {
                    childLessHolder.goodsPointLayout.setVisibility(View.VISIBLE);
                    childLessHolder.goodsPointsTv.setText(item.points + " + ");
                } else {
                    childLessHolder.goodsPointLayout.setVisibility(View.GONE);
                }
                // 商品性质
                childLessHolder.goodsPriceTv.setText(DUtils.setMoneyFlag(mContext, item.real_price));
                if ("0".equals(item.is_present)) {
                    childLessHolder.priceLayout.setVisibility(View.VISIBLE);// 价格
                    childLessHolder.presentTv.setVisibility(View.GONE);// 赠品
                } else if ("1".equals(item.is_present)) {
                    childLessHolder.priceLayout.setVisibility(View.GONE);// 价格
                    childLessHolder.presentTv.setVisibility(View.VISIBLE);// 赠品
                }
                // The sent count is hidden for both plain and group items.
                childLessHolder.sendNumTv.setVisibility(View.GONE);// 已发数量

                // 商品数量
                childLessHolder.goodsNumTv.setText("x " + item.goods_nums);
                // Return counts only appear for the statuses that getStatusStr labels
                // already_complete; for example status 50 with refund_nums 2 shows the
                // return_goods text followed by " x2".
                switch (groupItem.status) {
                    case 40:
                    case 42:
                    case 43:
                    case 45:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                        if (item.refund_nums > 0) {
                            childLessHolder.returnNumTv.setVisibility(View.VISIBLE);
                            childLessHolder.returnNumTv.setText(mContext.getString(R.string.return_goods) + " x" + item.refund_nums);
                        } else {// 退货数量为0隐藏
                            childLessHolder.returnNumTv.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        childLessHolder.returnNumTv.setVisibility(View.GONE);// 退货数量默认隐藏
                }
            }

        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; every click is handled by the listeners set on the row views
        // and buttons.
        return false;
    }

    /**
     * Caches the header's child views in the row tag so recycled headers skip findViewById.
     */
    static class GroupHolder {
        public CheckBox orderCb;
        public ImageView shopIconIv;
        public TextView shopNameTv;
        public TextView orderStatusTv;
        public TextView v1FlagTv;
    }

    /**
     * Holder for the one-goods-per-row layout; its class is what getChildView checks on a recycled
     * view's tag.
     */
    static class ChildLessHolder {
        public ImageView goodsIconIv;
        public TextView goodsNameTv;
        public TextView specTv;// 规格
        public LinearLayout priceLayout;
        public TextView goodsPriceTv;
        public TextView goodsPointsTv;
        public LinearLayout goodsPointLayout;
        public TextView presentTv;
        public TextView sendNumTv;
        public TextView goodsNumTv;
        public TextView returnNumTv;
        public View footerLayout;
        public TextView shopGoodsNumTv;// 一共几件商品
        public TextView shopTotalPriceTv;// 实付款
        public TextView afterGuideBtn;
        public TextView confirmReceiveBtn;
        public TextView cancelOrderBtn;
        public TextView goToPayBtn;
        public TextView goToRateBtn;
        public TextView orderAgainBtn;
        public TextView addGoodsBtn;//添加商品

        //组合商品
        public LinearLayout groupHeaderLayout;
        public TextView groupNameTv;
        public LinearLayout groupFooterLayout;
        public TextView groupNumAmountTv;
    }

    /**
     * Holder for the collapsed thumbnail layout; it lacks the per-goods fields because this layout
     * lists images only.
     */
    static class ChildMoreHolder {
        public LinearLayout goodsContainer;// 其他商品图标容器
        public TextView tvGoodsNum;// 多件商品时显示商品总件数
        public View footerLayout;
        public TextView shopGoodsNumTv;// 一共几件商品
        public TextView shopTotalPriceTv;// 实付款
        public TextView afterGuideBtn;
        public TextView confirmReceiveBtn;
        public TextView cancelOrderBtn;
        public TextView goToPayBtn;
        public TextView goToRateBtn;
        public TextView orderAgainBtn;
        public TextView addGoodsBtn;//添加商品
    }

    /**
     * Click handler that opens the order detail for one order id; built per bind, so it always
     * points at the order currently shown.
     */
    class GotoDetail implements android.view.View.OnClickListener {
        private int type;
        private String id;

        public GotoDetail(String id, int type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, PhoneOrderDetailActivity.class);
            // The type extra is added only for 1, so the detail screen sees no type extra at all
            // when type is 0.
            if (type == 1) {
                intent.putExtra("type", type);
            }
            intent.putExtra("order_id", id);
            mContext.startActivity(intent);
        }

    }

    /**
     * @param status     订单状态
     * @param isDelivery 代发标识
     * @return str 显示
     */
    private String getStatusStr(int status, int isDelivery) {
        String str;
        // Maps the status to a display string. Status 10 and any status not listed both give
        // wait_order; for example status 30 gives wait_receiver_goods and status 65 gives
        // already_close.
        switch (status) {
            case 10:
                str = mContext.getString(R.string.wait_order);
                break;
            case 11:
            case 12:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 251:
            case 261:
                str = mContext.getString(R.string.wait_send_goods);
                break;
            case 22:
                // For status 22 the wording depends on the list: with isDelivery 1 it reads
                // wait_receiver_goods on list types other than 3, while list type 3 or isDelivery
                // other than 1 reads wait_send_goods.
                if (isDelivery == 1 && mType != 3) {
                    str = mContext.getString(R.string.wait_receiver_goods);
                } else {
                    str = mContext.getString(R.string.wait_send_goods);
                }
                break;
            case 30:
            case 31:
            case 41:
            case 44:
                str = mContext.getString(R.string.wait_receiver_goods);
                break;
            case 40:
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
                str = mContext.getString(R.string.already_complete);
                break;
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
                str = mContext.getString(R.string.already_close);
                break;
            case 99:// 已售罄
                str = mContext.getString(R.string.sold_out_order);
                break;
            default:
                str = mContext.getString(R.string.wait_order);
                break;
        }
        return str;
    }

    /**
     * @param status     订单状态
     * @param isDelivery 代发标识
     * @param isCod      是否显示货到付款按钮
     * @param afterGuide 售后指引按钮
     * @param confirm    确认收货按钮
     * @param goTopay    去付款
     * @param buyAgain   再次购买
     */
    private void setBtnShow(int status, int isDelivery, String isCod, TextView afterGuide, TextView confirm, TextView goTopay, TextView buyAgain) {
        // The status groups here mirror getStatusStr. A status not listed hides all four buttons.
        switch (status) {
            // Status 10 shows only the pay button, labelled with go_pay.
            case 10:
                afterGuide.setVisibility(View.GONE);
                // In every case of this switch the confirm button is set to GONE.
                confirm.setVisibility(View.GONE);
                goTopay.setVisibility(View.VISIBLE);
                goTopay.setText(mContext.getString(R.string.go_pay));
                buyAgain.setVisibility(View.GONE);
                break;
            // Statuses 31 and 44 show the after-guide button, plus a pay button labelled
            // go_pay_money unless isCod is exactly "0"; a null isCod still shows it.
            case 31:
            case 44:
                afterGuide.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);
                if ("0".equals(isCod)) {
                    goTopay.setVisibility(View.GONE);
                } else {
                    goTopay.setText(mContext.getString(R.string.go_pay_money));
                    goTopay.setVisibility(View.VISIBLE);
                }
                buyAgain.setVisibility(View.GONE);
                break;
            // Status 22 shows only the after-guide button here regardless of isDelivery, even when
            // the header reads wait_receiver_goods.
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
            case 41:
            case 251:
            case 261:
                afterGuide.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);
                goTopay.setVisibility(View.GONE);
                buyAgain.setVisibility(View.GONE);
                break;
            // The finished statuses (40 to 53) and the closed statuses (61 to 71) show only the
            // buy-again button.
            case 40:
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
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
                afterGuide.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                goTopay.setVisibility(View.GONE);
                buyAgain.setVisibility(View.VISIBLE);
                break;
            default:
                afterGuide.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                goTopay.setVisibility(View.GONE);
                buyAgain.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param status        订单状态
     * @param isCanelHidden 取消订单状态
     * @param canComment    评价状态
     * @param cancelOrder   取消订单
     * @param goRate        去评价
     */
    private void setBtnShow2(int status, String isCanelHidden, String canComment, TextView cancelOrder, TextView goRate) {
        // Cancel can appear only for the waiting statuses listed below, and rate only for the
        // finished ones; any other status, such as 22, 30 or a closed one, hides both.
        switch (status) {
            case 10:
            case 11:
            case 12:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 251:
            case 261:
                // Cancel shows only when the cancel flag is exactly "0"; null or any other value
                // hides it.
                if ("0".equals(isCanelHidden)) {
                    cancelOrder.setVisibility(View.VISIBLE);
                } else {
                    cancelOrder.setVisibility(View.GONE);
                }
                goRate.setVisibility(View.GONE);
                break;
            case 40:
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
                // Rate shows only when the comment flag is exactly "1", for example a status 50
                // order not yet reviewed.
                if ("1".equals(canComment)) {
                    goRate.setVisibility(View.VISIBLE);
                } else {
                    goRate.setVisibility(View.GONE);
                }
                cancelOrder.setVisibility(View.GONE);

                break;
            default:
                cancelOrder.setVisibility(View.GONE);
                goRate.setVisibility(View.GONE);
                break;
        }
    }


}
