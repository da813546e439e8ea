/*
 * Shows a flat grid of goods, one GoodsInfoBean per cell, with prices, up to three coloured labels
 * and a cart button. setData only swaps the list reference, so the caller must notify the adapter
 * itself. setStart sets a quota detail whose is_start value chooses which price field and cart
 * icon appear. Each bind reads the shop status from shared preferences, and only status "3"
 * reveals prices and can enable the cart. Tapping a cell opens goods detail using the position
 * stored in the holder, and cart taps go, with the bound bean, to the listener from
 * setOnItemClickListener.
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

@Deprecated
public class PMultiGoodAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<GoodsInfoBean> list;
    private int width;
    /**
     * Null means no quota rules apply: the normal integer price and cart icons are used.
     */
    private TagGoodsBean.NsQuota quota_detail = null;
    private String status;
    private String star;
    /**
     * Does not notify the adapter; the caller must refresh the view after this.
     */
    public void setData(List<GoodsInfoBean> list) {
        this.list = list;
    }
    /**
     * Sets the quota detail used on the next binds; like setData, this does not refresh the view.
     */
    public void setStart(TagGoodsBean.NsQuota quota_detail) {
        this.quota_detail = quota_detail;
    }
    public PMultiGoodAdapter(Context mContext, int width) {
        this.mContext = mContext;
        this.width = width;
        // "***" masks every price whenever the shop status is not "3".
        star = "***";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_item_2_good_recycler, viewGroup,
                false);
        return new FourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FourViewHolder) {
            FourViewHolder fourViewHolder = (FourViewHolder) viewHolder;
            // A null entry returns before the holder is changed.
            if(list.get(position) == null){
                return;
            }
            GoodsInfoBean goodBean = list.get(position);
            // Stores the position for the item click listener set in the holder's constructor.
            fourViewHolder.pos = position;
            if (goodBean != null) {
                setUIData(goodBean, fourViewHolder);
            }
        }
    }

    private void setUIData(final GoodsInfoBean goodBean, final FourViewHolder viewHolder) {
        // Read on every bind, defaulting to "0", so a changed status takes effect on the next
        // rebind.
        status = (String) SPUtils.get(mContext, "shop_status","0");
        viewHolder.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), 360, 360),
                viewHolder.picIv, R.drawable.normal318);


        viewHolder.nameTv.setText(goodBean.getGoods_name());

        // With no quota or with is_start 1 the integer price is shown; with is_start 0
        // quote_sell_price is shown instead. In every branch, a status other than "3" shows "***".
        if(quota_detail==null){
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(goodBean.getInteger_price());
            } else {
                viewHolder.priceTv.setText(star);
            }

        }else if (quota_detail.is_start==0){
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(goodBean.quote_sell_price);
            } else {
                viewHolder.priceTv.setText(star);
            }

        }else if (quota_detail.is_start==1){
            viewHolder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                viewHolder.priceTv.setText(goodBean.getInteger_price());
            } else {
                viewHolder.priceTv.setText(star);
            }
        }

        if (!StringUtils.isEmpty(goodBean.getLine_price())) {
            viewHolder.originalPriceSymbolTv.setText(mContext.getString(R.string.rmb));
            // setFlags replaces all paint flags, so anti-aliasing is set again right after the
            // strike-through.
            viewHolder.originalPriceSymbolTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPriceSymbolTv.getPaint().setAntiAlias(true);//抗锯齿
            viewHolder.originalPriceSymbolTv.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                viewHolder.originalPriceTv.setText(goodBean.getLine_price());
            } else {
                viewHolder.originalPriceTv.setText(star);
            }
            viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space of the missing list price, so cells stay aligned.
            viewHolder.originalPriceSymbolTv.setVisibility(View.INVISIBLE);
            viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
        }

        // Cleared even when labels are null, because reused holders would otherwise keep the
        // labels of an earlier good. The container stays visible either way.
        viewHolder.addLabelViewLl.removeAllViews();
        if(goodBean.goods_label_detail!=null) {
            // Caps the labels at three: five labels show only the first three.
            int labelCount = goodBean.goods_label_detail.size() < 3 ? goodBean.goods_label_detail.size() : 3;
            for (int i = 0; i < labelCount; i++) {
                View labelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView labelTextTv = (TextView) labelView.findViewById(R.id.label_tv);
                labelTextTv.setTextSize(8);
                LabelData labelData = goodBean.goods_label_detail.get(i);
                labelTextTv.setText(labelData.label_name);
                // mutate gives each label its own drawable so its colour does not spread to other
                // labels.
                GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                gd.setColor(DUtils.parseLabelColor(mContext, labelData.label_colour));
                labelTextTv.setBackground(gd);
                viewHolder.addLabelViewLl.addView(labelView);
            }
        }
        // Sold out always disables the cart and shows the sold-out mark. With status "3" and
        // is_start 0 the icon is the time icon; otherwise it is the grey cart.
        if (goodBean.store_total == 0) {
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
            if(status.equals("3")) {
                if(quota_detail == null){
                    viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_48);
                }else if(quota_detail.is_start == 0){
                    viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                }else if(quota_detail.is_start == 1){
                    viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_48);
                }
            }else {
                viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_48);
            }

        } else {
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
            if(status.equals("3")) {
                if(quota_detail == null){
                    viewHolder.ivGoCar.setImageResource(R.mipmap.cart_btn_48);
                }else if(quota_detail.is_start == 0){
                    viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                    viewHolder.goCarLl.setEnabled(false);
                }else if(quota_detail.is_start == 1){
                    viewHolder.ivGoCar.setImageResource(R.mipmap.cart_btn_48);
                }
            }else {
                viewHolder.goCarLl.setEnabled(false);
                viewHolder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_48);
            }

        }
        // Passes the bean captured at this bind. The analytics event fires only when a listener is
        // set.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemViewClick(viewHolder.goCarLl, goodBean);
                    MobclickAgent.onEvent(mContext, "event_27");
                }
            }
        });
    }

    class FourViewHolder extends RecyclerView.ViewHolder {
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
        /**
         * Position from the latest bind, read by the click listener at click time.
         */
        int pos = 0;

        public FourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder rather than per bind, so it reads pos when clicked. The list
            // check prevents indexing a null or empty list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list != null && !list.isEmpty()) {
                        Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("good_id", list.get(pos).getGoods_common_id());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cells are shown before setData.
        if (list == null || list.size() <= 0) {
            return 0;
        } else {
            return list.size();
        }
    }

    //定义点击方法的接口
    public interface OnItemClickListener {
        /**
         * Receives the cart view and the good bound to that cell.
         */
        void onItemViewClick(View itemView, GoodsInfoBean bean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
