/*
 * Click handler for a confirm-receipt control. A click opens a confirmation dialog, and only its
 * positive button posts the stored delivery document id to the confirm-receive endpoint. A
 * successful response hides the confirm control and shows the completion text view in its place,
 * while a failed response changes nothing.
 */
package phone.activity.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.common.URLS;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.view.dialog.MaterialDialog;

public class ConfirmReceiveBtn implements View.OnClickListener, DHttp.DHttpCallBack{
    private Context mContext;
    private DHttp http;
    private TextView completeTv;
    private TextView confirmBtn;
    private String id = ""; //发货单id

    /**
     * Unlike the other order buttons here, which are handed a DHttp, this one builds its own
     * client from the context. The same context also backs the dialog.
     */
    public ConfirmReceiveBtn(Context context, String id, TextView confirmBtn, TextView textView){
        this.http = new DHttp(context);
        this.completeTv = textView;
        this.confirmBtn = confirmBtn;
        this.id = id;
        mContext = context;
    }




    @Override
    public void onClick(View v) {
        new MaterialDialog(mContext).setVisibleNegativeButton(true)
                .setTitle(mContext.getString(R.string.confirm_msg))
                .setVisibleTitle(true)
                .setMessage(mContext.getString(R.string.confirm_order_notice))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent only after the user accepts the dialog. The negative
                        // button just dismisses it, with no request.
                        confirmOrder();
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void confirmOrder(){
        RequestParam param = new RequestParam();
        param.setUrl(URLS.CONFIRM_RECEIVE);
        param.getPostBody().put("delivery_doc_id" , id);
        // This instance is the callback, so the reply comes back to onHttpOk or onHttpFailed
        // below.
        http.post(param , this);
    }




    @Override
    public void onHttpOk(int code, HttpResult result) {
        // Swapping the views removes the clickable control after success, so this row cannot post
        // the same confirmation again.
        confirmBtn.setVisibility(View.GONE);
        completeTv.setVisibility(View.VISIBLE);
    }

    /**
     * On failure both views keep their state, so the button stays visible and can be pressed
     * again.
     */
    @Override
    public void onHttpFailed(int code, HttpResult result) {

    }
}
