/*
 * Runs one loopback HTTP server whose handler reads the query, the form body and a token (header
 * first, then query, then form) and calls route while holding the instance lock, so the in-memory
 * maps change one request at a time. route tries paths in a fixed order: login steps, platform
 * posts, update lists and files, weather, operator calls and HTML pages need no session, and every
 * later path needs a token found in tokens. Login takes ordered calls: picture code, SMS code for
 * a mobile, register for an interim token, then login, which trades that token for a session
 * token. Cards are created on first mention, and a top-up sets their service period and message
 * limit.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's servers, host side — not the real services. One small HTTP server on
 * this machine (loopback) answers the account, card, update, weather and page calls of HttpTools,
 * the operator real-name calls of HttpMoveTools and the controller's platform calls of OkhttpUtil,
 * in the shapes the app's callers parse. It keeps its own state in memory (issued picture and SMS
 * codes, users, tokens, SOS contacts per user, real-name and service state per card, operator
 * tokens) and computes every reply from the request. Codes the user must read (picture code, SMS
 * code) are printed in its log. Start with {@link #start(int)} or run {@link #main} alone.
 */
public class StandInServer {
    private static final Map<Integer, StandInServer> running = new HashMap<>();
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final String[][] MSG_CODES = {{"01", "紧急情况，急需救援"}, {"02", "一切安好，请放心"},
            {"03", "已到达目的地"}, {"04", "需要补给"}, {"05", "天气恶劣，原地等待"}};
    /** Published versions: firmware by product, the app by application code; settings standin.server.firmware
     *  ("QM001=1.3.0,QM002-RD=3.2.0") and standin.server.app ("QM001=3.0.13") publish newer ones. */
    private final Map<String, String> FIRMWARE = catalogue("QM001=1.0.0,QM002=1.0.0", "standin.server.firmware");
    private final Map<String, String> APPS = catalogue("QM001=3.0.12", "standin.server.app");
    private static final long PIC_TTL = 5 * 60_000L, SMS_TTL = 30 * 60_000L, SMS_GAP = 60_000L;

    private final HttpServer server;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final String operatorAppid = System.getProperty("xsapp.operator.appid", "");
    private final String operatorPassword = System.getProperty("xsapp.operator.password", "");

    private final Map<String, Long> picCodes = new HashMap<>();            // code -> issued at
    private final Map<String, Sms> smsCodes = new HashMap<>();             // mobile -> last SMS code
    private final Map<String, User> users = new HashMap<>();               // mobile -> user
    private final Map<String, User> interimTokens = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Long> operatorTokens = new HashMap<>();      // token -> expires at
    private final Map<String, String> msisdns = new HashMap<>();           // msisdn issued -> card
    private final Map<String, String> platformCodes = new HashMap<>();     // phone -> code
    private final Map<String, String> platformAccounts = new HashMap<>();  // account -> password
    private long nextUserId = 10001;
    private String lastPic;
    private JsonArray cityProvinces;

    private static final class Sms {
        final String code;
        final long at;

