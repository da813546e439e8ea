/*
 * Binds each ModuleBean row of a recommendation list as a module card that holds its own nested
 * RecyclerView of goods or promotion groups. convert picks the path by view type: types 1 and 7
 * build a GoodsListAdapter over goods_list, types 4 and 8 a GoodsPromotionListAdapter over
 * group_goods_list, and every child bean first gets the module's row_num as its style type. Types
 * 1 and 4 use the plain layout and show the module name as a title, while 7 and 8 use the newer
 * layout and load a module image instead. Each binding picks the card background from bg_color and
 * the stored new-version flag, and lays the nested list out as a fixed grid or a horizontal strip
 * depending on canSlide. Every nested list shares one RecycledViewPool, and a tap on "more" goes
 * through bannerJump to pushView, which starts the target activity with a slide animation.
 */
package phone.adapter.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.base.BaseFragment;
import library.imageload.GlideRoundTransform;
import library.utils.SPUtils;
import library.utils.ScreenUtils;

import phone.activity.goods.SalesPromotionListActivity;
import phone.activity.goods.TagListActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.FullGiftPromotionListActivity;

/**
 * 精品推荐下的不同样式适配器
 */

public class ModuleTypeGoodsAdapter extends BaseMultiItemQuickAdapter<ModuleBean, BaseViewHolder> {


    private BaseFragment fragment;
    //判断是否是新年版本
    private int isNewVersion;
    /**
     * Rebuilt on each label jump and on each type "1" or "2" promotion jump, then handed to
     * pushView; the type "3" path builds a local Bundle and leaves this field untouched.
     */
    private Bundle bundle;
    /**
     * Re-read from the bound row's context on every convert call.
     */
    private int screenWidth;

    /**
     * Registers the four row types: 1 and 4 share phone_item_module_goods, and 7 and 8 share
     * phone_item_module_goods_new. The new-version flag is read from stored preferences once, with
     * 0 as the default, so a value stored later is not picked up by this adapter instance.
     */
    public ModuleTypeGoodsAdapter(List data, BaseFragment fragment) {
        super(data);
        this.fragment = fragment;
        addItemType(1, R.layout.phone_item_module_goods);
        addItemType(4, R.layout.phone_item_module_goods);
        addItemType(8, R.layout.phone_item_module_goods_new);
        addItemType(7, R.layout.phone_item_module_goods_new);
        //判断版本
        isNewVersion = (int) SPUtils.get(mContext, "is_new_version", 0);
    }


    //使用RecycledViewPool
    public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();



