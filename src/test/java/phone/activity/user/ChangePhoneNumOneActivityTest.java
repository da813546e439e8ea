/*
 * Runs three settings flows against the stub server, each judged by what the server ends up
 * storing rather than by the screens alone. settings logs a member in with a stored session,
 * passes the splash and opens the shop info screen from the me tab. changePassword asks for the
 * SMS code and types it with the new password twice. member reads the row afresh on every call, so
 * waits see later writes.
 */
package phone.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;

import library.start.SplashActivity;
import library.utils.MD5Util;
import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;
import phone.activity.other.PhoneShopInfoActivity;
import phone.activity.payrecharge.PhonePayActivity;
import phone.activity.payrecharge.SelectPayTypeActivity;
import phone.activity.payrecharge.SelectPayTypeActivityTest;

import server.StubServer;

/** Login password, WeChat unbinding and phone number from the settings; pay password set and changed from the pay screen. */
public class ChangePhoneNumOneActivityTest extends AppTest {

    @Test
    public void unbindWechatAndChangeLoginPassword() throws Exception {
        PhoneShopInfoActivity info = settings("13800000001");
        info.findViewById(R.id.shop_wx_unbind).performClick();
        UnbindWechatActivity wx = next(info, UnbindWechatActivity.class);
        RecyclerView rows = wx.findViewById(R.id.rv_wechat_list);
        // The wait gives the list time to fill from the server and expects exactly one bound
        // WeChat account for this member in the stub data.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // Both must empty: the server row proves the unbind request, the list proves the screen
        // refreshed after it.
        waitFor(() -> member("13800000001").getAsJsonArray("wx").size() == 0 && rows.getChildCount() == 0);

        info.findViewById(R.id.pwd_set_layout).performClick();
        ChangePasswordActivity change = next(info, ChangePasswordActivity.class);
        changePassword(change, "13800000001", "654321");
        // equalsIgnoreCase makes the check hold whichever hex case the server keeps.
        waitFor(() -> MD5Util.getMD5String("654321").equalsIgnoreCase(StubServer.s(member("13800000001"), "loginpass")));
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        // After a login-password change the dialog sends the user to LoginActivity instead of just
        // closing.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePhoneNumber() throws Exception {
        member("13800000003").addProperty("key", "k3");
        PhoneShopInfoActivity info = settings("13800000003");
        info.findViewById(R.id.shop_keeper_mobile_layout).performClick();
        ChangePhoneNumOneActivity one = next(info, ChangePhoneNumOneActivity.class);
        // No number is typed in step one: the code goes to the logged-in member's current mobile,
        // which the wait checks.
        one.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSmsCode("13800000003") != null);
        settle(100);
        ((EditText) one.findViewById(R.id.et_confirm_code)).setText(server.lastSmsCode("13800000003"));
        one.findViewById(R.id.btn_next).performClick();

        ChangePhoneNumTwoActivity two = next(one, ChangePhoneNumTwoActivity.class);
        ((EditText) two.findViewById(R.id.et_phone_number)).setText("13900009999");
        two.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSmsCode("13900009999") != null);
        settle(100);
        ((EditText) two.findViewById(R.id.et_confirm_code)).setText(server.lastSmsCode("13900009999"));
        two.findViewById(R.id.btn_commit).performClick();
        // The change shows on the server as the member being findable under the new mobile.
        waitFor(() -> server.find("members", "mobile", "13900009999") != null);
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        // As with a password change, the new number takes the user back to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        // With an empty paypwd the pay screen starts SetPayPasswordActivity by itself, which the
        // wait on peekNextStartedActivity catches.
        member("13800000001").addProperty("paypwd", "");
        // Reuses SelectPayTypeActivityTest's helpers to reach the pay-type screen and then picks
        // the balance option by its label.
        SelectPayTypeActivity select = next(SelectPayTypeActivityTest.tapPay(R.id.rl_wait_pay), SelectPayTypeActivity.class);
        SelectPayTypeActivityTest.choose(select, "余额支付");
        PhonePayActivity pay = next(select, PhonePayActivity.class);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        SetPayPasswordActivity set = next(pay, SetPayPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_new_login_psw)).setText("112233");
        ((EditText) set.findViewById(R.id.et_confirm_again)).setText("112233");
        set.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> MD5Util.getMD5String("112233").equalsIgnoreCase(StubServer.s(member("13800000001"), "paypwd")));
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();

        // changePassword types no number, so the mobile the code goes to is put into the
        // preferences before the find-password link opens the screen.
        SPUtils.put(pay, "phone_number", "13800000001");
        pay.findViewById(R.id.find_pwd_tv).performClick();
        ChangePasswordActivity change = next(pay, ChangePasswordActivity.class);
        changePassword(change, "13800000001", "445566");
        // The same ChangePasswordActivity, opened from the pay screen, changes paypwd rather than
        // loginpass.
        waitFor(() -> MD5Util.getMD5String("445566").equalsIgnoreCase(StubServer.s(member("13800000001"), "paypwd")));
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        waitFor(change::isFinishing);
    }

    /** Asks for the SMS code of mobile and sets the new password with it. */
    private static void changePassword(ChangePasswordActivity change, String mobile, String pwd) throws Exception {
        change.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSmsCode(mobile) != null);
        // The pause after the code arrives lets the screen take the server's reply before the
        // code, read back from the stub, and the password are typed in.
        settle(100);
        ((EditText) change.findViewById(R.id.et_confirm_code)).setText(server.lastSmsCode(mobile));
        ((EditText) change.findViewById(R.id.et_new_login_psw)).setText(pwd);
        ((EditText) change.findViewById(R.id.et_confirm_again)).setText(pwd);
        change.findViewById(R.id.btn_commit).performClick();
    }

    /** Starts the app logged in as mobile and opens the settings from the me tab. */
    private static PhoneShopInfoActivity settings(String mobile) throws Exception {
        // With a stored session the splash goes to MainActivity with no login screen and no
        // first-run dialog to confirm.
        storeSession(mobile);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        later(1500);
        MainActivity main = next(splash, MainActivity.class);
        main.findViewById(R.id.ll_personal_center).performClick();
        main.findViewById(R.id.tv_setting).performClick();
        PhoneShopInfoActivity info = next(main, PhoneShopInfoActivity.class);
        // Waiting until the preferences hold this member's phone_number means the info screen has
        // loaded for the right member before callers tap on it.
        waitFor(() -> mobile.equals(SPUtils.get(info, "phone_number", "")));
        return info;
    }

    /**
     * Looks the row up on each call, so lambdas passed to waitFor see the server's latest state;
     * null once no member has that mobile.
     */
    private static com.google.gson.JsonObject member(String mobile) {
        return server.find("members", "mobile", mobile);
    }
}
