/*
 * Shows a list of PresentGoodsInfo items in a RecyclerView, one row per item with its name, spec
 * and quantity. Callers pass a Context at construction, supply the list through setData and may
 * register a ClickListener. Each row's holder forwards a tap on the whole row to that listener,
 * passing the row's layout position.
 */
package phone.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PresentGoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called. setData stores the
     * caller's list reference instead of copying it.
     */
    private List<PresentGoodsInfo> mList = new ArrayList<>();


    public ActionAdapter(Context context){
        mContext = context;
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.spec_tv)
        TextView specTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // The listener field is read at tap time, so a listener registered after the row was
            // created still gets taps. With none set, taps are ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.onClick(getLayoutPosition());
                    }
                }
            });
        }

    }

    public void setData(List<PresentGoodsInfo> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_marketing_action, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder myHolder = (ItemViewHolder) holder;
            // Null entries are skipped, so that row's text views keep their previous content.
            if (mList.get(position)!=null){
                myHolder.descTv.setText(mList.get(position).name);
                myHolder.specTv.setText(mList.get(position).spec);
                // For goods_num 3 the count shows as ×3.
                myHolder.numTv.setText("×"+mList.get(position).goods_num);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mList.size();
    }

    public interface ClickListener{
        void onClick(int position);
    }
}
