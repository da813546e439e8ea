/*
 * Click handler for a pay action on one order. For order status 31 or 44, a click opens
 * ConfirmPayInfoActivity with the order id and makes no request. For any other status, it posts
 * the order id to the go-to-pay endpoint and expects a PayBillBean back. On success, the bill
 * fields are copied into extras for SelectPayTypeActivity, together with the shop id wrapped in a
 * one-element JSON array string. The DHttp client comes from the caller rather than being created
 * here.
 */
package phone.activity.orders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calmemex.cfseller.bean.PayBillBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.json.JSONArray;

import phone.activity.payrecharge.SelectPayTypeActivity;

public class GoToPayBtn implements View.OnClickListener, DHttp.DHttpCallBack{
    private Context mContext;
    private DHttp http;
    public String id =""; //订单id
    private int orderStatus;//订单状态

    private String mShopId;

    public GoToPayBtn(Context context,DHttp http, String id, int orderStatus, String shopId){
        this.http = http;
        this.mContext =context;
        this.id = id;
        this.orderStatus = orderStatus;
        this.mShopId = shopId;
    }


    @Override
    public void onClick(View v) {
        // Statuses 31 and 44 skip the network entirely. Every other value, including 0, goes
        // through goToPay.
        if(orderStatus == 31 ||orderStatus == 44) {
            Intent intent = new Intent(mContext, ConfirmPayInfoActivity.class);
            intent.putExtra("order_id", id);
            mContext.startActivity(intent);
        }else {
            goToPay();
        }
    }

    private void goToPay() {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.ORDER_GO_TO_PAY);
        param.getPostBody().put("order_id" ,id);
        // This result type is what makes result.getInfo() a PayBillBean, which the cast in
        // onHttpOk depends on.
        param.setResultType(new TypeToken<HttpResult<PayBillBean>>(){}.getType());
        http.post(param , this);
    }

    @Override
    public void onHttpOk(int code, HttpResult result) {
        Intent intent = new Intent(mContext, SelectPayTypeActivity.class);
        PayBillBean payBillBean = (PayBillBean)result.getInfo();
        // The order ids go out as an integer list extra, although the request posted only the
        // single string id held here.
        intent.putIntegerArrayListExtra("order_id", payBillBean.order_id);
        intent.putExtra("balance", payBillBean.balance);
        intent.putExtra("order_amount", payBillBean.order_amount);
        intent.putExtra("pay_type", payBillBean.pay_type_new);
        intent.putExtra("time_hour", payBillBean.time_hour);
        intent.putExtra("time_minute", payBillBean.time_minute);
        intent.putExtra("isCod", payBillBean.isCod);
        intent.putExtra("order_no",payBillBean.order_no);
        // The single shop id is sent as JSON array text. For example, mShopId "7" becomes the
        // extra ["7"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(mShopId);
        intent.putExtra("shop_id", jsonArray.toString());
        mContext.startActivity(intent);
    }

    /**
     * A failed request opens no screen and leaves the button unchanged.
     */
    @Override
    public void onHttpFailed(int code, HttpResult result) {

    }
}
