/*
 * Shows a member's points on two tabs: a paged list of point records with this month's total, and
 * the points rules as HTML in a WebView. onCreate binds the views, then initView registers the
 * refresh and load-more listeners and requests page 1. getData posts the current mPageNum.
 * onHttpOk and onHttpFailed end the refresh or load-more gesture based on whether that page is 1,
 * and setUI appends records to mList, the list the adapter also reads. Refresh resets the page to
 * 1 and the list is cleared on success, while load more increments the page and a failure rolls it
 * back.
 */
package phone.activity.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MemberPointsBean;
import com.calmemex.cfseller.bean.MemberPointsDetailBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;

import phone.activity.coupon.PLeadingCenterActivity;
import phone.adapter.other.MemberPointsListAdapter;

public class MemberPointsActivity extends BaseActivity implements DHttp.DHttpCallBack,CanRefreshLayout.OnLoadMoreListener,CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.my_points_tv)
    TextView mMyPointsTv;
    @BindView(R.id.points_rules_tv)
    TextView mRulesTv;
    @BindView(R.id.tab_line_iv1)
    ImageView mAllOrderIv;
    @BindView(R.id.tab_line_iv2)
    ImageView mWaitPayIv;
    @BindView(R.id.my_points_content_layout)
    RelativeLayout mMyPointsLayout;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLayout;
    @BindView(R.id.points_rules_content_layout)
    LinearLayout mPointsRulesLayout;
    @BindView(R.id.points_rules_content_wv)
    WebView mPointsRulesWv;

    @BindView(R.id.can_content_view)
    ListView mPointsLv;
    @BindView(R.id.month_points_tv)
    TextView mMonthPointsTv;

    /**
     * The page number sent with each request; page 1 means refresh, and higher pages mean load
     * more.
     */
    private int mPageNum = 1;
    private MemberPointsListAdapter mAdapter;
    /**
     * The adapter gets this same instance, so it is changed in place and never reassigned.
     */
    private List<MemberPointsDetailBean> mList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_member_points);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText(getString(R.string.member_points));

        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnPreLoadListener(mPointsLv);

        // The first load runs with mPageNum still 1, so its response replaces the list.
        getData();
    }

    @OnClick({R.id.return_ll,R.id.my_points_ll,R.id.points_rules_ll,R.id.go_change})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.my_points_ll:
                setTabLineVisiblity(0);
                break;
            case R.id.points_rules_ll:
                setTabLineVisiblity(1);
                break;
            case R.id.go_change:
                // The exchange screen gets a title and the type value "2" through this bundle.
                Bundle bundle =new Bundle();
                bundle.putString("title",getString(R.string.exchange_points));
                bundle.putString("type","2");
                pushView(PLeadingCenterActivity.class,bundle,false);
                break;
        }
    }

    /**
     * Position 0 shows the points panel and its underline, and 1 shows the rules panel; any other
     * value changes nothing. The selected tab's text gets c_ff2018 and the other tab's text gets
     * c_333333.
     */
    private void setTabLineVisiblity(int position) {
        int colorWhite = ContextCompat.getColor(this, R.color.c_333333);
        int colorBlack = ContextCompat.getColor(this, R.color.c_ff2018);

        switch (position) {
            case 0:
                mMyPointsLayout.setVisibility(View.VISIBLE);
                mPointsRulesLayout.setVisibility(View.GONE);
                mAllOrderIv.setVisibility(View.VISIBLE);
                mWaitPayIv.setVisibility(View.INVISIBLE);

                mMyPointsTv.setTextColor(colorBlack);
                mRulesTv.setTextColor(colorWhite);
                break;
            case 1:
                mMyPointsLayout.setVisibility(View.GONE);
                mPointsRulesLayout.setVisibility(View.VISIBLE);
                mAllOrderIv.setVisibility(View.INVISIBLE);
                mWaitPayIv.setVisibility(View.VISIBLE);

                mMyPointsTv.setTextColor(colorWhite);
                mRulesTv.setTextColor(colorBlack);
                break;
        }

    }

    private void getData() {
        // The http helper's loading flag is turned off so that this request shows no loading
        // indicator.
        http.showLoading = false;
        RequestParam param = new RequestParam();
        // The page goes into the post body as a string, for example "3".
        param.getPostBody().put("page", mPageNum + "");
        param.setUrl("/api.php?controller=vip&action=getVipPointInfo");
        // The TypeToken keeps the generic type, so the response parses as
        // HttpResult<MemberPointsBean>, which onHttpOk relies on when it casts getInfo.
        param.setResultType(new TypeToken<HttpResult<MemberPointsBean>>() {}.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult data) {
        super.onHttpFailed(reqCode, data);
        // A failed page 1 only ends the refresh. A failed later page steps the counter back, so
        // the next load more asks for the same page again: a failure on page 3 resets it to 2, and
        // the next onLoadMore asks for 3 again.
        if (mPageNum ==1 ) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
            mPageNum--;
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult data) {
        MemberPointsBean info = (MemberPointsBean) data.getInfo();
        List<MemberPointsDetailBean> point_detail_list = info.point_detail_list;

        // Page 1 clears the list before setUI appends to it, so a refresh replaces the old records
        // instead of duplicating them.
        if (mPageNum ==1 ) {
            mRefreshLayout.refreshComplete();
            mList.clear();
        } else {
            mRefreshLayout.loadMoreComplete();

        }

        // An empty page turns load more off, and a non-empty one turns it back on. If page 4
        // returns 0 records, load more stays off until onRefresh enables it again.
        if (point_detail_list.size() == 0) {
            mRefreshLayout.setLoadMoreEnabled(false);
        } else {
            mRefreshLayout.setLoadMoreEnabled(true);
        }

        setUI(info);

    }

    @Override
    public void onLoadMore() {
        http.showLoading = false;
        // The page is incremented before the request; onHttpFailed decrements it if the request
        // fails.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading=false;
        // This is re-enabled because an earlier empty page may have disabled load more.
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData();
    }

    /**
     * Runs on every successful response: it updates the month total and reloads the rules HTML
     * each time, but creates the adapter only once, on the first response.
     */
    private void setUI(MemberPointsBean info) {
        mMonthPointsTv.setText(info.month_score);

        //Webview支持JS
        WebSettings settings = mPointsRulesWv.getSettings();
        settings.setJavaScriptEnabled(true);
        String content1 = info.vip_rule.content;
        // The HTML string is loaded with a null base URL and a null history URL, as UTF-8
        // text/html.
        mPointsRulesWv.loadDataWithBaseURL(null, content1,
                "text/html", "UTF-8", null);

        if (mAdapter == null) {
            mAdapter = new MemberPointsListAdapter(this, mList);
            mPointsLv.setAdapter(mAdapter);
        }

        mList.addAll(info.point_detail_list);
        mAdapter.notifyDataSetChanged();
        // The empty view depends on the whole accumulated list, so it appears only when there are
        // no records at all, not just when the last page came back empty.
        if (mList.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

    }
}
