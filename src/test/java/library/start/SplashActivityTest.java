/*
 * Drives the launch screen under Robolectric in four cases: declining the privacy dialog, agreeing
 * and going on to log-in, agreeing with a guide list read from the server, and starting with a
 * session already stored. Each case builds SplashActivity itself. The dialog is reached through
 * ShadowDialog.getLatestDialog, so that call has to come after setup has shown it.
 */
package library.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;

import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;

/** The start — privacy dialog, splash and guide, or straight in with a stored session. */
public class SplashActivityTest extends AppTest {

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // No activity may have been started, because declining only finishes the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeGoesOnToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        later(1500);
        next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideFromTheServerShows() throws Exception {
        // The stored base URL is pointed at the test server before restart and before the splash
        // is built, so the guide it loads comes from there. The pager is then expected to hold 3
        // pages.
        SPUtils.put(RuntimeEnvironment.getApplication(), "baseUrl", server.baseUrl());
        restart();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle(1000);
        later(1500);
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pages.getAdapter().getCount());
        guide.findViewById(R.id.tv_jump).performClick();
        next(guide, LoginActivity.class);
    }

    @Test
    public void storedSessionGoesStraightIn() throws Exception {
        storeSession("13800000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a session stored, no privacy dialog appears at all, and the splash leads straight
        // to the tab host.
        assertNull(ShadowDialog.getLatestDialog());
        settle(1000);
        later(1500);
        next(splash, MainActivity.class);
    }
}
