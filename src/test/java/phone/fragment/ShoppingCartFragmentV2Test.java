/*
 * Drives the cart tab against the stub server, judging each change by the cart rows the server
 * holds and by the totals the tab shows. The server is restarted before every test, so edits a
 * case makes to its tables do not leak into the next. openCart logs in, opens the tab and waits
 * for its first line; cart, shop, gifts and line locate views or rows, and click finds a view by
 * its text and presses its nearest clickable ancestor. Because the helpers read live views and
 * rows, waits poll them instead of asserting at once.
 */
package phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;
import phone.activity.shoppingcart.ConfirmOrderActivity;
import phone.activity.shoppingcart.LimitGoodsPopActivity;

import server.StubServer;

/** The cart tab: quantities, checks, select all, delete, totals, each shop's full-gift suit, later pages of shops; goods over their limit at checkout. */
public class ShoppingCartFragmentV2Test extends AppTest {

    /** Each test starts from the data file's cart. */
    @Before
    public void freshServer() throws Exception {
        // Stopping and starting again reloads the tables from the data file.
        server.stop();
        startServer();
    }

    @Test
    public void cartChangesReachTheServerAndTotals() throws Exception {
        server.find("member_coupons", "id", "11").addProperty("status", 1); // 满200减20 used: 美乐's 满100减10 is left
        MainActivity main = openCart();
        View cart = cart(main);
        RecyclerView shops = cart.findViewById(R.id.can_content_view);
        TextView total = cart.findViewById(R.id.total_price_tv);

        // 3 x 1001 and 1 x 1008 are checked.
        String before = total.getText().toString();
        shops.findViewById(R.id.btn_add).performClick();
        // Both the server count and a changed total must appear: the count alone would not show
        // that the tab recalculated.
        waitFor(() -> StubServer.i(line("1"), "nums") == 4 && !before.equals(total.getText().toString()));

        cart.findViewById(R.id.all_select_cb).performClick();
        waitFor(() -> StubServer.i(line("3"), "checked") == 1);

        shops.findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // After the delete the total is 80.00 + 2 x 96.00 = 272.00, shown as ¥272.
        waitFor(() -> line("1") == null);
        // Left: 1 x 1008 at 80.00 and 2 x 2003 at 96.00, all checked.
        waitFor(() -> "¥272".equals(total.getText().toString()));
        // 美乐's coupon covers only its 80.00 of the 272: the cart promises no coupon
        assertEquals(View.GONE, cart.findViewById(R.id.rl_coupon).getVisibility());
    }

    @Test
    public void plusOnGoodsWithNoMaximumAddsOne() throws Exception {
        server.find("goods", "id", "101").addProperty("maxmumal", ""); // the cans: at least 1, no maximum
        MainActivity main = openCart();
        cart(main).findViewById(R.id.btn_add).performClick();
        // Waiting for any change from 3 and then asserting 4 catches a plus that jumps by more
        // than one when no maximum is set.
        waitFor(() -> StubServer.i(line("1"), "nums") != 3);
        assertEquals(4, StubServer.i(line("1"), "nums"));
    }

