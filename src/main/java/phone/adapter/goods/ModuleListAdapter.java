/*
 * Binds the rows of a home-page module list, where each ModuleBean's item type picks a binding: a
 * grid or horizontal strip of goods (types 1 and 4, which use different inner adapters), an action
 * banner with a countdown (type 2), or a tabbed pager of card fragments (type 3). convert runs on
 * every bind and refreshes mContext and screenWidth before it dispatches, and the helper methods
 * read those fields, so they must not be called on their own. One RecycledViewPool is shared by
 * every nested goods RecyclerView and handed to each CardsFragment. Banner and "look all" clicks
 * go to a single OnSubClickListener set from outside. isNewVersion is read once, at construction,
 * and picks some background drawables.
 */
package phone.adapter.goods;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import library.base.BaseFragment;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.ActionTimeTextView;
import library.view.banner.BannerImgInfo;

import phone.fragment.CardsFragment;

public class ModuleListAdapter extends BaseMultiItemQuickAdapter<ModuleBean, BaseViewHolder> {
    private int screenWidth;
    private BaseFragment fragment;

    /**
     * Shared by all nested goods lists and all card pages, so their item views can be recycled
     * across rows instead of each list keeping its own pool.
     */
    public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * The fragment must already be attached, because its activity is read for preferences here,
     * and its child FragmentManager is used later for card pages. Types 1 and 4 share one layout
     * because both are bound by the setGoodsUI overloads.
     */
    public ModuleListAdapter(List data,BaseFragment fragment) {
        super(data);
        this.fragment = fragment;
        addItemType(2, R.layout.phone_item_action_recycler);
        addItemType(3, R.layout.phone_item_module_cards);
        addItemType(1, R.layout.phone_item_module_goods);
        addItemType(4, R.layout.phone_item_module_goods);

        // The default is 0 when the key is absent. Only a stored value of exactly 1 switches on
        // the alternate backgrounds. The cast assumes the preference was stored as an integer.
        isNewVersion = (int) SPUtils.get(fragment.getActivity(), "is_new_version", 0);
    }

    private int isNewVersion;


    @Override
    protected void convert(BaseViewHolder helper, ModuleBean item) {
        // Taken from the bound view on each call, so later resource and layout lookups use that
        // view's context.
        mContext = helper.itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        switch (helper.getItemViewType()) {
            case 1: // goods
                // A new inner adapter is built on every bind. The loop below changes the same item
                // objects before setGoodsUI attaches the adapter, so each goods item carries the
                // module's row_num as its style when it is drawn. If goods_list is null, the loop
                // is skipped.
                GoodsListAdapter adapter = new GoodsListAdapter(item.goods_list);
                if(item.goods_list !=null){
                    for(GoodsInfoBean goodsInfoBean : item.goods_list){
                        goodsInfoBean.setStyle_type(item.row_num);
                    }
                }
                setGoodsUI(item, helper, adapter);
                break;
            case 2: // action
                setActionUI(item, helper);
                break;
            case 3: // cards
                setCardsUI(item, helper);
                break;
            case 4: // portfolio goods
                // Same flow as type 1, but over group_goods_list with the promotion adapter, which
                // selects the other setGoodsUI overload.
                GoodsPromotionListAdapter adapter2 = new GoodsPromotionListAdapter(item.group_goods_list);
                if(item.group_goods_list !=null) {
                    for (PortfolioGoodsBean portfolioGoodsBean : item.group_goods_list) {
                        portfolioGoodsBean.setStyle_type(item.row_num);
                    }
                }
                setGoodsUI(item, helper, adapter2);
                break;
        }
    }

