/*
 * Fills a RecyclerView with goods cards built from a list of GoodsInfoBean, showing picture, name,
 * price, a struck-through list price, up to three labels, production date, specs and a cart
 * button. setData and setStart supply the list and an optional quota object before binding. Each
 * bind reads the shop status from shared preferences. That status, the quota's is_start flag and
 * the stock count together decide whether real prices or a masked string appear and whether the
 * cart button is enabled. Tapping the cart area goes to the listener set through
 * setOnItemClickListener, while tapping the card opens the goods detail screen for the item at the
 * holder's stored position.
 */
package phone.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.LabelData;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import phone.activity.goods.PGoodsDetailActivity;

@Deprecated
public class PSingleGoodAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, kept by reference; setData does not notify the RecyclerView, so callers
     * refresh it themselves after changing data.
     */
    private List<GoodsInfoBean> list;
    /**
     * Optional quota; while it is null, prices and the cart icon follow the shop status alone.
     */
    private TagGoodsBean.NsQuota quota_detail = null;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Re-read on every bind, so a changed preference shows up on the next bind without recreating
     * the adapter.
     */
    private String status;
    /**
     * Text shown in place of every price whenever the shop status is not "3".
     */
    private String start;

    public PSingleGoodAdapter(Context mContext) {
        this.mContext = mContext;
        this.start = "***";
    }

    public void setData(List<GoodsInfoBean> list) {
        this.list = list;
    }

    /**
     * Stores the quota object; its is_start value, 0 or 1, selects which price field and cart icon
     * are used.
     */
    public void setStart(TagGoodsBean.NsQuota quota_detail) {
        this.quota_detail = quota_detail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.phone_item_single_good_recycler, parent,
                false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            if (list.get(position) == null) {
                return;
            }
            final GoodsInfoBean itemData = list.get(position);
            // Remembered so the card click listener created in the holder constructor looks up the
            // current item after the holder is recycled.
            viewHolder.pos = position;
            if (itemData != null) {
                setUIData(itemData, viewHolder);
            }
        }
    }

    private void setUIData(GoodsInfoBean good, MyViewHolder viewHolder) {
        // Defaults to "0" when nothing is stored, which takes the masked-price branches below.
        status = (String) SPUtils.get(mContext, "shop_status", "0");
        //加载图片
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(good.getThumb(), 320, 320), viewHolder.picIv, R.drawable.normal318);
        //设置商品名称
        viewHolder.nameTv.setText(good.getGoods_name());
        //设置价格
        if (quota_detail == null) {
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(good.getInteger_price());
            } else {
                viewHolder.priceTv.setText(start);
            }
        } else {
            // With is_start 0 the quote_sell_price field is shown; with is_start 1 the integer
            // price is shown, the same as having no quota.
            if (quota_detail.is_start == 0) {
                viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
                if (status.equals("3")) {
                    viewHolder.priceTv.setText(good.quote_sell_price);
                } else {
                    viewHolder.priceTv.setText(start);
                }
            } else if (quota_detail.is_start == 1) {
                viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
                if (status.equals("3")) {
                    viewHolder.priceTv.setText(good.getInteger_price());
                } else {
                    viewHolder.priceTv.setText(start);
                }
            }
        }
        // setFlags replaces all paint flags, so anti-aliasing is switched back on right after;
        // visibility is reset because a recycled holder may still be hidden from an earlier item.
        viewHolder.originalPriceSymbolTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.originalPriceSymbolTv.getPaint().setAntiAlias(true);//抗锯齿
        viewHolder.originalPriceSymbolTv.setVisibility(View.VISIBLE);
        viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(good.getLine_price())) {
            viewHolder.originalPriceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.originalPriceTv.setText(good.getLine_price());
            } else {
                viewHolder.originalPriceTv.setText(start);
            }
        } else {
            // INVISIBLE keeps the space of both views, so the row layout does not shift between
            // items with and without a list price.
            viewHolder.originalPriceSymbolTv.setVisibility(View.INVISIBLE);
            viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
        }
        //商品标签
        if (good.goods_label_detail != null) {
            viewHolder.addLabelViewLl.setVisibility(View.VISIBLE);
            // Cleared first because a recycled holder still carries the label views of its
            // previous item.
            viewHolder.addLabelViewLl.removeAllViews();
            int num;
            // At most three labels are shown: five labels give num 3, two give num 2, and an empty
            // list adds none while the row stays visible.
            if (good.goods_label_detail.size() < 3) {
                num = good.goods_label_detail.size();
            } else {
                num = 3;
            }
            for (int i = 0; i < num; i++) {
                @SuppressLint("InflateParams") View addLabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView labelTv = addLabelView.findViewById(R.id.label_tv);
                labelTv.setTextSize(12);
                LabelData label_detailBean = good.goods_label_detail.get(i);
                labelTv.setText(label_detailBean.label_name);
                // mutate gives this label its own drawable state; without it, setColor would tint
                // every view sharing the bg_label drawable.
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                drawable.setColor(DUtils.parseLabelColor(mContext, label_detailBean.label_colour));
                labelTv.setBackground(drawable);
                viewHolder.addLabelViewLl.addView(addLabelView);
            }
        } else {
            viewHolder.addLabelViewLl.setVisibility(View.INVISIBLE);
        }
        //生产日期
        if (!StringUtils.isEmpty(good.getProduced_time())){
            viewHolder.tvProducedTime.setVisibility(View.VISIBLE);
            viewHolder.tvProducedTime.setText(mContext.getString(R.string.production_date)+good.getProduced_time());
        }else{
            // GONE rather than INVISIBLE, so an item without a date collapses that line.
            viewHolder.tvProducedTime.setVisibility(View.GONE);
        }
        //商品规格
        if (good.spec != null) {
            viewHolder.addSpecViewLl.setVisibility(View.VISIBLE);
            // Reset for the same recycling reason as the labels.
            viewHolder.addSpecViewLl.removeAllViews();
            List<GoodsInfoBean.SpecBean> spec = good.spec;
            for (int i = 0; i < spec.size(); i++) {
                @SuppressLint("InflateParams") View addSpecView = LinearLayout.inflate(mContext, R.layout.phone_include_add_spec_view, null);
                TextView specNameTv = addSpecView.findViewById(R.id.add_name_tv);
                TextView specContentTv = addSpecView.findViewById(R.id.add_content_tv);
                // Specs with an empty name are skipped entirely, so the row can end up empty but
                // still visible.
                if (!StringUtils.isEmpty(spec.get(i).spec_name)) {
                    specNameTv.setText(spec.get(i).spec_name + "：");
                    List<String> spec_value = spec.get(i).spec_value;
                    StringBuilder sb = new StringBuilder();
                    // Each value gets three trailing spaces: the values 500g and 1kg give "500g
                    // 1kg   ".
                    for (int j = 0; j < spec_value.size(); j++) {
                        sb.append(spec_value.get(j) + "   ");
                    }
                    specContentTv.setText(sb.toString());
                    viewHolder.addSpecViewLl.addView(addSpecView);
                }
            }
        } else {
            viewHolder.addSpecViewLl.setVisibility(View.GONE);
        }
        //商品库存
        if (good.store_total == 0) {
            //没货了
            viewHolder.goCarLl.setEnabled(false);
            // Out of stock, the sold-out mark shows and the cart stays disabled; the time icon
            // appears only for status "3" with a quota whose is_start is 0, and the other cases
            // show the grey cart.
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                if (quota_detail == null) {
                    viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_64);
                } else {
                    if (quota_detail.is_start == 0) {
                        viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                    } else if (quota_detail.is_start == 1) {
                        viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_64);
                    }
                }
            } else {
                viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_64);
            }
        } else {
            // In stock, the cart is enabled for status "3" unless the quota's is_start is 0, which
            // shows the time icon and disables it; other statuses get the grey cart, disabled.
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
            if (status.equals("3")) {
                if (quota_detail == null) {
                    viewHolder.ivGoCar.setImageResource(R.mipmap.cart_btn_64);
                } else {
                    if (quota_detail.is_start == 0) {
                        viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                        viewHolder.goCarLl.setEnabled(false);
                    } else if (quota_detail.is_start == 1) {
                        viewHolder.ivGoCar.setImageResource(R.mipmap.cart_btn_64);
                    }
                }
            } else {
                viewHolder.goCarLl.setEnabled(false);
                viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_64);
            }
        }
        // A new listener is attached on every bind, replacing the one from the holder's previous
        // item so the click reports the current good.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing, and the analytics event is sent only
                // after the listener has been called.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemViewClick(viewHolder.goCarLl, good);
                    //友盟加入购物车点击事件
                    MobclickAgent.onEvent(mContext, "event_27");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.tv_sell_out)
        TextView tvSellOut;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.add_label_view_ll)
        LinearLayout addLabelViewLl;
        @BindView(R.id.price_symbol_tv)
        TextView priceSymbolTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.original_price_symbol_tv)
        TextView originalPriceSymbolTv;
        @BindView(R.id.original_price_tv)
        TextView originalPriceTv;
        @BindView(R.id.iv_go_car)
        ImageView ivGoCar;
        @BindView(R.id.go_car_ll)
        LinearLayout goCarLl;
        @BindView(R.id.tv_produced_time)
        TextView tvProducedTime;
        @BindView(R.id.add_spec_view_ll)
        LinearLayout addSpecViewLl;
        /**
         * Written by onBindViewHolder and read by the card click listener.
         */
        int pos;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder; it reads list and pos at click time instead of capturing an
            // item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens while the list is null or empty.
                    if (null != list && list.size() > 0) {
                        Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the goods common id under the key good_id.
                        bundle.putString("good_id", list.get(pos).getGoods_common_id());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemViewClick(View view, GoodsInfoBean good);
    }

    /**
     * Can be set before or after binding, because the cart click reads this field only when
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
