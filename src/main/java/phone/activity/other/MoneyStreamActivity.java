/*
 * Shows a paged list of payment and refund records for a date range, along with the range's
 * totals. onCreate sets a default range from the first of the current month to today and sends
 * request code 0; each response in onHttpOk rewrites the dates, the totals and the list. page,
 * isClear and isLastPage are shared by the request builder, the response handler, load-more and
 * the filter event. Load-more appends the next page, while a FinanceFilterEventBean received from
 * the default EventBus resets to page 1 and replaces the list. The activity stays registered on
 * that bus from onCreate until onDestroy.
 */
package phone.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FinanceFilterEventBean;
import com.calmemex.cfseller.bean.MoneyStreamBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.MoneyStreamTimeSelectUtil;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.orders.PhoneOrderDetailActivity;
import phone.adapter.other.MoneyStreamAdapter;

public class MoneyStreamActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.title)
    TextView headerTitle;
    @BindView(R.id.return_ll)
    LinearLayout headerLeftIcon;
    @BindView(R.id.other_tv)
    TextView headerRigntText;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;
    @BindView(R.id.tv_all_refund)
    TextView tvAllRefund;
    @BindView(R.id.can_content_view)
    RecyclerView rlRecyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout ivBg;
    private MoneyStreamAdapter adapter;
    private List<MoneyStreamBean.DataBean> list;
    private String[] split;
    /**
     * Read once in onCreate from SPUtils under "key", defaulting to an empty string, and sent with
     * every request.
     */
    private String key;//localkey
    /**
     * Sent as-is as a comma-separated list in the type parameter; the filter event replaces it
     * with its checkTypes.
     */
    private String type = "1,2,3";//缴费记录类型
    private String isRefund = "1";//退费记录
    /**
     * 1-based page number sent with each request; load-more increments it, the filter resets it to
     * 1, and a failed load-more steps it back.
     */
    private int page = 1;//页数
    /**
     * True only after a filter change, so the next response replaces the list instead of appending
     * to it; load-more sets it back to false.
     */
    private boolean isClear = false;
    /**
     * Set from each response: a page with fewer than 12 rows marks the end, and later load-more
     * pulls then request nothing.
     */
    private boolean isLastPage = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_money_stream_activity);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.money_stream);
        findViewById(R.id.other_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.other_btn).setVisibility(View.GONE);
        headerRigntText.setText(R.string.screen);
        headerRigntText.setVisibility(View.VISIBLE);
        // Registered before the first request can finish and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        key = (String) SPUtils.get(this, "key", "");
        initData();
        getDataFromnet();
        list = new ArrayList<>();
        //下拉刷新
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.refreshComplete();
            }
        });
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(rlRecyclerView);
        //设置view
        rlRecyclerView.setHasFixedSize(true);
        rlRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1, and no part is zero-padded. For year Y, month 3,
     * day 15 the Chinese locale gives "Y-3-1" and "Y-3-15", and any other language gives "1-3-Y"
     * and "15-3-Y". getDataFromnet later reads these texts back and passes them through
     * DUtils.formatDateParam.
     */
    private void initData() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH) + 1;//获取月份
        int day = cal.get(Calendar.DAY_OF_MONTH);//获取日
        if (DUtils.getLanguage(this).equals("zh")) {
            tvBeginTime.setText(year + "-" + month + "-1");
            tvEndTime.setText(year + "-" + month + "-" + day);
        } else {
            tvBeginTime.setText("1" + "-" + month + "-" + year);
            tvEndTime.setText(day + "-" + month + "-" + year);
        }
    }

    /**
     * Builds the request from current state: key, type, isRefund, both displayed dates and page,
     * all as strings. Request code 0 is the only code that onHttpOk and onHttpFailed act on, and
     * the TypeToken makes the body parse as HttpResult<MoneyStreamBean>. Because the dates are
     * read from the TextViews, whatever the last response or filter wrote there is what gets sent.
     */
    private void getDataFromnet() {
        RequestParam param = new RequestParam();
        param.setReqCode(0);
        param.setUrl(URLS.GET_MONEY_STREAM_NEW);
        param.setResultType(new TypeToken<HttpResult<MoneyStreamBean>>() {
        }.getType());
        http.showLoading = true;
        http.showError = true;
        Map<String, String> params = param.getPostBody();
        params.put("key", key);
        params.put("type", type);
        params.put("is_refund", isRefund);
        params.put("start_time", DUtils.formatDateParam(tvBeginTime.getText().toString()));//开始时间
        params.put("end_time", DUtils.formatDateParam(tvEndTime.getText().toString()));//结束时间
        params.put("page", page + "");//页数
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult result) {
        if (requestCode == 0) {
            final MoneyStreamBean info = (MoneyStreamBean) result.getInfo();
            if (info == null)
                return;
            // The server's dates overwrite the displayed range, so later page requests send the
            // server's values.
            tvBeginTime.setText(info.getStartDate());
            tvEndTime.setText(info.getEndDate());
            tvAllPay.setText(DUtils.setMoneyFlag(this, info.getExpense()));
            // An empty refund total leaves the previous text on screen.
            if (!StringUtils.isEmpty(info.getRefund())) {
                tvAllRefund.setText(DUtils.setMoneyFlag(this, info.getRefund()));
            }
            List<MoneyStreamBean.DataBean> data = info.getData();
            // 12 rows is a full page. For example, 30 records arrive as 12, 12 and 6, and the
            // third response sets isLastPage; with exactly 24 records a third load returns an
            // empty page before paging stops.
            if (data.size() < 12) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            if (isClear) {
                list.clear();
            }
            list.addAll(data);
            if (adapter == null) {
                adapter = new MoneyStreamAdapter(this, list);
                rlRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The listener is replaced on every response; a tap opens PhoneOrderDetailActivity and
            // passes the row's order id under "order_id".
            adapter.setOnItemClickLitener(new MoneyStreamAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, String order_id) {
                    Intent intent = new Intent(MoneyStreamActivity.this, PhoneOrderDetailActivity.class);
                    intent.putExtra("order_id", order_id);//订单Id
                    startActivity(intent);
                }
            });
            // The empty placeholder is hidden whenever the list has rows and is shown only when
            // the list is empty on page 1.
            if (list.size() > 0) {
                ivBg.setVisibility(View.GONE);
            } else {
                if (page == 1) {
                    ivBg.setVisibility(View.VISIBLE);
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
            // Runs for each non-null code-0 response, ending the load-more indicator whether or
            // not rows arrived.
            refresh.loadMoreComplete();
        }
    }

    @Override
    public void onHttpFailed(int requestCode, HttpResult result) {
        super.onHttpFailed(requestCode, result);
        if (requestCode == 0) {
            // A failed load-more leaves the page counter where it was, so the retry asks for the same page.
            if (!isClear && page > 1) {
                page--;
            }
            // The indicator is ended on failure as well, so the layout can accept another pull.
            refresh.loadMoreComplete();
        }
    }

    @OnClick({R.id.return_ll, R.id.other_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_tv://筛选
                // A tap that SafeSetDialogUtil reports as a fast double click is ignored, so two
                // popups cannot stack.
                if (new SafeSetDialogUtil(this).isFastDoubleClick()) {
                    return;
                }
                String begin_time = tvBeginTime.getText().toString();
                String end_time = tvEndTime.getText().toString();
                MoneyStreamTimeSelectUtil popUtil = new MoneyStreamTimeSelectUtil();
                // The popup receives the current range, type and refund flag, so it opens showing
                // the active filter.
                popUtil.showPop(MoneyStreamActivity.this, findViewById(R.id.father), begin_time, end_time, type, isRefund);
                popUtil.makeWindowDark();
                break;
            case R.id.return_ll://返回
                animFinish();
                break;
        }
    }

    //弹框刷新
    @Subscribe
    public void onEventMainThread(FinanceFilterEventBean bean) {
        // Applies a filter received on the event bus: a new range and new types, a reset to page
        // 1, and isClear set so the response replaces the list rather than appending.
        tvBeginTime.setText(bean.startTime);
        tvEndTime.setText(bean.endTime);
        type = bean.checkTypes;
        isRefund = bean.isRefund;
        page = 1;
        isClear = true;
        DL.e("type==" + type);
        getDataFromnet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the refresh layout on a pull-up. It clears isClear so the results append, then
     * either shows a "no more data" toast once the last page is known, or requests page + 1.
     */
    @Override
    public void onLoadMore() {
        isClear = false;
        if (isLastPage) {
            refresh.loadMoreComplete();
            DT.showShort(this, getString(R.string.no_more_data));
        } else {
            isLastPage = false;
            page++;
            getDataFromnet();
        }
    }
}
