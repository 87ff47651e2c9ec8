// Stand-in for the app's own HTTP API server (and its SMS gateway), run on 127.0.0.1 by the start and the tests.
package com.bellevia.jingyu.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the news app's own HTTP API server (network/api/ApiService, requests built by
 * network/ApiClient): SMS-code login, channels and articles, read reward, tasks and daily sign-in,
 * messages, the profile data and the version check, plus the article page, the web pages and the
 * pictures its answers point at. It stands in for the SMS gateway too: codes are written to
 * System.out. Its data is api-data.json beside this class; users, codes and tokens live in memory.
 */
public class ApiServer {

    /** errno values: a refused request, a bad sign, a bad field; 201 (>= 200) sends the app to login */
    public static final int ERR_REFUSED = 1, ERR_SIGN = 100, ERR_PARAM = 101, ERR_TOKEN = 201;

    // The fields that ApiClient signs for each call; checkver carries no sign
    private static final Map<String, String[]> SIGNED = new HashMap<>();

    static {
        String[] token = {"token", "time"}, aid = {"aid", "token", "time"};
        SIGNED.put("/api/v1/getcode", new String[]{"mobile", "time"});
        SIGNED.put("/api/v1/signin", new String[]{"mobile", "code", "model", "root", "sysver", "time"});
        SIGNED.put("/api/v1/articles", new String[]{"tagId", "token", "time"});
        SIGNED.put("/api/v1/message", new String[]{"page", "token", "time"});
        SIGNED.put("/api/v1/relatearticle", aid);
        SIGNED.put("/api/v1/readmonitor", aid);
        for (String path : new String[]{"signout", "top", "sign", "home"}) {
            SIGNED.put("/api/v1/" + path, token);
        }
        SIGNED.put("/api/v2/tasks", token);
        SIGNED.put("/api/v1/checkver", new String[0]);
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    static class Account {
        String uid, mobile;
        int coins, streak;
        LocalDate lastSign;
        final Set<String> read = new HashSet<>();
        final List<JsonObject> messages = new ArrayList<>(); // newest first
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> channels = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> accountsByMobile = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUid;
    private int dayOffset;

    /** A server on 127.0.0.1 at this port (0: a free one), not yet started */
    public ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        nextUid = num("firstUid");
        buildArticles();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
        System.out.println("[api-stub] listening on " + getUrl());
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The code last "sent" to this mobile (as the SMS log shows it); null when none is pending */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** Moves the server's calendar on, for sign-ins over several days */
    public synchronized void advanceDays(int days) {
        dayOffset += days;
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    }

    private void buildArticles() {
        JsonArray phrases = data.getAsJsonArray("phrases"), sources = data.getAsJsonArray("sources");
        JsonArray labels = data.getAsJsonArray("labels");
        for (JsonElement c : data.getAsJsonArray("channels")) {
            String tagId = c.getAsJsonObject().get("tagId").getAsString();
            JsonArray subjects = c.getAsJsonObject().getAsJsonArray("subjects");
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < num("articlesPerChannel"); i++) {
                // fixed-width ids: no aid is a part of another in the app's read history string
                String aid = String.valueOf(Integer.parseInt(tagId) * 1000 + i + 1);
                String title = subjects.get(i % subjects.size()).getAsString()
                        + phrases.get(i / subjects.size() % phrases.size()).getAsString();
                JsonObject a = obj("aid", aid, "tagId", tagId, "title", title,
                        "source", sources.get(i % sources.size()), "label", labels.get(i % labels.size()),
                        "style", i % 3 == 2 ? 3 : 1);
                list.add(a);
                articles.put(aid, a);
            }
            channels.put(tagId, list);
        }
    }

    // ---- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/api/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                JsonObject answer = api(path, new String(body, StandardCharsets.UTF_8));
                System.out.println("[api-stub] " + path + " " + new String(body, StandardCharsets.UTF_8)
                        + " -> " + (answer == null ? "404" : "errno " + answer.get("errno")));
                if (answer == null) {
                    send(ex, 404, "text/plain", "no such API".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                // an empty zip archive stands in for the package
                send(ex, 200, "application/vnd.android.package-archive", Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22));
            } else if (path.equals("/webapp/article/view")) {
                articlePage(ex, query);
            } else if (path.startsWith("/webapp/page/")) {
                webPage(ex, path.substring("/webapp/page/".length()), query);
            } else {
                sendHtml(ex, 404, "页面不存在", "");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject api(String path, String body) {
        String[] signed = SIGNED.get(path);
        if (signed == null) {
            return null;
        }
        Map<String, String> p = new HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            return fail(ERR_PARAM, "请求格式错误");
        }
        if (signed.length > 0 && !sign(p, signed).equals(p.get("sign"))) {
            return fail(ERR_SIGN, "签名错误");
        }
        Account user = accountsByToken.get(p.getOrDefault("token", ""));
        String aid = p.getOrDefault("aid", "");
        switch (path) {
            case "/api/v1/getcode": return getCode(p.getOrDefault("mobile", ""));
            case "/api/v1/signin": return signIn(p.getOrDefault("mobile", ""), p.getOrDefault("code", ""));
            case "/api/v1/top": return top(user);
            case "/api/v1/articles": return articleList(p.getOrDefault("tagId", ""), page(p.get("page")));
            case "/api/v1/relatearticle": return related(aid);
            case "/api/v2/tasks": return tasks(user);
            case "/api/v1/checkver": return checkVersion(p.getOrDefault("ver", ""));
            default: break;
        }
        // the calls below need a signed-in user
        if (user == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/api/v1/signout":
                accountsByToken.remove(p.get("token"));
                return ok(null);
            case "/api/v1/readmonitor": return readMonitor(user, aid);
            case "/api/v1/sign": return signToday(user);
            case "/api/v1/message":
                int page = page(p.get("page"));
                return page < 1 ? fail(ERR_PARAM, "页码错误") : ok(obj("list", slice(user.messages, page)));
            default: return home(user);
        }
    }

    // ---- calls

    private JsonObject getCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return fail(ERR_REFUSED, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[sms] verification code for " + mobile + ": " + code);
        return ok(null);
    }

    private JsonObject signIn(String mobile, String code) {
        String expected = codes.get(mobile);
        if (expected == null || !expected.equals(code)) {
            return fail(ERR_REFUSED, expected == null ? "请先获取验证码" : "验证码错误");
        }
        codes.remove(mobile);
        Account a = accountsByMobile.get(mobile);
        boolean newer = a == null;
        if (newer) {
            a = new Account();
            a.uid = String.valueOf(nextUid++);
            a.mobile = mobile;
            a.coins = num("registerAward");
            addMessage(a, "signup", a.coins);
            accountsByMobile.put(mobile, a);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(token, a);
        return ok(obj("uid", a.uid, "token", token, "isNewer", newer ? 1 : 0));
    }

    private JsonObject top(Account user) {
        JsonArray tags = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            tags.add(obj("tagId", c.getAsJsonObject().get("tagId"), "tagName", c.getAsJsonObject().get("tagName")));
        }
        return ok(obj("tagList", tags, "registerAward", String.valueOf(num("registerAward")),
                "taskMessage", user != null && !today().equals(user.lastSign) ? 1 : 0,
                "homeMessage", user != null ? user.messages.size() : 0));
    }

    private JsonObject articleList(String tagId, int page) {
        List<JsonObject> list = channels.get(tagId);
        if (list == null || page < 1) {
            return fail(ERR_PARAM, list == null ? "频道不存在" : "页码错误");
        }
        return ok(obj("list", news(slice(list, page))));
    }

    private JsonObject related(String aid) {
        JsonObject a = articles.get(aid);
        if (a == null) {
            return fail(ERR_REFUSED, "文章不存在");
        }
        List<JsonObject> same = channels.get(a.get("tagId").getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 1; i <= Math.min(num("relatedCount"), same.size() - 1); i++) {
            out.add(same.get((same.indexOf(a) + i) % same.size()));
        }
        return ok(obj("list", news(out)));
    }

    private JsonObject readMonitor(Account user, String aid) {
        JsonObject a = articles.get(aid);
        if (a == null) {
            return fail(ERR_REFUSED, "文章不存在");
        }
        int award = 0;
        if (user.read.add(aid)) {
            award = num("readAward");
            user.coins += award;
            addMessage(user, "read", a.get("title").getAsString(), award);
        }
        return ok(obj("readAward", award));
    }

    private JsonObject tasks(Account user) {
        int count = user == null ? 0 : signCount(user);
        boolean signed = user != null && today().equals(user.lastSign);
        JsonObject sign = obj("url", abs(data.get("signUrl")), "count", count, "todaySign", signed ? 1 : 0,
                "nextAward", award(signed ? count % 7 : count), "awardList", data.get("signAwards"));
        return ok(obj("bannerList", abs(data.get("banners")), "menuList", abs(data.get("menuList")), "sign", sign));
    }

    private JsonObject signToday(Account user) {
        if (today().equals(user.lastSign)) {
            return fail(ERR_REFUSED, "今天已经签到过了");
        }
        int award = award(signCount(user));
        user.streak = signCount(user) + 1;
        user.lastSign = today();
        user.coins += award;
        addMessage(user, "sign", user.streak, award);
        // a few articles the user has not read yet, as reading suggestions
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (unread.size() < 3 && !user.read.contains(a.get("aid").getAsString())) {
                unread.add(a);
            }
        }
        return ok(obj("award", award, "nextAward", award(user.streak % 7), "list", news(unread)));
    }

