package com.calmemex.cfseller.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import library.start.SplashActivity;
import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.activity.other.MainActivity;
import server.StubServer;

/** Log in with WeChat; WeChat answers the auth request through WXEntryActivity. */
public class WXEntryActivityTest extends AppTest {

    @Test
    public void weChatCodeLogsTheBoundShopIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_wx_login).performClick();
        // The button ends in the toast asking to install WeChat, so the reply below is sent by
        // hand instead.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // The code of the WeChat account that member 1 has bound (the WeChat service is not here).
        LoginActivity back = next(weChatAnswers("wx-unionid-demo-1"), LoginActivity.class);
        waitFor(() -> !"".equals(SPUtils.get(back, "key", "")));
        // The stored key must be member 1's, which shows that the code was matched to the member
        // bound to it.
        assertEquals(StubServer.s(server.find("members", "mobile", "13800000001"), "key"), SPUtils.get(back, "key", ""));
        next(back, MainActivity.class);
    }

    @Test
    public void unboundWeChatIsBoundBySmsLogin() throws Exception {
        openLogin();
        LoginActivity back = next(weChatAnswers("wx-new-user"), LoginActivity.class);
        // settle waits at least 500 ms and until no call is running, so the server's refusal and
        // its toast have arrived before they are checked.
        settle(500);
        assertEquals("该微信尚未绑定账号，请用手机号验证码登录完成绑定", ShadowToast.getTextOfLatestToast());
        // The phone-login form is shown so that the unbound WeChat account can be bound by SMS
        // login.
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_phone_login).getVisibility());

        back.<android.widget.EditText>findViewById(R.id.phone_num_new).setText("13800000003");
        back.findViewById(R.id.tv_send_code_Login).performClick();
        waitFor(() -> server.lastSmsCode("13800000003") != null);
        back.<android.widget.EditText>findViewById(R.id.confirm_code_new).setText(server.lastSmsCode("13800000003"));
        back.findViewById(R.id.btn).performClick();
        waitFor(() -> !"".equals(SPUtils.get(back, "key", "")));
        // The first entry of the member's wx array holds the WeChat code as its unionid, so that
        // code was sent along with the SMS login.
        assertEquals("wx-new-user", StubServer.s(StubServer.arr(server.find("members", "mobile", "13800000003"), "wx")
                .get(0).getAsJsonObject(), "unionid"));
    }

    /** The login screen as the launcher reaches it. */
    private static LoginActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // later moves the looper's clock 1.5 seconds on, for the splash screen's delayed start of
        // the login screen.
        later(1500);
        return next(splash, LoginActivity.class);
    }

    /** WeChat's answer to the login's auth request, sent to WXEntryActivity as WeChat sends it. */
    private static WXEntryActivity weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // state is WxData.STATE, the value the login's own request carries, so the reply is taken
        // as the answer to it.
        resp.state = WxData.STATE;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + WxData.WEIXIN_APP_ID;
        // The extras carry the Resp fields from toBundle, plus message fields that name the WeChat
        // package and give a content string holding the app id.
        Intent answer = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }
}
