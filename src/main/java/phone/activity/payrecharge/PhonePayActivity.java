/*
 * Shows an order's payment summary from Intent extras, checks on the server whether a pay password
 * exists, and submits the payment with an MD5 digest of the typed password. Every request goes
 * through the shared http object and comes back to onHttpOk or onHttpFailed by request code: 3
 * fetches member info, 2 pays, 0 asks for a verification code and 1 updates the pay password.
 * Codes 0 and 1 are started by string events from EventBus, so the activity registers in onCreate
 * and unregisters in onDestroy. A successful payment posts a PaySuccessEvent, opens the success
 * screen with the returned order number and balance, and closes this screen. Leaving by back or
 * the return row opens the order list instead.
 */
package phone.activity.payrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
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

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.user.ChangePasswordActivity;
import phone.activity.user.SetPayPasswordActivity;

/**
 * 支付界面
 */
public class PhonePayActivity extends BaseActivity implements DHttp.DHttpCallBack {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.time_line_tv)
    TextView mTimeLineTv;   //到货时间提示
    @BindView(R.id.order_amount_tv)
    TextView mOrderAmountTv;    //订单金额提示
    @BindView(R.id.pay_style_tv)
    TextView mPayStyleTv;       //支付方式
    @BindView(R.id.account_amount_tv)
    TextView mAccountAmountTv;  //账户余额
    @BindView(R.id.pay_pwd_et)
    EditText mPayPwdEt;         //支付密码
    /**
     * Balance, pay-type label and order amount arrive as strings from the Intent and are only
     * displayed here.
     */
    private String mBalance;
    private String mPayType;
    /**
     * Order ids to pay for; getData joins them with commas into one request field.
     */
    private ArrayList<Integer> mOrderId;    //订单id
    /**
     * Both default to -1 when the extra is absent, which initData treats like zero when deciding
     * whether to show the delivery line.
     */
    private int mTimeHour;      //送货时间 (时)
    private int mTimeMinute;    //送货时间 (分）
    private String mOrderAmount;
    /**
     * Receives the verification code from request 0 and shows the success dialog after request 1.
     */
    private SafeSetDialogUtil dialogUtil;   //设置密码成功弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_pay_layout);
        ButterKnife.bind(this);
        // Registered before any request is sent and paired with the unregister in onDestroy, so
        // string events reach onEventMainThread only while this screen exists.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mOrderId = getIntent().getIntegerArrayListExtra("order_id");
        mBalance = getIntent().getStringExtra("balance");
        mPayType = getIntent().getStringExtra("pay_type");
        mOrderAmount = getIntent().getStringExtra("order_amount");
        mTimeHour = getIntent().getIntExtra("time_hour", -1);
        mTimeMinute = getIntent().getIntExtra("time_minute", -1);
        //校对数据
        String timeHour = "";
        mTitleTv.setText(getString(R.string.pay_title));
        mOrderAmountTv.setText(DUtils.formatMoney(this , mOrderAmount));
        mPayStyleTv.setText(mPayType);
        mAccountAmountTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(this , mBalance)));
        //显示送货信息
        if (mTimeHour > 0 || mTimeMinute > 0) {
            mTimeLineTv.setVisibility(View.VISIBLE);
            if (mTimeHour > 0) {
                timeHour = " " + mTimeHour + " " + getString(R.string.hour);
            }
            // A minute of zero or the -1 default is printed as 0, so hour 3 with no minute extra
            // reads head + " 3 <hour> 0 " + footer.
            mTimeLineTv.setText(getString(R.string.pay_time_notice_head) + timeHour + " " + (mTimeMinute > 0 ? mTimeMinute : 0) + " " + getString(R.string.pay_time_notice_footer));
        }
        // The dialog helper must exist before any response arrives, because the handlers for
        // request codes 0 and 1 write into it.
        dialogUtil = new SafeSetDialogUtil(this);
        // Starts request 3; its answer decides whether the user is first sent to set a pay
        // password.
        getInfoFromNet();
    }

    /**
     * 界面监听事件
     */
    @OnClick({R.id.return_ll, R.id.pay_now_btn, R.id.find_pwd_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                // Returning goes to the order list rather than simply back, the same path
                // onBackPressed takes.
                nextStep();
                break;
            case R.id.pay_now_btn:
                //请输入登录密码
                if ("".equals(mPayPwdEt.getText().toString().trim())) {
                    DT.showShort(PhonePayActivity.this, getString(R.string.please_input_login_pwd));
                } else {
                    getData();
                }
                break;
            case R.id.find_pwd_tv:
                //跳转到设置密码界面
                String storePayPWD = (String) SPUtils.get(PhonePayActivity.this, "is_save_pay_password", "false");
                if (storePayPWD.equals("true")) {//判断之前是否设置过支付密码
                    // An existing password is changed through ChangePasswordActivity with type "2"
                    // and isLogin "true".
                    Intent intent = new Intent(PhonePayActivity.this, ChangePasswordActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("isLogin", "true");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(PhonePayActivity.this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getInfoFromNet() {
        RequestParam param = new RequestParam();
        param.setReqCode(3);
        param.setUrl(URLS.GetVIPInfo);
        // These flags live on the shared http object and stay set for later posts; this request
        // loads silently but shows errors.
        http.showLoading = false;
        http.showError = true;
        param.setResultType(new TypeToken<HttpResult<ShopInfoBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParam param = new RequestParam();
        param.setReqCode(2);

        // Entries put into this map become the post body.
        Map<String, String> map = param.getPostBody();
        //获取订单号
        StringBuffer orderId = new StringBuffer();
        // Joins ids with commas and no trailing comma, e.g. [12, 34] becomes "12,34" and a single
        // id 7 becomes "7"; an empty list sends an empty string.
        for (int i = 0; i < mOrderId.size(); i++) {
            orderId.append(mOrderId.get(i));
            if (i != mOrderId.size() - 1) {
                orderId.append(",");
            }
        }
        map.put("order_id", orderId.toString());
        // The server receives the MD5 digest string of the typed password, not the text itself.
        map.put("member_paypwd", MD5Util.getMD5String(mPayPwdEt.getText().toString()));
        map.put("phoneType", "B");
        param.setUrl(URLS.DO_PAY);
        param.setResultType(new TypeToken<HttpResult<PayResultBean>>() {
        }.getType());
        // The loading and error flags are not set here, so the payment runs with whatever the last
        // request left on the shared http object.
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        String nowCode;
        switch (reqCode) {
            case 0:
                // Response to getCodeFromNet: the verification code is handed to the dialog as a
                // string.
                ConfirmCodeBean data = (ConfirmCodeBean) result.getInfo();
                nowCode = data.getVerifyCode();
                dialogUtil.setCode("" + nowCode);
                break;
            case 1:
                dialogUtil.showSuccessDiaLog(R.layout.layout_change_success_dialog, getString(R.string.pay_pwd_edit_success), false);
                break;
            case 2:
                // Posted before the success screen opens. The activity then finishes, so back does
                // not return to the pay form.
                EventBus.getDefault().post(new PaySuccessEvent(100));
                PayResultBean payResultBean = (PayResultBean) result.getInfo();
                Intent intent = new Intent(this, PhonePaySuccessActivity.class);
                intent.putExtra("order_no", payResultBean.order_no);
                intent.putExtra("balance", payResultBean.balance);
                startActivity(intent);
                finish();
                break;
            case 3:
                ShopInfoBean shopInfoBean = (ShopInfoBean) result.getInfo();
                // A missing body leaves the stored password flag unchanged.
                if (shopInfoBean == null)
                    return;
                // A non-empty member_paypwd counts as a password already set; the stored "true" or
                // "false" later decides where the find-password link leads.
                if (shopInfoBean.getMember_paypwd() != null && shopInfoBean.getMember_paypwd().length() > 0)//判断是否设置过密码
                {
                    SPUtils.put(this, "is_save_pay_password", "true");
                } else {
                    DT.showShort(PhonePayActivity.this, getString(R.string.please_set_pay_pwd));
                    SPUtils.put(this, "is_save_pay_password", "false");
                    // Without a password, the set-password screen is opened on top of this one.
                    startActivity(new Intent(this, SetPayPasswordActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // The base handler runs first. Only a failed payment adds a toast with the server message;
        // other failures get nothing more here.
        super.onHttpFailed(reqCode, result);
        String msg = result.getMsg();
        switch (reqCode) {
            case 2:
                DT.showShort(this, msg);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(String str) {
        String[] info = str.split("_");
        if (info[0].equals("code")) {
            getCodeFromNet(info[1], info[2]);
        } else if (info[0].equals("psw")) {
            // Cutting off the prefix instead of taking info[1] keeps underscores inside the
            // password, e.g. "psw_a_b" yields "a_b".
            updatePsw(str.substring("psw_".length()));
        }
    }


    //获取验证码
    private void getCodeFromNet(String mobile, String isExist) {
        RequestParam param = new RequestParam();
        param.setReqCode(0);
        // Only the exact string "true" picks the registered-number endpoint; any other value uses
        // the unregistered one.
        if ("true".equals(isExist)) {
            param.setUrl(URLS.getRegisterConfirmCode);
        } else {
            param.setUrl(URLS.getUnregisterConfirmCode);
        }
        // Runs with no loading indicator or error display, and onHttpFailed does nothing extra for
        // code 0.
        http.showLoading = false;
        http.showError = false;
        Map<String, String> map = param.getPostBody();
        map.put("mobile", mobile);
        param.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(param, this);
    }

    //修改密码
    private void updatePsw(String str) {
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl(URLS.UpdateVIPPSw);
        http.showLoading = false;
        http.showError = false;
        Map<String, String> bodyMap = param.getPostBody();
        // Sends the MD5 digest of the new password; no result type is set, and success only shows
        // the success dialog.
        bodyMap.put("paypass", MD5Util.getMD5String(str));
        http.post(param, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // nextStep opens the order list and finishes with animation before the default back
        // handling runs.
        nextStep();
        super.onBackPressed();
    }

    /**
     * 进入下一级
     * 订单列表界面
     */
    private void nextStep() {
        Intent intent = new Intent(this, PhoneOrderActivity.class);
        // The order list gets type 2 as an int extra.
        intent.putExtra("type", 2);
        startActivity(intent);
        animFinish();
    }
}
