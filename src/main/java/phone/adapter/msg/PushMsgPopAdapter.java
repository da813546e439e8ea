/*
 * Shows notice messages in a RecyclerView with a single row layout, filling time, title, content
 * and an optional image from the MessageBean at each position. Data comes in through setData. Each
 * row reports taps and long presses, with its adapter position, to the OnClickListener given to
 * setOnClickListener. getItemViewType passes each bean's type on to RecyclerView.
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

@Deprecated
public class PushMsgPopAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;


    public PushMsgPopAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Holds the list by reference and does not refresh the view, so a notify call is needed after
     * setting or changing it.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every type gets the same layout and holder class.
        View view = mInflater.inflate(R.layout.phone_item_notice_msg, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView recycles holders only between rows of equal type, so rows whose beans
        // differ in type never share holders, even though they use the same layout.
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (list.get(position) == null)
                return;

            MessageBean bean = list.get(position);
            // Both branches set visibility, so a recycled row that hid its image shows it again
            // when the next bean has one. For example, a bean whose img StringUtils reports empty
            // hides the view, while a bean with a path shows it and loads URLS.baseUrl plus that
            // path.
            if(StringUtils.isEmpty(bean.img)) {
                itemViewHolder.ivNoticeImg.setVisibility(View.GONE);
            } else {
                itemViewHolder.ivNoticeImg.setVisibility(View.VISIBLE);
                LoadImage.displayImage(URLS.baseUrl + bean.img, itemViewHolder.ivNoticeImg, R.drawable.normal318);
            }

            itemViewHolder.tvNoticeTime.setText(bean.time);
            // The title comes from bean.title, whereas the order adapter reads push_title.
            itemViewHolder.tvNoticeTitle.setText(bean.title);
            itemViewHolder.tvNoticeContent.setText(bean.push_content);



        }
    }
    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0)
            return list.size();
        return 0;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onViewClick(View view, int position);
        void onViewLongClick(View view, int position);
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
        public void onClick(View v) {
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Rows at NO_POSITION, during removal or before a layout pass, are skipped; returning
            // false leaves the long press unconsumed.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewLongClick(v, getAdapterPosition());
            return false;
        }
    }
}
