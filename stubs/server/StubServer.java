// Stand-in for the app's server (not part of the app): answers the app's /api.php calls with real
// behaviour over in-memory state loaded from stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The frame: routes `/api.php?controller=C&action=A` (path may be `//api.php`, the request line may
 * be an absolute URI from the JVM proxy settings, any host) to the handlers that the area classes
 * register, parses form and multipart bodies, serves placeholder pictures and plain html pages.
 */
public class StubServer {
    /** Area classes; each has `static void register(StubServer s)`. A new area is one more entry here. */
    static final String[] AREAS = {"Account", "Home", "Goods", "Cart", "Promo", "Pay", "Trade", "Msg", "Me", "Mobile"};
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the `info` of the answer, or a {@link Reply}, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: errcode other than "0" with a message. */
    public static class Fail extends RuntimeException {
        final String code;
        final Object info;

        public Fail(String code, String msg) {
            this(code, msg, null);
        }

        public Fail(String code, String msg, Object info) {
            super(msg);
            this.code = code;
            this.info = info;
        }
    }

    /** A successful answer with a message; show=true asks the app to show it (show_msg "1"). */
    public static class Reply {
        final Object info;
        final String msg;
        final boolean show;

        public Reply(Object info, String msg, boolean show) {
            this.info = info;
            this.msg = msg;
            this.show = show;
        }
    }

    /** An html page answer. */
    public static class Html {
        final String title, body;

