/*
 * Runs a category browsing screen with three parts: an expandable list of first-level categories
 * and their second-level children, a horizontal strip of third-level categories, and a goods list
 * with a sort bar. initView requests the category tree (request code 10). The case 10 branch of
 * onHttpOk then picks the first group, or the category passed in as "categoryData". It either
 * loads goods at once or requests third-level entries (request code 3), and case 3 picks one of
 * those and loads goods. Every goods request reads the shared categoryId, parentId, page and order
 * fields, so handlers set them before calling. setGoodUI renders each returned page.
 */
package phone.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.ExCategoryBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;

import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.classify.ExpandableAdapter;
import phone.adapter.classify.PThreeLevelAdapter;
import phone.adapter.goods.SwitchTypeAdapter;

/**
 * 三级分类
 *
 */
@Deprecated
public class PExListActivity extends BaseActivity implements
        GoodView, PThreeLevelAdapter.OnThreeLevelListener,
        SwitchTypeAdapter.OnItemClickListener {

    /**
     * ButterKnife fills these views in onCreate; they are null before bind runs, so no code may
     * touch them earlier.
     */
    @BindView(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @BindView(R.id.can_content_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.ex_lv)
    ExpandableListView exLv;
    @BindView(R.id.level_3_rv)
    RecyclerView level3Rv;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.new_product_tv)
    TextView newProductTv;
    @BindView(R.id.sale_volume_tv)
    TextView saleVolumeTv;
    @BindView(R.id.price_ranking_tv)
    TextView priceRankingTv;
    @BindView(R.id.price_ranking_iv)
    ImageView priceRankingIv;
    @BindView(R.id.trans_style_iv)
    ImageView transStyleIv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.hidden_iv)
    ImageView hiddenIv;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.sort_element_ll)
    LinearLayout sortElementLl;
    @BindView(R.id.view_title)
    View viewTitle;

    /** 二维码返回requestCode */
    public static final int SCANNIN_GREQUEST_CODE = 1;
    private static final int ADD_CART_CODE = 2;

    /**
     * Adapters are created once, behind null checks, and reused; their lists are refilled in place
     * and then notified.
     */
    private ExpandableAdapter exAdapter;
    private SwitchTypeAdapter adapter;
    private PThreeLevelAdapter level3Adapter;
    private GoodPresenter goodPresenter;

    private Bundle bundle;
    /**
     * Category groups shown on the left; the case 10 response replaces the contents with
     * clear/addAll, and only when the response is non-empty.
     */
    private List<ExCategoryBean> exList = new ArrayList<>();
    private List<ClassificationBean> threeList = new ArrayList<>();

    /**
     * Goods currently shown; setGoodUI replaces it on page 1 and appends to it on later pages.
     */
    private List<GoodsInfoBean> goodsList = new ArrayList<>();
    /**
     * One-based page of the goods query; every new query resets it to 1, load more increments it,
     * and setHttpFailed can step it back.
     */
    private int page = 1;
    private int order = 1; // 排序：1 新品 2、3 价格 4 销量 5 推荐
    /**
     * Price sort toggle: while true, the next price tap picks order 2 and clears it; the tap after
     * that picks order 3.
     */
    private boolean isSelectUp = true; // 价格排序切换状态
    private boolean isHide = false; // 是否隐藏左侧分类列表
    /**
     * The start Y is taken in dispatchTouchEvent on ACTION_DOWN and the end Y in the list's touch
     * listener on ACTION_UP; their difference decides whether the header hides or shows.
     */
    private float mBeginPosY, mEndPosY;
    // 跳转传入的分类数据
    private ClassificationBean assortBundleBean = null;
    /**
     * The id pair used by every goods request; both stay empty until a category response or a tap
     * fills them.
     */
    private String categoryId = "";
    private String parentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_ex_list);
        // Must run before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        goodPresenter = new GoodPresenterImpl(this, this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen comes back to the front, for example after
        // returning from the cart.
        goodPresenter.getShopCarNum(false);
    }

    private void initView() {
        // The "categoryData" extra is optional; without it the screen opens on the first category
        // group.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            assortBundleBean = (ClassificationBean) bundle.getSerializable("categoryData");
        }

        // The sort bar stays hidden until setGoodUI receives a non-empty page.
        sortElementLl.setVisibility(View.GONE);
        // Highlights "new" and sets order to 1 without a request, because no category id is known
        // yet.
        changeColor(1, false);
        level3Rv.setVisibility(View.GONE);

        if (exAdapter == null) {
            exAdapter = new ExpandableAdapter(this);
            exAdapter.setData(exList);
        }
        exLv.setAdapter(exAdapter);

        level3Rv.setHasFixedSize(true);

        // Third-level entries scroll sideways in one row.
        level3Rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (level3Adapter == null) {
            level3Adapter = new PThreeLevelAdapter(this);
            level3Adapter.setThreeList(threeList);
        }
        level3Rv.setAdapter(level3Adapter);

        level3Adapter.setOnThreeLevelListener(this);

        if (adapter == null) {
            adapter = new SwitchTypeAdapter(this);
            adapter.setData(goodsList);
        }
        recyclerView.setHasFixedSize(true);
        // displayCols picks a list or a two-column grid. Grid item width is (screenWidth - 200) /
        // 2 - 40; with screenWidth 1080 that gives 880 / 2 - 40 = 400.
        if (displayCols == 1) {
            transStyleIv.setImageResource(R.mipmap.list);
            adapter.setType(1, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else if (displayCols == 2) {
            transStyleIv.setImageResource(R.mipmap.multiseriate);
            adapter.setType(2, (screenWidth - 200)/2 - 40);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        initListener();
        initAdapterListener();

        // Starts the request chain; goods are loaded only after the category response arrives.
        getExData();
        setGestureListener(recyclerView);
    }

    /**
     * 获取商品列表
     */
    private void getGoodData(String categoryId, String parentId, boolean firstEnter) {
        // setGoodUI reads the same page field to decide between replacing and appending, so page
        // must be set before this call.
        goodPresenter.getSortList(page, categoryId, parentId , order, firstEnter, this, "", "");
    }

    /**
     * 获取三级分类数据
     */
    private void get3Data(String categoryId, String parentId) {
        RequestParam param = new RequestParam();
        // Request code 3 routes the response to the third-level branch of onHttpOk, parsed as a
        // list of ClassificationBean.
        param.setReqCode(3);
        param.setUrl("/api.php?controller=category_common&action=readCategoryByPidV41");
        Map<String, String> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("parent_id", parentId);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<List<ClassificationBean>>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * 获取二级分类
     */
    private void getExData() {
        RequestParam param = new RequestParam();
        // Request code 10 routes the response to the category-tree branch of onHttpOk; the request
        // has no body.
        param.setReqCode(10);
        param.setUrl("/api.php?controller=category_common&action=categoryListV41");
        param.setResultType(new TypeToken<HttpResult<List<ExCategoryBean>>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult info) {
        List list;
        // Both category requests pass this activity as callback, so the request code tells the two
        // responses apart.
        switch (reqCode) {
            case 3: // 三级分类
                list = (List) info.getInfo();
                // A non-empty result replaces the strip, shows it and highlights entry 0 before
                // any passed-in category overrides the choice.
                if (list != null && !list.isEmpty()) {
                    threeList.clear();
                    threeList.addAll(list);

                    level3Rv.setVisibility(View.VISIBLE);

                    level3Adapter.setClickPosition(0);
                    // No passed-in category: load goods for the first third-level entry.
                    if (assortBundleBean == null) {
                        categoryId = threeList.get(0).category_id;
                        parentId = threeList.get(0).parent_id;
                    } else {
                        if (assortBundleBean != null) {
                            // If the passed-in category has no third level, the second level is
                            // queried with the first level as parent. Otherwise the matching strip
                            // entry is highlighted and queried; with ids 5/12/40 and "40" at index
                            // 2, position 2 is highlighted and the query uses "40" and "12".
                            if (TextUtils.isEmpty(assortBundleBean.category_id3) || assortBundleBean.category_id2.equals("0")) {
                                categoryId = assortBundleBean.category_id2;
                                parentId = assortBundleBean.category_id1;
                            } else {
                                for (int i = 0; i < threeList.size(); i++) {
                                    if (assortBundleBean.category_id3.equals(threeList.get(i).category_id)) {
                                        level3Adapter.setClickPosition(i);
                                        break;
                                    }
                                }
                                categoryId = assortBundleBean.category_id3;
                                parentId = assortBundleBean.category_id2;
                            }
                            // Consumed here so later taps are not steered by the launch data.
                            assortBundleBean = null;
                        }
                    }
                } else {
                    // No third level: the strip is hidden, and categoryId/parentId keep the
                    // second-level values that led here, so the goods below belong to that
                    // category.
                    threeList.clear();
                    level3Rv.setVisibility(View.GONE);
                    assortBundleBean = null;
                }
                level3Adapter.notifyDataSetChanged();
                getGoodData(categoryId, parentId, true);
                break;
            case 10: // 二级分类
                list = (List) info.getInfo();
                // An empty response leaves the previous groups in place, but the selection is
                // still reset to group 0 with no child.
                if (list != null && !list.isEmpty()) {
                    exList.clear();
                    exList.addAll(list);
                }
                exAdapter.setSelectedItem(new int[]{0, -1});
                exAdapter.notifyDataSetChanged();
                // With no groups at all, nothing further is requested.
                if (exList.isEmpty()) break;
                // && binds tighter than ||, so this reads as "no launch data, or launch data of
                // type 0"; both open the first group.
                if (assortBundleBean == null || assortBundleBean != null
                        && assortBundleBean.type == 0) {
                    categoryId = exList.get(0).category_id;
                    parentId = exList.get(0).parent_id;
                    getGoodData(categoryId, parentId, true);
                    assortBundleBean = null;
                } else if (assortBundleBean != null && assortBundleBean.type == 3) {
                    // Looks for the group whose id equals category_id1, then expands, selects and
                    // scrolls to it. i keeps the match index after the loop.
                    int i = 0;
                    for (; i < exList.size(); i++) {
                        if (assortBundleBean.category_id1.equals(exList.get(i).category_id)) {
                            exLv.expandGroup(i);
                            exAdapter.setSelectedItem(new int[]{i, -1});
                            exAdapter.notifyDataSetChanged();
                            exLv.setSelectedGroup(i);
                            break;
                        }
                    }
                    // 未找到对应的一级分类
                    if (i >= exList.size()) {
                        categoryId = exList.get(0).category_id;
                        parentId = exList.get(0).parent_id;
                        getGoodData(categoryId, parentId, true);
                        assortBundleBean = null;
                    } else {
                        // No usable second level: the first-level category itself is queried, with
                        // parentId "0".
                        if (TextUtils.isEmpty(assortBundleBean.category_id2) || assortBundleBean.category_id2.equals("0")) {
                            categoryId = assortBundleBean.category_id1;
                            parentId = "0";
                            getGoodData(categoryId, parentId, true);
                            assortBundleBean = null;
                        } else {
                            // Highlights the matching child if one is found; the request below
                            // uses category_id2 either way.
                            for (int k = 0; k < exList.get(i).son_list.size(); k++) {
                                if (assortBundleBean.category_id2.equals(exList.get(i).son_list.get(k).category_id)) {
                                    exAdapter.setSelectedItem(new int[]{i, k});
                                    exAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            categoryId = assortBundleBean.category_id2;
                            parentId = assortBundleBean.category_id1;
                            // The launch data is kept on purpose; the case 3 branch still needs
                            // category_id3 to pick the third-level entry.
                            get3Data(categoryId, parentId);
                        }
                    }
                }
                break;
        }
    }

    private void initListener() {
        // Pull-to-refresh restarts at page 1. refreshComplete is called right after the request is
        // issued, not when its response arrives.
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getGoodData(categoryId, parentId, false);
                refresh.refreshComplete();
                onScrollDown();
            }
        });

        // Load more asks for the next page; if it fails, setHttpFailed may step page back.
        refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getGoodData(categoryId, parentId, false);
                refresh.loadMoreComplete();
                onScrollUp();
            }
        });

        refresh.setOnPreLoadListener(recyclerView);
    }

    private void initAdapterListener() {
        // Tapping a group hides and empties the strip, then loads that first-level category's
        // goods directly.
        exLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                // 点击是几级列表 重置显示几级及以内的剩下的列表图标
                level3Rv.setVisibility(View.GONE);
                threeList.clear();

                exAdapter.setSelectedItem(new int[]{groupPosition, -1});
                exAdapter.notifyDataSetChanged();
                page = 1;
                categoryId = exList.get(groupPosition).category_id;
                parentId = exList.get(groupPosition).parent_id;
                goodPresenter.getSortList(page, categoryId, parentId , order, true, PExListActivity.this, "", "");
                // Returning false lets ExpandableListView run its own expand or collapse for the
                // group.
                return false;
            }
        });
        exLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, int childPosition, long id) {
                // Tapping a child only requests the third level; the goods load follows in the
                // case 3 branch of onHttpOk.
                exAdapter.setSelectedItem(new int[]{groupPosition, childPosition});
                exAdapter.notifyDataSetChanged();
                page = 1;
                categoryId = exList.get(groupPosition).son_list.get(childPosition).category_id;
                parentId = exList.get(groupPosition).son_list.get(childPosition).parent_id;
                get3Data(categoryId, parentId);
                return false;
            }
        });
        exLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other expanded group, so at most one group stays open.
                for (int i = 0; i < exAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        if (exLv.isGroupExpanded(i)) {
                            exLv.collapseGroup(i);
                        }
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

    @Override
    public void onThreeItemClick(View v, int position) {
        // position indexes threeList, so an empty list returns before any lookup.
        if (threeList == null || threeList.isEmpty()) return;
        page = 1;
        categoryId = threeList.get(position).category_id;
        parentId = threeList.get(position).parent_id;
        getGoodData(categoryId, parentId, true);
    }

    @OnClick({R.id.return_ll, R.id.recommend_ll, R.id.new_product_ll, R.id.sale_volume_ll,
            R.id.trans_style_ll, R.id.search_ll, R.id.scan_code_ll, R.id.shop_car_ll,
            R.id.price_ranking_ll, R.id.hidden_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the left category list and swaps the icon to match its new state.
            case R.id.hidden_iv:
                if (isHide) {
                    isHide = false;
                    exLv.setVisibility(View.VISIBLE);
                    hiddenIv.setImageResource(R.mipmap.close_left_sidebar);
                } else {
                    isHide = true;
                    exLv.setVisibility(View.GONE);
                    hiddenIv.setImageResource(R.mipmap.open_left_sidebar);
                }
                break;
            case R.id.return_ll: // 返回
                animFinish();
                break;
            case R.id.scan_code_ll: // 二维码
                // The scan result is handled in onActivityResult under the same request code.
                pushViewForResult(CodeScanActivity.class, SCANNIN_GREQUEST_CODE, false);
                MobclickAgent.onEvent(this, "event_4");
                break;
            case R.id.trans_style_ll: // 切换样式
                // Swaps between list and grid. The layout manager and adapter type change
                // together, and the notify rebinds items in the new shape.
                if (displayCols == 1) {
                    transStyleIv.setImageResource(R.mipmap.multiseriate);
                    adapter.setType(2, (screenWidth - 200)/2 - 40);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    displayCols = 2;
                } else if (displayCols == 2) {
                    transStyleIv.setImageResource(R.mipmap.list);
                    adapter.setType(1, 0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    displayCols = 1;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.recommend_ll: // 推荐
                changeColor(5, true);
                break;
            case R.id.new_product_ll: // 新品
                changeColor(1, true);
                break;
            case R.id.sale_volume_ll: // 销量
                changeColor(4, true);
                break;
            case R.id.price_ranking_ll: // 价格
                // Alternating taps switch between order 2 (icon switch_u) and order 3 (icon
                // switch_d).
                if (isSelectUp) {
                    isSelectUp = false;
                    changeColor(2, true);
                } else {
                    isSelectUp = true;
                    changeColor(3, true);
                }
                break;
            case R.id.search_ll: // 搜索
                pushView(PSearchActivity.class, false);
                MobclickAgent.onEvent(this, "event_3");
                break;
            case R.id.shop_car_ll: // 购物车
                pushView(PhoneShoppingcartActivity.class, false);
                MobclickAgent.onEvent(this, "event_10");
                break;
        }
    }

    /** 改变颜色, loadData表示是否获取数据 */
    private void changeColor(int type, boolean loadData) {
        // Resets all four sort labels and the price icon first, so only the chosen sort ends up
        // highlighted.
        recommendTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        newProductTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        saleVolumeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        priceRankingTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        priceRankingIv.setImageResource(R.mipmap.switch_o);
        int colorHighLight = ContextCompat.getColor(this, R.color.c_ff2018);
        // Type becomes the order code sent with goods requests; a type outside 1 to 5 leaves order
        // unchanged and nothing highlighted.
        switch (type) {
            case 1:
                order = 1;
                newProductTv.setTextColor(colorHighLight);
                break;
            case 2:
                order = 2;
                priceRankingTv.setTextColor(colorHighLight);
                priceRankingIv.setImageResource(R.mipmap.switch_u);
                break;
            case 3:
                order = 3;
                priceRankingTv.setTextColor(colorHighLight);
                priceRankingIv.setImageResource(R.mipmap.switch_d);
                break;
            case 4:
                order = 4;
                saleVolumeTv.setTextColor(colorHighLight);
                break;
            case 5:
                order = 5;
                recommendTv.setTextColor(colorHighLight);
                break;
        }

        // A new sort restarts the goods list at page 1 for the current category.
        if (loadData) {
            page = 1;
            getGoodData(categoryId, parentId, true);
        }
    }

    @Override
    public void setShopCarNum(int num){
        // Zero hides the badge, anything above 99 shows "99+", and other values show the number;
        // for example 150 shows "99+".
        shopCarNumTv.setVisibility(View.VISIBLE);
        if(num == 0){
            shopCarNumTv.setVisibility(View.GONE);
        }else if(num > 99){
            shopCarNumTv.setText("99+");
        }else {
            shopCarNumTv.setText(num + "");
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> dataList) {
        // Non-empty data shows the sort bar. Page 1 scrolls to the top and replaces the list;
        // later pages append.
        refresh.loadMoreComplete();
        if (dataList != null && dataList.size() > 0) {
            sortElementLl.setVisibility(View.VISIBLE);
            if(page == 1){
                recyclerView.scrollToPosition(0);
                goodsList.clear();
            }
            goodsList.addAll(dataList);
            emptyLl.setVisibility(View.GONE);
        } else if (page == 1) {
            goodsList.clear();
            emptyLl.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemViewClick(View view, GoodsInfoBean item) {
        // An item whose goods_id is not "0" is added to the cart directly; for "0", the item is
        // passed under "goods" to PGoodsChooseActivity.
        if(!item.getGoods_id().equals("0")){
            addShoppingCart(item);
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", item);
            animation = false;
            pushView(PGoodsChooseActivity.class, bundle, false);
        }
    }

    private void addShoppingCart(GoodsInfoBean item) {
        RequestParam param = new RequestParam();
        // Posts goods_id and the seller id as shop_id to the add-to-cart endpoint, with its own
        // callback instead of onHttpOk.
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> map = param.getPostBody();
        map.put("goods_id", item.getGoods_id());
        map.put("shop_id", item.getSeller_id());
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult info) {
                DT.showShort(PExListActivity.this, info.getMsg());
                try {
                    // The response info is parsed as JSON text, and its "nums" field becomes the
                    // badge count; a parse error is only printed.
                    JSONObject jsonObject = new JSONObject(info.getInfo().toString());
                    int nums = jsonObject.getInt("nums");
                    setShopCarNum(nums);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                // Only failures with request code 31 show their message.
                switch (reqCode) {
                    case 31:
                        DT.showShort(PExListActivity.this, result.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful scan forwards its result extras to the search screen.
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    pushView(PSearchActivity.class, data.getExtras(), false);
                    MobclickAgent.onEvent(this, "event_3");
                }
                break;
            case ADD_CART_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Counts of 999 or more are shown as "999"; for example 1200 shows "999".
                    // Unlike setShopCarNum, zero is displayed rather than hidden.
                    int cartNum = data.getIntExtra("cartNum", 0);
                    if (cartNum < 999) {
                        shopCarNumTv.setText("" + cartNum);
                    } else {
                        shopCarNumTv.setText("999");
                    }
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records where each touch starts for the swipe check. Exceptions thrown during dispatch
        // are caught and printed, and the method returns true whatever super returned.
        try {
            super.dispatchTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mBeginPosY = ev.getRawY();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void setGestureListener(RecyclerView lv) {
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Finger moving up (start 800, end 500, difference 300) hides the header; moving
                // down shows it. Equal positions change nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEndPosY = event.getRawY();
                    if (mBeginPosY - mEndPosY > 0) {
                        onScrollUp();
                    } else if (mEndPosY - mBeginPosY > 0) {
                        onScrollDown();
                    }
                }
                // Returning false leaves the touch to RecyclerView, so normal scrolling still
                // happens.
                return false;
            }
        });
    }

    /**
     * 下拉
     */
    private void onScrollDown() {
        llTitle.setVisibility(View.VISIBLE);
        viewTitle.setVisibility(View.VISIBLE);

        // The strip comes back only when there are third-level entries to show.
        if (threeList != null && threeList.size() > 0) {
            level3Rv.setVisibility(View.VISIBLE);
        } else {
            level3Rv.setVisibility(View.GONE);
        }
    }

    /**
     * 上拉
     */
    private void onScrollUp() {
        llTitle.setVisibility(View.GONE);
        viewTitle.setVisibility(View.GONE);

        // Hides the title bar and the third-level strip together.
        level3Rv.setVisibility(View.GONE);
    }

    @Override
    public void setVoiceTips(String recordText) {

    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> keyworksList) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    public void setHttpFailed(int reqCode, HttpResult result) {
        // Only request code 0 on a page above 1 rolls page back. For example, a failed page 3
        // returns to 2, so the next load more asks for 3 again.
        if (reqCode == 0 && page > 1) page--;
    }
}
