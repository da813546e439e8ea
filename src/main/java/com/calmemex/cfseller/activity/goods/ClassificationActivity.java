/*
 * Shows a three-level category browser above a sortable, paged goods list. getClassifyData loads
 * category levels, and onHttpOk handles them by request code 1, 2 or 3. A level's response can
 * request the next level or ask GoodPresenter for goods of the chosen category, and the presenter
 * answers through setGoodUI and setShopCarNum. The current selection lives in the cateId/pareId
 * pairs, and sorting, refresh and load-more query the deepest non-empty pair. A "classifyId" path
 * or a "categoryData" bean in the intent can preselect categories down the chain in place of the
 * first entries.
 */
package com.calmemex.cfseller.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
import com.calmemex.cfseller.adapter.classification.OneLevelAdapter;
import com.calmemex.cfseller.adapter.classification.ThreeLevelAdapter;
import com.calmemex.cfseller.adapter.classification.TwoLevelAdapter;
import com.calmemex.cfseller.adapter.goods.MultiGoodAdapter;
import com.calmemex.cfseller.adapter.goods.SingleGoodAdapter;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;
import library.utils.DUtils;
import library.utils.StringUtils;

/**
 * @Title: ClassificationActivity
 * @Description: 分类页面
 */
public class ClassificationActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, OneLevelAdapter.OnOneLevelListener, TwoLevelAdapter.OnTwoLevelListener, ThreeLevelAdapter.OnThreeLevelListener {
    @Bind(R.id.scan_code_ll)
    LinearLayout scanCodeLl;
    @Bind(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @Bind(R.id.one_level_rv)
    RecyclerView oneLevelRv;
    @Bind(R.id.two_level_rv)
    RecyclerView twoLevelRv;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.three_level_rv)
    RecyclerView threeLevelRv;
    @Bind(R.id.view_three)
    View viewThree;
    @Bind(R.id.recommend_tv)
    TextView recommendTv;
    @Bind(R.id.on_shelf_tv)
    TextView onShelfTv;
    @Bind(R.id.sale_volume_tv)
    TextView saleVolumeTv;
    @Bind(R.id.price_ascending_tv)
    TextView priceAscendingTv;
    @Bind(R.id.price_descending_tv)
    TextView priceDescendingTv;
    @Bind(R.id.trans_style_iv)
    ImageView transStyleIv;
    @Bind(R.id.sort_element_ll)
    LinearLayout sortElementLl;
    @Bind(R.id.can_refresh_footer)
    ClassicFooterView canRefreshFooter;
    @Bind(R.id.can_content_view)
    RecyclerView canContentView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    private Bundle bundle;
    /**
     * Request code for the scanner screen, matched in onActivityResult to forward the scan result.
     */
    public static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Matched in onActivityResult to read a "cartNum" extra into the cart badge.
     */
    private static final int ADD_CART_CODE = 2;

    /**
     * These lists back the three level adapters. onHttpOk clears and refills them in place, so
     * each adapter keeps the same list reference it was given in initView.
     */
    private List<ClassificationBean> oneList = new ArrayList<>();//一级
    private List<ClassificationBean> twoList = new ArrayList<>();//二级
    private List<ClassificationBean> threeList = new ArrayList<>();//三级

    private OneLevelAdapter oneAdapter;//一级适配器
    private TwoLevelAdapter twoAdapter;//二级适配器
    private ThreeLevelAdapter threeAdapter;//三级适配器

