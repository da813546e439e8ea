/*
 * Cancels an order after the user confirms in a dialog, then updates either a list adapter or a
 * detail screen's views. The list constructor takes the item from the adapter at a position; the
 * detail constructor takes the item and the cancel, pay and status views. onClick shows the
 * confirmation, its positive button posts the cancel request, and onHttpOk marks the item
 * cancelled and refreshes whichever views were given.
 */
package phone.activity.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.common.URLS;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.view.dialog.MaterialDialog;

import phone.adapter.order.PhoneOrderListAdapter;

public class CancelOrderBtn implements View.OnClickListener, DHttp.DHttpCallBack {

    private DHttp http;
    private Context mContext;
    /**
     * Chooses how a successful cancel updates the screen. The value 1 removes the item from the
     * wait-pay list, other list values only refresh, and 3 is set for the detail screen.
     */
    private int cancelType = 2;
    private OrderDataBean mItem;
    private PhoneOrderListAdapter mAdapter;
    private TextView canceBtn;
    private TextView payBtn;
    private TextView statusTv;

    private static final int FROM_WAIT_PAY_LIST = 1;
    private static final int FROM_ALL_LIST = 2;
    private static final int FROM_DETAIL = 3;

    public CancelOrderBtn(Context mContext, DHttp http, int position, PhoneOrderListAdapter adapter, int cancelType) {
        this.http = http;
        this.mContext = mContext;
        // The item is fetched once here, so the position must be valid when the listener is built;
        // later changes to the list do not move it.
        mItem = adapter.getList().get(position);
        mAdapter = adapter;
        this.cancelType = cancelType;
    }

    public CancelOrderBtn(Context mContext, DHttp http, OrderDataBean mItem, TextView canceBtn, TextView payBtn, TextView statusTv) {
        this.http = http;
        this.mContext = mContext;
        this.mItem = mItem;
        this.canceBtn = canceBtn;
        this.payBtn = payBtn;
        this.statusTv = statusTv;
        // Detail use leaves mAdapter null, so onHttpOk skips the list branch and updates the three
        // views instead.
        this.cancelType = 3;
    }

    @Override
    public void onClick(View v) {
        new MaterialDialog(mContext).setVisibleNegativeButton(true).setTitle(mContext.getString(R.string.confirm_msg))
                .setVisibleTitle(true).setMessage(mContext.getString(R.string.cancel_order_notice))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void cancelOrder() {
        RequestParam param = new RequestParam();
        // Only the order id is posted. This object is its own callback, so the response lands in
        // onHttpOk or onHttpFailed.
        param.getPostBody().put("order_id", mItem.id);
        param.setUrl(URLS.CANCEL_ORDER);
        http.post(param, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // The item is changed in place, so whichever list or screen holds it sees status 61 after
        // the refresh below.
        mItem.status = 61;
        if (mAdapter != null) {
            if (cancelType == FROM_WAIT_PAY_LIST) {
                // Removal relies on the item still being in the list by identity. In this mode the
                // context must be a PhoneOrderActivity, whose order counts are then reloaded.
                mAdapter.getList().remove(mItem);
                ((PhoneOrderActivity) mContext).getOrderNum();
            }
            mAdapter.notifyDataSetChanged();
        }

        // Each view is checked because the list-mode constructor leaves all three null.
        if (canceBtn != null) {
            canceBtn.setVisibility(View.GONE);
        }
        if (payBtn != null) {
            payBtn.setVisibility(View.GONE);
        }

        if (statusTv != null) {
            statusTv.setText(mContext.getString(R.string.already_cancel));
        }

        // Shows the message the server returned in the result.
        DT.showShort(mContext, result.getMsg());
    }
    
    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
    }

}
