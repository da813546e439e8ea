/*
 * Click handler that asks for confirmation, then posts a receive confirmation for one delivery
 * document. On success it hides the confirm button and shows the completed label. It builds its
 * own DHttp from the given context and is the callback for that request.
 */
package com.calmemex.cfseller.activity.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.common.URLS;

import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.view.dialog.AlertDialog;

/**
 * 确认收货
 */

public class ConfirmReceiveBtn implements View.OnClickListener, DHttp.DHttpCallBack
{

    private DHttp http;

    /**
     * 配送单id
     */
    private String id;

    private Context mContext;

    //待确认的view
    private TextView confirmBtn;


    // 已完成view
    private TextView completeTv;


    /**
     * Both views must be non-null, because onHttpOk uses them without checks.
     */
    public ConfirmReceiveBtn(Context context, String id, TextView confirmBtn, TextView completeTv)
    {
        this.http = new DHttp(context);

        this.completeTv = completeTv;

        this.confirmBtn = confirmBtn;

        this.id = id;

        mContext = context;

    }


    @Override
    public void onClick(View v)
    {
        AlertDialog dialog = new AlertDialog(mContext);

        dialog.builder().setMsg(mContext.getString(R.string.confirm_order_notice)).setPositiveButton(mContext.getString(R.string.ok),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Only the positive button sends the request; the negative listener does
                        // nothing itself.
                        confirmOrder();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                    }
                }).show();

    }

    /**
     * 确认订单
     */
    private void confirmOrder()
    {
        RequestParam request = new RequestParam();

        request.setUrl(URLS.CONFIRM_RECEIVE);

        Map<String, String> postMap = request.getPostBody();

        postMap.put("delivery_doc_id", id);

        // The reply comes back through onHttpOk or onHttpFailed on this object.
        http.post(request, this);

    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj)
    {
        // Swaps the two views so the row shows its completed state; on failure both stay as they
        // were.
        confirmBtn.setVisibility(View.GONE);

        completeTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj)
    {

    }
}
