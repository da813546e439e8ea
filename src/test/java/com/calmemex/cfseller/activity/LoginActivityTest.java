package com.calmemex.cfseller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;

import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import phone.activity.other.MainActivity;

/** Log in with the SMS code that the server issued and land on the five tabs. */
public class LoginActivityTest extends AppTest {

    @Test
    public void smsLoginReachesTheFiveTabs() throws Exception {
        LoginActivity login = smsLogin("13800000001");
        assertEquals(server.baseUrl(), SPUtils.get(login, "baseUrl", ""));
        MainActivity main = next(login, MainActivity.class);
        ViewPager tabs = main.findViewById(R.id.vp_fragment);
        assertEquals(5, tabs.getAdapter().getCount());
    }

    /** Another app (the driver app) opens the login screen with its token and lands on the category tab. */
    @Test
    public void tokenLoginFromAnotherApp() throws Exception {
        ComponentName screen = new ComponentName("com.calmemex.cfseller", LoginActivity.class.getName());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(screen, 0).exported);
        Intent intent = new Intent().setComponent(screen)
                .putExtra("id", "1").putExtra("token", "driver-token-1").putExtra("bd_id", "2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitFor(() -> !"".equals(SPUtils.get(login, "key", "")));

        assertEquals("2", SPUtils.get(login, "bd_id_shop", ""));
        MainActivity main = next(login, MainActivity.class);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_fragment)).getCurrentItem());
        // the BD acting for the shop sees its badge on the screen in front
        assertSame(main.getWindow().getDecorView(), BaseApplication.newBDShopShow.getRootView());
        assertTrue(BaseApplication.newBDShopShow.isShown());
        assertEquals("好邻居便利店", BaseApplication.tv_bd_shop_name.getText().toString());
    }
}
