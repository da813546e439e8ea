/*
 * Runs the big-screen home page. onCreate binds the views, shows the shop name and avatar from
 * shared preferences, and asks the home presenter for banners, categories and modules. Presenter
 * callbacks fill the shared lists and counters. splitData then flattens categories and modules
 * into one list of typed rows for BPModuleAdapter, whose header is the inflated banner view. Taps
 * on the top bar, on banners and on adapter sub-views become screen launches, mostly through
 * bannerJump. The cart count and message point are kept in fields for the floating dialog;
 * refresh, resume and the add-to-cart result keep them current.
 */
package com.calmemex.cfseller.bigpad;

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
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.activity.coupon.LeadingCenterActivity;
import com.calmemex.cfseller.activity.goods.BrowserRecordActivity;
import com.calmemex.cfseller.activity.goods.ClassificationActivity;
import com.calmemex.cfseller.activity.goods.GoodsChooseActivity;
import com.calmemex.cfseller.activity.goods.GoodsDetailActivity;
import com.calmemex.cfseller.activity.goods.ReplenishmentActivity;
import com.calmemex.cfseller.activity.goods.SearchActivity;
import com.calmemex.cfseller.activity.goods.SingleLabelActivity;
import com.calmemex.cfseller.activity.msg.MsgCenterListActivity;
import com.calmemex.cfseller.activity.shopcenter.ShopCenterActivity;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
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
import library.view.dialog.BPHomeDialog;

/**
 * des： PAD主页
 */
public class BPHomeActivity extends BaseActivity implements HomeView, GoodView, CanRefreshLayout.OnRefreshListener, BPModuleAdapter.OnSubClickListener{

