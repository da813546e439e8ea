package com.calmemex.cfseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.activity.LoginActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import library.DActivityManager;
import library.start.SplashActivity;
import library.utils.SPUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Runs the app as its users do, in Chinese, against the server stand-in started in-process: the app's
 * own host names reach it through the JVM proxy settings (https ones through its https proxy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
// the JDK's own TLS (Robolectric's default Conscrypt provider breaks it in sun.security.ssl.NamedGroup)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // the https hosts that the code names: the stand-in's https proxy and its certificate, set
        // before OkHttp's client (and with it the TLS context) is first built
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getHttpsPort()));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // a new start of the app: no connection kept from the last server
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
    }

    /** The host keeps no task list: each resumed screen becomes the top of the app's one task. */
    @Before
    public void trackTopActivity() {
        // Each test is a new start of the app: no screen is left registered from the last one.
        while (DActivityManager.getActivitySize() > 0) {
            DActivityManager.removeActivity(DActivityManager.getCurrentActivity());
        }
        // nor ButterKnife's guard against double clicks, which a test ended before it was lifted
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                shadowOf(am).setTasks(Collections.singletonList(task));
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds: HTTP answers arrive from other threads. */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        // the looper runs first: a click's posted work (ButterKnife lifts its double-click guard so) is
        // done even when the condition holds at once, as an answer read from the server may
        shadowOf(Looper.getMainLooper()).idle();
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for ms of real time, and on while the app's calls are out (a loaded machine answers late). */
    protected static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper's clock run on, for delayed messages. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity that from started last, checked to be cls, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // permission requests are answered by the host, not shown as screens
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Stores the session of a member as the login screen does, so that the app starts logged in. */
    protected static void storeSession(String mobile) {
        com.google.gson.JsonObject m = server.find("members", "mobile", mobile);
        android.content.Context c = RuntimeEnvironment.getApplication();
        SPUtils.put(c, "auto_login", "true");
        SPUtils.put(c, "isFirst", false);
        SPUtils.put(c, "key", StubServer.s(m, "key"));
        SPUtils.put(c, "shop_status", StubServer.s(m, "shop_status"));
        SPUtils.put(c, "baseUrl", server.baseUrl());
        restart();
    }

    /** Logs mobile in with an SMS code from the launcher on: agrees to the privacy dialog, sends the code, enters it. */
    protected static LoginActivity smsLogin(String mobile) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        later(1500);
        LoginActivity login = next(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_num_new)).setText(mobile);
        login.findViewById(R.id.tv_send_code_Login).performClick();
        waitFor(() -> server.lastSmsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.confirm_code_new)).setText(server.lastSmsCode(mobile));
        login.findViewById(R.id.btn).performClick();
        waitFor(() -> !"".equals(SPUtils.get(login, "key", "")));
        return login;
    }

    /** Reads the stored settings again, as the application does when it starts. */
    protected static void restart() {
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Lifecycle callbacks with nothing to do but what a subclass overrides. */
    static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
