/*
 * Binds goods rows into a RecyclerView from the inflated item_three_good_recycler layout, using
 * the shop_three icons for the cart button. Each row shows a square thumbnail, the name, the
 * price, an optional struck-through list price, label chips and a sold-out state. onBindViewHolder
 * makes rows with null entries invisible and passes the others to setUIData, which resets all
 * views a recycled holder might carry. A row tap opens GoodsDetailActivity with the goods id. A
 * cart tap pushes GoodsChooseActivity carrying the full goods object.
 */
package com.calmemex.cfseller.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.GoodsChooseActivity;
import com.calmemex.cfseller.activity.goods.GoodsDetailActivity;
import com.calmemex.cfseller.bean.GoodsInfoBean;

import java.io.Serializable;
import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.StringUtils;

public class MultiGoodAdapter extends RecyclerView.Adapter {

    /**
     * width gives both sides of the thumbnail. splitWidth and splitHeight go, together with the
     * thumbnail url, only to StringUtils.splitDiffSizeImageUrl.
     */
    private Context mContext;
    private List<GoodsInfoBean> list;
    private int width;
    private int splitWidth;
    private int splitHeight;

    public MultiGoodAdapter(Context mContext, int width, int splitWidth, int splitHeight) {
        this.mContext = mContext;
        this.width = width;
        this.splitWidth=splitWidth;
        this.splitHeight=splitHeight;

    }

    /**
     * Stores the given list without copying it. While list is still null, getItemCount returns 0,
     * so no bind can reach it.
     */
    public void setData(List<GoodsInfoBean> goods_list) {
        this.list = goods_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_three_good_recycler, parent, false);
        return new FourViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder as a FourViewHolder, so this test only
        // protects the cast.
        if (holder instanceof FourViewHolder) {
            FourViewHolder viewHolder = (FourViewHolder) holder;
            // A null entry keeps its place in the grid as an invisible row. Real entries set
            // VISIBLE again because the recycled holder may have been hidden for a null entry
            // before.
            if (list.get(position) != null) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
                GoodsInfoBean goodBean = list.get(position);
                // pos is what the row click listener uses to find the goods id, so it is refreshed
                // on every bind.
                viewHolder.pos = position;
                if (goodBean != null) {
                    setUIData(goodBean, viewHolder);
                }
            } else {
                viewHolder.itemView.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void setUIData(GoodsInfoBean goodBean, final FourViewHolder viewHolder) {

        // These layout params only work if the image sits in a RelativeLayout. The same width for
        // both sides keeps the picture square, for example 240 gives 240 by 240.
        viewHolder.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        String splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), splitWidth, splitHeight);
        LoadImage.displayImage(splitImageUrl, viewHolder.picIv, R.drawable.normal318);

        viewHolder.nameTv.setText(goodBean.getGoods_name());
        // Shows the rmb string resource directly followed by the integer price.
        viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.getInteger_price());
        if (!StringUtils.isEmpty(goodBean.getLine_price())) {
            viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.getLine_price());
            // setFlags overwrites every paint flag with strike-through, anti-aliasing included, so
            // setAntiAlias(true) must follow it.
            viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPriceTv.getPaint().setAntiAlias(true);
            viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        } else {
            // Hidden with INVISIBLE so the line still takes space and rows without a list price
            // keep the same height.
            viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
        }

        // Holders are recycled, so old labels are cleared first, also for a null label list.
        viewHolder.addLabelViewLl.removeAllViews();
        if (goodBean.goods_label != null) {
            for (int i = 0; i < goodBean.goods_label.size(); i++) {
                // One inflated label view is added per list entry, in order, with 8-size text.
                // Repeated labels show up more than once.
                View addlabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view,null);
                TextView labelTv = (TextView) addlabelView.findViewById(R.id.label_tv);
                labelTv.setTextSize(8);
                labelTv.setText(goodBean.goods_label.get(i));
                viewHolder.addLabelViewLl.addView(addlabelView);
            }
        }
        // A stock of exactly 0 disables the cart area, shows the grey shop_three_nor icon and
        // shows the sold-out text. Every other value, including a negative one, leaves the cart
        // enabled.
        if (goodBean.store_total==0){
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three_nor);
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three);
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
        }


        // Set anew on each bind, replacing the previous listener. At click time it takes the
        // holder's current layout position, not the position captured at bind. GoodsInfoBean must
        // be Serializable for the cast to succeed.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Bundle data =new Bundle();
                data.putSerializable("goods",(Serializable) list.get(viewHolder.getLayoutPosition()));
                // The static animation flag is switched off before the push. The listener casts
                // mContext to BaseActivity, so this adapter needs a BaseActivity context.
                BaseActivity.animation=false;
                ((BaseActivity)mContext).pushViewForResult(GoodsChooseActivity.class,2,data,false);
            }
        });



    }

    /**
     * Gives 0 for a null list or an empty list, otherwise the list size.
     */
    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * The constructor fills the annotated view fields through ButterKnife.bind. pos stays 0 until
     * onBindViewHolder sets it.
     */
    class FourViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_iv)
        ImageView picIv;
        @Bind(R.id.tv_sell_out)
        TextView tvSellOut;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.add_label_view_ll)
        LinearLayout addLabelViewLl;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.iv_go_car)
        ImageView ivGoCar;
        @Bind(R.id.go_car_ll)
        LinearLayout goCarLl;
        int pos;


        public FourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Attached once per holder. Because pos is read when the click happens, it opens the
            // detail screen for the entry bound most recently, passing that entry's goods id as
            // good_id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mContext,GoodsDetailActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putString("good_id",list.get(pos).getGoods_common_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
