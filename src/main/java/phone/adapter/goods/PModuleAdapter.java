/*
 * Feeds a grid RecyclerView with a fixed header view followed by one row per RealModuleBean, and
 * each bean's position_type chooses one of seven row kinds. getItemViewType maps adapter position
 * p to list index p - 1, and onCreateViewHolder, the span lookup and onBindViewHolder all switch
 * on that same type. Goods rows share one holder class whose fill methods read the shop status
 * from SPUtils to show or mask prices and to enable the cart button. Taps on section links, cards,
 * action images and cart buttons go to the OnSubClickListener set by the caller, while a tap on a
 * goods row opens PGoodsDetailActivity itself.
 */
package phone.adapter.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.calmemex.cfseller.bean.RealModuleBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.ActionTimeTextView;
import library.view.banner.BannerImgInfo;

import phone.activity.goods.PGoodsDetailActivity;

/**
 * 主页面recyclerview适配器
 */
@Deprecated
public class PModuleAdapter extends RecyclerView.Adapter {
    /**
     * Caller-supplied view shown at adapter position 0 as is, without inflation or binding.
     */
    private View head;
    /**
     * Module rows after the header. It may be null until setData, which getItemCount treats as
     * empty, and list index i is adapter position i + 1.
     */
    private List<RealModuleBean> list;
    private LayoutInflater mInflate;
    private Context mContext;
    /**
     * Image side length in pixels for the two- and three-per-row blocks. It is assigned in the
     * span lookup below, and setUI2Data and setUI3Data set it again for their own block before
     * each use.
     */
    private int width;
    /**
     * status caches the last shop_status read by setGoodsData and is also read by setUIListData
     * after that call; splitImageUrl only holds the last image URL built.
     */
    private String status, splitImageUrl;
    /**
     * Screen width in pixels, read once at construction; all image sizes are derived from it.
     */
    private int screenWidth;
    private OnSubClickListener onSubClickListener;

    /**
     * Read once from the is_new_version preference; 0 and 1 pick the section icon, and any other
     * value leaves the icon untouched.
     */
    private int isNewVersion = 0;

    /**
     * Mask shown in place of prices when the shop status is not "3".
     */
    private String star;

