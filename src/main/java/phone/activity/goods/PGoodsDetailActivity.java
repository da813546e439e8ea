/*
 * Shows one product's detail page. On creation it reads the "good_id" extra and posts a detail
 * request with request code 11. When that answer arrives, setGoods fills the banner, price blocks,
 * spec cards, promotions, gift row, favorite state and the HTML description WebView. Every request
 * that names this activity as callback comes back through onHttpOk or onHttpFailed, dispatched by
 * request code: 11 detail, 12 cart count, 31 add to cart, 0 favorite save. The shop status read
 * from shared preferences decides most of the page: "3" shows prices and unlocks actions, and any
 * other value masks prices with asterisks. Favorite changes make a round trip through EventBus:
 * the save answer posts an UpdateEvent that this same activity receives, which updates the icon
 * and reloads the detail.
 */
package phone.activity.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.ScanBigImageActivity;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.custom.MyScrollView;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.PhoneTimeTextView;
import library.view.banner.BannerImgInfo;
import library.view.banner.BannerViewAdapter;
import library.view.dialog.MaterialDialog;
import library.view.flowlayout.FlowTagLayout;
import library.view.flowlayout.TagAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.coupon.GoodsCouponActivity;
import phone.activity.other.DLBChatActivity;
import phone.activity.other.MainActivity;
import phone.activity.other.SellerHomeActivity;
import phone.activity.shoppingcart.PhoneShoppingcartActivity;

/**
 * Implements the pull-to-refresh listener so a pull reloads the detail, and the scroll listener so
 * the red header fades in as the content scrolls.
 */
public class PGoodsDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, MyScrollView.OnScrollChangedListener {
    /**
     * Request code for the spec-and-quantity chooser. onActivityResult reloads the cart badge for
     * this code whatever result code comes back.
     */
    private static final int ADD_CART_CODE = 20;

