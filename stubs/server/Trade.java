// Stand-in for the app's server (not part of the app): orders (list, counts, detail, cancel, buy
// again, receipt, rating) and coupons (mine, coupon centre, goods coupons).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static server.StubServer.*;

class Trade {
    static void register(final StubServer s) {
        s.on("order/getUserOrderNum", r -> {
            int[] n = orderCounts(s, r.user);
            return o("waitPay", String.valueOf(n[0]), "waitDelivery", String.valueOf(n[1]), "waitGet", String.valueOf(n[2]));
        });
        s.on("order/orderList", r -> {
            List<JsonObject> l = new ArrayList<>();
            String k = r.str("keywords");
            for (JsonObject od : mineOrders(s, r.user)) {
                if (!inMenu(i(od, "status"), r.num("menu_type", 1))) continue;
                if (!k.isEmpty() && !(s(od, "order_no") + s(s.find("sellers", "id", s(od, "seller_id")), "shop_name")
                        + arr(od, "goods")).contains(k)) continue;
                l.add(od);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : r.page(l)) out.add(order(s, e.getAsJsonObject()));
            return out;
        });
        s.on("order/orderDetail", r -> order(s, myOrder(s, r)));
        s.on("order/userCancelOrderInfo", r -> {
            JsonObject od = myOrder(s, r);
            return o("name", s(od, "payee"), "mobile", s(od, "mobile"), "cancel_list", s.table("cancel_reasons"));
        });
        s.on("order/userCancelOrderV41", r -> {
            JsonObject od = myOrder(s, r);
            if (!cancellable(i(od, "status"))) throw new Fail("1", "订单已发货，不能取消");
            if (!r.has("reason")) throw new Fail("1", "请选择取消原因");
            cancel(s, r.user, od, r.str("reason"));
            return new Reply(null, "订单已取消", false);
        });
        s.on("order/orderAgain", r -> {
            JsonObject od = myOrder(s, r);
            int n = 0;
            for (JsonObject x : list(arr(od, "goods"))) {
                JsonObject g = Goods.ofSku(s, s(x, "goods_id"));
                JsonObject k = g == null ? null : Goods.sku(g, s(x, "goods_id"));
                if (k == null || i(k, "stock") <= 0) continue;
                JsonObject line = Cart.line(s, r.user, s(k, "id"));
                Cart.put(s, r.user, k, Math.min(i(k, "stock"), (line == null ? 0 : i(line, "nums")) + i(x, "nums")));
                n++;
            }
            if (n == 0) throw new Fail("1", "订单商品已售罄或下架");
            return new Reply(o("nums", Cart.units(s, r.user)), "已加入购物车", true);
        });
        s.on("sellerPc/confirmReceipt", r -> {
            JsonObject od = null;
            for (JsonObject x : mineOrders(s, r.user)) if (s(x, "delivery_code").equals(r.str("delivery_doc_id"))) od = x;
            if (od == null || !(i(od, "status") == 30 || i(od, "status") == 31)) throw new Fail("1", "该送货单不能确认收货");
            receive(s, r.user, od);
            return new Reply(null, "已确认收货", true);
        });
        s.on("comment/assessment", r -> {
            JsonObject od = myOrder(s, r);
            StringBuilder b = new StringBuilder("<form method=\"post\" action=\"/api.php?controller=comment&action=saveAssessment&key="
                    + s(r.user, "key") + "&order_id=" + s(od, "id") + "\">");
            for (JsonObject x : list(arr(od, "goods"))) {
                b.append("<p>").append(s(x, "name")).append(" <select name=\"point_").append(s(x, "common_id"))
                        .append("\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select></p>")
                        .append("<textarea name=\"content_").append(s(x, "common_id")).append("\"></textarea>");
            }
            return new Html("评价订单", b.append("<p><button type=\"submit\">提交评价</button></p></form>").toString());
        });
        s.on("comment/saveAssessment", r -> {
            JsonObject od = myOrder(s, r);
            addComments(s, r.user, od, r);
            // the app's web screen closes with result 101 (rated) through its "webResult" bridge
            return new Html("评价成功", "<p>感谢您的评价！</p><script>if (window.webResult) webResult.setResult(101);</script>");
        });
        s.on("comment/getGoodsCommentByOrderId", r -> {
            JsonObject od = myOrder(s, r);
            JsonArray out = new JsonArray();
            for (JsonObject x : list(arr(od, "goods"))) {
                out.add(o("common_id", s(x, "common_id"), "seller_id", s(od, "seller_id"), "name", s(x, "name"),
                        "thumb", s.abs(s(x, "thumb")), "goods_id", s(x, "goods_id"), "order_id", s(od, "id"), "point", 5, "content", ""));
            }
            return out;
        });
        s.on("comment/addGoodsComment", r -> {
            JsonArray data = new com.google.gson.JsonParser().parse(r.str("data")).getAsJsonArray();
            if (data.size() == 0) throw new Fail("1", "请填写评价");
            r.p.put("order_id", s(data.get(0).getAsJsonObject(), "order_id"));
            JsonObject od = myOrder(s, r);
            for (JsonObject c : list(data)) {
                r.p.put("point_" + s(c, "common_id"), s(c, "point"));
                r.p.put("content_" + s(c, "common_id"), s(c, "content"));
            }
            addComments(s, r.user, od, r);
            return new Reply(null, "评价成功", false);
        });
        // coupons
        s.on("coupon/userCouponNum", r -> {
            int[] n = new int[3];
            for (JsonObject mc : Goods.mine(s, "member_coupons", r.user)) n[state(mc)]++;
            return o("unUseNum", String.valueOf(n[0]), "useNum", String.valueOf(n[1]), "expireNum", String.valueOf(n[2]));
        });
        s.on("coupon/userCouponList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject mc : Goods.mine(s, "member_coupons", r.user)) {
                if (state(mc) == r.num("type", 1) - 1) l.add(mine(s, mc));
            }
            return r.page(l);
        });
        s.on("coupon/userCanReceiveCoupon", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(s.table("coupons"))) {
                if (i(c, "receivable") != 1) continue;
                if (r.has("prop_id") && !r.str("prop_id").equals(s(c, "id"))) continue;
                if ("2".equals(r.str("type")) && i(c, "points") == 0) continue;
                l.add(centre(s, r.user, c));
            }
            return r.page(l);
        });
        s.on("coupon/userReceiveCoupon", r -> {
            JsonObject c = s.find("coupons", "id", r.str("prop_id"));
            if (c == null || i(c, "receivable") != 1) throw new Fail("1", "优惠券不存在");
            if (!"3".equals(s(r.user, "shop_status"))) throw new Fail("1", "店铺认证通过后才能领取");
            JsonObject st = centre(s, r.user, c);
            if (i(st, "receiveType") == 3) throw new Fail("1", "优惠券已领完");
            if (i(st, "receiveType") == 2) throw new Fail("1", "您已领取过该优惠券");
            if (i(c, "points") > 0) {
                if (i(r.user, "points") < i(c, "points")) throw new Fail("1", "积分不足");
                Me.addPoints(s, r.user, -i(c, "points"), "3", "积分兑换" + s(c, "name"));
            }
            giveCoupon(s, r.user, s(c, "id"), false);
            st = centre(s, r.user, c);
            st.addProperty("num", String.valueOf(i(c, "limit_num") - i(st, "receive_num")));
            return st;
        });
        s.on("coupon/goodsCanUseCoupon", r -> {
            JsonObject g = Goods.common(s, r.str("common_id"));
            JsonArray use = new JsonArray(), receive = new JsonArray();
            for (JsonObject mc : Goods.mine(s, "member_coupons", r.user)) {
                JsonObject c = s.find("coupons", "id", s(mc, "coupon_id"));
                if (state(mc) == 0 && couponFits(c, g)) use.add(mine(s, mc));
            }
            for (JsonObject c : goodsCoupons(s, r.user, g)) receive.add(centre(s, r.user, c));
            return o("canUseCouponData", use, "canReceiveCouponData", receive);
        });
    }

    // ---------------------------------------------------------------- orders

    static List<JsonObject> mineOrders(StubServer s, JsonObject m) {
        List<JsonObject> l = s.where("orders", "member_id", s(m, "id"));
        Collections.sort(l, (a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return l;
    }

    static JsonObject myOrder(StubServer s, Req r) {
        JsonObject od = s.find("orders", "id", r.str("order_id"));
        if (od == null || !s(od, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "订单不存在");
        return od;
    }

    /** Menus: 1 all, 2 to pay, 3 to send, 4 to receive, 5 complete, 6 cancelled. */
    static boolean inMenu(int status, int menu) {
        switch (menu) {
            case 2: return status == 10;
            case 3: return status >= 11 && status < 30;
            case 4: return status >= 30 && status < 40 || status == 41 || status == 44;
            case 5: return status >= 40 && status < 60 && status != 41 && status != 44;
            case 6: return status >= 61 && status <= 71;
            default: return true;
        }
    }

    /** [to pay, to send, to receive] of the member. */
    static int[] orderCounts(StubServer s, JsonObject m) {
        int[] n = new int[3];
        for (JsonObject od : mineOrders(s, m)) {
            for (int k = 0; k < 3; k++) if (inMenu(i(od, "status"), k + 2)) n[k]++;
        }
        return n;
    }

    static boolean cancellable(int status) {
        return status == 10 || status == 20;
    }

    static String payName(StubServer s, String payType) {
        JsonObject p = s.find("pay_types", "pay_type", payType);
        return p == null ? payType : s(p, "pay_name");
    }

    /** OrderDataBean of an order. */
    static JsonObject order(StubServer s, JsonObject od) {
        JsonObject sel = s.find("sellers", "id", s(od, "seller_id"));
        JsonArray goods = new JsonArray();
        int total = 0;
        for (JsonObject x : list(arr(od, "goods"))) {
            total += i(x, "nums");
            JsonObject b = goodsBean(s, od, x);
            if (x.has("group_goods_id")) {
                JsonArray items = new JsonArray();
                for (JsonObject it : list(arr(x, "items"))) items.add(goodsBean(s, od, it));
                b.addProperty("group_goods_id", s(x, "group_goods_id"));
                b.addProperty("group_goods_name", s(x, "name"));
                b.addProperty("group_goods_num", String.valueOf(i(x, "nums")));
                b.addProperty("group_total_price", money(d(x, "price") * i(x, "nums")));
                b.add("group_goods", items);
            }
            goods.add(b);
        }
        List<JsonObject> track = list(arr(od, "track"));
        JsonObject last = track.isEmpty() ? null : track.get(track.size() - 1);
        // oldest first: the track screen turns it round to show the newest on top
        JsonArray trackOut = arr(od, "track").deepCopy();
        int st = i(od, "status");
        JsonArray delivery = new JsonArray();
        if (!s(od, "delivery_code").isEmpty()) {
            delivery.add(o("delivery_code", s(od, "delivery_code"), "status", st >= 40 ? "1" : "0", "time", s(od, "delivery_time"),
                    "delivery_id", s(od, "delivery_code"), "data", goods));
        }
        boolean closed = st >= 61;
        return o("id", s(od, "id"), "user_id", s(od, "member_id"), "order_no", s(od, "order_no"), "status", st,
                "seller_id", s(od, "seller_id"), "shop_name", s(sel, "shop_name"), "logo", s.abs(s(sel, "shop_img")),
                "create_time", s(od, "create_time"), "pay_time", s(od, "pay_time"), "delivery_time", s(od, "delivery_time"),
                "completion_time", s(od, "completion_time"), "cancel_time", s(od, "cancel_time"),
                "payee", s(od, "payee"), "true_name", s(od, "payee"), "mobile", s(od, "mobile"), "address", s(od, "address"),
                "message", s(od, "message"), "money", s(od, "amount"), "payable_amount", s(od, "pay_amount"),
                "pay_amount", s(od, "pay_amount"), "down_price", s(od, "down_price"), "discount_price", s(od, "discount_price"),
                "service_fee", s(od, "freight"), "promotions", "0.00",
                "pay_type", s(od, "pay_type"), "pay_type_name", payName(s, s(od, "pay_type")), "total_nums", total,
                "cancel_status", cancellable(st) ? "0" : "1", "comment_status", st >= 40 && st < 60 && !"2".equals(s(od, "comment_status")) ? "1" : "0",
                "freight_name", s(od, "freight_name"), "current_code", last == null ? "0" : s(last, "code"),
                "current_track", closed ? "" : s(last, "note"), "current_track_time", s(last, "time"),
                "current_stop", closed ? "订单已取消：" + s(od, "cancel_reason") : "", "current_stop_time", s(od, "cancel_time"),
                "stop_code", closed ? "1" : "0", "order_stop", closed ? o("refund_status", "已关闭", "cancel_reason", s(od, "cancel_reason"),
                        "refund_money", st == 61 && !s(od, "pay_time").isEmpty() ? s(od, "pay_amount") : "0.00",
                        "refund_type", payName(s, s(od, "pay_type")),
                        "refund_list", new JsonArray()) : null,
                "order_track", trackOut, "delivery_data", delivery, "is_delivery", 0, "is_v1", "0", "is_bd", "0",
                "cod_pay_button_show", "COD".equals(s(od, "pay_type")) && s(od, "pay_time").isEmpty() ? "1" : "0",
                "is_show_add_goods", "0", "is_show_msg", "1", "show_chart_btn", s(sel, "show_chart_btn"),
                "huanxin_seller_username", s(sel, "huanxin_seller_username"), "huanxin_seller_logo", s.abs(s(sel, "shop_img")),
                "balance", "", "goodsData", goods, "groupGoodsData", goods);
    }

    /** OrderGroupGoodsBean of an order's goods entry. */
    static JsonObject goodsBean(StubServer s, JsonObject od, JsonObject x) {
        return o("id", s(x, "goods_id"), "goods_id", s(x, "goods_id"), "goods_common_id", s(x, "common_id"), "name", s(x, "name"),
                "spec", s(x, "spec"), "thumb", s.abs(s(x, "thumb")), "real_price", x.has("price") ? s(x, "price") : "0.00",
                "nums", i(x, "nums"), "goods_nums", i(x, "nums"), "refund_nums", i(x, "refund_nums"),
                "send_nums", String.valueOf(i(od, "status") >= 30 ? i(x, "nums") : 0), "points", "0",
                "is_present", "1".equals(s(x, "is_present")) ? "1" : "0", "is_group_present", "0", "is_fullgifts_present", s(x, "is_present"),
                "group_goods_id", "0", "amount", money(d(x, "price") * i(x, "nums")));
    }

    static void track(JsonObject od, String code, String note) {
        if (!od.has("track")) od.add("track", new JsonArray());
        od.getAsJsonArray("track").add(o("code", code, "time", now(), "note", note));
    }

    /** Cancels an order: back to stock, coupon back, points back, paid money back to the balance. */
    static void cancel(StubServer s, JsonObject m, JsonObject od, String reason) {
        boolean paid = !s(od, "pay_time").isEmpty() && !"COD".equals(s(od, "pay_type"));
        for (JsonObject x : list(arr(od, "goods"))) {
            if (x.has("group_goods_id")) {
                JsonObject b = s.find("bundles", "id", s(x, "group_goods_id"));
                if (b != null) b.addProperty("stock", i(b, "stock") + i(x, "nums"));
            }
            for (JsonObject y : x.has("items") ? list(arr(x, "items")) : java.util.Collections.singletonList(x)) {
                JsonObject g = Goods.ofSku(s, s(y, "goods_id"));
                JsonObject k = g == null ? null : Goods.sku(g, s(y, "goods_id"));
                if (k != null) k.addProperty("stock", i(k, "stock") + i(y, "nums"));
            }
        }
        for (JsonObject mc : Goods.mine(s, "member_coupons", m)) {
            if (s(mc, "order_id").equals(s(od, "id"))) {
                mc.addProperty("status", 0);
                mc.remove("order_id");
            }
        }
        od.addProperty("status", 61);
        od.addProperty("cancel_time", now());
        od.addProperty("cancel_reason", reason);
        if (paid) Me.flow(s, m, "refund", "balance", d(od, "pay_amount"), od);
        Me.addPoints(s, m, i(od, "points"), "1", "订单" + s(od, "order_no") + "取消，积分退回");
        Msg.send(s, m, 1, "订单已取消", "您的订单" + s(od, "order_no") + "已取消" + (paid ? "，" + s(od, "pay_amount") + "元已退回余额" : "") + "。", od);
    }

    static void receive(StubServer s, JsonObject m, JsonObject od) {
        od.addProperty("status", 40);
        od.addProperty("completion_time", now());
        track(od, "2", "已签收");
        Me.addPoints(s, m, (int) d(od, "pay_amount") / 10, "2", "订单" + s(od, "order_no") + "完成");
        Msg.send(s, m, 1, "订单已完成", "您的订单" + s(od, "order_no") + "已签收，欢迎评价。", od);
    }

    static void addComments(StubServer s, JsonObject m, JsonObject od, Req r) {
        if (i(od, "status") < 40 || i(od, "status") >= 60) throw new Fail("1", "订单完成后才能评价");
        if ("2".equals(s(od, "comment_status"))) throw new Fail("1", "该订单已评价");
        for (JsonObject x : list(arr(od, "goods"))) {
            JsonObject g = s.find("goods", "id", s(x, "common_id"));
            if (g == null) continue;
            if (!g.has("comments")) g.add("comments", new JsonArray());
            g.getAsJsonArray("comments").add(o("member", s(m, "name"), "point", Math.max(1, Math.min(5, r.num("point_" + s(g, "id"), 5))),
                    "time", now(), "contents", r.has("content_" + s(g, "id")) ? r.str("content_" + s(g, "id")) : "好评"));
        }
        od.addProperty("comment_status", "2");
    }

    // ---------------------------------------------------------------- coupons

    /** 0 usable, 1 used, 2 expired. */
    static int state(JsonObject mc) {
        if (i(mc, "status") == 1) return 1;
        return s(mc, "end").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) < 0 ? 2 : 0;
    }

    /** CouponBean of a member's coupon. */
    static JsonObject mine(StubServer s, JsonObject mc) {
        JsonObject c = s.find("coupons", "id", s(mc, "coupon_id"));
        long left = 0;
        try {
            left = (new SimpleDateFormat("yyyy-MM-dd").parse(s(mc, "end")).getTime() - System.currentTimeMillis()) / 86400000L + 1;
        } catch (Exception ignored) {
        }
        return o("id", s(mc, "id"), "coupon_detail_id", s(mc, "id"), "name", s(c, "name"), "coupon_title", s(c, "coupon_title"),
                "goods_kind_limit", kinds(s, c), "value", s(c, "value"), "min_amount", s(c, "min_amount"),
                "coupon_type", s(c, "coupon_type"), "goods_type", "0".equals(s(c, "seller_id")) && s(c, "category_id").isEmpty() ? 0 : 1,
                "start_time", s(mc, "start"), "end_time", s(mc, "end"), "start_time_v2_4", s(mc, "start").replace('-', '.'),
                "end_time_v2_4", s(mc, "end").replace('-', '.'), "surplus_day", String.valueOf(Math.max(0, left)),
                "limit_num", i(c, "limit_num"), "color", s(c, "color"), "disable_status", "1", "reason", "", "num", "1");
    }

    /** CouponBean of a coupon of the coupon centre, with the member's receive state. */
    static JsonObject centre(StubServer s, JsonObject m, JsonObject c) {
        int got = 0, given = s.where("member_coupons", "coupon_id", s(c, "id")).size();
        for (JsonObject mc : Goods.mine(s, "member_coupons", m)) if (s(mc, "coupon_id").equals(s(c, "id"))) got++;
        int type = given >= i(c, "total") ? 3 : got >= i(c, "limit_num") ? 2 : 1;
        return o("id", s(c, "id"), "name", s(c, "name"), "coupon_title", s(c, "coupon_title"), "goods_kind_limit", kinds(s, c),
                "value", s(c, "value"), "min_amount", s(c, "min_amount"), "coupon_type", s(c, "coupon_type"),
                "start_time", s(c, "start_time"), "end_time", s(c, "end_time"), "valid_days", i(c, "valid_days"),
                "limit_num", i(c, "limit_num"), "points", i(c, "points"), "color", s(c, "color"), "receiveType", type,
                "receive_num", got, "surplus_num", Math.max(0, i(c, "total") - given), "num", String.valueOf(i(c, "limit_num") - got),
                "goods_type", "0".equals(s(c, "seller_id")) && s(c, "category_id").isEmpty() ? 0 : 1);
    }

    /** Gives the member a coupon, valid for the coupon's valid_days from today. */
    static JsonObject giveCoupon(StubServer s, JsonObject m, String couponId, boolean announce) {
        JsonObject c = s.find("coupons", "id", couponId);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String start = f.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, Math.max(i(c, "valid_days"), 1) - 1);
        JsonObject mc = o("id", s.nextId("member_coupons"), "member_id", s(m, "id"), "coupon_id", couponId, "status", 0,
                "get_time", now(), "start", start, "end", f.format(cal.getTime()));
        s.table("member_coupons").add(mc);
        if (announce) {
            m.addProperty("coupon_send_num", i(m, "coupon_send_num") + 1);
            Msg.send(s, m, 4, "优惠券到账", "您获得一张" + s(c, "name") + "优惠券，快去使用吧。", null);
        }
        return mc;
    }

    /** The coupon template of a member's coupon (by member coupon id), or null. */
    static JsonObject couponOf(StubServer s, JsonObject m, String memberCouponId) {
        JsonObject mc = s.find("member_coupons", "id", memberCouponId);
        if (mc == null || m == null || !s(mc, "member_id").equals(s(m, "id"))) return null;
        return s.find("coupons", "id", s(mc, "coupon_id"));
    }

    static boolean couponFits(JsonObject c, JsonObject g) {
        if (!"0".equals(s(c, "seller_id")) && !s(c, "seller_id").equals(s(g, "seller_id"))) return false;
        return s(c, "category_id").isEmpty() || s(g, "category_id").startsWith(s(c, "category_id"));
    }

    /** How many kinds of goods a coupon can be used on. */
    static String kinds(StubServer s, JsonObject c) {
        int n = 0;
        for (JsonObject g : list(s.table("goods"))) if (couponFits(c, g)) n++;
        return String.valueOf(n);
    }

    /** Coupons of the coupon centre that fit goods g and the member can still receive. */
    static List<JsonObject> goodsCoupons(StubServer s, JsonObject m, JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(s.table("coupons"))) {
            if (i(c, "receivable") == 1 && couponFits(c, g) && i(centre(s, m, c), "receiveType") == 1) l.add(c);
        }
        return l;
    }

    /** The member's coupons of one kind (single-use or not) usable on the goods of a checkout, each over the goods it covers. */
    static List<JsonObject> usableCoupons(StubServer s, JsonObject m, Pay.Calc goods, boolean single) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject mc : Goods.mine(s, "member_coupons", m)) {
            JsonObject c = s.find("coupons", "id", s(mc, "coupon_id"));
            if (state(mc) == 0 && goods.base(s, c) >= d(c, "min_amount") && Pay.single(c) == single) l.add(mc);
        }
        return l;
    }

    /** CouponBean of the member's coupon of highest value among some, or null. */
    static JsonObject bestCoupon(StubServer s, List<JsonObject> coupons) {
        JsonObject best = null;
        for (JsonObject mc : coupons) {
            if (best == null || d(s.find("coupons", "id", s(mc, "coupon_id")), "value") > d(s.find("coupons", "id", s(best, "coupon_id")), "value")) best = mc;
        }
        return best == null ? null : mine(s, best);
    }
}
