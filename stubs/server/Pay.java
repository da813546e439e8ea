// Stand-in for the app's server (not part of the app): checkout (confirm the cart, coupons, pay
// types, create the orders) and payment (balance with the pay password, cash on delivery, online
// payments that stay unpaid since no payment provider answers, top-ups).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.*;

class Pay {
    static final String[] ONLINE = {"alipay", "wxpay", "unionpay", "alipay_DLB", "wxpay_DLB", "alipay_HX", "wxpay_HX", "alipay_LL", "wxpay_LL"};

    static void register(final StubServer s) {
        s.on("cart/confirmCartV27", r -> confirm(s, r).bean);
        s.on("cart/replenishCart", r -> confirm(s, r).bean);
        s.on("cart/getUserNoUseCoupon", r -> coupons(s, r, false));
        s.on("cart/getCanUseCouponNum", r -> {
            Calc c = confirm(s, r);
            int[] n = new int[2];
            for (JsonObject mc : Goods.mine(s, "member_coupons", r.user)) {
                JsonObject cp = s.find("coupons", "id", s(mc, "coupon_id"));
                if (Trade.state(mc) == 0 && c.base(s, cp) >= d(cp, "min_amount")) n[single(cp) ? 1 : 0]++;
            }
            return o("can_use_coupon_num", String.valueOf(n[0]), "can_use_coupon_num_single", String.valueOf(n[1]));
        });
        s.on("order/getOrderPayInfo", r -> {
            JsonObject od = s.find("orders", "order_no", r.str("order_no"));
            if (od == null || !s(od, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "订单不存在");
            java.util.List<JsonObject> l = new ArrayList<>();
            l.add(od);
            JsonObject b = bill(s, r.user, l, s(od, "pay_type"));
            b.addProperty("pay_state", s(od, "pay_time").isEmpty() ? "0" : "1");
            return b;
        });
        s.on("cart/getUserNoUseCouponSingle", r -> coupons(s, r, true));
        s.on("cart/getPaymentTypeList", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : list(s.table("pay_types"))) {
                // The second payment of a cash-on-delivery order (type 1) goes through a payment provider only.
                if ("1".equals(r.str("type")) && !java.util.Arrays.asList(ONLINE).contains(s(p, "pay_type"))) continue;
                l.add(p);
            }
            return o("balance", money(d(r.user, "balance")), "payment_type_list", l);
        });
        s.on("order/createOrderV41", r -> createOrders(s, r));
        s.on("order/goPayV41", r -> {
            List<JsonObject> orders = orders(s, r, r.str("order_id"), true);
            return bill(s, r.user, orders, s(orders.get(0), "pay_type"));
        });
        s.on("order/doPay", r -> {
            JsonObject m = r.user;
            List<JsonObject> orders = orders(s, r, r.str("order_id"), true);
            if (s(m, "paypwd").isEmpty()) throw new Fail("1", "请先设置支付密码");
            if (!s(m, "paypwd").equalsIgnoreCase(r.str("member_paypwd"))) throw new Fail("1", "支付密码错误");
            double total = 0;
            for (JsonObject od : orders) total += d(od, "pay_amount");
            if (total > d(m, "balance") + 1e-6) throw new Fail("1", "余额不足，请充值或选择其他支付方式");
            StringBuilder nos = new StringBuilder();
            for (JsonObject od : orders) {
                paid(s, m, od, "balance");
                nos.append(nos.length() > 0 ? "," : "").append(s(od, "order_no"));
            }
            Msg.send(s, m, 3, "余额支付", "订单" + nos + "余额支付" + money(total) + "元，当前余额" + money(d(m, "balance")) + "元。", orders.get(0));
            return new Reply(o("order_no", nos.toString(), "balance", money(d(m, "balance"))), "支付成功", false);
        });
        s.on("order/getPayDataV41", r -> {
            String type = r.str("payType");
            if ("recharge".equals(r.str("type"))) {
                double amount = Double.parseDouble("0" + r.str("amount").replaceAll("[^0-9.]", ""));
                if (amount <= 0) throw new Fail("1", "请输入充值金额");
                if (!java.util.Arrays.asList(ONLINE).contains(type)) throw new Fail("1", "请选择充值方式");
                return payInfo(s, payment(s, r.user, "recharge", type, amount, ""), false);
            }
            List<JsonObject> orders = orders(s, r, r.str("order_ids"), true);
            if ("COD".equals(type) || "zq".equals(type)) {
                StringBuilder nos = new StringBuilder();
                for (JsonObject od : orders) {
                    od.addProperty("pay_type", type);
                    od.addProperty("status", 20);
                    Trade.track(od, "1", "货到付款订单已提交，等待供应商发货");
                    nos.append(nos.length() > 0 ? "," : "").append(s(od, "order_no"));
                }
                return o("order_no", nos.toString());
            }
            if (!java.util.Arrays.asList(ONLINE).contains(type)) throw new Fail("1", "请选择支付方式");
            double total = 0;
            StringBuilder ids = new StringBuilder();
            for (JsonObject od : orders) {
                total += d(od, "pay_amount");
                ids.append(ids.length() > 0 ? "," : "").append(s(od, "id"));
            }
            return payInfo(s, payment(s, r.user, "order", type, total, ids.toString()), false);
        });
        s.on("order/confirmCodOrder", r -> {
            JsonObject od = codOrder(s, r);
            JsonObject sel = s.find("sellers", "id", s(od, "seller_id"));
            int n = 0;
            for (JsonObject x : list(arr(od, "goods"))) n += i(x, "nums");
            return o("order_no", s(od, "order_no"), "id", s(od, "id"), "shop_name", s(sel, "shop_name"), "seller_id", s(od, "seller_id"),
                    "logo", s.abs(s(sel, "shop_img")), "payable_amount", s(od, "amount"),
                    "total_discounts", money(d(od, "down_price") + d(od, "discount_price")), "service_fee", s(od, "freight"),
                    "real_amount", s(od, "pay_amount"), "total_nums", String.valueOf(n), "groupGoodsData", arr(Trade.order(s, od), "groupGoodsData"),
                    "refundData", o("refundGoodsData", new JsonArray(), "total_refund_num", "0", "total_amount", "0.00"));
        });
        s.on("order/payCodOrder", r -> {
            JsonObject od = codOrder(s, r);
            if (!java.util.Arrays.asList(ONLINE).contains(r.str("payType"))) throw new Fail("1", "请选择支付方式");
            return payInfo(s, payment(s, r.user, "cod", r.str("payType"), d(od, "pay_amount"), s(od, "id")), true);
        });
        s.on("order/successPay", r -> {
            String id = r.has("api_pay_id") ? r.str("api_pay_id") : r.str("cod_pay_id");
            // Cash on delivery and credit terms are reported as well, without a payment record: nothing to confirm.
            if (id.isEmpty()) return new JsonObject();
            JsonObject p = s.find("payments", "id", id);
            if (p == null || !s(p, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "支付记录不存在");
            if (i(p, "paid") != 1) throw new Fail("1", "未收到支付结果，请稍后在订单中查看");
            return new JsonObject();
        });
        s.on("pay_center/checkOrder", r -> {
            JsonObject p = s.find("payments", "id", r.str("api_pay_id"));
            return o("payResult", p != null && i(p, "paid") == 1 ? "1" : "0");
        });
        s.on("pay_center/hxPay", r -> {
            JsonObject p = s.find("payments", "id", r.str("api_pay_id"));
            if (p == null) throw new Fail("1", "支付记录不存在");
            return o("url", s.abs("/api.php?controller=pay_center&action=payPage&api_pay_id=" + s(p, "id")), "programID", "gh_cfpay",
                    "path", "pages/pay/index?api_pay_id=" + s(p, "id"), "appID", "wxcfpay", "payResult", i(p, "paid") == 1 ? "1" : "0");
        });
        s.open("pay_center/payPage", r -> {
            JsonObject p = s.find("payments", "id", r.str("api_pay_id"));
            if (p == null) throw new Fail("1", "支付记录不存在");
            return new Html("收银台", "<p>应付金额：￥" + s(p, "amount") + "</p><p>请在" + (s(p, "method").startsWith("wx") ? "微信" : "支付宝")
                    + "中完成支付，支付完成后返回应用查看结果。</p>");
        });
        s.on("order/getLotteryUrlNew", r -> {
            double paid = 0;
            for (String no : r.str("order_nos").split(",")) {
                JsonObject od = s.find("orders", "order_no", no.trim());
                if (od != null && s(od, "member_id").equals(s(r.user, "id"))) paid += d(od, "pay_amount");
            }
            // Orders of 200 yuan and more earn a draw.
            return paid >= 200 ? Home.lottery(s, r.user, 0) : o("lottery_button", "", "lottery_url", "", "coupon_send_num", 0);
        });
    }

