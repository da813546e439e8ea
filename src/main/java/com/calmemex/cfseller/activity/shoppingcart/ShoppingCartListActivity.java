/*
 * Shows the shopping cart as an expandable list of shops with their goods, pages through it from
 * the server, and keeps the bottom bar in step: count, total price, select-all box and coupon
 * banner. Each load posts the page number; on success, page 1 clears the list and shops are then
 * appended. The first success creates the adapter and the select-all listener. Checkbox listeners
 * post CBoxAllChoose and PayForZongShu over EventBus, and the activity receives them between
 * onCreate and onDestroy to refresh the bar. Confirming an order requires a selection and that
 * every checked item meets its minimum quantity.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.ClassificationActivity;
import com.calmemex.cfseller.adapter.ShoppingCartListAdapter;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.DUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @Bind(R.id.title)
    TextView mTitleTv;
    @Bind(R.id.refresh)
    CanRefreshLayout mRefreshLayout;
    @Bind(R.id.can_content_view)
    ExpandableListView mEpdablelistview;
    @Bind(R.id.all_select_cb)
    CheckBox mAllSelectCb;
    @Bind(R.id.goods_num_tv)
    TextView mTotalNumTv;
    @Bind(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @Bind(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @Bind(R.id.empty_layout)
    ImageView mEmptyLayout;

    @Bind(R.id.tv_use_coupon)
    TextView tvUseCoupon;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    /**
     * mList is never reassigned, only cleared and refilled, because the adapter holds this same
     * list and notifyDataSetChanged relies on that.
     */
    private List<ShopBean> mList = new ArrayList<ShopBean>();
    /**
     * Page of the latest request, starting at 1; onRefresh, onResume and onActivityResult reset it
     * to 1.
     */
    private int mPageNum = 1;
    private ShoppingCartDataBean mData;
    private ShoppingCartListAdapter shoppingCartListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // 170 of 255 leaves the coupon banner about two-thirds opaque.
        rlCoupon.getBackground().setAlpha(170);//0~255透明度值

        initwidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume from page 1.
        mPageNum = 1;
        getData();
    }

    @Subscribe
    public void onEventMainThread(CBoxAllChoose event) {
        mAllSelectCb.setChecked(event.isAllChecked());
        shoppingCartListAdapter.notifyDataSetChanged();
        isShowCoupon(event.getValue());
    }

    @Subscribe
    public void onEventMainThread(PayForZongShu event) {
        mTotalNumTv.setText(event.getCount() + "");
        mTotalPriceTv.setText(getString(R.string.rmb) + event.getSum());
        isShowCoupon(event.getValue());
        emptyAction();
    }

    /**
     * The banner shows only when the value is non-empty and parses above zero, e.g. "5" shows it
     * and "0" hides it; the notice text is set in both cases.
     */
    private void isShowCoupon(String couponValue){
        if (couponValue.length() > 0 && DUtils.parseDouble(couponValue) > 0) {
            rlCoupon.setVisibility(View.VISIBLE);
        } else{
            rlCoupon.setVisibility(View.GONE);
        }
        tvUseCoupon.setText(getString(R.string.coupon_use_notice_head)+couponValue+getString(R.string.coupon_use_notice_footer));
    }

    private void initwidget() {
        mTitleTv.setText(getString(R.string.shop_car));
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mEpdablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes group taps, so the user cannot collapse a group and groups
            // stay expanded after each load.
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        mEpdablelistview.setGroupIndicator(null);//不显示图标

    }

    private void getData() {
        RequestParam request = new RequestParam();
        request.setUrl(URLS.MY_SHOPPING_CART);
        Map<String, String> params = request.getPostBody();
        params.put("page", mPageNum + "");
        request.setResultType(new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        super.onHttpFailed(reqCode, obj);
        // A failed first page only stops the refresh spinner. A failed later page also steps
        // mPageNum back: if page 3 fails, mPageNum returns to 2, so the next load-more asks for
        // page 3 again.
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
            mPageNum--;
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 0:
                mData = (ShoppingCartDataBean) obj.getInfo();
                if (mPageNum == 1) {
                    mRefreshLayout.refreshComplete();
                    mList.clear();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                // Reaching or passing totalPage turns load-more off.
                if (mPageNum >= mData.totalPage) {
                    mRefreshLayout.setLoadMoreEnabled(false);
                } else {
                    mRefreshLayout.setLoadMoreEnabled(true);
                }
                // Shops are appended after the page-1 clear, so a refresh replaces the list while
                // later pages extend it.
                mList.addAll(mData.shop);

                emptyAction();
                // These trailing spaces are why confirm_order trims the text before comparing it
                // with "0".
                mTotalNumTv.setText("" + mData.count + "    ");
                mTotalPriceTv.setText(getString(R.string.rmb)+mData.sums);
				isShowCoupon(mData.value);
                if (shoppingCartListAdapter == null) {
                    shoppingCartListAdapter = new ShoppingCartListAdapter(this, mList);
                    // The select-all listener needs the adapter, so it is attached only when the
                    // first adapter is created.
                    mAllSelectCb.setOnClickListener(new AllSelectCheckBox(shoppingCartListAdapter, http, mAllSelectCb));
                    mEpdablelistview.setAdapter(shoppingCartListAdapter);
                } else {
                    shoppingCartListAdapter.notifyDataSetChanged();
                }
                int getCount = mEpdablelistview.getCount();
                for (int i = 0; i < getCount; i++) {
                    mEpdablelistview.expandGroup(i);
                }
                // The select-all box is synced from the adapter after every load, so it reflects
                // the merged list.
                mAllSelectCb.setChecked(shoppingCartListAdapter.isGroupAllTrue());
                break;
        }
    }


    @OnClick({R.id.return_ll, R.id.confirm_order, R.id.continue_choose, R.id.empty_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.continue_choose:
            case R.id.empty_layout:
                intent.setClass(this, ClassificationActivity.class);
                startActivity(intent);
                break;
            case R.id.confirm_order:
                // Checks run in order: nothing selected first, then minimum quantities; request
                // code 100 is matched in onActivityResult.
                if("0".equals(mTotalNumTv.getText().toString().trim())){
                    DT.showShort(this,getString(R.string.please_select_goods));
                }else if (!checkMinNum()) {
                    DT.showShort(this, getString(R.string.min_num_notice));
                }else{
                    intent.setClass(this, ConfirmOrderActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    private boolean checkMinNum(){
        boolean result = true;
        // The labeled break leaves both loops at the first checked item whose nums is below
        // minmumal; e.g. nums "2" with minmumal "5" gives false. Unchecked items are never tested.
        Label : for(ShopBean shop : mList){
            for(ShoppingCartGoodsBean good : shop.goodsInfo){
                if(1 == good.is_checked && DUtils.parseLong(good.nums) < DUtils.parseLong(good.minmumal)){
                    result = false;
                    break Label;
                }
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate, so the destroyed activity stops
        // receiving cart events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        http.showLoading = false;
        // mPageNum is raised before the request; onHttpFailed lowers it again if that page fails.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        http.showLoading = false;
        // Load-more is turned back on because an earlier last-page load may have disabled it;
        // onHttpOk decides again from totalPage.
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from ConfirmOrderActivity reloads page 1 with the loading indicator shown,
            // whatever the result code.
            case 100:
                http.showLoading = true;
                mPageNum = 1;
                getData();
                break;
        }

    }
    private void emptyAction() {
        // With no shops, the bottom bar is hidden and the empty image is shown; tapping that image
        // opens ClassificationActivity.
        if (mList.size() <= 0) {
            mBottomLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

}
