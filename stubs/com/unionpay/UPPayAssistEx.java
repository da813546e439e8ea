// Stand-in for the UnionPay UPPay SDK (not served by a registry): only the members this app calls; every payment ends unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** 支付控件返回结果时的 requestCode */
    private static final int REQUEST_CODE = 10;

    /**
     * 没有银联支付控件：随后把 pay_result=cancel 交给 activity 的 onActivityResult，不会付款
     */
    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "cancel");
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }
}
