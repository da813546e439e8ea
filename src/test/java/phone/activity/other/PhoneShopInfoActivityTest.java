/*
 * Opens the settings screen from the me tab by way of the splash screen and checks each setting
 * against the server's members and version data. The steps cover the avatar upload, shop phone,
 * version display, cache clearing, debug screen, log out, account closing, and the error shown
 * when an update download fails. The server is restarted before each test. open logs in and
 * navigates; started checks which screen was launched; member reads one field of a member found by
 * mobile.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import library.start.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Settings from the me tab: avatar, shop phone, version (a failed update download is reported), cache, server switch, log out, close account. */
public class PhoneShopInfoActivityTest extends AppTest {

    /** Each test starts from the data file's version. */
    @Before
    public void freshServer() throws Exception {
        // accountIsClosed deletes a member and aFailedUpdateDownloadIsReported edits the version
        // row; without the restart, results would depend on the order the tests run in.
        server.stop();
        startServer();
    }

    @Test
    public void settingsChangeTheShopAndLogOut() throws Exception {
        // Storage permission is granted before the screen opens, so any check of it during the
        // photo and cache steps passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 4096-byte file in the cache directory gives clearing something to delete; its absence
        // later shows the cache was cleared.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        PhoneShopInfoActivity info = open("13800000001");
        waitFor(() -> "020-88886666".equals(text(info, R.id.tv_call_num)));

        View icon = info.findViewById(R.id.iv_icon);
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        icon.performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        File pic = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A real 40x40 PNG is written so the returned picture can be decoded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI is returned as the picked image, with RESULT_OK.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // A head_ico under /upload/app/ shows the server stored the uploaded picture.
        waitFor(() -> member("13800000001", "head_ico").startsWith("/upload/app/"));

        info.findViewById(R.id.shop_call_layout).performClick();
        SetShopCallActivity call = next(info, SetShopCallActivity.class);
        ((EditText) call.findViewById(R.id.shop_call_et)).setText("020-12345678");
        call.findViewById(R.id.btn_commit).performClick();
        waitFor(call::isFinishing);
        assertEquals("020-12345678", member("13800000001", "shop_telephone"));

        info.findViewById(R.id.rl_versions).performClick();
        VersionInfoActivity version = next(info, VersionInfoActivity.class);
        waitFor(() -> "5.1(51)".equals(text(version, R.id.tv_version_code)));

        info.findViewById(R.id.rl_catch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // After the confirmation, a second dialog appears and is closed with tv_know.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        assertFalse(cached.exists());

        info.findViewById(R.id.tv_debug).performClick();
        DebugActivity debug = next(info, DebugActivity.class);
        assertEquals(View.VISIBLE, debug.findViewById(R.id.iv_right_1).getVisibility());

        info.findViewById(R.id.btn_return_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // Logging out should empty the member's key on the server before the login screen starts.
        waitFor(() -> member("13800000001", "key").isEmpty());
        waitFor(() -> started(info, LoginActivity.class));
    }

    @Test
    public void accountIsClosed() throws Exception {
        // Member 13800000002 gets the key k2 before logging in as that member; the restart keeps
        // this change out of other tests.
        server.find("members", "mobile", "13800000002").addProperty("key", "k2");
        PhoneShopInfoActivity info = open("13800000002");
        info.findViewById(R.id.rl_log_off).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // find returns null once the server has removed the member.
        waitFor(() -> server.find("members", "mobile", "13800000002") == null);
        waitFor(() -> started(info, LoginActivity.class));
    }

    @Test
    public void aFailedUpdateDownloadIsReported() throws Exception {
        // version_code is raised to 52, above the 51 the version screen shows in the other test,
        // and the download URL points to a missing file.
        server.db.getAsJsonObject("version").addProperty("version_code", 52);
        server.db.getAsJsonObject("version").addProperty("version_url", "/download/cfseller-52.bin");   // not there
        PhoneShopInfoActivity info = open("13800000001");
        info.findViewById(R.id.rl_versions).performClick();
        next(info, VersionInfoActivity.class);
        // Polls until the update dialog with a positive button appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> "服务器或网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs mobile in and opens the settings from the me tab. */
    private static PhoneShopInfoActivity open(String mobile) throws Exception {
        storeSession(mobile);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash screen time to move on to MainActivity.
        later(1500);
        MainActivity main = next(splash, MainActivity.class);
        main.findViewById(R.id.ll_personal_center).performClick();
        main.findViewById(R.id.tv_setting).performClick();
        return next(main, PhoneShopInfoActivity.class);
    }

    /** Whether from has started cls, passing over the permission requests of the photo picker. */
    private static boolean started(Activity from, Class<?> cls) {
        // Reads started intents until one has a component. Each read consumes the intent, so a
        // later call only sees intents started after it. It returns false when the queue runs out.
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(from).getNextStartedActivity();
        return i != null && cls.getName().equals(i.getComponent().getClassName());
    }

    private static String member(String mobile, String field) {
        // Reads one field of the member with this mobile as a string.
        return StubServer.s(server.find("members", "mobile", mobile), field);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
