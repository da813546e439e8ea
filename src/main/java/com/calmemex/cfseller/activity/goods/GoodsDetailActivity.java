/*
 * Shows one goods item, fetched by the id passed in the launch extras, together with a badge
 * counting items in the shopping cart. onCreate binds the views and sends two posts through the
 * inherited http helper: request code 0 fetches the detail and request code 1 fetches the cart
 * count. Both results return through onHttpOk, which switches on that code to fill in prices,
 * labels, banner images, the web description, the stock or off-shelf state and the count badge.
 * Pull-to-refresh and a return from GoodsChooseActivity send the requests again. Adding to the
 * cart goes ahead only when the detail is loaded, not deleted, and goods_state is 1.
 */
package com.calmemex.cfseller.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicRefreshView;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.banner.BannerImgInfo;
import library.view.banner.BannerViewAdapter;
import library.view.flowlayout.FlowTagLayout;
import library.view.flowlayout.TagAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.header_left_icon)
    LinearLayout headerLeftIcon;
    @Bind(R.id.id_guide_viewpager)
    ViewPager idGuideViewpager;
    @Bind(R.id.id_guide)
    RelativeLayout idGuide;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_activity)
    TextView tvActivity;
    @Bind(R.id.tv_miao_price_symbol)
    TextView tvMiaoPriceSymbol;
    @Bind(R.id.tv_miao_price)
    TextView tvMiaoPrice;
    @Bind(R.id.tv_market_price_symbol)
    TextView tvMarketPriceSymbol;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.tv_stork)
    TextView tvStork;
    @Bind(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tagLay)
    FlowTagLayout tagLay;
    @Bind(R.id.tv_add_shopping_car)
    TextView tvAddShoppingCar;
    @Bind(R.id.tv_watch_shopping_car)
    TextView tvWatchShoppingCar;
    @Bind(R.id.rl_bottom)
    View rlBottom;
    @Bind(R.id.tv_car_num)
    TextView tvCarNum;
    @Bind(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @Bind(R.id.can_content_view)
    ScrollView canContentView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.rl_add_shopping_car)
    RelativeLayout rlAddShoppingCar;
    @Bind(R.id.tv_add_car_num)
    TextView tvAddCarNum;
    @Bind(R.id.rl_watch_car)
    RelativeLayout rlWatchCar;
    @Bind(R.id.tv_produce_time)
    TextView tvProduceTime;
    @Bind(R.id.tv_goods_order)
    TextView tvGoodsOrder;
    @Bind(R.id.tv_factory)
    TextView tvFactory;
    @Bind(R.id.ll_produce_time)
    LinearLayout llProduceTime;
    @Bind(R.id.ll_goods_order)
    LinearLayout llGoodsOrder;
    @Bind(R.id.ll_factory)
    LinearLayout llFactory;
    @Bind(R.id.tv_sell_out_isshow)
    TextView tvSellOutIsshow;
    @Bind(R.id.rl_sell_out)
    RelativeLayout rlSellOut;
    @Bind(R.id.tv_sell_out_alert)
    TextView tvSellOutAlert;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;

    /**
     * Request code for GoodsChooseActivity; onActivityResult matches it to reload the cart count.
     */
    private final int ADD_CART_CODE = 20;

    /**
     * The same list instance is handed to BannerViewAdapter, so each reload clears and refills it
     * in place and then notifies the adapter.
     */
    private ArrayList<BannerImgInfo> bannerList;
    private WebSettings webSettings;
    private BannerViewAdapter guideAdapter = null;
    /**
     * Sent as common_id in the detail request; stays empty when the launch has no extras or no
     * good_id.
     */
    private String goodId = "";
    /**
     * Latest detail result; null until a response with info arrives. onClick and addCar both check
     * it, and addCar also passes it to the next screen.
     */
    private GoodsInfoBean info;
    private List<String> tags = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * The add-to-cart button's original background, restored when an item becomes purchasable
     * after the button was greyed out.
     */
    private Drawable addCarBackground;
    /**
     * The three floating views are looked up directly rather than through the binder.
     */
    private ImageView mFloatAddIv;
    private LinearLayout mFloatShoopingIv;
    private TextView mFloatNumTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_activity);
        // Looked up before ButterKnife.bind; the listener reads rlAddShoppingCar only when
        // clicked, by which time binding has run.
        mFloatAddIv = (ImageView) findViewById(R.id.float_add_iv);
        mFloatAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the bound listener, so the is_del and goods_state checks in
                // onClick still decide whether GoodsChooseActivity opens.
                rlAddShoppingCar.performClick();
            }
        });
        mFloatShoopingIv = (LinearLayout) findViewById(R.id.float_shopping_iv);
        mFloatShoopingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlWatchCar.performClick();
            }
        });
        mFloatNumTv = (TextView) findViewById(R.id.float_num_tv);
        // Must run before the next lines, which read bound fields.
        ButterKnife.bind(this);
        // Captured before any response can replace the background with the grey colour, so the
        // original can be put back later.
        addCarBackground = rlAddShoppingCar.getBackground();
        canContentView.setVerticalScrollBarEnabled(false);
        bannerList = new ArrayList<>();
        // A null bundle or a missing good_id leaves goodId as the empty string, which is then sent
        // as common_id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodId = bundle.getString("good_id");
            if (goodId == null) {
                goodId = "";
            }
        }
        // Sends both requests and sets up the WebView and title; the tag adapter is created after
        // this call.
        initData();
        tagLay.setTagCheckedMode(0);
        // 为该容器设置一个Adapter
        tagAdapter = new TagAdapter(this);
        tagAdapter.setTagType(1);
        tagLay.setAdapter(tagAdapter);
        // Pulling down triggers onRefresh, which reloads both the count and the detail.
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, focus is requested on the banner container; setWebView has
        // already made the WebView non-focusable.
        idGuide.setFocusable(true);
        idGuide.setFocusableInTouchMode(true);
        idGuide.requestFocus();
    }

    private void initData() {
        // WebView settings are applied before the detail request whose result loads the
        // description URL.
        setWebView();
        getDataFromNet();
        getShoppingCarNum();
        initTitle();
        // Alpha 153 of 255 makes the bottom bar white at 60% opacity.
        rlBottom.setBackgroundColor(Color.argb(153, 255, 255, 255));
    }

    private void setWebView() {
        webView.setFocusable(false);
        webSettings = webView.getSettings();

        webSettings.setSupportZoom(false);
        // LOAD_NO_CACHE makes each load of the description go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Uses request code 1 so onHttpOk parses the reply as the count JSON.
     */
    private void getShoppingCarNum() {
        RequestParam request = new RequestParam();
        request.setReqCode(1);
        request.setUrl(URLS.getShoppingCarNum);
        // The loading and error flags live on the shared http helper, so they are set right before
        // each post; the count request runs with no spinner and no error display.
        http.showLoading = false;
        http.showError = false;
        http.post(request, this);
    }

    /**
     * 获取数据
     */
    private void getDataFromNet() {
        RequestParam request = new RequestParam();
        // Request code 0 sends the reply to the detail branch of onHttpOk.
        request.setReqCode(0);
        request.setUrl(URLS.getGoodsDetail);
        http.showLoading = true;
        http.showError = true;

        Map<String, String> params = request.getPostBody();
        params.put("common_id", goodId);

        // Gives the helper the result type so the reply can be treated as
        // HttpResult<GoodsInfoBean> in onHttpOk.
        request.setResultType(new TypeToken<HttpResult<GoodsInfoBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        super.onHttpOk(reqCode, obj);
        switch (reqCode) {
            case 0:
                HttpResult<GoodsInfoBean> bean = obj;
                info = bean.getInfo();
                // With no info the pull-to-refresh spinner is stopped and the screen keeps what it
                // showed before.
                if (info == null) {
                    refresh.refreshComplete();
                    return;
                }

                //判断商品是否已被删除,如果已删除则不能添加到购物车
                if (info.is_del == 1) {
                    // A deleted item gets a disabled grey add button and no badge background; this
                    // is set before the goods_common_id check below.
                    rlAddShoppingCar.setEnabled(false);
                    rlAddShoppingCar.setBackgroundColor(ContextCompat.getColor(this, R.color.c_999999));
                    tvAddCarNum.setBackground(null);
                } else {
                    tvAddCarNum.setBackgroundResource(R.drawable.ad_);
                }
                // A missing common id means no item was found: the spinner stops and a short toast
                // appears.
                if (info.getGoods_common_id() == null) {
                    refresh.refreshComplete();
                    DT.showShort(this, getString(R.string.no_goods));
                    return;
                }

                tvGoodsName.setText(info.getGoods_name());

                // A non-blank subhead is shown. Otherwise the line is removed (GONE) for an
                // in-stock, not-deleted item whose state is not 2 or 3, and only hidden
                // (INVISIBLE, keeping its space) in every other case.
                if (info.getSubhead() != null && info.getSubhead().trim().length() > 0) {
                    tvActivity.setVisibility(View.VISIBLE);
                    tvActivity.setText(info.getSubhead());
                } else {
                    //有货且商品未被删除且在售时隐藏为GONE，否则保留占位(INVISIBLE)
                    if (info.store_nums > 0 && info.is_del != 1 && info.goods_state != 2 && info.goods_state != 3) {
                        tvActivity.setVisibility(View.GONE);
                    } else {
                        tvActivity.setVisibility(View.INVISIBLE);
                    }
                }
                // Prices are compared as strings. With min 10 and max 12 the text is formatMoney
                // of 10, a tilde, then formatMoney of 12; with equal strings only the single
                // formatted price shows.
                if (info.getCat_min_price().equals(info.getCat_max_price())) {
                    //最小目录售价与最大目录售价相等时
                    tvMiaoPriceSymbol.setText(getString(R.string.rmb));
                    tvMiaoPrice.setText(DUtils.formatMoney(info.getCat_min_price()));
                } else {
                    tvMiaoPriceSymbol.setText(getString(R.string.rmb));
                    tvMiaoPrice.setText(DUtils.formatMoney(info.getCat_min_price()) + "~" + DUtils.formatMoney(info.getCat_max_price()));
                }
                if (info.getMarket_min_price().equals(info.getMarket_max_price())) {
                    //最小市场售价和最大市场售价相等
                    tvMarketPriceSymbol.setText(getString(R.string.rmb));
                    tvMarketPrice.setText(DUtils.formatMoney(info.getMarket_min_price()));
                } else {
                    tvMarketPriceSymbol.setText(getString(R.string.rmb));
                    tvMarketPrice.setText(DUtils.formatMoney(info.getMarket_min_price()) + "~" +
                            DUtils.formatMoney(info.getMarket_max_price()));
                }
                // setFlags replaces all paint flags, so these two views end up with only
                // strike-through and anti-aliasing.
                tvMarketPriceSymbol.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                // store_nums is an int and is turned into text by concatenation before setText.
                tvStork.setText(info.store_nums + "");
                tvSalesVolume.setText(info.getSale_num());


                List<String> goods_lable = info.goods_label;
                // Tags are cleared before refilling so a refresh does not duplicate them; the tag
                // row is hidden when the list is empty.
                tags.clear();
                if (goods_lable.size() == 0) {
                    llTag.setVisibility(View.GONE);
                } else {
                    llTag.setVisibility(View.VISIBLE);
                }
                tags.addAll(goods_lable);
                tagAdapter.clearAndAddAll(tags);

                List<String> slider_img = info.slider_img;//图片集合
                bannerList.clear();
                // Each slider image URL goes through splitDiffSizeImageUrl with 1080 by 1080;
                // inserting at index i after clear keeps the server order.
                for (int i = 0; i < slider_img.size(); i++) {
                    //限制图片大小
                    BannerImgInfo bannerInfo = new BannerImgInfo();
                    String url = StringUtils.splitDiffSizeImageUrl(slider_img.get(i), 1080, 1080);
                    bannerInfo.setThumb(url);
                    bannerList.add(i, bannerInfo);
                }
                // The first response creates the banner adapter and later ones only notify it.
                initGuidBanner();

                // The key is appended with an ampersand, so the goods_detail path is expected to
                // already carry a query string.
                webView.loadUrl(URLS.baseUrl + info.getGoods_detail() + "&key=" + BaseApplication.key);

                int goods_state = info.goods_state;
                //判断商品是否可以添加到购物车
                if (goods_state == 1) {
                    if (info.is_del != 1) {
                        rlAddShoppingCar.setEnabled(true);
                        rlAddShoppingCar.setBackground(addCarBackground);
                    }
                    tvAddCarNum.setBackgroundResource(R.drawable.ad_);
                } else {
                    rlAddShoppingCar.setEnabled(false);
                    rlAddShoppingCar.setBackgroundColor(ContextCompat.getColor(this, R.color.c_999999));
                    tvAddCarNum.setBackground(null);
                }
                String unit = info.getUnit();
                String time = info.getProduced_time();
                String order = info.getGoods_number();
                String factory = info.getSupplier_name();
                String storeNum = info.store_nums + "";

                tvUnit.setText(unit);
                try {
                    // Off-shelf (state 2 or 3, or deleted) takes precedence over sold-out. For
                    // example store_nums 0 on a state-1 item shows the sold-out text and banner,
                    // and the floating add button is disabled in both of these cases.
                    int num = DUtils.parseInt(storeNum);
                    //商品下架时显示下架
                    if (goods_state == 2 || goods_state == 3 || info.is_del == 1) {
                        tvSellOutIsshow.setText(R.string.off_shelf);
                        tvSellOutAlert.setText(R.string.off_shelf_alert);
                        tvSellOutIsshow.setVisibility(View.VISIBLE);
                        rlSellOut.setVisibility(View.VISIBLE);
                        mFloatAddIv.setEnabled(false);
                    } else {
                        if (num <= 0) {
                            tvSellOutIsshow.setText(R.string.sell_out);
                            tvSellOutAlert.setText(R.string.sell_out_alert);
                            tvSellOutIsshow.setVisibility(View.VISIBLE);
                            rlSellOut.setVisibility(View.VISIBLE);
                            mFloatAddIv.setEnabled(false);
                        } else {
                            tvSellOutIsshow.setVisibility(View.GONE);
                            rlSellOut.setVisibility(View.GONE);
                            mFloatAddIv.setEnabled(true);
                        }
                    }
                } catch (Exception e) {

                }

                // The produce time, goods number and supplier rows are each hidden when their
                // string is empty.
                if (time.length() != 0) {
                    tvProduceTime.setText(time);
                    llProduceTime.setVisibility(View.VISIBLE);
                } else {
                    llProduceTime.setVisibility(View.GONE);
                }
                if (order.length() != 0) {
                    tvGoodsOrder.setText(order);
                    llGoodsOrder.setVisibility(View.VISIBLE);
                } else {
                    llGoodsOrder.setVisibility(View.GONE);
                }
                if (factory.length() != 0) {
                    tvFactory.setText(factory);
                    llFactory.setVisibility(View.VISIBLE);
                } else {
                    llFactory.setVisibility(View.GONE);
                }
                // Ends the pull-to-refresh animation; only this branch and the early returns above
                // stop it.
                refresh.refreshComplete();
                break;
            case 1:
                // The info is converted to text and parsed again as JSON to read the nums field.
                String data = obj.getInfo().toString();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int nums = jsonObject.getInt("nums");
                    // The count is capped for display, so 1200 shows as 999.
                    if (nums >= 999) {
                        tvCarNum.setText("999");
                    } else {
                        tvCarNum.setText(nums + "");
                    }
                    // The floating badge is updated only on pads; a count of zero hides it there.
                    if (DUtils.isPad(this)) {
                        if (nums == 0) {
                            mFloatNumTv.setVisibility(View.GONE);
                        } else {
                            if (nums >= 999) {
                                mFloatNumTv.setVisibility(View.VISIBLE);
                                mFloatNumTv.setText("999");
                            } else {
                                mFloatNumTv.setVisibility(View.VISIBLE);
                                mFloatNumTv.setText(nums + "");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply without a numeric nums field leaves both badges unchanged.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 当前轮播图片的位置
     */
    private int position = 1;

    /**
     * The click handler opens ScanBigImageActivity with the full list and the last selected page.
     * position starts at 1 and changes only when the page listener reports a selection.
     */
    private void initGuidBanner() {
        if (guideAdapter == null) {
            guideAdapter = new BannerViewAdapter(bannerList,
                    this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it = new Intent(GoodsDetailActivity.this, ScanBigImageActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", bannerList);
                    b.putSerializable("position", position);
                    b.putString("type", "obj");
                    it.putExtras(b);
                    startActivity(it);
                }
            }, false, idGuide, ImageView.ScaleType.FIT_CENTER);
            // Auto-play and the page listener are set only once, when the adapter is first
            // created.
            guideAdapter.setAutoPlay(idGuideViewpager, true);
            idGuideViewpager.setAdapter(guideAdapter);
            guideAdapter.intitView(idGuideViewpager);
            idGuideViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                // Records the selected page so a tap on the banner opens the viewer at that image.
                @Override
                public void onPageSelected(int arg0) {
                    // 获得现在位置
                    position = arg0;
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } else {
            // The adapter already holds bannerList, which onHttpOk has refilled, so notifying it
            // is enough.
            guideAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        headerTitle.setText(R.string.goods_detail);
    }

    @OnClick({R.id.rl_watch_car, R.id.rl_add_shopping_car, R.id.header_left_icon, R.id.rl_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_watch_car:
                //查看购物车
                if (DUtils.isPad(this)) {
                    pushView(ShoppingCartListActivity.class, false);
                } else {
                    pushView(PhoneShoppingcartActivity.class, false);
                }
                break;
            case R.id.rl_add_shopping_car:
                //点击添加到购物车
                if (info != null) {
                    //商品已被删除
                    if (info.is_del == 1) {
                        return;
                    }
                    //商品在售
                    if (info.goods_state == 1) {
                        addCar();
                    }

                } else {
                    return;
                }

                break;
            case R.id.header_left_icon:
                // Closes the screen through the base activity's animFinish.
                animFinish();
                break;
        }
    }

    /**
     * 点击加入购物车
     */
    private void addCar() {
        // Copies the catalog minimum and maximum into the sell price fields and the market minimum
        // into market_price on the shared info object, then passes it to GoodsChooseActivity.
        Bundle b = new Bundle();
        if (info == null) {
            DT.showShort(this, getString(R.string.no_goods_no_shopcar));
            return;
        }
        info.setMin_sell_price(info.getCat_min_price());
        info.setMax_sell_price(info.getCat_max_price());
        info.setSell_price(info.getCat_min_price());
        info.setMarket_price(info.getMarket_min_price());
        b.putSerializable("goods", info);
        animation = false;
        // Started for a result so the cart count reloads when that screen returns.
        pushViewForResult(GoodsChooseActivity.class, ADD_CART_CODE, b, false);
    }

    /**
     * 加入购物车返回后刷新购物车数量
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The count reloads on any return with this request code, whatever the result code.
            case ADD_CART_CODE:
                getShoppingCarNum();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // The count request goes first and the detail request after it; the spinner stops when the
        // detail branch finishes.
        getShoppingCarNum();
        getDataFromNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is destroyed.
        webView.destroy();
    }
}