        Sms(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    private static final class User {
        final long id;
        final String mobile;
        final List<String[]> sos = new ArrayList<>();

        User(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    private static final class Card {
        boolean verified;
        ZonedDateTime verifiedAt, activeAt, expiredAt;
        int limit, sent;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        log("serving on " + base);
    }

    /** Starts the stand-in on 127.0.0.1:port (0: any free port), or returns the one already running there. */
    public static synchronized StandInServer start(int port) throws IOException {
        StandInServer s = running.get(port);
        if (s == null) {
            s = new StandInServer(port);
            running.put(port, s);
            running.put(s.getPort(), s);
        }
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the value for the app's setting "xsapp.server". */
    public String getBaseUrl() {
        return base;
    }

    public synchronized void stop() {
        server.stop(0);
        running.values().removeIf(s -> s == this);
    }

    /** Publishes a firmware version for a product (QM001, QM002, QM002-RD, QM002-RN) in the update list. */
    public synchronized void publishFirmware(String product, String version) {
        FIRMWARE.put(product, version);
    }

    /** Publishes an app version for an application code (QM001). */
    public synchronized void publishApp(String code, String version) {
        APPS.put(code, version);
    }

    /** The picture code issued last (also in the log), for whoever drives the app without seeing the picture. */
    public synchronized String lastPictureCode() {
        return lastPic;
    }

    /** The SMS code last issued to a mobile number (also in the log). */
    public synchronized String smsCodeFor(String mobile) {
        Sms sms = smsCodes.get(mobile);
        return sms == null ? null : sms.code;
    }

    /** The platform registration code last issued to a phone (also in the log). */
    public synchronized String platformCodeFor(String phone) {
        return platformCodes.get(phone);
    }

    /** Messages and reports the platform has received from a card (its usage count). */
    public synchronized int sentBy(String card) {
        Card c = cards.get(card);
        return c == null ? 0 : c.sent;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8040);
    }

    private static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded") ? params(body) : new HashMap<>();
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) token = query.containsKey("token") ? query.get("token") : form.get("token");
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, query, form, body, token);
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status
                    + (reply.type.startsWith("application/json") ? " " + abbreviate(new String(reply.body, StandardCharsets.UTF_8)) : ""));
        } catch (RuntimeException e) {
            log("error: " + e);
            reply = json(err(400, "bad request: " + e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, Map<String, String> form, String body, String token) {
        long now = System.currentTimeMillis();
        boolean post = method.equals("POST");
        // ---- login ----
        if (path.equals("/api/captcha/pic")) {
            String code = digits(4);
            picCodes.put(code, now);
            lastPic = code;
            log("picture code issued: " + code);
            JsonObject data = new JsonObject();
            data.addProperty("pic", Base64.getEncoder().encodeToString(CaptchaPng.draw(code, random)));
            return json(ok(data));
        }
        if (path.equals("/api/captcha/sms")) {
            String mobile = form.getOrDefault("mobile", "");
            Long picAt = picCodes.get(form.getOrDefault("picCaptchaCode", ""));
            if (picAt == null) return json(err(7000009, "图片验证码错误"));
            if (now - picAt > PIC_TTL) {
                picCodes.remove(form.get("picCaptchaCode"));
                return json(err(7000010, "图片验证码已过期"));
            }
            Sms last = smsCodes.get(mobile);
            if (last != null && now - last.at < SMS_GAP) return json(err(2100005, "获取验证码过于频繁"));
            picCodes.remove(form.get("picCaptchaCode"));
            Sms sms = new Sms(digits(4), now);
            smsCodes.put(mobile, sms);
            log("SMS code for " + mobile + ": " + sms.code);
            return json(ok(JsonNull.INSTANCE));
        }
        if (path.equals("/api/user/register")) {
            String mobile = form.getOrDefault("mobile", "");
            Sms sms = smsCodes.get(mobile);
            if (sms == null || !sms.code.equals(form.get("mobileCaptchaCode"))) return json(err(2100012, "短信验证码错误"));
            if (now - sms.at > SMS_TTL) return json(err(7000010, "短信验证码已过期"));
            smsCodes.remove(mobile);
            boolean newMember = !users.containsKey(mobile);
            User user = users.computeIfAbsent(mobile, m -> new User(nextUserId++, m));
            String interim = UUID.randomUUID().toString();
            interimTokens.put(interim, user);
            JsonObject data = new JsonObject();
            data.addProperty("token", interim);
            data.addProperty("newMember", newMember);
            data.addProperty("redirect_url", "");
            return json(ok(data));
        }
        if (path.equals("/api/user/login")) {
            User user = token == null ? null : interimTokens.remove(token);
            if (user == null) return sessionExpired();
            String session = UUID.randomUUID().toString().replace("-", "");
            tokens.put(session, user);
            JsonObject data = new JsonObject();
            data.addProperty("token", session);
            return json(ok(data));
        }
        // ---- the app's platform calls (form and JSON posts, {rtnCode, msg}) ----
        if (path.equals("/appUser/requestCode")) {
            String phone = form.getOrDefault("phone", "");
            if (phone.isEmpty()) return json(platform(-1, "缺少手机号"));
            String code = digits(6);
            platformCodes.put(phone, code);
            log("platform code for " + phone + ": " + code);
            return json(platform(0, "验证码已发送"));
        }
        if (path.equals("/appUser/register")) {
            String phone = form.getOrDefault("userPwd", "");
            String code = platformCodes.get(phone);
            if (code == null || !code.equals(form.get("registerCode"))) return json(platform(-1, "验证码错误"));
            platformCodes.remove(phone);
            platformAccounts.put(form.getOrDefault("userAccount", ""), phone);
            return json(platform(0, "注册成功"));
        }
        if (path.equals("/api/plat/biz/upData")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            int type = in.get("type").getAsInt();
            String ic = in.get("cust_sender_ic").getAsString();
            JsonObject data = in.getAsJsonObject("data");
            int count = type == 3 ? data.getAsJsonArray("pos").size() : 1;
            card(ic).sent++;
            log((type == 1 ? "SOS alarm" : "position report") + " from " + ic + ": " + data);
            JsonObject reply = new JsonObject();
            reply.addProperty("rtnCode", "0");
            JsonObject msg = new JsonObject();
            msg.addProperty("code", 0);
            msg.addProperty("received", count);
            reply.add("msg", msg);
            return json(reply);
        }
        // ---- app and firmware updates ----
        if (path.equals("/api/update/firmware")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String product = in.has("product") ? in.get("product").getAsString() : "";
            String latest = FIRMWARE.get(product);
            JsonArray list = new JsonArray();
            JsonArray have = in.has("firmwares") ? in.getAsJsonArray("firmwares") : new JsonArray();
            String current = have.size() > 0 ? have.get(0).getAsJsonObject().get("version").getAsString() : "0.0.0";
            if (latest != null && compareVersions(latest, current) > 0) {
                JsonObject fw = new JsonObject();
                fw.addProperty("product", in.get("product").getAsString());
                fw.addProperty("version", latest);
                fw.addProperty("url", base + "/files/" + in.get("product").getAsString() + "-" + latest + ".bin");
                list.add(fw);
            }
            return json(ok(list));
        }
        if (path.equals("/api/update/app")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String app = in.has("applicationCode") ? in.get("applicationCode").getAsString() : "";
            String version = APPS.get(app);
            if (version == null) return json(err(2300404, "未知应用 " + app));
            JsonObject data = new JsonObject();
            data.addProperty("version", version);
            data.addProperty("url", base + "/files/" + app + "-" + version + ".apk");
            return json(ok(data));
        }
        if (path.startsWith("/files/") && path.endsWith(".bin")) {
            return new Reply(200, "application/octet-stream", firmware(path.substring(7, path.length() - 4)));
        }
        if (path.startsWith("/files/") && path.endsWith(".apk")) {
            return new Reply(200, "application/vnd.android.package-archive", apk(path.substring(7)));
        }
        if (path.equals("/weather")) {
            return json(weather(q.containsKey("location") ? nearestDistrict(q.get("location")) : q.getOrDefault("district_id", "")));
        }
        // ---- operator real-name platform ({status, message, result}) ----
        if (path.equals("/operator/token")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            if (!operatorAppid.equals(str(in, "appid")) || !operatorPassword.equals(str(in, "password"))) {
                return json(operator("12021", "appid或密码错误", new JsonArray()));
            }
            String t = UUID.randomUUID().toString().replace("-", "");
            operatorTokens.put(t, now + 7200_000L);
            JsonObject r = new JsonObject();
            r.addProperty("token", t);
            r.addProperty("ttl", 7200);
            JsonArray result = new JsonArray();
            result.add(r);
            return json(operator("0", "success", result));
        }
        if (path.startsWith("/operator/")) {
            Long expires = operatorTokens.get(q.getOrDefault("token", ""));
            if (expires == null || expires < now) return json(operator("12022", "token无效", new JsonArray()));
            String card = msisdns.get(q.getOrDefault("msisdn", ""));
            if (card == null) return json(operator("12030", "号码不存在", new JsonArray()));
            String url = base + "/page/realname?card=" + card;
            JsonArray result = new JsonArray();
            JsonObject r = new JsonObject();
            if (path.equals("/operator/realname/state")) {
                Card c = card(card);
                r.addProperty("msisdn", q.get("msisdn"));
                r.addProperty("realNameStatus", c.verified ? "1" : "0");
                r.addProperty("reason", c.verified ? "" : "未实名登记");
                r.addProperty("successTime", c.verified ? c.verifiedAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "");
            } else if (path.equals("/operator/realname/url")) {
                r.addProperty("url", url);
            } else if (path.equals("/operator/realname/request")) {
                JsonObject reply = operator("0", "success", null);
                reply.addProperty("result", url);
                return json(reply);
            } else {
                return notFound(path);
            }
            result.add(r);
            return json(operator("0", "success", result));
        }
        // ---- pages ----
        if (path.equals("/page/realname")) return realNamePage(post, q, form);
        if (path.equals("/page/topup")) return topUpPage(post, q, form);
        if (path.equals("/page/cancel")) return cancelPage(post, token);
        // ---- everything else needs a session token ----
        User user = token == null ? null : tokens.get(token);
        if (user == null) return sessionExpired();
        if (path.equals("/api/user/id")) {
            JsonObject data = new JsonObject();
            data.addProperty("userId", user.id);
            return json(ok(data));
        }
        if (path.equals("/api/user/token/refresh")) {
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return json(ok(data));
        }
        if (path.equals("/api/msgcodes")) {
            JsonArray list = new JsonArray();
            for (String[] c : MSG_CODES) {
                JsonObject o = new JsonObject();
                o.addProperty("code", c[0]);
                o.addProperty("text", c[1]);
                list.add(o);
            }
            return json(ok(list));
        }
        if (path.equals("/api/user/sos")) {
            JsonArray list = new JsonArray();
            for (String[] c : user.sos) {
                JsonObject o = new JsonObject();
                o.addProperty("contactName", c[0]);
                o.addProperty("contactPhone", c[1]);
                list.add(o);
            }
            return json(ok(list));
        }
        if (path.equals("/api/user/sos/set")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            if (!in.has("emergencyContactList")) return json(err(400, "缺少紧急联系人列表"));
            user.sos.clear();
            for (JsonElement e : in.getAsJsonArray("emergencyContactList")) {
                JsonObject o = e.getAsJsonObject();
                user.sos.add(new String[]{str(o, "contactName"), str(o, "contactPhone")});
            }
            return json(ok(JsonNull.INSTANCE));
        }
        String card = lastSegment(path);
        if (path.startsWith("/api/card/msisdn/")) {
            if (!card.matches("\\d{1,9}")) return json(err(2300801, "卡号无效"));
            String msisdn = String.format("1440%09d", Long.parseLong(card));
            msisdns.put(msisdn, card);
            return json(ok(new com.google.gson.JsonPrimitive(msisdn)));
        }
        if (path.startsWith("/api/card/realname/status/")) {
            JsonObject data = new JsonObject();
            data.addProperty("verified", card(card).verified);
            return json(ok(data));
        }
        if (path.startsWith("/api/card/realname/url/")) {
            return json(ok(new com.google.gson.JsonPrimitive(base + "/page/realname?card=" + card)));
        }
        if (path.startsWith("/product/topup/")) {
            return json(ok(new com.google.gson.JsonPrimitive(base + "/page/topup?card=" + card + "&token=" + token)));
        }
        if (path.startsWith("/api/card/usage/")) {
            // counts of any card: one without service has none to use
            Card c = card(card);
            JsonObject data = new JsonObject();
            data.addProperty("messageSentAmount", c.sent);
            data.addProperty("messageUsageLimit", c.limit);
            return json(ok(data));
        }
        if (path.startsWith("/api/card/fee/") || path.startsWith("/product/fee/")) {
            Card c = cards.get(card);
            if (c == null || c.activeAt == null) return json(err(2300801, "该卡未开通服务"));
            JsonObject data = new JsonObject();
            int remaining = Math.max(0, c.limit - c.sent);
            if (path.startsWith("/api/card/fee/")) {
                data.addProperty("activeAt", iso(c.activeAt));
                data.addProperty("expiredAt", iso(c.expiredAt));
                data.addProperty("remainingAmount", remaining);
            } else {
                data.addProperty("houTime", iso(c.expiredAt));
                data.addProperty("feeStartTime", c.activeAt.toLocalDate().toString());
                data.addProperty("feeEndTime", c.expiredAt.toLocalDate().toString());
                data.addProperty("balance", remaining);
            }
            return json(ok(data));
        }
        return notFound(path);
    }

    // ---- pages ----

    private Reply realNamePage(boolean post, Map<String, String> q, Map<String, String> form) {
        String card = post ? form.getOrDefault("card", "") : q.getOrDefault("card", "");
        if (post) {
            String name = form.getOrDefault("name", "").trim(), id = form.getOrDefault("idcard", "").trim();
            if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) {
                return page("实名认证", "<p>请填写姓名和18位身份证号。</p>" + realNameForm(card));
            }
            Card c = card(card);
            c.verified = true;
            c.verifiedAt = ZonedDateTime.now(ZONE);
            log("card " + card + " real-name verified for " + name);
            return page("实名认证", "<p>卡号 " + esc(card) + " 实名认证成功。</p>");
        }
        Card c = cards.get(card);
        if (c != null && c.verified) return page("实名认证", "<p>卡号 " + esc(card) + " 已完成实名认证。</p>");
        return page("实名认证", "<p>卡号 " + esc(card) + " 尚未实名认证。</p>" + realNameForm(card));
    }

    private static String realNameForm(String card) {
        return "<form method='post' action='/page/realname'><input type='hidden' name='card' value='" + esc(card) + "'>"
                + "<p>姓名 <input name='name'></p><p>身份证号 <input name='idcard'></p><button type='submit'>提交认证</button></form>";
    }

    private Reply topUpPage(boolean post, Map<String, String> q, Map<String, String> form) {
        String card = post ? form.getOrDefault("card", "") : q.getOrDefault("card", "");
        if (post) {
            int months = Integer.parseInt(form.getOrDefault("months", "1"));
            Card c = card(card);
            ZonedDateTime now = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS);
            if (c.expiredAt == null || c.expiredAt.isBefore(now)) {
                c.activeAt = now;
                c.expiredAt = now.plusMonths(months);
            } else {
                c.expiredAt = c.expiredAt.plusMonths(months);
            }
            c.limit += 100 * months;
            log("card " + card + " topped up " + months + " month(s), service until " + iso(c.expiredAt));
            return page("充值缴费", "<p>卡号 " + esc(card) + " 充值成功，服务有效期至 " + c.expiredAt.toLocalDate() + "，消息额度 " + c.limit + " 条。</p>");
        }
        Card c = cards.get(card);
        String state = c == null || c.expiredAt == null ? "未开通服务" : "服务有效期至 " + c.expiredAt.toLocalDate();
        return page("充值缴费", "<p>卡号 " + esc(card) + "：" + state + "</p>"
                + "<form method='post' action='/page/topup'><input type='hidden' name='card' value='" + esc(card) + "'>"
                + "<p><select name='months'><option value='1'>1个月（100条）</option><option value='3'>3个月（300条）</option>"
                + "<option value='12'>12个月（1200条）</option></select></p><button type='submit'>确认充值</button></form>");
    }

