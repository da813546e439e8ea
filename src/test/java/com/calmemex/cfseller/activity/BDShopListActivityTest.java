package com.calmemex.cfseller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.shopcenter.SafeSetActivity;
import com.calmemex.cfseller.activity.shopcenter.SystemSetActivity;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import library.http.HttpResult;
import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import phone.activity.coupon.MyDeductionActivity;
import phone.activity.coupon.NewSelectCouponActivity;
import phone.activity.goods.PClassificationActivity;
import phone.activity.goods.PExListActivity;
import phone.activity.msg.PMsgCenterListActivity;
import phone.activity.msg.PushMsgPopActivity;
import phone.activity.orders.PhoneOrderRateActivity;
import phone.activity.other.ActionListActivity;
import phone.activity.other.BrandListActivity;
import phone.activity.other.PointsMallActivity;
import phone.activity.other.ShopCenterDetailActivity;
import phone.activity.payrecharge.CashOnDelivery;
import phone.activity.payrecharge.LKLWebPayActivity;
import phone.activity.payrecharge.PaymentResetConfirmationActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.activity.payrecharge.SelectPayTypeActivity;
import phone.activity.shoppingcart.NewPayOrderActivity;
import phone.old.OldConfirmOrderActivity;
import phone.old.OldGoodsListActivity;
import phone.old.OldPaymentResetConfirmationActivity;
import server.StubServer;

/**
 * Each screen that nothing in the app starts, started from an explicit intent as the host would, logged
 * in. ActionList, BrandList, PointsMall, ShopCenterDetail, NewSelectCoupon and NewPayOrder ask foreign https
 * hosts that the server stand-in can't answer: they show without crashing.
 */
public class BDShopListActivityTest extends AppTest {

