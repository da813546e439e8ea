/*
 * Searches orders by keyword, page by page. A tap on the search area or a pull-to-refresh resets
 * to page 1, while load-more advances mPageNum before posting. Page 1 responses replace mList,
 * which the adapter displays, and later pages extend it. A failed request or a blank keyword
 * undoes the page advance, so the next load-more asks for the same page again.
 */
package com.calmemex.cfseller.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.OrderListAdapter;
import com.calmemex.cfseller.bean.OrderDataBean;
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

public class OrderSearchActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    @Bind(R.id.search_content_et)
    EditText mSearchEt;
    @Bind(R.id.refresh)
    CanRefreshLayout mRefreshLayout;
    @Bind(R.id.can_content_view)
    ExpandableListView mOrderListEl;
    @Bind(R.id.empty_layout)
    ImageView mEmptyLayout;


    private TextView mTitleTv;
    /**
     * The 1-based page sent as the page parameter; it is raised only in onLoadMore and lowered
     * again when that load fails or is refused.
     */
    private int mPageNum = 1;
    private List<OrderDataBean> mList = new ArrayList<>();
    private OrderListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_layout);
        ButterKnife.bind(this);
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(getString(R.string.order_search_title));
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new OrderListAdapter(this, mList, 1, null, mEmptyLayout);
        mOrderListEl.setAdapter(mAdapter);
        //拦截分组点击，分组不可收起
        mOrderListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        mOrderListEl.setGroupIndicator(null);
    }

    @OnClick({R.id.return_ll, R.id.search_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.search_ll:
                mPageNum = 1;
                getData();
                break;
        }
    }

    private void getData() {
        // Blank or whitespace-only input sends nothing. The spinner for the current mode is
        // closed, and a load-more step is undone, so page 3 falls back to 2.
        if ("".equals(mSearchEt.getText().toString().trim())) {
            DT.showShort(this, getString(R.string.search_et_hint));
            if (mPageNum == 1) {
                mRefreshLayout.refreshComplete();
            } else {
                mRefreshLayout.loadMoreComplete();
                mPageNum--;
            }
        } else {
            RequestParam request = new RequestParam();
            request.setUrl(URLS.ORDER_LIST);
            request.setReqCode(0);
            Map<String, String> params = request.getPostBody();
            params.put("page", "" + mPageNum);
            params.put("menu_type", "1");
            // The keyword is sent untrimmed; trimming only decides whether a request is made.
            params.put("keywords", mSearchEt.getText().toString());
            request.setResultType(new TypeToken<HttpResult<List<OrderDataBean>>>() {
            }.getType());
            http.post(request, this);
        }
    }


    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        super.onHttpFailed(reqCode, obj);
        // Same rollback as for a blank keyword: page 1 closes the refresh, and a later page closes
        // load-more and steps the page back.
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
            mPageNum--;
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 0:
                List<OrderDataBean> list = (List<OrderDataBean>) obj.getInfo();
                // Page 1 replaces the results and later pages append, so a refresh never
                // duplicates orders.
                if (mPageNum == 1) {
                    mRefreshLayout.refreshComplete();
                    mList.clear();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                // A page of fewer than 10 orders is treated as the last, and load-more stays off
                // until a page of 10 or more arrives.
                if (list.size() < 10) {
                    mRefreshLayout.setLoadMoreEnabled(false);
                } else {
                    mRefreshLayout.setLoadMoreEnabled(true);
                }

                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // This list has no header, so every group from 0 to size - 1 is expanded.
                int groupCount = mList.size();
                for (int i = 0; i < groupCount; i++) {
                    mOrderListEl.expandGroup(i);
                }
                // The notice appears only when the accumulated list is empty, which means page 1
                // returned no orders.
                if (groupCount==0){
                    DT.showShort(this,getString(R.string.search_no_data_notice));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // showLoading is cleared before pulled loads; the search-tap path leaves the flag as it
        // is.
        http.showLoading = false;
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        mPageNum = 1;
        getData();
    }
}