    private Reply cancelPage(boolean post, String token) {
        User user = token == null ? null : tokens.get(token);
        if (user == null) return page("注销账号", "<p>登录已失效，请重新登录后再注销。</p>");
        if (!post) {
            return page("注销账号", "<p>注销后账号 " + esc(user.mobile) + " 的数据将被删除，且无法恢复。</p>"
                    + "<form method='post' action='/page/cancel'><input type='hidden' name='token' value='" + esc(token) + "'>"
                    + "<button type='submit'>确认注销</button></form>");
        }
        users.remove(user.mobile);
        tokens.values().removeIf(u -> u == user);
        interimTokens.values().removeIf(u -> u == user);
        log("account " + user.mobile + " deleted");
        return page("注销账号", "<p>账号已注销。</p><script>function done(){window.WebViewJavascriptBridge.callHandler("
                + "'qxwz-cancel','success',function(r){});}if(window.WebViewJavascriptBridge){done();}"
                + "else{document.addEventListener('WebViewJavascriptBridgeReady',done,false);}</script>");
    }

    private static Reply page(String title, String content) {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + content
                + "<p><small>本机替身服务器页面</small></p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---- weather ----

    private JsonObject weather(String districtId) {
        String[] place = district(districtId);
        JsonObject reply = new JsonObject();
        if (place == null) {
            reply.addProperty("status", 1);
            reply.addProperty("message", "未知区县 " + districtId);
            return reply;
        }
        String[] texts = {"晴", "多云", "阴", "小雨", "中雨", "小雪", "雾", "霾"};
        String[] dirs = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
        String[] weeks = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        LocalDate today = LocalDate.now(ZONE);
        long seed = districtId.hashCode();
        JsonArray forecasts = new JsonArray();
        for (int i = 0; i < 5; i++) {
            LocalDate day = today.plusDays(i);
            long s = Math.abs(seed * 31 + day.toEpochDay() * 7919);
            int high = 8 + (int) (s % 22), low = high - 4 - (int) (s / 7 % 8);
            JsonObject f = new JsonObject();
            f.addProperty("text_day", texts[(int) (s % texts.length)]);
            f.addProperty("text_night", texts[(int) (s / 3 % texts.length)]);
            f.addProperty("high", high);
            f.addProperty("low", low);
            f.addProperty("wc_day", (1 + s % 4) + "级");
            f.addProperty("wd_day", dirs[(int) (s % dirs.length)]);
            f.addProperty("wc_night", (1 + s / 5 % 3) + "级");
            f.addProperty("wd_night", dirs[(int) (s / 11 % dirs.length)]);
            f.addProperty("date", day.toString());
            f.addProperty("week", weeks[day.getDayOfWeek().getValue() - 1]);
            forecasts.add(f);
        }
        JsonObject first = forecasts.get(0).getAsJsonObject();
        int hour = ZonedDateTime.now(ZONE).getHour();
        int high = first.get("high").getAsInt(), low = first.get("low").getAsInt();
        int temp = low + (high - low) * (12 - Math.min(12, Math.abs(hour - 14))) / 12;
        JsonObject now = new JsonObject();
        now.addProperty("text", (hour >= 6 && hour < 18 ? first.get("text_day") : first.get("text_night")).getAsString());
        now.addProperty("temp", temp);
        now.addProperty("feels_like", temp - (int) (Math.abs(seed) % 3));
        now.addProperty("rh", 30 + (int) (Math.abs(seed + today.toEpochDay()) % 60));
        now.addProperty("wind_class", first.get("wc_day").getAsString());
        now.addProperty("wind_dir", first.get("wd_day").getAsString());
        now.addProperty("uptime", ZonedDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHH0000")));
        JsonObject location = new JsonObject();
        location.addProperty("country", "中国");
        location.addProperty("province", place[0]);
        location.addProperty("city", place[1]);
        location.addProperty("name", place[2]);
        location.addProperty("id", districtId);
        JsonObject result = new JsonObject();
        result.add("location", location);
        result.add("now", now);
        result.add("forecasts", forecasts);
        reply.addProperty("status", 0);
        reply.addProperty("message", "success");
        reply.add("result", result);
        return reply;
    }

    /** Centres (lat, lng) of the districts in the app's assets/city.json, for the weather at a position. */
    private static final Object[][] CENTRES = {
            {"110101", 39.93, 116.42}, {"110102", 39.91, 116.37}, {"110105", 39.92, 116.44}, {"110108", 39.96, 116.30},
            {"310101", 31.23, 121.48}, {"310104", 31.19, 121.44}, {"310115", 31.22, 121.54}, {"440104", 23.13, 113.27},
            {"440106", 23.12, 113.36}, {"440304", 22.52, 114.05}, {"440305", 22.53, 113.93}, {"420102", 30.60, 114.31},
            {"420106", 30.55, 114.32}, {"510104", 30.66, 104.08}, {"510107", 30.64, 104.04}};

    /** The district nearest to "lng,lat". */
    private static String nearestDistrict(String location) {
        String[] ll = location.split(",");
        double lng = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]), best = Double.MAX_VALUE;
        String id = "";
        for (Object[] c : CENTRES) {
            double d = Math.pow((double) c[1] - lat, 2) + Math.pow((double) c[2] - lng, 2);
            if (d < best) {
                best = d;
                id = (String) c[0];
            }
        }
        return id;
    }