    private JsonObject home(Account user) {
        JsonObject invite = abs(data.get("inviteMenu")).getAsJsonObject();
        // the shared link and the QR page carry the inviting user
        invite.addProperty("shareUrl", invite.get("shareUrl").getAsString() + "?uid=" + user.uid);
        invite.addProperty("qrUrl", invite.get("qrUrl").getAsString() + "?uid=" + user.uid);
        return ok(obj("uid", user.uid, "nickname", user.mobile.substring(0, 3) + "****" + user.mobile.substring(7),
                "realname", "", "balance", String.format("%.2f", user.coins / (double) num("coinsPerYuan")),
                "myGold", user.coins, "messageNum", user.messages.size(), "bannerList", abs(data.get("mineBanner")),
                "inviteMenu", invite, "menuList", abs(data.get("functions"))));
    }

    private JsonObject checkVersion(String ver) {
        // ver is "a-<market>-<versionName>"
        String app = ver.substring(ver.lastIndexOf('-') + 1);
        String latest = data.get("latestVersion").getAsString();
        if (!app.matches("\\d+(\\.\\d+)*")) {
            return fail(ERR_PARAM, "版本号错误");
        }
        String[] a = app.split("\\."), b = latest.split("\\.");
        int cmp = 0;
        for (int i = 0; i < Math.max(a.length, b.length) && cmp == 0; i++) {
            cmp = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
        }
        boolean older = cmp < 0;
        return ok(obj("update", older ? 1 : 0, "msg", older ? data.get("updateMessage") : "已经是最新版本",
                "url", older ? abs(data.get("apkUrl")) : "", "theme", older ? data.get("updateTheme") : ""));
    }

