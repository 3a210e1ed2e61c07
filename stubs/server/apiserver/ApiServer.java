/*
 * Stand-in for the app's API server (HttpUrl.SERVER_URL), which can't be had here: a small HTTP
 * server on 127.0.0.1 that serves ApiService's endpoints from in-memory state seeded from data.json
 * and files/ beside it. It keeps accounts, SMS codes (printed, standing in for the SMS), tokens,
 * voice posts and uploads; it refuses a request whose sign is not the one GlobalParams.encrypt makes,
 * and one that needs a user without a valid token. The app reaches it through the mellaria.server
 * system property.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through handle: a path under files/ gets the stored bytes as they are, or an
 * empty 404. api/upload/audio goes to upload. Any other path has its query, JSON or form
 * parameters merged by params and passed to answer, which checks the sign, then the token, then
 * switches on the path. Every JSON reply, errors and thrown exceptions included, is wrapped by
 * result as code, message and data, and is sent with HTTP status 200, so callers must read the
 * code field. Registrations, password changes, posts, tokens and uploads live only in memory, in
 * the data object and maps loaded by start; none of them is written back to data.json or files/.
 */
public class ApiServer {

    private static final List<String> USER_PATHS = Arrays.asList(
            "api/my/center", "api/spitting/release/radio", "api/consultant/im-relation");

    /** The last code sent to each mobile: what its SMS would say. */
    public final Map<String, String> outbox = new ConcurrentHashMap<>();

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private HttpServer server;
    private String base;
    private int uploads;