    @Bind(R.id.rl_mask)
    RelativeLayout rlMask;
    @Bind(R.id.iv_suspension_tip)
    ImageView ivSuspensionTip;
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
     * Banner container inside headView; its height is forced in initView and it is passed to each
     * new BannerViewAdapter.
     */
    private RelativeLayout idGuide;
    private ViewPager bannerVp;//轮播容器
    private BannerViewAdapter guideAdapter;
    private HomePresenter presenter;
    private GoodPresenter goodPresenter;
    /**
     * Holds the latest non-empty banner response, with thumb already prefixed by the base URL.
     */
    private ArrayList<BannerImgInfo> bannerList = new ArrayList<>();
    /**
     * Latest module response; emptied whenever setModelUI receives null or an empty list.
     */
    private List<ModuleBean> list = new ArrayList<>();
    /**
     * Latest non-empty category response; splitData turns each entry into one category row.
     */
    private List<ClassificationBean> oneList = new ArrayList<>();
    private View headView;
    private BPModuleAdapter moduleAdapter;
    private String headUrl;
    /**
     * Last message point from setMsgStatus, passed to the dialog when the floating button is
     * tapped.
     */
    private int msgPoint;
    /**
     * Cart count as shown on the badge, capped at 999 by setShopCarNum.
     */
    private int shopCarNum;
    /**
     * Shared scratch Bundle, replaced by a new one before each launch that needs extras.
     */
    private Bundle bundle;
    /**
     * Request code for the goods-choose screen, matched in onActivityResult to update the cart
     * badge.
     */
    public static final int ADD_CART_CODE=2;
    private BPHomeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initView, because initView uses the bound fields such
        // as rlMask, portrait and moduleRv right away.
        super.onCreate(savedInstanceState);
        isRoot = true;
        setContentView(R.layout.activity_home_big_pad);
        ButterKnife.bind(this);
        DUtils.checkVersion(BPHomeActivity.this);
        initView();
        // Asks for camera, storage and both location permissions under request code 16 once the
        // page is built.
        PermissionUtils.requestPermissions(this,16,new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The default of true means a fresh install shows the guide mask. It stays until
        // ll_close_mask stores false.
        boolean isFisrt= (boolean) SPUtils.get(BPHomeActivity.this,"isFirst",true);
        if (isFisrt){
            rlMask.setVisibility(View.VISIBLE);
        }
        if (dialog==null){
            dialog=new BPHomeDialog(BPHomeActivity.this);
        }
        // If head_ico was never saved, the URL is just the base URL. LoadImage is given sortlogo
        // as its default drawable.
        headUrl = URLS.baseUrl+ SPUtils.get(BPHomeActivity.this,"head_ico","");
        LoadImage.displayImage(headUrl, portrait, R.drawable.sortlogo);
        shopNameTv.setText((String) SPUtils.get(BPHomeActivity.this, "name", ""));
        /**轮播图以及标题*/
        if (headView==null){
            // The decor view is passed only as the parent for resolving layout params. With
            // attachToRoot false, the header is not added to the window and is handed to the
            // adapter instead.
            headView=LayoutInflater.from(BPHomeActivity.this).inflate(R.layout.guide_base, (ViewGroup) getWindow().getDecorView(),false);
        }
        idGuide = (RelativeLayout) headView.findViewById(R.id.id_guide);
        bannerVp = (ViewPager) headView.findViewById(R.id.id_guide_viewpager);
        // LayoutParams takes raw pixels, so the banner is 400 px tall on every screen density.
        LinearLayout.LayoutParams paramsBanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
        idGuide.setLayoutParams(paramsBanner);
        /**模组列表*/
        if (moduleAdapter==null){
            // Created once; the adapter is attached to moduleRv only in setModelUI, so the grid
            // stays empty until the first module response.
            moduleAdapter=new BPModuleAdapter(BPHomeActivity.this,headView);
        }
        moduleRv.setHasFixedSize(true);
        // A grid of 120 spans; how much of it each row takes is left to the layout manager's span
        // settings.
        GridLayoutManager manager = new GridLayoutManager(BPHomeActivity.this,120);
        moduleRv.setLayoutManager(manager);
        moduleAdapter.setOnSubClickListener(BPHomeActivity.this);
        refresh.setOnRefreshListener(BPHomeActivity.this);
        goodPresenter = new GoodPresenterImpl(BPHomeActivity.this, BPHomeActivity.this);
        presenter = new HomePresenterImpl(BPHomeActivity.this,BPHomeActivity.this);
        // The three requests are not ordered, and responses may come back in any order. Both
        // setClassifyUI and setModelUI therefore rebuild all rows from the current lists. Message
        // status is not requested here; onResume, which runs after onCreate, fetches it along with
        // the cart count.
        presenter.getBannerList("/webapi/index.php?controller=screen_module&action=getBanner");
        presenter.getClassifyList("/webapi/index.php?controller=category_common&action=getScreenHomeCategory","","");
        presenter.getModelList("webapi/index.php?controller=screen_module&action=getModuleInfo",true);
    }

