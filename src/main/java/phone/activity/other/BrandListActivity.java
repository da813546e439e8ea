/*
 * Shows the goods for one brand and lets the user switch brands. onCreate reads the brand and kid
 * ids from the intent extras and builds the views. It then loads the brand list (initTab) and the
 * first goods page (initGoods). A horizontal brand strip and a popup grid start from the same
 * brand response. Tapping an item in either one copies its brand_id and kid_id into activity_id
 * and kid_id, resets page to 1 and reloads the goods. The popup runs its own keyword search, which
 * refreshes only the popup grid, and goods collect in goodsList, which the grid adapter wraps
 * directly.
 */
package phone.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ActionGoodsDataBean;
import com.calmemex.cfseller.bean.BrandListBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicRefreshView;

import phone.adapter.goods.BrandTopAdapter;
import phone.adapter.goods.GoodsListAdapter;

public class BrandListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView emptyImg;
    private TextView emptyTv;
    private TextView emptyButton;
    private LinearLayout emptyLl;

    private CanRefreshLayout refresh;

    private LinearLayout returnLl;
    private TextView titleTv;
    private LinearLayout clearLl;
    private LinearLayout commonTitleLayout;
    private RecyclerView rvBrandTop;
    private ClassicRefreshView canRefreshHeader;
    private RecyclerView canContentView;
    private TextView tvPopSearch;
    private RecyclerView rv_brand_search;
    private LinearLayout search_ll;
    private EditText search_content_et;

    /**
     * Latest brand response for the strip; its brand_list positions match the strip adapter
     * positions, so strip item clicks read from it.
     */
    private BrandListBean BrandList;
    private BrandTopAdapter brandTopAdapter;
    private BrandTopAdapter brandSearchAdapter;
    /**
     * Brand response behind the popup grid; keyword searches replace it without touching
     * BrandList.
     */
    private BrandListBean BrandPopSearchList;

    /**
     * Goods page sent to getBrandList; page 1 replaces the shown goods, and any other page appends
     * to them.
     */
    private int page = 1;
    /**
     * Sent as brand_id in the goods request; it comes from the intent at start and from brand taps
     * later.
     */
    private String activity_id;
    private String activity_type;
    /**
     * Search text sent to skipBrand; it is empty at start, so initTab requests with an empty
     * keyword.
     */
    private String keyword = "";
    private String kid_id;

    /**
     * Backing list owned by the activity and handed to GoodsListAdapter, so it is changed in place
     * and each change is followed by notifyDataSetChanged.
     */
    public List<GoodsInfoBean> goodsList = new ArrayList<>();
    private GoodsListAdapter goodsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_brand_list_activity);

        ButterKnife.bind(this);
        // The launching intent must carry an extras bundle holding activity_id as the brand id,
        // plus kid_id.
        activity_id = this.getIntent().getExtras().getString("activity_id");
        kid_id = this.getIntent().getExtras().getString("kid_id");
        // initView must run first because it creates brandTopAdapter and brandSearchAdapter, which
        // the initTab callback fills.
        initView();
        initData();
    }

    private void initData() {
        initTab();
        initGoods();
    }


    private void initBrandSearch() {
        // Built once per activity; the listeners below capture this final local to show and
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.popup_layout_brand_search, null);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.white));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupStyle);
        popupWindow.setFocusable(true);
        // Undoes the dimming applied when the popup opens, whichever way the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        rv_brand_search = (RecyclerView) popupWindowView.findViewById(R.id.rv_brand_search);
        search_ll = (LinearLayout) popupWindowView.findViewById(R.id.search_ll);
        search_content_et = (EditText) popupWindowView.findViewById(R.id.search_content_et);
        if (brandSearchAdapter==null){
            brandSearchAdapter = new BrandTopAdapter(null);
        }
        rv_brand_search.setLayoutManager(new GridLayoutManager(BrandListActivity.this,4));
        rv_brand_search.setAdapter(brandSearchAdapter);
        // Replaces the activity-level listener set in initView, so taps on tvPopSearch open the
        // popup and do not reach onClick.
        tvPopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored under the title bar, while setAlpha(0.2f) dims the rest of the window.
                popupWindow.showAsDropDown(commonTitleLayout);
                setAlpha(0.2f);
            }
        });
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword stays set afterwards, so it also applies to any later initTab call.
                keyword = search_content_et.getText().toString();
                initPopSaearch();
            }
        });
        brandSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes BrandPopSearchList, the data last pushed to this adapter by
                // either initTab or a keyword search.
                activity_id=BrandPopSearchList.brand_list.get(position).brand_id;
                kid_id=BrandPopSearchList.brand_list.get(position).kid_id;
                page = 1;
                initGoods();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the whole window's alpha: 0.2 while the popup is open and 1 to restore it.
     */
    private void setAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts to an absolute URL (setNeedBaseUrl(false)) without a loading indicator; the TypeToken
     * tells the HTTP layer to parse the info payload as BrandListBean.
     */
    private void initTab() {
        RequestParam param = new RequestParam();
        param.setUrl("https://api.shop.example/api/mobile/home/skipBrand");
        param.setNeedBaseUrl(false);
        Map map = param.getPostBody();
        map.put("keyword", keyword);

        Type carouselsType = new TypeToken<HttpResult<BrandListBean>>() {
        }.getType();
        param.setResultType(carouselsType);

        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            /**
             * http请求成功
             */
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                // Both fields point at the same response object, so the strip and the popup start
                // with the same brand list.
                BrandList = (BrandListBean) result.getInfo();
                BrandPopSearchList = (BrandListBean)result.getInfo();
                brandTopAdapter.setNewData(BrandList.brand_list);
                brandSearchAdapter.setNewData(BrandPopSearchList.brand_list);
            }

            /**
             * http请求失败
             */
            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });
    }

    /**
     * Sends the same request as initTab but updates only the popup grid and BrandPopSearchList, so
     * the strip keeps the unfiltered brands.
     */
    private void initPopSaearch() {
        RequestParam param = new RequestParam();
        param.setUrl("https://api.shop.example/api/mobile/home/skipBrand");
        param.setNeedBaseUrl(false);
        Map map = param.getPostBody();
        map.put("keyword", keyword);

        Type carouselsType = new TypeToken<HttpResult<BrandListBean>>() {
        }.getType();
        param.setResultType(carouselsType);

        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            /**
             * http请求成功
             */
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                BrandPopSearchList = (BrandListBean)result.getInfo();
                brandSearchAdapter.setNewData(BrandPopSearchList.brand_list);
            }

            /**
             * http请求失败
             */
            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });
    }
    /**
     * Loads one page of goods for activity_id and kid_id with the loading indicator shown; page is
     * sent as a string.
     */
    private void initGoods() {
        RequestParam param = new RequestParam();
        param.setUrl("https://api.shop.example/api/mobile/home/getBrandList");
        param.setNeedBaseUrl(false);
        Map map = param.getPostBody();
        map.put("page", page + "");
        map.put("brand_id", activity_id);
        map.put("kid_id", kid_id);

        Type carouselsType = new TypeToken<HttpResult<ActionGoodsDataBean>>() {
        }.getType();
        param.setResultType(carouselsType);

        http.showLoading = true;
        http.post(param, new DHttp.DHttpCallBack() {
            /**
             * http请求成功
             */
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                ActionGoodsDataBean actionGoodsDataBean = (ActionGoodsDataBean) result.getInfo();
                // Ends any pull-to-refresh spinner once a response arrives.
                refresh.refreshComplete();
                if (actionGoodsDataBean.goods_list != null && actionGoodsDataBean.goods_list.size() > 0) {
                    // On page 1 the old goods are dropped before the new ones are added; other
                    // pages append.
                    if (page == 1) {
                        goodsList.clear();
                    }
                    goodsList.addAll(actionGoodsDataBean.goods_list);
                    // The adapter and grid are created on the first non-empty response, and that
                    // response's row_num sets the span count (row_num 2 gives two columns). Later
                    // responses only pass row_num to setType and leave the span unchanged.
                    if (goodsListAdapter == null) {
                        goodsListAdapter = new GoodsListAdapter<GoodsInfoBean>(goodsList);
                        GridLayoutManager manager = new GridLayoutManager(BrandListActivity.this, actionGoodsDataBean.row_num);
                        canContentView.setLayoutManager(manager);
                        canContentView.setAdapter(goodsListAdapter);
                    }
                    goodsListAdapter.setType(actionGoodsDataBean.row_num,0);
                    emptyLl.setVisibility(View.GONE);
                } else {
                    // Empty or missing goods_list: on page 1 the grid is cleared and the empty
                    // view is shown; on other pages only the empty view is hidden.
                    refresh.setVisibility(View.VISIBLE);
                    emptyLl.setVisibility(View.GONE);
                    if (page == 1) {
                        goodsList.clear();
                        if (goodsListAdapter != null) {
                            goodsListAdapter.notifyDataSetChanged();
                        }
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                }
                // Reached only when goods were added above, so goodsListAdapter already exists
                // here.
                if (actionGoodsDataBean.goods_list != null && actionGoodsDataBean.goods_list.size() > 0) {
                    goodsListAdapter.notifyDataSetChanged();
                }
            }

            /**
             * http请求失败
             */
            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                // A failed first page clears the grid and shows the empty view; a failure on a
                // later page keeps what is shown.
                if (page == 1) {
                    goodsList.clear();
                    if (goodsListAdapter != null) {
                        goodsListAdapter.notifyDataSetChanged();
                    }
                    emptyLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void initView() {
        returnLl = (LinearLayout) findViewById(R.id.return_ll);
        titleTv = (TextView) findViewById(R.id.title_tv);
        clearLl = (LinearLayout) findViewById(R.id.clear_ll);
        commonTitleLayout = (LinearLayout) findViewById(R.id.common_title_layout);
        rvBrandTop = (RecyclerView) findViewById(R.id.rv_brand_top);
        canRefreshHeader = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        canContentView = (RecyclerView) findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        emptyImg = (ImageView) findViewById(R.id.empty_img);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        emptyButton = (TextView) findViewById(R.id.empty_button);
        emptyLl = (LinearLayout) findViewById(R.id.empty_ll);
        tvPopSearch = (TextView) findViewById(R.id.tv_pop_search);
        returnLl.setOnClickListener(this);
        tvPopSearch.setOnClickListener(this);
        initListener();
        // Created here, before initTab, so its response can be set; the strip scrolls
        // horizontally.
        if (brandTopAdapter == null) {
            brandTopAdapter = new BrandTopAdapter(null);
        }
        rvBrandTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBrandTop.setAdapter(brandTopAdapter);
        brandTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching brand resets paging, so initGoods replaces the grid contents.
                activity_id=BrandList.brand_list.get(position).brand_id;
                kid_id=BrandList.brand_list.get(position).kid_id;
                page = 1;
                initGoods();
            }
        });
        // Needs tvPopSearch and commonTitleLayout, which are looked up above.
        initBrandSearch();
    }

    private void initListener() {
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1; refreshComplete is called right away here and again in the goods
                // callback.
                page = 1;
                initGoods();
                refresh.refreshComplete();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the back button is handled here; tvPopSearch clicks go to the popup listener set in
        // initBrandSearch.
        if (i == R.id.return_ll) {
            animFinish();
        }
    }
}
