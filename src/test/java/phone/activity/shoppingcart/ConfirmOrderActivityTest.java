/*
 * Drives the confirm order screen reached from the cart tab. The main test changes points goods,
 * coupons, address and pay type, checks the total after each step, then checks the stored order,
 * coupons, points and cart. Two smaller tests check the points picker across reopens and points
 * for a member with no address. Robolectric does not pass a finished screen's result back by
 * itself, so back delivers it. click finds a text and clicks its nearest ancestor with a listener.
 */
package phone.activity.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.coupon.SelectCouponActivity;
import phone.activity.coupon.SelectSingleCouponActivity;
import phone.activity.other.AddressManageActivity;
import phone.activity.other.MainActivity;
import phone.activity.payrecharge.GetPayTypeActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.fragment.ShoppingCartFragmentV2;

import server.StubServer;

/** Confirm the cart's checked goods with points goods, a second coupon, a single-use coupon, another address and cash on delivery; the order is made. */
@Config(qualifiers = "+h2000dp")
public class ConfirmOrderActivityTest extends AppTest {

    /** Each test starts from the data file's cart. */
    @Before
    public void freshServer() throws Exception {
        // Stopping and starting again reloads the data, so changes one test makes to cart rows,
        // coupons or addresses do not reach the next.
        server.stop();
        startServer();
    }

    @Test
    public void orderIsMadeFromTheCheckedGoods() throws Exception {
        // Single-use coupons: two fit the order (the 8.00 one is chosen at first), the one for daily goods does not.
        for (String[] c : new String[][]{{"21", "5"}, {"22", "6"}, {"23", "7"}}) {
            // Member coupons 21 to 23 point at coupon definitions 5 to 7. All three are unused
            // (status 0) and valid until the end of 2099.
            server.table("member_coupons").add(StubServer.o("id", c[0], "member_id", "1", "coupon_id", c[1], "status", 0, "start", "2024-03-01", "end", "2099-12-31"));
        }
        ConfirmOrderActivity confirm = openConfirm();
        // 3 x 52.00 + 80.00 + 10.00 freight, less the 20.00 and the single 8.00 coupons.
        assertEquals("¥218", ((TextView) confirm.findViewById(R.id.total_pay_tv)).getText().toString());
        // The shop's goods row lists its goods.
        confirm.findViewById(R.id.goods_body_layout).performClick();
        ListView listed = next(confirm, GoodsListActivity.class).findViewById(R.id.goods_list_lv);
        // Two rows, the 52.00 goods and the 80.00 goods in the total above.
        assertEquals(2, listed.getAdapter().getCount());

        // 3 cans at 45.00 and 200 points each instead of 52.00.
        confirm.findViewById(R.id.points_exchange_tv).performClick();
        PointsExhangeActivity points = next(confirm, PointsExhangeActivity.class);
        RecyclerView goods = points.findViewById(R.id.points_goods_rv);
        waitFor(() -> goods.getChildCount() == 1);
        points.findViewById(R.id.confirm_btn).performClick();
        back(confirm, points);
        // Taking the 3 cans at 45.00 instead of 52.00 cuts 3 x 7.00 = 21.00, so 218 becomes 197.
        waitFor(() -> "¥197".equals(((TextView) confirm.findViewById(R.id.total_pay_tv)).getText().toString()));

        // The supplier's 10.00 coupon joins the platform's one.
        confirm.findViewById(R.id.coupon_layout).performClick();
        SelectCouponActivity coupons = next(confirm, SelectCouponActivity.class);
        waitFor(() -> click(coupons.findViewById(R.id.coupon_pager), "满100减10"));
        coupons.findViewById(R.id.confirm_btn).performClick();
        back(confirm, coupons);
        // 197 less the supplier's 10.00 coupon gives 187.
        assertEquals("¥187", ((TextView) confirm.findViewById(R.id.total_pay_tv)).getText().toString());

        // 美乐's single 5.00 coupon instead of the 8.00 one, which is unchecked first (only one goes on an order).
        confirm.findViewById(R.id.coupon_layout_single).performClick();
        SelectSingleCouponActivity singles = next(confirm, SelectSingleCouponActivity.class);
        View pager = singles.findViewById(R.id.coupon_pager);
        // The (1) count is the daily goods coupon that does not fit; once it shows, the pager's
        // lists have loaded.
        waitFor(() -> ((TextView) singles.findViewById(R.id.not_available_tv)).getText().toString().endsWith("(1)"));
        waitFor(() -> click(pager, "单次满200减8"));
        // Dropping the 8.00 coupon for the 5.00 one raises the total by 3.00, from 187 to 190.
        waitFor(() -> click(pager, "单次满100减5"));
        singles.findViewById(R.id.confirm_btn).performClick();
        back(confirm, singles);
        assertEquals("¥190", ((TextView) confirm.findViewById(R.id.total_pay_tv)).getText().toString());

        confirm.findViewById(R.id.buyer_layout).performClick();
        AddressManageActivity address = next(confirm, AddressManageActivity.class);
        RecyclerView addresses = address.findViewById(R.id.rv_address);
        waitFor(() -> addresses.getChildCount() == 2);
        // The second address is picked; its contact becomes the order's payee checked below.
        addresses.getChildAt(1).findViewById(R.id.ll_select_address).performClick();
        back(confirm, address);

        confirm.findViewById(R.id.pay_type_layout).performClick();
        GetPayTypeActivity payType = next(confirm, GetPayTypeActivity.class);
        waitFor(() -> click(payType.findViewById(R.id.pay_lv), "货到付款"));
        back(confirm, payType);

        confirm.findViewById(R.id.go_to_pay).performClick();
        // Cash on delivery goes straight to the success screen without a payment step.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        next(confirm, PhonePaySuccessActivity.class);
        JsonObject order = null;
        // Keeps the last order paid cash on delivery; assertNotNull fails if no such order was
        // made.
        for (JsonObject o : StubServer.list(server.table("orders"))) if ("COD".equals(StubServer.s(o, "pay_type"))) order = o;
        assertNotNull(order);
        assertEquals("190.00", StubServer.s(order, "pay_amount"));
        assertEquals("张三(仓库)", StubServer.s(order, "payee"));
        assertEquals(20, StubServer.i(order, "status"));
        // Coupons 11, 12 and the chosen single 22 end with status 1, while 21, the unchecked 8.00
        // one, stays at 0.
        assertEquals(1, StubServer.i(server.find("member_coupons", "id", "11"), "status"));
        assertEquals(1, StubServer.i(server.find("member_coupons", "id", "12"), "status"));
        assertEquals(1, StubServer.i(server.find("member_coupons", "id", "22"), "status"));
        assertEquals(0, StubServer.i(server.find("member_coupons", "id", "21"), "status"));
        // 860 points less 3 cans at 200 each leaves 260.
        assertEquals(260, StubServer.i(server.find("members", "id", "1"), "points"));
        // After the order, one of member 1's cart rows remains.
        assertEquals(1, server.where("cart", "member_id", "1").size());
    }

