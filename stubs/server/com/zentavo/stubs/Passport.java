// Stand-in for the platform server (which cannot be had): part of an in-memory HTTP server for the tests and the
// start command. This file keeps accounts, sessions, tokens, phone codes, real-name state, role data, gifts and
// messages, and answers /user/sdk_passport.php, /user/getToken/index.php and /user/getUserInfo/getUserInfo.php.
package com.zentavo.stubs;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Keeps every account and each account's state in plain in-memory maps, so all data is lost when
 * the server stops; only privateKeyText is guarded by synchronization. handle sends the "do"
 * parameter of sdk_passport.php to one method per action, while token and userInfo are separate
 * entry points outside that switch. A login stores a random session id in sessions, and later
 * calls pass it back as phpsessid. token turns a live session into a token kept in tokens, and
 * userInfo finds the account by its numeric id.
 */
final class Passport {

    static final class User {
        final int id;
        final String name;
        String pwd;
        String phone = "";
        int age;
        String roleId = "", roleName = "", roleLevel = "0", serverId = "", serverName = "";
        final Map<String, String> giftCodes = new HashMap<>();
        final Set<String> readNotices = new HashSet<>();

        User(int id, String name, String pwd) {
            this.id = id;
            this.name = name;
            this.pwd = pwd;
        }

        /** The password as typed, or its 32-char MD5 (what the history list hands out). */
        boolean matches(String given) {
            // The history reply sends md5(pwd), so a client can log in again with that hash; the
            // hash comparison ignores case, the plain comparison does not.
            return pwd.equals(given) || md5(pwd).equalsIgnoreCase(given);
        }

