// Stand-in for the app's server (not part of the app): promotions: bundles, full gifts, buy-more and
// repurchase rules, and goods bought partly with points.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;

import static server.StubServer.*;

class Promo {
    static void register(final StubServer s) {
        s.on("goods_common/group_goods_act", r -> {
            JsonObject act = act(s, "group_acts", r.str("group_id"));
            JsonArray bundles = new JsonArray();
            for (JsonObject b : s.where("bundles", "act_id", s(act, "id"))) bundles.add(bundle(s, r.user, b, false));
            return times(o("seller_id", s(act, "seller_id"), "group_name", s(act, "name"), "image", s(act, "image"),
                    "act_detail_url", rule("group_acts", act), "group_goods_list", r.page(list(bundles))), act);
        });
        s.on("goods_common/group_goods_detail", r -> {
            JsonObject b = s.find("bundles", "id", r.str("group_goods_id"));
            if (b == null) throw new Fail("1", "组合不存在");
            JsonObject o = bundle(s, r.user, b, true);
            return o("seller_id", s(b, "seller_id"), "group_name", s(b, "name"), "image", s(b, "image"),
                    "group_total_num", i(o, "goods_nums"), "group_total_price", s(b, "price"), "goods_list", o.get("items"),
                    "group_goods_list", new JsonArray());
        });
        s.on("goods_common/fullgifts_act", r -> {
            JsonObject act = act(s, "fullgifts", r.str("fullgifts_id"));
            JsonArray suits = new JsonArray();
            for (JsonObject suit : list(arr(act, "suits"))) suits.add(suit(s, act, suit));
            return times(o("fullgifts_name", s(act, "name"), "image", s(act, "image"), "act_detail_url", rule("fullgifts", act),
                    "fullgifts_suit_list", suits), act);
        });
        s.on("goods_common/fullgifts_goods_detail", r -> {
            JsonArray suits = new JsonArray(), gifts = new JsonArray();
            for (JsonObject act : s.where("fullgifts", "seller_id", r.str("seller_id"))) {
                for (JsonObject suit : list(arr(act, "suits"))) {
                    suits.add(suit(s, act, suit));
                    if (s(suit, "id").equals(r.str("suit_id"))) {
                        for (JsonObject gft : list(arr(suit, "gifts"))) gifts.add(gift(s, s(gft, "goods_id"), i(gft, "nums")));
                    }
                }
            }
            return o("suit_id", r.str("suit_id"), "goods_list", gifts, "suit_list", suits);
        });
        s.on("goods_common/buyGoodsAct", r -> {
            JsonObject rule = act(s, "buy_rules", r.str("buy_rule_id"));
            return times(o("seller_id", s(rule, "seller_id"), "group_name", s(rule, "name"), "image", s(rule, "image"),
                    "act_detail_url", rule("buy_rules", rule), "buy_rule_name", s(rule, "name"), "buy_rule_msg", s(rule, "msg"), "money", d(rule, "money"),
                    "buy_limit_num", allowed(s, r.user, rule, "buy_rule_id"), "buy_goods_list", ruleGoods(s, r.user, rule, "buy_rule_id")), rule);
        });
        s.on("goods_common/repurchaseGoodsAct", r -> {
            JsonObject rule = act(s, "repurchase_rules", r.str("repurchase_rule_id"));
            return times(o("seller_id", s(rule, "seller_id"), "group_name", s(rule, "name"), "image", s(rule, "image"),
                    "act_detail_url", rule("repurchase_rules", rule), "repurchase_name", s(rule, "name"), "money", d(rule, "amount"),
                    "repurchase_rule_detail", s(rule, "detail"), "repurchase_limit_num", allowed(s, r.user, rule, "repurchase_rule_id"),
                    "repurchase_goods_list", ruleGoods(s, r.user, rule, "repurchase_rule_id")), rule);
        });
        s.on("goods_common/buyCartDetail", r -> ruleGoods(s, r.user, act(s, "buy_rules", r.str("buy_rule_id")), "buy_rule_id"));
        s.on("goods_common/repurchaseCartDetail", r -> ruleGoods(s, r.user, act(s, "repurchase_rules", r.str("repurchase_rule_id")), "repurchase_rule_id"));
        s.on("goods_common/actRulePage", r -> {
            JsonObject act = act(s, r.str("table"), r.str("id"));
            return new Html(s(act, "name"), "<p>" + s(act, "rule") + s(act, "msg") + s(act, "detail") + "</p><p>活动时间：" + s(act, "start")
                    + " 至 " + s(act, "end") + "</p>");
        });
        s.on("vip/pointGoodsList", r -> {
            JsonArray l = new JsonArray();
            int points = i(r.user, "points");
            for (JsonObject line : Cart.mine(s, r.user)) {
                if (i(line, "checked") != 1 || !Cart.plain(line)) continue;
                JsonObject g = Goods.ofSku(s, s(line, "goods_id")), k = Goods.sku(g, s(line, "goods_id"));
                JsonObject pe = k.getAsJsonObject("point_exchange");
                if (pe == null) continue;
                JsonArray options = new JsonArray();
                for (int n = 1; n <= i(line, "nums") && n * i(pe, "points") <= points; n++) {
                    options.add(o("nums", String.valueOf(n), "point", String.valueOf(n * i(pe, "points"))));
                }
                if (options.size() == 0) continue;
                l.add(o("goods_id", s(k, "id"), "goods_common_id", s(g, "id"), "name", s(g, "name"), "thumb", s.abs(s(g, "thumb")),
                        "seller_id", s(g, "seller_id"), "spec_value", Goods.specName(g, k), "sell_price", s(k, "price"),
                        "points", s(pe, "points"), "point_price", s(pe, "price"), "unit", s(g, "unit"), "store_nums", s(k, "stock"),
                        "goods_integral_arr", options, "point_is_select", false));
            }
            return o("goods_list", l, "integral", String.valueOf(points));
        });
    }

