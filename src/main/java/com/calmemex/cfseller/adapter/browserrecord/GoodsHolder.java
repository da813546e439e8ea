/*
 * Row holder for one goods entry in a RecyclerView list. The constructor passes the inflated row
 * to the base class and then looks up the row's child views once. It keeps them in public fields,
 * so the adapter can fill name, prices, sold-out mark, labels and the cart button without repeated
 * findViewById calls.
 */
package com.calmemex.cfseller.adapter.browserrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;

public class GoodsHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootItem;
    public LinearLayout deleteLayout;
    //商品列表
    public ImageView picIv;
    public TextView tvSellOut;
    public TextView nameTv;
    public LinearLayout addLabelViewLl;
    public TextView priceTv;
    public TextView priceSymbolTv;
    public TextView originalPriceTv;
    public TextView originalSymbolPriceTv;
    public LinearLayout goCarLl;
    public ImageView ivGoCar;

    public GoodsHolder(View itemView) {
        super(itemView);
        // initView must run after super(itemView), because the base constructor sets itemView,
        // which every lookup reads.
        initView();
    }

    private void initView() {
        rootItem = itemView.findViewById(R.id.root_view);
        picIv = itemView.findViewById(R.id.pic_iv);
        tvSellOut = itemView.findViewById(R.id.tv_sell_out);
        deleteLayout = itemView.findViewById(R.id.delete_layout);
        // The delete area starts visible for each holder, whatever the layout file declares, so
        // browsing-record rows show it unless binding code hides it.
        deleteLayout.setVisibility(View.VISIBLE);
        nameTv = itemView.findViewById(R.id.name_tv);
        addLabelViewLl = itemView.findViewById(R.id.add_label_view_ll);
        priceSymbolTv = itemView.findViewById(R.id.price_symbol_tv);
        priceTv = itemView.findViewById(R.id.price_tv);
        originalSymbolPriceTv = itemView.findViewById(R.id.original_price_symbol_tv);
        originalPriceTv = itemView.findViewById(R.id.original_price_tv);
        goCarLl = itemView.findViewById(R.id.go_car_ll);
        ivGoCar = itemView.findViewById(R.id.iv_go_car);
    }
}