        int level() {
            try {
                return Integer.parseInt(roleLevel.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A login session, or (reset) the session of a forgot-password code, which only allows the reset. */
    private static final class Session {
        final User user;
        final boolean reset;
        String phone;
        String code;

        Session(User user, boolean reset) {
            this.user = user;
            this.reset = reset;
        }
    }

    private record Gift(String hd, String name, String content, String usage, String eDate, int stock) {
    }

    private record Notice(String id, String title, String author, String createTime, String content) {
    }

    private static final List<Gift> GIFTS = List.of(
            new Gift("1", "新手礼包", "金币×1000，体力×50", "进入游戏后在“设置-兑换码”中输入礼包码", "2030-12-31", 100),
            new Gift("2", "限量礼包", "钻石×100", "进入游戏后在“设置-兑换码”中输入礼包码", "2030-12-31", 0));

    private static final List<Notice> NOTICES = List.of(
            new Notice("1", "欢迎来到游戏", "运营团队", "2024-01-01 10:00:00",
                    "<p>欢迎加入！每日登录即可领取奖励。</p>"),
            new Notice("2", "防沉迷提示", "运营团队", "2024-01-02 10:00:00",
                    "<p>请完成实名认证，合理安排游戏时间。</p>"));

    private static String privateKeyText;

    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, List<String>> history = new HashMap<>();
    private final Map<String, Integer> giftStock = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private int nextId = 10001;

    Passport() {
        for (Gift g : GIFTS) {
            giftStock.put(g.hd(), g.stock());
        }
    }

    User byName(String name) {
        return name == null ? null : users.get(name);
    }

    User byId(String id) {
        try {
            return usersById.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user of a live login session, or null. */
    User user(String sessionId) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        return s == null || s.reset ? null : s.user;
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Role data as reported by the game; blank values leave what is known. */
    void role(User u, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        if (!blank(roleId)) u.roleId = roleId;
        if (!blank(roleName)) u.roleName = roleName;
        if (!blank(roleLevel)) u.roleLevel = roleLevel;
        if (!blank(serverId)) u.serverId = serverId;
        if (!blank(serverName)) u.serverName = serverName;
    }

    Object handle(Map<String, String> p, String base) {
        switch (p.getOrDefault("do", "")) {
            case "getprivkey": return Json.obj("ret", 1, "pri_k2", privateKeyText());
            case "getuuid":
            case "autogetuuid": return history(p);
            case "login": return login(p);
            case "reg": return register(p);
            case "fastreg": return fastRegister();
            // do=unlogin answers success without looking up or removing any session.
            case "unlogin": return Json.obj("ret", 1, "msg", "已退出登录");
            case "password": return changePassword(p);
            case "bind_phone_code": return bindPhoneCode(p);
            case "bind_phone": return bindPhone(p);
            case "getpwd_mobile_code": return resetCode(p);
            case "getpwd_mobile_check_back": return resetSession(p) == null ? fail(-7, "验证码错误") : ok("验证通过");
            case "getpwd_mobile_reset": return reset(p);
            case "setFcm": return realName(p);
            case "notice": return notices(p);
            case "notice_read": return noticeRead(p);
            case "gamecode": return gifts(p, base);
            case "get_gamecode": return claimGift(p);
            // reportCount stores nothing; it only answers success.
            case "reportCount": return ok("已记录");
            default: return fail(-5, "不支持的请求");
        }
    }

    private static Map<String, Object> ok(String msg) {
        return Json.obj("ret", 1, "error", 0, "msg", msg);
    }

    private static Map<String, Object> fail(int error, String msg) {
        return Json.obj("ret", 0, "error", error, "msg", msg);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The device key: the uuid the client sends, with a form-decoded '+' (a space) put back. */
    private static String device(Map<String, String> p) {
        return p.getOrDefault("uuid", "").replace(' ', '+');
    }

    private Object history(Map<String, String> p) {
        List<Object> data = new ArrayList<>();
        for (String name : history.getOrDefault(device(p), List.of())) {
            data.add(Json.obj("u", name, "p", md5(users.get(name).pwd)));
        }
        // A body under 10 characters tells the client there is no history.
        return data.isEmpty() ? Json.obj() : Json.obj("ret", 1, "data", data);
    }

    private Object login(Map<String, String> p) {
        String name = p.get("uname"), pwd = p.get("pwd");
        if (blank(name) || blank(pwd)) {
            return fail(-5, "账号或密码不能为空");
        }
        User u = users.get(name);
        if (u == null) {
            return fail(-4, "账号不存在");
        }
        if (!u.matches(pwd)) {
            return fail(-3, "密码错误，请重新输入");
        }
        List<String> names = history.computeIfAbsent(device(p), k -> new ArrayList<>());
        names.remove(name);
        names.add(0, name);
        String sid = newId();
        sessions.put(sid, new Session(u, false));
        // check_verified is always 0 here, and age is whatever the last successful real-name check
        // stored, or 0 before one.
        return Json.obj("ret", 1, "error", 0, "msg", "登录成功", "sessionid", sid, "uid", String.valueOf(u.id),
                "uname", u.name, "check_verified", 0, "age", u.age, "bindPhone", u.phone.isEmpty() ? "0" : "1");
    }

    private Object register(Map<String, String> p) {
        String name = p.getOrDefault("uname", "").trim(), pwd = p.getOrDefault("pwd", "").trim();
        if (name.length() < 6) {
            return fail(-2, "账号不能小于6个字符");
        }
        if (pwd.length() < 6) {
            return fail(-2, "密码不能小于6个字符");
        }
        if (users.containsKey(name)) {
            return fail(-1, "该账号已被注册");
        }
        add(name, pwd);
        return ok("注册成功");
    }

    private Object fastRegister() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        String name;
        do {
            name = "sg" + (10000000 + r.nextInt(90000000));
        } while (users.containsKey(name));
        String pwd = Integer.toString(100000 + r.nextInt(900000));
        add(name, pwd);
        return Json.obj("ret", 1, "msg", "注册成功", "uname", name, "pwd", pwd);
    }

    private void add(String name, String pwd) {
        User u = new User(nextId++, name, pwd);
        users.put(name, u);
        usersById.put(u.id, u);
    }

    private Object changePassword(Map<String, String> p) {
        User u = user(p.get("phpsessid"));
        if (u == null || !u.name.equals(p.get("uname"))) {
            return fail(-6, "登录已失效，请重新登录");
        }
        if (!u.matches(p.getOrDefault("pwd", ""))) {
            return fail(-3, "原密码错误");
        }
        String newPwd = p.getOrDefault("newpwd", "");
        if (newPwd.length() < 6 || newPwd.length() > 18) {
            return fail(-2, "新密码须为6-18个字符");
        }
        u.pwd = newPwd;
        return ok("修改密码成功");
    }

    /** A fresh 6-digit code for a phone, kept as the last code sent to it (no SMS can be sent). */
    private String code(String phone) {
        String code = Integer.toString(100000 + ThreadLocalRandom.current().nextInt(900000));
        lastCodes.put(phone, code);
        return code;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private Object bindPhoneCode(Map<String, String> p) {
        Session s = sessions.get(p.getOrDefault("phpsessid", ""));
        if (s == null || s.reset) {
            return fail(-6, "登录已失效，请重新登录");
        }
        String phone = p.get("phone");
        if (!isPhone(phone)) {
            return fail(-2, "手机号码格式不正确");
        }
        s.phone = phone;
        s.code = code(phone);
        return ok("验证码已发送");
    }

    private Object bindPhone(Map<String, String> p) {
        Session s = sessions.get(p.getOrDefault("phpsessid", ""));
        if (s == null || s.reset) {
            return fail(-6, "登录已失效，请重新登录");
        }
        if (s.code == null || !s.code.equals(p.get("code"))) {
            return fail(-7, "验证码错误");
        }
        s.user.phone = s.phone;
        s.code = null;
        return ok("绑定成功");
    }

    private Object resetCode(Map<String, String> p) {
        User u = byName(p.get("uname"));
        if (u == null) {
            return fail(-4, "账号不存在");
        }
        if (u.phone.isEmpty()) {
            return fail(-8, "该账号未绑定手机，无法找回密码");
        }
        if (!u.phone.equals(p.get("phone"))) {
            return fail(-8, "手机号码与账号绑定的手机号不一致");
        }
        Session s = new Session(u, true);
        s.phone = u.phone;
        s.code = code(u.phone);
        String sid = newId();
        sessions.put(sid, s);
        return Json.obj("ret", 1, "error", 0, "msg", "验证码已发送", "sessionid", sid);
    }

    /** The forgot-password session named by phpsessid when account, phone and code all match it. */
    private Session resetSession(Map<String, String> p) {
        Session s = sessions.get(p.getOrDefault("phpsessid", ""));
        if (s == null || !s.reset || !s.user.name.equals(p.get("uname")) || !s.phone.equals(p.get("phone"))
                || !s.code.equals(p.get("code"))) {
            return null;
        }
        return s;
    }

    private Object reset(Map<String, String> p) {
        Session s = resetSession(p);
        if (s == null) {
            return fail(-7, "验证码错误");
        }
        String newPwd = p.getOrDefault("newpwd", "");
        if (newPwd.length() < 6 || newPwd.length() > 18) {
            return fail(-2, "新密码须为6-18个字符");
        }
        s.user.pwd = newPwd;
        // Removing by value drops the used forgot-password session, so the same code cannot reset
        // the password a second time.
        sessions.values().remove(s);
        return ok("密码重置成功");
    }

    private Object realName(Map<String, String> p) {
        User u = user(p.get("phpsessid"));
        if (u == null) {
            return Json.obj("ret", -100, "msg", "登录已失效，请重新登录");
        }
        if (p.getOrDefault("truename", "").trim().length() < 2) {
            return Json.obj("ret", -100, "msg", "请输入真实姓名");
        }
        int age = age(p.getOrDefault("idcard", "").trim());
        if (age < 0) {
            return Json.obj("ret", -100, "msg", "身份证号码不正确");
        }
        u.age = age;
        return Json.obj("ret", 1, "msg", "实名认证成功", "data", Json.obj("age", age));
    }

    /** Age in years from an 18-digit id number (check digit and birth date checked), or -1. */
    private static int age(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return -1;
        }
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault());
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(today) ? -1 : Period.between(birth, today).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    private Object notices(Map<String, String> p) {
        User u = user(p.get("phpsessid"));
        List<Object> data = new ArrayList<>();
        for (Notice n : NOTICES) {
            data.add(Json.obj("id", n.id(), "title", n.title(), "create_time", n.createTime(), "author", n.author(),
                    "content", n.content(), "read", u != null && u.readNotices.contains(n.id()) ? 1 : 0));
        }
        return Json.obj("ret", 1, "data", data);
    }

    private Object noticeRead(Map<String, String> p) {
        User u = user(p.get("phpsessid"));
        if (u == null) {
            return fail(-6, "登录已失效，请重新登录");
        }
        String id = p.get("notice_id");
        if (NOTICES.stream().noneMatch(n -> n.id().equals(id))) {
            return fail(-9, "消息不存在");
        }
        u.readNotices.add(id);
        return ok("已读");
    }

    private Object gifts(Map<String, String> p, String base) {
        User u = user(p.get("phpsessid"));
        List<Object> data = new ArrayList<>();
        for (Gift g : GIFTS) {
            String code = u == null ? null : u.giftCodes.get(g.hd());
            data.add(Json.obj("game_id", p.getOrDefault("appid", ""), "name", g.name(),
                    "num", String.valueOf(giftStock.get(g.hd())), "e_date", g.eDate(), "content", g.content(),
                    "usage", g.usage(), "img", base + "/static/gift.png", "had", code == null ? 0 : 1,
                    "code", code == null ? "" : code, "hd", g.hd()));
        }
        return Json.obj("ret", 1, "data", data);
    }

    private Object claimGift(Map<String, String> p) {
        User u = user(p.get("phpsessid"));
        String hd = p.getOrDefault("hd", "");
        Integer stock = giftStock.get(hd);
        String msg = u == null ? "登录已失效，请重新登录"
                : stock == null ? "礼包不存在"
                : u.giftCodes.containsKey(hd) ? "您已领取过该礼包"
                : stock == 0 ? "礼包已领完" : null;
        if (msg != null) {
            return Json.obj("ret", "0", "msg", msg, "code", "");
        }
        // A code is GIFT, then the gift's hd, then the first 8 hex digits of a random UUID in
        // upper case; for hd "1" it is GIFT1 followed by 8 such characters.
        String code = "GIFT" + hd + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
        u.giftCodes.put(hd, code);
        giftStock.put(hd, stock - 1);
        return Json.obj("ret", "1", "msg", "领取成功", "code", code);
    }

    /** The token check: the login's extension JSON must name a live session of its openid (the account). */
    Object token(Map<String, String> p) {
        Map<String, String> ext;
        try {
            ext = Json.readFlat(p.get("extension"));
        } catch (IllegalArgumentException e) {
            return Json.obj("ret", 0, "msg", "参数错误");
        }
        User u = user(ext.get("sessionid"));
        if (u == null || !u.name.equals(ext.get("openid"))) {
            return Json.obj("ret", 0, "msg", "登录已失效，请重新登录");
        }
        String token = newId();
        tokens.put(token, u);
        return Json.obj("ret", 1, "data", Json.obj("userID", u.id, "sdkUserID", String.valueOf(u.id),
                "username", u.name, "sdkUserName", u.name, "token", token,
                "extension", p.getOrDefault("extension", ""), "channelID", p.getOrDefault("channelID", "")));
    }

    /** getUserInfo.php: role data of the token's user id ("nologin" before a login). */
    Object userInfo(Map<String, String> p) {
        User u = byId(p.get("userid"));
        if (u == null) {
            return Json.obj("ret", 0, "msg", "用户未登录");
        }
        role(u, p.get("roleID"), p.get("roleName"), p.get("roleLevel"), p.get("serverID"), p.get("serverName"));
        return Json.obj("ret", 1, "msg", "ok");
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The RSA private key handed out by do=getprivkey: standard Base64 of PKCS#8 DER, one line; made once. */
    private static synchronized String privateKeyText() {
        // The key is made once per process and then handed to every caller of every Passport
        // instance, so it changes each time the server starts; nothing here keeps the matching
        // public key.
        if (privateKeyText == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                privateKeyText = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return privateKeyText;
    }
}
