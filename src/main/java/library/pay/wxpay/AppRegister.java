/*
 * On each broadcast it receives, it creates a WeChat API object without an app ID and registers
 * WXPayConstants.APP_ID through it, so the app is registered with WeChat without opening a screen.
 */
package library.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(WXPayConstants.APP_ID);
    }
}
