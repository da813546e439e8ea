package phone.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderDataBean;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import phone.activity.other.MainActivity;
import phone.activity.payrecharge.SelectPayTypeActivity;

/** The order list by status with its counts, merged payment of waiting orders, and search. */
public class PhoneOrderActivityTest extends AppTest {

    @Test
    public void listsCountsMergesPaymentAndSearches() throws Exception {
        PhoneOrderActivity orders = openOrders(R.id.rl_wait_pay);
        TextView waitPay = orders.findViewById(R.id.wait_pay_tv);
        waitFor(() -> waitPay.getText().toString().contains("("));
        assertEquals("待付款(1)", waitPay.getText().toString());
        assertEquals("待发货(1)", ((TextView) orders.findViewById(R.id.wait_send_tv)).getText().toString());
        assertEquals("待收货(2)", ((TextView) orders.findViewById(R.id.wait_receive_tv)).getText().toString());

        // merged payment: tick all waiting orders and pay them together
        orders.findViewById(R.id.all_select_cb).performClick();
        orders.findViewById(R.id.pay_now_btn).performClick();
        Intent pay = started(orders);
        shadowOf(orders).getNextStartedActivity();
        assertEquals(SelectPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Arrays.asList(1), pay.getIntegerArrayListExtra("order_id"));
        assertEquals("154.00", pay.getStringExtra("order_amount"));

        orders.findViewById(R.id.other_ll).performClick();
        started(orders);
        PhoneOrderSearchActivity search = next(orders, PhoneOrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_content_et)).setText("海飞丝");
        search.findViewById(R.id.search_ll).performClick();
        ExpandableListView found = search.findViewById(R.id.can_content_view);
        waitFor(() -> found.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(1, found.getExpandableListAdapter().getGroupCount());
        assertEquals("CF202401150004", ((OrderDataBean) found.getExpandableListAdapter().getGroup(0)).order_no);
    }

    /** Logs the demo member in, opens the me tab and taps one of its order entries (e.g. R.id.rl_all_order). */
    static PhoneOrderActivity openOrders(int entry) throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle(300);
        main.findViewById(entry).performClick();
        return next(main, PhoneOrderActivity.class);
    }

    /** The order list of a tab (type 1..6), once loaded. */
    static ExpandableListView list(PhoneOrderActivity orders, int type) throws Exception {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) {
                ExpandableListView l = f.getView().findViewById(R.id.can_content_view);
                waitFor(() -> l.getExpandableListAdapter().getGroupCount() > 0);
                later(100); // draws the rows
                return l;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The last goods row of an order in the list, the one with the order's buttons. */
    static View orderRow(ExpandableListView l, String orderNo) {
        ExpandableListAdapter a = l.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            if (orderNo.equals(((OrderDataBean) a.getGroup(g)).order_no)) {
                return a.getChildView(g, a.getChildrenCount(g) - 1, true, null, l);
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** The next screen that from started (left to take), past the permission requests of the main screen. */
    static Intent started(Activity from) throws Exception {
        waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }
}
