package com.calmemex.cfseller.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import library.start.SplashActivity;
import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;

/** J02: log in with the SMS code that the server issued and land on the five tabs. */
public class LoginActivityTest extends AppTest {

    @Test
    public void smsLoginReachesTheFiveTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        later(1500);
        LoginActivity login = next(splash, LoginActivity.class);

        ((EditText) login.findViewById(R.id.phone_num_new)).setText("13800000001");
        login.findViewById(R.id.tv_send_code_Login).performClick();
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.confirm_code_new)).setText(server.lastSmsCode("13800000001"));
        login.findViewById(R.id.btn).performClick();
        waitFor(() -> !"".equals(SPUtils.get(login, "key", "")));

        assertEquals(server.baseUrl(), SPUtils.get(login, "baseUrl", ""));
        MainActivity main = next(login, MainActivity.class);
        ViewPager tabs = main.findViewById(R.id.vp_fragment);
        assertEquals(5, tabs.getAdapter().getCount());
    }
}