    static JsonObject act(StubServer s, String table, String id) {
        JsonObject a = s.find(table, "id", id);
        if (a == null) throw new Fail("1", "活动不存在或已结束");
        return a;
    }

    static String rule(String table, JsonObject act) {
        return "/api.php?controller=goods_common&action=actRulePage&table=" + table + "&id=" + s(act, "id");
    }

    /** Adds the activity times (seconds) and state (0 on, 2 ended) to a PortfolioListBean or FullGiftActivityBean. */
    static JsonObject times(JsonObject o, JsonObject act) {
        long start = seconds(s(act, "start")), end = seconds(s(act, "end")), now = System.currentTimeMillis() / 1000;
        o.addProperty("act_start_time", start);
        o.addProperty("act_end_time", end);
        o.addProperty("current_time", now);
        o.addProperty("disable_status", now > end ? 2 : 0);
        return o;
    }

    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** PresentGoodsInfo of nums units of a spec variant. */
    static JsonObject present(StubServer s, String skuId, int nums) {
        JsonObject g = Goods.ofSku(s, skuId), k = Goods.sku(g, skuId);
        return o("goods_common_id", s(g, "id"), "goods_id", skuId, "name", s(g, "name"), "thumb", s.abs(s(g, "thumb")),
                "spec", Goods.specName(g, k), "goods_num", String.valueOf(nums), "goods_store_nums", String.valueOf(nums),
                "goods_store", String.valueOf(i(k, "stock")), "goods_store_status", i(k, "stock") >= nums ? "1" : "0",
                "store_nums", String.valueOf(i(k, "stock")), "code_shop", s(g, "code_shop"), "use_real_store", "1");
    }

    /** FullGiftGoodsBean of a gift. */
    static JsonObject gift(StubServer s, String skuId, int nums) {
        JsonObject p = present(s, skuId, nums);
        p.addProperty("spec_value", s(p, "spec"));
        p.addProperty("goods_nums", String.valueOf(nums));
        return p;
    }

    static JsonObject suit(StubServer s, JsonObject act, JsonObject suit) {
        boolean enough = true;
        for (JsonObject gft : list(arr(suit, "gifts"))) {
            JsonObject k = Goods.sku(Goods.ofSku(s, s(gft, "goods_id")), s(gft, "goods_id"));
            enough &= i(k, "stock") >= i(gft, "nums");
        }
        return o("id", s(suit, "id"), "suit_id", s(suit, "id"), "seller_id", s(act, "seller_id"), "suit_name", s(suit, "name"),
                "suit_des", "单店实付满" + i(suit, "amount") + "元可选", "store_enough", enough ? "1" : "0", "image", s.abs(s(act, "image")));
    }

