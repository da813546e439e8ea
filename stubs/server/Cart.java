// Stand-in for the app's server (not part of the app): the cart (add, quantities, checks, delete,
// totals per supplier with minimum order, freight and full gifts), hot goods and activity cards.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.*;

/**
 * A cart line is a goods spec (goods_id), a bundle (group_goods_id, goods_id "0"), or a goods spec
 * taken under a buy-more or repurchase rule (buy_rule_id / repurchase_rule_id, at the rule's price).
 */
class Cart {
    static void register(final StubServer s) {
        s.on("cart/getGoodsNums", r -> o("nums", units(s, r.user)));
        s.on("cart/add", r -> {
            if (r.has("group_goods_id") && !"0".equals(r.str("group_goods_id"))) return Promo.addBundle(s, r);
            if (r.has("buy_rule_id") || r.has("repurchase_rule_id")) return Promo.addRuleGoods(s, r);
            JsonObject g = Goods.ofSku(s, r.str("goods_id"));
            if (g == null) throw new Fail("1", "请选择商品规格");
            JsonObject k = Goods.sku(g, r.str("goods_id")), line = line(s, r.user, s(k, "id"));
            int step = Math.max(i(g, "buy_times"), 1);
            int add = r.has("nums") ? r.num("nums", 0) : line == null ? Math.max(i(g, "minmumal"), step) : step;
            // limit 3 asks about the total wanted (the chooser's count); the others add to the cart.
            int total = "3".equals(r.str("limit")) ? add : (line == null ? 0 : i(line, "nums")) + add;
            if (add <= 0) throw new Fail("1", "请输入购买数量");
            String msg = check(s, r.user, g, k, total, r.str("limit"));
            if (!msg.isEmpty() || "3".equals(r.str("limit"))) {
                return o("cart_id", s(line, "id"), "count", i(line, "nums"), "nums", units(s, r.user), "msg", msg);
            }
            line = put(s, r.user, k, total);
            return new Reply(o("cart_id", s(line, "id"), "count", total, "nums", units(s, r.user)), "加入购物车成功", false);
        });
        s.on("cart/updateV30", r -> {
            if (r.has("buy_rule_id") || r.has("repurchase_rule_id")) return Promo.addRuleGoods(s, r);
            JsonObject line = mineLine(s, r, r.str("id"));
            String msg = "";
            if ("0".equals(r.str("data_type"))) {
                line.addProperty("checked", r.num("nums_or_checked", 0) == 1 ? 1 : 0);
            } else {
                int n = r.num("nums_or_checked", -1);
                if (n < 0) throw new Fail("1", "请输入正确的数量");
                if (n == 0) {
                    s.table("cart").remove(line);
                } else if (line.has("group_goods_id") || line.has("buy_rule_id") || line.has("repurchase_rule_id")) {
                    Promo.checkPromoLine(s, r.user, line, n);
                    line.addProperty("nums", n);
                } else {
                    JsonObject g = Goods.ofSku(s, s(line, "goods_id")), k = Goods.sku(g, s(line, "goods_id"));
                    msg = n > i(line, "nums") ? check(s, r.user, g, k, n, r.str("limit")) : "";
                    if (msg.isEmpty()) line.addProperty("nums", n);
                }
            }
            return bottom(s, r.user, line, msg);
        });
        s.on("cart/updateAll", r -> {
            int checked = r.num("is_checked", 0) == 1 ? 1 : 0;
            for (JsonObject line : mine(s, r.user)) {
                if (!r.has("shop_id") || r.str("shop_id").equals(seller(s, line))) line.addProperty("checked", checked);
            }
            return bottom(s, r.user, null, "");
        });
        s.on("cart/del", r -> {
            s.table("cart").remove(mineLine(s, r, r.str("id")));
            return bottom(s, r.user, null, "");
        });
        s.on("cart/delMultiple", r -> {
            if (del(s, r, r.str("ids")) == 0) throw new Fail("1", "请选择要删除的商品");
            return new Reply(o("nums", units(s, r.user)), "删除成功", false);
        });
        s.on("cart/delLimitGoods", r -> {
            del(s, r, r.str("cart_ids"));
            return new Reply(o("nums", units(s, r.user)), "已移除库存不足的商品", false);
        });
        s.on("cart/clearExpiredGoods", r -> {
            int n = 0;
            for (JsonObject line : mine(s, r.user)) {
                if (shortage(s, line)[0]) {
                    s.table("cart").remove(line);
                    n++;
                }
            }
            return new Reply(o("nums", units(s, r.user)), n == 0 ? "没有失效商品" : "已清除" + n + "件失效商品", true);
        });
        s.on("cart/getAllDatas", r -> {
            // The shops come a page at a time; totals are the whole cart's.
            JsonObject d = data(s, r.user, false, Promo.suitChoice(r));
            List<JsonObject> shops = list(arr(d, "shop"));
            d.add("shop", r.page(shops));
            d.addProperty("totalPage", Mobile.pages(shops.size()));
            return d;
        });
        s.on("cart_hot/cartHotProductsList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : list(s.table("goods"))) {
                boolean in = false;
                for (JsonObject k : list(arr(g, "skus"))) in |= line(s, r.user, s(k, "id")) != null;
                if (!in) l.add(g);
            }
            Goods.sort(l, 4);
            return Goods.infos(s, r, r.page(l));
        });
        s.on("cart_module/getModuleInfoV30", r -> Home.modules(s, r.user, 2));
    }

    static List<JsonObject> mine(StubServer s, JsonObject m) {
        return s.where("cart", "member_id", s(m, "id"));
    }

    static JsonObject mineLine(StubServer s, Req r, String id) {
        JsonObject line = s.find("cart", "id", id);
        if (line == null || !s(line, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "购物车商品不存在");
        return line;
    }

    static int del(StubServer s, Req r, String ids) {
        int n = 0;
        for (String id : ids.split(",")) {
            JsonObject line = s.find("cart", "id", id.trim());
            if (line != null && s(line, "member_id").equals(s(r.user, "id"))) {
                s.table("cart").remove(line);
                n++;
            }
        }
        return n;
    }

    static boolean plain(JsonObject line) {
        return !line.has("group_goods_id") && !line.has("buy_rule_id") && !line.has("repurchase_rule_id");
    }

    /** The member's plain cart line of a spec variant, or null. */
    static JsonObject line(StubServer s, JsonObject m, String skuId) {
        if (m == null) return null;
        for (JsonObject l : mine(s, m)) if (plain(l) && s(l, "goods_id").equals(skuId)) return l;
        return null;
    }

    static String seller(StubServer s, JsonObject line) {
        if (line.has("group_goods_id")) return s(s.find("bundles", "id", s(line, "group_goods_id")), "seller_id");
        return s(Goods.ofSku(s, s(line, "goods_id")), "seller_id");
    }

    static int units(StubServer s, JsonObject m) {
        int n = 0;
        for (JsonObject l : mine(s, m)) n += i(l, "nums");
        return n;
    }

    static JsonObject put(StubServer s, JsonObject m, JsonObject k, int nums) {
        JsonObject line = line(s, m, s(k, "id"));
        if (line == null) {
            line = o("id", s.nextId("cart"), "member_id", s(m, "id"), "goods_id", s(k, "id"), "nums", nums, "checked", 1, "time", now());
            s.table("cart").add(line);
        }
        line.addProperty("nums", nums);
        return line;
    }

    /**
     * Checks that nums units of sku k may be bought: shop certified, stock, maximum, and the flash-sale
     * limit. Over the flash-sale limit the answer is a question (msg) unless confirmed (limit "2").
     */
    static String check(StubServer s, JsonObject m, JsonObject g, JsonObject k, int nums, String limit) {
        if (!"3".equals(s(m, "shop_status"))) throw new Fail("1", "店铺认证通过后才能采购");
        if (nums > i(k, "stock")) throw new Fail("1", "库存不足，当前库存" + i(k, "stock") + s(g, "unit"));
        if (i(g, "maxmumal") > 0 && nums > i(g, "maxmumal")) throw new Fail("1", "超过最大购买数量" + i(g, "maxmumal") + s(g, "unit"));
        JsonObject q = Goods.quota(k);
        if (q != null && nums > i(q, "quota_num") && !"2".equals(limit)) {
            return "抢购价每店限购" + i(q, "quota_num") + s(g, "unit") + "，超出部分按原价￥" + money(Goods.price(k, nums))
                    + "结算，是否继续？";
        }
        return "";
    }

    /** Totals of one line: [normal total, payable total]. */
    static double[] totals(StubServer s, JsonObject line) {
        int nums = i(line, "nums");
        if (line.has("group_goods_id")) {
            double p = d(s.find("bundles", "id", s(line, "group_goods_id")), "price") * nums;
            return new double[]{p, p};
        }
        JsonObject k = Goods.sku(Goods.ofSku(s, s(line, "goods_id")), s(line, "goods_id"));
        if (!plain(line)) return new double[]{d(line, "rule_price") * nums, d(line, "rule_price") * nums};
        double normal = Goods.price(k, nums) * nums;
        JsonObject q = Goods.quota(k);
        if (q == null) return new double[]{normal, normal};
        int cheap = Math.min(nums, i(q, "quota_num"));
        return new double[]{normal, cheap * d(q, "quota_price") + (nums - cheap) * Goods.price(k, nums)};
    }

    /** Whether the line's goods are short: [off shelf or out of stock, short of stock]. */
    static boolean[] shortage(StubServer s, JsonObject line) {
        int nums = i(line, "nums");
        if (line.has("group_goods_id")) {
            JsonObject b = s.find("bundles", "id", s(line, "group_goods_id"));
            boolean none = b == null || i(b, "stock") <= 0, few = !none && nums > i(b, "stock");
            for (JsonObject it : list(arr(b, "items"))) {
                JsonObject k = Goods.sku(Goods.ofSku(s, s(it, "goods_id")), s(it, "goods_id"));
                few |= i(k, "stock") < i(it, "nums") * nums;
            }
            return new boolean[]{none, few};
        }
        JsonObject k = Goods.sku(Goods.ofSku(s, s(line, "goods_id")), s(line, "goods_id"));
        return new boolean[]{i(k, "stock") <= 0, nums > i(k, "stock")};
    }

    /** The answer to a change of quantity or checks: ShoppingCartBottomBean and AddCartResultBean fields. */
    static JsonObject bottom(StubServer s, JsonObject m, JsonObject line, String msg) {
        JsonObject d = data(s, m, false, null);
        boolean kept = line != null && s.table("cart").contains(line);
        return o("cart_id", kept ? s(line, "id") : "", "count", kept ? i(line, "nums") : 0, "nums", units(s, m), "msg", msg,
                "sum", s(d, "sums"), "value", s(d, "value"));
    }

    /**
     * A gift or bundle item with its thumb as the path the data names: the cart puts the base address
     * before it (the confirm screen shows its full gifts' thumbs as they come).
     */
    static JsonObject path(StubServer s, JsonObject p) {
        p.addProperty("thumb", s(s.find("goods", "id", s(p, "goods_common_id")), "thumb"));
        return p;
    }

    /** ShoppingCartGoodsBean of a line. */
    static JsonObject goods(StubServer s, JsonObject line) {
        int nums = i(line, "nums");
        double[] t = totals(s, line);
        boolean[] sh = shortage(s, line);
        String state = sh[0] ? "2" : sh[1] ? "1" : "0";
        if (line.has("group_goods_id")) {
            JsonObject b = s.find("bundles", "id", s(line, "group_goods_id"));
            JsonArray items = new JsonArray();
            for (JsonObject it : list(arr(b, "items"))) items.add(path(s, Promo.present(s, s(it, "goods_id"), i(it, "nums"))));
            return o("cart_id", s(line, "id"), "goods_id", "0", "common_id", "", "shop_id", s(b, "seller_id"), "goods_name", s(b, "name"),
                    "goods_pic", s.abs(s(b, "image")), "spec", "", "unit", "组", "nums", String.valueOf(nums), "goods_price", s(b, "price"),
                    "down_price", "0", "is_checked", i(line, "checked"), "minmumal", "1", "maxmumal", "0", "buy_times", "0",
                    "goods_state", state, "group_goods_id", s(b, "id"), "group_goods_num", String.valueOf(items.size()),
                    "group_goods_info", items, "is_quota", "0", "is_present", "0", "buy_rule_id", "0", "repurchase_rule_id", "0",
                    "can_use_point", "0", "points", "0", "point_price", "0", "present_info", new JsonArray());
        }
        JsonObject g = Goods.ofSku(s, s(line, "goods_id")), k = Goods.sku(g, s(line, "goods_id"));
        JsonObject q = plain(line) ? Goods.quota(k) : null;
        JsonObject pe = k.getAsJsonObject("point_exchange");
        JsonObject buy = s.find("buy_rules", "id", s(line, "buy_rule_id"));
        return o("cart_id", s(line, "id"), "goods_id", s(k, "id"), "common_id", s(g, "id"), "shop_id", s(g, "seller_id"),
                "goods_name", s(g, "name"), "goods_pic", s.abs(s(g, "thumb")), "spec", Goods.specName(g, k), "unit", s(g, "unit"),
                "nums", String.valueOf(nums), "goods_price", money(t[0] / Math.max(nums, 1)), "down_price", t[0] > t[1] ? money(t[0] - t[1]) : "0",
                "is_checked", i(line, "checked"), "minmumal", plain(line) ? s(g, "minmumal") : "1", "maxmumal", s(g, "maxmumal"),
                "buy_times", s(g, "buy_times"), "produced_time", s(g, "produced_time"), "goods_state", state,
                "is_quota", q != null ? "1" : "0", "quota_num", q != null ? s(q, "quota_num") : "0",
                "can_quota_num", q != null ? s(q, "quota_num") : "0",
                "quota_info", q != null ? "抢购价￥" + s(q, "quota_price") + "，限购" + i(q, "quota_num") + s(g, "unit") : "",
                "prompt_message_num", !sh[0] && i(k, "stock") < 10 ? String.valueOf(i(k, "stock")) : "", "prompt_message_unit", s(g, "unit"),
                "is_present", "0", "group_goods_id", "0", "buy_rule_id", line.has("buy_rule_id") ? s(line, "buy_rule_id") : "0",
                "buy_msg", buy == null ? "" : s(buy, "name") + "：" + s(buy, "msg"),
                "repurchase_rule_id", line.has("repurchase_rule_id") ? s(line, "repurchase_rule_id") : "0",
                "can_use_point", pe != null && plain(line) ? "1" : "0", "points", pe == null ? "0" : s(pe, "points"),
                "point_price", pe == null ? "0" : s(pe, "price"), "present_info", new JsonArray(), "group_goods_info", new JsonArray());
    }

    /** Whether a promotion is running now (between its start and end). */
    static boolean running(JsonObject act) {
        long now = System.currentTimeMillis() / 1000;
        return Promo.seconds(s(act, "start")) <= now && now <= Promo.seconds(s(act, "end"));
    }

    /**
     * ShoppingCartActivityInfo of each running buy-more rule whose base goods a shop's lines hold: the
     * rule's lines (base goods, then the goods taken under it) and how far the cart is from the rule.
     */
    static JsonArray activities(StubServer s, List<JsonObject> lines) {
        JsonArray out = new JsonArray();
        for (JsonObject rule : list(s.table("buy_rules"))) {
            if (!running(rule)) continue;
            JsonArray goods = new JsonArray(), taken = new JsonArray();
            int base = 0, got = 0;
            String unit = "";
            for (JsonObject l : lines) {
                if (plain(l) && arr(rule, "base_goods").contains(tree(s(l, "goods_id")))) {
                    goods.add(goods(s, l));
                    base += i(l, "nums");
                    unit = s(Goods.ofSku(s, s(l, "goods_id")), "unit");
                } else if (s(l, "buy_rule_id").equals(s(rule, "id"))) {
                    taken.add(goods(s, l));
                    got += i(l, "nums");
                }
            }
            if (base == 0) continue;
            goods.addAll(taken);
            int per = Math.max(i(rule, "per"), 1), can = Math.min(i(rule, "limit_num"), base / per);
            String notice = s(rule, "name") + "：" + (can > 0 ? "已满" + can * per + unit + "，可换购" + can + "件" + (got > 0 ? "，已换购" + got + "件" : "")
                    : "再买" + (per - base % per) + unit + "可换购1件");
            out.add(o("activity_type", "1", "discount_id", s(rule, "id"), "discount_rule_type", "2", "label_id", "", "is_show_notice", "1",
                    "is_have", got > 0 ? "1" : "0", "show_amount_notice", "", "show_num_notice", notice, "goodsInfo", goods));
        }
        return out;
    }

    /**
     * The cart as ShoppingCartDataBean: shops with their lines (with full-gift suits reached), and
     * totals of the checked lines. checkedOnly keeps only checked lines (the order being confirmed);
     * suits chooses a shop's full-gift suit ({shop_id: suit_id}), else the best reached one.
     */
    static JsonObject data(StubServer s, JsonObject m, boolean checkedOnly, JsonObject suits) {
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject line : mine(s, m)) {
            if (checkedOnly && i(line, "checked") != 1) continue;
            String shop = seller(s, line);
            if (!byShop.containsKey(shop)) byShop.put(shop, new ArrayList<JsonObject>());
            byShop.get(shop).add(line);
        }
        JsonArray shops = new JsonArray();
        double sums = 0, down = 0;
        int count = 0;
        StringBuilder tips = new StringBuilder();
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject sel = s.find("sellers", "id", e.getKey());
            JsonArray goods = new JsonArray();
            double shopSum = 0, shopPay = 0;
            int shopNums = 0;
            boolean all = true, any = false;
            for (JsonObject line : e.getValue()) {
                goods.add(goods(s, line));
                if (i(line, "checked") == 1) {
                    double[] t = totals(s, line);
                    shopSum += t[0];
                    shopPay += t[1];
                    shopNums += i(line, "nums");
                    any = true;
                } else {
                    all = false;
                }
            }
            double min = d(sel, "order_amount"), free = d(sel, "free_freight");
            double fee = any && shopPay < free ? d(sel, "freight") : 0;
            if (any && shopPay < min) tips.append(s(sel, "shop_name")).append("还差￥").append(money(min - shopPay)).append("起送；");
            JsonObject shop = o("shop_id", e.getKey(), "shop_name", s(sel, "shop_name"), "shop_logo", s.abs(s(sel, "shop_img")),
                    "shop_checked", all ? 1 : 0, "goodsInfo", goods, "activity_info", activities(s, e.getValue()), "repurchase_rule_arr", new JsonArray(),
                    "order_amount", s(sel, "order_amount"), "order_amount_miss", !any || shopPay >= min ? "0" : money(min - shopPay),
                    "is_judge_amount", "1", "shopSums", money(shopPay + fee), "shopTotalNums", String.valueOf(shopNums),
                    "down_price", money(shopSum - shopPay), "consume_level_current", free, "consume_level_next", free,
                    "consume_level_next_miss", any ? Math.max(0, free - shopPay) : 0, "ship_fee_current", fee, "ship_fee_next", 0,
                    "step_ship_fee", money(fee), "service_fee", money(fee), "discount_price", "0", "show_discount_notice", "0");
            for (JsonObject rule : s.where("repurchase_rules", "seller_id", e.getKey())) {
                if (running(rule) && Promo.allowed(s, m, rule, "repurchase_rule_id") > 0) shop.getAsJsonArray("repurchase_rule_arr").add(o("repurchase_id", s(rule, "id"), "repurchase_msg", s(rule, "detail")));
            }
            Promo.fullGifts(s, shop, any ? shopPay : 0, suits);
            if (!checkedOnly) for (JsonObject gft : list(arr(shop, "fullgifts_detail"))) path(s, gft);
            shops.add(shop);
            sums += shopSum;
            down += shopSum - shopPay;
            count += shopNums;
        }
        Pay.Calc checked = new Pay.Calc();
        for (JsonObject line : mine(s, m)) if (i(line, "checked") == 1) checked.lines.add(line);
        JsonObject best = Trade.bestCoupon(s, Trade.usableCoupons(s, m, checked, false)),
                single = Trade.bestCoupon(s, Trade.usableCoupons(s, m, checked, true));
        return o("shop", shops, "sums", money(sums), "down_price", money(down), "discount_privce", "0", "count", String.valueOf(count),
                "value", best == null ? "0" : s(best, "value"), "value_single", single == null ? "0" : s(single, "value"), "is_order", tips.length() == 0 ? "1" : "0",
                "tips", tips.toString(), "is_replenish", 0, "totalPage", 1, "is_all_limit", "0");
    }
}
