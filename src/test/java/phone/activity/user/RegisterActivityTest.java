/*
 * Registers a new member through the UI and checks the record the stub server keeps. From login
 * the test opens the register screen, checks that the agreement link opens WebActivity on the
 * agreement page, gets an SMS code from the stub, then picks a city in LocationCityActivity and
 * hands the picker's result back by hand with receiveResult. Registration counts as done once a
 * key appears in the preferences, after which MainActivity must have been started.
 */
package phone.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.activity.WebActivity;
import com.google.gson.JsonObject;

import library.citypicker.model.City;
import library.start.SplashActivity;
import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.certification.LocationCityActivity;
import phone.activity.other.MainActivity;
import server.StubServer;

/** Register from the login screen with an SMS code and a city from the city picker, then go in. */
public class RegisterActivityTest extends AppTest {

    @Test
    public void registerWithCityReachesMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        later(1500);
        LoginActivity login = next(splash, LoginActivity.class);
        login.findViewById(R.id.regist).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);

        reg.findViewById(R.id.tv_register_agreement).performClick();
        WebActivity agreement = next(reg, WebActivity.class);
        assertEquals("注册协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        // The agreement must open with its title and a URL ending in the agreement page; the
        // register screen stays underneath for the steps below.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("agreement/index.html"));

        ((EditText) reg.findViewById(R.id.tv_phone_number)).setText("13800000009");
        reg.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSmsCode("13800000009") != null);
        ((EditText) reg.findViewById(R.id.et_confirm_code)).setText(server.lastSmsCode("13800000009"));

        reg.findViewById(R.id.location_city_layout).performClick();
        LocationCityActivity picker = next(reg, LocationCityActivity.class);
        ListView list = picker.findViewById(R.id.listview_all_city);
        // The city list loads from the server, so the wait asks for more than one entry before
        // searching it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ListAdapter cities = list.getAdapter();
        // The search starts at index 1, skipping the first entry; in the matching row the second
        // child is the view that takes the click.
        for (int i = 1; i < cities.getCount(); i++) {
            if ("广州市".equals(((City) cities.getItem(i)).getName())) {
                ((ViewGroup) cities.getView(i, null, list)).getChildAt(1).performClick();
            }
        }
        // The picker's result is fed to the register screen explicitly; without this call city_tv
        // would keep its old text.
        shadowOf(reg).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广州市", ((TextView) reg.findViewById(R.id.city_tv)).getText().toString());

        reg.findViewById(R.id.cb_register).performClick();
        reg.findViewById(R.id.btn_register).performClick();
        // A non-empty key in the preferences marks a finished registration and login, so only then
        // is the server row read.
        waitFor(() -> !"".equals(SPUtils.get(reg, "key", "")));
        JsonObject m = server.find("members", "mobile", "13800000009");
        // The picked city must reach the server as area_id "2" in the stub's data.
        assertEquals("2", StubServer.s(m, "area_id"));
        next(reg, MainActivity.class);
    }
}
