/*
 * Opens money flow and balance detail from the me tab and narrows each to records from January
 * 2024 by dragging the filter popup's wheels with synthetic touch events. It then checks the row
 * counts and totals. filterFrom2024 depends on today's date: it drags the year wheel back by the
 * years since 2024 and the month wheel back by the current zero-based month. It therefore assumes
 * both wheels open on the current date.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.shopcenter.IncomeOrPayActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import phone.activity.orders.PhoneOrderDetailActivity;

/** Money flow and balance detail from the me tab, filtered from January 2024 on with the date wheels. */
public class MoneyStreamActivityTest extends AppTest {

    @Test
    public void moneyFlowAndBalanceDetail() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();

        main.findViewById(R.id.ll_capital_flow).performClick();
        MoneyStreamActivity flow = next(main, MoneyStreamActivity.class);
        RecyclerView rows = filterFrom2024(flow);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Only digits, dots and commas are kept, so the check ignores the currency sign and any
        // label text around the total.
        assertEquals("1,359", text(flow, R.id.tv_all_pay).replaceAll("[^0-9.,]", ""));
        rows.getChildAt(0).performClick();
        // Tapping the first row should open the detail of order 2, passed as the order_id extra.
        assertEquals("2", next(flow, PhoneOrderDetailActivity.class).getIntent().getStringExtra("order_id"));

        // tv_detail is on the me tab inside main, not on the flow screen.
        main.findViewById(R.id.tv_detail).performClick();
        IncomeOrPayActivity detail = next(main, IncomeOrPayActivity.class);
        RecyclerView lines = filterFrom2024(detail);
        // Three balance payments and one top-up.
        waitFor(() -> lines.getAdapter().getItemCount() == 4);
        assertEquals("1,359", text(detail, R.id.tv_all_income).replaceAll("[^0-9.,]", ""));
        assertEquals("1,359", text(detail, R.id.tv_all_pay).replaceAll("[^0-9.,]", ""));
    }

    /** Opens the filter, drags the start year and month wheels back to January 2024 and confirms. */
    private static RecyclerView filterFrom2024(Activity a) throws Exception {
        // Waits for the screen's first load before opening the filter.
        settle(300);
        a.findViewById(R.id.other_tv).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar now = Calendar.getInstance();
        // For example, two years after 2024 the year wheel moves 2 rows; in the third month (index
        // 2) the month wheel moves 2 rows back to January.
        drag(pop.findViewById(R.id.wl_start_year), now.get(Calendar.YEAR) - 2024);
        drag(pop.findViewById(R.id.wl_start_month), now.get(Calendar.MONTH));
        // The start day is not dragged and is expected to read 1.
        assertEquals("2024-1-1", ((TextView) pop.findViewById(R.id.tv_start_time)).getText().toString());
        pop.findViewById(R.id.tv_ok).performClick();
        RecyclerView rows = a.findViewById(R.id.can_content_view);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Drags a wheel down by items rows (to earlier values) and lets go without a fling. */
    private static void drag(View wheel, int items) {
        // The row height is taken as twice 20sp, truncated to whole pixels before multiplying. At
        // density 1 that is 40px, so 3 rows is a 120px drag. It must equal the wheel's item
        // height, or the drag lands between values.
        float dy = items * (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics()) * 2);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // The move is repeated at the same spot about two seconds later, so the velocity at
        // release is near zero and the wheel does not fling past the target.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1990, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
