package com.kwgames.packagefactory.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.common.KwaiGameConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK's servers (user, game and pay hosts): a small HTTP server on loopback that
 * answers the endpoints the SDK calls, keeping accounts, tokens and orders in memory. pointSdkAt()
 * points KwaiGameConstant's host fields at it. Google/Facebook logins and binds take the sign-in
 * stand-ins' tokens as they come (user_id names the account). Store purchase tokens cannot be
 * checked here, so verifications are refused; orders are created unpaid (status 1) and stay so.
 */
public class LocalSdkServer {
    private static final int SERVER_COUNT = 25;
    public static final int RESOURCE_SIZE = 100000;
    private static LocalSdkServer sShared;

    private final HttpServer mServer;
    private final Map<String, Account> mAccountsByKey = new HashMap<>();
    private final Map<String, Account> mAccountsById = new HashMap<>();
    private final Map<String, Account> mTokens = new HashMap<>();
    private final Map<String, Account> mRefreshTokens = new HashMap<>();
    private final Map<String, Integer> mOrders = new HashMap<>();
    private final Map<String, String> mPushTokens = new HashMap<>();
    private final Map<String, String> mUploads = new HashMap<>();
    private int mNextGameId = 10001;

    private static class Account {
        String gameId;
        String platform;
        String user;
        String password;
        final Map<String, String> bindChannels = new HashMap<>();
        JsonObject addiction;
    }

