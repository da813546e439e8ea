// Stand-in for the app's server (not part of the app): the message centre (notices, order,
// financial, promotion and mini-shop messages): lists, read, detail, delete.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.StubServer.*;

class Msg {
    static void register(final StubServer s) {
        s.on("push/pushNewsListV30", r -> {
            int type = r.num("type", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : mine(s, r.user)) if (type == 0 || i(m, "type") == type) l.add(bean(s, m));
            JsonArray nav = new JsonArray();
            for (int t = 1; t <= 5; t++) nav.add(o("type", t, "point", unread(s, r.user, t)));
            return o("unread_nums", unread(s, r.user, 0), "nav", nav, "list", r.page(l));
        });
        s.on("push/updateNtify", r -> {
            mineOne(s, r).addProperty("read", 1);
            return new JsonObject();
        });
        s.on("push/getOneNews", r -> {
            JsonObject m = mineOne(s, r);
            m.addProperty("read", 1);
            return bean(s, m);
        });
        s.on("push/delPushNews", r -> {
            s.table("messages").remove(mineOne(s, r));
            return new Reply(null, "删除成功", false);
        });
    }

    /** The member's messages, newest first. */
    static List<JsonObject> mine(StubServer s, JsonObject m) {
        List<JsonObject> l = s.where("messages", "member_id", s(m, "id"));
        Collections.sort(l, (a, b) -> s(b, "time").compareTo(s(a, "time")));
        return l;
    }

    static JsonObject mineOne(StubServer s, Req r) {
        JsonObject m = s.find("messages", "id", r.str("push_id"));
        if (m == null || !s(m, "member_id").equals(s(r.user, "id"))) throw new Fail("1", "消息不存在");
        return m;
    }

    /** Unread messages of a type (0 = all). */
    static int unread(StubServer s, JsonObject m, int type) {
        int n = 0;
        for (JsonObject x : mine(s, m)) if ((type == 0 || i(x, "type") == type) && i(x, "read") == 0) n++;
        return n;
    }

    /** MessageBean of a message: img is a path that the app puts after its base URL; read_status "2" is read. */
    static JsonObject bean(StubServer s, JsonObject m) {
        String content = s(m, "content");
        return o("id", s(m, "id"), "push_id", s(m, "id"), "type", i(m, "type"), "push_type", i(m, "push_type"),
                "push_title", s(m, "title"), "title", s(m, "title"), "push_content", content,
                "synopsis", content.length() > 30 ? content.substring(0, 30) + "…" : content, "img", s(m, "img"),
                "url", s.abs(s(m, "url")), "time", s(m, "time"), "order_id", s(m, "order_id"), "goods_id", s(m, "goods_id"),
                "goods_name", s(m, "goods_name"), "delivery_code", s(m, "delivery_code"), "read_status", i(m, "read") == 1 ? "2" : "0",
                "push_status", "1", "if_del", "0", "point", 0);
    }

    /** Sends a message to the member (type 1 order, 2 notice, 3 financial, 4 promotion, 5 mini-shop). */
    static void send(StubServer s, JsonObject m, int type, String title, String content, JsonObject order) {
        // an order's message shows its first goods; push type 69 (no delivery code line) until the order has one
        JsonObject first = type != 1 || arr(order, "goods").size() == 0 ? null : arr(order, "goods").get(0).getAsJsonObject();
        s.table("messages").add(o("id", s.nextId("messages"), "member_id", s(m, "id"), "type", type,
                "push_type", type == 1 && s(order, "delivery_code").isEmpty() ? 69 : 1, "title", title, "content", content,
                "img", s(first, "thumb"), "goods_name", s(first, "name"), "url", "", "order_id", order == null ? "" : s(order, "id"),
                "delivery_code", s(order, "delivery_code"), "time", now(), "read", 0));
    }
}
