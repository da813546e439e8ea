/*
 * Follows a logged-in member from the me tab through the coupon list, the coupon centre, the
 * points page and the points exchange. Along the way it checks both the screens and the server
 * tables. The me tab's view is looked up once and reused for later taps. The points balance left
 * after claiming in the centre is the value the points page must then show.
 */
package phone.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static phone.activity.goods.PGoodsChooseActivityTest.item;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;
import phone.activity.user.MemberPointsActivity;
import phone.fragment.ShopCenterFragment;
import server.StubServer;

/** My coupons by state, the coupon centre (a points coupon asks first), member points and their exchange. */
public class MyCouponActivityTest extends AppTest {

    @Test
    public void couponsAndPoints() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        // meTab returns null until a ShopCenterFragment has been added, so it is called only after
        // the tab click.
        View me = meTab(main);
        me.findViewById(R.id.ll_my_coupon).performClick();
        MyCouponActivity mine = next(main, MyCouponActivity.class);
        TextView unused = mine.findViewById(R.id.not_used_tv);
        // Once the list has loaded, each tab title ends with its count in brackets: 2 unused
        // coupons and 1 used are expected.
        waitFor(() -> unused.getText().toString().endsWith("(2)"));
        assertEquals(mine.getString(R.string.already_used) + "(1)", ((TextView) mine.findViewById(R.id.already_used_tv)).getText().toString());
        ListView coupons = mine.findViewById(R.id.coupon_pager).findViewById(R.id.can_content_view);
        assertEquals(2, coupons.getAdapter().getCount());
        View first = coupons.getAdapter().getView(0, null, coupons);          // each coupon keeps its own colour
        View second = coupons.getAdapter().getView(1, null, coupons);
        // Colours are compared as the solid colour of each row's GradientDrawable header
        // background.
        assertNotEquals(header(first), header(second));
        assertEquals("限8种商品可用", ((TextView) second.findViewById(R.id.available_kinds_tv)).getText().toString()); // 美乐's 8 goods

        mine.findViewById(R.id.other_ll).performClick();                  // coupon centre: 满50减5 costs 100 points
        PLeadingCenterActivity centre = next(mine, PLeadingCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.can_content_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        item(list, 2).findViewById(R.id.ll_leading).performClick();
        // The points coupon asks for confirmation first, and only the positive button claims it.
        // The member's points then stand at 760.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> server.where("member_coupons", "coupon_id", "3").size() == 1);
        assertEquals(760, StubServer.i(server.find("members", "id", "1"), "points"));

        me.findViewById(R.id.points_tv).performClick();                   // points and their history
        MemberPointsActivity points = next(main, MemberPointsActivity.class);
        waitFor(() -> "760".equals(((TextView) points.findViewById(R.id.month_points_tv)).getText().toString()));
        // Three history rows are expected on the points page.
        assertEquals(3, ((ListView) points.findViewById(R.id.can_content_view)).getAdapter().getCount());
        points.findViewById(R.id.go_change).performClick();               // exchange: only points coupons
        PLeadingCenterActivity exchange = next(points, PLeadingCenterActivity.class);
        RecyclerView onlyPoints = exchange.findViewById(R.id.can_content_view);
        // The exchange reuses PLeadingCenterActivity, but here it lists only the single points
        // coupon.
        waitFor(() -> onlyPoints.getAdapter().getItemCount() == 1);
        assertEquals("满50减5", ((TextView) item(onlyPoints, 0).findViewById(R.id.tv_coupon_name)).getText().toString());
    }

    private static int header(View row) {
        // Reads the default colour of the ColorStateList set on the drawable. A background that is
        // not a GradientDrawable, or has no colour set, makes this throw.
        return ((GradientDrawable) row.findViewById(R.id.header_layout).getBackground()).getColor().getDefaultColor();
    }

    /** The view of the me tab, once shown. */
    public static View meTab(MainActivity main) {
        // Returns the view of the first ShopCenterFragment found, or null when none has been
        // added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShopCenterFragment) return f.getView();
        return null;
    }
}
