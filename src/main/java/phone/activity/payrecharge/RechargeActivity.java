/*
 * Collects a recharge amount and a payment method, asks the server for payment data, and passes
 * that data to the matching payment call in DPay. The method chosen in PopupRechargeDialog arrives
 * through setType and is stored in mPayType. That value is also used as the HTTP request code, so
 * onHttpOk can route the reply back to the same method (11, 12 or 13). Success can arrive as the
 * onSuccess callback, a RechargeSuccessEvent of type 102, or onActivityResult; each of these
 * returns result code 100 with the entered amount and finishes. EventBus registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package phone.activity.payrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.wxapi.WXPayEntryActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.pay.DPay;
import library.pay.PayInfoBean;
import library.pay.alipay.AliPayCallBack;
import library.popup.PopupRechargeDialog;
import library.utils.DL;
import library.utils.DT;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeActivity extends BaseActivity implements AliPayCallBack, PopupRechargeDialog.RechargeTypeCallBack{
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recharge_amount_et)
    EditText mRechargeEt;
    @BindView(R.id.pay_style_tv)
    TextView mPayStyleTv;

    /**
     * Root view kept so the payment-method popup has an anchor to show against.
     */
    private View view;//根布局
    /**
     * Set only by setType; stays 0 until the user picks a method in the popup.
     */
    private int mPayType;//支付方式
    /**
     * Saved when the user confirms, so every success path can put it in the result Intent.
     */
    private String amount;//充值金额
    /**
     * Created lazily on the first tap of pay_style_layout and reused for later taps.
     */
    private PopupRechargeDialog rechargePop;//充值方式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so the root view can be kept in view.
        view = LayoutInflater.from(this).inflate(R.layout.activity_recharge_layout,null);
        setContentView(view);
        MobclickAgent.onEvent(this,"event_12");
        // Must run before the setText below, because mTitle is null until ButterKnife assigns it.
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive RechargeSuccessEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTitle.setText(getString(R.string.recharge_str));


    }

    @OnClick({R.id.return_ll,R.id.ok_btn,R.id.pay_style_layout})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.pay_style_layout:
                if (rechargePop == null){
                    rechargePop = new PopupRechargeDialog(this,this);
                }
                rechargePop.showMyDialog(view);
                break;
            case R.id.ok_btn:
                // The method check below reads the label text, which stays empty until setType
                // fills it, so mPayType is only used after a method has been chosen.
                amount = mRechargeEt.getText().toString();
                String mPayStyle = mPayStyleTv.getText().toString();
                if (StringUtils.isEmpty(amount)){
                    DT.showShort(this,getString(R.string.recharge_amount_hint));
                }else if (StringUtils.isEmpty(mPayStyle)){
                    DT.showShort(this,getString(R.string.select_pay_type_hint));
                } else {
                    // Static flag read by WXPayEntryActivity, set before any request; the order
                    // flow in SelectPayTypeActivity sets it to 0 instead.
                    WXPayEntryActivity.payType = 1;
                    getData(mPayType,amount);
                }
                break;
        }
    }

    /**
     * 获得支付界面信息
     */
    private void getData(int code,String amount){
        // code chooses payType and is reused as the request code, e.g. 12 sends "wxpay" and
        // returns to onHttpOk with reqCode 12; any other code sends no payType.
        RequestParam param = new RequestParam();
        Map<String,String> map = param.getPostBody();
        map.put("amount",amount);
        map.put("phoneType", "B");
        map.put("type","recharge");
        if(code == 11){
            map.put("payType", "alipay");
        }else if(code == 12){
            map.put("payType", "wxpay");
        }else if(code == 13){
            map.put("payType", "unionpay");
        }
        // The reply's info is parsed as PayInfoBean, which onHttpOk casts back.
        param.setResultType(new TypeToken<HttpResult<PayInfoBean>>(){}.getType());
        param.setReqCode(code);
        param.setUrl(URLS.GET_PAY_DATA);
        http.post(param,this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        // Only errcode "0" starts a payment; every other reply is left to the base class.
        if("0".equals(result.getErrcode())){
            PayInfoBean bean = (PayInfoBean) result.getInfo();
            DL.d("dlb",""+bean.sign);
            // 11 passes the sign string to Alipay, 12 passes the whole bean to WeChat Pay, and 13
            // passes the sign to UnionPay; the first two get this activity as their callback.
            if(reqCode == 11){
                DPay.aliPay(this,bean.sign,this);
            }else if(reqCode == 12){
                DPay.wxPay(this,bean,this);
            }else if(reqCode == 13){
                DPay.unionPay(this,bean.sign);
            }
        }
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        intent.putExtra("amount",amount);
        // Result code 100 carrying the amount is what every success path here returns to the
        // caller.
        setResult(100,intent);
        finish();
    }

    /**
     * A failed payment does nothing, so the screen stays open for another try.
     */
    @Override
    public void onFailed() {

    }

    @Subscribe
    public void onEventMainThread(RechargeSuccessEvent event) {

        // Only event type 102 closes the screen; other types are ignored.
        if (event.getType() == 102) {
            Intent intent = new Intent();
            intent.putExtra("amount", amount);
            setResult(100, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setType(int type) {
        mPayType = type;//11:支付宝，12微信，13银联
        // Filling the label also satisfies the non-empty check on confirm; values other than 11,
        // 12 and 13 leave it unchanged.
        if (mPayType == 11){
            mPayStyleTv.setText(getString(R.string.ali_pay));
        }else if (mPayType == 12){
            mPayStyleTv.setText(getString(R.string.wx_pay));
        }else if (mPayType == 13){
            mPayStyleTv.setText(getString(R.string.nation_pay));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // msg only builds a log line for the UnionPay outcome.
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        if (resultCode == 101){
            // Result code 101 from a started activity counts as a finished payment without reading
            // any extras.
            Intent intent = new Intent();
            intent.putExtra("amount",amount);
            setResult(100,intent);
            DT.showShort(this,getString(R.string.pay_success));
            finish();
        }else {
            // Without data there is no pay_result extra to inspect.
            if (data == null) {
                return;
            }
            String str = data.getExtras().getString("pay_result");
            DL.e("银联支付结果：" + str);
            // Only "success" returns result 100; "fail" and "cancel" just log and leave the screen
            // open.
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
                DT.showShort(this,getString(R.string.pay_success));
                Intent intent = new Intent();
                intent.putExtra("amount",amount);
                setResult(100,intent);
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            DL.d(msg);
        }
    }
}
