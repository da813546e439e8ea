/*
 * Re-order click handler. The method named goToPay posts the stored order id to the orderAgain
 * action with a plain HttpResult result type; it makes no payment. On success it posts
 * UpdateEvent(13, 2, null) to the default EventBus for any subscribers, and failures are ignored.
 */
package phone.activity.orders;

import android.content.Context;
import android.view.View;

import com.calmemex.cfseller.bean.UpdateEvent;
import com.google.gson.reflect.TypeToken;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class OrderAgainBtn implements View.OnClickListener, DHttp.DHttpCallBack{
    private Context mContext;
    private DHttp http;
    public String id =""; //订单id

    public OrderAgainBtn(Context context,DHttp http, String id){
        this.http = http;
        this.mContext =context;
        this.id = id;
    }


    @Override
    public void onClick(View v) {
       goToPay();
    }

    private void goToPay() {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=order&action=orderAgain");
        param.getPostBody().put("order_id" ,id);
        param.setResultType(new TypeToken<HttpResult>(){}.getType());
        http.post(param , this);
    }

    @Override
    public void onHttpOk(int code, HttpResult result) {
        UpdateEvent updateEvent = new UpdateEvent(13 , 2 , null);
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * No event is posted on failure, so listeners see nothing when the re-order request fails.
     */
    @Override
    public void onHttpFailed(int code, HttpResult result) {

    }
}
