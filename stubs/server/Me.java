// Stand-in for the app's server (not part of the app): the "me" tab and its screens: overview,
// settings, passwords and phone, WeChat bindings, points, money flow, delivery sheets, addresses,
// browsing history, quick replenishment, mini-shop and BD shop list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.*;

class Me {
    static final String[] LEVELS = {"", "普通会员", "银牌会员", "金牌会员"};

    static void register(final StubServer s) {
        s.on("member/shopCenterV30", r -> {
            JsonObject m = r.user, info = Account.memberInfo(s, m);
            JsonArray deliveries = new JsonArray();
            for (JsonObject od : Trade.mineOrders(s, m)) {
                if ((i(od, "status") == 30 || i(od, "status") == 31) && deliveries.size() < 3) {
                    JsonObject b = Trade.order(s, od);
                    deliveries.add(o("order_id", s(od, "id"), "order_no", s(od, "order_no"), "delivery_code", s(od, "delivery_code"),
                            "img", s.abs(s(list(arr(od, "goods")).get(0), "thumb")), "goods_nums", String.valueOf(i(b, "total_nums")),
                            "freight_name", s(od, "freight_name"), "current_code", s(b, "current_code"), "current_track", s(b, "current_track"),
                            "current_track_time", s(b, "current_track_time"), "order_track", b.get("order_track")));
                }
            }
            int coupons = 0;
            for (JsonObject mc : Goods.mine(s, "member_coupons", m)) if (Trade.state(mc) == 0) coupons++;
            int level = Math.max(1, Math.min(3, i(m, "level_id")));
            return o("user_id", s(m, "id"), "username", s(m, "username"), "name", s(m, "name"), "shop_name", s(m, "name"),
                    "true_name", s(m, "true_name"), "mobile", s(m, "mobile"), "telephone", s(m, "shop_telephone"), "sex", 0,
                    "head_icon", s.abs(s(m, "head_ico")), "shop_status", s(m, "shop_status"), "balance", money(d(m, "balance")),
                    "level_id", String.valueOf(level), "level_name", LEVELS[level], "point", i(m, "points"),
                    "total_score", s(m, "points"), "month_score", s(m, "points"), "couponNum", coupons,
                    "collect_num", String.valueOf(Goods.mine(s, "collects", m).size()),
                    "today_sign", Home.signed(s, m, Home.today()) ? "1" : "0", "unread_nums", Msg.unread(s, m, 0),
                    "coupon_send_num", 0, "member_paypwd", s(info, "member_paypwd"), "bd_name", s(info, "bd_name"),
                    "bd_mobile", s(info, "bd_mobile"), "customer_tel", s(s.db.getAsJsonObject("config"), "service_phone"),
                    "unPay", i(info, "unPay"), "unSent", i(info, "unSent"), "unGet", i(info, "unGet"),
                    "lastest_delivery", deliveries, "headline", s.table("headlines"));
        });
        s.on("telephone_code/getCustomerTel", r -> {
            JsonObject info = Account.memberInfo(s, r.user);
            return o("tel", s(s.db.getAsJsonObject("config"), "service_phone"), "balance", s(info, "balance"),
                    "unPay", i(info, "unPay"), "unSent", i(info, "unSent"), "unGet", i(info, "unGet"));
        });
        s.on("member/update_memberinfo", r -> {
            JsonObject m = r.user;
            if (r.has("loginpass")) m.addProperty("loginpass", r.str("loginpass").toLowerCase());
            else if (r.has("paypass")) m.addProperty("paypwd", r.str("paypass").toLowerCase());
            else if (r.has("mobilenum")) {
                String mobile = r.str("mobilenum");
                if (!mobile.matches(Account.MOBILE)) throw new Fail("1", "手机号格式不正确");
                if (s.find("members", "mobile", mobile) != null) throw new Fail("1", "该手机号已被其他账号使用");
                m.addProperty("mobile", mobile);
            } else {
                throw new Fail("1", "没有要修改的内容");
            }
            return new Reply(null, "修改成功", false);
        });
        s.on("member/setShopPhone", r -> {
            if (!r.str("phone").matches("[0-9\\-]{7,13}")) throw new Fail("1", "请输入正确的店铺电话");
            r.user.addProperty("shop_telephone", r.str("phone"));
            return new Reply(null, "设置成功", false);
        });
        s.on("member/editSellerPhoto", r -> {
            if (!r.has("head_icon")) throw new Fail("1", "请先上传头像");
            r.user.addProperty("head_ico", r.str("head_icon"));
            return new Reply(null, "头像修改成功", false);
        });
        s.on("member/logOut", r -> {
            r.user.addProperty("key", "");
            return new Reply(null, "已退出登录", false);
        });
        s.on("member/closeAccount", r -> {
            if (d(r.user, "balance") > 0) throw new Fail("1", "账户余额未用完，不能注销");
            for (JsonObject od : Trade.mineOrders(s, r.user)) {
                int st = i(od, "status");
                if (st >= 10 && st < 40 || st == 41 || st == 44) throw new Fail("1", "还有未完成的订单，不能注销");
            }
            s.table("members").remove(r.user);
            return new Reply(null, "账号已注销", false);
        });
        s.on("member/wxBindingList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : list(arr(r.user, "wx"))) {
                JsonObject b = w.deepCopy();
                b.addProperty("headimg", s.abs(s(w, "headimg")));
                b.addProperty("user_id", s(r.user, "id"));
                b.addProperty("mobile", s(r.user, "mobile"));
                b.addProperty("status", "1");
                out.add(b);
            }
            return out;
        });
        s.on("member/wxUnbound", r -> {
            for (JsonObject w : list(arr(r.user, "wx"))) {
                if (s(w, "unionid").equals(r.str("unionid"))) {
                    r.user.getAsJsonArray("wx").remove(w);
                    return new Reply(null, "解绑成功", false);
                }
            }
            throw new Fail("1", "该微信未绑定");
        });
        s.on("vip/getVipPointInfo", r -> {
            List<JsonObject> l = Goods.mine(s, "points_log", r.user);
            Collections.reverse(l);
            int level = Math.max(1, Math.min(3, i(r.user, "level_id")));
            return o("point_detail_list", r.page(l), "level_name", LEVELS[level], "level_id", String.valueOf(level),
                    "month_score", String.valueOf(i(r.user, "points")), "vip_rule", o("content",
                            "1. 每日签到得" + Home.SIGN_POINTS + "积分；\n2. 订单完成后每消费10元得1积分；\n3. 积分可在领券中心兑换优惠券。"));
        });
        s.on("vip/member_list", r -> new Html("会员权益", "<p>当前等级：" + LEVELS[Math.max(1, Math.min(3, i(r.user, "level_id")))]
                + "</p><p>普通会员：注册认证即可</p><p>银牌会员：月采购满3000元，享专属优惠券</p><p>金牌会员：月采购满10000元，享专属客服和优先配送</p>"));
        s.on("vip/customer_notice", r -> new Html("会员须知", "<p>积分有效期为一年，过期自动清零。</p><p>会员等级按月采购金额每月1日调整。</p>"));
        s.on("balance_detail/userMoneyFlow", r -> {
            // Payments by type (1 balance, 2 cash on delivery, 3 online) and refunds, in a date range.
            List<String> types = java.util.Arrays.asList(r.str("type").split(","));
            List<JsonObject> l = new ArrayList<>();
            double expense = 0, refund = 0;
            for (JsonObject f : flows(s, r)) {
                String method = s(f, "method"), kind = s(f, "kind");
                boolean isPay = "pay".equals(kind), isRefund = "refund".equals(kind);
                String group = "balance".equals(method) ? "1" : "COD".equals(method) ? "2" : "3";
                if (isPay && !types.contains(group) || isRefund && !"1".equals(r.str("is_refund")) || !isPay && !isRefund) continue;
                if (isPay) expense += d(f, "amount");
                else refund += d(f, "amount");
                String api = isRefund ? "0" : "balance".equals(method) ? "5" : "COD".equals(method) ? "4"
                        : "alipay".equals(method) ? "1" : "wxpay".equals(method) ? "2" : "3";
                l.add(o("id", s(f, "order_id"), "api_type", api, "real_amount", s(f, "amount"), "pay_sn", s(f, "pay_sn"),
                        "is_special", isRefund ? "1" : "0", "refund_number", isRefund ? s(f, "pay_sn") : "",
                        "order_no", s(f, "order_no"), "create_time", s(f, "time")));
            }
            return o("startDate", start(r), "endDate", end(r), "expense", money(expense), "refund", money(refund), "data", r.page(l, 12));
        });
        s.on("balance_detail/userMoneyList", r -> {
            // Changes of the balance by type, as the app's filter names them: 1 top-ups, 2 payments, 3 refunds.
            List<String> types = java.util.Arrays.asList(r.str("type").split(","));
            List<JsonObject> l = new ArrayList<>();
            double expense = 0, income = 0;
            for (JsonObject f : flows(s, r)) {
                String kind = s(f, "kind");
                boolean toBalance = "balance".equals(s(f, "method")) || "recharge".equals(kind);
                String t = "pay".equals(kind) ? "2" : "recharge".equals(kind) ? "1" : "3";
                if (!toBalance || !types.contains(t)) continue;
                if ("2".equals(t)) expense += d(f, "amount");
                else income += d(f, "amount");
                String method = s(f, "method");
                l.add(o("status", "2".equals(t) ? "10" : "1".equals(t) ? "20" : "30", "money", s(f, "amount"), "pay_sn", s(f, "pay_sn"),
                        "recharge_type", "alipay".equals(method) ? "1" : "wxpay".equals(method) ? "2" : "unionpay".equals(method) ? "3" : "0",
                        "refund_number", s(f, "pay_sn"), "is_special", "1", "no", s(f, "order_no"), "create_time", s(f, "time"),
                        "from_id", s(f, "order_id")));
            }
            return o("startDate", start(r), "endDate", end(r), "expense", money(expense), "income", money(income), "data", r.page(l, 12));
        });
        s.on("delivery/padDeliveryList", r -> {
            List<JsonObject> l = new ArrayList<>();
            String k = r.has("keyWords") ? r.str("keyWords") : "";
            for (JsonObject od : Trade.mineOrders(s, r.user)) {
                int st = i(od, "status");
                if (s(od, "delivery_code").isEmpty() || "2".equals(r.str("type")) && st >= 40) continue;
                if (r.has("startDate") && s(od, "create_time").compareTo(day(r.str("startDate"))) < 0) continue;
                if (r.has("endDate") && s(od, "create_time").substring(0, 10).compareTo(day(r.str("endDate"))) > 0) continue;
                if (!k.isEmpty() && !(s(od, "order_no") + s(od, "delivery_code") + arr(od, "goods")).contains(k)) continue;
                JsonArray goods = new JsonArray();
                for (JsonObject x : list(arr(od, "goods"))) {
                    int n = i(x, "nums"), got = st >= 40 ? n : 0;
                    JsonArray send = new JsonArray(), get = new JsonArray();
                    send.add(o("time", s(od, "delivery_time"), "delivery_code", s(od, "delivery_code"), "delivery_doc_id", s(od, "delivery_code"), "amounts", n));
                    if (got > 0) get.add(o("delivery_code", s(od, "delivery_code"), "amounts", got, "get_time", s(od, "completion_time")));
                    goods.add(o("base", o("id", s(x, "goods_id"), "goods_id", s(x, "goods_id"), "order_id", s(od, "id"),
                            "goods_common_id", s(x, "common_id"), "goods_name", s(x, "name"), "spec", s(x, "spec"), "img", s.abs(s(x, "thumb")),
                            "goods_price", s(x, "price"), "real_price", s(x, "price"), "goods_nums", String.valueOf(n),
                            "money", money(d(x, "price") * n), "payable_amount", money(d(x, "price") * n), "send", n, "get", got, "noSend", 0),
                            "sendData", send, "getData", get));
                }
                l.add(o("id", s(od, "id"), "order_no", s(od, "order_no"), "create_time", s(od, "create_time"), "goodsData", goods));
            }
            return r.page(l);
        });
        s.on("address/addressList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : Goods.mine(s, "addresses", r.user)) out.add(address(s, a));
            return o("address_list", out, "show_add_btn", out.size() < 10 ? 1 : 0);
        });
        s.on("address/findAddressById", r -> address(s, myAddress(s, r)));
        s.on("address/addAddress", r -> {
            if (Goods.mine(s, "addresses", r.user).size() >= 10) throw new Fail("1", "最多只能添加10个收货地址");
            JsonObject a = o("id", s.nextId("addresses"), "member_id", s(r.user, "id"));
            s.table("addresses").add(saveAddress(s, r, a));
            return new Reply(address(s, a), "添加成功", false);
        });
        s.on("address/updateAddress", r -> new Reply(address(s, saveAddress(s, r, myAddress(s, r))), "修改成功", false));
        s.on("address/delAddress", r -> {
            JsonObject a = myAddress(s, r);
            s.table("addresses").remove(a);
            List<JsonObject> rest = Goods.mine(s, "addresses", r.user);
            if (i(a, "is_default") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
            return new Reply(null, "删除成功", false);
        });
        s.on("seller_visit/getList", r -> {
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            List<JsonObject> visits = Goods.mine(s, "visits", r.user);
            Collections.sort(visits, (a, b) -> s(b, "time").compareTo(s(a, "time")));
            for (JsonObject v : visits) {
                JsonObject g = s.find("goods", "id", s(v, "common_id"));
                if (g == null) continue;
                if (!byDay.containsKey(s(v, "day"))) byDay.put(s(v, "day"), new JsonArray());
                byDay.get(s(v, "day")).add(Goods.info(s, g, r.user));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDay.entrySet()) out.add(o("time", e.getKey(), "goodsInfo", e.getValue()));
            return out;
        });
        s.on("seller_visit/delOne", r -> {
            for (JsonObject v : Goods.mine(s, "visits", r.user)) if (s(v, "common_id").equals(r.str("common_id"))) s.table("visits").remove(v);
            return new Reply(null, "删除成功", false);
        });
        s.on("seller_visit/clearAll", r -> {
            for (JsonObject v : Goods.mine(s, "visits", r.user)) s.table("visits").remove(v);
            return new Reply(null, "已清空浏览记录", false);
        });
        s.on("order/fastReplenish", r -> {
            // Goods bought before (most often first) that are still for sale.
            Map<String, Integer> times = new LinkedHashMap<>();
            for (JsonObject od : Trade.mineOrders(s, r.user)) {
                if (i(od, "status") >= 61) continue;
                for (JsonObject x : list(arr(od, "goods"))) {
                    Integer n = times.get(s(x, "common_id"));
                    times.put(s(x, "common_id"), n == null ? 1 : n + 1);
                }
            }
            List<Map.Entry<String, Integer>> l = new ArrayList<>(times.entrySet());
            Collections.sort(l, (a, b) -> b.getValue() - a.getValue());
            List<JsonObject> goods = new ArrayList<>();
            for (Map.Entry<String, Integer> e : l) {
                JsonObject g = s.find("goods", "id", e.getKey());
                if (g != null) goods.add(g);
            }
            return Goods.infos(s, r, r.page(goods));
        });
        s.on("connect_v1/v1_register", r -> {
            if (!"3".equals(s(r.user, "shop_status"))) throw new Fail("1", "店铺认证通过后才能开通小店");
            if (s(r.user, "v1_id").isEmpty() || "0".equals(s(r.user, "v1_id"))) r.user.addProperty("v1_id", "V" + s(r.user, "id"));
            return new Reply(o("v1_id", s(r.user, "v1_id")), "小店开通成功", false);
        });
        s.on("connect_v1/v1_index", r -> {
            if (s(r.user, "v1_id").isEmpty() || "0".equals(s(r.user, "v1_id"))) throw new Fail("1", "请先开通小店");
            int orders = 0;
            for (JsonObject m : Msg.mine(s, r.user)) if (i(m, "type") == 5) orders++;
            return o("total_money", money(orders * 36.5), "visit_nums", String.valueOf(orders * 17), "allCount", String.valueOf(orders),
                    "todayOrdersNums", "0");
        });
        s.on("member/getBDShop", r -> {
            JsonObject bd = s.find("bds", "id", r.str("bd_id"));
            if (bd == null) throw new Fail("1", "您不是BD账号");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : list(s.table("members"))) {
                if (!s(m, "bd_mobile").equals(s(bd, "mobile"))) continue;
                if (r.has("keyword") && !(s(m, "name") + s(m, "mobile")).contains(r.str("keyword"))) continue;
                JsonObject b = Account.login(s, m);
                b.addProperty("loginname", s(m, "username"));
                b.addProperty("siteUrl", s(b, "url"));
                b.addProperty("is_bd", "1");
                b.addProperty("bd_id", s(bd, "id"));
                l.add(b);
            }
            return r.page(l);
        });
    }

    /** Changes the member's points and logs it. */
    static void addPoints(StubServer s, JsonObject m, int nums, String type, String note) {
        if (nums == 0) return;
        m.addProperty("points", i(m, "points") + nums);
        s.table("points_log").add(o("id", s.nextId("points_log"), "member_id", s(m, "id"), "type", type, "type_name", note,
                "nums", String.valueOf(nums), "note", note, "path_id", "", "user_id", s(m, "id"), "create_time", now()));
    }

    /**
     * Records a money flow (kind pay, recharge or refund; method balance, COD, alipay, ...) and changes
     * the balance for balance payments, top-ups and refunds to the balance.
     */
    static void flow(StubServer s, JsonObject m, String kind, String method, double amount, JsonObject order) {
        double b = d(m, "balance");
        if ("pay".equals(kind) && "balance".equals(method)) b -= amount;
        if (!"pay".equals(kind)) b += amount;
        m.addProperty("balance", money(b));
        s.table("money_flows").add(o("id", s.nextId("money_flows"), "member_id", s(m, "id"), "kind", kind, "method", method,
                "amount", money(amount), "order_id", order == null ? "" : s(order, "id"), "order_no", order == null ? "" : s(order, "order_no"),
                "pay_sn", ("refund".equals(kind) ? "T" : "recharge".equals(kind) ? "R" : "P") + System.currentTimeMillis(), "time", now()));
    }

    static List<JsonObject> flows(StubServer s, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : Goods.mine(s, "money_flows", r.user)) {
            String day = s(f, "time").substring(0, 10);
            if (day.compareTo(start(r)) >= 0 && day.compareTo(end(r)) <= 0) l.add(f);
        }
        Collections.sort(l, (a, b) -> s(b, "time").compareTo(s(a, "time")));
        return l;
    }

    static String start(Req r) {
        return r.has("start_time") ? day(r.str("start_time")) : "2000-01-01";
    }

    static String end(Req r) {
        return r.has("end_time") ? day(r.str("end_time")) : Home.today();
    }

    /** A date as the app sends it (2024-3-1) in the stored form (2024-03-01). */
    static String day(String d) {
        String[] p = d.split("-");
        return p.length < 3 ? d : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static JsonObject myAddress(StubServer s, Req r) {
        JsonObject a = s.find("addresses", "id", r.str("address_id"));
        if (a == null || !s(a, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "收货地址不存在");
        return a;
    }

    static JsonObject saveAddress(StubServer s, Req r, JsonObject a) {
        if (!r.has("accept_name")) throw new Fail("1", "请填写收货人");
        if (!r.str("accept_mobile").matches(Account.MOBILE)) throw new Fail("1", "请填写正确的手机号");
        if (s.find("areas", "id", r.str("area")) == null) throw new Fail("1", "请选择所在地区");
        if (!r.has("accept_address")) throw new Fail("1", "请填写详细地址");
        boolean def = r.num("is_default", 0) == 1 || Goods.mine(s, "addresses", r.user).size() <= 1 && !s.table("addresses").contains(a);
        if (def) for (JsonObject x : Goods.mine(s, "addresses", r.user)) x.addProperty("is_default", 0);
        a.addProperty("accept_name", r.str("accept_name"));
        a.addProperty("mobile", r.str("accept_mobile"));
        a.addProperty("province", r.str("province"));
        a.addProperty("city", r.str("city"));
        a.addProperty("area", r.str("area"));
        a.addProperty("address", r.str("accept_address"));
        a.addProperty("zip", r.str("accept_zip"));
        a.addProperty("is_default", def ? 1 : i(a, "is_default"));
        return a;
    }

    /** DeliveryBean of an address. */
    static JsonObject address(StubServer s, JsonObject a) {
        return o("id", s(a, "id"), "accept_name", s(a, "accept_name"), "mobile", s(a, "mobile"), "province", s(a, "province"),
                "city", s(a, "city"), "area", s(a, "area"), "province_name", s(s.find("areas", "id", s(a, "province")), "name"),
                "city_name", s(s.find("areas", "id", s(a, "city")), "name"), "area_name", s(s.find("areas", "id", s(a, "area")), "name"),
                "address", s(a, "address"), "zip", s(a, "zip"), "is_default", i(a, "is_default"));
    }

    /** The full text of an address. */
    static String fullAddress(StubServer s, JsonObject a) {
        JsonObject b = address(s, a);
        return s(b, "province_name") + s(b, "city_name") + s(b, "area_name") + s(b, "address");
    }
}