    private void setCardsUI(ModuleBean item, BaseViewHolder helper) {
        ScrollIndicatorView mIndicatorView = helper.getView(R.id.vp_title);
        SViewPager viewPager = helper.getView(R.id.vp_content);
        // The support FragmentPagerAdapter builds fragment tags from the container id. Giving each
        // pager its row position keeps card rows apart inside the one child FragmentManager, and a
        // row rebound at the same position finds its fragments again.
        viewPager.setId(helper.getLayoutPosition());
        viewPager.setCanScroll(true);
        int selectColor = mContext.getResources().getColor(R.color.c_ff2018);
        int unSelectColor = mContext.getResources().getColor(R.color.c_333333);
        mIndicatorView.setSplitAuto(false);
        // Tab text fades between the unselected and selected colors. The size is 16 in both
        // states, so only the color changes.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16, 16));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mIndicatorView, viewPager);
        // The underline matches the text width, uses the selected color and has a thickness of 2.
        indicatorViewPager.setIndicatorScrollBar(new TextWidthColorBar(mContext, mIndicatorView, selectColor, 2));
        MyAdapter myAdapter = new MyAdapter(fragment.getChildFragmentManager(), item);
        indicatorViewPager.setAdapter(myAdapter);
        // Asks the pager not to keep neighbouring card pages preloaded.
        indicatorViewPager.setPageOffscreenLimit(0);
        // Each bind returns the pager to the first tab without animation.
        indicatorViewPager.setCurrentItem(0, false);
    }