    @OnClick({R.id.search_ll, R.id.shop_car_ll,R.id.portrait, R.id.replenishment_ll, R.id.msg_ll,R.id.browser_record_ll,R.id.rl_suspension,R.id.ll_close_mask})
    public void onClick(View view) {
        // Each case launches a screen or toggles UI. An id not listed in the annotation never
        // reaches this switch.
        switch (view.getId()) {
            case R.id.search_ll:
                pushView(SearchActivity.class,false);
                break;
            case R.id.shop_car_ll:
                pushView(ShoppingCartListActivity.class,false);
                break;
            case R.id.portrait:
                pushView(ShopCenterActivity.class,false);
                break;
            case R.id.replenishment_ll:
                // Replenishment is the only top-bar target that receives extras: its title string.
                bundle=new Bundle();
                bundle.putString("title",getString(R.string.replenishment));
                pushView(ReplenishmentActivity.class,bundle,false);
                break;
            case R.id.msg_ll://消息提醒
                pushView(MsgCenterListActivity.class,false);
                break;
            case R.id.browser_record_ll://浏览记录
                pushView(BrowserRecordActivity.class,false);
                break;
            case R.id.rl_suspension://浮动按钮
                // The dialog shows the counts stored at the moment of the tap. A later badge
                // update does not reach an already open dialog.
                dialog.setData(shopCarNum,msgPoint);
                dialog.show();
                if (dialog.isShowing()){

                }
                break;
            case R.id.ll_close_mask://引导遮罩
                // Persisting false keeps the mask hidden on every later launch, not just for this
                // session.
                SPUtils.put(BPHomeActivity.this,"isFirst",false);
                rlMask.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSubViewClick(View view,RealModuleBean moduleBean) {
        // Three sub-views from BPModuleAdapter end up here, and each one reads different fields of
        // the row it was clicked on.
        switch (view.getId()) {
            case R.id.action_pic_iv:
                // An image module row jumps with its own banner_type. Its jump text is used as the
                // title and activity_attribute as the target.
                bannerJump(moduleBean.banner_type,moduleBean.jump,moduleBean.activity_attribute);
                break;
            case R.id.look_all_ll:
                // "Look all" on a module title row always opens the label page. module_name
                // becomes the title and labels becomes tag_id.
                bannerJump(4,moduleBean.module_name,moduleBean.labels);
                break;
            case R.id.go_car_ll:
                Bundle data = new Bundle();
                // Rebuilds a GoodsInfoBean from the row's copied fields. goods_label and spec are
                // not carried over, even for single-column rows that have them.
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
                goodsInfo.is_spec=moduleBean.is_spec;
                data.putSerializable("goods", goodsInfo);
                animation = false;
                // The chosen quantity comes back through onActivityResult under ADD_CART_CODE,
                // which refreshes the cart badge.
                pushViewForResult(GoodsChooseActivity.class, ADD_CART_CODE,data, false);
                break;
        }
    }

    /**banner跳转*/
    private void bannerJump(int type,String title,String attribute) {
        // type selects the target screen and attribute carries its key. 1 opens a web page at
        // attribute, 2 opens goods detail with attribute as good_id, 3 opens a classification with
        // attribute as classifyId, 4 opens a label page with attribute as tag_id, and 5 opens the
        // leading center. title is used only by 3 and 4, and any other type does nothing.
        switch (type){
            case 1:
                bundle=new Bundle();
                bundle.putString("webTitle","");
                bundle.putString("webUrl",attribute);
                pushView(WebActivity.class,bundle,false);
                break;
            case 2:
                bundle = new Bundle();
                bundle.putString("good_id", attribute);
                pushView(GoodsDetailActivity.class, bundle,false);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("title", title);
                // Classification jumps always pass the fixed type 501 along with the id.
                bundle.putInt("type", 501);
                bundle.putString("classifyId", attribute);
                pushView(ClassificationActivity.class, bundle,false);
                break;
            case 4:
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("tag_id", attribute);
                pushView(SingleLabelActivity.class, bundle,false);
                break;
            case 5:
                pushView(LeadingCenterActivity.class,false);
                break;
        }
    }

    @Override
    public void setShopCarNum(int number) {
        // The badge background is set first so each non-zero branch keeps it, and only the zero
        // branch takes it off again.
        shopCarNumTv.setBackgroundResource(R.mipmap.bp_news_c);
        if (number==0){
            shopCarNum=0;
            shopCarNumTv.setBackground(null);
            shopCarNumTv.setText("");
        }else if (number<999&&number!=0){
            shopCarNum=number;
            shopCarNumTv.setText(""+number);
        }else {
            shopCarNum=999;
            shopCarNumTv.setText("999");
        }
    }

    @Override
    public void setBannerUI(ArrayList<BannerImgInfo> list) {
        // A null or empty response returns early and leaves the current banner and adapter in
        // place.
        if (list != null && list.size() > 0) {
            bannerList.clear();
            bannerList.addAll(list);
            if (guideAdapter != null) {
                // The previous adapter is destroyed before it is replaced, so refreshes do not
                // stack old adapters on the same ViewPager.
                guideAdapter.destroy();
                guideAdapter = null;
            }
            if (bannerList != null && bannerList.size() > 0) {
                for (int i = 0; i < bannerList.size(); i++) {
                    // Prefixes each image path with the base URL into thumb. The objects are the
                    // ones the presenter passed, so this changes them in place.
                    bannerList.get(i).setThumb(URLS.baseUrl+bannerList.get(i).getImg());
                }
                guideAdapter = new BannerViewAdapter(bannerList,BPHomeActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expects the clicked page's tag to be a BannerImgInfo; its type, jump and
                        // attribute go straight to bannerJump.
                        BannerImgInfo bannerImgInfo= (BannerImgInfo) v.getTag();
                        bannerJump(bannerImgInfo.getType(),bannerImgInfo.getJump(),bannerImgInfo.getAttribute());
                    }
                }, false, idGuide);
            } else {
                int banners[]={0};
                guideAdapter = new BannerViewAdapter(banners,BPHomeActivity.this, null, false, idGuide);
            }
            // Auto-play is set and the adapter is attached before intitView receives the pager.
            guideAdapter.setAutoPlay(bannerVp, true);
            bannerVp.setAdapter(guideAdapter);
            guideAdapter.intitView(bannerVp);
        }
    }

