/*
 * From the me tab, checks the browsing history grouped by day, deletes one visit from a day's
 * nested list, then clears everything. Next it opens replenishment, which lists goods from past
 * orders, and adds one to the cart. Each change is confirmed in the server's "visits" table or the
 * cart count.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static phone.activity.goods.PGoodsChooseActivityTest.at;
import static phone.activity.goods.PGoodsChooseActivityTest.cartNums;
import static phone.activity.goods.PGoodsChooseActivityTest.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.fragment.ShopCenterFragment;

/** Browsing history by day (delete one, clear all), then quick replenishment of goods bought before. */
public class PBrowserRecordActivityTest extends AppTest {

    @Test
    public void historyAndReplenishment() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        // The me fragment's view is kept so the replenishment entry can be tapped later without
        // looking it up again.
        View me = MyCollectionActivityTest.tab(main, ShopCenterFragment.class);
        me.findViewById(R.id.ll_browser_record).performClick();
        PBrowserRecordActivity record = next(main, PBrowserRecordActivity.class);
        RecyclerView days = record.findViewById(R.id.can_content_view);
        waitFor(() -> days.getAdapter().getItemCount() == 2);
        // Each day row holds its own RecyclerView with that day's visits.
        RecyclerView day = item(days, 0).findViewById(R.id.recycler_view);
        assertEquals(2, day.getAdapter().getItemCount());
        item(day, at(day, "乐事薯片")).findViewById(R.id.delete_layout).performClick();
        waitFor(() -> day.getAdapter().getItemCount() == 1);
        // find returns null once the deleted visit's row is gone from the server.
        assertNull(server.find("visits", "common_id", "107"));

        record.findViewById(R.id.clear_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> record.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        // Clearing must remove every visit row of member 1 on the server, not just the rows on
        // screen.
        assertEquals(0, server.where("visits", "member_id", "1").size());

        me.findViewById(R.id.ll_replenishment).performClick();
        PReplenishmentActivity again = next(main, PReplenishmentActivity.class);
        RecyclerView goods = again.findViewById(R.id.can_content_view);
        waitFor(() -> goods.getAdapter().getItemCount() == 9);
        // at returns -1 when no row shows that name.
        assertEquals(-1, at(goods, "统一鲜橙多"));                  // its only order was cancelled
        item(goods, at(goods, "百事可乐")).findViewById(R.id.go_car_ll).performClick();
        waitFor(() -> cartNums("1002") == 1);
    }
}
