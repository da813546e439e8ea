package com.calmemex.cfseller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import library.pay.wxpay.WXPayConstants;
import library.utils.DL;
import library.utils.DT;

import org.greenrobot.eventbus.EventBus;

import phone.activity.payrecharge.PaySuccessEvent;
import phone.activity.payrecharge.RechargeSuccessEvent;

/**
 * 微信支付回调. WeChat starts this screen with the pay result; it is passed on as an event and the
 * screen closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * What is being paid: 0 an order (ConfirmOrderActivity, SelectPayTypeActivity), 1 a recharge
     * (RechargeActivity). Set before the pay request starts.
     */
    public static int payType = 0;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayConstants.APP_ID);
        // Nothing to handle (e.g. started without WeChat's extras): just close.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * An order payment posts PaySuccessEvent 101 (paid) or 102 (not paid). A recharge posts
     * RechargeSuccessEvent 102 only when paid; otherwise WeChat's message is shown.
     */
    @Override
    public void onResp(BaseResp resp) {
        DL.d("微信支付结果码：" + resp.errCode + "," + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            if (payType == 1) {
                if (paid) {
                    EventBus.getDefault().post(new RechargeSuccessEvent(102));
                } else if (resp.errStr != null) {
                    DT.showShort(this, resp.errStr);
                }
            } else {
                EventBus.getDefault().post(new PaySuccessEvent(paid ? 101 : 102));
            }
        }
        finish();
    }
}