    /** Province, city and district names of a district id, from the app's assets/city.json. */
    private String[] district(String id) {
        if (cityProvinces == null) {
            Path file = Paths.get("src/main/assets/city.json");
            try {
                cityProvinces = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("provinces");
            } catch (IOException | RuntimeException e) {
                log("no district list (" + file.toAbsolutePath() + "): " + e);
                cityProvinces = new JsonArray();
            }
        }
        for (JsonElement p : cityProvinces) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("citys")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                    if (str(d.getAsJsonObject(), "id").equals(id)) {
                        return new String[]{str(p.getAsJsonObject(), "name"), str(c.getAsJsonObject(), "name"), str(d.getAsJsonObject(), "name")};
                    }
                }
            }
        }
        return null;
    }

    // ---- helpers ----

    private Card card(String number) {
        return cards.computeIfAbsent(number, n -> new Card());
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private byte[] apk(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Package " + name + " served by the stand-in server on this machine; not an installable app.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A firmware image for "PRODUCT-VERSION": a header line naming both, then 4 KiB of data derived from it. */
    private static byte[] firmware(String name) {
        int dash = name.lastIndexOf('-');
        byte[] head = ("FW product=" + name.substring(0, dash) + " version=" + name.substring(dash + 1) + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] image = Arrays.copyOf(head, head.length + 4096);
        java.util.Random r = new java.util.Random(name.hashCode());
        for (int i = head.length; i < image.length; i++) image[i] = (byte) r.nextInt(256);
        return image;
    }

    private static Map<String, String> catalogue(String defaults, String setting) {
        Map<String, String> map = new HashMap<>();
        for (String list : new String[]{defaults, System.getProperty(setting, "")}) {
            for (String entry : list.split(",")) {
                if (entry.contains("=")) map.put(entry.substring(0, entry.indexOf('=')).trim(), entry.substring(entry.indexOf('=') + 1).trim());
            }
        }
        return map;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String iso(ZonedDateTime t) {
        return t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static String abbreviate(String text) {
        return text.length() > 300 ? text.substring(0, 300) + "…" : text;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", data);
        o.addProperty("msg", "success");
        return o;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    private static JsonObject operator(String status, String message, JsonArray result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (result != null) o.add("result", result);
        return o;
    }

    private static JsonObject platform(int code, String message) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("rtnCode", "0");
        o.add("msg", msg);
        return o;
    }

    private static Reply sessionExpired() {
        return json(err(2300104, "登录已失效,请重新登录"));
    }

    private static Reply notFound(String path) {
        return new Reply(404, "application/json; charset=utf-8", err(404, "no such path " + path).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
