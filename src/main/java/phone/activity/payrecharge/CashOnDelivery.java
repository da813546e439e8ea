/*
 * Takes payment for one or more orders by cash on delivery. The launching intent supplies the
 * order ids and the amount, and the amount is shown formatted. The pay button sends the joined ids
 * to the pay-data endpoint with payType "COD". When the reply has errcode "0", the class posts a
 * PaySuccessEvent, opens PhonePaySuccessActivity with the returned order number and finishes. Both
 * the return control and the back key go through nextStep, which opens PhoneOrderActivity and
 * finishes.
 */
package phone.activity.payrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CodPayDataBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.user.ChangePasswordActivity;

public class CashOnDelivery extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.order_amount_tv)
    TextView mOrderAmountTv;
    @BindView(R.id.go_to_set)
    TextView mGotoSet;
    /**
     * Order ids from the "order_id" extra; getData iterates this list directly, so the launching
     * intent must supply it.
     */
    private ArrayList<Integer> ids;
    public String amount;
    public String balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_cash_on_delivery_layout);
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.pay_title));

        Intent intent = getIntent();
        ids = intent.getIntegerArrayListExtra("order_id");
        amount = intent.getStringExtra("amount");
        balance = intent.getStringExtra("balance");
        // The raw amount string is formatted by DUtils.formatMoney first and then placed into the
        // money_flag template.
        mOrderAmountTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(this, amount)));
    }

    /**
     * One handler serves three views; go_to_set opens ChangePasswordActivity with the string
     * extras type "2" and isLogin "true".
     */
    @OnClick({R.id.return_ll, R.id.go_to_set, R.id.pay_now_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                nextStep();
                break;
            case R.id.pay_now_btn:
                getData();
                break;
            case R.id.go_to_set:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("isLogin","true");
                startActivity(intent);
                break;

        }
    }

    private void getData() {
        RequestParam param = new RequestParam();
        Map<String, String> body = param.getPostBody();
        StringBuffer orderIds = new StringBuffer();
        // Joins the ids with commas and no trailing separator: [12, 34, 56] becomes "12,34,56",
        // and an empty list sends "".
        for (int i = 0; i < ids.size(); i++) {
            orderIds.append(ids.get(i));
            if (i != (ids.size() - 1))
                orderIds.append(",");
        }
        body.put("order_ids", orderIds.toString());
        // These three fields are fixed, so this screen only ever requests order payment data of
        // COD type.
        body.put("phoneType", "B");
        body.put("type", "order");
        body.put("payType", "COD");
        param.setUrl(URLS.GET_PAY_DATA);
        // The TypeToken tells the http layer to parse info as CodPayDataBean, which is the type
        // onHttpOk casts it to.
        param.setResultType(new TypeToken<HttpResult<CodPayDataBean>>() {
        }.getType());
        // This activity is the callback, so the reply arrives in onHttpOk or onHttpFailed.
        http.post(param, this);
    }

    @Override
    public void onHttpFailed(int what, HttpResult result) {
        super.onHttpFailed(what, result);
    }

    @Override
    public void onHttpOk(int what, HttpResult result) {
        super.onHttpOk(what, result);
        // Only errcode "0" counts as success; any other code does nothing here beyond the base
        // class handling.
        if ("0".equals(result.getErrcode())) {
            // The event goes out before navigation so that subscribers can react while this screen
            // is still finishing.
            EventBus.getDefault().post(new PaySuccessEvent(100));
            CodPayDataBean bean = (CodPayDataBean) result.getInfo();
            Intent intent = new Intent();
            intent.setClass(this, PhonePaySuccessActivity.class);
            intent.putExtra("order_no", bean.order_no);
            intent.putExtra("type", "cod");
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // nextStep has already started the order list and finished this activity;
        // super.onBackPressed then runs its own handling as well.
        nextStep();
        super.onBackPressed();
    }

    private void nextStep() {
        Intent intent = new Intent(this, PhoneOrderActivity.class);
        // Here type is put as the int 2, unlike the string extras used elsewhere in this class.
        intent.putExtra("type", 2);
        this.startActivity(intent);
        this.finish();
    }
}