    @Test
    public void pointsGoodsLeftOutStayOutWhenThePickerIsOpenedAgain() throws Exception {
        // 3 x 2003 at 300 points each checked too: the 860 points go to the 3 cans (600), the tissues are left out.
        server.find("cart", "id", "3").addProperty("nums", 3);
        server.find("cart", "id", "3").addProperty("checked", 1);
        ConfirmOrderActivity confirm = openConfirm();
        // The picker opens twice, so leaving out the tissues must survive a reopen with the same
        // 600-of-860 notice.
        for (int round = 0; round < 2; round++) {
            confirm.findViewById(R.id.points_exchange_tv).performClick();
            PointsExhangeActivity points = next(confirm, PointsExhangeActivity.class);
            RecyclerView goods = points.findViewById(R.id.points_goods_rv);
            // Both the cans and the tissues are listed, though only the cans get points.
            waitFor(() -> goods.getChildCount() == 2);
            assertEquals("共860积分，本单可用600积分", ((TextView) points.findViewById(R.id.point_notice_tv)).getText().toString());
            points.findViewById(R.id.confirm_btn).performClick();
            back(confirm, points);
        }
    }

    @Test
    public void pointsTurnOnForAMemberWithNoAddress() throws Exception {
        // Removes index 1 before 0, so both calls still point at rows; removing 0 first would
        // leave one row and make remove(1) throw.
        server.table("addresses").remove(1);
        server.table("addresses").remove(0);
        server.find("cart", "id", "3").addProperty("nums", 3);
        server.find("cart", "id", "3").addProperty("checked", 1);
        ConfirmOrderActivity confirm = openConfirm();
        TextView total = confirm.findViewById(R.id.total_pay_tv);
        String before = total.getText().toString();
        confirm.findViewById(R.id.points_check_layout).performClick();
        // Only a change in the total is checked, not its amount.
        waitFor(() -> !before.equals(total.getText().toString()));
    }

    /** The confirm screen of the cart's checked goods, reached from the cart tab. */
    private ConfirmOrderActivity openConfirm() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activity started during setup, so the later check sees only the confirm
        // screen.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.rl_shop_car).performClick();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragmentV2) cart = f.getView();
        }
        View list = cart.findViewById(R.id.can_content_view);
        // An add button in a cart row shows the cart has loaded before confirm is tapped.
        waitFor(() -> list.findViewById(R.id.btn_add) != null);
        cart.findViewById(R.id.confirm_order).performClick();
        // Confirming first opens a dialog; tapping its 继续 (continue) text goes on to the confirm
        // screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, ConfirmOrderActivity.class);
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void back(Activity to, Activity from) {
        assertEquals(true, from.isFinishing());
        // Passes the child's own start intent back with its result code and data; the assertion
        // above first makes sure the child has finished.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View row = v;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
            return row.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
