/*
 * Shows notice messages from a caller-supplied list, each row with time, title, content and an
 * optional image loaded from URLS.baseUrl. Rows report both taps and long presses to one
 * OnClickListener, each with the holder's current adapter position. setData, getItemViewType,
 * getItemCount and onBindViewHolder all work on the same shared list reference.
 */
package phone.adapter.msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.StringUtils;

/**
 * 最新公告消息
 */
@Deprecated
public class PNoticeMsgListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public PNoticeMsgListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Holds the caller's list directly and sends no change notification.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.phone_item_notice_msg, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The type value only separates holder pools; onCreateViewHolder inflates the same notice
     * layout whatever the type is.
     */
    @Override
    public int getItemViewType(int position) {
        MessageBean bean = list.get(position);
        return bean == null ? 0 : bean.type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Null entries are skipped, and the row's views are left untouched.
            if (list.get(position) == null) return;
            MessageBean bean = list.get(position);

            // With no img the image view is GONE. Otherwise it is shown and loaded from
            // URLS.baseUrl plus the path, with normal318 as placeholder.
            if (StringUtils.isEmpty(bean.img)) {
                itemHolder.ivNoticeImg.setVisibility(View.GONE);
            } else {
                itemHolder.ivNoticeImg.setVisibility(View.VISIBLE);
                LoadImage.displayImage(URLS.baseUrl + bean.img, itemHolder.ivNoticeImg, R.drawable.normal318);
            }
            itemHolder.tvNoticeTime.setText(bean.time);
            // The title comes from bean.title, not from push_title as in the other message
            // adapters.
            itemHolder.tvNoticeTitle.setText(bean.title);
            itemHolder.tvNoticeContent.setText(bean.push_content);

        }

    }

    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.tv_notice_time)
        TextView tvNoticeTime;
        @BindView(R.id.tv_notice_title)
        TextView tvNoticeTitle;
        @BindView(R.id.iv_notice_img)
        ImageView ivNoticeImg;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both handlers look up the adapter position when the event happens and drop
            // NO_POSITION, which RecyclerView reports when the row's item was removed or the data
            // changed and awaits layout.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewLongClick(view, getAdapterPosition());
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    public interface OnClickListener {
        void onViewClick(View view, int iPosition);

        void onViewLongClick(View view, int iPosition);
    }
}
