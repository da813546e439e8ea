/*
 * Lists first-level categories in a RecyclerView and highlights the row at clickPosition with a
 * white background, red text and a visible line. Each bind stores the row's position as the item
 * view's tag. The click listener set up in the holder reads that tag back, makes it the new
 * clickPosition, redraws the whole list and then tells the registered OnOneLevelListener.
 * setOneList and setClickPosition only store their values, so the caller must refresh the list
 * after them.
 */
package phone.adapter.classify;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ClassificationBean;

import java.util.List;

import library.utils.DUtils;

public class POneLevelAdapter extends RecyclerView.Adapter {
    private List<ClassificationBean> mData;
    private Context mContext;
    private OnOneLevelListener onOneLevelListener;
    /**
     * Row 0 is highlighted by default.
     */
    private int clickPosition = 0;

    public POneLevelAdapter(Context context) {
        this.mContext = context;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setOneList(List<ClassificationBean> list) {
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_item_one_level, parent, false);
        return new OneLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof OneLevelViewHolder))
            return;
        OneLevelViewHolder oneLevelHolder = (OneLevelViewHolder) holder;
        // A null entry is skipped without binding, so a recycled holder keeps the text, tag and
        // style it showed before.
        if (mData.get(position) == null)
            return;
        oneLevelHolder.levelTv.setText(mData.get(position).category_name);
        // The tag is how the click listener learns which position was tapped. The listener is
        // attached once per holder, and the holder is reused for other positions.
        oneLevelHolder.itemView.setTag(position);
        // Both branches set all three properties, so a reused holder never carries an old
        // highlight.
        if (position == clickPosition) {
            oneLevelHolder.levelLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            oneLevelHolder.lineView.setVisibility(View.VISIBLE);
            oneLevelHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
        } else {
            oneLevelHolder.levelLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.trans));
            oneLevelHolder.lineView.setVisibility(View.GONE);
            oneLevelHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields no rows, so binding is never asked to read from a missing
        // list.
        if (mData == null || mData.size() <= 0) {
            return 0;
        } else
            return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    class OneLevelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.level_tv)
        TextView levelTv;
        @BindView(R.id.level_ll)
        LinearLayout levelLl;

        public OneLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 0 highlighted, a tap on row 3 sets clickPosition to 3. The
                    // full redraw returns row 0 to the transparent style and styles row 3, and
                    // only then is the listener called with 3.
                    clickPosition = DUtils.parseInt(itemView.getTag().toString());
                    notifyDataSetChanged();
                    // The listener is optional; with none set, a tap still moves the highlight.
                    if (onOneLevelListener != null)
                        onOneLevelListener.onOneItemClick(v, clickPosition);
                }
            });
        }
    }

    public void setOnOneLevelListener(OnOneLevelListener onOneLevelListener) {
        this.onOneLevelListener = onOneLevelListener;
    }

    /**
     * Receives the tapped item view and its position after the highlight has already moved.
     */
    public interface OnOneLevelListener {
        void onOneItemClick(View view, int clickPosition);
    }
}
