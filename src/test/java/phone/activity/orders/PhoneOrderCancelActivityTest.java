/*
 * Takes the demo member's waiting order CF202403100001 through three actions in the order list:
 * pay later, cancel with a reason, and buy again from the cancelled tab. Before the screen opens,
 * 600 points are put on the order and the member's points are read, so the cancel can be checked
 * to return exactly those points. Results are checked both on screen, through toasts and
 * visibility, and in the stub server's orders, members and cart tables.
 */
package phone.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static phone.activity.orders.PhoneOrderActivityTest.list;
import static phone.activity.orders.PhoneOrderActivityTest.openOrders;
import static phone.activity.orders.PhoneOrderActivityTest.orderRow;
import static phone.activity.orders.PhoneOrderActivityTest.started;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.activity.payrecharge.SelectPayTypeActivity;

import server.StubServer;

/** Pay a waiting order later, cancel it with a reason, then buy its goods again. */
public class PhoneOrderCancelActivityTest extends AppTest {

    @Test
    public void payLaterCancelAndBuyAgain() throws Exception {
        server.find("orders", "id", "1").addProperty("points", 600);    // the order took 600 points, as checkout records it
        // For example, if the member holds 1000 points here, the member must hold 1600 after the
        // cancel.
        int points = StubServer.i(server.find("members", "id", "1"), "points");
        PhoneOrderActivity orders = openOrders(R.id.rl_wait_pay);
        // Tab type 2 is the waiting-for-payment list that rl_wait_pay opens. orderRow returns the
        // order's last goods row, which carries its buttons.
        View row = orderRow(list(orders, 2), "CF202403100001");
        row.findViewById(R.id.go_to_pay).performClick();
        Intent pay = started(orders);
        // Taking the peeked intent off the queue leaves the cancel screen's intent as the next one
        // started from orders.
        shadowOf(orders).getNextStartedActivity();
        assertEquals(SelectPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Arrays.asList(1), pay.getIntegerArrayListExtra("order_id"));
        assertEquals("balance", pay.getStringExtra("pay_type"));

        row.findViewById(R.id.cancel_order).performClick();
        PhoneOrderCancelActivity cancel = next(orders, PhoneOrderCancelActivity.class);
        TextView reason = cancel.findViewById(R.id.reason_2_rb);
        // This waits until the reasons have loaded and the second one shows its text, so the later
        // click has a reason to select.
        waitFor(() -> "送货时间太晚".contentEquals(reason.getText()));
        cancel.findViewById(R.id.confirm_cancel_tv).performClick(); // no reason chosen yet
        assertEquals(cancel.getString(R.string.cancel_notice), ShadowToast.getTextOfLatestToast());
        reason.performClick();
        settle(50); // the button takes one click per frame
        cancel.findViewById(R.id.confirm_cancel_tv).performClick();
        // Confirming opens a dialog, and its positive button sends the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(cancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Status 61 is the state in which the order is then listed under the cancelled tab, type
        // 6.
        assertEquals(61, StubServer.i(server.find("orders", "id", "1"), "status"));
        assertEquals("送货时间太晚", StubServer.s(server.find("orders", "id", "1"), "cancel_reason"));
        assertEquals(points + 600, StubServer.i(server.find("members", "id", "1"), "points"));

        // the cancelled tab offers to buy the goods again
        orders.findViewById(R.id.already_cancel_ll).performClick();
        View closed = orderRow(list(orders, 6), "CF202403100001");
        assertEquals(View.VISIBLE, closed.findViewById(R.id.order_again).getVisibility());
        closed.findViewById(R.id.order_again).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Buying again puts the order's goods back in the cart, which leaves goods 1002 with 3
        // pieces.
        assertEquals(3, StubServer.i(server.find("cart", "goods_id", "1002"), "nums"));
    }
}