    /** Whether a coupon is single-use (单次券): one a checkout, beside the whole-order ones. */
    static boolean single(JsonObject coupon) {
        return i(coupon, "single") == 1;
    }

    /**
     * SelectCouponBean of the member's coupons of one kind for the goods being ordered: usable and not.
     * The checked ones (checked_coupon_id, a comma list) rule out the usable ones that cannot go with
     * them: another of the same supplier, or any other single-use one.
     */
    static JsonObject coupons(StubServer s, Req r, boolean single) {
        Calc c = confirm(s, r);
        JsonArray can = new JsonArray(), cannot = new JsonArray();
        List<String> checked = Mobile.ids(r.str("checked_coupon_id"));
        for (JsonObject mc : Goods.mine(s, "member_coupons", r.user)) {
            JsonObject c0 = s.find("coupons", "id", s(mc, "coupon_id")), bean = Trade.mine(s, mc);
            if (Trade.state(mc) != 0 || single(c0) != single) continue;
            double base = c.base(s, c0);
            if (base < d(c0, "min_amount")) {
                bean.addProperty("reason", base == 0 ? "本单没有可用此券的商品" : "未满足使用条件：满" + s(c0, "min_amount") + "元可用");
                bean.addProperty("disable_status", "0");
                cannot.add(bean);
                continue;
            }
            for (String id : checked) {
                JsonObject other = Trade.couponOf(s, r.user, id);
                if (other != null && !s(mc, "id").equals(id) && (single || s(other, "seller_id").equals(s(c0, "seller_id")))) {
                    bean.addProperty("disable_status", "0");
                    bean.addProperty("reason", "不能与已选优惠券同时使用");
                }
            }
            can.add(bean);
        }
        return o("canUseCouponData", can, "canNotUseCouponData", cannot);
    }

