/*
 * Shows the order confirmation screen for the cart data passed in the intent and lets the buyer
 * change the delivery address, two separate coupon groups, points exchange goods and the pay type
 * before the order is created and handed to a payment channel. initData fills the inflated header
 * and footer views and computes the payable total. Child screens report back through
 * onActivityResult, which either adjusts the coupon state and total locally or re-requests the
 * confirmation data so that refreshUI rebuilds the screen. Requests posted with the activity
 * itself as callback return to onHttpOk or onHttpFailed, which branch on the request code: 1
 * creates the order, 2 loads coupons, 3 refreshes, 10 reports a finished payment, and 11 to 23
 * fetch and start a payment. mPayType, the two current coupon id lists, coupOld and coupSingle are
 * shared by all of these paths, and mPayBillData from order creation must exist before any success
 * or gateway step reads it.
 */
package phone.old;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CodPayDataBean;
import com.calmemex.cfseller.bean.CouponBean;
import com.calmemex.cfseller.bean.CouponBeanNew;
import com.calmemex.cfseller.bean.DeliveryBean;
import com.calmemex.cfseller.bean.FullGiftGoodsBean;
import com.calmemex.cfseller.bean.HXaliPay;
import com.calmemex.cfseller.bean.PayBillBean;
import com.calmemex.cfseller.bean.PayTypeBean;
import com.calmemex.cfseller.bean.PresentGoodsInfo;
import com.calmemex.cfseller.bean.SelectCouponBean;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.wxapi.WXPayEntryActivity;
import com.calmemex.cfseller.wxapi.WXUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.pay.DPay;
import library.pay.PayInfoBean;
import library.pay.alipay.AliPayCallBack;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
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
import phone.activity.payrecharge.LKLWebPayActivity;
import phone.activity.payrecharge.PaySuccessEvent;
import phone.activity.payrecharge.PhonePayActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.activity.payrecharge.WebPayActivity;
import phone.activity.shoppingcart.LimitGoodsPopActivity;
import phone.activity.shoppingcart.PointsExhangeActivity;
import phone.adapter.other.GetTypeListAdapter;

/**
 * 确认订单页面
 */
