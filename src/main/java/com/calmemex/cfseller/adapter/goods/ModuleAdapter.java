/*
 * Feeds a RecyclerView home feed with goods modules: adapter position 0 is the banner view given
 * to the constructor, and each later position p shows list entry p-1, whose position_type picks
 * the view type. That type decides the inflated layout in onCreateViewHolder and, when the layout
 * manager is a GridLayoutManager, how many of 84 spans the item takes, so rows can mix one, two,
 * three, four or seven items. onBindViewHolder sends each type to its own fill method. Holders
 * keep their list index for opening the goods detail or category screen. Taps on cart, "look all"
 * and action-picture views go to the listener from setOnSubClickListener. setModuleData must run
 * before the RecyclerView asks for items, because getItemCount reads list.size().
 */
package com.calmemex.cfseller.adapter.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.calmemex.cfseller.activity.goods.ClassificationActivity;
import com.calmemex.cfseller.activity.goods.GoodsDetailActivity;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.RealModuleBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;
import library.view.TimeTextView;

public class ModuleAdapter extends RecyclerView.Adapter{
    /**
     * Each non-header type equals the position_type code that selects it in getItemViewType, e.g.
     * position_type 5 gives TYPE_NORMAL_GRID_3 = 5; 0 is kept for the header, which has no list
     * entry.
     */
    public static final int TYPE_ACTION = 1;
    public static final int TYPE_ASSORTMENT = 101;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL_TITLE= 2;
    public static final int TYPE_NORMAL_LIST= 3;
    public static final int TYPE_NORMAL_GRID_2 = 4;
    public static final int TYPE_NORMAL_GRID_3 = 5;
    public static final int TYPE_NORMAL_GRID_4 = 6;
    /**
     * Rows shown after the header; list index i is adapter position i+1. It stays null until
     * setModuleData is called.
     */
    private List<RealModuleBean> list;
    private Activity mContext;
    /**
     * Used as-is for the position-0 holder; it is never inflated or bound here.
     */
    private View head;//头布局
    private LayoutInflater mInflate;
    /**
     * Shared across binds and overwritten by every setUIData call. It is 0 until a grid item has
     * been bound.
     */
    private int width;
    /**
     * Read once in the constructor; grid picture sizes and the category item width are derived
     * from it.
     */
    private int screenWidth;
    /**
     * Scratch value shared by setUIData and setUIListData; each call computes it before loading
     * its image.
     */
    private String splitImageUrl;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnSubClickListener onSubClickListener;
    public ModuleAdapter(Activity context, View bannerView){
        this.mContext = context;
        this.head = bannerView;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        mInflate = LayoutInflater.from(mContext);
    }
    /**
     * Stores the caller's list itself, so later edits to that list show only after another notify
     * call.
     */
    public void setModuleData(List<RealModuleBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_HEADER;
        if(position!=0){
            switch (list.get(position - 1).position_type) {
                case 1:
                    type = TYPE_ACTION;
                    break;
                case 2:
                    type = TYPE_NORMAL_TITLE;
                    break;
                case 3:
                    type = TYPE_NORMAL_LIST;
                    break;
                case 4:
                    type = TYPE_NORMAL_GRID_2;
                    break;
                case 5:
                    type = TYPE_NORMAL_GRID_3;
                    break;
                case 6:
                    type = TYPE_NORMAL_GRID_4;
                    break;
                case TYPE_ASSORTMENT:
                    type = TYPE_ASSORTMENT;
                    break;
                default:
                    type = TYPE_NORMAL_LIST;
            }
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                //设置GridLayoutManager合并单元格，你可以根据position获取自定义值
                @Override
                public int getSpanSize(int position) {
                    // Sizes are shares of 84: the default 84 fills a row (header, action, title,
                    // list), 42, 28 and 21 fit two, three and four goods per row, and 12 fits
                    // seven category items.
                    int count = 84;
                    switch (getItemViewType(position)) {
                        case TYPE_HEADER:
                            break;
                        case TYPE_ASSORTMENT:
                            count = 12;
                            break;
                        case TYPE_ACTION:
                            break;
                        case TYPE_NORMAL_TITLE:
                            break;
                        case TYPE_NORMAL_LIST:
                            break;
                        case TYPE_NORMAL_GRID_2:
                            count = 42;
                            break;
                        case TYPE_NORMAL_GRID_3:
                            count = 28;
                            break;
                        case TYPE_NORMAL_GRID_4:
                            count = 21;
                            break;
                    }
                    return count;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType){
            case TYPE_HEADER:
                // The header reuses MyItemViewHolder; passing TYPE_HEADER makes its constructor
                // skip ButterKnife binding, since the banner has none of the goods views.
                holder = new MyItemViewHolder(head,viewType);
                break;
            case TYPE_ASSORTMENT:
                view = mInflate.inflate(R.layout.item_classication_recycler, parent, false);
                holder = new MyAssortViewHolder(view);
                break;
            case TYPE_ACTION:
                view = mInflate.inflate(R.layout.item_action_recycler, parent, false);
                holder = new MyActionViewHolder(view,viewType);
                break;
            case TYPE_NORMAL_TITLE:
                view = mInflate.inflate(R.layout.item_module_title, parent, false);
                holder = new MyItemTitleViewHolder(view,viewType);
                break;
            case TYPE_NORMAL_LIST:
                view = mInflate.inflate(R.layout.item_single_good_recycler, parent, false);
                holder = new MyItemListViewHolder(view,viewType);
                break;
            case TYPE_NORMAL_GRID_2:
                view = mInflate.inflate(R.layout.item_two_good_recycler, parent, false);
                holder = new MyItemViewHolder(view,viewType);
                break;
            case TYPE_NORMAL_GRID_3:
                view = mInflate.inflate(R.layout.item_three_good_recycler, parent, false);
                holder = new MyItemViewHolder(view,viewType);
                break;
            case TYPE_NORMAL_GRID_4:
                view = mInflate.inflate(R.layout.item_four_good_recycler, parent, false);
                holder = new MyItemViewHolder(view,viewType);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) != TYPE_HEADER){
            if(getItemViewType(position)==TYPE_ASSORTMENT){
                final MyAssortViewHolder assortViewHolder = (MyAssortViewHolder) holder;
                if(list.get(position-1)!=null){
                    final RealModuleBean bean = list.get(position-1);
                    // The click listener is set once in the holder's constructor, so the index is
                    // stored on every bind to make a recycled holder open its current row.
                    assortViewHolder.pos = position-1;
                    if(bean!=null)
                    setAssortUI(bean,assortViewHolder);
                }
            }else if(getItemViewType(position)==TYPE_ACTION){
                final MyActionViewHolder actionViewHolder = (MyActionViewHolder) holder;
                if(list.get(position-1)!=null){
                    final RealModuleBean bean = list.get(position-1);
                    if(bean!=null)
                    setActionUI(bean,actionViewHolder);
                }
            }else if(getItemViewType(position)==TYPE_NORMAL_TITLE){
                final MyItemTitleViewHolder titleViewHolder = (MyItemTitleViewHolder) holder;
                if(list.get(position-1)!=null){
                    final RealModuleBean titleBean = list.get(position-1);
                    if(titleBean!=null)
                        titleViewHolder.goodTitleTv.setText(titleBean.module_name);
                    // The listener is replaced on each bind so that it passes this bind's bean,
                    // not the bean of the row the holder showed before.
                    titleViewHolder.lookAllLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onSubClickListener!=null){
                                onSubClickListener.onSubViewClick(titleViewHolder.lookAllLl,titleBean);
                            }
                        }
                    });
                }
            }else if(getItemViewType(position)==TYPE_NORMAL_LIST){
                final MyItemListViewHolder viewHolder = (MyItemListViewHolder) holder;
                if(list.get(position-1)!=null){
                    final RealModuleBean goodData = list.get(position-1);
                    viewHolder.clickPos = position-1;
                    if(goodData!=null){
                        setUIListData(goodData,viewHolder);
                    }
                }
            }else{
                // Reached only for the two-, three- and four-column grid types, since every other
                // type is handled above.
                final MyItemViewHolder viewHolder = (MyItemViewHolder) holder;
                if(list.get(position-1)!=null){
                    final RealModuleBean goodData = list.get(position-1);
                    viewHolder.pos = position-1;
                    if(goodData!=null){
                        setUIData(goodData,viewHolder);
                    }
                }
            }
        }
    }

    /**
     * Holds one goods cell of a two-, three- or four-column grid, and also wraps the banner
     * header. A tap on the cell opens GoodsDetailActivity with "good_id" set to goods_common_id of
     * list entry pos.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.pic_iv)
        ImageView picIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.go_car_ll)
        LinearLayout goCarLl;
        @Bind(R.id.add_label_view_ll)
        LinearLayout addLabelViewLl;
        @Bind(R.id.iv_go_car)
        ImageView ivGoCar;
        @Bind(R.id.tv_sell_out)
        TextView tvSellOut;
        /**
         * List index set in onBindViewHolder and read only when the cell is clicked.
         */
        int pos;

        public MyItemViewHolder(View view, int viewType) {
            super(view);
            if(viewType != TYPE_HEADER){
                ButterKnife.bind(this, view);
                // setUIData never fills the label row, so grid cells always keep it hidden.
                addLabelViewLl.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("good_id",list.get(pos).goods_common_id);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * The "look all" click handler is attached in onBindViewHolder rather than here because it
     * needs the bound bean.
     */
    class MyItemTitleViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.good_title_tv)
        TextView goodTitleTv;
        @Bind(R.id.look_all_ll)
        LinearLayout lookAllLl;
        public MyItemTitleViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds a full-width goods row with labels, specs and production date. A tap on the row opens
     * GoodsDetailActivity for list entry clickPos.
     */
    class MyItemListViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.pic_iv)
        ImageView picIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.tv_produced_time)
        TextView tvProducedTime;
        @Bind(R.id.go_car_ll)
        LinearLayout goCarLl;
        @Bind(R.id.add_label_view_ll)
        LinearLayout addLabelViewLl;
        @Bind(R.id.add_spec_view_ll)
        LinearLayout addSpecViewLl;
        @Bind(R.id.iv_go_car)
        ImageView ivGoCar;
        @Bind(R.id.tv_sell_out)
        TextView tvSellOut;
        /**
         * List index set in onBindViewHolder and read when the row is clicked.
         */
        int clickPos;
        public MyItemListViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this,view);
            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id",list.get(clickPos).goods_common_id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private void setUIData(final RealModuleBean goodBean, final MyItemViewHolder viewHolder){
        // The picture side is derived from the screen width per column count, e.g. on a 1080 px
        // screen type 4 gives (1080 - 40) / 2 = 520, type 5 gives (1080 - 60) / 3 = 340 and type 6
        // gives (1080 - 80) / 4 = 250. The thumbnail is requested at 760 for two columns and 490
        // for three or four. When store_total is 0 the greyed cart icon is shown, the cart button
        // is disabled and the sold-out label appears.
        switch (goodBean.position_type){
            case 4:
                width = (screenWidth - 40)/2;
                splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb,760,760);
                if (goodBean.store_total==0){
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_two_nor);
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.tvSellOut.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_two);
                    viewHolder.goCarLl.setEnabled(true);
                    viewHolder.tvSellOut.setVisibility(View.GONE);
                }
                break;
            case 5:
                width = (screenWidth - 60)/3;
                splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb,490,490);
                if (goodBean.store_total==0){
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_three_nor);
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.tvSellOut.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_three);
                    viewHolder.goCarLl.setEnabled(true);
                    viewHolder.tvSellOut.setVisibility(View.GONE);
                }
                break;
            case 6:
                width = (screenWidth - 80)/4;
                splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb,490,490);
                if (goodBean.store_total==0){
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_four_nor);
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.tvSellOut.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_four);
                    viewHolder.goCarLl.setEnabled(true);
                    viewHolder.tvSellOut.setVisibility(View.GONE);
                }
                break;
        }
        // The picture is made square at the computed side; RelativeLayout params are used, so the
        // picture sits in a RelativeLayout.
        viewHolder.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        LoadImage.displayImage(splitImageUrl, viewHolder.picIv, R.drawable.normal318);
        viewHolder.nameTv.setText(goodBean.goods_name);
        // The price is the currency string followed by integer_price, e.g. the rmb text then "25".
        viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.integer_price);
        // An empty line_price hides the old price with INVISIBLE, which keeps its space in the
        // cell, unlike GONE.
        if(!StringUtils.isEmpty(goodBean.line_price)){
            viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.line_price);
            // setFlags replaces all paint flags with strike-through, clearing anti-aliasing, so
            // setAntiAlias(true) turns it back on.
            viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            viewHolder.originalPriceTv.getPaint().setAntiAlias(true);
            viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
        }
        // Replaced on every bind so that the cart tap reports this bind's bean.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSubClickListener!=null){
                    onSubClickListener.onSubViewClick(viewHolder.goCarLl,goodBean);
                }
            }
        });
    }

    private void setUIListData(final RealModuleBean goodBean, final MyItemListViewHolder viewHolder){
        // Loads a 320 by 320 thumbnail. The price shows a range only when min_sell_price is set
        // and differs from max_sell_price, e.g. "10" and "20" give the rmb text then "10~20";
        // otherwise it shows integer_price.
        splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb,320,320);
        LoadImage.displayImage(splitImageUrl, viewHolder.picIv, R.drawable.normal318);
        viewHolder.nameTv.setText(goodBean.goods_name);
        if(StringUtils.isEmpty(goodBean.min_sell_price) || goodBean.min_sell_price.equals(goodBean.max_sell_price)){
            viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.integer_price);
        }else{
            viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.min_sell_price + "~" + goodBean.max_sell_price);
        }
        // Visibility is reset to VISIBLE first because a recycled holder may have been hidden by
        // an earlier bind.
        viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        viewHolder.originalPriceTv.getPaint().setAntiAlias(true);
        viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        // A market price range is shown the same way as the sell range; without one, line_price is
        // used, and when that is also empty the old price is hidden but keeps its space.
        if(StringUtils.isEmpty(goodBean.min_market_price)||goodBean.min_market_price.equals(goodBean.max_market_price)){
            if(!StringUtils.isEmpty(goodBean.line_price)){
                viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.line_price);
            }else{
                viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
            }
        }else{
            viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.min_market_price + "~" + goodBean.max_market_price);
        }

        // The production date row is GONE when produced_time is empty, so it takes no space.
        if (!StringUtils.isEmpty(goodBean.produced_time)){
            viewHolder.tvProducedTime.setVisibility(View.VISIBLE);
            viewHolder.tvProducedTime.setText(mContext.getString(R.string.production_date) + goodBean.produced_time);
        }else {
            viewHolder.tvProducedTime.setVisibility(View.GONE);
        }


        // Old label views are removed first because the holder is recycled; one view is inflated
        // per label at text size 9. A null label list hides the row with INVISIBLE, while an empty
        // list shows an empty row.
        if(goodBean.goods_label!=null){
            viewHolder.addLabelViewLl.setVisibility(View.VISIBLE);
            viewHolder.addLabelViewLl.removeAllViews();
            for(int i=0;i<goodBean.goods_label.size();i++){
                View addLabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view,null);
                final TextView labelTv = ((TextView)addLabelView.findViewById(R.id.label_tv));
                labelTv.setTextSize(9);
                labelTv.setText(goodBean.goods_label.get(i));
                viewHolder.addLabelViewLl.addView(addLabelView);
            }
        }else{
            viewHolder.addLabelViewLl.setVisibility(View.INVISIBLE);
        }
        //规格
        if(goodBean.spec!=null){
            // Each spec with a non-empty name adds one row of "name：" followed by its values, each
            // with three spaces after it, e.g. values S and M give "S   M   ". Specs with an empty
            // name add nothing, and a null spec list removes the row with GONE.
            viewHolder.addSpecViewLl.setVisibility(View.VISIBLE);
            viewHolder.addSpecViewLl.removeAllViews();
            List<GoodsInfoBean.SpecBean> specList = goodBean.spec;
            for(int i=0;i<specList.size();i++){
                View addSpecView = LinearLayout.inflate(mContext, R.layout.include_add_spec_view,null);
                final TextView addNameTv = ((TextView)addSpecView.findViewById(R.id.add_name_tv));
                final TextView addContentTv = ((TextView)addSpecView.findViewById(R.id.add_content_tv));
                if(!StringUtils.isEmpty(specList.get(i).spec_name)){
                    addNameTv.setText(specList.get(i).spec_name + "：");
                    List<String> specValueList = specList.get(i).spec_value;
                    StringBuilder specValue = new StringBuilder();
                    for(int j=0;j<specValueList.size();j++){
                        specValue.append(specValueList.get(j) + "   ");
                    }
                    addContentTv.setText(specValue.toString());
                    viewHolder.addSpecViewLl.addView(addSpecView);
                }
            }
        }else{
            viewHolder.addSpecViewLl.setVisibility(View.GONE);
        }

        if (goodBean.store_total == 0){ //库存为0
            // Out of stock disables the cart button and shows the sold-out label; any other stock
            // value enables the cart and hides that label.
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_two_nor);
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three);
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
        }

        //获取子View之后，设置点击事件
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSubClickListener!=null){
                    onSubClickListener.onSubViewClick(viewHolder.goCarLl,goodBean);
                }
            }
        });
    }
    //设置活动
    private void setActionUI(final RealModuleBean actionBean, final MyActionViewHolder actionViewHolder){
        // The action picture URL is URLS.baseUrl joined to action_img, with normal318 shown as the
        // placeholder.
        actionViewHolder.actionTitleIv.setText(actionBean.module_name);
        LoadImage.displayImage(URLS.baseUrl+actionBean.action_img, actionViewHolder.actionPicIv, R.drawable.normal318);
        if(!StringUtils.isEmpty(actionBean.activity_time)){
            actionViewHolder.timeTextView.setVisibility(View.VISIBLE);
            // activity_time holds hours, minutes and seconds joined by underscores, e.g. "2_30_15"
            // is a countdown of 2 h 30 min 15 s.
            String[] strArray = actionBean.activity_time.split("_");
            Long mHour = Long.valueOf(strArray[0]);
            Long mMin = Long.valueOf(strArray[1]);
            Long mSecond = Long.valueOf(strArray[2]);
            // A negative hour hides the countdown and stops it, so a recycled holder does not keep
            // counting for this row.
            if (mHour < 0) {
                actionViewHolder.timeTextView.setVisibility(View.GONE);
                actionViewHolder.timeTextView.setRun(false);
            } else {
                actionViewHolder.timeTextView.setVisibility(View.VISIBLE);
            }

            // setTimes and start run only when the countdown is not already running, so a rebind
            // does not restart a countdown that is in progress.
            if (mHour >= 0 && !actionViewHolder.timeTextView.isRun()) {
                actionViewHolder.timeTextView.setTimes(mHour, mMin, mSecond);
                actionViewHolder.timeTextView.start();
            }
        }else{
            actionViewHolder.timeTextView.setVisibility(View.GONE);
        }
        // Replaced on every bind so that the tap reports this bind's action bean.
        actionViewHolder.actionPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSubClickListener!=null){
                    onSubClickListener.onSubViewClick(actionViewHolder.actionPicIv,actionBean);
                }
            }
        });
    }
    //分类
    private void setAssortUI(final RealModuleBean assortBean, final MyAssortViewHolder assortViewHolder){
        // The category icon URL is URLS.baseUrl joined to category_img, with sortlogo as the
        // placeholder; when classificationBean is null, the image and text are not set on this
        // bind.
        final  ClassificationBean bean = assortBean.classificationBean;
        if(bean!=null){
            LoadImage.displayImage(URLS.baseUrl + bean.category_img,assortViewHolder.imageView,R.drawable.sortlogo);
            assortViewHolder.textView.setText(bean.category_name);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns the
     * sub-view callbacks off.
     */
    public void setOnSubClickListener(OnSubClickListener onSubClickListener){
        this.onSubClickListener = onSubClickListener;
    }
    //分类
    class MyAssortViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.image)
        CircleImageView imageView;
        @Bind(R.id.text)
        TextView textView;
        /**
         * List index set in onBindViewHolder and read when the category item is clicked.
         */
        int pos;
        public MyAssortViewHolder(View view) {
            super(view);
            // Each item is one seventh of the screen width, matching its 12 of 84 spans. For
            // example, on a 1080 px screen this is 1080/7 = 154 px.
            ButterKnife.bind(this, view);
            //为ViewHolder定义了一个布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth/
                    7, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row marked isAll sends empty category_id and parent_id; any other row
                    // sends its ClassificationBean as "categoryData". Both set isHome to true
                    // before starting ClassificationActivity.
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    Bundle bundle = new Bundle();
                    if(list.get(pos).isAll){
                        bundle.putString("category_id","");
                        bundle.putString("parent_id","");
                    }else{
                        bundle.putSerializable("categoryData",list.get(pos).classificationBean);
                    }
                    bundle.putBoolean("isHome",true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    //活动Holder
    class MyActionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_ll)
        TimeTextView timeTextView;
        @Bind(R.id.action_pic_iv)
        ImageView actionPicIv;
        @Bind(R.id.action_title_tv)
        TextView actionTitleIv;

        /**
         * ButterKnife.bind fills timeTextView, actionPicIv and actionTitleIv through the matching
         * ViewBinder.
         */
        public MyActionViewHolder(View view,int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped sub-view and the row's bean: goCarLl from grid and list goods, lookAllLl
     * from a title row, or actionPicIv from an action row. The view's id tells them apart.
     */
    public interface OnSubClickListener{
        void onSubViewClick(View view,RealModuleBean bean);
    }
}