    /**
     * Shows the first banner image; setAlpha reloads it on every call, so it refreshes on each
     * scroll event.
     */
    @BindView(R.id.thumbnail_iv)
    ImageView thumbnailIv;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.return_icon)
    ImageView returnIcon;

    @BindView(R.id.id_guide_viewpager)
    ViewPager idGuideViewpager;
    @BindView(R.id.id_guide)
    RelativeLayout idGuide;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_sell_price)
    TextView tvSellPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.points_tv)
    TextView pointsTv;

    /**
     * Rebuilt on each setGoods. The index of each child matches its index in the promotional list,
     * and the promotion click handler depends on that.
     */
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;//促销

    @BindView(R.id.ll_points)
    LinearLayout llPoints;//积分

    @BindView(R.id.goods_pingjia)
    LinearLayout goodsPingjia;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;

    @BindView(R.id.ll_contact_service)
    LinearLayout llContactService;//联系客服

    @BindView(R.id.ll_sub)
    LinearLayout llSub;

    @BindView(R.id.ll_add_shopping_cart)
    LinearLayout llAddShoppingCart;

    @BindView(R.id.no_return_ll)
    LinearLayout noReturnLl;

    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;

    @BindView(R.id.tv_carton)
    TextView tvCarton;
    @BindView(R.id.ll_carton)
    LinearLayout llCarton;

    @BindView(R.id.tv_date_manufacture)
    TextView tvDateManufacture;
    @BindView(R.id.ll_date_manufacture)
    LinearLayout llDateManufacture;

    @BindView(R.id.tv_package_type)
    TextView tvPackageType;
    @BindView(R.id.ll_package_type)
    LinearLayout llPackageType;

    @BindView(R.id.tv_term_validity)
    TextView tvTermValidity;
    @BindView(R.id.ll_term_validity)
    LinearLayout llTermValidity;

    @BindView(R.id.tv_shop_car_num)
    TextView tvShoppingCartNum;

    /**
     * Set to null by destroyWebView, so it must not be touched after onDestroy.
     */
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.header_title)
    LinearLayout headerTitle;

    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;
    @BindView(R.id.tv_sell_out_tip)
    TextView tvSellOutTip;

    @BindView(R.id.tv_sale_volume)
    TextView tvSaleVolume;

    @BindView(R.id.tagLay)
    FlowTagLayout tagLay;

    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;

    @BindView(R.id.ll_retail_price)
    LinearLayout llRetailPrice;

    @BindView(R.id.ll_promotional)
    LinearLayout llPromotional;

    @BindView(R.id.ll_present)
    LinearLayout llPresent;
    @BindView(R.id.tv_present_desc)
    TextView tvPresentDesc;

    @BindView(R.id.iv_arrows)
    ImageView ivArrow;

    @BindView(R.id.tv_no_return)
    TextView tvNoReturn;

    @BindView(R.id.ll_flash_sale)
    LinearLayout llFlashSale;
    @BindView(R.id.tv_panic_buying_price)
    TextView tvPanicBuyingPrice;
    @BindView(R.id.tv_quota_discount)
    TextView tvQuotaDiscount;
    @BindView(R.id.tv_msg_tip)
    TextView tvMsgTip;
    /**
     * Countdown for the activity (sale area) price. It is started only when it is not already
     * running, so a reload does not restart it.
     */
    @BindView(R.id.time_text_view)
    PhoneTimeTextView timeTextView;

    @BindView(R.id.tv_action_market_price)
    TextView tvAmp;
    @BindView(R.id.tv_action_sale_volume)
    TextView tvAsv;
    @BindView(R.id.ll_action_market_price)
    LinearLayout llAmp;

    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;

    @BindView(R.id.tv_action_discount)
    TextView tvActionDiscount;

    @BindView(R.id.tv_platform_price)
    TextView tvPlatformPrice;

    @BindView(R.id.tv_action_price)
    TextView tvActionPrice;

    @BindView(R.id.get_coupon_layout)
    RelativeLayout rlGetCoupon;

    //补货提醒
    @BindView(R.id.ll_buhuo)
    LinearLayout llBuhuo;
    @BindView(R.id.buhuo_tv)
    TextView buhuoTv;
    @BindView(R.id.buhuo_iv)
    ImageView buhuoIv;

    //收藏
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;

    //标签
    @BindView(R.id.ll_tag)
    LinearLayout llTag;

    @BindView(R.id.tv_lsj)
    TextView tvLsj;

    @BindView(R.id.ll_lsj)
    LinearLayout llLsj;

    @BindView(R.id.ll_spec)
    LinearLayout llSpec;

    @BindView(R.id.can_content_view)
    MyScrollView mScrollView;

    @BindView(R.id.return_home_icon)
    ImageView returnHomeIcon;

    /**
     * Created on the first setGoods call; later loads only call notifyDataSetChanged on it.
     */
    private BannerViewAdapter guideAdapter = null;
    /**
     * Shared by reference with the banner adapter and the big-image viewer intent. setGoods clears
     * and refills it in place so the existing adapter sees the new images.
     */
    private ArrayList<BannerImgInfo> bannerList = new ArrayList<>();

    @BindView(R.id.time_begin_view)
    PhoneTimeTextView timeBeginView;

    /**
     * Label strings copied from goods_label before they are handed to the tag adapter.
     */
    private List<String> tags = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Null until a detail answer with a non-null info arrives, and null again if a later answer
     * has none. Click handlers and addShoppingCart check it before use.
     */
    private GoodsInfoBean goodsDetailBean;

    /**
     * Last page index reported by the banner ViewPager. The big-image viewer receives this value
     * minus one, which is 0 before any page change.
     */
    private int position = 1;

    /**
     * Becomes "" when extras exist but lack "good_id", and stays null when the intent has no
     * extras at all; either value is sent as common_id.
     */
    private String goodId;
    private MaterialDialog dialog;
    /**
     * Sent as the "limit" field of the add-to-cart request. It is set to "2" just before resending
     * after the user confirms the server's notice, and set back to "1" on each add-to-cart
     * success.
     */
    private String httpTime = "1"; //加入购物车的limit参数，确认提示后为2

    /**
     * Field reused by the promotion row click handler; other handlers build local bundles instead.
     */
    private Bundle bundle;
    /**
     * Shop status, read once in initView, so a pull-to-refresh keeps the value read at creation.
     * Only "3" shows prices and allows supplier, chat, coupon and cart actions.
     */
    private String status;
    /**
     * Mask text shown in place of every price when the status is not "3".
     */
    private String star;

    //收藏前的状态： 0 未收藏，1已收藏， -1不能收藏
    int collectStatus = 0;
    int buhuoStatus = 0;

    //底部导航收藏
    List<GoodsInfoBean.CollectGoods> selectData = new ArrayList<>();
    List<GoodsInfoBean.CollectGoods> buhuoData = new ArrayList<>();

    /**
     * Views must be bound before initView because it configures them. initView already posts the
     * detail request, while EventBus registration comes last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_goods_detail_activity);
        ButterKnife.bind(this);
        initView();
        // Zero alpha starts the page with the title bar hidden and the floating back and home
        // icons shown, until the user scrolls.
        setAlpha(0);
        //初始化消息
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the header, reads the product id, configures the tag list and the WebView, hooks up
     * refresh, and then starts the first data load.
     */
    private void initView() {

        // isNewVersion comes from BaseActivity and picks between two header backgrounds.
        if (isNewVersion == 1) {
            headerTitle.setBackgroundResource(R.drawable.title_newyear_bg);
        } else {
            headerTitle.setBackgroundResource(R.drawable.bg_red_title);
        }
        // Makes the immersion bar treat the header as the title bar, so the header is padded below
        // the status bar.
        mImmersionBar.reset().titleBar(headerTitle).init();

        // This local bundle shadows the bundle field, which stays untouched here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodId = bundle.getString("good_id");
            if (goodId == null) {
                goodId = "";
            }
        }

        // Falls back to "0" when no shop status has been saved, which keeps prices masked.
        status = (String) SPUtils.get(PGoodsDetailActivity.this, "shop_status", "0");
        star = "***";
        mScrollView.addOnScrollChangedListener(this);

        tagLay.setTagCheckedMode(0);
        // The tag adapter is created only once; later calls to initView would reuse it.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(PGoodsDetailActivity.this);
        }
        tagAdapter.setTagType(1);
        tagLay.setAdapter(tagAdapter);

        // Keeps the description WebView from taking focus; onResume gives focus to the banner
        // container instead.
        webView.setFocusable(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        // The description page is always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from API 21. It lets an HTTPS description page load HTTP
        // images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //刷新监听
        refresh.setOnRefreshListener(this);

        // Loading starts only after the refresh listener and the WebView are ready, because the
        // answer fills both.
        initData();
    }

    private void initData() {
        getGoodsData(); //获取商品详细信息
    }

    /**
     * 获取购物车数量
     */
    private void getShoppingCartData() {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.getShoppingCarNum);
        param.setReqCode(12);

        http.showLoading = false;
        http.showError = false;
        http.post(param, this);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsData() {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.getGoodsDetail);
        param.setReqCode(11);
        param.getPostBody().put("common_id", goodId);
        param.setResultType(new TypeToken<HttpResult<GoodsInfoBean>>() {
        }.getType());

        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // Dispatches on the request code given when the request was posted. The replenish request
        // uses its own callback and never arrives here.
        switch (reqCode) {
            case 11:
                // A null info still overwrites the field before returning. Guarded buttons then
                // stop working until a later load succeeds, while the views keep what the previous
                // load showed.
                goodsDetailBean = (GoodsInfoBean) result.getInfo();
                if (goodsDetailBean == null) {
                    return;
                }
                setGoods();  //商品数据
                break;
            case 12:
                //更新购物车数量
                JSONObject object;
                try {
                    // optInt returns 0 when "nums" is missing, which hides the badge just like an
                    // empty cart.
                    String jsonString = result.getInfo().toString();
                    object = new JSONObject(jsonString);
                    int count = object.optInt("nums");

                    // Examples: 0 hides the badge, 7 shows "7", and both 99 and 120 show "99+".
                    tvShoppingCartNum.setVisibility(View.VISIBLE);

                    if (count == 0) {
                        tvShoppingCartNum.setVisibility(View.GONE);
                    } else if (count >= 99) {
                        tvShoppingCartNum.setText("99+");
                    } else {
                        tvShoppingCartNum.setText(count + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Add-to-cart answer. It toasts the server message and resets limit to "1". A
            // non-empty msg in the result opens a confirm dialog whose OK button resends the same
            // goods with limit "2". The badge and the two events below are updated in either case.
            case 31:
                DT.showShort(this, result.getMsg());
                httpTime = "1";
                if (!TextUtils.isEmpty(((AddCartResultBean) result.getInfo()).msg)) {
                    dialog = new MaterialDialog(this);
                    dialog.setVisibleNegativeButton(true)
                            .setTitle(getString(R.string.notice_msg))
                            .setVisibleTitle(true)
                            .setMessage(((AddCartResultBean) result.getInfo()).msg)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The resend carries limit "2"; the next success sets it back
                                    // to "1".
                                    httpTime = "2";
                                    singleSpecAdd(goodsDetailBean.getGoods_id());
                                }
                            })
                            .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                // The count comes straight from the result, without the "99+" cap used for code
                // 12.
                int shoppingCartNum = ((AddCartResultBean) result.getInfo()).nums;
                tvShoppingCartNum.setVisibility(View.VISIBLE);
                tvShoppingCartNum.setText(shoppingCartNum + "");
                // These two event types go to other screens; this activity's subscriber handles
                // only the favorite event types.
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, shoppingCartNum));
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_GOODS_NUM, ((AddCartResultBean) result.getInfo()).count, goodsDetailBean.getGoods_id(), ((AddCartResultBean) result.getInfo()).cart_id));
                break;

            // Favorite save answer. selectData is empty when the request was a cancel, so its size
            // picks the event, which onEventMainThread here then handles.
            case 0:
                //收藏单品
                if (selectData.size() > 0) {
                    EventBus.getDefault().post(new UpdateEvent(Constant.SAVE_COLLECT_SUCCESS));
                } else {
                    EventBus.getDefault().post(new UpdateEvent(Constant.CANCEL_COLLECT_SUCCESS));
                }
                break;
        }
    }

    /**
     * Fills every section of the page from goodsDetailBean. Each section decides its own
     * visibility, and most prices follow the same pattern: the single value when min equals max,
     * otherwise min~max, and the mask text unless status is "3". Containers are emptied before
     * rows are added, so a reload does not duplicate rows.
     */
    private void setGoods() {
        List<String> slider = goodsDetailBean.slider_img;
        bannerList.clear();
        // Each slider URL is passed through splitDiffSizeImageUrl with 490 by 490 before it is
        // stored for the banner.
        for (int i = 0; i < slider.size(); i++) {
            BannerImgInfo info = new BannerImgInfo();
            info.setThumb(StringUtils.splitDiffSizeImageUrl(slider.get(i), 490, 490));
            bannerList.add(i, info);
        }
        // Runs after the list has been refilled, so a new adapter starts with the images and an
        // existing one is told they changed.
        initGuideBanner();

        // The label row is hidden when goods_label is null or empty; otherwise the adapter gets a
        // fresh copy of the labels.
        if (goodsDetailBean.goods_label == null || goodsDetailBean.goods_label.size() <= 0) {
            llTag.setVisibility(View.GONE);
        } else {
            llTag.setVisibility(View.VISIBLE);
            List<String> slider1 = goodsDetailBean.goods_label;

            tags.clear();
            tags.addAll(slider1);
            tagAdapter.clearAndAddAll(tags);
        }

        // Starts from the unavailable state: sold-out texts visible and the cart button disabled
        // and grey. Only the final branch below can switch it back.
        tvSellOutTip.setVisibility(View.VISIBLE);
        tvSellOut.setVisibility(View.VISIBLE);
        llAddShoppingCart.setEnabled(false);
        llAddShoppingCart.setBackground(getResources().getDrawable(R.drawable.btn_hs_round_tr));

        //商品是否上架
        if (goodsDetailBean.is_del == 1 || goodsDetailBean.goods_state == 2 || goodsDetailBean.goods_state == 3) {
            // Order of checks: deleted or goods_state 2 or 3 comes first, then no stock, then the
            // present flag. A present item with no stock therefore shows the sold-out text.
            tvSellOutTip.setText(R.string.off_shelf_alert);
            tvSellOut.setText(R.string.off_shelf);
        } else if (goodsDetailBean.store_nums <= 0) {
            tvSellOutTip.setText(R.string.sell_out_alert);
            tvSellOut.setText(R.string.sell_out);
        } else if (goodsDetailBean.is_present == 1) {
            // Only the tip text changes for a present item; the cart button stays disabled.
            tvSellOutTip.setText(R.string.present_alert);
        } else {
            tvSellOutTip.setVisibility(View.GONE);
            tvSellOut.setVisibility(View.GONE);
            // Even a listed item in stock stays disabled for shops whose status is not "3".
            if (status.equals("3")) {
                llAddShoppingCart.setEnabled(true);
                llAddShoppingCart.setBackground(getResources().getDrawable(R.drawable.btn_red_tr));
            }
        }

        // The replenish row depends only on stock, so a removed item with no stock still shows it.
        if (goodsDetailBean.store_nums <= 0) {
            llBuhuo.setVisibility(View.VISIBLE);
        } else {
            llBuhuo.setVisibility(View.GONE);
        }

        //限时抢购是否显示
        if (!StringUtils.isEmpty(goodsDetailBean.quota_notice.red_msg_box)) {
            // The flash-sale block is shown only when quota_notice has a non-empty red message.
            llFlashSale.setVisibility(View.VISIBLE);

            // The same pattern as the other prices, using the quota price pair: equal values show
            // one formatted amount, different ones show the two amounts joined by "~".
            if (goodsDetailBean.min_quota_price.equals(goodsDetailBean.max_quota_price)) { //显示一个
                if (status.equals("3")) {
                    tvPanicBuyingPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.min_quota_price)));
                } else {
                    tvPanicBuyingPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvPanicBuyingPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.min_quota_price) + "~" + DUtils.formatMoney(goodsDetailBean.max_quota_price)));
                } else {
                    tvPanicBuyingPrice.setText(star);
                }
            }

            //抢购折扣
            if (!TextUtils.isEmpty(goodsDetailBean.quota_notice.discount)) {
                // When the discount is empty the text is left as it was, not cleared.
                tvQuotaDiscount.setText(getString(R.string.goods_discount, goodsDetailBean.quota_notice.discount));
            }

            //提示语
            tvMsgTip.setText(goodsDetailBean.quota_notice.red_msg_box);

            //抢购倒计时
            if (!StringUtils.isEmpty(goodsDetailBean.quota_notice.remain_time + "") && !timeBeginView.isRun()) {
                // Started only when not already running, so a reload does not reset the countdown
                // to the new remain_time.
                timeBeginView.setSecondTimes(goodsDetailBean.quota_notice.remain_time);
                timeBeginView.start();
            }
        } else {
            llFlashSale.setVisibility(View.GONE);
        }

        tvGoodsName.setText(goodsDetailBean.getGoods_name());
        //副标题
        if (StringUtils.isEmpty(goodsDetailBean.getSubhead())) {
            // With no subtitle, both the row and its text are hidden.
            llSub.setVisibility(View.GONE);
            tvSubtitle.setVisibility(View.INVISIBLE);
        } else {
            llSub.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(goodsDetailBean.getSubhead());
        }

        // Main sell price from the cat price pair, which is also reused below for the
        // struck-through platform price.
        if (goodsDetailBean.getCat_min_price().equals(goodsDetailBean.getCat_max_price())) { //显示一个
            if (status.equals("3")) {
                tvSellPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getCat_min_price())));
            } else {
                tvSellPrice.setText(star);
            }
        } else {
            if (status.equals("3")) {
                tvSellPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getCat_min_price()) + "~" + DUtils.formatMoney(goodsDetailBean.getCat_max_price())));
            } else {
                tvSellPrice.setText(star);
            }
        }

        // With no market minimum price, the market price text keeps what it held before.
        if (!StringUtils.isEmpty(goodsDetailBean.getMarket_min_price())) {

            if (goodsDetailBean.getMarket_min_price().equals(goodsDetailBean.getMarket_max_price())) { //显示一个
                if (status.equals("3")) {
                    tvMarketPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getMarket_min_price())));
                } else {
                    tvMarketPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvMarketPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getMarket_min_price()) + "~" + DUtils.formatMoney(goodsDetailBean.getMarket_max_price())));
                } else {
                    tvMarketPrice.setText(star);
                }
            }
            //市场价加横线
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        //销量
        tvSaleVolume.setText(goodsDetailBean.salenums + "");

        // The no-return notice row appears only when refuse_refund_msg has text.
        if (StringUtils.isEmpty(goodsDetailBean.refuse_refund_msg)) {
            noReturnLl.setVisibility(View.GONE);
        } else {
            noReturnLl.setVisibility(View.VISIBLE);
            tvNoReturn.setText(goodsDetailBean.refuse_refund_msg);  //不支持无理由退货提示
        }

        //计量单位
        tvUnit.setText(goodsDetailBean.getUnit());
        //库存
        tvStock.setText(goodsDetailBean.store_nums_v26);

        // An empty retail minimum hides the row, but the text below is still filled.
        if (StringUtils.isEmpty(goodsDetailBean.retail_min_price)) {
            llLsj.setVisibility(View.GONE);
        } else {
            llLsj.setVisibility(View.VISIBLE);
        }

        //显示零售价
        if (goodsDetailBean.retail_min_price.equals(goodsDetailBean.retail_max_price)) {
            if (status.equals("3")) {
                tvLsj.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.retail_min_price)));
            } else {
                tvLsj.setText(star);
            }
        } else {
            if (status.equals("3")) {
                tvLsj.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.retail_min_price) + "~" + DUtils.formatMoney(goodsDetailBean.retail_max_price)));
            } else {
                tvLsj.setText(star);
            }
        }

        // The production date and validity rows are shown or hidden; the supplier, carton and
        // packaging rows below are only hidden when empty.
        if (StringUtils.isEmpty(goodsDetailBean.getProduced_time())) {
            llDateManufacture.setVisibility(View.GONE);
        } else {
            llDateManufacture.setVisibility(View.VISIBLE);
            tvDateManufacture.setText(goodsDetailBean.getProduced_time());
        }
        if (StringUtils.isEmpty(goodsDetailBean.getSupplier_name())) {
            llSupplier.setVisibility(View.GONE);
        } else {
            tvSupplier.setText(goodsDetailBean.getSupplier_name());
        }
        if (StringUtils.isEmpty(goodsDetailBean.carton)) {
            llCarton.setVisibility(View.GONE);
        } else {
            tvCarton.setText(goodsDetailBean.carton);
        }

        if (StringUtils.isEmpty(goodsDetailBean.packaging)) {
            llPackageType.setVisibility(View.GONE);
        } else {
            tvPackageType.setText(goodsDetailBean.packaging);
        }
        if (StringUtils.isEmpty(goodsDetailBean.validity_date)) {
            llTermValidity.setVisibility(View.GONE);
        } else {
            llTermValidity.setVisibility(View.VISIBLE);
            tvTermValidity.setText(goodsDetailBean.validity_date);
        }

        //评价
        if (goodsDetailBean.comment_num == 0) {
            // The comments row is hidden when comment_num is 0; otherwise the count goes into the
            // evaluate string.
            goodsPingjia.setVisibility(View.GONE); //商品评价
        } else {
            goodsPingjia.setVisibility(View.VISIBLE);
            tvEvaluate.setText(getString(R.string.evaluate, (goodsDetailBean.comment_num)));
        }

        // The description URL is baseUrl plus goods_detail plus the key parameter. The "&" means
        // goods_detail must already carry a query string.
        webView.loadUrl(URLS.baseUrl + goodsDetailBean.getGoods_detail() + "&key=" + BaseApplication.key);

        //添加促销
        if (llPromotion != null) {
            // Empties the container first, so a reload rebuilds the rows instead of adding more.
            llPromotion.removeAllViews();
        }
        View view;
        if (goodsDetailBean.promotional != null && goodsDetailBean.promotional.size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            for (int i = 0; i < goodsDetailBean.promotional.size(); i++) {
                view = LayoutInflater.from(this).inflate(R.layout.p_add_promotion_view, null, false);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_promotion_title);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_promotion_desc);

                tvTitle.setText(goodsDetailBean.promotional.get(i).title);
                tvContent.setText(goodsDetailBean.promotional.get(i).desc);

                //跳转
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the clicked row by comparing it with each child of llPromotion.
                        // This works because the children were added in list order after the
                        // container was emptied. Example: tapping the third row matches j = 2 and
                        // opens the tag list with the title and tag_id of promotional[2].
                        for (int j = 0; j < goodsDetailBean.promotional.size(); j++) {
                            if (v == llPromotion.getChildAt(j)) {
                                bundle = new Bundle();
                                bundle.putString("title", goodsDetailBean.promotional.get(j).title);
                                bundle.putString("tag_id", goodsDetailBean.promotional.get(j).tag_id);
                                pushView(TagListActivity.class, bundle, false);
                            }
                        }
                    }
                });
                llPromotion.addView(view);
            }
        } else {
            // With no promotions, the whole promotional section is hidden only when
            // is_exists_coupon is "0"; otherwise it stays for the coupon row.
            if ("0".equals(goodsDetailBean.is_exists_coupon)) { //判断是否有优惠券
                llPromotional.setVisibility(View.GONE);
            }
            llPromotion.setVisibility(View.GONE);
        }

        //营销活动
        if (goodsDetailBean.present_info.has_present) {
            // The tips are shown whenever has_present is set. The arrow and the click through to
            // MarketingActionActivity appear only when present_list has entries.
            llPresent.setVisibility(View.VISIBLE);
            tvPresentDesc.setText(goodsDetailBean.present_info.present_tips);
            if (goodsDetailBean.present_info.present_list == null || goodsDetailBean.present_info.present_list.isEmpty()) {
                ivArrow.setVisibility(View.GONE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
                llPresent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", goodsDetailBean.present_info);
                        pushView(MarketingActionActivity.class, bundle, false);
                    }
                });
            }
        } else {
            llPresent.setVisibility(View.GONE);
        }

        // The coupon row appears only when is_exists_coupon is exactly "1".
        if ("1".equals(goodsDetailBean.is_exists_coupon)) {
            rlGetCoupon.setVisibility(View.VISIBLE);
        } else {
            rlGetCoupon.setVisibility(View.GONE);
        }

        GoodsInfoBean.ActivityData actData = goodsDetailBean.activity;
        // A non-empty activity min price switches from the normal price layout to the activity
        // layout.
        if (!StringUtils.isEmpty(actData.min_price)) {
            llNormal.setVisibility(View.GONE);
            llAction.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(actData.remain_time + "")) {
                // An activity with remain_time of 0 or less switches back to the normal layout.
                // The hidden activity fields below are still filled, and the timer is still
                // started.
                if (actData.remain_time <= 0) {
                    llNormal.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                    llAmp.setVisibility(View.GONE);
                }

                if (!timeTextView.isRun()) {
                    timeTextView.setSecondTimes(actData.remain_time);
                    timeTextView.start();
                }
            }

            if (actData.min_price.equals(actData.max_price)) {
                if (status.equals("3")) {
                    tvActionPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(actData.min_price)));
                } else {
                    tvActionPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvActionPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(actData.min_price) + "~" + DUtils.formatMoney(actData.max_price)));
                } else {
                    tvActionPrice.setText(star);
                }
            }

            //卖场折扣数据
            if (!TextUtils.isEmpty(actData.discount)) {
                tvActionDiscount.setText(getString(R.string.goods_discount, actData.discount));
            }

            // The platform price repeats the cat price pair and is struck through, so it reads as
            // the old price above the activity price.
            if (goodsDetailBean.getCat_min_price().equals(goodsDetailBean.getCat_max_price())) {
                if (status.equals("3")) {
                    tvPlatformPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getCat_min_price())));
                }else{
                    tvPlatformPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvPlatformPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getCat_min_price()) + "~" + DUtils.formatMoney(goodsDetailBean.getCat_max_price())));
                }else{
                    tvPlatformPrice.setText(star);
                }
            }
            tvPlatformPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            //展示卖场市场价数据
            if (!StringUtils.isEmpty(goodsDetailBean.getMarket_min_price())) {

                // Activity market price, using the same pattern as the normal market price.
                if (goodsDetailBean.getMarket_min_price().equals(goodsDetailBean.getMarket_max_price())) { //显示一个
                    if (status.equals("3")) {
                        tvAmp.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getMarket_min_price())));
                    } else {
                        tvAmp.setText(star);
                    }
                } else {
                    if (status.equals("3")) {
                        tvAmp.setText(getString(R.string.money_flag, DUtils.formatMoney(goodsDetailBean.getMarket_min_price()) + "~" + DUtils.formatMoney(goodsDetailBean.getMarket_max_price())));
                    } else {
                        tvAmp.setText(star);
                    }
                }

                //市场价加横线
                tvAmp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // Without a market minimum price, the activity market price row is hidden.
                llAmp.setVisibility(View.GONE);
            }

            //销量
            tvAsv.setText(goodsDetailBean.salenums + "");
        } else {
            // No activity: normal layout, with the activity market price row hidden.
            llNormal.setVisibility(View.VISIBLE);
            llAction.setVisibility(View.GONE);
            llAmp.setVisibility(View.GONE);
        }

        // Empties the page's spec container before adding the cards.
        if (llSpec != null) {
            llSpec.removeAllViews();
        }
        if (goodsDetailBean.spec_info != null && goodsDetailBean.spec_info.size() > 0) {
            for (int i = 0; i < goodsDetailBean.spec_info.size(); i++) {
                // One card per spec. Inside this loop the local llSpec is the card's stepped-price
                // list and shadows the page container, which is reached as this.llSpec.
                View accessoriesView = LayoutInflater.from(this).inflate(R.layout.p_add_spec_view, null, false);
                TextView tvName = accessoriesView.findViewById(R.id.tv_spec_name);
                LinearLayout llSpec = accessoriesView.findViewById(R.id.ll_stepped_price);
                ImageView ivAddShopping = accessoriesView.findViewById(R.id.iv_add_shopping);
                tvName.setText(goodsDetailBean.spec_info.get(i).spec);

                List<GoodsInfoBean.SteppedPrice> stepped = goodsDetailBean.spec_info.get(i).price;
                // A card is built and added only when a spec has more than one stepped price;
                // specs with a single price get no card.
                if (stepped != null && stepped.size() > 1) {
                    if (llSpec != null) {
                        llSpec.removeAllViews();
                    }
                    for (int j = 0; j < stepped.size(); j++) {
                        View steppedView = LayoutInflater.from(this).inflate(R.layout.p_add_stepped_price, null, false);
                        TextView tvStepped = (TextView) steppedView.findViewById(R.id.tv_stepped_price);
                        TextView tvQuantityRange = (TextView) steppedView.findViewById(R.id.tv_quantity_range);
                        // Adds 16 px of top padding between stepped price rows.
                        steppedView.setPadding(0, 16, 0, 0);
                        if (status.equals("3")) {
                            tvStepped.setText(getString(R.string.money_flag, DUtils.formatMoney(PGoodsDetailActivity.this, stepped.get(j).price)));
                        } else {
                            tvStepped.setText(star);
                        }
                        if (stepped.size() != 1) {
                            // Inside this branch the size is always above 1, so each card hides
                            // its add icon and shows the quantity range.
                            ivAddShopping.setVisibility(View.GONE);
                            tvQuantityRange.setVisibility(View.VISIBLE);
                            //判断stepped.get(j).max_num是否等于 0 显示≥num
                            if (stepped.get(j).max_num == 0) {
                                // max_num 0 means no upper bound. Example: min 50 gives "≥ 50 "
                                // plus the unit; min 10 and max 49 give "10 - 49 " plus the unit.
                                tvQuantityRange.setText("≥ " + stepped.get(j).min_num + " " + goodsDetailBean.getUnit());
                            }else {
                                tvQuantityRange.setText(stepped.get(j).min_num + " - " + stepped.get(j).max_num + " " + goodsDetailBean.getUnit());
                            }
                        }
                        llSpec.addView(steppedView);
                    }
                    this.llSpec.addView(accessoriesView);
                }

            }
        }
        //联系客服
        if (goodsDetailBean.show_chart_btn == 0) { //关闭
            // show_chart_btn 0 hides the chat row and 1 shows it; any other value leaves it as it
            // was.
            llContactService.setVisibility(View.GONE);
        } else if (goodsDetailBean.show_chart_btn == 1) {
            llContactService.setVisibility(View.VISIBLE);
        }

        //如果赠品时把市场价设置为0
        if (goodsDetailBean.is_present == 1) {
            // For a present item the activity market price text is replaced with "0".
            tvAmp.setText("0");
        }

        // The favorite state is -1 (greyed) for removed or off-shelf items and for shops whose
        // status is not "3". Otherwise it is 1 when any spec is marked collected and 0 when none
        // is. No toast is shown here.
        if (goodsDetailBean.is_del == 1 || goodsDetailBean.goods_state == 2 || goodsDetailBean.goods_state == 3) {
            //显示收藏为不能点击状态
            changeCollect(-1, false);
        } else {
            //判断是否收藏单品
            if (status.equals("3")) {
                if (isCollect()) {
                    changeCollect(1, false);
                } else {
                    changeCollect(0, false);
                }
            } else {
                changeCollect(-1, false);
            }
        }

        // Any points value other than the string "0", including null, shows the points row with
        // points and formatted point_price.
        if (!"0".equals(goodsDetailBean.points)) { //有积分显示内容
            llPoints.setVisibility(View.VISIBLE);
            pointsTv.setText(getString(R.string.points_price, goodsDetailBean.points, DUtils.formatMoney(goodsDetailBean.point_price)));
        } else {
            llPoints.setVisibility(View.GONE);
        }

    }

    /**
     * 判断是否收藏
     *
     * @return boolean
     */
    private boolean isCollect() {
        // Returns true as soon as any spec has is_collect above 0. An empty spec list gives false.
        for (GoodsInfoBean.SpecData data : goodsDetailBean.spec_info) {
            if (data.is_collect > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * On the first call it builds the adapter, starts auto-play and tracks the selected page.
     * Later calls only notify the existing adapter, since bannerList was refilled in place.
     */
    private void initGuideBanner() {
        if (guideAdapter == null) {
            // 设置数据（自定义数据）
            guideAdapter = new BannerViewAdapter(bannerList, this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击查看大图
                    Intent intent = new Intent(PGoodsDetailActivity.this, ScanBigImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", bannerList);
                    bundle.putSerializable("position", position - 1);
                    bundle.putString("type", "obj");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }, false, idGuide, ImageView.ScaleType.FIT_CENTER);
            //启动自动播放
            guideAdapter.setAutoPlay(idGuideViewpager, true);
            idGuideViewpager.setAdapter(guideAdapter);
            guideAdapter.intitView(idGuideViewpager);
            idGuideViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Stores the selected page index for the big-image click.
                    position = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        } else {
            guideAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.get_coupon_layout, R.id.header_left_icon, R.id.header_home_icon, R.id.return_icon, R.id.return_home_icon,
            R.id.ll_goods_info, R.id.ll_evaluate, R.id.ll_suppliers, R.id.ll_shop_car, R.id.ll_add_shopping_cart, R.id.ll_goods_guige, R.id.ll_collect,
            R.id.ll_contact_service, R.id.ll_buhuo})
    public void onClick(View view) {
        // Every bound button except back and home does nothing until a detail with a seller id
        // has loaded.
        int clickedId = view.getId();
        if (clickedId != R.id.header_left_icon && clickedId != R.id.return_icon && clickedId != R.id.header_home_icon && clickedId != R.id.return_home_icon
                && (goodsDetailBean == null || TextUtils.isEmpty(goodsDetailBean.getSeller_id()))) { //店铺ID为空不允许操作
            return;
        }
        // Reached only for back and home, or after a detail with a seller id has loaded.
        switch (view.getId()) {

            case R.id.header_left_icon:
            case R.id.return_icon://返回
                animFinish();
                break;
            case R.id.header_home_icon:
            case R.id.return_home_icon://首页
                pushView(MainActivity.class, false);
                break;
            case R.id.ll_goods_info://更多详细
                gotoGoodsInfo();
                break;
            case R.id.ll_evaluate://商品评价
                // Passes the common id and the comment count to the evaluation list.
                Bundle bundle = new Bundle();
                bundle.putString("common_id", goodsDetailBean.getGoods_common_id());
                bundle.putInt("comment_num", goodsDetailBean.comment_num);
                pushView(EvaluateDetailActivity.class, bundle, false);
                break;
            case R.id.ll_suppliers: //供应商
                // Shops whose status is not "3" go through DUtils.checkStatus instead of the
                // supplier home page. The chat and coupon cases do the same.
                if (status.equals("3")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("seller_id", goodsDetailBean.getSeller_id());
                    pushView(SellerHomeActivity.class, bundle2, false);
                } else {
                    DUtils.checkStatus(PGoodsDetailActivity.this, http, true, Constant.OTHER);
                }
                break;
            case R.id.ll_add_shopping_cart: //加入购物车
                // A null spec list means the chooser, if opened, starts without preset specs.
                addShoppingCart(null);
                //友盟统计
                MobclickAgent.onEvent(this, "event_27");
                break;
            case R.id.ll_shop_car: //购物车
                pushView(PhoneShoppingcartActivity.class, false);
                MobclickAgent.onEvent(this, "event_10");
                break;
            case R.id.ll_goods_guige: //商品规格
                selectSpecAdd(null);
                //友盟统计
                MobclickAgent.onEvent(this, "event_27");
                break;

            case R.id.ll_contact_service: //联系客服
                if (status.equals("3")) {
                    Bundle bundle2 = new Bundle();
                    // The chat screen gets the seller's chat username, a prefilled message with
                    // the goods name, the seller id, name and logo, and the shop icon saved in
                    // preferences.
                    bundle2.putString("userId", goodsDetailBean.huanxin_seller_username); //环信用户帐号
                    bundle2.putString("msg", getString(R.string.goods_name) + " : " + goodsDetailBean.getGoods_name());
                    bundle2.putString("sellerId", goodsDetailBean.getSeller_id());
                    bundle2.putString("sellerName", goodsDetailBean.shop_name);
                    bundle2.putString("sellerLogo", goodsDetailBean.huanxin_seller_logo);
                    bundle2.putString("shopIcon", (String) SPUtils.get(this, "head_ico", ""));
                    pushView(DLBChatActivity.class, bundle2, false);
                } else {
                    DUtils.checkStatus(PGoodsDetailActivity.this, http, true, Constant.OTHER);
                }
                break;
            case R.id.get_coupon_layout:  //优惠券
                if (status.equals("3")) {
                    Intent intent = new Intent(this, GoodsCouponActivity.class);
                    intent.putExtra("common_id", goodsDetailBean.getGoods_common_id());
                    startActivity(intent);
                } else {
                    DUtils.checkStatus(PGoodsDetailActivity.this, http, true, Constant.OTHER);
                }
                break;
            case R.id.ll_buhuo: //补货提醒

                if (goodsDetailBean == null) {
                    return;
                }
                // The replenish request shows its own toasts; buhuoStatus and the row's look are
                // not changed here.
                buHuoLink();
                break;
            case R.id.ll_collect: //收藏
                if (goodsDetailBean == null) {
                    return;
                }
                // Favoriting is refused with a toast for deleted or off-shelf items, and whenever
                // setGoods set the grey state.
                if (goodsDetailBean.is_del == 1 || goodsDetailBean.goods_state == 2 || goodsDetailBean.goods_state == 3 || collectStatus == -1) {
                    // collectStatus -1 covers the greyed state set by setGoods, for example a shop
                    // whose status is not "3".
                    DT.showShort(this, getString(R.string.collect_disabled));
                    return;
                }

                // goods_id "0" marks goods with several specs. Those open PGoodsCollectActivity
                // with request code 11, for which onActivityResult has no case.
                if (!goodsDetailBean.getGoods_id().equals("0")) {
                    // When already collected, selectData stays empty, so the save request sends an
                    // empty list and onHttpOk treats the answer as a cancel.
                    selectData.clear();
                    if (collectStatus == 0) { //没收藏
                        GoodsInfoBean.CollectGoods addCollect = new GoodsInfoBean.CollectGoods();
                        addCollect.goods_id = goodsDetailBean.getGoods_id(); //商品ID
                        // The price saved with the favorite is the flash-sale minimum if a flash
                        // sale is shown, otherwise the activity minimum if one exists, otherwise
                        // the cat minimum.
                        if (!TextUtils.isEmpty(goodsDetailBean.quota_notice.red_msg_box)) {
                            addCollect.price = goodsDetailBean.min_quota_price; //限时抢购
                        } else if (!StringUtils.isEmpty(goodsDetailBean.activity.min_price)) {
                            addCollect.price = goodsDetailBean.activity.min_price; //卖场
                        } else{
                            addCollect.price = goodsDetailBean.getCat_min_price();
                        }
                        selectData.add(addCollect);
                    }
                    saveGoodsSpec();

                } else { //选择规格
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("goods", goodsDetailBean);
                    animation = false;
                    pushViewForResult(PGoodsCollectActivity.class, 11, bundle2, false);
                }

                break;
        }
    }

    /**
     * 改变收藏状态
     *
     * @param collect_status 状态
     *                       -1 不能收藏
     *                       0 没有收藏
     *                       1 收藏
     * @param isShow 是否显示提示语
     */
    private void changeCollect(int collect_status, boolean isShow) {
        collectStatus = collect_status;
        collectTv.setTextColor(getResources().getColor(R.color.c_333333));
        switch (collect_status) {
            case -1:
                collectIv.setImageResource(R.mipmap.collect_disabled);
                collectTv.setText(getString(R.string.collect_normal));
                collectTv.setTextColor(getResources().getColor(R.color.c_cccccc));
                break;
            case 0:
                collectIv.setImageResource(R.mipmap.default_collect);
                collectTv.setText(getString(R.string.collect_normal));
                if (isShow) {
                    DT.showInfo(PGoodsDetailActivity.this, R.mipmap.cancel_collect, getString(R.string.collect_cancel));
                }
                break;
            case 1:
                collectIv.setImageResource(R.mipmap.selected_collect);
                collectTv.setText(getString(R.string.collect_select));
                if (isShow) {
                    DT.showInfo(PGoodsDetailActivity.this, R.mipmap.selected_collect, getString(R.string.collect_success));
                }
                break;
        }
    }

    /**
     * 到货提醒
     *
     * @param buhuo_status -1 不能设置到货提醒
     *                     0 没有到货提醒
     *                     1 到货提醒
     * @param isshow 是否显示提示语
     */
    private void changeBuHuo(int buhuo_status, boolean isshow) {
        buhuoStatus = buhuo_status;
        buhuoTv.setTextColor(getResources().getColor(R.color.c_333333));
        switch (buhuo_status) {
            case -1:
                buhuoIv.setImageResource(R.mipmap.buhuo_tip);
                buhuoTv.setText("补货提醒");
                buhuoTv.setTextColor(getResources().getColor(R.color.c_cccccc));
                break;
            case 0:
                buhuoIv.setImageResource(R.mipmap.buhuo_tip);
                buhuoTv.setText("补货提醒");
                if (isshow) {
                    DT.showInfo(PGoodsDetailActivity.this, R.mipmap.buhuo_tip, "取消补货提醒成功");
                }
                break;
            case 1:
                buhuoIv.setImageResource(R.mipmap.buhuo_tip_selected);
                buhuoTv.setText("已提醒");
                if (isshow) {
                    DT.showInfo(PGoodsDetailActivity.this, R.mipmap.buhuo_tip_selected, "设置补货提醒成功");
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // Only the two favorite events are handled. After the icon and the toast, the detail is
        // reloaded so that setGoods recomputes the state from the server's spec data.
        switch (event.getEventType()) {
            case Constant.SAVE_COLLECT_SUCCESS:  //收藏成功
                changeCollect(1, true);
                //这边更新是否收藏等状态
                getGoodsData();
                break;
            case Constant.CANCEL_COLLECT_SUCCESS: //取消收藏
                changeCollect(0, true);
                //这边更新是否收藏等状态
                getGoodsData();
                break;
        }
    }

    /**
     * 加入购物车
     * @param lists
     */
    private void addShoppingCart(List<String> lists) {
        if (goodsDetailBean == null) { //没有商品不能加入购物车
            DT.showShort(this, getString(R.string.no_goods_no_shopcar));
            return;
        }

        //先判断是否是中文
        if (DUtils.getLanguage(this).equals("zh")) {
            if (!goodsDetailBean.getGoods_id().equals("0")) { //不是多规格的
                singleSpecAdd(goodsDetailBean.getGoods_id());
            } else {
                selectSpecAdd(lists);
            }
        } else {
            selectSpecAdd(lists);
        }
    }

    /**
     * 跳转商品基本信息
     */
    private void gotoGoodsInfo() {
        // The whole bean is passed to the base info screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goodsDetailBean);
        animation = false;
        pushView(PGoodsBaseInfoActivity.class, bundle, false);
    }

    /**
     * 选择规格和数量
     * @param lists
     */
    private void selectSpecAdd(List<String> lists) {
        Bundle bundle = new Bundle();
        goodsDetailBean.setMin_sell_price(goodsDetailBean.getCat_min_price());
        goodsDetailBean.setMax_sell_price(goodsDetailBean.getCat_max_price());
        goodsDetailBean.setSell_price(goodsDetailBean.getCat_min_price());
        goodsDetailBean.setMarket_price(goodsDetailBean.getMin_market_price()); //市场价
        goodsDetailBean.setMinmumal(""); //起批量
        goodsDetailBean.retail_min_price=""; //零售价
        goodsDetailBean.quota_num=0; //清空限购数量
        goodsDetailBean.setCode_shop(""); //清空商家编码

        bundle.putSerializable("goods", goodsDetailBean);
        bundle.putStringArrayList("spec_value_id", (ArrayList<String>) lists);
        animation = false;
        pushViewForResult(PGoodsChooseActivity.class, ADD_CART_CODE, bundle, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the chooser, cancelled or not, reloads the cart count.
        switch (requestCode) {
            case ADD_CART_CODE:
                getShoppingCartData();
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The refresh spinner is closed as soon as the request is posted; the data arrives later
        // through onHttpOk.
        initData();
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        // Gives focus to the banner container, and reloads the cart count on every resume,
        // including the first one after onCreate.
        super.onResume();
        idGuide.setFocusable(true);
        idGuide.setFocusableInTouchMode(true);
        idGuide.requestFocus();

        getShoppingCartData(); //刷新数量
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView, clears the banner adapter's views if it was ever created, and
        // unregisters from EventBus, matching the registration in onCreate.
        super.onDestroy();
        destroyWebView();
        if (guideAdapter != null) {
            guideAdapter.clearViews();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 销毁webView
     */
    private void destroyWebView() {
        // Child views are removed before destroy, and the field is set to null so a repeated call
        // does nothing.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 加入购物车
     */
    private void singleSpecAdd(String goodId) {
        // Request code 31. The seller id is sent as shop_id, and limit carries the current
        // httpTime.
        RequestParam param = new RequestParam();
        param.setReqCode(31);
        param.setUrl(URLS.addGoodsToCart);

        Map<String, String> map = param.getPostBody();
        map.put("goods_id", goodId);
        map.put("shop_id", goodsDetailBean.getSeller_id());
        map.put("limit", httpTime);
        param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * 收藏单品
     */
    private void saveGoodsSpec() {
        // Request code 0. "data" holds selectData as JSON: one item to add a favorite, or an empty
        // array, which Gson writes as [], to cancel. Only the loading dialog is turned off.
        RequestParam param = new RequestParam();
        param.setReqCode(0);
        param.setUrl("/api.php?controller=goods_common&action=saveCollect");

        Map<String, String> map = param.getPostBody();
        map.put("data", new Gson().toJson(selectData));
        map.put("common_id", goodsDetailBean.getGoods_common_id());

        http.showLoading = false;
        http.post(param, this);
    }

    /**
     * 补货提醒
     */
    private void buHuoLink() {
        // Uses its own callback, so neither answer reaches onHttpOk or onHttpFailed. Both only
        // show a toast.
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=saveFollow");
        Map<String, String> map = param.getPostBody();
        map.put("common_id", goodsDetailBean.getGoods_common_id());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                DT.showShort(PGoodsDetailActivity.this, "到货提醒成功！");
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                DT.showShort(PGoodsDetailActivity.this, result.getMsg());
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

    }


    @Override
    public void onHttpFailed(int code, HttpResult result) {
        // Only add-to-cart failures show the server message here; other failed requests show
        // nothing from this method.
        switch (code) {
            case 31:
                DT.showShort(this, result.getMsg());
                break;
        }
    }

    @Override
    public void onScrollChanged(int y) {
        // Maps the scroll offset to header alpha. Offsets up to 0 give 0, offsets from 1 to 255
        // give about the offset itself after the float round trip, and larger offsets are capped
        // at 255. Example: 300 gives 255.
        if (y <= 0) {
            setAlpha(0);
        } else if (y > 0 && y <= 255) {
            float f = (float) y / 255;
            setAlpha((int) (f * 255));
        } else {
            setAlpha(255);
        }
    }

    /**
     * 改变滚动的透明度
     *
     * @param alpha alpha
     */
    public void setAlpha(int alpha) {
        // Any alpha above 0 shows the header and hides the floating back and home icons; 0 does
        // the reverse.
        if (alpha > 0) {
            headerTitle.setVisibility(View.VISIBLE);
            returnIcon.setVisibility(View.GONE);
            returnHomeIcon.setVisibility(View.GONE);
        } else {
            headerTitle.setVisibility(View.GONE);
            returnIcon.setVisibility(View.VISIBLE);
            returnHomeIcon.setVisibility(View.VISIBLE);
        }

        // mutate gives this view its own drawable state, so changing the alpha does not affect
        // other views that share the background.
        headerTitle.getBackground().mutate().setAlpha(alpha);

        // Falls back to the placeholder image while the banner list is still empty, for example
        // before the first detail load.
        if (bannerList != null && !bannerList.isEmpty()) {
            LoadImage.displayImage(bannerList.get(0).getThumb(), thumbnailIv, R.drawable.normal318);
        } else {
            thumbnailIv.setImageResource(R.drawable.normal318);
        }
    }

}
