/*
 * Shows a browsing history as a sectioned grid. Each RecordBean in the list becomes one section:
 * its header shows the record's time string, and its items are the record's goodsInfo entries.
 * setList swaps in the data and redraws everything, and getSectionCount and getItemCountForSection
 * supply the counts the sectioned base adapter lays out. Each item bind reads the shop status from
 * shared preferences, so prices and the cart button follow the status at bind time. Tapping an
 * item opens the goods detail screen, while cart and delete taps go, with section and position, to
 * the listener from setOnSubClickListener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.browserrecord.GoodsHolder;
import com.calmemex.cfseller.adapter.browserrecord.SectionedRecyclerViewAdapter;
import com.calmemex.cfseller.adapter.browserrecord.TimeHolder;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.LabelData;
import com.calmemex.cfseller.bean.RecordBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import phone.activity.goods.PGoodsDetailActivity;

@Deprecated
public class PBrowserRecordAdapter extends SectionedRecyclerViewAdapter<TimeHolder, GoodsHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Edge length in pixels of the square product image; every item's image view is forced to
     * width by width.
     */
    private int width;
    private List<RecordBean> list;
    /**
     * Shop status, reloaded on every item bind; only "3" reveals prices.
     */
    private String status;
    /**
     * Mask text shown instead of prices when the status is not "3".
     */
    private String star;
    /**
     * The inflater is built once from the given context and reused for all header and item views.
     */
    public PBrowserRecordAdapter(Context mContext, int width) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.width = width;
        star = "***";
    }

    /**
     * Keeps the caller's list reference and redraws every section. Until this is called the list
     * is null and the adapter shows nothing.
     */
    public void setList(List<RecordBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null list is treated the same as an empty one.
        if (list == null || list.size() <= 0) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A record whose goodsInfo is null or empty yields a section with only its header.
        if ((list.get(section).goodsInfo == null) || list.get(section).goodsInfo.size() <= 0) {
            return 0;
        } else {
            return list.get(section).goodsInfo.size();
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, which is why the footer create and bind methods return null and
        // do nothing.
        return false;
    }

    @Override
    protected TimeHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TimeHolder(mInflater.inflate(R.layout.item_gridview_group_layout, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected GoodsHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(mInflater.inflate(R.layout.phone_item_2_good_recycler, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(TimeHolder holder, int section) {
        holder.textView.setText(list.get(section).time);

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(final GoodsHolder holder, final int section, final int position) {
        // Read again on every bind, so a status change shows on the next rebind without calling
        // setList. A missing value defaults to "0", which masks prices.
        status = (String) SPUtils.get(mContext, "shop_status","0");
        final List<GoodsInfoBean> goodsList = list.get(section).goodsInfo;
        // Returns before touching the holder if this record has no goods.
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }

        holder.rootItem.setTag(position);
        // Forces a square image: a width of 300 gives a 300 by 300 view whatever the layout
        // declares.
        holder.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodsList.get(position).getThumb(), 360, 360),
                holder.picIv, R.drawable.normal318);

        holder.nameTv.setText(goodsList.get(position).getGoods_name());

        holder.priceSymbolTv.setText(mContext.getString(R.string.rmb));
        // Only status "3" shows the integer price; any other value, including the default "0",
        // shows "***".
        if (status.equals("3")) {
            holder.priceTv.setText(goodsList.get(position).getInteger_price());
        } else {
            holder.priceTv.setText(star);
        }

        // The struck-through list price appears only when one exists. Otherwise both views become
        // INVISIBLE rather than GONE, so they keep their space and cells stay the same height.
        if (!StringUtils.isEmpty(goodsList.get(position).getLine_price())) {
            holder.originalSymbolPriceTv.setText(mContext.getString(R.string.rmb));
            // setFlags replaces every paint flag, so anti-aliasing is turned back on on the next
            // line.
            holder.originalSymbolPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalSymbolPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            holder.originalSymbolPriceTv.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                holder.originalPriceTv.setText(goodsList.get(position).getLine_price());
            } else {
                holder.originalPriceTv.setText(star);
            }
            holder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            holder.originalPriceTv.setVisibility(View.VISIBLE);
        } else {
            holder.originalSymbolPriceTv.setVisibility(View.INVISIBLE);
            holder.originalPriceTv.setVisibility(View.INVISIBLE);
        }

        // At most three labels are shown: a list of five shows the first three. Old labels are
        // removed first because holders are reused and would otherwise keep labels from an earlier
        // item.
        if(goodsList.get(position).goods_label_detail!=null) {
            holder.addLabelViewLl.setVisibility(View.VISIBLE);
            holder.addLabelViewLl.removeAllViews();
            int labelCount = goodsList.get(position).goods_label_detail.size() < 3 ? goodsList.get(position).goods_label_detail.size() : 3;
            for (int i = 0; i < labelCount; i++) {
                View labelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView labelTextTv = (TextView) labelView.findViewById(R.id.label_tv);
                labelTextTv.setTextSize(8);
                LabelData labelData = goodsList.get(position).goods_label_detail.get(i);
                labelTextTv.setText(labelData.label_name);
                // mutate gives this label its own drawable state, so setting its colour does not
                // recolour other views using bg_label.
                GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                gd.setColor(DUtils.parseLabelColor(mContext, labelData.label_colour));
                labelTextTv.setBackground(gd);
                holder.addLabelViewLl.addView(labelView);
            }
        }else{
            holder.addLabelViewLl.setVisibility(View.INVISIBLE);
        }
        // A sold-out item (store_total 0) always gets a disabled grey cart and the sold-out mark.
        // An item in stock has its cart enabled only when the status is "3".
        if (goodsList.get(position).store_total == 0) {
            holder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_48);
            holder.goCarLl.setEnabled(false);
            holder.tvSellOut.setVisibility(View.VISIBLE);
        } else {
            if(status.equals("3")) {
                holder.ivGoCar.setImageResource(R.mipmap.cart_btn_48);
                holder.goCarLl.setEnabled(true);
            }else {
                holder.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_48);
                holder.goCarLl.setEnabled(false);
            }
            holder.tvSellOut.setVisibility(View.GONE);
        }

        // The listener captures this bind's goods list and position and sends the goods_common_id
        // as "good_id" to the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("good_id", goodsList.get(position).getGoods_common_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        holder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The analytics event is logged only when a listener is set.
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(holder.goCarLl, section, position);
                    MobclickAgent.onEvent(mContext, "event_27");
                }
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(holder.deleteLayout, section, position);
                }
            }
        });

    }

    //定义点击方法的接口
    public interface OnSubClickListener {
        /**
         * clickSubView is either goCarLl or deleteLayout, so an implementation tells a cart tap
         * from a delete tap by comparing it.
         */
        void onSubViewClick(View clickSubView, int section, int position);
    }

    private OnSubClickListener onSubClickListener;

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }
}
