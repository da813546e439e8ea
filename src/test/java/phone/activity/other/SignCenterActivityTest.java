/*
 * Opens the sign center from the home tab's portrait. One test signs in and checks the button,
 * member 1's points on the stub server and the cumulative day label. The other signs in a shop in
 * audit and expects a dialog and no sign row. shows searches a view tree for a TextView whose
 * whole text matches, here the dialog's decor view.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Daily sign-in from the home tab's portrait: the day is signed, points are given, the lottery pops up. */
public class SignCenterActivityTest extends AppTest {

    @Test
    public void signInTodayGivesPoints() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.portrait).performClick();
        SignCenterActivity sign = next(main, SignCenterActivity.class);
        TextView days = sign.findViewById(R.id.tv_cumulative_sign_day);
        waitFor(() -> days.getText().length() > 0);
        // Drops every non-digit, so a label such as 已累计签到12天 gives 12, the base for the +1 check
        // below.
        int signed = Integer.parseInt(days.getText().toString().replaceAll("\\D", ""));
        int points = StubServer.i(server.find("members", "id", "1"), "points");

        Button btn = sign.findViewById(R.id.btn_sign);
        btn.performClick();
        waitFor(() -> !btn.isEnabled());
        assertEquals("已签到", btn.getText().toString());
        // Signing in gives member 1 exactly 5 points on the stub server.
        assertEquals(points + 5, StubServer.i(server.find("members", "id", "1"), "points"));
        waitFor(() -> days.getText().toString().equals("已累计签到" + (signed + 1) + "天"));
        // Lists the lottery window as shown only after the sign-in has gone through.
        assertTrue(sign.lotteryWindow.isShowing());
    }

    /** A shop still in audit is told so and signs nothing. */
    @Test
    public void shopInAuditCannotSign() throws Exception {
        server.find("members", "mobile", "13800000003").addProperty("key", "in-audit-key"); // logged in before
        storeSession("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.portrait).performClick();
        SignCenterActivity sign = next(main, SignCenterActivity.class);
        waitFor(() -> ((TextView) sign.findViewById(R.id.tv_cumulative_sign_day)).getText().length() > 0);
        sign.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "店铺认证审核中，通过后才能查看价格"));
        // An empty signs table for member 3 proves the refused sign-in wrote nothing.
        assertTrue(server.where("signs", "member_id", "3").isEmpty());
    }

    static boolean shows(View v, String text) {
        // Checks the view itself before its children, depth first. Only exact equality of the
        // whole text counts, so a label that merely contains the text does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
