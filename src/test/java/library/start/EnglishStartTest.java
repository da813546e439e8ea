package library.start;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.common.URLS;

import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;

/** The start and SMS log-in on a phone whose language is English: the app's https host reaches the stand-in. */
@Config(qualifiers = "en")
public class EnglishStartTest extends AppTest {

    @Test
    public void smsLoginThroughTheHttpsHost() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("https://www.shop-one.example/", URLS.mainUrl);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        later(1500);
        LoginActivity login = next(splash, LoginActivity.class);

        ((EditText) login.findViewById(R.id.phone_num_new)).setText("13800000001");
        login.findViewById(R.id.tv_send_code_Login).performClick();
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.confirm_code_new)).setText(server.lastSmsCode("13800000001"));
        login.findViewById(R.id.btn).performClick();
        waitFor(() -> !"".equals(SPUtils.get(login, "key", "")));

        next(login, MainActivity.class);
    }
}
