/*
 * Starts each screen directly with Robolectric, passing the extras it reads from its intent, then
 * checks what it loads or changes against the server's tables. A @Before method stores a session
 * for member 13800000001 before every test. Loading happens in the background, so results are
 * polled with waitFor. server.find, where and table supply the expected rows and counts.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static phone.activity.goods.PGoodsChooseActivityTest.item;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.activity.coupon.NewSelectCouponActivity;
import phone.activity.coupon.SelectCouponActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.activity.shoppingcart.NewPayOrderActivity;
import phone.fragment.NewCouponRecycleFragment;
import server.StubServer;

/** Screens that fetch from fixed https hosts, each started by an explicit intent, against the stand-in's data. */
public class HttpsHostScreensTest extends AppTest {

    @Before
    public void logIn() {
        storeSession("13800000001");
    }

    /**
     * Builds an explicit intent on the application context; callers chain the extras each screen
     * needs.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void pointsMallExchangesOneGoods() throws Exception {
        PointsMallActivity mall = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        TextView points = mall.findViewById(R.id.points_tv);
        // The balance of 860 is polled for; exchanging the 300-point goods should leave 860 - 300
        // = 560.
        waitFor(() -> "860".equals(points.getText().toString()));
        RecyclerView goods = mall.findViewById(R.id.can_content_view);
        assertEquals(3, goods.getAdapter().getItemCount());
        item(goods, 0).findViewById(R.id.btn).performClick();          // 300 points
        // The exchange is confirmed through the latest dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The member's points are read back from the server as an int.
        waitFor(() -> StubServer.i(server.find("members", "id", "1"), "points") == 560);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功"));
    }

    @Test
    public void shopCentreSumsTheMonthAsked() throws Exception {
        ShopCenterDetailActivity centre = Robolectric.buildActivity(ShopCenterDetailActivity.class).setup().get();
        waitFor(() -> "好邻居便利店".equals(((TextView) centre.findViewById(R.id.tv_buyer)).getText().toString()));
        centre.findViewById(R.id.ll_date_select).performClick();
        ((MonthPicker) ShadowDialog.getLatestDialog().findViewById(R.id.month_picker)).updateDate(2024, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        TextView money = centre.findViewById(R.id.tv_data_money);
        waitFor(() -> "￥762.00".equals(money.getText().toString()));    // order 3 of 2024-02
        // The SKU label includes its leading space and slash exactly as the screen formats it.
        assertEquals(" / 4个SKU", ((TextView) centre.findViewById(R.id.tv_data_sku)).getText().toString());
    }

    @Test
    public void activityListsItsGoods() throws Exception {
        // The extras are the ids the screen sends to look up its activity.
        Intent in = intent(ActionListActivity.class).putExtra("activity_type", "3").putExtra("activity_id", "1").putExtra("kid_id", "1");
        ActivityController<ActionListActivity> screen = Robolectric.buildActivity(ActionListActivity.class, in).setup();
        ActionListActivity acts = screen.get();
        RecyclerView top = acts.findViewById(R.id.rv_action_top);
        RecyclerView goods = acts.findViewById(R.id.can_content_view);
        // The goods adapter is polled for non-null because it appears only after its data arrives.
        waitFor(() -> top.getAdapter().getItemCount() == 2 && goods.getAdapter() != null);
        // The goods list should show one row per "bundles" row with act_id 1.
        assertEquals(server.where("bundles", "act_id", "1").size(), goods.getAdapter().getItemCount());
        // leaving the screen lets its goods list go
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(goods.getAdapter()));
    }

    @Test
    public void brandListsItsGoods() throws Exception {
        Intent in = intent(BrandListActivity.class).putExtra("activity_id", "1").putExtra("kid_id", "1");
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class, in).setup().get();
        RecyclerView strip = brands.findViewById(R.id.rv_brand_top);
        RecyclerView goods = brands.findViewById(R.id.can_content_view);
        // The brand strip should show one item per row of the "brands" table.
        waitFor(() -> strip.getAdapter().getItemCount() == server.table("brands").size() && goods.getAdapter() != null);
        assertEquals(server.where("goods", "brand_id", "1").size(), goods.getAdapter().getItemCount());
    }

    @Test
    public void selectCouponChecksTheTappedOne() throws Exception {
        // An empty couponIds list means no coupon is selected when the screen opens.
        Intent in = intent(NewSelectCouponActivity.class).putStringArrayListExtra("couponIds", new ArrayList<String>());
        NewSelectCouponActivity select = Robolectric.buildActivity(NewSelectCouponActivity.class, in).setup().get();
        RecyclerView can = select.findViewById(R.id.rv_can_use);
        waitFor(() -> can.getAdapter().getItemCount() == 2);              // 满200减20 and 满100减10 on the checked cart
        item(can, 0).findViewById(R.id.ll_top).performClick();
        // couponIds is read straight off the activity; the tap should add the coupon's id to it.
        waitFor(() -> select.couponIds.size() == 1);
        assertTrue(((android.widget.CheckBox) item(can, 0).findViewById(R.id.coupon_cb)).isChecked());
    }

    @Test
    public void payAgainCashOnDelivery() throws Exception {
        NewPayOrderActivity pay = Robolectric.buildActivity(NewPayOrderActivity.class,
                intent(NewPayOrderActivity.class).putExtra("pay_no", "1")).setup().get();
        RecyclerView types = pay.findViewById(R.id.rv_paylist);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 5);
        int cod = 0;
        while (!"COD".equals(StubServer.s(server.table("pay_types").get(cod).getAsJsonObject(), "pay_type"))) cod++;
        item(types, cod).performClick();                                   // 货到付款
        pay.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> StubServer.i(server.find("orders", "id", "1"), "status") == 20);
        // Gives the screen time to act on the server's answer before next looks for the success
        // screen.
        settle(100);
        next(pay, PhonePaySuccessActivity.class);
    }

    @Test
    public void couponFragmentListsTheUsableOnes() throws Exception {
        Intent in = intent(SelectCouponActivity.class).putStringArrayListExtra("couponIds", new ArrayList<String>());
        SelectCouponActivity host = Robolectric.buildActivity(SelectCouponActivity.class, in).setup().get();
        // The fragment is built by hand with type AVAILABLE and added with commitNow, so its view
        // exists right away.
        NewCouponRecycleFragment usable = new NewCouponRecycleFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("type", NewCouponRecycleFragment.AVAILABLE);
        usable.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, usable).commitNow();
        ListView list = usable.getView().findViewById(R.id.can_content_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0's view is built from the adapter just to read its title.
        assertEquals("满200减20", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.coupon_title_tv)).getText().toString());
    }
}
