/*
 * Lists the user's coupons for one tab chosen by the "type" argument. Types 1-3 are paged lists
 * for the coupon screen; types 4 and 5 are the usable and unusable coupons of the select screen,
 * fetched in one unpaged request. The type also serves as the request code, so onHttpOk knows
 * which part of the reply to show. String events on the EventBus change the checked coupon and
 * trigger a refetch, and a "finish" event sends the selection back to the calling activity.
 */
package phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CouponBean;
import com.calmemex.cfseller.bean.SelectCouponBean;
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

import phone.activity.coupon.MyCouponActivity;
import phone.activity.coupon.SelectCouponActivity;
import phone.adapter.coupon.MyCouponListAdapter;

public class CouponRecycleFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {
    private CanRefreshLayout mRefreshLayout;
    private ListView mCouponLv;
    private MyCouponListAdapter mAdapter;
    private int mType;

    private View view;
    private List<CouponBean> mList = new ArrayList<CouponBean>();
    private int mPageNum = 1;
    private LinearLayout mEmptyLayout;
    private String mCurrentId;
    private String mPointGoods;

    /**
     * These values are sent to the server as "type" and used as request codes; AVAILABLE and
     * NOT_AVAILABLE select the unpaged select-coupon request.
     */
    public static final int NOT_USED = 1;
    public static final int ALREADY_USED = 2;
    public static final int OUT_OF_DATE = 3;
    public static final int AVAILABLE = 4;
    public static final int NOT_AVAILABLE = 5;
    /**
     * Stays true until the first fetch in onCreateView, so lazyLoad does not send a second request
     * during the first display.
     */
    private boolean isFirst = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built, wired and first loaded once; later calls return the cached view.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole life, even without a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        // Each time the tab becomes visible after the first load, it silently reloads from page 1.
        if (isVisible) {
            if (!isFirst) {
                http.showLoading = false;
                mPageNum = 1;
                getData();
            }
        }
    }

    private void initView() {
        mCouponLv = (ListView) view.findViewById(R.id.can_content_view);
        mRefreshLayout = (CanRefreshLayout) view.findViewById(R.id.refresh);
        // The select tabs get everything in one response, so load-more is turned off from the
        // start.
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
        mAdapter = new MyCouponListAdapter(getActivity(), mList, mType, mEmptyLayout);
        switch (mType) {
            case AVAILABLE:
            case NOT_AVAILABLE:
                // The preselected ids come from the host activity's intent. The first id becomes
                // the checked id sent to the server, and the whole list, which may be null, goes
                // to the adapter.
                Intent intent = getActivity().getIntent();
                ArrayList<String> currentIds = intent.getStringArrayListExtra("currentIds");
                if (currentIds != null && currentIds.size() > 0) {
                    mCurrentId = currentIds.get(0);
                }
                mAdapter.setDefaultId(currentIds);
                mPointGoods = getActivity().getIntent().getStringExtra("point_goods_ids");
                break;
        }
        mCouponLv.setAdapter(mAdapter);
    }

    @Subscribe
    public void onEventMainThread(String couponId) {
        // An empty string or "null" unchecks the coupon; "finish" returns the selection; any other
        // string becomes the checked id. All but the finish path on other tabs end in getData.
        if (StringUtils.isEmpty(couponId) || "null".equals(couponId)) {
            mCurrentId = "";
        } else {
            if ("finish".equals(couponId)) {
                // Both tabs hear "finish"; the choice is held by the available tab's list alone.
                if (mType != AVAILABLE) return;
                ArrayList<String> currentIds = mAdapter.getCurrentIds();
                double value = 0;
                boolean isMoreCoupon = false;
                // Sums the values of the selected coupons. isMoreCoupon is set when something is
                // selected and some unselected coupon has disable_status "1". For example, with a
                // selected coupon of "5.5" and an unselected one marked "1", the result is "5.5"
                // and true.
                for (CouponBean couponBean : mList) {
                    if (currentIds.contains(couponBean.id)) {
                        value += DUtils.parseDouble(couponBean.value);
                    } else {
                        if ("1".equals(couponBean.disable_status) && currentIds.size() > 0) {
                            isMoreCoupon = true;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("currentIds", currentIds);
                intent.putExtra("value", value + "");
                intent.putExtra("isMoreCoupon", isMoreCoupon);
                // The host activity finishes with result code 100, and the ids, total value and
                // flag travel in the extras.
                getActivity().setResult(100, intent);
                getActivity().finish();
            } else {
                mCurrentId = couponId;
            }
        }
        getData();
    }

    private void getData() {
        RequestParam params = new RequestParam();
        params.setReqCode(mType);
        Map<String, String> map = params.getPostBody();
        // The select tabs post the checked coupon and point goods only when they are set, and
        // expect a SelectCouponBean. The other tabs post page and type and expect a list.
        if (mType == AVAILABLE || mType == NOT_AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
            params.setUrl("/api.php?controller=cart&action=getUserNoUseCoupon");
            if (!StringUtils.isEmpty(mCurrentId)) {
                map.put("checked_coupon_id", mCurrentId);
            }
            if (!StringUtils.isEmpty(mPointGoods)) {
                map.put("point_goods_ids", mPointGoods);
            }
            params.setResultType(new TypeToken<HttpResult<SelectCouponBean>>() {
            }.getType());
        } else {
            params.setUrl("/api.php?controller=coupon&action=userCouponList");
            map.put("page", "" + mPageNum);
            map.put("type", mType + "");
            params.setResultType(new TypeToken<HttpResult<List<CouponBean>>>() {
            }.getType());
        }
        http.post(params, this);
    }

    @Override
    public void onHttpOk(final int reqCode, final HttpResult result) {
        super.onHttpOk(reqCode, result);
        List<CouponBean> sortList = new ArrayList<CouponBean>();
        switch (reqCode) {
            case NOT_USED:
            case ALREADY_USED:
            case OUT_OF_DATE:
                // These types assume the host is MyCouponActivity; the cast has no try, so any
                // other host throws.
                sortList.addAll((List<CouponBean>) result.getInfo());
                ((MyCouponActivity) getActivity()).getCouponNum();
                break;
            case AVAILABLE:
                try {
                    // Both select tabs get the same reply and each keeps its own half. Errors,
                    // such as a host that is not SelectCouponActivity, are caught and printed, and
                    // the list is then cleared to empty.
                    SelectCouponBean data = (SelectCouponBean) result.getInfo();
                    sortList.addAll(data.canUseCouponData);
                    ((SelectCouponActivity) getActivity()).setCouponNum(data.canUseCouponData.size(), data.canNotUseCouponData.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case NOT_AVAILABLE:
                try {
                    SelectCouponBean dataNot = (SelectCouponBean) result.getInfo();
                    sortList.addAll(dataNot.canNotUseCouponData);
                    ((SelectCouponActivity) getActivity()).setCouponNum(dataNot.canUseCouponData.size(), dataNot.canNotUseCouponData.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        // Page 1 replaces the list and stops the refresh spinner; later pages append and stop the
        // load-more spinner.
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
            mList.clear();
        } else {
            mRefreshLayout.loadMoreComplete();
        }
        if (mType == AVAILABLE || mType == NOT_AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
        } else {
            // An empty page means no more data, so load-more is switched off until the next
            // refresh turns it back on.
            if (sortList.size() == 0) {
                mRefreshLayout.setLoadMoreEnabled(false);
            } else {
                mRefreshLayout.setLoadMoreEnabled(true);
            }
        }
        mList.addAll(sortList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again; for example, a failed page 3 sets mPageNum back to 2.
            mPageNum--;
            mRefreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        http.showLoading = false;
        if (mType == AVAILABLE || mType == NOT_AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
        } else {
            // The page is advanced before the request; onHttpFailed steps it back if the request
            // fails.
            mPageNum++;
            getData();
        }
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        // Refresh restores paging (the select tabs turn it off again in getData) and restarts from
        // page 1.
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
