/*
 * Walks from a logged-in goods detail to its supplier's page and checks the profile header. It
 * then sorts by price and filters by brand through popup lists, and finally opens the supplier's
 * details. The two helpers read the latest popup's list and the first goods name in the supplier
 * list's adapter, so sort results are checked on adapter data rather than on drawn rows.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import phone.activity.goods.PGoodsChooseActivityTest;
import phone.activity.goods.PGoodsDetailActivity;
import phone.adapter.goods.GoodsListAdapter;

/** From a goods detail to its supplier's page: profile, goods sorted and by brand, and the supplier's details. */
public class SellerHomeActivityTest extends AppTest {

    @Test
    public void supplierPageAndProfile() throws Exception {
        MainActivity main = PGoodsChooseActivityTest.loggedIn();
        PGoodsDetailActivity detail = PGoodsChooseActivityTest.detail(main, PGoodsChooseActivityTest.firstSellersGoods(main), "雪碧");

        detail.findViewById(R.id.ll_suppliers).performClick();
        SellerHomeActivity home = next(detail, SellerHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.can_content_view);
        // Eight is the supplier's whole goods count, the same number the label below shows.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("美乐食品批发", ((TextView) home.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("8 件商品", ((TextView) home.findViewById(R.id.num_tv)).getText().toString());

        home.findViewById(R.id.sort_ll).performClick();           // 价格从低到高
        // Row 2 of the sort popup is the low-to-high price choice noted above, so the cheapest
        // goods, 奥利奥, must come first.
        PGoodsChooseActivityTest.item(popupList(), 2).performClick();
        waitFor(() -> first(list).startsWith("奥利奥"));
        settle(50);
        home.findViewById(R.id.brand_ll).performClick();          // brand 可口可乐: 可口可乐 and 雪碧
        PGoodsChooseActivityTest.item(popupList(), 0).performClick();
        // The brand filter keeps only the two goods named above.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("可口可乐", ((TextView) home.findViewById(R.id.brand_tv)).getText().toString());

        settle(50);
        home.findViewById(R.id.supplier_msg_layout).performClick();
        SellerDetailActivity profile = next(home, SellerDetailActivity.class);
        TextView mobile = profile.findViewById(R.id.tv_mobile);
        waitFor(() -> mobile.getText().toString().endsWith("020-66661111"));
        assertEquals("地址：广州市白云区食品批发市场A12", ((TextView) profile.findViewById(R.id.tv_location)).getText().toString());
    }

    static RecyclerView popupList() {
        // Returns the most recent popup shown anywhere in the app, so it must run right after the
        // tap that opens the wanted popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sort_rv);
    }

    static String first(RecyclerView rv) {
        // Assumes a GoodsListAdapter holding GoodsInfoBean rows; on an empty list get(0) throws
        // IndexOutOfBoundsException.
        return ((GoodsInfoBean) ((GoodsListAdapter) rv.getAdapter()).getData().get(0)).getGoods_name();
    }
}
