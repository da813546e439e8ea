/*
 * Shows classification entries as a single-selection list of rows, each labelled with its category
 * name. The row at clickPosition shows its underline view and red text, and every other row hides
 * the line and uses dark text. A click reads the position stored in the row's tag and makes it the
 * selection. It then redraws all rows and finally tells the optional listener. setTwoList does not
 * notify, so the caller must refresh after swapping the list.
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

public class PTwoLevelAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnTwoLevelListener onTwoLevelListener;
    private List<ClassificationBean> list;
    /**
     * Starts at 0, so the first row is highlighted before any click. A value past the end of the
     * list highlights no row.
     */
    private int clickPosition = 0;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public PTwoLevelAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setTwoList(List<ClassificationBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.phone_item_two_level, parent, false);
        return new TwoLevelViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TwoLevelViewHolder) {
            TwoLevelViewHolder twoLevelHolder = (TwoLevelViewHolder) holder;
            // A null entry returns early, so a recycled row keeps its old text, tag and highlight.
            if (list.get(position) == null) {
                return;
            }
            twoLevelHolder.levelTv.setText(list.get(position).category_name);
            // The click handler reads its position from this tag. Rewriting it on every bind means
            // a recycled row reports its current position, not the one it was created for.
            twoLevelHolder.itemView.setTag(position);

            if (position == clickPosition) {
                twoLevelHolder.lineView.setVisibility(View.VISIBLE);
                twoLevelHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
            } else {
                twoLevelHolder.lineView.setVisibility(View.GONE);
                twoLevelHolder.levelTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setTwoList is called.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    class TwoLevelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_view)
        View lineView;

        @BindView(R.id.level_tv)
        TextView levelTv;

        public TwoLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebinding every row moves the highlight off the old row. This happens before
                    // the listener runs, so the listener already sees the new selection.
                    clickPosition = DUtils.parseInt(itemView.getTag().toString());
                    notifyDataSetChanged();

                    if (onTwoLevelListener != null) {
                        onTwoLevelListener.onTwoItemClick(view, clickPosition);
                    }

                }
            });

        }
    }

    public void setOnTwoLevelListener(OnTwoLevelListener onTwoLevelListener) {
        this.onTwoLevelListener = onTwoLevelListener;
    }

    public interface OnTwoLevelListener {
        void onTwoItemClick(View view, int clickPosition);
    }

}
