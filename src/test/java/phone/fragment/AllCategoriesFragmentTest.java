/*
 * Exercises the categories tab of MainActivity against the stub server's two suppliers and their
 * goods. The static helpers are shared: tab finds the fragment, popupList returns the list inside
 * the latest popup window, tap lays a RecyclerView out so the view holder at a position exists
 * before clicking it, and names reads goods names from the adapter's data rather than from views.
 * The second case adds a third supplier and removes it in finally, so the counts the first case
 * expects stay true.
 */
package phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phone.activity.goods.BGoodsListActivity;
import phone.activity.other.MainActivity;
import phone.adapter.goods.GoodsListAdapter;

import server.StubServer;

/** Pick a supplier on the categories tab, sort, filter by brand, switch columns, open a hot brand. */
public class AllCategoriesFragmentTest extends AppTest {

    @Test
    public void browseBySupplierAndCategory() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_replenishment).performClick();
        View v = tab(main).getView();
        RecyclerView sellers = v.findViewById(R.id.rv_seller_list);
        // The supplier list shows before any supplier is picked and holds exactly the two stub
        // suppliers.
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_seller_list_layout).getVisibility());
        tap(sellers, 1);                                    // 鑫源日化供应: 日用百货 first
        RecyclerView goods = v.findViewById(R.id.can_content_view);
        // The second supplier's first category holds four goods.
        waitFor(() -> names(goods).size() == 4);

        v.findViewById(R.id.sort_ll).performClick();        // 价格从低到高
        // Success shows as the cheapest item, whose name starts with 清风, moving to the top and the
        // sort label changing.
        tap(popupList(), 2);
        waitFor(() -> names(goods).get(0).startsWith("清风"));
        assertEquals("价格升序", ((TextView) v.findViewById(R.id.sort_tv)).getText().toString());

        v.findViewById(R.id.brand_ll).performClick();       // brand 维达 only
        tap(popupList(), 3);
        // The brand at popup position 3 leaves one of the four goods.
        waitFor(() -> names(goods).size() == 1);
        assertTrue(names(goods).get(0).startsWith("维达"));
        assertEquals("维达", ((TextView) v.findViewById(R.id.brand_tv)).getText().toString());

        v.findViewById(R.id.trans_style_ll).performClick(); // two columns
        // The cast fails unless the switch has put a GridLayoutManager in place; it must have two
        // spans.
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());

        ExpandableListView side = v.findViewById(R.id.ex_lv);
        settle(100);
        side.performItemClick(side.getChildAt(1), 1, 1);    // 热销推荐: expands 热销商品, 高毛利专区, 热销品牌
        // Expanding the group turns the goods list into three entries, and the pause lets the
        // expanded rows lay out so getChildAt(4) exists for the next click.
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        settle(100);
        side.performItemClick(side.getChildAt(4), 4, 4);    // 热销品牌
        // The hot-brand list must be a GoodsListAdapter with six entries before its first one is
        // tapped; the brand screen then lists two goods under that brand's title.
        waitFor(() -> goods.getAdapter() instanceof GoodsListAdapter && goods.getAdapter().getItemCount() == 6);
        tap(goods, 0);                                      // 可口可乐
        BGoodsListActivity brand = next(main, BGoodsListActivity.class);
        RecyclerView list = brand.findViewById(R.id.can_content_view);
        waitFor(() -> names(list).size() == 2);
        assertEquals("可口可乐", ((TextView) brand.findViewById(R.id.title_tv)).getText().toString());

        View back = v.findViewById(R.id.iv_back_icon);                // back to the suppliers
        assertTrue(back.isShown());
        back.performClick();
        // Back hides the categories and shows the supplier list again.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_seller_list_layout).getVisibility());
    }

    /** A new supplier with no goods yet: picking it gives an empty category list and no error. */
    @Test
    public void supplierWithoutGoodsShowsNoError() throws Exception {
        // A supplier with id 3 has no goods in the stub tables, which is the case under test.
        JsonObject fresh = StubServer.o("id", "3", "shop_name", "新禾粮油", "shop_img", "/upload/seller/3.png", "summary", "米面粮油，新入驻", "order_amount", "100");
        server.table("sellers").add(fresh);
        try {
            storeSession("13800000001");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_replenishment).performClick();
            View v = tab(main).getView();
            RecyclerView sellers = v.findViewById(R.id.rv_seller_list);
            // Three suppliers now, so the new one is at position 2.
            waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 3);
            tap(sellers, 2);
            settle(200);
            // No error toast and zero groups together show that an empty reply was taken as an
            // empty list.
            assertNotEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((ExpandableListView) v.findViewById(R.id.ex_lv)).getExpandableListAdapter().getGroupCount());
        } finally {
            server.table("sellers").remove(fresh); // the other cases know two suppliers
        }
    }

    public static Fragment tab(MainActivity main) {
        // Returns null when no AllCategoriesFragment has been added, so callers fail on their
        // first use of it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AllCategoriesFragment) return f;
        return null;
    }

    public static RecyclerView popupList() {
        // Reads the latest popup window from the application's shadow; a popup must have been
        // opened first or this fails.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sort_rv);
    }

    /** Lays the list out and taps its item at position. */
    public static void tap(RecyclerView rv, int position) throws Exception {
        tap(rv, position, View.NO_ID);
    }

    /** Lays the list out and taps the view id (or the whole item) of its item at position. */
    public static void tap(RecyclerView rv, int position, int id) throws Exception {
        // The pause lets pending loads land, then measure and layout at a fixed 1080 by 4000
        // pixels create view holders; a position that does not fit in that height has no holder
        // and makes the next line throw.
        settle(50);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == View.NO_ID ? item : item.findViewById(id)).performClick();
    }

    public static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        GoodsListAdapter a = (GoodsListAdapter) rv.getAdapter();
        // Only GoodsInfoBean entries count; any other objects in the adapter's data are skipped,
        // so the size is the number of goods.
        for (Object o : a.getData()) if (o instanceof GoodsInfoBean) out.add(((GoodsInfoBean) o).getGoods_name());
        return out;
    }
}
