/*
 * Searches delivery sheets by keyword and shows them in an always-expanded list with
 * pull-to-refresh and paged load-more. The search button takes the typed keywords and requests
 * page 1, refresh resets to page 1, and load-more advances mPage; all three go through getData,
 * which either posts the request or, for empty keywords, only stops the spinner and shows a hint.
 * onHttpOk replaces the list on page 1 and appends on later pages, and onHttpFailed rolls back the
 * page counter after a failed load-more. mPage and mKeyWords link each request to the way its
 * reply is merged.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.DeliverySheetListAdapter;
import com.calmemex.cfseller.bean.DeliveryDataBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;

public class DeliverySheetSearchActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    // 分页
    private int mPage = 1;
    // title标题
    private TextView mTitleTv;
    // 搜索字段
    private String mKeyWords;
    // 适配器
    private DeliverySheetListAdapter mAdapter;
    // 集合
    private List<DeliveryDataBean> mList = new ArrayList<>();

    // 搜索框
    @BindView(R.id.search_content_et)
    EditText mSearchEt;
    // 上拉下拉刷新布局
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshLayout;
    // 内容
    @BindView(R.id.can_content_view)
    ExpandableListView mOrderListEl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_delivery_sheet_search_layout);
        ButterKnife.bind(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // mList is passed to the adapter and is later changed in place, followed by
        // notifyDataSetChanged.
        mAdapter = new DeliverySheetListAdapter(this, mList, null);
        mOrderListEl.setAdapter(mAdapter);
        // 设置GroupView的事件监听
        mOrderListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Returning true consumes group clicks, so a group cannot be collapsed by tapping;
                // because every group is also expanded after each load, the list stays fully open.
                return true;
            }
        });
        // 隐藏分组指示器
        mOrderListEl.setGroupIndicator(null);
    }

    @OnClick({R.id.return_ll, R.id.search_ll})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.search_ll:
                // Keywords are captured only here, so later refresh and load-more requests reuse
                // the last searched text even if the field has been edited since.
                mKeyWords = mSearchEt.getText().toString();
                mPage = 1;
                getData();
                break;
        }
    }

    /**
     * desc: 搜索
     */
    private void getData() {
        // Rejects null and empty keywords, but not keywords made only of whitespace.
        if (null != mKeyWords && !"".equals(mKeyWords)) {
            RequestParam p = new RequestParam();
            p.setUrl(URLS.DELIVERY_LIST);
            Map<String, String> m = p.getPostBody();
            // The page is sent as a string, for example "2" after one load-more following a
            // search.
            m.put("page", "" + mPage);
            m.put("keyWords", mKeyWords);
            m.put("type", "1");
            // The type token tells the HTTP layer to parse the reply's info as a list of
            // DeliveryDataBean, which onHttpOk then casts back.
            p.setResultType(new TypeToken<HttpResult<List<DeliveryDataBean>>>() {
            }.getType());
            http.post(p, this);
        } else {
            // Which spinner gets stopped depends on whether this was a first-page or a next-page
            // request.
            if (mPage == 1) {
                mRefreshLayout.refreshComplete();
            } else {
                mRefreshLayout.loadMoreComplete();
            }
            DT.showShort(this, getString(R.string.search_et_hint));
        }
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // Only request code 0 is handled.
        if (0 == reqCode) {
            List<DeliveryDataBean> orderList = (List<DeliveryDataBean>) result.getInfo();
            // Page 1 replaces the list and later pages append to it; for example, 10 sheets from
            // the search plus 5 from a load-more leave 15 in mList.
            if (mPage == 1) {
                mRefreshLayout.refreshComplete();
                mList.clear();
            } else {
                mRefreshLayout.loadMoreComplete();
            }
            // An empty page disables load-more, so paging stops after the first empty reply;
            // onRefresh turns it back on.
            if (orderList.size() == 0) {
                mRefreshLayout.setLoadMoreEnabled(false);
            } else {
                mRefreshLayout.setLoadMoreEnabled(true);
            }
            mList.addAll(orderList);
            mAdapter.notifyDataSetChanged();
            int size = mList.size();
            // Every group is expanded after each load, including groups that were already shown.
            for (int j = 0; j < size; j++) {
                mOrderListEl.expandGroup(j);
            }
            // The no-data hint appears only when the whole list is empty, not when a later page
            // comes back empty.
            if (size == 0) {
                DT.showShort(this, getString(R.string.search_no_data_notice));
            }
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        if (mPage == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
            // Undoes the increment made in onLoadMore so the next attempt asks for the same page
            // again.
            --mPage;
        }

    }

    @Override
    public void onLoadMore() {
        // Turns off the HTTP layer's loading indicator because the refresh layout shows its own
        // progress.
        http.showLoading = false;
        mPage++;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        mRefreshLayout.setLoadMoreEnabled(true);
        mPage = 1;
        getData();
    }
}