    /** The checked_suit_arr of a request ({shop_id: suit_id}), or null. */
    static JsonObject suitChoice(Req r) {
        String j = r.has("checked_suit_arr") ? r.str("checked_suit_arr") : r.str("suit_json");
        try {
            return j.isEmpty() ? null : new JsonParser().parse(j).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** Fills a ShopBean's full-gift fields: the suits its amount reaches and the chosen suit's gifts. */
    static void fullGifts(StubServer s, JsonObject shop, double amount, JsonObject choice) {
        JsonArray suits = new JsonArray(), gifts = new JsonArray();
        JsonObject chosen = null, wanted = null;
        for (JsonObject act : s.where("fullgifts", "seller_id", s(shop, "shop_id"))) {
            if (seconds(s(act, "end")) * 1000 < System.currentTimeMillis()) continue;
            for (JsonObject suit : list(arr(act, "suits"))) {
                if (amount < d(suit, "amount")) continue;
                suits.add(suit(s, act, suit));
                if (s(suit, "id").equals(s(choice, s(shop, "shop_id")))) wanted = suit;
                if (chosen == null || d(suit, "amount") > d(chosen, "amount")) chosen = suit;
            }
        }
        if (wanted != null) chosen = wanted;
        if (chosen != null) for (JsonObject gft : list(arr(chosen, "gifts"))) gifts.add(gift(s, s(gft, "goods_id"), i(gft, "nums")));
        shop.add("fullgifts_suit_arr", suits);
        shop.add("fullgifts_detail", gifts);
        shop.addProperty("fullgifts_suit_id", chosen == null ? "" : s(chosen, "id"));
        shop.addProperty("fullgifts_head_desc", chosen == null ? "" : "已满足满赠条件：" + s(chosen, "name"));
        shop.addProperty("fullgifts_bottom_des", suits.size() > 1 ? "可在" + suits.size() + "个满赠档位中选择" : "");
    }

    /** PortfolioGoodsBean of a bundle (with its items when items is true). */
    static JsonObject bundle(StubServer s, JsonObject m, JsonObject b, boolean items) {
        JsonObject line = null;
        for (JsonObject l : Cart.mine(s, m)) if (s(l, "group_goods_id").equals(s(b, "id"))) line = l;
        int n = 0;
        JsonArray its = new JsonArray();
        boolean enough = i(b, "stock") > 0;
        for (JsonObject it : list(arr(b, "items"))) {
            JsonObject p = present(s, s(it, "goods_id"), i(it, "nums"));
            enough &= "1".equals(s(p, "goods_store_status"));
            n += i(it, "nums");
            JsonObject g = Goods.ofSku(s, s(it, "goods_id"));
            its.add(o("goods_common_id", s(g, "id"), "name", s(g, "name"), "thumb", s(p, "thumb"), "spec_value", s(p, "spec"),
                    "goods_nums", i(it, "nums"), "goods_num", s(p, "goods_num"), "store_nums", i(p, "store_nums"),
                    "is_group_present", "0", "seller_id", s(b, "seller_id"), "goods_price", money(Goods.price(Goods.sku(g, s(it, "goods_id")), 1))));
        }
        JsonObject o = o("group_goods_id", s(b, "id"), "group_goods_name", s(b, "name"), "goods_price", s(b, "price"),
                "image", s.abs(s(b, "image")), "thumb", s.abs(s(b, "image")), "seller_id", s(b, "seller_id"), "goods_num", String.valueOf(n),
                "goods_nums", n, "store_nums", i(b, "stock"), "store_enough", enough ? 1 : 0, "present_num", "0", "cart_id", s(line, "id"),
                "cart_nums", i(line, "nums"), "minmumal", "1", "buy_times", 0, "goods_state", 1, "is_group_present", "0", "goods_id", "0");
        if (items) o.add("items", its);
        return o;
    }

    /** cart/add of a bundle: nums more of it, as one cart line. */
    static Object addBundle(StubServer s, Req r) {
        JsonObject b = s.find("bundles", "id", r.str("group_goods_id"));
        if (b == null) throw new Fail("1", "组合不存在");
        JsonObject line = null;
        for (JsonObject l : Cart.mine(s, r.user)) if (s(l, "group_goods_id").equals(s(b, "id"))) line = l;
        int total = (line == null ? 0 : i(line, "nums")) + Math.max(r.num("nums", 1), 1);
        if (line == null) {
            line = o("id", s.nextId("cart"), "member_id", s(r.user, "id"), "goods_id", "0", "group_goods_id", s(b, "id"), "nums", 0, "checked", 1, "time", now());
            checkPromoLine(s, r.user, line, total);
            s.table("cart").add(line);
        } else {
            checkPromoLine(s, r.user, line, total);
        }
        line.addProperty("nums", total);
        return new Reply(o("cart_id", s(line, "id"), "count", total, "nums", Cart.units(s, r.user)), "加入购物车成功", false);
    }

    /** Checks a new quantity of a bundle or rule line. */
    static void checkPromoLine(StubServer s, JsonObject m, JsonObject line, int nums) {
        if (!"3".equals(s(m, "shop_status"))) throw new Fail("1", "店铺认证通过后才能采购");
        if (line.has("group_goods_id")) {
            JsonObject b = s.find("bundles", "id", s(line, "group_goods_id"));
            if (nums > i(b, "stock")) throw new Fail("1", "组合库存不足，最多可买" + i(b, "stock") + "组");
            for (JsonObject it : list(arr(b, "items"))) {
                JsonObject k = Goods.sku(Goods.ofSku(s, s(it, "goods_id")), s(it, "goods_id"));
                if (i(k, "stock") < i(it, "nums") * nums) throw new Fail("1", "组合内商品库存不足");
            }
            return;
        }
        String field = line.has("buy_rule_id") ? "buy_rule_id" : "repurchase_rule_id";
        JsonObject rule = s.find("buy_rule_id".equals(field) ? "buy_rules" : "repurchase_rules", "id", s(line, field));
        int other = 0;
        for (JsonObject l : Cart.mine(s, m)) if (s(l, field).equals(s(rule, "id")) && l != line) other += i(l, "nums");
        if (other + nums > allowed(s, m, rule, field)) throw new Fail("1", "超出活动可换购数量" + allowed(s, m, rule, field) + "件");
    }

    /** How many goods the member may take under a buy-more or repurchase rule now. */
    static int allowed(StubServer s, JsonObject m, JsonObject rule, String field) {
        if ("buy_rule_id".equals(field)) {
            int base = 0;
            for (JsonObject l : Cart.mine(s, m)) {
                if (Cart.plain(l) && arr(rule, "base_goods").contains(tree(s(l, "goods_id")))) base += i(l, "nums");
            }
            return Math.min(i(rule, "limit_num"), base / Math.max(i(rule, "per"), 1));
        }
        double amount = 0;
        for (JsonObject l : Cart.mine(s, m)) {
            if (Cart.plain(l) && i(l, "checked") == 1 && Cart.seller(s, l).equals(s(rule, "seller_id"))) amount += Cart.totals(s, l)[1];
        }
        return amount >= d(rule, "amount") ? i(rule, "limit_num") : 0;
    }

    /** BuyMoreRePurchaseGoodsBean list of a rule's goods, with the member's chosen numbers. */
    static JsonArray ruleGoods(StubServer s, JsonObject m, JsonObject rule, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject rg : list(arr(rule, "goods"))) {
            JsonObject g = Goods.ofSku(s, s(rg, "goods_id")), k = Goods.sku(g, s(rg, "goods_id"));
            int nums = 0;
            for (JsonObject l : Cart.mine(s, m)) if (s(l, field).equals(s(rule, "id")) && s(l, "goods_id").equals(s(k, "id"))) nums += i(l, "nums");
            out.add(o("goods_id", s(k, "id"), "goods_common_id", s(g, "id"), "name", s(g, "name"), "thumb", s.abs(s(g, "thumb")),
                    "spec_value", Goods.specName(g, k), "sell_price", d(rg, "price"), "market_price", s(g, "market_price"),
                    "retail_price", s(k, "price"), "unit", s(g, "unit"), "seller_id", s(g, "seller_id"), "store_nums", i(k, "stock"),
                    "nums", nums, "minmumal", "0", "maxmumal", "0", "buy_times", 0, "goods_state", i(k, "stock") > 0 ? "1" : "0",
                    "is_del", "0", "code_shop", s(g, "code_shop"), "produced_time", s(g, "produced_time"), "carton", s(g, "carton")));
        }
        return out;
    }

    /** cart/add or cart/updateV30 with a rule's detail ({goods_id: nums}): the rule goods taken, as cart lines at the rule price. */
    static Object addRuleGoods(StubServer s, Req r) {
        String field = r.has("buy_rule_id") ? "buy_rule_id" : "repurchase_rule_id";
        JsonObject rule = act(s, "buy_rule_id".equals(field) ? "buy_rules" : "repurchase_rules", r.str(field));
        String detail = r.str("buy_rule_id".equals(field) ? "buy_detail" : "repurchase_detail");
        JsonObject want = detail.isEmpty() ? new JsonObject() : new JsonParser().parse(detail).getAsJsonObject();
        int total = 0;
        for (java.util.Map.Entry<String, JsonElement> e : want.entrySet()) total += e.getValue().getAsInt();
        if (total > allowed(s, r.user, rule, field)) throw new Fail("1", "超出活动可换购数量" + allowed(s, r.user, rule, field) + "件");
        for (JsonObject l : Cart.mine(s, r.user)) if (s(l, field).equals(s(rule, "id"))) s.table("cart").remove(l);
        JsonObject last = null;
        for (JsonObject rg : list(arr(rule, "goods"))) {
            int n = want.has(s(rg, "goods_id")) ? want.get(s(rg, "goods_id")).getAsInt() : 0;
            if (n <= 0) continue;
            JsonObject k = Goods.sku(Goods.ofSku(s, s(rg, "goods_id")), s(rg, "goods_id"));
            if (i(k, "stock") < n) throw new Fail("1", "换购商品库存不足");
            last = o("id", s.nextId("cart"), "member_id", s(r.user, "id"), "goods_id", s(k, "id"), field, s(rule, "id"),
                    "rule_price", s(rg, "price"), "nums", n, "checked", 1, "time", now());
            s.table("cart").add(last);
        }
        return new Reply(o("cart_id", s(last, "id"), "count", total, "nums", Cart.units(s, r.user), "msg", ""), "已更新换购商品", false);
    }
}
