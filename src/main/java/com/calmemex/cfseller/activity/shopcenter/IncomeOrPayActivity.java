/*
 * Shows a paged list of income and expense entries with overall totals, for a date range and a set
 * of type codes. onCreate defaults the range to the first of the current month through today, and
 * getDataFromnet posts the key, type, dates and page. onHttpOk writes the server's dates and
 * totals back to the screen, then appends rows, or replaces them after a filter change. A page
 * with fewer than 12 rows marks the last page. The filter popup reports back through an EventBus
 * FinanceFilterEventBean, which resets to page 1 and reloads; the subscription lasts from onCreate
 * until onDestroy.
 */
package com.calmemex.cfseller.activity.shopcenter;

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
import com.calmemex.cfseller.adapter.IncomeOrPayAdapter;
import com.calmemex.cfseller.bean.FinanceFilterEventBean;
import com.calmemex.cfseller.bean.IncomeOrPayBean;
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
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.TimeSelectUtil;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.orders.PhoneOrderDetailActivity;

public class IncomeOrPayActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener {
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
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;
    @BindView(R.id.can_content_view)
    RecyclerView rlRecyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout ivBg;
    /**
     * Read once from SPUtils under "key", defaulting to an empty string, and sent with every
     * request.
     */
    private String key;
    private List<IncomeOrPayBean.DataBean> list;
    /**
     * Comma-joined type codes sent as-is; the filter event replaces them with its checkTypes.
     */
    private String type="1,2,3";//默认筛选类型
    private int page=1;
    private IncomeOrPayAdapter adapter;
    /**
     * When true, the next response replaces the rows instead of appending. A filter event sets it,
     * and load more clears it.
     */
    private boolean isClear =false;
    /**
     * Set from the size of the last response; while true, load more only shows a toast.
     */
    private boolean isLastPage=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_income_or_pay_activity);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.balance_detail);
        headerRigntText.setText(R.string.screen);
        headerRigntText.setVisibility(View.VISIBLE);
        // Subscribes to FinanceFilterEventBean posts; onDestroy unregisters.
        EventBus.getDefault().register(this);

        key = (String) SPUtils.get(this,"key","");
        initData();
       getDataFromnet();

       list =new ArrayList<>();
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(rlRecyclerView);
        rlRecyclerView.setHasFixedSize(true);
        rlRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        //起始默认本月第一天
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1. Fields are not zero-padded, so month 3
        // and day 7 give "year-3-1" and "year-3-7".
        int month = calendar.get(Calendar.MONTH)+1;//本月
        int daynow = calendar.get(Calendar.DAY_OF_MONTH);//今天
        String startTime=year+"-"+month+"-"+1;
        tvBeginTime.setText(startTime);
        String endTime=year+"-"+month+"-"+daynow;
        tvEndTime.setText(endTime);
    }

    /**
     * 取数据
     */
    private void getDataFromnet() {
        RequestParam param =new RequestParam();
        // Code 0 is the only code that onHttpOk and onHttpFailed act on.
        param.setReqCode(0);
        param.setUrl(URLS.INCOME_OR_PAY);
        param.setResultType(new TypeToken<HttpResult<IncomeOrPayBean>>() {
        }.getType());
        http.showLoading=true;
        http.showError=true;

        Map<String, String> sPostbody = param.getPostBody();
        sPostbody.put("key",key);
        sPostbody.put("type",type);
        // Dates come from the text fields, which hold the server's dates from the previous
        // response or the filter's choice.
        sPostbody.put("start_time", DUtils.formatDateParam(tvBeginTime.getText().toString()));
        sPostbody.put("end_time", DUtils.formatDateParam(tvEndTime.getText().toString()));
        sPostbody.put("page",page+"");
        http.post(param,this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        if (reqCode ==0){
            IncomeOrPayBean incomeOrPayBean = (IncomeOrPayBean) result.getInfo();
            // A null info returns before any view update, including loadMoreComplete.
            if (incomeOrPayBean == null)return;

            tvBeginTime.setText(incomeOrPayBean.getStartDate());
            tvEndTime.setText(incomeOrPayBean.getEndDate());
            tvAllIncome.setText(DUtils.formatMoney(this,incomeOrPayBean.getIncome()));
            tvAllPay.setText(DUtils.formatMoney(this,incomeOrPayBean.getExpense()));
            List<IncomeOrPayBean.DataBean> dataBeans = incomeOrPayBean.getData();
            // Twelve rows keep load more going, while eleven mark the last page; a final page of
            // exactly 12 costs one more request that comes back short.
            isLastPage = dataBeans.size() < 12;
            if (isClear){
                list.clear();
            }
            list.addAll(dataBeans);
            // The adapter is created on the first success and wraps the same list, so later
            // updates only need a notify.
            if (adapter ==null){
                adapter = new IncomeOrPayAdapter(this,list);
                rlRecyclerView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }

            // The listener is set again on each success; a tapped row opens the order detail with
            // its id under "order_id".
            adapter.setOnItemClickLitener(new IncomeOrPayAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, String orderId) {
                    Intent intent = new Intent(IncomeOrPayActivity.this, PhoneOrderDetailActivity.class);
                    intent.putExtra("order_id",orderId);
                    startActivity(intent);
                }
            });
            // The empty view is hidden whenever rows exist, and shown only when page 1 comes back
            // empty.
            if (list.size()>0){
               ivBg.setVisibility(View.GONE);
            }else {
                if (page==1){
                   ivBg.setVisibility(View.VISIBLE);
                }
                if (adapter !=null){
                    adapter.notifyDataSetChanged();
                }
            }
            refresh.loadMoreComplete();
        }
    }
    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        if (reqCode==0){
            // A failed page above 1 steps the counter back so the next load more retries that
            // page; page 1 stays at 1.
            if (page>1){
                page--;
            }
            refresh.loadMoreComplete();
        }
    }

    @OnClick({R.id.return_ll,R.id.other_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_ll:
                this.animFinish();
                break;
            case R.id.other_tv:
                SafeSetDialogUtil util = new SafeSetDialogUtil(this);
                // A quick repeat tap returns without opening a second popup.
                if (util.isFastDoubleClick())return;
                String startTime = tvBeginTime.getText().toString();//开始时间
                String endTime = tvEndTime.getText().toString();//结束时间
                TimeSelectUtil timeSelectUtil = new TimeSelectUtil();
                // The popup is seeded with the shown dates and the current type codes and is
                // anchored to R.id.father.
                timeSelectUtil.showPop(this,findViewById(R.id.father),startTime,endTime,type);
                timeSelectUtil.makeWindowDark();
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(FinanceFilterEventBean filterEventBean){
        tvBeginTime.setText(filterEventBean.startTime);
        tvEndTime.setText(filterEventBean.endTime);
        type = filterEventBean.checkTypes;
        page =1;
        isClear =true;
        getDataFromnet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        isClear = false;
        if (isLastPage){
            refresh.loadMoreComplete();
            DT.showShort(this,getString(R.string.no_more_data));
        }else {
            isLastPage = false;
            page++;
            getDataFromnet();
        }
    }
}
