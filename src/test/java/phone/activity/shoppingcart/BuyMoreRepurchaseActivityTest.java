package phone.activity.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;
import phone.activity.other.SellerHomeActivity;
import phone.fragment.ShoppingCartFragmentV2;

import server.StubServer;

/** Cart promotions: take repurchase goods from the cart's banner; open a bundle line's goods; a buy-more rule's activity row and page; see a reached full gift's list. */
@Config(qualifiers = "+h3000dp")
public class BuyMoreRepurchaseActivityTest extends AppTest {

    @Test
    public void repurchaseGoodsJoinTheCartAndGiftsShow() throws Exception {
        // 鑫源日化 reaches 200 (3 x 96.00): 2 goods at the repurchase price; 美乐 reaches 300 (6 x 52.00 + 80.00): a gift.
        JsonObject paper = server.find("cart", "id", "3");
        paper.addProperty("checked", 1);
        paper.addProperty("nums", 3);
        server.find("cart", "id", "1").addProperty("nums", 6);
        // The cart's activity card leads to 美乐's full gift.
        JsonObject card = server.find("modules", "module_type", "2");
        card.addProperty("banner_type", 8);
        card.addProperty("activity_type", "2");
        card.addProperty("activity_attribute", "1");
        storeSession("13800000001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.rl_shop_car).performClick();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragmentV2) cart = f.getView();
        }
        View list = cart.findViewById(R.id.can_content_view);
        waitFor(() -> shown(list, R.id.repurchase_layout) != null);

        shown(list, R.id.repurchase_layout).performClick();
        BuyMoreRepurchaseActivity act = next(main, BuyMoreRepurchaseActivity.class);
        waitFor(() -> act.findViewById(R.id.btn_add_count) != null);
        act.findViewById(R.id.btn_add_count).performClick();
        waitFor(() -> "1".equals(((TextView) act.findViewById(R.id.tv_goods_num)).getText().toString()));
        // 2 typed into the other goods' count would make 3 of the 2 allowed: refused, as "+" refuses it
        ((RecyclerView) act.findViewById(R.id.can_content_view)).getChildAt(1).findViewById(R.id.tv_goods_num).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.num_et)).setText("2");
        edit.findViewById(R.id.btn_pos).performClick();
        assertEquals("已选 1/2", ((TextView) act.findViewById(R.id.num_tv)).getText().toString());
        act.findViewById(R.id.btn_add_count).performClick();
        // 2 x 30.00 stays within the rule's 200: no excess shown
        assertEquals("已选 2/2", ((TextView) act.findViewById(R.id.num_tv)).getText().toString());
        act.findViewById(R.id.confirm_tv).performClick();
        waitFor(act::isFinishing);
        JsonObject taken = server.find("cart", "repurchase_rule_id", "1");
        assertEquals("2004", StubServer.s(taken, "goods_id"));
        assertEquals(2, StubServer.i(taken, "nums"));

        // Back in the cart (with a bundle added meanwhile), the bundle line opens its goods list.
        server.table("cart").add(StubServer.o("id", "9", "member_id", "1", "goods_id", "0", "group_goods_id", "1", "nums", 1, "checked", 0));
        home.pause().resume();
        waitFor(() -> open(main, list, PortfolioGoodsListActivity.class));
        PortfolioGoodsListActivity bundle = next(main, PortfolioGoodsListActivity.class);
        ListView items = bundle.findViewById(R.id.goods_list_lv);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        bundle.findViewById(R.id.goods_car_iv).performClick();                // one more bundle: the badge counts the cart
        waitFor(() -> StubServer.i(server.find("cart", "id", "9"), "nums") == 2);
        settle(50);
        int units = 0;
        for (JsonElement l : server.table("cart")) units += StubServer.i(l.getAsJsonObject(), "nums");
        TextView badge = main.findViewById(R.id.shop_car_num_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(units), badge.getText().toString());

        // 10 colas reach 美乐's buy-more rule (a sprite taken under it meanwhile): the activity row counts them and lists
        // the rule's goods at the supplier's, and the taken goods' buy-more row opens the rule's page.
        server.find("cart", "id", "1").addProperty("nums", 10);
        server.table("cart").add(StubServer.o("id", "10", "member_id", "1", "goods_id", "1003", "buy_rule_id", "1", "rule_price", "1.00", "nums", 1, "checked", 1));
        home.pause().resume();
        waitFor(() -> shown(list, R.id.full_cut_tv) != null
                && "可乐多买多送：已满10箱，可换购1件，已换购1件".equals(((TextView) shown(list, R.id.full_cut_tv)).getText().toString()));
        shown(list, R.id.full_cut_layout).performClick();
        RecyclerView colas = next(main, SellerHomeActivity.class).findViewById(R.id.can_content_view);
        waitFor(() -> colas.getAdapter() != null && colas.getAdapter().getItemCount() == 2);
        shown(list, R.id.buy_more_layout).performClick();
        BuyMoreRepurchaseActivity more = next(main, BuyMoreRepurchaseActivity.class);
        waitFor(() -> more.findViewById(R.id.tv_goods_num) != null
                && "1".equals(((TextView) more.findViewById(R.id.tv_goods_num)).getText().toString()));

        shown(list, R.id.tv_2).performClick();
        FullGiftListActivity gifts = next(main, FullGiftListActivity.class);
        ViewPager pages = gifts.findViewById(R.id.full_gift_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        // Scrolled down, the activity card opens the full gift's goods, whose cart icon opens the cart as a screen.
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        View c = cart;
        waitFor(() -> shown(c, R.id.action_pic_iv) != null);
        shown(cart, R.id.action_pic_iv).performClick();
        FullGiftPromotionListActivity act2 = next(main, FullGiftPromotionListActivity.class);
        RecyclerView suits = act2.findViewById(R.id.can_content_view);
        waitFor(() -> suits.getAdapter() != null && suits.getAdapter().getItemCount() > 0);
        act2.findViewById(R.id.shop_car_ll).performClick();
        PhoneShoppingcartActivity own = next(act2, PhoneShoppingcartActivity.class);
        waitFor(() -> own.findViewById(R.id.btn_add) != null);
    }

    /** Taps the goods pictures of the cart until one opens cls; the others' screens are dropped. */
    private static boolean open(MainActivity main, View list, Class<?> cls) {
        List<View> pics = new ArrayList<>();
        all(list, R.id.ivgoods, pics);
        for (View pic : pics) {
            pic.performClick();
            Intent i = shadowOf(main).peekNextStartedActivity();
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) return true;
            shadowOf(main).getNextStartedActivity();
        }
        return false;
    }

    private static void all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The first shown view with the id under v, or null. */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }
}