    public LocalSdkServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** The server shared by a run, started on first use and pointed at. */
    public static synchronized LocalSdkServer shared() throws IOException {
        if (sShared == null) {
            sShared = new LocalSdkServer();
        }
        sShared.pointSdkAt();
        return sShared;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Points the SDK's redirectable hosts at this server. */
    public void pointSdkAt() {
        KwaiGameConstant.HOST_ONLINE = getBaseUrl();
        KwaiGameConstant.HOST_TEST = getBaseUrl();
        KwaiGameConstant.hostPay = getBaseUrl();
        KwaiGameConstant.OVERSEA_HOST_TEST = getBaseUrl();
    }

    /** The anti-addiction block that account's login answers carry from now on. */
    public synchronized void setAddiction(String gameId, JsonObject addiction) {
        mAccountsById.get(gameId).addiction = addiction;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/res/")) {
            serveResource(exchange, path.substring("/res/".length()));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = new JsonObject();
        if (type != null && type.startsWith("application/json") && body.trim().startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseForm(body, params);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";\\s*")) {
                int i = pair.indexOf('=');
                if (i > 0 && !params.containsKey(pair.substring(0, i))) {
                    params.put(pair.substring(0, i), pair.substring(i + 1));
                }
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, params, json);
        }
        byte[] bytes = (reply == null ? "{\"result\":0,\"error_msg\":\"not found\"}" : reply.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> p, JsonObject json) {
        switch (path) {
            case "/game/login":
                return login(p.get("platform"), p.get("app_id"), json);
            case "/game/anonymous":
                return anonymous();
            case "/game/refresh_token": {
                Account account = mRefreshTokens.get(p.get("refresh_token"));
                if (account == null || !account.gameId.equals(p.get("game_id"))) {
                    return error(100201001, "refresh token expired");
                }
                mRefreshTokens.remove(p.get("refresh_token"));
                return loginReply(account, false);
            }
            case "/game/logout": {
                Account account = byToken(p);
                if (account == null) {
                    return error(100201001, "game token expired");
                }
                mTokens.remove(p.get("game_token"));
                return ok();
            }
            case "/game/user_info":
                return userInfo(byToken(p));
            case "/game/bind":
            case "/game/unbind":
                return bind(path.endsWith("/bind"), p, json);
            case "/game/options":
                return options();
            case "/game/gateway/zone":
                return zone();
            case "/game/gateway/server_list":
                return serverList(toInt(p.get("page_num"), 1), toInt(p.get("page_size"), 0));
            case "/game/push/register":
                mPushTokens.put(p.get("push_token"), p.get("game_id"));
                return ok();
            case "/game/protocol/content":
                return protocol(p.get("language"));
            case "/game/permission/info":
                return permissions();
            case "/game/upload": {
                String flag = p.get("flag_name");
                if (flag == null || flag.isEmpty()) {
                    return error(100200100, "flag_name is empty");
                }
                mUploads.put(flag, p.get("file"));
                return ok();
            }
            case "/game/relation/openid":
                return openIds(byToken(p), p.get("game_ids"));
            case "/api/agreement/apply": {
                JsonObject reply = ok();
                reply.addProperty("agreement_id", "agreement_" + UUID.randomUUID().toString().replace("-", ""));
                return reply;
            }
            case "/game/notice":
                return notice(p.get("notice_type"));
            case "/api/order": {
                String orderId = "order_" + UUID.randomUUID().toString().replace("-", "");
                mOrders.put(orderId, 1);
                JsonObject reply = ok();
                reply.addProperty("order_id", orderId);
                return reply;
            }
            case "/api/order/query":
                return orderQuery(p.get("order_id"));
            case "/api/google/product/verify":
            case "/api/google/subscription/verify": {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 0);
                reply.addProperty("message", "purchase token cannot be verified by this server");
                return reply;
            }
            default:
                return null;
        }
    }

    /**
     * Test account logins ({"user"}), token refresh ({"game_id","game_token"}), guest accounts
     * ({"user","password"}) and Google/Facebook ({"user_id", access or id token, "userName"}).
     */
    private JsonObject login(String platform, String appId, JsonObject body) {
        if (body.has("game_token")) {
            Account account = mTokens.get(str(body, "game_token"));
            if (account == null || !account.gameId.equals(str(body, "game_id"))) {
                return error(100201001, "game token expired");
            }
            return loginReply(account, false);
        }
        boolean third = "google".equals(platform) || "facebook".equals(platform);
        String user = third ? str(body, "user_id") : str(body, "user");
        if (user.isEmpty() || (third && str(body, "access_token").isEmpty() && str(body, "id_token").isEmpty())) {
            return error(100200100, "user or token is empty");
        }
        Account account = mAccountsByKey.get(platform + ":" + user);
        if ("ks_game_cloud".equals(platform)) {
            if (account == null) {
                return error(201113, "user not exists");
            }
            if (!account.password.equals(str(body, "password"))) {
                return error(201114, "password error");
            }
            return loginReply(account, false);
        }
        boolean newUser = account == null;
        if (newUser) {
            account = newAccount(platform, third ? str(body, "userName") : user);
            mAccountsByKey.put(platform + ":" + user, account);
            if (third) {
                account.bindChannels.put(platform, user);
            }
        }
        return loginReply(account, newUser);
    }

    private JsonObject anonymous() {
        Account account = newAccount("ks_game_cloud", "guest" + mNextGameId);
        mAccountsByKey.put("ks_game_cloud:" + account.user, account);
        account.password = UUID.randomUUID().toString().substring(0, 8);
        return loginReply(account, true);
    }

    private Account newAccount(String platform, String user) {
        Account account = new Account();
        account.gameId = String.valueOf(mNextGameId++);
        account.platform = platform;
        account.user = user;
        mAccountsById.put(account.gameId, account);
        return account;
    }

    private JsonObject loginReply(Account account, boolean newUser) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        mTokens.put(token, account);
        mRefreshTokens.put(refresh, account);
        JsonObject reply = ok();
        reply.addProperty("game_id", account.gameId);
        reply.addProperty("game_token", token);
        reply.addProperty("token_sign", Integer.toHexString((account.gameId + token).hashCode()));
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("new_user", newUser);
        reply.addProperty("open_id", "open_" + account.gameId);
        boolean guest = "ks_game_cloud".equals(account.platform);
        boolean third = "google".equals(account.platform) || "facebook".equals(account.platform);
        reply.addProperty("login_type", guest ? "visitor" : third ? account.platform : "passport");
        reply.addProperty("is_submit_delete", false);
        reply.addProperty("delete_last_time", 0);
        reply.addProperty("ts", System.currentTimeMillis());
        if (account.addiction != null) {
            reply.add("addiction", account.addiction);
        }
        if (guest) {
            JsonObject cloudUser = new JsonObject();
            cloudUser.addProperty("user", account.user);
            cloudUser.addProperty("password", account.password);
            reply.add("game_cloud_user", cloudUser);
        }
        return reply;
    }

    private Account byToken(Map<String, String> p) {
        Account account = mTokens.get(p.get("game_token"));
        return account != null && account.gameId.equals(p.get("game_id")) ? account : null;
    }

    private JsonObject userInfo(Account account) {
        if (account == null) {
            return error(100201001, "game token expired");
        }
        JsonObject reply = ok();
        reply.addProperty("gameId", account.gameId);
        reply.addProperty("uid", account.gameId);
        reply.addProperty("user_name", account.user);
        reply.addProperty("userName", account.user);
        reply.addProperty("anonymous", "ks_game_cloud".equals(account.platform));
        reply.addProperty("certificated", true);
        reply.addProperty("adult", true);
        reply.addProperty("banStatus", 0);
        JsonArray channels = new JsonArray();
        JsonArray platformAccounts = new JsonArray();
        for (Map.Entry<String, String> channel : account.bindChannels.entrySet()) {
            channels.add(channel.getKey());
            JsonObject bound = new JsonObject();
            bound.addProperty("channel", channel.getKey());
            bound.addProperty("nickname", channel.getValue());
            platformAccounts.add(bound);
        }
        reply.add("bind_channel", channels);
        reply.add("platform_account", platformAccounts);
        return reply;
    }

    /** Binds a Google/Facebook account to the logged-in game account, or unbinds it. */
    private JsonObject bind(boolean bind, Map<String, String> p, JsonObject body) {
        Account account = byToken(p);
        if (account == null) {
            return error(100201001, "game token expired");
        }
        String platform = p.get("platform");
        JsonObject reply = ok();
        if (bind) {
            String user = str(body, "user_id");
            if (user.isEmpty() || (str(body, "access_token").isEmpty() && str(body, "id_token").isEmpty())) {
                return error(100200100, "user or token is empty");
            }
            if (mAccountsByKey.containsKey(platform + ":" + user)) {
                return error(100201102, "this " + platform + " account is bound to another game account");
            }
            if (account.bindChannels.containsKey(platform)) {
                return error(100201101, "this game account is bound to another " + platform + " account");
            }
            account.bindChannels.put(platform, user);
            mAccountsByKey.put(platform + ":" + user, account);
            reply.addProperty("msg", "bind success");
        } else {
            String user = account.bindChannels.remove(platform);
            if (user == null) {
                return error(100201000, "not bound");
            }
            mAccountsByKey.remove(platform + ":" + user);
            reply.addProperty("msg", "unbind success");
        }
        return reply;
    }

    private JsonObject options() {
        JsonObject reply = ok();
        reply.addProperty("privacy_remind", true);
        reply.addProperty("create_account_for_visitor", true);
        reply.addProperty("ad_show_pay_rate", 1.0);
        reply.addProperty("feedback_enable", true);
        reply.addProperty("enable_bind_phone_activity", true);
        return reply;
    }

    private JsonObject zone() {
        JsonObject data = new JsonObject();
        data.addProperty("zoneId", 1);
        data.addProperty("zoneName", "zone-1");
        return gateway(data);
    }

    /** Page size 0 puts every server on one page. */
    private JsonObject serverList(int pageNum, int pageSize) {
        int size = pageSize <= 0 ? SERVER_COUNT : pageSize;
        int pages = (SERVER_COUNT + size - 1) / size;
        JsonArray datas = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(pageNum * size, SERVER_COUNT); i++) {
            JsonObject server = new JsonObject();
            server.addProperty("serverId", i + 1);
            server.addProperty("serverName", "server-" + (i + 1));
            server.addProperty("host", "127.0.0.1");
            server.addProperty("port", 9000 + i);
            server.addProperty("status", 1);
            datas.add(server);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", pages);
        data.addProperty("count", SERVER_COUNT);
        data.add("datas", datas);
        return gateway(data);
    }

    private static JsonObject gateway(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    private JsonObject protocol(String language) {
        JsonObject reply = ok();
        boolean english = language != null && language.startsWith("en");
        reply.addProperty("content", english
                ? "<p>Please read the <a href=\"" + getBaseUrl() + "/terms\">Terms</a> and the <a href=\"" + getBaseUrl()
                + "/privacy\">Privacy Policy</a> before you play.</p>"
                : "<p>开始游戏前，请阅读<a href=\"" + getBaseUrl() + "/terms\">《用户协议》</a>和<a href=\"" + getBaseUrl()
                + "/privacy\">《隐私政策》</a>。</p>");
        return reply;
    }

    /**
     * The game's resource CDN: /res/<name> is RESOURCE_SIZE bytes of the name repeated; a request with
     * an X-Res-Token header must carry "ok"; "missing" is not there.
     */
    private void serveResource(HttpExchange exchange, String name) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("X-Res-Token");
        int code = name.equals("missing") ? 404 : token != null && !token.equals("ok") ? 403 : 200;
        byte[] bytes = new byte[code == 200 ? RESOURCE_SIZE : 0];
        byte[] pattern = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = pattern[i % pattern.length];
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The open ids under which the logged-in user sees the known game ids among the comma-separated ones. */
    private JsonObject openIds(Account viewer, String gameIds) {
        if (viewer == null) {
            return error(100201001, "game token expired");
        }
        JsonObject ids = new JsonObject();
        for (String gameId : (gameIds == null ? "" : gameIds).split(",")) {
            if (mAccountsById.containsKey(gameId)) {
                ids.addProperty(gameId, UUID.nameUUIDFromBytes((viewer.gameId + ":" + gameId).getBytes(StandardCharsets.UTF_8)).toString());
            }
        }
        JsonObject reply = ok();
        reply.add("open_ids", ids);
        return reply;
    }

    /** The notice of a type (LoginNoticeType or GameNoticeType); content is JSON text. */
    private JsonObject notice(String type) {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", type);
        notice.addProperty("title", "LoginNoticeType".equals(type) ? "Welcome" : "Game notice");
        notice.addProperty("content", "Servers are up. Have fun!");
        JsonObject reply = ok();
        reply.addProperty("content", notice.toString());
        return reply;
    }

    private JsonObject permissions() {
        JsonArray list = new JsonArray();
        String[][] hints = {
                {"android.permission.READ_PHONE_STATE", "读取设备状态：用于识别设备，保障账号安全"},
                {"android.permission.WRITE_EXTERNAL_STORAGE", "存储：用于保存游戏截图和资源"},
                {"android.permission.READ_EXTERNAL_STORAGE", "存储：用于读取游戏资源"}};
        for (String[] hint : hints) {
            JsonObject item = new JsonObject();
            item.addProperty("name", hint[0]);
            item.addProperty("desc", hint[1]);
            list.add(item);
        }
        JsonObject reply = ok();
        reply.add("permissions", list);
        return reply;
    }

    private JsonObject orderQuery(String orderId) {
        Integer status = mOrders.get(orderId);
        if (status == null) {
            return error(3001, "order not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject reply = ok();
        reply.addProperty("data", new Gson().toJson(data));
        return reply;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 1);
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", code);
        reply.addProperty("error_msg", msg);
        return reply;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            try {
                if (i > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            } catch (Exception e) {
                // skip a malformed pair
            }
        }
    }

    /** Form fields (and a file part's text) into params. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + boundary)) {
            int nameAt = part.indexOf("name=\"");
            int split = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || split < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            into.put(name, value);
        }
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
