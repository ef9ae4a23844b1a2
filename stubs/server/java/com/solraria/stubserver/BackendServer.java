// Stand-in for the app's server: a small HTTP backend (com.sun.net.httpserver + fastjson) serving
// the contract of the app's ApiServer URLs from an in-memory store seeded by data/seed.json.
package com.solraria.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solraria.api.ApiServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

/**
 * The backend replacement. Java API for the tests and the launcher: {@link #start(int)},
 * {@link #baseUrl()}, {@link #lastSmsCode(String)}, {@link #markOrderPaid(String)}, {@link #stop()}.
 * Routes are keyed by method + the path of the ApiServer URL constants (the base is stripped).
 */
public class BackendServer {

    /** A request handler; returns the "data" of the envelope (or a {@link Reply}). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Answer with another code/msg than "200". */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success carrying its own msg. */
    public static class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static class Route {
        final String method, path;
        final boolean prefix;
        final Handler h;

        Route(String method, String path, boolean prefix, Handler h) {
            this.method = method;
            this.path = path;
            this.prefix = prefix;
            this.h = h;
        }
    }

    private final HttpServer http;
    final Store db;
    private final List<Route> routes = new ArrayList<>();
    private boolean routed;
    /** sms codes by mobile (the latest one "sent"). */
    final Map<String, String> smsCodes = new HashMap<>();
    /** access token -> user id */
    final Map<String, Object> tokens = new HashMap<>();
    /** uploaded files by name */
    final Map<String, byte[]> files = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        db = Store.load(baseUrl());
        http.createContext("/", this::handle);
        http.start();
    }

    // ------------------------------------------------------------------ Java API

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend replacement could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** The last code "sent" to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (db) {
            return smsCodes.get(mobile == null ? "" : mobile.trim());
        }
    }

    /** The billing service's answer: the order is paid (only a test pays an order). */
    public void markOrderPaid(String orderId) {
        synchronized (db) {
            ShopRoutes.pay(this, orderId);
        }
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------ routing

    void on(String method, String url, Handler h) {
        routes.add(new Route(method, pathOf(url), false, h));
    }

    /** The app appends an id ("X + id" or "X + "/" + id"). */
    void onId(String method, String url, Handler h) {
        routes.add(new Route(method, pathOf(url), true, h));
    }

    static String pathOf(String url) {
        return URI.create(url).getPath();
    }

    private synchronized void buildRoutes() {
        if (routed) {
            return;
        }
        routed = true;
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        CommunityRoutes.register(this);
        ShareRoutes.register(this);
        // news detail: apiwebview + "/api/v121/news/" + id
        onId("GET", ApiServer.NEWS + "/", r -> CommunityRoutes.newsDetail(r));
    }

    private Route match(String method, String path, String[] tail) {
        for (Route rt : routes) {
            if (!rt.prefix && rt.method.equals(method) && rt.path.equals(path)) {
                tail[0] = "";
                return rt;
            }
        }
        Route best = null;
        for (Route rt : routes) {
            if (!rt.prefix || !rt.method.equals(method)) {
                continue;
            }
            String p = rt.path.endsWith("/") ? rt.path : rt.path + "/";
            if (path.startsWith(p) && path.length() > p.length()
                    && (best == null || rt.path.length() > best.path.length())) {
                best = rt;
                tail[0] = path.substring(p.length());
            }
        }
        if (best != null) {
            String t = tail[0];
            tail[0] = URLDecoder.decode(t.endsWith("/") ? t.substring(0, t.length() - 1) : t, StandardCharsets.UTF_8);
        }
        return best;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(method) && (path.startsWith("/files/") || path.startsWith("/img/"))) {
                serveFile(ex, path);
                return;
            }
            if ("GET".equals(method) && path.startsWith("/h5/")) {
                send(ex, 200, "text/html;charset=utf-8", CommunityRoutes.webPage(this, path, query(ex.getRequestURI().getRawQuery()))
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            buildRoutes();
            String[] tail = new String[1];
            Route rt = match(method, path, tail);
            if (rt == null) {
                sendJson(ex, 404, envelope("404", "接口不存在: " + method + " " + path, null));
                return;
            }
            Req r = Req.parse(this, ex, tail[0]);
            Object res;
            synchronized (db) {
                res = rt.h.handle(r);
            }
            if (res instanceof Reply) {
                sendJson(ex, 200, envelope("200", ((Reply) res).msg, ((Reply) res).data));
            } else {
                sendJson(ex, 200, envelope("200", "操作成功", res));
            }
        } catch (Fail f) {
            sendJson(ex, 200, envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope("500", "服务器内部错误", null));
        }
    }

    private static JSONObject envelope(String code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg == null ? "" : msg);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject body) throws IOException {
        send(ex, status, "application/json;charset=utf-8",
                JSON.toJSONString(body, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                        .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] b;
        synchronized (db) {
            b = files.get(path);
        }
        if (b == null && path.startsWith("/img/")) {
            b = placeholder(path);
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String p = path.toLowerCase(Locale.ROOT);
        send(ex, 200, p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".png") || path.startsWith("/img/") ? "image/png" : "application/octet-stream", b);
    }

    /** The seed's pictures: a plain tile coloured after the picture's name. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            m.put(k, v);
        }
        return m;
    }

    // ------------------------------------------------------------------ shared helpers

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String today() {
        return now().substring(0, 10);
    }

    static Fail fail(String msg) {
        return new Fail("400", msg);
    }

    /** A JSON object from key/value pairs, keeping their order. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    /** Copies the keys of src (non-null: missing strings become ""). */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            Object v = src.get(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    static String s(Object v) {
        return v == null ? "" : String.valueOf(v).trim();
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && s(a).equals(s(b));
    }

    static int toInt(Object v, int def) {
        try {
            String t = s(v);
            return t.isEmpty() || "null".equals(t) ? def : (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(Object v) {
        try {
            String t = s(v);
            return t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JSONArray arr(Object v) {
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof Collection) {
            return new JSONArray(new ArrayList<>((Collection<?>) v));
        }
        JSONArray a = new JSONArray();
        String t = s(v);
        if (t.startsWith("[")) {
            try {
                return JSON.parseArray(t);
            } catch (Exception ignored) {
                // not JSON: fall through to a comma list
            }
        }
        for (String p : t.split(",")) {
            if (!p.trim().isEmpty()) {
                a.add(p.trim());
            }
        }
        return a;
    }

    /** The first picture of a list, or "". */
    static String first(Object list) {
        JSONArray a = arr(list);
        return a.isEmpty() ? "" : s(a.get(0));
    }

    /** A display URL for a stored path ("/files/..." -> base + path). */
    String url(Object path) {
        String p = s(path);
        return p.startsWith("/") ? baseUrl() + p : p;
    }

    /** A page {records, current, pages, total, size} of list for the request's current/size. */
    static JSONObject page(List<?> list, Req r) {
        int current = Math.max(1, r.num("current", 1));
        int size = r.num("size", ApiServer.pagessize);
        if (size <= 0) {
            size = ApiServer.pagessize;
        }
        int total = list.size();
        int from = Math.min(total, (current - 1) * size);
        int to = Math.min(total, from + size);
        JSONObject o = obj("records", new JSONArray(new ArrayList<>(list.subList(from, to))), "current", current,
                "pages", (total + size - 1) / size, "total", total);
        o.put("size", size);
        return o;
    }

    /** Newest first by the given time key. */
    static <T extends JSONObject> List<T> newest(List<T> l, String key) {
        l.sort((a, b) -> s(b.get(key)).compareTo(s(a.get(key))));
        return l;
    }

    // ------------------------------------------------------------------ request

    /** One request: parameters (query + JSON/form body), uploaded files, the caller. */
    public static class Req {
        final BackendServer srv;
        final String method, tail;
        final JSONObject p;
        final Map<String, byte[]> upload = new TreeMap<>(Req::natural);
        final Map<String, String> uploadNames = new HashMap<>();
        final String token;

        private Req(BackendServer srv, String method, String tail, JSONObject p, String token) {
            this.srv = srv;
            this.method = method;
            this.tail = tail;
            this.p = p;
            this.token = token;
        }

        static int natural(String a, String b) {
            String da = a.replaceAll("\\D", ""), dbs = b.replaceAll("\\D", "");
            String na = a.replaceAll("\\d", ""), nb = b.replaceAll("\\d", "");
            if (na.equals(nb) && !da.isEmpty() && !dbs.isEmpty() && da.length() < 10 && dbs.length() < 10) {
                return Integer.compare(Integer.parseInt(da), Integer.parseInt(dbs));
            }
            return a.compareTo(b);
        }

        static Req parse(BackendServer srv, HttpExchange ex, String tail) throws IOException {
            JSONObject p = new JSONObject(true);
            p.putAll(query(ex.getRequestURI().getRawQuery()));
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = s(ex.getRequestHeaders().getFirst("Content-Type"));
            String auth = s(ex.getRequestHeaders().getFirst("Authorization"));
            if (auth.isEmpty()) {
                auth = s(ex.getRequestHeaders().getFirst("token"));
            }
            Req r = new Req(srv, ex.getRequestMethod().toUpperCase(Locale.ROOT), tail, p, auth);
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                r.multipart(body, type);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        p.putAll(JSON.parseObject(text));
                    } catch (Exception e) {
                        throw fail("请求格式错误");
                    }
                } else if (!text.isEmpty()) {
                    p.putAll(query(text));
                }
            }
            return r;
        }

        private void multipart(byte[] body, String type) {
            String boundary = null;
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                throw fail("请求格式错误");
            }
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String sep = "--" + boundary;
            int pos = text.indexOf(sep);
            while (pos >= 0) {
                int start = text.indexOf("\r\n", pos);
                int next = text.indexOf(sep, pos + sep.length());
                if (start < 0 || next < 0) {
                    break;
                }
                String part = text.substring(start + 2, next);
                int h = part.indexOf("\r\n\r\n");
                if (h >= 0) {
                    String headers = part.substring(0, h);
                    String content = part.substring(h + 4);
                    if (content.endsWith("\r\n")) {
                        content = content.substring(0, content.length() - 2);
                    }
                    String name = attr(headers, "name");
                    String fileName = attr(headers, "filename");
                    if (fileName != null) {
                        upload.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                        uploadNames.put(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    } else if (name != null) {
                        p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        /** The nested "q" object (or an empty one). */
        JSONObject q() {
            Object q = p.get("q");
            if (q instanceof JSONObject) {
                return (JSONObject) q;
            }
            if (q instanceof Map) {
                return new JSONObject((Map<String, Object>) q);
            }
            String t = s(q);
            if (t.startsWith("{")) {
                try {
                    return JSON.parseObject(t);
                } catch (Exception ignored) {
                    // a plain string
                }
            }
            return new JSONObject();
        }

        /** A parameter as a trimmed string ("" when missing or "null"). */
        String str(String k) {
            String v = s(p.get(k));
            return "null".equals(v) ? "" : v;
        }

        /** A parameter from "q" first, then from the top level. */
        String qs(String k) {
            String v = s(q().get(k));
            return v.isEmpty() || "null".equals(v) ? str(k) : v;
        }

        int num(String k, int def) {
            return toInt(str(k), def);
        }

        /** A required parameter. */
        String need(String k, String msg) {
            String v = str(k);
            if (v.isEmpty()) {
                throw fail(msg);
            }
            return v;
        }

        /** The caller, or null. */
        JSONObject userOrNull() {
            String t = token.startsWith("Bearer ") ? token.substring(7).trim() : token.trim();
            Object id = t.isEmpty() ? null : srv.tokens.get(t);
            return id == null ? null : srv.db.get("users", id);
        }

        /** The caller; "1004" when the token is missing or unknown. */
        JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) {
                throw new Fail("1004", "登录失效");
            }
            return u;
        }

        /** The id the app appended to the URL or sent as a parameter. */
        String id(String... keys) {
            if (!tail.isEmpty()) {
                return tail;
            }
            for (String k : keys) {
                if (!str(k).isEmpty()) {
                    return str(k);
                }
            }
            throw fail("缺少id");
        }
    }
}
