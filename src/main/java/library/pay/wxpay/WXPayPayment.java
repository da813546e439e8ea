/*
 * Sends a WeChat Pay request built from a PayInfoBean and turns the SDK's response into
 * AliPayCallBack calls. The constructor creates and registers the API object that pay uses. onResp
 * runs only when this object is passed as the event handler at the point the SDK delivers a
 * result.
 */
package library.pay.wxpay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import library.pay.PayInfoBean;
import library.pay.alipay.AliPayCallBack;
import library.utils.DL;
import library.utils.DT;

/**
 * 微信支付
 */
public class WXPayPayment implements IWXAPIEventHandler {
    private PayInfoBean payInfo;
    private IWXAPI api;
    private Activity context;
    private AliPayCallBack callBack;

    public WXPayPayment(Activity context, PayInfoBean payInfo, AliPayCallBack callBack) {
        this.context = context;
        this.payInfo = payInfo;
        this.callBack = callBack;
        api = WXAPIFactory.createWXAPI(context, WXPayConstants.APP_ID);
        api.registerApp(WXPayConstants.APP_ID);
    }

    /**
     * Uses a second, separately registered API object and checks only that the WeChat app is
     * installed, not which version it is.
     */
    public boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, WXPayConstants.APP_ID);
        msgApi.registerApp(WXPayConstants.APP_ID);
        return msgApi.isWXAppInstalled();
    }


    public void pay() {
        PayReq req = new PayReq();
        // appId comes from the constant rather than payInfo.appid, so the bean's value is ignored.
        req.appId = WXPayConstants.APP_ID;
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.packageValue = payInfo.getPackageValue();
        req.sign = payInfo.getSign();
        req.extData = "app data"; // optional
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.registerApp(WXPayConstants.APP_ID);
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
        DL.d("微信支付发送码：" + req.openId + "," + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("TAG", "======================" + resp.getType());
        DL.d("微信支付结果码：" + resp.errCode + "," + resp.errStr);
        // WeChat reports success as errCode 0; any other code, for example a user cancel, calls
        // onFailed and passes errStr to DT.showShort.
        if (resp.errCode != 0) {
            callBack.onFailed();
            DT.showShort(context, resp.errStr);
        } else {
            Log.e("TAG", "微信支付结果码走了回调============");
            callBack.onSuccess();
        }
    }
}
