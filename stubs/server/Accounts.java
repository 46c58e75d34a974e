// Part of the replacement for the app's server (which can't be had here): users, login tokens and
// SMS codes. The SMS gateway is stood in for by the console: each issued code is printed there.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.obj;
import static server.StubServer.str;

final class Accounts {
    static final String REGISTER = "register", CHANGE_PASSWORD = "change password";
    private static final long CODE_WINDOW_MS = 60_000;

    static final class User {
        final String uid, phone;
        String password;
        final LinkedList<String> history = new LinkedList<>();      // product ids, most recent first
        List<JsonObject> contacts = new ArrayList<>();              // {contactName, contactPhone}
        final List<JsonObject> diaries = new ArrayList<>();         // {id, diaryText, createTime}, oldest first

        User(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    private static final class SmsCode {
        final String value;
        final long issuedAt;

        SmsCode(String value, long issuedAt) {
            this.value = value;
            this.issuedAt = issuedAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();      // by phone
    private final Map<String, User> sessions = new HashMap<>();         // by token
    private final Map<String, SmsCode> codes = new HashMap<>();         // by purpose + phone
    private int nextUid = 10001;

    Accounts(List<Seed.User> seeded) {
        for (Seed.User u : seeded) {
            users.put(u.username, new User(u.uid, u.username, u.password));
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid) + 1);
        }
    }

    /** The user the token belongs to, or null. */
    User user(String token) {
        return token == null ? null : sessions.get(token);
    }

    User require(String token) {
        User user = user(token);
        if (user == null) throw new StubServer.ApiError("DEV_ZUUL_500100", "请先登录");
        return user;
    }

    /** Checking a phone that isn't registered sends its register code, as sendCode does. */
    JsonObject checkPhone(String phone) {
        if (!users.containsKey(phone)) sendCode(phone, REGISTER);
        return obj("isRegister", users.containsKey(phone), "timeLeft", timeLeft(phone, REGISTER));
    }

    /** Issues a new code unless one was issued in the last 60 s; then it reports the wait instead. */
    JsonObject sendCode(String phone, String purpose) {
        boolean registered = users.containsKey(phone);
        if (REGISTER.equals(purpose) && registered) throw new StubServer.ApiError("DEV_UC_200002", "该手机号已注册");
        if (CHANGE_PASSWORD.equals(purpose) && !registered) throw new StubServer.ApiError("DEV_UC_200004", "用户不存在");
        int wait = timeLeft(phone, purpose);
        if (wait > 0) return obj("isRegister", registered, "messageSend", false, "timeLeft", wait);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + phone, new SmsCode(code, System.currentTimeMillis()));
        System.out.println("SMS to " + phone + ": " + code + " (" + purpose + ")");
        return obj("isRegister", registered, "messageSend", true, "timeLeft", CODE_WINDOW_MS / 1000);
    }

    JsonObject register(JsonObject body) {
        String phone = str(body, "username"), password = str(body, "password");
        if (phone.isEmpty()) throw new StubServer.ApiError("DEV_UC_200001", "手机号不能为空");
        if (users.containsKey(phone)) throw new StubServer.ApiError("DEV_UC_200002", "该手机号已注册");
        consumeCode(phone, REGISTER, str(body, "mobileSmsCode"));
        if (password.isEmpty()) throw new StubServer.ApiError("DEV_UC_200006", "密码不能为空");
        User user = new User(String.valueOf(nextUid++), phone, password);
        users.put(phone, user);
        return newSession(user);
    }

    JsonObject login(JsonObject body) {
        User user = users.get(str(body, "username"));
        if (user == null) throw new StubServer.ApiError("DEV_UC_200004", "用户不存在");
        if (!user.password.equals(str(body, "password"))) throw new StubServer.ApiError("DEV_UC_200005", "密码错误");
        return newSession(user);
    }

    void logout(String token) {
        require(token);
        sessions.remove(token);
    }

    /** Checks the old password; on success every token of the user stops working. */
    void changePassword(User user, JsonObject body) {
        if (!user.password.equals(str(body, "oldPassword"))) throw new StubServer.ApiError("DEV_UC_200005", "原密码错误");
        setPassword(user, str(body, "password"));
    }

    void forgetPassword(JsonObject body) {
        User user = users.get(str(body, "username"));
        if (user == null) throw new StubServer.ApiError("DEV_UC_200004", "用户不存在");
        consumeCode(user.phone, CHANGE_PASSWORD, str(body, "mobileSmsCode"));
        setPassword(user, str(body, "password"));
    }

    private void setPassword(User user, String password) {
        if (password.isEmpty()) throw new StubServer.ApiError("DEV_UC_200006", "密码不能为空");
        user.password = password;
        sessions.values().removeIf(u -> u == user);
    }

    private JsonObject newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return obj("uid", user.uid, "username", user.phone, "accessToken", token);
    }

    private void consumeCode(String phone, String purpose, String value) {
        SmsCode code = codes.get(purpose + phone);
        if (code == null || code.value == null || !code.value.equals(value)) {
            throw new StubServer.ApiError("DEV_UC_200003", "验证码错误");
        }
        // Used up, but its send time still counts for the 60 s window.
        codes.put(purpose + phone, new SmsCode(null, code.issuedAt));
    }

    /** Seconds until a new code may be sent for this phone and purpose (0 if none is pending). */
    private int timeLeft(String phone, String purpose) {
        SmsCode code = codes.get(purpose + phone);
        if (code == null) return 0;
        long left = code.issuedAt + CODE_WINDOW_MS - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }
}
