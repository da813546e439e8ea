/*
 * Builds the message-center list, with one row per MessageBean, where each row stands for a
 * message category. setData supplies the list and setOnClickListener the listener.
 * onCreateViewHolder inflates item_message into MyItemViewHolder, and onBindViewHolder picks the
 * icon and title from type, fills in the time and push title, and shows an unread dot from point.
 * The holder keeps the position it was last bound to and reports it, with the row view, when the
 * row is tapped.
 */
package com.calmemex.cfseller.adapter.msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MessageBean;

import java.util.List;

public class MsgCenterListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public MsgCenterListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message, parent, false);
        MyItemViewHolder viewHolder = new MyItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myHolder = (MyItemViewHolder) holder;
            if (list.get(position) != null) {
                MessageBean bean = list.get(position);
                myHolder.pos = position;
                // Types 1 and 2 each get their own icon and title; any other type, such as 0 or 3,
                // gets the finance icon and the financial_info title.
                if (bean.type == 1) {
                    myHolder.ivMsg.setImageResource(R.drawable.news);
                    myHolder.tvMsgTitle.setText(R.string.order_msg);
                } else if (bean.type == 2) {
                    myHolder.ivMsg.setImageResource(R.drawable.notice);
                    myHolder.tvMsgTitle.setText(R.string.latest_announcement);
                } else {
                    myHolder.ivMsg.setImageResource(R.drawable.finance);
                    myHolder.tvMsgTitle.setText(mContext.getString(R.string.financial_info));
                }
                myHolder.tvMsgTime.setText(bean.time);
                // The row's content line shows push_title, not push_content.
                myHolder.tvMsgContent.setText(bean.push_title);
                // Any point other than 1, such as 0, hides the dot with GONE. The hide step is
                // needed because a recycled holder may still show the dot from an earlier row.
                if (bean.point == 1) {//未读
                    myHolder.ivTipCircle.setVisibility(View.VISIBLE);
                } else {
                    myHolder.ivTipCircle.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_msg)
        ImageView ivMsg;
        @Bind(R.id.iv_tip_circle)
        ImageView ivTipCircle;
        @Bind(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @Bind(R.id.tv_msg_time)
        TextView tvMsgTime;
        @Bind(R.id.tv_msg_content)
        TextView tvMsgContent;
        /**
         * Set in each onBindViewHolder and read by the click listener, so it holds the position of
         * the last bind rather than a live adapter position.
         */
        int pos;

        public MyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Passes the root item view captured in the constructor rather than v;
                        // these are the same view, because the listener is set on it.
                        onClickListener.onViewClick(view, pos);
                    }
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        public void onViewClick(View view, int position);
    }
}