    private GoodPresenter goodPresenter;
    private MultiGoodAdapter adapter;//商品适配器
    private SingleGoodAdapter singleAdapter;//商品适配器
    private List<GoodsInfoBean> dataList = new ArrayList<>();
    /**
     * One-based page of goods. It is reset to 1 on every new category or sort and incremented only
     * in onLoadMore, and setGoodUI reads it to decide between replacing and appending.
     */
    private int page = 1;
    private int order = 5;//1,商品上架时间正序，2，价格正序，3，价格倒序，4，销量降序，5，商品推荐顺序
    /**
     * An empty string means the level is unset. Queries check level 3, then 2, then 1 and use the
     * first non-empty id with its matching pareId.
     */
    private String cateId1 = "";//分类
    private String pareId1 = "";
    private String cateId2 = "";
    private String pareId2 = "";
    private String cateId3 = "";
    private String pareId3 = "";
    /**
     * The "classifyId" extra split on "_". For example, "12_34_56" gives ids 12, 34 and 56 for
     * levels one, two and three. It stays null when the extra is absent or empty.
     */
    private String[] strArray = null;
    /**
     * Set whenever the intent carries any extras, even without "classifyId". Any category tap
     * clears it, so later responses fall back to the first entry.
     */
    private boolean isJumpLocation = false;
    /**
     * When true, onHttpOk follows bundleBean's category_id1/2/3 instead of strArray.
     */
    private boolean isHome = false;
    private ClassificationBean bundleBean = null;
    /**
     * Decides which goods adapter and layout manager canContentView uses. Every notify call checks
     * it so that only the attached adapter is refreshed.
     */
    private boolean isSingle = true;//是否为单列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        // Binding must follow setContentView, because every lookup is required, and must precede
        // initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The extras are read before the first category request at the end of this method, so
        // onHttpOk already knows whether to follow a preselected path.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            isJumpLocation = true;
            String str = bundle.getString("classifyId");
            if (!StringUtils.isEmpty(str))
                strArray = str.split("_");
            isHome = bundle.getBoolean("isHome", false);
            bundleBean = (ClassificationBean) bundle.getSerializable("categoryData");
        }

        // The scan entry is hidden on devices DUtils.isBigPad reports as large tablets.
        if (DUtils.isBigPad(this)) {
            scanCodeLl.setVisibility(View.GONE);
        } else {
            scanCodeLl.setVisibility(View.VISIBLE);
        }

        // Initial state: recommend is highlighted, matching order's starting value of 5. The lower
        // two levels stay hidden until onHttpOk receives non-empty children.
        sortElementLl.setVisibility(View.VISIBLE);
        recommendTv.setSelected(true);
        twoLevelRv.setVisibility(View.GONE);
        viewTwo.setVisibility(View.GONE);
        threeLevelRv.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);

        // The adapters are fresh fields, so these null checks pass on the first run. Listeners are
        // set outside the checks.
        if (oneAdapter == null) {
            oneAdapter = new OneLevelAdapter(this);
            oneAdapter.setOneList(oneList);
            oneLevelRv.setAdapter(oneAdapter);
        }
        oneLevelRv.setHasFixedSize(true);
        // The first level scrolls vertically, while the second and third scroll horizontally.
        oneLevelRv.setLayoutManager(new LinearLayoutManager(this));
        oneAdapter.setOnOneLevelListener(this);

        if (twoAdapter == null) {
            twoAdapter = new TwoLevelAdapter(this);
            twoAdapter.setTwoList(twoList);
            twoLevelRv.setAdapter(twoAdapter);
        }
        twoLevelRv.setHasFixedSize(true);
        twoLevelRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        twoAdapter.setOnTwoLevelListener(this);

        if (threeAdapter == null) {
            threeAdapter = new ThreeLevelAdapter(this);
            threeAdapter.setThreeList(threeList);
            threeLevelRv.setAdapter(threeAdapter);
        }
        threeLevelRv.setHasFixedSize(true);
        threeLevelRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        threeAdapter.setOnThreeLevelListener(this);

        if (adapter == null) {
            // Grid item width is (screenWidth - 200) / 3 with integer division. For example, a
            // screenWidth of 1080 gives 880 / 3 = 293. screenWidth is not declared in this class.
            adapter = new MultiGoodAdapter(this, (screenWidth - 100 - 100) / 3, 390, 390);
            adapter.setData(dataList);
        }

        // Both goods adapters are handed the same dataList instance, and setGoodUI edits only that
        // list.
        if (singleAdapter == null) {
            singleAdapter = new SingleGoodAdapter(this);
            singleAdapter.setData(dataList);
        }

        if(isSingle){
            canContentView.setAdapter(singleAdapter);
        }else{
            canContentView.setAdapter(adapter);
        }
        canContentView.setHasFixedSize(true);
        // The list starts single-column; trans_style_ll switches it to a three-column grid.
        canContentView.setLayoutManager(new LinearLayoutManager(this));

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // The presenter must exist before the first response arrives, because onHttpOk calls
        // goodPresenter directly.
        goodPresenter = new GoodPresenterImpl(this, this);

        // Empty ids with code 1 request the top level, and case 1 of onHttpOk continues the chain
        // from there.
        getClassifyData("", "", 1);
    }

    @OnClick({R.id.return_ll, R.id.search_ll, R.id.scan_code_ll, R.id.shop_car_ll, R.id.recommend_ll, R.id.on_shelf_ll, R.id.sale_volume_ll, R.id.price_ascending_ll, R.id.price_descending_ll, R.id.trans_style_ll})
    public void onClick(View view) {
        // The five sort ids call changeColor with true, which resets to page 1 and reloads. The
        // codes follow the mapping noted on the order field.
        switch (view.getId()) {
            case R.id.return_ll://返回
                animFinish();
                break;
            case R.id.search_ll://搜索
                pushView(SearchActivity.class, false);
                break;
            case R.id.scan_code_ll://扫码
                // The scanner is started for a result, and onActivityResult passes its extras on
                // to SearchActivity.
                pushViewForResult(CodeScanActivity.class, SCANNIN_GREQUEST_CODE, false);
                break;
            case R.id.shop_car_ll://购物车
                pushView(ShoppingCartListActivity.class, false);
                break;
            case R.id.recommend_ll://推荐
                changeColor(5, true);
                break;
            case R.id.on_shelf_ll://按上架时间
                changeColor(1, true);
                break;
            case R.id.sale_volume_ll://按销量
                changeColor(4, true);
                break;
            case R.id.price_ascending_ll://价格由低到高
                changeColor(2, true);
                break;
            case R.id.price_descending_ll://价格由高到低
                changeColor(3, true);
                break;
            case R.id.trans_style_ll://转换格式
                // Layout manager and adapter are swapped together: a three-column grid with
                // MultiGoodAdapter, or a linear list with SingleGoodAdapter. No new request is
                // made, because both adapters are given dataList.
                if(isSingle){
                    isSingle = false;
                    transStyleIv.setImageResource(R.mipmap.duolie);
                    canContentView.setLayoutManager(new GridLayoutManager(ClassificationActivity.this, 3));
                    canContentView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else{
                    isSingle = true;
                    transStyleIv.setImageResource(R.mipmap.danlie);
                    canContentView.setLayoutManager(new LinearLayoutManager(ClassificationActivity.this));
                    canContentView.setAdapter(singleAdapter);
                    singleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 设置颜色变换
     *
     * @param clickOrder 排序方式
     * @param flag       是否点击 true，排序点击调用，false，一级/二级/三级点击调用
     */
    private void changeColor(int clickOrder, boolean flag) {
        // All five sort labels are first reset to grey, so exactly one is red afterwards. A
        // clickOrder outside 1..5 leaves order unchanged and no label highlighted.
        recommendTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        onShelfTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        saleVolumeTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        priceAscendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        priceDescendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));

        switch (clickOrder) {
            case 1:
                order = 1;
                onShelfTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 2:
                order = 2;
                priceAscendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 3:
                order = 3;
                priceDescendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 4:
                order = 4;
                saleVolumeTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 5:
                order = 5;
                recommendTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
        }
        // With flag false, only the label and order change, and the calling category click
        // triggers the fetch later. With flag true, the list restarts at page 1 for the deepest
        // selected category.
        if (flag) {
            page = 1;
            if (!StringUtils.isEmpty(cateId3))
                goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId3, pareId3);
            else if (!StringUtils.isEmpty(cateId2))
                goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId2, pareId2);
            else
                goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId1, pareId1);
        }
    }

    @Override
    public void onOneItemClick(View view, int position) {
        // A category tap resets sorting to recommend without fetching. It then empties the goods
        // at once, so old goods do not show while the next level loads.
        changeColor(5, false);
        dataList.clear();
        if(isSingle){
            singleAdapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
        // Only the third row is hidden here. Case 2 of onHttpOk decides whether the second row
        // shows.
        threeLevelRv.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);
        page = 1;
        // The ids are taken from the tapped entry, and the request asks for its children with code
        // 2. The lower-level ids are then cleared so level one becomes the active query.
        if (oneList != null && oneList.size() > 0) {
            cateId1 = oneList.get(position).category_id;
            pareId1 = oneList.get(position).parent_id;
            getClassifyData(cateId1, pareId1, 2);
            cateId2 = "";
            pareId2 = "";
            cateId3 = "";
            pareId3 = "";
        }
        // Clearing both flags makes the following responses select their first entry instead of a
        // preselected path.
        isJumpLocation = false;
        isHome = false;
    }

    @Override
    public void onTwoItemClick(View view, int position) {
        changeColor(5, false);
        dataList.clear();
        if(isSingle){
            singleAdapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
        page = 1;
        if (twoList != null && twoList.size() > 0) {
            cateId2 = twoList.get(position).category_id;
            pareId2 = twoList.get(position).parent_id;
            getClassifyData(cateId2, pareId2, 3);
            cateId1 = "";
            pareId1 = "";
            cateId3 = "";
            pareId3 = "";
        }
        isJumpLocation = false;
        isHome = false;
    }

    @Override
    public void onThreeItemClick(View view, int position) {
        changeColor(5, false);
        dataList.clear();
        if(isSingle){
            singleAdapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
        page = 1;
        if (threeList != null && threeList.size() > 0) {
            cateId3 = threeList.get(position).category_id;
            pareId3 = threeList.get(position).parent_id;
            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId3, pareId3);
            cateId1 = "";
            pareId1 = "";
            cateId2 = "";
            pareId2 = "";
        }
        isJumpLocation = false;
        isHome = false;
    }

    /**
     * 获取分类
     */
    private void getClassifyData(String category_id, String parent_id, int reqCode) {
        // Posts category_id and parent_id. reqCode tags which level the reply belongs to, so
        // onHttpOk can route it. The type token makes the reply parse as a list of
        // ClassificationBean. http is not declared in this class.
        RequestParam params = new RequestParam();
        params.setReqCode(reqCode);
        params.setUrl("/webapi/index.php?controller=category_common&action=readCategoryByPid");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("category_id", category_id);
        hashMap.put("parent_id", parent_id);
        params.setPostBody(hashMap);
        params.setResultType(new TypeToken<HttpResult<List<ClassificationBean>>>() {
        }.getType());
        http.post(params, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        // Every request this class issues expects a list of ClassificationBean, so the raw result
        // is read as that type for all three codes.
        final HttpResult<List<ClassificationBean>> result = obj;

        switch (reqCode) {
            case 1:
                // The list is refilled in place, the adapter is reattached, and the highlight is
                // reset to index 0 before any preselection moves it.
                oneList.clear();
                oneList.addAll(result.getInfo());
                oneLevelRv.setAdapter(oneAdapter);
                oneAdapter.setClickPosition(0);
                oneAdapter.notifyDataSetChanged();

                if (oneList != null && oneList.size() > 0) {
                    // Home path: if bundleBean has a category_id1 matching an entry, that entry is
                    // highlighted. Either way, level two is requested under parent "0". With no
                    // bean, the children of "0" are requested instead.
                    if (isHome) {//跳转页面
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
                        // Default path: the first entry becomes the selection and its goods are
                        // fetched directly. Level two is not requested here, so the second row
                        // keeps its current state.
                        if (!isJumpLocation) {
                            cateId1 = oneList.get(0).category_id;
                            pareId1 = oneList.get(0).parent_id;
                            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId1, pareId1);
                            cateId2 = "";
                            pareId2 = "";
                            cateId3 = "";
                            pareId3 = "";
                        } else {//跳转页面
                            // Path from classifyId: strArray[0] is highlighted when found, but
                            // cateId1 takes strArray[0] even with no match, and the highlight then
                            // stays on index 0. When isJumpLocation is true but strArray is null,
                            // nothing further is requested.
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
                        }
                    }
                }

                break;

            case 2:
                twoList.clear();
                twoList.addAll(result.getInfo());
                twoLevelRv.setAdapter(twoAdapter);
                twoAdapter.setClickPosition(0);
                twoAdapter.notifyDataSetChanged();

                // A non-empty second level shows its row. An empty one falls to the branch below,
                // which loads goods for the level-one selection.
                if (twoList != null && twoList.size() > 0) {
                    twoLevelRv.setVisibility(View.VISIBLE);
                    viewTwo.setVisibility(View.VISIBLE);
                    if (isHome) {//跳转页面
                        // With no bean or no category_id2, the first second-level entry is used.
                        // Otherwise the matching entry is highlighted, and level three is
                        // requested with category_id1 as its parent.
                        if (bundleBean == null || StringUtils.isEmpty(bundleBean.category_id2)) {
                            cateId2 = twoList.get(0).category_id;
                            pareId2 = twoList.get(0).parent_id;
                            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId2, pareId2);
                            cateId1 = "";
                            pareId1 = "";
                            cateId3 = "";
                            pareId3 = "";
                        } else {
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
                        }
                    } else {
                        // A path shorter than two parts, such as "12", ends at level one, so the
                        // first second-level entry is chosen and its goods loaded.
                        if (!isJumpLocation || strArray == null || strArray.length < 2) {
                            cateId2 = twoList.get(0).category_id;
                            pareId2 = twoList.get(0).parent_id;
                            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId2, pareId2);
                            cateId1 = "";
                            pareId1 = "";
                            cateId3 = "";
                            pareId3 = "";
                        } else {//跳转页面
                            if (strArray != null && strArray.length > 0) {
                                for (int i = 0; i < twoList.size(); i++) {
                                    if (twoList.get(i).category_id.equals(strArray[1])) {
                                        twoAdapter.setClickPosition(i);
                                        twoAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                                // For "12_34", level two uses id 34 with parent 12, and the third
                                // level is requested next.
                                cateId2 = strArray[1];
                                pareId2 = strArray[0];
                                getClassifyData(strArray[1], strArray[0], 3);
                            }
                        }
                    }
                } else {
                    // With no second-level children, the goods query falls back to cateId1 and
                    // pareId1.
                    twoLevelRv.setVisibility(View.GONE);
                    viewTwo.setVisibility(View.GONE);
                    goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId1, pareId1);
                }

                break;

            case 3:
                threeList.clear();
                threeList.addAll(result.getInfo());
                threeLevelRv.setAdapter(threeAdapter);
                threeAdapter.setClickPosition(0);
                threeAdapter.notifyDataSetChanged();

                // Same pattern as case 2, but a chosen third-level entry always ends the chain
                // with a goods request.
                if (threeList != null && threeList.size() > 0) {
                    threeLevelRv.setVisibility(View.VISIBLE);
                    viewThree.setVisibility(View.VISIBLE);
                    if (isHome) {//跳转页面
                        if (StringUtils.isEmpty(bundleBean.category_id3)) {
                            cateId3 = threeList.get(0).category_id;
                            pareId3 = threeList.get(0).parent_id;
                            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId3, pareId3);
                            cateId1 = "";
                            pareId1 = "";
                            cateId2 = "";
                            pareId2 = "";
                        } else {
                            for (int i = 0; i < threeList.size(); i++) {
                                if (threeList.get(i).category_id.equals(bundleBean.category_id3)) {
                                    threeAdapter.setClickPosition(i);
                                    threeAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            cateId3 = bundleBean.category_id3;
                            pareId3 = bundleBean.category_id2;
                            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId3, pareId3);
                            cateId1 = "";
                            pareId1 = "";
                            cateId2 = "";
                            pareId2 = "";
                        }
                    } else {
                        // A path with fewer than three parts, such as "12_34", selects the first
                        // third-level entry.
                        if (!isJumpLocation || strArray == null || strArray.length < 3) {
                            cateId3 = threeList.get(0).category_id;
                            pareId3 = threeList.get(0).parent_id;
                            goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId3, pareId3);
                            cateId1 = "";
                            pareId1 = "";
                            cateId2 = "";
                            pareId2 = "";
                        } else {//跳转页面
                            if (strArray != null && strArray.length > 0) {
                                for (int i = 0; i < threeList.size(); i++) {
                                    if (threeList.get(i).category_id.equals(strArray[2])) {
                                        threeAdapter.setClickPosition(i);
                                        threeAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                                // For "12_34_56", goods are fetched for id 56 with parent 34.
                                cateId3 = strArray[2];
                                pareId3 = strArray[1];
                                goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId3, pareId3);
                            }
                        }
                    }
                } else {
                    // With no third-level children, goods are loaded for the level-two selection.
                    threeLevelRv.setVisibility(View.GONE);
                    viewThree.setVisibility(View.GONE);
                    goodPresenter.getGoodList("", "", 0, order, page, true, 501, cateId2, pareId2);
                }

                break;
        }
    }

    /**
     * 设置购物车数量
     */
    @Override
    public void setShopCarNum(int number) {
        // A count of 0 hides the badge, and 1 to 998 are shown as is. 999 or more shows "999", so
        // 1500 displays as "999". A negative count also passes number < 999 and is shown as its
        // text.
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (number == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (number < 999 && number != 0) {
            shopCarNumTv.setText(number + "");
        } else {
            shopCarNumTv.setText("999");
        }
    }

    /**
     * 设置商品列表UI
     */
    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {
        // A non-empty batch replaces dataList on page 1 and is appended on later pages. Fewer than
        // 12 items turns load-more off; 12 or more keeps it on.
        if (list != null && list.size() > 0) {
            if (page == 1)
                dataList.clear();
            if (list.size() < 12)
                refresh.setLoadMoreEnabled(false);
            else
                refresh.setLoadMoreEnabled(true);
            dataList.addAll(list);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty first page clears the list and shows the empty image. An empty later page
            // leaves the list as it is and only completes the footer.
            if (page == 1) {
                dataList.clear();
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_good);
            }
            canRefreshFooter.onComplete();
        }
        if(isSingle){
            singleAdapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置商品标签列表UI
     */
    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request so it reaches the presenter. These pull gestures
        // pass false as the sixth argument, whereas selection and sort calls pass true.
        page++;
        if (!StringUtils.isEmpty(cateId3))
            goodPresenter.getGoodList("", "", 0, order, page, false, 501, cateId3, pareId3);
        else if (!StringUtils.isEmpty(cateId2))
            goodPresenter.getGoodList("", "", 0, order, page, false, 501, cateId2, pareId2);
        else
            goodPresenter.getGoodList("", "", 0, order, page, false, 501, cateId1, pareId1);
        // The footer is ended right after the request is sent, not in setGoodUI.
        refresh.loadMoreComplete();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setGoodUI replace the list rather than append to it.
        page = 1;
        if (!StringUtils.isEmpty(cateId3))
            goodPresenter.getGoodList("", "", 0, order, page, false, 501, cateId3, pareId3);
        else if (!StringUtils.isEmpty(cateId2))
            goodPresenter.getGoodList("", "", 0, order, page, false, 501, cateId2, pareId2);
        else
            goodPresenter.getGoodList("", "", 0, order, page, false, 501, cateId1, pareId1);
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is requested again on every resume, so the badge updates after returning
        // from other screens.
        goodPresenter.getShopCarNum(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    /**
                     * 带着扫码结果跳转到搜索页面
                     */
                    Bundle codeBundle = data.getExtras();
                    pushView(SearchActivity.class, codeBundle, false);
                }
                break;
            case ADD_CART_CODE:
                if (resultCode == RESULT_OK) {
                    // A missing "cartNum" gives 0, which is shown here as "0". Counts of 999 or
                    // more show "999".
                    int num = data.getIntExtra("cartNum", 0);
                    if (num < 999) {
                        shopCarNumTv.setText(num + "");
                    } else {
                        shopCarNumTv.setText("999");
                    }
                }
                break;
        }
    }
}
