// Stand-in for the app's server (not part of the app): home banners, category grid, modules and
// cards, headlines, start-up pop-ups (unread notices, advert, lottery, red packet) and daily sign-in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static server.StubServer.*;

class Home {
    static final int SIGN_POINTS = 5;

    static void register(final StubServer s) {
        s.on("app_module/getBanner", r -> s.table("banners"));
        s.on("app_module/getModuleInfoV41", r -> modules(s, r.user, 0));
        s.on("category_common/getMobileHomeCategoryV205", r -> {
            JsonArray pages = new JsonArray(), page = new JsonArray();
            for (JsonElement e : s.table("home_categories")) {
                if (page.size() == 10) {
                    pages.add(page);
                    page = new JsonArray();
                }
                page.add(e);
            }
            if (page.size() > 0) pages.add(page);
            return o("num", 5, "data", pages);
        });
        s.on("push/getHomePoint", r -> {
            // Coupons sent to the member since the last look are announced once (red packet).
            int sent = i(r.user, "coupon_send_num");
            r.user.addProperty("coupon_send_num", 0);
            return o("coupon_send_num", sent, "headline", s.table("headlines"), "unread_nums", Msg.unread(s, r.user, 0));
        });
        s.on("push/getUnreadNotifies", r -> {
            JsonArray notify = new JsonArray();
            for (JsonObject m : Msg.mine(s, r.user)) {
                if (i(m, "type") == 2 && i(m, "read") == 0) notify.add(o("push_id", s(m, "id"), "push_title", s(m, "title")));
            }
            return o("nums", notify.size(), "notify", notify);
        });
        s.on("app_module/getAdvert", r -> {
            // The advert shows once a day.
            if (today().equals(s(r.user, "advert_day"))) return new JsonObject();
            r.user.addProperty("advert_day", today());
            JsonObject ad = s.db.getAsJsonObject("advert").deepCopy();
            ad.addProperty("img", s.abs(s(ad, "img")));
            return ad;
        });
        s.on("app_module/getLotteryUrlNew", r -> {
            // The lottery invitation shows once a day.
            if (today().equals(s(r.user, "lottery_day"))) return o("lottery_button", "", "lottery_url", "", "coupon_send_num", 0);
            r.user.addProperty("lottery_day", today());
            return lottery(s, r.user, 0);
        });
        s.on("user_sign/getUserSignV21", r -> {
            Calendar c = Calendar.getInstance();
            String today = today();
            c.set(Calendar.DAY_OF_MONTH, 1);
            int month = c.get(Calendar.MONTH);
            c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - 1));
            JsonArray days = new JsonArray();
            int signedThisMonth = 0;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            while (days.size() % 7 != 0 || c.get(Calendar.MONTH) == month || days.size() == 0) {
                String day = f.format(c.getTime());
                boolean signed = signed(s, r.user, day), inMonth = c.get(Calendar.MONTH) == month;
                if (signed && inMonth) signedThisMonth++;
                days.add(o("type", 1, "is_month_day", inMonth ? 1 : 0, "time", day, "is_sign", signed ? 1 : 0,
                        "is_able_sign", day.equals(today) && !signed ? 1 : 0));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return o("today_sign", signed(s, r.user, today) ? 1 : 0, "sign_num", signedThisMonth, "user_sign", days,
                    "sign_rule", "每日签到可得" + SIGN_POINTS + "积分；每月累计签到满7天额外赠送一张3元优惠券。");
        });
        s.on("user_sign/addUserSign", r -> {
            String today = today();
            if (signed(s, r.user, today)) throw new Fail("1", "今天已经签到过了");
            s.table("signs").add(o("member_id", s(r.user, "id"), "day", today));
            Me.addPoints(s, r.user, SIGN_POINTS, "1", "每日签到");
            int n = 0;
            for (JsonObject g : s.where("signs", "member_id", s(r.user, "id"))) if (s(g, "day").startsWith(today.substring(0, 7))) n++;
            int coupons = 0;
            if (n == 7) {
                Trade.giveCoupon(s, r.user, "4", true);
                coupons = 1;
            }
            return new Reply(lottery(s, r.user, coupons), "签到成功，获得" + SIGN_POINTS + "积分", false);
        });
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static boolean signed(StubServer s, JsonObject m, String day) {
        for (JsonObject g : s.where("signs", "member_id", s(m, "id"))) if (s(g, "day").equals(day)) return true;
        return false;
    }

    static JsonObject lottery(StubServer s, JsonObject m, int coupons) {
        JsonObject c = s.db.getAsJsonObject("config");
        return o("lottery_button", s(c, "lottery_button"), "lottery_url",
                s.abs(s(c, "lottery_url")) + "?user_id=" + s(m, "username") + "&key=" + s(m, "key"), "coupon_send_num", coupons);
    }

    /** The home modules (type 0 = all) with their goods filled in. */
    static JsonArray modules(StubServer s, JsonObject m, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject mod : list(s.table("modules"))) {
            if (type != 0 && i(mod, "module_type") != type) continue;
            JsonObject o = mod.deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement id : arr(mod, "goods")) {
                JsonObject g = s.find("goods", "id", id.getAsString());
                if (g != null) goods.add(Goods.info(s, g, m));
            }
            o.remove("goods");
            o.add("goods_list", goods);
            o.addProperty("sum_num", goods.size());
            if (i(mod, "module_type") == 2) {
                long left = Goods.endOfToday() - System.currentTimeMillis() / 1000;
                o.addProperty("activity_time", left / 86400 + "_" + left % 86400 / 3600 + "_" + left % 3600 / 60 + "_" + left % 60);
            }
            for (JsonObject cards : list(arr(o, "card_list"))) {
                for (JsonObject card : list(arr(cards, "data"))) card.addProperty("card_img", s.abs(s(card, "card_img")));
            }
            out.add(o);
        }
        return out;
    }
}