    // ---- pages

    private synchronized void articlePage(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject a = articles.get(q.getOrDefault("aid", ""));
        if (!sign(q, new String[]{"aid", "token", "time"}).equals(q.get("sign")) || a == null) {
            sendHtml(ex, a == null ? 404 : 403, a == null ? "文章不存在" : "签名错误", "");
            return;
        }
        Account user = accountsByToken.get(q.getOrDefault("token", ""));
        String aid = a.get("aid").getAsString(), title = a.get("title").getAsString();
        StringBuilder b = new StringBuilder("<h1>" + esc(title) + "</h1><p>" + esc(a.get("source").getAsString())
                + "</p><img src=\"/img/a" + aid + "-1.png\" style=\"width:100%\">");
        for (int i = 1; i <= 6; i++) {
            b.append("<p>").append(esc(title)).append("：第").append(i).append("段。读到底部即可领取阅读奖励。</p>");
        }
        // the app's bridge: jingyu.readMonitor(isOld) starts its read timer
        b.append("<script>if (window.jingyu) { jingyu.readMonitor(")
                .append(user != null && user.read.contains(aid) ? 1 : 0).append("); }</script>");
        sendHtml(ex, 200, title, b.toString());
    }

    private void webPage(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            sendHtml(ex, 404, "页面不存在", "");
            return;
        }
        String title = page.get("title").getAsString();
        String image = (page.has("image") ? page.get("image").getAsString() : "page-" + name)
                + (q.containsKey("uid") ? "-" + q.get("uid") : "");
        StringBuilder b = new StringBuilder("<h1>" + esc(title) + "</h1><p>" + esc(page.get("text").getAsString())
                + "</p><img src=\"/img/" + esc(image) + ".png\" style=\"width:100%\">");
        if (page.has("share")) {
            // the app's bridge: jingyu.share(json of a ShareEntity)
            b.append("<script>var shareData = ").append(gson.toJson(abs(page.get("share"))).replace("</", "<\\/"))
                    .append(";</script><button id=\"share\" onclick=\"jingyu.share(JSON.stringify(shareData))\">分享</button>");
        }
        if (page.has("logout")) {
            b.append("<button id=\"logout\" onclick=\"jingyu.logout()\">退出登录</button>");
        }
        sendHtml(ex, 200, title, b.toString());
    }

    // ---- helpers

    private LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    /** Days signed in a row that still count: a missed day, or a full week, starts again from 0 */
    private int signCount(Account a) {
        if (a.lastSign == null || a.lastSign.equals(today())) {
            return a.streak;
        }
        return a.lastSign.equals(today().minusDays(1)) && a.streak < 7 ? a.streak : 0;
    }

    private int award(int day) {
        return data.getAsJsonArray("signAwards").get(day).getAsInt();
    }

    private int num(String key) {
        return data.get(key).getAsInt();
    }

    private void addMessage(Account a, String kind, Object... args) {
        JsonObject t = data.getAsJsonObject("messages").getAsJsonObject(kind);
        a.messages.add(0, obj("title", t.get("title"), "content", String.format(t.get("content").getAsString(), args),
                "createTime", LocalDateTime.now().plusDays(dayOffset).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }

    /** Articles as the app's News: with the thumbnail (iconUrls) and the pictures (iconPics) on this server */
    private JsonArray news(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject n = a.deepCopy();
            n.remove("tagId");
            String img = getUrl() + "/img/a" + a.get("aid").getAsString();
            n.addProperty("iconUrls", img + ".png");
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= (a.get("style").getAsInt() == 3 ? 3 : 1); i++) {
                pics.add(img + "-" + i + ".png");
            }
            n.add("iconPics", pics);
            out.add(n);
        }
        return out;
    }

    private <T> List<T> slice(List<T> list, int page) {
        int from = Math.min((page - 1) * num("pageSize"), list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + num("pageSize"), list.size())));
    }

    private static int page(String text) {
        try {
            return text == null || text.isEmpty() ? 1 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** md5 of "k1=v1&k2=v2..." over the signed keys in sorted order, empty values left out */
    static String sign(Map<String, String> params, String[] keys) {
        Map<String, String> sorted = new TreeMap<>();
        for (String k : keys) {
            if (params.get(k) != null && !params.get(k).isEmpty()) {
                sorted.put(k, params.get(k));
            }
        }
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of data with every path ("/...") made a URL on this server */
    private JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x)));
            return a;
        }
        boolean path = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/");
        return path ? new JsonPrimitive(getUrl() + e.getAsString()) : e.deepCopy();
    }

    /** A JSON object from key, value pairs */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? ((JsonElement) kv[i + 1]).deepCopy() : gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private JsonObject ok(JsonObject d) {
        JsonObject o = obj("errno", 0, "error", "");
        if (d != null) {
            o.add("data", d);
        }
        return o;
    }

    private JsonObject fail(int errno, String error) {
        return obj("errno", errno, "error", error);
    }

    /** A solid picture whose colour follows its name */
    private synchronized byte[] png(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendHtml(HttpExchange ex, int status, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                + (body.isEmpty() ? "<p>" + esc(title) + "</p>" : body) + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
