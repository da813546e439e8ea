// Stand-in for the app's server (not part of the app): start pictures, SMS codes, login, register,
// certification, areas, uploads, version and chat config.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.StubServer.*;

class Account {
    static final String MOBILE = "1[3-9]\\d{9}";

    static void register(final StubServer s) {
        s.open("guidePhoto/startPhoto", r -> o("url", s(s.db.getAsJsonObject("start"), "splash")));
        s.open("guidePhoto/getGuidePhoto", r -> {
            JsonObject st = s.db.getAsJsonObject("start");
            return o("photo_url", arr(st, "guide"), "is_show", i(st, "guide_every_time"));
        });
        s.open("send_sms/verifyCodeForExistUser", r -> {
            String m = mobile(r);
            if (s.find("members", "mobile", m) == null) throw new Fail("1", "该手机号尚未注册");
            return o("verifyCode", s.issueSmsCode(m));
        });
        s.open("send_sms/verifyCodeForNoExistUser", r -> {
            String m = mobile(r);
            if (s.find("members", "mobile", m) != null) throw new Fail("1", "该手机号已注册");
            return o("verifyCode", s.issueSmsCode(m));
        });
        s.open("login/loginOnWx", r -> {
            String wx = r.str("app_wx");
            JsonObject m;
            if (r.has("mobile") || r.has("captcha")) {
                m = s.find("members", "mobile", r.str("mobile"));
                if (m == null) throw new Fail("1", "该手机号尚未注册");
                if (!s.useSmsCode(r.str("mobile"), r.str("captcha"))) throw new Fail("1", "验证码错误");
                if (!wx.isEmpty() && wxOwner(s, wx) == null) {
                    if (!m.has("wx")) m.add("wx", new JsonArray());
                    m.getAsJsonArray("wx").add(o("id", String.valueOf(arr(m, "wx").size() + 1), "unionid", wx, "openid", "o" + wx,
                            "nickname", "微信用户", "headimg", "/upload/head/wx.png", "create_time", now()));
                }
            } else {
                m = wxOwner(s, wx);
                if (m == null) throw new Fail("1", "该微信尚未绑定账号，请用手机号验证码登录完成绑定");
            }
            return login(s, m);
        });
        s.open("login/loginOn", r -> {
            JsonObject m;
            if (r.has("token")) {
                m = s.find("members", "id", r.str("user_id"));
                if (m == null || !r.str("token").equals(s(m, "token"))) throw new Fail("1", "登录凭证无效");
            } else if (r.has("username") && s.find("members", "username", r.str("username")) != null) {
                m = s.find("members", "username", r.str("username"));
                if (!r.str("password").equalsIgnoreCase(s(m, "loginpass"))) throw new Fail("1", "用户名或密码错误");
            } else {
                m = r.user;
                if (m == null) throw new Fail("1", "用户名或密码错误");
            }
            return login(s, m);
        });
        s.open("login/forgetNum", r -> {
            JsonObject m = s.find("members", "mobile", r.str("mobilenum"));
            if (m == null) throw new Fail("1", "该手机号尚未注册");
            if (!r.has("newpass")) throw new Fail("1", "请输入新密码");
            m.addProperty("loginpass", r.str("newpass").toLowerCase());
            return new Reply(null, "密码修改成功", false);
        });
        s.open("member/memberRegisterForWx", r -> {
            String mobile = mobile(r);
            if (s.find("members", "mobile", mobile) != null) throw new Fail("2", "该手机号已注册，请直接登录");
            JsonObject city = s.find("areas", "name", r.str("area"));
            if (city == null) throw new Fail("1", "请选择所在城市");
            if (r.has("bd_mobile") && s.find("bds", "mobile", r.str("bd_mobile")) == null) {
                throw new Fail("1", "邀请人手机号不存在");
            }
            JsonObject m = o("id", s.nextId("members"), "mobile", mobile, "username", mobile, "name", "",
                    "true_name", "", "shop_status", "0", "balance", "0.00", "paypwd", "", "loginpass", "",
                    "area_id", s(city, "id"), "head_ico", "", "bd_mobile", r.str("bd_mobile"), "wx", new JsonArray(),
                    "points", 0, "level_id", "1", "create_time", now());
            s.table("members").add(m);
            return login(s, m);
        });
        s.open("address_list/getAdderssList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : s.where("areas", "parent", "0")) {
                JsonArray citys = new JsonArray();
                for (JsonObject c : s.where("areas", "parent", s(p, "id"))) {
                    if (c.has("server")) citys.add(o("area_name", s(c, "name"), "server", s.baseUrl()));
                }
                if (citys.size() > 0) out.add(o("name", s(p, "name"), "citys", citys));
            }
            return out;
        });
        s.open("areas/getSons", r -> {
            JsonObject city = s.find("areas", "id", r.str("area_id"));
            if (city == null) city = s.find("areas", "name", r.str("area_name"));
            if (city == null) throw new Fail("1", "请先选择所在城市");
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("areas", "parent", s(city, "id"))) {
                JsonArray sons = new JsonArray();
                for (JsonObject b : s.where("areas", "parent", s(a, "id"))) {
                    sons.add(o("son_id", s(b, "id"), "son_name", s(b, "name")));
                }
                out.add(o("area_id", s(a, "id"), "area_name", s(a, "name"), "son_list", sons));
            }
            return out;
        });
        s.open("areas/readAreas", r -> {
            // With parent_id: that area's children; without: the whole tree (province, city, dist).
            if (r.has("parent_id")) return areas(s, r.str("parent_id"), 0);
            return areas(s, "0", 3);
        });
        s.open("login/upLoadImg", r -> {
            if (r.files.isEmpty()) throw new Fail("1", "请选择图片");
            String field = r.files.keySet().iterator().next(), path = r.files.get(field);
            String name = path.substring(path.lastIndexOf('/') + 1);
            return o("files", o("dir", "/upload/app/", "ext", name.substring(name.indexOf('.') + 1), "fileSrc", s.abs(path),
                    "flag", "1", "img", path, "ininame", name, "name", r.str(field + "_name"), "size", r.num(field + "_size", 0)));
        });
        s.on("member/shopType", r -> s.table("shop_types"));
        s.on("member/get_memberinfo", r -> memberInfo(s, r.user));
        s.on("member/memberAudit", r -> {
            // The current audit state (the latest record) with its message.
            JsonArray out = new JsonArray();
            List<JsonObject> audits = list(arr(r.user, "audits"));
            out.add(audits.isEmpty() ? o("shop_status", s(r.user, "shop_status"), "message", "", "time", "") : audits.get(0));
            return out;
        });
        s.on("member/memberCertif", r -> {
            JsonObject m = r.user;
            if ("3".equals(s(m, "shop_status"))) throw new Fail("1", "店铺已认证，无需重复提交");
            for (String k : new String[]{"shop_type", "shop_name", "keeper_name", "id_photo", "shop_photo", "shop_head",
                    "area", "area1_id", "shop_address"}) {
                if (!r.has(k)) throw new Fail("1", "请完善认证信息");
            }
            JsonObject city = s.find("areas", "name", r.str("area"));
            if (city == null) throw new Fail("1", "请选择所在城市");
            if (s.find("shop_types", "id", r.str("shop_type")) == null) throw new Fail("1", "请选择店铺类型");
            for (String k : new String[]{"shop_type", "shop_name", "keeper_name", "id_front", "id_reverse", "id_photo",
                    "shop_photo", "shop_head", "license_photo", "acreage", "area1_id", "area2_id", "shop_address"}) {
                m.addProperty(k, r.str(k));
            }
            m.addProperty("area_id", s(city, "id"));
            m.addProperty("name", r.str("shop_name"));
            m.addProperty("true_name", r.str("keeper_name"));
            m.addProperty("shop_status", "1");
            JsonArray audits = new JsonArray();
            audits.add(o("shop_status", "1", "message", "认证资料已提交，等待审核", "time", now()));
            for (JsonElement e : arr(m, "audits")) audits.add(e);
            m.add("audits", audits);
            return new Reply(o("key", s(m, "key")), "提交成功，请等待审核", false);
        });
        s.open("member/versionUpdate", r -> {
            JsonObject v = s.db.getAsJsonObject("version");
            return r.num("version_code", 0) < i(v, "version_code") ? version(s, v) : new JsonObject();
        });
        s.open("app_module/appCheckUpdate", r -> version(s, s.db.getAsJsonObject("version")));
        s.on("init_config/huanxinConfig", r -> {
            JsonObject c = pick(s.db.getAsJsonObject("config"), "customer_advice", "huanxin_app_key", "category_list_num",
                    "tag_list_num", "common_list_num", "smart_keywords", "default_goods_sort", "is_new_version", "is_fast_cart",
                    "is_open_v1", "is_show");
            c.addProperty("username", "shop" + s(r.user, "id"));
            c.addProperty("password", "hx" + s(r.user, "id"));
            c.addProperty("v1_id", s(r.user, "v1_id").isEmpty() ? "0" : s(r.user, "v1_id"));
            return c;
        });
    }

    static String mobile(Req r) {
        String m = r.str("mobile");
        if (!m.matches(MOBILE)) throw new Fail("1", "手机号格式不正确");
        return m;
    }

    static JsonObject wxOwner(StubServer s, String unionid) {
        if (unionid.isEmpty()) return null;
        for (JsonElement e : s.table("members")) {
            for (JsonElement w : arr(e.getAsJsonObject(), "wx")) {
                if (unionid.equals(s(w.getAsJsonObject(), "unionid"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs m in (keeps its key or makes one) and answers LoginInfoBean. */
    static JsonObject login(StubServer s, JsonObject m) {
        if (s(m, "key").isEmpty()) m.addProperty("key", s.newKey());
        JsonObject city = s.find("areas", "id", s(m, "area_id"));
        JsonObject bd = s.find("bds", "mobile", s(m, "bd_mobile"));
        return o("key", s(m, "key"), "username", s(m, "username"), "name", s(m, "name"), "mobile", s(m, "mobile"),
                "head_ico", s.abs(s(m, "head_ico")), "true_name", s(m, "true_name"), "shop_status", s(m, "shop_status"),
                "area_id", s(m, "area_id"), "area_name", s(city, "name"), "contact_addr", s(m, "shop_address"),
                "is_bd", "0", "bd_id", bd == null ? "" : s(bd, "id"), "push_prefix", "cf_",
                "push_tags", "city_" + s(m, "area_id"), "service_phone", s(s.db.getAsJsonObject("config"), "service_phone"),
                "url", city == null ? "" : s.baseUrl());
    }

    /** member/get_memberinfo: the fields of ShopInfoBean and CertificationResultBean. */
    static JsonObject memberInfo(StubServer s, JsonObject m) {
        JsonObject city = s.find("areas", "id", s(m, "area_id"));
        JsonObject bd = s.find("bds", "mobile", s(m, "bd_mobile"));
        JsonObject type = s.find("shop_types", "id", s(m, "shop_type"));
        JsonObject a1 = s.find("areas", "id", s(m, "area1_id")), a2 = s.find("areas", "id", s(m, "area2_id"));
        JsonObject o = o("key", s(m, "key"), "username", s(m, "username"), "name", s(m, "name"), "mobile", s(m, "mobile"),
                "true_name", s(m, "true_name"), "head_ico", s.abs(s(m, "head_ico")), "area", s(city, "name"),
                "area_name", s(city, "name"), "zip", s(m, "zip"), "shop_address", s(m, "shop_address"),
                "shop_telephone", s(m, "shop_telephone"), "user_wx_count", String.valueOf(arr(m, "wx").size()),
                "member_paypwd", s(m, "paypwd").isEmpty() ? "" : "1", "balance", money(d(m, "balance")),
                "bd_name", s(bd, "name"), "bd_mobile", s(bd, "mobile"), "shop_status", s(m, "shop_status"),
                "keeper_name", s(m, "keeper_name"), "shop_name", s(m, "name"), "shop_type", s(m, "shop_type"),
                "shop_type_name", s(type, "type_name"), "acreage", s(m, "acreage"),
                "area1_id", s(m, "area1_id"), "area2_id", s(m, "area2_id"), "area1_name", s(a1, "name"),
                "area2_name", s(a2, "name"), "time", s(m, "create_time"));
        for (String k : new String[]{"shop_head", "license_photo", "id_front", "id_reverse", "shop_photo", "id_photo"}) {
            o.addProperty(k, s.abs(s(m, k)));
            o.addProperty(k + "_nopre", s(m, k));
        }
        List<JsonObject> audits = list(arr(m, "audits"));
        o.addProperty("message", audits.isEmpty() ? "" : s(audits.get(0), "message"));
        int[] n = Trade.orderCounts(s, m);
        o.addProperty("unPay", n[0]);
        o.addProperty("unSent", n[1]);
        o.addProperty("unGet", n[2]);
        return o;
    }

    /** AreaBean list: the children of parent, nested depth levels (city, dist). */
    static JsonArray areas(StubServer s, String parent, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject a : s.where("areas", "parent", parent)) {
            JsonObject b = o("area_id", s(a, "id"), "area_name", s(a, "name"));
            if (depth > 1) b.add(depth == 3 ? "city" : "dist", areas(s, s(a, "id"), depth - 1));
            out.add(b);
        }
        return out;
    }

    static JsonObject version(StubServer s, JsonObject v) {
        return o("version_code", s(v, "version_code"), "version_name", s(v, "version_name"),
                "version_content", s(v, "version_content"), "version_url", s.abs(s(v, "version_url")));
    }
}
