/*
 * Checks the order detail screen opened from rows of the order list: the status, goods and
 * discount rows, the delivery track, the after-sales call and the cancel reason of a closed order.
 * The second test ships order 2 on the stub server and confirms receipt from its detail. It then
 * opens the rating page; because the web view runs no pages, it fetches and posts the rating form
 * over plain HTTP and hands the page's result back by hand. The helpers http and shows support
 * these steps.
 */
package phone.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.activity.orders.PhoneOrderActivityTest.list;
import static phone.activity.orders.PhoneOrderActivityTest.openOrders;
import static phone.activity.orders.PhoneOrderActivityTest.orderRow;
import static phone.activity.orders.PhoneOrderActivityTest.started;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Order detail from the list, its delivery track, the block (cancel) info and the after-sales call.
 * Confirm receipt of a shipped order on its detail, then rate it on the web page.
 */
public class PhoneOrderDetailActivityTest extends AppTest {

    @Test
    public void detailShowsTrackBlockAndAfterSalesCall() throws Exception {
        PhoneOrderActivity orders = openOrders(R.id.rl_all_order);
        // Tab type 1 is the all-orders list that rl_all_order opens. started() discards intents
        // without a component before the detail screen is taken.
        orderRow(list(orders, 1), "CF202402010003").performClick();
        started(orders);
        PhoneOrderDetailActivity detail = next(orders, PhoneOrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.order_status_tv);
        waitFor(() -> status.getText().length() > 0);
        later(100); // draws the goods rows
        assertEquals("待收货", status.getText().toString());
        assertEquals("CF202402010003", ((TextView) detail.findViewById(R.id.order_num_tv)).getText().toString());
        ExpandableListView goods = detail.findViewById(R.id.goods_list_el);
        // Scrolling to position 3 lays out the goods rows past the header and shop rows. shows()
        // counts only views that are actually shown.
        goods.setSelection(3); // header, shop, then the goods
        later(100);
        assertTrue(shows(goods, "雪碧 2L*6瓶"));
        // the order's coupon (10.00) shows once, as 满减, not again as another discount
        int lastGoods = goods.getExpandableListAdapter().getChildrenCount(0) - 1;
        // The last child of group 0 carries the order's discount footer. Building it with
        // getChildView lets its visibility be read without scrolling.
        View footer = goods.getExpandableListAdapter().getChildView(0, lastGoods, true, null, goods);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_full_cut).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.ll_miao_coupon).getVisibility());

        detail.findViewById(R.id.order_track_layout).performClick();
        PhoneOrderTrackActivity track = next(detail, PhoneOrderTrackActivity.class);
        assertEquals("美乐自有物流", ((TextView) track.findViewById(R.id.freight_name_tv)).getText().toString());
        RecyclerView steps = track.findViewById(R.id.order_track_rv);
        assertEquals(2, steps.getAdapter().getItemCount());
        // Adapter position 0 holds the newest track step.
        TextView newest = steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAcceptStation);
        assertEquals("供应商已发货，配送员：陈师傅 13911112222", newest.getText().toString());

        // after-sales: the dialog dials the service phone that the me tab stored
        detail.findViewById(R.id.after_guide).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.getWindow().findViewById(R.id.tv_text_two).performClick();
        // ACTION_DIAL opens the dialer with the number filled in but places no call. Taking the
        // intent from detail shows that the detail screen started it.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        // a cancelled order shows why it was closed
        orderRow(list(orders, 1), "CF202401050005").performClick();
        PhoneOrderDetailActivity closed = next(orders, PhoneOrderDetailActivity.class);
        // The null check lets the wait start before the new screen has set its layout.
        waitFor(() -> closed.findViewById(R.id.order_status_tv) != null && ((TextView) closed.findViewById(R.id.order_status_tv)).getText().length() > 0);
        closed.findViewById(R.id.order_block_layout).performClick();
        PhoneOrderBlockActivity block = next(closed, PhoneOrderBlockActivity.class);
        assertEquals("商品选错了", ((TextView) block.findViewById(R.id.block_reason_tv)).getText().toString());
        assertEquals("CF202401050005", ((TextView) block.findViewById(R.id.order_num_tv)).getText().toString());
    }

    @Test
    public void confirmReceiptThenRate() throws Exception {
        // Shipping order 2 before the list loads places it in the waiting-for-receipt tab, type 4.
        server.ship("2");
        PhoneOrderActivity orders = openOrders(R.id.rl_wait_receiver);
        orderRow(list(orders, 4), "CF202403080002").performClick();
        started(orders);
        PhoneOrderDetailActivity detail = next(orders, PhoneOrderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.order_status_tv) != null && ((TextView) detail.findViewById(R.id.order_status_tv)).getText().length() > 0);
        ExpandableListView goods = detail.findViewById(R.id.goods_list_el);
        goods.setSelection(goods.getCount() - 1); // the delivery notes below the goods
        later(100);
        detail.findViewById(R.id.confirm_receive_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The bill status view becoming visible is the sign that the confirm went through; the
        // server then holds status 40 for the order.
        waitFor(() -> detail.findViewById(R.id.bill_status_tv).isShown());
        assertEquals(40, StubServer.i(server.find("orders", "id", "2"), "status"));

        orders.findViewById(R.id.already_complete_ll).performClick();
        // The completed tab, type 5, lists the same order, and its detail now offers the rate
        // button.
        orderRow(list(orders, 5), "CF202403080002").performClick();
        PhoneOrderDetailActivity done = next(orders, PhoneOrderDetailActivity.class);
        waitFor(() -> done.findViewById(R.id.go_to_rate).isShown());
        done.findViewById(R.id.go_to_rate).performClick();
        // The intent is only peeked, so next(done, WebActivity.class) can still build the web
        // screen from it while its webUrl extra stays readable here.
        Intent open = shadowOf(done).peekNextStartedActivity();
        WebActivity web = next(done, WebActivity.class);
        // the web view of the host runs no pages: read and submit the rating form as the page does
        String page = http(open.getStringExtra("webUrl"), null);
        assertTrue(page.contains("康师傅冰红茶 500ml*15瓶"));
        // The regex keeps only the form's action attribute and turns &amp; back into &, which
        // gives a path to append to the stub server's base URL.
        String action = page.replaceAll("(?s).*action=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        // The posted fields give goods 104 a score of 4 and a URL-encoded comment.
        String answer = http(server.baseUrl() + action, "point_104=4&content_104=" + URLEncoder.encode("好喝", "UTF-8"));
        assertTrue(answer.contains("webResult.setResult(101)"));
        // The server's reply calls webResult.setResult(101), so the test makes the same call on
        // the activity's WebResult. It then passes the web screen's result code to done as if that
        // screen had closed.
        web.new WebResult().setResult(101);
        shadowOf(done).receiveResult(open, shadowOf(web).getResultCode(), null);
        assertEquals(View.GONE, done.findViewById(R.id.go_to_rate).getVisibility());
        // A comment_status of 2 and the comment stored on goods 104 show that the server recorded
        // the rating.
        assertEquals("2", StubServer.s(server.find("orders", "id", "2"), "comment_status"));
        assertTrue(StubServer.s(server.find("goods", "id", "104"), "comments").contains("好喝"));
    }

    /** The page at url (posting form when given). */
    static String http(String url, String form) throws Exception {
        // With no form, the connection sends a GET. Setting doOutput and writing the body as UTF-8
        // turns it into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so a single next() returns
            // the whole body. An empty body would make next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Whether a text view under v shows text. */
    static boolean shows(View v, String text) {
        // This is a depth-first search. A TextView matches only when isShown, which also requires
        // every ancestor to be visible, and when its text is exactly equal. A group checks each
        // child in turn and stops at the first match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) if (shows(((ViewGroup) v).getChildAt(k), text)) return true;
        }
        return false;
    }
}