    /**
     * Shows the module's title, a banner image and, when activity_time is set, a countdown. When
     * the countdown has expired, the item is removed from the list.
     */
    private void setActionUI(final ModuleBean actionBean, final BaseViewHolder actionViewHolder) {
        actionViewHolder.setText(R.id.action_title_tv, actionBean.module_name);
        DL.d("dlb","actionUrl = "+URLS.baseUrl+actionBean.img);
        ImageView imageView = actionViewHolder.getView(R.id.action_pic_iv);
        // Width is match-parent (-1) and height is one third of the screen width. For example, a
        // 1080 px screen gives a 360 px tall banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, screenWidth / 3);
        imageView.setLayoutParams(layoutParams);
        LoadImage.displayImage(URLS.baseUrl + actionBean.img, imageView, R.drawable.normal318);
        ActionTimeTextView cateLayout9 = (ActionTimeTextView) actionViewHolder.getView(R.id.time_ll);
        if (cateLayout9 != null) {
            // A recycled row may still have a countdown running for the item it showed before. It
            // is stopped and marked not running before the new item's time is applied.
            cateLayout9.onTimeStop();
            cateLayout9.setRun(false);
        }

        if (!StringUtils.isEmpty(actionBean.activity_time)) {
            cateLayout9.setVisibility(View.VISIBLE);
            // The format is days_hours_minutes_seconds. For example, "1_2_30_0" gives 1 day, 2 h,
            // 30 min and 0 s. Fewer than four parts, or a part that is not numeric, makes this
            // throw.
            String time[] = actionBean.activity_time.split("_");
            Long days = Long.valueOf(time[0]);
            Long hours = Long.valueOf(time[1]);
            Long minute = Long.valueOf(time[2]);
            Long second = Long.valueOf(time[3]);
            // Only a negative hours field marks the activity as over. The timer is hidden, and one
            // second later the bean is removed from mData and the whole list is redrawn. Because
            // the removal is posted, the data set changes after this bind has returned.
            if (hours < 0) {
                cateLayout9.setVisibility(View.GONE);
                cateLayout9.setRun(false);
                //广告过期了
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mData.remove(actionBean);
                        ModuleListAdapter.this.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                cateLayout9.setVisibility(View.VISIBLE);
            }
            // Not running after setRun(false) above, so every bind with non-negative hours
            // restarts the countdown with the item's own times.
            if (hours >= 0 && !cateLayout9.isRun()) {
                cateLayout9.setTimes(days, hours, minute, second);
                cateLayout9.start();
            }
        } else {
            cateLayout9.setVisibility(View.GONE);
        }

        // The banner view, the bean and a null banner info are passed to the listener. The
        // analytics event is logged only when a listener is set.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(actionViewHolder.getView(R.id.action_pic_iv), actionBean,null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /**
     * Builds one tab and one page per entry of the module's card_list, which must not be null when
     * the pager asks for its count.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        ModuleBean moduleBean;

        public MyAdapter(FragmentManager fragmentManager, ModuleBean moduleBean) {
            super(fragmentManager);
            this.moduleBean = moduleBean;
        }

        @Override
        public int getCount() {
            return moduleBean.card_list.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view handed back for reuse is only re-labelled. A new one is inflated only
            // when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
            textView.setText(moduleBean.card_list.get(position).title);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is made on each request. The card travels in the arguments Bundle
            // under "model", so it must be Serializable, and the fragment can rebuild it after
            // being recreated.
            CardsFragment fragment = new CardsFragment();
            fragment.viewPool = viewPool;
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", moduleBean.card_list.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Styles the module frame from bg_color, then sets up the nested list as a grid or a
     * horizontal strip, depending on canSlide.
     */
    private void setGoodsUI(final ModuleBean moduleBean, final BaseViewHolder goodsViewHolder, GoodsListAdapter adapter) {
        int normalColor = mContext.getResources().getColor(R.color.c_333333);
        int selectedColor = mContext.getResources().getColor(R.color.white);
        // White text and the light "more" icon are applied first on every bind. The default branch
        // below may then switch them to dark, so a recycled row never keeps the dark style from an
        // earlier item.
        goodsViewHolder.setTextColor(R.id.good_title_tv, selectedColor);
        goodsViewHolder.setTextColor(R.id.tv_more, selectedColor);
        goodsViewHolder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_icon);
        LinearLayout bGView = (LinearLayout) goodsViewHolder.getView(R.id.module_bg);
        ImageView iv_slide = (ImageView) goodsViewHolder.getView(R.id.iv_slide);
        // bg_color must not be null. After trimming, it has to match one of the three strings
        // exactly, including case, or the default branch is used.
        if ("#fa4000".equals(moduleBean.bg_color.trim())) {
            if(isNewVersion == 1){
                bGView.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                bGView.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(moduleBean.bg_color.trim())) {
            bGView.setBackgroundResource(R.drawable.home_module_green_bg);
        }  else if ("#a316f9".equals(moduleBean.bg_color.trim())) {
            bGView.setBackgroundResource(R.drawable.home_module_purple_bg);
        }  else {
            // For the default color with isNewVersion 1, the white text set above is kept. Only
            // the other default case switches to dark text and the dark "more" icon.
            if(isNewVersion == 1){
                bGView.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                bGView.setBackgroundResource(R.drawable.home_module_default_bg);
                goodsViewHolder.setTextColor(R.id.good_title_tv, normalColor);
                goodsViewHolder.setTextColor(R.id.tv_more, normalColor);
                goodsViewHolder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_default_icon);
            }

        }
        if (moduleBean != null)
            goodsViewHolder.setText(R.id.good_title_tv, moduleBean.module_name);
        RecyclerView recyclerView = (RecyclerView) goodsViewHolder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager;
        if (!moduleBean.canSlide()) {// 垂直
            // row_num gives the grid's column count, so it must be at least 1, or
            // GridLayoutManager rejects it.
            layoutManager = new GridLayoutManager(mContext, moduleBean.row_num);
            layoutManager.setAutoMeasureEnabled(true);
            adapter.setItemWith(0);
            iv_slide.setVisibility(View.INVISIBLE);
            // Clears any listener left from an earlier horizontal bind of this recycled view, so
            // it cannot change the slide hint of a grid.
            recyclerView.setOnScrollListener(null);
        } else {// 水平
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // Three items fit across the screen after a 6 dp margin. For example, a 1080 px screen
            // at density 3 gives (1080 - 18) / 3 = 354 px per item.
            adapter.setItemWith((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6)) / 3);
            // The slide hint stays visible only while the first item is still the first one
            // visible. Once the list scrolls past it, the hint is removed.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        //当显示的第一个item的position为0时做操作
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            iv_slide.setVisibility(View.VISIBLE);
        }
        // Caps the shared pool at 20 recycled views for each of view types 1, 2 and 3. This runs
        // on every bind but sets the same values each time.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter built in convert replaces whatever this recycled list showed before.
        recyclerView.setAdapter(adapter);
        // The "look all" area passes the whole module bean to the listener, with no banner info.
        goodsViewHolder.setOnClickListener(R.id.look_all_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(goodsViewHolder.getView(R.id.look_all_ll), moduleBean,null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /**
     * Does the same steps as the overload above, but feeds a GoodsPromotionListAdapter. The two
     * must be kept in step for types 1 and 4 to look and behave alike.
     */
    private void setGoodsUI(final ModuleBean moduleBean, final BaseViewHolder goodsViewHolder, GoodsPromotionListAdapter adapter) {
        int normalColor = mContext.getResources().getColor(R.color.c_333333);
        int selectedColor = mContext.getResources().getColor(R.color.white);
        goodsViewHolder.setTextColor(R.id.good_title_tv, selectedColor);
        goodsViewHolder.setTextColor(R.id.tv_more, selectedColor);
        goodsViewHolder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_icon);
        LinearLayout bGView = (LinearLayout) goodsViewHolder.getView(R.id.module_bg);
        ImageView iv_slide = (ImageView) goodsViewHolder.getView(R.id.iv_slide);
        if ("#fa4000".equals(moduleBean.bg_color.trim())) {
            if(isNewVersion == 1){
                bGView.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                bGView.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(moduleBean.bg_color.trim())) {
            bGView.setBackgroundResource(R.drawable.home_module_green_bg);
        }  else if ("#a316f9".equals(moduleBean.bg_color.trim())) {
            bGView.setBackgroundResource(R.drawable.home_module_purple_bg);
        }  else {
            if(isNewVersion == 1){
                bGView.setBackgroundResource(R.drawable.module_newyear_bg);
            }else{
                bGView.setBackgroundResource(R.drawable.home_module_default_bg);
                goodsViewHolder.setTextColor(R.id.good_title_tv, normalColor);
                goodsViewHolder.setTextColor(R.id.tv_more, normalColor);
                goodsViewHolder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_default_icon);
            }

        }
        if (moduleBean != null)
            goodsViewHolder.setText(R.id.good_title_tv, moduleBean.module_name);
        RecyclerView recyclerView = (RecyclerView) goodsViewHolder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager;
        if (!moduleBean.canSlide()) {// 垂直
            layoutManager = new GridLayoutManager(mContext, moduleBean.row_num);
            layoutManager.setAutoMeasureEnabled(true);
            adapter.setItemWith(0);
            iv_slide.setVisibility(View.INVISIBLE);
            recyclerView.setOnScrollListener(null);
        } else {// 水平
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // Uses the same one-third-width rule as the goods strip, so promotion items line up
            // with plain goods items.
            adapter.setItemWith((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6)) / 3);
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        //当显示的第一个item的position为0时做操作
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            iv_slide.setVisibility(View.VISIBLE);
        }
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        goodsViewHolder.setOnClickListener(R.id.look_all_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(goodsViewHolder.getView(R.id.look_all_ll), moduleBean,null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /**
     * Receives the clicked view and its module. This adapter always passes null as bannerImgInfo.
     */
    public interface OnSubClickListener {
        void onSubViewClick(View view, ModuleBean moduleBean, BannerImgInfo bannerImgInfo);
    }
    private OnSubClickListener onSubClickListener;

    /**
     * The field is read when a click happens, so a listener set after rows are bound still
     * receives their clicks. Setting null stops both forwarding and the analytics event.
     */
    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }
}
