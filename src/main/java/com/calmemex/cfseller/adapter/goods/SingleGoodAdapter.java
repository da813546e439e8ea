/*
 * Shows a list of goods as RecyclerView rows, each with a picture, a name, a price or price range,
 * a struck-through market price, label chips, a production date, spec lines and a cart button.
 * setData stores the list, onCreateViewHolder inflates a row whose holder binds the widgets, and
 * onBindViewHolder fills them through setUIData. Rows are recycled, so each branch in setUIData
 * resets the visibility, text or child views that an earlier item may have changed. Tapping a row
 * opens the detail screen with the item's id, and tapping the cart area hands the whole item to
 * the choose screen for a result.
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

public class SingleGoodAdapter extends RecyclerView.Adapter {
    private Context mContext;//上下文
    /**
     * Null until setData is called; getItemCount then reports zero, so onBindViewHolder never
     * reads it while it is null.
     */
    private List<GoodsInfoBean> list;//商品列表数据

    public SingleGoodAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the reference, so the caller must notify the adapter for the rows to change.
     */
    public void setData(List<GoodsInfoBean> goods_list) {
        list = goods_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params to the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_good_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            // A null entry binds nothing, so its row is hidden rather than showing the recycled
            // holder's last item.
            if (list.get(position) != null) {
                viewHolder.itemView.setVisibility(View.VISIBLE);

                GoodsInfoBean goodBean = list.get(position);
                // Recorded for the row click listener in MyViewHolder, which reads list at this
                // index.
                viewHolder.pos = position;

                if (goodBean != null) {
                    setUIData(goodBean, viewHolder);
                }
            } else {
                viewHolder.itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setUIData(final GoodsInfoBean goodBean, final MyViewHolder viewHolder) {

        // Requests a 320 by 320 variant of the thumbnail URL, with normal318 passed along as the
        // default image.
        String splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), 320, 320);
        LoadImage.displayImage(splitImageUrl, viewHolder.picIv, R.drawable.normal318);

        viewHolder.nameTv.setText(goodBean.getGoods_name());

        //商品价格（sell_price） 最小值 ~ 最大值
        if (StringUtils.isEmpty(goodBean.getMin_sell_price())
                || goodBean.getMin_sell_price().equals(goodBean.getMax_sell_price())) {

            // A single price is shown when no minimum is given or min equals max. For example, min
            // 15 and max 15 show the rmb string plus the integer price, while min 12 and max 20 go
            // to the else branch and show the rmb string plus 12~20.
            viewHolder.priceTv.setText(mContext.getString(R.string.rmb)
                    + goodBean.getInteger_price());
        } else {

            viewHolder.priceTv.setText(mContext.getString(R.string.rmb)
                    + goodBean.getMin_sell_price() + "~" + goodBean.getMax_sell_price());
        }

        //市场价
        if (StringUtils.isEmpty(goodBean.getMin_market_price())
                || goodBean.getMin_market_price().equals(goodBean.getMax_market_price())) {

            // With no market range, this falls back to line_price, and INVISIBLE rather than GONE
            // keeps the view's space in the row.
            if (StringUtils.isEmpty(goodBean.getLine_price())) {
                viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);

            } else {

                viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb)
                        + goodBean.getLine_price());
                // setFlags replaces all paint flags, which drops anti-aliasing, so the next line
                // turns it back on.
                viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                viewHolder.originalPriceTv.getPaint().setAntiAlias(true);
                viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
            }

        } else {

            viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb)
                    + goodBean.getMin_market_price() + "~" + goodBean.getMax_market_price());
            viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
            viewHolder.originalPriceTv.getPaint().setAntiAlias(true);
            viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        }

        //动态添加商品标签数据
        if (goodBean.goods_label != null) {

            viewHolder.addLabelViewLl.setVisibility(View.VISIBLE);
            // Cleared first because a recycled holder still holds the previous item's chips;
            // without this they would pile up.
            viewHolder.addLabelViewLl.removeAllViews();

            View addLabelView;
            TextView labelTv;

            for (int i = 0; i < goodBean.goods_label.size(); i++) {

                // Inflated with a null parent, so the chip's own root layout params are dropped
                // and addView gives it the container's defaults.
                addLabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                labelTv = (TextView) addLabelView.findViewById(R.id.label_tv);
                labelTv.setTextSize(10f);

                labelTv.setText(goodBean.goods_label.get(i));

                viewHolder.addLabelViewLl.addView(addLabelView);
            }

        } else {

            // The label strip is INVISIBLE only when goods_label is null; an empty list still
            // leaves a visible, empty strip.
            viewHolder.addLabelViewLl.setVisibility(View.INVISIBLE);
        }

        //设置商品生产日期
        if (!StringUtils.isEmpty(goodBean.getProduced_time())) {

            viewHolder.tvProducedTime.setVisibility(View.VISIBLE);
            viewHolder.tvProducedTime.setText(mContext.getString(R.string.production_date)
                    + goodBean.getProduced_time());

        } else {

            // GONE here, unlike the labels, so the row closes up when there is no date.
            viewHolder.tvProducedTime.setVisibility(View.GONE);
        }

        //动态添加商品的规格param数据
        if (goodBean.spec != null) {

            viewHolder.addSpecViewLl.setVisibility(View.VISIBLE);
            // Cleared for the same recycling reason as the labels.
            viewHolder.addSpecViewLl.removeAllViews();

            View addSpecView;
            TextView addNameTv;
            TextView addContentTv;

            List<GoodsInfoBean.SpecBean> specList = goodBean.spec;
            for (int i = 0; i < specList.size(); i++) {

                addSpecView = LinearLayout.inflate(mContext, R.layout.include_add_spec_view, null);
                addNameTv = (TextView) addSpecView.findViewById(R.id.add_name_tv);
                addContentTv = (TextView) addSpecView.findViewById(R.id.add_content_tv);

                // Specs with an empty name are skipped entirely, so the container can end up
                // visible but empty.
                if (!StringUtils.isEmpty(specList.get(i).spec_name)) {

                    addNameTv.setText(specList.get(i).spec_name + "：");

                    List<String> specValueList = specList.get(i).spec_value;
                    StringBuilder specValue = new StringBuilder();

                    for (int j = 0; j < specValueList.size(); j++) {

                        // Each value is followed by three spaces, the last one included; for
                        // example, values red and blue give "red   blue   ".
                        specValue.append(specValueList.get(j) + "   ");
                    }

                    addContentTv.setText(specValue.toString());

                    viewHolder.addSpecViewLl.addView(addSpecView);
                }
            }

        } else {

            viewHolder.addSpecViewLl.setVisibility(View.GONE);
        }

        //判断商品是否售罄
        if (goodBean.store_total == 0) {

            // A store_total of 0 means sold out: the icon is greyed, the cart area is disabled so
            // its click listener is not invoked, and the sold-out badge shows.
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three_nor);
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);

        } else {

            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three);
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and reads the item through getLayoutPosition
        // rather than the captured goodBean, so it acts on whatever item the row shows when
        // tapped.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                Bundle data = new Bundle();

                GoodsInfoBean goodsInfoBean = list.get(viewHolder.getLayoutPosition());

                if (!StringUtils.isEmpty(goodsInfoBean.getMin_sell_price())
                        && !goodsInfoBean.getMin_sell_price().equals(goodsInfoBean.getMax_sell_price())) {

                    // Writes the range text, for example 12~20, into sell_price on the list's own
                    // bean before it is serialized, and the bean keeps that value afterwards.
                    goodsInfoBean.setSell_price(goodsInfoBean.getMin_sell_price() + "~" + goodsInfoBean.getMax_sell_price());
                }

                if (!StringUtils.isEmpty(goodsInfoBean.getMin_market_price())
                        && !goodsInfoBean.getMin_market_price().equals(goodsInfoBean.getMax_market_price())) {

                    goodsInfoBean.setMarket_price(goodsInfoBean.getMin_market_price() + "~" + goodsInfoBean.getMax_market_price());
                }

                // The bean must implement Serializable or this cast throws ClassCastException.
                data.putSerializable("goods", (Serializable) list.get(viewHolder.getLayoutPosition()));

                // mContext must be a BaseActivity, since it is cast to one on the next line to
                // push GoodsChooseActivity with request code 2; the static animation flag is
                // cleared just before that push.
                BaseActivity.animation = false;

                ((BaseActivity) mContext).pushViewForResult(GoodsChooseActivity.class, 2, data, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * An inner class rather than a static one, so its click listener can reach the adapter's list
     * and mContext.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tv_produced_time)
        TextView tvProducedTime;
        @Bind(R.id.add_spec_view_ll)
        LinearLayout addSpecViewLl;
        /**
         * The position last written by onBindViewHolder, which the row click listener reads.
         */
        int pos;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields, so it must run before any of them is used.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the item's goods_common_id under the key good_id, found by the stored
                    // pos rather than by the adapter position.
                    bundle.putString("good_id", list.get(pos).getGoods_common_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
