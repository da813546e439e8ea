/*
 * Feeds a RecyclerView from a list of module beans. Position 0 always shows the banner view passed
 * to the constructor, and every later position maps to list index position - 1. getItemViewType
 * turns each bean's position_type into a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it through setUIData, setUIListData, setActionUI
 * or setAssortUI. With a GridLayoutManager, the same view types decide how many spans a cell
 * takes. Cart, see-all and flash-sale taps go to the registered OnSubClickListener, while tapping
 * a product or category cell opens an activity directly.
 */
package com.calmemex.cfseller.bigpad;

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

/**
 * 商品列表适配器
 *
 */

public class BPModuleAdapter extends RecyclerView.Adapter {
    // RecyclerView的各个item类型
    public static final int TYPE_HEADER = 0;	//Banner和分类
    /**
     * Types 1 to 6 and 101 match the position_type codes that getItemViewType maps to them, and
     * only position 0 yields TYPE_HEADER.
     */
    public static final int TYPE_ACTION = 1;	//限时抢购
    public static final int TYPE_NORMAL_TITLE = 2;	//item 的标题
    public static final int TYPE_NORMAL_LIST = 3;	//item list大图模式
    public static final int TYPE_NORMAL_GRID_2 = 4;	//item 2栏
    public static final int TYPE_NORMAL_GRID_3 = 5; //item 3栏
    public static final int TYPE_NORMAL_GRID_4 = 6; //item 4栏
    public static final int TYPE_ASSORTMENT = 101; //分类

    /**
     * Module rows in display order. Only setModuleData sets it, and it must be non-null before the
     * RecyclerView asks for a count or an item type.
     */
    private List<RealModuleBean> list;
    private Activity mContext;
    private LayoutInflater mInflate;
    /**
     * The receiver for cart, see-all and flash-sale taps. It is read at click time, so it can be
     * set after rows are bound; while it is null those taps do nothing.
     */
    private OnSubClickListener onSubClickListener;
    /**
     * splitImageUrl and width are scratch values shared by all holders and overwritten on every
     * grid bind.
     */
    private String splitImageUrl;
    /**
     * Screen width in pixels, read once in the constructor; it sizes the grid pictures and the
     * category cells.
     */
    private int screenWidth;
    private int width;
    /**
     * The banner view, reused as the item view of the single header row.
     */
    private View head;

    public BPModuleAdapter(Activity context, View bannerView) {
        mContext = context;
        head = bannerView;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        mInflate = LayoutInflater.from(mContext);
    }

