/*
 * Shows the result of a payment or cash-on-delivery order. Title and notice depend on the "type"
 * extra, the order numbers from "order_no" are placed into the notice, and the balance from
 * "balance" is shown or its row hidden. On opening, it posts the order numbers to fetch a lottery
 * link. A successful reply stores the link and, when a button text also comes back, pops up a
 * LotteryWindow whose callback opens the link in WebActivity. The buttons go on to recharge, the
 * lottery page or the order list, and those taps finish this screen.
 */
package phone.activity.payrecharge;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.LotteryBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.orders.PhoneOrderActivity;

/**
 * 支付成功界面
 */
public class PhonePaySuccessActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.order_num_tv)
    TextView mOrderNumTv;           //订单编号
    @BindView(R.id.current_amount_tv)
    TextView mCurrentAmountTv;      //当前账户余额
    @BindView(R.id.balance_layout)
    LinearLayout mBalanceLayout;
    @BindView(R.id.lottery_btn)
    TextView mLotteryBtn;
    /**
     * Set from the lottery reply and null until then, so the lottery button does nothing before a
     * reply that carries a URL.
     */
    private String mLotteryUrl;
    LotteryWindow lotteryWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_pay_success_layout);
        ButterKnife.bind(this);
        String orderNos = getIntent().getStringExtra("order_no");     //订单编号
        String balance = getIntent().getStringExtra("balance");     //账户余额
        String type = getIntent().getStringExtra("type");     //订单类型
        StringBuffer orderInfoStr = new StringBuffer();               //标题文本
        String strType; //订单编号提示
        // Sent before the views are filled; the reply arrives later through onHttpOk.
        getLotteryUrl(orderNos);
        //订单提交成功
        if (type != null && "cod".equals(type)) {
            orderInfoStr.append(getString(R.string.order_success));
            strType = getString(R.string.order_success_notice);
        } else if (type != null && "cod_pay".equals(type)) {
            orderInfoStr.append(getString(R.string.pay_success));
            strType = getString(R.string.cod_pay_success_notice);
        } else {
            orderInfoStr.append(getString(R.string.pay_success));
            strType = getString(R.string.pay_success_notice);
        }
        StringBuffer orderStr = new StringBuffer();
        // Each number gets " , " after it, and a line break follows every second one, so "A,B,C"
        // becomes "A , B , " then a line break then "C , ". An empty or null value leaves the text
        // empty.
        if (!StringUtils.isEmpty(orderNos)) {
            String[] ordersStrs = orderNos.split(",");
            for (int i = 0; i < ordersStrs.length; i++) {
                orderStr.append(ordersStrs[i] + " , ");
                if ((i + 1) % 2 == 0) {
                    orderStr.append("\n");
                }
            }
        }
        // strType is a format string whose placeholder takes the built order text.
        mOrderNumTv.setText(String.format(strType, orderStr));
        mTitleTv.setText(orderInfoStr.toString());
        // An empty balance hides the whole balance row; the amount text is still set below but
        // stays unseen.
        if (StringUtils.isEmpty(balance)) {
            mBalanceLayout.setVisibility(View.GONE);
        }
        mCurrentAmountTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(this, balance)));
    }

    /**
     * 设置点击事件
     */
    @OnClick({R.id.account_recharge_btn, R.id.return_ll, R.id.view_orders_btn, R.id.lottery_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.account_recharge_btn://跳转到账户充值界面
                pushView(RechargeActivity.class, false);
                finish();
                break;
            case R.id.lottery_btn:  //抽奖
                // Without a stored URL the tap is ignored and the screen stays open.
                if (StringUtils.isEmpty(mLotteryUrl)) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", mLotteryUrl);
                pushView(WebActivity.class, bundle, false);
                finish();
                break;
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.view_orders_btn: //跳转到订单列表
                // The order type is set through a static call before the list opens, not passed as
                // an extra.
                PhoneOrderActivity.setOrderType(1);
                pushView(PhoneOrderActivity.class, false);
                finish();
                break;
            default:
                break;
        }
    }

    //获取抽奖Url
    private void getLotteryUrl(String orderNos) {
        RequestParam requestParam = new RequestParam();
        Map<String, String> postBodyMap = requestParam.getPostBody();
        // The order numbers are sent as the same comma-separated string received from the caller.
        postBodyMap.put("order_nos", orderNos);
        requestParam.setUrl("/api.php?controller=order&action=getLotteryUrlNew");
        requestParam.setResultType(new TypeToken<HttpResult<LotteryBean>>() {
        }.getType());
        // No request code is set, and onHttpOk treats any reply as the lottery answer.
        http.post(requestParam, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // Only the base handling runs, so a failed lottery request leaves the URL empty and shows
        // no popup.
        super.onHttpFailed(reqCode, result);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        // Only an error code of "0" is read as a lottery answer.
        if ("0".equals(result.getErrcode())) {
            LotteryBean lotteryBean = (LotteryBean) result.getInfo();
            // The URL is stored even when no popup is shown, so the lottery button can still open
            // it.
            mLotteryUrl = lotteryBean.lottery_url;
            // The popup needs both a button text and a URL.
            if (!StringUtils.isEmpty(lotteryBean.lottery_button) && !StringUtils.isEmpty(lotteryBean.lottery_url)) {
                lotteryWindow = new LotteryWindow(PhonePaySuccessActivity.this);
                lotteryWindow.loadData(lotteryBean);
                lotteryWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Unlike the lottery button, the popup's callback opens the web page without
                // finishing this screen.
                lotteryWindow.setCallback(new LotteryWindow.PopCallback() {
                    @Override
                    public void popCallback(LotteryBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webTitle", "大转盘抽奖");
                        bundle.putString("webUrl", mLotteryUrl);
                        pushView(WebActivity.class, bundle, false);
                    }
                });
            }
        }
    }
}
