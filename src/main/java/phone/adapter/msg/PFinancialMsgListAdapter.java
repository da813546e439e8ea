/*
 * Shows a list of financial MessageBean rows in a RecyclerView, each with time, title, content and
 * an icon chosen by push_type. The caller hands the list in through setData, and getItemCount and
 * onBindViewHolder both read that one shared reference. Every row uses the same layout. A long
 * press on a row is passed to the registered OnClickListener together with the row's current
 * adapter position.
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
 * 财务消息
 */
@Deprecated
public class PFinancialMsgListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageBean> list;
    private OnClickListener onClickListener;

    public PFinancialMsgListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list itself, not a copy, and sends no change notification, so the caller
     * must refresh the RecyclerView after changing it.
     */
    public void setData(List<MessageBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.phone_item_financial_msg, parent, false);
        return new MyItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
            // Null entries are skipped, and the row's views are left untouched.
            if (list.get(position) == null) return;
            MessageBean bean = list.get(position);
            itemHolder.tvFinancialMsgTime.setText(bean.time);
            itemHolder.tvFinancialMsgTitle.setText(bean.push_title);
            // push_type 51 shows chong and 52 shows tui; any other value falls back to fu.
            if (bean.push_type == 51) {
                itemHolder.ivFinancialMsg.setImageResource(R.mipmap.chong);
            } else if (bean.push_type == 52) {
                itemHolder.ivFinancialMsg.setImageResource(R.mipmap.tui);
            } else {
                itemHolder.ivFinancialMsg.setImageResource(R.mipmap.fu);

            }
            itemHolder.tvFinancialContentMsg.setText(bean.push_content);

        }

    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so onBindViewHolder is not reached before
        // setData.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @BindView(R.id.tv_financial_msg_time)
        TextView tvFinancialMsgTime;
        @BindView(R.id.tv_financial_msg_title)
        TextView tvFinancialMsgTitle;
        @BindView(R.id.iv_financial_msg)
        ImageView ivFinancialMsg;
        @BindView(R.id.tv_financial_content_msg)
        TextView tvFinancialContentMsg;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            // The position is read when the press happens, and NO_POSITION is dropped;
            // RecyclerView reports it when the row's item was removed or the data changed and
            // awaits layout. Returning false leaves the long press unconsumed.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onClickListener.onViewLongClick(view, getAdapterPosition());
            return false;
        }
    }

    public interface OnClickListener {
        void onViewLongClick(View view, int iPosition);
    }
}
