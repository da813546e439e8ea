package library.start;

import static org.junit.Assert.assertEquals;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.common.URLS;

import org.junit.Test;
import org.robolectric.annotation.Config;

import phone.activity.other.MainActivity;

/** The start and SMS log-in on a phone whose language is English: the app's https host reaches the stand-in. */
@Config(qualifiers = "en")
public class EnglishStartTest extends AppTest {

    @Test
    public void smsLoginThroughTheHttpsHost() throws Exception {
        LoginActivity login = smsLogin("13800000001");
        assertEquals("https://www.shop-one.example/", URLS.mainUrl);
        next(login, MainActivity.class);
    }
}
