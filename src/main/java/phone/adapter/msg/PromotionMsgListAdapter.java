/*
 * Lists promotion messages in a RecyclerView, filling each row's time, title and content text from
 * the MessageBean at its position. A tap on any row opens MyCouponActivity through the adapter's
 * context. A long press reports the view and its adapter position to the OnClickListener set
 * through setOnClickListener, if one is set.
 */
package phone.adapter.msg;

import android.content.Context;
import android.content.Intent;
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

import phone.activity.coupon.MyCouponActivity;

@Deprecated
public class PromotionMsgListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public PromotionMsgListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list by reference and triggers no refresh, so a notify call on the adapter
     * must follow.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_promotion_msg, parent, false);
        return new MyPromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyPromotionViewHolder) {
            MyPromotionViewHolder myPromotionViewHolder = (MyPromotionViewHolder) holder;
            // A null entry returns early, leaving the recycled row with the texts it showed
            // before.
            if (list.get(position) == null)
                return;

            MessageBean bean = list.get(position);
            myPromotionViewHolder.tvPromotionMsgTime.setText(bean.time);
            myPromotionViewHolder.tvPromotionMsgTitle.setText(bean.push_title);
            myPromotionViewHolder.tvPromotionContentMsg.setText(bean.push_content);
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

    /**
     * Only long presses reach this interface; taps are handled inside the holder itself.
     */
    public interface OnClickListener {
        void onViewLongClick(View view, int position);
    }

    class MyPromotionViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @BindView(R.id.tv_promotion_msg_time)
        TextView tvPromotionMsgTime;
        @BindView(R.id.tv_promotion_msg_title)
        TextView tvPromotionMsgTitle;
        @BindView(R.id.iv_promotion_msg)
        ImageView ivPromotionMsg;
        @BindView(R.id.tv_promotion_content_msg)
        TextView tvPromotionContentMsg;

        public MyPromotionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //优惠券点击 优惠券列表
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, which is not added here, so the adapter expects an
                    // Activity context.
                    Intent intent = new Intent(mContext, MyCouponActivity.class);
                    mContext.startActivity(intent);
                }
            });
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Long presses while a row has NO_POSITION, during removal or before a layout pass,
            // are ignored; returning false leaves the event unconsumed.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewLongClick(v, getAdapterPosition());
            return false;
        }
    }
}
