/*
 * Shows one tab of coupons in a pull-to-refresh list, with the tab picked by the "type" argument.
 * Types 1 to 3 page through the user's coupon list, sending the page number and type. Types 4 and
 * 5 send the selected coupon ids and goods ids, read from the host activity's intent, to a check
 * endpoint. That endpoint returns usable and unusable coupons together, and this tab shows only
 * its own half with paging turned off. Each request carries the type as its request code, so
 * onHttpOk switches on it to choose how to read the result and which host activity gets the
 * counts. An EventBus list event replaces the selected ids and reloads.
 */
package phone.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewCouponBean;
import com.calmemex.cfseller.bean.NewSelectCouponBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseFragment;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.coupon.MyCouponActivity;
import phone.activity.coupon.SelectCouponActivity;
import phone.adapter.coupon.NewMyCouponListAdapter;

public class NewCouponRecycleFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * Each code is both the tab kind and the request code that getData sets, so it comes back as
     * actionId in onHttpOk.
     */
    public static final int NOT_USED = 1; //未使用
    public static final int ALREADY_USED = 2; //已使用
    public static final int OUT_OF_DATE = 3;//已过期
    public static final int AVAILABLE = 4;  //可用
    public static final int NOT_AVAILABLE = 5; //不可用
    private View view;

    private CanRefreshLayout mRefreshLayout;
    private ListView mCouponLv;
    private NewMyCouponListAdapter mAdapter;
    private LinearLayout mEmptyLayout;

    /**
     * Backing list shared with the adapter; onHttpOk clears it for page one and appends to it for
     * later pages.
     */
    private List<NewCouponBean> mList = new ArrayList<>();

    /**
     * Page numbers start at 1; onLoadMore raises this, while onRefresh and lazyLoad reset it to 1.
     */
    private int mPageNum = 1;

    private int mType;//1 未使用 2 已使用 3 已过期 4 可用 5 不可用
    private String mCurrentId;//当前选中的优惠券Id
    private ArrayList<String> couponGoodIds;
    private String mPointGoods;
    private ArrayList<String> currentIds;
    /**
     * Stays true until onCreateView has made the first request, so lazyLoad cannot send a second
     * request before the view exists.
     */
    private boolean isFirst = true;
    private String mPayType;//支付类型


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and loaded once, then cached; later calls return the same view
        // without fetching again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_coupon_recycle_layout, null);
            Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("type");
            }
            initView();
            initData();
            getData();
            isFirst = false;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent gets lists for the whole life
        // of the fragment.
        EventBus.getDefault().register(this);//初始化EventBus
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        // When the tab is shown again after the first load, page one is fetched again without the
        // loading dialog.
        if (isVisible && !isFirst) {
            this.http.showLoading = false;
            mPageNum = 1;
            getData();
        }
    }

    private void initView() {
        mCouponLv = (ListView) view.findViewById(R.id.can_content_view);
        mRefreshLayout = (CanRefreshLayout) view.findViewById(R.id.refresh);

        // Selection tabs get their whole list in one response, so load-more is switched off from
        // the start.
        if (mType == NOT_AVAILABLE || mType == AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
        }

        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll);

        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnPreLoadListener(mCouponLv);
    }

    private void initData() {
        // The adapter is given mList itself, so the changes onHttpOk makes to mList appear after
        // notifyDataSetChanged.
        mAdapter = new NewMyCouponListAdapter(getActivity(), mList, mType, mEmptyLayout, http);
         /*传入优惠券id*/
        if (mType == AVAILABLE || mType == NOT_AVAILABLE) {
            // Either extra may be absent, and the getStringArrayListExtra result is then null;
            // getData checks both for null before use.
            currentIds = getActivity().getIntent().getStringArrayListExtra("couponIds");
            couponGoodIds = getActivity().getIntent().getStringArrayListExtra("couponGoodIds");
            Log.e("TAG", "couponIds=======" + currentIds);
            if (currentIds != null && currentIds.size() > 0) {
                mCurrentId = currentIds.get(0);
            }
            mAdapter.setDefaultId(currentIds);
            mAdapter.setcouponGoodIds(couponGoodIds);
            mPointGoods = getActivity().getIntent().getStringExtra("point_goods_ids");
            mPayType = getActivity().getIntent().getStringExtra("mPayType");
            Log.e("TAG", "mPayType===============" + mPayType);
        }

        mCouponLv.setAdapter(mAdapter);
    }

    @Subscribe
    public void onEvent(ArrayList<String> select) {
        // The posted list becomes the selected ids, and getData then sends it as couponIds.
        currentIds.clear();
        currentIds = select;
        getData();
    }


    //获取数据
    private void getData() {

        RequestParam param = new RequestParam();
        param.setReqCode(mType);
        Map<String, String> map = param.getPostBody();
        // Selection tabs send lists in List.toString form, e.g. ids 12 and 15 become "[12, 15]".
        // An empty list gives "[]", which is not empty, so it is still sent.
        if (mType == NOT_AVAILABLE || mType == AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
            param.setUrl("https://k3.seller.example" + URLS.CHECK_COUPON);
            param.setNeedBaseUrl(false);
            if (couponGoodIds != null && !StringUtils.isEmpty(couponGoodIds.toString()))
                map.put("couponGoodIds", couponGoodIds.toString());
            if (currentIds != null && !StringUtils.isEmpty(currentIds.toString()))
                map.put("couponIds", currentIds.toString());
            // The type token makes the http layer read the response as one NewSelectCouponBean
            // instead of a list.
            Type type = new TypeToken<HttpResult<NewSelectCouponBean>>() {
            }.getType();
            param.setResultType(type);
        } else {
            // Listing tabs post page and type to the relative coupon-list URL, which uses the base
            // URL.
            param.setUrl(URLS.MY_COUPON_LIST);
            map.put("page", "" + mPageNum);
            map.put("type", mType + "");
            param.setResultType(new TypeToken<HttpResult<List<NewCouponBean>>>() {
            }.getType());
        }
        this.http.post(param, this);
    }

    @Override
    public void onHttpOk(int actionId, HttpResult result) {
        super.onHttpOk(actionId, result);
        List<NewCouponBean> list = new ArrayList<>();
        // actionId equals mType, because getData used mType as the request code.
        switch (actionId) {
            case NOT_USED:
            case ALREADY_USED:
            case OUT_OF_DATE:
                // After a listing page loads, the host is cast to MyCouponActivity so it can
                // refresh its counts.
                list.addAll((List<NewCouponBean>) result.getInfo());
                ((MyCouponActivity) getActivity()).getCouponNum();//更新数字
                break;
            case AVAILABLE:
                // Both selection tabs read the same bean and report both list sizes to
                // SelectCouponActivity. Any exception is printed, and the list keeps what was
                // added before it.
                try {
                    NewSelectCouponBean info = (NewSelectCouponBean) result.getInfo();
                    list.addAll(info.couponList);
                    ((SelectCouponActivity) getActivity()).setCouponNum(info.couponList.size(), info.noCouponList.size());
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case NOT_AVAILABLE:
                try {
                    NewSelectCouponBean info = (NewSelectCouponBean) result.getInfo();
                    list.addAll(info.noCouponList);
                    ((SelectCouponActivity) getActivity()).setCouponNum(info.couponList.size(), info.noCouponList.size());
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Page one replaces the content. mList is cleared only here, after the new items have been
        // read, so a failed request leaves the old rows shown.
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
            mList.clear();
        } else {
            mRefreshLayout.loadMoreComplete();
        }

        if (mType == NOT_AVAILABLE || mType == AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
        } else {
            // For listing tabs, an empty page turns load-more off and a non-empty page turns it
            // back on.
            if (list.size() == 0) {

                mRefreshLayout.setLoadMoreEnabled(false);
            } else {
                mRefreshLayout.setLoadMoreEnabled(true);
            }
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHttpFailed(int resultCode, HttpResult dResult) {
        super.onHttpFailed(resultCode, dResult);
        // Only stops the refresh or load-more spinner; mList and mPageNum are left as they are.
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        this.http.showLoading = false;
        // Selection tabs have no further pages, so the spinner is stopped and no request is sent.
        if (mType == NOT_AVAILABLE || mType == AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
            return;
        }
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        this.http.showLoading = false;
        // Turns back on the load-more that an empty page switched off; for selection tabs, getData
        // and onHttpOk switch it off again.
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData();
    }

    //在页面销毁的时候移除EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
