/*
 * Shows a seller's shop-center screen: profile header, prepaid balance, order-status badges, cart
 * count and service phone, plus links to related screens. onCreate binds the views, reads cached
 * profile strings through SPUtils and shows them at once. onResume then sends four posts through
 * the inherited http helper, each tagged with a request code (0 center data, 2 cart count, 3
 * merchant info, 4 phone). onHttpOk switches on that code to update the views and write fresh
 * values back to the cache. Code 1 is the logout post; success and failure both end in
 * DUtils.clear. One onClick, bound to every clickable id, either starts a screen or opens the
 * logout dialog.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.activity.orders.OrderActivity;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
import com.calmemex.cfseller.bean.ShopCenterBean;
import com.calmemex.cfseller.bean.ShopInfoBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.ReChargeAlertDialogUtil;
import library.utils.SPUtils;
import library.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.coupon.MyCouponActivity;
import phone.activity.other.MoneyStreamActivity;
import phone.activity.payrecharge.RechargeActivity;

public class ShopCenterActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.header_right_icon)
    ImageView headerRightIcon;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.tv_prestore_money)
    TextView tvPrestoreMoney;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.ll_system_set)
    LinearLayout llSystemSet;
    @Bind(R.id.ll_security_set)
    LinearLayout llSecuritySet;
    @Bind(R.id.ll_help_center)
    LinearLayout llHelpCenter;
    @Bind(R.id.btn_return_login)
    Button btnReturnLogin;
    @Bind(R.id.shop_num)
    TextView shopNum;
    @Bind(R.id.ll_all_order)
    LinearLayout llAllOrder;

    /**
     * Session key read from the cache in onCreate and sent as the "key" body parameter in the
     * center-data and logout posts; it is "" when nothing was cached.
     */
    private String key;
    private String head_ico;
    private String name;
    private String login_person;
    private String contact_addr;//联系地址
    /**
     * Last cart count parsed from a code 2 response; it starts at 0 and is only changed when that
     * parse succeeds.
     */
    private int nums = 0;
    @Bind(R.id.ll_wait_pay)
    RelativeLayout llWaitPay;
    @Bind(R.id.ll_wait_send)
    RelativeLayout llWaitSend;
    @Bind(R.id.tv_wait_receiver_goods)
    TextView tvWaitReceiverGoods;
    @Bind(R.id.ll_wait_receiver_goods)
    RelativeLayout llWaitReceiverGoods;
    @Bind(R.id.tv_wait_send_num)
    TextView tvWaitSendNum;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because bind looks every view up in the
        // inflated layout and throws if the layout is not yet set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_center_activity);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.shop_center);
        // SPUtils.get returns an Object and is given "" as the default, so the cast yields ""
        // rather than null for a key that was never stored.
        key = (String) SPUtils.get(this, "key", "");
        head_ico = (String) SPUtils.get(this, "head_ico", "");
        name = (String) SPUtils.get(this, "true_name", "");
        login_person = (String) SPUtils.get(this, "login_person", "");
        contact_addr = (String) SPUtils.get(this, "contact_addr", "");
        // Fills the header from cached values right away, so it is not blank while the code 3
        // response that later overwrites it is still pending.
        initData();
    }

    @Override
    protected void onResume() {
        // The four posts are sent on every return to the foreground, so counts and balance refresh
        // after the user comes back from an order or recharge screen. Responses may arrive in any
        // order; each code updates its own views, except that code 3 replaces the header text
        // initData set.
        super.onResume();
        //获取购物车商品数量
        getShoppingCarNum();
        //获取数据
        getDataFromNet();
        //获取商户信息
        getInfoFromNet();
        //获取电话
        getPhoneNumber();
    }

    //获取电话
    private void getPhoneNumber() {
        RequestParam request = new RequestParam();
        // Request code 4 routes the response to case 4 of onHttpOk.
        request.setReqCode(4);
        request.setUrl(URLS.GET_PHONE);
        // showLoading and showError are fields on the one shared http helper, so each request sets
        // both right before posting rather than relying on what the previous request left there.
        http.showLoading = false;
        http.showError = true;
        // The TypeToken gives the parser the full generic target type; the phone response reuses
        // ShopCenterBean and only its getTel value is read.
        request.setResultType(new TypeToken<HttpResult<ShopCenterBean>>() {
        }.getType());
        http.post(request, this);
    }

    //获取商户信息
    private void getInfoFromNet() {
        RequestParam request = new RequestParam();
        // Code 3 sends no body parameters, unlike code 0, which adds "key".
        request.setReqCode(3);
        request.setUrl(URLS.GetVIPInfo);
        http.showLoading = false;
        http.showError = true;
        request.setResultType(new TypeToken<HttpResult<ShopInfoBean>>() {
        }.getType());
        http.post(request, this);
    }

    //构造数据
    private void initData() {
        // Builds "name(login)"; for example name "A" and login_person "b01" display as "A(b01)",
        // and an empty cache displays "()".
        tvPersonName.setText(name + "(" + login_person + ")");
        tvShopName.setText(contact_addr);
        // With no cached icon the load is skipped and the layout's default image stays. Otherwise
        // the cached relative path is appended to URLS.fileUrl, with shop_center_head as the
        // placeholder.
        if (head_ico != null && head_ico.length() > 0) {
            LoadImage.displayImage(URLS.fileUrl + head_ico, ivIcon, R.drawable.shop_center_head);
        }
    }

    //获取购物车商品的个数
    private void getShoppingCarNum() {
        RequestParam request = new RequestParam();
        request.setReqCode(2);
        // No result type is set for this request; case 2 instead turns getInfo() into a string and
        // parses it as JSON itself.
        request.setUrl(URLS.getShoppingCarNum);
        http.showLoading = false;
        http.showError = true;
        http.post(request, this);
    }

    //获取数据
    private void getDataFromNet() {
        RequestParam request = new RequestParam();
        request.setReqCode(0);
        request.setUrl(URLS.shopCenterInfo);
        http.showLoading = false;
        http.showError = true;
        Map<String, String> params = request.getPostBody();
        params.put("key", key);
        request.setResultType(new TypeToken<HttpResult<ShopCenterBean>>() {
        }.getType());
        http.post(request, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        // The base class handles the response first, then this switch updates the screen-specific
        // views.
        super.onHttpOk(reqCode, obj);
        switch (reqCode) {
            case 0:
                // Unchecked cast: it relies on the result type that getDataFromNet set for code 0.
                HttpResult<ShopCenterBean> bean = (HttpResult<ShopCenterBean>) obj;
                ShopCenterBean info = bean.getInfo();
                if (info != null) {
                    tvPrestoreMoney.setText("" + info.getBalance());
                    // Badges with a zero count are made INVISIBLE rather than GONE, so they keep
                    // their space and the row layout does not shift.
                    if (info.getUnPay() != 0) {
                        tvPayNum.setVisibility(View.VISIBLE);
                    } else {
                        tvPayNum.setVisibility(View.INVISIBLE);
                    }
                    if (info.getUnGet() != 0) {
                        tvWaitReceiverGoods.setVisibility(View.VISIBLE);
                    } else {
                        tvWaitReceiverGoods.setVisibility(View.INVISIBLE);
                    }
                    if (info.getUnSent() != 0) {
                        tvWaitSendNum.setVisibility(View.VISIBLE);
                    } else {
                        tvWaitSendNum.setVisibility(View.INVISIBLE);
                    }
                    // Prefixing "" turns the number into text; passing an int straight to setText
                    // would make Android treat it as a string resource id.
                    tvPayNum.setText("" + info.getUnPay());
                    tvWaitReceiverGoods.setText("" + info.getUnGet());
                    tvWaitSendNum.setText("" + info.getUnSent());
                }
                break;
            case 1:
                DUtils.clear(this);
                break;
            case 2:
                String data = obj.getInfo().toString();
                try {
                    JSONObject json = new JSONObject(data);
                    // getInt throws JSONException when "nums" is missing or not numeric; the catch
                    // below then leaves both nums and the badge as they were.
                    nums = json.getInt("nums");
                    // Caps the badge text: nums 1200 shows "999", nums 5 shows "5", and nums 0
                    // hides the badge.
                    if (nums >= 999) {
                        shopNum.setVisibility(View.VISIBLE);
                        shopNum.setText("999");
                    } else if (nums != 0) {
                        shopNum.setVisibility(View.VISIBLE);
                        shopNum.setText("" + nums);
                    } else {
                        shopNum.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The raw HttpResult is assigned to a typed variable, relying on the ShopInfoBean
                // result type set in getInfoFromNet.
                HttpResult<ShopInfoBean> infoBean = obj;
                ShopInfoBean shopInfoBean = infoBean.getInfo();
                if (shopInfoBean != null) {
                    String username = shopInfoBean.getUsername();
                    String head_ico = shopInfoBean.getHead_ico();
                    tvShopName.setText(shopInfoBean.getShop_address());
                    tvPersonName.setText(shopInfoBean.getTrue_name() + "(" + shopInfoBean.getUsername() + ")");
                    // Uses sortlogo as the placeholder here, while initData uses shop_center_head
                    // for the cached icon.
                    if (head_ico != null && head_ico.length() > 0) {
                        LoadImage.displayImage(URLS.fileUrl + head_ico, ivIcon, R.drawable.sortlogo);
                    }
                    // Stores the strings "true" or "false" depending on whether the merchant info
                    // has a non-empty pay password.
                    if (shopInfoBean.getMember_paypwd() != null && shopInfoBean.getMember_paypwd().length() > 0) {
                        SPUtils.put(this, "is_save_pay_password", "true");
                    } else {
                        SPUtils.put(this, "is_save_pay_password", "false");
                    }
                    // Writes the fresh values back to the cache, which the next onCreate reads for
                    // contact_addr, head_ico, login_person and true_name.
                    SPUtils.put(this, "contact_addr", shopInfoBean.getShop_address());
                    SPUtils.put(this, "head_ico", head_ico);
                    SPUtils.put(this, "phone_number", shopInfoBean.getMobile());
                    SPUtils.put(this, "login_person", username);
                    SPUtils.put(this, "name", shopInfoBean.getName());
                    SPUtils.put(this, "true_name", shopInfoBean.getTrue_name());
                }
                break;
            case 4:
                HttpResult<ShopCenterBean> phoneBean = obj;
                ShopCenterBean phoneInfo = phoneBean.getInfo();
                if (phoneInfo != null) {
                    // The tel value is cached under "service_phone" and shown after the
                    // customer_tel label text.
                    SPUtils.put(this, "service_phone", phoneInfo.getTel());
                    tvPhone.setText(getString(R.string.customer_tel) + phoneInfo.getTel());
                }
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        // Only the logout code has its own failure handling here; failures of the other requests
        // get only what the base class does, with showError set to true.
        super.onHttpFailed(reqCode, obj);
        switch (reqCode) {
            case 1:
                // Clearing also runs when the logout post fails, so the result of code 1 does not
                // depend on whether the server answers.
                DUtils.clear(this);
                break;
        }
    }

    @OnClick({R.id.return_ll, R.id.header_right_icon, R.id.btn_return_login, R.id.ll_person_info,
            R.id.tv_recharge, R.id.tv_detail,
            R.id.ll_help_center, R.id.ll_all_order, R.id.ll_wait_pay, R.id.ll_wait_send, R.id.ll_wait_receiver_goods,
            R.id.send_gather, R.id.ll_money_stream, R.id.ll_security_set, R.id.ll_system_set, R.id.ll_my_coupon})
    public void onClick(View view) {
        // Created before the switch because four branches need it: the order rows start
        // OrderActivity with "type" 1 to 4. All other branches ignore it.
        Intent intent = new Intent(ShopCenterActivity.this, OrderActivity.class);
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            //跳到购物车界面
            case R.id.header_right_icon:
                this.pushView(ShoppingCartListActivity.class, false);
                break;
            case R.id.btn_return_login:
                showAlertDialog();
                break;
            //跳到店铺信息修改界面
            case R.id.ll_person_info:
                this.pushView(ShopInfoActivity.class, false);
                break;
            //充值界面
            case R.id.tv_recharge:
                // Only the "zh" language opens the recharge screen; every other language gets
                // ReChargeAlertDialogUtil's dialog instead.
                if (BaseApplication.mLanguge.equals("zh")) {
                    this.pushView(RechargeActivity.class, false);
                } else {
                    ReChargeAlertDialogUtil util = new ReChargeAlertDialogUtil(this);
                    util.show();
                }
                break;
            //收支明细界面
            case R.id.tv_detail:
                this.pushView(IncomeOrPayActivity.class, false);
                break;
            //我的优惠券界面
            case R.id.ll_my_coupon:
                this.pushView(MyCouponActivity.class, false);
                break;
            //帮助中心
            case R.id.ll_help_center:
                Intent intentWeb = new Intent(ShopCenterActivity.this, WebActivity.class);
                intentWeb.putExtra("webTitle", getString(R.string.help_center));
                // DUtils.isBigPad selects which help-center path is appended to URLS.mainUrl.
                if (DUtils.isBigPad(this)) {
                    intentWeb.putExtra("webUrl", URLS.mainUrl + URLS.BIG_PAD_HELP_CENTER);
                } else {
                    intentWeb.putExtra("webUrl", URLS.mainUrl + URLS.HELP_CENTER);
                }
                startActivity(intentWeb);
                break;
            //查看全部订单
            case R.id.ll_all_order:
                // The order type sent depends on the row: all orders 1, wait pay 2, wait send 3,
                // wait receive 4.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            //查看待付款界面
            case R.id.ll_wait_pay:
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            //查看发货中界面
            case R.id.ll_wait_send:
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            //查看待收货界面
            case R.id.ll_wait_receiver_goods:
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            //查看发货汇总单界面
            case R.id.send_gather:
                this.pushView(DeliverySummurySheetActivity.class, false);
                break;
            //查看资金流水
            case R.id.ll_money_stream:
                this.pushView(MoneyStreamActivity.class, false);
                break;
            //安全设置界面
            case R.id.ll_security_set:
                this.pushView(SafeSetActivity.class, false);
                break;
            //系统设置
            case R.id.ll_system_set:
                this.pushView(SystemSetActivity.class, false);
                break;
        }
    }

    //展示对话框，确定是否退出应用
    private void showAlertDialog() {
        library.view.dialog.AlertDialog dialog = new library.view.dialog.AlertDialog(ShopCenterActivity.this);
        dialog.builder().setMsg(getString(R.string.confirm_exit))
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming starts the code 1 logout post. The cancel button below has an
                        // empty handler, so it leaves the screen as it is.
                        exitApp();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Uses code 1 with showError false, so a failed logout shows no error, and onHttpFailed still
     * clears the local data.
     */
    private void exitApp() {
        RequestParam request = new RequestParam();
        request.setReqCode(1);
        request.setUrl(URLS.userExit);
        http.showLoading = false;
        http.showError = false;
        Map<String, String> params = request.getPostBody();
        params.put("key", key);
        http.post(request, this);
    }
}
