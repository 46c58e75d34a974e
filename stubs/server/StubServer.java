// A replacement for the app's server (which can't be had here): a small working HTTP server on
// the JDK's com.sun.net.httpserver with in-memory state seeded from stubs/server/seed.json. It
// speaks the wire contract of both app APIs (envelope {success, result | error{code, reason}},
// login token in the DKCS-HT-AT header), serves the H5 pages the app opens under h5/ and a
// generated solid-colour PNG for any img/*.png. It binds 127.0.0.1 only.
//
// Run:        java -cp target/classes:<gson jar> server.StubServer <port> [seedFile]
// In-process: StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final DateTimeFormatter DIARY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A failure reported to the app in the envelope's error. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Products products;
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextDiaryId = 1;
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(Seed seed) {
        this.seed = seed;
        this.accounts = new Accounts(seed.users);
        this.products = new Products(seed);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <port> [seedFile]   (seed default: " + DEFAULT_SEED + ")");
            System.exit(1);
        }
        String seedFile = args.length > 1 ? args[1] : DEFAULT_SEED;
        StubServer server = start(Integer.parseInt(args[0]), seedFile);
        System.out.println("Stub server on " + server.baseUrl() + " (seed " + seedFile + ")");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default seed file. */
    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static StubServer start(int port, String seedFile) throws IOException {
        StubServer server = new StubServer(Seed.load(seedFile));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::handle);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    /** The base URL the app is pointed at, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            // URLs handed out are built on the address the client used, so they work from an emulator too.
            String base = host == null ? baseUrl() : "http://" + host + "/";
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("h5/") && path.endsWith(".html")) {
                Seed.Page page = seed.pages.get(path.substring(3, path.length() - 5));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", html(page).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("api/")) {
                JsonObject body = parseBody(ex.getRequestBody());
                Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
                String token = ex.getRequestHeaders().getFirst("DKCS-HT-AT");
                JsonObject envelope = new JsonObject();
                synchronized (this) {
                    try {
                        Object result = route(path, query, body, token, base);
                        envelope.addProperty("success", true);
                        envelope.add("result", GSON.toJsonTree(result));
                    } catch (ApiError e) {
                        envelope = obj("success", false, "error", obj("code", e.code, "reason", e.getMessage()));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        envelope = obj("success", false, "error", obj("code", "DEV_SYS_500000", "reason", "服务器错误: " + e));
                    }
                }
                System.out.println(ex.getRequestMethod() + " /" + path + " -> "
                        + (envelope.get("success").getAsBoolean() ? "ok" : envelope.getAsJsonObject("error").get("code").getAsString()));
                send(ex, 200, JSON, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Object route(String path, Map<String, String> query, JsonObject body, String token, String base) {
        switch (path) {
            // main API
            case "api/config/getPackInfo":
                return obj("findUrl", abs(base, seed.packInfo.findUrl), "findStatus", seed.packInfo.findStatus,
                        "status", seed.packInfo.status);
            case "api/product/list":
                return products.list(body, base);
            case "api/product/detailForAPP":
                return products.detail(query.get("id"), accounts.user(token), base);
            case "api/banner/getUrl": {
                if (seed.banners == null) return obj(); // a seed without banners: no list
                List<JsonObject> list = new ArrayList<>();
                for (Seed.Banner b : seed.banners) list.add(obj("imageUrl", abs(base, b.imageUrl), "link", abs(base, b.link)));
                return obj("list", list);
            }
            case "api/product/tags":
                return products.tags();
            case "api/userApplication/myHistory":
                return products.history(accounts.require(token), body, base);
            case "api/messageWindow/getWindow": {
                Seed.MessageWindow w = seed.messageWindow;
                return obj("showActivityPop", w.showActivityPop, "messageWindow",
                        obj("avatar", abs(base, w.avatar), "link", abs(base, w.link), "type", w.type));
            }
            case "api/share/getAppInfo":
                return obj("title", seed.share.title, "description", seed.share.description,
                        "link", abs(base, seed.share.link), "logUrl", abs(base, seed.share.logUrl));
            case "api/openScreen/getScreenPage":
                return obj("url", abs(base, seed.openScreen.url),
                        "androidImageUrl1080", abs(base, seed.openScreen.androidImageUrl1080));
            case "api/userLogin/save":
                return accounts.register(body);
            case "api/userLogin/loginChecked":
                return accounts.login(body);
            case "api/token":
                accounts.logout(token);
                return null;
            case "api/userLogin/changePassword":
                accounts.changePassword(accounts.require(token), body);
                return null;
            case "api/userLogin/forgetPassword":
                accounts.forgetPassword(body);
                return null;
            case "api/userSuggested/save": {
                String text = str(body, "suggestedContent").trim();
                if (text.isEmpty()) throw new ApiError("DEV_UC_200010", "反馈内容不能为空");
                Accounts.User user = accounts.user(token);
                feedback.add(obj("phone", user == null ? null : user.phone, "suggestedContent", text));
                System.out.println("Feedback from " + (user == null ? "guest" : user.phone) + ": " + text);
                return null;
            }
            // pack API
            case "api/pack/version":
                return obj("audit", seed.audit);
            case "api/pack/homeModules":
                return obj("list", seed.homeModules);
            case "api/pack/festivals":
                return festivals();
            case "api/pack/discoverUrl":
                return abs(base, seed.discoverUrl);
            case "api/pack/userInfo":
                return obj("userPhone", accounts.require(token).phone);
            case "api/contacts/count":
                return obj("count", String.valueOf(accounts.require(token).contacts.size()));
            case "api/contacts/sync":
                return syncContacts(accounts.require(token), str(body, "contactList"));
            case "api/contacts/list":
                return obj("list", accounts.require(token).contacts);
            case "api/diary/list": {
                List<JsonObject> newestFirst = new ArrayList<>(accounts.require(token).diaries);
                Collections.reverse(newestFirst);
                return obj("list", page(newestFirst, num(body, "page", 1), num(body, "size", 10)));
            }
            case "api/diary/add": {
                Accounts.User user = accounts.require(token);
                JsonObject diary = obj("id", String.valueOf(nextDiaryId++), "diaryText", diaryText(body),
                        "createTime", LocalDateTime.now().format(DIARY_TIME));
                user.diaries.add(diary);
                return diary.get("id").getAsString();
            }
            case "api/diary/edit": {
                JsonObject diary = diary(accounts.require(token), str(body, "id"));
                diary.addProperty("diaryText", diaryText(body));
                return obj("result", diary);
            }
            default:
                break;
        }
        String tail;
        if ((tail = after(path, "api/userLogin/registerChecked/")) != null) return accounts.checkPhone(tail);
        if ((tail = after(path, "api/message/getRegisterSMSCode/")) != null) return accounts.sendCode(tail, Accounts.REGISTER);
        if ((tail = after(path, "api/message/getChangePasswordSMSCode/")) != null) {
            return accounts.sendCode(tail, Accounts.CHANGE_PASSWORD);
        }
        if ((tail = after(path, "api/diary/detail/")) != null) return obj("result", diary(accounts.require(token), tail));
        if ((tail = after(path, "api/diary/delete/")) != null) {
            Accounts.User user = accounts.require(token);
            user.diaries.remove(diary(user, tail));
            return "删除成功";
        }
        throw new ApiError("DEV_SYS_404000", "接口不存在: " + path);
    }

    // ------------------------------------------------------------------ pack features

    /** Each festival's next date (today counts) and the days until it, soonest first. */
    private JsonObject festivals() {
        LocalDate today = LocalDate.now();
        List<JsonObject> list = new ArrayList<>();
        for (Seed.Festival f : seed.festivals) {
            MonthDay monthDay = MonthDay.parse("--" + f.monthDay);
            LocalDate day = monthDay.atYear(today.getYear());
            if (day.isBefore(today)) day = monthDay.atYear(today.getYear() + 1);
            list.add(obj("festivalName", f.festivalName, "festivalDay", day.toString(),
                    "days", String.valueOf(ChronoUnit.DAYS.between(today, day))));
        }
        list.sort(Comparator.comparing(o -> o.get("festivalDay").getAsString()));
        return obj("list", list);
    }

    /** Replaces the user's stored contacts with the uploaded JSON array. */
    private String syncContacts(Accounts.User user, String contactList) {
        List<JsonObject> contacts = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(contactList).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                contacts.add(obj("contactName", str(c, "contactName"), "contactPhone", str(c, "contactPhone")));
            }
        } catch (RuntimeException e) {
            throw new ApiError("DEV_CT_500001", "通讯录数据格式错误");
        }
        user.contacts = contacts;
        return "同步成功，共" + contacts.size() + "位联系人";
    }

    private static JsonObject diary(Accounts.User user, String id) {
        for (JsonObject d : user.diaries) {
            if (d.get("id").getAsString().equals(id)) return d;
        }
        throw new ApiError("DEV_DY_400002", "日记不存在");
    }

    private static String diaryText(JsonObject body) {
        String text = str(body, "diaryText");
        if (text.trim().isEmpty()) throw new ApiError("DEV_DY_400001", "日记不能为空");
        return text;
    }

    // ------------------------------------------------------------------ helpers

    /** A JSON object from key/value pairs; values go through Gson. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    /** The member as a string, "" when absent or not a plain value. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** The member as an int, accepting numbers and numeric strings. */
    static int num(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) if (item.isJsonPrimitive()) list.add(item.getAsString());
        }
        return list;
    }

    /** One 1-based page of the list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A seed URL made absolute on this server, unless it already is. */
    static String abs(String base, String url) {
        return url == null || url.startsWith("http://") || url.startsWith("https://") ? url : base + url;
    }

    private static String after(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        try {
            JsonElement e = JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String html(Seed.Page page) {
        String title = page == null ? "页面不存在" : page.title, body = page == null ? "" : page.body;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body style=\"font-family:sans-serif;padding:16px\"><h2>" + title + "</h2>"
                + body + "</body></html>";
    }

    // ------------------------------------------------------------------ PNG

    private static final int[] COLOURS = {0xFF7A45, 0x36CFC9, 0x9254DE, 0x40A9FF, 0x73D13D, 0xFFC53D, 0xF759AB};

    /** A 96x96 solid-colour PNG; the colour follows from the file name. */
    private static byte[] png(String name) throws IOException {
        int size = 96, rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
