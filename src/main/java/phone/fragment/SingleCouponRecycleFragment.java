/*
 * Lists coupons for one tab, type 4 (usable) or 5 (not usable), read from the arguments. Both tabs
 * post to the same single-coupon endpoint, keep only their half of the reply, and report both
 * counts to the host activity. Preselected ids and point goods ids come from the host activity's
 * intent. EventBus strings "single-<id>" change the checked ids and refetch. "single-finish" makes
 * the usable tab return the chosen ids and their summed value with result 107 and close the
 * activity. Paging is turned off, so load-more just closes itself.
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

import phone.activity.coupon.SelectSingleCouponActivity;
import phone.adapter.coupon.SingleMyCouponListAdapter;

/**
 * 优惠券列表
 */

public class SingleCouponRecycleFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    private View view;
    private LinearLayout mEmptyLayout;
    private ListView mCouponLv;
    private CanRefreshLayout mRefreshLayout;
    private SingleMyCouponListAdapter mAdapter;
    private List<CouponBean> mList = new ArrayList<>();

    /**
     * Also used as the request code, so the reqCode switch in onHttpOk lines up with the tab
     * types.
     */
    private int mType;
    //不能使用
    public static final int NOT_AVAILABLE = 5;
    // 能使用
    public static final int AVAILABLE = 4;

    /**
     * Comma-joined checked coupon ids sent as checked_coupon_id. When empty, the parameter is
     * omitted.
     */
    private String mCurrentId;
    /**
     * Point goods ids from the host intent, forwarded unchanged.
     */
    private String mPointGoods;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so setup and the first fetch happen once per fragment.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_coupon_recycle_layout_single, null);
            final Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("type");
            }
            initView();
            initData();
            getData();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mCouponLv = (ListView) view.findViewById(R.id.can_content_view);
        mRefreshLayout = (CanRefreshLayout) view.findViewById(R.id.refresh);
        // Neither known type pages, so load-more is closed and disabled before the listeners are
        // attached.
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
        mAdapter = new SingleMyCouponListAdapter(getActivity(), mList, mType, mEmptyLayout);
        if (mType == AVAILABLE || mType == NOT_AVAILABLE) {
            // Preselection comes from the host activity's intent, so ["3","7"] becomes "3,7". The
            // adapter gets the list even when it is null.
            ArrayList<String> currentIds = getActivity().getIntent().getStringArrayListExtra("currentIds_single");
            if (currentIds != null && currentIds.size() > 0) {
                mCurrentId = StringUtils.listToString(currentIds, ",");
            }
            mAdapter.setDefaultId(currentIds);

            mPointGoods = getActivity().getIntent().getStringExtra("point_goods_ids");
        }
        mCouponLv.setAdapter(mAdapter);

    }


    private void getData() {

        RequestParam param = new RequestParam();
        // The request code equals mType, which onHttpOk switches on.
        param.setReqCode(mType);
        Map<String, String> requestMap = param.getPostBody();
        // Any other type builds a request but never posts it, so its list stays empty.
        if (mType == NOT_AVAILABLE || mType == AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);

            param.setUrl("/api.php?controller=cart&action=getUserNoUseCouponSingle");
            if (!StringUtils.isEmpty(mCurrentId))
                requestMap.put("checked_coupon_id", mCurrentId);
            if (!StringUtils.isEmpty(mPointGoods)) {
                requestMap.put("point_goods_ids", mPointGoods);
            }
            param.setResultType(new TypeToken<HttpResult<SelectCouponBean>>() {
            }.getType());
            http.post(param, this);
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if (event.startsWith("single-")) {
            // Takes the text after the last hyphen, so "single-12" yields "12". "single-" or
            // "single-null" clears the selection instead.
            String currentId = event.substring(event.lastIndexOf("-") + 1);
            if (StringUtils.isEmpty(currentId) || "null".equals(currentId)) {
                mCurrentId = "";
            } else if ("finish".equals(currentId)) {
                // Both tabs hear "finish"; the choice is held by the available tab's list alone.
                if (mType != AVAILABLE) return;
                ArrayList<String> currentIds = mAdapter.getCurrentIds();
                // Sums the value of each coupon whose id is selected. For example, chosen coupons
                // worth "5" and "10" return "15.0". isMoreCoupon becomes true when some unselected
                // coupon has disable_status "1" while at least one is selected.
                double value = 0;
                boolean isMoreCoupon = false;
                for (CouponBean coupon : mList) {
                    if (currentIds.contains(coupon.id)) {
                        value += DUtils.parseDouble(coupon.value);
                    } else if ("1".equals(coupon.disable_status) && currentIds.size() > 0) {
                        isMoreCoupon = true;
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("currentIds_single", currentIds);
                data.putExtra("value_single", "" + value);
                data.putExtra("isMoreCoupon_single", isMoreCoupon);
                // Result code 107 carries the ids, the value and the flag back to the caller
                // before the activity closes.
                getActivity().setResult(107, data);
                getActivity().finish();
            } else {
                mCurrentId = currentId;
            }
            // Refetches with the updated checked_coupon_id, so the server's usable and unusable
            // split reflects the new selection.
            getData();
        }

    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        List<CouponBean> listData = new ArrayList<>();
        // A reply that fails to parse is caught and leaves listData empty, so the list below ends
        // up cleared.
        switch (reqCode) {
            case AVAILABLE:
                try {
                    SelectCouponBean couponData = (SelectCouponBean) result.getInfo();
                    listData.addAll(couponData.canUseCouponData);
                    ((SelectSingleCouponActivity) getActivity()).setCouponNum(couponData.canUseCouponData.size(), couponData.canNotUseCouponData.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case NOT_AVAILABLE:
                try {
                    SelectCouponBean couponData = (SelectCouponBean) result.getInfo();
                    listData.addAll(couponData.canNotUseCouponData);
                    ((SelectSingleCouponActivity) getActivity()).setCouponNum(couponData.canUseCouponData.size(), couponData.canNotUseCouponData.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

        if (mType == NOT_AVAILABLE || mType == AVAILABLE) {
            mRefreshLayout.loadMoreComplete();
            mRefreshLayout.setLoadMoreEnabled(false);
            mRefreshLayout.refreshComplete();
        }

        // Each reply replaces the whole list, since nothing is paged.
        mList.clear();
        mList.addAll(listData);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request.
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // No next page is fetched. The indicator is closed and load-more is switched off.
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        // Load-more is re-enabled here, but getData disables it again for both known types.
        mRefreshLayout.setLoadMoreEnabled(true);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }

}