    /** A confirmed checkout: the ShoppingCartDataBean and what the order needs. */
    static class Calc {
        JsonObject bean, address;
        List<JsonObject> lines = new ArrayList<>();
        Map<String, Integer> pointNums = new HashMap<>();
        int points;
        double pointCut;

        /** The amount of the checked goods a coupon can be used on. */
        double base(StubServer s, JsonObject coupon) {
            double b = 0;
            for (JsonObject l : lines) {
                JsonObject g = l.has("group_goods_id") ? null : Goods.ofSku(s, s(l, "goods_id"));
                String seller = Cart.seller(s, l);
                boolean fits = g != null ? Trade.couponFits(coupon, g) : "0".equals(s(coupon, "seller_id")) && s(coupon, "category_id").isEmpty()
                        || seller.equals(s(coupon, "seller_id"));
                if (fits) b += Cart.totals(s, l)[1] - cut(s, l);
            }
            return b;
        }

        double cut(StubServer s, JsonObject l) {
            Integer n = pointNums.get(s(l, "goods_id"));
            if (n == null || !Cart.plain(l)) return 0;
            JsonObject k = Goods.sku(Goods.ofSku(s, s(l, "goods_id")), s(l, "goods_id"));
            return n * (Goods.price(k, i(l, "nums")) - d(k.getAsJsonObject("point_exchange"), "price"));
        }
    }

