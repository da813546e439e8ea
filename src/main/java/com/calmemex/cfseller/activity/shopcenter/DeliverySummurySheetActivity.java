/*
 * Shows a paged delivery summary list whose groups always stay expanded, filtered by an optional
 * start date, an optional end date and the all/other radio choice. The filter button,
 * pull-to-refresh and load-more each set or advance mPage and then call getData, which posts the
 * current filters with this activity as the callback. onHttpOk replaces mList on page 1 and
 * appends on later pages, then expands every group again; onHttpFailed rolls the page counter
 * back. Date picks come back from one shared DateSelectDialog through onDateResult, where
 * compareDate rejects a start date later than the end date.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.DeliverySheetListAdapter;
import com.calmemex.cfseller.bean.DeliveryDataBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.DUtils;
import library.view.dialog.DateSelectDialog;

/**
 * 配送汇总单状态
 */
public class DeliverySummurySheetActivity extends BaseActivity
        implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener,
        DHttp.DHttpCallBack, DateSelectDialog.SingleDateSelectCallback {

    @BindView(R.id.title)
    TextView mTitleTv;

    @BindView(R.id.other_btn)
    ImageView mSearchIv;

    @BindView(R.id.other_ll)
    LinearLayout mSearchBtn;

    @BindView(R.id.start_time_tv)
    TextView mStartTimeTv;

    @BindView(R.id.end_time_tv)
    TextView mEndTimeTv;

    @BindView(R.id.all_rd)
    RadioButton mAllRd;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshLayout;

    @BindView(R.id.can_content_view)
    ExpandableListView mOrderListEl;

    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLayout;

    private DateSelectDialog mDateDialog;

    /**
     * One-based page counter; while it is 1, the next response replaces mList instead of appending
     * to it.
     */
    private int mPage = 1;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<DeliveryDataBean> mList = new ArrayList<>();

    private DeliverySheetListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_delivery_summury_sheet);
        ButterKnife.bind(this);

        // One dialog serves both date fields; the request code set before each show decides which
        // field onDateResult fills.
        mDateDialog = new DateSelectDialog(this, this);

        mTitleTv.setText(getString(R.string.delivery_summry_sheet));
        mSearchBtn.setVisibility(View.VISIBLE);

        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        // The first request goes out with whatever the date fields hold at this point; an empty
        // field sends no date bound.
        getData();

        mAdapter = new DeliverySheetListAdapter(this, mList, mEmptyLayout);
        mOrderListEl.setAdapter(mAdapter);
        // Returning true consumes every group click, so the user can never collapse a group that
        // onHttpOk expanded.
        mOrderListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // The default indicator is removed because groups cannot be toggled.
        mOrderListEl.setGroupIndicator(null);
    }

    @OnClick({R.id.other_ll, R.id.start_time_tv, R.id.end_time_tv, R.id.filter_btn, R.id.return_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The filter button starts a fresh query from page 1 with the loading indicator shown;
            // pull-to-refresh does the same without the indicator.
            case R.id.filter_btn:
                http.showLoading = true;
                // Load more is switched back on because an earlier empty page may have switched it
                // off.
                mRefreshLayout.setLoadMoreEnabled(true);
                mPage = 1;
                getData();
                break;
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.other_ll:
                pushView(DeliverySheetSearchActivity.class, false);
                break;
            case R.id.start_time_tv:
                mDateDialog.setTitle(getString(R.string.start_time));
                mDateDialog.setDefaultTime(mStartTimeTv.getText().toString());
                // Code 0 marks the start field; onDateResult treats any other code, here 1, as the
                // end field.
                mDateDialog.setRequestCode(0);
                mDateDialog.showDialog();
                break;
            case R.id.end_time_tv:
                mDateDialog.setTitle(getString(R.string.end_time));
                mDateDialog.setDefaultTime(mEndTimeTv.getText().toString());
                mDateDialog.setRequestCode(1);
                mDateDialog.showDialog();
                break;
        }
    }


    // 获取列表数据
    private void getData() {
        RequestParam params = new RequestParam();
        params.setUrl(URLS.DELIVERY_LIST);
        Map<String, String> sParams = params.getPostBody();

        sParams.put("page", mPage + "");

        String startTime = mStartTimeTv.getText().toString();
        // An empty text means no lower bound; otherwise DUtils.formatDateParam reformats the shown
        // text for the request.
        if (!"".equals(startTime)) {
            sParams.put("startDate", DUtils.formatDateParam(mStartTimeTv.getText().toString()));
        }

        String endTime = mEndTimeTv.getText().toString();
        if (!"".equals(endTime)) {
            sParams.put("endDate", DUtils.formatDateParam(mEndTimeTv.getText().toString()));
        }
        // A checked "all" button sends type 1, and anything else sends type 2.
        int type = mAllRd.isChecked() ? 1 : 2;
        if (type != 0) {
            sParams.put("type", type + "");
        }

        // The TypeToken makes the HTTP layer parse info as a List<DeliveryDataBean>, which
        // onHttpOk casts back.
        params.setResultType(new TypeToken<HttpResult<List<DeliveryDataBean>>>() {
        }.getType());
        http.post(params, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // Only request code 0 is handled here.
        if (reqCode == 0) {
            List<DeliveryDataBean> listData = (List<DeliveryDataBean>) result.getInfo();
            // Page 1 ends the refresh animation and drops the old rows; later pages end the
            // load-more animation and keep them.
            if (mPage == 1) {
                mRefreshLayout.refreshComplete();
                mList.clear();
            } else {
                mRefreshLayout.loadMoreComplete();
            }

            // An empty page, including an empty page 1, turns load more off; any non-empty page
            // turns it back on.
            if (listData.size() == 0) {
                mRefreshLayout.setLoadMoreEnabled(false);
            } else {
                mRefreshLayout.setLoadMoreEnabled(true);
            }

            mList.addAll(listData);
            mAdapter.notifyDataSetChanged();

            // Every group is expanded again, earlier pages included, because newly added groups
            // start collapsed.
            int groupCount = mList.size();
            for (int i = 0; i < groupCount; i++) {
                mOrderListEl.expandGroup(i);
            }
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // When a page above 1 fails, the counter steps back so the next load more asks for the
        // same page again. For example, a failed page 3 leaves mPage at 2, and the next onLoadMore
        // requests 3 again.
        if (mPage == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
            --mPage;
        }
    }

    @Override
    public void onLoadMore() {
        // Load more runs without the loading indicator. It increments mPage before the request,
        // and onHttpFailed undoes the increment.
        http.showLoading = false;
        ++mPage;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        mRefreshLayout.setLoadMoreEnabled(true);
        mPage = 1;
        getData();
    }

    // 比较结束时间是否小于开始时间
    private boolean compareDate(String startDate, String endDate) {
        // Input with fewer than three "-"-separated fields raises ArrayIndexOutOfBoundsException
        // at the index reads below.
        String[] startDateArr = startDate.split("-");
        String[] endDateArr = endDate.split("-");

        if (DUtils.parseInt(startDateArr[0]) < DUtils.parseInt(startDateArr[2])) {
            startDateArr = DUtils.sortReverse(startDateArr);
        }

        if (DUtils.parseInt(endDateArr[0]) < DUtils.parseInt(endDateArr[2])) {
            endDateArr = DUtils.sortReverse(endDateArr);
        }

        if (DUtils.parseInt(startDateArr[0]) > DUtils.parseInt(endDateArr[0])) {
            return false;
        } else {
            if (startDateArr[0].equals(endDateArr[0])) {
                if (DUtils.parseInt(startDateArr[1]) > DUtils.parseInt(endDateArr[1])) {
                    return false;
                } else {
                    if (startDateArr[1].equals(endDateArr[1])) {
                        if (DUtils.parseInt(startDateArr[2]) > DUtils.parseInt(endDateArr[2])) {
                            return false;
                        }
                    }
                }
            }

            // Reached when the start is earlier at some field or all fields tie, so a one-day
            // range is accepted.
            return true;
        }
    }

    @Override
    public void onDateResult(int what, String date) {
        // The order check runs only when the other field is already filled. A rejected pick leaves
        // the field unchanged and shows a toast.
        if (what == 0) {// 开始时间
            String endDate = mEndTimeTv.getText().toString();
            if (!"".equals(endDate)) {
                if (compareDate(date, endDate)) {
                    mStartTimeTv.setText(date);
                } else {
                    DT.showShort(this, getString(R.string.start_end_time_notice));
                }
            } else {
                mStartTimeTv.setText(date);
            }
        } else {// 结束时间
            String startDate = mStartTimeTv.getText().toString();
            if (!"".equals(startDate)) {
                if (compareDate(startDate, date)) {
                    mEndTimeTv.setText(date);
                } else {
                    DT.showShort(this, getString(R.string.end_start_time_notice));
                }
            } else {
                mEndTimeTv.setText(date);
            }
        }
    }
}
