/*
 * Binds home-screen module rows of two view types in a RecyclerView. Type 2 is an action row: a
 * horizontal goods strip plus a "look more" image and text. Type 3 is a card block that flattens
 * nested card lists into up to five fixed slots. Each click handler hands a ModuleBean to the
 * registered OnSubClickListener and then logs an analytics event. The adapter refreshes mContext
 * and screenWidth on every bind, reads isNewVersion once to pick background drawables, and shares
 * one viewPool across nested goods lists and the CardsFragment pages built by MyAdapter.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CardBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseFragment;
import library.imageload.GlideRoundTransform;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.ActionTimeTextView;
import library.view.banner.BannerImgInfo;

import phone.fragment.CardsFragment;

public class ModuleActionAndCardAdapter extends BaseMultiItemQuickAdapter<ModuleBean, BaseViewHolder> {

    List<CardBean> cardLists = new ArrayList<>();
    List<List<CardBean>> bigCardLists = new ArrayList<>();
    public List<GoodsInfoBean> goodsListNew = new ArrayList<>();
    /**
     * Receives every sub-view click. While it is null, clicks do nothing and log no analytics
     * event.
     */
    private OnSubClickListener onSubClickListener;
    /**
     * Holds the screen width in pixels. convert refreshes it on each bind, and setActionUI reads
     * it.
     */
    private int screenWidth;
    /**
     * Read once at construction. A value of 1 swaps the red and default module backgrounds for
     * module_newyear_bg in both setGoodsUI overloads.
     */
    private int isNewVersion;
    /**
     * Shared by all nested goods RecyclerViews and by every CardsFragment that MyAdapter creates,
     * so item views of the capped types can be reused across rows.
     */
    public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Host fragment whose child FragmentManager owns the pager fragments that setCardsUI creates.
     */
    private BaseFragment fragment;

    /**
     * The data list is handed straight to the base adapter. Each ModuleBean's item type must be 2
     * or 3 to get one of the two registered layouts.
     */
    public ModuleActionAndCardAdapter(List data, BaseFragment fragment) {
        super(data);
        this.fragment = fragment;
        addItemType(2, R.layout.homefragment_moudule_type_action);
        addItemType(3, R.layout.homefragment_moudule_type_card);
        // Reads the preference with a default of 0, so a missing key keeps the regular
        // backgrounds.
        isNewVersion = (int) SPUtils.get(mContext,"is_new_version",0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleBean item) {
        // mContext is reset from the bound view on every call, so Glide, resources and dip2px
        // below all use the context of the view actually on screen.
        mContext = helper.itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The type matches the keys registered in the constructor. Any other type falls through
        // the switch and leaves the row unbound.
        int type = helper.getItemViewType();
        switch (type) {
            case 2:

                // A new adapter is built on each bind around the item's own goods_list. The loop
                // below marks every goods bean with style 3 before the strip renders, and it is
                // skipped for a null or empty list.
                final GoodsListAdapter goodsListAdapter = new GoodsListAdapter(item.goods_list);
                if (item.goods_list != null && item.goods_list.size() > 0) {
                    for (GoodsInfoBean goodsInfoBean : item.goods_list) {
                        goodsInfoBean.setStyle_type(3);
                    }
                }
                // One third of the screen minus a 6dp margin, so three items fit across. For
                // example, on a 1080px screen at density 3, dip2px gives 18, and (1080 - 18) / 3 =
                // 354px per item.
                int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6)) / 3;//控件宽
                goodsListAdapter.setItemWith(width);
                setNewActionUI(item, helper, goodsListAdapter);
                break;
            case 3:
                setNewCardsUI(item, helper);
                break;
        }
    }

    /**
     * Slots 2 to 5 are hidden, the title is cleared, and slot 1's image and click listener are
     * dropped first. A recycled holder would otherwise keep cards from the module it showed
     * before. Only slots that the counter below reaches become visible again.
     */
    private void setNewCardsUI(ModuleBean item, final BaseViewHolder helper) {
        ImageView brandImg1 = helper.getView(R.id.iv_type_card_brand1);
        ImageView brandImg2 = helper.getView(R.id.iv_type_card_brand2);
        ImageView brandImg3 = helper.getView(R.id.iv_type_card_brand3);
        ImageView brandImg4 = helper.getView(R.id.iv_type_card_brand4);
        ImageView brandImg5 = helper.getView(R.id.iv_type_card_brand5);

        LinearLayout llCard2 = helper.getView(R.id.ll_card2);
        LinearLayout llCard3 = helper.getView(R.id.ll_card3);
        LinearLayout llCard4 = helper.getView(R.id.ll_card4);
        LinearLayout llCard5 = helper.getView(R.id.ll_card5);
        llCard2.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        helper.setText(R.id.tv_type_card_title, "");
        Glide.clear(brandImg1);
        brandImg1.setOnClickListener(null);
        // n counts cards across all groups as one flat sequence. For groups of sizes 2 and 3,
        // group 0's cards fill slots 1 and 2, and group 1's cards fill slots 3 to 5. Cards after
        // the fifth are iterated but shown nowhere.
        int n = 0;
        for (int i = 0; i < item.card_list.size(); i++) {
            for (int j = 0; j < item.card_list.get(i).data.size(); j++) {//卡片列表
                n = n + 1;
                // The first card sets the block title from module_name, so a module with no cards
                // keeps the empty title set above. Its image uses a corner radius of 5, while
                // slots 2 to 5 use 10.
                if (n == 1) {
                    helper.setText(R.id.tv_type_card_title, item.module_name);
                    Glide.with(mContext)
                            .load(item.card_list.get(i).data.get(j).card_img)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(brandImg1);
                    // Builds a fresh click payload from this card. banner_type carries the card
                    // type, jump carries card_name, and activity_attribute depends on the type:
                    // card_common_id for a goods-detail jump, card_label for a label jump,
                    // activity_id for a promotion jump. For any other type it stays unset.
                    final ModuleBean moduleBean = new ModuleBean();
                    moduleBean.banner_type = item.card_list.get(i).data.get(j).type;
                    moduleBean.jump = item.card_list.get(i).data.get(j).card_name;
                    moduleBean.activity_type = item.card_list.get(i).data.get(j).activity_type;
                    if (item.card_list.get(i).data.get(j).type == Constant.GOODS_DETAIL_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_common_id;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.LABEL_GOODS_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_label;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.SALES_PROMOTION_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).activity_id;
                    }
                    // Captures this slot's own final moduleBean, so each slot reports its own card
                    // and not the last one built.
                    brandImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubViewClick(helper.getView(R.id.iv_type_card_brand1), moduleBean, null);
                                MobclickAgent.onEvent(mContext, "event_7");
                            }
                        }
                    });
                }

                // Slots 2 to 5 also show the card name as the title and card_label_name as the
                // description. Each one re-shows its container that the reset hid.
                if (n == 2) {
                    llCard2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.card_list.get(i).data.get(j).card_img)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(brandImg2);
                    helper.setText(R.id.tv_type_card_brand2_title, item.card_list.get(i).data.get(j).card_name);
                    helper.setText(R.id.tv_type_card_brand2_desc, item.card_list.get(i).data.get(j).card_label_name);
                    final ModuleBean moduleBean = new ModuleBean();
                    moduleBean.banner_type = item.card_list.get(i).data.get(j).type;
                    moduleBean.jump = item.card_list.get(i).data.get(j).card_name;
                    moduleBean.activity_type = item.card_list.get(i).data.get(j).activity_type;
                    if (item.card_list.get(i).data.get(j).type == Constant.GOODS_DETAIL_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_common_id;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.LABEL_GOODS_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_label;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.SALES_PROMOTION_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).activity_id;
                    }
                    // The listener sits on the whole slot container, not only the image, so a tap
                    // anywhere in the slot reports this card.
                    llCard2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubViewClick(helper.getView(R.id.ll_card2), moduleBean, null);
                                MobclickAgent.onEvent(mContext, "event_7");
                            }
                        }
                    });
                }
                if (n == 3) {
                    llCard3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.card_list.get(i).data.get(j).card_img)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(brandImg3);

                    helper.setText(R.id.tv_type_card_brand3_title, item.card_list.get(i).data.get(j).card_name);
                    helper.setText(R.id.tv_type_card_brand3_desc, item.card_list.get(i).data.get(j).card_label_name);
                    final ModuleBean moduleBean = new ModuleBean();
                    moduleBean.banner_type = item.card_list.get(i).data.get(j).type;
                    moduleBean.jump = item.card_list.get(i).data.get(j).card_name;
                    moduleBean.activity_type = item.card_list.get(i).data.get(j).activity_type;
                    if (item.card_list.get(i).data.get(j).type == Constant.GOODS_DETAIL_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_common_id;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.LABEL_GOODS_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_label;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.SALES_PROMOTION_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).activity_id;
                    }
                    llCard3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubViewClick(helper.getView(R.id.ll_card3), moduleBean, null);
                                MobclickAgent.onEvent(mContext, "event_7");
                            }
                        }
                    });
                }
                if (n == 4) {
                    llCard4.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.card_list.get(i).data.get(j).card_img)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(brandImg4);

                    helper.setText(R.id.tv_type_card_brand4_title, item.card_list.get(i).data.get(j).card_name);
                    helper.setText(R.id.tv_type_card_brand4_desc, item.card_list.get(i).data.get(j).card_label_name);
                    final ModuleBean moduleBean = new ModuleBean();
                    moduleBean.banner_type = item.card_list.get(i).data.get(j).type;
                    moduleBean.jump = item.card_list.get(i).data.get(j).card_name;
                    moduleBean.activity_type = item.card_list.get(i).data.get(j).activity_type;
                    if (item.card_list.get(i).data.get(j).type == Constant.GOODS_DETAIL_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_common_id;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.LABEL_GOODS_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_label;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.SALES_PROMOTION_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).activity_id;
                    }
                    llCard4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubViewClick(helper.getView(R.id.ll_card4), moduleBean, null);
                                MobclickAgent.onEvent(mContext, "event_7");
                            }
                        }
                    });
                }
                if (n == 5) {
                    llCard5.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.card_list.get(i).data.get(j).card_img)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(brandImg5);

                    helper.setText(R.id.tv_type_card_brand5_title, item.card_list.get(i).data.get(j).card_name);
                    helper.setText(R.id.tv_type_card_brand5_desc, item.card_list.get(i).data.get(j).card_label_name);
                    final ModuleBean moduleBean = new ModuleBean();
                    moduleBean.banner_type = item.card_list.get(i).data.get(j).type;
                    moduleBean.jump = item.card_list.get(i).data.get(j).card_name;
                    moduleBean.activity_type = item.card_list.get(i).data.get(j).activity_type;
                    if (item.card_list.get(i).data.get(j).type == Constant.GOODS_DETAIL_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_common_id;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.LABEL_GOODS_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).card_label;
                    } else if (item.card_list.get(i).data.get(j).type == Constant.SALES_PROMOTION_JUMP) {
                        moduleBean.activity_attribute = item.card_list.get(i).data.get(j).activity_id;
                    }
                    llCard5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubViewClick(helper.getView(R.id.ll_card5), moduleBean, null);
                                MobclickAgent.onEvent(mContext, "event_7");
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * The goods strip shows only when the module's banner_type is the label-goods jump. Otherwise
     * it is hidden, although the adapter is still attached below.
     */
    private void setNewActionUI(final ModuleBean item, final BaseViewHolder helper, GoodsListAdapter goodsListAdapter) {
        ImageView ivLookMore = helper.getView(R.id.iv_look_more);
        TextView tvLookMore = helper.getView(R.id.tv_look_more);
        LinearLayout llGoodsList = helper.getView(R.id.ll_goodslist);
        if (item.banner_type==Constant.LABEL_GOODS_JUMP){
            llGoodsList.setVisibility(View.VISIBLE);
        }else {
            llGoodsList.setVisibility(View.GONE);
        }
        // The image path is relative. URLS.baseUrl is prefixed, and normal318 is the placeholder.
        LoadImage.loadBigCirclePic(URLS.baseUrl+item.img, ivLookMore, R.drawable.normal318);
        RecyclerView recyclerView = helper.getView(R.id.rv_type_action_itemlayout);

        // A new horizontal layout manager and adapter are set on every bind, so a recycled row
        // never keeps the previous module's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(goodsListAdapter);

        // Both "look more" views pass the module item itself, not a derived bean, so the listener
        // sees its banner_type and img.
        ivLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(helper.getView(R.id.iv_look_more), item, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(helper.getView(R.id.tv_look_more), item, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    private void setCardsUI(final ModuleBean item, BaseViewHolder helper) {
        ScrollIndicatorView indicator = helper.getView(R.id.vp_title);
        SViewPager viewPager = helper.getView(R.id.vp_content);
        // The pager's view id is taken from the row's layout position, so the pager in each row
        // carries its own id.
        viewPager.setId(helper.getLayoutPosition());
        viewPager.setCanScroll(true);
        int selectColor = mContext.getResources().getColor(R.color.c_ff2018);
        int unSelectColor = mContext.getResources().getColor(R.color.c_333333);
        indicator.setSplitAuto(false);//不让IndicatorView自动平分
        // Text colour moves between the two colours as tabs change. Selected and unselected sizes
        // are both 16, so only the colour changes.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16, 16));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        // The underline below the selected tab matches the text width, uses the selected colour
        // and is 2 high.
        TextWidthColorBar childItemColorBar = new TextWidthColorBar(mContext, indicator, selectColor, 2);
        indicatorViewPager.setIndicatorScrollBar(childItemColorBar);
        // Pages are child fragments of the host fragment, so their lifecycle follows that
        // fragment.
        MyAdapter myAdapter = new MyAdapter(fragment.getChildFragmentManager(), item);
        indicatorViewPager.setAdapter(myAdapter);
        indicatorViewPager.setPageOffscreenLimit(0);//不预加载fragment

        indicatorViewPager.setCurrentItem(0, false);//默认显示第一个

    }

    /**
     * The banner image is forced to a third of screenWidth in height. On a 1080px screen that
     * gives 360px. screenWidth must already have been set by convert.
     */
    private void setActionUI(final ModuleBean item, final BaseViewHolder helper) {
        helper.setText(R.id.action_title_tv, item.module_name);
        DL.d("dlb", "actionUrl = " + URLS.baseUrl + item.img);
        final ImageView iv_content = helper.getView(R.id.action_pic_iv);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);
        iv_content.setLayoutParams(layoutParams);
        LoadImage.displayImage(URLS.baseUrl + item.img, iv_content, R.drawable.normal318);
        final ActionTimeTextView time_ll = helper.getView(R.id.time_ll);
        // A recycled holder may still be running the countdown of the item it showed before, so
        // the timer is stopped and marked idle before the new time is applied.
        if (time_ll != null) {
            time_ll.onTimeStop();
            time_ll.setRun(false);
        }
        if (!StringUtils.isEmpty(item.activity_time)) {
            time_ll.setVisibility(View.VISIBLE);
            // activity_time is expected as four underscore-separated numbers: day, hour, minute,
            // second. For example, "1_02_30_15" gives 1, 2, 30, 15. Fewer than four parts or a
            // non-numeric part makes the indexing or Long.valueOf throw.
            String[] temp = item.activity_time.split("_");
            Long day = Long.valueOf(temp[0]);
            Long hour = Long.valueOf(temp[1]);
            Long minut = Long.valueOf(temp[2]);
            Long second = Long.valueOf(temp[3]);
            // A negative hour marks the activity as ended. The timer is hidden, and one second
            // later the item is removed from mData and the whole list is refreshed.
            if (hour < 0) {
                time_ll.setVisibility(View.GONE);
                time_ll.setRun(false);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    public void run() {//刷新界面
                        mData.remove(item);
                        notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                time_ll.setVisibility(View.VISIBLE);
            }
            // The countdown starts only for a live activity, and only if the timer is not already
            // running. The stop above normally guarantees that.
            if (hour >= 0 && !time_ll.isRun()) {
                time_ll.setTimes(day, hour, minut, second);
                time_ll.start();
            }
        } else {
            time_ll.setVisibility(View.GONE);
        }

        // A tap on the banner image reports the module item through the shared listener.
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(helper.getView(R.id.action_pic_iv), item, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /**
     * Text and the "more" icon start white. The default colours apply only in the fallback case
     * below.
     */
    private void setGoodsUI(final ModuleBean item, final BaseViewHolder holder, GoodsListAdapter adapter) {

        int defaultColor = mContext.getResources().getColor(R.color.c_333333);
        int whiteColor = mContext.getResources().getColor(R.color.white);
        holder.setTextColor(R.id.good_title_tv, whiteColor);
        holder.setTextColor(R.id.tv_more, whiteColor);
        holder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_icon);
        LinearLayout linearLayout = holder.getView(R.id.module_bg);
        ImageView iv_slide = holder.getView(R.id.iv_slide);
        // bg_color is trimmed and compared with three fixed strings. When isNewVersion is 1, the
        // first and the fallback case both use module_newyear_bg. Only the fallback case without
        // it switches the text to dark and uses the default icon.
        if ("#fa4000".equals(item.bg_color.trim())) {
            if (isNewVersion==1){
                linearLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else {
                linearLayout.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(item.bg_color.trim())) {
            linearLayout.setBackgroundResource(R.drawable.home_module_green_bg);
        } else if ("#a316f9".equals(item.bg_color.trim())) {
            linearLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
        } else {
            if (isNewVersion==1){
                linearLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else {
                linearLayout.setBackgroundResource(R.drawable.home_module_default_bg);
                holder.setTextColor(R.id.good_title_tv, defaultColor);
                holder.setTextColor(R.id.tv_more, defaultColor);
                holder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_default_icon);
            }
        }
        if (item != null) {
            holder.setText(R.id.good_title_tv, item.module_name);
        }
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager manager;
        // A module that cannot slide gets a grid with row_num columns. Item width 0 leaves sizing
        // to the adapter, the slide hint is hidden, and any scroll listener left from a recycled
        // sliding row is removed.
        if (!item.canSlide()) {
            manager = new GridLayoutManager(mContext, item.row_num);
            manager.setAutoMeasureEnabled(true);
            adapter.setItemWith(0);
            iv_slide.setVisibility(View.INVISIBLE);
            recyclerView.setOnScrollListener(null);
        } else {
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // A sliding row uses the same width as convert: a third of the screen minus 6dp.
            int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6)) / 3;//控件宽
            adapter.setItemWith(width);
            //如果可以左右滑动
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int x, int y) {
                    super.onScrolled(recyclerView, x, y);
                    // The slide hint stays visible only while the first item is on screen, and
                    // hides once the user scrolls past it.
                    if (((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition() == 0) {
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            iv_slide.setVisibility(View.VISIBLE);
        }
        // Item types 1, 2 and 3 are each capped at 20 recycled views in the shared pool that every
        // nested list uses.
        viewPool.setMaxRecycledViews(1,20);
        viewPool.setMaxRecycledViews(2,20);
        viewPool.setMaxRecycledViews(3,20);
        recyclerView.setRecycledViewPool(viewPool);
        // The nested list is told its size does not depend on its content. The layout manager and
        // adapter are set last, after the pool.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // "Look all" reports the module item itself through the shared listener.
        holder.setOnClickListener(R.id.look_all_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(holder.getView(R.id.look_all_ll), item, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /**
     * Performs the same steps as the GoodsListAdapter overload for a promotion adapter. Java picks
     * between the two by the adapter's static type.
     */
    private void setGoodsUI(final ModuleBean item, final BaseViewHolder holder, GoodsPromotionListAdapter adapter) {

        int defaultColor = mContext.getResources().getColor(R.color.c_333333);
        int whiteColor = mContext.getResources().getColor(R.color.white);
        holder.setTextColor(R.id.good_title_tv, whiteColor);
        holder.setTextColor(R.id.tv_more, whiteColor);
        holder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_icon);
        LinearLayout linearLayout = holder.getView(R.id.module_bg);
        ImageView iv_slide = holder.getView(R.id.iv_slide);
        // Uses the same background choice as the other overload. isNewVersion set to 1 overrides
        // the first and the fallback case.
        if ("#fa4000".equals(item.bg_color.trim())) {
            if (isNewVersion==1){
                linearLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else {
                linearLayout.setBackgroundResource(R.drawable.home_module_red_bg);
            }
        } else if ("#5fc000".equals(item.bg_color.trim())) {
            linearLayout.setBackgroundResource(R.drawable.home_module_green_bg);
        } else if ("#a316f9".equals(item.bg_color.trim())) {
            linearLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
        } else {
            if (isNewVersion==1){
                linearLayout.setBackgroundResource(R.drawable.module_newyear_bg);
            }else {
                linearLayout.setBackgroundResource(R.drawable.home_module_default_bg);
                holder.setTextColor(R.id.good_title_tv, defaultColor);
                holder.setTextColor(R.id.tv_more, defaultColor);
                holder.setImageResource(R.id.iv_more, R.mipmap.home_module_more_default_icon);
            }
        }
        if (item != null) {
            holder.setText(R.id.good_title_tv, item.module_name);
        }
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager manager;
        // Uses the same grid-or-strip choice as the other overload, keyed on canSlide and row_num.
        if (!item.canSlide()) {
            manager = new GridLayoutManager(mContext, item.row_num);
            manager.setAutoMeasureEnabled(true);
            adapter.setItemWith(0);
            iv_slide.setVisibility(View.INVISIBLE);
            recyclerView.setOnScrollListener(null);
        } else {
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6)) / 3;//控件宽
            adapter.setItemWith(width);
            //如果可以左右滑动
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int x, int y) {
                    super.onScrolled(recyclerView, x, y);
                    if (((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition() == 0) {
                        iv_slide.setVisibility(View.VISIBLE);
                    } else {
                        iv_slide.setVisibility(View.GONE);
                    }
                }
            });
            iv_slide.setVisibility(View.VISIBLE);
        }
        // Shares the same pool limits and pool instance as the other overload, so nested lists
        // from both adapter kinds draw on one pool.
        viewPool.setMaxRecycledViews(1,20);
        viewPool.setMaxRecycledViews(2,20);
        viewPool.setMaxRecycledViews(3,20);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        holder.setOnClickListener(R.id.look_all_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(holder.getView(R.id.look_all_ll), item, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }

    /**
     * Supplies one tab and one page per entry of the module's card_list, so the tab count and page
     * count always match.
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
            // A recycled tab view is reused. tab_top is inflated only when none is given, and only
            // its text is replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
            textView.setText(moduleBean.card_list.get(position).title);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is built per request. It takes the shared viewPool and receives its
            // card group as the Serializable argument "model".
            CardsFragment fragment = new CardsFragment();
            fragment.viewPool=viewPool;
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", moduleBean.card_list.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Every call in this adapter passes null for bannerInfo. moduleBean is either the module item
     * or a bean built from one card.
     */
    public interface OnSubClickListener {
        void onSubViewClick(View view, ModuleBean moduleBean, BannerImgInfo bannerInfo);
    }

    /**
     * Set this before clicks matter. Handlers check it at click time, so setting it later still
     * takes effect on rows that are already bound.
     */
    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }
}
