/*
 * Shows a payment confirmation screen for the order whose number and amount were saved earlier
 * through SPUtils under "pay_order_no" and "order_amount_money". Both action buttons send that
 * order number to getOrderPayInfo and branch on the returned pay_state. "1" in either case opens
 * the pay-success screen. "0" shows a not-found dialog for the finish button, or reopens payment
 * type selection for the pay-again button. The return row opens the order list instead, and the
 * view fields are filled by ButterKnife.bind in onCreate.
 */
package phone.old;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PayBillBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;
import library.utils.SPUtils;

import org.json.JSONArray;

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.activity.payrecharge.SelectPayTypeActivity;

public class OldPaymentResetConfirmationActivity extends BaseActivity {

    /**
     * Package-visible so the binding class in the same package can assign them; both stay null
     * until ButterKnife.bind runs.
     */
    TextView title;
    TextView tvAmountMoney;

    /**
     * Read once in onCreate and default to an empty string when nothing was saved; orderNo is the
     * only parameter sent by both status queries.
     */
    String orderNo;
    String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_payment_reset_confirmation_layout);
        // Must come after setContentView, because the binding searches the window's views, and
        // before the setText calls, which would otherwise hit null fields.
        ButterKnife.bind(this);

        title.setText("支付确认页面");
        orderNo =(String)SPUtils.get(this,"pay_order_no","");
        amount =(String)SPUtils.get(this,"order_amount_money","");
        // A saved "25.00" shows as "¥25.00"; an empty value hides the text with INVISIBLE, so its
        // layout space is kept.
        if(!TextUtils.isEmpty(amount)){
            tvAmountMoney.setVisibility(View.VISIBLE);
            tvAmountMoney.setText("¥"+amount);
        }else {
            tvAmountMoney.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reached only through the listeners the binding class attaches to return_ll, tv_no_do and
     * tv_yes_do; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                Intent intent = new Intent(OldPaymentResetConfirmationActivity.this,PhoneOrderActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                // Finishing keeps this page from reappearing when the user presses back from the
                // order list.
                finish();
                break;
            case R.id.tv_no_do:
                //再付一下
                paymentMessage();
                break;
            case R.id.tv_yes_do:
                //完成支付
                paymentMessageDone();
                break;
        }
    }

    //完成支付
    private void paymentMessageDone(){
        // Sends the same request as paymentMessage and treats pay_state "1" the same way. It
        // differs only for "0": it shows a dialog and leaves this screen open so the user can
        // retry.
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=order&action=getOrderPayInfo");
        Map map = requestParam.getPostBody();
        map.put("order_no", orderNo);
        requestParam.setResultType(new TypeToken<HttpResult<PayBillBean>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int requestCode, HttpResult result) {
                PayBillBean mPayBillBean = (PayBillBean) result.getInfo();
                // pay_state is compared as a string; values other than "0" and "1" leave the
                // screen unchanged.
                if (mPayBillBean.pay_state.equals("0")) {
                    DUtils.showSuccessDiaLog(R.layout.phone_layout_change_success_dialog,"未查询到支付结果，请确认是否支付或稍后重试！",true,OldPaymentResetConfirmationActivity.this);
                }else if (mPayBillBean.pay_state.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(OldPaymentResetConfirmationActivity.this, PhonePaySuccessActivity.class);
                    intent.putExtra("order_no", orderNo);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onHttpFailed(int requestCode, HttpResult result) {

            }
        });
    }


    // 再付一次
    private void paymentMessage() {
        // For an unpaid order this forwards the payment details from the response to
        // SelectPayTypeActivity so the user can choose a method and pay again.
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=order&action=getOrderPayInfo");
        Map map = requestParam.getPostBody();
        map.put("order_no", orderNo);
        requestParam.setResultType(new TypeToken<HttpResult<PayBillBean>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {

            @Override
            public void onHttpOk(int requestCode, HttpResult result) {
                PayBillBean mPayBillBean = (PayBillBean) result.getInfo();
                if (mPayBillBean.pay_state.equals("0")) {//待支付
                    Intent intent1 = new Intent(OldPaymentResetConfirmationActivity.this, SelectPayTypeActivity.class);
                    intent1.putIntegerArrayListExtra("order_id", mPayBillBean.order_id);
                    intent1.putExtra("balance", mPayBillBean.balance);
                    intent1.putExtra("order_amount", mPayBillBean.order_amount);
                    intent1.putExtra("pay_type", mPayBillBean.pay_type_new);
                    intent1.putExtra("time_hour", mPayBillBean.time_hour);
                    intent1.putExtra("time_minute", mPayBillBean.time_minute);
                    intent1.putExtra("isCod", mPayBillBean.isCod);
                    intent1.putExtra("order_no", mPayBillBean.order_no);
                    // Whatever seller_ids holds becomes the single element of a new JSONArray, so
                    // the shop_id extra is the text of a one-entry array.
                    JSONArray shopJsonArray = new JSONArray();
                    shopJsonArray.put(mPayBillBean.seller_ids);
                    intent1.putExtra("shop_id", shopJsonArray.toString());
                    startActivity(intent1);
                    finish();
                } else if (mPayBillBean.pay_state.equals("1")) {//已支付
                    Intent intent = new Intent();
                    intent.setClass(OldPaymentResetConfirmationActivity.this, PhonePaySuccessActivity.class);
                    // Passes the order number saved in preferences, not the order_no from the
                    // response.
                    intent.putExtra("order_no", orderNo);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onHttpFailed(int requestCode, HttpResult result) {

            }
        });
    }
}