    /**
     * Runs once per bound row. The module card view is recycled, so every setting made below
     * (colors, icons, listeners, layout manager, adapter) is set again on each call rather than
     * assumed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, ModuleBean item) {
        // Takes the context from the row's own view, so the resource lookups, Glide loads and
        // startActivity calls below all use the context that the row is attached to.
        mContext = helper.itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Only 1, 4, 7 and 8 are handled; a row of any other type matches no case and is left
        // unbound.
        switch (helper.getItemViewType()) {
            case 1://采购推荐商品
                // A fresh child adapter is created on each bind. The loop then stamps row_num onto
                // every goods bean; for example, row_num 3 gives each bean style type 3. A null or
                // empty list skips the loop.
                GoodsListAdapter goodsAdapter = new GoodsListAdapter(item.goods_list);
                if (item.goods_list != null && item.goods_list.size() > 0) {
                    for (GoodsInfoBean goods : item.goods_list) {
                        goods.setStyle_type(item.row_num);
                    }
                }
                // The setGoodsUI overload is chosen at compile time from the adapter type, so this
                // call reaches the GoodsListAdapter version.
                setGoodsUI(item, helper, goodsAdapter);
                break;

            case 4:
                // Same stamping as type 1, but over group_goods_list, and this call reaches the
                // GoodsPromotionListAdapter overload of setGoodsUI.
                GoodsPromotionListAdapter promotionAdapter = new GoodsPromotionListAdapter(item.group_goods_list);
                if (item.group_goods_list != null && item.group_goods_list.size() > 0) {
                    for (PortfolioGoodsBean goods : item.group_goods_list) {
                        goods.setStyle_type(item.row_num);
                    }
                }
                setGoodsUI(item, helper, promotionAdapter);
                break;
            case 7://采购推荐商品（带模块图片样式）
                // Same data preparation as type 1. setGoodsUI1 differs only in the view it builds:
                // a module image replaces the title, and that image acts as the "more" button.
                GoodsListAdapter goodsAdapter1 = new GoodsListAdapter(item.goods_list);
                if (item.goods_list != null && item.goods_list.size() > 0) {
                    for (GoodsInfoBean goods : item.goods_list) {
                        goods.setStyle_type(item.row_num);
                    }
                }
                setGoodsUI1(item, helper, goodsAdapter1);
                break;
            case 8:
                // Promotion counterpart of type 7: same stamping as type 4, drawn with the module
                // image through setGoodsUI2.
                GoodsPromotionListAdapter promotionAdapter1 = new GoodsPromotionListAdapter(item.group_goods_list);
                if (item.group_goods_list != null && item.group_goods_list.size() > 0) {
                    for (PortfolioGoodsBean goods : item.group_goods_list) {
                        goods.setStyle_type(item.row_num);
                    }
                }
                setGoodsUI2(item, helper, promotionAdapter1);
                break;


        }

    }

    /**
     * Draws a type 1 card: its colors, title, nested goods list and "more" action. The title
     * color, the "more" color and the "more" icon are reset to their white defaults first, because
     * only the default-background branch switches them to dark, and a recycled card would
     * otherwise keep dark text from an earlier bind.
     */
    private void setGoodsUI(ModuleBean item, BaseViewHolder helper, GoodsListAdapter goodsAdapter) {
        // Used only in the default-background branch below.
        int textColor = mContext.getResources().getColor(R.color.c_333333);
        int colorWhite = mContext.getResources().getColor(R.color.white);
        helper.setTextColor(R.id.good_title_tv, colorWhite);
        helper.setTextColor(R.id.tv_more, colorWhite);
        helper.setImageResource(R.id.iv_more,R.mipmap.home_module_more_icon);
        final LinearLayout moduleLayout = helper.getView(R.id.module_bg);
        final ImageView iv_slide = helper.getView(R.id.iv_slide);
        // bg_color must not be null, since trim() is called on it. The match is exact and
        // case-sensitive after trimming: " #fa4000 " matches, but "#FA4000" falls through to the
        // default branch.
        if ("#fa4000".equals(item.bg_color.trim())) {
            // When the flag equals 1, the new-year background replaces the red one; any other
            // value keeps red.
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);

            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_green_bg);
        } else if ("#a316f9".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
        } else if ("#fff3d8".equals(item.bg_color.trim())) {//精品推荐1背景色
            moduleLayout.setBackgroundResource(R.drawable.new_bg1);
        } else if ("#a7d3b6".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg2);
        } else if ("#e8bbdd".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg3);
        } else if ("#ffc8b1".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg4);
        } else {
            // An unknown color gets the new-year background when the flag is 1. Otherwise it gets
            // the default background with dark text and the default "more" icon, the only case in
            // which the white reset above is overridden.
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);

            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_default_bg);
                helper.setTextColor(R.id.good_title_tv, textColor);
                helper.setTextColor(R.id.tv_more, textColor);
                helper.setImageResource(R.id.iv_more,R.mipmap.home_module_more_default_icon);
            }

        }
        if (item != null) {
            helper.setText(R.id.good_title_tv, item.module_name);
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager;
        // A module that cannot slide becomes a grid with row_num columns. A row_num below 1 makes
        // GridLayoutManager throw IllegalArgumentException.
        if (!item.canSlide()) {
            layoutManager = new GridLayoutManager(mContext, item.row_num);
            layoutManager.setAutoMeasureEnabled(true);
            goodsAdapter.setItemWith(0);//禁止滑动的时候不需要这个
            iv_slide.setVisibility(View.INVISIBLE);
            // RecyclerView keeps only one listener set this way. Clearing it stops a listener left
            // from an earlier sliding bind of this recycled card from toggling the slide hint.
            recyclerView.setOnScrollListener(null);
        }else{
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            //设置每个元素的宽度是屏幕的1/3
            int margin = ScreenUtils.dip2px(mContext, (float)6.0);
            // Three items fill the screen width less a 6 dp margin. For example, on a 1080 px
            // screen where 6 dp comes to 18 px, each item is (1080 - 18) / 3 = 354 px wide.
            goodsAdapter.setItemWith((ScreenUtils.getScreenWidth(mContext)-margin)/3);
            // Shows the slide hint only while the first item is the first one visible, and removes
            // it from the layout (GONE) once the strip scrolls past it.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast holds because this listener is installed only in the branch that
                    // uses a LinearLayoutManager.
                    int firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            //如果第一个显示就显示左侧滑动图标
            iv_slide.setVisibility(View.VISIBLE);
        }
        // The same pool instance backs every card's nested list, so nested item views of view
        // types 1 to 3 can be reused across modules, with up to 20 of each type kept.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);

        // The layout manager is set before the adapter, so the new adapter is laid out with this
        // card's grid or strip choice rather than the one from the previous bind.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
        //查看更多
        helper.setOnClickListener(R.id.look_all_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tag list with the module name as title and labels as tag_id. The last
                // argument is not read on this path.
                bannerJump(Constant.LABEL_GOODS_JUMP, item.module_name, item.labels, "");//跳转至TagListActivity
            }
        });

    }

    /**
     * Draws a type 7 card. Unlike setGoodsUI, it sets no title text, its default-background branch
     * keeps the white text, and the module image itself is the "more" button.
     */
    private void setGoodsUI1(ModuleBean item, BaseViewHolder helper, GoodsListAdapter goodsAdapter) {
        int textColor = mContext.getResources().getColor(R.color.c_333333);
        int colorWhite = mContext.getResources().getColor(R.color.white);
        helper.setTextColor(R.id.good_title_tv, colorWhite);
        helper.setTextColor(R.id.tv_more, colorWhite);
        helper.setImageResource(R.id.iv_more,R.mipmap.home_module_more_icon);
        final LinearLayout moduleLayout = helper.getView(R.id.module_bg);
        final ImageView iv_slide = helper.getView(R.id.iv_slide);
        // The image URL is URLS.baseUrl joined to module_image. Glide center-crops the image, then
        // rounds it with radius 8, caches the source data on disk, skips the fade, and shows
        // normal318 while loading or on error.
        ImageView iv_goods_lookmore = helper.getView(R.id.iv_goods_lookmore);
        //加载moduleImg
        Glide.with(mContext).load(URLS.baseUrl+ item.module_image)
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,8))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().placeholder(R.drawable.normal318)
                .error(R.drawable.normal318).into(iv_goods_lookmore);

        // Same color-to-background table as setGoodsUI, and bg_color must likewise not be null.
        if ("#fa4000".equals(item.bg_color.trim())) {
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_red_bg);
            }

        } else if ("#5fc000".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_green_bg);
        } else if ("#a316f9".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
        }else if ("#fff3d8".equals(item.bg_color.trim())) {//精品特卖色1
            moduleLayout.setBackgroundResource(R.drawable.new_bg1);
        } else if ("#a7d3b6".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg2);
        }else if ("#e8bbdd".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg3);
        } else if ("#ffc8b1".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg4);
        }else {
            // An unmatched color changes only the background here; the title and "more" colors
            // stay white.
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_default_bg);
            }
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager;
        // Same grid-or-strip choice, width rule, scroll listener and shared pool as in setGoodsUI.
        if (!item.canSlide()) {
            layoutManager = new GridLayoutManager(mContext, item.row_num);
            layoutManager.setAutoMeasureEnabled(true);
            goodsAdapter.setItemWith(0);//禁止滑动的时候不需要这个
            iv_slide.setVisibility(View.INVISIBLE);
            recyclerView.setOnScrollListener(null);
        }else{
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            //设置每个元素的宽度是屏幕的1/3
            int margin = ScreenUtils.dip2px(mContext, (float)6.0);
            goodsAdapter.setItemWith((ScreenUtils.getScreenWidth(mContext)-margin)/3);
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            //如果第一个显示就显示左侧滑动图标
            iv_slide.setVisibility(View.VISIBLE);
        }
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
        //查看更多
        helper.setOnClickListener(R.id.iv_goods_lookmore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tag-list jump as the type 1 card, keyed by labels.
                bannerJump(Constant.LABEL_GOODS_JUMP, item.module_name, item.labels, "");//跳转至TagListActivity

            }
        });

    }

    /**
     * Draws a type 4 card. It matches the goods version of setGoodsUI step for step, except that
     * the nested adapter holds promotion groups and "more" opens a promotion list.
     */
    private void setGoodsUI(ModuleBean item, BaseViewHolder helper, GoodsPromotionListAdapter promotionAdapter) {
        int textColor = mContext.getResources().getColor(R.color.c_333333);
        int colorWhite = mContext.getResources().getColor(R.color.white);
        helper.setTextColor(R.id.good_title_tv, colorWhite);
        helper.setTextColor(R.id.tv_more, colorWhite);
        helper.setImageResource(R.id.iv_more,R.mipmap.home_module_more_icon);
        final LinearLayout moduleLayout = helper.getView(R.id.module_bg);
        final ImageView iv_slide = helper.getView(R.id.iv_slide);
        // bg_color must not be null here either; colors are matched exactly after trimming.
        if ("#fa4000".equals(item.bg_color.trim())) {
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_green_bg);
        } else if ("#a316f9".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
        } else if ("#fff3d8".equals(item.bg_color.trim())) {//精品特卖色1
            moduleLayout.setBackgroundResource(R.drawable.new_bg1);
        } else if ("#a7d3b6".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg2);
        } else if ("#e8bbdd".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg3);
        }else if ("#ffc8b1".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg4);
        }else {
            // Unknown colors get the new-year background when the flag is 1, or else the default
            // background with dark text and the default icon.
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_default_bg);
                helper.setTextColor(R.id.good_title_tv, textColor);
                helper.setTextColor(R.id.tv_more, textColor);
                helper.setImageResource(R.id.iv_more,R.mipmap.home_module_more_default_icon);
            }

        }
        if (item != null) {
            helper.setText(R.id.good_title_tv, item.module_name);
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager;
        // A grid with row_num columns when sliding is off; a row_num below 1 makes
        // GridLayoutManager throw.
        if (!item.canSlide()) {
            layoutManager = new GridLayoutManager(mContext, item.row_num);
            layoutManager.setAutoMeasureEnabled(true);
            promotionAdapter.setItemWith(0);//禁止滑动的时候不需要这个
            iv_slide.setVisibility(View.INVISIBLE);
            recyclerView.setOnScrollListener(null);
        }else{
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            //设置每个元素的宽度是屏幕的1/3
            int margin = ScreenUtils.dip2px(mContext, (float)6.0);
            // Same width rule as the goods strip: one third of the screen width less 6 dp.
            promotionAdapter.setItemWith((ScreenUtils.getScreenWidth(mContext)-margin)/3);
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            //如果第一个显示就显示左侧滑动图标
            iv_slide.setVisibility(View.VISIBLE);
        }
        // Caps in the pool shared by all cards, 20 views for each of view types 1 to 3.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(promotionAdapter);
        //查看更多
        helper.setOnClickListener(R.id.look_all_ll, new View.OnClickListener() {
            // The activity type passed is always "1", so bannerJump opens
            // SalesPromotionListActivity with activity_attribute as group_id.
            @Override
            public void onClick(View v) {
                //跳转至SalesPromotionListActivity，看更多
                bannerJump(Constant.SALES_PROMOTION_JUMP, item.module_name, item.activity_attribute, "1");


            }
        });

    }
    /**
     * Draws a type 8 card: promotion groups with a module image and no title, and the
     * default-background branch leaves the text white.
     */
    private void setGoodsUI2(ModuleBean item, BaseViewHolder helper, GoodsPromotionListAdapter promotionAdapter1) {
        int textColor = mContext.getResources().getColor(R.color.c_333333);
        int colorWhite = mContext.getResources().getColor(R.color.white);
        helper.setTextColor(R.id.good_title_tv, colorWhite);
        helper.setTextColor(R.id.tv_more, colorWhite);
        helper.setImageResource(R.id.iv_more,R.mipmap.home_module_more_icon);
        final LinearLayout moduleLayout = helper.getView(R.id.module_bg);
        final ImageView iv_slide = helper.getView(R.id.iv_slide);
        // The image is loaded the same way as in setGoodsUI1, and the image view also serves as
        // the "more" button below.
        ImageView iv_goods_lookmore = helper.getView(R.id.iv_goods_lookmore);
        //加载moduleImg
        Glide.with(mContext).load(URLS.baseUrl+ item.module_image)
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,8))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().placeholder(R.drawable.normal318)
                .error(R.drawable.normal318).into(iv_goods_lookmore);

        // Same exact-match background table; bg_color must not be null.
        if ("#fa4000".equals(item.bg_color.trim())) {
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);

            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_green_bg);
        } else if ("#a316f9".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
        } else if ("#fff3d8".equals(item.bg_color.trim())) {//精品特卖色1
            moduleLayout.setBackgroundResource(R.drawable.new_bg1);
        } else if ("#a7d3b6".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg2);
        } else if ("#e8bbdd".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg3);
        } else if ("#ffc8b1".equals(item.bg_color.trim())) {
            moduleLayout.setBackgroundResource(R.drawable.new_bg4);
        }else {
            if(isNewVersion==1){
                moduleLayout.setBackgroundResource(R.drawable.module_newyear_bg);

            }else{
                moduleLayout.setBackgroundResource(R.drawable.home_module_default_bg);
            }

        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager;
        // Same grid-or-strip choice as the other cards; a row_num below 1 would make the grid
        // throw.
        if (!item.canSlide()) {
            layoutManager = new GridLayoutManager(mContext, item.row_num);
            layoutManager.setAutoMeasureEnabled(true);
            promotionAdapter1.setItemWith(0);//禁止滑动的时候不需要这个
            iv_slide.setVisibility(View.INVISIBLE);
            recyclerView.setOnScrollListener(null);
        }else{
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            //设置每个元素的宽度是屏幕的1/3
            int margin = ScreenUtils.dip2px(mContext, (float)6.0);
            promotionAdapter1.setItemWith((ScreenUtils.getScreenWidth(mContext)-margin)/3);
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            //如果第一个显示就显示左侧滑动图标
            iv_slide.setVisibility(View.VISIBLE);
        }
        // The same shared pool and caps as the other card types.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(promotionAdapter1);
        //查看更多
        helper.setOnClickListener(R.id.iv_goods_lookmore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the type 4 card, the fixed "1" routes to the special-price promotion list,
                // with activity_attribute as group_id.
                bannerJump(Constant.SALES_PROMOTION_JUMP, item.module_name, item.activity_attribute, "1");//跳转至SalesPromotionListActivity，看更多

            }
        });

    }



    /**
     * Turns a module's jump type into a target activity and a bundle. A label jump opens
     * TagListActivity with title and tag_id. A promotion jump is split by activity_type: "1" opens
     * the special-price list with group_id and type, "2" opens the full-gift list with group_id,
     * and "3" opens buy-more repurchase with activity_id and type "4". Any other type or
     * activity_type starts nothing.
     */
    private void bannerJump(int type, String title, String moduleInfo, String activity_type) {
        switch (type) {
            case Constant.LABEL_GOODS_JUMP://采购推荐商品
                this.bundle = new Bundle();
                this.bundle.putString("title",title);
                this.bundle.putString("tag_id",moduleInfo);
                pushView(TagListActivity.class, this.bundle, false);
                break;
            case Constant.SALES_PROMOTION_JUMP://推荐促销
                 // activity_type must not be null on the promotion path, because equals is called
                 // on it, while the "2" and "3" checks are null-safe. The three ifs test distinct
                 // values, so at most one jump starts.
                 if (activity_type.equals("1")) {
                    this.bundle = new Bundle();
                    this.bundle.putString("group_id", moduleInfo);
                    this.bundle.putString("type", activity_type);
                    pushView(SalesPromotionListActivity.class, this.bundle, false);// 特价促销列表
                }
                if ("2".equals(activity_type)) {   //满赠、阶梯金额
                    this.bundle = new Bundle();
                    this.bundle.putString("group_id", moduleInfo);
                    pushView(FullGiftPromotionListActivity.class, this.bundle, false);
                }
                if ("3".equals(activity_type) ) {
                    // This local Bundle shadows the field, so the field keeps whatever an earlier
                    // jump left in it.
                    Bundle bundle = new Bundle();
                    bundle.putString("type","4");
                    bundle.putString("activity_id", moduleInfo);
                    pushView(BuyMoreRepurchaseActivity.class,bundle, false);
                }
                break;

        }
    }

    /**
     * Description:  界面跳转
     *
     * @param cla   跳转的界面类
     * @param isFin 为true时不执行跳转
     */
    public void pushView(Class<?> cla, Bundle bundle, boolean isFin) {
        // mContext must be an Activity, because it is cast to one below; in this adapter it is the
        // bound row's context set in convert.
        if (!isFin) {
            Intent intent = new Intent(mContext, cla);
            // With a null bundle, the activity starts with no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            mContext.startActivity(intent);
            //右进左出的切换动画，需在startActivity之后调用
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }
}
