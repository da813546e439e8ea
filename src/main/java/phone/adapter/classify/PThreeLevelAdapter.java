/*
 * Lists third-level categories and highlights the row at clickPosition with red text and a visible
 * line. Each bind stores its position as the item view's tag. The click listener in the holder
 * reads that tag back, moves clickPosition there, redraws all rows and then calls the
 * OnThreeLevelListener if one is set. setThreeList and setClickPosition only store values and
 * leave refreshing to the caller.
 */
package phone.adapter.classify;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ClassificationBean;

import java.util.List;

import library.utils.DUtils;

public class PThreeLevelAdapter extends RecyclerView.Adapter {
    private List<ClassificationBean> mData;
    private Context mContext;
    private OnThreeLevelListener onThreeLevelListener;
    /**
     * The first row is highlighted until another position is set or tapped.
     */
    private int clickPosition = 0;

    public PThreeLevelAdapter(Context context) {
        this.mContext = context;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setThreeList(List<ClassificationBean> list) {
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_item_three_level, parent, false);
        return new ThreeLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ThreeLevelViewHolder))
            return;
        ThreeLevelViewHolder threeLevelHolder = (ThreeLevelViewHolder) holder;
        // A null entry is left unbound, so the holder keeps showing what it last displayed.
        if (mData.get(position) == null)
            return;
        threeLevelHolder.levelTv.setText(mData.get(position).category_name);
        // The click listener reads this position tag, since the listener is attached once per
        // holder and not on each bind.
        threeLevelHolder.itemView.setTag(position);
        if (position == clickPosition) {
            threeLevelHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
            threeLevelHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            threeLevelHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            // INVISIBLE rather than GONE keeps the line's space in the layout whether or not the
            // row is highlighted.
            threeLevelHolder.lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A missing or empty list gives zero rows.
        if (mData == null || mData.size() <= 0) {
            return 0;
        } else
            return mData.size();
    }

    class ThreeLevelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.level_tv)
        TextView levelTv;
        @BindView(R.id.line_view)
        View lineView;

        public ThreeLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping row 2 while row 0 is highlighted sets clickPosition to 2.
                    // The full redraw moves the red text and line from row 0 to row 2 before the
                    // listener is called.
                    clickPosition = DUtils.parseInt(itemView.getTag().toString());
                    notifyDataSetChanged();
                    if (onThreeLevelListener != null)
                        onThreeLevelListener.onThreeItemClick(v, clickPosition);
                }
            });
        }
    }

    public void setOnThreeLevelListener(OnThreeLevelListener onThreeLevelListener) {
        this.onThreeLevelListener = onThreeLevelListener;
    }

    /**
     * Called with the tapped view and its position once the highlight has moved.
     */
    public interface OnThreeLevelListener {
        void onThreeItemClick(View view, int clickPosition);
    }
}
