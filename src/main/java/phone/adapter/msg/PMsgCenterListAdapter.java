/*
 * Lists message center categories, one row per MessageBean. Each row gets an icon and title picked
 * by the bean's type, the time and push_title, and a dot when point is 1. setData shares the
 * caller's list with getItemCount and onBindViewHolder. Each holder remembers the position it was
 * last bound at, and a tap on the row reports that stored position to the OnClickListener.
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

import java.util.List;

/**
 * 消息中心分类列表
 */
@Deprecated
public class PMsgCenterListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public PMsgCenterListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given reference and fires no change notification.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.phone_item_message, parent, false);
        return new MyItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
            if (list.get(pos) == null) return;
            MessageBean bean = list.get(pos);
            // Saved for the click handler, which reads this field instead of asking the holder for
            // its adapter position. The field is refreshed only when the row is bound again.
            itemHolder.pos = pos;
            // Types 1 to 4 each set their own icon and title resource. For any other type this
            // method sets neither, so both keep what the row showed before.
            if (bean.type == 1) {
                itemHolder.ivMsg.setImageResource(R.mipmap.news);
                itemHolder.tvMsgTitle.setText(R.string.order_msg);
            } else if (bean.type == 2) {
                itemHolder.ivMsg.setImageResource(R.mipmap.notice);
                itemHolder.tvMsgTitle.setText(R.string.latest_announcement);
            } else if (bean.type == 3) {
                itemHolder.ivMsg.setImageResource(R.mipmap.finance);
                itemHolder.tvMsgTitle.setText(R.string.financial_info);
            } else if (bean.type == 4){
                itemHolder.ivMsg.setImageResource(R.mipmap.message_center_sales_campaign_icon);
                itemHolder.tvMsgTitle.setText(mContext.getString(R.string.preferential_promotion));
            }
            itemHolder.tvMsgTime.setText(bean.time);
            itemHolder.tvMsgContent.setText(bean.push_title);

            // point 1 shows the tip circle; any other value hides it with GONE, so it takes no
            // space.
            if (bean.point == 1) {
                itemHolder.ivTipCircle.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ivTipCircle.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set, which keeps onBindViewHolder from calling get on null.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.iv_tip_circle)
        ImageView ivTipCircle;
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;

        int pos;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The anonymous listener reads onClickListener when the tap happens, so a listener set
            // after the holder was created still receives calls.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null)
                        onClickListener.onViewClick(itemView, pos);
                }
            });
        }

    }

    public interface OnClickListener {
        void onViewClick(View view, int iPosition);
    }
}