    /**
     * Takes an Activity because goods row clicks call startActivity on this context without adding
     * a new-task flag.
     */
    public PModuleAdapter(Activity context, View headView) {
        mContext = context;
        head = headView;
        mInflate = LayoutInflater.from(mContext);
        screenWidth = ScreenUtils.getScreenWidth(mContext);

        // The cast assumes the preference was stored as an int.
        isNewVersion = (int) SPUtils.get(mContext, "is_new_version", 0);

        star = "***";
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * after the next refresh; the action countdown also removes items from this same list.
     */
    public void setData(List<RealModuleBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int pos) {
        int adapterType;

        // 位置0为接收外部传递的header view
        if (pos == 0) {
            adapterType = Constant.TYPE_HEADER;
            return adapterType;
        }

        // Adapter position p reads list item p - 1, so position 1 is list index 0.
        RealModuleBean ui = list.get(pos - 1);
        int uiType = ui.position_type;
        // position_type values 1 to 7 each pick a row kind; any other value is drawn as a
        // single-goods row.
        switch (uiType) {
            case 1:
                //action动作图片
                adapterType = Constant.TYPE_ACTION;
                break;
            case 2:
                //产品介绍区头部
                adapterType = Constant.TYPE_NORMAL_TITLE;
                break;
            case 3:
                //单品block
                adapterType = Constant.TYPE_NORMAL_LIST;
                break;
            case 4:
                //双品block
                adapterType = Constant.TYPE_NORMAL_GRID_2;
                break;
            case 5:
                //三品block
                adapterType = Constant.TYPE_NORMAL_GRID_3;
                break;
            case 6:
                //卡片title
                adapterType = Constant.TYPE_CARD_TITLE;
                break;
            case 7:
                //卡片内容
                adapterType = Constant.TYPE_CARD;
                break;
            default:
                adapterType = Constant.TYPE_NORMAL_LIST;
                break;
        }
        return adapterType;
    }

    // 按类型设置每项所占列数
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Six spans is the full-width value: full-width rows take 6, two-per-row goods and cards
        // take 3, and three-per-row goods take 2. With any other layout manager no lookup is
        // installed.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case Constant.TYPE_HEADER:
                            //使用外部传递的header view    全屏显示，占六个位置
                            return 6;
                        case Constant.TYPE_ACTION:
                            //action图片    全屏显示，占六个位置
                            return 6;
                        case Constant.TYPE_NORMAL_TITLE:
                            //产品区头部    全屏显示，占六个位置
                            return 6;
                        case Constant.TYPE_NORMAL_LIST:
                            //单品block  全屏显示，占六个位置
                            return 6;
                        case Constant.TYPE_NORMAL_GRID_2:
                            //两品block  占三个位置
                            width = screenWidth / 2 - 40;
                            return 3;
                        case Constant.TYPE_NORMAL_GRID_3:
                            //三品block  占两个位置
                            width = screenWidth / 3 - 40;
                            return 2;
                        case Constant.TYPE_CARD_TITLE:
                            //卡片头部    全屏显示，占六个位置
                            return 6;
                        case Constant.TYPE_CARD:
                            //卡片内容    占三个位置
                            return 3;
                        default:
                            return 6;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // With no data only the header row exists, so the count is 1 rather than 0; otherwise it
        // is one row per bean plus the header.
        if (list != null && list.size() > 0) {
            return list.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goods blocks of all three sizes share MyItemViewHolder and differ only in the layout
        // they inflate; unknown types fall back to the two-per-row layout.
        switch (viewType) {
            case Constant.TYPE_HEADER:
                //外部传递的headerview
                return new MyActionViewHolder(head, viewType);
            case Constant.TYPE_ACTION:
                // action动作图片
                View actionView = mInflate.inflate(R.layout.phone_item_action_recycler, parent, false);
                return new MyActionViewHolder(actionView, viewType);
            case Constant.TYPE_NORMAL_TITLE:
                //产品区头部
                View titleView = mInflate.inflate(R.layout.phone_item_module_title, parent, false);
                // Title and card-title rows get no click listener on the whole row; in title rows
                // only lookAllLl is clickable.
                return new MyItemTitleViewHolder(titleView);
            case Constant.TYPE_NORMAL_LIST:
                //单品block
                View itemView = mInflate.inflate(R.layout.phone_item_single_good_recycler, parent, false);
                return new MyItemViewHolder(itemView);
            case Constant.TYPE_NORMAL_GRID_2:
                //双品block
                View item2View = mInflate.inflate(R.layout.phone_item_2_good_recycler, parent, false);
                return new MyItemViewHolder(item2View);
            case Constant.TYPE_NORMAL_GRID_3:
                //三品block
                View item3View = mInflate.inflate(R.layout.phone_item_3_good_recycler, parent, false);
                return new MyItemViewHolder(item3View);
            case Constant.TYPE_CARD_TITLE:
                //卡片头部
                View titleActionView = mInflate.inflate(R.layout.item_card_title_recycler, parent, false);
                return new MyCardTitleViewHolder(titleActionView);
            case Constant.TYPE_CARD:
                //卡片
                View cardView = mInflate.inflate(R.layout.item_card_recycler, parent, false);
                return new MyCardViewHolder(cardView, viewType);
            default:
                //默认显示双品UI展示
                View defaultView = mInflate.inflate(R.layout.phone_item_2_good_recycler, parent, false);
                return new MyItemViewHolder(defaultView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch reads list index position - 1, returns early on a null bean, and hands the
        // bean to the matching fill method; the header needs no data.
        int type = getItemViewType(position);
        RealModuleBean bean;
        switch (type) {
            case Constant.TYPE_ACTION:
                //action
                final MyActionViewHolder actionViewHolder = (MyActionViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                final RealModuleBean actionBean = list.get(position - 1);
                if (actionBean != null) {
                    setActionUI(actionBean, actionViewHolder);
                }
                break;
            case Constant.TYPE_NORMAL_TITLE:
                //产品区头部
                final MyItemTitleViewHolder titleViewHolder = (MyItemTitleViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                final RealModuleBean titleBean = list.get(position - 1);
                if (titleBean != null) {

                    switch (isNewVersion) {
                        case 0://老版本
                            titleViewHolder.ivGoodsIcon.setImageResource(R.mipmap.home_module_icon);
                            break;
                        case 1://新版本
                            titleViewHolder.ivGoodsIcon.setImageResource(R.mipmap.module_title_icon);
                            break;
                    }

                    titleViewHolder.goodTitleTv.setText(titleBean.module_name);
                }
                // The click goes to onSubClickListener with the section's bean and no banner info,
                // and the analytics event is sent only when a listener is set.
                titleViewHolder.lookAllLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSubClickListener != null) {
                            onSubClickListener.onSubViewClick(titleViewHolder.lookAllLl, titleBean, null);
                            MobclickAgent.onEvent(mContext, "event_7");
                        }
                    }
                });
                break;
            case Constant.TYPE_NORMAL_LIST:
                //单品block
                final MyItemViewHolder itemViewHolder = (MyItemViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                bean = list.get(position - 1);
                // Stored so the click listener set once in the holder's constructor opens the
                // goods of the row now bound, since holders are reused for other positions.
                itemViewHolder.clickPos = position - 1;
                if (bean != null) {
                    setUIListData(bean, itemViewHolder);
                }
                break;
            case Constant.TYPE_NORMAL_GRID_2:
                //双品block
                final MyItemViewHolder item2ViewHolder = (MyItemViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                bean = list.get(position - 1);
                item2ViewHolder.clickPos = position - 1;
                if (bean != null) {
                    setUI2Data(bean, item2ViewHolder);
                }
                break;
            case Constant.TYPE_NORMAL_GRID_3:
                //三品block
                final MyItemViewHolder item3ViewHolder = (MyItemViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                bean = list.get(position - 1);
                item3ViewHolder.clickPos = position - 1;
                if (bean != null) {
                    setUI3Data(bean, item3ViewHolder);
                }
                break;
            case Constant.TYPE_CARD_TITLE:
                //卡片头部
                final MyCardTitleViewHolder cardTitleViewHolder = (MyCardTitleViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                final RealModuleBean cardTitleBean = list.get(position - 1);
                if (cardTitleBean != null) {

                    switch (isNewVersion) {
                        case 0://老版本
                            cardTitleViewHolder.ivCardIcon.setImageResource(R.mipmap.home_module_icon);
                            break;
                        case 1://新版本
                            cardTitleViewHolder.ivCardIcon.setImageResource(R.mipmap.module_title_icon);
                            break;
                    }

                    cardTitleViewHolder.cardTitleTv.setText(cardTitleBean.module_name);
                }
                break;
            case Constant.TYPE_CARD:
                //卡片
                final MyCardViewHolder cardViewHolder = (MyCardViewHolder) holder;
                if (list.get(position - 1) == null) {
                    //为null数据不做填充
                    return;
                }
                final RealModuleBean cardBean = list.get(position - 1);
                if (cardBean != null) {
                    // Card images use action_img as given, while action rows prefix it with
                    // URLS.baseUrl.
                    LoadImage.displayImage(cardBean.action_img, cardViewHolder.cardPicIv, R.drawable.normal318);
                }
                // Set again on every bind so a reused holder reports the bean it now shows.
                cardViewHolder.cardPicIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSubClickListener != null) {
                            onSubClickListener.onSubViewClick(cardViewHolder.cardPicIv, cardBean, null);
                            MobclickAgent.onEvent(mContext, "event_7");
                        }
                    }
                });
                break;
            case Constant.TYPE_HEADER:
                //外部传递的View
                break;
            default:
                break;
        }
    }

    /**
     * Holds an action row, or wraps the header view when created with TYPE_HEADER.
     */
    class MyActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.action_title_pic_iv)
        ImageView actionTitlePicIv;
        @BindView(R.id.action_title_tv)
        TextView actionTitleIv;
        @BindView(R.id.action_pic_iv)
        ImageView actionPicIv;
        @BindView(R.id.time_ll)
        ActionTimeTextView timeTextView;

