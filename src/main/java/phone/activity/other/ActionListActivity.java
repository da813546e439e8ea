/*
 * Shows a screen with a horizontal strip of activity categories, a horizontal strip of sub-entries
 * for the chosen category, and a pull-to-refresh grid of goods below them. The screen opens on the
 * activity_type, activity_id and kid_id passed in the intent. It then posts two requests: one
 * loads the category tree and marks the entry matching that selection, the other loads goods for
 * it. Tapping a category or a sub-entry rewrites the shared selection fields, resets page and
 * topIndex, and fetches the goods again. Middle-strip taps look up their sub-list through
 * topIndex, so topIndex must always point at the category the middle adapter is showing.
 */
package phone.activity.other;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ActionGoodsDataBean;
import com.calmemex.cfseller.bean.ActivityListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicRefreshView;

import phone.adapter.goods.ActivityMiddleAdapter;
import phone.adapter.goods.ActivityTopAdapter;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.GoodsPromotionListAdapter;

/**
 * 所有活动的列表
 */
public class ActionListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout returnLl;
    private TextView titleTv;
    private LinearLayout clearLl;
    private LinearLayout commonTitleLayout;
    private TabLayout tlActionTop;
    private RecyclerView rvActionMiddle;
    private ClassicRefreshView canRefreshHeader;
    private RecyclerView canContentView;
    private CanRefreshLayout refresh;
    private ImageView emptyImg;
    private TextView emptyTv;
    private TextView emptyButton;
    private LinearLayout emptyLl;
    /**
     * Sent as the request's page field. It is reset to 1 on every new selection and on refresh,
     * and nothing in this class increments it.
     */
    private int page = 1;
    List<ActivityListBean.ActivityListItemBean> newData = new ArrayList<ActivityListBean.ActivityListItemBean>();
    private RecyclerView rvActionTop;
    /**
     * Category tree returned by skipActivity. Its isSelector and isChecked flags are what the two
     * strip adapters render. It is assigned only when initTab succeeds, and both click handlers
     * read and mutate it.
     */
    ActivityListBean activityListBean;
    private ActivityTopAdapter activityTOPAdapter;
    private ActivityMiddleAdapter activityMiddleAdapter;
    /**
     * Together with activity_id and kid_id, this holds the current selection posted to
     * getActivityList. All three start as the intent extras and are replaced by strip taps.
     */
    private String activity_type;
    private String activity_id;
    private String kid_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_action_list_activity);
        ButterKnife.bind(this);
        activity_id = getIntent().getExtras().getString("activity_id");
        activity_type = getIntent().getExtras().getString("activity_type");
        kid_id = getIntent().getExtras().getString("kid_id");
        // initView must run before initData, because the HTTP callbacks use refresh, emptyLl and
        // the two adapters that initView sets up.
        initView();
        initData();
    }

    /**
     * Both requests are posted back to back. initGoods uses the intent's selection directly and
     * does not wait for the tab data.
     */
    private void initData() {
        initTab();
        initGoods();
    }

    /**
     * Posts page, activity_type, activity_id and kid_id, then builds a fresh grid from the
     * response. For type "3" it reads group_list into a GoodsPromotionListAdapter; for any other
     * type it reads goods_list into a GoodsListAdapter. The grid gets row_num columns, so row_num
     * 2 lays the items out two per row. Each success replaces the whole adapter, so earlier items
     * are not kept.
     */
    private void initGoods() {
        RequestParam param = new RequestParam();
        param.setUrl("https://api.mall.example/api/mobile/home/getActivityList");
        param.setNeedBaseUrl(false);
        Map<String, String> data = param.getPostBody();
        data.put("page", page + "");
        data.put("activity_type", activity_type);
        data.put("activity_id", activity_id);
        data.put("kid_id", kid_id);
        param.setResultType(new TypeToken<HttpResult<ActionGoodsDataBean>>() {
        }.getType());
        // The shared http object carries the loading flag, so it is set before each post. Goods
        // requests show the indicator; the tab request at initTab turns it off.
        http.showLoading = true;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int tag, HttpResult result) {
                final ActionGoodsDataBean info = (ActionGoodsDataBean) result.getInfo();
                // The pull animation is stopped before branching, so it also ends when the list
                // comes back empty.
                refresh.refreshComplete();
                if (activity_type.equals("3")) {
                    if (info.group_list != null && info.group_list.size() > 0) {
                        refresh.setVisibility(View.VISIBLE);
                        emptyLl.setVisibility(View.GONE);
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(ActionListActivity.this, info.row_num);
                        canContentView.setLayoutManager(linearLayoutManager);
                        GoodsPromotionListAdapter adapter = new GoodsPromotionListAdapter(info.group_list);
                        adapter.setType(info.row_num, 0);
                        canContentView.setAdapter(adapter);
                    } else {
                        // A null or empty list hides the refresh layout and shows the empty view
                        // in its place. A later non-empty result swaps the two back.
                        refresh.setVisibility(View.GONE);
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (info.goods_list != null && info.goods_list.size() > 0) {
                        refresh.setVisibility(View.VISIBLE);
                        emptyLl.setVisibility(View.GONE);
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(ActionListActivity.this, info.row_num);
                        canContentView.setLayoutManager(linearLayoutManager);
                        GoodsListAdapter adapter = new GoodsListAdapter(info.goods_list);
                        adapter.setType(info.row_num, 0);
                        canContentView.setAdapter(adapter);
                    } else {
                        refresh.setVisibility(View.GONE);
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onHttpFailed(int tag, HttpResult result) {
                // On failure only the animation is stopped. The previous grid and its visibility
                // stay as they were.
                refresh.refreshComplete();
            }
        });
    }

    /**
     * Walks activity_List. The category whose type equals activity_type is selected, its index
     * becomes topIndex and the strip scrolls to it. Inside that category, the sub-entry whose
     * kid_id matches is checked and scrolled to; the rest are unchecked. For example, type at
     * index 1 and kid_id at sub-index 3 give topIndex 1, with the middle strip showing category 1
     * and checking entry 3. The adapters receive data only inside the matching branch, so if no
     * type matches, both strips stay empty.
     */
    private void initTab() {
        RequestParam param = new RequestParam();
        param.setUrl("https://api.mall.example/api/mobile/home/skipActivity");
        param.setNeedBaseUrl(false);
        param.setResultType(new TypeToken<HttpResult<ActivityListBean>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int tag, HttpResult result) {
                activityListBean = (ActivityListBean) result.getInfo();
                Boolean flag=false;
                for (int i = 0; i < activityListBean.activity_List.size(); i++) {
                    if (activityListBean.activity_List.get(i).type.equals(activity_type)) {
                        rvActionTop.scrollToPosition(i);
                        // Records which category is open so that middle-strip taps index into its
                        // sub-list.
                        topIndex=i;
                        activityListBean.activity_List.get(i).isSelector = true;
                        for (int j = 0; j < activityListBean.activity_List.get(i).activity_list.size(); j++) {
                            if (kid_id.equals(activityListBean.activity_List.get(i).activity_list.get(j).kid_id)) {
                                activityListBean.activity_List.get(i).activity_list.get(j).isChecked = true;
                                rvActionMiddle.scrollToPosition(j);
                            } else {
                                activityListBean.activity_List.get(i).activity_list.get(j).isChecked = flag;
                            }
                        }
                        activityTOPAdapter.setNewData(activityListBean.activity_List);
                        activityMiddleAdapter.setNewData(activityListBean.activity_List.get(i).activity_list);
                    } else {
                        activityListBean.activity_List.get(i).isSelector = flag;
                    }
                }
            }

            // Errors are ignored here, so the strips keep the null data they were created with.
            @Override
            public void onHttpFailed(int tag, HttpResult result) {

            }
        });
    }

    /**
     * Looks up the views, attaches the refresh listener, and creates both strip adapters with no
     * data. Both strips are laid out horizontally, and the tap handlers are wired to drive the
     * selection.
     */
    private void initView() {
        returnLl = (LinearLayout) findViewById(R.id.return_ll);
        titleTv = (TextView) findViewById(R.id.title_tv);
        clearLl = (LinearLayout) findViewById(R.id.clear_ll);
        commonTitleLayout = (LinearLayout) findViewById(R.id.common_title_layout);
        tlActionTop = (TabLayout) findViewById(R.id.tl_action_top);
        rvActionMiddle = (RecyclerView) findViewById(R.id.rv_action_middle);
        canRefreshHeader = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        canContentView = (RecyclerView) findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        emptyImg = (ImageView) findViewById(R.id.empty_img);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        emptyButton = (TextView) findViewById(R.id.empty_button);
        emptyLl = (LinearLayout) findViewById(R.id.empty_ll);
        rvActionTop = (RecyclerView) findViewById(R.id.rv_action_top);

        initListener();
        // initView runs once from onCreate, so these checks create each adapter a single time.
        if (activityTOPAdapter == null) {
            activityTOPAdapter = new ActivityTopAdapter(null);
        }
        if (activityMiddleAdapter == null) {
            activityMiddleAdapter = new ActivityMiddleAdapter(null);
        }
        rvActionTop.setLayoutManager(new LinearLayoutManager(ActionListActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvActionTop.setAdapter(activityTOPAdapter);
        rvActionMiddle.setLayoutManager(new LinearLayoutManager(ActionListActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvActionMiddle.setAdapter(activityMiddleAdapter);
        // A category tap selects that category and unselects the others. It then unchecks all of
        // the category's sub-entries and checks entry 0, so the category must have at least one
        // sub-entry. The first entry's type, id and kid_id become the selection. For example,
        // tapping index 2 loads category 2's sub-list into the middle strip and fetches goods for
        // its first entry.
        activityTOPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view2, int i) {
                Boolean flag=false;
                for (int j = 0; j < activityListBean.activity_List.size(); j++) {
                    if (i == j) {
                        activityListBean.activity_List.get(j).isSelector = true;
                        for (int m = 0; m < activityListBean.activity_List.get(j).activity_list.size(); m++) {
                            activityListBean.activity_List.get(j).activity_list.get(m).isChecked = flag;
                        }
                        activityListBean.activity_List.get(j).activity_list.get(0).isChecked = true;
                    } else {
                        activityListBean.activity_List.get(j).isSelector = flag;
                    }
                }
                // The flags were changed in place on the same list, so a full redraw is needed to
                // show the new selection.
                activityTOPAdapter.notifyDataSetChanged();
                rvActionTop.scrollToPosition(i);
                activityMiddleAdapter.setNewData(activityListBean.activity_List.get(i).activity_list);
                activity_type = activityListBean.activity_List.get(i).activity_list.get(0).activity_type;
                activity_id = activityListBean.activity_List.get(i).activity_list.get(0).activity_id;
                kid_id = activityListBean.activity_List.get(i).activity_list.get(0).kid_id;
                page = 1;
                // Keeps topIndex on the tapped category, so later middle taps read this category's
                // sub-list.
                topIndex=i;
                initGoods();
            }
        });
        // A middle tap checks only the tapped entry of category topIndex, copies that entry's
        // type, id and kid_id into the selection, resets to page 1 and reloads the goods.
        activityMiddleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view2, int i) {
                Log.e("TAG","i========="+i);
                Log.e("TAG","itopIndex========="+topIndex);
                for (int j = 0; j < activityListBean.activity_List.get(topIndex).activity_list.size(); j++) {
                    if (i == j) {
                        activityListBean.activity_List.get(topIndex).activity_list.get(j).isChecked = true;
                    } else {
                        activityListBean.activity_List.get(topIndex).activity_list.get(j).isChecked = false;
                    }
                }
                activityMiddleAdapter.notifyDataSetChanged();
                rvActionMiddle.scrollToPosition(i);
                activity_type = activityListBean.activity_List.get(topIndex).activity_list.get(i).activity_type;
                activity_id = activityListBean.activity_List.get(topIndex).activity_list.get(i).activity_id;
                kid_id = activityListBean.activity_List.get(topIndex).activity_list.get(i).kid_id;
                page = 1;
                initGoods();
            }
        });
        returnLl.setOnClickListener(this);
    }

    /**
     * Index into activity_List of the category whose sub-list the middle strip shows. It starts at
     * 0 and is written by initTab and by category taps.
     */
    private int topIndex=0;
    private void initListener() {
        // A pull resets to page 1 and refetches. refreshComplete is called right after the post,
        // so the animation ends without waiting for the response; the response callbacks call it
        // again.
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initGoods();
                refresh.refreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // return_ll is the only view registered with this listener. Tapping it closes the screen
        // through BaseActivity's animFinish.
        if (v.getId() == R.id.return_ll) {
            animFinish();
        }
    }
}
