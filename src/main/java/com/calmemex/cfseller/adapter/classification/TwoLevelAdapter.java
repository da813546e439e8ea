/*
 * Feeds the second category level into a RecyclerView, one row per ClassificationBean showing its
 * category_name. A single selected index, clickPosition, starts at 0; the row at that index shows
 * its line_view and c_e72a2a text, while the rest hide the line and use c_333333. Tapping a row
 * takes its position from the row's tag, makes it the selection, redraws all rows and then hands
 * the position to the registered listener. Unlike the other two levels, the current selection can
 * also be read back through getClickPosition.
 */
package com.calmemex.cfseller.adapter.classification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ClassificationBean;

import java.util.List;

import library.utils.DUtils;

/**
 * 分类二级adapter
 */

public class TwoLevelAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<ClassificationBean> list;
    private int clickPosition = 0;
    private OnTwoLevelListener onTwoLevelListener;

    public TwoLevelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns the last index set by setClickPosition or by a tap, or 0 if neither has happened.
     */
    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Holds the given list itself; neither this nor setClickPosition triggers a redraw, so the
     * caller must notify the adapter afterwards.
     */
    public void setTwoList(List<ClassificationBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_two_level, parent, false);
        return new TwoLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TwoLevelViewHolder) {
            TwoLevelViewHolder twoLevelViewHolder = (TwoLevelViewHolder) holder;
            if (list.get(position) != null) {
                twoLevelViewHolder.levelTv.setText(list.get(position).category_name);

                // The tag carries this row's position to the click listener, which has no other
                // way to learn it.
                twoLevelViewHolder.itemView.setTag(position);

                // Example: after a tap on row 3, clickPosition is 3, so only row 3 shows line_view
                // and c_e72a2a text and every other row hides the line.
                if (position == clickPosition) {
                    twoLevelViewHolder.lineView.setVisibility(View.VISIBLE);
                    twoLevelViewHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_e72a2a));
                } else {
                    twoLevelViewHolder.lineView.setVisibility(View.GONE);
                    twoLevelViewHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so binding never reads from a null list.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    /**
     * Not static, so each holder works on the adapter's own clickPosition and listener.
     */
    class TwoLevelViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.level_tv)
        TextView levelTv;

        public TwoLevelViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position written by the latest bind, so it stays correct after the
                    // holder is recycled.
                    clickPosition = DUtils.parseInt(itemView.getTag().toString());
                    // Redraws every row so the old selection loses its line before the listener is
                    // called.
                    notifyDataSetChanged();
                    if (onTwoLevelListener != null) {
                        onTwoLevelListener.onTwoItemClick(v, clickPosition);
                    }
                }
            });
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnTwoLevelListener(OnTwoLevelListener listener) {
        onTwoLevelListener = listener;
    }

    public interface OnTwoLevelListener {
        void onTwoItemClick(View view, int position);
    }
}
