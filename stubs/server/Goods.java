// Stand-in for the app's server (not part of the app): sellers, categories, brands, goods lists,
// search, goods detail, specs, favourites, restock reminders, reviews and supplier pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.*;

class Goods {
    static void register(final StubServer s) {
        s.on("category_common/getSeller", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sel : list(s.table("sellers"))) {
                if (r.has("category_id") && filter(s, r.user, o("category_id", r.str("category_id"), "seller_id", s(sel, "id"))).isEmpty()) continue;
                out.add(o("seller_id", s(sel, "id"), "shop_name", s(sel, "shop_name"), "summary", s(sel, "summary"),
                        "shop_img", s(sel, "shop_img"), "order_amount", s(sel, "order_amount")));
            }
            return out;
        });
        s.on("category_common/categoryListV41", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c1 : s.where("categories", "parent", "0")) {
                JsonArray sons = new JsonArray();
                for (JsonObject c2 : s.where("categories", "parent", s(c1, "id"))) {
                    if (!ofSeller(s, s(c2, "id"), r.str("seller_id"))) continue;
                    sons.add(o("category_id", s(c2, "id"), "category_name", s(c2, "name"), "parent_id", s(c1, "id")));
                }
                if (sons.size() > 0) {
                    out.add(o("category_id", s(c1, "id"), "category_name", s(c1, "name"), "parent_id", "0", "son_list", sons));
                }
            }
            return out;
        });
        s.on("category_common/readCategoryByPidV41", r -> {
            JsonArray out = new JsonArray();
            // No category: the first level.
            JsonObject c = s.find("categories", "id", r.str("category_id"));
            String pid = c != null ? s(c, "id") : r.has("category_id") ? null : "0";
            if (pid == null) return out;
            for (JsonObject c3 : s.where("categories", "parent", pid)) {
                if (r.has("seller_id") && !ofSeller(s, s(c3, "id"), r.str("seller_id"))) continue;
                out.add(o("category_id", s(c3, "id"), "parent_id", pid, "category_name", s(c3, "name"),
                        "category_img", s(c3, "img"), "seller_id", r.str("seller_id")));
            }
            return out;
        });
        s.on("category_common/getBrand", r -> {
            JsonObject f = new JsonObject();
            switch (r.str("search_type")) {
                case "1": f = o("category_id", r.str("category_id"), "seller_id", r.str("seller_id")); break;
                case "2": f = o("keywords", r.str("keywords"), "type", r.str("type"), "seller_id", r.str("seller_id")); break;
                case "3": f = o("tag_id", r.str("tag_id")); break;
                case "4": f = o("seller_id", r.str("seller_id")); break;
                case "5": f = o("coupon_detail_id", r.str("coupon_detail_id")); break;
            }
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            for (JsonObject g : filter(s, r.user, f)) {
                JsonObject b = s.find("brands", "id", s(g, "brand_id"));
                if (b != null) brands.put(s(b, "id"), o("brand_id", s(b, "id"), "brand_name", s(b, "name"), "brand_img", s(b, "logo")));
            }
            return new ArrayList<>(brands.values());
        });
        s.on("goods_common/categoryGoodsList", r -> goodsPage(s, r, o("category_id", r.str("category_id"),
                "seller_id", r.str("seller_id"), "brand_id", r.str("brand_id"))));
        s.on("goods_common/goodsList", r -> goodsPage(s, r, o("keywords", r.str("keywords"), "type", r.str("type"),
                "seller_id", r.str("seller_id"), "brand_id", r.str("brand_id"))));
        s.on("hot/hotProductsList", r -> {
            r.p.put("order", "4");
            return goodsPage(s, r, new JsonObject());
        });
        s.on("hot/highProfitList", r -> {
            List<JsonObject> l = filter(s, r.user, new JsonObject());
            l.sort(Comparator.comparingDouble(g -> -(d(g, "market_price") - minPrice(g)) / minPrice(g)));
            return infos(s, r, r.page(l));
        });
        s.on("hot/hotBrandList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : list(s.table("brands"))) {
                if (i(b, "hot") == 1) l.add(o("id", s(b, "id"), "name", s(b, "name"), "logo", s.abs(s(b, "logo"))));
            }
            return r.page(l);
        });
        s.on("hot/hotBrandGoodsList", r -> goodsPage(s, r, o("brand_id", r.str("brand_id"))));
        s.on("goods_common/goodsKeywordAssociate", r -> {
            JsonArray out = new JsonArray();
            String k = r.str("keyword");
            for (JsonObject g : list(s.table("goods"))) {
                if (!k.isEmpty() && s(g, "name").contains(k) && out.size() < 10) out.add(o("keyword", s(g, "name")));
            }
            return out;
        });
        s.on("goods_common/getTipWords", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : list(s.table("brands"))) if (i(b, "hot") == 1) out.add(o("keywords", s(b, "name")));
            return out;
        });
        s.on("goods_common/tagGoodsListV21", r -> {
            JsonObject tag = s.find("tags", "id", r.str("tag_id"));
            if (tag == null) throw new Fail("1", "活动不存在");
            return o("activity_detail", tagActivity(s, tag), "goods_list",
                    goodsPage(s, r, o("tag_id", r.str("tag_id"), "brand_id", r.str("brand_id"))));
        });
        s.on("goods_common/couponGoodsList", r -> {
            if (Trade.couponOf(s, r.user, r.str("coupon_detail_id")) == null) throw new Fail("1", "优惠券不存在");
            return o("goods_list", goodsPage(s, r, o("coupon_detail_id", r.str("coupon_detail_id"), "brand_id", r.str("brand_id"))));
        });
        s.on("goods_common/betterGoodsList", r -> {
            r.p.put("order", new String[]{"4", "4", "5", "6", "7"}[Math.min(Math.max(r.num("type", 1), 1), 4)]);
            return goodsPage(s, r, new JsonObject());
        });
        s.on("goods_common/getSpecByCommon", r -> {
            JsonObject g = common(s, r.str("common_id"));
            return arr(g, "specs");
        });
        s.on("goods_common/getGoodsBySpec", r -> {
            JsonObject g = common(s, r.str("common_id"));
            List<String> ids = Mobile.ids(r.str("spec_value_id"));
            // Goods of one spec are asked for with no spec value.
            if (ids.isEmpty() && arr(g, "skus").size() == 1) return skuInfo(s, g, list(arr(g, "skus")).get(0), r.user);
            for (JsonObject k : list(arr(g, "skus"))) {
                List<String> own = new ArrayList<>();
                for (JsonElement e : arr(k, "spec_ids")) own.add(e.getAsString());
                if (own.containsAll(ids) && ids.containsAll(own)) return skuInfo(s, g, k, r.user);
            }
            throw new Fail("1", "该规格商品不存在");
        });
        s.on("goods_common/getGoodsByCommon", r -> {
            JsonObject g = common(s, r.str("common_id"));
            visit(s, r.user, s(g, "id"));
            return detail(s, g, r.user);
        });
        s.on("goods_common/detailPage", r -> {
            JsonObject g = common(s, r.str("common_id"));
            return new Html(s(g, "name"), "<img src=\"" + s.abs(s(g, "thumb")) + "\" width=\"100%\"><p>" + s(g, "subhead")
                    + "</p><p>品牌：" + s(s.find("brands", "id", s(g, "brand_id")), "name") + "</p><p>条码：" + s(g, "code_shop")
                    + "</p><p>保质期：" + s(g, "validity") + "</p>");
        });
        s.on("goods_common/rulePage", r -> new Html("活动规则", "<p>" + s(s.find("tags", "id", r.str("id")), "red_msg_box")
                + "</p><p>活动价商品数量有限，售完即止；超出限购数量的部分按原价结算。</p>"));
        s.on("goods_common/saveFollow", r -> {
            JsonObject g = common(s, r.str("common_id"));
            if (find(s.table("follows"), r.user, "common_id", s(g, "id")) == null) {
                s.table("follows").add(o("member_id", s(r.user, "id"), "common_id", s(g, "id"), "time", now()));
            }
            return new Reply(null, "到货提醒设置成功", false);
        });
        s.on("goods_common/saveCollect", r -> {
            JsonObject g = common(s, r.str("common_id"));
            JsonArray data = r.has("data") ? new com.google.gson.JsonParser().parse(r.str("data")).getAsJsonArray() : new JsonArray();
            // The chosen spec variants replace the goods' favourites; an empty choice removes them.
            for (JsonObject c : list(s.table("collects"))) {
                if (s(c, "member_id").equals(s(r.user, "id")) && s(c, "common_id").equals(s(g, "id"))) s.table("collects").remove(c);
            }
            for (JsonObject c : list(data)) {
                JsonObject k = sku(g, s(c, "goods_id"));
                if (k == null) throw new Fail("1", "商品规格不存在");
                s.table("collects").add(o("member_id", s(r.user, "id"), "common_id", s(g, "id"), "goods_id", s(k, "id"),
                        "price", s(k, "price"), "time", now()));
            }
            return new Reply(null, data.size() > 0 ? "收藏成功" : "已取消收藏", false);
        });
        s.on("goods_common/collectList", r -> {
            List<JsonObject> l = new ArrayList<>();
            String k = r.str("keyword"), cat = r.str("category_id"), type = r.str("type");
            for (JsonObject c : mine(s, "collects", r.user)) {
                JsonObject g = common(s, s(c, "common_id")), sk = sku(g, s(c, "goods_id"));
                double down = d(c, "price") - price(sk, 1);
                if (!k.isEmpty() && !s(g, "name").contains(k)) continue;
                if (!cat.isEmpty() && !"0".equals(cat) && !top(s, s(g, "category_id")).equals(cat)) continue;
                if ("1".equals(type) && down <= 0) continue;
                if ("2".equals(type) && quota(sk) == null) continue;
                JsonArray market = new JsonArray();
                for (JsonElement t : quota(sk) != null ? arr(g, "tags") : new JsonArray()) {
                    JsonObject tag = s.find("tags", "id", t.getAsString());
                    if (!s(tag, "red_msg_box").isEmpty()) market.add(s(tag, "name"));
                }
                l.add(o("goods_id", s(sk, "id"), "common_id", s(g, "id"), "shop_id", s(g, "seller_id"), "name", s(g, "name"),
                        "image", s.abs(s(g, "thumb")), "price", money(price(sk, 1)), "down_price", down > 0 ? money(down) : "",
                        "spec", specName(g, sk), "is_disabled", i(sk, "stock") > 0 ? "0" : "1", "market_type", market));
            }
            return l;
        });
        s.on("goods_common/cancelCollectOnList", r -> {
            int n = 0;
            for (String id : r.str("goods_id").split(",")) {
                for (JsonObject c : mine(s, "collects", r.user)) {
                    if (s(c, "goods_id").equals(id)) {
                        s.table("collects").remove(c);
                        n++;
                    }
                }
            }
            if (n == 0) throw new Fail("1", "请选择要取消收藏的商品");
            return new Reply(new JsonArray(), "已取消收藏", false);
        });
        s.on("goods_common/getCollectCategory", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject c : mine(s, "collects", r.user)) {
                String t = top(s, s(common(s, s(c, "common_id")), "category_id"));
                count.put(t, count.containsKey(t) ? count.get(t) + 1 : 1);
            }
            JsonArray out = new JsonArray();
            out.add(o("category_id", "0", "name", "全部", "count", String.valueOf(mine(s, "collects", r.user).size())));
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                out.add(o("category_id", e.getKey(), "name", s(s.find("categories", "id", e.getKey()), "name"), "count", String.valueOf(e.getValue())));
            }
            return out;
        });
        s.on("comment/getAllComment", r -> {
            JsonObject g = common(s, r.str("common_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(arr(g, "comments"))) {
                l.add(o("head_icon", s.abs("/upload/head/c.png"), "keeper_name", s(c, "member"), "point", d(c, "point"),
                        "comment_time", s(c, "time"), "contents", s(c, "contents")));
            }
            return o("comment_num", l.size(), "comment", r.page(l));
        });
        s.on("seller/sellerIndex", r -> {
            JsonObject sel = s.find("sellers", "id", r.str("seller_id"));
            if (sel == null) throw new Fail("1", "供应商不存在");
            return o("seller", seller(s, sel), "goods_list", goodsPage(s, r, o("seller_id", s(sel, "id"), "brand_id", r.str("brand_id"),
                    "discount_id", r.str("discount_id"))));
        });
        s.on("seller/sellerDetails", r -> {
            JsonObject sel = s.find("sellers", "id", r.str("seller_id"));
            if (sel == null) throw new Fail("1", "供应商不存在");
            return seller(s, sel);
        });
    }

    // ---------------------------------------------------------------- lookups

    static JsonObject common(StubServer s, String id) {
        JsonObject g = s.find("goods", "id", id);
        if (g == null) throw new Fail("1", "商品不存在或已下架");
        return g;
    }

    static JsonObject sku(JsonObject g, String skuId) {
        for (JsonObject k : list(arr(g, "skus"))) if (s(k, "id").equals(skuId)) return k;
        return null;
    }

    /** The goods that sku id belongs to, or null. */
    static JsonObject ofSku(StubServer s, String skuId) {
        for (JsonObject g : list(s.table("goods"))) if (sku(g, skuId) != null) return g;
        return null;
    }

    /** The top-level category of a category. */
    static String top(StubServer s, String catId) {
        JsonObject c = s.find("categories", "id", catId);
        while (c != null && !"0".equals(s(c, "parent"))) c = s.find("categories", "id", s(c, "parent"));
        return s(c, "id");
    }

    static boolean under(StubServer s, String catId, String ancestor) {
        for (JsonObject c = s.find("categories", "id", catId); c != null; c = s.find("categories", "id", s(c, "parent"))) {
            if (s(c, "id").equals(ancestor)) return true;
        }
        return false;
    }

    static boolean ofSeller(StubServer s, String catId, String sellerId) {
        return !filter(s, null, o("category_id", catId, "seller_id", sellerId)).isEmpty();
    }

    /** Rows of table that belong to member m. */
    static List<JsonObject> mine(StubServer s, String table, JsonObject m) {
        return s.where(table, "member_id", s(m, "id"));
    }

    static JsonObject find(JsonArray table, JsonObject m, String field, String value) {
        for (JsonObject o : list(table)) {
            if (s(o, "member_id").equals(s(m, "id")) && s(o, field).equals(value)) return o;
        }
        return null;
    }

    /** The goods matching the filter fields (category_id, seller_id, brand_id, keywords+type, tag_id, coupon_detail_id, discount_id). */
    static List<JsonObject> filter(StubServer s, JsonObject m, JsonObject f) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject coupon = f.has("coupon_detail_id") ? Trade.couponOf(s, m, s(f, "coupon_detail_id")) : null;
        // discount_id: a cart activity's buy-more rule, whose base goods are listed.
        JsonObject rule = s(f, "discount_id").isEmpty() ? null : s.find("buy_rules", "id", s(f, "discount_id"));
        for (JsonObject g : list(s.table("goods"))) {
            if (!s(f, "category_id").isEmpty() && !under(s, s(g, "category_id"), s(f, "category_id"))) continue;
            if (!s(f, "seller_id").isEmpty() && !s(f, "seller_id").equals(s(g, "seller_id"))) continue;
            if (!s(f, "brand_id").isEmpty() && !s(f, "brand_id").equals(s(g, "brand_id"))) continue;
            if (!s(f, "tag_id").isEmpty() && !arr(g, "tags").contains(tree(s(f, "tag_id")))) continue;
            if (f.has("coupon_detail_id") && (coupon == null || !Trade.couponFits(coupon, g))) continue;
            boolean base = rule == null;
            for (JsonObject k : list(arr(g, "skus"))) base |= arr(rule, "base_goods").contains(tree(s(k, "id")));
            if (!base) continue;
            String k = s(f, "keywords");
            if (!k.isEmpty()) {
                if ("1".equals(s(f, "type"))) {
                    if (!k.equals(s(g, "code_shop"))) continue;
                } else if (!(s(g, "name") + s(s.find("brands", "id", s(g, "brand_id")), "name")
                        + s(s.find("categories", "id", s(g, "category_id")), "name")).contains(k)) {
                    continue;
                }
            }
            out.add(g);
        }
        return out;
    }

    /** The sorted page of goods for the filter, as list items. */
    static JsonArray goodsPage(StubServer s, Req r, JsonObject f) {
        List<JsonObject> l = filter(s, r.user, f);
        sort(l, r.num("order", 5));
        return infos(s, r, r.page(l));
    }

    static JsonArray infos(StubServer s, Req r, JsonArray page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page) out.add(info(s, e.getAsJsonObject(), r.user));
        return out;
    }

    /** Orders: 1 newest, 2 price up, 3 price down, 4 sales, 5 recommended, 6 praise, 7 favourites. */
    static void sort(List<JsonObject> l, final int order) {
        Comparator<JsonObject> c;
        switch (order) {
            case 1: c = Comparator.comparing(g -> s(g, "created")); c = c.reversed(); break;
            case 2: c = Comparator.comparingDouble(Goods::minPrice); break;
            case 3: c = Comparator.comparingDouble(g -> -minPrice(g)); break;
            case 4: c = Comparator.comparingInt(g -> -i(g, "sale_num")); break;
            case 6: c = Comparator.comparingInt(g -> -arr(g, "comments").size()); break;
            default: c = Comparator.comparingInt(g -> -i(g, "sort"));
        }
        Collections.sort(l, c);
    }

    // ---------------------------------------------------------------- prices

    /** The unit price of sku for a quantity (ladder prices by quantity). */
    static double price(JsonObject k, int nums) {
        double p = d(k, "price");
        for (JsonObject l : list(arr(k, "ladder"))) {
            if (nums >= i(l, "min_num") && (i(l, "max_num") == 0 || nums <= i(l, "max_num"))) p = d(l, "price");
        }
        return p;
    }

    static double minPrice(JsonObject g) {
        double p = Double.MAX_VALUE;
        for (JsonObject k : list(arr(g, "skus"))) p = Math.min(p, quota(k) != null ? d(k, "quota_price") : d(k, "price"));
        return p;
    }

    /** The flash-sale (quota) of sku, or null: a quota price for up to quota_num units a day. */
    static JsonObject quota(JsonObject k) {
        return k.has("quota_price") ? k : null;
    }

    static long endOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis() / 1000;
    }

    static JsonObject tagActivity(StubServer s, JsonObject tag) {
        if (s(tag, "red_msg_box").isEmpty()) return null;
        long now = System.currentTimeMillis() / 1000;
        return o("url", s(tag, "url"), "image", s.abs(s(tag, "image")), "is_start", 1, "start_time", now - 3600,
                "end_time", endOfToday(), "type", 1, "red_msg_box", s(tag, "red_msg_box"), "current_time", now);
    }

    static String specName(JsonObject g, JsonObject k) {
        StringBuilder b = new StringBuilder();
        for (JsonObject sp : list(arr(g, "specs"))) {
            for (JsonObject key : list(arr(sp, "keys"))) {
                if (arr(k, "spec_ids").contains(tree(s(key, "typeid")))) b.append(b.length() > 0 ? " " : "").append(s(key, "name"));
            }
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- beans

    /** GoodsInfoBean of a list item; goods with several specs have goods_id "0" (choose a spec first). */
    static JsonObject info(StubServer s, JsonObject g, JsonObject m) {
        List<JsonObject> skus = list(arr(g, "skus"));
        boolean single = skus.size() == 1;
        JsonObject k = skus.get(0);
        double min = Double.MAX_VALUE, max = 0;
        long stock = 0;
        for (JsonObject x : skus) {
            min = Math.min(min, d(x, "price"));
            max = Math.max(max, d(x, "price"));
            stock += i(x, "stock");
        }
        JsonArray spec = new JsonArray();
        for (JsonObject sp : list(arr(g, "specs"))) {
            JsonArray values = new JsonArray();
            for (JsonObject key : list(arr(sp, "keys"))) {
                if (!single || arr(k, "spec_ids").contains(tree(s(key, "typeid")))) values.add(s(key, "name"));
            }
            spec.add(o("spec_name", s(sp, "title"), "spec_value", values));
        }
        JsonObject q = single ? quota(k) : null;
        JsonObject cart = single ? Cart.line(s, m, s(k, "id")) : null;
        JsonObject sel = s.find("sellers", "id", s(g, "seller_id"));
        return o("goods_common_id", s(g, "id"), "goods_id", single ? s(k, "id") : "0", "seller_id", s(g, "seller_id"),
                "supplier_name", s(sel, "shop_name"), "goods_name", s(g, "name"), "subhead", s(g, "subhead"),
                "thumb", s.abs(s(g, "thumb")), "produced_time", s(g, "produced_time"), "unit", s(g, "unit"),
                "code_shop", s(g, "code_shop"), "carton", s(g, "carton"), "packaging", s(g, "packaging"),
                "minmumal", s(g, "minmumal"), "maxmumal", s(g, "maxmumal"), "buy_times", i(g, "buy_times"),
                "sell_price", money(min), "integer_price", money(q != null ? d(q, "quota_price") : min),
                "line_price", q != null ? money(min) : "", "quote_sell_price", q != null ? s(q, "quota_price") : "",
                "activity_price", q != null ? s(q, "quota_price") : "", "is_discount", q != null ? "1" : "0",
                "min_sell_price", money(min), "max_sell_price", money(max), "market_price", s(g, "market_price"),
                "min_market_price", s(g, "market_price"), "max_market_price", s(g, "market_price"),
                "retail_min_price", s(g, "market_price"), "retail_max_price", s(g, "market_price"),
                "goods_label_detail", arr(g, "labels"), "spec", spec, "is_spec", single ? 0 : 1,
                "store_total", stock, "store_nums", single ? i(k, "stock") : stock, "store_nums_v26", String.valueOf(stock),
                "quota_num", q != null ? i(q, "quota_num") : 0, "salenums", i(g, "sale_num"), "is_present", 0,
                "points", "0", "point_price", "0", "cart_id", s(cart, "id"), "cart_nums", i(cart, "nums"),
                "goods_state", 1, "is_del", 0);
    }

    /** GoodsInfoBean of one spec variant (the spec chooser). */
    static JsonObject skuInfo(StubServer s, JsonObject g, JsonObject k, JsonObject m) {
        JsonObject o = info(s, g, m);
        JsonObject q = quota(k);
        JsonObject cart = Cart.line(s, m, s(k, "id"));
        JsonArray ladder = new JsonArray();
        for (JsonObject l : list(arr(k, "ladder"))) ladder.add(l);
        o.addProperty("goods_id", s(k, "id"));
        o.addProperty("sell_price", s(k, "price"));
        o.addProperty("min_sell_price", s(k, "price"));
        o.addProperty("max_sell_price", s(k, "price"));
        o.addProperty("integer_price", q != null ? s(q, "quota_price") : s(k, "price"));
        o.addProperty("activity_price", q != null ? s(q, "quota_price") : "");
        o.addProperty("quota_num", q != null ? i(q, "quota_num") : 0);
        o.addProperty("quota_rule", q != null ? "每店每日限购" + i(q, "quota_num") + "件抢购价" : "");
        o.addProperty("store_nums", i(k, "stock"));
        o.addProperty("store_nums_v26", String.valueOf(i(k, "stock")));
        o.addProperty("store_total", i(k, "stock"));
        o.addProperty("is_spec", 0);
        o.addProperty("cart_id", s(cart, "id"));
        o.addProperty("cart_nums", i(cart, "nums"));
        o.add("ladder_price", ladder);
        JsonArray spec = new JsonArray();
        spec.add(o("spec_name", "规格", "spec_value", new JsonArray()));
        spec.get(0).getAsJsonObject().getAsJsonArray("spec_value").add(specName(g, k));
        o.add("spec", spec);
        return o;
    }

    /** GoodsInfoBean of the goods detail screen. */
    static JsonObject detail(StubServer s, JsonObject g, JsonObject m) {
        JsonObject o = info(s, g, m);
        JsonArray slider = new JsonArray(), labels = new JsonArray(), specInfo = new JsonArray(), promo = new JsonArray();
        for (JsonElement p : arr(g, "pics")) slider.add(s.abs(p.getAsString()));
        for (JsonObject l : list(arr(g, "labels"))) labels.add(s(l, "label_name"));
        double qmin = Double.MAX_VALUE, qmax = 0;
        for (JsonObject k : list(arr(g, "skus"))) {
            JsonArray prices = new JsonArray();
            for (JsonObject l : list(arr(k, "ladder"))) prices.add(l);
            if (prices.size() == 0) prices.add(o("price", s(k, "price"), "min_num", i(g, "minmumal"), "max_num", 0));
            specInfo.add(o("spec", specName(g, k), "spec_value_id", arr(k, "spec_ids"), "goods_id", s(k, "id"),
                    "day_limit_buy", 0, "store_nums", i(k, "stock"), "minmumal", i(g, "minmumal"), "price", prices,
                    "is_follow", find(s.table("follows"), m, "common_id", s(g, "id")) != null ? 1 : 0,
                    "is_collect", find(s.table("collects"), m, "goods_id", s(k, "id")) != null ? 1 : 0));
            if (quota(k) != null) {
                qmin = Math.min(qmin, d(k, "quota_price"));
                qmax = Math.max(qmax, d(k, "quota_price"));
            }
        }
        JsonObject quotaNotice = o("red_msg_box", "", "discount", "", "remain_time", 0, "start_time", "");
        for (JsonElement t : arr(g, "tags")) {
            JsonObject tag = s.find("tags", "id", t.getAsString());
            if (tag == null || s(tag, "red_msg_box").isEmpty()) continue;
            promo.add(o("title", s(tag, "name"), "tag_id", s(tag, "id"), "desc", s(tag, "red_msg_box")));
            if (qmax > 0) {
                quotaNotice = o("red_msg_box", s(tag, "red_msg_box"), "discount", String.format("%.1f", qmin * 10 / d(o, "min_sell_price")),
                        "remain_time", endOfToday() - System.currentTimeMillis() / 1000, "start_time", "");
            }
        }
        JsonObject sel = s.find("sellers", "id", s(g, "seller_id"));
        o.add("slider_img", slider);
        o.add("goods_label", labels);
        o.add("spec_info", specInfo);
        o.add("promotional", promo);
        o.add("quota_notice", quotaNotice);
        o.addProperty("min_quota_price", qmax > 0 ? money(qmin) : "");
        o.addProperty("max_quota_price", qmax > 0 ? money(qmax) : "");
        o.add("activity", o("min_price", "", "max_price", "", "discount", "", "rule", "", "remain_time", 0));
        // The gifts of the seller's running full-gift offers (营销活动).
        JsonArray gifts = new JsonArray();
        StringBuilder tips = new StringBuilder();
        for (JsonObject act : s.where("fullgifts", "seller_id", s(g, "seller_id"))) {
            if (Promo.seconds(s(act, "end")) * 1000 < System.currentTimeMillis()) continue;
            for (JsonObject suit : list(arr(act, "suits"))) {
                tips.append(tips.length() > 0 ? "；" : "").append(s(suit, "name"));
                for (JsonObject gft : list(arr(suit, "gifts"))) gifts.add(Promo.present(s, s(gft, "goods_id"), i(gft, "nums")));
            }
        }
        o.add("present_info", o("has_present", gifts.size() > 0, "present_tips", tips.toString(), "present_list", gifts));
        o.addProperty("cat_min_price", s(o, "min_sell_price"));
        o.addProperty("cat_max_price", s(o, "max_sell_price"));
        o.addProperty("market_min_price", "");
        o.addProperty("market_max_price", "");
        o.addProperty("validity_date", s(g, "validity"));
        o.addProperty("comment_num", arr(g, "comments").size());
        o.addProperty("is_exists_coupon", Trade.goodsCoupons(s, m, g).isEmpty() ? "0" : "1");
        o.addProperty("show_chart_btn", i(sel, "show_chart_btn"));
        o.addProperty("shop_name", s(sel, "shop_name"));
        o.addProperty("huanxin_seller_username", s(sel, "huanxin_seller_username"));
        o.addProperty("huanxin_seller_logo", s.abs(s(sel, "shop_img")));
        o.addProperty("refuse_refund_msg", s(g, "refuse_refund_msg"));
        o.addProperty("goods_detail", "/api.php?controller=goods_common&action=detailPage&common_id=" + s(g, "id"));
        return o;
    }

    static JsonObject seller(StubServer s, JsonObject sel) {
        return o("shop_name", s(sel, "shop_name"), "logo", s(sel, "shop_img"), "summary", s(sel, "summary"),
                "mobile", s(sel, "mobile"), "location", s(sel, "location"), "show_chart_btn", s(sel, "show_chart_btn"),
                "huanxin_seller_username", s(sel, "huanxin_seller_username"),
                "goods_num", String.valueOf(s.where("goods", "seller_id", s(sel, "id")).size()));
    }

    /** Records a visit of goods in the member's browsing history (one per goods and day). */
    static void visit(StubServer s, JsonObject m, String commonId) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (JsonObject v : mine(s, "visits", m)) {
            if (s(v, "common_id").equals(commonId)) s.table("visits").remove(v);
        }
        s.table("visits").add(o("member_id", s(m, "id"), "common_id", commonId, "day", day, "time", now()));
    }
}
