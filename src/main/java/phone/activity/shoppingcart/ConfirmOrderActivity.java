/*
 * Runs the order-confirmation screen for cart data passed in the launching intent. It shows the
 * buyer's address, the shops with their goods and gift rows, the pay type, points exchange, two
 * coupon rows and a total. The total is the server's sums minus the whole-order coupon amount
 * (coupOld) and the single coupon amount (coupSingle), floored at zero. Submitting posts a
 * create-order request, and its reply is routed by the mPayType string to a pay-data request or a
 * direct pay screen. Every HTTP reply comes back through onHttpOk or onHttpFailed keyed by request
 * code. Child screens report back through onActivityResult, keyed mostly by result code, and
 * PaySuccessEvent posts can also end the flow.
 */
package phone.activity.shoppingcart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CodPayDataBean;
import com.calmemex.cfseller.bean.CouponBean;
import com.calmemex.cfseller.bean.DeliveryBean;
import com.calmemex.cfseller.bean.FullGiftGoodsBean;
import com.calmemex.cfseller.bean.HXaliPay;
import com.calmemex.cfseller.bean.PayBillBean;
import com.calmemex.cfseller.bean.PresentGoodsInfo;
import com.calmemex.cfseller.bean.SelectCouponBean;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.wxapi.WXPayEntryActivity;
import com.calmemex.cfseller.wxapi.WXUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.pay.DPay;
import library.pay.PayInfoBean;
import library.pay.alipay.AliPayCallBack;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.coupon.SelectCouponActivity;
import phone.activity.coupon.SelectSingleCouponActivity;
import phone.activity.orders.PhoneOrderActivity;
import phone.activity.other.AddressManageActivity;
import phone.activity.payrecharge.GetPayTypeActivity;
import phone.activity.payrecharge.HXWebPayActivity;
import phone.activity.payrecharge.PaySuccessEvent;
import phone.activity.payrecharge.PhonePayActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.activity.payrecharge.WebPayActivity;
import phone.adapter.order.ConfirmOrderDetailListAdapter;

