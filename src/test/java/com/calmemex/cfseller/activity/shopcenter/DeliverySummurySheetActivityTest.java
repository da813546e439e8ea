/*
 * From the me tab the test reaches the delivery sheet list and checks the expandable list's group
 * count after each filter: three sheets at first, two still delivering, one of those within the
 * chosen dates. It then searches one delivery number on the search screen. Dates are picked by
 * touch on the dialog's wheels. pickFirstOfMonth lays the dialog out so the wheels have a size.
 * drag turns a count of rows into a vertical move of that many rows. Every count is awaited
 * through waitFor, since the lists fill from server answers.
 */
package com.calmemex.cfseller.activity.shopcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import java.util.Calendar;

import library.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;

/** Delivery sheets from the me tab: all, still delivering, in a range of dates; search by delivery number. */
public class DeliverySummurySheetActivityTest extends AppTest {

    @Test
    public void sheetsFilterAndSearch() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        main.findViewById(R.id.ll_shipping_summary).performClick();
        DeliverySummurySheetActivity sheet = next(main, DeliverySummurySheetActivity.class);
        ExpandableListView list = sheet.findViewById(R.id.can_content_view);
        // Orders 3 (on the way), 4 (received) and 6 (cash on delivery, on the way) were shipped.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3);

        ((ViewGroup) sheet.findViewById(R.id.all_rd).getParent()).getChildAt(1).performClick();
        // Before this line the option next to all_rd was clicked, by its position among its
        // siblings. The filter then leaves orders 3 and 6, which are still on the way.
        sheet.findViewById(R.id.filter_btn).performClick();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);

        pickFirstOfMonth(sheet, R.id.start_time_tv, 2);             // delivering, ordered 2024-2-1 .. 2024-3-1
        assertEquals("2024-2-1", ((TextView) sheet.findViewById(R.id.start_time_tv)).getText().toString());
        pickFirstOfMonth(sheet, R.id.end_time_tv, 3);
        assertEquals("2024-3-1", ((TextView) sheet.findViewById(R.id.end_time_tv)).getText().toString());
        // The looper runs for 600 ms and on until no call is running, so whatever the date picks
        // set off has ended before the filter is applied.
        settle(600);
        sheet.findViewById(R.id.filter_btn).performClick();
        // Only one of the two sheets still delivering was ordered between the two chosen dates.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        sheet.findViewById(R.id.other_ll).performClick();
        DeliverySheetSearchActivity search = next(sheet, DeliverySheetSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_content_et)).setText("ML20240202001");
        search.findViewById(R.id.search_ll).performClick();
        ExpandableListView found = search.findViewById(R.id.can_content_view);
        // The search screen has its own list, with the same id as the sheet screen's list, and it
        // must show exactly the sheet with that delivery number.
        waitFor(() -> found.getExpandableListAdapter().getGroupCount() == 1);
    }

    /** Opens the date dialog of field and picks the first of that month in 2024 on its wheels, as drawn. */
    private static void pickFirstOfMonth(DeliverySummurySheetActivity sheet, int field, int month) {
        sheet.findViewById(field).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
        Calendar now = Calendar.getInstance();
        // Rows are counted back from today's values, which the offsets take to be where the wheels
        // start. In 2026 the year wheel moves 2 rows, to 2024.
        drag(dialog.findViewById(R.id.wl_year), now.get(Calendar.YEAR) - 2024);
        // Calendar.MONTH counts from 0, hence the +1. In May (4 + 1 = 5), picking month 2 moves
        // the month wheel 3 rows.
        drag(dialog.findViewById(R.id.wl_month), now.get(Calendar.MONTH) + 1 - month);
        WheelView day = dialog.findViewById(R.id.wl_day);
        // Moving by its own current index takes the day wheel back to its first item, the 1st.
        drag(day, day.getCurrentItem());
        assertTrue(day.getHeight() > 0);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** Drags a wheel down by items rows (to earlier values) and lets go without a fling. */
    private static void drag(View wheel, int items) {
        // One row is twice 20 sp in pixels, cut to an int. Where 20 sp is 20 px, a row is 40 px
        // and 3 rows are 120 px.
        float dy = items * (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics()) * 2);
        later(3000);                                                // a new gesture, the last one settled
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t, so the wheel reads them as one gesture starting
        // at y = 100.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        // The finger rests at the end point for almost two seconds, so the speed at release is
        // near zero and the wheel stops where it was dragged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1990, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }
}
