/*
 * Shows one seller's goods list under a header with the seller's logo, shop name and goods count,
 * and lets the user re-sort, filter by brand, switch between one and two columns, page through
 * results and add goods to the cart. Every goods request goes through getData, which posts the
 * seller id, page, order and brand id with request code 1 and also refetches the brand list.
 * onHttpOk sends code 1 results to the header and setGoodUI, and code 31 (add to cart) results to
 * a cart-count event. The fields page, order and brandId are shared state: the sort and brand
 * callbacks and the bar buttons change them through changeColor, which resets page to 1 before
 * refetching.
 */
package phone.activity.other;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BrandBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.SellerBean;
import com.calmemex.cfseller.bean.SellerHomeBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;
import library.utils.DT;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.goods.PSearchActivity;
import phone.activity.goods.SortWindow;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.SwitchTypeAdapter;

/**
 * 功能：供应商主页
 */

public class SellerHomeActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, SwitchTypeAdapter.OnItemClickListener {

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.other_btn)
    ImageView mSearchIv;
    @BindView(R.id.other_ll)
    LinearLayout mSearchBtn;
    @BindView(R.id.iv_icon)
    CircleImageView mIconIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.num_tv)
    TextView mNumTv;
    @BindView(R.id.recommend_tv)
    TextView mRecommendTv;
    @BindView(R.id.new_product_tv)
    TextView mNewProductTv;
    @BindView(R.id.price_ranking_iv)
    ImageView mPriceRankingIv;
    @BindView(R.id.price_ranking_tv)
    TextView mPriceRankingTv;
    @BindView(R.id.sale_volume_tv)
    TextView mSaleVolumeTv;
    @BindView(R.id.trans_style_iv)//切换显示方式
            ImageView mTransStyleIv;
    @BindView(R.id.can_refresh_footer)
    ClassicFooterView mCanRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView mCanContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLl;
    @BindView(R.id.iv_contact_service)//联系供应商
            ImageView mContactSerIv;

    /**
     * Backing list shared with mAdapter: replaced when page 1 returns goods, appended to for later
     * pages, and left as is when a later page returns nothing.
     */
    private List<GoodsInfoBean> mList = new ArrayList<>();
    private GoodsListAdapter mAdapter;
    private String keywords = "";
    /**
     * Sort code sent as "order"; it holds -1 only until onCreate reads the stored default, and the
     * codes are listed inside changeColor.
     */
    private int order = -1;
    /**
     * One-based page number: onLoadMore raises it, refresh and every sort or brand change reset it
     * to 1, and a failed request 1 lowers it back.
     */
    private int page = 1;
    private Bundle bundle;
    private String mActivityId;
    private String mSuitId;
    private String mShopId;
    private String mEmUserId;
    /**
     * Column mode, either 1 or 2; it selects the layout manager and adapter type and is stamped on
     * each loaded item.
     */
    private int displayCols = 1;
    private float mBeginPosY, mEndPosY;
    /**
     * Direction toggle for the price button: while true the next tap sends order 2, while false it
     * sends order 3.
     */
    private boolean isSelectUp = true;
    private String mSellerLogo;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.sort_element_ll)
    LinearLayout sortElementLl;
    SortWindow sortWindow;

    /**
     * An empty string means no brand filter; the value is sent unchanged as brand_id.
     */
    String brandId = "";
    /**
     * Latest brand list from getRandData, handed to the brand popup; a failed fetch leaves the
     * previous list in place.
     */
    List<BrandBean> brands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_seller_home);
        ButterKnife.bind(this);

        // The stored default must be read before initView, because initSortPop labels sortTv from
        // it and getData sends it; with nothing stored it is 1.
        order = (int) SPUtils.get(this, "default_goods_sort", 1);//默认为1

        ImmersionBar.with(this)
                .statusBarView(statusView)
                .init();
        initView();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().init();
    }

    /**
     * Applies displayCols to the toggle icon, the adapter type and the layout manager, so mAdapter
     * must already exist. In two-column mode each cell is half the screen width minus 40; for
     * example, a screen 1080 wide gives 500.
     */
    private void initOneOrTwo() {

        if (displayCols == 1) {//一列
            mTransStyleIv.setImageResource(R.mipmap.list);
            mAdapter.setType(1, 0);
            mCanContentView.setLayoutManager(new LinearLayoutManager(this));

        } else if (displayCols == 2) {
            mTransStyleIv.setImageResource(R.mipmap.multiseriate);
            mAdapter.setType(2, (screenWidth / 2) - 40);
            mCanContentView.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    private void initView() {
        initSortPop();
        mTitleTv.setText(getString(R.string.seller_goods_list));
        mSearchBtn.setVisibility(View.VISIBLE);

        // Without extras the seller, discount and suit ids all stay null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mShopId = bundle.getString("seller_id");
            mActivityId = bundle.getString("discount_id");
            mSuitId = bundle.getString("suit_id");
        }
        // Starts the first load with the stored order, page 1 and no brand filter.
        getData();
        changeColor(order, false);
        if (mAdapter == null) {
            mAdapter = new GoodsListAdapter(mList);
        }
        mCanContentView.setHasFixedSize(true);

        initOneOrTwo();

        mCanContentView.setAdapter(mAdapter);
        // A positive velocityY (flinging toward later items) hides the title bar, and a negative
        // one shows it again. Returning false leaves the RecyclerView's normal fling in place.
        mCanContentView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (velocityY > 0) {
                    mTitleLayout.setVisibility(View.GONE);
                } else if (velocityY < 0) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnPreLoadListener(mCanContentView);
    }




    /**
     * Builds the sort/brand popup and labels sortTv from the current order. Both of its callbacks
     * go through changeColor, so any choice reloads from page 1.
     */
    private void initSortPop() {
        sortWindow = new SortWindow(this);
        sortTv.setText(sortWindow.sortNameByOrder(order));

        sortWindow.setCallback(new SortWindow.PopCallback() {
            @Override
            public void sortCallback(int order, String name) {
                // The parameter shadows the field, so the field is named through the outer class
                // before changeColor reads it.
                SellerHomeActivity.this.order = order;
                sortTv.setText(name);
                changeColor(SellerHomeActivity.this.order,true);
            }

            @Override
            public void brandCallback(BrandBean bean) {
                // Tapping the brand that is already selected clears the filter and restores the
                // default label in grey. Any other brand becomes the filter and the label turns
                // red. Either way the current order is kept.
                if (brandId.equals(bean.brand_id)) {
                    brandId = "";
                    brandTv.setText(getString(R.string.new_brand));
                    brandTv.setTextColor(getResources().getColor(R.color.c_333333));
                } else {
                    brandId = bean.brand_id;
                    brandTv.setText(bean.brand_name);
                    brandTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                }
                changeColor(SellerHomeActivity.this.order,true);

            }
        });
    }


    /**
     * Fetches this seller's brands with search_type 4 and no loading indicator; a failure is
     * ignored. It runs inside every getData, so each list reload also refreshes the brand list and
     * resets the label whenever no brand is chosen.
     */
    private void getRandData(){

        if ("".equals(brandId)) {
            brandTv.setText(getString(R.string.new_brand));
            brandTv.setTextColor(getResources().getColor(R.color.c_333333));
        }

        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=category_common&action=getBrand");
        Map<String, String> map = param.getPostBody();
        map.put("search_type", "4");
        map.put("seller_id", mShopId);


        param.setResultType(new TypeToken<HttpResult<List<BrandBean>>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                brands = (List<BrandBean>) result.getInfo();
            }
            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
            }
        });
    }

    /**
     * Receives the clicks forwarded by the binding class for the views listed here.
     */
    @OnClick({R.id.return_ll, R.id.recommend_ll, R.id.new_product_ll, R.id.price_ranking_ll, R.id.sale_volume_ll,
            R.id.sort_ll, R.id.brand_ll,
            R.id.trans_style_ll, R.id.supplier_msg_layout, R.id.iv_contact_service, R.id.other_ll})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.other_ll://搜索
                bundle = new Bundle();
                bundle.putString("seller_id",mShopId);
                bundle.putInt("type",0);
                pushView(PSearchActivity.class, bundle, false);

                MobclickAgent.onEvent(this,"event_3");

                break;
            case R.id.supplier_msg_layout:
                bundle = new Bundle();
                bundle.putString("seller_id", mShopId);
                pushView(SellerDetailActivity.class, bundle, false);
                break;
            case R.id.iv_contact_service://联系供应商
                bundle = new Bundle();
                bundle.putString("userId", mEmUserId);
                bundle.putString("sellerName", mNameTv.getText().toString());
                bundle.putString("sellerId", mShopId);
                // mSellerLogo and mEmUserId are filled only by a successful request 1; the logo is
                // a path joined to URLS.baseUrl.
                bundle.putString("sellerLogo", URLS.baseUrl + mSellerLogo);
                bundle.putString("shopIcon", (String) SPUtils.get(this, "head_ico", ""));
                pushView(DLBChatActivity.class, bundle, false);
                break;
            case R.id.return_ll:
                animFinish();
                break;

            case R.id.recommend_ll://推荐
                changeColor(5,true);
                break;
            case R.id.new_product_ll://新品
                changeColor(1,true);

                break;
            // The taps alternate: the first sends order 2 and sets isSelectUp to false, the second
            // sends 3 and sets it back, and so on.
            case R.id.price_ranking_ll://价格排序
                if (isSelectUp) {//向上
                    isSelectUp = false;
                    changeColor(2,true);

                } else {//向下
                    isSelectUp = true;
                    changeColor(3,true);
                }

                break;
            case R.id.sale_volume_ll://销量
                changeColor(4,true);
                break;
            case R.id.sort_ll://排序
                sortWindow.showSortAsDwon(sortElementLl, order);

                break;
            case R.id.brand_ll:
                sortWindow.showBrandAsDown(sortElementLl, brandId, brands);


                break;
            // Swaps the layout manager and adapter type in place, then notifyDataSetChanged
            // rebinds the existing rows without a new request.
            case R.id.trans_style_ll://视图切换，一行显示一个或者两个
                if (displayCols == 1) {//由一列切换到两列的
                    mTransStyleIv.setImageResource(R.mipmap.multiseriate);//显示的更图片
                    mAdapter.setType(2, (screenWidth / 2 - 40));
                    mCanContentView.setLayoutManager(new GridLayoutManager(this, 2));
                    displayCols = 2;

                } else if (displayCols == 2) {//由两列切换为一列
                    mTransStyleIv.setImageResource(R.mipmap.list);
                    mAdapter.setType(1, 0);
                    mCanContentView.setLayoutManager(new LinearLayoutManager(this));

                    displayCols = 1;

                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Despite its name, this only applies a sort code: when update is true it stores type as
     * order, resets page to 1 and reloads; when update is false it does nothing.
     */
    private void changeColor(int type, boolean update) {
        // 排序类型：
        // 1最新商品
        // 2商品价格由低到高
        // 3商品价格由高到低
        // 4销量排序
        // 5推荐排序


        if (update) {
            order = type;
            page = 1;
            getData();
        }

    }

    /**
     * Merges one page of results. For example, page 1 with 20 goods replaces the list; page 3 with
     * none keeps the list and turns load-more off; page 1 with none clears the list and shows the
     * empty view.
     */
    private void setGoodUI(List<GoodsInfoBean> goodsList) {
        // The footer is closed first so that both branches end with it idle.
        mRefresh.loadMoreComplete();
        if (goodsList != null && goodsList.size() > 0) {
            if (page == 1) {
                mList.clear();
            }
            mRefresh.setLoadMoreEnabled(true);
            for (GoodsInfoBean good : goodsList) {
                // Each item records the column mode it was loaded in, for the adapter to read.
                good.setStyle_type(displayCols);
            }
            mList.addAll(goodsList);
            mEmptyLl.setVisibility(View.GONE);
        } else {
            mRefresh.setLoadMoreEnabled(false);
            if (page == 1) {
                mList.clear();
                mEmptyLl.setVisibility(View.VISIBLE);
            }
            mCanRefreshFooter.onComplete();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        Log.e("TAG", "onLoadMore============");
        // page is raised before the request so that getData sends the next page; if request 1
        // fails, onHttpFailed undoes the increase so the next load-more asks for the same page
        // again.
        page++;
        getData();
        mRefresh.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        Log.e("TAG", "onRefresh============");
        // Pull-to-refresh reloads from page 1 with the current order and brand; setGoodUI then
        // replaces the list.
        page = 1;
        getData();
        mRefresh.refreshComplete();
    }

    /**
     * Builds request 1. discount_id and suit_id are added only when they are non-empty, which
     * narrows the seller's list to that discount or suit; order and brand_id come from the shared
     * fields.
     */
    private void getData() {
        getRandData();
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl("/api.php?controller=seller&action=sellerIndex");
        param.setResultType(new TypeToken<HttpResult<SellerHomeBean>>() {
        }.getType());
        Map<String, String> map = param.getPostBody();
        if (!StringUtils.isEmpty(mActivityId)) {
            map.put("discount_id", mActivityId);
        }
        if (!StringUtils.isEmpty(mSuitId)) {
            map.put("suit_id", mSuitId);
        }
        map.put("seller_id", mShopId);
        map.put("page", page + "");
        map.put("order", order + "");
        map.put("brand_id", brandId);

        http.post(param, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // Only list failures on a page above 1 step back, so page never drops below 1 and a cart
        // failure (31) leaves paging alone. For example, if page 3 fails, page becomes 2 and the
        // next load-more asks for 3 again.
        if (reqCode == 1 && page > 1) page--;
        DT.showShort(this, result.getMsg());
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            case 1:
                // getData's TypeToken gives request 1 a SellerHomeBean.
                SellerHomeBean homeBean = (SellerHomeBean) result.getInfo();
                SellerBean sellerBean = homeBean.seller;

                String logo = sellerBean.logo;
                // The logo is loaded only when it is non-empty; otherwise the icon keeps what it
                // showed before.
                if (logo != null && logo.length() > 0) {
                    LoadImage.displayImage(URLS.baseUrl + logo, mIconIv, R.drawable.sortlogo);
                }
                mEmUserId = sellerBean.huanxin_seller_username;
                mSellerLogo = sellerBean.logo;
                mNameTv.setText(sellerBean.shop_name);
                mNumTv.setText(sellerBean.goods_num + " " + getString(R.string.goods));

                setGoodUI(homeBean.goods_list);
                break;

            case 31:
                DT.showShort(this, result.getMsg());

                // Stays 0 when the info can't be parsed, and the event is then posted with 0.
                int sub = 0;
                try {
                    // The info's string form is parsed as JSON, and its "nums" value is sent in
                    // the shopping cart refresh event.
                    JSONObject jsonObject = new JSONObject(result.getInfo().toString());
                    sub = jsonObject.getInt("nums");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //更新购物车
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, sub));
                break;
        }
    }

    @Override
    public void onItemViewClick(View view, GoodsInfoBean good) {
        // A goods_id of "0" means there is no concrete item yet, so the user goes to
        // PGoodsChooseActivity to pick one instead of the item going straight into the cart.
        if (!good.getGoods_id().equals("0")) {//已经有了此货品，直接加入购物车
            addShoppingCart(good);
        } else {//没有此货品，跳入商品详情选择规格
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", good);
            animation = false;
            pushView(PGoodsChooseActivity.class, bundle, false);
        }
    }

    /**
     * Posts request 31, whose reply onHttpOk shows as a message before posting the cart-count
     * event.
     */
    private void addShoppingCart(GoodsInfoBean good) {
        RequestParam param = new RequestParam();
        param.setReqCode(31);
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> map = param.getPostBody();
        map.put("goods_id", good.getGoods_id());
        map.put("shop_id", good.getSeller_id());

        http.post(param, this);
    }
}