/**
 * 功能：确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity implements DHttp.DHttpCallBack, AliPayCallBack {

    /**
     * The views bound here are injected by ButterKnife.bind in onCreate and are usable only after
     * that call.
     */
    @BindView(R.id.title)
    TextView mTitleTv;
    /**
     * Holds one row per shop, plus the buyer header and the footer of pay, points and coupon rows
     * that initData adds.
     */
    @BindView(R.id.goods_list_el)
    ListView mGoodsListEl;
    /**
     * The displayed text is also read back as the amount sent by createOrder and to the pay type
     * screen, so the text set here is part of the request state.
     */
    @BindView(R.id.total_pay_tv)
    TextView mTotalPayTv;
    /**
     * Shown only when the confirm data carries a non-empty vip_down_notice.
     */
    @BindView(R.id.tv_vip_down)
    TextView mVipDownTv;
    private LayoutInflater mInflater;
    private TextView mPayTypeTv;
    /**
     * Set from the create-order reply (request code 1). paySuccess and the nested gateway
     * callbacks later read its order_no.
     */
    private PayBillBean mPayBillData;
    /**
     * The same list instance is handed to the adapter, so it is refilled with clear/addAll and
     * then notified. Its order must match the adapter's buyer-message array that getBuyerMsgParam
     * indexes.
     */
    private List<ShopBean> mList = new ArrayList<>();
    private ConfirmOrderDetailListAdapter mAdapter;
    private View mHeaderView;
    private View mFooterView;
    private TextView mAddressNameTv;
    private TextView mReceiveNameTv;
    private LinearLayout mNoReturnLl;
    private TextView mNoReturnTv;
    /**
     * Stays null until an address is picked (RESULT_OK branch). Only then is address_id sent,
     * otherwise the server's default buyer is used.
     */
    private String mAddressId;
    /**
     * Pay type key matched in gotoPay. An empty value blocks the go-to-pay button.
     */
    private String mPayType;
    private TextView mSymbolReduceTv;
    private TextView mSymbolMoneyTv;
    private TextView mCouponAmountTv;
    private TextView mMoreCouponTv;
    /**
     * Confirm data. It is replaced wholesale when a request code 3 reply arrives, and refreshUI
     * then redraws from it.
     */
    private ShoppingCartDataBean mData;
    private RelativeLayout mCouponLayout;
    /**
     * Ids of the chosen whole-order coupons. setCouponData rebuilds the list, and createOrder
     * joins it with commas as coupon_id.
     */
    private ArrayList<String> mCurrentCouponIds = new ArrayList<>();
    private TextView mCouponMsgTv;
    /**
     * Reply of the last pay-data request. setPayId reads its api_pay_id, and the nested gateway
     * requests read its payUrl.
     */
    private PayInfoBean mPayData;
    /**
     * JSON array text of the shop ids, built in handlePresentData and passed to the pay type
     * screen as shop_id.
     */
    private String mShopIds;
    private String mRmFullGiftStr;//去除的数据
    /**
     * Sent as except_present. A result 104 merges new keys into it through handlerJson type 0.
     */
    private String mPresentStr;//赠品
    /**
     * Filled from the points exchange screen (result 106). While it is empty, point_goods_ids is
     * built from mData.point_goods instead.
     */
    private String mPointsGoodsStr;//积分
    /**
     * Sent as suit_json. A result 104 removes the returned keys from it through handlerJson type
     * 1.
     */
    private String mFullGiftStr;//套装
    /**
     * Only confirmOrder sends this, as checked_suit_arr. createOrder does not include it.
     */
    private String mCheckedSuitStr;//返单的 套装


    ///===================单次消费

    private RelativeLayout mCouponLayoutSingle;
    private TextView mSymbolReduceTvSingle;
    private TextView mSymbolMoneyTvSingle;
    private TextView mCouponAmountTvSingle;
    private TextView mMoreCouponTvSingle;
    private TextView mCouponMsgTvSingle;
    /**
     * Ids of the chosen single coupons. createOrder joins them with commas as coupon_id_single.
     */
    private ArrayList<String> mCurrentCouponIdsSingle = new ArrayList<>();
    /**
     * Last single coupon amount. It is kept so that a later whole-order coupon result can still
     * subtract it.
     */
    private double coupSingle;
    /**
     * Last whole-order coupon amount, the counterpart of coupSingle. Each coupon result recomputes
     * the total from sums minus both.
     */
    private double coupOld;
    private CheckBox mPointsCb;
    private TextView mPointsExChangeTv;
    /**
     * Read from the confirmOrderType intent extra, defaulting to 0. The value 1 locks the address
     * and pay rows, hides coupons and points, and makes createOrder send is_replenish=1.
     */
    private int mConfirmOrderType;
    private LinearLayout mPayTypeLayout;
    private LinearLayout mPointsExchangeLayout;

    /**
     * Every header and footer view is inflated and looked up before initData runs, because
     * initData and checkConfirmType write to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_confirm_order_layout);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy. It lets onEventMainThread
        // receive PaySuccessEvent posts.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "event_20");
        // Started here because createOrder later sends this helper's getUserInfo result as
        // order_extra.
        mCollectInfoUtil.initLocation();
        mInflater = LayoutInflater.from(this);
        mTitleTv.setText(getString(R.string.confirm_order));
        // The view is inflated with no parent and attached to the list view in initData.
        mHeaderView = mInflater.inflate(R.layout.phone_buyer_info_layout, null);
        mAddressNameTv = (TextView) mHeaderView.findViewById(R.id.address_name_tv);
        mReceiveNameTv = (TextView) mHeaderView.findViewById(R.id.receive_name_tv);
        mNoReturnLl = (LinearLayout) mHeaderView.findViewById(R.id.no_return_ll);
        mNoReturnTv = (TextView) mHeaderView.findViewById(R.id.tv_no_return);
        // Opens the address picker. checkConfirmType later hides the arrow for the replenish mode.
        mHeaderView.findViewById(R.id.buyer_layout).setOnClickListener(mMyClickListener);
        // Holds the pay type, points and both coupon rows. It is added to the list after
        // handlePresentData fills the shops.
        mFooterView = mInflater.inflate(R.layout.phone_confirm_order_footer_layout, null);

        mPayTypeLayout = (LinearLayout) mFooterView.findViewById(R.id.pay_type_layout);
        mPayTypeLayout.setOnClickListener(mMyClickListener);
        mPayTypeTv = (TextView) mFooterView.findViewById(R.id.pay_type_tv);
        mPointsExchangeLayout = (LinearLayout) mFooterView.findViewById(R.id.points_exchange_layout);

        // The whole points row toggles the checkbox, and the click handler then re-fetches the
        // confirm data.
        mFooterView.findViewById(R.id.points_check_layout).setOnClickListener(mMyClickListener);
        mPointsCb = (CheckBox) mFooterView.findViewById(R.id.points_cb);
        mPointsExChangeTv = (TextView) mFooterView.findViewById(R.id.points_exchange_tv);
        mPointsExChangeTv.setOnClickListener(mMyClickListener);

        mCouponLayout = (RelativeLayout) mFooterView.findViewById(R.id.coupon_layout);
        mCouponLayout.setOnClickListener(mMyClickListener);
        mCouponAmountTv = (TextView) mFooterView.findViewById(R.id.coupon_amount);
        mMoreCouponTv = (TextView) mFooterView.findViewById(R.id.more_coupon);
        mSymbolReduceTv = (TextView) mFooterView.findViewById(R.id.symbol_reduce_tv);
        mSymbolMoneyTv = (TextView) mFooterView.findViewById(R.id.symbol_money_tv);

        mCouponMsgTv = (TextView) mFooterView.findViewById(R.id.coupon_text);

        //==============================================单次
        mCouponLayoutSingle = (RelativeLayout) mFooterView.findViewById(R.id.coupon_layout_single);
        mCouponLayoutSingle.setOnClickListener(mMyClickListener);
        mCouponAmountTvSingle = (TextView) mFooterView.findViewById(R.id.coupon_amount_single);
        mMoreCouponTvSingle = (TextView) mFooterView.findViewById(R.id.more_coupon_single);
        mSymbolReduceTvSingle = (TextView) mFooterView.findViewById(R.id.symbol_reduce_tv_single);
        mSymbolMoneyTvSingle = (TextView) mFooterView.findViewById(R.id.symbol_money_tv_single);

        mCouponMsgTvSingle = (TextView) mFooterView.findViewById(R.id.coupon_text_single);

        // Runs last because it reads the intent and fills every view looked up above.
        initData();
    }

    /**
     * Builds the screen from the intent's data bean. The steps are buyer text, mode locks,
     * notices, default pay type, points, both coupon rows, the total, and finally the shop list.
     * Without a "data" extra it returns before attaching the adapter, leaving an empty list.
     */
    private void initData() {

        if (getIntent() == null || getIntent().getExtras().getSerializable("data") == null) {
            return;
        }
        mData = (ShoppingCartDataBean) getIntent().getExtras().getSerializable("data");
        mPresentStr = getIntent().getExtras().getString("presentStr");
        mFullGiftStr = getIntent().getExtras().getString("fullGift");
        mCheckedSuitStr = getIntent().getExtras().getString("checked_suit_arr");
        // With no buyer in the data, the header keeps its layout text and mAddressId stays null.
        if (mData.buyer != null) {
            mAddressNameTv.setText(emptyTransform(mData.buyer.accept_name) + "    "
                    + emptyTransform(mData.buyer.mobile));
            mReceiveNameTv.setText(": " + emptyTransform(mData.buyer.address));
        }
        // Runs before setPointData, so for the points row the later setPointData choice of
        // visibility is the one that stays.
        checkConfirmType();

        if (StringUtils.isEmpty(mData.refuse_refund_msg)) {
            mNoReturnLl.setVisibility(View.GONE);
        } else {
            mNoReturnLl.setVisibility(View.VISIBLE);
            mNoReturnTv.setText(mData.refuse_refund_msg);
        }

        if (StringUtils.isEmpty(mData.vip_down_notice)) {
            mVipDownTv.setVisibility(View.GONE);
        } else {
            mVipDownTv.setVisibility(View.VISIBLE);
            mVipDownTv.setText(mData.vip_down_notice);
        }
        // The server's default pay type is preselected. An empty value means the user must choose
        // one before paying.
        mPayType = emptyTransform(mData.pay_type);
        mPayTypeTv.setText(emptyTransform(mData.pay_name));
        mPayTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        setPointData();
        List<String> currentDateStrs = new ArrayList<>();
        // Only the first coupon entry is checked: a first id of "0" means nothing is preselected.
        // Otherwise every id is collected and getCoupon issues request code 2.
        if (mData.coupon != null && !"0".equals(mData.coupon.get(0).id)) {
            for (CouponBean coupon : mData.coupon) {
                currentDateStrs.add(coupon.id);
            }
            getCoupon();
        }
        double defaultValue = 0;
        // Sums every coupon value as doubles. For example, values "5" and "10" give defaultValue
        // 15.0.
        if (mData.coupon != null && mData.coupon.get(0).value != null) {
            for (CouponBean coupon : mData.coupon) {
                defaultValue = defaultValue + DUtils.parseDouble(coupon.value);
            }
        }

        // Stored so that a later single coupon result can subtract this amount again without
        // re-reading mData.
        coupOld = defaultValue;

        // The amount is passed as text, for example 15.0 becomes "15.0", and setCouponData formats
        // it for display.
        setCouponData(currentDateStrs, defaultValue + "");


        //单次消费
        List<String> currentDateStrsSingle = new ArrayList<>();
        // Same rule as the whole-order coupons: a first id of "0" means no single coupon is
        // preselected.
        if (mData.coupon_single != null && !"0".equals(mData.coupon_single.get(0).id)) {
            for (CouponBean coupon : mData.coupon_single) {
                currentDateStrsSingle.add(coupon.id);
            }
        }
        double defaultValueSingle = 0;
        if (mData.coupon_single != null && mData.coupon_single.get(0).value != null) {
            for (CouponBean coupon : mData.coupon_single) {
                defaultValueSingle = defaultValueSingle + DUtils.parseDouble(coupon.value);
            }
        }
        coupSingle = defaultValueSingle;
        setSingleCouponData(currentDateStrsSingle, defaultValueSingle + "");

        // With no preselected coupon of either kind, the server's sums text is shown as it is.
        if (currentDateStrs.size() == 0 && currentDateStrsSingle.size() == 0) {
            mTotalPayTv.setText(DUtils.setMoneyFlag(this, mData.sums));
        }

        // Commas are stripped before parsing. For example, sums "1,250.00" with coupons 15 and 5
        // gives 1250 − 15 − 5 = 1230. Coupons worth more than the sums show 0.
        if (currentDateStrs.size() > 0 || currentDateStrsSingle.size() > 0) {
            if (mData != null) {
                double mSumDouble = DUtils.parseDouble(mData.sums.replace(",", ""));
                mSumDouble = mSumDouble - DUtils.parseDouble(defaultValue + "") - DUtils.parseDouble(defaultValueSingle + "");//累计
                //计算不能小于0
                if (mSumDouble < 0) {
                    mSumDouble = 0;
                }
                mTotalPayTv.setText(DUtils.setMoneyFlag(this, mSumDouble));
            }
        }
        // The header goes in before setAdapter, and the footer after handlePresentData has filled
        // mList.
        mGoodsListEl.addHeaderView(mHeaderView);
        mAdapter = new ConfirmOrderDetailListAdapter(this, mList);
        mGoodsListEl.setAdapter(mAdapter);
        // Appends gift rows into each shop's goodsInfo and loads mList, so the adapter shows them
        // below the bought goods.
        handlePresentData();
        mGoodsListEl.addFooterView(mFooterView);
    }

    /**
     * Turns null or empty text into "", so concatenated header text never shows "null".
     */
    private String emptyTransform(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 检查确认订单的类型
     */
    private void checkConfirmType() {
        // A missing extra reads as 0, and only 1 triggers the locked layout below.
        mConfirmOrderType = getIntent().getIntExtra("confirmOrderType", 0);
        if (mConfirmOrderType == 1) {
            // Hides the arrows and turns off clicks on the header and pay rows. Coupons and points
            // are hidden completely.
            mHeaderView.findViewById(R.id.arrow_iv).setVisibility(View.GONE);
            mHeaderView.setClickable(false);
            mFooterView.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
            mPayTypeLayout.setClickable(false);
            mCouponLayout.setVisibility(View.GONE);
            mPointsExchangeLayout.setVisibility(View.GONE);
        } else {
            mHeaderView.findViewById(R.id.arrow_iv).setVisibility(View.VISIBLE);
            mHeaderView.setClickable(true);
            mFooterView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
            mPayTypeLayout.setClickable(true);
            mCouponLayout.setVisibility(View.VISIBLE);
            mPointsExchangeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理赠品数据 转换成购买数据 进行展示
     */
    private void handlePresentData() {
        // For each shop, records its id and turns its full-gift entries and each goods item's
        // present_info entries into ShoppingCartGoodsBean rows marked is_present "1". These rows
        // are appended to that shop's own goodsInfo. Since the append is made in place, it must
        // run once per freshly fetched mData, or the gift rows would appear twice.
        JSONArray shopArr = new JSONArray();
        for (ShopBean shop : mData.shop) {
            // Ids are collected in shop order, so mShopIds lines up with the order of the
            // displayed shops.
            shopArr.put(shop.shop_id);
            List<ShoppingCartGoodsBean> giftsList = new ArrayList<>();
            for (FullGiftGoodsBean fullGift : shop.fullgifts_detail) {
                ShoppingCartGoodsBean bean = new ShoppingCartGoodsBean();
                bean.goods_name = fullGift.name;
                bean.goods_id = fullGift.goods_id;
                bean.common_id = fullGift.goods_common_id;
                bean.is_present = "1";
                bean.goods_pic = fullGift.thumb;
                bean.spec = fullGift.spec_value;
                bean.nums = fullGift.goods_store_nums;
                // Full gifts carry the shop's fullgifts_suit_id, which ties them to their suit.
                bean.suit_id = shop.fullgifts_suit_id;

                giftsList.add(bean);
            }
            for (ShoppingCartGoodsBean goodsBean : shop.goodsInfo) {
                if (goodsBean.present_info != null && goodsBean.present_info.size() > 0) {
                    for (PresentGoodsInfo present : goodsBean.present_info) {
                        ShoppingCartGoodsBean bean = new ShoppingCartGoodsBean();
                        // Presents instead carry the cart_id of the goods item they came with.
                        bean.cart_id = goodsBean.cart_id;
                        bean.goods_name = present.name;
                        bean.goods_id = present.goods_id;
                        bean.common_id = present.goods_common_id;
                        bean.is_present = "1";
                        bean.goods_pic = present.thumb;
                        bean.spec = present.spec;
                        bean.nums = present.goods_store_nums;
                        giftsList.add(bean);
                    }
                }
            }
            // Gifts are added after the loop over goodsInfo, so iterating the list and growing it
            // never overlap.
            shop.goodsInfo.addAll(giftsList);
        }
        mShopIds = shopArr.toString();

        // The adapter holds this same list, so a refill followed by notifyDataSetChanged is enough
        // to redraw.
        mList.clear();
        mList.addAll(mData.shop);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * The go-to-pay button needs a pay type. When has_mixed_quota is "1", the order is created
     * only after the user accepts a limit notice, and cancelling just dismisses the dialog.
     */
    @OnClick({R.id.go_to_pay, R.id.return_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_pay:
                if (StringUtils.isEmpty(mPayType)) {
                    DT.showShort(this, getString(R.string.please_choose_pay_type));
                } else {
                    if ("1".equals(mData.has_mixed_quota)) {
                        new MaterialDialog(this)
                                .setVisibleNegativeButton(true)
                                .setTitle(getString(R.string.notice_msg))
                                .setVisibleTitle(true)
                                .setMessage(getString(R.string.limit_buy_order_notice))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MobclickAgent.onEvent(ConfirmOrderActivity.this, "event_24");
                                        createOrder();
                                    }
                                })
                                .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        MobclickAgent.onEvent(ConfirmOrderActivity.this, "event_24");
                        createOrder();
                    }
                }
                break;
            case R.id.return_ll:
                animFinish();
                break;
        }
    }

    /**
     * Builds the create-order post (request code 1) from the screen state: coupons, mode, address,
     * gifts, suits, points, collected info, pay type, buyer messages and the displayed total. The
     * reply is handled in onHttpOk, or on failure in onHttpOk's counterpart, where errcode "10"
     * leads to the limit screen.
     */
    private void createOrder() {
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl(URLS.CREATE_ORDER);
        Map<String, String> postBody = param.getPostBody();


        // Joins ids without a trailing comma. For example, ["3","7"] becomes "3,7", and an empty
        // list leaves coupon_id out.
        if (mCurrentCouponIds != null && mCurrentCouponIds.size() > 0) {//整单
            String couponId = "";
            for (int i = 0; i < mCurrentCouponIds.size(); i++) {
                if (i == mCurrentCouponIds.size() - 1) {
                    couponId += mCurrentCouponIds.get(i);
                } else {
                    couponId += mCurrentCouponIds.get(i) + ",";
                }
            }
            postBody.put("coupon_id", couponId);
        }

        // Same joining for the single coupons, which are sent as coupon_id_single.
        if (mCurrentCouponIdsSingle != null && mCurrentCouponIdsSingle.size() > 0) {
            String couponIdsSingle = "";
            for (int i = 0; i < mCurrentCouponIdsSingle.size(); i++) {
                if (i == mCurrentCouponIdsSingle.size() - 1) {
                    couponIdsSingle += mCurrentCouponIdsSingle.get(i);
                } else {
                    couponIdsSingle += mCurrentCouponIdsSingle.get(i) + ",";
                }
            }

            postBody.put("coupon_id_single", couponIdsSingle);
        }

        if (mConfirmOrderType == 1) {
            postBody.put("is_replenish", "1");
        }
        if (!StringUtils.isEmpty(mAddressId)) {
            postBody.put("address_id", mAddressId);
        }
        if (!StringUtils.isEmpty(mPresentStr)) {
            postBody.put("except_present", mPresentStr);
        }
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            postBody.put("suit_json", mFullGiftStr);
        }
        // Points goods are sent only while the checkbox is checked. The exchange screen's choice
        // wins over the server's default point_goods.
        if (mPointsCb.isChecked()) {
            if (StringUtils.isEmpty(mPointsGoodsStr)) {
                postBody.put("point_goods_ids", getPointGoodsStr(mData.point_goods));
            } else {
                postBody.put("point_goods_ids", mPointsGoodsStr);
            }
        }
        postBody.put("order_extra", mCollectInfoUtil.getUserInfo());
        postBody.put("payType", mPayType);
        postBody.put("message", getBuyerMsgParam());
        // The amount is the shown total with R.string.rmb removed, so it tracks every coupon
        // change made on this screen.
        postBody.put("amount", mTotalPayTv.getText().toString().replace(getString(R.string.rmb), ""));
        // Tells the HTTP layer to parse the reply into a PayBillBean for the request code 1
        // branch.
        param.setResultType(new TypeToken<HttpResult<PayBillBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * 去支付
     */
    private void gotoPay(PayBillBean payBillData) {
        Intent intent = new Intent();
        if (mPayType.equals("alipay")) {
            getPayData(11, payBillData.order_id);
        } else if (mPayType.equals("wxpay")) {
            // This static field on WXPayEntryActivity is set before the wxpay request.
            WXPayEntryActivity.payType = 0;
            getPayData(12, payBillData.order_id);
        } else if (mPayType.equals("balance")) {
            intent.setClass(this, PhonePayActivity.class);
            intent.putIntegerArrayListExtra("order_id", payBillData.order_id);
            intent.putExtra("balance", payBillData.balance);
            // Unlike createOrder, this strips R.string.money_flag from the total, not
            // R.string.rmb.
            intent.putExtra("order_amount", mTotalPayTv.getText().toString().trim().replace(getString(R.string.money_flag), ""));
            intent.putExtra("pay_type", getString(R.string.balance_pay));
            intent.putExtra("time_hour", payBillData.time_hour);
            intent.putExtra("time_minute", payBillData.time_minute);
            startActivity(intent);
            // The balance screen takes over the order, so this screen closes.
            finish();
        } else if (mPayType.equals("COD")) {
            payCOD(payBillData.order_id);
        } else if (mPayType.equals("zq")) {
            payZQ(payBillData.order_id);
        } else if (mPayType.equals("alipay_DLB")) {
            getPayData(14, payBillData.order_id);
        } else if (mPayType.equals("wxpay_DLB")) {
            getPayData(15, payBillData.order_id);
        } else if (mPayType.equals("alipay_HX")) {
            getPayData(18, payBillData.order_id);
        } else if (mPayType.equals("wxpay_HX")) {
            getPayData(19, payBillData.order_id);
        } else if (mPayType.equals("alipay_LL")) {
            getPayData(20, payBillData.order_id);
        } else if (mPayType.equals("wxpay_LL")) {
            getPayData(21, payBillData.order_id);
        }
    }

    /**
     * 从服务器获取支付信息
     */
    private void getPayData(int type, ArrayList<Integer> order_ids) {
        String order_idstr = "";
        if (order_ids != null) {

            for (int i = 0; i < order_ids.size(); i++) {
                if (i == order_ids.size() - 1)
                    order_idstr += String.valueOf(order_ids.get(i));
                else
                    order_idstr += String.valueOf(order_ids.get(i)) + ",";
            }

        }
        RequestParam params = new RequestParam();
        Map<String, String> map = params.getPostBody();
        map.put("order_ids", order_idstr);
        map.put("phoneType", "B");
        map.put("type", "order");
        if (type == 11) {
            map.put("payType", "alipay");
        } else if (type == 12) {
            map.put("payType", "wxpay");
        } else if (type == 13) {
            map.put("payType", "unionpay");
        } else if (type == 14) {
            map.put("payType", "alipay_DLB");
        } else if (type == 15) {
            map.put("payType", "wxpay_DLB");
        } else if (type == 18) {
            map.put("payType", "alipay_HX");
        } else if (type == 19) {
            map.put("payType", "wxpay_HX");
        } else if (type == 20) {
            map.put("payType", "alipay_LL");
        } else if (type == 21) {
            map.put("payType", "wxpay_LL");
        }
        params.setResultType(new TypeToken<HttpResult<PayInfoBean>>() {
        }.getType());
        // Reusing the type as the request code is what lets codes 11 to 21 in onHttpOk match the
        // pay type.
        params.setReqCode(type);
        params.setUrl(URLS.GET_PAY_DATA);
        http.post(params, this);
    }

    /**
     * Reports the last pay data's api_pay_id to the success endpoint under code 10, whose reply
     * onHttpOk ignores. It must run after a pay-data reply has set mPayData.
     */
    public void setPayId() {
        RequestParam param = new RequestParam();
        param.getPostBody().put("api_pay_id", mPayData.api_pay_id);
        param.setReqCode(10);
        param.setUrl(URLS.SUCCESS_PAY);
        http.post(param, this);
    }

    /**
     * Routes each reply by request code: 1 create order, 2 coupon list, 3 fresh confirm data, 11
     * to 21 pay data per gateway, and 16/17 COD and zq results.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        if (reqCode == 10) {
            return;
        }
        if (reqCode == 1) {
            mPayBillData = (PayBillBean) result.getInfo();
            // An is_payData of "0" continues to payment. Any other value opens the order list with
            // type 2 and shows the server's seller_msg.
            if ("0".equals(mPayBillData.is_payData)) {
                gotoPay(mPayBillData);
            } else {
                Intent intent = new Intent(this, PhoneOrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);

                DT.showShort(this, mPayBillData.seller_msg);
            }
        } else if (reqCode == 2) {
            SelectCouponBean coupon = (SelectCouponBean) result.getInfo();
            List couponBeen = new ArrayList<>();
            couponBeen.addAll(coupon.canUseCouponData);
        } else if (reqCode == 3) {
            // The new confirm data replaces mData entirely, and refreshUI redraws every row from
            // it, including coupon and pay type defaults.
            mData = (ShoppingCartDataBean) result.getInfo();
            refreshUI();
        } else if (reqCode == 11) {
            // The server's sign goes to DPay.aliPay with this activity as the callback, so the
            // outcome arrives in onSuccess or onFailed.
            mPayData = (PayInfoBean) result.getInfo();
            DPay.aliPay(this, mPayData.sign, this);
        } else if (reqCode == 12) {
            // The full pay info goes to DPay.wxPay, again with this activity as the callback.
            mPayData = (PayInfoBean) result.getInfo();
            DPay.wxPay(this, mPayData, this);
        } else if (reqCode == 14 || reqCode == 15) {
            // These types pay in a web page. Request 103 brings the outcome back to
            // onActivityResult.
            mPayData = (PayInfoBean) result.getInfo();

            Bundle bundle = new Bundle();
            bundle.putString("url", mPayData.payUrl);
            pushViewForResult(WebPayActivity.class, 103, bundle, false);
        } else if (reqCode == 16) {
            // Event type 100 is not one of the types this activity's own subscriber handles, so
            // only other subscribers act on it.
            EventBus.getDefault().post(new PaySuccessEvent(100));
            CodPayDataBean codPayDataBean = (CodPayDataBean) result.getInfo();
            Intent intent = new Intent();
            intent.setClass(ConfirmOrderActivity.this, PhonePaySuccessActivity.class);
            intent.putExtra("order_no", codPayDataBean.order_no);
            intent.putExtra("type", "cod");
            startActivity(intent);
            finish();
        } else if (reqCode == 17) {
            // zq reuses the COD success path, including the "cod" type extra.
            EventBus.getDefault().post(new PaySuccessEvent(100));
            CodPayDataBean codPayDataBean = (CodPayDataBean) result.getInfo();
            Intent intent = new Intent();
            intent.setClass(ConfirmOrderActivity.this, PhonePaySuccessActivity.class);
            intent.putExtra("order_no", codPayDataBean.order_no);
            intent.putExtra("type", "cod");
            startActivity(intent);
            finish();
        } else if (reqCode == 18) {
            // Makes a second request to the payUrl in the pay data. It has its own anonymous
            // callback, so its reply bypasses this dispatcher, and the nested post runs with the
            // loading indicator off.
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay hxAliPay = (HXaliPay) result.getInfo();
                    // Only a reply url that starts with "http" is opened in HXWebPayActivity under
                    // request 103. Any other value shows a toast and falls back to the order list.
                    if (hxAliPay.url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", hxAliPay.url);
                        bundle.putString("api_pay_id", mPayData.api_pay_id);
                        bundle.putString("order_no", mPayBillData.order_no);
                        pushViewForResult(HXWebPayActivity.class, 103, bundle, false);
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                        payFailed();
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        } else if (reqCode == 19) {
            // Same nested fetch as code 18, but the reply's programID and path are passed to
            // WXUtils.openXCXNew, and this branch neither navigates nor finishes the screen.
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay hxAliPay = (HXaliPay) result.getInfo();
                    WXUtils.openXCXNew(getApplicationContext(), "YOUR_WX_APP_ID", hxAliPay.programID, hxAliPay.path);
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        } else if (reqCode == 20) {
            // Same flow as code 18, for the alipay_LL type.
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay hxAliPay = (HXaliPay) result.getInfo();
                    if (hxAliPay.url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", hxAliPay.url);
                        bundle.putString("api_pay_id", mPayData.api_pay_id);
                        bundle.putString("order_no", mPayBillData.order_no);
                        pushViewForResult(HXWebPayActivity.class, 103, bundle, false);
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                        payFailed();
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        } else if (reqCode == 21) {
            // Same flow as code 19, for the wxpay_LL type.
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay hxAliPay = (HXaliPay) result.getInfo();
                    WXUtils.openXCXNew(getApplicationContext(), "YOUR_WX_APP_ID", hxAliPay.programID, hxAliPay.path);
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        }

    }


    /**
     * An errcode of "10" on any request opens the limit screen (request 104), and its result 104
     * merges the gift and suit choices and resubmits. Any other failure shows the server message.
     */
    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        if ("10".equals(result.getErrcode())) {
            // 有超过限购的商品，跳转到 限购商品界面
            PayBillBean bean = (PayBillBean) result.getInfo();
            // Goods and shop entries are mixed into one untyped list, which the limit screen
            // receives as the "data" extra.
            ArrayList list = new ArrayList<>();
            if (bean.goodsInfo != null) {
                list.addAll(bean.goodsInfo);
            }
            if (bean.shopInfo != null) {
                list.addAll(bean.shopInfo);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", list);
            bundle.putString("limit", bean.is_all_limit);
            pushViewForResult(LimitGoodsPopActivity.class, 104, bundle, false);

        } else {
            DT.showShort(this, result.getMsg());
            if (reqCode != 1) {//下单接口回调失败不finish当前页面
                finish();
            }
        }
    }

    /**
     * Asks the pay-data endpoint to settle the orders as COD under request code 16, so the reply
     * opens the success screen. For example, ids [5,9] give "5,9".
     */
    private void payCOD(ArrayList<Integer> order_ids) {
        RequestParam params = new RequestParam();
        Map<String, String> map = params.getPostBody();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < order_ids.size(); i++) {
            sb.append(order_ids.get(i));
            if (!(i == order_ids.size() - 1)) {
                sb.append(",");
            }
        }
        map.put("order_ids", sb.toString());
        map.put("phoneType", "B");
        map.put("type", "order");
        map.put("payType", "COD");
        params.setUrl(URLS.GET_PAY_DATA);
        params.setResultType(new TypeToken<HttpResult<CodPayDataBean>>() {
        }.getType());
        params.setReqCode(16);
        http.post(params, this);
    }

    /**
     * Same as payCOD but with payType "zq" and request code 17.
     */
    private void payZQ(ArrayList<Integer> order_ids) {
        RequestParam params = new RequestParam();
        Map<String, String> map = params.getPostBody();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < order_ids.size(); i++) {
            sb.append(order_ids.get(i));
            if (!(i == order_ids.size() - 1)) {
                sb.append(",");
            }
        }
        map.put("order_ids", sb.toString());
        map.put("phoneType", "B");
        map.put("type", "order");
        map.put("payType", "zq");
        params.setUrl(URLS.GET_PAY_DATA);
        params.setResultType(new TypeToken<HttpResult<CodPayDataBean>>() {
        }.getType());
        params.setReqCode(17);
        http.post(params, this);
    }

    /**
     * Result codes are tested in this order: 100, 107, RESULT_OK, 102, then request code 103, then
     * 104, 105 and 106. So any result from request 103 other than the first four lands in the
     * web-pay branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a whole-order coupon pick, the total becomes sums minus both amounts. For example,
        // sums 200 with a new coupon of 30 and a single coupon of 5 gives 165.
        if (resultCode == 100) {//整单
            ArrayList<String> currentIds = data.getStringArrayListExtra("currentIds");
            String value = data.getStringExtra("value");
            setCouponData(currentIds, value);
            coupOld = DUtils.parseDouble(value);

            if (mData != null) {
                double mSumDouble = DUtils.parseDouble(mData.sums.replace(",", ""));
                mSumDouble = mSumDouble - coupOld - coupSingle;
                //计算不能小于0
                if (mSumDouble < 0) {
                    mSumDouble = 0;
                }
                mTotalPayTv.setText(DUtils.setMoneyFlag(this, mSumDouble));
            }

            // The extra flag decides whether the "more coupons" hint stays visible.
            boolean isMoreCoupon = data.getBooleanExtra("isMoreCoupon", false);
            if (isMoreCoupon) {
                mMoreCouponTv.setVisibility(View.VISIBLE);
            } else {
                mMoreCouponTv.setVisibility(View.GONE);
            }
        } else if (resultCode == 107) {//单次
            ArrayList<String> currentIdsSingle = data.getStringArrayListExtra("currentIds_single");
            String valueSingle = data.getStringExtra("value_single");
            setSingleCouponData(currentIdsSingle, valueSingle);
            coupSingle = DUtils.parseDouble(valueSingle);

            if (mData != null) {
                double mSumDouble = DUtils.parseDouble(mData.sums.replace(",", ""));
                mSumDouble = mSumDouble - coupOld - coupSingle;
                //计算不能小于0
                if (mSumDouble < 0) {
                    mSumDouble = 0;
                }
                mTotalPayTv.setText(DUtils.setMoneyFlag(this, mSumDouble));
            }

            boolean isMoreCouponSingle = data.getBooleanExtra("isMoreCoupon_single", false);
            if (isMoreCouponSingle) {
                mMoreCouponTvSingle.setVisibility(View.VISIBLE);
            } else {
                mMoreCouponTvSingle.setVisibility(View.GONE);
            }
        } else if (resultCode == Activity.RESULT_OK) {//选择地址
            //点击选取地址之后返回的过程
            Bundle bundleAddress = data.getExtras();
            DeliveryBean deliveryBean = (DeliveryBean) bundleAddress.getSerializable("address_info");
            String acceptName = deliveryBean.getAccept_name();
            String mobile = deliveryBean.getMobile();
            String provinceName = deliveryBean.getProvince_name();
            String cityName = deliveryBean.getCity_name();
            String areaName = deliveryBean.getArea_name();
            String address = deliveryBean.getAddress();
            mAddressId = deliveryBean.getId();

            mAddressNameTv.setText(acceptName + "    " + mobile);
            // The region parts are joined with no separators between them.
            mReceiveNameTv.setText(provinceName + cityName + areaName + address);
        } else if (resultCode == 102) {//选择支付方式
            String payTypeName = data.getStringExtra("name");
            mPayType = data.getStringExtra("type");
            mPayTypeTv.setText(payTypeName);
            mPayTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        } else if (requestCode == 103) {
            if (data != null) {
                if (data.getBooleanExtra("result", false)) {
                    setPayId();
                    paySuccess();
                }
            } else {
                payFailed();
            }
        } else if (resultCode == 104) {
            String str = data.getExtras().getString("key");
            mPresentStr = handlerJson(mPresentStr, str, 0);
            String str1 = data.getExtras().getString("fullGift");
            mFullGiftStr = handlerJson(mFullGiftStr, str1, 1);
            createOrder();
        } else if (resultCode == 105) {
            animFinish();
        } else if (resultCode == 106) {
            mPointsCb.setChecked(true);
            mPointsGoodsStr = data.getStringExtra("point_goods_ids");
            confirmOrder();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the whole-order coupon row. With no ids it shows either a red count of usable
     * coupons, when can_use_coupon_num is neither empty nor "0", or the unusable notice, and hides
     * the minus and money signs. With ids it stores them and shows their count and the formatted
     * money, for example 2 ids and "15.0".
     */
    @SuppressLint("StringFormatMatches")
    private void setCouponData(List<String> currentDataStrs, String money) {
        mCurrentCouponIds.clear();
        if (currentDataStrs == null || currentDataStrs.size() == 0) {
            // A count of "0" counts as none, so the neutral unusable notice is shown instead of
            // the red hint.
            if (!StringUtils.isEmpty(mData.can_use_coupon_num) && !"0".equals(mData.can_use_coupon_num)) {
                mCouponMsgTv.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                mCouponMsgTv.setText(String.format(getString(R.string.coupon_useable_notice), mData.can_use_coupon_num));
            } else {
                mCouponMsgTv.setText(R.string.coupon_unuseable_notice);
            }
            mSymbolReduceTv.setVisibility(View.GONE);
            mSymbolMoneyTv.setVisibility(View.GONE);
            mCouponAmountTv.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
            mCouponAmountTv.setText(R.string.please_select);
        } else {
            mCurrentCouponIds.addAll(currentDataStrs);
            mCouponMsgTv.setText(String.format(getString(R.string.coupon_used_notice), currentDataStrs.size()));

            mSymbolReduceTv.setVisibility(View.VISIBLE);
            mSymbolMoneyTv.setVisibility(View.VISIBLE);
            mCouponAmountTv.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
            mCouponAmountTv.setText(DUtils.formatMoney(this, money));
        }
    }

    /**
     * Same as setCouponData for the single coupon row, reading can_use_coupon_num_single and
     * filling mCurrentCouponIdsSingle.
     */
    @SuppressLint("StringFormatMatches")
    private void setSingleCouponData(List<String> currentDataStrsSingle, String money) {
        mCurrentCouponIdsSingle.clear();
        if (currentDataStrsSingle == null || currentDataStrsSingle.size() == 0) {
            if (!StringUtils.isEmpty(mData.can_use_coupon_num_single) && !"0".equals(mData.can_use_coupon_num_single)) {
                mCouponMsgTvSingle.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                mCouponMsgTvSingle.setText(String.format(getString(R.string.coupon_useable_notice), mData.can_use_coupon_num_single));
            } else {
                mCouponMsgTvSingle.setText(R.string.coupon_unuseable_notice);
            }
            mSymbolReduceTvSingle.setVisibility(View.GONE);
            mSymbolMoneyTvSingle.setVisibility(View.GONE);
            mCouponAmountTvSingle.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
            mCouponAmountTvSingle.setText(R.string.please_select);
        } else {
            mCurrentCouponIdsSingle.addAll(currentDataStrsSingle);
            mCouponMsgTvSingle.setText(String.format(getString(R.string.coupon_used_notice), currentDataStrsSingle.size()));

            mSymbolReduceTvSingle.setVisibility(View.VISIBLE);
            mSymbolMoneyTvSingle.setVisibility(View.VISIBLE);
            mCouponAmountTvSingle.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
            mCouponAmountTvSingle.setText(DUtils.formatMoney(this, money));
        }
    }

    /**
     * Shows the points row with the server's points_msg only when points_select_btn is "1". The
     * checkbox state is left as it is.
     */
    private void setPointData() {
        if ("1".equals(mData.points_select_btn)) {
            mPointsExchangeLayout.setVisibility(View.VISIBLE);
            mPointsExChangeTv.setText(mData.points_msg);
        } else {
            mPointsExchangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the header and footer rows. Each branch starts a child screen whose result code is
     * handled in onActivityResult, or toggles points.
     */
    private View.OnClickListener mMyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent toNoUseIntent;
            Bundle bundle;
            switch (v.getId()) {
                // Request 101. The picker's RESULT_OK is what updates the header and mAddressId.
                case R.id.buyer_layout:
                    bundle = new Bundle();
                    bundle.putInt("type", Constant.SELECT_ADDRESS);
                    pushViewForResult(AddressManageActivity.class, 101, bundle, false);
                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "event_18");
                    break;
                // Request 102 receives the current type, the shown amount and the shop ids, and
                // returns result 102.
                case R.id.pay_type_layout:
                    bundle = new Bundle();
                    bundle.putString("type", mPayType);
                    // The amount sent to the pay type screen is taken from the displayed total
                    // with the currency sign removed.
                    bundle.putString("amount", mTotalPayTv.getText().toString().trim().replace(getString(R.string.rmb), ""));
                    bundle.putString("shop_id", mShopIds);
                    pushViewForResult(GetPayTypeActivity.class, 102, bundle, false);
                    break;
                // Request 100 receives the current ids and, while points are checked, the same
                // point_goods_ids choice that createOrder sends. It returns result 100.
                case R.id.coupon_layout://优惠券选择
                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "event_22");
                    toNoUseIntent = new Intent(ConfirmOrderActivity.this, SelectCouponActivity.class);
                    toNoUseIntent.putExtra("currentIds", mCurrentCouponIds);
                    if (mPointsCb.isChecked()) {
                        if (StringUtils.isEmpty(mPointsGoodsStr)) {
                            toNoUseIntent.putExtra("point_goods_ids", getPointGoodsStr(mData.point_goods));
                        } else {
                            toNoUseIntent.putExtra("point_goods_ids", mPointsGoodsStr);
                        }
                    }
                    startActivityForResult(toNoUseIntent, 100);
                    break;
                // Request 107 mirrors the whole-order coupon row with the _single extras and
                // returns result 107.
                case R.id.coupon_layout_single://单次优惠券选择
                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "event_22");
                    toNoUseIntent = new Intent(ConfirmOrderActivity.this, SelectSingleCouponActivity.class);
                    toNoUseIntent.putExtra("currentIds_single", mCurrentCouponIdsSingle);
                    if (mPointsCb.isChecked()) {
                        if (StringUtils.isEmpty(mPointsGoodsStr)) {
                            toNoUseIntent.putExtra("point_goods_ids", getPointGoodsStr(mData.point_goods));
                        } else {
                            toNoUseIntent.putExtra("point_goods_ids", mPointsGoodsStr);
                        }
                    }
                    startActivityForResult(toNoUseIntent, 107);
                    break;
                // Toggling points changes what the server prices, so the confirm data is fetched
                // again and refreshUI redraws from the reply.
                case R.id.points_check_layout:
                    mPointsCb.setChecked(!mPointsCb.isChecked());
                    confirmOrder();//兑换

                    break;
                // Request 106 receives the current suits and points goods. Its result 106 stores
                // the picked ids and re-fetches.
                case R.id.points_exchange_tv:
                    bundle = new Bundle();
                    bundle.putSerializable("suit_json", mFullGiftStr);
                    if (StringUtils.isEmpty(mPointsGoodsStr)) {
                        bundle.putString("point_goods", getPointGoodsStr(mData.point_goods));
                    } else {
                        bundle.putString("point_goods", mPointsGoodsStr);
                    }
                    pushViewForResult(PointsExhangeActivity.class, 106, bundle, false);
                    break;
            }
        }
    };

    /**
     * Builds a JSON object keyed by shop_id from the adapter's per-shop messages, matched by index
     * to mList. For example, shops 12 and 34 with messages "a" and "" give {"12":"a","34":""}. A
     * repeated shop_id keeps the later message.
     */
    private String getBuyerMsgParam() {
        String[] msgArr = mAdapter.getBuyerMsgs();
        JsonObject json = new JsonObject();
        for (int i = 0; i < mList.size(); i++) {
            json.addProperty(mList.get(i).shop_id, msgArr[i]);
        }
        return json.toString();
    }


    /**
     * Called by DPay for the aliPay and wxPay flows on success. It reports the pay id and opens
     * the success screen.
     */
    @Override
    public void onSuccess() {
        setPayId();
        paySuccess();
    }

    /**
     * Failure from the same DPay flows falls back to the order list.
     */
    @Override
    public void onFailed() {
        payFailed();
    }

    /**
     * Reads order_no from the create-order reply, so it only works after request code 1 has
     * succeeded. It closes this screen.
     */
    private void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(ConfirmOrderActivity.this, PhonePaySuccessActivity.class);
        intent.putExtra("order_no", mPayBillData.order_no);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the order list with type 2, the same target used when is_payData is not "0", then
     * closes this screen.
     */
    private void payFailed() {
        Intent intent = new Intent(this, PhoneOrderActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Request code 2 sends only the first preselected coupon id as checked_coupon_id, and only
     * when that id is not "0".
     */
    private void getCoupon() {
        RequestParam params = new RequestParam();
        params.setReqCode(2);
        Map<String, String> map = params.getPostBody();
        params.setUrl("/api.php?controller=cart&action=getUserNoUseCoupon");
        if (mData.coupon != null && !"0".equals(mData.coupon.get(0).id)) {
            map.put("checked_coupon_id", mData.coupon.get(0).id);
        }
        params.setResultType(new TypeToken<HttpResult<SelectCouponBean>>() {
        }.getType());
        http.post(params, this);
    }

    /**
     * Same as getCoupon for the single coupon endpoint. It shares request code 2, so onHttpOk
     * cannot tell the two replies apart.
     */
    private void getSingleCoupon() {
        RequestParam params = new RequestParam();
        params.setReqCode(2);
        Map<String, String> map = params.getPostBody();
        params.setUrl("/api.php?controller=cart&action=getUserNoUseCouponSingle");
        if (mData.coupon_single != null && !"0".equals(mData.coupon_single.get(0).id)) {
            map.put("checked_coupon_id", mData.coupon_single.get(0).id);
        }
        params.setResultType(new TypeToken<HttpResult<SelectCouponBean>>() {
        }.getType());
        http.post(params, this);
    }

    @Subscribe
    public void onEventMainThread(PaySuccessEvent event) {
        if (event.getEventType() == 101) {
            setPayId();
            paySuccess();
        } else if (event.getEventType() == 102) {
            payFailed();
        }
    }

    /**
     * Matches the register call in onCreate, so the bus holds no reference to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Merges two JSON object strings. An empty str1 returns str2 unchanged, and an empty str2
     * returns str1 unchanged. With type 1 every key of str2 is removed from str1. With any
     * other type each key of str2 is added to str1 or overwrites it. Values in str2 must be JSON
     * strings, because of the cast below. For example, str1 {"a":"1","b":"2"} and str2 {"b":"5"}
     * give {"a":"1","b":"5"} for type 0 and {"a":"1"} for type 1. A parse error returns null.
     */
    private String handlerJson(String str1, String str2, int type) {
        if (StringUtils.isEmpty(str1)) {
            return str2;
        }
        if (StringUtils.isEmpty(str2)) {
            return str1;
        }
        // Both inputs are parsed into new objects, so mPresentStr and mFullGiftStr change only
        // when the caller assigns the returned text.
        try {
            JSONObject object1 = new JSONObject(str1);
            JSONObject object2 = new JSONObject(str2);

            Iterator<String> it = object2.keys();
            String key = "";
            String value = "";
            while (it.hasNext()) {
                key = it.next();
                value = (String) object2.get(key);
                //整套购买  移出 数据
                if (type == 1) {
                    object1.remove(key);
                } else {//赠品  更正数据
                    object1.put(key, value);//钩取对象，更改value
                }
            }
            return object1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 重新获取确认订单数据
     */
    private void confirmOrder() {
        RequestParam params = new RequestParam();
        params.setReqCode(3);
        params.setUrl(URLS.CONFIRM_ORDER);
        Map<String, String> map = params.getPostBody();
        if (!StringUtils.isEmpty(mPresentStr)) {
            map.put("except_present", mPresentStr);
        }
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            map.put("suit_json", mFullGiftStr);
        }
        if (!StringUtils.isEmpty(mCheckedSuitStr)) {
            map.put("checked_suit_arr", mCheckedSuitStr);
        }
        if (mPointsCb.isChecked()) {
            if (StringUtils.isEmpty(mPointsGoodsStr)) {
                map.put("point_goods_ids", getPointGoodsStr(mData.point_goods));
            } else {
                map.put("point_goods_ids", mPointsGoodsStr);
            }
        }
        params.setResultType(new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType());
        http.post(params, this);
    }

    private void refreshUI() {
        // This mirrors initData for data fetched again. The buyer fields here are not passed
        // through emptyTransform, and a reply with no buyer (no address) keeps the shown one.
        if (mData.buyer != null) {
            mAddressNameTv.setText(mData.buyer.accept_name + "    " + mData.buyer.mobile);
            mReceiveNameTv.setText(": " + mData.buyer.address);
        }
        if (StringUtils.isEmpty(mData.refuse_refund_msg)) {
            mNoReturnLl.setVisibility(View.GONE);
        } else {
            mNoReturnLl.setVisibility(View.VISIBLE);
            mNoReturnTv.setText(mData.refuse_refund_msg);
        }
        if (StringUtils.isEmpty(mData.vip_down_notice)) {
            mVipDownTv.setVisibility(View.GONE);
        } else {
            mVipDownTv.setVisibility(View.VISIBLE);
            mVipDownTv.setText(mData.vip_down_notice);
        }
        // The pay type and its name are reset to the server's default, replacing any type picked
        // through result 102.
        mPayType = mData.pay_type;
        mPayTypeTv.setText(mData.pay_name);
        mPayTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        setPointData();
        // The coupon rows, coupOld and coupSingle are reset to what the new data preselects,
        // dropping picks made on the coupon screens.
        List<String> currentDateStrs = new ArrayList<>();
        if (mData.coupon != null && !"0".equals(mData.coupon.get(0).id)) {
            for (CouponBean coupon : mData.coupon) {
                currentDateStrs.add(coupon.id);
            }
            getCoupon();
        }
        double defaultValue = 0;
        if (mData.coupon != null && mData.coupon.get(0).value != null) {
            for (CouponBean coupon : mData.coupon) {
                defaultValue = defaultValue + DUtils.parseDouble(coupon.value);
            }
        }
        coupOld = defaultValue;
        setCouponData(currentDateStrs, defaultValue + "");

        //单次
        List<String> currentDateStrsSingle = new ArrayList<>();
        if (mData.coupon_single != null && !"0".equals(mData.coupon_single.get(0).id)) {
            for (CouponBean coupon : mData.coupon_single) {
                currentDateStrsSingle.add(coupon.id);
            }
        }
        double defaultValueSingle = 0;
        if (mData.coupon_single != null && mData.coupon_single.get(0).value != null) {
            for (CouponBean coupon : mData.coupon_single) {
                defaultValueSingle = defaultValueSingle + DUtils.parseDouble(coupon.value);
            }
        }
        coupSingle = defaultValueSingle;
        setSingleCouponData(currentDateStrsSingle, defaultValueSingle + "");

        // The total is derived from the new sums by the same rule as initData. For example, sums
        // 300 with coupons 20 and 10 gives 270.
        if (currentDateStrs.size() == 0 && currentDateStrsSingle.size() == 0) {
            mTotalPayTv.setText(DUtils.setMoneyFlag(this, mData.sums));
        }

        if (currentDateStrs.size() > 0 || currentDateStrsSingle.size() > 0) {
            if (mData != null) {
                double mSumDouble = DUtils.parseDouble(mData.sums.replace(",", ""));
                mSumDouble = mSumDouble - DUtils.parseDouble(defaultValue + "") - DUtils.parseDouble(defaultValueSingle + "");//累加
                //计算不能小于0
                if (mSumDouble < 0) {
                    mSumDouble = 0;
                }
                mTotalPayTv.setText(DUtils.setMoneyFlag(this, mSumDouble));
            }
        }
        // handlePresentData runs after this and rebuilds mList from the new mData.shop with gift
        // rows, then notifies the adapter again.
        mAdapter.notifyDataSetChanged();
        handlePresentData();
    }

    /**
     * Copies every map entry into a JSONObject keyed by the entry's key cast to String. For
     * example, {"5":"2"} gives {"5":"2"}, and an empty map gives "{}". An entry that
     * JSONObject.put rejects is skipped after its stack trace is printed.
     */
    private String getPointGoodsStr(Map map) {
        Set keys = map.keySet();
        Iterator iterator = keys.iterator();
        JSONObject object = new JSONObject();
        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            try {
                object.put(next, map.get(next));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }
}
