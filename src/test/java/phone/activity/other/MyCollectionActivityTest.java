/*
 * Favourites a drink spec from a goods detail, then works through the favourites list opened from
 * the me tab: the promotion count, a category filter, search with add-to-cart, and removal in edit
 * mode. Each step is checked on screen and in the server's "collects" table or the cart. The
 * static helpers tab and names are also used by other tests in this package.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CollectionGoods;

import java.util.ArrayList;
import java.util.List;

import library.view.flowlayout.FlowTagLayout;

import org.junit.Test;

import phone.activity.goods.PGoodsChooseActivityTest;
import phone.activity.goods.PGoodsCollectActivity;
import phone.activity.goods.PGoodsDetailActivity;
import phone.adapter.other.CollectionListAdapter;
import phone.fragment.ShopCenterFragment;

/** Favourite a spec from the detail, then list, filter by category, search, add to cart and un-favourite. */
public class MyCollectionActivityTest extends AppTest {

    @Test
    public void favouritesFromDetailToList() throws Exception {
        MainActivity main = PGoodsChooseActivityTest.loggedIn();
        PGoodsDetailActivity detail = PGoodsChooseActivityTest.detail(main, PGoodsChooseActivityTest.firstSellersGoods(main), "康师傅冰红茶");
        detail.findViewById(R.id.ll_collect).performClick();
        PGoodsCollectActivity collect = next(detail, PGoodsCollectActivity.class);
        ViewGroup specs = collect.findViewById(R.id.ll_goods_spec);
        ((FlowTagLayout) ((ViewGroup) specs.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();   // 冰红茶
        collect.findViewById(R.id.btn_sure).performClick();
        waitFor(collect::isFinishing);
        // The favourite is stored under goods_id 1004 with common_id 104.
        assertEquals("104", server.find("collects", "goods_id", "1004").get("common_id").getAsString());

        main.findViewById(R.id.ll_personal_center).performClick();
        tab(main, ShopCenterFragment.class).findViewById(R.id.ll_my_collection).performClick();
        MyCollectionActivity mine = next(main, MyCollectionActivity.class);
        RecyclerView list = mine.findViewById(R.id.can_content_view);
        // names reads the adapter's data rather than laid-out views, so the count does not depend
        // on which rows are on screen.
        waitFor(() -> names(list).size() == 3);
        assertEquals("1", ((TextView) mine.findViewById(R.id.promotion_num)).getText().toString());  // 统一鲜橙多: 限时抢购

        mine.findViewById(R.id.category_layout).performClick();    // 饮料 only
        RecyclerView categories = mine.findViewById(R.id.category_rv);
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        // Position 1 is expected to be the 饮料 category, which the label check below confirms.
        PGoodsChooseActivityTest.item(categories, 1).findViewById(R.id.content).performClick();
        waitFor(() -> names(list).size() == 2);
        assertEquals("饮料", ((TextView) mine.findViewById(R.id.classify_tv)).getText().toString());

        mine.findViewById(R.id.search_btn).performClick();         // search, then add to cart
        MyCollectionSearchActivity search = next(mine, MyCollectionSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_content_et)).setText("冰红茶");
        search.findViewById(R.id.search_ll).performClick();
        RecyclerView found = search.findViewById(R.id.search_rv);
        waitFor(() -> names(found).size() == 1);
        PGoodsChooseActivityTest.item(found, 0).findViewById(R.id.go_car_ll).performClick();
        // cartNums should count one of goods 1004 in the cart after the tap.
        waitFor(() -> PGoodsChooseActivityTest.cartNums("1004") == 1);

        mine.findViewById(R.id.edit).performClick();               // un-favourite 冰红茶
        // indexOf gives -1 if the name is missing, and item would then fail.
        PGoodsChooseActivityTest.item(list, names(list).indexOf("康师傅冰红茶 500ml*15瓶")).performClick();
        // Lets the selection take effect before cancelling.
        settle(50);
        mine.findViewById(R.id.cancel_collect).performClick();
        waitFor(() -> names(list).size() == 1);
        // find returns null once no "collects" row remains for goods 1004.
        assertNull(server.find("collects", "goods_id", "1004"));
    }

    /**
     * Returns the view of the first fragment in main's fragment manager that is an instance of
     * cls, or null when none matches.
     */
    static View tab(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        return null;
    }

    /**
     * Collects the names from the CollectionListAdapter's data in adapter order; any other adapter
     * type throws ClassCastException.
     */
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (CollectionGoods g : ((CollectionListAdapter) rv.getAdapter()).getData()) out.add(g.name);
        return out;
    }
}
