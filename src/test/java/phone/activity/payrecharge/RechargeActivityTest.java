/*
 * Types 100 into the recharge screen reached from the me tab, picks Alipay in the pay-style popup
 * and submits. The test then expects a cancelled toast and a recharge payment recorded with paid
 * 0. Member 1's balance stays at 5000.00 and the screen stays open.
 */
package phone.activity.payrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phone.activity.other.MainActivity;

import server.StubServer;

/** Top up the balance from the Me tab; Alipay's stand-in answers not paid, so the balance stays. */
public class RechargeActivityTest extends AppTest {

    @Test
    public void onlineTopUpStaysUnpaid() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities started during setup, so the next started activity checked below is
        // the recharge screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle(300);
        main.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = next(main, RechargeActivity.class);

        ((EditText) recharge.findViewById(R.id.recharge_amount_et)).setText("100");
        recharge.findViewById(R.id.pay_style_layout).performClick();
        // The pay styles sit in a popup window, not in the activity's own views, so the Alipay
        // button is found through the latest popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_zfb_pay).performClick();
        assertEquals("支付宝支付", ((TextView) recharge.findViewById(R.id.pay_style_tv)).getText().toString());
        settle(100);
        recharge.findViewById(R.id.ok_btn).performClick();

        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject pay = server.find("payments", "kind", "recharge");
        assertEquals("100.00", StubServer.s(pay, "amount"));
        // The payment row exists with the typed amount, but paid stays 0.
        assertEquals(0, StubServer.i(pay, "paid"));
        assertEquals("5000.00", StubServer.s(server.find("members", "id", "1"), "balance"));
        assertFalse(recharge.isFinishing());
    }
}
