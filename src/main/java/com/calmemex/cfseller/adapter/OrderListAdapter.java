/*
 * Feeds an expandable list in which each order is a group row (shop header and status) and each of
 * its goods is a child row. Group and child views reuse recycled rows through ViewHolder tags.
 * Every bind must therefore reset each widget it touches, and status-driven text and button
 * visibility are recomputed from the order's numeric status, is_delivery and mType. When mType is
 * 2, header checkboxes record their state in mOrderIsChecked keyed by order id. Each toggle and
 * each notifyDataSetChanged posts a WaitPayUpdateEvent on the default EventBus. Tapping a goods
 * row or the confirm-receive button opens OrderDetailActivity for that order.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.orders.AfterGuideBtn;
import com.calmemex.cfseller.activity.orders.CancelOrderBtn;
import com.calmemex.cfseller.activity.orders.GoToPayBtn;
import com.calmemex.cfseller.activity.orders.OrderDetailActivity;
import com.calmemex.cfseller.activity.orders.WaitPayUpdateEvent;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.imageload.LoadImage;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderDataBean> mList;
    /**
     * A single DHttp instance built from the context is handed to every GoToPayBtn and
     * CancelOrderBtn listener created by this adapter.
     */
    private DHttp http;
    /**
     * Mode flag compared only against 2 and 3. With 2, header checkboxes are shown and
     * CancelOrderBtn gets mode 1 instead of 2. With 3, status 22 always reads as waiting to ship,
     * whatever is_delivery holds.
     */
    private int mType;
    /**
     * Order id to checked state. Ids with no entry are shown unchecked. Nothing in this adapter
     * removes entries, so states survive list refreshes as long as the same id comes back.
     */
    private Map<String, Boolean> mOrderIsChecked = new HashMap<>();
    /**
     * Optional; when set, the detail screen is started from this fragment so the result comes back
     * to it rather than to the activity.
     */
    private Fragment mFrag;
    /**
     * Optional placeholder shown in place of the list; its visibility is updated only inside
     * notifyDataSetChanged.
     */
    private View mEmptyView;

    public OrderListAdapter(Context context, List<OrderDataBean> list, int type, Fragment frag, View emptyView) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        http = new DHttp(context);
        mType = type;
        mFrag = frag;
        mEmptyView = emptyView;
    }

    /**
     * Callers change the list returned by getList and then call this method. It updates the empty
     * view, posts WaitPayUpdateEvent on every call regardless of mType, and only then lets the
     * base class redraw the rows.
     */
    @Override
    public void notifyDataSetChanged() {
        if (mEmptyView != null) {
            if (mList.size() <= 0){
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        EventBus.getDefault().post(new WaitPayUpdateEvent());
        super.notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter renders, not a copy, so edits through it take
     * effect on the next notifyDataSetChanged.
     */
    public List<OrderDataBean> getList() {
        return mList;
    }

    /**
     * Returns the live map itself, so readers see later checkbox changes without calling this
     * again.
     */
    public Map<String, Boolean> getCheckedOrders() {
        return mOrderIsChecked;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes goodsData is non-null. An order with an empty goods list has no child rows and
        // so never shows its footer, totals or buttons, which are drawn only on the last child.
        return mList.get(groupPosition).goodsData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).goodsData.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // When the position is out of range, the recycled view is returned unchanged, and that is
        // null if none was passed in.
        if (groupPosition < mList.size()) {
            final OrderDataBean item = mList.get(groupPosition);
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the layout's own root layout_* attributes are
                // not applied.
                view = mInflater.inflate(R.layout.order_list_item_header, null);
                holder.orderCb = (CheckBox) view.findViewById(R.id.order_cb);
                holder.shopIconIv = (ImageView) view.findViewById(R.id.shop_icon);
                holder.shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
                holder.orderStatusTv = (TextView) view.findViewById(R.id.order_status_tv);
                holder.sendTypeTv = (TextView) view.findViewById(R.id.send_type_tv);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            
            // Outside mode 2 nothing here touches the checkbox, so its visibility stays as the
            // header layout defines it.
            if (mType == 2){
                final ViewHolder finalHolder = holder;
                // Tapping anywhere on the header forwards to the checkbox's performClick, which
                // toggles it and then runs the checkbox listener below.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalHolder.orderCb.performClick();
                    }
                });
                holder.orderCb.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind so it captures the order now shown in
                // this recycled row. By the time it runs the toggle has already happened, so
                // isChecked gives the new state.
                holder.orderCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderIsChecked.put(item.id, finalHolder.orderCb.isChecked());
                        EventBus.getDefault().post(new WaitPayUpdateEvent());
                    }
                });
                // The state must be restored explicitly, because a recycled checkbox still carries
                // the check state of whichever order used the row before.
                if (mOrderIsChecked.containsKey(item.id)) {
                    holder.orderCb.setChecked(mOrderIsChecked.get(item.id));
                }else {
                    holder.orderCb.setChecked(false);
                }
            }

            // Requests a 160 by 160 variant of the logo URL; sortlogo is shown as the placeholder.
            String logo = StringUtils.splitDiffSizeImageUrl(item.logo, 160, 160);
            LoadImage.displayImage(logo, holder.shopIconIv,
                    R.drawable.sortlogo);
            holder.shopNameTv.setText(item.shop_name);
            holder.orderStatusTv.setText(getStatusStr(item.status, item.is_delivery));
            // Status 22 gets the partial-shipment label in red, and 30, 31 and 41 get the
            // full-shipment label in grey. Every other status clears the text so a recycled row
            // does not keep an earlier label.
            if (item.status == 22) {
                holder.sendTypeTv.setText(mContext.getString(R.string.order_send_type_part));
                holder.sendTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_e72a2a));
            }else if (item.status == 30 || item.status == 31 ||
                    item.status == 41){
                holder.sendTypeTv.setText(mContext.getString(R.string.order_send_type_all));
                holder.sendTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            }else {
                holder.sendTypeTv.setText("");
            }
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Child rows use the same ViewHolder class but fill only the goods and footer fields.
        ViewHolder childHolder;
        if (view == null) {
            childHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.order_list_item_body, null);
            childHolder.goodsIconIv = (ImageView) view.findViewById(R.id.good_icon_iv);
            childHolder.goodsNameTv = (TextView) view.findViewById(R.id.goods_name_tv);
            childHolder.specTv = (TextView) view.findViewById(R.id.spec_tv);
            childHolder.goodsPriceTv = (TextView) view.findViewById(R.id.good_price_tv);
            childHolder.goodsNumTv = (TextView) view.findViewById(R.id.goods_num_tv);
            childHolder.sendNumTv = (TextView) view.findViewById(R.id.send_num_tv);

            childHolder.footerLayout = view.findViewById(R.id.order_footer_layout);
            childHolder.shopGoodsNumTv = (TextView) view.findViewById(R.id.shop_goods_num_tv);
            childHolder.shopTotalPriceTv = (TextView) view.findViewById(R.id.shop_total_price_tv);
            childHolder.afterGuideBtn = (TextView) view.findViewById(R.id.after_guide);
            childHolder.confirmReceiveBtn = (TextView) view.findViewById(R.id.confirm_receive);
            childHolder.cancelOrderBtn = (TextView) view.findViewById(R.id.cancel_order);
            childHolder.goToPayBtn = (TextView) view.findViewById(R.id.go_to_pay);

            view.setTag(childHolder);
        }else {
            childHolder = (ViewHolder) view.getTag();
        }

        final OrderGoodsBean item = mList.get(groupPosition).goodsData.get(childPosition);

        // The footer appears only under the last goods row of an order. For example, with three
        // goods, childPosition 2 shows the totals and buttons, while positions 0 and 1 hide them.
        if (childPosition == mList.get(groupPosition).goodsData.size() - 1) {
            childHolder.footerLayout.setVisibility(View.VISIBLE);
            childHolder.shopGoodsNumTv.setText(mContext.getString(R.string.total) + mList.get(groupPosition).total_nums);
            childHolder.shopTotalPriceTv.setText(mContext.getString(R.string.amount_rmb) + mList.get(groupPosition).payable_amount);

            setBtnShow(mList.get(groupPosition).status, mList.get(groupPosition).is_delivery, childHolder.afterGuideBtn,
                    childHolder.confirmReceiveBtn, childHolder.cancelOrderBtn, childHolder.goToPayBtn);

            //绑定事件
            childHolder.afterGuideBtn.setOnClickListener(new AfterGuideBtn(mContext));
            // Button listeners are recreated on each bind because a recycled row may now belong to
            // a different order or group position. CancelOrderBtn also receives this adapter and
            // the group position.
            childHolder.goToPayBtn.setOnClickListener(new GoToPayBtn(mContext, http, mList.get(groupPosition).id));
            if (mType == 2){
                childHolder.cancelOrderBtn.setOnClickListener(new CancelOrderBtn(mContext, http, groupPosition, this, 1));
            }else {
                childHolder.cancelOrderBtn.setOnClickListener(new CancelOrderBtn(mContext, http, groupPosition, this, 2));
            }
            // Opens the detail screen with type 1, which adds the "type" extra that a plain row
            // tap leaves out.
            childHolder.confirmReceiveBtn.setOnClickListener(new GotoDetail(mList.get(groupPosition).id, 1));
        }else {
            childHolder.footerLayout.setVisibility(View.GONE);
        }

        // Requests a 260 by 260 variant of the goods thumbnail, with normal318 as the placeholder.
        String thumb = StringUtils.splitDiffSizeImageUrl(item.thumb, 260, 260);
        LoadImage.displayImage(thumb, childHolder.goodsIconIv,
                R.drawable.normal318);
        childHolder.goodsNameTv.setText(item.name);
        childHolder.specTv.setText(item.spec);
        childHolder.goodsPriceTv.setText(mContext.getString(R.string.rmb) + item.real_price);

        // Status 22 shows the sent count in red, and 20, 21, 30, 31 and 41 show it in grey; both
        // use the "all" prefix for the total. For example, an item with send_nums 1 and goods_nums
        // 3 shows the sended label plus 1 and the all label plus 3. Other statuses hide the sent
        // count and use the amount prefix.
        if (mList.get(groupPosition).status == 22) {
            childHolder.sendNumTv.setVisibility(View.VISIBLE);
            childHolder.sendNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_e72a2a));
            childHolder.sendNumTv.setText(mContext.getString(R.string.sended) + item.send_nums);
            childHolder.goodsNumTv.setText(mContext.getString(R.string.all) + item.goods_nums);
        }else if (mList.get(groupPosition).status == 31 || mList.get(groupPosition).status == 30
                || mList.get(groupPosition).status == 41 || mList.get(groupPosition).status == 21
                || mList.get(groupPosition).status == 20) {
            childHolder.sendNumTv.setVisibility(View.VISIBLE);
            childHolder.sendNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            childHolder.sendNumTv.setText(mContext.getString(R.string.sended) + item.send_nums);
            childHolder.goodsNumTv.setText(mContext.getString(R.string.all) + item.goods_nums);
        }else {
            childHolder.sendNumTv.setVisibility(View.GONE);
            childHolder.goodsNumTv.setText(mContext.getString(R.string.amount) + item.goods_nums);
        }

        // Any goods row opens the order's detail with type 0, meaning no "type" extra is sent.
        view.setOnClickListener(new GotoDetail(mList.get(groupPosition).id, 0));

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable through the list itself; their clicks come only from the
        // listener set on each row view.
        return false;
    }

    /**
     * Shared by header and goods rows. A header row fills only the shop, status, send-type and
     * checkbox fields, and a goods row fills the rest, so the unused fields of each kind stay
     * null.
     */
    static class ViewHolder {
        public ImageView goodsIconIv;
        public TextView goodsNameTv, specTv, goodsPriceTv, shopTotalPriceTv,
                goodsNumTv, shopGoodsNumTv, afterGuideBtn, confirmReceiveBtn,
                cancelOrderBtn, goToPayBtn, sendNumTv;
        public View footerLayout;
        public TextView shopNameTv;
        public TextView orderStatusTv;
        public TextView sendTypeTv;
        public ImageView shopIconIv;
        public CheckBox orderCb;
    }

    /**
     * Maps a status code to one of five labels. The label starts as wait_order, so a code not
     * listed in the switch reads as awaiting payment. For status 22 with is_delivery 1 the label
     * is wait_receiver_goods in mode 2 but wait_send_goods in mode 3.
     */
    private String getStatusStr(int status, int is_delivery) {
        int statusResId = R.string.wait_order;
        switch (status) {
            case 10:
                //待付款
                statusResId = R.string.wait_order;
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
                //待商家发货
                statusResId = R.string.wait_send_goods;
                break;
            case 30:
            case 31:
            case 41:
            case 44:
                //待收货
                statusResId = R.string.wait_receiver_goods;
                break;
            case 40:
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
                //已完成
                statusResId = R.string.already_complete;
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
                //已关闭
                statusResId = R.string.already_close;
                break;
            case 22:
                if (is_delivery == 1 && mType != 3) {
                    //部分发货
                    statusResId = R.string.wait_receiver_goods;
                }else {//待发货
                    statusResId = R.string.wait_send_goods;
                }
                break;
        }
        return mContext.getString(statusResId);
    }

    /**
     * Any status not listed here leaves the four buttons' visibility as the
     * reused row already had it.
     */
    private void setBtnShow(int status, int is_delivery, TextView afterGuideBtn, TextView confirmReceiveBtn,
                               TextView cancelOrderBtn, TextView gotoPayBtn){
        // Status 10 shows only cancel and pay, and 61 to 71 hide all four buttons. Every other
        // listed status, including both is_delivery branches of 22, shows only the after-guide
        // button. Confirm-receive is set to GONE in every listed case.
        switch (status) {
            case 10:
                afterGuideBtn.setVisibility(View.GONE);
                confirmReceiveBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.VISIBLE);
                gotoPayBtn.setVisibility(View.VISIBLE);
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
                afterGuideBtn.setVisibility(View.VISIBLE);
                confirmReceiveBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                gotoPayBtn.setVisibility(View.GONE);
                break;
            case 30:
            case 31:
            case 41:
            case 44:
                afterGuideBtn.setVisibility(View.VISIBLE);
                confirmReceiveBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                gotoPayBtn.setVisibility(View.GONE);
                break;
            case 22:
                if (is_delivery == 1 && mType != 3) {
                    //部分发货
                    afterGuideBtn.setVisibility(View.VISIBLE);
                    confirmReceiveBtn.setVisibility(View.GONE);
                    cancelOrderBtn.setVisibility(View.GONE);
                    gotoPayBtn.setVisibility(View.GONE);
                }else {//待发货
                    afterGuideBtn.setVisibility(View.VISIBLE);
                    confirmReceiveBtn.setVisibility(View.GONE);
                    cancelOrderBtn.setVisibility(View.GONE);
                    gotoPayBtn.setVisibility(View.GONE);
                }
                break;
            case 40:
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
                //已完成
                afterGuideBtn.setVisibility(View.VISIBLE);
                confirmReceiveBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                gotoPayBtn.setVisibility(View.GONE);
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
                //已关闭
                afterGuideBtn.setVisibility(View.GONE);
                confirmReceiveBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                gotoPayBtn.setVisibility(View.GONE);
                break;
        }
    }

    //查看订单详情
    class GotoDetail implements View.OnClickListener{

        /**
         * Set to 1 by the confirm-receive button and 0 by the row tap; only 1 changes the intent.
         */
        private int type;
        private String id;

        public GotoDetail(String id, int type){
            this.id = id;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            if (type == 1){
                intent.putExtra("type", type);
            }
            intent.putExtra("order_id", id);
            // With a fragment, the result for request code 100 is delivered to that fragment's
            // onActivityResult. Without one, a plain startActivity is used and no result is
            // returned.
            if (mFrag != null){
                mFrag.startActivityForResult(intent, 100);
            }else {
                mContext.startActivity(intent);
            }
        }
    }
}