        public Html(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    /** One request: params of query and body, uploaded files, and the member of the session. */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, String> files = new HashMap<>();
        public JsonObject user;

        public String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        public int num(String k, int def) {
            try {
                return Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean has(String k) {
            return !str(k).isEmpty();
        }

        /** The page of list that the params `page` (from 1) and `pagesize` ask for. */
        public JsonArray page(List<? extends JsonElement> list) {
            return page(list, PAGE_SIZE);
        }

        public JsonArray page(List<? extends JsonElement> list, int size) {
            size = num("pagesize", size);
            int from = (Math.max(num("page", 1), 1) - 1) * size;
            JsonArray a = new JsonArray();
            for (int i = from; i < list.size() && i < from + size; i++) a.add(list.get(i));
            return a;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** The whole state, as loaded from the data file and changed by the calls. */
    public final JsonObject db;
    private HttpServer http;
    private HttpsFront https;
    private String base = "";

    public StubServer(String dataPath) throws Exception {
        File f = new File(dataPath);
        InputStream in = f.exists() ? new FileInputStream(f) : StubServer.class.getResourceAsStream("data.json");
        try {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (String a : AREAS) {
            Class.forName("server." + a).getDeclaredMethod("register", StubServer.class).invoke(null, this);
        }
    }

    public static StubServer start(int port) throws Exception {
        return start(port, "stubs/server/data.json");
    }

    public static StubServer start(int port, String dataPath) throws Exception {
        StubServer s = new StubServer(dataPath);
        s.listen(port);
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8090);
        StubServer s = start(port, args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("StubServer listening on " + s.baseUrl() + " port " + s.getPort());
        System.out.println("https proxy port " + s.getHttpsPort() + ", trust store " + s.trustStore() + " (PKCS12, password " + HttpsFront.PASSWORD + ")");
    }

    private void listen(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + getPort();
        https = new HttpsFront(getPort());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The https proxy port: `CONNECT host:443` for the https hosts that the app names. */
    public int getHttpsPort() {
        return https.getPort();
    }

    /** The PKCS12 store (password {@link HttpsFront#PASSWORD}) whose certificate the https port shows. */
    public String trustStore() {
        return https.store.getPath();
    }

    public String trustStorePassword() {
        return HttpsFront.PASSWORD;
    }

    public void stop() {
        https.stop();
        http.stop(0);
    }

    /**
     * The server's own base URL without a trailing slash, e.g. http://127.0.0.1:8090 (the login answer's
     * `url`): the app appends paths that start with "/", and a request line of "//api.php" would not
     * reach any context of the JDK's server.
     */
    public String baseUrl() {
        return base;
    }

    /** Registers an endpoint that needs a session (`key`). */
    public void on(String controllerAction, Handler h) {
        routes.put(controllerAction, h);
    }

    /** Registers an endpoint that works without a session (login, SMS, city list...). */
    public void open(String controllerAction, Handler h) {
        routes.put(controllerAction, h);
        open.add(controllerAction);
    }

    // ---------------------------------------------------------------- SMS codes

    /** Issues a new 6-digit SMS code for mobile, keeps it and prints it. */
    public synchronized String issueSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last SMS code issued for mobile, or null (for tests). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Whether code is the code issued for mobile; a matching code is used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    /** Ends the review of a shop's certification (for tests): passed shops can buy, refused ones see the message. */
    public synchronized void review(String mobile, boolean pass, String message) {
        JsonObject m = find("members", "mobile", mobile);
        String status = pass ? "3" : "2";
        m.addProperty("shop_status", status);
        JsonArray audits = new JsonArray();
        audits.add(o("shop_status", status, "message", message, "time", now()));
        for (JsonElement e : arr(m, "audits")) audits.add(e);
        m.add("audits", audits);
    }

    /** Ships an order that waits for shipment (for tests): it then waits for receipt (cash on delivery: for payment). */
    public synchronized void ship(String orderId) {
        JsonObject od = find("orders", "id", orderId);
        od.addProperty("status", "COD".equals(s(od, "pay_type")) && s(od, "pay_time").isEmpty() ? 31 : 30);
        od.addProperty("delivery_time", now());
        od.addProperty("delivery_code", "SD" + orderId + System.currentTimeMillis() % 100000);
        od.addProperty("freight_name", s(find("sellers", "id", s(od, "seller_id")), "shop_name") + "配送");
        Trade.track(od, "1", "供应商已发货");
        Msg.send(this, find("members", "id", s(od, "member_id")), 1, "订单已发货", "您的订单" + s(od, "order_no") + "已发货，请注意查收。", od);
    }

    // ---------------------------------------------------------------- state helpers

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Rows of table whose field equals value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), field))) l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** The next free numeric id of table. */
    public String nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** The member that a login key belongs to, or null. */
    public JsonObject memberByKey(String key) {
        if (key == null || key.isEmpty()) return null;
        return find("members", "key", key);
    }

    /** A new random login key. */
    public String newKey() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** An absolute URL on this server for a stored path ("" stays ""). */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money as the app shows it, e.g. 12.50. */
    public static String money(double v) {
        return String.format("%.2f", v + 1e-9);
    }

    /** A JSON object from key/value pairs. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    public static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        return GSON.toJsonTree(v);
    }

    /** A copy of the given fields of src. */
    public static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- http

    private synchronized void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.endsWith("/api.php")) {
                api(ex, query);
            } else if (path.startsWith("/api/mobile/")) {
                // the fixed https hosts' calls: /api/mobile/home/getPointMall is the route mobile/home/getPointMall
                query.put("controller", path.substring(5, path.lastIndexOf('/')));
                query.put("action", path.substring(path.lastIndexOf('/') + 1));
                api(ex, query);
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)")) {
                byte[] b = uploads.containsKey(path) ? uploads.get(path) : picture(path);
                send(ex, 200, "image/png", b);
            } else if (path.matches("(?i).*\\.(html?|apk)") || path.startsWith("/views/")) {
                page(ex, new Html(pageTitle(path), "<p>" + pageTitle(path) + "</p>"));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Map<String, String> query) throws Exception {
        Req r = new Req();
        r.p.putAll(query);
        body(ex, r);
        String route = r.str("controller") + "/" + r.str("action");
        Handler h = routes.get(route);
        JsonObject out = new JsonObject();
        Object info = null;
        String code = "0", msg = "", show = "0";
        r.user = memberByKey(r.str("key"));
        if (h == null) {
            code = "1";
            msg = "接口不存在：" + route;
        } else if (r.user == null && !open.contains(route)) {
            code = "99";
            msg = "登录已失效，请重新登录";
        } else {
            try {
                info = h.handle(r);
                if (info instanceof Html) {
                    page(ex, (Html) info);
                    return;
                }
                if (info instanceof Reply) {
                    msg = ((Reply) info).msg;
                    show = ((Reply) info).show ? "1" : "0";
                    info = ((Reply) info).info;
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                info = f.info;
            } catch (RuntimeException e) {
                // Malformed params (e.g. JSON fields that are not JSON) are refused, not crashed on.
                e.printStackTrace();
                code = "1";
                msg = "请求参数有误";
                info = null;
            }
        }
        out.addProperty("errcode", code);
        out.addProperty("msg", msg);
        // A refusal carries no info unless given, so that any result type of the caller parses.
        out.add("info", info == null ? "0".equals(code) ? new JsonObject() : JsonNull.INSTANCE : tree(info));
        out.addProperty("show_msg", show);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void body(HttpExchange ex, Req r) throws Exception {
        byte[] b = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(b, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            r.p.putAll(form(new String(b, StandardCharsets.UTF_8)));
        }
    }

    private static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) m.put(URLDecoder.decode(pair, "UTF-8"), "");
            else m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    /** Splits a multipart body: text parts become params, file parts are stored and named by their served path. */
    private void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(b, sep, start);
            if (next < 0 || start >= b.length) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1).toLowerCase() : "png";
                String path = "/upload/app/" + (uploads.size() + 1) + "." + ext;
                uploads.put(path, content);
                r.files.put(name, path);
                r.p.put(name, path);
                r.p.put(name + "_name", file);
                r.p.put(name + "_size", String.valueOf(content.length));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    private static void page(HttpExchange ex, Html h) throws Exception {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + h.title
                + "</title></head><body><h3>" + h.title + "</h3>" + h.body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String pageTitle(String path) {
        if (path.contains("privacy")) return "隐私政策";
        if (path.contains("agreement")) return "用户注册协议";
        if (path.contains("help")) return "帮助中心";
        if (path.contains("lottery")) return "幸运抽奖";
        if (path.contains("notice")) return "公告";
        if (path.contains("v1_protocol")) return "开通协议";
        if (path.endsWith(".apk")) return "安装包";
        return "页面";
    }

    /** A plain placeholder picture: one solid colour per path. */
    private static byte[] picture(String path) throws Exception {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
