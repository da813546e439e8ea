/*
 * Shows limit-purchase goods in a RecyclerView, one row per cart bean, with its image, name,
 * prompt message and present flag. onCreateViewHolder inflates the same row layout for every view
 * type, and the holder binds its views through ButterKnife in its constructor.
 */
package phone.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.StringUtils;

/**
 * 限购商品列表
 */

public class LimitGoodsListAdapter  extends RecyclerView.Adapter{
    private  List<ShoppingCartGoodsBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;


    public LimitGoodsListAdapter (Context context, List<ShoppingCartGoodsBean> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while the RecyclerView adds the view itself.
        View mFooterView = mInflater.inflate(R.layout.phone_limit_goods_item_layout, parent, false);
        return new MyItemViewHolder(mFooterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myHolder = (MyItemViewHolder) holder;
            // A null entry leaves the holder untouched, so a recycled row keeps the previous
            // item's content.
            if(mList.get(position) == null){
                return;
            }
            ShoppingCartGoodsBean item = mList.get(position);
            LoadImage.displayImage(
                    StringUtils.splitDiffSizeImageUrl(item.goods_pic, 160, 160),
                    myHolder.goodsIv, R.drawable.normal318);
            myHolder.nameTv.setText(item.goods_name);
            myHolder.limitTv.setText(item.prompt_message);
            // Only "1" shows the flag; every other value, null included, hides it, so recycled
            // rows are reset.
            if ("1".equals(item.is_present)) {
                myHolder.presentTv.setVisibility(View.VISIBLE);
            } else {
                myHolder.presentTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if(mList != null && mList.size()> 0){
            return mList.size();
        }else{
            return 0;
        }

    }


    /**
     * Item ViewHolder
     */
    class MyItemViewHolder  extends  RecyclerView.ViewHolder {
        @BindView(R.id.ivgoods)
        ImageView goodsIv;
        @BindView(R.id.goods_name_tv)
        TextView nameTv;
        @BindView(R.id.limit_tv)
        TextView limitTv;
        @BindView(R.id.present_goods_flag)
        TextView presentTv;


        public MyItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the Unbinder that is returned is
            // discarded.
            ButterKnife.bind(this,itemView);
        }
    }
}
