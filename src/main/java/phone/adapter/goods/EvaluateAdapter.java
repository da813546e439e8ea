/*
 * Lists review comments in a RecyclerView, one row per EvaluateData.CommentData, showing the
 * reviewer's portrait, name, time, star rating and text. The list is set through setData. Rows are
 * inflated from item_evaluate using the Context given at construction, and ButterKnife binds each
 * holder's views when the holder is created.
 */
package phone.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.EvaluateData;

import java.util.List;

import library.imageload.LoadImage;
import library.view.CircleImageView;

public class EvaluateAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Stays null until setData is called; getItemCount treats that as zero rows.
     */
    private List<EvaluateData.CommentData> list;
    public EvaluateAdapter(Context context) {
        mContext = context;
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rc_rate)
        RatingBar rcRate;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public EvaluateViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<EvaluateData.CommentData> list){
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false);
        EvaluateViewHolder holder = new EvaluateViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EvaluateViewHolder){
            EvaluateViewHolder hld = (EvaluateViewHolder)holder;
            // A null comment is skipped, and the recycled row keeps its previous content.
            if (list.get(position) == null){
                return;
            }
            EvaluateData.CommentData commentData = list.get(position);
            // The sortlogo drawable is passed as the default image for the portrait.
            LoadImage.displayImage(commentData.head_icon,hld.ivPortrait,R.drawable.sortlogo);
            hld.tvName.setText(commentData.keeper_name);
            hld.tvTime.setText(commentData.comment_time);
            hld.rcRate.setRating(commentData.point);
            hld.tvContent.setText(commentData.contents);
        }
    }

    @Override
    public int getItemCount() {
        // Any list with at least one entry reports its size; a null or empty list gives 0.
        if (list != null && list.size() > 0){
            return list.size();
        }else {
            return 0;
        }

    }
}
