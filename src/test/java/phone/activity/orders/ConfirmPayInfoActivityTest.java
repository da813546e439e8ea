/*
 * Pays the second part of a delivered cash-on-delivery order and checks that an unpaid web payment
 * changes nothing. It starts from the waiting-for-receipt entry through
 * SelectPayTypeActivityTest.tapPay, reads the amount due and picks the web pay method. The web
 * page is then paused and resumed to imitate coming back from the wallet. The payments and orders
 * tables of the stub server are read directly: the cod payment record exists but is unpaid, and
 * the order keeps its status.
 */
package phone.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import phone.activity.payrecharge.HXWebPayActivity;
import phone.activity.payrecharge.SelectPayTypeActivity;
import phone.activity.payrecharge.SelectPayTypeActivityTest;

import server.StubServer;

/** The second payment of a delivered cash-on-delivery order; web pay stays unpaid. */
public class ConfirmPayInfoActivityTest extends AppTest {

    @Test
    public void codOrderShowsWhatIsDueAndWebPayStaysUnpaid() throws Exception {
        PhoneOrderActivity orders = SelectPayTypeActivityTest.tapPay(R.id.rl_wait_receiver);
        ActivityController<ConfirmPayInfoActivity> screen = Robolectric.buildActivity(ConfirmPayInfoActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        ConfirmPayInfoActivity info = screen.get();
        TextView total = info.findViewById(R.id.total_money);
        waitFor(() -> total.getText().length() > 0);
        // The total shown, "¥303", matches the 303.00 recorded later on the cod payment record.
        assertEquals("¥303", total.getText().toString());
        RecyclerView rows = info.findViewById(R.id.content_layout);
        // The row count is kept so the resume at the end can be checked to leave the list
        // unchanged.
        int count = rows.getAdapter().getItemCount();

        info.findViewById(R.id.pay_now_btn).performClick();
        SelectPayTypeActivity select = next(info, SelectPayTypeActivity.class);
        SelectPayTypeActivityTest.choose(select, "支付宝网页支付");
        // Only online methods are offered: no balance, no second cash on delivery.
        assertEquals(3, ((ListView) select.findViewById(R.id.pay_lv)).getAdapter().getCount());

        // The web pay page opens; back from the wallet the server says not paid, so the page just closes.
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        ActivityController<HXWebPayActivity> web = Robolectric.buildActivity(HXWebPayActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        // Pausing and then resuming repeats what happens when the user returns from the wallet,
        // which leads the page to ask the server whether the payment went through.
        web.pause().resume();
        waitFor(() -> web.get().isFinishing());
        assertNull(shadowOf(web.get()).peekNextStartedActivity());
        JsonObject pay = server.find("payments", "kind", "cod");
        assertEquals("303.00", StubServer.s(pay, "amount"));
        assertEquals(0, StubServer.i(pay, "paid"));
        JsonObject od = server.find("orders", "id", "6");
        // Status 31 with an empty pay_time shows that the order was not marked paid.
        assertEquals(31, StubServer.i(od, "status"));
        assertEquals("", StubServer.s(od, "pay_time"));

        screen.pause().resume();                                        // back on the confirm screen
        settle(100);
        assertEquals(count, rows.getAdapter().getItemCount());
    }
}
