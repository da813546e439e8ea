/*
 * Searches the seller's orders by keyword and shows results page by page in an expandable list
 * whose groups stay open. A search starts from the IME search key or the search button, and
 * pull-to-refresh and load-more reuse the same getData, differing only in mPageNum. Replies arrive
 * in onHttpOk, which either replaces the list (page 1) or appends to it, after splicing each
 * order's bundled goods into plain rows via handleOrder. When a request is not sent or fails, the
 * refresh or load-more spinner is closed and a load-more page increment is undone.
 */
package phone.activity.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.StringUtils;

import phone.adapter.order.PhoneOrderListAdapter;

public class PhoneOrderSearchActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.search_content_et)
    EditText mSearchEt;
    @BindView(R.id.can_content_view)
    ExpandableListView mOrderListEl;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLayout;
    private PhoneOrderListAdapter mAdapter;
    /**
     * Page counter shared by every request path; 1 means a fresh search whose reply replaces
     * mList.
     */
    private int mPageNum = 1;
    private List<OrderDataBean> mList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_order_search_layout);
        ButterKnife.bind(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnPreLoadListener(mOrderListEl);
        // The adapter shares mList, so changes to mList show after notifyDataSetChanged.
        mAdapter = new PhoneOrderListAdapter(this, mList, 1, mEmptyLayout);
        mOrderListEl.setAdapter(mAdapter);
        mOrderListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // 返回true以禁用点击，默认展开效果
                return true;
            }
        });
        // With the indicator hidden and group clicks consumed, groups act as fixed headers and
        // stay as onHttpOk expands them.
        mOrderListEl.setGroupIndicator(null);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mSearchEt.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // 执行搜索方法
                    if (!StringUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                        // A new keyword always restarts from the first page.
                        mPageNum = 1;
                        getData();
                    } else {
                        DT.showShort(PhoneOrderSearchActivity.this,
                                getString(R.string.please_input_search_key));
                    }
                    return true;
                }
                return false;
            }
        });
        // 显示软键盘
        final Timer timer = new Timer();
        // After 500 ms the timer raises the soft keyboard for the search box; the task cancels its
        // own timer so the timer thread ends after this one run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager m = (InputMethodManager) mSearchEt.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(mSearchEt, 0);
            }

        }, 500);
    }

    @OnClick({R.id.return_ll, R.id.search_ll})
    public void OnClick(View v) {
        switch (v.getId()) {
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
        // A blank keyword sends nothing; the spinner that triggered the call is closed and, when
        // paging, mPageNum is stepped back so the next load-more asks for the same page. Example:
        // a load-more with a blank box moves mPageNum from 2 back to 1.
        if ("".equals(mSearchEt.getText().toString().trim())) {
            DT.showShort(this, getString(R.string.search_et_hint));
            if (mPageNum == 1) mRefreshLayout.refreshComplete();
            else { mRefreshLayout.loadMoreComplete(); mPageNum--; }
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl(URLS.ORDER_LIST);
        requestParam.setReqCode(0);
        Map<String, String> params = requestParam.getPostBody();
        params.put("page", "" + mPageNum);
        params.put("menu_type", "1");
        // The untrimmed text is sent; trimming is used only for the emptiness check above.
        params.put("keywords", mSearchEt.getText().toString());
        requestParam.setResultType(new TypeToken<HttpResult<List<OrderDataBean>>>() {
        }.getType());
        http.post(requestParam, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // Same rollback as in getData: a failed load-more leaves mPageNum on the last page that
        // succeeded.
        if (mPageNum == 1) mRefreshLayout.refreshComplete();
        else { mRefreshLayout.loadMoreComplete(); mPageNum--; }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        if (reqCode == 0) {
            List<OrderDataBean> list = (List<OrderDataBean>) result.getInfo();
            if (mPageNum == 1) {
                mRefreshLayout.refreshComplete();
                // Page 1 replaces earlier results; later pages append.
                mList.clear();
            } else {
                mRefreshLayout.loadMoreComplete();
            }
            // An empty page means no more results, so load-more is turned off until a page brings results again.
            mRefreshLayout.setLoadMoreEnabled(list.size() != 0);
            // 店铺级订单合并
            handleOrder(list);
            // handleOrder has already rewritten each order's goods list in place before the orders
            // are added.
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            int len = mList.size();
            // Every group is expanded after each load, since group taps cannot expand them.
            for (int i = 0; i < len; i++) {
                mOrderListEl.expandGroup(i);
            }
            // The notice shows only when the whole list, not just this page, is empty.
            if (len == 0) DT.showShort(this, getString(R.string.search_no_data_notice));
        }
    }

    @Override
    public void onLoadMore() {
        /*
         是否显示加载框
          */
        http.showLoading = false;
        // The page is advanced before the request; getData or onHttpFailed step it back if nothing
        // comes.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        mPageNum = 1;
        getData();
    }

    /**
     * 展开合包订单的商品。
     */
    private List<OrderDataBean> handleOrder(List<OrderDataBean> list) {
        // For each order, rows whose group_goods_id is not "0" are bundles; their position, inner
        // goods and total price are collected first, then each bundle row is removed and its goods
        // appended to the end of the order's list.
        for (OrderDataBean dataBean : list) {
            List<OrderGroupGoodsBean> tempList = dataBean.groupGoodsData;
            List<Integer> index = new ArrayList<>();
            List<List<OrderGroupGoodsBean>> tempGroupLists = new ArrayList<>();
            List<String> groupPrice = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {
                OrderGroupGoodsBean orderGroupGoodsBean = tempList.get(i);
                if (!"0".equals(orderGroupGoodsBean.group_goods_id)) {
                    index.add(i);
                    tempGroupLists.add(orderGroupGoodsBean.group_goods);
                    groupPrice.add(orderGroupGoodsBean.group_total_price);
                }
            }
            int removed = 0;
            for (int i = 0; i < index.size(); i++) {
                // Bundles with no inner goods are left in place and do not count toward removed.
                if (tempGroupLists.get(i) == null || tempGroupLists.get(i).size() == 0) continue;
                // The first and last inner goods are flagged as header and footer, and the footer
                // carries the bundle's total price.
                tempGroupLists.get(i).get(0).group_item_type_header = "1"; //合并订单首条
                tempGroupLists.get(i).get(tempGroupLists.get(i).size() - 1).group_item_type_footer = "1"; // 合并订单结尾
                tempGroupLists.get(i).get(tempGroupLists.get(i).size() - 1).group_total_price = groupPrice.get(i); // 合计金额
                // Each earlier removal shifts later rows left by one, while appended goods sit
                // past them; e.g. for [A, G1, B, G2] with index [1, 3], G1 goes from 1, then G2
                // from 3 - 1 = 2, leaving [A, B, G1 goods, G2 goods].
                tempList.remove(index.get(i) - removed++);
                tempList.addAll(tempGroupLists.get(i));
            }
        }
        // The list is changed in place and returned as is; the caller ignores the return value.
        return list;
    }
}
