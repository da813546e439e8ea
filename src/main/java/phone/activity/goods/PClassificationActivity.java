/*
 * Phone screen for browsing goods through a three-level category tree, with a goods list that can
 * be sorted, paged and shown as a list or a grid. Category rows are fetched by getClassifyData
 * with request codes 1, 2 and 3. onHttpOk fills the matching level and then either requests the
 * next level or asks the presenter for goods, so each response drives the next step. The
 * cateId/pareId pairs hold the current category, and sort changes, refresh and load-more always
 * query the deepest non-empty pair. Launch extras (jump_from, an underscore-joined classifyId or a
 * category bean) steer that chain toward a preset path instead of the first entries.
 */
package phone.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;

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
import library.utils.SPUtils;
import library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.classify.POneLevelAdapter;
import phone.adapter.classify.PThreeLevelAdapter;
import phone.adapter.classify.PTwoLevelAdapter;
import phone.adapter.goods.PMultiGoodAdapter;
import phone.adapter.goods.PSingleGoodAdapter;

/**
 * Receives taps from the three category adapters and both goods adapters, and pull-to-refresh and
 * load-more from the refresh layout. Goods results and the cart count come back through the
 * GoodView callbacks that the presenter calls.
 */
@Deprecated
public class PClassificationActivity extends BaseActivity implements GoodView,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        POneLevelAdapter.OnOneLevelListener, PTwoLevelAdapter.OnTwoLevelListener,
        PThreeLevelAdapter.OnThreeLevelListener, PSingleGoodAdapter.OnItemClickListener,
        PMultiGoodAdapter.OnItemClickListener {

    /**
     * Toggles the first-level column; onClick swaps its image between the close and open sidebar
     * icons.
     */
    @BindView(R.id.iv_hide_assort)
    ImageView ivHideAssort;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.new_product_tv)
    TextView newProductTv;
    @BindView(R.id.sale_volume_tv)
    TextView saleVolumeTv;
    /**
     * Turns red whenever either price direction (order 2 or 3) is active; the arrow image below
     * shows which one.
     */
    @BindView(R.id.price_ranking_tv)
    TextView priceRankingTv;
    /**
     * Shows switch_o when price is not the active sort, switch_u for order 2 and switch_d for
     * order 3.
     */
    @BindView(R.id.price_ranking_iv)
    ImageView priceRankingIv;
    @BindView(R.id.trans_style_iv)
    ImageView transStyleIv;
    /**
     * Vertical first-level column; the second and third levels below scroll horizontally.
     */
    @BindView(R.id.one_level_rv)
    RecyclerView oneLevelRv;
    @BindView(R.id.two_level_rv)
    RecyclerView twoLevelRv;
    @BindView(R.id.three_level_rv)
    RecyclerView threeLevelRv;
    /**
     * Goods list inside the refresh layout; its adapter is swapped between singleAdapter and
     * adapter according to displayCols.
     */
    @BindView(R.id.can_content_view)
    RecyclerView recyclerView;
    @BindView(R.id.sort_element_ll)
    LinearLayout sortElementLl;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    /**
     * Shown only when the first page of a goods query comes back empty.
     */
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    /**
     * Cart count badge; every path that sets it caps the text at "999".
     */
    @BindView(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    /**
     * viewTitle and llTitle are hidden by onScrollUp and shown again by onScrollDown.
     */
    @BindView(R.id.view_title)
    View viewTitle;
    /**
     * Shown and hidden together with twoLevelRv; viewThree does the same for threeLevelRv.
     */
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private POneLevelAdapter oneAdapter;
    private PTwoLevelAdapter twoAdapter;
    private PThreeLevelAdapter threeAdapter;
    /**
     * Two-column grid adapter, used when displayCols is 2; singleAdapter is used when it is 1.
     */
    private PMultiGoodAdapter adapter;
    private PSingleGoodAdapter singleAdapter;

    /**
     * Sends the goods-list and cart-count requests; results arrive in setGoodUI, setShopCarNum and
     * setHttpFailed.
     */
    private GoodPresenter goodPresenter;

    /**
     * These four lists are handed to the adapters by reference, so they are cleared and refilled
     * in place. Assigning a new list would leave the adapters showing the old one.
     */
    private List<ClassificationBean> oneList = new ArrayList<>();
    private List<ClassificationBean> twoList = new ArrayList<>();
    private List<ClassificationBean> threeList = new ArrayList<>();
    private List<GoodsInfoBean> dataList = new ArrayList<>();

    /**
     * One-based goods page. It is reset to 1 on each new category, sort or refresh, raised by
     * onLoadMore and lowered again by setHttpFailed.
     */
    private int page = 1;
    /**
     * Sort code sent to getSortList, set only by changeColor: 5 is the recommend tab, 1 new
     * products, 4 sale volume, and 2 and 3 the two price directions.
     */
    private int order = 5;
    /**
     * 1 for the single-column list, 2 for the grid. It starts from the "category_list_num"
     * preference and is flipped by the layout toggle.
     */
    private int displayCols = 1;

    /**
     * Selected category per level. Refresh, load-more and sort changes use the level-3 pair if its
     * id is non-empty, else level 2, else level 1.
     */
    private String cateId1 = "", pareId1 = "";
    private String cateId2 = "", pareId2 = "";
    private String cateId3 = "", pareId3 = "";
    /**
     * Pieces of the launch extra "classifyId" split on "_". Index 0, 1 and 2 are matched against
     * the first, second and third level ids.
     */
    private String[] strArray = null;
    //扫一扫请求码
    public static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Extras of the launching intent; any non-null bundle marks this as a located jump.
     */
    private Bundle bundle;
    //跳转来源,0表示无定位跳转,100、101、102为不同的定位跳转来源
    public int jump_from = 0;
    //是否定位跳转，有定位跳转时，则不默认加载带出的第一项
    private boolean isJumpLocation = false;
    //降序或者升序,默认默认为升序
    private boolean isSelectUp = true;
    //是否隐藏一级列表
    private boolean isHide = false;
    /**
     * Launch category whose category_id1..3 fields preselect each level when jump_from is
     * Constant.JUMP_FROM_SORT.
     */
    private ClassificationBean bundleBean = null;

    /**
     * Request code handled in onActivityResult, which reads the "cartNum" extra into the badge.
     */
    private static final int ADD_CART_CODE = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView touches the bound views
        // right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_classify);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Bundle.getInt returns 0 for a missing key, so extras without "jump_from" still set
        // isJumpLocation but leave jump_from at 0.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            isJumpLocation = true;
            jump_from = bundle.getInt("jump_from");
            String classifyId = bundle.getString("classifyId");
            if (!StringUtils.isEmpty(classifyId)) {
                strArray = classifyId.split("_");
            }
            bundleBean = (ClassificationBean) bundle.getSerializable("categoryData");
        }

        // The stored value is cast to int, and 1 (the list layout) is the default when nothing was
        // saved.
        displayCols = (int) SPUtils.get(this, "category_list_num", 1);

        // Starting state: the recommend tab is selected, and the second and third rows stay hidden
        // until their data arrives.
        sortElementLl.setVisibility(View.VISIBLE);
        recommendTv.setSelected(true);
        twoLevelRv.setVisibility(View.GONE);
        viewTwo.setVisibility(View.GONE);
        threeLevelRv.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);

        // The null checks create each adapter once; the adapters share the field lists, so later
        // refills only need notifyDataSetChanged.
        if (oneAdapter == null) {
            oneAdapter = new POneLevelAdapter(this);
            oneAdapter.setOneList(oneList);
            oneLevelRv.setAdapter(oneAdapter);
        }
        oneLevelRv.setHasFixedSize(true);
        oneLevelRv.setLayoutManager(new LinearLayoutManager(this));
        oneAdapter.setOnOneLevelListener(this);

        if (twoAdapter == null) {
            twoAdapter = new PTwoLevelAdapter(this);
            twoAdapter.setTwoList(twoList);
            twoLevelRv.setAdapter(twoAdapter);
        }
        twoLevelRv.setHasFixedSize(true);
        twoLevelRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        twoAdapter.setOnTwoLevelListener(this);

        if (threeAdapter == null) {
            threeAdapter = new PThreeLevelAdapter(this);
            threeAdapter.setThreeList(threeList);
            threeLevelRv.setAdapter(threeAdapter);
        }
        threeLevelRv.setHasFixedSize(true);
        threeLevelRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        threeAdapter.setOnThreeLevelListener(this);

        if (adapter == null) {
            // Passes (screenWidth - 300) / 2 to the grid adapter, with screenWidth taken from the
            // base class; for a screenWidth of 1080 that is 390.
            adapter = new PMultiGoodAdapter(this, (screenWidth - 300) / 2);
            adapter.setData(dataList);
            adapter.setOnItemClickListener(this);
        }

        // Both goods adapters wrap the same dataList, so switching layouts needs no reload.
        if (singleAdapter == null) {
            singleAdapter = new PSingleGoodAdapter(this);
            singleAdapter.setData(dataList);
            singleAdapter.setOnItemClickListener(this);
        }

        recyclerView.setHasFixedSize(true);

        // Attaches the layout manager and adapter that match the saved column count. A stored
        // value other than 1 or 2 attaches neither.
        if (displayCols == 1) {
            transStyleIv.setImageResource(R.mipmap.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(singleAdapter);
        } else if (displayCols == 2) {
            transStyleIv.setImageResource(R.mipmap.multiseriate);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(adapter);
        }

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // The presenter must exist before any response can lead to getGoodData. The empty ids ask
        // for the top level, and request code 1 routes that response to the first-level branch of
        // onHttpOk.
        goodPresenter = new GoodPresenterImpl(this, this);
        getClassifyData("", "", 1);
        setGestureListener(recyclerView);
    }

    @OnClick({R.id.return_ll, R.id.search_ll, R.id.shop_car_ll, R.id.recommend_ll, R.id.new_product_ll,
            R.id.sale_volume_ll, R.id.price_ranking_ll, R.id.trans_style_ll, R.id.iv_hide_assort,
            R.id.scan_code_ll
    })
    public void onClick(View view) {
        // Each sort tab goes through changeColor with reload true, which resets page to 1 and
        // queries the deepest selected category.
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.iv_hide_assort:
                // Only hides or shows the first-level column; its data and selection stay as they
                // are.
                if (isHide) {
                    isHide = false;
                    oneLevelRv.setVisibility(View.VISIBLE);
                    ivHideAssort.setImageResource(R.mipmap.close_left_sidebar);
                } else {
                    isHide = true;
                    oneLevelRv.setVisibility(View.GONE);
                    ivHideAssort.setImageResource(R.mipmap.open_left_sidebar);
                }
                break;
            case R.id.search_ll:
                pushView(PSearchActivity.class, false);
                break;
            case R.id.recommend_ll:
                changeColor(5, true);
                break;
            case R.id.new_product_ll:
                changeColor(1, true);
                break;
            case R.id.sale_volume_ll:
                changeColor(4, true);
                break;
            case R.id.price_ranking_ll:
                // The price tab alternates on each tap. With isSelectUp true, the first tap gives
                // order 2 and the next gives order 3, then the cycle repeats.
                if (isSelectUp) {
                    isSelectUp = false;
                    changeColor(2, true);
                } else {
                    isSelectUp = true;
                    changeColor(3, true);
                }
                break;
            case R.id.trans_style_ll:
                // A new layout manager is needed because a grid and a linear list cannot share
                // one. The adapter is swapped and notified so the current dataList shows at once.
                if (displayCols == 1) {
                    displayCols = 2;
                    transStyleIv.setImageResource(R.mipmap.multiseriate);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (displayCols == 2) {
                    displayCols = 1;
                    transStyleIv.setImageResource(R.mipmap.list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(singleAdapter);
                    singleAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.shop_car_ll:
                pushView(PhoneShoppingcartActivity.class, false);
                break;
            case R.id.scan_code_ll:
                // The scan result comes back in onActivityResult under SCANNIN_GREQUEST_CODE.
                pushViewForResult(CodeScanActivity.class, SCANNIN_GREQUEST_CODE, false);
                break;
            default:
                break;
        }
    }

    //排序种类的切换,reload为true时重新加载商品
    private void changeColor(int type, boolean reload) {
        // Resets all four tabs to the base color and the neutral arrow, then highlights only the
        // chosen one. A type outside 1..5 leaves order unchanged and nothing highlighted.
        recommendTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        newProductTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        saleVolumeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        priceRankingTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        priceRankingIv.setImageResource(R.mipmap.switch_o);
        int color = ContextCompat.getColor(this, R.color.c_ff2018);
        switch (type) {
            case 1:
                order = 1;
                newProductTv.setTextColor(color);
                break;
            case 2:
                order = 2;
                priceRankingTv.setTextColor(color);
                priceRankingIv.setImageResource(R.mipmap.switch_u);
                break;
            case 3:
                order = 3;
                priceRankingTv.setTextColor(color);
                priceRankingIv.setImageResource(R.mipmap.switch_d);
                break;
            case 4:
                order = 4;
                saleVolumeTv.setTextColor(color);
                break;
            case 5:
                order = 5;
                recommendTv.setTextColor(color);
                break;
        }
        // Item clicks pass false because they issue their own request after resetting the sort.
        // Example: with cateId3 empty and cateId2 set, a reload asks for page 1 of cateId2.
        if (reload) {
            page = 1;
            if (!StringUtils.isEmpty(cateId3)) {
                getGoodData(cateId3, pareId3, true);
            } else if (!StringUtils.isEmpty(cateId2)) {
                getGoodData(cateId2, pareId2, true);
            } else {
                getGoodData(cateId1, pareId1, true);
            }
        }
    }

    private void getGoodData(String category, String pareId, boolean is_loading) {
        // Every goods query sends the current page and order with two empty trailing strings; the
        // result arrives in setGoodUI.
        goodPresenter.getSortList(page, category, pareId, order, is_loading, this, "", "");
    }

    @Override
    public void onOneItemClick(View view, int position) {
        // Selecting a new first-level entry resets the sort to recommend without loading, and
        // empties the goods list right away.
        changeColor(5, false);
        dataList.clear();
        if (displayCols == 1) {
            singleAdapter.notifyDataSetChanged();
        } else if (displayCols == 2) {
            adapter.notifyDataSetChanged();
        }
        // The third row is hidden here because its contents belong to the previous first-level
        // entry.
        threeLevelRv.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);

        page = 1;
        // Goods for this entry are not loaded directly. The level-2 response either loads goods
        // for its first child or, if there are no children, for cateId1 itself.
        if (oneList != null && oneList.size() > 0) {
            cateId1 = oneList.get(position).category_id;
            pareId1 = oneList.get(position).parent_id;
            getClassifyData(cateId1, pareId1, 2);
            cateId2 = "";
            pareId2 = "";
            cateId3 = "";
            pareId3 = "";
        }

        // Clearing the jump state makes later responses fall back to selecting first entries
        // instead of the launch path.
        isJumpLocation = false;
        jump_from = 0;
    }

    @Override
    public void onTwoItemClick(View view, int position) {
        // Same reset as a first-level click, but the third row is left for the level-3 response to
        // show or hide.
        changeColor(5, false);
        dataList.clear();
        if (displayCols == 1) {
            singleAdapter.notifyDataSetChanged();
        } else if (displayCols == 2) {
            adapter.notifyDataSetChanged();
        }

        page = 1;
        if (twoList != null && twoList.size() > 0) {
            cateId2 = twoList.get(position).category_id;
            pareId2 = twoList.get(position).parent_id;
            // The level-3 response loads goods for its first child, or for cateId2 when that level
            // is empty. Clearing cateId1 keeps the deepest-pair rule pointing at level 2.
            getClassifyData(cateId2, pareId2, 3);
            cateId1 = "";
            pareId1 = "";
            cateId3 = "";
            pareId3 = "";
        }

        isJumpLocation = false;
        jump_from = 0;
    }

    @Override
    public void onThreeItemClick(View view, int position) {
        // The third level has no children, so this click requests goods directly and clears the
        // other two pairs.
        changeColor(5, false);
        dataList.clear();
        if (displayCols == 1) {
            singleAdapter.notifyDataSetChanged();
        } else if (displayCols == 2) {
            adapter.notifyDataSetChanged();
        }

        page = 1;
        if (threeList != null && threeList.size() > 0) {
            cateId3 = threeList.get(position).category_id;
            pareId3 = threeList.get(position).parent_id;
            getGoodData(cateId3, pareId3, true);
            cateId1 = "";
            pareId1 = "";
            cateId2 = "";
            pareId2 = "";
        }

        isJumpLocation = false;
        jump_from = 0;
    }

    /**
     * reqCode tags the level (1, 2 or 3) so onHttpOk knows which list to fill. The body carries
     * the category and parent ids, and the reply is parsed as a list of ClassificationBean.
     */
    private void getClassifyData(String categoryId, String parentId, int reqCode) {
        RequestParam param = new RequestParam();
        param.setReqCode(reqCode);
        param.setUrl("/api.php?controller=category_common&action=readCategoryByPidV41");
        Map<String, String> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("parent_id", parentId);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<List<ClassificationBean>>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // Each case refills its list in place, resets the highlight to position 0 and then picks
        // the next request.
        switch (reqCode) {
            case 1://一级列表
                oneList.clear();
                oneList.addAll((List<ClassificationBean>) result.getInfo());
                oneLevelRv.setAdapter(oneAdapter);
                oneAdapter.setClickPosition(0);
                oneAdapter.notifyDataSetChanged();

                if (oneList != null && oneList.size() > 0) {
                    // A sort-page jump highlights the entry matching category_id1. If none
                    // matches, the highlight stays at 0, but cateId1 still takes the bean's id and
                    // its children are requested with parent "0".
                    if (jump_from == Constant.JUMP_FROM_SORT) {
                        if (bundleBean != null) {
                            for (int i = 0; i < oneList.size(); i++) {
                                if (oneList.get(i).category_id.equals(bundleBean.category_id1)) {
                                    oneAdapter.setClickPosition(i);
                                    oneAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            cateId1 = bundleBean.category_id1;
                            pareId1 = "0";
                            getClassifyData(bundleBean.category_id1, "0", 2);
                        } else {
                            getClassifyData("0", "0", 2);
                        }
                    } else {
                        // On a normal start, the first entry's goods are loaded directly and no
                        // level-2 request is made, so the second row appears only after a
                        // first-level tap.
                        if (!isJumpLocation) {
                            cateId1 = oneList.get(0).category_id;
                            pareId1 = oneList.get(0).parent_id;
                            getGoodData(cateId1, pareId1, true);

                            cateId2 = "";
                            pareId2 = "";
                            cateId3 = "";
                            pareId3 = "";
                        } else {
                            // The action jump reads strArray[0] as the first-level id. With no
                            // parsed ids nothing more is requested, and the same holds when
                            // isJumpLocation is set and jump_from matches none of the handled
                            // constants.
                            if (jump_from == Constant.JUMP_FROM_ACTION) {
                                if (strArray != null && strArray.length > 0) {
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (oneList.get(i).category_id.equals(strArray[0])) {
                                            oneAdapter.setClickPosition(i);
                                            oneAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                    cateId1 = strArray[0];
                                    pareId1 = "0";
                                    getClassifyData(strArray[0], "0", 2);
                                }
                            } else if (jump_from == Constant.JUMP_FROM_BANNER) {
                                if (strArray != null && strArray.length > 0) {
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (oneList.get(i).category_id.equals(strArray[0])) {
                                            oneAdapter.setClickPosition(i);
                                            oneAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                    cateId1 = strArray[0];
                                    pareId1 = "0";
                                    getClassifyData(strArray[0], "0", 2);
                                } else {
                                    getClassifyData("0", "0", 2);
                                }
                            }
                        }
                    }
                }
                break;
            case 2://二级列表
                twoList.clear();
                twoList.addAll((List<ClassificationBean>) result.getInfo());
                twoLevelRv.setAdapter(twoAdapter);
                twoAdapter.setClickPosition(0);
                twoAdapter.notifyDataSetChanged();

                // A non-empty level shows the row; an empty one hides it and loads goods for the
                // current first-level pair instead.
                if (twoList != null && twoList.size() > 0) {
                    twoLevelRv.setVisibility(View.VISIBLE);
                    viewTwo.setVisibility(View.VISIBLE);
                    // With category_id2 present, the matching entry is highlighted and its
                    // children are requested with category_id1 as parent. Otherwise the first
                    // child's goods are loaded.
                    if (jump_from == Constant.JUMP_FROM_SORT) {
                        if (bundleBean != null && !StringUtils.isEmpty(bundleBean.category_id2)) {
                            for (int i = 0; i < twoList.size(); i++) {
                                if (twoList.get(i).category_id.equals(bundleBean.category_id2)) {
                                    twoAdapter.setClickPosition(i);
                                    twoAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            cateId2 = bundleBean.category_id2;
                            pareId2 = bundleBean.category_id1;
                            getClassifyData(bundleBean.category_id2, bundleBean.category_id1, 3);

                            cateId1 = "";
                            pareId1 = "";
                            cateId3 = "";
                            pareId3 = "";
                        } else {
                            cateId2 = twoList.get(0).category_id;
                            pareId2 = twoList.get(0).parent_id;
                            getGoodData(cateId2, pareId2, true);

                            cateId1 = "";
                            pareId1 = "";
                            cateId3 = "";
                            pareId3 = "";
                        }
                    } else {
                        // Without a jump, the first second-level entry's goods are loaded and
                        // level 3 is not requested, so the third row waits for a second-level tap.
                        if (!isJumpLocation) {
                            cateId2 = twoList.get(0).category_id;
                            pareId2 = twoList.get(0).parent_id;
                            getGoodData(cateId2, pareId2, true);

                            cateId1 = "";
                            pareId1 = "";
                            cateId3 = "";
                            pareId3 = "";
                        } else {
                            if (jump_from == Constant.JUMP_FROM_ACTION) {
                                if (strArray != null && strArray.length > 0) {
                                    for (int i = 0; i < twoList.size(); i++) {
                                        if (twoList.get(i).category_id.equals(strArray[1])) {
                                            twoAdapter.setClickPosition(i);
                                            twoAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                    cateId2 = strArray[1];
                                    pareId2 = strArray[0];
                                    getClassifyData(strArray[1], strArray[0], 3);
                                }
                            } else if (jump_from == Constant.JUMP_FROM_BANNER) {
                                if (strArray != null && strArray.length > 0) {
                                    // strArray[1] equal to "0" means the banner names no
                                    // second-level entry, so the first entry is used and its goods
                                    // are loaded.
                                    if (!strArray[1].equals("0")) {
                                        for (int i = 0; i < twoList.size(); i++) {
                                            if (twoList.get(i).category_id.equals(strArray[1])) {
                                                twoAdapter.setClickPosition(i);
                                                twoAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                        cateId2 = strArray[1];
                                        pareId2 = strArray[0];

                                        getClassifyData(strArray[1], strArray[0], 3);

                                        cateId1 = "";
                                        pareId1 = "";
                                        cateId3 = "";
                                        pareId3 = "";
                                    } else {
                                        cateId2 = twoList.get(0).category_id;
                                        pareId2 = twoList.get(0).parent_id;
                                        getGoodData(cateId2, pareId2, true);

                                        cateId1 = "";
                                        pareId1 = "";
                                        cateId3 = "";
                                        pareId3 = "";
                                    }
                                }
                            }
                        }
                    }
                } else {
                    twoLevelRv.setVisibility(View.GONE);
                    viewTwo.setVisibility(View.GONE);
                    getGoodData(cateId1, pareId1, true);
                }
                break;
            case 3://三级列表
                threeList.clear();
                threeList.addAll((List<ClassificationBean>) result.getInfo());
                threeLevelRv.setAdapter(threeAdapter);
                threeAdapter.setClickPosition(0);
                threeAdapter.notifyDataSetChanged();

                // Level 3 is the last level, so every filled branch here ends in a goods request
                // for the chosen third-level pair.
                if (threeList != null && threeList.size() > 0) {
                    threeLevelRv.setVisibility(View.VISIBLE);
                    viewThree.setVisibility(View.VISIBLE);
                    // For a sort-page jump, category_id3 picks the entry and category_id2 serves
                    // as its parent id. Without category_id3 the first entry is used.
                    if (jump_from == Constant.JUMP_FROM_SORT) {
                        if (bundleBean != null && !StringUtils.isEmpty(bundleBean.category_id3)) {
                            for (int i = 0; i < threeList.size(); i++) {
                                if (threeList.get(i).category_id.equals(bundleBean.category_id3)) {
                                    threeAdapter.setClickPosition(i);
                                    threeAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            cateId3 = bundleBean.category_id3;
                            pareId3 = bundleBean.category_id2;
                            getGoodData(cateId3, pareId3, true);

                            cateId1 = "";
                            pareId1 = "";
                            cateId2 = "";
                            pareId2 = "";
                        } else {
                            cateId3 = threeList.get(0).category_id;
                            pareId3 = threeList.get(0).parent_id;
                            getGoodData(cateId3, pareId3, true);

                            cateId1 = "";
                            pareId1 = "";
                            cateId2 = "";
                            pareId2 = "";
                        }
                    } else {
                        if (!isJumpLocation) {
                            cateId3 = threeList.get(0).category_id;
                            pareId3 = threeList.get(0).parent_id;
                            getGoodData(cateId3, pareId3, true);

                            cateId1 = "";
                            pareId1 = "";
                            cateId2 = "";
                            pareId2 = "";
                        } else {
                            // The action jump takes strArray[2] as the id and strArray[1] as the
                            // parent.
                            if (jump_from == Constant.JUMP_FROM_ACTION) {
                                if (strArray != null && strArray.length > 0) {
                                    for (int i = 0; i < threeList.size(); i++) {
                                        if (threeList.get(i).category_id.equals(strArray[2])) {
                                            threeAdapter.setClickPosition(i);
                                            threeAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                    cateId3 = strArray[2];
                                    pareId3 = strArray[1];
                                    getGoodData(cateId3, pareId3, true);
                                }
                            } else if (jump_from == Constant.JUMP_FROM_BANNER) {
                                if (strArray != null && strArray.length > 0) {
                                    // strArray[2] equal to "0" means no third-level target, so the
                                    // first entry's goods are loaded instead.
                                    if (!strArray[2].equals("0")) {
                                        for (int i = 0; i < threeList.size(); i++) {
                                            if (threeList.get(i).category_id.equals(strArray[2])) {
                                                threeAdapter.setClickPosition(i);
                                                threeAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                        cateId3 = strArray[2];
                                        pareId3 = strArray[1];
                                        getGoodData(cateId3, pareId3, true);
                                        cateId1 = "";
                                        pareId1 = "";
                                        cateId2 = "";
                                        pareId2 = "";
                                    } else {
                                        cateId3 = threeList.get(0).category_id;
                                        pareId3 = threeList.get(0).parent_id;
                                        getGoodData(cateId3, pareId3, true);

                                        cateId1 = "";
                                        pareId1 = "";
                                        cateId2 = "";
                                        pareId2 = "";
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Empty third level: the row is hidden and goods are loaded for the
                    // second-level pair chosen before.
                    threeLevelRv.setVisibility(View.GONE);
                    viewThree.setVisibility(View.GONE);
                    getGoodData(cateId2, pareId2, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> list) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean bean) {

    }

    @Override
    public void setHttpFailed(int reqCode, HttpResult result) {
        // Only a failure with reqCode 0 on a later page rolls page back. Example: page 3 fails and
        // returns to 2, so the next load-more asks for 3 again.
        if (reqCode == 0 && page > 1) page--;
    }

    @Override
    public void setShopCarNum(int num) {
        // Zero hides the badge. 1 to 998 show the number, and 999 or more shows "999".
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (num == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (num < 999) {
            shopCarNumTv.setText("" + num);
        } else {
            shopCarNumTv.setText("999");
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {
        // Page 1 replaces the list and later pages append. An empty later page changes nothing and
        // leaves emptyLl as it was.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(list);
            emptyLl.setVisibility(View.GONE);
        } else {
            if (page == 1) {
                dataList.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
        }
        // Only the adapter currently attached is notified; the other one catches up when the
        // layout toggle notifies it.
        if (displayCols == 1) {
            singleAdapter.notifyDataSetChanged();
        } else if (displayCols == 2) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setVoiceTips(String voiceStr) {

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request so it names the page being fetched. The refresh layout
        // is released right after the request is sent, and the header rows are collapsed.
        page++;
        if (!StringUtils.isEmpty(cateId3)) {
            getGoodData(cateId3, pareId3, false);
        } else if (!StringUtils.isEmpty(cateId2)) {
            getGoodData(cateId2, pareId2, false);
        } else {
            getGoodData(cateId1, pareId1, false);
        }
        refresh.loadMoreComplete();
        onScrollUp();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the deepest selected category with is_loading false, then shows the
        // header rows again.
        page = 1;
        if (!StringUtils.isEmpty(cateId3)) {
            getGoodData(cateId3, pareId3, false);
        } else if (!StringUtils.isEmpty(cateId2)) {
            getGoodData(cateId2, pareId2, false);
        } else {
            getGoodData(cateId1, pareId1, false);
        }
        refresh.refreshComplete();
        onScrollDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen returns, for example after the cart or
        // goods-choice screens.
        goodPresenter.getShopCarNum(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // A successful scan opens the search screen with the scanner's extras passed
                // through unchanged.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    pushView(PSearchActivity.class, bundle, false);
                }
                break;
            case ADD_CART_CODE:
                if (resultCode == RESULT_OK) {
                    // Missing "cartNum" reads as 0; larger values are capped at "999" as in
                    // setShopCarNum.
                    int cartNum = data.getIntExtra("cartNum", 0);
                    if (cartNum < 999) {
                        shopCarNumTv.setText("" + cartNum);
                    } else {
                        shopCarNumTv.setText("999");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Raw screen Y coordinates: the start is taken in dispatchTouchEvent on ACTION_DOWN anywhere
     * in the window, and the end in the list's touch listener on ACTION_UP.
     */
    private float mBeginPosY;
    private float mEndPosY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The event is dispatched first so children still handle it. Exceptions are only
            // printed, and true is returned for every event.
            super.dispatchTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mBeginPosY = ev.getRawY();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Compares the press and release heights. Example: down at 800 and up at 500 gives a positive
     * difference, so the header collapses; the reverse expands it, and equal values do nothing.
     */
    private void setGestureListener(RecyclerView recyclerView) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEndPosY = event.getRawY();
                    if (mBeginPosY - mEndPosY > 0) {
                        onScrollUp();
                    } else if (mEndPosY - mBeginPosY > 0) {
                        onScrollDown();
                    }

                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
    }

    private void onScrollDown() {
        llTitle.setVisibility(View.VISIBLE);
        viewTitle.setVisibility(View.VISIBLE);
        // Only rows that hold data reappear, so an empty second or third level stays hidden.
        if (twoList != null && twoList.size() > 0) {
            twoLevelRv.setVisibility(View.VISIBLE);
            viewTwo.setVisibility(View.VISIBLE);
        }
        if (threeList != null && threeList.size() > 0) {
            threeLevelRv.setVisibility(View.VISIBLE);
            viewThree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses the title and both category rows no matter what data they hold.
     */
    private void onScrollUp() {
        llTitle.setVisibility(View.GONE);
        viewTitle.setVisibility(View.GONE);
        twoLevelRv.setVisibility(View.GONE);
        viewTwo.setVisibility(View.GONE);
        threeLevelRv.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);

    }

    @Override
    public void onItemViewClick(View view, GoodsInfoBean data) {
        // A goods_id other than "0" goes straight to the cart. "0" opens PGoodsChooseActivity with
        // the bean, with the base-class animation flag cleared first.
        if (!data.getGoods_id().equals("0")) {
            addShoppingCart(data);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", data);
            animation = false;
            pushView(PGoodsChooseActivity.class, bundle, false);
        }
    }

    private void addShoppingCart(GoodsInfoBean data) {
        // Uses its own callback instead of the activity's onHttpOk, so this reply is not routed
        // through the category request codes.
        RequestParam param = new RequestParam();
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> map = param.getPostBody();
        map.put("goods_id", data.getGoods_id());
        map.put("shop_id", data.getSeller_id());
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                DT.showShort(PClassificationActivity.this, result.getMsg());
                int nums = 0;
                try {
                    // The reply's info is read as JSON, and its "nums" value replaces the badge
                    // text. A JSONException leaves the badge unchanged after the toast.
                    JSONObject object = new JSONObject(result.getInfo().toString());
                    nums = object.getInt("nums");
                    shopCarNumTv.setText("" + nums);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                // A failure message is shown only when reqCode is 31; other failures are silent.
                if (reqCode == 31) {
                    DT.showShort(PClassificationActivity.this, result.getMsg());
                }
            }
        });
    }
}
