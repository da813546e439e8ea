/*
 * Opens goods details both from the home banner and from the categories tab, and follows each
 * sub-page: big pictures, base info, reviews, gifts, coupons, the restock reminder and
 * favouriting. tapCokeBanner stores a session, waits for five banners and clicks any banner whose
 * tag has type 2. tab, tap and names come statically from AllCategoriesFragmentTest.
 */
package phone.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static phone.fragment.AllCategoriesFragmentTest.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.ScanBigImageActivity;

import library.view.banner.BannerImgInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import phone.activity.coupon.GoodsCouponActivity;
import phone.activity.other.MainActivity;

import server.StubServer;

/** A goods detail with its pictures, base info, reviews, gifts, coupons and restock reminder. */
public class PGoodsDetailActivityTest extends AppTest {

    @Test
    public void goodsDetailAndItsSheets() throws Exception {
        MainActivity main = tapCokeBanner("13800000001");
        PGoodsDetailActivity coke = next(main, PGoodsDetailActivity.class);
        TextView evaluate = coke.findViewById(R.id.tv_evaluate);
        // The review count in the title is the sign that the detail has loaded.
        waitFor(() -> evaluate.getText().toString().equals("商品评价(1)"));

        ViewPager pics = coke.findViewById(R.id.id_guide_viewpager);
        pics.getChildAt(0).performClick();
        ScanBigImageActivity big = next(coke, ScanBigImageActivity.class);
        // The big-image counter runs over 2 pictures.
        assertTrue(((TextView) big.findViewById(R.id.count_tv)).getText().toString().endsWith("/2"));

        coke.findViewById(R.id.ll_goods_info).performClick();
        PGoodsBaseInfoActivity info = next(coke, PGoodsBaseInfoActivity.class);
        assertEquals("24罐/箱", ((TextView) info.findViewById(R.id.tv_carton)).getText().toString());

        coke.findViewById(R.id.ll_evaluate).performClick();
        EvaluateDetailActivity reviews = next(coke, EvaluateDetailActivity.class);
        RecyclerView rows = reviews.findViewById(R.id.can_content_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        coke.findViewById(R.id.ll_present).performClick();
        MarketingActionActivity gifts = next(coke, MarketingActionActivity.class);
        assertEquals("满300送雪碧1箱；满500送乐事薯片1箱", ((TextView) gifts.findViewById(R.id.tv_present_tips)).getText().toString());
        assertEquals(2, ((RecyclerView) gifts.findViewById(R.id.rv_present)).getAdapter().getItemCount());

        main.findViewById(R.id.ll_replenishment).performClick();     // 海飞丝 of 鑫源日化供应
        View tab = tab(main).getView();
        RecyclerView sellers = tab.findViewById(R.id.rv_seller_list);
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 2);
        // The second seller is tapped, and its goods list counts as ready once four names are
        // listed.
        tap(sellers, 1);
        RecyclerView goods = tab.findViewById(R.id.can_content_view);
        waitFor(() -> names(goods).size() == 4);
        tap(goods, names(goods).indexOf("海飞丝去屑洗发水 400ml*12瓶"));
        PGoodsDetailActivity shampoo = next(main, PGoodsDetailActivity.class);
        View getCoupon = shampoo.findViewById(R.id.get_coupon_layout);
        waitFor(() -> getCoupon.getVisibility() == View.VISIBLE);

        shampoo.findViewById(R.id.ll_buhuo).performClick();           // restock reminder
        // The restock tap is expected to add a follows row with common_id 201.
        waitFor(() -> server.find("follows", "common_id", "201") != null);

        settle(50);
        getCoupon.performClick();                                     // claim 满50减5, then list its goods
        GoodsCouponActivity coupons = next(shampoo, GoodsCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.goods_coupon_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Claiming the coupon in row 1 grows the list from 4 to 5 rows and adds a member_coupons
        // entry for coupon 3. Row 4 then opens the goods that coupon applies to.
        tap(list, 1, R.id.rl_leading);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertNotNull(server.find("member_coupons", "coupon_id", "3"));
        tap(list, 4, R.id.rl_leading);
        TagListActivity couponGoods = next(coupons, TagListActivity.class);
        RecyclerView fit = couponGoods.findViewById(R.id.can_content_view);
        waitFor(() -> names(fit).size() == 4);
    }

    /** A shop in audit cannot favourite: a tap on goods it favourited before is refused and keeps the favourite. */
    @Test
    public void shopInAuditKeepsItsFavourite() throws Exception {
        // A key is placed on the server record and a favourite is saved beforehand, so the
        // favourite tap below starts from one existing row.
        server.find("members", "mobile", "13800000003").addProperty("key", "in-audit-key"); // logged in before
        server.table("collects").add(StubServer.o("member_id", "3", "common_id", "101", "goods_id", "1001", "price", "52.00", "time", "2024-03-01 10:00:00"));
        MainActivity main = tapCokeBanner("13800000003");
        PGoodsDetailActivity coke = next(main, PGoodsDetailActivity.class);
        waitFor(() -> ((TextView) coke.findViewById(R.id.tv_evaluate)).getText().toString().equals("商品评价(1)"));

        coke.findViewById(R.id.ll_collect).performClick();
        settle(100);
        assertEquals(1, server.where("collects", "member_id", "3").size());
        assertEquals("该商品暂不能收藏", ShadowToast.getTextOfLatestToast());
    }

    /** Logs the shop in and taps the home tab's goods banner: 可口可乐. */
    private MainActivity tapCokeBanner(String mobile) throws Exception {
        storeSession(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = main.findViewById(R.id.id_guide_viewpager);  // the goods banner: 可口可乐
        // Five banners must be in the adapter before the pager's children are scanned.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 5);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // Every child whose banner tag has type 2 is clicked, and the tests rely on that
            // banner opening the goods detail.
            if (((BannerImgInfo) banners.getChildAt(i).getTag()).getType() == 2) banners.getChildAt(i).performClick();
        }
        return main;
    }
}
