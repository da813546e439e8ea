/*
 * Feeds an ExpandableListView with orders as groups and each order's goods entries as children,
 * reading rows straight from the list the caller passed in. Group rows show the order number and
 * creation time. Child rows show one goods line with price, quantity and amount, plus its unsent,
 * sent and received counts. Tapping the sent or received count opens a panel built on the spot
 * from that entry's send or receive records, and opening one panel closes the other. Callers
 * change the list and then call notifyDataSetChanged, which also switches the optional empty view.
 */
package com.calmemex.cfseller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.DeliveryDataBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

/**
 * Keeps no expansion state of its own: which detail panel is open lives only in a row's views, and
 * every bind closes both panels.
 */
public class DeliverySheetListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, used directly; group positions index into it and each element's goodsData
     * supplies that group's children.
     */
    private List<DeliveryDataBean> mList;
    /**
     * Optional view shown in place of the list when mList is empty; when null, no switching is
     * done.
     */
    private View mEmptyLayout;

    public DeliverySheetListAdapter(Context context, List<DeliveryDataBean> list, View emptyLayout) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
        this.mEmptyLayout = emptyLayout;
    }

    /**
     * Sets the empty view before the base class tells the list to redraw, so both reflect the same
     * size; e.g. size 0 makes the empty view VISIBLE and size 3 makes it GONE.
     */
    public void notifyDataSetChanged() {
        if (mEmptyLayout != null) {
            if (mList.size() <= 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's goodsData on every call, so the child count follows changes to that
        // list after the next notify.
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
        // Ids are plain positions and hasStableIds returns false, so they mean nothing across data
        // changes; child ids repeat across groups, e.g. the first child of every group has id 0.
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
        // A row is inflated only when no recycled view is offered; the ViewHolder kept in the tag
        // saves the findViewById calls on later binds, and group rows fill only the two order
        // fields of the shared holder class.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.phone_delivery_sheet_list_item_group_layout, null);
            holder.orderNumTv = convertView.findViewById(R.id.order_num_tv);
            holder.orderTimeTv = convertView.findViewById(R.id.order_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each line is the localized label, a full-width colon and the raw value, e.g. the
        // order_num label, then "：", then order_no.
        holder.orderNumTv.setText(mContext.getString(R.string.order_num) + "：" + mList.get(groupPosition).order_no);
        holder.orderTimeTv.setText(mContext.getString(R.string.order_time) + "：" + mList.get(groupPosition).create_time);
        return convertView;
    }

    /**
     * Binds one goods entry of an order; the click listeners are replaced on every bind and
     * capture this bind's base, record lists and holder, so a recycled row acts on the data it
     * currently shows.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root drops the layout_ attributes of the row's root element,
            // so the row gets default layout params from the list.
            convertView = mInflater.inflate(R.layout.phone_delivery_sheet_list_item_child_layout, null);
            holder.goodsIv = convertView.findViewById(R.id.goods_icon);
            holder.goodsNameTv = convertView.findViewById(R.id.goods_name_tv);
            holder.goodsSpecTv = convertView.findViewById(R.id.spec_tv);
            holder.priceTv = convertView.findViewById(R.id.price_tv);
            holder.numTv = convertView.findViewById(R.id.num_tv);
            holder.amountTv = convertView.findViewById(R.id.amount_tv);
            holder.waitSendNumTv = convertView.findViewById(R.id.wait_send_num_tv);
            holder.sendNumLayout = convertView.findViewById(R.id.sended_num_layout);
            holder.sendedNumTv = convertView.findViewById(R.id.sended_num_tv);
            holder.receiveNumLayout = convertView.findViewById(R.id.received_num_layout);
            holder.receivedNumTv = convertView.findViewById(R.id.received_num_tv);
            holder.sendLayout = convertView.findViewById(R.id.send_layout);
            holder.getLayout = convertView.findViewById(R.id.get_layout);
            holder.sendListLayout = convertView.findViewById(R.id.send_list_layout);
            holder.getListLayout = convertView.findViewById(R.id.get_list_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binds only when the group index lies inside the list; otherwise the view is returned as
        // inflated or recycled.
        if (groupPosition < mList.size()) {
            DeliveryDataBean.DeliveryGoodsData data = mList.get(groupPosition).goodsData.get(childPosition);
            final DeliveryDataBean.DeliveryGoodsBean base = data.base;
            final List<DeliveryDataBean.SendDataBean> sendData = data.sendData;
            final List<DeliveryDataBean.GetDataBean> getData = data.getData;

            LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(base.img, 260, 260), holder.goodsIv, R.drawable.normal318);
            holder.goodsNameTv.setText(base.goods_name);
            holder.goodsSpecTv.setText(base.spec);
            holder.priceTv.setText(DUtils.formatMoney(mContext, base.real_price));
            holder.numTv.setText(" x " + base.goods_nums);
            holder.amountTv.setText(DUtils.formatMoney(mContext, base.payable_amount));
            // Appending "" turns the count into a String; a bare int passed to setText would be
            // looked up as a string resource id.
            holder.waitSendNumTv.setText(base.noSend + "");
            holder.sendedNumTv.setText(base.send + "");
            // Both panels start closed on every bind, so a recycled row never shows another
            // child's records.
            holder.sendLayout.setVisibility(View.GONE);
            holder.getLayout.setVisibility(View.GONE);
            // A row with no sent quantity gets no panel and no arrow. Otherwise the arrow follows
            // the panel's current visibility: up when the panel is open, down when it is closed.
            if (base.send == 0) {
                holder.sendLayout.setVisibility(View.GONE);
                holder.sendedNumTv.setCompoundDrawables(null, null, null, null);
            } else {
                int imageId = holder.sendLayout.getVisibility() == View.VISIBLE ? R.drawable.up : R.drawable.down;
                Drawable drawable = ContextCompat.getDrawable(mContext, imageId);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; without them the arrow would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.sendedNumTv.setCompoundDrawables(null, null, drawable, null);
            }

            // The sent-count area toggles the send panel.
            holder.sendNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing sent there are no records to list, so taps do nothing.
                    if (base.send == 0) {
                        return;
                    }
                    // Opening closes the receive panel, then clears the send list and rebuilds it
                    // from sendData with one inflated row per record showing delivery code, time
                    // and amount; e.g. three records give three rows. Clearing first stops rows
                    // from an earlier open from piling up.
                    if (holder.sendLayout.getVisibility() == View.GONE) {
                        holder.sendLayout.setVisibility(View.VISIBLE);
                        holder.getLayout.setVisibility(View.GONE);
                        holder.sendListLayout.removeAllViews();
                        for (int i = 0; i < sendData.size(); i++) {
                            DeliveryDataBean.SendDataBean data = sendData.get(i);
                            @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.phone_delivery_sheet_list_expand_item_layout, null);
                            TextView deliveryNumTv = view.findViewById(R.id.delivery_num_tv);
                            TextView timeTv = view.findViewById(R.id.time_tv);
                            TextView numTv = view.findViewById(R.id.num_tv);
                            deliveryNumTv.setText(data.delivery_code);
                            timeTv.setText(data.time);
                            numTv.setText(data.amounts + "");
                            holder.sendListLayout.addView(view);
                        }
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.sendedNumTv.setCompoundDrawables(null, null, drawable, null);
                        // The padding is in pixels and sets the gap between the count text and its
                        // arrow.
                        holder.sendedNumTv.setCompoundDrawablePadding(20);

                        // Opening this panel just closed the receive panel, so its arrow goes back
                        // to down, but only when a received count exists and an arrow is therefore
                        // shown.
                        if (base.get != 0) {
                            Drawable drawable2 = ContextCompat.getDrawable(mContext, R.drawable.down);
                            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                            holder.receivedNumTv.setCompoundDrawables(null, null, drawable2, null);
                            holder.receivedNumTv.setCompoundDrawablePadding(20);
                        }
                    } else {
                        // Closing only hides the panel; its rows stay until the next open clears
                        // them.
                        holder.sendLayout.setVisibility(View.GONE);
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.sendedNumTv.setCompoundDrawables(null, null, drawable, null);
                        holder.sendedNumTv.setCompoundDrawablePadding(20);
                    }
                }
            });
            holder.receivedNumTv.setText(base.get + "");
            // Same rule as for the sent count: no received quantity means no panel and no arrow,
            // otherwise the arrow matches the receive panel's visibility.
            if (base.get == 0) {
                holder.getLayout.setVisibility(View.GONE);
                holder.receivedNumTv.setCompoundDrawables(null, null, null, null);
            } else {
                int imageId = holder.getLayout.getVisibility() == View.VISIBLE ? R.drawable.up : R.drawable.down;
                Drawable drawable = ContextCompat.getDrawable(mContext, imageId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.receivedNumTv.setCompoundDrawables(null, null, drawable, null);
            }

            // Mirrors the send toggle for the receive panel: opening closes the send panel and
            // resets its arrow, and each row shows delivery code, get_time and amount from
            // getData.
            holder.receiveNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (base.get == 0) {
                        return;
                    }
                    if (holder.getLayout.getVisibility() == View.GONE) {
                        holder.sendLayout.setVisibility(View.GONE);
                        holder.getLayout.setVisibility(View.VISIBLE);
                        holder.getListLayout.removeAllViews();
                        for (int i = 0; i < getData.size(); i++) {
                            DeliveryDataBean.GetDataBean data = getData.get(i);
                            @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.phone_delivery_sheet_list_expand_item_layout, null);
                            TextView deliveryNumTv = view.findViewById(R.id.delivery_num_tv);
                            TextView timeTv = view.findViewById(R.id.time_tv);
                            TextView numTv = view.findViewById(R.id.num_tv);
                            deliveryNumTv.setText(data.delivery_code);
                            timeTv.setText(data.get_time);
                            numTv.setText(data.amounts + "");
                            holder.getListLayout.addView(view);
                        }
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.receivedNumTv.setCompoundDrawables(null, null, drawable, null);
                        holder.receivedNumTv.setCompoundDrawablePadding(20);

                        if (base.send != 0) {
                            Drawable drawable2 = ContextCompat.getDrawable(mContext, R.drawable.down);
                            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                            holder.sendedNumTv.setCompoundDrawables(null, null, drawable2, null);
                            holder.sendedNumTv.setCompoundDrawablePadding(20);
                        }
                    } else {
                        holder.getLayout.setVisibility(View.GONE);
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.receivedNumTv.setCompoundDrawables(null, null, drawable, null);
                        holder.receivedNumTv.setCompoundDrawablePadding(20);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list handles no child clicks; the only touch
        // handling in a child row is on the two count areas.
        return false;
    }

    /**
     * One holder class serves both row kinds: group rows set the first two fields, child rows set
     * the rest, and the others stay null.
     */
    static class ViewHolder {
        public TextView orderNumTv;
        public TextView orderTimeTv;

        public ImageView goodsIv;
        public TextView goodsNameTv;
        public TextView goodsSpecTv;
        public TextView priceTv;
        public TextView numTv;
        public TextView amountTv;

        public TextView waitSendNumTv;
        public TextView sendedNumTv;
        public TextView receivedNumTv;

        public View sendNumLayout;
        public View receiveNumLayout;

        /**
         * sendLayout and getLayout are the panels whose visibility is toggled; sendListLayout and
         * getListLayout inside them hold the generated record rows.
         */
        public LinearLayout sendLayout;
        public LinearLayout getLayout;
        public LinearLayout sendListLayout;
        public LinearLayout getListLayout;
    }
}
