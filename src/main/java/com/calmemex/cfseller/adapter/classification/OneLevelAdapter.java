/*
 * Feeds the top level of a category list into a RecyclerView, one row per ClassificationBean
 * showing its category_name. The adapter keeps one selected index, clickPosition, which starts at
 * 0. The row at that index gets a white background, a visible line_view and c_e72a2a text, and
 * every other row gets a trans background, a hidden line and c_333333 text. A tap reads the row's
 * position back from its tag, stores it as the new selection, redraws every row and then passes
 * the position to the registered listener.
 */
package com.calmemex.cfseller.adapter.classification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ClassificationBean;

import java.util.List;

import library.utils.DUtils;

/**
 * 分类一级adapter
 */

public class OneLevelAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<ClassificationBean> list;
    /**
     * Not checked against the list size, so an index past the end leaves every row unhighlighted.
     */
    private int clickPosition = 0;
    private OnOneLevelListener onOneLevelListener;

    public OneLevelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the index; rows keep their old look until the caller notifies the adapter of a
     * change.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Keeps this list reference itself and does not redraw, so the caller must notify the adapter
     * after setting it.
     */
    public void setOneList(List<ClassificationBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_one_level, parent, false);
        return new OneLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneLevelViewHolder) {
            OneLevelViewHolder oneLevelViewHolder = (OneLevelViewHolder) holder;
            if (list.get(position) != null) {
                oneLevelViewHolder.levelTv.setText(list.get(position).category_name);

                // The tag is how the click listener learns which position this recycled holder
                // currently shows.
                oneLevelViewHolder.itemView.setTag(position);

                // Example: with three items and clickPosition 1, row 1 is white with its line
                // shown and c_e72a2a text, while rows 0 and 2 are trans, lineless and c_333333.
                if (position == clickPosition) {
                    oneLevelViewHolder.levelLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    oneLevelViewHolder.lineView.setVisibility(View.VISIBLE);
                    oneLevelViewHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_e72a2a));
                } else {
                    oneLevelViewHolder.levelLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.trans));
                    oneLevelViewHolder.lineView.setVisibility(View.GONE);
                    oneLevelViewHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                }
            }

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so onBindViewHolder is never asked to read
        // from a null list.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    /**
     * Not static, so each holder reaches the adapter's clickPosition, notifyDataSetChanged and
     * listener directly.
     */
    class OneLevelViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.level_tv)
        TextView levelTv;
        @Bind(R.id.level_ll)
        LinearLayout levelLl;

        public OneLevelViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPosition = DUtils.parseInt(itemView.getTag().toString());
                    // Redraws all rows so the old selection loses its highlight as the new one
                    // gains it, before the listener runs.
                    notifyDataSetChanged();
                    // The listener is optional; without one a tap only moves the highlight.
                    if (onOneLevelListener != null) {
                        onOneLevelListener.onOneItemClick(v, clickPosition);
                    }
                }
            });
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnOneLevelListener(OnOneLevelListener listener) {
        onOneLevelListener = listener;
    }

    public interface OnOneLevelListener {
        void onOneItemClick(View view, int position);
    }
}
