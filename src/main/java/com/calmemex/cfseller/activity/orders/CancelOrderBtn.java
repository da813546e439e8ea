/*
 * Click handler that asks for confirmation, then posts an order-cancel request carrying the order
 * id, with itself as the HTTP callback. It runs in one of two modes, chosen by the constructor
 * used. List mode updates an OrderListAdapter and also removes the row when cancelType is 1.
 * Detail mode (type 3) hides the cancel and pay views and rewrites a status label. On success the
 * status of the shared OrderDataBean is changed in place, so every holder of that object sees the
 * new value.
 */
package com.calmemex.cfseller.activity.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.OrderListAdapter;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.common.URLS;

import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.view.dialog.AlertDialog;

/**
 * 取消订单按钮
 */

public class CancelOrderBtn implements View.OnClickListener, DHttp.DHttpCallBack
{


    private OrderDataBean mItem;

    private Context mContext;

    private OrderListAdapter mAdapter;

    private DHttp http;

    /**
     * 1:从待付款列表进行取消,需要在列表中删除;2:从全部订单列表过来的,状态更改为已取消就可以了;3:从订单详情进行的取消
     */
    private int cancelType = 2;

    private static final int FROM_WAIT_PAY_LIST = 1;

    private static final int FROM_ALL_LIST = 2;

    private static final int FROM_DETAIL = 3;

    private TextView canceBtn; //取消按钮

    private TextView payBtn; //支付按钮

    private TextView statusTv;//状态文字

    /**
     * List mode: the bean is taken from the adapter's list here, so the position must be valid
     * when the handler is built. The three detail views stay null.
     */
    public CancelOrderBtn(Context context, DHttp http, int position, OrderListAdapter mAdapter, int type)
    {

        this.http = http;

        mContext = context;

        mItem = (OrderDataBean) mAdapter.getList().get(position);

        this.mAdapter = mAdapter;

        cancelType = type;

    }

    /**
     * Detail mode: no adapter is kept, so onHttpOk only touches the three views and the toast.
     */
    public CancelOrderBtn(Context context, DHttp http, OrderDataBean data, TextView cancelBtn, TextView payBtn, TextView statusTv)
    {
        this.http = http;

        mContext = context;

        mItem = data;

        this.canceBtn = cancelBtn;

        this.payBtn = payBtn;

        this.statusTv = statusTv;

        cancelType = 3;

    }


    @Override
    public void onClick(View v)
    {
        AlertDialog dialog = new AlertDialog(mContext);

        dialog.builder().setMsg(mContext.getString(R.string.cancel_order_notice)).setPositiveButton(mContext.getString(R.string.ok),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        cancelOrder();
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
     * 取消订单
     */

    private void cancelOrder()
    {
        RequestParam request = new RequestParam();

        Map<String, String> postMap = request.getPostBody();

        postMap.put("order_id", mItem.id);

        request.setUrl(URLS.CANCEL_ORDER);

        http.post(request, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult obj)
    {
        // Set before notifyDataSetChanged so that redrawn rows read the new status.
        mItem.status = 61;

        if (mAdapter != null)
        {
            if (cancelType == FROM_WAIT_PAY_LIST)
            {
                // Removes the bean as an object rather than by position, so the right row goes
                // even if indices shifted after construction.
                mAdapter.getList().remove(mItem);
            }

            mAdapter.notifyDataSetChanged();
        }

        if (canceBtn != null)
        {
            canceBtn.setVisibility(View.GONE);
        }
        if (payBtn != null)
        {
            payBtn.setVisibility(View.GONE);
        }
        if (statusTv != null)
        {
            statusTv.setText(mContext.getString(R.string.already_cancel));
        }
        DT.showShort(mContext, obj.getMsg());

    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj)
    {

    }


}
