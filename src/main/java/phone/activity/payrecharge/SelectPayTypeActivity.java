/*
 * Lets the user pick a payment method for one or more orders and then carries out that payment.
 * onCreate reads order data from the Intent, joins the order ids into idstr and requests the
 * method list (request code 0); onHttpOk fills a GetTypeListAdapter with that list. On confirm,
 * gotoPay either opens PhonePayActivity for balance payment or maps the chosen payType string to a
 * code from 11 to 21, which getPayData posts to the server. onHttpOk then routes by that code to a
 * payment SDK, a web page, a second HTTP request or a WeChat mini program. Completion usually runs
 * setPayId (a report, request code 10) and then getOrderNo, which opens PhonePaySuccessActivity
 * and finishes.
 */
package phone.activity.payrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.HXaliPay;
import com.calmemex.cfseller.bean.PayTypeBean;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.wxapi.WXPayEntryActivity;
import com.calmemex.cfseller.wxapi.WXUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.pay.DPay;
import library.pay.PayInfoBean;
import library.pay.alipay.AliPayCallBack;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.adapter.other.GetTypeListAdapter;

public class SelectPayTypeActivity extends BaseActivity implements AliPayCallBack {
  /**
   * App id passed to WXUtils.openXCXNew in the HX and LL WeChat flows.
   */
  private static final String HX_WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.pay_lv)
  ListView mPayLv;
  private View view;
  private String mId;
  /**
   * Reply of the latest getPayData call; setPayId reads its pay ids, so one must have arrived
   * before any path reaches setPayId.
   */
  private PayInfoBean mPayData;
  private String isCod;
  private String orderNo;
  /**
   * Kept as strings from the Intent and parsed with DUtils.parseDouble wherever they are compared
   * or added.
   */
  private String balance, amount;
  /**
   * Starts as the Intent's pay_type, handed to the adapter as its initial value, then replaced by
   * the adapter's choice on confirm.
   */
  private String mPayType;
  private GetTypeListAdapter mAdapter;
  private ArrayList<Integer> ids;
  /**
   * Comma-joined order ids built in onCreate and sent as order_ids.
   */
  private String idstr = "";

  /**
   * The value "1" switches getPayData to the COD endpoint with the single mId and marks the
   * success page with type cod_pay.
   */
  private String mFrom; // 1 货到付款
  private String mShopIds;

  /**
   * Passed on to PhonePayActivity; -1 when the Intent lacks them.
   */
  private int timeHour,timeMinute;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    view = LayoutInflater.from(this).inflate(R.layout.phone_activity_select_pay_type_layout,
        null);
    setContentView(view);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    mTitle.setText(getString(R.string.select_pay_type));

    Intent mIntent = getIntent();
    // mId and ids read the same key, one as a String and one as an integer list; the type the
    // caller stored decides which of them is non-null.
    mId = mIntent.getStringExtra("order_id");
    ids = mIntent.getIntegerArrayListExtra("order_id");
    balance = mIntent.getStringExtra("balance");
    amount = mIntent.getStringExtra("order_amount");
    timeHour = mIntent.getIntExtra("time_hour",-1);
    timeMinute = mIntent.getIntExtra("time_minute",-1);
    isCod = mIntent.getStringExtra("isCod");
    orderNo = mIntent.getStringExtra("order_no");
    mPayType = mIntent.getStringExtra("pay_type");
    mFrom = mIntent.getStringExtra("from");
    mShopIds = mIntent.getStringExtra("shop_id");

    // Example: ids [5, 8, 13] gives idstr "5,8,13", since the last element gets no trailing comma;
    // a null list leaves idstr empty.
    if (ids != null) {
      for (int i = 0; i < ids.size(); i++) {
        if (i == ids.size() - 1) {
          idstr += String.valueOf(ids.get(i));
        } else {
          idstr += String.valueOf(ids.get(i)) + ",";
        }
      }
    }
    // Request code 0 marks the method-list reply in onHttpOk.
    getPayTypeData();
  }

  @OnClick({ R.id.return_ll, R.id.confirm_tv })
  public void OnClick(View v) {

    switch (v.getId()) {
    case R.id.return_ll:
      animFinish();
      break;
    case R.id.confirm_tv:
      // The adapter exists only after the method list has loaded, so confirming earlier just shows
      // the hint.
      if (mAdapter == null) {
        DT.showShort(this, getString(R.string.please_choose_pay_type));
        break;
      }
      mPayType = mAdapter.getPayType();

      if (StringUtils.isEmpty(mPayType)) {
        DT.showShort(this, getString(R.string.please_choose_pay_type));
      } else {
        gotoPay();
      }
      break;
    }
  }

  private void gotoPay() {
    Intent intent = new Intent();
    // Balance payment needs no server call here. Example: balance "50" and amount "30" give 20 >=
    // 0, so the password screen opens; an amount of "60" shows the not-enough notice instead, and
    // equal values pass.
    if (mPayType.equals("balance")) {//余额支付
      if (DUtils.parseDouble(balance) - DUtils.parseDouble(amount) >= 0) {
        payPwdAction(intent);
      } else {
        DT.showShort(this, getString(R.string.balance_not_enough_notice));
      }
    } else if (mPayType.equals("wxpay")) {//微信
      // Static flag read by WXPayEntryActivity; RechargeActivity sets it to 1 instead.
      WXPayEntryActivity.payType = 0;
      getPayData(12);
    } else if (mPayType.equals("alipay")) {//支付宝
      getPayData(11);
    } else if (mPayType.equals("COD")) {//货到付款
      getPayData(16);
    } else if (mPayType.equals("zq")) {
      getPayData(17);
    } else if (mPayType.equals("alipay_DLB")) {//支付宝
      getPayData(14);
    } else if (mPayType.equals("wxpay_DLB")) {//微信
      getPayData(15);
    } else if (mPayType.equals("alipay_HX")) {//HX支付宝
      getPayData(18);
    } else if (mPayType.equals("wxpay_HX")) {//HX微信
      getPayData(19);
    } else if (mPayType.equals("alipay_LL")) {//LL支付宝
      getPayData(20);
    } else if (mPayType.equals("wxpay_LL")) {//LL微信
      getPayData(21);
    } else {
      DT.showShort(this, getString(R.string.please_choose_pay_type));
    }
  }

  // 输入支付密码
  private void payPwdAction(Intent intent) {

    // PhonePayActivity gets the id list and the amount prefixed with "¥"; this screen stays open
    // and can later be closed by a PaySuccessEvent.
    intent.setClass(this, PhonePayActivity.class);
    intent.putIntegerArrayListExtra("order_id", ids);
    intent.putExtra("balance", balance);
    intent.putExtra("order_amount", "¥" + amount);
    intent.putExtra("pay_type", getString(R.string.balance_pay));
    intent.putExtra("time_hour",timeHour);
    intent.putExtra("time_minute",timeMinute);
    startActivity(intent);
  }

  // 获取支付方式列表
  private void getPayTypeData() {

    RequestParam param = new RequestParam();
    param.setResultType(new TypeToken<HttpResult<PayTypeBean>>() {
    }.getType());
    param.setReqCode(0);
    Map<String, String> map = param.getPostBody();
    // Both filters are optional and are left out when empty.
    if (!StringUtils.isEmpty(mFrom)) {
      map.put("type", mFrom);
    }
    if (!StringUtils.isEmpty(mShopIds)) {
      map.put("shop_id", mShopIds);
    }
    param.setUrl("/api.php?controller=cart&action=getPaymentTypeList");
    http.post(param, this);
  }

  /**
   * Each code maps back to the payType string gotoPay started from (e.g. 18 sends "alipay_HX"),
   * and the same code is the request code that onHttpOk branches on.
   */
  private void getPayData(int reqCode) {

    RequestParam param = new RequestParam();

    Map<String, String> map = param.getPostBody();
    map.put("phoneType", "B");
    map.put("type", "order");
    //11:支付宝，12微信，13银联
    if (reqCode == 11) {
      map.put("payType", "alipay");
    } else if (reqCode == 12) {
      map.put("payType", "wxpay");
    } else if (reqCode == 13) {
      map.put("payType", "unionpay");
    } else if (reqCode == 14) {
      map.put("payType", "alipay_DLB");
    } else if (reqCode == 15) {
      map.put("payType", "wxpay_DLB");
    } else if (reqCode == 16) {
      map.put("payType", "COD");
    } else if (reqCode == 17) {
      map.put("payType", "zq");
    } else if (reqCode == 18) {//HX支付宝
      map.put("payType", "alipay_HX");
    } else if (reqCode == 19) {//HX微信
      map.put("payType", "wxpay_HX");
    } else if (reqCode == 20) {
      map.put("payType", "alipay_LL");
    } else if (reqCode == 21) {
      map.put("payType", "wxpay_LL");
    }
    param.setResultType(new TypeToken<HttpResult<PayInfoBean>>() {
    }.getType());
    param.setReqCode(reqCode);
    // 货到付款参数
    if ("1".equals(mFrom)) {
      // COD orders (mFrom "1") go to PAY_COD_ORDER with the single mId; all other orders send
      // idstr to GET_PAY_DATA.
      map.put("order_id", mId);
      param.setUrl(URLS.PAY_COD_ORDER);
    } else {
      map.put("order_ids", idstr);
      param.setUrl(URLS.GET_PAY_DATA);
    }
    http.post(param, this);
  }

  @Override
  public void onHttpFailed(int reqCode, HttpResult result) {
    super.onHttpFailed(reqCode, result);
    if (reqCode == 100) {
      startActivity(new Intent(this, PhonePaySuccessActivity.class));
      finish();
    }
  }

  @Override
  public void onHttpOk(int reqCode, HttpResult result) {
    super.onHttpOk(reqCode, result);
    // Replies to setPayId's report use code 10 and need no action.
    if (reqCode == 10) {// 支付结果上报，无需处理
      return;
    }
    // Creating the adapter here is what makes confirm usable; setValues passes the initial
    // payType, balance and amount.
    if (reqCode == 0) {
      PayTypeBean bean = (PayTypeBean) result.getInfo();
      mAdapter = new GetTypeListAdapter(this, bean.payment_type_list, 1);
      mAdapter.setValues(mPayType, balance, amount);
      mPayLv.setAdapter(mAdapter);
    } else {
      mPayData = (PayInfoBean) result.getInfo();
      if ("0".equals(result.getErrcode())) {
        DL.d("dlb", "sign === " + mPayData.sign);
        // A COD flow whose reply has type 1 skips payment and opens the success page directly,
        // without calling setPayId.
        if ("1".equals(mFrom) && mPayData.type == 1) {
          getOrderNo();
        } else {
          // Codes 11 to 13 go to the SDK calls in DPay; Alipay and WeChat Pay get this activity as
          // their callback, so it receives onSuccess or onFailed.
          if (reqCode == 11) {
            DPay.aliPay(this, mPayData.sign, this);
          } else if (reqCode == 12) {
            DPay.wxPay(this, mPayData, this);
          } else if (reqCode == 13) {
            DPay.unionPay(this, mPayData.sign);
          } else if (reqCode == 14 || reqCode == 15) {
            mPayData = (PayInfoBean) result.getInfo();
            Bundle bundle = new Bundle();
            bundle.putString("url", mPayData.payUrl);
            pushViewForResult(WebPayActivity.class, 103, bundle, false);
          } else if (reqCode == 16 || reqCode == 17) {
            onSuccess();
          } else if (reqCode == 18) {//HX支付宝
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
              @Override
              public void onHttpOk(int reqCode, HttpResult result) {
                HXaliPay hx = (HXaliPay) result.getInfo();
                if (hx.url.startsWith("http")) {
                  Bundle bundle = new Bundle();
                  bundle.putString("url", hx.url);
                  bundle.putString("api_pay_id", mPayData.api_pay_id);
                  bundle.putString("order_no", orderNo);
                  pushViewForResult(HXWebPayActivity.class, 103, bundle, false);
                } else {
                  Toast.makeText(SelectPayTypeActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                }
              }

              // A failure of this second request is ignored, so the screen stays as it is.
              @Override
              public void onHttpFailed(int reqCode, HttpResult result) {
              }
            });
          } else if (reqCode == 19) {//HX微信
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
              @Override
              public void onHttpOk(int reqCode, HttpResult result) {
                HXaliPay hx = (HXaliPay) result.getInfo();
                WXUtils.openXCXNew(getApplicationContext(), HX_WECHAT_APP_ID, hx.programID,
                    hx.path);
              }

              @Override
              public void onHttpFailed(int reqCode, HttpResult result) {
              }
            });
          } else if (reqCode == 20) {//LL支付宝
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
              @Override
              public void onHttpOk(int reqCode, HttpResult result) {
                HXaliPay hx = (HXaliPay) result.getInfo();
                if (hx.url.startsWith("http")) {
                  Bundle bundle = new Bundle();
                  bundle.putString("url", hx.url);
                  bundle.putString("api_pay_id", mPayData.api_pay_id);
                  bundle.putString("order_no", orderNo);
                  pushViewForResult(HXWebPayActivity.class, 103, bundle, false);
                } else {
                  Toast.makeText(SelectPayTypeActivity.this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                }
              }

              @Override
              public void onHttpFailed(int reqCode, HttpResult result) {
              }
            });
          } else if (reqCode == 21) {//LL微信
            mPayData = (PayInfoBean) result.getInfo();
            RequestParam param = new RequestParam();
            param.setUrl(mPayData.payUrl);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
              @Override
              public void onHttpOk(int reqCode, HttpResult result) {
                HXaliPay hx = (HXaliPay) result.getInfo();
                WXUtils.openXCXNew(getApplicationContext(), HX_WECHAT_APP_ID, hx.programID,
                    hx.path);
              }

              @Override
              public void onHttpFailed(int reqCode, HttpResult result) {
              }
            });
          }
        }
      }
    }
  }

  @Override
  public void onSuccess() {
    setPayId();
    getOrderNo();
  }

  @Override
  public void onFailed() {
  }

  /**
   * COD flows report cod_pay_id and all other flows report api_pay_id, both read from mPayData.
   */
  public void setPayId() {
    RequestParam param = new RequestParam();
    Map<String, String> map = param.getPostBody();
    if ("1".equals(mFrom)) {
      map.put("cod_pay_id", mPayData.cod_pay_id);
    } else {
      map.put("api_pay_id", mPayData.api_pay_id);
    }
    param.setUrl(URLS.SUCCESS_PAY);
    param.setReqCode(10);
    http.post(param, this);
  }

  /**
   * Opens PhonePaySuccessActivity with order_no, adding type "cod_pay" when mFrom is "1", then
   * finishes this screen.
   */
  private void getOrderNo() {
    Intent intent = new Intent();
    intent.setClass(this, PhonePaySuccessActivity.class);
    intent.putExtra("order_no", orderNo);
    if ("1".equals(mFrom)) {
      intent.putExtra("type", "cod_pay");
    }
    startActivity(intent);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The returned amount is added to the balance. Example: balance "50" plus amount "20" is
    // formatted from 70.0, and the adapter then gets the new balance with the order amount from
    // this.amount.
    if (requestCode == 100) {
      if (data == null) {
        return;
      }
      String amount = data.getStringExtra("amount");
      balance = DUtils.formatMoney(SelectPayTypeActivity.this,
          (DUtils.parseDouble(balance) + DUtils.parseDouble(amount)));

      mAdapter.setValues(mPayType, balance, this.amount);
    } else {
      // Result code 101 from any request counts as paid. For request 103, returned data runs the
      // report-and-success steps, while no data just closes the screen.
      if (resultCode == 101) {
        getOrderNo();
      } else if (requestCode == 103) {
        if (data != null) {
          setPayId();
          getOrderNo();
        } else {
          finish();
        }
      }
    }
  }

  // 获取支付结果
  @Subscribe
  public void onEventMainThread(PaySuccessEvent event) {

    // Event 100 only closes this screen; 101 runs the same report-then-success steps as onSuccess.
    if (event.getEventType() == 100) {
      finish();
    } else if (event.getEventType() == 101) {
      setPayId();
      getOrderNo();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
