/*
 * Shows a paged goods list for either a tag or a coupon, chosen by whether coupon_detail_id came
 * in the intent, with sort tabs, a brand filter, a one- or two-column layout and a cart badge.
 * onCreate reads the saved sort order, then initView wires the list and the GoodPresenter and
 * makes the first getData call. Every sort or brand change goes through changeColor, which resets
 * page to 1 and reloads. Results come back through the GoodView callbacks, chiefly setTagGoodUI,
 * which replaces the list on page 1 and appends on later pages. Cart counts arrive from the
 * presenter, add-to-cart responses, onActivityResult and EventBus events, and all follow the same
 * badge rules.
 */
package phone.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.BrandBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.SwitchTypeAdapter;

/**
 * 标签商品
 */
public class TagListActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, SwitchTypeAdapter.OnItemClickListener {
    /**
     * Request code checked in onActivityResult; only a RESULT_OK result under this code reads
     * cartNum and updates the cart badge.
     */
    private static final int ADD_CART_CODE = 2;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.shop_car_num_tv)
    TextView shopCarNumTv;

    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.new_product_tv)
    TextView newProductTv;
    @BindView(R.id.price_ranking_iv)
    ImageView priceRankingIv;
    @BindView(R.id.price_ranking_tv)
    TextView priceRankingTv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.sale_volume_tv)
    TextView saleVolumeTv;
    @BindView(R.id.trans_style_iv)
    ImageView transStyleIv;
    @BindView(R.id.sort_element_ll)
    LinearLayout sortElementLl;

    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    /**
     * Backing list handed to GoodsListAdapter in initView; setTagGoodUI clears or appends to it in
     * place and then notifies the adapter.
     */
    private List<GoodsInfoBean> list = new ArrayList<>();
    private GoodsListAdapter adapter;
    private GoodPresenter goodPresenter;

    //限时活动的附加信息
    private TagGoodsBean.NsQuota quota_detail = null;
    @BindView(R.id.ll_msg_tip)
    RelativeLayout llMsgTip;
    @BindView(R.id.ns_action_iv)
    ImageView nsActionIv;
    @BindView(R.id.ns_action_name_tv)
    TextView nsActionNameTv;
    @BindView(R.id.tv_msg_tip)
    TextView tvMsgTip;
    @BindView(R.id.ns_time_tv)
    PhoneTimeTextView nsTimeTv;
    @BindView(R.id.rule_tv)
    TextView ruleTv;


    /**
     * Both ids come from the intent extras; a non-empty coupon_detail_id switches every fetch,
     * goods and brands, to the coupon variant.
     */
    private String tag_id = "";
    private String coupon_detail_id = "";
    /**
     * page is 1-based; onLoadMore advances it, setHttpFailed steps it back, and any reset to 1
     * makes the next setTagGoodUI clear the list before adding.
     */
    private int page = 1;
    /**
     * Sort code sent with every goods request; the -1 is overwritten in onCreate before anything
     * reads it.
     */
    private int order = -1;
    /**
     * Price tab toggle: while true the next price click sends order 2 and flips this to false, so
     * the click after that sends 3.
     */
    private boolean isSelectUp = true;

    /**
     * An empty string means no brand filter; it is sent as-is with each goods request.
     */
    String brandId = "";   //品牌id
    /**
     * Choices for the brand popup, replaced by each successful brand response and empty until the
     * first one arrives.
     */
    List<BrandBean> brands = new ArrayList<>();  //品牌列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_tag_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives cart-count
        // events only while the activity is alive.
        EventBus.getDefault().register(this);
        //读取保存的默认排序方式
        order= (int) SPUtils.get(this,"default_goods_sort",1);

        // initView must run after order is read, because it sends the first request with order and
        // labels the sort button from it.
        initView();
    }

    /**
     * 设置显示列表的列数
     */
    private void initOneOrTwo() {
        // displayCols 1 gives a vertical list; 2 gives a two-column grid whose item width is half
        // the screen minus 40, e.g. a width of 1080 gives 500. Other values change nothing here.
        if (displayCols == 1) {
            transStyleIv.setImageResource(R.mipmap.list);
            adapter.setType(1,0);
            canContentView.setLayoutManager(new LinearLayoutManager(this));
        } else if (displayCols == 2) {
            transStyleIv.setImageResource(R.mipmap.multiseriate);
            adapter.setType(2, screenWidth/2 - 40);
            canContentView.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    private void initView() {
        // Extras may be absent, in which case tag_id and coupon_detail_id keep their empty
        // defaults and the title is not set.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            tag_id = bundle.getString("tag_id");
            coupon_detail_id = bundle.getString("coupon_detail_id","");
            String title = bundle.getString("title");
            titleTv.setText(title);
        }
        // The sort bar stays hidden until a response brings at least one goods item; setTagGoodUI
        // shows it.
        sortElementLl.setVisibility(View.GONE);
        // With isUpdate false this only records order; the first load waits for getData below,
        // after the presenter exists.
        changeColor(order, false);
        if (adapter == null) {
            adapter = new GoodsListAdapter(list);
        }
        canContentView.setHasFixedSize(true);

        // The layout manager and adapter type are set before setAdapter so the first rows are
        // built in the chosen column mode.
        initOneOrTwo();

        canContentView.setAdapter(adapter);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(canContentView);


        // The presenter must exist before getData, which calls into it.
        goodPresenter = new GoodPresenterImpl(this, this);
        getData(true);

        // Built after order is final, so the sort label shows the saved order's name.
        initSortPop();
    }

    SortWindow sortWindow;

    /**
     * Both popup callbacks end in changeColor with isUpdate true, so picking a sort or a brand
     * always reloads from page 1.
     */
    private void initSortPop() {
        sortWindow = new SortWindow(this);
        sortTv.setText(sortWindow.sortNameByOrder(order));
        sortWindow.setCallback(new SortWindow.PopCallback() {
            @Override
            public void sortCallback(int order, String sortName) {
                TagListActivity.this.order = order;
                sortTv.setText(sortName);
                changeColor(TagListActivity.this.order,true);
            }

            @Override
            public void brandCallback(BrandBean brand) {
                // Picking the brand that is already selected clears the filter and restores the
                // default label and colour; any other brand becomes the filter and its name is
                // shown in the highlight colour.
                if(brandId.equals(brand.brand_id)){
                    brandId = "";  //不选品牌
                    brandTv.setText(getString(R.string.new_brand));
                    brandTv.setTextColor(getResources().getColor(R.color.c_333333));
                }else {
                    brandId = brand.brand_id;
                    brandTv.setText(brand.brand_name);
                    brandTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                }
                changeColor(TagListActivity.this.order, true);
            }
        });
    }

    /**
     * Fetches the brand list for the popup, keyed by search_type, tag_id and coupon_detail_id. It
     * runs on every getData, load-more included, and a failure is ignored, so brands keeps its
     * previous contents.
     */
    private void getRandData(String search_type){
        // With no brand filter the brand button is reset to its default label and colour before
        // each fetch.
        if("".equals(brandId)){     //不选品牌
            brandTv.setText(getString(R.string.new_brand));
            brandTv.setTextColor(getResources().getColor(R.color.c_333333));
        }

        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=category_common&action=getBrand");
        Map<String, String> body = requestParam.getPostBody();
        body.put("search_type",search_type);
        body.put("tag_id",tag_id);
        body.put("coupon_detail_id",coupon_detail_id);

        Type newsType = new TypeToken<HttpResult<List<BrandBean>>>() {}.getType();
        requestParam.setResultType(newsType);
        http.showLoading = false;
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int requestCode, HttpResult httpResult) {
                // The cast matches the TypeToken above, which asks for a List<BrandBean> payload.
                brands= (List<BrandBean>) httpResult.getInfo();
            }

            @Override
            public void onHttpFailed(int requestCode, HttpResult httpResult) {

            }
        });
    }

    /**
     * A non-empty coupon_detail_id selects the coupon goods list with brand search type 5;
     * otherwise the tag list with type 3. isFirst is passed to the presenter as given: initView
     * and changeColor pass true, load-more and refresh pass false.
     */
    private void getData(boolean isFirst) {
        if(!StringUtils.isEmpty(coupon_detail_id)) {
            getRandData("5");
            goodPresenter.getCouponGoodsList(page, coupon_detail_id, order, isFirst, this, brandId);
        } else {
            getRandData("3");
            goodPresenter.getLabelList(page, tag_id, order, isFirst, this, brandId);
        }
    }

    @OnClick({R.id.ns_action_iv, R.id.return_ll, R.id.shop_car_ll, R.id.recommend_ll, R.id.new_product_ll, R.id.price_ranking_ll, R.id.sale_volume_ll, R.id.trans_style_ll, R.id.sort_ll, R.id.brand_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.shop_car_ll:
                pushView(PhoneShoppingcartActivity.class,false);
                MobclickAgent.onEvent(this, "event_10");
                break;
            case R.id.recommend_ll:
                changeColor(5, true);
                break;
            case R.id.new_product_ll:
                changeColor(1, true);
                break;
            case R.id.price_ranking_ll:
                if (isSelectUp) {
                    isSelectUp = false;
                    changeColor(2, true);
                } else {
                    isSelectUp = true;
                    changeColor(3, true);
                }
                break;
            case R.id.sale_volume_ll:
                changeColor(4, true);
                break;
            case R.id.trans_style_ll:
                // Same two layouts as initOneOrTwo, but this also flips displayCols;
                // notifyDataSetChanged then rebinds the loaded rows with the new adapter type.
                if (displayCols == 1) {
                    transStyleIv.setImageResource(R.mipmap.multiseriate);
                    adapter.setType(2, screenWidth/2 - 40);
                    canContentView.setLayoutManager(new GridLayoutManager(this, 2));
                    displayCols = 2;
                } else if (displayCols == 2) {
                    transStyleIv.setImageResource(R.mipmap.list);
                    adapter.setType(1,0);
                    canContentView.setLayoutManager(new LinearLayoutManager(this));
                    displayCols = 1;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ns_action_iv:
                //跳转到活动规则网页
                Bundle bundle = new Bundle();
                // The rule page URL is baseUrl plus the activity url and the app key; quota_detail
                // is set only in setTagGoodUI, and this icon is enabled only when that url is
                // non-empty.
                bundle.putString("webUrl", URLS.baseUrl + quota_detail.url + "&version=5.1&key=" + BaseApplication.key);
                pushView(WebActivity.class, bundle, false);
                break;
            case R.id.sort_ll:
                // Both popups anchor below the sort bar and receive the current order or brandId
                // so they can mark the current choice.
                sortWindow.showSortAsDwon(sortElementLl, order);
                break;
            case R.id.brand_ll:
                sortWindow.showBrandAsDown(sortElementLl, brandId, brands);
                break;
        }
    }

    /**
     * 需要更新时从第一页重新加载数据
     */
    private void changeColor(int type, boolean isUpdate) {
        // type becomes the current order; a reload happens only when isUpdate is set. Resetting
        // page before getData makes the response replace the list instead of appending to it.
        order = type;
        if (isUpdate) {
            page = 1;
            getData(true);
        }
    }

    @Override
    public void setShopCarNum(int number) {
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (number == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        }else if(number>99){
            shopCarNumTv.setText("99+");
        } else {
            shopCarNumTv.setText(""+number);
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> goods) {

    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> keywords) {
    }

    //填充商品列表数据
    @Override
    public void setTagGoodUI(TagGoodsBean data) {
        // The activity banner shows only when activity_detail exists with a non-empty red_msg_box;
        // otherwise the banner is hidden, though quota_detail keeps the last value set.
        if(data.activity_detail!=null && ! TextUtils.isEmpty(data.activity_detail.red_msg_box)) {
            //活动的广告图、名称、时间、详情
            quota_detail = data.activity_detail;
            llMsgTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.activity_detail.image)) {
                nsActionIv.setVisibility(View.VISIBLE);
                LoadImage.displayImage(data.activity_detail.image, nsActionIv, R.drawable.normal318);
            } else {
                nsActionIv.setVisibility(View.GONE);
            }
            // Types 1 and 2 choose a label; any other type leaves the previous text.
            if (data.activity_detail.type == 1) {
                nsActionNameTv.setText(getString(R.string.flash_sale));
            } else if (data.activity_detail.type == 2) {
                nsActionNameTv.setText(getString(R.string.sub_activity));
            }
            tvMsgTip.setText(data.activity_detail.red_msg_box);
            // When is_start is 1 the countdown is end_time minus current_time, both from the same
            // response, e.g. 1000 and 400 give 600 passed to DUtils.setTime; when it is 0 the
            // countdown is hidden.
            if (data.activity_detail.is_start == 0) {
                nsTimeTv.setVisibility(View.GONE);
            } else if (data.activity_detail.is_start == 1) {
                nsTimeTv.setVisibility(View.VISIBLE);
                long time = data.activity_detail.end_time - data.activity_detail.current_time;
                DUtils.setTime(nsTimeTv, time);
            }
            // The rule link and the clickable icon depend on the same url, so onClick only builds
            // a rule URL when one exists.
            if (!TextUtils.isEmpty(data.activity_detail.url)) {
                ruleTv.setVisibility(View.VISIBLE);
                nsActionIv.setEnabled(true);
            } else {
                ruleTv.setVisibility(View.GONE);
                nsActionIv.setEnabled(false);
            }
            adapter.setStart(data.activity_detail);
        } else {
            llMsgTip.setVisibility(View.GONE);
        }
        refresh.loadMoreComplete();
        // A non-empty page clears the list first when page is 1 and appends otherwise; each item
        // is stamped with the current displayCols before it is added, and load-more stays enabled.
        if (data.goods_list != null && data.goods_list.size()>0) {
            sortElementLl.setVisibility(View.VISIBLE);

            if (page == 1) list.clear();
            for (GoodsInfoBean goods : data.goods_list){
                goods.setStyle_type(displayCols);
            }
            list.addAll(data.goods_list);
            emptyLl.setVisibility(View.GONE);
            refresh.setLoadMoreEnabled(true);
        } else {
            // An empty page 1 clears the list and shows the empty view; an empty later page keeps
            // the loaded items. Either way load-more is turned off, which ends paging.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
            refresh.setLoadMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVoiceTips(String tips) {

    }

    @Override
    public void setHttpFailed(int requestCode, HttpResult httpResult) {
        // The spinner is stopped and a page advanced by load-more is stepped back; a failed cart
        // count (request code 2) leaves the page alone.
        if (requestCode != 2 && page > 1) page--;
        refresh.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request so the response appends; setHttpFailed undoes the
        // step if it fails. The spinner is stopped as soon as the request is sent.
        page++;
        getData(false);
        refresh.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the next response replaces the list rather than appending.
        page = 1;
        getData(false);
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the presenter for the cart count on every resume.
        goodPresenter.getShopCarNum(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_CART_CODE && resultCode == RESULT_OK) {
            // A missing cartNum defaults to 0, which hides the badge.
            int shopCartNumber = data.getIntExtra("cartNum", 0);
            setShopCarNum(shopCartNumber);
        }
    }

    //添加购物車
    @Override
    public void onItemViewClick(View itemView, GoodsInfoBean item) {
        // A goods_id of "0" opens PGoodsChooseActivity with the item instead of adding it to the
        // cart; animation is switched off before that screen is pushed.
        if (!item.getGoods_id().equals("0")) {
            addShoppingCart(item);
        } else {
            //跳转到商品选择
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods",item);
            animation = false;
            pushView(PGoodsChooseActivity.class,bundle,false);
        }
    }

    /**
     * Posts goods_id and the seller id as shop_id. On success the server message is shown and nums
     * is read from the info payload to update the badge; a payload without an integer nums is
     * logged and leaves the badge as it was.
     */
    private void addShoppingCart(GoodsInfoBean item) {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl(URLS.addGoodsToCart);
        Map<String, String> params = requestParam.getPostBody();
        params.put("goods_id", item.getGoods_id());
        params.put("shop_id", item.getSeller_id());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int requestCode, HttpResult httpResult) {
                DT.showShort(TagListActivity.this,httpResult.getMsg());
                try {
                    JSONObject object = new JSONObject(httpResult.getInfo().toString());
                    int nums = object.getInt("nums");
                    setShopCarNum(nums);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFailed(int requestCode, HttpResult httpResult) {
                // Only failure code 31 shows the server message; every other failure is silent.
                if (requestCode == 31)
                    DT.showShort(TagListActivity.this, httpResult.getMsg());
            }
        });
    }
    /**
     * 更新购物车数据
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // Applies the setShopCarNum badge rules to REFRESH_SHOPCART_NUM events; any other event
        // type is ignored.
        if (event.getEventType() == Constant.REFRESH_SHOPCART_NUM) {
            shopCarNumTv.setVisibility(View.VISIBLE);
            if (event.getNumber() == 0) {
                shopCarNumTv.setVisibility(View.GONE);
            }else if(event.getNumber()>99){
                shopCarNumTv.setText("99+");
            } else {
                shopCarNumTv.setText(""+event.getNumber());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
