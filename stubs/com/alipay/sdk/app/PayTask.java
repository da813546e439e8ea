// Stand-in for the Alipay SDK (not served by a registry): only the members this app calls; every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * 没有支付宝：结果总是"用户取消"（6001），不会付款
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public String getVersion() {
        return "0";
    }
}
