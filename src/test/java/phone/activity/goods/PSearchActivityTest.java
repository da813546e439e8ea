/*
 * Drives the goods search screen from the main activity: keyword suggestions, a full search, the
 * sort and brand popups, the history shown when the box is empty, the voice button with no speech
 * service, and a code scan whose result reopens the search. A second test searches twelve keywords
 * in turn and checks the size and order of the history list. Each step acts on a view and then
 * waits on the list's contents before asserting, because the results arrive from the stub server
 * later.
 */
package phone.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import phone.activity.other.MainActivity;
import static phone.fragment.AllCategoriesFragmentTest.*;

/** Search by keyword with suggestions, history, sort and brand; voice (no service); scan a code. */
public class PSearchActivityTest extends AppTest {

    @Test
    public void searchByKeywordVoiceAndCode() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The replenishment tab must be showing before tab(main) is read, because the search bar
        // and the scan entry used below are found in that tab's view.
        main.findViewById(R.id.ll_replenishment).performClick();
        View tab = tab(main).getView();
        tab.findViewById(R.id.search_ll).performClick();
        PSearchActivity search = next(main, PSearchActivity.class);

        EditText et = search.findViewById(R.id.search_content_et);
        ListView rows = search.findViewById(R.id.lv_search);
        et.setText("可乐");                                          // suggestions: tap one
        // Typing alone fires the suggestion lookup, and this keyword yields two suggestion rows;
        // position 1 below is the second of them.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // Picking a suggestion searches for that exact product, so the goods list narrows to a
        // single row.
        rows.performItemClick(null, 1, 1);
        RecyclerView goods = search.findViewById(R.id.can_content_view);
        waitFor(() -> names(goods).size() == 1);
        // Setting the same text again and tapping the search button runs the plain keyword search,
        // which returns three goods rather than the one from the suggestion.
        et.setText("可乐");
        search.findViewById(R.id.search_ll).performClick();
        waitFor(() -> names(goods).size() == 3);
        settle(50);                                                 // laid out: the list has a height, rows show
        assertTrue(goods.getHeight() > 0 && goods.getChildCount() > 0);

        search.findViewById(R.id.sort_ll).performClick();           // 价格从高到低
        tap(popupList(), 3);
        waitFor(() -> names(goods).get(0).startsWith("可口可乐"));
        search.findViewById(R.id.brand_ll).performClick();          // 百事 only
        tap(popupList(), 1);
        waitFor(() -> names(goods).size() == 1);
        assertTrue(names(goods).get(0).startsWith("百事"));

        et.setText("");                                             // history, newest first
        // Emptying the box turns the same list from suggestions into history. The plain keyword
        // was searched last, so it comes ahead of the suggestion tapped before it.
        assertEquals("可乐", rows.getAdapter().getItem(0));
        assertEquals("百事可乐 330ml*24罐", rows.getAdapter().getItem(1));

        long t = SystemClock.uptimeMillis();                        // hold the voice button
        // A single ACTION_DOWN with no up event keeps the button held; the settle afterwards gives
        // the screen time to report that no speech service exists.
        search.findViewById(R.id.voice_btn).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle(100);
        assertEquals("没有语音服务", ((TextView) search.findViewById(R.id.voice_error_tv)).getText().toString());

        tab.findViewById(R.id.scan_code_ll).performClick();         // scan, typing the code in
        // The scan screen is started from the main activity, not from the search screen, so its
        // intent is taken from main and its result is later delivered back to main.
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class, scanIntent).setup().get();
        scan.findViewById(R.id.toCode).performClick();
        // The toCode button opens a dialog whose view is a single EditText, which lets the code be
        // typed by hand instead of read by the camera.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("6924882486173");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(50);
        ShadowActivity s = shadowOf(scan);
        // receiveResult hands the scan's result code and intent to main as if the scan screen had
        // closed, and main then opens a fresh search for that code.
        shadowOf(main).receiveResult(scanIntent, s.getResultCode(), s.getResultIntent());
        PSearchActivity byCode = next(main, PSearchActivity.class);
        RecyclerView found = byCode.findViewById(R.id.can_content_view);
        waitFor(() -> names(found).size() == 1);
        assertTrue(names(found).get(0).startsWith("百事"));
    }

    /** History keeps the 10 newest keywords; searching a kept one again moves it to the front. */
    @Test
    public void historyKeepsTenNewest() throws Exception {
        storeSession("13800000001");
        PSearchActivity search = Robolectric.buildActivity(PSearchActivity.class).setup().get();
        EditText et = search.findViewById(R.id.search_content_et);
        // k1 to k11 are eleven different keywords, and k3 comes again last. With a cap of ten, k1
        // drops out and the repeated k3 moves to the front, giving k3, k11, k10 … k4, k2, so index
        // 9 is k2.
        for (String k : "k1 k2 k3 k4 k5 k6 k7 k8 k9 k10 k11 k3".split(" ")) {
            et.setText(k);
            search.findViewById(R.id.search_ll).performClick();
            settle(20);                                             // one tap at a time
        }
        // The longer pause lets pending work from the last search finish before the history is
        // read.
        settle(500);
        et.setText("");
        ListView rows = search.findViewById(R.id.lv_search);
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("k3", rows.getAdapter().getItem(0));
        assertEquals("k11", rows.getAdapter().getItem(1));
        assertEquals("k2", rows.getAdapter().getItem(9));
    }
}
