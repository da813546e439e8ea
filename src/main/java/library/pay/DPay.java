/*
 * Static entry points that each start one payment. Alipay and WeChat Pay go through their payment
 * classes and report back through AliPayCallBack, while UnionPay is handed straight to its SDK
 * with no callback.
 */
package library.pay;

import android.app.Activity;
import android.content.Context;

import com.calmemex.cfseller.R;
import com.unionpay.UPPayAssistEx;

import library.pay.alipay.AliPayCallBack;
import library.pay.alipay.AliPayPayment;
import library.pay.wxpay.WXPayPayment;
import library.utils.DT;

public class DPay {
    public static void aliPay(Context context, String payInfo, AliPayCallBack callBack) {
        AliPayPayment aliPayPayment = new AliPayPayment(context, payInfo, callBack);
        aliPayPayment.pay();
    }

    public static void wxPay(Activity activity, PayInfoBean payInfoBean, AliPayCallBack callBack) {
        WXPayPayment wxPayPayment = new WXPayPayment(activity, payInfoBean, callBack);
        // Only the WeChat app's presence is checked; without it the user sees the install notice
        // and the callback is never called.
        if (wxPayPayment.isWXAppInstalledAndSupported()) {
            wxPayPayment.pay();
        } else {
            DT.showShort(activity, activity.getString(R.string.install_wx_notice));
        }
    }

    public static void unionPay(Activity activity, String payNumber) {
        UPPayAssistEx.startPay(activity, null, null, payNumber, "01");
    }
}
