// Stand-in for the platform server (which cannot be had): part of an in-memory HTTP server for the tests and the
// start command. This file answers the red-packet script /user/sdk_red.php (ret 0 = success): the setting with the
// task list, exchange into the wallet, wallet details, withdraw and the WeChat binding, kept in memory.
package com.zentavo.stubs;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RedPackets {

    private static final List<Integer> WITHDRAW_AMOUNTS = List.of(1, 5, 10);
    private static final long POOL_CENTS = 10000;

    /** A task pays its amount once the role reaches the level, until its end time (epoch s). */
    private record Task(String id, String info, int level, long cents, long endTime) {
    }

    private static final class Wallet {
        long cents;
        final Set<String> claimed = new HashSet<>();
        final List<Object> details = new ArrayList<>();
        String wxOpenid, wxName;
    }

    private final Passport passport;
    private final long endTime;
    private final List<Task> tasks;
    private final Map<Passport.User, Wallet> wallets = new HashMap<>();
    private long poolLeft = POOL_CENTS;

    RedPackets(Passport passport) {
        this.passport = passport;
        long now = System.currentTimeMillis() / 1000;
        endTime = now + 7 * 86400;
        tasks = List.of(new Task("1", "创建角色", 1, 50, endTime),
                new Task("2", "角色等级达到10级", 10, 100, endTime),
                new Task("3", "角色等级达到30级", 30, 300, endTime),
                new Task("4", "首日登录", 1, 100, now - 86400));
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> fail(String msg) {
        return Json.obj("ret", 1, "msg", msg);
    }

    private Wallet wallet(Passport.User u) {
        return wallets.computeIfAbsent(u, k -> new Wallet());
    }

    /** The test switch: binds a WeChat account as the do=wechat_info step would. */
    boolean bindWeChat(String account, String wxName) {
        Passport.User u = passport.byName(account);
        if (u != null) {
            wallet(u).wxOpenid = "openid-" + account;
            wallet(u).wxName = wxName;
        }
        return u != null;
    }

    Object handle(Map<String, String> p, boolean on, boolean followed) {
        String action = p.getOrDefault("do", "");
        Passport.User u = passport.user(p.get(action.equals("wallet_list") ? "phpsessid" : "session_id"));
        if (u == null) {
            return fail("登录已失效，请重新登录");
        }
        passport.role(u, p.get("role_id"), p.get("role_name"), p.get("role_level"), p.get("server_id"),
                p.get("server_name"));
        Wallet w = wallet(u);
        switch (action) {
            case "setting": return setting(u, w, on);
            case "user": return Json.obj("ret", 0, "data", Json.obj("amount", w.cents / 100.0,
                    "attention_status", followed ? "1" : "0", "bang_wx", w.wxName == null ? 0 : 1,
                    "warm_prompt", "提现金额将发放到绑定的微信零钱", "wxname", w.wxName == null ? "" : w.wxName,
                    "cash_withdrawal_amount", WITHDRAW_AMOUNTS.toString().replace(" ", "")));
            case "role": return Json.obj("ret", 0, "data", Json.obj("role_id", u.roleId, "role_name", u.roleName,
                    "role_level", u.roleLevel, "server_id", u.serverId, "server_name", u.serverName));
            case "exchange": return exchange(u, w, p.get("id"), on);
            case "wallet_list": return walletList(w, p);
            case "amount": return withdraw(w, p.get("amount"), followed);
            case "wechat_info": return bind(w, p.get("app_openid"), p.get("wxname"));
            default: return fail("不支持的请求");
        }
    }

    private int status(Task t, Passport.User u, Wallet w) {
        if (w.claimed.contains(t.id())) return 2;
        if (System.currentTimeMillis() / 1000 > t.endTime()) return 3;
        return u.level() >= t.level() ? 1 : 0;
    }

    private Object setting(Passport.User u, Wallet w, boolean on) {
        Map<String, Object> data = Json.obj("sdk", on ? 1 : 0, "end_time", endTime, "sum_amount", yuan(poolLeft),
                "give_amount", yuan(POOL_CENTS));
        if (on) {
            List<Object> conditions = new ArrayList<>();
            for (Task t : tasks) {
                conditions.add(Json.obj("id", t.id(), "red_info", t.info(), "amount", yuan(t.cents()),
                        "status", status(t, u, w), "condition_end_time", t.endTime()));
            }
            data.put("conditions", conditions);
        }
        return Json.obj("ret", 0, "data", data);
    }

    private void detail(Wallet w, String money, String statusText, String describe) {
        w.details.add(0, Json.obj("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis())), "money", money, "status_txt", statusText,
                "describe", describe));
    }

    private Object exchange(Passport.User u, Wallet w, String id, boolean on) {
        if (!on) {
            return fail("红包活动未开启");
        }
        Task t = tasks.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
        if (t == null) {
            return fail("任务不存在");
        }
        switch (status(t, u, w)) {
            case 0: return fail("任务未完成");
            case 2: return fail("该红包已领取");
            case 3: return fail("任务已过期");
            default: break;
        }
        if (poolLeft < t.cents()) {
            return fail("红包已发完");
        }
        poolLeft -= t.cents();
        w.cents += t.cents();
        w.claimed.add(t.id());
        detail(w, "+" + yuan(t.cents()), "已到账", t.info());
        // data is JSON text; the client re-parses it and reads the new wallet balance.
        return Json.obj("ret", 0, "msg", "兑换成功", "data", Json.write(Json.obj("amount", yuan(w.cents))));
    }

    private Object walletList(Wallet w, Map<String, String> p) {
        int page = Math.max(1, parse(p.get("page"), 1)), size = Math.max(1, parse(p.get("pageNum"), 30));
        int from = Math.min(w.details.size(), (page - 1) * size);
        return Json.obj("ret", 0, "data", w.details.subList(from, Math.min(w.details.size(), from + size)));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private Object withdraw(Wallet w, String amount, boolean followed) {
        int yuan = parse(amount, 0);
        if (w.wxName == null) {
            return fail("请先绑定微信");
        }
        if (!followed) {
            return fail("请先关注微信公众号");
        }
        if (!WITHDRAW_AMOUNTS.contains(yuan)) {
            return fail("提现金额不正确");
        }
        if (yuan * 100L > w.cents) {
            return fail("钱包余额不足");
        }
        w.cents -= yuan * 100L;
        detail(w, "-" + yuan, "提现成功", "提现到微信零钱");
        return Json.obj("ret", 0, "msg", "提现成功");
    }

    private Object bind(Wallet w, String openid, String wxName) {
        if (openid == null || openid.isEmpty()) {
            return fail("微信授权信息不完整");
        }
        for (Wallet other : wallets.values()) {
            if (other != w && openid.equals(other.wxOpenid)) {
                return fail("该微信已绑定其他账号");
            }
        }
        w.wxOpenid = openid;
        w.wxName = wxName == null ? "" : wxName;
        return Json.obj("ret", 0, "msg", "绑定成功");
    }
}
