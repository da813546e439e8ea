/*
 * Walks the messages tab against the stub server's messages table. The tab's view is found through
 * the fragment manager and the unread count read from the digits of its label; then the notice
 * list is opened, the older notice is read in its detail screen and the newer one deleted by long
 * press and confirmation. Server rows prove both the read flag and the deletion.
 */
package phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.msg.PNoticeDetailActivity;
import phone.activity.msg.PNoticeMsgListActivity;
import phone.activity.other.MainActivity;

import server.StubServer;

/** The messages tab: unread count, the notice list, a notice read in its detail, a notice deleted. */
public class MsgFragmentTest extends AppTest {

    @Test
    public void noticeIsReadAndDeleted() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_msg).performClick();
        View tab = null;
        // The tab's fragment is found by type; the last MsgFragment in the manager's list wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MsgFragment) tab = f.getView();
        RecyclerView all = tab.findViewById(R.id.can_content_view);
        waitFor(() -> all.getAdapter().getItemCount() > 1);
        // Non-digits are stripped, so the check holds whatever text surrounds the count of 5.
        assertEquals("5", ((TextView) tab.findViewById(R.id.tv_right)).getText().toString().replaceAll("\\D", ""));

        tab.findViewById(R.id.ll_notice).performClick();
        PNoticeMsgListActivity notices = next(main, PNoticeMsgListActivity.class);
        RecyclerView rv = notices.findViewById(R.id.can_content_view);
        // Two notices in the stub data for this member.
        waitFor(() -> rv.getChildCount() == 2);
        // Newest first: the new-goods notice (a link), then the holiday notice (text only).
        rv.getChildAt(1).performClick();
        PNoticeDetailActivity detail = next(notices, PNoticeDetailActivity.class);
        waitFor(() -> "春节配送安排通知".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        // Opening the detail sets read to 1 on message 1's row.
        assertEquals(1, StubServer.i(server.find("messages", "id", "1"), "read"));

        // A long press asks for confirmation before the delete.
        rv.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // Waiting on both the server row and the list length makes sure the list refreshed after
        // the delete.
        waitFor(() -> server.find("messages", "id", "2") == null && rv.getAdapter().getItemCount() == 1);
        assertNull(server.find("messages", "id", "2"));
    }
}