    /** dir holds data.json and files/. */
    public ApiServer(File dir) {
        this.dir = dir;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL. */
    public String start() throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        for (File file : new File(dir, "files").listFiles()) {
            files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] reply;
        int status = 200;
        if (path.startsWith("files/")) {
            reply = files.get(path.substring(6));
            if (reply == null) {
                reply = new byte[0];
                status = 404;
            }
        } else {
            JsonObject answer;
            try {
                answer = path.equals("api/upload/audio") ? upload(type, body) : answer(path, params(exchange, type, body));
            } catch (RuntimeException e) {
                answer = result("500", String.valueOf(e), null);
            }
            reply = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private JsonObject answer(String path, Map<String, String> p) {
        if (!signed(p)) {
            return result("401", "签名错误", null);
        }
        JsonObject user = tokens.get(p.get("token"));
        if (user == null && USER_PATHS.contains(path)) {
            return result("403", "请先登录", null);
        }
        String mobile = p.getOrDefault("mobile", "");
        String password = p.getOrDefault("password", "");
        JsonObject account = find("accounts", "mobile", mobile);
        switch (path) {
            case "api/sms/send":
                if (mobile.isEmpty()) {
                    return result("400", "输入您的手机号", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                outbox.put(mobile, code);
                System.out.println("[SMS to " + mobile + "] 验证码 " + code);
                return result("200", "验证码已发送", null);
            case "api/register":
                if (account != null) {
                    return result("400", "该手机号已注册", null);
                }
                if (!useCode(mobile, p.get("code"))) {
                    return result("400", "验证码错误", null);
                }
                if (password.isEmpty()) {
                    return result("400", "输入登录密码", null);
                }
                account = new JsonObject();
                account.addProperty("user_id", String.valueOf(data.getAsJsonArray("accounts").size() + 1));
                account.addProperty("mobile", mobile);
                account.addProperty("password", password);
                account.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                account.addProperty("avatar", "files/avatar.png");
                account.addProperty("type_txt", "普通用户");
                data.getAsJsonArray("accounts").add(account);
                return result("200", "注册成功", null);
            case "api/login":
                if (account == null || !text(account, "password").equals(password)) {
                    return result("400", "手机号或密码错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                return result("200", "登录成功", userinfo(account, token));
            case "api/forget":
                if (account == null) {
                    return result("400", "该手机号未注册", null);
                }
                if (!useCode(mobile, p.get("code"))) {
                    return result("400", "验证码错误", null);
                }
                if (password.isEmpty()) {
                    return result("400", "输入登录密码", null);
                }
                account.addProperty("password", password);
                return result("200", "密码修改成功", null);
            case "api/home":
                JsonObject home = new JsonObject();
                home.add("banner", linked(data.getAsJsonArray("banner"), "image"));
                home.add("labels", data.getAsJsonArray("labels"));
                home.add("rooms", linked(data.getAsJsonArray("rooms"), "cover"));
                home.add("users", linked(data.getAsJsonArray("users"), "cover"));
                return result("200", "", home);
            case "api/spitting/radios":
                List<JsonObject> posts = new ArrayList<>();
                for (JsonElement post : data.getAsJsonArray("posts")) {
                    if (text(post.getAsJsonObject(), "type").equals(p.get("type"))) {
                        posts.add(post.getAsJsonObject());
                    }
                }
                posts.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
                JsonArray list = new JsonArray();
                for (JsonObject post : posts) {
                    list.add(radio(post));
                }
                JsonObject radios = new JsonObject();
                radios.add("list", list);
                return result("200", "", radios);
            case "api/spitting/release/radio":
                if (p.getOrDefault("content", "").isEmpty()) {
                    return result("400", "内容不能为空", null);
                }
                JsonArray all = data.getAsJsonArray("posts");
                JsonObject post = new JsonObject();
                post.addProperty("id", all.size() == 0 ? 1 : all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
                post.addProperty("type", p.getOrDefault("type", ""));
                post.addProperty("user_id", text(user, "user_id"));
                post.addProperty("resource", p.get("content"));
                all.add(post);
                return result("200", "发布成功", radio(post));
            case "api/my/center":
                return result("200", "", userinfo(user, p.get("token")));
            case "api/consultant/base":
                JsonObject consultant = find("users", "im", p.getOrDefault("side_account", ""));
                return consultant == null ? result("404", "咨询师不存在", null) : result("200", "", linked(consultant, "cover"));
            case "api/consultant/im-relation":
                if (find("users", "im", p.getOrDefault("im", "")) == null) {
                    return result("404", "咨询师不存在", null);
                }
                JsonObject relation = new JsonObject();
                relation.addProperty("type", "0");
                for (JsonElement element : data.getAsJsonArray("relations")) {
                    JsonObject known = element.getAsJsonObject();
                    if (text(known, "user_id").equals(text(user, "user_id")) && text(known, "im").equals(p.get("im"))) {
                        relation.addProperty("type", text(known, "type"));
                    }
                }
                return result("200", "", relation);
            default:
                return result("404", "没有这个接口", null);
        }
    }

    /** The multipart part named "file": stored, and its URL returned. */
    private JsonObject upload(String type, byte[] body) {
        String boundary = type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split || !name.group(1).equals("file")) {
                continue;
            }
            Matcher filename = Pattern.compile("filename=\"[^\"]*(\\.[^.\"]*)\"").matcher(part.substring(0, split));
            String stored = "upload" + (++uploads) + (filename.find() ? filename.group(1) : "");
            files.put(stored, part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject media = new JsonObject();
            media.addProperty("url", base + "files/" + stored);
            return result("200", "上传成功", media);
        }
        return result("400", "没有文件", null);
    }

    /** The sign is the MD5 hex of all other parameters as key=value, in key order, joined by &. */
    private boolean signed(Map<String, String> p) {
        TreeMap<String, String> sorted = new TreeMap<>(p);
        String sign = sorted.remove("sign");
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append("=").append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(sign);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean useCode(String mobile, String code) {
        return code != null && outbox.remove(mobile, code);
    }

    private JsonObject userinfo(JsonObject account, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", text(account, "user_id"));
        info.addProperty("token", token);
        info.addProperty("yx_id", "yx" + text(account, "user_id"));
        info.addProperty("yx_token", "yx" + token);
        info.addProperty("avatar", base + text(account, "avatar"));
        info.addProperty("nickname", text(account, "nickname"));
        info.addProperty("type_txt", text(account, "type_txt"));
        return info;
    }

    private JsonObject radio(JsonObject post) {
        JsonObject radio = new JsonObject();
        radio.addProperty("type", text(post, "type"));
        radio.addProperty("avatar", base + text(find("accounts", "user_id", text(post, "user_id")), "avatar"));
        String resource = text(post, "resource");
        radio.addProperty("resource", resource.startsWith("http") ? resource : base + resource);
        return radio;
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy whose field, a path of this server, is made a whole URL. */
    private JsonObject linked(JsonObject item, String field) {
        JsonObject copy = item.deepCopy();
        copy.addProperty(field, base + text(item, field));
        return copy;
    }

    private JsonArray linked(JsonArray items, String field) {
        JsonArray copy = new JsonArray();
        for (JsonElement item : items) {
            copy.add(linked(item.getAsJsonObject(), field));
        }
        return copy;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) ? object.get(field).getAsString() : "";
    }

    private static JsonObject result(String code, String message, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }

    /** Query parameters, and those of a JSON or form body. */
    private Map<String, String> params(HttpExchange exchange, String type, byte[] body) {
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> entry : gson.fromJson(text, JsonObject.class).entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(text, params);
        }
        return params;
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
