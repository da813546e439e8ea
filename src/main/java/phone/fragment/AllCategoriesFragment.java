/*
 * Shows a seller-scoped catalogue of goods, with first and second level categories in a
 * collapsible sidebar, an optional horizontal third-level row, and a goods list with sort, brand
 * and layout controls. The flow starts with a seller list request. Once a seller is fixed, by a
 * single result, a click or an event, the categories load, a synthetic hot-recommend group is
 * inserted and a starting category is chosen, either the first one or a pending target carried by
 * the event. Clicks and handlers write the shared selection fields (categoryId, parentId, level,
 * brandId, page, order, sellerID), and getGoodData or getHotData then read them to request goods.
 * The presenter reports back through setGoodUI, setHotUI or setHttpFailed. Adapters are built in
 * onCreate before onCreateView attaches them, and the EventBus registration made in onCreate is
 * released in onDestroy.
 */
package phone.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;
import com.calmemex.cfseller.bean.AllCategories;
import com.calmemex.cfseller.bean.BrandBean;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.ExCategoryBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.MixtureSortBean;
import com.calmemex.cfseller.bean.SortBrandBean;
import com.calmemex.cfseller.bean.SupplierBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.HotGoodView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.base.BaseFragment;
import library.custom.HandleDataExpandableListView;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.goods.PSearchActivity;
import phone.activity.goods.SortWindow;
import phone.activity.other.MainActivity;
import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.classify.ExpandableAdapter;
import phone.adapter.classify.PThreeLevelAdapter;
import phone.adapter.classify.SellerListAdapter;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.MixtureSortAdapter;
import phone.adapter.goods.SwitchTypeAdapter;

/**
 * Description: 分类页面
 */
