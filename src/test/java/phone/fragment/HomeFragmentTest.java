package phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.google.gson.JsonObject;

import library.view.banner.BannerImgInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import phone.activity.coupon.MyCouponActivity;
import phone.activity.coupon.PLeadingCenterActivity;
import phone.activity.coupon.RedActivity;
import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.goods.TagListActivity;
import phone.activity.msg.PNoticeMsgListActivity;
import phone.activity.other.MainActivity;

import server.StubServer;

/** The home tab shows banners, categories, modules and headlines; taps open their targets. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void homeFeedShowsAndOpensTargets() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = main.findViewById(R.id.id_guide_viewpager);
        RecyclerView cards = main.findViewById(R.id.rv_home_head_cardnew);
        RecyclerView list = main.findViewById(R.id.can_content_view);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 5
                && cards.getAdapter().getItemCount() == 2 && list.getAdapter().getItemCount() == 3);

        ViewPager assort = main.findViewById(R.id.vp_assort);
        RecyclerView grid = assort.findViewById(R.id.rv_assort);
        assertEquals(7, grid.getAdapter().getItemCount());
        assertTrue(((TextView) main.findViewById(R.id.tv_horse_race_lamp)).getText().toString().contains("新店认证"));

        // The goods banner opens the goods' detail.
        View page = banners.getChildAt(0);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (((BannerImgInfo) banners.getChildAt(i).getTag()).getType() == 2) page = banners.getChildAt(i);
        }
        page.performClick();
        assertEquals("101", started(main, PGoodsDetailActivity.class).getStringExtra("good_id"));

        // The flash-sale module's "more" and a brand card open their tag lists.
        cards.findViewById(R.id.iv_look_more).performClick();
        assertEquals("3", started(main, TagListActivity.class).getStringExtra("tag_id"));
        cards.findViewById(R.id.ll_card2).performClick();
        assertEquals("2", started(main, TagListActivity.class).getStringExtra("tag_id"));

        // A goods module's "look all" opens the module's tag list.
        list.scrollToPosition(1);
        settle(200);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.look_all_ll).performClick();
        assertEquals("1", started(main, TagListActivity.class).getStringExtra("tag_id"));

        // A category opens the categories tab.
        grid.getChildAt(2).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_fragment)).getCurrentItem());
    }

    /** Unread notices, advert, lottery and the red packet pop up on the home tab and open their screens. */
    @Test
    public void startUpPopUpsOpenTheirScreens() throws Exception {
        JsonObject member = server.find("members", "mobile", "13800000001");
        member.addProperty("coupon_send_num", 2);
        member.remove("advert_day"); // a new day: the advert and the lottery show once a day
        member.remove("lottery_day");
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.pushMsgPopWindow.isShowing() && home.adWindow != null && home.adWindow.isShowing()
                && home.lotteryWindow != null && home.lotteryWindow.isShowing());

        RedActivity red = next(main, RedActivity.class);
        assertEquals("恭喜您获得2张优惠券", ((TextView) red.findViewById(R.id.tv_get_coupon)).getText().toString());
        red.findViewById(R.id.btn_look).performClick();
        started(red, MyCouponActivity.class);

        later(100); // ButterKnife takes one click at a time
        View notices = home.pushMsgPopWindow.getContentView();
        assertEquals(2, ((ViewGroup) notices.findViewById(R.id.ll_msg)).getChildCount());
        notices.findViewById(R.id.btn_look).performClick();
        started(main, PNoticeMsgListActivity.class);

        home.adWindow.getContentView().findViewById(R.id.ad_image).performClick();
        started(main, PLeadingCenterActivity.class);
        home.lotteryWindow.getContentView().findViewById(R.id.ad_image).performClick();
        assertTrue(started(main, WebActivity.class).getStringExtra("webUrl").contains("/views/api/lottery/"));
        assertTrue(!home.adWindow.isShowing() && !home.lotteryWindow.isShowing() && !home.pushMsgPopWindow.isShowing());
    }

    /** A promotion banner whose activity type the server leaves out opens nothing, and the app goes on. */
    @Test
    public void promotionBannerWithoutActivityType() throws Exception {
        JsonObject promo = StubServer.o("id", "4", "img", "/upload/banner/4.png", "type", 8, "jump", "夏日畅饮组合", "attribute", "1", "seller_id", "1");
        server.table("banners").add(promo);
        try {
            storeSession("13800000001");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager banners = main.findViewById(R.id.id_guide_viewpager);
            waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 6);
            View page = null;
            for (int i = 0; i < banners.getChildCount(); i++) {
                if (((BannerImgInfo) banners.getChildAt(i).getTag()).getType() == 8) page = banners.getChildAt(i);
            }
            shadowOf(main).clearNextStartedActivities();
            page.performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.table("banners").remove(promo); // the other cases know three banners
        }
    }

    /** The intent of the screen that from started last, checked to be cls (the screen itself is its own job's). */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
