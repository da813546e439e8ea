/*
 * Lets the user pick a payment type for an amount. On creation it records an analytics event and
 * reads the amount, the default type and the shop ids from the extras. It then requests the
 * payment type list, optionally filtered by shop_id. The reply's balance and type list go into a
 * GetTypeListAdapter, along with the default type and the amount. When a child activity returns
 * under request code 100 with an "amount", that amount is added to the held balance and the
 * adapter is updated.
 */
package phone.activity.payrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PayTypeBean;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.adapter.other.GetTypeListAdapter;

public class GetPayTypeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.pay_lv)
    ListView mPayLv;


    /**
     * mDefaultType and mAmount come from the launching extras and stay fixed; mBalance comes from
     * the server and grows after a top-up result.
     */
    private String mDefaultType;
    private GetTypeListAdapter mAdapter;
    private String mBalance;
    private String mAmount;
    private String mShopIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_get_pay_type_layout);
        // The analytics event is recorded on every creation, including recreation after a
        // configuration change.
        MobclickAgent.onEvent(this,"event_21");
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.select_pay_type));
        // The extras bundle is used without a null check, so callers must always pass one.
        Bundle extras = getIntent().getExtras();
        mAmount = extras.getString("amount");
        mDefaultType = extras.getString("type");
        mShopIds = extras.getString("shop_id");
        getData();
    }

    @OnClick(R.id.return_ll)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                this.animFinish();
                break;
        }
    }

    private void getData() {
        RequestParam param = new RequestParam();
        param.setResultType(new TypeToken<HttpResult<PayTypeBean>>() {
        }.getType());
        param.setUrl("/api.php?controller=cart&action=getPaymentTypeList");
        Map<String, String> body = param.getPostBody();
        // shop_id is left out of the request when StringUtils.isEmpty reports it empty.
        if (!StringUtils.isEmpty(mShopIds))
            body.put("shop_id", mShopIds);
        http.post(param, this);
    }

    @Override
    public void onHttpFailed(int what, HttpResult result) {
        super.onHttpFailed(what, result);
    }

    @Override
    public void onHttpOk(int what, HttpResult result) {
        super.onHttpOk(what, result);
        // The info is cast without checking errcode, unlike the COD screen, so every successful
        // HTTP reply is treated as a payment type list.
        PayTypeBean info = (PayTypeBean) result.getInfo();
        mBalance = info.balance;
        mAdapter = new GetTypeListAdapter(this, info.payment_type_list);
        mAdapter.setValues(mDefaultType, mBalance, mAmount);
        mPayLv.setAdapter(mAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is handled here, and a result with no data intent leaves the
        // balance unchanged.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            String amount = data.getStringExtra("amount");
            // Both values are parsed, added and reformatted: a balance of "50.00" plus an amount
            // of "20" gives formatMoney(70.0).
            mBalance = DUtils.formatMoney(this, DUtils.parseDouble(mBalance) + DUtils.parseDouble(amount));
            // If the list reply has not arrived yet, the list is fetched again; that reply then
            // replaces mBalance with the server's value, dropping the sum just computed.
            if (mAdapter == null) {
                getData();
            } else
                mAdapter.setValues(mDefaultType, mBalance, mAmount);
        }
    }
}
