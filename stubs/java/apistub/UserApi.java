/*
 * Part of the API stand-in (see ApiServer): the user API (ThinkCMF style: {code, msg, data}, code 1 ok,
 * 0 failure, 10001 not logged in). Keeps users, the codes it sends per phone, the tokens it issues at
 * login and the users' comments; data in stubs/data/user.json.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Users, passwords, sent codes and tokens live only in this process's memory, and load fills them
 * once from user.json on first use. Sign-ups, profile edits, password changes and logins are
 * therefore lost when the process ends, unlike the real service, which keeps them in its database.
 */
public class UserApi {

    /** Every comment (the forum adds its replies here): user_id, table_name, full_name, content, create_time (ms). */
    public static final List<JsonObject> comments = new CopyOnWriteArrayList<>();

    /** The headers of the last login request (names in lower case). */
    public static volatile Map<String, String> loginHeaders;

    private static final List<JsonObject> users = new ArrayList<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Random random = new Random();
    private static boolean loaded;

    static void register() {
        ApiServer.route("/api/user/public/login", UserApi::login);
        ApiServer.route("/api/user/verification_code/send", UserApi::sendCode);
        ApiServer.route("/api/user/verification_code/send_code", UserApi::sendCode);
        ApiServer.route("/api/user/public/register", UserApi::signUp);
        ApiServer.route("/api/user/public/passwordReset", UserApi::passwordReset);
        ApiServer.route("/api/user/public/logout", UserApi::logout);
        ApiServer.route("/api/user/profile/userInfo", UserApi::userInfo);
        ApiServer.route("/api/user/profile/changePassword", UserApi::changePassword);
        ApiServer.route("/api/user/Discuss/getMyComments", UserApi::myComments);
    }

    /** The code last sent to the phone (what the user reads in the SMS), or null. */
    public static synchronized String codeOf(String phone) {
        return codes.get(phone.trim());
    }

    /** The stored user whose token the request carries in XX-Token, or null when it is missing or stale. */
    public static synchronized JsonObject userOf(ApiServer.Req req) {
        load();
        String token = req.header("XX-Token");
        return token == null ? null : tokens.get(token);
    }

    /** Read on first use, once the server knows its own address (image URLs). */
    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonObject data = ApiServer.data("user");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            passwords.put(user.get("mobile").getAsString(), user.remove("password").getAsString());
            users.add(user);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
    }

    private static JsonObject byMobile(String mobile) {
        for (JsonObject user : users) {
            if (user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject notLoggedIn() {
        return ApiServer.envelope(10001, "用户未登录", null);
    }

    private static synchronized Object login(ApiServer.Req req) {
        load();
        loginHeaders = req.headers;
        String mobile = String.valueOf(req.param("username")).trim();
        JsonObject user = byMobile(mobile);
        if (user == null) {
            return ApiServer.envelope(0, "用户不存在!", null);
        }
        if (!passwords.get(mobile).equals(req.param("password"))) {
            return ApiServer.envelope(0, "密码不正确!", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        return ApiServer.envelope(1, "登录成功!", data);
    }

    private static synchronized Object sendCode(ApiServer.Req req) {
        String mobile = String.valueOf(req.param("username")).trim();
        if (!mobile.matches("1\\d{10}")) {
            return ApiServer.envelope(0, "请输入正确的手机号!", null);
        }
        // No SMS goes out here: the six-digit code (100000 to 999999) is only stored for the
        // phone, replacing any earlier one, and codeOf is the only way to read it back.
        codes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return ApiServer.envelope(1, "验证码已经发送成功!", null);
    }

    /** Checks the code sent to the phone; a used code is spent. */
    private static boolean codeOk(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private static synchronized Object signUp(ApiServer.Req req) {
        load();
        String mobile = String.valueOf(req.param("username")).trim();
        String password = req.param("password");
        if (byMobile(mobile) != null) {
            return ApiServer.envelope(0, "此账号已存在!", null);
        }
        if (password == null || password.isEmpty()) {
            return ApiServer.envelope(0, "密码不能为空!", null);
        }
        if (!codeOk(mobile, req.param("verification_code"))) {
            return ApiServer.envelope(0, "验证码不正确!", null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("user_nickname", "");
        user.addProperty("avatar", "");
        user.addProperty("signature", "");
        user.addProperty("mobile", mobile);
        user.addProperty("create_time", System.currentTimeMillis() / 1000);
        users.add(user);
        passwords.put(mobile, password);
        return ApiServer.envelope(1, "注册成功!", null);
    }

    private static synchronized Object passwordReset(ApiServer.Req req) {
        load();
        String mobile = String.valueOf(req.param("username")).trim();
        String password = req.param("password");
        if (byMobile(mobile) == null) {
            return ApiServer.envelope(0, "用户不存在!", null);
        }
        if (password == null || password.isEmpty()) {
            return ApiServer.envelope(0, "密码不能为空!", null);
        }
        if (!codeOk(mobile, req.param("verification_code"))) {
            return ApiServer.envelope(0, "验证码不正确!", null);
        }
        passwords.put(mobile, password);
        return ApiServer.envelope(1, "密码重置成功!", null);
    }

    private static synchronized Object logout(ApiServer.Req req) {
        if (userOf(req) == null) {
            return notLoggedIn();
        }
        tokens.remove(req.header("XX-Token"));
        return ApiServer.envelope(1, "退出成功!", null);
    }

    /** GET reads the profile, POST updates user_nickname and/or signature. */
    private static synchronized Object userInfo(ApiServer.Req req) {
        JsonObject user = userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        if ("GET".equals(req.method)) {
            return ApiServer.envelope(1, "获取成功!", user);
        }
        for (String field : new String[]{"user_nickname", "signature"}) {
            if (req.param(field) != null) {
                user.addProperty(field, req.param(field));
            }
        }
        return ApiServer.envelope(1, "修改成功!", null);
    }

    private static synchronized Object changePassword(ApiServer.Req req) {
        JsonObject user = userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        String mobile = user.get("mobile").getAsString();
        String password = req.param("password");
        if (!passwords.get(mobile).equals(req.param("old_password"))) {
            return ApiServer.envelope(0, "旧密码不正确!", null);
        }
        if (password == null || password.isEmpty() || !password.equals(req.param("confirm_password"))) {
            return ApiServer.envelope(0, "两次密码不一致!", null);
        }
        passwords.put(mobile, password);
        return ApiServer.envelope(1, "密码修改成功!", null);
    }

    /** The user's own comments on table_name, newest first, as a ThinkPHP paginator. */
    private static synchronized Object myComments(ApiServer.Req req) {
        JsonObject user = userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        String table = req.param("table_name");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && (table == null || table.equals(c.get("table_name").getAsString()))) {
                JsonObject row = c.deepCopy();
                row.add("user", user);
                mine.add(row);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        int perPage = Math.max(1, req.intParam("page_size", 10));
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
            rows.add(mine.get(i));
        }
        JsonObject paginator = new JsonObject();
        paginator.addProperty("total", mine.size());
        paginator.addProperty("per_page", perPage);
        paginator.addProperty("current_page", page);
        paginator.addProperty("last_page", Math.max(1, (mine.size() + perPage - 1) / perPage));
        paginator.add("data", rows);
        return ApiServer.envelope(1, "获取成功!", paginator);
    }
}
