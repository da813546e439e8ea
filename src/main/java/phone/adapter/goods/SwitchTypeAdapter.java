/*
 * Shows a list of GoodsInfoBean items in a RecyclerView, either one item per row (type 1) or in
 * the two-item layout (any other type, with a square image sized by width when type is 2). Callers
 * supply the list with setData, the layout mode with setType, an optional quota with setStart and
 * an optional cart listener. getItemViewType returns the same type for every row. On each bind the
 * shop status from SPUtils, together with quota_detail and store_total, decides whether prices are
 * shown or masked with star and whether the cart button is enabled. Tapping a row opens
 * PGoodsDetailActivity for that item, and tapping the cart area hands the item to the listener.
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
import android.widget.RelativeLayout;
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

/**
 * 切换商品列表样式的Adapter
 */
@Deprecated
public class SwitchTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<GoodsInfoBean> list;

    /**
     * Layout mode. 1 selects the single layout, 12sp labels, produced time, spec rows and 64
     * icons. 2 selects the two-item layout, 8sp labels, a width-sized image and 48 icons. Any
     * other value gets the two-item layout but none of the per-type steps, and the cart icon is
     * not set.
     */
    private int type;

    /**
     * Holds the most recently inflated row; it is only read inside onCreateViewHolder right after
     * being assigned.
     */
    private View view;
    /**
     * Side length in pixels of the square product image, applied only when type is 2.
     */
    private int width;
    /**
     * A null value means there is no quota. is_start 0 or 1 selects which price is shown and
     * whether the cart shows the time icon.
     */
    private TagGoodsBean.NsQuota quota_detail = null;
    private String star;
    /**
     * Read again from SPUtils at the start of every setUIData. setCarImage reads it too, so it
     * must only be called after that read.
     */
    private String status;

    public SwitchTypeAdapter(Context mContext) {
        this.mContext = mContext;
        star = "***";
    }

    /**
     * Only stores the quota. Rows already on screen keep their old prices and icons until they are
     * bound again.
     */
    public void setStart(TagGoodsBean.NsQuota quota_detail) {
        this.quota_detail = quota_detail;
    }

    /**
     * Keeps the caller's list reference. Changes to that list appear only after the adapter is
     * notified, and the click handler reads from it by position.
     */
    public void setData(List<GoodsInfoBean> list) {
        this.list = list;
    }

    /**
     * Set this before holders are created, because onCreateViewHolder picks the layout from type
     * through getItemViewType.
     */
    public void setType(int type, int width) {
        this.type = type;
        this.width = width;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the current type, so the whole list shares one layout.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 inflates the single-item layout; every other value falls through to the two-item
        // layout.
        if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.phone_item_single_good_recycler, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.phone_item_2_good_recycler, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = ((MyViewHolder) holder);
            // A null entry returns early, so a recycled holder keeps whatever the previous item
            // displayed.
            if (list.get(position) == null) return;
            final GoodsInfoBean goodBean = list.get(position);
            if (goodBean != null) {
                setUIData(goodBean, viewHolder);
            }
        }
    }

    /**
     * 设置UI数据
     *
     * @param goodBean
     * @param viewHolder
     */
    private void setUIData(final GoodsInfoBean goodBean, final MyViewHolder viewHolder) {

        // Defaults to "0" when nothing is stored. Only "3" reveals real prices and can enable the
        // cart.
        status = (String) SPUtils.get(mContext, "shop_status", "0");
        if (type == 2) {
            // The RelativeLayout params assume picIv sits in a RelativeLayout. For example, width
            // 300 gives a 300×300 image.
            viewHolder.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        }
        //产品图片
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), 320, 320), viewHolder.picIv, R.drawable.normal318);

        viewHolder.nameTv.setText(goodBean.getGoods_name());//产品名

        /***************************销售价**************************/
        if (quota_detail == null) {
            // Price source: no quota or is_start 1 shows getInteger_price, and is_start 0 shows
            // quote_sell_price. Any other is_start leaves the recycled text unchanged.
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(goodBean.getInteger_price());
            }else {
                viewHolder.priceTv.setText(star);
            }

        } else if (quota_detail.is_start == 0) {
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(goodBean.quote_sell_price);
            }else {
                viewHolder.priceTv.setText(star);
            }

        } else if (quota_detail.is_start == 1) {
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(goodBean.getInteger_price());
            }else {
                viewHolder.priceTv.setText(star);
            }
        }

        /***************************划线价**************************/
        viewHolder.originalPriceSymbolTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces all paint flags with strike-through only, which clears anti-aliasing,
        // so it is turned back on afterwards.
        viewHolder.originalPriceSymbolTv.getPaint().setAntiAlias(true);//抗锯齿
        // Made visible again on every bind because a recycled holder may still be INVISIBLE from
        // an item without a line price.
        viewHolder.originalPriceSymbolTv.setVisibility(View.VISIBLE);

        viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        viewHolder.originalPriceTv.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(goodBean.getLine_price())) {
            viewHolder.originalPriceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.originalPriceTv.setText(goodBean.getLine_price());
            }else {
                viewHolder.originalPriceTv.setText(star);
            }


        } else {
            // INVISIBLE rather than GONE keeps the row's layout space the same whether or not a
            // line price exists.
            viewHolder.originalPriceSymbolTv.setVisibility(View.INVISIBLE);
            viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
        }

        /***************************标签**************************/
        if (goodBean.goods_label_detail != null) {
            viewHolder.addLabelViewLl.setVisibility(View.VISIBLE);
            // Clears labels left by an earlier bind of this recycled holder; without this they
            // would pile up.
            viewHolder.addLabelViewLl.removeAllViews();
            List<LabelData> label_data = goodBean.goods_label_detail;
            // At most three labels are shown. For example, 5 labels show 3 and 2 labels show 2.
            int labelLen = 3;
            if (goodBean.goods_label_detail.size() < 3) {
                labelLen = goodBean.goods_label_detail.size();
            }
            //一个循环，在一个线性布局中动态添加多个标签
            for (int i = 0; i < labelLen; i++) {
                View inflate = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView labelTv = inflate.findViewById(R.id.label_tv);
                //根据type的类型来判断文字的大小，一行一个item为12sp，一行两个item为8sp
                if (type == 1) {
                    labelTv.setTextSize(12f);
                } else if (type == 2) {
                    labelTv.setTextSize(8f);
                }
                LabelData labelData = label_data.get(i);
                labelTv.setText(labelData.label_name);

                // mutate gives this label its own drawable state, so setting its color does not
                // recolor other views using bg_label.
                GradientDrawable mDrawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                mDrawable.setColor(DUtils.parseLabelColor(mContext, labelData.label_colour));
                labelTv.setBackground(mDrawable);
                viewHolder.addLabelViewLl.addView(inflate);
            }
        } else {
            // Labels are hidden only when the list is null. An empty list leaves the container
            // visible with whatever children it already had.
            viewHolder.addLabelViewLl.setVisibility(View.INVISIBLE);
        }
        /***************************生产日期**************************/
        if (type == 1) {
            // Produced time and spec rows are filled only in the single layout. In other modes
            // these views keep their layout defaults.
            if (!StringUtils.isEmpty(goodBean.getProduced_time())) {
                viewHolder.tvProducedTime.setVisibility(View.VISIBLE);
                viewHolder.tvProducedTime.setText(mContext.getString(R.string.production_date) + goodBean.getProduced_time());
            } else {
                viewHolder.tvProducedTime.setVisibility(View.GONE);
            }
            /***************************规格**************************/
            if (goodBean.spec != null) {
                viewHolder.addSpecViewLl.setVisibility(View.VISIBLE);
                // Spec rows from a previous bind are removed first, for the same reason as the
                // labels.
                viewHolder.addSpecViewLl.removeAllViews();
                List<GoodsInfoBean.SpecBean> specList = goodBean.spec;
                for (int i = 0; i < specList.size(); i++) {
                    View inflate = LinearLayout.inflate(mContext, R.layout.phone_include_add_spec_view, null);
                    TextView addNameTv = inflate.findViewById(R.id.add_name_tv);
                    TextView addContentTv = inflate.findViewById(R.id.add_content_tv);
                    // A spec with an empty name is skipped entirely. Values are joined with three
                    // trailing spaces each, for example ["500g","1kg"] becomes "500g   1kg   ".
                    if (!StringUtils.isEmpty(specList.get(i).spec_name)) {
                        addNameTv.setText(specList.get(i).spec_name + "：");
                        List<String> spec_value = specList.get(i).spec_value;
                        StringBuilder value = new StringBuilder();
                        for (int j = 0; j < spec_value.size(); j++) {
                            value.append(spec_value.get(j) + "   ");
                        }
                        addContentTv.setText(value.toString());
                        viewHolder.addSpecViewLl.addView(inflate);
                    }
                }
            } else {
                viewHolder.addSpecViewLl.setVisibility(View.GONE);
            }

            // The single layout uses the larger 64 icons, and the two-item branch below uses 48.
            setCarImage(goodBean, viewHolder, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);

        } else if (type == 2) {
            setCarImage(goodBean, viewHolder, R.mipmap.cart_btn_48, R.mipmap.cart_gray_btn_48);
        }


        // A new listener is set on every bind so the click carries the item currently bound here.
        // Nothing happens unless a listener is set, and the analytics event is logged only then.
        // While goCarLl is disabled it receives no clicks.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemViewClick(viewHolder.goCarLl, goodBean);
                    MobclickAgent.onEvent(mContext,"event_27");
                }
            }
        });
    }

    /**
     * Sets enabled state, sold-out badge and icon. Stock 0 is always disabled with the badge,
     * showing time_icon only if status is "3" and is_start is 0, otherwise the grey icon. With
     * stock and status "3": no quota or is_start 1 is enabled with the normal icon, and is_start 0
     * is disabled with time_icon. With stock and any other status it is disabled and grey.
     */
    private void setCarImage(GoodsInfoBean goodsInfoBean, MyViewHolder viewHolder, int carImageId, int noCarImageId) {
        //购物车按钮的显示，如果不能购买，就显示一个背景暗的购物车，如果可以购买就显示一个背景亮的购物车
        if (goodsInfoBean.store_total == 0) {
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                if (quota_detail == null) {
                    viewHolder.ivGoCar.setImageResource(noCarImageId);
                } else if (quota_detail.is_start == 0) {
                    viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                } else if (quota_detail.is_start == 1) {
                    viewHolder.ivGoCar.setImageResource(noCarImageId);
                }
            }else {
                viewHolder.ivGoCar.setImageResource(noCarImageId);
            }
        } else {
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
            if (status.equals("3")) {
                if (quota_detail == null) {
                    viewHolder.ivGoCar.setImageResource(carImageId);
                } else if (quota_detail.is_start == 0) {
                    viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                    viewHolder.goCarLl.setEnabled(false);
                } else if (quota_detail.is_start == 1) {
                    viewHolder.ivGoCar.setImageResource(carImageId);
                }
            }else {
                viewHolder.goCarLl.setEnabled(false);
                viewHolder.ivGoCar.setImageResource(noCarImageId);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so nothing is bound before setData is called.
        int itemCount = 0;
        if (list != null && list.size() > 0) {
            itemCount = list.size();
        }

        return itemCount;
    }

    //不使用泛型的ViewHolder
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


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row has no adapter position, so
                    // without this check list.get would be called with -1.
                    if (list != null && list.size() > 0 && getAdapterPosition() != -1) {
                        Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The item is looked up at click time, using the position in the list held
                        // at that moment.
                        bundle.putString("good_id", list.get(getAdapterPosition()).getGoods_common_id());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * Receives taps on a row's cart area together with that row's GoodsInfoBean.
     */
    public interface OnItemClickListener {
        void onItemViewClick(View view, GoodsInfoBean info);
    }

    /**
     * Null until set, and in that case cart taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