public class OldConfirmOrderActivity extends BaseActivity implements DHttp.DHttpCallBack,
        AliPayCallBack {

    /**
     * Request code for the address screen; the picked address comes back with result code
     * SELECT_ADDRESS_RESULT, not with this value, because onActivityResult mostly branches on the
     * result code.
     */
    private static final int SELECT_ADDRESS = 101;
    /**
     * Used both as the request code for SelectCouponActivity and as the result code
     * onActivityResult expects from it when the order-wide coupon choice changes.
     */
    private static final int SELECT_COUPON = 100;
    /**
     * Main list of the screen; the buyer header is added before the adapter is set and the pay,
     * coupon and points footer after it, both in initData.
     */
    ListView mGoodsListEl;
    private LayoutInflater mInflater;


    /**
     * Inflated in onCreate with no parent and attached to mGoodsListEl as its header; holds the
     * buyer name, address and no-return notice views.
     */
    private View mHeaderView;
    /**
     * Inflated in onCreate and attached as the list footer; holds the pay type, coupon, single
     * coupon and points views that most of the class updates.
     */
    private View mFooterView;
    /**
     * Shops shown by mAdapter, refilled only in handlePresentData. Its order also decides which
     * shop id each buyer message is keyed under in getBuyerMsgParam.
     */
    private List<ShopBean> mList = new ArrayList<>();
    /**
     * Cart confirmation data, first taken from the intent extra "data" and then replaced by each
     * reply to confirmOrder (request code 3).
     */
    private ShoppingCartDataBean mData;
    private OldConfirmOrderDetailListAdapter mAdapter;
    private GetTypeListAdapter mAdapterPaylist;
    private TextView mAddressNameTv, mReceiveNameTv, mMoreCouponTv,mMoreCouponTvSingle;
    private LinearLayout mNoReturnLl;
    private TextView mNoReturnTv;
    TextView mTotalPayTv;
    private TextView mCouponAmountTv,mCouponAmountTvSingle;
    /**
     * Pay type code of the current choice; gotoPay compares it against fixed codes such as
     * "alipay", "wxpay", "balance", "COD" and "zq". It is also sent with createOrder and with
     * every coupon query, so changing it changes which coupons the server reports.
     */
    private String mPayType;
    /**
     * Reply to createOrder. paySuccess and the gateway branches for request codes 18 to 23 read
     * its order number, so those paths require a successful createOrder first.
     */
    private PayBillBean mPayBillData;
    /**
     * Pay data for the chosen channel, set by the gateway branches of onHttpOk; setPayId reads its
     * api_pay_id, so a payment reply must have arrived before a success is reported.
     */
    private PayInfoBean mPayData;
    private String mBalance;
    private TextView mPayTypeTv;
    /**
     * JSON array of the shop ids, built by handlePresentData; for shops with ids 3 and 7 it holds
     * an array of those two ids. It is sent as "shop_id" to the pay type list request and to
     * GetPayTypeActivity.
     */
    private String mShopIds;
    private RelativeLayout mCouponLayout;
    private RelativeLayout mCouponLayoutSingle;
    private TextView mSymbolReduceTv, mSymbolMoneyTv;
    private TextView mSymbolReduceTvSingle, mSymbolMoneyTvSingle;
    TextView mTitleTv;
    private ListView mPayLv;
    /**
     * Latest reply of the pay type list request; item clicks in the pay list read the chosen entry
     * from its payment_type_list by position.
     */
    PayTypeBean dataPayType;
    /**
     * Adapter of the pay type RecyclerView, created on the first pay list reply only and reused
     * after that.
     */
    OldPaysListAdapter paysListAdapter;
    TextView mVipDownTv;
    private LinearLayout mPayTypeLayout;
    private TextView mCouponMsgTv;
    private TextView mCouponMsgTvSingle;
    /**
     * When checked, the chosen point goods are sent as "point_goods_ids" with the coupon screen,
     * createOrder and confirmOrder.
     */
    private CheckBox mPointsCb;
    private LinearLayout mPointsExchangeLayout;
    /**
     * Set only when an address comes back from the address screen; while empty, createOrder sends
     * no "address_id".
     */
    private String mAddressId;
    private RecyclerView rvpaylist;


    /**
     * JSON object sent as "except_present"; after a purchase-limit reply its keys are extended or
     * overwritten with handlerJson type 0.
     */
    private String mPresentStr;

    /**
     * JSON object sent as "suit_json"; after a purchase-limit reply the keys named by the limit
     * screen are removed from it with handlerJson type 1.
     */
    private String mFullGiftStr;

    private TextView mPointsExChangeTv;

    /**
     * 补货确认订单
     */
    private int mConfirmOrderType;

    /**
     * Point goods picked on PointsExhangeActivity; while empty, every request that needs point
     * goods builds them from mData.point_goods with getPointGoodsStr instead.
     */
    private String mPointsGoodsStr;

    /**
     * 显示选择优惠的数据
     */
    private ArrayList<String> mCurrentCouponIds = new ArrayList<>();
    /**
     * Ids of the current single coupons; filled only by setSingleCouponData, passed to
     * SelectSingleCouponActivity and joined into "coupon_id_single" by createOrder.
     */
    private ArrayList<String> mCurrentCouponIdsSingle = new ArrayList<>();
    /**
     * Click handler for the rows inside the inflated header and footer views, which are wired to
     * it in onCreate.
     */
    private View.OnClickListener mMyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_type_layout:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", mPayType);
                    // The amount is read back from the displayed total with the money sign
                    // removed, so it always matches what the screen shows.
                    bundle.putString("amount", mTotalPayTv.getText().toString().trim()
                            .replace(getString(R.string.money_flag), ""));
                    bundle.putString("shop_id", mShopIds);
                    // Request code 102 matches SELECT_PAY_TYPE, the result code onActivityResult
                    // expects from the pay type screen.
                    pushViewForResult(GetPayTypeActivity.class, 102, bundle, false);
                    break;
                case R.id.coupon_layout:
                    MobclickAgent.onEvent(OldConfirmOrderActivity.this, "event_22");
                    Intent intent = new Intent(OldConfirmOrderActivity.this, SelectCouponActivity.class);
                    intent.putExtra("currentIds", mCurrentCouponIds);
                    intent.putExtra("mPayType", mPayType);
                    // Point goods are passed only while the points box is checked; the stored
                    // selection wins over the default built from mData.
                    if (mPointsCb.isChecked()) {
                        if (StringUtils.isEmpty(mPointsGoodsStr)) {
                            intent.putExtra("point_goods_ids", getPointGoodsStr(mData.point_goods));
                        } else {
                            intent.putExtra("point_goods_ids", mPointsGoodsStr);
                        }
                    }
                    startActivityForResult(intent, SELECT_COUPON);
                    break;
                case R.id.buyer_layout:
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 22);
                    pushViewForResult(AddressManageActivity.class, SELECT_ADDRESS, bundle1, false);
                    MobclickAgent.onEvent(OldConfirmOrderActivity.this, "event_18");
                    break;

                case R.id.points_exchange_tv:
                    /*积分兑换*/
                    Bundle bundle2 = new Bundle();
                    // The full gift JSON is passed along with the point goods so the exchange
                    // screen sees both; its result comes back as POINTS_EXCHANGE (106).
                    bundle2.putSerializable("suit_json", mFullGiftStr);
                    if (StringUtils.isEmpty(mPointsGoodsStr)) {
                        bundle2.putString("point_goods", getPointGoodsStr(mData.point_goods));
                    } else {
                        bundle2.putString("point_goods", mPointsGoodsStr);
                    }
                    pushViewForResult(PointsExhangeActivity.class, 106, bundle2, false);
                    break;

                case R.id.points_check_layout:

                    // Toggling the box changes which point goods confirmOrder sends, and the
                    // server's reply (request code 3) rebuilds the screen through refreshUI.
                    mPointsCb.setChecked(!mPointsCb.isChecked());
                    confirmOrder();
                    break;

                case R.id.coupon_layout_single:
                    MobclickAgent.onEvent(OldConfirmOrderActivity.this, "event_22");
                    Intent intentsingle = new Intent(OldConfirmOrderActivity.this, SelectSingleCouponActivity.class);
                    intentsingle.putExtra("currentIds_single", mCurrentCouponIdsSingle);
                    intentsingle.putExtra("mPayType", mPayType);
                    // The single coupon screen gets its own id list and reports back with result
                    // code SELECT_COUPON_SINGLE (107).
                    startActivityForResult(intentsingle, SELECT_COUPON_SINGLE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sum of the current single coupon values; together with coupOld it is subtracted from the
     * cart sum to get the total. Example: sum "1,200.00", coupOld 50 and coupSingle 10 give 1140.
     */
    private double coupSingle;
    /**
     * Sum of the current order-wide coupon values, kept so that a change of only one coupon group
     * can recompute the total with the other group's discount.
     */
    private double coupOld;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every view lookup must finish before initData, which writes into these views; EventBus
        // registration here pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_confirm_order_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(OldConfirmOrderActivity.this, "event_20");
        // Starts the location collection whose result createOrder later sends as "order_extra".
        mCollectInfoUtil.initLocation();
        mInflater = LayoutInflater.from(this);
        mTitleTv.setText(getString(R.string.confirm_order));
        // The header must be inflated and its views found before checkConfirmType and initData use
        // them.
        mHeaderView = mInflater.inflate(R.layout.phone_buyer_info_layout, null);
        mAddressNameTv = (TextView) mHeaderView.findViewById(R.id.address_name_tv);
        mReceiveNameTv = (TextView) mHeaderView.findViewById(R.id.receive_name_tv);
        mNoReturnLl = (LinearLayout) mHeaderView.findViewById(R.id.no_return_ll);
        mNoReturnTv = (TextView) mHeaderView.findViewById(R.id.tv_no_return);


        mHeaderView.findViewById(R.id.buyer_layout).setOnClickListener(mMyClickListener);
        mFooterView = mInflater.inflate(R.layout.old_phone_confirm_order_footer_layout, null);
        mPayTypeLayout = (LinearLayout) mFooterView.findViewById(R.id.pay_type_layout);
        rvpaylist = (RecyclerView) mFooterView.findViewById(R.id.rv_paylist);
        mPayTypeLayout.setOnClickListener(mMyClickListener);
        mPayTypeTv = (TextView) mFooterView.findViewById(R.id.pay_type_tv);
        mPayLv = (ListView) mFooterView.findViewById(R.id.pay_lv);
        // These detail labels are fields declared further down; setCouponData and
        // setSingleCouponData show or hide them.
        tv_coupon_msg = (TextView) mFooterView.findViewById(R.id.tv_coupon_msg);
        tv_coupon_msg_single = (TextView) mFooterView.findViewById(R.id.tv_coupon_msg_single);

        mPointsExchangeLayout = (LinearLayout) mFooterView.findViewById(R.id.points_exchange_layout);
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

        mCouponLayoutSingle = (RelativeLayout) mFooterView.findViewById(R.id.coupon_layout_single);
        mCouponLayoutSingle.setOnClickListener(mMyClickListener);
        mCouponAmountTvSingle = (TextView) mFooterView.findViewById(R.id.coupon_amount_single);
        mMoreCouponTvSingle = (TextView) mFooterView.findViewById(R.id.more_coupon_single);
        mSymbolReduceTvSingle= (TextView) mFooterView.findViewById(R.id.symbol_reduce_tv_single);
        mSymbolMoneyTvSingle = (TextView) mFooterView.findViewById(R.id.symbol_money_tv_single);
        mCouponMsgTvSingle = (TextView) mFooterView.findViewById(R.id.coupon_text_single);

        // Runs last, once all header and footer views exist.
        initData();
    }

    private void initData() {
        // Without a "data" extra nothing is filled in and mData stays null, so the screen shows
        // only its static layout.
        if (getIntent() == null || getIntent().getExtras() == null
                || getIntent().getExtras().getSerializable("data") == null) {
            return;
        }
        mData = (ShoppingCartDataBean) getIntent().getExtras().getSerializable("data");
        mPresentStr = getIntent().getExtras().getString("presentStr");
        mFullGiftStr = getIntent().getExtras().getString("fullGift");

        // Stored only to be sent again as "checked_suit_arr" by confirmOrder.
        mCheckedSuitStr = getIntent().getExtras().getString("checked_suit_arr");
        if (mData.buyer != null) {
            // emptyTransform keeps a missing name, phone or address from showing as "null".
            mAddressNameTv.setText(emptyTransform(mData.buyer.accept_name) + "    " + emptyTransform(mData.buyer.mobile));
            mReceiveNameTv.setText(": " + emptyTransform(mData.buyer.address));
        }



        // Must run after the footer views are looked up, since it toggles the pay type, coupon and
        // points rows.
        checkConfirmType();
        /*供应商不退货提示*/


        if (StringUtils.isEmpty(mData.refuse_refund_msg)) {
            mNoReturnLl.setVisibility(View.GONE);
        } else {
            mNoReturnLl.setVisibility(View.VISIBLE);
            mNoReturnTv.setText(mData.refuse_refund_msg);
        }
		/*VIP降级提示*/
        if (StringUtils.isEmpty(mData.vip_down_notice)) {
            mVipDownTv.setVisibility(View.GONE);
        } else {
            mVipDownTv.setVisibility(View.VISIBLE);
            mVipDownTv.setText(mData.vip_down_notice);
        }

        // The server's default pay type becomes the initial choice, and an empty code stays empty
        // so onClick asks the buyer to pick one.
        mPayType = emptyTransform(mData.pay_type);
        mPayTypeTv.setText(emptyTransform(mData.pay_name));
        mPayTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));

        setPointData();
        // Coupon ids are collected only when the first coupon's id is not "0"; a first id of "0"
        // leaves the list empty, so setCouponData shows the not-selected state. getCoupon then
        // posts request code 2.
        List<String> couponIds = new ArrayList<>();
        if (mData.coupon != null && !"0".equals(mData.coupon.get(0).id)) {
            for (CouponBean couponBean : mData.coupon) {
                couponIds.add(couponBean.id);
            }
            getCoupon();
        }
        // The discount is summed whenever the first value is not null, separately from the id
        // check. Example: values "20" and "5.5" give 25.5, which setCouponData receives as "25.5".
        double discount = 0;
        if (mData.coupon != null && mData.coupon.get(0).value != null) {
            for (CouponBean couponBean : mData.coupon) {
                discount += DUtils.parseDouble(couponBean.value);
            }
        }

        // coupOld keeps this sum so a later single coupon change can subtract it again without the
        // server.
        coupOld = discount;
        setCouponData(couponIds, discount + "");



        List<String> couponIdsSingle = new ArrayList<>();
        // Same rule as for the order-wide coupons, applied to the single coupon group.
        if (mData.coupon_single != null && !"0".equals(mData.coupon_single.get(0).id)) {
            for (CouponBean couponBean : mData.coupon_single) {
                couponIdsSingle.add(couponBean.id);
            }

        }
        double discountSingle = 0;
        if (mData.coupon_single != null && mData.coupon_single.get(0).value != null) {
            for (CouponBean couponBean : mData.coupon_single) {
                discountSingle += DUtils.parseDouble(couponBean.value);
            }
        }
        coupSingle = discountSingle;
        setSingleCouponData(couponIdsSingle, discountSingle + "");





        // With no coupon of either group, the server's sum text is shown unchanged.
        if (couponIds.size() == 0 && couponIdsSingle.size() == 0)
            mTotalPayTv.setText(DUtils.setMoneyFlag(this, mData.sums));

        if (couponIds.size() > 0 ||couponIdsSingle.size() > 0 ) {
            if (mData != null) {
                // Commas are stripped before parsing, and a negative result is shown as 0.
                // Example: "1,200.00" minus 25.5 minus 10 gives 1164.5, while "20" minus 25 gives
                // 0.
                double totalCost = DUtils.parseDouble(mData.sums.replace(",", ""))
                        - DUtils.parseDouble(discount + "")
                        - DUtils.parseDouble(discountSingle + "");

                mTotalPayTv.setText(DUtils.setMoneyFlag(this, totalCost < 0 ? 0 : totalCost));
            }
        }

        // The header is added before setAdapter so the list includes it from the start.
        mGoodsListEl.addHeaderView(mHeaderView);
        mAdapter = new OldConfirmOrderDetailListAdapter(this, mList);
        mGoodsListEl.setAdapter(mAdapter);

        // Adds the gift rows and sets mShopIds, which getPayListData reads next, so the order of
        // these two calls matters.
        handlePresentData();

        getPayListData();

        mGoodsListEl.addFooterView(mFooterView);
    }

    //获得支付方式列表
    public void getPayListData() {

        // Requests the pay types available for the shops in mShopIds and shows them in the footer
        // RecyclerView. The adapter is built on the first reply only, the item click listener is
        // set on each reply, and a click stores the new pay type, marks it as selected and reloads
        // the coupon state for it through getCouponNewMessage. A failed request is ignored and
        // leaves the list empty.
        RequestParam param = new RequestParam();

        Type type = new TypeToken<HttpResult<PayTypeBean>>() {
        }.getType();
        param.setResultType(type);
        param.setUrl("/api.php?controller=cart&action=getPaymentTypeList");

        Map<String, String> requestParams = param.getPostBody();
        if (!StringUtils.isEmpty(mShopIds)) {
            requestParams.put("shop_id", mShopIds);
        }
        http.post(param, new DHttp.DHttpCallBack() {

            @Override
            public void onHttpOk(int reqCode, final HttpResult result) {
                dataPayType = (PayTypeBean) result.getInfo();
                if (paysListAdapter == null) {
                    paysListAdapter = new OldPaysListAdapter(dataPayType.payment_type_list);
                    // Vertical scrolling is turned off because the RecyclerView sits inside the
                    // ListView footer and the outer list does the scrolling.
                    rvpaylist.setLayoutManager(new LinearLayoutManager(OldConfirmOrderActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });


                    // Marks the current pay type as selected before the list is first drawn.
                    paysListAdapter.setValues(mPayType);
                    rvpaylist.setAdapter(paysListAdapter);
                }



                if (paysListAdapter != null) {
                    paysListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Log.e("TAG", "点击============" + position);

                            // The position indexes the latest dataPayType, so the list and that
                            // reply must stay in step.
                            mPayType = dataPayType.payment_type_list.get(position).pay_type;
                            mPayTypeTv.setText(dataPayType.payment_type_list.get(position).pay_name);
                            paysListAdapter.setValues(mPayType);
                            paysListAdapter.notifyDataSetChanged();
                            // Coupons depend on the pay type, so the coupon rows and the total are
                            // fetched again for the new choice.
                            getCouponNewMessage();


                        }
                    });
                }


            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });

    }

    /**
     * Maps null and "" to "", so string concatenation never shows "null".
     */
    private String emptyTransform(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    private void checkConfirmType() {
        // A confirmOrderType of 1 marks a replenishment order; createOrder then sends
        // "is_replenish" as "1". The default of 0 keeps every option editable.
        mConfirmOrderType = getIntent().getIntExtra("confirmOrderType", 0);
        if (mConfirmOrderType == 1) {
            // In replenishment mode the arrows are hidden, the header and pay type row stop taking
            // clicks, and the order-wide coupon and points rows are hidden.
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

    private void handlePresentData() {
        // Appends gift rows to every shop's goods and then reloads mList. Full gift items become
        // rows with the shop's suit id, and each cart item's presents become rows carrying that
        // item's cart id; all are marked is_present "1". Because the rows are added to mData.shop
        // itself, it expects a fresh mData each time, which initData and refreshUI both provide.
        JSONArray array = new JSONArray();
        for (ShopBean shop : mData.shop) {
            array.put(shop.shop_id);
            List<ShoppingCartGoodsBean> giftList = new ArrayList<>();
            // Full gift rows take the shop's fullgifts_suit_id and have no cart id, unlike present
            // rows below.
            for (FullGiftGoodsBean gift : shop.fullgifts_detail) {
                ShoppingCartGoodsBean goodsBean = new ShoppingCartGoodsBean();
                goodsBean.goods_name = gift.name;
                goodsBean.goods_id = gift.goods_id;
                goodsBean.common_id = gift.goods_common_id;
                goodsBean.is_present = "1";
                goodsBean.goods_pic = gift.thumb;
                goodsBean.spec = gift.spec_value;
                goodsBean.nums = gift.goods_store_nums;
                goodsBean.suit_id = shop.fullgifts_suit_id;
                giftList.add(goodsBean);
            }

            // Presents are added only for cart items that have a non-empty present_info list.
            for (ShoppingCartGoodsBean cartGoods : shop.goodsInfo) {
                if (cartGoods.present_info != null && cartGoods.present_info.size() > 0) {
                    for (PresentGoodsInfo present : cartGoods.present_info) {
                        ShoppingCartGoodsBean goodsBean = new ShoppingCartGoodsBean();
                        goodsBean.cart_id = cartGoods.cart_id;
                        goodsBean.goods_name = present.name;
                        goodsBean.goods_id = present.goods_id;
                        goodsBean.common_id = present.goods_common_id;
                        goodsBean.is_present = "1";
                        goodsBean.goods_pic = present.thumb;
                        goodsBean.spec = present.spec;
                        goodsBean.nums = present.goods_store_nums;
                        giftList.add(goodsBean);
                    }
                }
            }
            // Gift rows are added after all of the shop's regular goods, so they always appear at
            // the end of that shop.
            shop.goodsInfo.addAll(giftList);
        }

        // The shop ids become a JSON array string for the pay list and pay type screen requests.
        mShopIds = array.toString();
        mList.clear();
        mList.addAll(mData.shop);
        mAdapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        // Handles the back button and the pay button; paying requires a chosen pay type, and
        // orders with mixed quota first show a confirmation dialog.
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.go_to_pay:
                if (StringUtils.isEmpty(mPayType)) {
                    DT.showShort(this, getString(R.string.please_choose_pay_type));
                    return;
                }
                // When has_mixed_quota is "1" the order is created only after the buyer confirms;
                // the negative button just closes the dialog.
                if ("1".equals(mData.has_mixed_quota)) {
                    new MaterialDialog(this)
                            .setVisibleNegativeButton(true)
                            .setTitle(getString(R.string.notice_msg))
                            .setVisibleTitle(true)
                            .setMessage(getString(R.string.limit_buy_order_notice))
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MobclickAgent.onEvent(OldConfirmOrderActivity.this, "event_24");
                                    createOrder();
                                }
                            })
                            .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    MobclickAgent.onEvent(OldConfirmOrderActivity.this, "event_24");

                        createOrder();
                }

                break;
        }
    }

    private void createOrder() {

        // The unionid saved in SPUtils is read with "0" as default and sent with the order.
        String unionid = (String) SPUtils.get(OldConfirmOrderActivity.this, "unionid", "0");

        RequestParam param = new RequestParam();
        // Request code 1 routes the reply to the order creation branch of onHttpOk, and lets
        // onHttpFailed keep the screen open on failure.
        param.setReqCode(1);
        param.setUrl(URLS.CREATE_ORDER_OLD);

        Map<String, String> requestParams = param.getPostBody();
        // The current coupon ids are joined with commas; ["12","15"] is sent as "12,15", and an
        // empty list sends no "coupon_id".
        if (mCurrentCouponIds != null && mCurrentCouponIds.size() > 0) {
            String coupons = "";
            for (int i = 0; i < mCurrentCouponIds.size(); i++) {
                if (i != mCurrentCouponIds.size() - 1) {
                    coupons += mCurrentCouponIds.get(i) + ",";
                } else {
                    coupons += mCurrentCouponIds.get(i);
                }
            }
            requestParams.put("coupon_id", coupons);
        }

        if (mCurrentCouponIdsSingle != null && mCurrentCouponIdsSingle.size() > 0) {
            String couponssingle = "";
            for (int i = 0; i < mCurrentCouponIdsSingle.size(); i++) {
                if (i != mCurrentCouponIdsSingle.size() - 1) {
                    couponssingle += mCurrentCouponIdsSingle.get(i) + ",";
                } else {
                    couponssingle += mCurrentCouponIdsSingle.get(i);
                }
            }
            requestParams.put("coupon_id_single", couponssingle);
        }


        // Replenishment orders from checkConfirmType are flagged for the server.
        if (mConfirmOrderType == 1) {
            requestParams.put("is_replenish", "1");
        }

        if (!StringUtils.isEmpty(mAddressId)) {
            requestParams.put("address_id", mAddressId);
        }

        // Present and full gift JSON are sent only when set; after a purchase-limit reply they
        // already hold the merged values from handlerJson.
        if (!StringUtils.isEmpty(mPresentStr)) {
            requestParams.put("except_present", mPresentStr);
        }
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            requestParams.put("suit_json", mFullGiftStr);
        }

        // Same point goods rule as the coupon screen and confirmOrder: the stored selection if
        // present, otherwise the default from mData.
        if (mPointsCb.isChecked()) {
            if (StringUtils.isEmpty(mPointsGoodsStr)) {
                requestParams.put("point_goods_ids", getPointGoodsStr(mData.point_goods));
            } else {
                requestParams.put("point_goods_ids", mPointsGoodsStr);
            }

        }
        requestParams.put("order_extra", mCollectInfoUtil.getUserInfo());
        requestParams.put("payType", mPayType);
        requestParams.put("unionid", unionid);


        // Buyer messages go as one JSON object keyed by shop id, built by getBuyerMsgParam.
        requestParams.put("message", getBuyerMsgParam());
        // The amount is the displayed total with the currency string removed, so it includes both
        // coupon discounts.
        requestParams.put("amount", mTotalPayTv.getText().toString().replace(getString(R.string.rmb),
                ""));


        Type type = new TypeToken<HttpResult<PayBillBean>>() {
        }.getType();
        param.setResultType(type);
        // Success goes to onHttpOk request code 1; a failure with error code "10" opens the
        // purchase-limit screen through onHttpFailed.
        http.post(param, this);
    }

    private void gotoPay(PayBillBean billData) {
        // Chooses how to pay from mPayType: "balance" opens PhonePayActivity directly, "COD" and
        // "zq" go through payCOD and payZQ (request codes 16 and 17), and the other codes ask for
        // pay data with the matching request code. A pay type matching none of these does nothing.
        Intent intent = new Intent();
        if (mPayType.equals("alipay")) {
            getPayData(11, billData.order_id);
        } else if (mPayType.equals("wxpay")) {
            // WXPayEntryActivity.payType is set to 0 before the WeChat pay data is requested.
            WXPayEntryActivity.payType = 0;
            getPayData(12, billData.order_id);
        } else if (mPayType.equals("balance")) {
            intent.setClass(this, PhonePayActivity.class);
            intent.putIntegerArrayListExtra("order_id", billData.order_id);
            intent.putExtra("balance", billData.balance);
            // The balance screen gets the displayed total without the money sign and the time
            // fields from the order reply, and this screen closes.
            intent.putExtra("order_amount", mTotalPayTv.getText().toString().trim()
                    .replace(getString(R.string.money_flag), ""));
            intent.putExtra("pay_type", getString(R.string.balance_pay));
            intent.putExtra("time_hour", billData.time_hour);
            intent.putExtra("time_minute", billData.time_minute);
            startActivity(intent);
            finish();
        } else if (mPayType.equals("COD")) {
            /*货到（线下）付款*/
            payCOD(billData.order_id);
        } else if (mPayType.equals("zq")) {
            // The "zq" pay type is settled through payZQ, which reports back with request code 17.
            payZQ(billData.order_id);
        } else if (mPayType.equals("alipay_DLB")) {
            // Each gateway pay type uses its own request code from 14 to 23, which getPayData
            // turns back into the matching "payType" value and onHttpOk uses to pick the follow-up
            // step.
            getPayData(14, billData.order_id);
        } else if (mPayType.equals("wxpay_DLB")) {
            getPayData(15, billData.order_id);
        } else if (mPayType.equals("alipay_HX")) {
            getPayData(18, billData.order_id);
        } else if (mPayType.equals("wxpay_HX")) {
            getPayData(19, billData.order_id);
        } else if (mPayType.equals("alipay_LL")) {
            getPayData(20, billData.order_id);
        } else if (mPayType.equals("wxpay_LL")) {
            getPayData(21, billData.order_id);
        } else if (mPayType.equals("alipay_LKL")) {
            getPayData(22, billData.order_id);
        } else if (mPayType.equals("wxpay_LKL")) {
            getPayData(23, billData.order_id);
        }
    }


    private void getPayData(int reqCode, ArrayList<Integer> orderId) {
        // Joins the order ids with commas; [1001, 1002] becomes "1001,1002" and a null list sends
        // an empty string.
        String orderIds = "";
        if (orderId != null) {
            for (int i = 0; i < orderId.size(); i++) {
                if (i == orderId.size() - 1) {
                    orderIds += String.valueOf(orderId.get(i));
                } else {
                    orderIds += String.valueOf(orderId.get(i)) + ",";
                }
            }
        }
        RequestParam param = new RequestParam();
        Map<String, String> requestParams = param.getPostBody();
        requestParams.put("order_ids", orderIds);
        requestParams.put("phoneType", "B");
        requestParams.put("type", "order");
        // The request code decides the "payType" value, so gotoPay, this mapping and the onHttpOk
        // branches must use the same codes.
        if (reqCode == 11) {
            requestParams.put("payType", "alipay");
        } else if (reqCode == 12) {
            requestParams.put("payType", "wxpay");
        } else if (reqCode == 13) {
            requestParams.put("payType", "unionpay");
        } else if (reqCode == 14) {
            requestParams.put("payType", "alipay_DLB");
        } else if (reqCode == 15) {
            requestParams.put("payType", "wxpay_DLB");
        } else if (reqCode == 18) {
            requestParams.put("payType", "alipay_HX");
        } else if (reqCode == 19) {
            requestParams.put("payType", "wxpay_HX");
        } else if (reqCode == 20) {
            requestParams.put("payType", "alipay_LL");
        } else if (reqCode == 21) {
            requestParams.put("payType", "wxpay_LL");
        } else if (reqCode == 22) {
            requestParams.put("payType", "alipay_LKL");
        } else if (reqCode == 23) {
            requestParams.put("payType", "wxpay_LKL");
        }

        Type type = new TypeToken<HttpResult<PayInfoBean>>() {
        }.getType();
        param.setResultType(type);
        // The reply returns to onHttpOk under the same request code, which holds the
        // channel-specific step.
        param.setReqCode(reqCode);
        param.setUrl(URLS.GET_PAY_DATA);
        http.post(param, this);
    }

    public void setPayId() {
        // Reports the finished payment by its api_pay_id with request code 10; onHttpOk ignores
        // the reply. mPayData must be set, so this runs only after a pay data reply.
        RequestParam param = new RequestParam();
        Map<String, String> requestParams = param.getPostBody();
        requestParams.put("api_pay_id", mPayData.api_pay_id);
        param.setReqCode(10);
        param.setUrl(URLS.SUCCESS_PAY);
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // The payment-success notice needs no handling on reply.
        if (reqCode == 10) return;

        if (reqCode == 1) {
            mPayBillData = (PayBillBean) result.getInfo();
            // When is_payData is "0" the new order is paid right away; otherwise the order list
            // (type 2) opens and the seller's message is shown while this screen stays.
            if ("0".equals(mPayBillData.is_payData)) {
                gotoPay(mPayBillData);
            } else {
                Intent intent = new Intent(this, PhoneOrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                DT.showShort(this, mPayBillData.seller_msg);
            }
        } else if (reqCode == 2) {//获取优惠券
            // Reply to getCoupon or getSingleCoupon, both of which use request code 2.
            SelectCouponBean data = (SelectCouponBean) result.getInfo();
            ArrayList<CouponBean> couponList = new ArrayList<>();
            couponList.addAll(data.canUseCouponData);
        } else if (reqCode == 3) {
            // Reply to confirmOrder: the new cart data replaces mData and refreshUI rebuilds the
            // views from it.
            mData = (ShoppingCartDataBean) result.getInfo();
            refreshUI();
        } else if (reqCode == 11) {
            mPayData = (PayInfoBean) result.getInfo();
            // The Alipay result arrives through onSuccess or onFailed of this activity.
            DPay.aliPay(this, mPayData.sign, this);
        } else if (reqCode == 12) {
            mPayData = (PayInfoBean) result.getInfo();
            // WeChat pay is started with this activity as its callback.
            DPay.wxPay(this, mPayData, this);
        } else if (reqCode == 14) {
            mPayData = (PayInfoBean) result.getInfo();
            Bundle bundle = new Bundle();
            bundle.putString("url", mPayData.payUrl);
            // Both DLB channels open the pay URL in WebPayActivity with request code 103, whose
            // result onActivityResult handles by request code.
            pushViewForResult(WebPayActivity.class, 103, bundle, false);
        } else if (reqCode == 15) {
            mPayData = (PayInfoBean) result.getInfo();
            Bundle bundle = new Bundle();
            bundle.putString("url", mPayData.payUrl);
            pushViewForResult(WebPayActivity.class, 103, bundle, false);
        } else if (reqCode == 16) {
            // Cash on delivery is done once the server replies: a PaySuccessEvent of type 100 is
            // posted, which this activity's own subscriber ignores, and the success screen opens.
            EventBus.getDefault().post(new PaySuccessEvent(100));
            CodPayDataBean data = (CodPayDataBean) result.getInfo();
            Intent intent = new Intent();
            intent.setClass(this, PhonePaySuccessActivity.class);
            intent.putExtra("order_no", data.order_no);
            intent.putExtra("type", "cod");
            startActivity(intent);
            finish();
        } else if (reqCode == 17) {
            // The "zq" reply is handled the same way as cash on delivery, including the type "cod"
            // extra for the success screen.
            EventBus.getDefault().post(new PaySuccessEvent(100));
            CodPayDataBean data = (CodPayDataBean) result.getInfo();
            Intent intent = new Intent();
            intent.setClass(this, PhonePaySuccessActivity.class);
            intent.putExtra("order_no", data.order_no);
            intent.putExtra("type", "cod");
            startActivity(intent);
            finish();
        } else if (reqCode == 18) {
            // The order number and amount are saved in SPUtils first, then the returned payUrl is
            // posted to get the real pay link. An http or https link opens HXWebPayActivity with
            // the pay id and order number; any other link shows a toast and sends the buyer to the
            // pay reset screen, and a failed request opens the order list.
            SPUtils.put(this, "pay_order_no", mPayBillData.order_no);
            SPUtils.put(this, "order_amount_money", mPayBillData.order_amount);
            mPayData = (PayInfoBean) result.getInfo();

            RequestParam params = new RequestParam();
            params.setUrl(mPayData.payUrl);
            Type type = new TypeToken<HttpResult<HXaliPay>>() {
            }.getType();
            params.setResultType(type);
            http.showLoading = false;
            http.post(params, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay data = (HXaliPay) result.getInfo();
                    if (data.url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.url);
                        bundle.putString("api_pay_id", mPayData.api_pay_id);
                        bundle.putString("order_no", mPayBillData.order_no);
                        pushView(HXWebPayActivity.class, bundle, false);
                    } else {
                        Toast.makeText(OldConfirmOrderActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                        goPayActivity();
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        } else if (reqCode == 19) {

            // The order number and amount are saved, and the payUrl reply names a WeChat mini
            // program; setting isWXPay makes onResume send the buyer to the pay reset screen when
            // they come back. A failed request goes there at once.
            SPUtils.put(this, "pay_order_no", mPayBillData.order_no);
            SPUtils.put(this, "order_amount_money", mPayBillData.order_amount);
            mPayData = (PayInfoBean) result.getInfo();

            RequestParam params = new RequestParam();
            params.setUrl(mPayData.payUrl);
            Type type = new TypeToken<HttpResult<HXaliPay>>() {
            }.getType();
            params.setResultType(type);
            http.showLoading = false;
            http.post(params, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay data = (HXaliPay) result.getInfo();
                    isWXPay = true;
                    // Opens the mini program at the program id and path from the reply, using the
                    // application context.
                    WXUtils.openXCXNew(OldConfirmOrderActivity.this.getApplicationContext(), "YOUR_WECHAT_APP_ID", data.programID, data.path);

                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    goPayActivity();
                }
            });

        } else if (reqCode == 20) {
            // Same flow as request code 18, including the HXWebPayActivity page for http links.
            SPUtils.put(this, "pay_order_no", mPayBillData.order_no);
            SPUtils.put(this, "order_amount_money", mPayBillData.order_amount);
            mPayData = (PayInfoBean) result.getInfo();

            RequestParam params = new RequestParam();
            params.setUrl(mPayData.payUrl);
            Type type = new TypeToken<HttpResult<HXaliPay>>() {
            }.getType();
            params.setResultType(type);
            http.showLoading = false;
            http.post(params, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay data = (HXaliPay) result.getInfo();
                    if (data.url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.url);
                        bundle.putString("api_pay_id", mPayData.api_pay_id);
                        bundle.putString("order_no", mPayBillData.order_no);
                        pushView(HXWebPayActivity.class, bundle, false);
                    } else {
                        Toast.makeText(OldConfirmOrderActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                        goPayActivity();
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        } else if (reqCode == 21) {

            // Same flow as request code 19: the mini program is opened and onResume handles the
            // return.
            SPUtils.put(this, "pay_order_no", mPayBillData.order_no);
            SPUtils.put(this, "order_amount_money", mPayBillData.order_amount);
            mPayData = (PayInfoBean) result.getInfo();

            RequestParam params = new RequestParam();
            params.setUrl(mPayData.payUrl);
            Type type = new TypeToken<HttpResult<HXaliPay>>() {
            }.getType();
            params.setResultType(type);
            http.showLoading = false;
            http.post(params, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay data = (HXaliPay) result.getInfo();
                    isWXPay = true;
                    WXUtils.openXCXNew(OldConfirmOrderActivity.this.getApplicationContext(), "YOUR_WECHAT_APP_ID", data.programID, data.path);

                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    goPayActivity();
                }
            });

        } else if (reqCode == 22) {
            // Same flow as request code 18, but http links open LKLWebPayActivity instead.
            SPUtils.put(this, "pay_order_no", mPayBillData.order_no);
            SPUtils.put(this, "order_amount_money", mPayBillData.order_amount);
            mPayData = (PayInfoBean) result.getInfo();

            RequestParam params = new RequestParam();
            params.setUrl(mPayData.payUrl);
            Type type = new TypeToken<HttpResult<HXaliPay>>() {
            }.getType();
            params.setResultType(type);
            http.showLoading = false;
            http.post(params, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay data = (HXaliPay) result.getInfo();
                    if (data.url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.url);
                        bundle.putString("api_pay_id", mPayData.api_pay_id);
                        bundle.putString("order_no", mPayBillData.order_no);
                        pushView(LKLWebPayActivity.class, bundle, false);
                    } else {
                        Toast.makeText(OldConfirmOrderActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                        goPayActivity();
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        } else if (reqCode == 23) {

            // Same as request code 22 for the LKL WeChat channel.
            SPUtils.put(this, "pay_order_no", mPayBillData.order_no);
            SPUtils.put(this, "order_amount_money", mPayBillData.order_amount);
            mPayData = (PayInfoBean) result.getInfo();

            RequestParam params = new RequestParam();
            params.setUrl(mPayData.payUrl);
            Type type = new TypeToken<HttpResult<HXaliPay>>() {
            }.getType();
            params.setResultType(type);
            http.showLoading = false;
            http.post(params, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    HXaliPay data = (HXaliPay) result.getInfo();
                    if (data.url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.url);
                        bundle.putString("api_pay_id", mPayData.api_pay_id);
                        bundle.putString("order_no", mPayBillData.order_no);
                        pushView(LKLWebPayActivity.class, bundle, false);
                    } else {
                        Toast.makeText(OldConfirmOrderActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                        goPayActivity();
                    }
                }
                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {
                    payFailed();
                }
            });
        }
    }

    private void goPayActivity() {
        // Opens the pay reset confirmation screen and closes this one; used when a gateway gives
        // no usable link or a mini program flow ends.
        startActivity(new Intent(OldConfirmOrderActivity.this, OldPaymentResetConfirmationActivity.class));
        finish();
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // Error code "10" carries purchase-limit data as a PayBillBean: limited goods and shops
        // are passed to LimitGoodsPopActivity with request code 104. Any other error shows the
        // message and closes this screen unless the failed request was order creation (code 1), so
        // a failed order can be retried while, for example, a failed refresh (code 3) closes the
        // screen.
        if ("10".equals(result.getErrcode())) {
            PayBillBean billBean = (PayBillBean) result.getInfo();
            // Goods entries come first, then shop entries, in one list for the limit screen.
            ArrayList<Object> data = new ArrayList<>();
            if (billBean.goodsInfo != null) {
                data.addAll(billBean.goodsInfo);
            }
            if (billBean.shopInfo != null) {
                data.addAll(billBean.shopInfo);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            bundle.putString("limit", billBean.is_all_limit);
            pushViewForResult(LimitGoodsPopActivity.class, 104, bundle, false);
        } else {
            DT.showShort(this, result.getMsg());
            if (reqCode != 1) {
                finish();
            }
        }
    }

    /*货到（线下）付款*/
    private void payCOD(ArrayList<Integer> orderIds) {
        // Joins the order ids with commas (for example [5, 6] becomes "5,6") and posts them as a
        // "COD" payment to the same pay data URL as getPayData; the reply comes back under request
        // code 16.
        RequestParam param = new RequestParam();
        Map<String, String> requestParams = param.getPostBody();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < orderIds.size(); i++) {
            sb.append(orderIds.get(i));
            if (i != orderIds.size() - 1)
                sb.append(",");
        }
        requestParams.put("order_ids", sb.toString());
        requestParams.put("phoneType", "B");
        requestParams.put("type", "order");
        requestParams.put("payType", "COD");
        param.setUrl(URLS.GET_PAY_DATA);
        Type type = new TypeToken<HttpResult<CodPayDataBean>>() {
        }.getType();
        param.setResultType(type);
        param.setReqCode(16);
        http.post(param, this);
    }

    /**
     * Same as payCOD but sends the "zq" pay type and uses request code 17.
     */
    private void payZQ(ArrayList<Integer> orderIds) {
        RequestParam param = new RequestParam();
        Map<String, String> requestParams = param.getPostBody();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < orderIds.size(); i++) {
            sb.append(orderIds.get(i));
            if (i != orderIds.size() - 1)
                sb.append(",");
        }
        requestParams.put("order_ids", sb.toString());
        requestParams.put("phoneType", "B");
        requestParams.put("type", "order");
        requestParams.put("payType", "zq");
        param.setUrl(URLS.GET_PAY_DATA);
        Type type = new TypeToken<HttpResult<CodPayDataBean>>() {
        }.getType();
        param.setResultType(type);
        param.setReqCode(17);
        http.post(param, this);
    }


    /**
     * Equal to Activity.RESULT_OK, so an address screen that returns RESULT_OK lands in the
     * address branch of onActivityResult.
     */
    private static final int SELECT_ADDRESS_RESULT = -1;
    /**
     * Also used as the request code when opening the pay type screen, which returns the same value
     * as its result code.
     */
    private static final int SELECT_PAY_TYPE = 102;
    /**
     * Also the request code for LimitGoodsPopActivity; its result code 104 means the order should
     * be created again with the returned data.
     */
    private static final int PAY_LIMIT = 104;
    private static final int LIMIT_QUIT = 105;
    private static final int POINTS_EXCHANGE = 106;
    private static final int SELECT_COUPON_SINGLE = 107;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A new order-wide coupon choice updates coupOld and recomputes the total with the
        // unchanged coupSingle. Example: sum "1,200.00", value "30" and coupSingle 10 show 1160; a
        // negative result shows 0.
        if (resultCode == SELECT_COUPON) {
            ArrayList<String> checkedIds = data.getStringArrayListExtra("currentIds");
            String discount = data.getStringExtra("value");
            setCouponData(checkedIds, discount);
            coupOld = DUtils.parseDouble(discount);
            if (mData != null) {
                double totalCost = DUtils.parseDouble(mData.sums.replace(",", ""))
                        - coupOld - coupSingle;

                mTotalPayTv.setText(DUtils.setMoneyFlag(this, totalCost < 0 ? 0 : totalCost));
            }
            Log.e("TAG", "coupOld===========" + coupOld);
            Log.e("TAG", "coupSingle===========" + coupSingle);
            // isMoreCoupon from the coupon screen decides whether the "more coupons" label shows.
            if (data.getBooleanExtra("isMoreCoupon", false)) {
                mMoreCouponTv.setVisibility(View.VISIBLE);
            } else {
                mMoreCouponTv.setVisibility(View.GONE);
            }


        } else if (resultCode == SELECT_COUPON_SINGLE) {
            // A new single coupon choice updates coupSingle and recomputes the total the same way,
            // keeping coupOld.
            ArrayList<String> checkedIdsSingle = data.getStringArrayListExtra("currentIds_single");
            String discountSingle = data.getStringExtra("value_single");
            setSingleCouponData(checkedIdsSingle, discountSingle);

            coupSingle = DUtils.parseDouble(discountSingle);
            if (mData != null) {
                double totalCost = DUtils.parseDouble(mData.sums.replace(",", ""))
                        - coupOld - coupSingle;
                mTotalPayTv.setText(DUtils.setMoneyFlag(this, totalCost < 0 ? 0 : totalCost));
            }

            if (data.getBooleanExtra("isMoreCoupon_single", false)) {
                mMoreCouponTvSingle.setVisibility(View.VISIBLE);
            } else {
                mMoreCouponTvSingle.setVisibility(View.GONE);
            }


        } else if (resultCode == SELECT_ADDRESS_RESULT) {
            // The chosen address replaces the header text and sets mAddressId for createOrder;
            // province, city, area and street are joined without separators.
            DeliveryBean accept = (DeliveryBean) data.getExtras().getSerializable("address_info");
            String name = accept.getAccept_name();
            String phone = accept.getMobile();
            String prince = accept.getProvince_name();
            String city = accept.getCity_name();
            String district = accept.getArea_name();
            String address = accept.getAddress();
            mAddressId = accept.getId();
            mAddressNameTv.setText(name + "    " + phone);
            mReceiveNameTv.setText(prince + city + district + address);
        }

       else if (resultCode == SELECT_PAY_TYPE) {


            // A new pay type hides both "more coupons" labels and refetches the coupon state,
            // since usable coupons depend on the pay type.
            String payName = data.getStringExtra("name");
            mPayType = data.getStringExtra("type");
            mPayTypeTv.setText(payName);
            mPayTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            mMoreCouponTv.setVisibility(View.GONE);
            mMoreCouponTvSingle.setVisibility(View.GONE);
            getCouponNewMessage();



        } else if (requestCode == 103) {
            // A true "result" reports the payment and opens the success screen; a false result
            // leaves this screen as it is, and null data opens the order list.
            if (data != null) {
                boolean result = data.getBooleanExtra("result", false);
                if (result) {
                    setPayId();
                    paySuccess();
                }
            } else {
                payFailed();
            }
        } else if (resultCode == PAY_LIMIT) {
            // New present keys are added into mPresentStr, keys returned as "fullGift" are removed
            // from mFullGiftStr, and the order is created again with the merged values.
            String newPresent = data.getExtras().getString("key");
            mPresentStr = handlerJson(mPresentStr, newPresent, 0);
            String newGift = data.getExtras().getString("fullGift");
            mFullGiftStr = handlerJson(mFullGiftStr, newGift, 1);
            createOrder();
        } else if (resultCode == LIMIT_QUIT) {
            animFinish();
        } else if (resultCode == POINTS_EXCHANGE) {
            // The points box is checked and the chosen point goods are stored, then confirmOrder
            // fetches the data priced with them.
            mPointsCb.setChecked(true);
            mPointsGoodsStr = data.getStringExtra("point_goods_ids");
            confirmOrder();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Latest coupon detail lines and the comma-joined ids they were fetched for, kept for each
     * coupon group.
     */
    List<String>  msgList = new ArrayList<>();
    String coupon_list = "";
    private TextView tv_coupon_msg;
    List<String>  msgList_single = new ArrayList<>();
    String coupon_list_single = "";
    private TextView tv_coupon_msg_single;


    /**
     * 重新获取最新的优惠券信息
     */
    private void getCouponNewMessage() {
        // Posts only the current pay type to the confirm order URL and applies the coupon part of
        // the reply, which is kept in mDataNewCoupon while mData stays as it is. Both coupon
        // groups and the total are recomputed with the same rules as initData, but from this
        // reply's sum. A failed request changes nothing.
        RequestParam param = new RequestParam();
        param.setUrl(URLS.CONFIRM_ORDER);
        param.getPostBody().put("mPayType", mPayType);
        Type type = new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType();
        param.setResultType(type);
        http.post(param, new DHttp.DHttpCallBack() {

            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                mDataNewCoupon = (ShoppingCartDataBean) result.getInfo();

                List<String> couponIds = new ArrayList<>();
                // A first coupon id of "0" means no order-wide coupon is applied, as in initData.
                if (mDataNewCoupon.coupon != null && !"0".equals(mDataNewCoupon.coupon.get(0).id)) {
                    for (CouponBean couponBean : mDataNewCoupon.coupon) {
                        couponIds.add(couponBean.id);
                    }
                    getCoupon();
                }
                double discount = 0;
                if (mDataNewCoupon.coupon != null && mDataNewCoupon.coupon.get(0).value != null) {
                    for (CouponBean couponBean : mDataNewCoupon.coupon) {
                        discount += DUtils.parseDouble(couponBean.value);
                    }
                }

                // coupOld and coupSingle are replaced so later coupon choices subtract the new
                // values.
                coupOld = discount;
                setCouponData(couponIds, discount + "");

                List<String> couponIdsSingle = new ArrayList<>();
                if (mDataNewCoupon.coupon_single != null && !"0".equals(mDataNewCoupon.coupon_single.get(0).id)) {
                    for (CouponBean couponBean : mDataNewCoupon.coupon_single) {
                        couponIdsSingle.add(couponBean.id);
                    }

                }
                double discountSingle = 0;
                if (mDataNewCoupon.coupon_single != null && mDataNewCoupon.coupon_single.get(0).value != null) {
                    for (CouponBean couponBean : mDataNewCoupon.coupon_single) {
                        discountSingle += DUtils.parseDouble(couponBean.value);
                    }
                }

                coupSingle = discountSingle;
                setSingleCouponData(couponIdsSingle, discountSingle + "");


                if (couponIds.size() == 0 && couponIdsSingle.size() == 0)
                    mTotalPayTv.setText(DUtils.setMoneyFlag(                    OldConfirmOrderActivity.this, mDataNewCoupon.sums));

                // Same total rule as initData: commas removed, both discounts subtracted,
                // negatives shown as 0.
                if (couponIds.size() > 0 || couponIdsSingle.size() > 0) {
                    if (mDataNewCoupon != null) {
                        double totalCost = DUtils.parseDouble(mDataNewCoupon.sums.replace(",", ""))
                                - DUtils.parseDouble(discount + "")
                                - DUtils.parseDouble(discountSingle + "");

                        mTotalPayTv.setText(DUtils.setMoneyFlag(OldConfirmOrderActivity.this, totalCost < 0 ? 0 : totalCost));
                    }
                }


            }


            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });


    }


    private void setCouponData(List couponIds, String discount) {
        // Resets mCurrentCouponIds and redraws the order-wide coupon row. With no ids it asks the
        // server how many coupons are usable for mPayType and shows "please select"; with ids it
        // stores them, shows their count and total discount, and loads their detail lines.
        // mCurrentCouponIds is what createOrder sends and what the coupon screen receives.
        mCurrentCouponIds.clear();
        if (couponIds == null || couponIds.size() == 0) {
            RequestParam param = new RequestParam();
            param.getPostBody().put("mPayType", mPayType);
            param.setUrl("/api.php?controller=cart&action=getCanUseCouponNum");
            Type type = new TypeToken<HttpResult<CouponBeanNew>>(){}.getType();
            param.setResultType(type);
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    CouponBeanNew data = (CouponBeanNew) result.getInfo();
                    // An empty or "0" count shows the unusable notice; any other count is shown in
                    // red inside the usable notice.
                    if (StringUtils.isEmpty(data.can_use_coupon_num) || "0".equals(data.can_use_coupon_num)) {
                        mCouponMsgTv.setText(R.string.coupon_unuseable_notice);
                    } else {
                        mCouponMsgTv.setTextColor(ContextCompat.getColor(OldConfirmOrderActivity.this, R.color.c_ff2018));
                        mCouponMsgTv.setText(String.format(getString(R.string.coupon_useable_notice),data.can_use_coupon_num));
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {

                }
            });
            // The minus sign, money sign and detail lines are hidden while no coupon is applied.
            mSymbolReduceTv.setVisibility(View.GONE);
            mSymbolMoneyTv.setVisibility(View.GONE);
            tv_coupon_msg.setVisibility(View.GONE);
            mCouponAmountTv.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
            mCouponAmountTv.setText(R.string.please_select);

        } else {
            mCurrentCouponIds.addAll(couponIds);
            mCouponMsgTv.setText(String.format(getString(R.string.coupon_used_notice),couponIds.size()));

            mSymbolReduceTv.setVisibility(View.VISIBLE);
            mSymbolMoneyTv.setVisibility(View.VISIBLE);
            tv_coupon_msg.setVisibility(View.VISIBLE);
            mCouponAmountTv.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
            // discount arrives as a string such as "25.5" and is formatted as money here.
            mCouponAmountTv.setText(DUtils.formatMoney(this, discount));

            Log.e("TAG", "currentIds==========" + couponIds.toString());

            if (couponIds != null && couponIds.size() > 0) {
                // coupon_list keeps the joined ids of the last applied set and is sent to fetch
                // their detail lines.
                coupon_list = StringUtils.parseListToStr(couponIds);
            }
            RequestParam param = new RequestParam();
            param.getPostBody().put("coupon_ids", coupon_list);
            param.setUrl("/api.php?controller=cart&action=getCouponDetails");
            Type type = new TypeToken<HttpResult<List<String>>>() {
            }.getType();
            param.setResultType(type);
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    msgList = (List) result.getInfo();
                    String coupon_msg = "";
                    if(msgList != null && msgList.size() > 0){
                        // The detail lines are joined with parseListToStrNext into one text; an
                        // empty reply leaves the label blank.
                        coupon_msg = StringUtils.parseListToStrNext(msgList);
                    }
                    tv_coupon_msg.setText(coupon_msg);

                    Log.e("TAG", "msgList====" + msgList.toString());
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {

                }
            });
        }
    }

    private void setSingleCouponData(List couponIdsSingle, String discountSingle) {

        mCurrentCouponIdsSingle.clear();
        if (couponIdsSingle == null || couponIdsSingle.size() == 0) {
            RequestParam param = new RequestParam();
            param.getPostBody().put("mPayType", mPayType);
            param.setUrl("/api.php?controller=cart&action=getCanUseCouponNum");
            Type type = new TypeToken<HttpResult<CouponBeanNew>>(){}.getType();
            param.setResultType(type);
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    CouponBeanNew data = (CouponBeanNew) result.getInfo();
                    // An empty or "0" single count shows the unusable notice; otherwise the count
                    // is shown in red.
                    if (StringUtils.isEmpty(data.can_use_coupon_num_single) || "0".equals(data.can_use_coupon_num_single)) {
                        mCouponMsgTvSingle.setText(R.string.coupon_unuseable_notice);
                    } else {
                        mCouponMsgTvSingle.setTextColor(ContextCompat.getColor(OldConfirmOrderActivity.this, R.color.c_ff2018));
                        mCouponMsgTvSingle.setText(String.format(getString(R.string.coupon_useable_notice),data.can_use_coupon_num_single));
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {

                }
            });
            mSymbolReduceTvSingle.setVisibility(View.GONE);
            mSymbolMoneyTvSingle.setVisibility(View.GONE);
            tv_coupon_msg_single.setVisibility(View.GONE);
            mCouponAmountTvSingle.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
            mCouponAmountTvSingle.setText(R.string.please_select);

        } else {
            mCurrentCouponIdsSingle.addAll(couponIdsSingle);
            mCouponMsgTvSingle.setText(String.format(getString(R.string.coupon_used_notice),couponIdsSingle.size()));

            mSymbolReduceTvSingle.setVisibility(View.VISIBLE);
            mSymbolMoneyTvSingle.setVisibility(View.VISIBLE);
            tv_coupon_msg_single.setVisibility(View.VISIBLE);
            mCouponAmountTvSingle.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
            mCouponAmountTvSingle.setText(DUtils.formatMoney(this, discountSingle));

            if (couponIdsSingle != null && couponIdsSingle.size() > 0) {
                // coupon_list_single keeps the joined ids of the last applied single coupons for
                // the details request.
                coupon_list_single = StringUtils.parseListToStr(couponIdsSingle);
            }
            RequestParam param = new RequestParam();
            param.getPostBody().put("coupon_ids", coupon_list_single);
            param.setUrl("/api.php?controller=cart&action=getCouponSingleDetails");
            Type type = new TypeToken<HttpResult<List<String>>>() {
            }.getType();
            param.setResultType(type);
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    msgList_single = (List) result.getInfo();
                    String coupon_msg = "";
                    if(msgList_single != null && msgList_single.size() > 0){
                        coupon_msg = StringUtils.parseListToStrNext(msgList_single);
                    }
                    tv_coupon_msg_single.setText(coupon_msg);

                    Log.e("TAG", "msgList====" + msgList.toString());
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {

                }
            });
        }
    }


    /**
     * Cart data from getCouponNewMessage; only its coupons and sum are used, while mData stays the
     * screen's main data.
     */
    ShoppingCartDataBean mDataNewCoupon;//提交页面获取优惠券用的最新接口

    private void setPointData() {
        // The points row shows only when points_select_btn is "1", with points_msg as its text.
        if ("1".equals(mData.points_select_btn)) {
            mPointsExchangeLayout.setVisibility(View.VISIBLE);
            mPointsExChangeTv.setText(mData.points_msg);
        } else {
            mPointsExchangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取买家留言参数
     *
     * @return 返回留言参数
     */
    private String getBuyerMsgParam() {
        // msgs must have one entry per shop in mList, in the same order; shops 3 and 7 with
        // messages "a" and "" give {"3":"a","7":""}.
        String[] msgs = mAdapter.getBuyerMsgs();
        JsonObject object = new JsonObject();
        for (int i = 0; i < mList.size(); i++) {
            object.addProperty(mList.get(i).shop_id, msgs[i]);
        }
        return object.toString();
    }

    @Override
    public void onSuccess() {
        setPayId();
        paySuccess();
    }

    @Override
    public void onFailed() {
        payFailed();
    }

    private void paySuccess() {
        // Needs mPayBillData from createOrder for the order number shown on the success screen.
        Intent intent = new Intent();
        intent.setClass(this, PhonePaySuccessActivity.class);
        intent.putExtra("order_no", mPayBillData.order_no);
        startActivity(intent);
        finish();
    }

    private void payFailed() {
        // Opens the order list with type 2 and closes this screen; used for every failed or
        // cancelled payment.
        Intent intent = new Intent(this, PhoneOrderActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    private void getCoupon() {
        // Loads the buyer's unused order-wide coupons with request code 2, sending the first
        // applied coupon id as checked unless it is "0".
        RequestParam param = new RequestParam();
        param.setReqCode(2);
        Map<String, String> requestParams = param.getPostBody();
        param.setUrl("/api.php?controller=cart&action=getUserNoUseCoupon");
        if (mData.coupon != null && !"0".equals(mData.coupon.get(0).id))
            requestParams.put("checked_coupon_id", mData.coupon.get(0).id);
        Type type = new TypeToken<HttpResult<SelectCouponBean>>() {
        }.getType();
        param.setResultType(type);
        http.post(param, this);
    }

    private void getSingleCoupon() {
        // Same as getCoupon for the single coupon group, also with request code 2, so its reply
        // takes the same branch in onHttpOk.
        RequestParam param = new RequestParam();
        param.setReqCode(2);
        Map<String, String> requestParams = param.getPostBody();
        param.setUrl("/api.php?controller=cart&action=getUserNoUseCouponSingle");
        if (mData.coupon_single != null && !"0".equals(mData.coupon_single.get(0).id))
            requestParams.put("checked_coupon_id", mData.coupon_single.get(0).id);
        Type type = new TypeToken<HttpResult<SelectCouponBean>>() {
        }.getType();
        param.setResultType(type);
        http.post(param, this);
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and clears the mini program flag set by request codes 19 and
        // 21.
        EventBus.getDefault().unregister(this);
        isWXPay = false;
    }


    /**
     * 合并以前与新的 json 参数
     *
     * @param old    以前的参数值
     * @param newStr 新的参数值
     * @param type   0:添加新的键值  1:去除新参数中出现的键
     * @return 返回最终的json
     */
    private String handlerJson(String old, String newStr, int type) {
        // When either string is empty, the other is returned unchanged for both types. Example
        // with old {"a":"1","b":"2"} and new {"b":"9"}: type 0 gives {"a":"1","b":"9"} and type 1
        // gives {"a":"1"}.
        if (StringUtils.isEmpty(old)) return newStr;
        // Each value in newStr must be a JSON string, since it is cast to String and only
        // JSONException is caught.
        if (StringUtils.isEmpty(newStr)) return old;
        try {
            // Malformed JSON in either string logs the error and ends in a null return.
            JSONObject oldObject = new JSONObject(old);
            JSONObject newObject = new JSONObject(newStr);
            Iterator it = newObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Type 1 removes every key named in newStr whatever its value; any other type adds
                // or overwrites the key with the new value.
                String value = (String) newObject.get(key);
                if (type == 1) {
                    oldObject.remove(key);
                } else {
                    oldObject.put(key, value);
                }
            }
            return oldObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String mCheckedSuitStr;

    private void confirmOrder() {
        // Re-requests the confirmation data with request code 3 after the points choice changes,
        // sending the present, full gift, checked suit and point goods state. The reply replaces
        // mData through refreshUI, and a failure shows the message and closes the screen because
        // the code is not 1.
        RequestParam param = new RequestParam();
        param.setReqCode(3);
        param.setUrl(URLS.CONFIRM_ORDER);
        Map<String, String> params = param.getPostBody();
        if (!StringUtils.isEmpty(mPresentStr)) {
            params.put("except_present", mPresentStr);
        }
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            params.put("suit_json", mFullGiftStr);
        }
        if (!StringUtils.isEmpty(mCheckedSuitStr)) {
            params.put("checked_suit_arr", mCheckedSuitStr);
        }
        // Point goods are sent only while the box is checked, so unchecking it asks for data
        // without them.
        if (mPointsCb.isChecked()) {
            if (StringUtils.isEmpty(mPointsGoodsStr)) {
                params.put("point_goods_ids", getPointGoodsStr(mData.point_goods));
            } else {
                params.put("point_goods_ids", mPointsGoodsStr);
            }
        }

        Type type = new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType();
        param.setResultType(type);
        http.post(param, this);
    }

    /**
     * Rebuilds the screen from the mData returned by confirmOrder. A reply with no buyer (no
     * address) keeps the shown one, and pay type and pay name are used without empty checks.
     */
    private void refreshUI() {


        if (mData.buyer != null) {
            mAddressNameTv.setText(mData.buyer.accept_name + "    " + mData.buyer.mobile);
            mReceiveNameTv.setText(": " + mData.buyer.address);
        }


        /*供应商不退货提示*/

        if (StringUtils.isEmpty(mData.refuse_refund_msg)) {
            mNoReturnLl.setVisibility(View.GONE);
        } else {
            mNoReturnLl.setVisibility(View.VISIBLE);
            mNoReturnTv.setText(mData.refuse_refund_msg);
        }
		/*VIP降级提示*/
        if (StringUtils.isEmpty(mData.vip_down_notice)) {
            mVipDownTv.setVisibility(View.GONE);
        } else {
            mVipDownTv.setVisibility(View.VISIBLE);
            mVipDownTv.setText(mData.vip_down_notice);
        }

        // The reply's pay type replaces the buyer's current choice.
        mPayType = mData.pay_type;
        mPayTypeTv.setText(mData.pay_name);
        mPayTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_333333));

        setPointData();
        List<String> couponIds = new ArrayList<>();
        // Same coupon rules as initData: ids only when the first id is not "0", values summed when
        // the first value is not null.
        if (mData.coupon != null && !"0".equals(mData.coupon.get(0).id)) {
            for (CouponBean couponBean : mData.coupon) {
                couponIds.add(couponBean.id);
            }
            getCoupon();
        }
        double discount = 0;
        if (mData.coupon != null && mData.coupon.get(0).value != null) {
            for (CouponBean couponBean : mData.coupon) {
                discount += DUtils.parseDouble(couponBean.value);
            }
        }
        coupOld = discount;
        setCouponData(couponIds, discount + "");



        List<String> couponIdsSingle = new ArrayList<>();
        if (mData.coupon_single != null && !"0".equals(mData.coupon_single.get(0).id)) {
            for (CouponBean couponBean : mData.coupon_single) {
                couponIdsSingle.add(couponBean.id);
            }

        }
        double discountSingle = 0;
        if (mData.coupon_single != null && mData.coupon_single.get(0).value != null) {
            for (CouponBean couponBean : mData.coupon_single) {
                discountSingle += DUtils.parseDouble(couponBean.value);
            }
        }
        coupSingle = discountSingle;
        setSingleCouponData(couponIdsSingle, discountSingle + "");

        if (couponIds.size() == 0 && couponIdsSingle.size() == 0)
            mTotalPayTv.setText(DUtils.setMoneyFlag(this, mData.sums));

        // Same total rule as initData, using the new mData sum.
        if (couponIds.size() > 0 || couponIdsSingle.size() > 0) {
            if (mData != null) {
                double totalCost = DUtils.parseDouble(mData.sums.replace(",", ""))
                        - DUtils.parseDouble(discount + "")
                        - DUtils.parseDouble(discountSingle + "");

                mTotalPayTv.setText(DUtils.setMoneyFlag(this, totalCost < 0 ? 0 : totalCost));
            }
        }

        // mList still holds the previous shops here; handlePresentData then rebuilds gift rows
        // from the new mData, replaces mList and notifies again.
        mAdapter.notifyDataSetChanged();
        handlePresentData();
    }

    private String getPointGoodsStr(Map map) {
        // Copies every map entry into a JSON object and returns its text; a map with key "501" and
        // value 2 gives {"501":2}. An entry JSONObject rejects is logged and left out.
        Iterator it = map.keySet().iterator();
        JSONObject object = new JSONObject();
        while (it.hasNext()) {
            String key = (String) it.next();
            try {
                object.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }


    /**
     * Set only when a WeChat mini program payment is opened (request codes 19 and 21) and cleared
     * in onDestroy.
     */
    private Boolean isWXPay = false;
    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume the flag is false; after a mini program payment, coming back opens
        // the pay reset confirmation screen and closes this one, as nothing here reads a result
        // from WeChat.
        if (isWXPay) {
            Log.e("TAG", "WX==========跳转了");



            Intent intent = new Intent(OldConfirmOrderActivity.this, OldPaymentResetConfirmationActivity.class);
            startActivity(intent);
            finish();

        }
    }
}
