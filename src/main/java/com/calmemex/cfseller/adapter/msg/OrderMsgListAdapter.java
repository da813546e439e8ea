/*
 * Lists order messages in a RecyclerView. setData supplies the MessageBean list,
 * onCreateViewHolder inflates phone_item_order_msg into MyItemViewHolder, and onBindViewHolder
 * fills in the time, push title, a remote goods image, the goods name and a delivery number line.
 * Taps and long presses on a row are both sent to the listener set by setOnClickListener, with the
 * row's adapter position. The list is held by reference and read at bind time, and until setData
 * is called getItemCount returns 0, so no rows are bound.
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
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;

public class OrderMsgListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public OrderMsgListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.phone_item_order_msg, parent, false);
        MyItemViewHolder viewHolder = new MyItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myHolder = (MyItemViewHolder) holder;
            if (list.get(position) != null) {
                MessageBean bean = list.get(position);
                myHolder.tvOrderMsgTime.setText(bean.time);
                myHolder.tvOrderMsgTitle.setText(bean.push_title);
                // Unlike the notice list, this one always loads the image; the address is
                // URLS.baseUrl followed directly by bean.img.
                LoadImage.displayImage(URLS.baseUrl + bean.img, myHolder.ivOrderMsg, R.drawable.normal318);
                myHolder.tvOrderContentMsg.setText(bean.goods_name);
                // The delivery line is the delivery_no_1 string with delivery_code appended
                // directly, with no separator; for example, prefix P and code 123 give P123.
                myHolder.tvOrderNumberMsg.setText(mContext.getString(R.string.delivery_no_1) + bean.delivery_code);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and otherwise its size; five beans give 5.
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.tv_order_msg_time)
        TextView tvOrderMsgTime;
        @Bind(R.id.tv_order_msg_title)
        TextView tvOrderMsgTitle;
        @Bind(R.id.iv_order_msg)
        ImageView ivOrderMsg;
        @Bind(R.id.tv_order_content_msg)
        TextView tvOrderContentMsg;
        @Bind(R.id.tv_order_number_msg)
        TextView tvOrderNumberMsg;

        public MyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row's update is still
            // waiting on a layout pass; listeners receive it unchecked.
            if (onClickListener != null) {
                onClickListener.onViewClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onClickListener != null) {
                onClickListener.onViewLongClick(v, getAdapterPosition());
            }
            // Because the long press is not consumed, releasing it can still trigger onClick, so
            // one press can reach both listener methods.
            return false;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        public void onViewClick(View view, int position);

        public void onViewLongClick(View view, int position);
    }
}