    static Calc confirm(StubServer s, Req r) {
        JsonObject m = r.user;
        Calc c = new Calc();
        for (JsonObject l : Cart.mine(s, m)) if (i(l, "checked") == 1) c.lines.add(l);
        if (c.lines.isEmpty()) throw new Fail("1", "请选择要结算的商品");
        if (!"3".equals(s(m, "shop_status"))) throw new Fail("1", "店铺认证通过后才能下单");
        JsonArray shortGoods = new JsonArray();
        for (JsonObject l : c.lines) {
            boolean[] sh = Cart.shortage(s, l);
            if (sh[0] || sh[1]) shortGoods.add(Cart.goods(s, l));
        }
        if (shortGoods.size() > 0) {
            throw new Fail("10", "部分商品库存不足或已下架，请调整后再结算", o("goodsInfo", shortGoods, "shopInfo", new JsonArray(),
                    "is_all_limit", shortGoods.size() == c.lines.size() ? "1" : "0"));
        }
        JsonObject d = Cart.data(s, m, true, Promo.suitChoice(r));
        if (!"1".equals(s(d, "is_order"))) throw new Fail("1", s(d, "tips"));
        // Goods bought partly with points: {goods_id: nums}.
        if (r.has("point_goods_ids")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r.str("point_goods_ids")).getAsJsonObject().entrySet()) {
                int n = e.getValue().getAsInt();
                JsonObject l = Cart.line(s, m, e.getKey());
                if (n <= 0) continue;
                JsonObject k = l == null ? null : Goods.sku(Goods.ofSku(s, e.getKey()), e.getKey());
                if (k == null || i(l, "checked") != 1 || !k.has("point_exchange") || n > i(l, "nums")) throw new Fail("1", "积分兑换商品有误");
                c.pointNums.put(e.getKey(), n);
                c.points += n * i(k.getAsJsonObject("point_exchange"), "points");
                c.pointCut += c.cut(s, l);
            }
            if (c.points > i(m, "points")) throw new Fail("1", "积分不足");
        }
        double sums = 0;
        String refuse = "";
        for (JsonObject shop : list(arr(d, "shop"))) {
            sums += d(shop, "shopSums");
            for (JsonObject g : list(arr(shop, "goodsInfo"))) {
                String msg = s(s.find("goods", "id", s(g, "common_id")), "refuse_refund_msg");
                if (!msg.isEmpty()) refuse = msg;
            }
        }
        sums -= c.pointCut;
        c.address = r.has("address_id") ? s.find("addresses", "id", r.str("address_id")) : null;
        if (c.address == null || !s(c.address, "member_id").equals(s(m, "id"))) {
            c.address = null;
            for (JsonObject a : Goods.mine(s, "addresses", m)) if (c.address == null || i(a, "is_default") == 1) c.address = a;
        }
        // The best usable coupon of each kind (whole order, single-use) is chosen at first.
        List<JsonObject> usable = Trade.usableCoupons(s, m, c, false), usableSingle = Trade.usableCoupons(s, m, c, true);
        JsonObject best = Trade.bestCoupon(s, usable), bestSingle = Trade.bestCoupon(s, usableSingle);
        JsonArray coupon = new JsonArray(), couponSingle = new JsonArray();
        coupon.add(best == null ? o("id", "0", "value", "0") : best);
        couponSingle.add(bestSingle == null ? o("id", "0", "value", "0") : bestSingle);
        JsonObject defaults = new JsonObject();
        int left = i(m, "points");
        for (JsonObject l : c.lines) {
            JsonObject k = Cart.plain(l) ? Goods.sku(Goods.ofSku(s, s(l, "goods_id")), s(l, "goods_id")) : null;
            if (k == null || !k.has("point_exchange")) continue;
            int n = Math.min(i(l, "nums"), left / i(k.getAsJsonObject("point_exchange"), "points"));
            if (n > 0) defaults.addProperty(s(k, "id"), String.valueOf(n));
            left -= n * i(k.getAsJsonObject("point_exchange"), "points");
        }
        d.addProperty("sums", money(sums));
        d.add("coupon", coupon);
        d.add("coupon_single", couponSingle);
        d.addProperty("can_use_coupon_num", String.valueOf(usable.size()));
        d.addProperty("can_use_coupon_num_single", String.valueOf(usableSingle.size()));
        d.addProperty("pay_type", "balance");
        d.addProperty("pay_name", Trade.payName(s, "balance"));
        d.add("buyer", c.address == null ? null : o("accept_name", s(c.address, "accept_name"), "name", s(c.address, "accept_name"),
                "mobile", s(c.address, "mobile"), "address", Me.fullAddress(s, c.address)));
        d.add("point_goods", defaults);
        d.addProperty("points_select_btn", defaults.size() > 0 ? "1" : "0");
        d.addProperty("points_msg", defaults.size() > 0 ? "可用积分" + i(m, "points") + "，部分商品可用积分抵扣" : "");
        d.addProperty("refuse_refund_msg", refuse);
        d.addProperty("vip_down_notice", "");
        d.addProperty("has_mixed_quota", s(d, "down_price").equals("0.00") ? "0" : mixedQuota(s, c.lines) ? "1" : "0");
        d.addProperty("is_replenish", "1".equals(r.str("is_replenish")) ? 1 : 0);
        c.bean = d;
        return c;
    }

    static boolean mixedQuota(StubServer s, List<JsonObject> lines) {
        for (JsonObject l : lines) {
            if (!Cart.plain(l)) continue;
            JsonObject q = Goods.quota(Goods.sku(Goods.ofSku(s, s(l, "goods_id")), s(l, "goods_id")));
            if (q != null && i(l, "nums") > i(q, "quota_num")) return true;
        }
        return false;
    }

    /** order/createOrderV41: one order per supplier from the checked cart lines. */
    static Object createOrders(StubServer s, Req r) {
        JsonObject m = r.user;
        Calc c = confirm(s, r);
        if (c.address == null) throw new Fail("1", "请先添加收货地址");
        String payType = r.str("payType");
        if (s.find("pay_types", "pay_type", payType) == null && !java.util.Arrays.asList(ONLINE).contains(payType) && !"zq".equals(payType)) {
            throw new Fail("1", "请选择支付方式");
        }
        // Coupons: at most one for the whole platform and one per supplier, and one single-use coupon.
        List<JsonObject[]> coupons = new ArrayList<>();
        String[] kinds = {r.str("coupon_id"), r.str("coupon_id_single")};
        for (int kind = 0; kind < 2; kind++) {
            for (String id : kinds[kind].split(",")) {
                if (id.trim().isEmpty() || "0".equals(id.trim())) continue;
                JsonObject mc = s.find("member_coupons", "id", id.trim()), cp = Trade.couponOf(s, m, id.trim());
                if (cp == null || Trade.state(mc) != 0 || single(cp) != (kind == 1)) throw new Fail("1", "优惠券不可用");
                if (c.base(s, cp) < d(cp, "min_amount")) throw new Fail("1", s(cp, "name") + "未满足使用条件");
                for (JsonObject[] x : coupons) {
                    if (single(x[1]) == single(cp) && (single(cp) || s(x[1], "seller_id").equals(s(cp, "seller_id")))) {
                        throw new Fail("1", "所选优惠券不能同时使用");
                    }
                }
                coupons.add(new JsonObject[]{mc, cp});
            }
        }
        double couponValue = 0;
        for (JsonObject[] x : coupons) couponValue += d(x[1], "value");
        double total = Math.max(0, d(c.bean, "sums") - couponValue);
        String amount = r.str("amount").replaceAll("[^0-9.]", "");
        if (!amount.isEmpty() && Math.abs(Double.parseDouble(amount) - total) > 0.01) throw new Fail("1", "订单金额有变化，请返回购物车重新结算");
        JsonObject messages = r.has("message") ? new JsonParser().parse(r.str("message")).getAsJsonObject() : new JsonObject();
        JsonObject except = Promo.suitChoice(r);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject shop : list(arr(c.bean, "shop"))) {
            String seller = s(shop, "shop_id");
            JsonArray goods = new JsonArray();
            double amountSum = 0, paySum = 0, cut = 0;
            int points = 0;
            for (JsonObject l : c.lines) {
                if (!Cart.seller(s, l).equals(seller)) continue;
                double[] t = Cart.totals(s, l);
                amountSum += t[0];
                paySum += t[1];
                cut += c.cut(s, l);
                if (Cart.plain(l) && c.pointNums.containsKey(s(l, "goods_id"))) {
                    JsonObject k = Goods.sku(Goods.ofSku(s, s(l, "goods_id")), s(l, "goods_id"));
                    points += c.pointNums.get(s(l, "goods_id")) * i(k.getAsJsonObject("point_exchange"), "points");
                }
                goods.add(orderGoods(s, l, t[1]));
                take(s, l);
                s.table("cart").remove(l);
            }
            if (except == null || except.has(seller)) {
                for (JsonObject gft : list(arr(shop, "fullgifts_detail"))) {
                    JsonObject g = Goods.ofSku(s, s(gft, "goods_id")), k = Goods.sku(g, s(gft, "goods_id"));
                    int n = i(gft, "goods_nums");
                    if (i(k, "stock") < n) continue;
                    k.addProperty("stock", i(k, "stock") - n);
                    goods.add(o("goods_id", s(k, "id"), "common_id", s(g, "id"), "name", s(g, "name"), "spec", Goods.specName(g, k),
                            "thumb", s(g, "thumb"), "price", "0.00", "nums", n, "is_present", "1"));
                }
            }
            double discount = 0;
            for (JsonObject[] x : coupons) {
                if (!s(x[0], "order_id").isEmpty()) continue;
                boolean own = seller.equals(s(x[1], "seller_id")), global = "0".equals(s(x[1], "seller_id"));
                if (own || global && orders.isEmpty() || global && paySum >= d(x[1], "min_amount")) {
                    discount += d(x[1], "value");
                    x[0].addProperty("order_id", "new");
                }
            }
            double fee = d(shop, "ship_fee_current");
            JsonObject od = o("id", s.nextId("orders"), "member_id", s(m, "id"), "order_no", "CF" + new java.text.SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new java.util.Date()) + s.nextId("orders"), "seller_id", seller, "status", 10, "pay_type", payType,
                    "create_time", now(), "payee", s(c.address, "accept_name"), "mobile", s(c.address, "mobile"),
                    "address", Me.fullAddress(s, c.address), "message", s(messages, seller), "goods", goods,
                    "amount", money(amountSum), "down_price", money(amountSum - paySum + cut), "discount_price", money(discount),
                    "freight", money(fee), "pay_amount", money(Math.max(0, paySum - cut + fee - discount)), "track", new JsonArray());
            for (JsonObject[] x : coupons) {
                if ("new".equals(s(x[0], "order_id"))) {
                    x[0].addProperty("order_id", s(od, "id"));
                    x[0].addProperty("status", 1);
                }
            }
            s.table("orders").add(od);
            orders.add(od);
            if (points > 0) od.addProperty("points", points); // given back if the order is cancelled
        }
        if (c.points > 0) Me.addPoints(s, m, -c.points, "3", "积分抵扣商品");
        for (JsonObject od : orders) {
            Trade.track(od, "0", "订单已提交");
            if (d(od, "pay_amount") == 0) paid(s, m, od, "balance");
            Msg.send(s, m, 1, "订单已提交", "您的订单" + s(od, "order_no") + "已提交，应付" + s(od, "pay_amount") + "元。", od);
        }
        JsonObject bill = bill(s, m, orders, payType);
        if (total == 0) {
            bill.addProperty("is_payData", "1");
            bill.addProperty("seller_msg", "订单已提交，无需支付");
        }
        return bill;
    }

    /** An order's goods entry for a cart line (bundles keep their items). */
    static JsonObject orderGoods(StubServer s, JsonObject l, double pay) {
        int n = i(l, "nums");
        if (l.has("group_goods_id")) {
            JsonObject b = s.find("bundles", "id", s(l, "group_goods_id"));
            JsonArray items = new JsonArray();
            for (JsonObject it : list(arr(b, "items"))) {
                JsonObject g = Goods.ofSku(s, s(it, "goods_id")), k = Goods.sku(g, s(it, "goods_id"));
                items.add(o("goods_id", s(k, "id"), "common_id", s(g, "id"), "name", s(g, "name"), "spec", Goods.specName(g, k),
                        "thumb", s(g, "thumb"), "nums", i(it, "nums") * n));
            }
            return o("goods_id", "0", "group_goods_id", s(b, "id"), "name", s(b, "name"), "thumb", s(b, "image"), "spec", "",
                    "price", s(b, "price"), "nums", n, "items", items);
        }
        JsonObject g = Goods.ofSku(s, s(l, "goods_id")), k = Goods.sku(g, s(l, "goods_id"));
        return o("goods_id", s(k, "id"), "common_id", s(g, "id"), "name", s(g, "name"), "spec", Goods.specName(g, k),
                "thumb", s(g, "thumb"), "price", money(pay / Math.max(n, 1)), "nums", n);
    }

    /** Takes a line's goods out of stock and counts the sales. */
    static void take(StubServer s, JsonObject l) {
        int n = i(l, "nums");
        if (l.has("group_goods_id")) {
            JsonObject b = s.find("bundles", "id", s(l, "group_goods_id"));
            b.addProperty("stock", i(b, "stock") - n);
            for (JsonObject it : list(arr(b, "items"))) {
                JsonObject g = Goods.ofSku(s, s(it, "goods_id")), k = Goods.sku(g, s(it, "goods_id"));
                k.addProperty("stock", i(k, "stock") - i(it, "nums") * n);
            }
            return;
        }
        JsonObject g = Goods.ofSku(s, s(l, "goods_id")), k = Goods.sku(g, s(l, "goods_id"));
        k.addProperty("stock", i(k, "stock") - n);
        g.addProperty("sale_num", i(g, "sale_num") + n);
    }

    /** The member's orders of a comma list of ids; waiting ones only (to pay, or cash on delivery still to pay). */
    static List<JsonObject> orders(StubServer s, Req r, String ids, boolean waiting) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids.replaceAll("[\\[\\] ]", "").split(",")) {
            if (id.isEmpty()) continue;
            JsonObject od = s.find("orders", "id", id);
            if (od == null || !s(od, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "订单不存在");
            int st = i(od, "status");
            boolean cod = (st == 31 || st == 44) && s(od, "pay_time").isEmpty();
            if (waiting && st != 10 && !cod) throw new Fail("1", "订单" + s(od, "order_no") + "已支付或已关闭");
            l.add(od);
        }
        if (l.isEmpty()) throw new Fail("1", "请选择订单");
        return l;
    }

    static JsonObject codOrder(StubServer s, Req r) {
        JsonObject od = Trade.myOrder(s, r);
        if (!"COD".equals(s(od, "pay_type")) || !s(od, "pay_time").isEmpty()) throw new Fail("1", "该订单无需再付款");
        return od;
    }

    /** PayBillBean of orders to pay: ids, numbers, amount, balance and the time left to pay (24 hours). */
    static JsonObject bill(StubServer s, JsonObject m, List<JsonObject> orders, String payType) {
        JsonArray ids = new JsonArray();
        StringBuilder nos = new StringBuilder();
        double total = 0;
        long left = 24 * 3600;
        for (JsonObject od : orders) {
            ids.add(Integer.parseInt(s(od, "id")));
            nos.append(nos.length() > 0 ? "," : "").append(s(od, "order_no"));
            total += d(od, "pay_amount");
            left = Math.min(left, Math.max(0, Promo.seconds(s(od, "create_time")) + 24 * 3600 - System.currentTimeMillis() / 1000));
        }
        return o("is_payData", "0", "order_id", ids, "order_no", nos.toString(), "order_amount", money(total), "balance", money(d(m, "balance")),
                "pay_type", payType, "pay_type_new", payType, "pay_name", Trade.payName(s, payType), "isCod", "COD".equals(payType) ? "1" : "0",
                "time_hour", (int) (left / 3600), "time_minute", (int) (left % 3600 / 60), "seller_msg", "");
    }

    /** Marks an order paid (to send; a cash-on-delivery order paid afterwards is complete) and records the flow. */
    static void paid(StubServer s, JsonObject m, JsonObject od, String method) {
        int st = i(od, "status");
        od.addProperty("pay_time", now());
        if (d(od, "pay_amount") > 0) Me.flow(s, m, "pay", method, d(od, "pay_amount"), od);
        if (st == 10) {
            od.addProperty("status", 20);
            od.addProperty("pay_type", method);
            Trade.track(od, "1", "订单已支付，等待供应商发货");
        } else {
            Trade.receive(s, m, od);
        }
    }

    /** A payment record waiting for a payment provider's answer. */
    static JsonObject payment(StubServer s, JsonObject m, String kind, String method, double amount, String orderIds) {
        JsonObject p = o("id", s.nextId("payments"), "member_id", s(m, "id"), "kind", kind, "method", method, "amount", money(amount),
                "order_ids", orderIds, "paid", 0, "time", now());
        s.table("payments").add(p);
        return p;
    }

    /** PayInfoBean for a payment record. */
    static JsonObject payInfo(StubServer s, JsonObject p, boolean cod) {
        String id = s(p, "id"), no = "PAY" + id + System.currentTimeMillis() % 100000;
        String method = s(p, "method");
        String url = method.endsWith("_DLB") ? s.abs("/api.php?controller=pay_center&action=payPage&api_pay_id=" + id)
                : "/api.php?controller=pay_center&action=hxPay&api_pay_id=" + id;
        return o("api_pay_id", id, "apiPayId", id, "cod_pay_id", cod ? id : "", "type", 0, "payUrl", url, "codeurl", "",
                "sign", "app_id=cfseller&out_trade_no=" + no + "&total_amount=" + s(p, "amount") + "&subject=订货支付",
                "appid", "wxcfseller", "partnerid", "1900000109", "prepayid", "wx" + no, "noncestr", Long.toHexString(System.nanoTime()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packagevalue", "Sign=WXPay");
    }
}
