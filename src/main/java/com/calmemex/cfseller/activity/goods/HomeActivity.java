/*
 * Shows a seller's home screen: an avatar and a shop name read from shared preferences, a cart
 * badge, a message dot, and one RecyclerView. The RecyclerView's header holds an auto-playing
 * banner, and its rows are categories followed by product and activity modules. initView fires the
 * banner, category and module requests through HomePresenter, and the replies come back through
 * the HomeView callbacks, where setClassifyUI and setModelUI both rebuild the rows from the shared
 * oneList and list fields through splitData. Banner taps, activity images and view-all links all
 * go through bannerJump, which picks the next screen by an integer type. The cart count and
 * message status are fetched again on every resume, and pull-to-refresh reissues every request.
 */
package com.calmemex.cfseller.activity.goods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.activity.msg.MsgCenterListActivity;
import com.calmemex.cfseller.activity.shopcenter.ShopCenterActivity;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
import com.calmemex.cfseller.adapter.goods.ModuleAdapter;
import com.calmemex.cfseller.bean.AssortBean;
import com.calmemex.cfseller.bean.BlendBean;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.RealModuleBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.presenter.HomePresenter;
import com.calmemex.cfseller.mvp.presenter.HomePresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.calmemex.cfseller.mvp.view.HomeView;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.refresh.CanRefreshLayout;
import library.utils.DUtils;
import library.utils.PermissionUtils;
import library.utils.SPUtils;
import library.view.CircleImageView;
import library.view.banner.BannerImgInfo;
import library.view.banner.BannerViewAdapter;

import phone.activity.coupon.PLeadingCenterActivity;


public class HomeActivity extends BaseActivity implements HomeView, GoodView, CanRefreshLayout.OnRefreshListener, ModuleAdapter.OnSubClickListener {
    @Bind(R.id.portrait)
    CircleImageView portrait;
    @Bind(R.id.shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @Bind(R.id.msg_circle_iv)
    ImageView msgCircleIv;
    @Bind(R.id.can_content_view)
    RecyclerView moduleRv;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;

    /**
     * Avatar address, built from URLS.fileUrl plus the "head_ico" preference and rebuilt in both
     * initView and onRefresh.
     */
    private String headUrl;
    /**
     * Holds the latest non-empty banner reply. Before going to the adapter, each item's thumb is
     * set to URLS.baseUrl plus its image path.
     */
    private ArrayList<BannerImgInfo> bannerList = new ArrayList<BannerImgInfo>();
    private RelativeLayout idGuide;
    private BannerViewAdapter guideAdapter;
    private ViewPager bannerVp;
    /**
     * Modules from the latest module reply, replaced as a whole on each reply and read by
     * splitData.
     */
    private List<ModuleBean> list = new ArrayList<>();
    /**
     * Top-level categories from the latest non-empty category reply. splitData turns each one into
     * a row placed ahead of the modules.
     */
    private List<ClassificationBean> oneList = new ArrayList<>();

    /**
     * Request code for the scanner; onActivityResult forwards the scanner's result to
     * SearchActivity.
     */
    public static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Request code for GoodsChooseActivity; the result it returns carries the new cart count.
     */
    public static final int ADD_CART_CODE = 2;
    /**
     * Scratch bundle that onClick and bannerJump replace with a new instance before each use.
     */
    private Bundle bundle;
    private ModuleAdapter moduleAdapter;
    private GoodPresenter goodPresenter;
    private HomePresenter presenter;
    /**
     * Banner header, inflated once and handed to ModuleAdapter's constructor together with its
     * banner views.
     */
    private View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRoot = true;
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView, because every bound view is looked up in that
        // layout. It must also come before initView, which writes to portrait and shopNameTv.
        ButterKnife.bind(this);
        DUtils.checkVersion(this);
        initView();
        PermissionUtils.requestPermissions(this, 0x0010, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void initView() {
        headUrl = URLS.fileUrl + SPUtils.get(this, "head_ico", "");
        LoadImage.displayImage(headUrl, portrait, R.drawable.sortlogo);

        shopNameTv.setText((String) SPUtils.get(this, "name", ""));

        // The null checks keep a single header view and a single adapter even if initView runs
        // again.
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.guide_base, (ViewGroup) getWindow().getDecorView(), false);
        }
        idGuide = (RelativeLayout) headView.findViewById(R.id.id_guide);
        bannerVp = (ViewPager) headView.findViewById(R.id.id_guide_viewpager);

        // The banner container is forced to full width and 200 pixels high; LayoutParams sizes are
        // in pixels.
        idGuide.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        if (moduleAdapter == null) {
            moduleAdapter = new ModuleAdapter(this, headView);
        }


        //给模块列表设置网格布局管理器
        moduleRv.setHasFixedSize(true);
        moduleRv.setLayoutManager(new GridLayoutManager(this, 84));
        // Clicks from inside module rows come back to onSubViewClick.
        moduleAdapter.setOnSubClickListener(this);
        refresh.setOnRefreshListener(this);
        // goodPresenter is used by this class only for the cart count, which is fetched in
        // onResume.
        goodPresenter = new GoodPresenterImpl(this, this);
        // The three requests are independent, and replies may arrive in any order. Categories
        // reach the list through splitData, which both the category and module replies call.
        presenter = new HomePresenterImpl(this, this);
        //----------------------------请求网络------------------------------------------
        //轮播图
        presenter.getBannerList("/webapi/index.php?controller=pad_module&action=getBanner");
        //分类
        presenter.getClassifyList("/webapi/index.php?controller=category_common&action=getHomeCategory", "", "");
        //模块信息
        presenter.getModelList("/webapi/index.php?controller=pad_module&action=getModuleInfo", true);

    }


