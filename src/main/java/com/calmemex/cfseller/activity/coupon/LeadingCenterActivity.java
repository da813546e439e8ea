/*
 * Shows the coupons the user can claim as a paged list with pull to refresh and load more, and
 * lets each row claim its coupon. Requests go out through the inherited http helper and come back
 * to onHttpOk, where reqCode 0 marks a list page and 1 marks a claim. The page counter is shared:
 * onRefresh resets it, onLoadMore raises it, getData sends it, and setUI reads it to decide
 * between replacing and appending. A claim keeps the clicked bean so that its reply can update
 * that row alone.
 */
package com.calmemex.cfseller.activity.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.LeadingAdapter;
import com.calmemex.cfseller.bean.CouponBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.citypicker.utils.ToastUtils;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;

public class LeadingCenterActivity extends BaseActivity implements DHttp.DHttpCallBack, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, LeadingAdapter.ClickCallBack {
    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.can_content_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    /**
     * The adapter holds this same list object, so rows change only after the list is edited and
     * the adapter is notified.
     */
    private List<CouponBean> list = new ArrayList<CouponBean>();
    private LeadingAdapter adapter;
    /**
     * Starts at 1; an empty later page does not roll it back, so the next load more asks for the
     * page after it.
     */
    private int page = 1; // 当前页
    /**
     * Index of the item whose claim request is in flight. When the reply arrives it is looked up
     * again from modifyBean, the item that was clicked.
     */
    private int modifyPosition;
    /**
     * The clicked coupon itself; the claim reply writes its new counts into this object.
     */
    private CouponBean modifyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_leading_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.leading_center));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Created only when missing, and given the shared list before it is attached.
        if (adapter == null) {
            adapter = new LeadingAdapter(this);
            adapter.setList(list);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setCallBack(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Loads the first page, since page still holds 1 here.
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
        // The loading indicator is closed right after the request is posted, not when the reply
        // arrives; onRefresh does the same.
        refresh.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
        refresh.refreshComplete();
    }

    @OnClick(R.id.ll_return)
    public void onClick() {
        animFinish();
    }


    @Override
    public void subViewClick(View view, int clickPos) {
        modifyPosition = clickPos;
        // The row's bean is kept before posting because the reply carries only the new counts, not
        // which item was claimed.
        modifyBean = list.get(clickPos);
        RequestParam param = new RequestParam();
        // reqCode 1 routes the reply to the claim branch of onHttpOk.
        param.setReqCode(1);
        param.setUrl("/webapi/index.php?controller=coupon&action=userReceiveCoupon");
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("prop_id", list.get(clickPos).id);
        param.setPostBody(parmas);
        param.setResultType(new TypeToken<HttpResult<CouponBean>>() {
        }.getType());
        http.post(param, this);
    }

    private void getData() {
        RequestParam param = new RequestParam();
        // reqCode 0 routes the reply to setUI; the page goes as a string, e.g. page 3 is sent as
        // "3".
        param.setReqCode(0);
        param.setUrl("/webapi/index.php?controller=coupon&action=userCanReceiveCoupon");
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("page", page + "");
        param.setPostBody(parmas);
        param.setResultType(new TypeToken<HttpResult<List<CouponBean>>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        super.onHttpOk(reqCode, obj);
        if (reqCode == 0) {
            //优惠券列表接口
            HttpResult<List<CouponBean>> result = obj;
            List<CouponBean> data = result.getInfo();
            setUI(data);
        } else if (reqCode == 1) {
            //领取优惠券接口
            HttpResult<CouponBean> result = obj;
            CouponBean bean = result.getInfo();
            // num decides the message: 0 gives the plain success text, otherwise the count sits
            // between two strings, e.g. num 2 gives you_can_receive + "2" + paper_piece.
            if (bean.num == 0) {
                ToastUtils.showToast(LeadingCenterActivity.this, getString(R.string.receive_success));
            } else {
                ToastUtils.showToast(LeadingCenterActivity.this, getString(R.string.you_can_receive) + bean.num + getString(R.string.paper_piece));
            }
            // Only the three count fields are copied into the kept bean. Its index is then looked
            // up again because the list may have been refilled since the click, and an index of -1
            // redraws nothing.
            modifyBean.receiveType = bean.receiveType;
            modifyBean.surplus_num = bean.surplus_num;
            modifyBean.receive_num = bean.receive_num;
            modifyPosition = list.indexOf(modifyBean);
            if (modifyPosition >= 0) {
                adapter.notifyItemChanged(modifyPosition);
            }
        }
    }

    private void setUI(List<CouponBean> data) {
        if (data != null && data.size() > 0) {
            // A first page replaces the list; any later page is appended.
            if (page == 1) {
                list.clear();
            }
            // A page shorter than 10 items is taken as the last one, e.g. 7 items turn load more
            // off while 10 keep it on.
            if(data.size()<10){
                refresh.setLoadMoreEnabled(false);
            }else{
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(data);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty later page leaves the list and the empty view as they are; only an empty
            // first page clears the list and shows the empty image.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_common);
            }
        }
        // The whole list is redrawn in every case, including after an empty later page.
        adapter.notifyDataSetChanged();
    }
}
