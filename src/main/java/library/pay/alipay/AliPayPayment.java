/*
 * Runs an Alipay payment. pay blocks on PayTask in a new thread, then posts the raw result string
 * to mHandler, which parses it, shows a toast for the status and calls onSuccess or onFailed.
 * Because the handler is bound to the looper of the thread that constructs this object,
 * constructing it on the main thread keeps the toasts and callbacks there. The context must be an
 * Activity, since PayTask is built from it.
 */
package library.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.calmemex.cfseller.R;

import library.utils.DL;

/**
 * 支付宝支付
 */
public class AliPayPayment {
    /**
     * 支付配置参数
     */
    private Context mContext;
    private String payInfo;

    /**
     * Message codes that tell mHandler whether msg.obj carries a pay result or a check request.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private AliPayCallBack mIPayCallBack;

    public AliPayPayment(Context mContext, String payInfo, AliPayCallBack mIPayCallBack) {
        this.mContext = mContext;
        this.payInfo = payInfo;
        this.mIPayCallBack = mIPayCallBack;
    }

    /**
     * Status codes compared against PayResult.getResultStatus; any other value, null included,
     * falls to the generic failure branch.
     */
    private static final String PAY_SUCCESS = "9000";
    private static final String PAY_IN_TREATMENT = "8000";

    private static final String PAY_FAIL = "4000";
    private static final String PAY_CANCEL = "6001";
    private static final String PAY_NETWORK_ERROR = "6002";

    /**
     * The no-argument Handler binds to the constructing thread's looper, so that thread must have
     * one or construction throws.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    DL.e("支付宝返回结果：" + resultStatus + "," + resultInfo);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                        // 支付成功后，建议通过服务端异步通知再次验证是否真实支付成功
                        Toast.makeText(mContext, R.string.pay_success, Toast.LENGTH_SHORT).show();
                        mIPayCallBack.onSuccess();
                    } else {
                        // Each non-success status shows its own toast and then ends in onFailed;
                        // for example 6001 matches PAY_CANCEL, shows the cancel message, then
                        // calls onFailed.
                        if (TextUtils.equals(resultStatus, PAY_IN_TREATMENT)) {
                            Toast.makeText(mContext, R.string.alipay_confirmation, Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, PAY_CANCEL)) {
                            Toast.makeText(mContext, R.string.alipay_cancel, Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, PAY_NETWORK_ERROR)) {
                            Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, R.string.alipay_fail, Toast.LENGTH_SHORT).show();
                        }
                        mIPayCallBack.onFailed();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(mContext, mContext.getString(R.string.check_result) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                // The true flag asks the SDK to show its loading indicator; the call blocks until
                // the user finishes in the Alipay screens.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing the result to mHandler moves parsing, toasts and callbacks off this
                // worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 在子线程中向主线程发送查询消息
     */
    public void check(View v) {
        // Posts SDK_CHECK_FLAG from a worker thread; the handler then shows the check_result text.
        Runnable checkRunnable = new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                mHandler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }

    /**
     * get the sdk version. 获取SDK版本号
     */
    public void getSDKVersion() {
        // Builds a PayTask only to read and show the SDK version, so this too needs an Activity
        // context.
        PayTask payTask = new PayTask((Activity) mContext);
        String version = payTask.getVersion();
        Toast.makeText(mContext, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Produces the literal sign_type="RSA", quotes included.
        return "sign_type=" + "\"" + ("RSA") + "\"";
    }
}
