/*
 * Shows a list of MessageBean entries as financial message rows in a RecyclerView. The caller
 * passes the list with setData and registers a listener with setOnClickListener.
 * onCreateViewHolder inflates phone_item_financial_msg and wraps it in MyItemViewHolder, and
 * onBindViewHolder copies the time, title and content text into the row and picks an icon from
 * push_type. A long press on a row is passed to the listener with the row's adapter position.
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

public class FinancialMsgListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference and not copied, and null means no rows; changes the caller
     * makes to it are seen on the next bind.
     */
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public FinancialMsgListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the new rows appear once
     * the adapter is notified.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.phone_item_financial_msg, parent, false);
        MyItemViewHolder viewHolder = new MyItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myHolder = (MyItemViewHolder) holder;
            if (list.get(position) != null) {
                MessageBean bean = list.get(position);
                myHolder.tvFinancialMsgTime.setText(bean.time);
                myHolder.tvFinancialMsgTitle.setText(bean.push_title);
                // push_type 51 shows chong and 52 shows tui; every other value, including 0, falls
                // through to fu.
                if (bean.push_type == 51) {
                    myHolder.ivFinancialMsg.setImageResource(R.drawable.chong);
                } else if (bean.push_type == 52) {
                    myHolder.ivFinancialMsg.setImageResource(R.drawable.tui);
                } else {
                    myHolder.ivFinancialMsg.setImageResource(R.drawable.fu);
                }
                myHolder.tvFinancialContentMsg.setText(bean.push_content);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give 0; a list of 3 gives 3.
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @Bind(R.id.tv_financial_msg_time)
        TextView tvFinancialMsgTime;
        @Bind(R.id.tv_financial_msg_title)
        TextView tvFinancialMsgTitle;
        @Bind(R.id.iv_financial_msg)
        ImageView ivFinancialMsg;
        @Bind(R.id.tv_financial_content_msg)
        TextView tvFinancialContentMsg;


        public MyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's position
            // waits on a layout pass, and the listener receives that value as it is.
            if (onClickListener != null) {
                onClickListener.onViewLongClick(v, getAdapterPosition());
            }
            return false;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        public void onViewLongClick(View view, int position);
    }
}
