/*
 * Feeds a sectioned RecyclerView of recently browsed goods. Each RecordBean becomes a section
 * whose time is shown in a TimeHolder header, and each entry in its goodsInfo list becomes a
 * GoodsHolder cell; sections have no footers. No sections are shown until setList supplies data,
 * and setList replaces the data and refreshes the view. Tapping a cell opens goods details, the
 * cart button launches GoodsChooseActivity for a result, and delete taps are passed to the caller
 * through OnSubClickListener.
 */
package com.calmemex.cfseller.adapter.browserrecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.GoodsChooseActivity;
import com.calmemex.cfseller.activity.goods.GoodsDetailActivity;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.RecordBean;

import java.io.Serializable;
import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.StringUtils;

/**
 * 最近浏览
 */
public class BrowserRecordAdapter extends SectionedRecyclerViewAdapter<TimeHolder, GoodsHolder, RecyclerView.ViewHolder> {

    /**
     * Side length applied to every cell's picture, making each picture a width x width square.
     */
    private int width;
    private List<RecordBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnSubClickListener onSubClickListener;

    public BrowserRecordAdapter(Context context,int width) {
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        this.width=width;
    }

    /**
     * Keeps the caller's list by reference and redraws all sections.
     */
    public void setList(List<RecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null list and an empty list both give 0 sections; otherwise the section count is the
        // list size.
        return list == null ? 0 : list.size() > 0 ? list.size() : 0;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose goodsInfo is null contributes no cells.
        return list.get(section).goodsInfo == null ? 0 : list.get(section).goodsInfo.size() > 0 ? list.get(section).goodsInfo.size() : 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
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
        return new GoodsHolder(mInflater.inflate(R.layout.item_three_good_recycler, parent, false));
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
        final List<GoodsInfoBean> goodsList = list.get(section).goodsInfo;
        if (goodsList != null && goodsList.size() > 0) {
            // The cell's root view is tagged with the item's index within its section, not its
            // adapter position.
            holder.rootItem.setTag(position);
            // Fixes the picture to a square of the given width and asks for a 490x490 image
            // variant.
            RelativeLayout.LayoutParams imgaeUrlLayoutParams = new RelativeLayout.LayoutParams(width, width);
            holder.picIv.setLayoutParams(imgaeUrlLayoutParams);
            String splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodsList.get(position).getThumb(), 490, 490);
            LoadImage.displayImage(splitImageUrl, holder.picIv, R.drawable.normal318);
            holder.nameTv.setText(goodsList.get(position).getGoods_name());
            holder.priceTv.setText(mContext.getString(R.string.rmb)+goodsList.get(position).getInteger_price());
            // A line price, when present, is shown struck through; otherwise it is set INVISIBLE,
            // which keeps its space in the layout.
            if (!StringUtils.isEmpty(goodsList.get(position).getLine_price())) {
                holder.originalPriceTv.setText(mContext.getString(R.string.rmb)+goodsList.get(position).getLine_price());
                holder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalPriceTv.getPaint().setAntiAlias(true);
                holder.originalPriceTv.setVisibility(View.VISIBLE);
            } else {
                holder.originalPriceTv.setVisibility(View.INVISIBLE);
            }
            // Old label views are cleared first so that a recycled cell doesn't pile up labels.
            // One view is then inflated per label string, with 8sp text.
            if (goodsList.get(position).goods_label != null) {
                holder.addLabelViewLl.setVisibility(View.VISIBLE);
                holder.addLabelViewLl.removeAllViews();
                for (int i = 0; i < goodsList.get(position).goods_label.size(); i++) {
                    View addLabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                    TextView labelTv = (TextView) addLabelView.findViewById(R.id.label_tv);
                    labelTv.setTextSize(8);
                    labelTv.setText(goodsList.get(position).goods_label.get(i));
                    holder.addLabelViewLl.addView(addLabelView);
                }
            } else {
                holder.addLabelViewLl.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", goodsList.get(position).getGoods_common_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // Every branch sets the icon, the enabled state and the sold-out text, because holders
            // are reused across items with different stock.
            if (goodsList.get(position).store_total == 0) {
                holder.ivGoCar.setImageResource(R.drawable.shop_three_nor);
                holder.goCarLl.setEnabled(false);
                holder.tvSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.ivGoCar.setImageResource(R.drawable.shop_three);
                holder.goCarLl.setEnabled(true);
                holder.tvSellOut.setVisibility(View.GONE);
            }
            holder.goCarLl.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Sends the item as a Serializable under "goods" with request code 2. The cast
                    // requires the context to be a BaseActivity, and the static animation flag is
                    // cleared before the push.
                    Bundle data = new Bundle();
                    data.putSerializable("goods", (Serializable) goodsList.get(position));
                    BaseActivity.animation=false;
                    ((BaseActivity) mContext).pushViewForResult(GoodsChooseActivity.class, 2, data,false);
                }
            });
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener has been set, the delete tap is ignored.
                    if(onSubClickListener!=null){
                        onSubClickListener.onSubViewClick(holder.deleteLayout,section,position);
                    }
                }
            });
        }
    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    /**
     * Reports a tap on a cell's sub-view, giving the section and the item's index within that
     * section.
     */
    public interface  OnSubClickListener{
        void onSubViewClick(View view, int section, int position);
    }
}
