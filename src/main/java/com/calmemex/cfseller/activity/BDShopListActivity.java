/*
 * Shows a paged, searchable list of shops from the getBDShop endpoint and lets the user switch the
 * app's active shop by tapping one. The search button, the keyboard search action and
 * pull-to-refresh all reset page to 1 before calling initData. Load-more increments page first.
 * initData posts the page, the keyword and the stored is_bd and bd_id values, and its callback
 * either replaces or appends to bdShopLists, the list the adapter shares. Tapping a row overwrites
 * the stored session values with that shop's fields, updates BaseApplication's key and header
 * views, and restarts MainActivity in a cleared task.
 */
package com.calmemex.cfseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BDListBean;
import com.calmemex.cfseller.common.DConfig;
import com.google.gson.reflect.TypeToken;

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
import library.utils.SPUtils;

import phone.activity.other.MainActivity;
import phone.adapter.classify.BDShopListAdapter;

public class BDShopListActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter when it is created; it is only cleared and appended in
     * place, never reassigned, so notifyDataSetChanged reflects every change.
     */
    List<BDListBean> bdShopLists = new ArrayList<>();
    private CanRefreshLayout refresh;
    private RecyclerView can_content_view;
    private BDShopListAdapter bdShopListAdapter;
    private LinearLayout empty_ll, return_ll, search_ll;
    private TextView title_tv;
    /**
     * 1-based page sent to the server; search and refresh reset it to 1, load-more increments it,
     * and a failed later page rolls it back.
     */
    private int page = 1;
    private EditText search_content_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_shop_list_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);
        empty_ll = (LinearLayout) findViewById(R.id.empty_ll);
        title_tv = (TextView) findViewById(R.id.title_tv);
        return_ll = (LinearLayout) findViewById(R.id.return_ll);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        search_content_et = (EditText) findViewById(R.id.search_content_et);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);

        // Stays hidden until a first-page request returns no rows or fails.
        empty_ll.setVisibility(View.GONE);
        title_tv.setText("管理店铺列表");
        return_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animFinish();
            }
        });
        if (bdShopListAdapter == null)
            bdShopListAdapter = new BDShopListAdapter(bdShopLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        can_content_view.setLayoutManager(layoutManager);
        can_content_view.setAdapter(bdShopListAdapter);
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                initData();
            }
        });
        //软键盘搜索键的监听
        search_content_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action triggers a reload, but returning true consumes every
                // editor action, including ones other than search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    initData();
                }
                return true;
            }
        });
        initListener();
    }


    private void initListener() {
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
                // refreshComplete runs right after initData starts the request, so the pull
                // indicator closes without waiting for the response.
                refresh.refreshComplete();
            }
        });
        refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onHttpFailed decrements it again for pages above
                // 1, so if page 3 fails, page goes back to 2 and the next load-more asks for 3
                // again.
                page++;
                initData();
            }
        });
        refresh.setOnPreLoadListener(can_content_view);
    }


    private void initData() {
        // Both values come from stored preferences and default to an empty string when absent;
        // bd_id is read from the bd_id_shop key.
        String is_bd = (String) SPUtils.get(getApplicationContext(), "is_bd", "");
        String bd_id = (String) SPUtils.get(getApplicationContext(), "bd_id_shop", "");
        // The current search text is sent with every request, so paging and refresh keep the
        // active filter.
        String keyword = search_content_et.getText().toString();
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=member&action=getBDShop");
        Map<String, String> postBody = param.getPostBody();
        postBody.put("page", "" + page);
        postBody.put("keyword", keyword);
        postBody.put("is_bd", is_bd);
        postBody.put("bd_id", bd_id);
        // The TypeToken keeps the generic type so the response info can be parsed as a list of
        // BDListBean.
        Type type = new TypeToken<HttpResult<List<BDListBean>>>() {
        }.getType();
        param.setResultType(type);
        http.showLoading = true;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int taskId, HttpResult result) {
                List<BDListBean> newList = (List<BDListBean>) result.getInfo();
                refresh.loadMoreComplete();
                // Non-empty result: page 1 replaces the list and scrolls to the top, later pages
                // append, and load-more stays enabled since more pages may follow.
                if (!(newList == null || newList.size() <= 0)) {
                    if (page == 1) {
                        can_content_view.scrollToPosition(0);
                        bdShopLists.clear();
                    }
                    bdShopLists.addAll(newList);
                    empty_ll.setVisibility(View.GONE);
                    refresh.setLoadMoreEnabled(true);
                } else {
                    // A null or empty result on page 1 means nothing matched, so the list is
                    // cleared and the empty view shown; on a later page it marks the end, and
                    // load-more is turned off.
                    if (page == 1) {
                        bdShopLists.clear();
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                    refresh.setLoadMoreEnabled(false);
                }
                bdShopListAdapter.notifyDataSetChanged();
                // The listener is set again after each successful response and reads bdShopLists
                // by position at click time, so it sees the list's current contents.
                bdShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        //切换店铺隐藏退出账号之前的所有信息
                        SPUtils.remove(BDShopListActivity.this, "key");
                        SPUtils.remove(BDShopListActivity.this, "head_ico");
                        SPUtils.remove(BDShopListActivity.this, "name");
                        SPUtils.remove(BDShopListActivity.this, "phone_number");
                        SPUtils.remove(BDShopListActivity.this, "login_person");
                        SPUtils.remove(BDShopListActivity.this, "contact_addr");
                        SPUtils.remove(BDShopListActivity.this, "true_name");
                        SPUtils.remove(BDShopListActivity.this, DConfig.username);
                        SPUtils.remove(BDShopListActivity.this, "service_phone");
                        SPUtils.remove(BDShopListActivity.this, "alisa");
                        SPUtils.remove(BDShopListActivity.this, "tag");
                        SPUtils.remove(BDShopListActivity.this, "area_id");
                        SPUtils.remove(BDShopListActivity.this, "area_name");
                        //进入APP切换当前用户的信息进行保存
                        SPUtils.put(BDShopListActivity.this, "key", bdShopLists.get(position).getKey());
                        // The in-memory BaseApplication.key is updated alongside the stored copy
                        // so both point at the newly chosen shop.
                        BaseApplication.key = bdShopLists.get(position).getKey();
                        SPUtils.put(BDShopListActivity.this, "head_ico", bdShopLists.get(position).getHead_ico());
                        SPUtils.put(BDShopListActivity.this, "name", bdShopLists.get(position).getName());
                        SPUtils.put(BDShopListActivity.this, "phone_number", bdShopLists.get(position).getMobile());
                        SPUtils.put(BDShopListActivity.this, "login_person", bdShopLists.get(position).getUsername());
                        SPUtils.put(BDShopListActivity.this, "contact_addr", bdShopLists.get(position).getContact_addr());
                        // A null true_name is stored as an empty string instead.
                        if (bdShopLists.get(position).getTrue_name() != null) {
                            SPUtils.put(BDShopListActivity.this, "true_name", bdShopLists.get(position).getTrue_name());
                        } else {
                            SPUtils.put(BDShopListActivity.this, "true_name","");
                        }
                        SPUtils.put(BDShopListActivity.this, DConfig.username, bdShopLists.get(position).getUsername());
                        SPUtils.put(BDShopListActivity.this, "service_phone", bdShopLists.get(position).getService_phone());
                        // The shop's push prefix is stored under the alisa key and its push tags
                        // under tag.
                        String push_prefix = bdShopLists.get(position).getPush_prefix();
                        SPUtils.put(BDShopListActivity.this, "alisa", push_prefix);
                        SPUtils.put(BDShopListActivity.this, "tag", bdShopLists.get(position).getPush_tags());
                        //商圈返回城市
                        SPUtils.put(BDShopListActivity.this, "area_id",  bdShopLists.get(position).getArea_id());
                        SPUtils.put(BDShopListActivity.this, "area_name",  bdShopLists.get(position).getArea_name());
                        // The shared header icon and name views held in BaseApplication are
                        // updated directly to show the selected shop.
                        LoadImage.displayImage(bdShopLists.get(position).getHead_ico(), BaseApplication.iv_bd_shop_icon, R.drawable.sortlogo);
                        BaseApplication.tv_bd_shop_name.setText(bdShopLists.get(position).getName());
                        // NEW_TASK with CLEAR_TASK clears every activity in the task, this one
                        // included, before MainActivity starts, so back navigation cannot reach
                        // screens from the previous shop.
                        Intent intent = new Intent(BDShopListActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onHttpFailed(int taskId, HttpResult result) {
                Log.e("TAG", "onHttpFailed=============");
                // On failure, page 1 empties the list and shows the empty view, while a later page
                // undoes the increment made in onLoadMore.
                if (page == 1) {
                    bdShopLists.clear();
                    bdShopListAdapter.notifyDataSetChanged();
                    empty_ll.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
                // The load-more indicator is closed on both the failure and the success path.
                refresh.loadMoreComplete();
            }
        });

    }
}
