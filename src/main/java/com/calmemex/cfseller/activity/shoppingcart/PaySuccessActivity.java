/*
 * Shows the confirmation screen after paying or placing an order. onCreate reads order numbers,
 * balance and type from the intent, builds the title and a multi-line order notice from them, and
 * hides the balance row when no balance came in. Onclick then goes back, opens the order list or
 * shows the recharge dialog.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.orders.OrderActivity;

import library.base.BaseActivity;
import library.utils.StringUtils;
import library.utils.TwoLineAlertDialog;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitleTv;
    @Bind(R.id.order_num_tv)
    TextView mOrderNumTv;
    @Bind(R.id.current_amount_tv)
    TextView mCurrentAmountTv;
    @Bind(R.id.balance_layout)
    LinearLayout mBalanceLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_layout);
        ButterKnife.bind(this);

        String orderNo = getIntent().getStringExtra("order_no");
        String balance = getIntent().getStringExtra("balance");
        String type = getIntent().getStringExtra("type");

        StringBuffer typeStr = new StringBuffer();
        // Only the exact type "cod" switches the wording to order_success; a missing type, as in
        // the intent PayActivity sends, gives pay_success.
        if (type != null && "cod".equals(type)) {
            typeStr.append(getString(R.string.order_success));
        } else {
            typeStr.append(getString(R.string.pay_success));
        }

        StringBuffer orderNumStr = new StringBuffer();
        if (!StringUtils.isEmpty(orderNo)) {
            // Example: orderNo "1001,1002,1003" yields order + "1001," and order + "1002," then a
            // line break after the second entry, then order + "1003," followed by already, the
            // title text and the footer, which only the last entry appends.
            String[] split = orderNo.split(",");
            for (int i = 0; i < split.length; i++) {
                orderNumStr.append(getString(R.string.order) + split[i] + ",");
                if ((i + 1) % 2 == 0) {
                    orderNumStr.append("\n");
                }
                if (i == split.length - 1) {
                    orderNumStr.append(getString(R.string.already) + typeStr
                            + getString(R.string.pay_success_notice_footer));
                }
            }
        } else {
            // With no order numbers the notice still forms one sentence, just without any number.
            orderNumStr.append(getString(R.string.order) + getString(R.string.already)
                    + typeStr + getString(R.string.pay_success_notice_footer));
        }

        mTitleTv.setText(typeStr.toString());
        mOrderNumTv.setText(orderNumStr.toString());
        // The balance text is still set below, so an empty balance only fills a hidden view.
        if (StringUtils.isEmpty(balance)) {
            mBalanceLayout.setVisibility(View.GONE);
        }
        mCurrentAmountTv.setText(getString(R.string.rmb) + balance);
    }

    @OnClick({R.id.return_ll, R.id.view_orders_btn, R.id.account_recharge_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.view_orders_btn:
                // setOrderType(1) is called on the class before the intent is started; finish then
                // drops this screen so back does not return to it.
                OrderActivity.setOrderType(1);
                Intent intent = new Intent(this, OrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.account_recharge_btn:
                TwoLineAlertDialog dialog = new TwoLineAlertDialog(this);
                dialog.setClick().show();
                break;
        }
    }
}