public class AllCategoriesFragment extends BaseFragment implements HotGoodView, PThreeLevelAdapter.OnThreeLevelListener, SwitchTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Root view inflated once and kept; later onCreateView calls return this same instance instead
     * of inflating a new one.
     */
    private View allCategoriesFragment;
    private LinearLayout llTitle;
    /**
     * Clicking this title does the same as hiddenIv: it toggles the category sidebar.
     */
    private TextView titleIv;//标题
    private ImageView hiddenIv;//隐藏或显示
    private TextView sortTv;//综合排序
    private TextView brandTv;//品牌
    private TextView supplierTv;

    private LinearLayout scanCodeLl;//扫码
    private LinearLayout searchLl;//搜索
    private LinearLayout supplierLl;

    private LinearLayout sortElementLl;//排序元素 - 父布局
    private LinearLayout recommendLl;//推荐
    private TextView recommendTv;//推荐文本
    private LinearLayout newProductLl;//新品
    private TextView newProductTv;//新品文本
    private LinearLayout priceRankingLl;//价格排序
    private TextView priceRankingTv;//价格排序文本
    private ImageView priceRankingIv;//价格上升下降
    private LinearLayout saleVolumeLl;//销量
    private TextView saleVolumeTv;//销量文本
    private LinearLayout transStyleLl;//风格更换
    private ImageView transStyleIv;//风格更换
    private LinearLayout sortLl;//排序
    private LinearLayout brandLl;


    private RecyclerView recyclerView;
    private LinearLayout emptyLl;
    private CanRefreshLayout refresh;

    private ImageView backIconTv;

    /**
     * Adapter for goodsList. The setGoodUI and setHotUI handlers change goodsList in place and
     * then notify this adapter.
     */
    private GoodsListAdapter adapter;
    /**
     * Holds either goods or hot-brand items. The style type written on each item tells the adapter
     * how to draw it.
     */
    private List<AllCategories> goodsList = new ArrayList<>();

    /**
     * Adapter used only for the combined hot view, where each row is a titled section.
     */
    private MixtureSortAdapter mMixtureSortAdapter;
    /**
     * Up to three sections (hot products, high profit, hot brands), rebuilt by setHotGroupData as
     * each of the three responses arrives.
     */
    private List<MixtureSortBean> mMixtureList = new ArrayList<>();

    /**
     * Adapter for the sidebar; it receives exList in onCreate and is notified after each change.
     */
    private ExpandableAdapter exAdapter;
    private HandleDataExpandableListView exLv;//expandableView 一级和二级
    /**
     * First-level categories, each with its second-level son_list. After a non-empty category
     * response, index 1 holds the synthetic hot group.
     */
    private List<ExCategoryBean> exList = new ArrayList<>();

    /**
     * Listener callbacks from this adapter arrive in onThreeItemClick.
     */
    private PThreeLevelAdapter level3Adapter;//三级目录adapter
    private RecyclerView level3Rv;//三级目录 RecyclerView
    /**
     * Filled by the reqCode 3 response and cleared whenever a first-level group is chosen. The
     * scroll handlers show the row only while this list has items.
     */
    private List<ClassificationBean> threeList = new ArrayList<>();//三级目录数据

    /**
     * One-based page of the goods list. Every filter or category change resets it to 1, and the UI
     * handlers clear the list only when it is 1.
     */
    private int page = 1;

    /**
     * Sort code sent with every goods request. Its initial value comes from the
     * "default_goods_sort" preference (default 1). The sort bar sets 5, 1, 2 or 3, and 4.
     */
    private int order = -1;

    /**
     * Starts true, so the first price click sends order 2 and the next one sends 3.
     */
    private boolean isSelectUp = true;  //true: 上升 false下降
    /**
     * Sidebar state: false shows exLv and true hides it. init resets it to shown.
     */
    private boolean isHide = false;     //false 展示，true 隐藏


    private GoodPresenter goodPresenter;
    /**
     * Pending navigation target delivered by an UpdateEvent. The category handlers apply it and
     * then set it to null, so it takes effect only once.
     */
    private ClassificationBean assortBundleBean = null;//外部传来的三级目录数据
    /**
     * The categoryId "0" makes the brand and supplier requests use parentId instead.
     */
    private String categoryId = "";
    /**
     * The value "-1000" marks the synthetic hot group and its children; see isHot.
     */
    private String parentId = "";
    /**
     * False until the first myResume, so the first resume does not reload categories.
     */
    private boolean isResume = false;
    /**
     * True after a click on the hot group itself (combined three-section view), false after a
     * click on one of its children (single hot list).
     */
    private boolean isGroup = false;


    /**
     * mBeginPosY comes from activity-level touches through dispatchTouchEvent. mEndPosY is taken
     * on ACTION_UP in the goods list. Their difference decides whether the header extras are shown
     * or hidden.
     */
    private float mBeginPosY,mEndPosY;
    /**
     * Popup for the sort order, brand and supplier choices. Its callbacks write order, brandId and
     * supplierId and then reload.
     */
    SortWindow sortWindow;
    private RecyclerView newSellerList;
    private LinearLayout newSellerListLayout;
    SellerListAdapter sellerListAdapter;
    /**
     * Seller scope added to the category, third-level, brand and goods requests. It is set from
     * the seller list, a picker click or an event before getExData runs.
     */
    private String sellerID;

    /** 获取供应商列表 */
    List<SupplierBean> suppliers = new ArrayList<>();
    /**
     * Hidden by both scroll handlers each time the title bar is shown.
     */
    View statusView;
    /**
     * Looks up the seller picker views and at once starts the seller request. initView calls it
     * first, so every onCreateView sends that request again.
     */
    private void initNewSellerListLayout() {
        newSellerListLayout = allCategoriesFragment.findViewById(R.id.ll_seller_list_layout);
        newSellerList = allCategoriesFragment.findViewById(R.id.rv_seller_list);
        getSellerListData();
    }
    /**
     * Requests the seller list through its own callback, since no request code is set. Exactly one
     * seller skips the picker and loads that seller's categories. With any other count, the picker
     * list stays so the user can choose.
     */
    private void getSellerListData() {
        RequestParam p = new RequestParam();
        p.setUrl("/api.php?controller=category_common&action=getSeller");
        p.setResultType(new TypeToken<HttpResult<List<SupplierBean>>>() {
        }.getType());
        // Turned off before this request, as it is before every post in this class except
        // addShoppingCart.
        http.showLoading = false;
        http.post(p, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                suppliers = (List<SupplierBean>) result.getInfo();
                // Single-seller shortcut: auto-select the seller, load its categories and hide the
                // picker.
                if (suppliers.size() == 1) {
                    sellerID = suppliers.get(0).seller_id;
                    getExData();
                    newSellerListLayout.setVisibility(View.GONE);
                }
                // On later responses the existing adapter gets the new list, so the click listener
                // registered below stays attached.
                if (sellerListAdapter != null) {
                    sellerListAdapter.setNewData(suppliers);
                }
                if (sellerListAdapter == null) {
                    sellerListAdapter = new SellerListAdapter(suppliers);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    newSellerList.setLayoutManager(manager);
                    newSellerList.setAdapter(sellerListAdapter);
                    sellerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Choosing a seller starts a new listing, so paging restarts at 1
                            // before the categories for that seller are loaded.
                            page = 1;
                            sellerID = suppliers.get(position).seller_id;
                            getExData();
                            newSellerListLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });

    }

    /** 点击判断 品牌 */
    String brandId = "";
    /**
     * An empty string means no supplier filter. supCallback toggles it, and every category
     * selection clears it.
     */
    String supplierId = "";
    /**
     * Filled by the reqCode 12 response. The brand popup opens only when this list is non-empty.
     */
    List<BrandBean> brands = new ArrayList<>();
    /**
     * Category depth "0" to "3" sent with the brand and supplier requests. Each selection sets it,
     * and a selected id of "0" lowers it by one.
     */
    String level = "0";

    /**
     * Registers for UpdateEvent and builds the adapters with the still-empty backing lists.
     * initView, called from onCreateView, only attaches them. The null checks keep any adapter
     * that already exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        if (exAdapter == null) {
            exAdapter = new ExpandableAdapter(getActivity());
            exAdapter.setData(exList);
        }
        if (level3Adapter == null) {
            level3Adapter = new PThreeLevelAdapter(getActivity());
            level3Adapter.setThreeList(threeList);
        }
        if (adapter == null) {
            adapter = new GoodsListAdapter(goodsList);
        }
        if (mMixtureSortAdapter == null) {
            mMixtureSortAdapter = new MixtureSortAdapter(mMixtureList);
        }
        goodPresenter = new GoodPresenterImpl(getActivity(), this);
        // Saved default sort. For example, a stored 4 makes the first goods request sort by sales.
        order = (int) SPUtils.get(getActivity(), "default_goods_sort", 1);
        //设置综合排序
        Log.e("TAG", "order===============" + order);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached root is first detached from its old parent, because a view
        // can have only one parent when it is returned again.
        if (allCategoriesFragment == null) {
            allCategoriesFragment = inflater.inflate(R.layout.fragment_all_categories, null);
        }else{
            ViewGroup p = (ViewGroup) allCategoriesFragment.getParent();
            if (p != null) {
                p.removeAllViews();
            }
        }
        // Runs on every onCreateView, so views are looked up again, listeners rebound and the
        // seller list requested again.
        initView();
        return allCategoriesFragment;
    }


    @Override
    public void myResume() {
        if (isResume&&isPrepared) {
            initData();
        }
        isResume = true;
        init();
    }

    /**
     * Restores the default header state: column count from the "tag_list_num" preference (default
     * 1), title shown, sidebar open and third-level row hidden.
     */
    private void init() {
        displayCols = (int) SPUtils.get(getActivity(), "tag_list_num", 1);
        llTitle.setVisibility(View.VISIBLE);
        isHide = false;
        exLv.setVisibility(View.VISIBLE);//展示
        hiddenIv.setImageResource(R.mipmap.nav_sidebar_left_close_icon);
        level3Rv.setVisibility(View.GONE);
    }

    /**
     * 布局样式
     */
    private void initOneOrTwo() {
        // Changes the layout only for page 1, so appending a later page never swaps the layout
        // manager under the list.
        if (page != 1) return;
        if (displayCols == 1) {
            transStyleIv.setImageResource(R.mipmap.list);
            adapter.setType(1, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (displayCols == 2) {
            transStyleIv.setImageResource(R.mipmap.multiseriate);
            // Item width for the two-column grid. For example, a screenWidth of 1080 gives (1080 -
            // 200) / 2 - 40 = 400.
            adapter.setType(2, (screenWidth - 200) / 2 - 40);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
    }

    /**
     * Binds every view and listener. The seller lookup must run first because it also starts the
     * request that leads to the first goods load.
     */
    private void initView() {
        /** 获取供应商列表 */
        initNewSellerListLayout();

        //title
        initTitle();

        /* 排序条目 */
        sortElementLl = allCategoriesFragment.findViewById(R.id.sort_element_ll);
        recommendLl = allCategoriesFragment.findViewById(R.id.recommend_ll);
        recommendLl.setOnClickListener(this);
        recommendTv = allCategoriesFragment.findViewById(R.id.recommend_tv);
        newProductLl = allCategoriesFragment.findViewById(R.id.new_product_ll);
        newProductLl.setOnClickListener(this);
        newProductTv = allCategoriesFragment.findViewById(R.id.new_product_tv);
        priceRankingLl = allCategoriesFragment.findViewById(R.id.price_ranking_ll);
        priceRankingLl.setOnClickListener(this);
        priceRankingTv = allCategoriesFragment.findViewById(R.id.price_ranking_tv);
        priceRankingIv = allCategoriesFragment.findViewById(R.id.price_ranking_iv);
        saleVolumeLl = allCategoriesFragment.findViewById(R.id.sale_volume_ll);
        saleVolumeLl.setOnClickListener(this);
        saleVolumeTv = allCategoriesFragment.findViewById(R.id.sale_volume_tv);
        transStyleLl = allCategoriesFragment.findViewById(R.id.trans_style_ll);
        transStyleLl.setOnClickListener(this);
        transStyleIv = allCategoriesFragment.findViewById(R.id.trans_style_iv);
        sortLl = allCategoriesFragment.findViewById(R.id.sort_ll);
        sortLl.setOnClickListener(this);
        sortTv = allCategoriesFragment.findViewById(R.id.sort_tv);
        brandLl = allCategoriesFragment.findViewById(R.id.brand_ll);
        brandLl.setOnClickListener(this);
        brandTv = allCategoriesFragment.findViewById(R.id.brand_tv);
        supplierLl = allCategoriesFragment.findViewById(R.id.supplier_ll);
        supplierLl.setOnClickListener(this);
        supplierTv = allCategoriesFragment.findViewById(R.id.supplier_tv);

        exLv = allCategoriesFragment.findViewById(R.id.ex_lv);
        level3Rv = allCategoriesFragment.findViewById(R.id.level_3_rv);
        hiddenIv = allCategoriesFragment.findViewById(R.id.hidden_iv);
        backIconTv = allCategoriesFragment.findViewById(R.id.iv_back_icon);
        hiddenIv.setOnClickListener(this);
        backIconTv.setOnClickListener(this);

        titleIv = allCategoriesFragment.findViewById(R.id.title_tv);
        titleIv.setOnClickListener(this);
        refresh = allCategoriesFragment.findViewById(R.id.refresh);
        recyclerView = allCategoriesFragment.findViewById(R.id.can_content_view);
        emptyLl = allCategoriesFragment.findViewById(R.id.empty_ll);


        exLv.setAdapter(exAdapter);
        level3Rv.setHasFixedSize(true);
        level3Rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        level3Rv.setAdapter(level3Adapter);
        level3Adapter.setOnThreeLevelListener(this);
        recyclerView.setHasFixedSize(true);

        // Sets the layout manager and adapter type from displayCols before the adapter is attached
        // on the next line.
        initOneOrTwo();

        recyclerView.setAdapter(adapter);


        // With isLoad false, changeColor leaves order and page as they are, so no goods request is
        // made here.
        changeColor(order, false);
        initListener();
        initAdapterListener();
        setGestureListener(recyclerView);
        // Must run after sortTv and supplierLl are bound, because it sets the sort label and hides
        // the supplier entry.
        initSortPop();
    }


    /**
     * Creates the popup and labels the sort entry from the current order. Each callback updates
     * its filter and then reloads page 1 through changeColor.
     */
    private void initSortPop() {
        supplierLl.setVisibility(View.GONE);
        sortWindow = new SortWindow(getActivity());
        sortTv.setText(sortWindow.sortNameByOrder(order));
        sortWindow.setCallback(new SortWindow.PopCallback() {
            @Override
            public void sortCallback(int sortOrder, String sortName) {
                // The chosen order becomes the field value before changeColor stores it again and
                // reloads.
                order = sortOrder;
                sortTv.setText(sortName);
                changeColor(order, true);
            }

            @Override
            public void brandCallback(BrandBean brandBean) {
                // Choosing the brand that is already selected clears the filter. For example,
                // brandId "7" followed by brand "7" resets it to "" and restores the default
                // label.
                if (brandId.equals(brandBean.brand_id)) {
                    brandId = "";
                    brandTv.setText(getString(R.string.new_brand));
                    brandTv.setTextColor(getResources().getColor(R.color.c_333333));
                } else {
                    brandId = brandBean.brand_id;
                    brandTv.setText(brandBean.brand_name);
                    brandTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                }
                changeColor(order, true);
            }
        });
        sortWindow.setSupplierCallback(new SortWindow.SupplierCallback() {
            @Override
            public void supCallback(SupplierBean supplierDialogBean) {
                if (supplierId.equals(supplierDialogBean.seller_id)) {
                    supplierId = "";
                    supplierTv.setText(getString(R.string.suppliers));
                    supplierTv.setTextColor(getResources().getColor(R.color.c_333333));
                } else {
                    supplierId = supplierDialogBean.seller_id;
                    supplierTv.setText(supplierDialogBean.shop_name);
                    supplierTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                }
                changeColor(order, true);
            }
        });
    }



    /**
     * 获取品牌列表
     */
    private void getRandData() {
        // Resets the brand label when no brand is set, then requests the brands for the current
        // category with reqCode 12; onHttpOk stores them in brands. getGoodData calls this before
        // every goods request, so the brand list follows the category.
        if ("".equals(brandId)){
            brandTv.setText(getString(R.string.new_brand));
            brandTv.setTextColor(getResources().getColor(R.color.c_333333));
        }

        RequestParam params = new RequestParam();
        // Request code 12 routes the reply to the brand branch of onHttpOk.
        params.setReqCode(12);
        params.setUrl("/api.php?controller=category_common&action=getBrand");
        Map<String, String> map = params.getPostBody();
        map.put("search_type", "1");
        map.put("level", level);
        // A categoryId of "0" stands for the parent level, so the parent's id is sent.
        if ("0".equals(categoryId)) {
            map.put("category_id", parentId);//母层分类选择进入品牌列表
        } else {
            map.put("category_id", categoryId);
        }
        map.put("seller_id", sellerID);
        params.setResultType(new TypeToken<HttpResult<List<BrandBean>>>() {
        }.getType());
        http.showLoading = false;
        http.post(params, this);
    }

    /**
     * 获取供应商列表
     */
    private void getSuppliersData() {
        // Same shape as getRandData, but with reqCode 13 and no search_type or seller_id. onHttpOk
        // stores the reply in suppliers.
        if ("".equals(supplierId)){
            supplierTv.setText(getString(R.string.suppliers));
            supplierTv.setTextColor(getResources().getColor(R.color.c_333333));
        }

        RequestParam params = new RequestParam();
        params.setReqCode(13);
        params.setUrl("/api.php?controller=category_common&action=getSeller");
        Map<String, String> map = params.getPostBody();
        map.put("level", level);
        if ("0".equals(categoryId)) {
            map.put("category_id", parentId);//母层分类选择进入供应商列表
        } else {
            map.put("category_id", categoryId);
        }
        params.setResultType(new TypeToken<HttpResult<List<SupplierBean>>>() {
        }.getType());
        http.showLoading = false;
        http.post(params, this);
    }


    /**
     * Binds the title, search and scan views. isNewVersion, a base-class field, picks the title
     * background; values other than 0 and 1 keep the layout's own background.
     */
    private void initTitle() {
        statusView = allCategoriesFragment.findViewById(R.id.status_view);
        llTitle = allCategoriesFragment.findViewById(R.id.ll_title);

        searchLl = allCategoriesFragment.findViewById(R.id.search_ll);
        searchLl.setOnClickListener(this);
        scanCodeLl = allCategoriesFragment.findViewById(R.id.scan_code_ll);
        scanCodeLl.setOnClickListener(this);
        if (isNewVersion == 0) {
            llTitle.setBackgroundResource(R.drawable.bg_red_title);
        } else if (isNewVersion == 1) {
            llTitle.setBackgroundResource(R.drawable.title_newyear_bg);
        }
    }

    private void initData() {
        getExData();
    }

    /**
     * Refreshes the brand list, then asks the presenter for one page of goods using the page,
     * order, brandId and sellerID fields. The result arrives in setGoodUI, or in setHttpFailed on
     * failure. isLoadData is passed through unchanged.
     */
    private void getGoodData(String categoryId, String parentId, boolean isLoadData) {
        getRandData();
        goodPresenter.getSortList(page, categoryId, parentId, order, isLoadData, this, brandId,sellerID);
    }

    /**
     * hotType
     * -101  热销商品
     * -102  高毛利商品
     * -103 热销品牌
     */
    private void getHotData(int page, boolean isGroup) {
        // Hot lists hide the sort bar, because order and brand do not apply to them.
        sortElementLl.setVisibility(View.GONE);
        // Combined view: the old sections are cleared and three requests are sent, one per hot
        // type. Each reply comes back to setHotUI with its own id, such as "-102", so the replies
        // can arrive in any order.
        if (isGroup) {
            mMixtureList.clear();
            goodPresenter.getHotGoodsData("/api.php?controller=hot&action=hotProductsList", page, "-" + 101, isGroup);
            goodPresenter.getHotGoodsData("/api.php?controller=hot&action=highProfitList", page, "-" + 102, isGroup);
            goodPresenter.getHotGoodsData("/api.php?controller=hot&action=hotBrandList", page, "-" + 103, isGroup);
        } else {
            // Single view: maps the selected child to an endpoint. "-102" goes to high profit,
            // "-103" to hot brands, and any other id, including "-101", goes to hot products.
            int hotType = -1;
            switch (categoryId) {
                case "-102":
                    hotType = 1;
                    break;
                case "-103":
                    hotType = 2;
                    break;
                default:
                    break;
            }
            switch (hotType) {
                case 1:
                    goodPresenter.getHotGoodsData("/api.php?controller=hot&action=highProfitList", page, categoryId, isGroup);
                    break;
                case 2:
                    goodPresenter.getHotGoodsData("/api.php?controller=hot&action=hotBrandList", page, categoryId, isGroup);
                    break;
                case -1:
                default:
                    goodPresenter.getHotGoodsData("/api.php?controller=hot&action=hotProductsList", page, categoryId, isGroup);
                    break;
            }
        }

    }


    /**
     * Fetches the third-level categories under the chosen second level with reqCode 3. The reply
     * handler then always starts a goods load.
     */
    private void get3Data(String categoryId, String parentId) {
        RequestParam params = new RequestParam();
        params.setReqCode(3);
        params.setUrl("/api.php?controller=category_common&action=readCategoryByPidV41");
        Map<String, String> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("parent_id", parentId);
        map.put("seller_id", sellerID);
        params.setPostBody(map);
        params.setResultType(new TypeToken<HttpResult<List<ClassificationBean>>>() {
        }.getType());
        http.showLoading = false;
        http.post(params, this);
    }

    /**
     * 获取一级和二级目录
     */
    private void getExData() {
        // Fetches the first and second level categories for sellerID with reqCode 10. The reply
        // handler rebuilds the sidebar and chooses the first goods load.
        RequestParam params = new RequestParam();
        params.setReqCode(10);
        Map<String, String> map = new HashMap<>();
        map.put("seller_id", sellerID);
        params.setUrl("/api.php?controller=category_common&action=categoryListV41");
        params.setPostBody(map);
        params.setResultType(new TypeToken<HttpResult<List<ExCategoryBean>>>() {
        }.getType());
        http.showLoading = false;
        http.post(params, this);
    }

    /**
     * Handles the requests posted with this fragment as callback and tells them apart by request
     * code: 13 suppliers, 12 brands, 3 third level, 10 first and second level.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 13://供应商
                suppliers = (List<SupplierBean>) result.getInfo();

                break;
            case 12://品牌列表
                brands = (List<BrandBean>) result.getInfo();
                break;
            case 3://三级目录
                List<ClassificationBean> list = (List<ClassificationBean>) result.getInfo();
                // An empty third level hides its row. The goods load below still runs for the
                // current selection.
                if (list == null || list.isEmpty()) {
                    threeList.clear();
                    level3Rv.setVisibility(View.GONE);
                } else {
                    if (list != null && !list.isEmpty()) {
                        threeList.clear();
                        threeList.addAll(list);
                        level3Rv.setVisibility(View.VISIBLE);
                        // Highlights the first third-level item by default. A pending target may
                        // move the highlight to its own item.
                        level3Adapter.setClickPosition(0);

                        if (assortBundleBean != null) {
                            if (assortBundleBean != null) {
                                // A target with a real third-level id selects level 3 under its
                                // second level. Otherwise the target's second level is selected.
                                // The target is then consumed.
                                if (!TextUtils.isEmpty(assortBundleBean.category_id3)
                                        && !assortBundleBean.category_id3.equals("0")) {
                                    for (int i = 0; i < threeList.size(); i++) {
                                        if (assortBundleBean.category_id3.equals(threeList.get(i).category_id)) {
                                            level3Adapter.setClickPosition(i);
                                            break;
                                        }
                                    }
                                    level = "3";
                                    brandId = "";
                                    supplierId = "";
                                    categoryId = assortBundleBean.category_id3;
                                    parentId = assortBundleBean.category_id2;
                                } else {
                                    level = "2";
                                    brandId = "";
                                    supplierId = "";
                                    categoryId = assortBundleBean.category_id2;
                                    parentId = assortBundleBean.category_id1;
                                }
                                assortBundleBean = null;
                            }
                        }
                    }
                }
                // Runs for both the empty and the filled case, so choosing a second level always
                // loads goods.
                level3Adapter.notifyDataSetChanged();
                // Uses the fields, which the pending target may just have changed, so the first
                // goods page matches the target.
                getGoodData(categoryId, parentId, true);
                break;
            case 10://一级和二级目录


                // A null or empty reply leaves exList unchanged and starts no goods load.
                List<ExCategoryBean> categoryBeans = (List<ExCategoryBean>) result.getInfo();

                if ((categoryBeans != null) && (!categoryBeans.isEmpty())) {
                    exList.clear();
                    exList.addAll(categoryBeans);
                    // Synthetic "hot recommend" group with id "-100" and parent "-1000". Its three
                    // children "-101", "-102" and "-103" also use parent "-1000", so isHot is true
                    // for the group and every child.
                    ExCategoryBean bean = new ExCategoryBean();
                    bean.category_name = "热销推荐";
                    bean.category_id = "-100";
                    bean.parent_id = "-1000";
                    List<ExCategoryBean.Son> son_list = new ArrayList<>();
                    ExCategoryBean.HotSon son1 = new ExCategoryBean.HotSon("api.php?controller=hot&action=hotProductsList");
                    son1.category_name = "热销商品";
                    son1.category_id = "-101";
                    son1.parent_id = "-1000";
                    son_list.add(son1);
                    ExCategoryBean.HotSon son2 = new ExCategoryBean.HotSon("api.php?controller=hot&action=highProfitList");
                    son2.category_name = "高毛利专区";
                    son2.category_id = "-102";
                    son2.parent_id = "-1000";
                    son_list.add(son2);
                    ExCategoryBean.HotSon son4 = new ExCategoryBean.HotSon("api.php?controller=hot&action=hotBrandList");
                    son4.category_name = "热销品牌";
                    son4.category_id = "-103";
                    son4.parent_id = "-1000";
                    son_list.add(son4);
                    bean.son_list = son_list;
                    // Inserted after the first real category. The non-empty check above ensures
                    // index 1 is valid.
                    exList.add(1, bean);
                }
                // Resets the highlight to the first group with no child and collapses every group
                // before any target is applied.
                exAdapter.setSelectedItem(new int[]{0, -1});
                exAdapter.notifyDataSetChanged();
                for (int i = 0; i < exList.size(); i++) {
                    exLv.collapseGroup(i);
                }
                // With a pending target, type 0 starts at the first category. Type 3 opens the
                // group whose id matches category_id1.
                if (assortBundleBean != null && categoryBeans != null && !categoryBeans.isEmpty()) {
                    if (assortBundleBean != null && assortBundleBean.type == 0) {
                        level = "0";
                        brandId = "";
                        supplierId = "";
                        categoryId = categoryBeans.get(0).category_id;
                        parentId = categoryBeans.get(0).parent_id;
                        getGoodData(categoryId, parentId, true);
                        assortBundleBean = null;
                        threeList.clear();
                        level3Rv.setVisibility(View.GONE);
                        // The scroll to the group is deferred to the list's data-changed callback,
                        // so it runs after the adapter update has been laid out.
                        exLv.setDataChangedListener(new HandleDataExpandableListView.DataChangedListener() {
                            @Override
                            public void onSuccess() {
                                exLv.setSelectedGroup(0);
                            }
                        });

                    } else if (assortBundleBean != null && assortBundleBean.type == 3) {
                        // The loop has no break, so if several groups match category_id1, the last
                        // one wins.
                        int index = -1;
                        for (int i = 0; i < exList.size(); i++) {
                            if (assortBundleBean.category_id1.equals(exList.get(i).category_id)) {

                                exLv.expandGroup(i);
                                exAdapter.setSelectedItem(new int[]{i, -1});
                                exAdapter.notifyDataSetChanged();
                                int finalI = i;
                                exLv.setDataChangedListener(new HandleDataExpandableListView.DataChangedListener() {
                                    @Override
                                    public void onSuccess() {
                                        exLv.setSelectedGroup(finalI);
                                    }
                                });

                                index = i;
                            }

                        }
                        // No group matched, so the code falls back to the first category as if no
                        // target were given.
                        if (index == -1) {
                            level = "0";
                            brandId = "";
                            supplierId = "";
                            categoryId = categoryBeans.get(0).category_id;
                            parentId = categoryBeans.get(0).parent_id;
                            getGoodData(categoryId, parentId, true);
                            assortBundleBean = null;
                            threeList.clear();
                            level3Rv.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(assortBundleBean.category_id2)
                                && !assortBundleBean.category_id2.equals("0")) {
                            // Highlights the matching child. The target stays pending, because the
                            // reqCode 3 reply still needs its third-level id.
                            for (int i = 0; i < exList.get(index).son_list.size(); i++) {
                                if (assortBundleBean.category_id2.equals(exList.get(index).son_list.get(i).category_id)) {
                                    exAdapter.setSelectedItem(new int[]{index, i});
                                    exAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            level = "2";
                            brandId = "";
                            supplierId = "";
                            categoryId = assortBundleBean.category_id2;
                            parentId = assortBundleBean.category_id1;
                            get3Data(categoryId, parentId);
                        } else {
                            // Only a first-level id is known, so goods load for the whole group
                            // and the target is consumed.
                            level = "1";
                            brandId = "";
                            supplierId = "";
                            categoryId = assortBundleBean.category_id1;
                            // The parent of a first-level category is sent as "0".
                            parentId = "0";
                            getGoodData(categoryId, parentId, true);
                            assortBundleBean = null;
                            threeList.clear();
                            level3Rv.setVisibility(View.GONE);
                        }
                    }
                } else if (categoryBeans != null && !categoryBeans.isEmpty()) {
                    // No target: select the first real category at level 0, load its goods and
                    // scroll the sidebar to the top group.
                    level = "0";
                    brandId = "";
                    supplierId = "";
                    categoryId = categoryBeans.get(0).category_id;
                    parentId = categoryBeans.get(0).parent_id;
                    getGoodData(categoryId, parentId, true);
                    assortBundleBean = null;
                    threeList.clear();
                    level3Rv.setVisibility(View.GONE);
                    exLv.setDataChangedListener(new HandleDataExpandableListView.DataChangedListener() {
                        @Override
                        public void onSuccess() {
                            exLv.setSelectedGroup(0);
                        }
                    });
                }


                break;
            default:
                break;
        }
    }

    /**
     * Wires pull-to-refresh and load-more. Both choose between the hot and normal loaders based on
     * the current parentId.
     */
    private void initListener() {
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. If the categories never arrived, it fetches them
                // instead of goods.
                page = 1;
                if (exList == null || exList.isEmpty()) {
                    getExData();
                } else {
                    if (isHot()) {
                        getHotData(page, isGroup);
                    } else {
                        getGoodData(categoryId, parentId, false);
                    }
                }
                // The spinner is stopped at once; it does not wait for the reply.
                refresh.refreshComplete();
                onScrollDown();
            }
        });
        // Load-more is enabled or disabled by the UI handlers, depending on whether the last page
        // had items.
        refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request. A failure stops the spinner and
                // steps the counter back in setHttpFailed.
                page++;
                if (isHot()) {
                    getHotData(page, isGroup);
                } else {
                    getGoodData(categoryId, parentId, false);
                }
                onScrollUp();
            }
        });
        // Lets the refresh layout watch the goods list to trigger loading before the end.
        refresh.setOnPreLoadListener(recyclerView);
    }

    /**
     * Sidebar selection handlers. Each one resets paging and the brand and supplier filters, then
     * writes the new category into the shared fields.
     */
    private void initAdapterListener() {
        exLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                // A new first-level group discards any third-level row from the previous
                // selection.
                level3Rv.setVisibility(View.GONE);
                threeList.clear();
                emptyLl.setVisibility(View.GONE);
                exAdapter.setSelectedItem(new int[]{groupPosition, -1});
                exAdapter.notifyDataSetChanged();
                exLv.setDataChangedListener(new HandleDataExpandableListView.DataChangedListener() {
                    @Override
                    public void onSuccess() {
                        exLv.setSelectedGroup(groupPosition);
                    }
                });
                page = 1;
                level = "1";
                brandId = "";
                supplierId = "";
                categoryId = exList.get(groupPosition).category_id;
                parentId = exList.get(groupPosition).parent_id;
                // The id "0" marks a level-0 entry.
                if ("0".equals(categoryId)) {
                    level = "0";
                }
                // The synthetic group shows the combined three-section view; real groups load
                // goods at once.
                if (isHot()) {
                    isGroup = true;
                    getHotData(page, isGroup);
                } else {
                    getGoodData(categoryId, parentId, true);
                }
                // Returning false lets the list run its default expand or collapse as well.
                return false;
            }
        });
        // A child click selects a second level. Hot children open a single hot list; others fetch
        // their third level, and that reply loads the goods.
        exLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, int childPosition, long id) {
                exAdapter.setSelectedItem(new int[]{groupPosition, childPosition});
                exAdapter.notifyDataSetChanged();
                exLv.setDataChangedListener(new HandleDataExpandableListView.DataChangedListener() {
                    @Override
                    public void onSuccess() {
                        exLv.setSelectedGroup(groupPosition);
                    }
                });
                page = 1;
                level = "2";
                brandId = "";
                supplierId = "";
                // son_list is the second-level list of the clicked group; both ids come from the
                // clicked child.
                categoryId = exList.get(groupPosition).son_list.get(childPosition).category_id;
                parentId = exList.get(groupPosition).son_list.get(childPosition).parent_id;
                if ("0".equals(categoryId)) {
                    level = "1";
                }
                if (isHot()) {
                    isGroup = false;
                    getHotData(page, isGroup);
                } else {
                    get3Data(categoryId, parentId);
                }
                return false;
            }
        });
        //同时只展开一个一级目录
        exLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other expanded group, so at most one first-level group is open.
                for (int i = 0; i < exAdapter.getGroupCount(); i++) {
                    if (groupPosition != i && exLv.isGroupExpanded(i)) {
                        exLv.collapseGroup(i);
                    }
                }
            }
        });
        exLv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
    }


    /**
     * Presenter reply for normal goods. It switches back to the goods adapter and applies the
     * column layout on page 1. A page-1 reply replaces the list; later pages append.
     */
    @Override
    public void setGoodUI(List<GoodsInfoBean> goodsInfoBeen) {
        checkAdapter(false);
        initOneOrTwo();
        updateRc(true);
        refresh.loadMoreComplete();
        // An empty page 1 clears the list and shows the empty view. An empty later page keeps the
        // loaded items. Either way load-more stops.
        if (goodsInfoBeen == null || goodsInfoBeen.size() <= 0) {
            if (page == 1) {
                goodsList.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }

            refresh.setLoadMoreEnabled(false);
        } else {
            sortElementLl.setVisibility(View.VISIBLE);
            if (page == 1) {
                recyclerView.scrollToPosition(0);
                goodsList.clear();
            }

            // Each item gets the current column count, 1 or 2, so it is drawn in the active
            // layout.
            for (GoodsInfoBean g : goodsInfoBeen) {
                g.setStyle_type(displayCols);
            }

            goodsList.addAll(goodsInfoBeen);
            emptyLl.setVisibility(View.GONE);
            refresh.setLoadMoreEnabled(true);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Presenter reply for the hot lists. With isGroup, the reply becomes one section of the
     * combined view. Otherwise the field categoryId picks the brand grid or the goods list.
     */
    @Override
    public void setHotUI(List<? extends AllCategories> goodsInfoBeen, boolean lastPage, boolean isGroup, String categoryId1) {
        if (isGroup) {
            checkAdapter(true);

            updateRc(true);

            setHotGroupData(goodsInfoBeen, categoryId1);
        } else {

            // Hot brands: three-column grid on a drawn background, with load-more disabled after
            // every reply.
            if ("-103".equals(categoryId)) {
                //品牌
                checkAdapter(false);
                updateRc(false);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                refresh.loadMoreComplete();
                if (goodsInfoBeen == null || goodsInfoBeen.size() <= 0) {
                    if (page == 1) {
                        goodsList.clear();
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                    refresh.setLoadMoreEnabled(false);
                } else {
                    if (page == 1) {
                        recyclerView.scrollToPosition(0);
                        goodsList.clear();
                    }
                    for (AllCategories g : goodsInfoBeen) {
                        // Style 10 marks brand items, the same value used for the brand section in
                        // the combined view.
                        g.setStyle_type(10);
                    }

                    goodsList.addAll(goodsInfoBeen);
                    emptyLl.setVisibility(View.GONE);

                }
                // Runs after both branches, so hot brands never page beyond the first reply.
                refresh.setLoadMoreEnabled(false);
                adapter.notifyDataSetChanged();
            } else {
                checkAdapter(false);
                updateRc(true);
                // Hot goods always use the single-column list, whatever displayCols holds.
                adapter.setType(1, 0);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                refresh.loadMoreComplete();
                if (goodsInfoBeen == null || goodsInfoBeen.size() <= 0) {
                    if (page == 1) {
                        goodsList.clear();
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                    refresh.setLoadMoreEnabled(false);
                } else {

                    if (page == 1) {
                        recyclerView.scrollToPosition(0);
                        goodsList.clear();
                    }

                    for (AllCategories g : goodsInfoBeen) {
                        g.setStyle_type(1);
                    }

                    goodsList.addAll(goodsInfoBeen);
                    emptyLl.setVisibility(View.GONE);
                    refresh.setLoadMoreEnabled(true);

                }
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Wraps one hot reply as a titled section. Hot products and high profit show at most the first
     * 5 items (subList of the reply); brands are not capped. The sections keep a fixed order
     * whatever the arrival order.
     */
    private void setHotGroupData(List<? extends AllCategories> goodsInfoBeen, String categoryId1) {
        int hotType = -1;
        switch (categoryId1) {
            case "-101":
                hotType = 0;
                break;
            case "-102":
                hotType = 1;
                break;
            case "-103":
                hotType = 2;
                break;
            default:
                break;
        }
        switch (hotType) {
            case 0:
                MixtureSortBean bean1 = new MixtureSortBean();
                bean1.setName("热销商品");
                // For example, a reply of 8 items gives a section holding items 0 to 4.
                bean1.setAllCategories(goodsInfoBeen.size() > 5 ? goodsInfoBeen.subList(0, 5) : goodsInfoBeen);
                bean1.setDataClass(GoodsInfoBean.class);
                for (AllCategories g : goodsInfoBeen) {
                    g.setStyle_type(1);
                }

                // Hot products always go first.
                mMixtureList.add(0, bean1);
                break;
            case 1:
                MixtureSortBean bean2 = new MixtureSortBean();
                bean2.setName("高毛利专区");
                bean2.setAllCategories(goodsInfoBeen.size() > 5 ? goodsInfoBeen.subList(0, 5) : goodsInfoBeen);
                bean2.setDataClass(GoodsInfoBean.class);
                for (AllCategories g : goodsInfoBeen) {
                    g.setStyle_type(1);
                }

                // Keeps the order hot products, high profit, brands whichever response arrives
                // first. With one section present it goes after hot products or before brands.
                // With two present it goes between them, and with none it is the first.
                if (mMixtureList.size() == 1) {
                    // Example arrival brands, then high profit, then hot products: [brands], then
                    // [profit, brands], then [hot, profit, brands].
                    if ("热销商品".equals(mMixtureList.get(0).getName())) {
                        mMixtureList.add(bean2);
                    } else {
                        mMixtureList.add(0, bean2);
                    }
                } else if (mMixtureList.size() == 2) {
                    mMixtureList.add(1, bean2);
                } else {
                    mMixtureList.add(bean2);
                }
                break;
            case 2:
                MixtureSortBean bean3 = new MixtureSortBean();
                bean3.setName("热销品牌");
                bean3.setAllCategories(goodsInfoBeen);
                bean3.setDataClass(SortBrandBean.class);
                for (AllCategories g : goodsInfoBeen) {
                    g.setStyle_type(10);
                }

                // Brands are always appended last.
                mMixtureList.add(bean3);
                break;
            default:
                break;
        }
        // Notified after every section, so sections appear one by one as replies arrive.
        mMixtureSortAdapter.notifyDataSetChanged();
    }

    /**
     * 改变适配器
     */
    public void checkAdapter(boolean isMix) {
        // Combined mode: single-column list with load-more off. An adapter is set only when it
        // differs from the current one, so repeated replies do not reattach the same adapter.
        if (isMix) {//混合
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            refresh.setLoadMoreEnabled(false);
            if (!(recyclerView.getAdapter() instanceof MixtureSortAdapter)) {
                recyclerView.setAdapter(mMixtureSortAdapter);
            }
        } else {
            if (!(recyclerView.getAdapter() instanceof GoodsListAdapter)) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Clears the list background for goods and combined views, and applies a drawn background for
     * the brand grid.
     */
    private void updateRc(boolean isTransparent) {
        if (isTransparent) {
            recyclerView.setBackground(null);
        } else {
            recyclerView.setBackgroundResource(R.drawable.bg_item_msg);
        }
    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> keyInfoBeen) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagBean) {

    }

    @Override
    public void setVoiceTips(String tips) {

    }

    @Override
    public void setShopCarNum(int num) {

    }

    /**
     * Presenter failure: paging steps back and the load-more spinner stops.
     */
    @Override
    public void setHttpFailed(int reqCode, HttpResult result) {
        // The page never drops below 1. For example, a failed page 3 leaves page at 2, so the next
        // load-more asks for 3 again.
        if (page > 1) page--;
        refresh.loadMoreComplete();
    }

    /**
     * Add-to-cart click from a goods item. A goods id of "0" opens a choose screen with the bean
     * under "goods"; any other id is added to the cart directly. The host activity's animation
     * flag is turned off before that screen opens.
     */
    @Override
    public void onItemViewClick(View view, GoodsInfoBean bean) {
        if (!bean.getGoods_id().equals("0")) {
            addShoppingCart(bean);
        } else {
            Bundle data = new Bundle();
            data.putSerializable("goods", bean);
            ((BaseActivity) getActivity()).animation = false;
            pushView(PGoodsChooseActivity.class, data, false);
        }
    }

    /**
     * Posts the goods and shop ids. On success it shows the server message and broadcasts the new
     * cart count.
     */
    private void addShoppingCart(GoodsInfoBean bean) {
        RequestParam p = new RequestParam();
        p.setUrl(URLS.addGoodsToCart);
        Map<String, String> map = p.getPostBody();
        map.put("goods_id", bean.getGoods_id());
        map.put("shop_id", bean.getSeller_id());
        http.post(p, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                DT.showShort(getActivity(), result.getMsg());
                // The count stays 0 if the info cannot be parsed as JSON with an integer "nums";
                // the event is still posted with 0.
                int nums = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result.getInfo().toString());
                    nums = jsonObject.getInt("nums");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, nums));
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                // Only request code 31 shows the failure message; other failures show nothing.
                if (reqCode == 31) {
                    DT.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * A successful scan opens search with the extras from the scan result and records an analytics
     * event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SCANNIN_GREQUEST_CODE) {//扫码
            if (resultCode == Activity.RESULT_OK) {
                pushView(PSearchActivity.class, data.getExtras(), false);
                MobclickAgent.onEvent(getActivity(), "event_3");
            }
        }
    }

    /**
     * Fed with every activity touch by the listener registered in onAttach. Only ACTION_DOWN is
     * used, to store the start Y for the swipe check in setGestureListener.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mBeginPosY = ev.getRawY();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener that calls this method ignores the return value.
        return true;
    }

    /**
     * Selects a third-level item: paging and the brand and supplier filters reset, level 3 (2 for
     * id "0") is set and goods reload.
     */
    @Override
    public void onThreeItemClick(View view, int position) {
        // Guards against a click arriving after the list was cleared.
        if (threeList == null || threeList.isEmpty()) return;

        page = 1;
        level = "3";
        brandId = "";
        supplierId = "";
        categoryId = threeList.get(position).category_id;
        parentId = threeList.get(position).parent_id;
        if ("0".equals(categoryId)) {
            level = "2";
        }
        getGoodData(categoryId, parentId, true);

    }


    /**
     * Header and sort-bar clicks. The sort items only call changeColor with their order code,
     * which stores the code and reloads page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_code_ll:
                pushViewForResult(CodeScanActivity.class, Constant.SCANNIN_GREQUEST_CODE, false);
                MobclickAgent.onEvent(getActivity(), "event_4");
                break;
            case R.id.search_ll:
                pushView(PSearchActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_3");
                break;
            case R.id.brand_ll:
                // The brand popup opens only after the reqCode 12 reply has filled brands.
                if (brands != null && brands.size() != 0) {
                    sortWindow.showBrandAsDown(sortElementLl, brandId, brands);
                }
                break;
            case R.id.sort_ll:
                sortWindow.showSortAsDwon(sortElementLl, order);
                break;
            // The supplier popup also needs a non-empty list; its entry is hidden by initSortPop.
            case R.id.supplier_ll:
                if (suppliers == null || suppliers.size() == 0) {
                    return;
                }
                sortWindow.showSupplierAsDown(sortElementLl, supplierId, suppliers);
                break;
            case R.id.recommend_ll:
                changeColor(5, true);
                break;
            case R.id.new_product_ll:
                changeColor(1, true);
                break;
            case R.id.price_ranking_ll:
                // Alternates the price order, starting with 2, then 3.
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
                // The switch is not saved to preferences, so the next init or seller event reads
                // "tag_list_num" again and may switch back.
                if (displayCols == 1) {//列表
                    transStyleIv.setImageResource(R.mipmap.multiseriate);
                    adapter.setType(2, (screenWidth - 200) / 2 - 40);
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    displayCols = 2;
                } else if (displayCols == 2) {//双列
                    transStyleIv.setImageResource(R.mipmap.list);
                    adapter.setType(1, 0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    displayCols = 1;
                }
                adapter.notifyDataSetChanged();
                break;
            // The title and the sidebar icon share the toggle, flipping isHide and the icon.
            case R.id.title_tv:
            case R.id.hidden_iv:
                if (isHide) {
                    isHide = false;
                    exLv.setVisibility(View.VISIBLE);//展示
                    hiddenIv.setImageResource(R.mipmap.nav_sidebar_left_close_icon);
                } else {
                    isHide = true;
                    exLv.setVisibility(View.GONE);//隐藏
                    hiddenIv.setImageResource(R.mipmap.nav_sidebar_left_open_icon);
                }
                break;
            case R.id.shop_car_ll:
                pushView(PhoneShoppingcartActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_10");
                break;
            // Back reopens the seller picker, unless the list holds exactly one seller.
            case R.id.iv_back_icon:
                if (suppliers.size() == 1) {
                    newSellerListLayout.setVisibility(View.GONE);
                } else {
                    newSellerListLayout.setVisibility(View.VISIBLE);

                }

                break;
            default:
                break;
        }
    }

    /**
     * With isLoad it stores the given order, resets to page 1 and reloads goods with the current
     * filters.
     */
    private void changeColor(int order, boolean isLoad) {
        if (isLoad) {
            this.order = order;
            page = 1;
            getGoodData(categoryId, parentId, true);
        }
    }


    /**
     * Compares the raw Y values of the touch. For example, 800 at down and 500 at up gives 800 -
     * 500 > 0, so the finger moved up and the third-level row hides; a downward swipe shows it
     * again if it has items.
     */
    private void setGestureListener(RecyclerView recyclerView) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    mEndPosY = event.getRawY();
                    if(mBeginPosY - mEndPosY > 0){
                        onScrollUp();
                    }else if(mEndPosY - mBeginPosY > 0){
                        onScrollDown();
                    }

                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
    }

    /** 放下 */
    private void onScrollDown() {
        // Shows the title and brings back the third-level row only when threeList has items.
        llTitle.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        if (threeList != null && threeList.size() > 0) {
            level3Rv.setVisibility(View.VISIBLE);
        } else {
            level3Rv.setVisibility(View.GONE);
        }

    }

    /** 上拉 */
    private void onScrollUp() {
        // Hides the third-level row so more of the goods list fits on screen. Load-more also calls
        // this.
        llTitle.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        level3Rv.setVisibility(View.GONE);
    }


    /**
     * Registers a listener with the host so activity touches reach dispatchTouchEvent; the cast
     * requires the host to be MainActivity.
     */
    @Override
    public void onAttach(Context context) {
        MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                dispatchTouchEvent(event);
            }
        };
        (((MainActivity)getActivity())).registerMyTouchListener(myTouchListener);
        super.onAttach(context);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no more events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Handles events of type 13. With a seller id it stores any target bean, resets paging and
     * header, and reloads categories for that seller; the category reply then applies the target.
     * Without a seller id it falls back to the single-seller rule or shows the picker.
     */
    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        if(event.getEventType() == 13){
            if (event.getSeller_id() != null) {
                if (event.getBean() != null) {
                    assortBundleBean = event.getBean();
                }
                // Page 1 is set before initOneOrTwo, because initOneOrTwo changes the layout only
                // on page 1.
                page = 1;
                newSellerListLayout.setVisibility(View.GONE);
                init();
                initOneOrTwo();
                adapter.notifyDataSetChanged();
                sellerID = event.getSeller_id();
                // Runs last, so its reply sees the new sellerID and the stored target.
                getExData();

            }else{
                // The same single-seller shortcut as in getSellerListData, using the last stored
                // supplier list.
                if (suppliers.size() == 1) {
                    sellerID = suppliers.get(0).seller_id;
                    getExData();
                    newSellerListLayout.setVisibility(View.GONE);
                } else {
                    newSellerListLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * True exactly when parentId is "-1000", the parent id given to the synthetic hot group and to
     * each of its three children.
     */
    public boolean isHot() {
        return true ? "-1000".equals(parentId) : false;
    }
}
