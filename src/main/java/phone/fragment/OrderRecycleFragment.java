/*
 * Shows a paged, expandable list of orders for the menu type given as the "type" argument, loaded
 * from the order-list endpoint on first view creation, pull-to-refresh, load-more and whenever the
 * page becomes visible again. Replies arrive in onHttpOk and onHttpFailed, told apart by request
 * code: 0 is a list page and 1 is the merge-pay request. For type 2 a bottom bar sums the checked
 * orders and posts their ids to the pay endpoint, then opens the pay-type screen with the returned
 * bill. The host activity forwards touch-down positions, and the list's own touch-up listener
 * compares them to show or hide the activity's title bar. Before a page is shown, handleOrder
 * flattens each order's grouped goods into its plain goods list.
 */
package phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;
import com.calmemex.cfseller.bean.PayBillBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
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
import org.json.JSONArray;

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.orders.WaitPayUpdateEvent;
import phone.activity.payrecharge.SelectPayTypeActivity;
import phone.adapter.order.PhoneOrderListAdapter;

public class OrderRecycleFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    private View view;

    private ExpandableListView mOrderListEl;
    private CanRefreshLayout mRefreshLayout;
    private LinearLayout mEmptyLayout;
    private PhoneOrderListAdapter mAdapter;
    /**
     * Sent as "page". It starts at 1 and is reset to 1 by refresh and by the visibility reload.
     * Load-more increments it, and a failed load-more steps it back.
     */
    private int mPageNum = 1;
    /**
     * Sent as "menu_type". The value 2 turns on the merge-pay bar and its select-all and total
     * logic.
     */
    private int mType;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged sees the updates. It
     * is cleared only when a page-1 reply arrives.
     */
    private List<OrderDataBean> mList = new ArrayList<>();

    private RelativeLayout mMergePayLayout;
    private CheckBox mAllSelectCb;
    private TextView mTotalMoneyTv, mPayBtn;
    /**
     * Stays true until the first view creation has fetched data, so lazyLoad does not fire a
     * second fetch before the view exists.
     */
    private boolean isFirst = true;
    /**
     * JSON array text of the seller ids of the checked orders. goToPay sets it, and the pay screen
     * receives it when the reqCode 1 reply arrives.
     */
    private String mShopId;
    /**
     * Set in onDestroy so that replies arriving after destruction are dropped in onHttpOk.
     */
    private boolean isFinish = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so inflating, setup and the first fetch happen once. Later calls
        // return the same view.
        if (null == view) {
            view = inflater.inflate(R.layout.phone_fragment_order_recycle_layout, null);
            final Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("type");
            }
            initView();
            getData();
            isFirst = false;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. While registered, each WaitPayUpdateEvent
        // recomputes the merge-pay bar.
        EventBus.getDefault().register(this);
    }

    /**
     * Reruns the totals over the current checked flags, for example after the adapter changes a
     * check box.
     */
    @Subscribe
    public void onEventMainThread(WaitPayUpdateEvent event) {
        refreshMergePay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        //页面可见且非首次时重新加载第一页
        if (isVisible && !isFirst) {
            // This is a quiet reload with no loading indicator. Resetting to page 1 makes the
            // reply replace the list instead of appending to it.
            http.showLoading = false;
            mPageNum = 1;
            getData();
        }
    }


    private void initView() {
        mOrderListEl = (ExpandableListView) view.findViewById(R.id.can_content_view);
        mRefreshLayout = (CanRefreshLayout) view.findViewById(R.id.refresh);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        //预加载
        mRefreshLayout.setOnPreLoadListener(mOrderListEl);

        mMergePayLayout = (RelativeLayout) view.findViewById(R.id.merge_pay_layout);
        mAllSelectCb = (CheckBox) view.findViewById(R.id.all_select_cb);
        mAllSelectCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the box's new state into the adapter as the checked state of every order.
                mAdapter.setAllChecked(mAllSelectCb.isChecked());
            }
        });

        mPayBtn = (TextView) view.findViewById(R.id.pay_now_btn);
        mTotalMoneyTv = (TextView) view.findViewById(R.id.total_money);
        // Only type 2 shows the merge-pay bar and wires the pay button. Other types leave the bar
        // as the layout defines it.
        if (mType == 2) {
            mMergePayLayout.setVisibility(View.VISIBLE);
            mPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPay();
                }
            });
        }
        initData();
        mOrderListEl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger-up, the position is compared with mBeginPosY recorded by
                // dispatchTouchEvent. An upward swipe (for example 800 to 500) hides the title
                // bar, a downward one shows it, and equal positions change nothing. Returning
                // false lets the list still handle the touch and scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mEndPosY = motionEvent.getRawY();
                    if (mBeginPosY - mEndPosY > 0) {
                        ((PhoneOrderActivity) getActivity()).setTitleLayoutState(false);
                    } else if (mEndPosY - mBeginPosY > 0) {
                        ((PhoneOrderActivity) getActivity()).setTitleLayoutState(true);
                    }
                }
                return false;
            }
        });

    }

    private void initData() {

        mAdapter = new PhoneOrderListAdapter(getActivity(), mList, mType, mEmptyLayout);
        mOrderListEl.setAdapter(mAdapter);
        mOrderListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click stops groups from collapsing. Each successful load
                // expands all groups.
                return true;
            }
        });
        //去掉branch
        mOrderListEl.setGroupIndicator(null);
    }


    private void getData() {

        RequestParam param = new RequestParam();
        param.setUrl(URLS.ORDER_LIST);
        // Request code 0 routes the reply to the list branch of onHttpOk and onHttpFailed.
        param.setReqCode(0);
        Map<String, String> requestMap = param.getPostBody();
        requestMap.put("page", mPageNum + "");
        requestMap.put("menu_type", mType + "");
        param.setResultType(new TypeToken<HttpResult<List<OrderDataBean>>>() {
        }.getType());
        http.post(param, this);

    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // A failed page 1 only ends the refresh spinner. A failed later page ends load-more and
        // steps mPageNum back, so the next load-more asks for the same page again.
        if (reqCode == 0) {
            if (mPageNum == 1) {
                mRefreshLayout.refreshComplete();
            } else {
                mRefreshLayout.loadMoreComplete();
                mPageNum--;
            }
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        //页面在销毁执行了成功回调的时候视为无效返回
        if (isFinish)
            return;
        if (reqCode == 0) {
            ((PhoneOrderActivity) getActivity()).getOrderNum();
            List<OrderDataBean> data = (List<OrderDataBean>) result.getInfo();

            // Page 1 replaces the list contents and later pages append to them.
            if (mPageNum == 1) {
                mRefreshLayout.refreshComplete();
                mList.clear();
            } else {
                mRefreshLayout.loadMoreComplete();
            }
            // An empty page turns load-more off. Any non-empty page turns it back on.
            if (data.size() == 0) {
                mRefreshLayout.setLoadMoreEnabled(false);
            } else {
                mRefreshLayout.setLoadMoreEnabled(true);
            }

            mList.addAll(handleOrder(data));
            // Select-all is enabled only while there are orders. For type 2 the bar is also hidden
            // when the list is empty.
            if (mList.size() > 0) {
                mAllSelectCb.setEnabled(true);
                if (mType == 2) {
                    mMergePayLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mAllSelectCb.setEnabled(false);
                if (mType == 2) {
                    mMergePayLayout.setVisibility(View.GONE);
                }
            }
            // initData normally creates the adapter first, so the usual path just notifies it.
            if (mAdapter == null) {
                mAdapter = new PhoneOrderListAdapter(getActivity(), mList, mType, mEmptyLayout);
                mOrderListEl.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Every group is expanded because group clicks are consumed. Without this, children
            // would never be visible.
            for (int i = 0, count = mList.size(); i < count; i++) {
                mOrderListEl.expandGroup(i);
            }
            // Recomputed after every list change so the total and select-all box match the checked
            // flags.
            refreshMergePay();

        } else if (reqCode == 1) {
            // Request code 1 is the merge-pay reply. The bill fields are copied into extras
            // alongside the seller ids saved by goToPay.
            Intent intent = new Intent(getActivity(), SelectPayTypeActivity.class);
            PayBillBean info = (PayBillBean) result.getInfo();
            intent.putIntegerArrayListExtra("order_id", info.order_id);
            intent.putExtra("balance", info.balance);
            intent.putExtra("order_amount", info.order_amount);
            intent.putExtra("pay_type", info.pay_type);
            intent.putExtra("time_hour", info.time_hour);
            intent.putExtra("time_minute", info.time_minute);
            intent.putExtra("isCod", info.isCod);
            intent.putExtra("order_no", info.order_no);
            intent.putExtra("shop_id", mShopId);
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onLoadMore() {
        http.showLoading = false;
        // Moves to the next page. If the request fails, onHttpFailed undoes this increment.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        ((PhoneOrderActivity) getActivity()).setTitleLayoutState(true);
        http.showLoading = false;
        // Re-enables load-more because an earlier empty page may have turned it off.
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData();
    }

    private void refreshMergePay() {
        // The sum uses payable_amount of each checked order, falling back to money when
        // payable_amount is empty. For example, a checked order with payable "12.50" plus one with
        // payable "" and money "3" gives 15.5. The pay button becomes clickable and red once at
        // least one order is checked.
        double totalMoney = 0;
        boolean isAllSelected = true;
        boolean isSelected = false;
        for (OrderDataBean order : mList) {
            if (order.isChecked) {
                double money = !StringUtils.isEmpty(order.payable_amount) ? (DUtils.parseDouble(order.payable_amount))
                        : DUtils.parseDouble(order.money);
                totalMoney += money;
                isSelected = true;
            } else {
                isAllSelected = false;

            }
        }
        mTotalMoneyTv.setText(DUtils.setMoneyFlag(getActivity(), totalMoney));
        mPayBtn.setClickable(isSelected);
        // With an empty list isAllSelected would stay true, so this guard keeps select-all from
        // ticking itself.
        if (mList.size() > 0) {
            mAllSelectCb.setChecked(isAllSelected);
        }

        if (isSelected) {
            mPayBtn.setBackgroundResource(R.color.c_ff2018);
        } else {
            mPayBtn.setBackgroundResource(R.color.c_999999);
        }
    }

    private void goToPay() {
        // Collects checked order ids with a trailing comma, which is removed below, so ids 5 and 8
        // become "5,8". Seller ids go into a JSON array in the same order.
        StringBuffer selectedOrderIds = new StringBuffer();

        JSONArray shopIds = new JSONArray();
        for (OrderDataBean order : mList) {
            if (order.isChecked) {
                selectedOrderIds.append(order.id + ",");
                shopIds.put(order.seller_id);
            }
        }
        String buffer = selectedOrderIds.toString();
        mShopId = shopIds.toString();
        // With nothing checked the id string stays empty. The pay button is left unclickable in
        // that state by refreshMergePay.
        if (selectedOrderIds.length() != 0) {
            buffer = selectedOrderIds.substring(0, selectedOrderIds.length() - 1);
        }
        RequestParam param = new RequestParam();
        param.setUrl(URLS.ORDER_GO_TO_PAY);
        // Request code 1 routes the reply to the branch that opens the pay-type screen.
        param.setReqCode(1);
        Map<String, String> requestMap = param.getPostBody();
        requestMap.put("order_id", buffer);
        param.setResultType(new TypeToken<HttpResult<PayBillBean>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Once this is set, list and pay replies that arrive later are ignored by onHttpOk.
        isFinish = true;
    }

    /**
     * mBeginPosY is written on ACTION_DOWN by dispatchTouchEvent and mEndPosY on ACTION_UP by the
     * list's touch listener. Their difference decides the title bar state.
     */
    private float mBeginPosY, mEndPosY;// 按下的位置和松开的位置

    @Override
    public void onAttach(Context context) {
        //注册touch事件
        PhoneOrderActivity.MyTouchListener touchListener = new PhoneOrderActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                dispatchTouchEvent(ev);
            }
        };
        ((PhoneOrderActivity) getActivity()).registerMyTouchListener(touchListener);
        super.onAttach(context);
    }


    /**
     * Records only the raw Y of ACTION_DOWN and ignores every other action. It returns true
     * whatever the event.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:// touch按下
                    // 记录按下的位置
                    mBeginPosY = ev.getRawY();
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return true;
    }

    /*
    处理拆分订单
     */
    private List<OrderDataBean> handleOrder(List<OrderDataBean> data) {
        // For each order, entries whose group_goods_id is not "0" are replaced by their own
        // group_goods, which are appended at the end of the order's goods list. The first child is
        // marked as header, and the last child as footer with the group's total price. Null or
        // empty child lists are skipped, so their group entry stays in place.
        for (OrderDataBean order : data) {
            List<OrderGroupGoodsBean> groupGoodsData = order.groupGoodsData;
            List<Integer> index = new ArrayList<>();
            List<List<OrderGroupGoodsBean>> groupGoodsList = new ArrayList<>();
            List<String> priceData = new ArrayList<>();
            for (int i = 0; i < groupGoodsData.size(); i++) {
                OrderGroupGoodsBean groupGoods = groupGoodsData.get(i);
                if (!"0".equals(groupGoods.group_goods_id)) {
                    index.add(i);
                    groupGoodsList.add(groupGoods.group_goods);
                    priceData.add(groupGoods.group_total_price);
                }
            }

            // Counts entries already removed so the stored indexes stay correct. Entries found at
            // 1 and 3 are removed at index 1, then at 3-1=2.
            int removed = 0;
            for (int i = 0; i < index.size(); i++) {
                List<OrderGroupGoodsBean> childBeens = groupGoodsList.get(i);
                if (childBeens == null || childBeens.size() == 0)
                    continue;
                childBeens.get(0).group_item_type_header = "1";
                childBeens.get(childBeens.size() - 1).group_item_type_footer = "1";
                childBeens.get(childBeens.size() - 1).group_total_price = priceData.get(i);
                groupGoodsData.remove(index.get(i) - removed);
                removed++;
                groupGoodsData.addAll(groupGoodsList.get(i));
            }
        }

        // The same list is returned, with each order's goods list changed in place.
        return data;
    }
}
