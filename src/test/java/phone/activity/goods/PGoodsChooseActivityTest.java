/*
 * Adds goods to the cart in three ways: the list's quick add, the spec chooser and the detail
 * page. It also checks the flash-sale quota on the chooser and the detail. The static helpers are
 * shared with other tests. They chain from a logged-in tab host to the first seller's loaded goods
 * list, find a row by name prefix, lay the list out to reach that row's view, and read member 1's
 * cart lines on the server.
 */
package phone.activity.goods;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.google.gson.JsonObject;

import java.util.List;

import library.view.flowlayout.FlowTagLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.activity.other.MainActivity;
import phone.adapter.goods.GoodsListAdapter;
import phone.fragment.AllCategoriesFragment;
import server.StubServer;

/** Quick add from a goods list and from the detail, and a spec and quantity through the chooser. */
public class PGoodsChooseActivityTest extends AppTest {

    @Test
    public void quickAddAndChooseSpec() throws Exception {
        MainActivity main = loggedIn();
        RecyclerView goods = firstSellersGoods(main);

        // A goods with no spec choice goes straight into the cart. The row's count field then
        // reads 1 and the cart badge reads 7.
        item(goods, at(goods, "百事可乐")).findViewById(R.id.go_car_ll).performClick();
        waitFor(() -> cartNums("1002") == 1);
        settle(100);
        assertEquals("1", ((EditText) item(goods, at(goods, "百事可乐")).findViewById(R.id.et_goods_count)).getText().toString());
        assertEquals("7", ((TextView) main.findViewById(R.id.shop_car_num_tv)).getText().toString());

        // A goods with specs opens the chooser instead. Its single spec row holds the flavour tags
        // as its second child.
        item(goods, at(goods, "康师傅冰红茶")).findViewById(R.id.go_car_ll).performClick();
        PGoodsChooseActivity choose = next(main, PGoodsChooseActivity.class);
        ViewGroup specs = choose.findViewById(R.id.ll_goods_spec);
        waitFor(() -> specs.getChildCount() == 1);
        FlowTagLayout flavours = (FlowTagLayout) ((ViewGroup) specs.getChildAt(0)).getChildAt(1);
        flavours.getChildAt(0).performClick();              // 冰红茶
        waitFor(() -> choose.findViewById(R.id.btn_sure).isEnabled());
        // The count starts at 1 once a spec is picked, so two taps on plus give 3. The badge then
        // goes from 7 to 10.
        choose.findViewById(R.id.btn_add_count).performClick();
        settle(50);                                         // ButterKnife takes one click per frame
        choose.findViewById(R.id.btn_add_count).performClick();
        assertEquals("3", ((EditText) choose.findViewById(R.id.et_goods_count)).getText().toString());
        settle(50);
        choose.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> cartNums("1004") == 3);
        waitFor(choose::isFinishing);
        assertEquals("10", ((TextView) main.findViewById(R.id.shop_car_num_tv)).getText().toString());

        PGoodsDetailActivity detail = detail(main, goods, "雪碧");   // the detail's own add button
        detail.findViewById(R.id.ll_add_shopping_cart).performClick();
        waitFor(() -> cartNums("1003") == 1);
    }

    /** The flash-sale limit: the chooser refuses more than the quota; the detail asks before adding at the original price. */
    @Test
    public void quotaLimit() throws Exception {
        MainActivity main = loggedIn();
        PGoodsDetailActivity detail = detail(main, firstSellersGoods(main), "统一鲜橙多");   // 抢购价每店限购5箱

        detail.findViewById(R.id.ll_goods_guige).performClick();
        PGoodsChooseActivity choose = next(detail, PGoodsChooseActivity.class);
        waitFor(() -> choose.findViewById(R.id.btn_sure).isEnabled());
        ((EditText) choose.findViewById(R.id.et_goods_count)).setText("6");
        choose.findViewById(R.id.btn_sure).performClick();
        assertEquals("已达到最大购买数量", ShadowToast.getTextOfLatestToast());
        ((EditText) choose.findViewById(R.id.et_goods_count)).setText("5");
        settle(50);
        choose.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> cartNums("1006") == 5);

        settle(50);
        // With 5 already in the cart, adding from the detail first asks about a sixth at the
        // original price. The cart stays at 5 until the positive button is pressed.
        detail.findViewById(R.id.ll_add_shopping_cart).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals("抢购价每店限购5箱，超出部分按原价￥39.00结算，是否继续？", notice.getText().toString());
        assertEquals(5, cartNums("1006"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> cartNums("1006") == 6);
    }

    /** The logged-in demo member's tab host. */
    public static MainActivity loggedIn() {
        storeSession("13800000001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The categories tab's goods list of 美乐食品批发, loaded. */
    public static RecyclerView firstSellersGoods(MainActivity main) throws Exception {
        main.findViewById(R.id.ll_replenishment).performClick();
        View tab = null;
        // If several AllCategoriesFragments are present, the last one wins. If none is present,
        // tab stays null and the next findViewById throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AllCategoriesFragment) tab = f.getView();
        RecyclerView sellers = tab.findViewById(R.id.rv_seller_list);
        // Two sellers must be listed before the first is tapped. The goods list counts as loaded
        // once its adapter is a GoodsListAdapter holding a row found by at.
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 2);
        item(sellers, 0).performClick();
        RecyclerView goods = tab.findViewById(R.id.can_content_view);
        waitFor(() -> goods.getAdapter() instanceof GoodsListAdapter && at(goods, "康师傅冰红茶") >= 0);
        return goods;
    }

    /** Taps the goods named so in the list and gives its detail, loaded. */
    public static PGoodsDetailActivity detail(MainActivity main, RecyclerView goods, String name) throws Exception {
        item(goods, at(goods, name)).performClick();
        PGoodsDetailActivity detail = next(main, PGoodsDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString().startsWith(name));
        return detail;
    }

    /** The member's cart quantity of a spec variant (0 when not in the cart). */
    public static int cartNums(String goodsId) {
        // Scans the cart lines for the goods id and returns nums from the first line whose
        // member_id is 1.
        for (JsonObject line : server.where("cart", "goods_id", goodsId)) {
            if ("1".equals(StubServer.s(line, "member_id"))) return StubServer.i(line, "nums");
        }
        return 0;
    }

    /** Lays the list out and gives the view of its item at position. */
    public static View item(RecyclerView rv, int position) throws Exception {
        // Measures and lays the list out at 1080 by 8000 px so the wanted row gets a view holder.
        // A row beyond that height, or -1 from at, has no holder, and the call then throws.
        settle(50);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the goods whose name starts with name. */
    public static int at(RecyclerView rv, String name) {
        // Expects the adapter to be a GoodsListAdapter. Its data may mix in other row objects,
        // which are skipped. The result is -1 when nothing matches.
        List<?> data = ((GoodsListAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            // This is a prefix match, so the first name starting with the given name wins.
            if (o instanceof GoodsInfoBean && ((GoodsInfoBean) o).getGoods_name().startsWith(name)) return i;
        }
        return -1;
    }
}
