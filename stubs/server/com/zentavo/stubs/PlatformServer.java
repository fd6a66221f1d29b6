// Stand-in for the platform server (which cannot be had): a small HTTP server on 127.0.0.1, all state in memory, for
// the tests and the start command. It answers the client's requests for real: accounts,
// sessions, tokens, orders, gifts, messages, red packets. Signatures cannot be checked (the salts are placeholders),
// so any sign is accepted. Order state stays unpaid unless a test calls markPaid. It also serves the stand-in of
// WeChat's sign-in server (WeChatOAuth) under /sns/.
package com.zentavo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class PlatformServer {

    /** One lock guards all state: requests run on a pool, tests call the switches from their own thread. */
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static String base;

    private static Passport passport;
    private static Orders orders;
    private static RedPackets redPackets;
    private static WeChatOAuth weChat;
    private static int updateState;
    private static boolean noticeImage;
    private static boolean redPacketsOn;
    private static boolean weChatFollowed;
    private static String orderRefusal;

    private PlatformServer() {
    }

    /** Starts the server on 127.0.0.1:port with the seeded state; later calls do nothing. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        reset();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", PlatformServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "platform-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon one, so a
            // running server never keeps the JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://127.0.0.1:" + port;
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Clears every account, session, order, claim and switch back to the seed. */
    public static void reset() {
        synchronized (LOCK) {
            passport = new Passport();
            orders = new Orders(passport);
            redPackets = new RedPackets(passport);
            weChat = new WeChatOAuth();
            updateState = 0;
            noticeImage = false;
            redPacketsOn = false;
            weChatFollowed = false;
            orderRefusal = null;
        }
    }

    /** Marks an order paid, as the payment provider's notice would; false if the order is unknown. */
    public static boolean markPaid(String orderId) {
        synchronized (LOCK) {
            return orders.markPaid(orderId);
        }
    }

    /** The id of the last order getOrderID.php handed out, or null. */
    public static String lastOrderId() {
        synchronized (LOCK) {
            return orders.lastId;
        }
    }

    /** The last code "sent" to a phone (bind phone, forgot password), or null: no SMS can be sent. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return passport.lastCodes.get(phone);
        }
    }

    /** version_update.php state: 0 none (default), 1 optional, 2 download, 3 forced. */
    public static void setUpdateState(int state) {
        synchronized (LOCK) {
            updateState = state;
        }
    }

    /** do=news: off (default) = no notice; on = an image notice served here. */
    public static void setNoticeImage(boolean on) {
        synchronized (LOCK) {
            noticeImage = on;
        }
    }

    /** sdk_red.php do=setting: red packets on (task list, float ball) or off (default). */
    public static void setRedPackets(boolean on) {
        synchronized (LOCK) {
            redPacketsOn = on;
        }
    }

    /** Refuses every new order with this message (null, the default, accepts them). */
    public static void refuseOrders(String msg) {
        synchronized (LOCK) {
            orderRefusal = msg;
        }
    }

    /** Binds a WeChat account (as do=wechat_info would) to an account; false if the account is unknown. */
    public static boolean bindWeChat(String account, String wxName) {
        synchronized (LOCK) {
            return redPackets.bindWeChat(account, wxName);
        }
    }

    /** A WeChat user (of WeChat's sign-in server stand-in) who authorised the app and was given this code. */
    public static void weChatUser(String code, String nickname) {
        synchronized (LOCK) {
            weChat.user(code, nickname, base + "/static/avatar.png");
        }
    }

    /** Whether the player follows the WeChat public account (needed to withdraw); default false. */
    public static void setWeChatFollowed(boolean followed) {
        synchronized (LOCK) {
            weChatFollowed = followed;
        }
    }

    /** A reply that is not JSON: a page or a file. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Reply page(String title, String bodyHtml) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2><p>" + bodyHtml + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "404".getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> p = new HashMap<>();
            params(ex.getRequestURI().getRawQuery(), p);
            params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Object r;
            synchronized (LOCK) {
                r = route(ex.getRequestURI().getPath(), p);
            }
            reply = r instanceof Reply ? (Reply) r
                    : r instanceof String ? new Reply(200, "text/plain; charset=utf-8",
                            ((String) r).getBytes(StandardCharsets.UTF_8))
                    : new Reply(200, "application/json; charset=utf-8",
                            Json.write(r).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Parses k=v&k=v and form-decodes each value, as a web server does; a piece without '=' is an '&' that belonged
     * to the previous value (a value the client sent unencoded).
     */
    private static void params(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        String key = null;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                key = part.substring(0, eq);
                into.put(key, decode(part.substring(eq + 1)));
            } else if (key != null && !part.isEmpty()) {
                into.put(key, into.get(key) + "&" + part);
            }
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    private static Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/user/sdk_passport.php": return "news".equals(p.get("do")) ? news() : passport.handle(p, base);
            case "/user/getToken/index.php": return passport.token(p);
            case "/user/getUserInfo/getUserInfo.php": return passport.userInfo(p);
            case "/user/sdk_red.php": return redPackets.handle(p, redPacketsOn, weChatFollowed);
            case "/user/state.php": return orders.payChannel(p);
            case "/pay/sdk/getOrderID.php": return orders.create(p, orderRefusal);
            case "/pay/sdk/index.php": return orders.cashier(p, base);
            case "/pay/cashier.php": return orders.cashierPage(p);
            case "/api/get_order_state.php": return orders.state(p);
            case "/api/Order/getOrderlist": return orders.unreported(p);
            case "/api/Order/orderUpRequiteSave": return orders.reported(p);
            case "/user/version_update.php": return version(p);
            case "/api/kf.php": return Json.obj("ret", 1, "phonenum", "400-000-0000", "contact_url",
                    base + "/kf/contact.html", "qq_url", base + "/kf/qq.html", "state", 1);
            case "/sns/oauth2/access_token": return weChat.accessToken(p);
            case "/sns/userinfo": return weChat.userInfo(p);
            case "/h5/login_skip.php": return game(p);
            case "/h5/agreement.php": return agreement(p.get("type"));
            case "/kf/contact.html": return page("联系客服", "客服电话：400-000-0000（工作日 9:00-18:00）");
            case "/kf/qq.html": return page("QQ客服", "在线客服暂未开通，请拨打客服电话 400-000-0000。");
            case "/static/notice.png":
            case "/static/gift.png":
            case "/static/avatar.png": return new Reply(200, "image/png", png());
            case "/download/game_update.apk": return new Reply(200, "application/vnd.android.package-archive", APK);
            default: return notFound();
        }
    }

    private static Object version(Map<String, String> p) {
        if (updateState == 0) {
            return Json.obj("state", 0, "show_icon", 1, "message", "当前已是最新版本", "url", "",
                    "game_name", "测试游戏", "game_version", p.getOrDefault("version", ""));
        }
        return Json.obj("state", updateState, "show_icon", 1, "message", "发现新版本，请更新后继续游戏",
                "url", base + "/download/game_update.apk", "game_name", "测试游戏", "game_version", "9.9.9");
    }

    private static Object game(Map<String, String> p) {
        Passport.User u = passport.byToken(p.get("sessionid"));
        if (u == null) {
            return page("登录已失效", "请返回重新登录。");
        }
        return page("测试游戏", "欢迎，" + escape(u.name) + "（ID " + u.id + "）");
    }

    /** The documents the register screen and the red-packet page link to, by type. */
    private static Object agreement(String type) {
        switch (String.valueOf(type)) {
            case "1": return page("用户服务协议", "欢迎使用本平台。注册即表示您同意遵守本协议及平台的各项规则。");
            case "2": return page("隐私政策", "我们仅为提供登录、支付等服务收集必要的信息，不会向第三方出售您的个人信息。");
            case "0": return page("红包活动规则", "完成活动任务即可领取红包，红包金额可在满足条件后提现。");
            default: return notFound();
        }
    }

    /** sdk_passport.php do=news, the game notice: an image served here when the switch is on. */
    private static Object news() {
        return noticeImage ? Json.obj("ret", 1, "state", 1, "address", base + "/static/notice.png")
                : Json.obj("ret", 0, "state", 0, "msg", "暂无公告");
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE6, 0x4A, 0x3B));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A small zip under an APK name: enough for the client's download, not an installable package. */
    /** Built once: the zip entry carries the time it was made, and the file must not change between downloads. */
    private static final byte[] APK = apk();

    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write("测试更新包".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