    /**
     * Each of the seven ids opens one screen. The scanner is started for a result so that its
     * reply can be forwarded to search.
     */
    @OnClick({R.id.search_ll, R.id.scan_code_ll, R.id.shop_car_ll, R.id.portrait, R.id.replenishment_ll, R.id.msg_ll, R.id.browser_record_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                pushView(SearchActivity.class, false);
                break;
            case R.id.scan_code_ll:
                pushViewForResult(CodeScanActivity.class, SCANNIN_GREQUEST_CODE, false);
                break;
            case R.id.shop_car_ll:
                pushView(ShoppingCartListActivity.class, false);
                break;
            case R.id.portrait:
                pushView(ShopCenterActivity.class, false);
                break;
            case R.id.replenishment_ll:
                // ReplenishmentActivity gets its title through the "title" extra.
                bundle = new Bundle();
                bundle.putString("title", getString(R.string.replenishment));
                pushView(ReplenishmentActivity.class, bundle, false);
                break;
            case R.id.msg_ll:
                pushView(MsgCenterListActivity.class, false);
                break;
            case R.id.browser_record_ll:
                pushView(BrowserRecordActivity.class, false);
                break;
        }
    }

    @Override
    public void onSubViewClick(View view, RealModuleBean moduleBean) {
        switch (view.getId()) {
            case R.id.look_all_ll:
                // View all opens the single-label list through bannerJump type 4, with the module
                // name as the title and the module's labels as tag_id.
                bannerJump(4, moduleBean.module_name, moduleBean.labels);
                break;
            case R.id.go_car_ll:
                //添加购物车
                Bundle data = new Bundle();
                // Copies the row's product id, name, thumb, price fields and is_spec into a
                // GoodsInfoBean, which is passed as the serializable "goods" extra.
                GoodsInfoBean goodsInfo = new GoodsInfoBean();
                goodsInfo.setGoods_common_id(moduleBean.goods_common_id);
                goodsInfo.setThumb(moduleBean.thumb);
                goodsInfo.setGoods_name(moduleBean.goods_name);
                goodsInfo.setSell_price(moduleBean.sell_price);
                goodsInfo.setMarket_price(moduleBean.market_price);
                goodsInfo.setInteger_price(moduleBean.integer_price);
                goodsInfo.setLine_price(moduleBean.line_price);
                goodsInfo.setMin_sell_price(moduleBean.min_sell_price);
                goodsInfo.setMax_sell_price(moduleBean.max_sell_price);
                goodsInfo.setMin_market_price(moduleBean.min_market_price);
                goodsInfo.setMax_market_price(moduleBean.max_market_price);
                goodsInfo.is_spec = moduleBean.is_spec;
                data.putSerializable("goods", goodsInfo);
                animation = false;
                // Started for a result under ADD_CART_CODE, so the cart count that comes back
                // updates the badge in onActivityResult.
                pushViewForResult(GoodsChooseActivity.class, ADD_CART_CODE, data, false);
                break;
            case R.id.action_pic_iv://活动切图
                // An activity image jumps by the module's banner_type, with jump as the title and
                // activity_attribute as the target.
                bannerJump(moduleBean.banner_type, moduleBean.jump, moduleBean.activity_attribute);
                break;
        }
    }

