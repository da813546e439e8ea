/*
 * Draws a logistics tracking timeline in a RecyclerView, one row per OrderBlockDetailInfo, showing
 * its time and info text. getItemViewType labels each position as first, middle, last or only row.
 * onBindViewHolder uses that label to pick the dot image, the text color and which connector lines
 * to hide, so the first entry is marked as the current status and the rest as history.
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
import com.calmemex.cfseller.bean.OrderBlockBean;

import java.util.List;

/**
 * 功能描述:物流详情
 */

public class OrderBlockListAdapter extends RecyclerView.Adapter {

    /**
     * Row roles used as view types; TYPE_TOP's value 0 is also compared directly with the position
     * in getItemViewType.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;
    private static final int TYPE_ONLY_ONE = 3;
    private Context mContext;
    private List<OrderBlockBean.OrderBlockDetailInfo> mList;
    private LayoutInflater mInflater;

    public OrderBlockListAdapter(Context context, List<OrderBlockBean.OrderBlockDetailInfo> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four types share one layout; only line visibility, dot image and colors differ at
        // bind time.
        View view = mInflater.inflate(R.layout.order_track_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Each branch sets only some of the views; this holds because RecyclerView reuses a holder
        // only for the same view type, so a holder never carries settings from another role.
        if (getItemViewType(position) == TYPE_ONLY_ONE) {
            vh.tvTopLine.setVisibility(View.INVISIBLE);
            vh.ivDot.setImageResource(R.mipmap.current_status);
            vh.tvBottomLine.setVisibility(View.INVISIBLE);
            vh.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.black));
            vh.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (getItemViewType(position) == TYPE_TOP) {
            vh.tvTopLine.setVisibility(View.INVISIBLE);
            vh.ivDot.setImageResource(R.mipmap.current_status);
            vh.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.black));
            vh.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            vh.tvTopLine.setVisibility(View.VISIBLE);
            vh.ivDot.setImageResource(R.mipmap.history_status);
            vh.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            vh.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            // The last row hides the line below its dot; top-line visibility is left as the layout
            // sets it.
            vh.tvBottomLine.setVisibility(View.INVISIBLE);
            vh.ivDot.setImageResource(R.mipmap.history_status);
            vh.tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            vh.tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }
        vh.bindHoler(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Examples: size 1 gives ONLY_ONE at position 0; size 2 gives TOP, BOTTOM; size 3 gives TOP,
     * NORMAL, BOTTOM for positions 0, 1, 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == TYPE_TOP) {
            if (mList != null && position == mList.size() - 1) {
                return TYPE_ONLY_ONE;
            } else {
                return TYPE_TOP;
            }
        } else {
            if (mList != null && mList.size() > 1 && position == mList.size() - 1) {
                return TYPE_BOTTOM;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAcceptTime;
        private TextView tvAcceptStation;
        private TextView tvTopLine;
        private ImageView ivDot;
        private TextView tvBottomLine;

        public ViewHolder(View view) {
            super(view);
            tvAcceptTime = (TextView) view.findViewById(R.id.tvAcceptTime);
            tvAcceptStation = (TextView) view.findViewById(R.id.tvAcceptStation);
            tvTopLine = (TextView) view.findViewById(R.id.tvTopLine);
            ivDot = (ImageView) view.findViewById(R.id.ivDot);
            tvBottomLine = (TextView) view.findViewById(R.id.tvBottomLine);
        }

        /**
         * Sets only the two texts; styling is done by onBindViewHolder before this call.
         */
        public void bindHoler(OrderBlockBean.OrderBlockDetailInfo blockBean) {
            tvAcceptTime.setText(blockBean.time);
            tvAcceptStation.setText(blockBean.info);
        }
    }

}
