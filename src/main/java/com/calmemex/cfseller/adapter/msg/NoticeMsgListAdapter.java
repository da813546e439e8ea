/*
 * Shows notice messages in a RecyclerView, binding each MessageBean to an item_notice_msg row with
 * its time, title and content and, for some entries, a remote image. getItemViewType reports each
 * bean's type, onCreateViewHolder inflates the same layout whatever that type is, and
 * onBindViewHolder fills the row. Both taps and long presses on a row go to the registered
 * OnClickListener with the row's adapter position.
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

public class NoticeMsgListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public NoticeMsgListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notice_msg, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only reuses a holder for a row of the same view type, so returning
        // bean.type keeps a separate recycling pool per type even though every type inflates the
        // same layout. It reads list.get(position) directly, so it needs a non-null list and
        // entry.
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder myHolder = (ItemViewHolder) holder;
            if (list.get(position) != null) {
                MessageBean bean = list.get(position);
                // push_type 1 hides the image with GONE. Any other value makes it visible again,
                // which a recycled holder needs after it has shown a push_type 1 row.
                if (bean.push_type == 1) {
                    myHolder.ivNoticeImg.setVisibility(View.GONE);
                } else {
                    myHolder.ivNoticeImg.setVisibility(View.VISIBLE);
                    // The image address is URLS.baseUrl followed directly by bean.img, with no
                    // separator added between them.
                    LoadImage.displayImage(URLS.baseUrl + bean.img, myHolder.ivNoticeImg, R.drawable.normal318);
                }
                myHolder.tvNoticeTime.setText(bean.time);
                myHolder.tvNoticeTitle.setText(bean.title);
                myHolder.tvNoticeContent.setText(bean.push_content);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.tv_notice_time)
        TextView tvNoticeTime;
        @Bind(R.id.tv_notice_title)
        TextView tvNoticeTitle;
        @Bind(R.id.iv_notice_img)
        ImageView ivNoticeImg;
        @Bind(R.id.tv_notice_content)
        TextView tvNoticeContent;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a data change
                // waits on a layout pass; the value is passed on unchecked.
                onClickListener.onViewClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onClickListener != null) {
                onClickListener.onViewLongClick(v, getAdapterPosition());
            }
            // Returning false leaves the long press unconsumed, so releasing the touch can still
            // fire onClick, and onViewClick may follow onViewLongClick.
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
