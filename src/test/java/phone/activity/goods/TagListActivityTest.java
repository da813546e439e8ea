/*
 * Opens three curated lists from the home fragment of the main activity, one after another. The
 * first is a module's tag list narrowed by the brand popup, the second a bundle promotion list
 * whose first bundle goes into the cart, and the third the best-seller list re-sorted by
 * recommendation. Each screen is reached with next(main, ...) and checked only once its list has
 * reached the expected size.
 */
package phone.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static phone.fragment.AllCategoriesFragmentTest.*;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import phone.activity.other.MainActivity;
import phone.fragment.HomeFragment;

/** From the home feed, a module's tag list with its brand filter, a bundle promotion and the recommended list. */
public class TagListActivityTest extends AppTest {

    @Test
    public void curatedListsFromTheHomeFeed() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        // The home fragment is found by its type among main's fragments. If none matches, home
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        RecyclerView modules = home.getView().findViewById(R.id.can_content_view);
        waitFor(() -> modules.getAdapter().getItemCount() == 3);      // header + 热销推荐 + 新品上市
        // Row 1 is the first module after the header, so its look-all entry opens the tag list for
        // that module, whose title is checked next.
        tap(modules, 1, R.id.look_all_ll);
        TagListActivity tag = next(main, TagListActivity.class);
        assertEquals("热销推荐", ((TextView) tag.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView goods = tag.findViewById(R.id.can_content_view);
        waitFor(() -> names(goods).size() == 7);
        tag.findViewById(R.id.brand_ll).performClick();               // 康师傅 only
        tap(popupList(), 1);
        waitFor(() -> names(goods).size() == 1);
        assertTrue(names(goods).get(0).startsWith("康师傅"));

        View cards = home.getView().findViewById(R.id.rv_home_head_cardnew);  // 品牌专区
        cards.findViewById(R.id.ll_card3).performClick();             // 夏日畅饮组合
        SalesPromotionListActivity sales = next(main, SalesPromotionListActivity.class);
        RecyclerView bundles = sales.findViewById(R.id.can_content_view);
        waitFor(() -> bundles.getAdapter().getItemCount() == 2);
        tap(bundles, 0, R.id.go_car_ll);
        // The bundle's add-to-cart is checked on the stub server rather than on screen: a cart row
        // with group_goods_id 1 must appear.
        waitFor(() -> server.find("cart", "group_goods_id", "1") != null);

        cards.findViewById(R.id.ll_card4).performClick();             // 畅销推荐
        PRecommendGoodsActivity best = next(main, PRecommendGoodsActivity.class);
        RecyclerView top = best.findViewById(R.id.can_content_view);
        // Ten rows arrive in sales order. Switching to the recommend1_ll sort puts a different
        // product in the second slot.
        waitFor(() -> names(top).size() == 10);
        assertTrue(names(top).get(1).startsWith("康师傅"));             // most sold first
        best.findViewById(R.id.recommend1_ll).performClick();         // recommended first
        waitFor(() -> names(top).get(1).startsWith("清风"));
    }
}
