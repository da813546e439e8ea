/*
 * Receives the outcome of a payment; WXPayPayment reuses it for WeChat Pay too.
 */
package library.pay.alipay;

public interface AliPayCallBack {
    void onSuccess();

    void onFailed();
}
