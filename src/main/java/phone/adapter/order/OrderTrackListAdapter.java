/*
 * Lists order tracking entries as a vertical timeline in a RecyclerView, one row per
 * OrderTrackBean. getItemViewType classes each position as first, middle, last or sole entry.
 * onBindViewHolder uses that class to hide the connector line above the first dot and below the
 * last dot. The first entry gets the current-status dot and black text, while later entries get
 * the history dot and grey text. All rows share one layout, and the view type only steers binding.
 */
package phone.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderTrackBean;

import java.util.List;

public class OrderTrackListAdapter extends RecyclerView.Adapter {

    //头节点
    private static final int TYPE_TOP = 0;
    //其他节点
    private static final int TYPE_NORMAL = 1;
    //脚节点
    private static final int TYPE_BOTTOM = 2;
    //即头节点 也为脚节点
    private static final int TYPE_ONLY_ONE = 3;

    private LayoutInflater mInflater;
    private Context mContext;
    private List<OrderTrackBean> mList;

    /**
     * The list is held by reference, and getItemCount reads its size directly, so it must be
     * non-null.
     */
    public OrderTrackListAdapter(Context context, List<OrderTrackBean> list) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType plays no part in inflation; every row uses order_track_list_item.
        return new ViewHolder(mInflater.inflate(R.layout.order_track_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A sole entry hides both lines, so its dot stands alone.
        if (getItemViewType(position) == TYPE_ONLY_ONE) {
            viewHolder.tvTopLine.setVisibility(View.INVISIBLE);
            viewHolder.ivDot.setImageResource(R.mipmap.current_status);
            viewHolder.tvBottomLine.setVisibility(View.INVISIBLE);

            viewHolder.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (getItemViewType(position) == TYPE_TOP) {
            viewHolder.tvTopLine.setVisibility(View.INVISIBLE);
            viewHolder.ivDot.setImageResource(R.mipmap.current_status);

            viewHolder.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            viewHolder.tvTopLine.setVisibility(View.VISIBLE);
            viewHolder.ivDot.setImageResource(R.mipmap.history_status);

            viewHolder.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            viewHolder.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            viewHolder.tvBottomLine.setVisibility(View.INVISIBLE);
            viewHolder.ivDot.setImageResource(R.mipmap.history_status);

            viewHolder.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            viewHolder.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }
        // Text is bound after the styling, for every type.
        viewHolder.bindHoler(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0, 1 and 2 give TYPE_TOP, TYPE_NORMAL and
        // TYPE_BOTTOM; with 1 entry, position 0 gives TYPE_ONLY_ONE.
        if (position == 0) {
            if (mList != null && position == mList.size() - 1) {
                //即头节点 也为脚节点
                return TYPE_ONLY_ONE;
            }
            return TYPE_TOP;
        } else if (mList != null && mList.size() > 1 && position == mList.size() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //时间
        private TextView tvAcceptTime;
        //内容
        private TextView tvAcceptStation;
        private TextView tvTopLine;
        private ImageView ivDot;
        private TextView tvBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAcceptTime = itemView.findViewById(R.id.tvAcceptTime);
            tvAcceptStation = itemView.findViewById(R.id.tvAcceptStation);
            tvTopLine = itemView.findViewById(R.id.tvTopLine);
            ivDot = itemView.findViewById(R.id.ivDot);
            tvBottomLine = itemView.findViewById(R.id.tvBottomLine);
        }

        /**
         * Sets only the time and note texts; the adapter applies the line and dot styling before
         * this call.
         */
        public void bindHoler(OrderTrackBean model) {
            tvAcceptTime.setText(model.time);
            tvAcceptStation.setText(model.note);
        }
    }
}
