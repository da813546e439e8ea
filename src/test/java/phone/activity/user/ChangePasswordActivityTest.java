/*
 * Drives the forgot-password path end to end: the splash leads to login, the find-password link
 * opens ChangePasswordActivity, and the stub server issues an SMS code that the test reads back
 * and types in. Success is judged on the server, where the member's loginpass must become the
 * lowercase MD5 hex of the new password, and then by the closing dialog finishing the screen.
 */
package phone.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;

import library.start.SplashActivity;
import library.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Forgot password: from the login screen, verify the phone with an SMS code and set a new login password. */
public class ChangePasswordActivityTest extends AppTest {

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no stored session the splash shows a dialog first; confirming it and then advancing
        // 1500 ms is what lets the splash hand over to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        later(1500);
        LoginActivity login = next(splash, LoginActivity.class);
        login.findViewById(R.id.tv_find_psw).performClick();
        ChangePasswordActivity change = next(login, ChangePasswordActivity.class);

        ((EditText) change.findViewById(R.id.tv_phone_number)).setText("13800000001");
        change.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        settle(500);    // the screen checks the code itself: let the answer arrive
        ((EditText) change.findViewById(R.id.et_confirm_code)).setText(server.lastSmsCode("13800000001"));
        ((EditText) change.findViewById(R.id.et_new_login_psw)).setText("654321");
        ((EditText) change.findViewById(R.id.et_confirm_again)).setText("654321");
        change.findViewById(R.id.btn_commit).performClick();
        // The server keeps the password hashed, so the expected value is the lowercase MD5 of the
        // plain text; equals here is case-sensitive, unlike the equalsIgnoreCase checks in the
        // other tests.
        String pass = MD5Util.getMD5String("654321").toLowerCase();
        waitFor(() -> pass.equals(StubServer.s(server.find("members", "mobile", "13800000001"), "loginpass")));

        settle(200);
        // Pressing the success dialog's button is what finishes the screen, checked on the next
        // line.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        assertTrue(change.isFinishing());
    }
}
