// Stand-in for the app's backend (not available): an in-process HTTP server answering every call the app makes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-process replacement of the app's backend (JDK HttpServer + Gson, data in memory, seeded from
 * the JSON files under /stubserver/ on the class path).
 *
 * <p>Seeded accounts (data/users.json):
 * <ul>
 *   <li>admin: user name {@code admin}, password {@code Admin@12345}, phone {@code 13800000001},
 *       roleSign {@code admin}, region 45</li>
 *   <li>plain user: user name {@code linnong}, password {@code Linnong@2024}, phone
 *       {@code 13800000002}, roleSign {@code user}, region 450122</li>
 * </ul>
 *
 * <p>Envelope: {@code {"code":200,"success":true,"msg":"..","message":"..","data":...}}; business
 * errors are HTTP 200 with code 500 and success false; HTTP 401 only for a missing or unknown
 * {@code Token} header on a protected path. Requests are keyed by path only, so calls sent through
 * an HTTP proxy (absolute request URI, any Host) for Tianditu, GeoServer or tile hosts are answered
 * too. No SMS is sent: read the codes with {@link #lastSmsCode(String)}.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON_TYPE = "application/json;charset=UTF-8";
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;
    /** Latest app version offered by app/update. */
    private static final int LATEST_VERSION_CODE = 2;
    private static final String LATEST_VERSION_NAME = "1.1.0";
    private int latestVersionCode = LATEST_VERSION_CODE;
    private String latestVersionName = LATEST_VERSION_NAME;
    /** County codes the app remaps before the GeoServer query (TaskManager.XZ_MAP). */
    private static final Map<String, String> XZ_MAP = new HashMap<>();

    static {
        String[] pairs = {"451025", "451081", "451281", "451203", "450122", "450110", "450127", "450181",
                "450221", "450206", "450322", "450312", "450331", "450381", "451021", "451003", "451023", "451082",
                "451101", "451103"};
        for (int i = 0; i < pairs.length; i += 2) {
            XZ_MAP.put(pairs[i], pairs[i + 1]);
        }
    }

    private final HttpServer http;
    private ProxyFront proxyFront;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private long sequence = 5000;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final List<JsonObject> areas;
    private final List<JsonObject> basicCodes;
    private final List<JsonObject> materials;
    private final List<JsonObject> stands;
    private final List<SysNotice> sysNotices = new ArrayList<>();
    private final Map<String, Set<Long>> sysRead = new HashMap<>();
    private final Map<String, Set<Long>> sysHidden = new HashMap<>();
    private final List<UserNotice> userNotices = new ArrayList<>();
    private final List<JsonObject> faqs = new ArrayList<>();
    private final List<String> bannerPaths = new ArrayList<>();
    private final List<Sign> signs = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, JsonObject> applications = new LinkedHashMap<>();
    private final Map<String, String> applicationOwners = new HashMap<>();
    private final Map<String, JsonObject> jobs = new LinkedHashMap<>();
    private final Map<String, String> jobOwners = new HashMap<>();
    private final byte[] guidePdf;
    private final List<String> requestLog = new ArrayList<>();

    /** One account. */
    private static final class User {
        String userId;
        String username;
        String salt;
        String passwordHash;
        String realName;
        String idCardNumber;
        String telephone;
        String roleSign;
        String xzCode;
        String createTime;
    }

    /** Last SMS code sent to a phone. */
    private static final class Sms {
        String code;
        String type;
        long expires;
        boolean used;
    }

    /** A system notice (seeded); read/hidden state is kept per user. */
    private static final class SysNotice {
        long id;
        String title;
        String content;
        String createTime;
    }

    /** A notice published by an admin to the other users. */
    private static final class UserNotice {
        long id;
        String title;
        String content;
        String createTime;
        String createUser;
        final Set<String> readBy = new HashSet<>();
        final Set<String> deletedBy = new HashSet<>();
    }

    /** A stored signature. */
    private static final class Sign {
        long id;
        String owner;
        String signPath;
        String createTime;
    }

    /** Bytes kept for a served path. */
    private static final class StoredFile {
        String id;
        String owner;
        String contentType;
        String originalFilename;
        byte[] bytes;
    }

    /** One parsed request. */
    private static final class Req {
        String method;
        String path;
        String rawQuery;
        final Map<String, String> query = new HashMap<>();
        Headers headers;
        byte[] body;
        String host;
        User user;
        JsonObject json;

        /** Query value by name, case-insensitive; "" when absent. */
        String q(String name) {
            String v = query.get(name);
            if (v != null) {
                return v;
            }
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return "";
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }
    }

    /** One response. */
    private static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A part of a multipart body. */
    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    private BackendServer() throws IOException {
        areas = readList("areas.json");
        basicCodes = readList("basic_codes.json");
        materials = readList("materials.json");
        stands = readList("stands.json");
        for (JsonObject o : readList("users.json")) {
            User u = new User();
            u.userId = str(o, "userId");
            u.username = str(o, "username");
            u.realName = str(o, "realName");
            u.idCardNumber = str(o, "idCardNumber");
            u.telephone = str(o, "telephone");
            u.roleSign = str(o, "roleSign");
            u.xzCode = str(o, "xzCode");
            u.createTime = str(o, "createTime");
            setPassword(u, str(o, "password"));
            users.put(u.userId, u);
        }
        JsonObject notices = read("notices.json").getAsJsonObject();
        for (JsonElement e : notices.getAsJsonArray("system")) {
            JsonObject o = e.getAsJsonObject();
            SysNotice n = new SysNotice();
            n.id = Long.parseLong(str(o, "id"));
            n.title = str(o, "title");
            n.content = str(o, "content");
            n.createTime = str(o, "createTime");
            sysNotices.add(n);
        }
        for (JsonElement e : notices.getAsJsonArray("user")) {
            JsonObject o = e.getAsJsonObject();
            UserNotice n = new UserNotice();
            n.id = Long.parseLong(str(o, "id"));
            n.title = str(o, "title");
            n.content = str(o, "content");
            n.createTime = str(o, "createTime");
            n.createUser = str(o, "createUser");
            userNotices.add(n);
        }
        faqs.addAll(readList("faq.json"));
        guidePdf = readBytes("guide.pdf");
        int[][] colours = {{0xFF2E7D32, 0xFF66BB6A}, {0xFF1565C0, 0xFF64B5F6}, {0xFFEF6C00, 0xFFFFB74D}};
        for (int i = 0; i < colours.length; i++) {
            String path = "files/banner/banner" + (i + 1) + ".png";
            putFile(path, null, "image/png", "banner" + (i + 1) + ".png",
                    Media.bannerPng(360, 160, colours[i][0], colours[i][1]));
            bannerPaths.add(path);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the server. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend could not start", e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Port of the HTTP proxy for the app's outside hosts (map tiles, Tianditu), started on first
     * use; it relays to this server (see ProxyFront).
     */
    public synchronized int proxyPort() {
        if (proxyFront == null) {
            proxyFront = ProxyFront.start(http.getAddress().getPort());
        }
        return proxyFront.port();
    }

    /** Stops serving at once. */
    public void stop() {
        if (proxyFront != null) {
            proxyFront.stop();
        }
        http.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ back office (no HTTP)

    /** The last SMS code generated for a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Sms s = smsCodes.get(phone);
        return s == null ? null : s.code;
    }

    /**
     * Moves an application to a status: a label of the app's status table (待受理, 待审核, 不予受理,
     * 待决定, 不予许可, 待发放, 制证, 办结, 作废) or "flowState/state" such as "15/4". 办结 also issues
     * the licence (issue time, licence page, PDFs).
     */
    public synchronized void setApplicationStatus(String id, String status) {
        String[] labels = {"待受理", "1/0", "待审核", "2/0", "不予受理", "3/2", "待决定", "6/0", "不予许可", "15/2",
                "待发放", "15/1", "制证", "15/3", "办结", "15/4", "作废", "15/5", "终止", "99/0"};
        String pair = status;
        for (int i = 0; i < labels.length; i += 2) {
            if (labels[i].equals(status)) {
                pair = labels[i + 1];
            }
        }
        String[] parts = pair.split("/");
        if (parts.length != 2) {
            throw new IllegalArgumentException("unknown status " + status);
        }
        setApplicationStatus(id, parts[0], parts[1]);
    }

    /** Sets flowState and state of an application; "15"/"4" (办结) also issues the licence. */
    public synchronized void setApplicationStatus(String id, String flowState, String state) {
        JsonObject app = applications.get(id);
        if (app == null) {
            throw new IllegalArgumentException("no application " + id);
        }
        app.addProperty("flowState", flowState);
        app.addProperty("state", state);
        if ("15".equals(flowState) && "4".equals(state) && !app.has("issueTime")) {
            issue(app, baseUrl());
        }
    }

    /** Issues the licence of an application (办结): issue time, licence page URL, PDFs. Returns the licence URL. */
    public synchronized String issueLicence(String id) {
        JsonObject app = applications.get(id);
        if (app == null) {
            throw new IllegalArgumentException("no application " + id);
        }
        app.addProperty("flowState", "15");
        app.addProperty("state", "4");
        issue(app, baseUrl());
        return str(app, "licenseUrl");
    }

    /** Ids of a user's applications (by user name), oldest first. */
    public synchronized List<String> applicationIds(String username) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : applications.entrySet()) {
            User u = users.get(applicationOwners.get(e.getKey()));
            if (u != null && u.username.equals(username)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    /**
     * Stores an application for a user (by user name) as POST felling/license/normal (normal) or
     * felling/license/small would, from the same body (API.md 11.1); returns its id.
     */
    public synchronized String addApplication(String username, String json, boolean normal) {
        Req r = new Req();
        r.user = userByName(username);
        r.json = JsonParser.parseString(json).getAsJsonObject();
        JsonObject reply = JsonParser.parseString(new String(submitApplication(r, normal).body,
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (!reply.has("data") || !reply.get("data").isJsonObject()) {
            throw new IllegalArgumentException(str(reply, "message"));
        }
        return str(reply.getAsJsonObject("data"), "id");
    }

    /**
     * Stores a file for a user as file/attachment would; returns the fuJianInfo entry an application
     * body carries for it ({xzdwCode, filename, displayFilename}).
     */
    public synchronized String addAttachment(String username, String displayFilename, byte[] bytes) {
        User u = userByName(username);
        String dir = "files/attachment/45/" + day();
        String filename = UUID.randomUUID().toString().replace("-", "") + extension(displayFilename);
        Part p = new Part();
        p.filename = displayFilename;
        putFile(dir + "/" + filename, u.userId, contentType(p), displayFilename, bytes);
        JsonObject entry = new JsonObject();
        entry.addProperty("xzdwCode", dir);
        entry.addProperty("filename", filename);
        entry.addProperty("displayFilename", displayFilename);
        return GSON.toJson(entry);
    }

    private User userByName(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        throw new IllegalArgumentException("no user " + username);
    }

    /** The stored JSON of an application (as the detail call returns it), or null. */
    public synchronized String applicationJson(String id) {
        JsonObject app = applications.get(id);
        return app == null ? null : GSON.toJson(app);
    }

    /** The stored JSON of a job design, or null. */
    public synchronized String jobDesignJson(String id) {
        JsonObject job = jobs.get(id);
        return job == null ? null : GSON.toJson(job);
    }

    /** Forgets every issued token, as when sessions expire: calls made with them get HTTP 401. */
    public synchronized void forgetTokens() {
        tokens.clear();
    }

    /** Marks every system and personal notice as read by a user, as opening each one does. */
    public synchronized void markNoticesRead(String username) {
        User u = userByName(username);
        Set<Long> read = sysRead.computeIfAbsent(u.userId, k -> new HashSet<>());
        for (SysNotice n : sysNotices) {
            read.add(n.id);
        }
        for (UserNotice n : userNotices) {
            n.readBy.add(u.userId);
        }
    }

    /** Sets the latest release app/update offers. */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    /** Sets a user's password (back office). */
    public synchronized void resetPassword(String username, String password) {
        setPassword(userByName(username), password);
    }

    /** Adds a system notice for everyone; returns its id. */
    public synchronized String addSystemNotice(String title, String content) {
        SysNotice n = new SysNotice();
        n.id = nextId();
        n.title = title;
        n.content = content;
        n.createTime = now();
        sysNotices.add(n);
        return String.valueOf(n.id);
    }

    /** Publishes a user notice from the given account to the other users; returns its id. */
    public synchronized String addUserNotice(String fromUsername, String title, String content) {
        UserNotice n = new UserNotice();
        n.id = nextId();
        n.title = title;
        n.content = content;
        n.createTime = now();
        n.createUser = userByName(fromUsername).userId;
        userNotices.add(n);
        return String.valueOf(n.id);
    }

    /** Moves the centre the area list gives for an area (a back-office data edit). */
    public synchronized void setAreaCentre(String code, double lat, double lon) {
        for (JsonObject a : areas) {
            if (code.equals(a.get("code").getAsString())) {
                a.addProperty("lat", lat);
                a.addProperty("lon", lon);
            }
        }
    }

    /** Every request served so far, as "METHOD path[?query]". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = readRequest(ex);
            synchronized (this) {
                requestLog.add(r.method + " " + r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery));
                resp = route(r);
            }
        } catch (IllegalArgumentException e) {
            resp = fail(e.getMessage() == null ? "请求参数错误" : e.getMessage());
        } catch (Exception e) {
            JsonObject o = envelope(500, false, "服务器异常：" + e);
            resp = new Resp(500, JSON_TYPE, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, head ? -1 : resp.body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    private Req readRequest(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (uri.getScheme() == null && uri.getAuthority() != null) {
            // "//files/x" (a doubled slash) parses as an authority: put it back into the path.
            path = "/" + uri.getAuthority() + path;
        }
        path = path.replaceAll("/{2,}", "/");
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        r.path = path;
        r.rawQuery = uri.getRawQuery();
        parseParams(r.rawQuery, r.query);
        r.headers = ex.getRequestHeaders();
        r.host = uri.getScheme() != null && uri.getHost() != null
                ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") : r.header("Host");
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        return r;
    }

    private static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Base URL for links handed out in a response (follows the Host the client used). */
    private String base(Req r) {
        return r.host == null || r.host.isEmpty() ? baseUrl() : "http://" + r.host + "/";
    }

    private static JsonObject envelope(int code, boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", success);
        o.addProperty("msg", message);
        o.addProperty("message", message);
        return o;
    }

    private static Resp json(int status, JsonElement body) {
        return new Resp(status, JSON_TYPE, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp ok(Object data) {
        return ok("操作成功", data);
    }

    private static Resp ok(String message, Object data) {
        JsonObject o = envelope(200, true, message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return json(200, o);
    }

    /** A refusal that its callers read from a 200 answer: HTTP 200, code 500, success false, the message the app shows. */
    private static Resp fail(String message) {
        return json(200, envelope(500, false, message));
    }

    /** A refusal that its callers read through onFailed (they act on code 200 alone): HTTP 400, the message the app shows. */
    private static Resp refuse(String message) {
        return json(400, envelope(400, false, message));
    }

    private static Resp notFound(Req r) {
        return json(404, envelope(404, false, "接口不存在：" + r.method + " " + r.path));
    }

    private static Resp unauthorized() {
        return json(401, envelope(401, false, "登录失效，请重新登录"));
    }

    // ------------------------------------------------------------------ routing

    private Resp route(Req r) {
        String p = r.path;
        String m = r.method;
        // Other hosts and files: keyed by path only, no token.
        if (isTileRequest(r)) {
            return tile(r);
        }
        if (p.startsWith("geoserver/") || p.equals("ows") || p.endsWith("/ows")) {
            return wfs(r);
        }
        if (p.equals("geocoder") || p.endsWith("/geocoder")) {
            return geocoder(r);
        }
        if ((p.equals("search") || p.endsWith("/search")) && !r.q("postStr").isEmpty()) {
            return poiSearch(r);
        }
        if (p.startsWith("files/")) {
            return serveFile(r);
        }
        if (p.equals("app/update")) {
            return update(r);
        }
        if (p.startsWith("app/download/")) {
            return new Resp(200, "application/vnd.android.package-archive", emptyZip());
        }
        if (p.equals("app/guide.pdf") || (p.endsWith(".pdf") && p.contains("说明书"))) {
            return new Resp(200, "application/pdf", guidePdf);
        }
        // Public backend calls.
        switch (p) {
            case "common/system/configMap":
                return configMap();
            case "login":
                return login(r, true);
            case "login/byCode":
                return login(r, false);
            case "register":
                return register(r);
            case "sms/smsCode":
                return smsCode(r);
            case "common/xzdw/list":
                return ok(areaList(null, false));
            case "common/xzdw/list/pilot":
                return ok(areaList(null, true));
            case "common/basicCode/list":
                return ok(flatCodes(null, null, -1));
            case "common/basicCode/list/small":
                return ok(flatCodes(null, null, pilotFlag(r)));
            case "common/geoserver/validBoundary":
                return validBoundary(r);
            case "public/api/v1/common/xzcode-all":
                return xzcodeAll();
            case "public/api/v1/common/jichubm":
                return jichubm();
            case "public/api/v1/common/dynamicform/menu":
                return ok(new JsonArray());
            case "public/api/v1/common/upload":
                return upload(r, "files/upload/");
            case "public/api/v1/bianxian":
                return ok(areaList(r.q("xianBianMa"), false));
            case "public/api/v1/guikou":
                return ok(areaList(r.q("bianXianDw"), false));
            default:
                break;
        }
        // Everything else needs a known Token.
        String token = r.header("Token");
        String userId = token.isEmpty() ? null : tokens.get(token);
        r.user = userId == null ? null : users.get(userId);
        if (r.user == null) {
            return unauthorized();
        }
        if (p.startsWith("system/user/updPwd")) {
            return "PUT".equals(m) ? alterPassword(r, p.endsWith("byCode")) : notFound(r);
        }
        if (p.equals("system/banner/listAll")) {
            return banners();
        }
        if (p.startsWith("system/notice")) {
            return systemNotice(r, p.substring("system/notice".length()));
        }
        if (p.startsWith("system/userNotice")) {
            return userNotice(r, p.substring("system/userNotice".length()));
        }
        if (p.startsWith("system/faq")) {
            return faq(r, p.substring("system/faq".length()));
        }
        if (p.equals("system/xzdw/list")) {
            return areaChildren(r, false);
        }
        if (p.equals("system/xzdw/pilot/list")) {
            return areaChildren(r, true);
        }
        if (p.startsWith("system/basicCode/")) {
            return basicCode(r, p.substring("system/basicCode/".length()));
        }
        if (p.equals("system/approvalMaterial/list")) {
            return approvalMaterials(r);
        }
        if (p.startsWith("system/userSign")) {
            return userSign(r, p.substring("system/userSign".length()));
        }
        if (p.equals("file/attachment") && "POST".equals(m)) {
            return attachment(r);
        }
        if (p.equals("file/upload") && "POST".equals(m)) {
            return upload(r, "files/upload/");
        }
        if (p.equals("file/commitment") && "POST".equals(m)) {
            return ok(commitmentHtml(jsonBody(r)));
        }
        if (p.equals("file/notification") && "POST".equals(m)) {
            return ok(notificationHtml(r.user));
        }
        if (p.startsWith("felling/license")) {
            return license(r, p.substring("felling/license".length()));
        }
        if (p.equals("api/v1/app/caifazheng/xuji")) {
            return xuji(r);
        }
        if (p.startsWith("job/design")) {
            return jobDesign(r, p.substring("job/design".length()));
        }
        if (p.startsWith("api/v1/fujian/") && "DELETE".equals(m)) {
            return deleteFile(r, p.substring("api/v1/fujian/".length()));
        }
        if (p.equals("api/v1/daka/imgs") && "POST".equals(m)) {
            return dakaImages(r);
        }
        return notFound(r);
    }

    // ------------------------------------------------------------------ request bodies

    /** The JSON body as an object ({} when empty); form bodies are turned into an object too. */
    private static JsonObject body(Req r) {
        if (r.json != null) {
            return r.json;
        }
        String type = r.header("Content-Type").toLowerCase(Locale.ROOT);
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        JsonObject o = new JsonObject();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseParams(text, form);
            for (Map.Entry<String, String> e : form.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
        } else if (!text.isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                o = e.getAsJsonObject();
            } else {
                o.add("value", e);
            }
        }
        r.json = o;
        return o;
    }

    /** Parses the JSON body; refuses encrypted ({"secretData":..}) bodies, which need enableSecret "1". */
    private static JsonObject jsonBody(Req r) {
        JsonObject o = body(r);
        if (o.size() == 1 && o.has("secretData")) {
            throw new IllegalArgumentException("加密请求不受支持，请重启应用以关闭加密");
        }
        return o;
    }

    /** First non-empty string value among the keys, or "". */
    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) {
                String v = e.getAsString();
                if (!v.isEmpty()) {
                    return v;
                }
            }
        }
        return "";
    }

    private static List<Long> ids(JsonObject o) {
        List<Long> ids = new ArrayList<>();
        JsonElement e = o.get("ids");
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                try {
                    ids.add(i.getAsLong());
                } catch (RuntimeException ignored) {
                    // not a number: no such notice
                }
            }
        }
        return ids;
    }

    private static List<Part> multipart(Req r) {
        List<Part> parts = new ArrayList<>();
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + 4, end);
            parts.add(part);
            pos = end + 2;
        }
        return parts;
    }

    private static String headerParam(String line, String name) {
        Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ auth & account

    private Resp configMap() {
        JsonObject data = new JsonObject();
        data.addProperty("enableSecret", "0");
        data.addProperty("errorTimes", "3");
        data.addProperty("freezeTime", "0");
        data.addProperty("passwordExpired", "0");
        return ok(data);
    }

    private Resp login(Req r, boolean passwordMode) {
        JsonObject b = jsonBody(r);
        String account = str(b, "username", "userName", "telephone", "phone", "mobile", "account");
        String secret = passwordMode
                ? str(b, "password", "pwd")
                : str(b, "smsCode", "code", "messageCode", "verifyCode", "password");
        if (account.isEmpty() || secret.isEmpty()) {
            return fail(passwordMode ? "请输入用户名和密码" : "请输入手机号和验证码");
        }
        User user = null;
        if (passwordMode) {
            for (User u : users.values()) {
                if (u.username.equals(account) || u.telephone.equals(account)) {
                    user = u;
                }
            }
            if (user == null || !user.passwordHash.equals(hash(user.salt, secret))) {
                return fail("用户名或密码错误");
            }
        } else {
            user = userByPhone(account);
            if (user == null) {
                return fail("该手机号未注册");
            }
            String error = checkSms(account, secret);
            if (error != null) {
                return fail(error);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        JsonObject loginUser = userJson(user);
        loginUser.addProperty("tokenName", "Token");
        loginUser.addProperty("tokenValue", token);
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("tokenName", "Token");
        tokenInfo.addProperty("tokenValue", token);
        tokenInfo.addProperty("isLogin", true);
        tokenInfo.addProperty("loginId", user.userId);
        tokenInfo.addProperty("loginType", "login");
        tokenInfo.addProperty("tokenTimeout", "2592000");
        JsonObject data = new JsonObject();
        data.add("loginUser", loginUser);
        data.add("tokenInfo", tokenInfo);
        return ok("登录成功", data);
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("loginId", u.userId);
        o.addProperty("username", u.username);
        o.addProperty("realName", u.realName);
        o.addProperty("idCardNumber", u.idCardNumber);
        o.addProperty("telephone", u.telephone);
        o.addProperty("roleSign", u.roleSign);
        o.addProperty("xzCode", u.xzCode);
        o.addProperty("createTime", u.createTime);
        return o;
    }

    private Resp register(Req r) {
        JsonObject b = jsonBody(r);
        String username = str(b, "username").trim();
        String password = str(b, "password").trim();
        String realName = str(b, "realName").trim();
        String phone = str(b, "telephone", "phone").trim();
        String idCard = str(b, "idCardNumber").trim();
        String code = str(b, "smsCode", "code", "messageCode").trim();
        if (username.isEmpty() || password.isEmpty() || realName.isEmpty() || phone.isEmpty()
                || idCard.isEmpty()) {
            return refuse("请填写完整的注册信息");
        }
        if (code.isEmpty()) {
            return refuse("请输入验证码");
        }
        if (username.length() > 20) {
            return refuse("用户名不能超过20个字符");
        }
        if (realName.length() > 20) {
            return refuse("姓名不能超过20个字符");
        }
        if (password.length() < 8) {
            return refuse("密码长度不能少于8位");
        }
        if (!phone.matches("1\\d{10}")) {
            return refuse("手机号格式不正确");
        }
        for (User u : users.values()) {
            if (u.username.equals(username)) {
                return refuse("用户名已存在");
            }
        }
        if (userByPhone(phone) != null) {
            return refuse("该手机号已注册");
        }
        String error = checkSms(phone, code);
        if (error != null) {
            return refuse(error);
        }
        User u = new User();
        u.userId = String.valueOf(nextId());
        u.username = username;
        u.realName = realName;
        u.telephone = phone;
        u.idCardNumber = idCard;
        u.roleSign = "user";
        u.xzCode = "45";
        u.createTime = now();
        setPassword(u, password);
        users.put(u.userId, u);
        return ok("注册成功", null);
    }

    private Resp smsCode(Req r) {
        JsonObject b = jsonBody(r);
        String phone = str(b, "phone", "telephone", "mobile", "phoneNumber").trim();
        String type = str(b, "type", "smsType");
        if (!phone.matches("1\\d{10}")) {
            return refuse("手机号格式不正确");
        }
        if ("1".equals(type) && userByPhone(phone) != null) {
            return refuse("该手机号已注册");
        }
        if (("0".equals(type) || "2".equals(type)) && userByPhone(phone) == null) {
            return refuse("该手机号未注册");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.type = type;
        s.expires = System.currentTimeMillis() + SMS_VALID_MS;
        smsCodes.put(phone, s);
        return ok("验证码已发送", null);
    }

    /** Checks and uses up the phone's last code; returns the refusal text or null. */
    private String checkSms(String phone, String code) {
        Sms s = smsCodes.get(phone);
        if (s == null || s.used || !s.code.equals(code)) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() > s.expires) {
            return "验证码已过期，请重新获取";
        }
        s.used = true;
        return null;
    }

    private Resp alterPassword(Req r, boolean byCode) {
        JsonObject b = jsonBody(r);
        String newPassword = str(b, "newPassword").trim();
        String again = str(b, "againPassword", "confirmPassword").trim();
        if (byCode) {
            String error = checkSms(r.user.telephone, str(b, "messageCode", "smsCode", "code"));
            if (error != null) {
                return refuse(error);
            }
        } else if (!r.user.passwordHash.equals(hash(r.user.salt, str(b, "oldPassword")))) {
            return refuse("原密码错误");
        }
        if (newPassword.length() < 8) {
            return refuse("密码长度不能少于8位");
        }
        if (!again.isEmpty() && !again.equals(newPassword)) {
            return refuse("两次输入的密码不一致");
        }
        setPassword(r.user, newPassword);
        return ok("修改成功", null);
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.telephone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.passwordHash = hash(u.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    private static boolean isAdmin(User u) {
        return u.roleSign != null && u.roleSign.contains("admin");
    }

    // ------------------------------------------------------------------ banner, notices, FAQ

    private Resp banners() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < bannerPaths.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("filePath", bannerPaths.get(i));
            o.addProperty("sort", String.valueOf(i + 1));
            list.add(o);
        }
        return ok(list);
    }

    private Resp systemNotice(Req r, String rest) {
        String uid = r.user.userId;
        Set<Long> read = sysRead.computeIfAbsent(uid, k -> new HashSet<>());
        Set<Long> hidden = sysHidden.computeIfAbsent(uid, k -> new HashSet<>());
        List<SysNotice> visible = new ArrayList<>();
        for (SysNotice n : sysNotices) {
            if (!hidden.contains(n.id)) {
                visible.add(n);
            }
        }
        Collections.reverse(visible);
        switch (r.method + " " + rest) {
            case "GET /index": {
                JsonObject data = new JsonObject();
                boolean unread = false;
                for (SysNotice n : visible) {
                    unread |= !read.contains(n.id);
                }
                if (!visible.isEmpty()) {
                    data.add("firstRecord", sysNoticeJson(visible.get(0), read));
                }
                data.addProperty("hasRead", unread ? "1" : "0");
                return ok(data);
            }
            case "GET /list": {
                List<JsonObject> records = new ArrayList<>();
                for (SysNotice n : visible) {
                    records.add(sysNoticeJson(n, read));
                }
                return ok(page(records, intParam(r, 1, "pageNumber", "page", "current"),
                        intParam(r, 20, "pageSize", "size")));
            }
            case "PUT /batch":
                read.addAll(ids(jsonBody(r)));
                return ok("操作成功", null);
            case "DELETE /all":
                for (SysNotice n : sysNotices) {
                    hidden.add(n.id);
                }
                return ok("清空成功", null);
            default:
                break;
        }
        SysNotice notice = null;
        if (rest.startsWith("/")) {
            for (SysNotice n : visible) {
                if (String.valueOf(n.id).equals(rest.substring(1))) {
                    notice = n;
                }
            }
        }
        if (notice == null) {
            return rest.startsWith("/") ? refuse("通知不存在") : notFound(r);
        }
        if ("GET".equals(r.method)) {
            return ok(notice.content);
        }
        if ("DELETE".equals(r.method)) {
            hidden.add(notice.id);
            return ok("删除成功", null);
        }
        return notFound(r);
    }

    private static JsonObject sysNoticeJson(SysNotice n, Set<Long> read) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(n.id));
        o.addProperty("title", n.title);
        o.addProperty("content", n.content);
        o.addProperty("createTime", n.createTime);
        o.addProperty("readFlag", read.contains(n.id) ? "1" : "0");
        return o;
    }

    private Resp userNotice(Req r, String rest) {
        User u = r.user;
        List<UserNotice> inbox = new ArrayList<>();
        for (UserNotice n : userNotices) {
            if (!n.deletedBy.contains(u.userId) && !u.userId.equals(n.createUser)) {
                inbox.add(n);
            }
        }
        Collections.reverse(inbox);
        switch (r.method + " " + rest) {
            case "POST ": {
                if (!isAdmin(u)) {
                    return refuse("无权限操作");
                }
                JsonObject b = jsonBody(r);
                String title = str(b, "title", "noticeTitle").trim();
                String content = str(b, "content").trim();
                if (title.isEmpty()) {
                    return refuse("请输入标题");
                }
                if (content.isEmpty()) {
                    return refuse("请输入内容");
                }
                UserNotice n = new UserNotice();
                n.id = nextId();
                n.title = title;
                n.content = content;
                n.createTime = now();
                n.createUser = u.userId;
                userNotices.add(n);
                return ok("新增成功", String.valueOf(n.id));
            }
            case "GET /index": {
                JsonObject data = new JsonObject();
                boolean unread = false;
                for (UserNotice n : inbox) {
                    unread |= !n.readBy.contains(u.userId);
                }
                if (!inbox.isEmpty()) {
                    data.add("firstRecord", userNoticeJson(inbox.get(0), u));
                }
                data.addProperty("hasRead", unread ? "1" : "0");
                return ok(data);
            }
            case "GET /user/list": {
                List<JsonObject> records = new ArrayList<>();
                for (UserNotice n : inbox) {
                    records.add(userNoticeJson(n, u));
                }
                return ok(page(records, intParam(r, 1, "page", "pageNumber"), intParam(r, 20, "size", "pageSize")));
            }
            case "GET /list": {
                if (!isAdmin(u)) {
                    return refuse("无权限操作");
                }
                List<JsonObject> records = new ArrayList<>();
                for (int i = userNotices.size() - 1; i >= 0; i--) {
                    UserNotice n = userNotices.get(i);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(n.id));
                    o.addProperty("title", n.title);
                    o.addProperty("content", n.content);
                    o.addProperty("createTime", n.createTime);
                    records.add(o);
                }
                return ok(page(records, intParam(r, 1, "page", "pageNumber"), intParam(r, 20, "size", "pageSize")));
            }
            case "DELETE /delete":
                for (Long id : ids(jsonBody(r))) {
                    UserNotice n = userNoticeById(id);
                    if (n != null) {
                        n.deletedBy.add(u.userId);
                    }
                }
                return ok("删除成功", null);
            case "PUT /read":
                for (Long id : ids(jsonBody(r))) {
                    UserNotice n = userNoticeById(id);
                    if (n != null) {
                        n.readBy.add(u.userId);
                    }
                }
                return ok("操作成功", null);
            case "DELETE /deleteAll":
                for (UserNotice n : userNotices) {
                    n.deletedBy.add(u.userId);
                }
                return ok("清空成功", null);
            default:
                break;
        }
        if (!rest.startsWith("/")) {
            return notFound(r);
        }
        UserNotice n;
        try {
            n = userNoticeById(Long.parseLong(rest.substring(1)));
        } catch (NumberFormatException e) {
            n = null;
        }
        if ("GET".equals(r.method)) {
            if (n == null || n.deletedBy.contains(u.userId)) {
                return refuse("通知不存在");
            }
            return ok(userNoticeJson(n, u));
        }
        if ("DELETE".equals(r.method)) {
            if (!isAdmin(u)) {
                return refuse("无权限操作");
            }
            if (n == null) {
                return refuse("通知不存在");
            }
            userNotices.remove(n);
            return ok("删除成功", null);
        }
        return notFound(r);
    }

    private UserNotice userNoticeById(long id) {
        for (UserNotice n : userNotices) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    private static JsonObject userNoticeJson(UserNotice n, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(n.id));
        o.addProperty("noticeTitle", n.title);
        o.addProperty("title", n.title);
        o.addProperty("noticeBriefContent", n.content.length() > 30 ? n.content.substring(0, 30) + "…" : n.content);
        o.addProperty("content", n.content);
        o.addProperty("createTime", n.createTime);
        o.addProperty("isRead", n.readBy.contains(u.userId) ? "1" : "0");
        return o;
    }

    private Resp faq(Req r, String rest) {
        if ("GET".equals(r.method) && rest.equals("/list")) {
            List<JsonObject> records = new ArrayList<>(faqs);
            return ok(page(records, intParam(r, 1, "pageNumber", "page"), intParam(r, 1000, "pageSize", "size")));
        }
        if (!isAdmin(r.user)) {
            return refuse("无权限操作");
        }
        if (rest.isEmpty() && ("POST".equals(r.method) || "PUT".equals(r.method))) {
            JsonObject b = jsonBody(r);
            String problem = str(b, "problem").trim();
            String answer = str(b, "answer").trim();
            if (problem.isEmpty()) {
                return refuse("请输入问题");
            }
            if (answer.isEmpty()) {
                return refuse("请输入答案");
            }
            JsonObject entry;
            if ("POST".equals(r.method)) {
                entry = new JsonObject();
                entry.addProperty("id", String.valueOf(nextId()));
                entry.addProperty("createTime", now());
                faqs.add(entry);
            } else {
                entry = faqById(str(b, "id"));
                if (entry == null) {
                    return refuse("问题不存在");
                }
            }
            entry.addProperty("problem", problem);
            entry.addProperty("answer", answer);
            entry.addProperty("updateTime", now());
            return ok("POST".equals(r.method) ? "新增成功" : "修改成功", null);
        }
        if ("DELETE".equals(r.method) && rest.startsWith("/")) {
            JsonObject entry = faqById(rest.substring(1));
            if (entry == null) {
                return refuse("问题不存在");
            }
            faqs.remove(entry);
            return ok("删除成功", null);
        }
        return notFound(r);
    }

    private JsonObject faqById(String id) {
        for (JsonObject o : faqs) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** A page of records (1-based): {records, total, size, current, pages}. */
    private static JsonObject page(List<JsonObject> all, int current, int size) {
        current = Math.max(current, 1);
        size = Math.max(size, 1);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) {
            records.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", all.size());
        o.addProperty("size", size);
        o.addProperty("current", current);
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    private static int intParam(Req r, int fallback, String... names) {
        for (String n : names) {
            try {
                return Integer.parseInt(r.q(n).trim());
            } catch (NumberFormatException ignored) {
                // try the next name
            }
        }
        return fallback;
    }

    // ------------------------------------------------------------------ areas & basic codes

    /** Areas as the app reads them; parentCode null = all, pilot = only pilot areas. */
    private JsonArray areaList(String parentCode, boolean pilot) {
        JsonArray list = new JsonArray();
        for (JsonObject a : areas) {
            boolean isPilot = a.get("pilot").getAsBoolean();
            if ((parentCode == null || str(a, "parentCode").equals(parentCode)) && (!pilot || isPilot)) {
                JsonObject o = new JsonObject();
                o.addProperty("guid", "xzdw-" + str(a, "code"));
                o.addProperty("code", str(a, "code"));
                o.addProperty("name", str(a, "name"));
                o.addProperty("parentCode", str(a, "parentCode"));
                o.add("lat", a.get("lat"));
                o.add("lon", a.get("lon"));
                o.add("zoom", a.get("zoom"));
                o.add("bbox", a.get("bbox"));
                o.addProperty("pilotFlag", isPilot ? "1" : "0");
                list.add(o);
            }
        }
        return list;
    }

    private Resp areaChildren(Req r, boolean pilot) {
        String parent = r.q("parentCode").trim();
        if (parent.isEmpty()) {
            return fail("parentCode不能为空");
        }
        return ok(areaList(parent, pilot));
    }

    private JsonObject area(String code) {
        for (JsonObject a : areas) {
            if (str(a, "code").equals(code)) {
                return a;
            }
        }
        return null;
    }

    private static int pilotFlag(Req r) {
        return "1".equals(r.q("pilotFlag").trim()) ? 1 : 0;
    }

    /** Whether a code belongs to the small-scale subset for pilotFlag (-1 = the full list). */
    private static boolean inSubset(JsonObject c, int pilotFlag) {
        if (pilotFlag < 0 || !c.has("small")) {
            return true;
        }
        for (JsonElement e : c.getAsJsonArray("small")) {
            if (e.getAsInt() == pilotFlag) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject codeJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("basicType", str(c, "basicType"));
        o.addProperty("basicCode", str(c, "basicCode"));
        o.addProperty("basicName", str(c, "basicName"));
        o.addProperty("parentCode", str(c, "parentCode"));
        return o;
    }

    /** Flat codes filtered by type and parent (null = any) and subset. */
    private JsonArray flatCodes(String type, String parent, int pilotFlag) {
        JsonArray list = new JsonArray();
        for (JsonObject c : basicCodes) {
            if ((type == null || str(c, "basicType").equals(type))
                    && (parent == null || str(c, "parentCode").equals(parent)) && inSubset(c, pilotFlag)) {
                list.add(codeJson(c));
            }
        }
        return list;
    }

    /** The codes of a type as a tree under parent, children in "child". */
    private JsonArray treeCodes(String type, String parent) {
        JsonArray list = new JsonArray();
        for (JsonObject c : basicCodes) {
            if (str(c, "basicType").equals(type) && str(c, "parentCode").equals(parent)) {
                JsonObject o = codeJson(c);
                JsonArray child = treeCodes(type, str(c, "basicCode"));
                if (child.size() > 0) {
                    o.add("child", child);
                }
                list.add(o);
            }
        }
        return list;
    }

    private Resp basicCode(Req r, String rest) {
        String type = r.q("basicType").trim();
        String parent = r.q("parentCode").trim();
        switch (rest) {
            case "list":
                if (type.isEmpty()) {
                    return fail("basicType不能为空");
                }
                return ok(flatCodes(type, parent.isEmpty() ? "0" : parent, -1));
            case "small/list":
                if (type.isEmpty()) {
                    return fail("basicType不能为空");
                }
                return ok(flatCodes(type, parent.isEmpty() ? "0" : parent, pilotFlag(r)));
            case "list/basicType":
                if (type.isEmpty()) {
                    return refuse("basicType不能为空");
                }
                return ok(treeCodes(type, "0"));
            case "list/relJob": {
                JsonObject data = new JsonObject();
                data.add("caiFaLxList", treeCodes("04", "0"));
                return ok(data);
            }
            default:
                return notFound(r);
        }
    }

    private Resp xzcodeAll() {
        JsonArray list = new JsonArray();
        for (JsonObject a : areas) {
            JsonObject o = new JsonObject();
            o.addProperty("guid", "xzdw-" + str(a, "code"));
            o.addProperty("cmc", str(a, "name"));
            o.addProperty("ccode", str(a, "code"));
            o.addProperty("cparentcode", str(a, "parentCode"));
            o.addProperty("cfrcode", str(a, "code"));
            list.add(o);
        }
        return ok(list);
    }

    private Resp jichubm() {
        JsonArray list = new JsonArray();
        for (JsonObject c : basicCodes) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", str(c, "basicType") + "-" + str(c, "basicCode"));
            o.addProperty("mingCheng", str(c, "basicName"));
            o.addProperty("bianMa", str(c, "basicCode"));
            o.addProperty("fuBianMa", str(c, "parentCode"));
            o.addProperty("leiBie", str(c, "basicType"));
            o.addProperty("isUse", "1");
            o.addProperty("isAdditional", "0");
            o.addProperty("areaId", "45");
            list.add(o);
        }
        return ok(list);
    }

    private Resp approvalMaterials(Req r) {
        String type = r.q("type").trim();
        JsonArray list = new JsonArray();
        for (JsonObject m : materials) {
            if (str(m, "type").equals(type)) {
                list.add(m.deepCopy());
            }
        }
        return ok(list);
    }

    private Resp validBoundary(Req r) {
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(r.q("lon").trim());
            lat = Double.parseDouble(r.q("lat").trim());
        } catch (NumberFormatException e) {
            return fail("坐标格式不正确");
        }
        JsonObject a = area(r.q("xzCode").trim());
        if (a != null && !inBox(a.getAsJsonArray("bbox"), lon, lat)) {
            return fail("超出用户所选地区范围");
        }
        return ok("坐标在所选地区范围内", null);
    }

    private static boolean inBox(JsonArray box, double lon, double lat) {
        return lon >= box.get(0).getAsDouble() && lat >= box.get(1).getAsDouble()
                && lon <= box.get(2).getAsDouble() && lat <= box.get(3).getAsDouble();
    }

    // ------------------------------------------------------------------ files, signatures, documents

    private void putFile(String path, String owner, String contentType, String original, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = String.valueOf(nextId());
        f.owner = owner;
        f.contentType = contentType;
        f.originalFilename = original;
        f.bytes = bytes;
        files.put(path, f);
    }

    private Resp serveFile(Req r) {
        StoredFile f = files.get(r.path);
        if (f == null || !("GET".equals(r.method) || "HEAD".equals(r.method))) {
            return json(404, envelope(404, false, "文件不存在"));
        }
        return new Resp(200, f.contentType, f.bytes);
    }

    private static Part filePart(List<Part> parts) {
        for (Part p : parts) {
            if (p.filename != null) {
                return p;
            }
        }
        for (Part p : parts) {
            if ("file".equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    private static String textPart(List<Part> parts, String name) {
        for (Part p : parts) {
            if (name.equals(p.name) && p.filename == null) {
                return new String(p.data, StandardCharsets.UTF_8).trim();
            }
        }
        return "";
    }

    private static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    private static String contentType(Part p) {
        String ext = extension(p.filename);
        if (p.contentType != null && !p.contentType.startsWith("multipart") && !p.contentType.contains("octet")) {
            return p.contentType;
        }
        switch (ext) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".pdf":
                return "application/pdf";
            case ".txt":
                return "text/plain;charset=UTF-8";
            default:
                return "application/octet-stream";
        }
    }

    /** file/attachment: stores the file under files/attachment/&lt;xzdwCode&gt;/&lt;day&gt;. */
    private Resp attachment(Req r) {
        List<Part> parts = multipart(r);
        Part p = filePart(parts);
        if (p == null || p.data.length == 0) {
            return fail("请选择上传文件");
        }
        String code = textPart(parts, "xzdwCode").replaceAll("[^0-9A-Za-z]", "");
        String dir = "files/attachment/" + (code.isEmpty() ? "45" : code) + "/" + day();
        String filename = UUID.randomUUID().toString().replace("-", "") + extension(p.filename);
        putFile(dir + "/" + filename, r.user.userId, contentType(p), p.filename, p.data);
        JsonObject data = new JsonObject();
        data.addProperty("xzdwCode", dir);
        data.addProperty("filename", filename);
        data.addProperty("originalFilename", p.filename);
        data.addProperty("filePath", dir + "/" + filename);
        return ok("上传成功", data);
    }

    /** file/upload (and the older common upload): returns {filePath, newFilename, originalFilename}. */
    private Resp upload(Req r, String prefix) {
        Part p = filePart(multipart(r));
        if (p == null || p.data.length == 0) {
            return refuse("请选择上传文件");
        }
        String newFilename = UUID.randomUUID().toString().replace("-", "") + extension(p.filename);
        String path = prefix + day() + "/" + newFilename;
        putFile(path, r.user == null ? null : r.user.userId, contentType(p), p.filename, p.data);
        JsonObject data = new JsonObject();
        data.addProperty("filePath", path);
        data.addProperty("newFilename", newFilename);
        data.addProperty("originalFilename", p.filename);
        data.addProperty("url", base(r) + path);
        return ok("上传成功", data);
    }

    private Resp deleteFile(Req r, String id) {
        for (Map.Entry<String, StoredFile> e : files.entrySet()) {
            StoredFile f = e.getValue();
            if ((f.id.equals(id) || e.getKey().endsWith("/" + id)) && r.user.userId.equals(f.owner)) {
                files.remove(e.getKey());
                return ok("删除成功", null);
            }
        }
        return fail("文件不存在");
    }

    private Resp dakaImages(Req r) {
        JsonArray paths = new JsonArray();
        for (Part p : multipart(r)) {
            if (p.filename != null && p.data.length > 0) {
                String path = "files/daka/" + day() + "/" + UUID.randomUUID().toString().replace("-", "")
                        + extension(p.filename);
                putFile(path, r.user.userId, contentType(p), p.filename, p.data);
                paths.add(path);
            }
        }
        if (paths.size() == 0) {
            return fail("请选择上传文件");
        }
        return ok("上传成功", paths);
    }

    private Resp userSign(Req r, String rest) {
        String uid = r.user.userId;
        if ("GET".equals(r.method) && rest.equals("/listAll")) {
            JsonArray list = new JsonArray();
            for (Sign s : signs) {
                if (s.owner.equals(uid)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(s.id));
                    o.addProperty("signPath", s.signPath);
                    o.addProperty("createTime", s.createTime);
                    list.add(o);
                }
            }
            return ok(list);
        }
        if ("POST".equals(r.method) && rest.isEmpty()) {
            String path = str(jsonBody(r), "signPath").trim();
            if (path.isEmpty()) {
                return refuse("请先上传签名");
            }
            Sign s = new Sign();
            s.id = nextId();
            s.owner = uid;
            s.signPath = path;
            s.createTime = now();
            signs.add(s);
            return ok("保存成功", String.valueOf(s.id));
        }
        if ("DELETE".equals(r.method) && rest.startsWith("/")) {
            for (Sign s : signs) {
                if (String.valueOf(s.id).equals(rest.substring(1)) && s.owner.equals(uid)) {
                    signs.remove(s);
                    return ok("删除成功", null);
                }
            }
            return refuse("签名不存在");
        }
        return notFound(r);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The 承诺书 (promise letter) HTML filled from ChengnuoReq. */
    private static String commitmentHtml(JsonObject b) {
        String v = "<u>&nbsp;%s&nbsp;</u>";
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>body{font-size:15px;"
                + "line-height:1.8;padding:8px}h3{text-align:center}</style></head><body><h3>林木采伐承诺书</h3>");
        h.append("<p>本人申请在").append(String.format(v, esc(str(b, "xianName"))))
                .append(String.format(v, esc(str(b, "xzcodeMc")))).append("林场")
                .append(String.format(v, esc(str(b, "linChang")))).append("林班")
                .append(String.format(v, esc(str(b, "linBan")))).append("工作区")
                .append(String.format(v, esc(str(b, "gongZuoQu")))).append("小班")
                .append(String.format(v, esc(str(b, "xiaoBan")))).append("采伐林木，四至：东至")
                .append(String.format(v, esc(str(b, "sbjDong")))).append("，西至")
                .append(String.format(v, esc(str(b, "sbjXi")))).append("，南至")
                .append(String.format(v, esc(str(b, "sbjNan")))).append("，北至")
                .append(String.format(v, esc(str(b, "sbjBei")))).append("。</p>");
        h.append("<p>树种组").append(String.format(v, esc(str(b, "shuZhongZmc")))).append("，树种")
                .append(String.format(v, esc(str(b, "shuZhongMc")))).append("，采伐类型")
                .append(String.format(v, esc(str(b, "caiFaLxmc")))).append("，采伐面积")
                .append(String.format(v, esc(str(b, "caiFaMj")))).append("公顷（")
                .append(String.format(v, esc(str(b, "caiFaMjm")))).append("亩），采伐株数")
                .append(String.format(v, esc(str(b, "caiFaZs")))).append("株，采伐蓄积")
                .append(String.format(v, esc(str(b, "caiFaXj")))).append("立方米，采伐目的")
                .append(String.format(v, esc(str(b, "caiFaPurpose")))).append("。</p>");
        h.append("<p>本人承诺：所提供材料真实有效；严格按照许可的地点、面积、株数、蓄积和期限采伐，采伐期限至")
                .append(String.format(v, esc(str(b, "caiFaQxz")))).append("；于")
                .append(String.format(v, esc(str(b, "gengXingQx")))).append("前完成更新造林")
                .append(String.format(v, esc(str(b, "gengXingMj")))).append("公顷，更新树种")
                .append(String.format(v, esc(str(b, "gengXingSz")))).append("。如有违反，愿承担相应法律责任。</p>");
        h.append("<p style=\"text-align:right\">承诺人（签名）：</p></body></html>");
        return h.toString();
    }

    /** The 告知书 (notice letter) HTML. */
    private static String notificationHtml(User u) {
        return "<html><head><meta charset=\"utf-8\"><style>body{font-size:15px;line-height:1.8;padding:8px}"
                + "h3{text-align:center}</style></head><body><h3>林木采伐告知书</h3>"
                + "<p>" + esc(u.realName) + "：</p>"
                + "<p>一、采伐林木须依法取得林木采伐许可证，按许可证规定的地点、面积、株数、蓄积、期限和方式进行采伐。</p>"
                + "<p>二、天然林、公益林内的林木不得以小额采伐方式办理。</p>"
                + "<p>三、采伐后应当在当年或次年完成更新造林，更新面积不得少于采伐面积。</p>"
                + "<p>四、提供虚假材料或超出许可范围采伐的，依法承担法律责任。</p>"
                + "<p>本人已阅读并知悉以上告知事项。</p></body></html>";
    }

    // ------------------------------------------------------------------ felling licences

    private Resp license(Req r, String rest) {
        String m = r.method;
        User u = r.user;
        if ("POST".equals(m) && (rest.equals("/normal") || rest.equals("/small"))) {
            return submitApplication(r, rest.equals("/normal"));
        }
        if ("PUT".equals(m) && (rest.equals("/") || rest.isEmpty())) {
            return updateApplication(r);
        }
        if ("GET".equals(m) && rest.equals("/progress")) {
            String state = r.q("state").trim();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject app : ownApplications(u)) {
                if (state.isEmpty() || "null".equals(state) || state.equals(str(app, "state"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "applyCode", "createTime", "flowState", "state", "shenQinRen",
                            "guiKouDwmc"}) {
                        o.addProperty(k, str(app, k));
                    }
                    records.add(o);
                }
            }
            return ok(page(records, intParam(r, 1, "pageNumber", "page"), intParam(r, 20, "pageSize", "size")));
        }
        if ("GET".equals(m) && rest.equals("/completion")) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject app : ownApplications(u)) {
                if ("15".equals(str(app, "flowState")) && "4".equals(str(app, "state"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "applyCode", "issueTime", "licenseUrl", "shenQinRen"}) {
                        o.addProperty(k, str(app, k));
                    }
                    o.add("isXiaoe", app.get("isXiaoe"));
                    records.add(o);
                }
            }
            return ok(page(records, intParam(r, 1, "pageNumber", "page"), intParam(r, 20, "pageSize", "size")));
        }
        if (rest.startsWith("/") && rest.length() > 1) {
            String id = rest.substring(1);
            JsonObject app = applications.get(id);
            if (app == null || !(u.userId.equals(applicationOwners.get(id)) || isAdmin(u))) {
                return "DELETE".equals(m) ? refuse("申请不存在") : fail("申请不存在");
            }
            if ("GET".equals(m)) {
                return ok(app.deepCopy());
            }
            if ("DELETE".equals(m)) {
                if (!isPending(app)) {
                    return refuse("申请已受理，不能删除");
                }
                applications.remove(id);
                applicationOwners.remove(id);
                linkJob(u, str(app, "jobNumber"), "0");
                return ok("删除成功", null);
            }
        }
        return notFound(r);
    }

    private List<JsonObject> ownApplications(User u) {
        List<JsonObject> own = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : applications.entrySet()) {
            if (u.userId.equals(applicationOwners.get(e.getKey()))) {
                own.add(e.getValue());
            }
        }
        Collections.reverse(own);
        return own;
    }

    private static boolean isPending(JsonObject app) {
        return "1".equals(str(app, "flowState")) && "0".equals(str(app, "state"));
    }

    /** Fields the server sets; client values for them are ignored. */
    private static final String[] SERVER_FIELDS = {"isXiaoe", "flowState", "state", "createTime", "issueTime",
            "licenseUrl", "notificationPdf", "commitmentPdf", "applyCode", "pingjunXj", "xiBanXj"};

    private Resp submitApplication(Req r, boolean normal) {
        JsonObject b = jsonBody(r);
        String id = str(b, "id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
        }
        JsonObject old = applications.get(id);
        if (old != null) {
            if (!r.user.userId.equals(applicationOwners.get(id))) {
                return fail("申请编号已存在");
            }
            if (!isPending(old)) {
                return fail("申请已受理，不能修改");
            }
            return saveApplication(r.user, b, old, "提交成功");
        }
        String error = checkApplication(b);
        if (error != null) {
            return fail(error);
        }
        JsonObject app = b.deepCopy();
        for (String k : SERVER_FIELDS) {
            app.remove(k);
        }
        app.addProperty("id", id);
        app.addProperty("applyCode", "GXCF" + day() + String.format("%04d", nextId() % 10000));
        app.addProperty("isXiaoe", normal ? 2 : 1);
        app.addProperty("pilotFlag", normal ? "0" : (str(b, "pilotFlag").isEmpty() ? "0" : str(b, "pilotFlag")));
        app.addProperty("flowState", "1");
        app.addProperty("state", "0");
        app.addProperty("createTime", now());
        completeApplication(app);
        if (!normal) {
            addLetters(app);
        }
        applications.put(id, app);
        applicationOwners.put(id, r.user.userId);
        linkJob(r.user, str(app, "jobNumber"), "1");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("applyCode", str(app, "applyCode"));
        return ok("提交成功", data);
    }

    private Resp updateApplication(Req r) {
        JsonObject b = jsonBody(r);
        String id = str(b, "id");
        JsonObject old = applications.get(id);
        if (old == null || !r.user.userId.equals(applicationOwners.get(id))) {
            return fail("申请不存在");
        }
        if (!isPending(old)) {
            return fail("申请已受理，不能修改");
        }
        return saveApplication(r.user, b, old, "修改成功");
    }

    private Resp saveApplication(User u, JsonObject b, JsonObject old, String message) {
        String error = checkApplication(b);
        if (error != null) {
            return fail(error);
        }
        String id = str(old, "id");
        JsonObject app = b.deepCopy();
        for (String k : SERVER_FIELDS) {
            app.remove(k);
            if (old.has(k)) {
                app.add(k, old.get(k));
            }
        }
        app.addProperty("id", id);
        if (old.get("isXiaoe").getAsInt() == 2) {
            app.addProperty("pilotFlag", "0");
        } else if (str(app, "pilotFlag").isEmpty()) {
            app.addProperty("pilotFlag", str(old, "pilotFlag"));
        }
        completeApplication(app);
        linkJob(u, str(old, "jobNumber"), "0");
        linkJob(u, str(app, "jobNumber"), "1");
        applications.put(id, app);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("applyCode", str(app, "applyCode"));
        return ok(message, data);
    }

    private static String checkApplication(JsonObject b) {
        if (str(b, "guiKouDwdm").length() < 6) {
            return "请选择采伐所在的行政区划";
        }
        if (str(b, "shenQinRen").trim().isEmpty()) {
            return "申请人不能为空";
        }
        return null;
    }

    /** Derived fields the detail screen reads: attachments with filePath, volumes, non-null texts. */
    private static void completeApplication(JsonObject app) {
        JsonArray files = new JsonArray();
        JsonElement given = app.get("fuJianInfo");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject f = e.getAsJsonObject().deepCopy();
                String dir = str(f, "xzdwCode", "filePath");
                f.addProperty("filePath", dir);
                f.addProperty("xzdwCode", dir);
                files.add(f);
            }
        }
        app.add("fuJianInfo", files);
        if (!app.has("shuZhong") || !app.get("shuZhong").isJsonArray()) {
            app.add("shuZhong", new JsonArray());
        }
        if (app.get("isXiaoe").getAsInt() == 2 && str(app, "mailingMethod").isEmpty()) {
            app.addProperty("mailingMethod", "1");
        }
        app.addProperty("xiBanXj", str(app, "xiaoBanXj"));
        String pingjun = "";
        try {
            double xj = Double.parseDouble(str(app, "xiaoBanXj"));
            double mj = Double.parseDouble(str(app, "caiFaMj"));
            if (mj > 0) {
                pingjun = String.format(Locale.ROOT, "%.2f", xj / mj);
            }
        } catch (NumberFormatException ignored) {
            // leave empty
        }
        app.addProperty("pingjunXj", pingjun);
    }

    /** Marks the owner's job design with that jobNumber as linked ("1") or free ("0"). */
    private void linkJob(User u, String jobNumber, String useFlag) {
        if (jobNumber.isEmpty()) {
            return;
        }
        for (Map.Entry<String, JsonObject> e : jobs.entrySet()) {
            if (jobNumber.equals(str(e.getValue(), "jobNumber")) && u.userId.equals(jobOwners.get(e.getKey()))) {
                e.getValue().addProperty("useFlag", useFlag);
            }
        }
    }

    /** Generates the 告知书 and 承诺书 PDFs of an application. */
    private void addLetters(JsonObject app) {
        String code = str(app, "applyCode");
        String notice = "files/pdf/" + code + "-notification.pdf";
        String promise = "files/pdf/" + code + "-commitment.pdf";
        putFile(notice, null, "application/pdf", code + "告知书.pdf", Media.pdf(Arrays.asList(
                new String[]{"Notice of felling (Gaozhishu)", "Application: " + code,
                        "Applicant ID: " + str(app, "applyCardnumber"), "Created: " + str(app, "createTime")},
                new String[]{"1. Fell only within the licensed area, volume and period.",
                        "2. Replant within the following year."})));
        putFile(promise, null, "application/pdf", code + "承诺书.pdf", Media.pdf(Arrays.asList(
                new String[]{"Letter of commitment (Chengnuoshu)", "Application: " + code,
                        "Area (ha): " + str(app, "caiFaMj"), "Volume (m3): " + str(app, "caiFaXj"),
                        "Trees: " + str(app, "caiFaZs")},
                new String[]{"The applicant commits to fell and replant as declared."})));
        app.addProperty("notificationPdf", notice);
        app.addProperty("commitmentPdf", promise);
    }

    /** Issues the licence: time, licence page, PDFs. */
    private void issue(JsonObject app, String base) {
        app.addProperty("issueTime", now());
        if (str(app, "notificationPdf").isEmpty()) {
            addLetters(app);
        }
        String code = str(app, "applyCode");
        String page = "files/licence/" + code + ".html";
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>林木采伐许可证</h3>"
                + "<p>许可证号：" + esc(code) + "</p><p>申请人：" + esc(str(app, "shenQinRen")) + "</p>"
                + "<p>采伐地点：" + esc(str(app, "bianXianDwmc")) + esc(str(app, "guiKouDwmc")) + "</p>"
                + "<p>采伐面积：" + esc(str(app, "caiFaMj")) + " 公顷</p><p>采伐蓄积：" + esc(str(app, "xiaoBanXj"))
                + " 立方米</p><p>采伐期限：" + esc(str(app, "caiFaQxq")) + " 至 " + esc(str(app, "caiFaQxz"))
                + "</p><p>发证时间：" + esc(str(app, "issueTime")) + "</p></body></html>";
        putFile(page, null, "text/html;charset=UTF-8", code + ".html", html.getBytes(StandardCharsets.UTF_8));
        app.addProperty("licenseUrl", base + page);
    }

    /** Stand volume from DBH (cm) and tree count: single-entry volume formula per species group/origin. */
    private Resp xuji(Req r) {
        String d = r.q("xiongjing").trim();
        String n = r.q("zhushu").trim();
        if (d.isEmpty()) {
            return fail("请输入胸径");
        }
        if (n.isEmpty()) {
            return fail("请输入株数");
        }
        double dbh;
        long count;
        try {
            dbh = Double.parseDouble(d);
            count = Long.parseLong(n);
        } catch (NumberFormatException e) {
            return fail("胸径或株数格式不正确");
        }
        if (dbh < 5 || dbh > 200) {
            return fail("胸径应在5至200厘米之间");
        }
        if (count <= 0) {
            return fail("株数必须大于0");
        }
        String species = r.q("shuzhong").trim();
        boolean conifer = species.startsWith("1") || species.startsWith("2") || species.equals("01");
        double perTree = conifer ? 0.0000580 * Math.pow(dbh, 2.6) : 0.0000700 * Math.pow(dbh, 2.5);
        if (r.q("qiyuan").trim().startsWith("1")) {
            perTree *= 1.05;
        }
        // Whole cubic metres: the app's volume field takes no decimals (MoneyValueFilter digits 0).
        return ok(String.valueOf(Math.round(perTree * count)));
    }

    // ------------------------------------------------------------------ job designs

    private Resp jobDesign(Req r, String rest) {
        String m = r.method;
        User u = r.user;
        if ("GET".equals(m) && rest.equals("/list")) {
            List<JsonObject> records = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : jobs.entrySet()) {
                if (u.userId.equals(jobOwners.get(e.getKey()))) {
                    records.add(e.getValue());
                }
            }
            Collections.reverse(records);
            return ok(page(records, intParam(r, 1, "pageNumber", "page"), intParam(r, 20, "pageSize", "size")));
        }
        if (("POST".equals(m) || "PUT".equals(m)) && rest.isEmpty()) {
            JsonObject b = jsonBody(r);
            String id = str(b, "id");
            JsonObject old = jobs.get(id);
            if (old != null && !u.userId.equals(jobOwners.get(id))) {
                return refuse("作业设计编号已存在");
            }
            if ("PUT".equals(m) && old == null) {
                return refuse("作业设计不存在");
            }
            if (old != null && "1".equals(str(old, "useFlag"))) {
                return refuse("该作业设计已关联采伐证，不能修改");
            }
            if (str(b, "jobName").trim().isEmpty()) {
                return refuse("作业设计名称不能为空");
            }
            JsonObject job = b.deepCopy();
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
            }
            job.addProperty("id", id);
            if (old == null) {
                job.addProperty("jobNumber", "ZY" + day() + String.format("%04d", nextId() % 10000));
                job.addProperty("createTime", now());
            } else {
                job.addProperty("jobNumber", str(old, "jobNumber"));
                job.addProperty("createTime", str(old, "createTime"));
            }
            job.addProperty("useFlag", "0");
            job.addProperty("uploadType", 0);
            jobs.put(id, job);
            jobOwners.put(id, u.userId);
            return ok(old == null ? "上传成功" : "修改成功", str(job, "jobNumber"));
        }
        if ("PUT".equals(m) && rest.equals("/jobName")) {
            JsonObject b = jsonBody(r);
            JsonObject job = jobs.get(str(b, "id"));
            if (job == null || !u.userId.equals(jobOwners.get(str(b, "id")))) {
                return refuse("作业设计不存在");
            }
            String name = str(b, "jobName").trim();
            if (name.isEmpty()) {
                return refuse("作业设计名称不能为空");
            }
            job.addProperty("jobName", name);
            return ok("修改成功", null);
        }
        if (rest.startsWith("/") && rest.length() > 1) {
            String id = rest.substring(1);
            JsonObject job = jobs.get(id);
            if (job == null || !u.userId.equals(jobOwners.get(id))) {
                return refuse("作业设计不存在");
            }
            if ("GET".equals(m)) {
                return ok(job.deepCopy());
            }
            if ("DELETE".equals(m)) {
                if ("1".equals(str(job, "useFlag"))) {
                    return refuse("该作业设计已关联采伐证，不能删除");
                }
                jobs.remove(id);
                jobOwners.remove(id);
                return ok("删除成功", null);
            }
        }
        return notFound(r);
    }

    // ------------------------------------------------------------------ other hosts

    private static boolean isTileRequest(Req r) {
        String request = r.q("request");
        if ("GetTile".equalsIgnoreCase(request) || "GetMap".equalsIgnoreCase(request)) {
            return true;
        }
        return r.path.endsWith("wmts") || r.path.matches("(.*/)?\\d+/\\d+/\\d+\\.(png|jpg|jpeg)/?");
    }

    /** A placeholder tile: one colour per layer name (label and transparent WMS layers translucent). */
    private Resp tile(Req r) {
        // Every tile request, WMTS GetTile, WMS GetMap or a z/x/y image path, gets one flat colour
        // PNG chosen only from the layer name. The tile matrix, row, column and bbox are never
        // read. Tianditu and GeoServer tile services, by contrast, render map imagery for the
        // requested tile or bounding box.
        String layer = r.q("layer");
        if (layer.isEmpty()) {
            layer = r.q("layers");
        }
        if (layer.isEmpty()) {
            for (String s : r.path.split("/")) {
                if (!s.isEmpty() && !s.matches("\\d+(\\..*)?") && !s.equals("wmts")) {
                    layer = s;
                }
            }
        }
        layer = layer.replaceAll("_w$", "").replaceAll("_c$", "");
        int argb;
        switch (layer) {
            case "vec":
                argb = 0xFFF2EFE9;
                break;
            case "img":
            case "img08":
                argb = 0xFF3B6E3B;
                break;
            case "ter":
                argb = 0xFFD8C9A3;
                break;
            case "cva":
            case "cia":
            case "cta":
                argb = 0x33FFFFFF;
                break;
            default:
                argb = 0xFF000000 | (layer.hashCode() & 0xFFFFFF);
                if ("true".equalsIgnoreCase(r.q("transparent"))) {
                    argb = (argb & 0xFFFFFF) | 0x80000000;
                }
                break;
        }
        int w = intParam(r, 256, "width");
        int h = intParam(r, 256, "height");
        return new Resp(200, "image/png", Media.solidPng(Math.min(Math.max(w, 1), 1024),
                Math.min(Math.max(h, 1), 1024), argb));
    }

    /** GeoServer WFS GetFeature: the stands of the layer's county containing the CQL point. */
    private Resp wfs(Req r) {
        // Any geoserver/ or ows path that route has not already sent to tile gets a GeoJSON
        // FeatureCollection, whatever its request and outputFormat parameters say. GeoServer
        // instead answers GetCapabilities, DescribeFeatureType and other operations with their own
        // documents. For GetFeature it also defaults to GML rather than GeoJSON.
        String typeName = r.q("typeName");
        String layer = typeName.contains(":") ? typeName.substring(typeName.indexOf(':') + 1) : typeName;
        // Only a POINT(x y) found inside CQL_FILTER is used, and it is always tested as lying
        // inside the stand polygon. The rest of the filter is ignored, including its spatial
        // operator and any attribute conditions. GeoServer evaluates the whole CQL expression.
        // Without a POINT, every stand of the county is returned, up to maxFeatures.
        Matcher pm = Pattern.compile("POINT\\s*\\(\\s*([-0-9.eE]+)\\s+([-0-9.eE]+)\\s*\\)")
                .matcher(r.q("CQL_FILTER"));
        Double lon = null;
        Double lat = null;
        if (pm.find()) {
            lon = Double.parseDouble(pm.group(1));
            lat = Double.parseDouble(pm.group(2));
        }
        int max = intParam(r, 50, "maxFeatures");
        JsonArray features = new JsonArray();
        for (JsonObject s : stands) {
            String code = str(s, "xzCode");
            // A typeName that matches no county, either directly or through XZ_MAP, just yields an
            // empty FeatureCollection here. GeoServer instead rejects an unknown feature type with
            // an exception report.
            if (!(layer.equals(code) || layer.equals(XZ_MAP.get(code)))) {
                continue;
            }
            JsonArray ring = s.getAsJsonArray("polygon");
            if (lon != null && !contains(ring, lon, lat)) {
                continue;
            }
            if (features.size() >= max) {
                break;
            }
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            f.addProperty("id", layer + "." + s.get("objectId").getAsString());
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "MultiPolygon");
            JsonArray polygon = new JsonArray();
            polygon.add(ring.deepCopy());
            JsonArray multi = new JsonArray();
            multi.add(polygon);
            geometry.add("coordinates", multi);
            f.add("geometry", geometry);
            f.addProperty("geometry_name", "the_geom");
            JsonObject props = s.getAsJsonObject("properties").deepCopy();
            props.add("OBJECTID", s.get("objectId"));
            double[] lenArea = perimeterArea(ring);
            props.addProperty("Shape_Leng", lenArea[0]);
            props.addProperty("Shape_Area", lenArea[1]);
            f.add("properties", props);
            features.add(f);
        }
        JsonObject fc = new JsonObject();
        fc.addProperty("type", "FeatureCollection");
        fc.add("features", features);
        // These three counts are all the number returned after the maxFeatures cap. GeoServer
        // reports the number matched before the cap in totalFeatures and numberMatched.
        fc.addProperty("totalFeatures", features.size());
        fc.addProperty("numberMatched", features.size());
        fc.addProperty("numberReturned", features.size());
        fc.addProperty("timeStamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).format(new Date()));
        JsonObject crs = new JsonObject();
        crs.addProperty("type", "name");
        JsonObject crsProps = new JsonObject();
        crsProps.addProperty("name", "urn:ogc:def:crs:EPSG::4490");
        crs.add("properties", crsProps);
        fc.add("crs", crs);
        return json(200, fc);
    }

    private static boolean contains(JsonArray ring, double x, double y) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i).getAsJsonArray().get(0).getAsDouble();
            double yi = ring.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = ring.get(j).getAsJsonArray().get(0).getAsDouble();
            double yj = ring.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static double[] perimeterArea(JsonArray ring) {
        double len = 0;
        double area = 0;
        for (int i = 0; i + 1 < ring.size(); i++) {
            double x1 = ring.get(i).getAsJsonArray().get(0).getAsDouble();
            double y1 = ring.get(i).getAsJsonArray().get(1).getAsDouble();
            double x2 = ring.get(i + 1).getAsJsonArray().get(0).getAsDouble();
            double y2 = ring.get(i + 1).getAsJsonArray().get(1).getAsDouble();
            len += Math.hypot(x2 - x1, y2 - y1);
            area += x1 * y2 - x2 * y1;
        }
        return new double[]{len, Math.abs(area) / 2};
    }

    /** The deepest area whose box holds the point, or null. */
    private JsonObject areaAt(double lon, double lat) {
        JsonObject best = null;
        for (JsonObject a : areas) {
            if (inBox(a.getAsJsonArray("bbox"), lon, lat)
                    && (best == null || str(a, "code").length() > str(best, "code").length())) {
                best = a;
            }
        }
        return best;
    }

    /** Names from province down to the area. */
    private List<JsonObject> chain(JsonObject a) {
        List<JsonObject> chain = new ArrayList<>();
        while (a != null) {
            chain.add(0, a);
            a = area(str(a, "parentCode"));
        }
        return chain;
    }

    /** Tianditu reverse geocoder: geocoder?postStr={"lon":..,"lat":..,"ver":1}&type=geocode. */
    private Resp geocoder(Req r) {
        JsonObject post;
        try {
            post = JsonParser.parseString(r.q("postStr")).getAsJsonObject();
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", "参数错误");
            o.addProperty("status", "1");
            return json(200, o);
        }
        // The address is built only from the seeded area boxes. The deepest area whose box holds
        // the point supplies the province, city, county and town names. road is always empty, and
        // poi is that area's own name. Tianditu instead resolves the actual road and nearby place
        // for the coordinate.
        double lon = Double.parseDouble(str(post, "lon"));
        double lat = Double.parseDouble(str(post, "lat"));
        JsonObject component = new JsonObject();
        StringBuilder address = new StringBuilder();
        JsonObject a = areaAt(lon, lat);
        component.addProperty("nation", "中国");
        for (JsonObject level : chain(a)) {
            String code = str(level, "code");
            address.append(str(level, "name"));
            String key = code.length() == 2 ? "province" : code.length() == 4 ? "city" : code.length() == 6 ? "county" : "town";
            component.addProperty(key, str(level, "name"));
            String full = code.length() < 6 ? (code + "0000").substring(0, 6) : code;
            component.addProperty(key + "_code", "156" + full);
        }
        component.addProperty("address", address.toString());
        component.addProperty("road", "");
        component.addProperty("poi", a == null ? "" : str(a, "name"));
        JsonObject location = new JsonObject();
        location.addProperty("lon", lon);
        location.addProperty("lat", lat);
        location.addProperty("level", a == null ? "" : "行政区");
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address.toString());
        result.add("location", location);
        result.add("addressComponent", component);
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("msg", "ok");
        o.addProperty("status", "0");
        return json(200, o);
    }

    /** Tianditu place search: search?postStr={"keyWord":..,"start":..,"count":..}&type=query; matches area names. */
    private Resp poiSearch(Req r) {
        JsonObject post;
        try {
            post = JsonParser.parseString(r.q("postStr")).getAsJsonObject();
        } catch (RuntimeException e) {
            post = new JsonObject();
        }
        String keyword = str(post, "keyWord", "keyword").trim();
        int start = 0;
        int count = 10;
        try {
            start = Integer.parseInt(str(post, "start").isEmpty() ? "0" : str(post, "start"));
            count = Integer.parseInt(str(post, "count").isEmpty() ? "10" : str(post, "count"));
        } catch (NumberFormatException ignored) {
            // defaults
        }
        // Only seeded area names containing the keyword count as hits, so an empty keyword gives
        // no results. Each hit's lonlat is the area's stored centre. Tianditu's place search
        // instead queries its own index of places.
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : areas) {
            if (!keyword.isEmpty() && str(a, "name").contains(keyword)) {
                hits.add(a);
            }
        }
        JsonArray pois = new JsonArray();
        for (int i = start; i < hits.size() && i < start + count; i++) {
            JsonObject a = hits.get(i);
            StringBuilder address = new StringBuilder();
            for (JsonObject level : chain(area(str(a, "parentCode")))) {
                address.append(str(level, "name"));
            }
            JsonObject poi = new JsonObject();
            poi.addProperty("name", str(a, "name"));
            poi.addProperty("address", address.toString());
            poi.addProperty("lonlat", a.get("lon").getAsString() + "," + a.get("lat").getAsString());
            poi.addProperty("hotPointID", "xzdw-" + str(a, "code"));
            poi.addProperty("phone", "");
            poi.addProperty("poiType", "101");
            pois.add(poi);
        }
        JsonObject status = new JsonObject();
        status.addProperty("infocode", 1000);
        status.addProperty("cause", "请求成功");
        JsonObject o = new JsonObject();
        o.addProperty("resultType", 1);
        o.addProperty("count", String.valueOf(hits.size()));
        o.addProperty("keyWord", keyword);
        o.add("pois", pois);
        o.add("status", status);
        return json(200, o);
    }

    /** app/update: the latest version, both at the top level and in data. */
    private Resp update(Req r) {
        JsonObject info = new JsonObject();
        info.addProperty("versionCode", latestVersionCode);
        info.addProperty("versionName", latestVersionName);
        info.addProperty("url", base(r) + "app/download/gxlinmu-" + latestVersionName + ".apk");
        info.addProperty("updateContent", "1. 优化采伐证申请流程\n2. 修复已知问题");
        info.addProperty("forceUpdate", false);
        info.addProperty("apkSize", String.valueOf(emptyZip().length));
        JsonObject o = envelope(200, true, "发现新版本");
        for (Map.Entry<String, JsonElement> e : info.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.add("data", info);
        return json(200, o);
    }

    /** An empty but valid zip archive (end-of-central-directory record only). */
    private static byte[] emptyZip() {
        byte[] zip = new byte[22];
        zip[0] = 0x50;
        zip[1] = 0x4b;
        zip[2] = 0x05;
        zip[3] = 0x06;
        return zip;
    }

    // ------------------------------------------------------------------ helpers

    private long nextId() {
        return ++sequence;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String day() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    private static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(readBytes(name), StandardCharsets.UTF_8));
    }

    private static List<JsonObject> readList(String name) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : read(name).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static byte[] readBytes(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IOException("missing resource /stubserver/" + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Starts the server and keeps it running until the process is ended (for manual checks). */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