    /**
     * banner跳转
     */
    private void bannerJump(int type, String title, String attribute) {
        // The type picks the screen and attribute picks its target. Type 1 opens attribute as a
        // web URL, 2 opens goods detail by id, 3 a category list, 4 a single-tag list, and 5 the
        // coupon center, which ignores both strings; any other type does nothing. For example,
        // type 2 with attribute "57" opens GoodsDetailActivity with good_id "57".
        switch (type) {
            case 1:
                // 跳转到WEB
                bundle = new Bundle();
                bundle.putString("webTitle", "");
                bundle.putString("webUrl", attribute);
                pushView(WebActivity.class, bundle, false);
                break;
            case 2:
                // 跳转到商品详情
                bundle = new Bundle();
                bundle.putString("good_id", attribute);
                pushView(GoodsDetailActivity.class, bundle, false);
                break;
            case 3:
                // 跳转到分类列表
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putInt("type", 0x1F5);
                bundle.putString("classifyId", attribute);
                pushView(ClassificationActivity.class, bundle, false);
                break;
            case 4:
                // 跳转到单标签商品列表
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("tag_id", attribute);
                pushView(SingleLabelActivity.class, bundle, false);
                break;
            case 5:
                // 跳转到优惠券中心
                pushView(PLeadingCenterActivity.class, false);
                break;
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    public void setShopCarNum(int num) {
        // Badge rule: 0 hides the badge, 999 or more shows "999", and any other value, negatives
        // included, shows the number itself. For example, 0 is hidden, 12 shows "12" and 1500
        // shows "999". Visibility is set back to VISIBLE first so that a badge hidden at 0
        // reappears once the count rises.
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (num == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (999 <= num || num == 0) {
            shopCarNumTv.setText("999");
        } else if (num < 999 && num != 0) {
            shopCarNumTv.setText("" + num);
        }
    }

    /**
     * 设置轮播图
     */
    @Override
    public void setBannerUI(ArrayList<BannerImgInfo> bannerList) {
        // A null or empty reply leaves the current banner and its adapter running.
        if (bannerList != null && bannerList.size() > 0) {
            // The reply's items are copied into the field's own list, which the new adapter then
            // holds.
            this.bannerList.clear();
            this.bannerList.addAll(bannerList);
            // The previous adapter is destroyed and dropped before a new one is built in its
            // place.
            if (guideAdapter != null) {
                guideAdapter.destroy();
                guideAdapter = null;
            }
            if (this.bannerList != null && this.bannerList.size() > 0) {
                for (int i = 0; i < this.bannerList.size(); i++) {
                    // Each thumb becomes URLS.baseUrl plus that item's image path; the image path
                    // itself is left unchanged.
                    this.bannerList.get(i).setThumb(URLS.baseUrl + this.bannerList.get(i).getImg());
                }
                guideAdapter = new BannerViewAdapter(this.bannerList, this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each page's tag is read as its BannerImgInfo, whose type, jump
                                // and attribute are passed to bannerJump.
                                BannerImgInfo bannerImgInfo = (BannerImgInfo) v.getTag();
                                bannerJump(bannerImgInfo.getType(), bannerImgInfo.getJump(), bannerImgInfo.getAttribute());
                            }
                        }, false, idGuide);
            } else {
                int[] banners = {0};
                guideAdapter = new BannerViewAdapter(banners, this, null, false,
                        idGuide);
            }
            // 设置自动播放
            guideAdapter.setAutoPlay(bannerVp, true);
            bannerVp.setAdapter(guideAdapter);
            guideAdapter.intitView(bannerVp);
        }
    }

    /**
     * 展示分类UI
     */
    @Override
    public void setClassifyUI(List<ClassificationBean> classifyList) {
        // A null or empty list keeps the previous categories. New categories rebuild the rows
        // through splitData.
        if (classifyList != null && classifyList.size() > 0) {
            oneList.clear();
            oneList.addAll(classifyList);
            moduleAdapter.setModuleData(splitData());
            moduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAssortmentUI(AssortBean bean) {
    }

    /**
     * 展示模块
     */
    @Override
    public void setModelUI(List<ModuleBean> data) {
        // Unlike the category reply, a null or empty module reply clears the modules and leaves
        // only the category rows.
        list.clear();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        moduleAdapter.setModuleData(splitData());
        // The RecyclerView gets its adapter only here. Category rows that arrive first are built
        // into the adapter but appear only once a module reply lands.
        moduleRv.setAdapter(moduleAdapter);
        moduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMsgStatus(BlendBean blendBean) {
        if (blendBean.point == 0) {
            msgCircleIv.setVisibility(View.GONE);
        } else {
            msgCircleIv.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 分割数据
     */
    private List<RealModuleBean> splitData() {
        // Flattens categories and modules into one list of rows, each tagged with a position_type.
        // For example, 3 categories, a product module with row_num 2 and 4 goods, then an activity
        // module give 3 + 1 + 4 + 1 = 9 rows, typed 0x65 three times, then 2, then 4 four times,
        // then 1.
        List<RealModuleBean> beanList = new ArrayList<>();

        RealModuleBean classifyBean;
        for (int j = 0; j < oneList.size(); j++) {
            classifyBean = new RealModuleBean();
            classifyBean.position_type = 0x65;
            // Only the last category row gets isAll set.
            if (j == (oneList.size() - 1)) {
                classifyBean.isAll = true;
            } else {
                classifyBean.isAll = false;
            }
            classifyBean.classificationBean = oneList.get(j);
            beanList.add(classifyBean);
        }

        RealModuleBean realModuleBean;
        RealModuleBean moduleTitleBean;
        RealModuleBean moduleSingleBean;
        RealModuleBean moduleTwoBean;
        RealModuleBean moduleThreeBean;
        RealModuleBean moduleFourBean;

        for (int i = 0; i < list.size(); i++) {
            // Modules with any other module_type add no rows.
            if (list.get(i).module_type == 1) {
                //商品模块
                moduleTitleBean = new RealModuleBean();
                // The title row keeps the module name and labels, which the view-all click later
                // passes to bannerJump.
                moduleTitleBean.position_type = 2;
                moduleTitleBean.module_name = list.get(i).module_name;
                moduleTitleBean.labels = list.get(i).labels;
                beanList.add(moduleTitleBean);

                // row_num picks the product row type: 1 gives 3, 2 gives 4, 3 gives 5 and 4 gives
                // 6. Any other row_num leaves the title row with no products under it. goods_list
                // is read without a null check, so it must be present whenever row_num is 1 to 4.
                switch (list.get(i).row_num) {
                    case 1:
                        List<GoodsInfoBean> goodsSingleList = list.get(i).goods_list;
                        for (int j = 0; j < goodsSingleList.size(); j++) {
                            moduleSingleBean = new RealModuleBean();
                            moduleSingleBean.position_type = 3;
                            moduleSingleBean.goods_common_id = goodsSingleList.get(j).getGoods_common_id();
                            moduleSingleBean.thumb = goodsSingleList.get(j).getThumb();
                            moduleSingleBean.goods_name = goodsSingleList.get(j).getGoods_name();
                            moduleSingleBean.sell_price = goodsSingleList.get(j).getSell_price();
                            moduleSingleBean.market_price = goodsSingleList.get(j).getMarket_price();
                            moduleSingleBean.integer_price = goodsSingleList.get(j).getInteger_price();
                            moduleSingleBean.line_price = goodsSingleList.get(j).getLine_price();
                            moduleSingleBean.min_sell_price = goodsSingleList.get(j).getMin_sell_price();
                            moduleSingleBean.max_sell_price = goodsSingleList.get(j).getMax_sell_price();
                            moduleSingleBean.min_market_price = goodsSingleList.get(j).getMin_market_price();
                            moduleSingleBean.max_market_price = goodsSingleList.get(j).getMax_market_price();
                            // Products shown one per row also copy goods_label, spec and
                            // produced_time, which the rows for the other three row_num values
                            // don't receive.
                            moduleSingleBean.goods_label = goodsSingleList.get(j).goods_label;
                            moduleSingleBean.spec = goodsSingleList.get(j).spec;
                            moduleSingleBean.is_spec = goodsSingleList.get(j).is_spec;
                            moduleSingleBean.store_total = goodsSingleList.get(j).store_total;
                            moduleSingleBean.produced_time = goodsSingleList.get(j).getProduced_time();
                            beanList.add(moduleSingleBean);
                        }
                        break;
                    case 2:
                        List<GoodsInfoBean> goodsTwoList = list.get(i).goods_list;
                        for (int j = 0; j < goodsTwoList.size(); j++) {
                            moduleTwoBean = new RealModuleBean();
                            moduleTwoBean.position_type = 4;
                            moduleTwoBean.goods_common_id = goodsTwoList.get(j).getGoods_common_id();
                            moduleTwoBean.thumb = goodsTwoList.get(j).getThumb();
                            moduleTwoBean.goods_name = goodsTwoList.get(j).getGoods_name();
                            moduleTwoBean.sell_price = goodsTwoList.get(j).getSell_price();
                            moduleTwoBean.market_price = goodsTwoList.get(j).getMarket_price();
                            moduleTwoBean.integer_price = goodsTwoList.get(j).getInteger_price();
                            moduleTwoBean.line_price = goodsTwoList.get(j).getLine_price();
                            moduleTwoBean.min_sell_price = goodsTwoList.get(j).getMin_sell_price();
                            moduleTwoBean.max_sell_price = goodsTwoList.get(j).getMax_sell_price();
                            moduleTwoBean.min_market_price = goodsTwoList.get(j).getMin_market_price();
                            moduleTwoBean.max_market_price = goodsTwoList.get(j).getMax_market_price();
                            moduleTwoBean.is_spec = goodsTwoList.get(j).is_spec;
                            moduleTwoBean.store_total = goodsTwoList.get(j).store_total;
                            beanList.add(moduleTwoBean);

                        }
                        break;
                    case 3:
                        List<GoodsInfoBean> goodsThreeList = list.get(i).goods_list;
                        for (int j = 0; j < goodsThreeList.size(); j++) {
                            moduleThreeBean = new RealModuleBean();
                            moduleThreeBean.position_type = 5;
                            moduleThreeBean.goods_common_id = goodsThreeList.get(j).getGoods_common_id();
                            moduleThreeBean.thumb = goodsThreeList.get(j).getThumb();
                            moduleThreeBean.goods_name = goodsThreeList.get(j).getGoods_name();
                            moduleThreeBean.sell_price = goodsThreeList.get(j).getSell_price();
                            moduleThreeBean.market_price = goodsThreeList.get(j).getMarket_price();
                            moduleThreeBean.integer_price = goodsThreeList.get(j).getInteger_price();
                            moduleThreeBean.line_price = goodsThreeList.get(j).getLine_price();
                            moduleThreeBean.min_sell_price = goodsThreeList.get(j).getMin_sell_price();
                            moduleThreeBean.max_sell_price = goodsThreeList.get(j).getMax_sell_price();
                            moduleThreeBean.min_market_price = goodsThreeList.get(j).getMin_market_price();
                            moduleThreeBean.max_market_price = goodsThreeList.get(j).getMax_market_price();
                            moduleThreeBean.is_spec = goodsThreeList.get(j).is_spec;
                            moduleThreeBean.store_total = goodsThreeList.get(j).store_total;
                            beanList.add(moduleThreeBean);
                        }
                        break;
                    case 4:
                        List<GoodsInfoBean> goodsFourList = list.get(i).goods_list;
                        for (int j = 0; j < goodsFourList.size(); j++) {
                            moduleFourBean = new RealModuleBean();
                            moduleFourBean.position_type = 6;
                            moduleFourBean.goods_common_id = goodsFourList.get(j).getGoods_common_id();
                            moduleFourBean.thumb = goodsFourList.get(j).getThumb();
                            moduleFourBean.goods_name = goodsFourList.get(j).getGoods_name();
                            moduleFourBean.sell_price = goodsFourList.get(j).getSell_price();
                            moduleFourBean.market_price = goodsFourList.get(j).getMarket_price();
                            moduleFourBean.integer_price = goodsFourList.get(j).getInteger_price();
                            moduleFourBean.line_price = goodsFourList.get(j).getLine_price();
                            moduleFourBean.min_sell_price = goodsFourList.get(j).getMin_sell_price();
                            moduleFourBean.max_sell_price = goodsFourList.get(j).getMax_sell_price();
                            moduleFourBean.min_market_price = goodsFourList.get(j).getMin_market_price();
                            moduleFourBean.max_market_price = goodsFourList.get(j).getMax_market_price();
                            moduleFourBean.is_spec = goodsFourList.get(j).is_spec;
                            moduleFourBean.store_total = goodsFourList.get(j).store_total;
                            beanList.add(moduleFourBean);
                        }
                        break;
                }

            } else if (list.get(i).module_type == 2) {
                //活动模块
                realModuleBean = new RealModuleBean();
                // The activity row carries the image, plus the banner_type, jump and
                // activity_attribute that a tap on that image passes to bannerJump.
                realModuleBean.position_type = 1;
                realModuleBean.module_name = list.get(i).module_name;
                realModuleBean.activity_time = list.get(i).activity_time_yn;
                realModuleBean.action_img = list.get(i).img;
                realModuleBean.banner_type = list.get(i).banner_type;
                realModuleBean.activity_attribute = list.get(i).activity_attribute;
                realModuleBean.jump = list.get(i).jump;
                beanList.add(realModuleBean);
            }
        }

        return beanList;
    }

    @Override
    public void onRefresh() {
        // Rereads the avatar path from preferences, then reissues the message, banner, category
        // and module requests.
        headUrl = URLS.fileUrl + SPUtils.get(this, "head_ico", "");
        LoadImage.displayImage(headUrl, portrait, R.drawable.sortlogo);
        presenter.getMsgStatus("webapi/index.php?controller=push&action=getHomePoint");
        //轮播图
        presenter.getBannerList("/webapi/index.php?controller=pad_module&action=getBanner");
        //分类
        presenter.getClassifyList("/webapi/index.php?controller=category_common&action=getHomeCategory", "", "");
        //模块信息
        presenter.getModelList("/webapi/index.php?controller=pad_module&action=getModuleInfo", true);
        // The refresh indicator is stopped right after the requests go out, not when their replies
        // arrive.
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        // Fetched again on every resume, so the badge and the message dot reflect changes made on
        // screens opened from here.
        goodPresenter.getShopCarNum(false);
        presenter.getMsgStatus("webapi/index.php?controller=push&action=getHomePoint");
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The scanner's extras are passed on unchanged as SearchActivity's bundle;
                    // data is read without a null check once the result is OK.
                    Bundle bundle = data.getExtras();
                    pushView(SearchActivity.class, bundle, false);
                }
                break;
            case ADD_CART_CODE:
                if (resultCode == RESULT_OK) {
                    // A missing "cartNum" reads as 0, which hides the badge as in setShopCarNum.
                    int num = data.getIntExtra("cartNum", 0);
                    setShopCarNum(num);
                }
                break;
        }
    }
}
