// Stand-in for the app's server (not part of the app): the calls that screens make to fixed https hosts
// (/api/mobile/... and the /api.php calls named there): points mall, activities, brands, shop centre,
// coupon check and pay again.
package server;

import static server.StubServer.arr;
import static server.StubServer.d;
import static server.StubServer.i;
import static server.StubServer.list;
import static server.StubServer.money;
import static server.StubServer.now;
import static server.StubServer.o;
import static server.StubServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.Fail;
import server.StubServer.Req;

class Mobile {
    static void register(final StubServer s) {
        // points mall: the member's points, the lottery and the goods to exchange, by position
        s.on("mobile/home/getPointMall", r -> {
            JsonObject mall = s.db.getAsJsonObject("point_mall"), m = r.user;
            JsonObject lottery = mall.getAsJsonObject("lottery").deepCopy();
            lottery.addProperty("img", s.abs(s(lottery, "img")));
            JsonArray goods = new JsonArray();
            for (JsonObject p : list(arr(mall, "goods"))) goods.add(pointGoods(s, p));
            JsonArray out = new JsonArray();
            out.add(o("headInfo", o("total_score", s(m, "points"), "shop_name", s(m, "name"), "head_icon", s.abs(s(m, "head_ico")),
                    "user_name", s(m, "username"))));
            out.add(o("lotteryList", lottery));
            out.add(o("pointList", o("banner_url", s.abs(s(mall, "banner_url")), "row_num", String.valueOf(goods.size()),
                    "current_page", "1", "totalPage", "1", "pointList", goods)));
            return out;
        });
        s.on("mobile/home/getPointExchange", r -> {
            JsonObject p = null;
            for (JsonObject x : list(arr(s.db.getAsJsonObject("point_mall"), "goods"))) if (s(x, "id").equals(r.str("id"))) p = x;
            if (p == null || i(p, "stock") <= 0) throw new Fail("1", "该礼品已兑完");
            if (i(r.user, "points") < i(p, "point")) throw new Fail("1", "积分不足");
            String name = s(pointGoods(s, p), "name");
            Me.addPoints(s, r.user, -i(p, "point"), "3", "积分兑换" + name);
            p.addProperty("stock", i(p, "stock") - 1);
            Pay.take(s, o("goods_id", s(p, "goods_id"), "nums", 1));
            s.table("point_exchanges").add(o("id", s.nextId("point_exchanges"), "member_id", s(r.user, "id"), "point_goods_id", s(p, "id"),
                    "goods_id", s(p, "goods_id"), "point", i(p, "point"), "time", now()));
            return o("notice", "兑换成功：" + name + "，扣除" + i(p, "point") + "积分，剩余" + i(r.user, "points") + "积分，礼品随下次订单送达");
        });
        // activities: tags (type 1) and bundle activities (type 3), with their goods
        s.on("mobile/home/skipActivity", r -> {
            JsonArray tags = new JsonArray(), groups = new JsonArray();
            for (JsonObject t : list(s.table("tags"))) tags.add(activity("1", s(t, "id"), s(t, "name"), s.abs(s(t, "image"))));
            for (JsonObject g : list(s.table("group_acts"))) groups.add(activity("3", s(g, "id"), s(g, "name"), s.abs(s(g, "image"))));
            JsonArray out = new JsonArray();
            out.add(o("name", "活动专区", "type", "1", "activity_num", String.valueOf(tags.size()), "activity_list", tags));
            out.add(o("name", "组合套餐", "type", "3", "activity_num", String.valueOf(groups.size()), "activity_list", groups));
            return o("activity_List", out);
        });
        s.on("mobile/home/getActivityList", r -> {
            if (!"3".equals(r.str("activity_type"))) return goodsPage(s, r, o("tag_id", r.str("activity_id")));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : s.where("bundles", "act_id", r.str("activity_id"))) l.add(Promo.bundle(s, r.user, b, false));
            return o("banner_ur", "", "current_page", String.valueOf(r.num("page", 1)), "row_num", 2,
                    "totalPage", pages(l.size()), "group_list", r.page(l));
        });
        // brands: the brands whose name holds the keyword, and a brand's goods
        s.on("mobile/home/skipBrand", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject b : list(s.table("brands"))) {
                if (!s(b, "name").contains(r.str("keyword"))) continue;
                l.add(o("brand_id", s(b, "id"), "kid_id", s(b, "id"), "activity_name", s(b, "name"), "logo", s(b, "logo"),
                        "banner_url", "", "sort", s(b, "id"), "aSort", s(b, "id")));
            }
            return o("brand_list", l);
        });
        s.on("mobile/home/getBrandList", r -> goodsPage(s, r, o("brand_id", r.str("brand_id"))));
        // shop centre: the profile, the levels and the purchases of the month (type 1, date yyyy-MM) or year (type 2, yyyy)
        s.on("mobile/member/getCeneterInfo", r -> {
            JsonObject m = r.user;
            int level = Math.max(1, Math.min(3, i(m, "level_id")));
            JsonObject o = o("name", s(m, "name"), "shop_address", s(m, "shop_address"), "head_icon", s.abs(s(m, "head_ico")),
                    "shop_type", s(s.find("shop_types", "id", s(m, "shop_type")), "type_name"), "shop_level", level,
                    "level_name", Me.LEVELS[level], "Level", s.table("levels"), "data", null);
            double amount = 0;
            int orders = 0;
            Set<String> skus = new HashSet<>();
            Map<String, Double> cats = new LinkedHashMap<>();
            for (JsonObject od : Trade.mineOrders(s, m)) {
                int st = i(od, "status");
                if (st == 10 || st > 60 || !s(od, "create_time").startsWith(r.str("date"))) continue;
                orders++;
                amount += d(od, "pay_amount");
                for (JsonObject x : list(arr(od, "goods"))) {
                    skus.add(s(x, "goods_id"));
                    String cat = s(s.find("categories", "id", Goods.top(s, s(Goods.ofSku(s, s(x, "goods_id")), "category_id"))), "name");
                    cats.put(cat, (cats.containsKey(cat) ? cats.get(cat) : 0) + d(x, "price") * i(x, "nums"));
                }
            }
            o.addProperty("amount", money(amount));
            if (orders == 0) return o;
            double goods = 0;
            for (double v : cats.values()) goods += v;
            JsonArray shares = new JsonArray();
            for (Map.Entry<String, Double> e : cats.entrySet()) {
                shares.add(o("categoryName", e.getKey(), "percent", (int) Math.round(e.getValue() * 100 / goods)));
            }
            String next = "已是最高等级";
            for (JsonObject l : list(s.table("levels"))) {
                if (i(l, "id") == level + 1) next = "再采购￥" + money(Math.max(0, d(l, "order_money") - amount)) + "可升级为" + s(l, "vip_level");
            }
            o.add("data", o("user_id", s(m, "id"), "type", r.str("type"), "year_time", r.str("date").split("-")[0],
                    "month_time", r.str("date"), "amount", money(amount), "sku_num", String.valueOf(skus.size()), "user_level", String.valueOf(level),
                    "am_remark", ("2".equals(r.str("type")) ? "本年" : "本月") + "采购" + orders + "单", "level_remark", next,
                    "category_json", shares));
            return o;
        });
        // coupons for the goods at checkout: the selected ones checked, one per seller (platform coupons count as one seller)
        s.on("coupon/checkCoupon", r -> {
            Pay.Calc c = new Pay.Calc();
            List<String> goods = ids(r.str("couponGoodIds")), chosen = ids(r.str("couponIds"));
            for (JsonObject l : Cart.mine(s, r.user)) {
                if (goods.isEmpty() ? i(l, "checked") == 1 : goods.contains(s(l, "goods_id"))) c.lines.add(l);
            }
            List<JsonObject> can = new ArrayList<>();
            JsonArray cannot = new JsonArray();
            for (JsonObject mc : Goods.mine(s, "member_coupons", r.user)) {
                if (Trade.state(mc) != 0) continue;
                JsonObject cp = s.find("coupons", "id", s(mc, "coupon_id"));
                double base = c.base(s, cp);
                JsonObject bean = coupon(mc, cp);
                if (base < d(cp, "min_amount")) {
                    bean.addProperty("check_msg", base == 0 ? "所选商品不可用此券" : "还差￥" + money(d(cp, "min_amount") - base) + "可用");
                    cannot.add(bean);
                } else {
                    can.add(bean);
                }
            }
            Set<String> sellers = new HashSet<>();
            for (String id : chosen) {
                for (JsonObject b : can) if (s(b, "id").equals(id) && sellers.add(seller(s, id))) b.addProperty("checked", "1");
            }
            JsonArray usable = new JsonArray();
            for (JsonObject b : can) {
                if (!"1".equals(s(b, "checked")) && sellers.contains(seller(s, s(b, "id")))) {
                    b.addProperty("checked", "2");
                    b.addProperty("check_msg", "同类优惠券同时只能使用一张");
                }
                usable.add(b);
            }
            return o("couponList", usable, "noCouponList", cannot);
        });
        // pay again: pay_no is the comma list of the orders to pay, payType the id of a pay type
        s.on("pay/getPayType", r -> {
            double total = 0;
            for (JsonObject od : Pay.orders(s, r, r.str("pay_no"), true)) total += d(od, "pay_amount");
            JsonArray l = new JsonArray();
            String def = "";
            for (JsonObject p : list(s.table("pay_types"))) {
                if (!"1".equals(s(p, "status"))) continue;
                if ("1".equals(s(p, "is_default"))) def = s(p, "id");
                JsonObject t = StubServer.pick(p, "id", "pay_type", "sort", "status", "pay_name", "is_default");
                t.addProperty("payMsg", "balance".equals(s(p, "pay_type")) && d(r.user, "balance") < total
                        ? "余额不足，当前余额￥" + s(r.user, "balance") : "");
                l.add(t);
            }
            return o("pay_no", r.str("pay_no"), "payType", def, "payTypeList", l);
        });
        s.on("pay/againPay", r -> {
            List<JsonObject> orders = Pay.orders(s, r, r.str("pay_no"), true);
            String type = s(s.find("pay_types", "id", r.str("payType")), "pay_type");
            StringBuilder nos = new StringBuilder();
            double total = 0;
            for (JsonObject od : orders) {
                nos.append(nos.length() > 0 ? "," : "").append(s(od, "order_no"));
                total += d(od, "pay_amount");
            }
            JsonObject out = o("orderNos", nos.toString(), "nos", nos.toString(), "pay_no", r.str("pay_no"), "money", money(total),
                    "code", "0", "msg", "", "url", "", "payState", "0");
            if ("COD".equals(type)) {
                for (JsonObject od : orders) {
                    od.addProperty("pay_type", type);
                    od.addProperty("status", 20);
                    Trade.track(od, "1", "货到付款订单已提交，等待供应商发货");
                }
            } else if ("balance".equals(type)) {
                if (total > d(r.user, "balance") + 1e-6) throw new Fail("1", "余额不足，请充值或选择其他支付方式");
                for (JsonObject od : orders) Pay.paid(s, r.user, od, "balance");
                out.addProperty("payState", "1");
            } else if (Arrays.asList(Pay.ONLINE).contains(type)) {
                JsonObject p = Pay.payment(s, r.user, "order", type, total, r.str("pay_no"));
                out.addProperty("url", s.abs(s(Pay.payInfo(s, p, false), "payUrl")));
            } else {
                throw new Fail("1", "请选择支付方式");
            }
            return out;
        });
    }

    /** PointListItem of a points mall goods: a goods of the shop, exchangeable while any is left. */
    static JsonObject pointGoods(StubServer s, JsonObject p) {
        JsonObject g = Goods.ofSku(s, s(p, "goods_id"));
        return o("id", s(p, "id"), "goods_id", s(p, "goods_id"), "name", s(g, "name"), "img_url", s.abs(s(g, "thumb")),
                "point", s(p, "point"), "type", "4", "convert_type", i(p, "stock") > 0 ? "1" : "0", "remain_num", s(p, "stock"),
                "sell_price", money(Goods.price(Goods.sku(g, s(p, "goods_id")), 1)), "store_enough", i(p, "stock") > 0 ? "1" : "0",
                "activity_id", "0", "cart_id", "0", "num", "0", "sort", s(p, "point"));
    }

    static JsonObject activity(String type, String id, String name, String image) {
        return o("activity_type", type, "activity_id", id, "kid_id", id, "activity_name", name, "back_image", image,
                "word_color", "#333333", "sort", id);
    }

    /** ActionGoodsDataBean of a page of goods, two to a row. */
    static JsonObject goodsPage(StubServer s, Req r, JsonObject filter) {
        return o("banner_ur", "", "current_page", String.valueOf(r.num("page", 1)), "row_num", 2,
                "totalPage", pages(Goods.filter(s, r.user, filter).size()), "goods_list", Goods.goodsPage(s, r, filter));
    }

    static int pages(int n) {
        return Math.max(1, (n + StubServer.PAGE_SIZE - 1) / StubServer.PAGE_SIZE);
    }

    /** Ids sent as a list's text, e.g. "[12, 15]". */
    static List<String> ids(String text) {
        List<String> l = new ArrayList<>();
        for (String id : text.replaceAll("[\\[\\] ]", "").split(",")) if (!id.isEmpty()) l.add(id);
        return l;
    }

    /** The seller of a member's coupon ("0": any seller). */
    static String seller(StubServer s, String memberCouponId) {
        return s(s.find("coupons", "id", s(s.find("member_coupons", "id", memberCouponId), "coupon_id")), "seller_id");
    }

    /** NewCouponBean of a member's coupon. */
    static JsonObject coupon(JsonObject mc, JsonObject c) {
        return o("id", s(mc, "id"), "name", s(c, "name"), "coupon_type", s(c, "coupon_type"), "price", s(c, "value"),
                "time", s(mc, "start") + "至" + s(mc, "end"), "checked", "0", "color", s(c, "color"), "check_msg", "",
                "msg_list", Arrays.asList("满" + s(c, "min_amount") + "元可用", s(c, "goods_scope")));
    }
}
