/*
 * Confirms and submits payment for one or more orders with the user's pay password. onCreate binds
 * views, registers on EventBus, then initData fills the summary from the intent and asks the
 * server whether a pay password exists. The answer is stored under is_save_pay_password, and the
 * find-password click reads it to pick a dialog. Dialog events ask for a verification code or set
 * a new password. Every request goes through the shared http helper with this activity as
 * callback, and its request code (0 code, 1 password, 2 pay, 3 account info) picks the branch in
 * onHttpOk and onHttpFailed.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.bean.PayResultBean;
import com.calmemex.cfseller.bean.ShopInfoBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.MD5Util;
import library.utils.SPUtils;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseActivity implements DHttp.DHttpCallBack {

    @Bind(R.id.title)
    TextView mTitleTv;
    @Bind(R.id.time_line_tv)
    TextView mTimeLineTv;
    @Bind(R.id.order_amount_tv)
    TextView mOrderAmountTv;
    @Bind(R.id.pay_style_tv)
    TextView mPayStyleTv;
    @Bind(R.id.account_amount_tv)
    TextView mAccountAmountTv;
    @Bind(R.id.amount_without_order_tv)
    TextView mAmountWithoutOrder;
    @Bind(R.id.pay_pwd_et)
    EditText mPayPwdEt;//支付密码

    /**
     * Filled from the order_id extra and joined with commas when paying.
     */
    private ArrayList<Integer> mOrderId;//订单id
    private String mBalance;//账户余额
    private String mPayType;//支付方式
    private String mOrderAmount;//订单金额
    /**
     * Both default to -1 when the extra is missing; the countdown line shows only when one of them
     * is above zero.
     */
    private int mTimeHour;
    private int mTimeMinute;

    private SafeSetDialogUtil dialogUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initData();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        String[] split = event.split("_");

        if (split[0].equals("code")) {
            getCodeFromNet(split[1],split[2]);
        } else if (split[0].equals("psw")) {
            updatePsw(split[1]);
        }
    }

    private void updatePsw(String psw) {
        RequestParam request = new RequestParam();
        request.setReqCode(1);
        request.setUrl(URLS.UpdateVIPPSw);

        // These flags live on the shared http helper and stay set for later requests until another
        // method changes them; getData does not touch them.
        http.showLoading = false;
        http.showError = false;

        Map<String, String> params = request.getPostBody();
        // The new password is passed through MD5Util.getMD5String, and only that result is put in
        // the body.
        params.put("paypass", MD5Util.getMD5String(psw));

        http.post(request, this);
    }

    private void getCodeFromNet(String phone,String isRegister) {
        RequestParam request = new RequestParam();
        request.setReqCode(0);
        // Only the exact string "true" picks the register URL; any other value, null included,
        // uses the unregistered one.
        if ("true".equals(isRegister)) {
            request.setUrl(URLS.getRegisterConfirmCode);
        } else {
            request.setUrl(URLS.getUnregisterConfirmCode);
        }
        http.showLoading = false;
        http.showError = false;
        request.getPostBody().put("mobile", phone);
        request.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(request, this);
    }

    private void initData() {
        mOrderId = getIntent().getIntegerArrayListExtra("order_id");
        mBalance = getIntent().getStringExtra("balance");
        mPayType = getIntent().getStringExtra("pay_type");
        mOrderAmount = getIntent().getStringExtra("order_amount");
        mTimeHour = getIntent().getIntExtra("time_hour", -1);
        mTimeMinute = getIntent().getIntExtra("time_minute", -1);

        dialogUtil = new SafeSetDialogUtil(this);
        mTitleTv.setText(getString(R.string.pay_title));
        mOrderAmountTv.setText("¥ " + mOrderAmount);
        mPayStyleTv.setText(mPayType);
        mAccountAmountTv.setText(getString(R.string.rmb) + mBalance);
        // Example: balance "100" and amount "30.5" give 69.5, shown after after_pay through
        // formatMoney in grey; balance "20" and amount "30" give -10, so the red money_no_enough
        // text is shown instead.
        double temp = DUtils.parseDouble(mBalance) - DUtils.parseDouble(mOrderAmount);
        if (temp < 0) {
            mAmountWithoutOrder.setText(getString(R.string.money_no_enough));
            mAmountWithoutOrder.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
        } else {
            mAmountWithoutOrder.setText(getString(R.string.after_pay) + DUtils.formatMoney(temp));
            mAmountWithoutOrder.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
        }
        // Example: hour 0 and minute 30 give head + "30" + footer; hour 1 and minute 15 give head
        // + "1" + hour + "15" + footer. When neither is above zero the view's visibility is left
        // as the layout sets it.
        if (mTimeHour > 0 || mTimeMinute > 0) {
            mTimeLineTv.setVisibility(View.VISIBLE);
            String hourNotice = "";
            if(mTimeHour > 0){
                hourNotice = mTimeHour + getString(R.string.hour);
            }
            mTimeLineTv.setText(getString(R.string.pay_time_notice_head) + hourNotice + mTimeMinute
                    + getString(R.string.pay_time_notice_footer));
        }
        // The reply, with request code 3, decides whether the find-password click opens the
        // password dialog or the set-password dialog.
        getInfoFromNet();//验证支付密码

    }

    @OnClick({R.id.return_ll, R.id.pay_now_btn, R.id.find_pwd_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                finish();
                break;
            case R.id.find_pwd_tv:
                // With no stored value the default "false" selects the set-password dialog.
                if(SPUtils.get(this,"is_save_pay_password","false").equals("true")){
                    if (!dialogUtil.isFastDoubleClick()) {
                        dialogUtil.showMyDialog(false,findViewById(R.id.father),"true");
                    }
                }else {
                    dialogUtil.showSetPayPwDialog(findViewById(R.id.father));
                }


                break;
            case R.id.pay_now_btn:
                // The blank check trims, but getData hashes the field text as typed.
                if ("".equals(mPayPwdEt.getText().toString().trim())) {
                    DT.showShort(this,getString(R.string.please_input_login_pwd));
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * 获得账户信息 vip信息
     */
    private void getInfoFromNet() {
        RequestParam request = new RequestParam();
        // Request code 3 routes the reply to the branch that records whether a pay password
        // exists.
        request.setReqCode(3);
        request.setUrl(URLS.GetVIPInfo);
        http.showLoading = false;
        http.showError = true;

        request.setResultType(new TypeToken<HttpResult<ShopInfoBean>>() {
        }.getType());
        http.post(request, this);
    }

    private void getData() {
        RequestParam request = new RequestParam();
        request.setReqCode(2);

        Map<String, String> params = request.getPostBody();
        // Example: ids [12, 15, 9] become "12,15,9"; an empty list gives "".
        StringBuffer ordersStr = new StringBuffer();
        for (int i = 0; i < mOrderId.size(); i++) {
            ordersStr.append(mOrderId.get(i));
            if (i != mOrderId.size() - 1) {
                ordersStr.append(",");
            }
        }
        params.put("order_id", ordersStr.toString());
        // Only the MD5Util result of the typed password is sent, not the text itself.
        params.put("member_paypwd", MD5Util.getMD5String(mPayPwdEt.getText().toString()));//支付密码
        params.put("phoneType", "D");

        request.setUrl(URLS.DO_PAY);
        request.setResultType(new TypeToken<HttpResult<PayResultBean>>() {
        }.getType());
        http.post(request, this);

    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 0:
                HttpResult<ConfirmCodeBean> codeBean = obj;

                    ConfirmCodeBean info = codeBean.getInfo();
                    String verifyCode = info.getVerifyCode();
                    // Concatenation with "" turns a null code into the text "null" instead of
                    // failing.
                    dialogUtil.setCode(""+verifyCode);

                break;
            case 1:
                dialogUtil.showSuccessDiaLog(R.layout.layout_change_success_dialog, getString(R.string.pay_pwd_edit_success),false);
                break;
            case 2:
                // The cast relies on the PayResultBean result type set in getData.
                PayResultBean data = (PayResultBean) obj.getInfo();
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("order_no", data.order_no);
                intent.putExtra("balance", data.balance);
                startActivity(intent);
                // Finishing removes the pay form, so back from the success screen does not return
                // here; no type extra is sent, so that screen uses its pay_success wording.
                finish();
                break;
            case 3:
                HttpResult<ShopInfoBean> infoBean = obj;
                ShopInfoBean shopInfoBean = infoBean.getInfo();
                // A null info changes nothing; a non-empty member_paypwd counts as set, while a
                // null or empty one prompts for a password and opens the set-password dialog.
                if(shopInfoBean != null){
                    if(shopInfoBean.getMember_paypwd() != null && shopInfoBean.getMember_paypwd().length() > 0){
                        //表示有支付密码
                        SPUtils.put(this,"is_save_pay_password","true");
                    }else{
                        // 跳转至支付密码
                        DT.showShort(this,getString(R.string.please_set_pay_pwd));
                        SPUtils.put(this,"is_save_pay_password","false");
                        dialogUtil.showSetPayPwDialog(findViewById(R.id.father));
                    }
                }
                break;

        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        // The base handler runs first for every code; request code 3 gets nothing beyond it.
        super.onHttpFailed(reqCode, obj);
        String msg = obj.getMsg();
        switch (reqCode) {
            case 0:
                dialogUtil.setFaile();
                msg = obj.getMsg();
                DT.showShort(this, msg);
                break;
            case 1:
                dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, msg);
                break;
            case 2:
                DT.showShort(this, msg);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