    @Override
    public void setClassifyUI(List<ClassificationBean> one) {
        // An empty or null category response leaves the old categories and rows in place. A
        // non-empty one is combined with the current module list.
        if (one != null && one.size() > 0) {
            oneList.clear();
            oneList.addAll(one);
            moduleAdapter.setModuleData(splitData());
            moduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAssortmentUI(AssortBean bean) {

    }

    @Override
    public void setModelUI(List<ModuleBean> data) {
        // Unlike categories, a null or empty module response clears the modules. The rows then
        // hold only the category entries.
        list.clear();
        if (data!=null&&data.size()>0){
            list.addAll(data);
        }
        moduleAdapter.setModuleData(splitData());
        // The adapter is set again on each module response. This is where moduleRv first gets an
        // adapter.
        moduleRv.setAdapter(moduleAdapter);
        moduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMsgStatus(BlendBean bean) {
        // Any non-zero point shows both the top-bar dot and the floating button's dot; zero hides
        // both.
        msgPoint=bean.point;
        if (bean.point==0){
            msgCircleIv.setVisibility(View.GONE);
            ivSuspensionTip.setVisibility(View.GONE);
        }else {
            msgCircleIv.setVisibility(View.VISIBLE);
            ivSuspensionTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row order is all categories first, then one row group per module in response order. Example:
     * 3 categories plus a single module of row_num 2 with 4 goods, plus an image module, gives 3
     * rows of type 101, 1 title row of type 2, 4 rows of type 4 and 1 row of type 1, 9 rows in
     * all.
     */
    private List<RealModuleBean> splitData() {
        List<RealModuleBean> beanList=new ArrayList<>();
        // Reads oneList as it is at this moment. If the classification response lands after the
        // module response, setClassifyUI rebuilds the rows.
        for (int j = 0; j < oneList.size(); j++) {//处理分类数据
            RealModuleBean classifyBean = new RealModuleBean();
            classifyBean.position_type = 101;
            // Only the last category row is flagged isAll; with one category, that one is flagged.
            if (j == oneList.size() - 1) {
                classifyBean.isAll = true;
            } else {
                classifyBean.isAll = false;
            }
            classifyBean.classificationBean = oneList.get(j);
            beanList.add(classifyBean);
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).module_type==1){//单模组
                RealModuleBean moduleTitleBean=new RealModuleBean();
                moduleTitleBean.position_type=2;
                moduleTitleBean.module_name=list.get(i).module_name;
                moduleTitleBean.labels=list.get(i).labels;
                beanList.add(moduleTitleBean);
                // row_num 1 to 4 maps to goods row types 3 to 6. Any other row_num adds just the
                // title row with no goods.
                switch (list.get(i).row_num){
                    case 1:
                        List<GoodsInfoBean> goodsSingleList = list.get(i).goods_list;
                        for (int j = 0; j < goodsSingleList.size(); j++) {
                            RealModuleBean moduleSingleBean=new RealModuleBean();
                            moduleSingleBean.position_type=3;
                            moduleSingleBean.goods_common_id=goodsSingleList.get(j).getGoods_common_id();
                            moduleSingleBean.thumb=goodsSingleList.get(j).getThumb();
                            moduleSingleBean.goods_name=goodsSingleList.get(j).getGoods_name();
                            moduleSingleBean.sell_price=goodsSingleList.get(j).getSell_price();
                            moduleSingleBean.market_price=goodsSingleList.get(j).getMarket_price();
                            moduleSingleBean.integer_price=goodsSingleList.get(j).getInteger_price();
                            moduleSingleBean.line_price=goodsSingleList.get(j).getLine_price();
                            moduleSingleBean.min_sell_price=goodsSingleList.get(j).getMin_sell_price();
                            moduleSingleBean.max_sell_price=goodsSingleList.get(j).getMax_sell_price();
                            moduleSingleBean.min_market_price=goodsSingleList.get(j).getMin_market_price();
                            moduleSingleBean.max_market_price=goodsSingleList.get(j).getMax_market_price();
                            // Only one-per-row goods copy goods_label and spec; the other layouts
                            // leave them unset.
                            moduleSingleBean.goods_label=goodsSingleList.get(j).goods_label;
                            moduleSingleBean.spec=goodsSingleList.get(j).spec;
                            moduleSingleBean.is_spec=goodsSingleList.get(j).is_spec;
                            moduleSingleBean.store_total=goodsSingleList.get(j).store_total;
                            beanList.add(moduleSingleBean);
                        }
                        break;
                    case 2:
                        List<GoodsInfoBean> goodsTwoList = list.get(i).goods_list;
                        for (int j = 0; j < goodsTwoList.size(); j++) {
                            RealModuleBean moduleTwoBean=new RealModuleBean();
                            moduleTwoBean.position_type=4;
                            moduleTwoBean.goods_common_id=goodsTwoList.get(j).getGoods_common_id();
                            moduleTwoBean.thumb=goodsTwoList.get(j).getThumb();
                            moduleTwoBean.goods_name=goodsTwoList.get(j).getGoods_name();
                            moduleTwoBean.sell_price=goodsTwoList.get(j).getSell_price();
                            moduleTwoBean.market_price=goodsTwoList.get(j).getMarket_price();
                            moduleTwoBean.integer_price=goodsTwoList.get(j).getInteger_price();
                            moduleTwoBean.line_price=goodsTwoList.get(j).getLine_price();
                            moduleTwoBean.min_sell_price=goodsTwoList.get(j).getMin_sell_price();
                            moduleTwoBean.max_sell_price=goodsTwoList.get(j).getMax_sell_price();
                            moduleTwoBean.min_market_price=goodsTwoList.get(j).getMin_market_price();
                            moduleTwoBean.max_market_price=goodsTwoList.get(j).getMax_market_price();
                            moduleTwoBean.is_spec=goodsTwoList.get(j).is_spec;
                            moduleTwoBean.store_total=goodsTwoList.get(j).store_total;
                            beanList.add(moduleTwoBean);
                        }
                        break;
                    case 3:
                        List<GoodsInfoBean> goodsThreeList = list.get(i).goods_list;
                        for (int j = 0; j < goodsThreeList.size(); j++) {
                            RealModuleBean moduleThreeBean=new RealModuleBean();
                            moduleThreeBean.position_type=5;
                            moduleThreeBean.goods_common_id=goodsThreeList.get(j).getGoods_common_id();
                            moduleThreeBean.thumb=goodsThreeList.get(j).getThumb();
                            moduleThreeBean.goods_name=goodsThreeList.get(j).getGoods_name();
                            moduleThreeBean.sell_price=goodsThreeList.get(j).getSell_price();
                            moduleThreeBean.market_price=goodsThreeList.get(j).getMarket_price();
                            moduleThreeBean.integer_price=goodsThreeList.get(j).getInteger_price();
                            moduleThreeBean.line_price=goodsThreeList.get(j).getLine_price();
                            moduleThreeBean.min_sell_price=goodsThreeList.get(j).getMin_sell_price();
                            moduleThreeBean.max_sell_price=goodsThreeList.get(j).getMax_sell_price();
                            moduleThreeBean.min_market_price=goodsThreeList.get(j).getMin_market_price();
                            moduleThreeBean.max_market_price=goodsThreeList.get(j).getMax_market_price();
                            moduleThreeBean.is_spec=goodsThreeList.get(j).is_spec;
                            moduleThreeBean.store_total=goodsThreeList.get(j).store_total;
                            beanList.add(moduleThreeBean);
                        }
                        break;
                    case 4:
                        List<GoodsInfoBean> goodsFourList = list.get(i).goods_list;
                        for (int j = 0; j < goodsFourList.size(); j++) {
                            RealModuleBean moduleFourBean=new RealModuleBean();
                            moduleFourBean.position_type=6;
                            moduleFourBean.goods_common_id=goodsFourList.get(j).getGoods_common_id();
                            moduleFourBean.thumb=goodsFourList.get(j).getThumb();
                            moduleFourBean.goods_name=goodsFourList.get(j).getGoods_name();
                            moduleFourBean.sell_price=goodsFourList.get(j).getSell_price();
                            moduleFourBean.market_price=goodsFourList.get(j).getMarket_price();
                            moduleFourBean.integer_price=goodsFourList.get(j).getInteger_price();
                            moduleFourBean.line_price=goodsFourList.get(j).getLine_price();
                            moduleFourBean.min_sell_price=goodsFourList.get(j).getMin_sell_price();
                            moduleFourBean.max_sell_price=goodsFourList.get(j).getMax_sell_price();
                            moduleFourBean.min_market_price=goodsFourList.get(j).getMin_market_price();
                            moduleFourBean.max_market_price=goodsFourList.get(j).getMax_market_price();
                            moduleFourBean.is_spec=goodsFourList.get(j).is_spec;
                            moduleFourBean.store_total=goodsFourList.get(j).store_total;
                            beanList.add(moduleFourBean);
                        }
                        break;
                }
            }else if (list.get(i).module_type==2){//图片模组
                RealModuleBean actionBean=new RealModuleBean();
                actionBean.position_type=1;
                actionBean.module_name=list.get(i).module_name;
                actionBean.activity_time=list.get(i).activity_time_yn;
                actionBean.action_img=list.get(i).img;
                actionBean.banner_type=list.get(i).banner_type;
                actionBean.activity_attribute=list.get(i).activity_attribute;
                actionBean.jump=list.get(i).jump;
                beanList.add(actionBean);
            }
        }
        return beanList;
    }


    @Override
    public void onRefresh() {
        // The avatar is reloaded from preferences, so a head_ico saved since creation shows up on
        // pull-to-refresh.
        headUrl = URLS.baseUrl+ SPUtils.get(BPHomeActivity.this,"head_ico","");
        LoadImage.displayImage(headUrl, portrait, R.drawable.sortlogo);
        presenter.getMsgStatus("webapi/index.php?controller=push&action=getHomePoint");
        presenter.getBannerList("/webapi/index.php?controller=screen_module&action=getBanner");
        presenter.getClassifyList("/webapi/index.php?controller=category_common&action=getScreenHomeCategory","","");
        // Unlike initView, this passes false for the module request. The cart count is not
        // requested here.
        presenter.getModelList("webapi/index.php?controller=screen_module&action=getModuleInfo",false);
        // The spinner is stopped right after the requests are dispatched, not when their responses
        // arrive.
        refresh.refreshComplete();
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    protected void onResume() {
        // Both presenters are created in initView during onCreate, so they exist by the first
        // onResume. The message dot and cart badge are refreshed every time the page returns to
        // the front.
        presenter.getMsgStatus("webapi/index.php?controller=push&action=getHomePoint");
        goodPresenter.getShopCarNum(false);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ADD_CART_CODE:
                if (resultCode==RESULT_OK){
                    // A missing cartNum reads as 0, which clears the badge. Results with other
                    // request codes, or with a resultCode other than RESULT_OK, change nothing.
                    int num=data.getIntExtra("cartNum",0);
                    setShopCarNum(num);
                }
                break;
        }
    }
}