    @Test
    public void eachUnstartedScreenShowsItsData() throws Exception {
        storeSession("13800000001");
        Context c = RuntimeEnvironment.getApplication();
        SPUtils.put(c, "is_bd", "1");                 // as a login by token with bd_id leaves it
        SPUtils.put(c, "bd_id_shop", "1");
        shows(start(BDShopListActivity.class, null), "好邻居便利店");
        shows(start(SafeSetActivity.class, null), "手机号修改");
        shows(start(SystemSetActivity.class, null), "5.1(51)");
        shows(start(MyDeductionActivity.class, null), "兑换抵扣券");
        shows(start(PClassificationActivity.class, null), "可口可乐 330ml*24罐");
        shows(start(PExListActivity.class, null), "百事可乐 330ml*24罐");
        shows(start(PMsgCenterListActivity.class, null), "5条未读");
        Bundle b = new Bundle();
        // The pop-up screen gets unread notices fetched as member 1 and passed whole as a
        // Serializable extra, the way a caller would pass them.
        b.putSerializable("serializable_list", (Serializable) info("push/getUnreadNotifies", com.calmemex.cfseller.bean.PushMsgBean.class));
        shows(start(PushMsgPopActivity.class, b), "春节配送安排通知");
        // bundle turns the pair into a string extra, so the rate screen is started for order 4.
        shows(start(PhoneOrderRateActivity.class, bundle("id", "4")), "海飞丝去屑洗发水 400ml*12瓶");

        // All six screens below get the same string extras.
        Bundle act = bundle("activity_id", "1", "kid_id", "1", "activity_type", "1");
        for (Class<? extends Activity> foreign : new Class[]{ActionListActivity.class, BrandListActivity.class, PointsMallActivity.class,
                ShopCenterDetailActivity.class, NewSelectCouponActivity.class, NewPayOrderActivity.class}) {
            Activity a = start(foreign, act);
            // settle runs the looper for 300 ms and then on until no OkHttp call is running, so
            // each screen's failed foreign calls have come back before the check.
            settle(300);
            // The only check is that the screen has not finished itself; the simple name in the
            // message tells which screen failed.
            assertFalse(foreign.getSimpleName(), a.isFinishing());
        }

        // The confirm-order answer feeds two screens: whole for the order screen, and its first
        // shop's goods list for the goods-list screen.
        ShoppingCartDataBean cart = info("cart/confirmCartV27", ShoppingCartDataBean.class);
        b = new Bundle();
        b.putSerializable("data", cart);
        shows(start(OldConfirmOrderActivity.class, b), "美乐食品批发");
        b = new Bundle();
        b.putSerializable("goods", (Serializable) cart.shop.get(0).goodsInfo);
        shows(start(OldGoodsListActivity.class, b), "乐事薯片 70g*20袋");

        Activity web = start(LKLWebPayActivity.class, bundle("url", server.baseUrl() + "/html/pay.html"));
        // The shadow reports the URL the WebView was last asked to load; no page is rendered, so
        // only the URL passed in the extra is checked.
        assertEquals(server.baseUrl() + "/html/pay.html", shadowOf((WebView) web.findViewById(R.id.web_pay_wv)).getLastLoadedUrl());

        SPUtils.put(c, "pay_order_no", "CF202403100001");    // not paid: back to the pay types
        SPUtils.put(c, "order_amount_money", "154.00");
        Activity reset = start(PaymentResetConfirmationActivity.class, null);
        shows(reset, "¥154.00");
        // The button's handler must finish the screen before the next started activity is read,
        // which is why waitFor polls isFinishing first.
        reset.findViewById(R.id.tv_no_do).performClick();
        waitFor(reset::isFinishing);
        // getNextStartedActivity is read straight from the shadow here, unlike next, so no
        // activity is built and no permission intent is skipped.
        assertEquals(SelectPayTypeActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        SPUtils.put(c, "pay_order_no", "CF202403080002");    // paid: on to the success page
        Activity paid = start(OldPaymentResetConfirmationActivity.class, null);
        paid.findViewById(R.id.tv_yes_do).performClick();
        waitFor(paid::isFinishing);
        assertEquals(PhonePaySuccessActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        b = bundle("amount", "154.00");                 // order 1: pay it on delivery
        // order_id is an integer list extra even though amount is a string; the list [1] names
        // order 1.
        b.putIntegerArrayList("order_id", new ArrayList<>(Collections.singletonList(1)));
        Activity cod = start(CashOnDelivery.class, b);
        shows(cod, "¥154");
        cod.findViewById(R.id.pay_now_btn).performClick();
        waitFor(cod::isFinishing);
        assertEquals("COD", StubServer.s(server.find("orders", "id", "1"), "pay_type"));
    }

    static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        // The intent targets the application context. setup() then drives the activity through
        // create, start and resume, so its views exist on return.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) i.putExtras(extras);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        // Keys sit at even positions and each is followed by its value; an odd last key has no
        // value and is dropped, e.g. ("a","1","b") gives only a=1.
        for (int k = 0; k + 1 < kv.length; k += 2) b.putString(kv[k], kv[k + 1]);
        return b;
    }

    /** Waits until the screen shows text. */
    static void shows(Activity a, String text) throws Exception {
        // The text is collected anew on each poll, so text that arrives later from the server is
        // found. waitFor fails after 60 seconds and reports the last toast.
        waitFor(() -> texts(a.getWindow().getDecorView(), new StringBuilder()).indexOf(text) >= 0);
    }

    static StringBuilder texts(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children, so text hidden in
        // a gone container never matches.
        if (v.getVisibility() != View.VISIBLE) return sb;
        // EditText and Button extend TextView and count too. Each text is followed by '|', so a
        // search string can match across two views only if it contains '|'.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k), sb);
        return sb;
    }

    /** The info of the server's answer to a logged-in call, as the screens that start these would pass it on. */
    static <T> T info(String route, Class<T> cls) throws Exception {
        // A route such as cart/confirmCartV27 becomes controller=cart&action=confirmCartV27; a
        // route without '/' throws ArrayIndexOutOfBoundsException on ca[1].
        String[] ca = route.split("/");
        URL url = new URL(server.baseUrl() + "/api.php?controller=" + ca[0] + "&action=" + ca[1]);
        HttpURLConnection h = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        // With output enabled the connection sends a POST, and its form body carries member 1's
        // key.
        h.setDoOutput(true);
        try (OutputStream o = h.getOutputStream()) {
            o.write(("key=" + StubServer.s(server.find("members", "id", "1"), "key")).getBytes(StandardCharsets.UTF_8));
        }
        // The parameterized type HttpResult<cls> lets Gson build the info field as cls rather than
        // as a generic map.
        Type t = TypeToken.getParameterized(HttpResult.class, cls).getType();
        HttpResult<T> r = new Gson().fromJson(new InputStreamReader(h.getInputStream(), StandardCharsets.UTF_8), t);
        return r.getInfo();
    }
}
