/*
 * Shows the order confirmation page and turns it into an order. onCreate sets up the goods list, a
 * buyer header and a coupon footer, then getData posts request code 0. Its reply fills in the
 * buyer, the shops and the coupon, and setCouponData works out the payable total. The footer opens
 * the coupon picker, whose result feeds setCouponData again. Pay sends request code 1 with the
 * chosen coupon, and its reply opens the pay-type screen and closes this one.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.ConfirmOrderDetailListAdapter;
import com.calmemex.cfseller.bean.PayBillBean;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.coupon.SelectCouponActivity;
import phone.activity.payrecharge.SelectPayTypeActivity;

/**
 * 订单确认页面
 */

public class ConfirmOrderActivity extends BaseActivity implements DHttp.DHttpCallBack {

    @Bind(R.id.title)
    TextView mTitleTv;
    @Bind(R.id.goods_list_el)
    ExpandableListView mGoodsListEl;
    @Bind(R.id.total_pay_tv)
    TextView mTotalPayTv;

    /**
     * Both views are inflated once in onCreate and are added to the list only after the confirm
     * data arrives.
     */
    private View mHeaderView, mFooterView;
    private LayoutInflater mInflater;
    private TextView mAddressNameTv, mReceiveNameTv, mCouponAmountTv, mCouponMsgTv;
    private ConfirmOrderDetailListAdapter mAdapter;
    private List<ShopBean> mList = new ArrayList<>();
    private ShoppingCartDataBean mData;
    private String mDefaultCouponId;//默认选中的优惠券Id
    private String mCurrentCouponId;//当前选中的优惠券Id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_layout);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        mTitleTv.setText(getString(R.string.confirm_order));
        //让分组项的点击事件失效
        mGoodsListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // Removes the group arrow, since the groups are expanded in code and cannot be toggled.
        mGoodsListEl.setGroupIndicator(null);
        //设置购买人信息View
        mHeaderView = mInflater.inflate(R.layout.buyer_info_layout, null);
        mAddressNameTv = (TextView) mHeaderView.findViewById(R.id.address_name_tv);
        mReceiveNameTv = (TextView) mHeaderView.findViewById(R.id.receive_name_tv);
        //设置优惠券View
        mFooterView = mInflater.inflate(R.layout.confirm_order_coupon_layout, null);
        mCouponAmountTv = (TextView) mFooterView.findViewById(R.id.coupon_amount);
        mCouponMsgTv = (TextView) mFooterView.findViewById(R.id.coupon_text);
        // Passes both coupon ids to SelectCouponActivity with request code 100; the choice comes
        // back through onActivityResult.
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, SelectCouponActivity.class);
                intent.putExtra("defaultId", mDefaultCouponId);
                intent.putExtra("currentId", mCurrentCouponId);
                startActivityForResult(intent, 100);
            }
        });
        getData();
    }

    @OnClick({R.id.return_ll, R.id.go_to_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.go_to_pay:
                goToPay();
                break;
        }
    }

    /**
     * 跳转到支付页面
     */
    private void goToPay() {
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(1);
        requestParam.setUrl(URLS.CREATE_ORDER);
        Map<String, String> body = requestParam.getPostBody();
        // coupon_id is sent only when StringUtils.isEmpty reports the current id as non-empty;
        // otherwise the order is created without it.
        if (!StringUtils.isEmpty(mCurrentCouponId)) {
            body.put("coupon_id", mCurrentCouponId);
        }
        Type type = new TypeToken<HttpResult<PayBillBean>>() {
        }.getType();
        requestParam.setResultType(type);
        http.post(requestParam, this);
    }

    /**
     * 获取确认订单页面的数据
     */

    private void getData() {
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(0);
        requestParam.setUrl(URLS.CONFIRM_ORDER);
        Type type = new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType();
        requestParam.setResultType(type);
        http.post(requestParam, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        if (reqCode == 0) {
            mData = (ShoppingCartDataBean) obj.getInfo();
            // Shows the server's sums as the first total; setCouponData below replaces it with the
            // discounted amount when a coupon applies.
            mTotalPayTv.setText(getString(R.string.rmb) + mData.sums + " ");
            mAddressNameTv.setText(mData.buyer.accept_name + "    " + mData.buyer.mobile);
            mReceiveNameTv.setText(mData.buyer.address);
            mDefaultCouponId = mData.coupon.id;
            // Default and current ids both start as the server's coupon id, and mData is already
            // set, so the total is recalculated here.
            setCouponData(mData.coupon.id, mData.coupon.id, mData.coupon.value);
            mGoodsListEl.addHeaderView(mHeaderView);
            // The adapter is built over mList before the shops are added, and notifyDataSetChanged
            // then refreshes it.
            mAdapter = new ConfirmOrderDetailListAdapter(this, mList);
            mGoodsListEl.setAdapter(mAdapter);
            mList.addAll(mData.shop);
            mAdapter.notifyDataSetChanged();
            // getCount includes the header row, so getCount - 1 is the number of shops. With three
            // shops the count is 4, and groups 0 to 2 are expanded. The footer is added after the
            // loop, so it is not counted.
            int getCount = mGoodsListEl.getCount();
            for (int i = 0; i < getCount - 1; i++) {
                mGoodsListEl.expandGroup(i);
            }
            mGoodsListEl.addFooterView(mFooterView);
        } else if (reqCode == 1) {
            Intent intent = new Intent(this, SelectPayTypeActivity.class);
            PayBillBean mData = (PayBillBean) obj.getInfo();
            intent.putIntegerArrayListExtra("order_id", mData.order_id);
            intent.putExtra("balance", mData.balance);
            intent.putExtra("order_amount", mData.order_amount);
            intent.putExtra("pay_type", mData.pay_type);
            intent.putExtra("time_hour", mData.time_hour);
            intent.putExtra("time_minute", mData.time_minute);
            intent.putExtra("isCod", mData.isCod);
            intent.putExtra("order_no", mData.order_no);
            startActivity(intent);
            // finish removes this page, so going back from the payment screen does not return
            // here.
            finish();
        }

    }


    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        // Both requests end here on failure, so a failed load or a failed order creation closes
        // the page after showing the message.
        super.onHttpFailed(reqCode, obj);
        DT.showShort(this, obj.getMsg());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code. When the picker finishes with 100, the
        // original default id is kept and the returned id and value are applied.
        if (resultCode == 100) {
            String id = data.getStringExtra("currentId");
            String value = data.getStringExtra("value");
            setCouponData(mDefaultCouponId, id, value);
        }
    }

    /***
     *
     * @param defaultId 默认选择的优惠券Id
     * @param currentId 当前选择的优惠券Id，默认和defaultId一样，但是选择优惠券后此值会改变
     * @param value     优惠券的值
     */
    private void setCouponData(String defaultId, String currentId, String value) {
        this.mDefaultCouponId = defaultId;
        this.mCurrentCouponId = currentId;

        DL.d("dlb", "defaultCouponId === " + mDefaultCouponId + "\n" + "currentCouponId === " + mCurrentCouponId);
        // Any mix of empty ids (by StringUtils.isEmpty) and "0" for the two ids means no coupon:
        // the not-usable notice and the plain select label are shown. Any other pair counts as a
        // coupon in use.
        if ((StringUtils.isEmpty(mDefaultCouponId) && StringUtils.isEmpty(mCurrentCouponId)) || ("0".equals(mDefaultCouponId) && "0".equals(mCurrentCouponId)) || (StringUtils.isEmpty(mDefaultCouponId) && "0".equals(mCurrentCouponId)) || ("0".equals(mDefaultCouponId) && StringUtils.isEmpty(mCurrentCouponId))) {
            mCouponMsgTv.setText(R.string.coupon_unuseable_notice);
            mCouponAmountTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            mCouponAmountTv.setText(R.string.select);
        } else {
            mCouponMsgTv.setText(R.string.coupon_used_notice);
            mCouponAmountTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
            mCouponAmountTv.setText("-" + getString(R.string.rmb) + value);
            // Before the confirm data arrives, only the coupon labels change.
            if (mData != null) {
                // Commas are removed before parsing, so sums "1,200.50" with value "50" gives
                // 1150.50. A coupon larger than the sum gives 0 rather than a negative total.
                String sums = mData.sums.replace(",", "");
                double parseDouble = DUtils.parseDouble(sums);
                double parseDouble2 = DUtils.parseDouble(value);
                parseDouble -= parseDouble2;
                if (parseDouble < 0) {
                    parseDouble = 0;
                }
                mTotalPayTv.setText(getString(R.string.rmb) + DUtils.formatMoney(parseDouble));
            }
        }
    }
}