    /**
     * 设置获取的集合
     * @param data
     */
    public void setModuleData(List<RealModuleBean> data) {
        // Keeps the caller's list object itself, and notifyDataSetChanged rebinds every row, the
        // header included.
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //第一个item应该加载Header
        if(position == 0) {
            // The header takes position 0, so list index 0 appears at position 1; for example,
            // position 3 reads list.get(2).
            return TYPE_HEADER;
        }
        // Codes 1 to 6 and 101 map to the type with the same number. Any other code, such as 0 or
        // 7, falls back to the large-picture list layout.
        switch (list.get(position-1).position_type){
            case 1:
                return TYPE_ACTION;
            case 2:
                return TYPE_NORMAL_TITLE;
            case 3:
                return TYPE_NORMAL_LIST;
            case 4:
                return TYPE_NORMAL_GRID_2;
            case 5:
                return TYPE_NORMAL_GRID_3;
            case 6:
                return TYPE_NORMAL_GRID_4;
            case 101:
                return TYPE_ASSORTMENT;
            default:
                return TYPE_NORMAL_LIST;

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets this lookup; under any other manager each item keeps the
        // default size.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each size divides 120: 60, 40, 30 and 24 put two, three, four or five cells
                    // side by side in a row of 120 spans. Every other type, such as the header,
                    // title, flash-sale and list rows, gets the full 120.
                    int type = getItemViewType(position);
                    switch (type){
                        case TYPE_NORMAL_GRID_2:
                            return 60;
                        case TYPE_NORMAL_GRID_3:
                            return 40;
                        case TYPE_NORMAL_GRID_4:
                            return 30;
                        case TYPE_ASSORTMENT:
                            return 24;
                        default:
                            return 120;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows the banner.
        return list.size()+1;
    }

    /**
     * 根据类型加载 View
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType yields only these eight types, so every case sets a holder. The header
        // reuses the banner view instead of inflating a layout.
        switch(viewType) {
            case TYPE_HEADER:
                // Passing TYPE_HEADER makes MyItemViewHolder wrap the banner as it is, with no
                // field lookup and no product click handler.
                holder = new MyItemViewHolder(head,viewType);
                break;
            case TYPE_ACTION:
                View actionView = mInflate.inflate(R.layout.item_action_recycler, parent, false);
                holder =  new MyActionViewHolder(actionView,viewType);
                break;
            case TYPE_NORMAL_TITLE:
                View moduleTitleView = mInflate.inflate(R.layout.item_module_title, parent, false);
                holder =  new MyItemTitleViewHolder(moduleTitleView,viewType);
                break;
            case TYPE_NORMAL_LIST:
               //大图模式
                View goodSingleView = mInflate.inflate(R.layout.item_single_good_recycler, parent, false);
                holder =  new MyItemListViewHolder(goodSingleView,viewType);
                break;
            case TYPE_NORMAL_GRID_2:
                //两栏模式
                View twoView = mInflate.inflate(R.layout.item_two_good_recycler, parent, false);
                // The two-, three- and four-column cells share MyItemViewHolder, so their layouts
                // must all contain its bound ids. setUIData then sizes the picture for the column
                // count.
                holder =  new MyItemViewHolder(twoView,viewType);
                break;
            case TYPE_NORMAL_GRID_3:
                //三栏模式
                View threeView = mInflate.inflate(R.layout.item_three_good_recycler, parent, false);
                holder =  new MyItemViewHolder(threeView,viewType);
                break;
            case TYPE_NORMAL_GRID_4:
                //四栏模式
                View fourView = mInflate.inflate(R.layout.item_four_good_recycler, parent, false);
                holder =  new MyItemViewHolder(fourView,viewType);
                break;
            case TYPE_ASSORTMENT:
                //分类模式
                View assortView = mInflate.inflate(R.layout.item_classication_recycler, parent, false);
                holder =  new MyAssortViewHolder(assortView);
                break;
        }
        return holder;
    }

    /**
     * 加载数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header needs no binding, since its view comes ready from the constructor.
        if(getItemViewType(position) == TYPE_HEADER){

        }else if(getItemViewType(position) == TYPE_ASSORTMENT) {
            //分类列表模式
            MyAssortViewHolder assortViewHolder = (MyAssortViewHolder) holder;
            // Each branch casts the holder to the type that onCreateViewHolder made for this view
            // type, and skips binding when the list slot is null.
            if (list.get(position - 1) != null) {
                RealModuleBean b = list.get(position - 1);

                // The holder's click handler later looks up this stored list index.
                assortViewHolder.pos = position-1;
                if (b != null) {
                    setAssortUI(b, assortViewHolder);
                }
            }
        }else if(getItemViewType(position) == TYPE_ACTION){
            //限时抢购
            final MyActionViewHolder actionViewHolder = (MyActionViewHolder) holder;
            if (list.get(position - 1) != null) {
                RealModuleBean actionBean = list.get(position - 1);
                if (actionBean != null) {
                    setActionUI(actionBean, actionViewHolder);
                }
            }
        }else if(getItemViewType(position) == TYPE_NORMAL_TITLE){
            //标题栏
            final MyItemTitleViewHolder titleViewHolder = (MyItemTitleViewHolder) holder;
            if (list.get(position - 1) != null) {
                final RealModuleBean titleBean = list.get(position - 1);
                if (titleBean != null) {
                    titleViewHolder.goodTitleTv.setText(titleBean.module_name);
                }
                //查看全部
                titleViewHolder.lookAllLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSubClickListener != null) {
                            onSubClickListener.onSubViewClick(titleViewHolder.lookAllLl,titleBean);
                        }
                    }
                });
            }


        }else if(getItemViewType(position) == TYPE_NORMAL_LIST){
            //普通列表详情模式
            MyItemListViewHolder viewHolder = (MyItemListViewHolder) holder;
            if (list.get(position - 1) != null) {
                final RealModuleBean b = list.get(position - 1);

                // MyItemListViewHolder reads clickPos, not pos, when the row is tapped.
                viewHolder.clickPos = position-1;
                if (b != null) {
                    setUIListData(b, viewHolder);
                }
            }
        }else{
            //普通栏目详情模式
            MyItemViewHolder viewHolder = (MyItemViewHolder) holder;
            if (list.get(position - 1) != null) {
                final RealModuleBean b = list.get(position - 1);

                viewHolder.pos = position-1;
                if (b != null) {
                    setUIData(b, viewHolder);
                }
            }
        }

    }

    /**
     * 设置普通商品UI数据
     * @param goodBean             商品详情对象
     * @param viewHolder
     */
    private void setUIData(final RealModuleBean goodBean, final MyItemViewHolder viewHolder) {
        // The picture side is the screen width, less 20 px per column, divided by the column
        // count. On a 1080 px screen, type 4 gives (1080 - 40) / 2 = 520, type 5 gives (1080 - 60)
        // / 3 = 340 and type 6 gives (1080 - 80) / 4 = 250.
        switch (goodBean.position_type) {
            case 4:
                width = (screenWidth - 40) / 2;
                // The two-column layout asks for a 760 by 760 thumbnail; the three- and
                // four-column layouts ask for 490 by 490.
                splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb, 760, 760);
                // Both branches set the icon, the enabled state and the sold-out label, so a
                // recycled holder never keeps the previous product's stock state.
                if (goodBean.store_total == 0) {
                    //存库为0,设为沽清
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_two_nor);
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.tvSellOut.setVisibility(View.VISIBLE);
                } else {
                    //正常
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_two);
                    viewHolder.goCarLl.setEnabled(true);
                    viewHolder.tvSellOut.setVisibility(View.GONE);
                }
                break;
            case 5:
                width = (screenWidth - 60) / 3;
                splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb, 490, 490);
                if (goodBean.store_total == 0) {
                    //存库为0,设为沽清
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_three_nor);
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.tvSellOut.setVisibility(View.VISIBLE);
                } else {
                    //正常
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_three);
                    viewHolder.goCarLl.setEnabled(true);
                    viewHolder.tvSellOut.setVisibility(View.GONE);
                }
                break;
            case 6:
                width = (screenWidth - 80) / 4;
                splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb, 490, 490);
                if (goodBean.store_total == 0) {
                    //存库为0,设为沽清
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_four_nor);
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.tvSellOut.setVisibility(View.VISIBLE);
                } else {
                    //正常
                    viewHolder.ivGoCar.setImageResource(R.drawable.shop_four);
                    viewHolder.goCarLl.setEnabled(true);
                    viewHolder.tvSellOut.setVisibility(View.GONE);
                }
                break;
        }
        // The picture view is made a width-by-width square in pixels before the image loads into
        // it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        viewHolder.picIv.setLayoutParams(params);
        LoadImage.displayImage(splitImageUrl, viewHolder.picIv, R.drawable.normal318);
        //设置数据
        viewHolder.nameTv.setText(goodBean.goods_name);
        viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.integer_price);
        // The struck-through original price shows only when line_price is non-empty. INVISIBLE,
        // unlike GONE, still reserves the view's space in the layout.
        if (!StringUtils.isEmpty(goodBean.line_price)) {
            viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.line_price);
            viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            viewHolder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
        }
        //购物车点击事件
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(viewHolder.goCarLl, goodBean);
                }
            }
        });
    }

    /**
     * 设置普通列表模式
     * @param goodBean             商品详情对象
     * @param viewHolder
     */
    private void setUIListData(final RealModuleBean goodBean, final MyItemListViewHolder viewHolder) {
        // List rows request a 320 by 320 thumbnail and, unlike grid cells, leave the picture
        // view's size to the layout.
        splitImageUrl = StringUtils.splitDiffSizeImageUrl(goodBean.thumb, 320, 320);
        LoadImage.displayImage(splitImageUrl, viewHolder.picIv, R.drawable.normal318);
        //设置数据
        viewHolder.nameTv.setText(goodBean.goods_name);
        // A range shows when min_sell_price is set and differs from max_sell_price; for example,
        // 10 and 15 give the rmb string followed by 10~15. Equal or missing values fall back to
        // integer_price.
        if (!StringUtils.isEmpty(goodBean.min_sell_price) && !goodBean.min_sell_price.equals(goodBean.max_sell_price)) {
            //如果有规格
            viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.min_sell_price + "~" + goodBean.max_sell_price);
        } else {
            //没有规格
            viewHolder.priceTv.setText(mContext.getString(R.string.rmb) + goodBean.integer_price);
        }
        // Visibility is reset to VISIBLE first because a recycled row may have hidden it. The
        // branches below hide the view again only when there is neither a market-price range nor a
        // line_price.
        viewHolder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        viewHolder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        viewHolder.originalPriceTv.setVisibility(View.VISIBLE);
        // The precedence is market range first, then line_price, otherwise hidden. For example,
        // market prices 20 and 20 with an empty line_price hide the view.
        if (!StringUtils.isEmpty(goodBean.min_market_price)) {
            if (!goodBean.min_market_price.equals(goodBean.max_market_price)) {
                //如果有规格
                viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.min_market_price + "~" + goodBean.max_market_price);
            } else {
                //没有规格
                if (!StringUtils.isEmpty(goodBean.line_price)) {
                    viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.line_price);
                } else {
                    viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (!StringUtils.isEmpty(goodBean.line_price)) {
                viewHolder.originalPriceTv.setText(mContext.getString(R.string.rmb) + goodBean.line_price);
            } else {
                viewHolder.originalPriceTv.setVisibility(View.INVISIBLE);
            }
        }

        // removeAllViews clears the previous row's labels before one view is added per entry. An
        // empty label list leaves the area visible but empty.
        if (goodBean.goods_label != null) {
            viewHolder.addLabelViewLl.setVisibility(View.VISIBLE);
            viewHolder.addLabelViewLl.removeAllViews();
            for (int i = 0; i < goodBean.goods_label.size(); i++) {
                View addLabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView labelTv = (TextView) addLabelView.findViewById(R.id.label_tv);
                // setTextSize with a plain number uses scaled pixels, so the labels are 9 sp.
                labelTv.setTextSize(9);
                labelTv.setText(goodBean.goods_label.get(i));
                viewHolder.addLabelViewLl.addView(addLabelView);
            }
        } else {
            viewHolder.addLabelViewLl.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isEmpty(goodBean.produced_time)) {
            viewHolder.tvProducedTime.setVisibility(View.VISIBLE);
            viewHolder.tvProducedTime.setText(mContext.getString(R.string.production_date) + goodBean.produced_time);
        } else {
            viewHolder.tvProducedTime.setVisibility(View.GONE);
        }
        // Spec rows are rebuilt the same way, and an entry with an empty spec_name is skipped.
        // Each value is followed by three spaces, so values S and M become "S   M   ".
        if (goodBean.spec != null) {
            viewHolder.addSpecViewLl.setVisibility(View.VISIBLE);
            viewHolder.addSpecViewLl.removeAllViews();
            List<GoodsInfoBean.SpecBean> specList = goodBean.spec;
            for (int i = 0; i < specList.size(); i++) {
                View addSpecView = LinearLayout.inflate(mContext, R.layout.include_add_spec_view, null);
                TextView addNameTv = (TextView) addSpecView.findViewById(R.id.add_name_tv);
                TextView addContentTv = (TextView) addSpecView.findViewById(R.id.add_content_tv);
                if (!StringUtils.isEmpty(specList.get(i).spec_name)) {
                    addNameTv.setText(specList.get(i).spec_name + "：");
                    List<String> specValueList = specList.get(i).spec_value;
                    StringBuilder specValue = new StringBuilder();
                    for (int j = 0; j < specValueList.size(); j++) {
                        specValue.append(specValueList.get(j) + "   ");
                    }
                    addContentTv.setText(specValue.toString());
                    viewHolder.addSpecViewLl.addView(addSpecView);
                }
            }
        } else {
            viewHolder.addSpecViewLl.setVisibility(View.GONE);
        }

        // Same sold-out handling as the three-column grid, with the same cart icons.
        if (goodBean.store_total == 0) {
            //存库为0,设为沽清
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three_nor);
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
        } else {
            //正常
            viewHolder.ivGoCar.setImageResource(R.drawable.shop_three);
            viewHolder.goCarLl.setEnabled(true);
            viewHolder.tvSellOut.setVisibility(View.GONE);
        }
        //购物车点击事件
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(viewHolder.goCarLl, goodBean);
                }
            }
        });

    }

    /**
     * 限时抢购
     * @param actionBean          抢购对象
     * @param actionViewHolder
     */
    private void setActionUI(final RealModuleBean actionBean, RecyclerView.ViewHolder actionViewHolder) {
        final MyActionViewHolder finalActionViewHolder = (MyActionViewHolder) actionViewHolder;
        finalActionViewHolder.actionTitleIv.setText(actionBean.module_name);
        // action_img is prefixed with URLS.baseUrl instead of being resized like the product
        // thumbnails.
        LoadImage.displayImage(URLS.baseUrl+actionBean.action_img, finalActionViewHolder.actionPicIv, R.drawable.normal318);
        if (!StringUtils.isEmpty(actionBean.activity_time)) {
            finalActionViewHolder.timeTextView.setVisibility(View.VISIBLE);
            // activity_time holds hours, minutes and seconds joined by underscores; for example,
            // 2_30_15 yields 2, 30 and 15. A string with fewer than three parts, or a part that is
            // not a number, makes this throw.
            String[] strArray = actionBean.activity_time.split("_");
            Long mHour = Long.valueOf(strArray[0]);
            Long mMin = Long.valueOf(strArray[1]);
            Long mSecond = Long.valueOf(strArray[2]);
            // A negative hour means there is no countdown: the timer is hidden and marked as not
            // running.
            if(mHour < 0){
                finalActionViewHolder.timeTextView.setVisibility(View.GONE);
                finalActionViewHolder.timeTextView.setRun(false);
            }else{
                finalActionViewHolder.timeTextView.setVisibility(View.VISIBLE);
            }
            // Starting is skipped while isRun reports true, so rebinding the same holder during a
            // scroll does not reset the remaining time.
            if (mHour >= 0 && !finalActionViewHolder.timeTextView.isRun()) {
                finalActionViewHolder.timeTextView.setTimes(mHour, mMin, mSecond);
                finalActionViewHolder.timeTextView.start();
            }
        } else {
            finalActionViewHolder.timeTextView.setVisibility(View.GONE);
        }

        finalActionViewHolder.actionPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(finalActionViewHolder.actionPicIv, actionBean);
                }
            }
        });
    }

    /**
     * 分类详情UI
     * @param b          分类模块对象
     * @param finalActionViewHolder
     */
    private void setAssortUI(RealModuleBean b, RecyclerView.ViewHolder finalActionViewHolder) {
        final MyAssortViewHolder holder = (MyAssortViewHolder) finalActionViewHolder;
        // A null classificationBean leaves the cell's image and text as they were.
        ClassificationBean bean = b.classificationBean;
        if (bean != null) {
            LoadImage.displayImage(URLS.baseUrl + bean.category_img, holder.imageView, R.drawable.sortlogo);
            holder.textView.setText(bean.category_name);
        }
    }

    /**
     * Registers the single receiver of sub-view taps, replacing any earlier one.
     */
    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    /**
     * 点击事件
     */
    public interface OnSubClickListener {
        /**
         * view is the tapped child (cart button, see-all bar or flash-sale picture), and bean is
         * that row's module.
         */
        void onSubViewClick(View view, RealModuleBean bean);
    }

    /**
     * Holder for the header and for the two-, three- and four-column product cells. pos is the
     * list index bound last, and a tap uses it to open GoodsDetailActivity.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_iv)ImageView picIv;
        @Bind(R.id.name_tv)TextView nameTv;
        @Bind(R.id.price_tv)TextView priceTv;
        @Bind(R.id.go_car_ll)LinearLayout goCarLl;
        @Bind(R.id.original_price_tv)TextView originalPriceTv;
        @Bind(R.id.iv_go_car)ImageView ivGoCar;
        @Bind(R.id.tv_sell_out)TextView tvSellOut;
        @Bind(R.id.add_label_view_ll)LinearLayout addLabelViewLl;
        int pos;
        public MyItemViewHolder(View view,int viewType) {
            super(view);
            // For the banner header none of the fields below are set and no click handler is
            // attached.
            if(viewType != TYPE_HEADER) {
                ButterKnife.bind(this, view);
                // Grid cells start with the label area hidden, and setUIData never shows it.
                addLabelViewLl.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // pos is read at tap time, so the detail screen opens for the bean
                            // this holder shows now, and its id is passed under good_id.
                            bundle.putString("good_id", list.get(pos).goods_common_id);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);

                    }
                });


            }
        }
    }

    /**
     * Holder for large-picture list rows, which add a production date and a spec area. clickPos is
     * the list index bound last.
     */
    class MyItemListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_iv)ImageView picIv;
        @Bind(R.id.name_tv)TextView nameTv;
        @Bind(R.id.price_tv)TextView priceTv;
        @Bind(R.id.go_car_ll)LinearLayout goCarLl;
        @Bind(R.id.original_price_tv)TextView originalPriceTv;
        @Bind(R.id.iv_go_car)ImageView ivGoCar;
        @Bind(R.id.tv_sell_out)TextView tvSellOut;
        @Bind(R.id.add_label_view_ll)LinearLayout addLabelViewLl;
        @Bind(R.id.tv_produced_time)TextView tvProducedTime;
        @Bind(R.id.add_spec_view_ll)LinearLayout addSpecViewLl;
        int clickPos;

        public MyItemListViewHolder(View view,int viewType) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入商品详情
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id",  list.get(clickPos).goods_common_id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for section titles. The listener of the see-all bar is set on each bind in
     * onBindViewHolder.
     */
    class MyItemTitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.good_title_tv) TextView goodTitleTv;
        @Bind(R.id.look_all_ll) LinearLayout lookAllLl;

        public MyItemTitleViewHolder(View view,int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for flash-sale rows; its views are bound through
     * BPModuleAdapter$MyActionViewHolder$$ViewBinder.
     */
    class MyActionViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.action_pic_iv) ImageView actionPicIv;
        @Bind(R.id.time_ll)TimeTextView timeTextView;
        @Bind(R.id.action_title_tv) TextView actionTitleIv;

        public MyActionViewHolder(View view,int viewType) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * 分类模式
     */
    class MyAssortViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image) CircleImageView imageView;
        @Bind(R.id.text) TextView textView;
        int pos;
        public MyAssortViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The cell is a fifth of the screen width, matching its 24 of 120 spans, for example
            // 1080 / 5 = 216 px.
            view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 5, LinearLayout.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    Bundle bundle = new Bundle();
                    // An isAll cell sends empty category_id and parent_id, and any other cell
                    // sends its ClassificationBean as categoryData. Both kinds also send isHome as
                    // true.
                    if (list.get(pos).isAll) {
                        bundle.putString("category_id", "");
                        bundle.putString("parent_id", "");
                    } else {
                        bundle.putSerializable("categoryData", list.get(pos).classificationBean);
                    }
                    bundle.putBoolean("isHome",true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
