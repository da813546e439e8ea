package library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.bean.GuideBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import library.base.BaseActivity;
import library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules of every server call: success, refusal, ended session and no connection. */
public class DHttpTest extends AppTest {
    private BaseActivity screen;
    private DHttp http;
    private HttpResult ok, failed;

    private final DHttp.DHttpCallBack callBack = new DHttp.DHttpCallBack() {
        public void onHttpOk(int requestCode, HttpResult bean) {
            ok = bean;
        }

        public void onHttpFailed(int requestCode, HttpResult bean) {
            failed = bean;
        }
    };

    @Before
    public void openScreen() {
        URLS.baseUrl = server.baseUrl();
        screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        http = new DHttp(screen);
    }

    private RequestParam param(String url) {
        RequestParam rp = new RequestParam();
        rp.setUrl(url);
        return rp;
    }

    @Test
    public void successReachesOnHttpOkWithTheBean() throws Exception {
        RequestParam rp = param("/api.php?controller=guidePhoto&action=getGuidePhoto");
        rp.setResultType(new TypeToken<HttpResult<GuideBean>>() {
        }.getType());
        http.post(rp, callBack);
        waitFor(() -> ok != null);
        assertEquals(3, ((GuideBean) ok.getInfo()).photo_url.size());
        assertNull(failed);
    }

    @Test
    public void refusalReachesOnHttpFailedAndShowsTheServersMessage() throws Exception {
        RequestParam rp = param("/api.php?controller=send_sms&action=verifyCodeForExistUser");
        // The test expects the server to refuse this mobile number, which sends the answer to
        // onHttpFailed with errcode "1".
        rp.getPostBody().put("mobile", "13912345678");
        http.post(rp, callBack);
        waitFor(() -> failed != null);
        assertEquals("1", failed.getErrcode());
        assertEquals(failed.getMsg(), ShadowToast.getTextOfLatestToast());
        assertNull(ok);
    }

    @Test
    public void unknownKeyEndsTheStoredSession() throws Exception {
        storeSession("13800000001");
        // This overwrites the in-memory key that storeSession loaded, so the call carries a key
        // the server does not know.
        BaseApplication.key = "no-such-key";
        http.post(param("/api.php?controller=member&action=get_memberinfo"), callBack);
        // The cleared stored key is the signal that the session was ended. After it, auto_login is
        // off and the login screen has been started.
        waitFor(() -> "".equals(SPUtils.get(screen, "key", "")));
        assertEquals("false", SPUtils.get(screen, "auto_login", ""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(ok);
        assertNull(failed);
    }

    @Test
    public void noConnectionReportsErrcodeOne() throws Exception {
        // Port 1 on the local host refuses connections. setNeedBaseUrl(false) keeps this full URL
        // as it is, rather than joining it to the base URL.
        RequestParam rp = param("http://127.0.0.1:1/api.php?controller=guidePhoto&action=getGuidePhoto");
        rp.setNeedBaseUrl(false);
        http.post(rp, callBack);
        waitFor(() -> failed != null);
        assertEquals("1", failed.getErrcode());
    }
}