        public MyActionViewHolder(View itemView, int viewType) {
            super(itemView);
            // The header view is not bound, so its fields stay null and onBindViewHolder never
            // touches them for that type.
            if (viewType != Constant.TYPE_HEADER) {
                ButterKnife.bind(this, itemView);

                // Image height is a third of the screen width, e.g. 360 px on a 1080 px screen;
                // LinearLayout params assume the image's parent is a LinearLayout.
                actionPicIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
            }

        }
    }

    class MyCardTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_icon)
        ImageView ivCardIcon;
        @BindView(R.id.card_title_tv)
        TextView cardTitleTv;

        public MyCardTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_pic_iv)
        ImageView cardPicIv;

        public MyCardViewHolder(View itemView, int viewType) {
            super(itemView);
            // onCreateViewHolder passes TYPE_CARD here, so the binding step runs for each card
            // holder.
            if (viewType != Constant.TYPE_HEADER) {
                ButterKnife.bind(this, itemView);

                // Same one-third-of-screen height as action images.
                cardPicIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
            }
        }
    }

    class MyItemTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_icon)
        ImageView ivGoodsIcon;
        @BindView(R.id.good_title_tv)
        TextView goodTitleTv;
        @BindView(R.id.look_all_ll)
        LinearLayout lookAllLl;

        public MyItemTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder {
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
         * List index (adapter position - 1) of the bean last bound, set by onBindViewHolder.
         */
        int clickPos;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // One listener per holder; it reads clickPos at click time, so it follows rebinding
            // without being replaced.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the bean's goods_common_id under the key good_id.
                    bundle.putString("good_id", list.get(clickPos).goods_common_id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置产品列表UI和数据
     *
     * @param bean 列表数据
     * @param ui   列表UI
     */
    private void setGoodsData(final RealModuleBean bean, final MyItemViewHolder ui, int spec_name_size, int enable_go_car_drawable, int disable_go_car_drawable) {
        // Reads the shop status on every call, defaulting to "0"; only "3" shows real prices and
        // enables the cart button, and any other value masks prices with star and disables the
        // button.
        status = (String) SPUtils.get(mContext, "shop_status", "0");
        //商品标题
        ui.nameTv.setText(bean.goods_name);
        //商品价格
        if (!StringUtils.isEmpty(bean.integer_price)) {
            ui.priceSymbolTv.setText(mContext.getString(R.string.rmb));
            if (status.equals("3")) {
                ui.priceTv.setText(bean.integer_price);
            } else {
                ui.priceTv.setText(star);
            }
        } else {
            // Clearing both texts matters because holders are reused and would otherwise keep the
            // previous goods' price.
            ui.priceSymbolTv.setText("");
            ui.priceTv.setText("");
        }

        //商品原价
        if (!StringUtils.isEmpty(bean.line_price)) {
            ui.originalPriceSymbolTv.setText(mContext.getString(R.string.rmb));
            // setFlags replaces all paint flags with strike-through, which is why anti-aliasing is
            // switched back on right after.
            ui.originalPriceSymbolTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ui.originalPriceSymbolTv.getPaint().setAntiAlias(true);// 抗锯齿
            ui.originalPriceSymbolTv.setVisibility(View.VISIBLE);
            ui.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ui.originalPriceTv.getPaint().setAntiAlias(true);// 抗锯齿
            ui.originalPriceTv.setVisibility(View.VISIBLE);

            if (status.equals("3")) {
                ui.originalPriceTv.setText(bean.line_price);
            } else {
                ui.originalPriceTv.setText(star);
            }
        } else {
            // INVISIBLE rather than GONE keeps the space the original price would take.
            ui.originalPriceSymbolTv.setVisibility(View.INVISIBLE);
            ui.originalPriceTv.setVisibility(View.INVISIBLE);
        }
        //商品列表标签展示
        if (bean.goods_label_detail != null) {
            ui.addLabelViewLl.setVisibility(View.VISIBLE);
            // Cleared first because a reused holder still contains the previous goods' labels.
            ui.addLabelViewLl.removeAllViews();
            // At most three labels are shown: with five labels size is 3, and with two it is 2.
            int size = bean.goods_label_detail.size() < 3 ? bean.goods_label_detail.size() : 3;
            for (int i = 0; i < size; i++) {
                View view = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView labelTv = (TextView) view.findViewById(R.id.label_tv);
                // spec_name_size is applied as the label text size in sp: 9 for three-per-row
                // blocks, 12 otherwise.
                labelTv.setTextSize(spec_name_size);
                LabelData data = bean.goods_label_detail.get(i);
                labelTv.setText(data.label_name);

                // mutate gives this label its own drawable state, so setting its colour does not
                // recolour other views using bg_label.
                GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                shape.setColor(DUtils.parseLabelColor(mContext, data.label_colour));
                labelTv.setBackground(shape);

                ui.addLabelViewLl.addView(view);
            }
        } else {
            ui.addLabelViewLl.setVisibility(View.INVISIBLE);
        }
        //商品库存操作
        if (bean.store_total == 0) {
            //售罄
            ui.ivGoCar.setImageResource(disable_go_car_drawable);
            // A store_total of exactly 0 counts as sold out; the sold-out text shows and the cart
            // button is disabled whatever the shop status.
            ui.goCarLl.setEnabled(false);
            ui.tvSellOut.setVisibility(View.VISIBLE);
        } else {
            // When the goods are in stock, the shop status alone decides whether the cart button
            // is usable.
            if (status.equals("3")) {
                ui.ivGoCar.setImageResource(enable_go_car_drawable);
                ui.goCarLl.setEnabled(true);
            } else {
                ui.ivGoCar.setImageResource(disable_go_car_drawable);
                ui.goCarLl.setEnabled(false);
            }
            ui.tvSellOut.setVisibility(View.GONE);
        }

        //添加至购物车操作
        ui.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled goCarLl does not fire this listener; enabled clicks hand the bean to
                // the caller and send an analytics event.
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(ui.goCarLl, bean, null);

                    MobclickAgent.onEvent(mContext, "event_27");
                }
            }
        });
    }

    /**
     * 设置三个商品的UI    UI模式 5
     *
     * @param bean
     * @param ui
     */
    private void setUI3Data(final RealModuleBean bean, final MyItemViewHolder ui) {

        //商品标签
        setGoodsData(bean, ui, 9, R.mipmap.cart_btn_48, R.mipmap.cart_gray_btn_48);
        //商品图片
        width = screenWidth / 3 - 40;
        // The picture is sized before loading, and picIv's parent must be a RelativeLayout for
        // these params; 390 by 390 is passed for the image URL whatever the on-screen size.
        ui.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        splitImageUrl = StringUtils.splitDiffSizeImageUrl(bean.thumb, 390, 390);
        LoadImage.displayImage(splitImageUrl, ui.picIv, R.drawable.normal318);

    }

    /**
     * 设置两个商品的UI    UI模式 4
     *
     * @param bean
     * @param ui
     */
    private void setUI2Data(final RealModuleBean bean, final MyItemViewHolder ui) {

        //商品标签
        setGoodsData(bean, ui, 12, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
        //商品图片
        width = screenWidth / 2 - 40;
        // Two-per-row pictures are square, e.g. 500 by 500 px on a 1080 px screen.
        ui.picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        splitImageUrl = StringUtils.splitDiffSizeImageUrl(bean.thumb, 390, 390);
        LoadImage.displayImage(splitImageUrl, ui.picIv, R.drawable.normal318);
    }


    /**
     * 设置单个商品的UI    UI模式 3
     *
     * @param bean
     * @param ui
     */
    private void setUIListData(final RealModuleBean bean, final MyItemViewHolder ui) {

        //商品标签
        setGoodsData(bean, ui, 12, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
        //商品图片
        splitImageUrl = StringUtils.splitDiffSizeImageUrl(bean.thumb, 320, 320);
        // Single rows keep picIv's layout size from XML and pass 320 by 320 to the URL helper.
        LoadImage.displayImage(splitImageUrl, ui.picIv, R.drawable.normal318);//(w=320,h=320)
        //商品生产日期
        if (!StringUtils.isEmpty(bean.produced_time)) {
            ui.tvProducedTime.setVisibility(View.VISIBLE);
            // Shown as the production_date string followed directly by the value.
            ui.tvProducedTime.setText(mContext.getString(R.string.production_date) + bean.produced_time);
        } else {
            // GONE removes the line's space when there is no produced_time.
            ui.tvProducedTime.setVisibility(View.GONE);
        }
        //商品规格列表展示
        if (bean.spec != null) {
            // Only specs with a non-empty name get a row; the others are inflated but never added.
            ui.addSpecViewLl.setVisibility(View.VISIBLE);
            // Cleared first so a reused holder drops the previous goods' specs.
            ui.addSpecViewLl.removeAllViews();
            List<GoodsInfoBean.SpecBean> spec = bean.spec;
            for (int i = 0; i < spec.size(); i++) {
                View view = LinearLayout.inflate(mContext, R.layout.phone_include_add_spec_view, null);
                TextView nameTv = (TextView) view.findViewById(R.id.add_name_tv);
                TextView contentTv = (TextView) view.findViewById(R.id.add_content_tv);
                if (!StringUtils.isEmpty(spec.get(i).spec_name)) {
                    nameTv.setText(spec.get(i).spec_name + "：");
                    List<String> values = spec.get(i).spec_value;
                    StringBuilder sb = new StringBuilder();
                    // Each value is followed by three spaces, so ["S", "M"] gives "S   M   ".
                    for (int j = 0; j < values.size(); j++) {
                        sb.append(values.get(j) + "   ");
                    }
                    contentTv.setText(sb.toString());

                    ui.addSpecViewLl.addView(view);
                }
            }
        } else {
            ui.addSpecViewLl.setVisibility(View.GONE);
        }
        //商品库存操作
        if (bean.store_total == 0) {
            //售罄
            ui.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_64);
            // Same outcome as in setGoodsData, with the _64 icons both paths use for single rows.
            ui.goCarLl.setEnabled(false);
            ui.tvSellOut.setVisibility(View.VISIBLE);
        } else {
            // status here is the value setGoodsData stored moments earlier, so this method must
            // call setGoodsData first.
            if (status.equals("3")) {
                ui.ivGoCar.setImageResource(R.mipmap.cart_btn_64);
                ui.goCarLl.setEnabled(true);
            } else {
                ui.ivGoCar.setImageResource(R.mipmap.cart_gray_btn_64);
                ui.goCarLl.setEnabled(false);
            }
            ui.tvSellOut.setVisibility(View.GONE);
        }
    }

    /**
     * 设置action UI    UI模式 1
     * @param actionBean
     * @param actionViewHolder
     */
    private void setActionUI(final RealModuleBean actionBean, final MyActionViewHolder actionViewHolder) {

        switch (isNewVersion) {
            case 0://老版本
                actionViewHolder.actionTitlePicIv.setImageResource(R.mipmap.home_module_icon);
                break;
            case 1://新版本
                actionViewHolder.actionTitlePicIv.setImageResource(R.mipmap.module_title_icon);
                break;
        }

        actionViewHolder.actionTitleIv.setText(actionBean.module_name);
        DL.d("dlb", "actionUrl = " + URLS.baseUrl + actionBean.action_img);
        LoadImage.displayImage(URLS.baseUrl + actionBean.action_img, actionViewHolder.actionPicIv, R.drawable.normal318);

        if (actionViewHolder.timeTextView != null) {
            // A recycled holder may still be counting down for a previous bean, so the timer is
            // stopped and marked not running before the new time is applied.
            actionViewHolder.timeTextView.onTimeStop();
            actionViewHolder.timeTextView.setRun(false);
        }
        if (!StringUtils.isEmpty(actionBean.activity_time)) {
            actionViewHolder.timeTextView.setVisibility(View.VISIBLE);
            String endTime = actionBean.activity_time;
            // activity_time holds days, hours, minutes and seconds joined by underscores, e.g.
            // "1_5_30_0" gives 1 day, 5 h, 30 min and 0 s; it needs all four numeric parts or
            // parsing throws.
            String[] array = endTime.split("_");
            Long days = Long.valueOf(array[0]);
            Long hours = Long.valueOf(array[1]);
            Long minutes = Long.valueOf(array[2]);
            Long seconds = Long.valueOf(array[3]);
            // A negative hours part marks the activity as over: the timer is hidden, and one
            // second later the bean is removed from list and the whole list refreshed.
            if (hours < 0) {
                actionViewHolder.timeTextView.setVisibility(View.GONE);
                actionViewHolder.timeTextView.setRun(false);

                // The Handler posts to the thread that is binding, so the removal runs on the UI
                // thread, outside the current bind.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is by object, so it still finds the bean if its index changed
                        // during the delay.
                        list.remove(actionBean);
                        notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                actionViewHolder.timeTextView.setVisibility(View.VISIBLE);
            }

            // Starts the countdown from the bean's four values when hours is not negative and the
            // view reports that it is not running.
            if (hours >= 0 && !actionViewHolder.timeTextView.isRun()) {
                actionViewHolder.timeTextView.setTimes(days, hours, minutes, seconds);
                actionViewHolder.timeTextView.start();
            }
        } else {
            // Without activity_time the timer stays hidden; it was already stopped above.
            actionViewHolder.timeTextView.setVisibility(View.GONE);
        }

        // The click callback gets the action image view and this bean, with no banner info.
        actionViewHolder.actionPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(actionViewHolder.actionPicIv, actionBean, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /************************************************************
     * 自定义接口回调
     ************************************************************/
    public void setOnSubClickListener(OnSubClickListener listener) {
        // Until this is set, section, card, action and cart clicks do nothing; goods row clicks
        // still open the detail page.
        this.onSubClickListener = listener;
    }

    /**
     * Callers tell the click sources apart by the view passed: lookAllLl, cardPicIv, actionPicIv
     * or goCarLl; this adapter always passes null for bannerInfo.
     */
    public interface OnSubClickListener {
        void onSubViewClick(View v, RealModuleBean actionBean, BannerImgInfo bannerInfo);
    }

}
