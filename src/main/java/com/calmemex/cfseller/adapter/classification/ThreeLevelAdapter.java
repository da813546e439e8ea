/*
 * Feeds the third category level into a RecyclerView, one row per ClassificationBean showing its
 * category_name. One selected index, clickPosition, starts at 0; the row at that index gets
 * c_e72a2a text and all others c_333333, with no other change to the row. A tap reads the row's
 * position from its tag, makes it the selection, redraws every row and then reports the position
 * to the registered listener.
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
 * 分类三级adapter
 */

public class ThreeLevelAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<ClassificationBean> list;
    /**
     * Not bounded by the list size; an index past the end leaves every row in c_333333.
     */
    private int clickPosition = 0;
    private OnThreeLevelListener onThreeLevelListener;

    public ThreeLevelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the index without redrawing; the caller must notify the adapter afterwards or the old
     * highlight stays on screen.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Stores the caller's list as is, with no redraw of its own.
     */
    public void setThreeList(List<ClassificationBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_three_level, parent, false);
        return new ThreeLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreeLevelViewHolder) {
            ThreeLevelViewHolder threeLevelViewHolder = (ThreeLevelViewHolder) holder;
            if (list.get(position) != null) {
                threeLevelViewHolder.levelTv.setText(list.get(position).category_name);

                // Written on each bind so the click listener reads the position this holder
                // currently shows.
                threeLevelViewHolder.itemView.setTag(position);

                // Example: with clickPosition 2 and four items, row 2 is drawn in c_e72a2a and
                // rows 0, 1 and 3 in c_333333.
                if (position == clickPosition) {
                    threeLevelViewHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_e72a2a));
                } else {
                    threeLevelViewHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so binding never reads from it.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    /**
     * Inner, not static, so the click handler can set the adapter's clickPosition and call
     * notifyDataSetChanged.
     */
    class ThreeLevelViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.level_tv)
        TextView levelTv;

        public ThreeLevelViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPosition = DUtils.parseInt(itemView.getTag().toString());
                    // Full redraw so the previous selection goes back to c_333333 before the
                    // listener is told.
                    notifyDataSetChanged();
                    if (onThreeLevelListener != null) {
                        onThreeLevelListener.onThreeItemClick(v, clickPosition);
                    }
                }
            });
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnThreeLevelListener(OnThreeLevelListener listener) {
        onThreeLevelListener = listener;
    }

    public interface OnThreeLevelListener {
        void onThreeItemClick(View view, int position);
    }
}
