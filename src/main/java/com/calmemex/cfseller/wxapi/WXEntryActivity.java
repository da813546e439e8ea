package com.calmemex.cfseller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calmemex.cfseller.activity.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录回调. WeChat starts this screen with the answer to WXUtils.longWx; an accepted login
 * hands its code to LoginActivity as "log_wx", which logs in with it (login/loginOnWx). Other
 * answers (refused login, mini program back) only close the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxData.WEIXIN_APP_ID);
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

    @Override
    public void onResp(BaseResp resp) {
        // Only our own request's answer is taken: its state is the one longWx sent.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && WxData.STATE.equals(((SendAuth.Resp) resp).state)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("log_wx", ((SendAuth.Resp) resp).code);
            startActivity(intent);
        }
        finish();
    }
}
