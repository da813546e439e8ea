/*
 * Shows order messages in a RecyclerView. setData stores the MessageBean list, and getItemCount
 * reports its size. onCreateViewHolder inflates one row layout, and onBindViewHolder fills that
 * row's time, title, image, content and number from the bean at its position. Taps and long
 * presses on a row go to the OnClickListener set through setOnClickListener, if one is set, along
 * with the row's current adapter position.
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

@Deprecated
public class POrderMsgListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;


    public POrderMsgListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list by reference without notifying RecyclerView, so the caller must
     * call a notify method after setting or changing the data.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.phone_item_order_msg, parent, false);
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myItemViewHolder = (MyItemViewHolder) holder;
            // A null entry returns before any view is set, so the recycled row keeps the text and
            // image of the item it last showed.
            if (list.get(position) == null)
                return;

            MessageBean bean = list.get(position);
            myItemViewHolder.tvOrderMsgTime.setText(bean.time);
            myItemViewHolder.tvOrderMsgTitle.setText(bean.push_title);
            // bean.img is joined directly onto URLS.baseUrl with no separator added, so it must be
            // a path that completes that base.
            LoadImage.displayImage(URLS.baseUrl + bean.img, myItemViewHolder.ivOrderMsg, R.drawable.normal318);

            // push type 69 shows its content and no delivery number
            if (bean.push_type == 69) {

                myItemViewHolder.tvOrderContentMsg.setText(bean.push_content);
                myItemViewHolder.tvOrderNumberMsg.setText("");
            } else {
                myItemViewHolder.tvOrderContentMsg.setText(bean.goods_name);
                // Every type other than 69 shows the goods name, and the delivery_no_1 string
                // followed directly by delivery_code; a null code appears as the text null.
                myItemViewHolder.tvOrderNumberMsg.setText(mContext.getString(R.string.delivery_no_1) + bean.delivery_code);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData supplies a non-empty list, so no row is bound before then.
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

    class MyItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.tv_order_msg_time)
        TextView tvOrderMsgTime;
        @BindView(R.id.tv_order_msg_title)
        TextView tvOrderMsgTitle;
        @BindView(R.id.iv_order_msg)
        ImageView ivOrderMsg;
        @BindView(R.id.tv_order_content_msg)
        TextView tvOrderContentMsg;
        @BindView(R.id.tv_order_number_msg)
        TextView tvOrderNumberMsg;


        public MyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while a row is being removed or before a pending
            // layout pass, so such taps are dropped rather than reported as -1.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewLongClick(v, getAdapterPosition());
            // Returning false reports the long press as not consumed, even when the listener ran.
            return false;
        }
    }
}
