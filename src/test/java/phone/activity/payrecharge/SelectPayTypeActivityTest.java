/*
 * Pays a waiting order with the balance. Member 1's pay password is cleared first, so the pay
 * screen forwards to the screen that sets one. Then a wrong password is refused and the right one
 * pays. tapPay and choose are public for reuse: tapPay logs in and taps the first shown pay button
 * in an order list opened from a me tab counter, and choose picks a pay type by name. payButton
 * searches only visible fragments.
 */
package phone.activity.payrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import library.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.other.MainActivity;
import phone.activity.user.SetPayPasswordActivity;

import server.StubServer;

/** Pay a waiting order from the order list: pay types, balance with the pay password (set first), success page. */
public class SelectPayTypeActivityTest extends AppTest {

    @Test
    public void balancePayChecksThePayPasswordAndLowersTheBalance() throws Exception {
        // A shop without a pay password is sent to set one first.
        server.find("members", "id", "1").addProperty("paypwd", "");
        SelectPayTypeActivity select = next(tapPay(R.id.rl_wait_pay), SelectPayTypeActivity.class);
        choose(select, "余额支付");
        PhonePayActivity pay = next(select, PhonePayActivity.class);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        SetPayPasswordActivity set = next(pay, SetPayPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_new_login_psw)).setText("123456");
        ((EditText) set.findViewById(R.id.et_confirm_again)).setText("123456");
        set.findViewById(R.id.btn_commit).performClick();
        // The server keeps the pay password as an MD5 hex digest; equalsIgnoreCase accepts either
        // hex case.
        waitFor(() -> MD5Util.getMD5String("123456").equalsIgnoreCase(StubServer.s(server.find("members", "id", "1"), "paypwd")));

        EditText password = pay.findViewById(R.id.pay_pwd_et);
        password.setText("654321");
        pay.findViewById(R.id.pay_now_btn).performClick();
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the balance untouched.
        assertEquals("5000.00", StubServer.s(server.find("members", "id", "1"), "balance"));

        // The same pay screen is reused for the second try, so only the password text changes.
        settle(100);
        password.setText("123456");
        pay.findViewById(R.id.pay_now_btn).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PhonePaySuccessActivity done = next(pay, PhonePaySuccessActivity.class);
        assertEquals("支付成功", ((TextView) done.findViewById(R.id.title)).getText().toString());
        // 5000.00 less the 154.00 order total leaves 4846.00. The order row also moves to status
        // 20.
        assertEquals("4846.00", StubServer.s(server.find("members", "id", "1"), "balance"));
        assertEquals(20, StubServer.i(server.find("orders", "id", "1"), "status"));
    }

    /** Logs in, opens an order counter of the Me tab and taps the pay button of the first order that has one. */
    public static PhoneOrderActivity tapPay(int counter) throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities started during setup, so next below sees only the order list.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle(300);
        main.findViewById(counter).performClick();
        PhoneOrderActivity orders = next(main, PhoneOrderActivity.class);
        // The list fills after the screen opens, so the lookup is repeated until a button exists;
        // it is then looked up once more for the click.
        waitFor(() -> payButton(orders) != null);
        payButton(orders).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        return orders;
    }

    /** The first pay button on the page shown (rows built by the list's adapter). */
    static View payButton(PhoneOrderActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Only the fragment with the user-visible hint and a view is searched, so hidden pages
            // of the order list are skipped; no visible button gives null.
            if (!f.getUserVisibleHint() || f.getView() == null) continue;
            ExpandableListView list = f.getView().findViewById(R.id.can_content_view);
            ExpandableListAdapter a = list.getExpandableListAdapter();
            for (int g = 0; g < a.getGroupCount(); g++) {
                int n = a.getChildrenCount(g);
                for (int c = 0; c < n; c++) {
                    // Builds each child row through the adapter with no recycled view and passes
                    // whether it is the group's last child. The returned button belongs to that
                    // built row, whose listeners the adapter set.
                    View b = a.getChildView(g, c, c == n - 1, null, list).findViewById(R.id.go_to_pay);
                    if (b != null && b.getVisibility() == View.VISIBLE) return b;
                }
            }
        }
        return null;
    }

    /** Taps the pay type row named name, then the confirm button. */
    public static void choose(Activity select, String name) throws Exception {
        ListView types = select.findViewById(R.id.pay_lv);
        waitFor(() -> types.getAdapter() != null);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // Rows are built fresh with no convert view. Every row whose name matches is clicked,
            // not only the first.
            View row = types.getAdapter().getView(i, null, types);
            if (name.equals(((TextView) row.findViewById(R.id.balance_pay_name)).getText().toString())) row.performClick();
        }
        // Confirm is tapped even when no row matched the name.
        select.findViewById(R.id.confirm_tv).performClick();
    }
}
