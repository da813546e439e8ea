/*
 * Shows one order category as a paged, pull-to-refresh expandable list. The category comes from
 * the "type" argument and is sent as menu_type. Pages are fetched with reqCode 0 using mPageNum:
 * onRefresh, onResume, lazyLoad and onActivityResult reset it to 1, and onLoadMore increments it.
 * Results replace or extend mList, which OrderListAdapter shares. For type 2, a merge-pay bar sums
 * the amounts of the orders the adapter marks as checked, and recomputes that sum on each
 * WaitPayUpdateEvent. Its button posts the checked ids with reqCode 1 and opens
 * SelectPayTypeActivity with the returned bill.
 */
package com.calmemex.cfseller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.orders.OrderActivity;
import com.calmemex.cfseller.activity.orders.WaitPayUpdateEvent;
import com.calmemex.cfseller.adapter.OrderListAdapter;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.PayBillBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import library.base.BaseFragment;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.payrecharge.SelectPayTypeActivity;

public class OrderRecycleFragment extends BaseFragment implements
        CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {
    /**
     * Page index, starting at 1. It is rolled back when a load-more request fails.
     */
    private int mPageNum = 1;
    /**
     * Order category taken from the arguments; it stays 0 when no arguments are set.
     */
    private int mType;
    private CanRefreshLayout mRefreshLayout;
    private ExpandableListView mOrderListEl;
    /**
     * The root view is cached so that later onCreateView calls return it without inflating or
     * initialising again.
     */
    private View view;
    private OrderListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter. Changes go into this list, and
     * notifyDataSetChanged follows them.
     */
    private List<OrderDataBean> mList = new ArrayList<>();
    private ImageView mEmptyLayout;
    /**
     * The first onResume keeps the loading spinner, and later ones hide it. lazyLoad does nothing
     * until that first resume has run.
     */
    private boolean isFirst = true;

    private RelativeLayout mMergePayLayout;
    private TextView mPayBtn;
    private TextView mTotalMoneyTv;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Arguments are read and the views are set up only on the first call; later calls reuse
        // the cached view as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_recycle_layout, null);
            Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("type");
            }
            initView();
            initData();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription lasts across
        // view re-creations.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void onEventMainThread(WaitPayUpdateEvent event) {
        // Recomputes the merge-pay total and calls getOrderNum on the host. The cast requires the
        // fragment to sit inside OrderActivity.
        refreshMergePay();
        ((OrderActivity) getActivity()).getOrderNum();
    }


    @Override
    public void onResume() {
        // Every resume reloads page 1, which drops any pages loaded earlier.
        if (!isFirst) {
            http.showLoading = false;
        }
        mPageNum = 1;
        getData();
        isFirst = false;
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        // Reloads page 1 without a spinner when the fragment becomes visible, but only after the
        // first onResume, so the initial request is not sent twice.
        if (isVisible && !isFirst) {
            http.showLoading = false;
            mPageNum = 1;
            getData();
        }
    }

    @Override
    public void myResume() {
    }

    private void initView() {
        mOrderListEl = (ExpandableListView) view.findViewById(R.id.can_content_view);
        mRefreshLayout = (CanRefreshLayout) view.findViewById(R.id.refresh);

        mEmptyLayout = (ImageView) view.findViewById(R.id.empty_layout);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mMergePayLayout = (RelativeLayout) view.findViewById(R.id.merge_pay_layout);
        mPayBtn = (TextView) view.findViewById(R.id.pay_now_btn);

        mTotalMoneyTv = (TextView) view.findViewById(R.id.total_money);

        // The merge-pay bar is made visible and wired only for type 2. Other types leave it as the
        // layout sets it.
        if (mType == 2) {
            mMergePayLayout.setVisibility(View.VISIBLE);
            mPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPay();
                }
            });
        }

    }

    private void initData() {
        mAdapter = new OrderListAdapter(getActivity(), mList, mType, this, mEmptyLayout);
        mOrderListEl.setAdapter(mAdapter);
        // Returning true consumes group clicks, so tapping cannot collapse a group. onHttpOk
        // expands every group after each load.
        mOrderListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // Removes the expand and collapse arrow from the groups.
        mOrderListEl.setGroupIndicator(null);
    }

    /**
     * Sends reqCode 0 with page and menu_type as strings; for example, page 3 of type 2 sends "3"
     * and "2".
     */
    private void getData() {
        RequestParam request = new RequestParam();
        request.setUrl(URLS.ORDER_LIST);
        request.setReqCode(0);
        Map<String, String> params = request.getPostBody();
        params.put("page", "" + mPageNum);
        params.put("menu_type", "" + mType);
        request.setResultType(new TypeToken<HttpResult<List<OrderDataBean>>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        super.onHttpFailed(reqCode, obj);
        if (reqCode == 0) {
            // A failed first page only ends the refresh. A failed later page steps mPageNum back,
            // so the next load-more asks for the same page again. For example, page 2 fails,
            // mPageNum returns to 1, and the next onLoadMore requests 2.
            if (mPageNum == 1) {
                mRefreshLayout.refreshComplete();
            } else {
                mPageNum--;
                mRefreshLayout.loadMoreComplete();
            }
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 0:
                // This unchecked cast depends on the list result type set in getData.
                List<OrderDataBean> list = (List<OrderDataBean>) obj.getInfo();
                // Page 1 replaces the list contents, and later pages are appended to it.
                if (mPageNum == 1) {
                    mRefreshLayout.refreshComplete();
                    mList.clear();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                // A page shorter than 10 items counts as the last page and turns load-more off.
                // For example, 7 items disable it, while exactly 10 keep it on.
                if (list.size() < 10) {
                    mRefreshLayout.setLoadMoreEnabled(false);
                } else {
                    mRefreshLayout.setLoadMoreEnabled(true);
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // Expands every group, since taps cannot expand them.
                int getCount = mList.size();
                for (int i = 0; i < getCount; i++) {
                    mOrderListEl.expandGroup(i);
                }
                break;

            case 1:
                // Passes the fields of the bill returned for the merged payment to the
                // payment-type screen. The order ids travel as an integer ArrayList.
                Intent intent = new Intent(getActivity(), SelectPayTypeActivity.class);
                PayBillBean mData = (PayBillBean) obj.getInfo();
                intent.putIntegerArrayListExtra("order_id", mData.order_id);
                intent.putExtra("balance", mData.balance);
                intent.putExtra("order_amount", mData.order_amount);
                intent.putExtra("pay_type", mData.pay_type);
                intent.putExtra("time_hour", mData.time_hour);
                intent.putExtra("time_minute", mData.time_minute);
                intent.putExtra("isCod", mData.isCod);
                intent.putExtra("order_no", mData.order_no);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request; onHttpFailed steps it back if the
        // request fails.
        http.showLoading = false;
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        // Turns load-more back on, since an earlier short page may have disabled it.
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity result, whatever its codes, reloads page 1 without a spinner.
        http.showLoading = false;
        mPageNum = 1;
        getData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds up every order in mList whose id appears in the checked map with the value true, using
     * payable_amount or money when that is empty. For example, A with payable "12.50" and B with
     * an empty payable and money "8" give 20.50. Checked ids not present in mList are not counted.
     */
    private void refreshMergePay() {
        double total = 0;
        boolean isCheck = false;
        for (OrderDataBean item : mList) {
            // The checked map is fetched again for each order in the outer loop.
            Map<String, Boolean> map = mAdapter.getCheckedOrders();
            for (Object obj : map.keySet()) {
                String key = obj.toString();
                boolean value = map.get(key);
                if (value && key.equals(item.id)) {
                    isCheck = true;
                    if (!StringUtils.isEmpty(item.payable_amount))
                        total += DUtils.parseDouble(item.payable_amount);
                    else
                        total += DUtils.parseDouble(item.money);
                }
            }
        }
        mTotalMoneyTv.setText(getString(R.string.rmb) + DUtils.formatMoney(total));

        // The button is clickable only when at least one listed order is checked, and its
        // background is switched to match.
        mPayBtn.setClickable(isCheck);
        if (isCheck) {
            mPayBtn.setBackgroundResource(R.drawable.continue_choose_bg);
        } else {
            mPayBtn.setBackgroundResource(R.drawable.common_unselect_bg);
        }

    }

    /**
     * Joins the keys whose value is true with commas and removes the trailing comma. For example,
     * {"5":true, "9":false, "12":true} gives "5,12", in the map's iteration order. With nothing
     * checked, an empty string is sent.
     */
    private void goToPay() {
        StringBuffer temp = new StringBuffer();
        Map<String, Boolean> map = mAdapter.getCheckedOrders();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            boolean value = map.get(key);
            if (value) {
                temp.append(key + ",");
            }
        }
        String orderIds = temp.toString();
        if (temp.length() != 0) {
            orderIds = temp.substring(0, temp.length() - 1);
        }

        // Sends reqCode 1, whose PayBillBean reply opens the payment-type screen in onHttpOk.
        RequestParam request = new RequestParam();
        request.setUrl(URLS.ORDER_GO_TO_PAY);
        request.setReqCode(1);
        request.getPostBody().put("order_id", orderIds);
        request.setResultType(new TypeToken<HttpResult<PayBillBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so WaitPayUpdateEvent stops reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