    @Test
    public void goodsOverTheirLimitAreRemovedAtCheckout() throws Exception {
        server.find("goods", "id", "107").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        MainActivity main = openCart();
        // click searches the dialog's decor view for the continue text and presses it.
        cart(main).findViewById(R.id.confirm_order).performClick();
        // Below the free-freight amount: the user goes on anyway.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        LimitGoodsPopActivity limit = next(main, LimitGoodsPopActivity.class);
        limit.findViewById(R.id.btn_del_goods).performClick();
        waitFor(limit::isFinishing);
        assertEquals(null, line("2"));
        // The pop screen's result is handed to MainActivity by hand; only after it does the cart
        // go on to ConfirmOrderActivity.
        shadowOf(main).receiveResult(limit.getIntent(), shadowOf(limit).getResultCode(), shadowOf(limit).getResultIntent());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The taller screen lays out both shops' rows at once, so shop can find each one among the
     * laid-out children.
     */
    @Test
    @Config(qualifiers = "+h2000dp")
    public void eachShopKeepsItsFullGiftSuit() throws Exception {
        line("1").addProperty("nums", 10);                      // 美乐: 600.00 reaches both its suits
        line("3").addProperty("checked", 1);                    // 鑫源日化: 192.00
        server.table("fullgifts").add(new JsonParser().parse("{'id': '2', 'name': '日化满额赠', 'seller_id': '2', 'start': '2024-01-01 00:00:00', 'end': '2037-12-31 23:59:59', "
                + "'suits': [{'id': '3', 'name': '满100送卷纸', 'amount': 100, 'gifts': [{'goods_id': '2005', 'nums': 1}]}, "
                + "{'id': '4', 'name': '满150送沐浴露', 'amount': 150, 'gifts': [{'goods_id': '2002', 'nums': 1}]}]}"));
        MainActivity main = openCart();
        RecyclerView shops = cart(main).findViewById(R.id.can_content_view);
        pickSuit(shop(shops, "美乐食品批发"), "满300送雪碧1箱");
        waitFor(() -> gifts(shop(shops, "美乐食品批发")).contains("雪碧"));
        settle(1100);                                           // the selectors' double-tap guard
        pickSuit(shop(shops, "鑫源日化供应"), "满100送卷纸");
        waitFor(() -> gifts(shop(shops, "鑫源日化供应")).contains("维达"));
        // Picking the second shop's suit must leave the first shop's gift in place.
        assertEquals(true, gifts(shop(shops, "美乐食品批发")).contains("雪碧"));
    }

    @Test
    public void laterShopsLoadWhenTheListEnds() throws Exception {
        // Nine more shops each sell a copy of the cans, one case in the cart: 11 shops, 10 a page.
        for (int n = 3; n <= 11; n++) {
            // Each copy reuses seller 1's row and the cans under new ids, so nine more shops each
            // sell one item.
            JsonObject seller = server.find("sellers", "id", "1").deepCopy();
            seller.addProperty("id", "" + n);
            server.table("sellers").add(seller);
            JsonObject goods = server.find("goods", "id", "101").deepCopy();
            goods.addProperty("id", "90" + n);
            goods.addProperty("seller_id", "" + n);
            goods.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("id", "900" + n);
            server.table("goods").add(goods);
            // Each new line belongs to member 1, holds one case and starts unchecked.
            server.table("cart").add(new JsonParser().parse("{'id': '90" + n + "', 'member_id': '1', 'goods_id': '900" + n + "', 'nums': 1, 'checked': 0}"));
        }
        MainActivity main = openCart();
        RecyclerView shops = cart(main).findViewById(R.id.can_content_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) shops.getAdapter();
        // Only the first page of 10 shops loads at start; scrolling to the last item asks for the
        // next page, bringing the count to 11.
        assertEquals(10, adapter.getData().size());
        shops.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 11);
    }

    private static View shop(RecyclerView shops, String name) {
        for (int i = 0; i < shops.getChildCount(); i++) {
            TextView shopName = shops.getChildAt(i).findViewById(R.id.shop_name_tv);
            // Rows without a shop name are skipped; only laid-out children are searched, so a shop
            // scrolled out of view gives null.
            if (shopName != null && name.equals(shopName.getText().toString())) return shops.getChildAt(i);
        }
        return null;
    }

    private static void pickSuit(View shop, String suit) {
        shop.findViewById(R.id.full_gift_bottom_tv).performClick();
        // Idling the main looper lets the popup show before its content is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The suit is pressed by its name in the latest popup window.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), suit);
    }

    private static String gifts(View shop) {
        StringBuilder names = new StringBuilder();
        ViewGroup container = shop.findViewById(R.id.full_gift_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Concatenates every gift name in the shop's container, so callers test with contains.
            names.append(((TextView) container.getChildAt(i).findViewById(R.id.name_tv)).getText());
        }
        return names.toString();
    }

    private static MainActivity openCart() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_shop_car).performClick();
        View cart = cart(main);
        // btn_add exists once the cart's lines have loaded.
        waitFor(() -> cart.findViewById(R.id.btn_add) != null);
        // The permission request at start.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private static View cart(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragmentV2) return f.getView();
        }
        return null;
    }

    /**
     * Searches depth first and presses only the first match, returning true; returns false when no
     * TextView carries exactly this text.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Reads the row afresh on each call; null once the line is deleted.
     */
    private static JsonObject line(String id) {
        return server.find("cart", "id", id);
    }
}
