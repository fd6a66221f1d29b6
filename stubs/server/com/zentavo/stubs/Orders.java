// Stand-in for the platform server (which cannot be had): part of an in-memory HTTP server for the tests and the
// start command. This file keeps the orders: order ids, the pay channel, the web cashier, the order state (unpaid
// unless a test marks an order paid; nothing here can pay) and the pay domain's /api/Order calls.
package com.zentavo.stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Orders {

    /** The most the client lets a player pay at once (SGConnectSDK.mMaxPrice). */
    private static final int MAX_PRICE = 20000;

    private static final class Order {
        final String id;
        final Passport.User user;
        final int money;
        final String roleName, serverId, ext;
        boolean paid, reported;

        Order(String id, Passport.User user, int money, String roleName, String serverId, String ext) {
            this.id = id;
            this.user = user;
            this.money = money;
            this.roleName = roleName;
            this.serverId = serverId;
            this.ext = ext;
        }
    }

    private final Passport passport;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int seq;
    String lastId;

    Orders(Passport passport) {
        this.passport = passport;
    }

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o != null) {
            o.paid = true;
        }
        return o != null;
    }

    /** getOrderID.php; refusal is the test switch's message (null = orders allowed). */
    Object create(Map<String, String> p, String refusal) {
        Map<String, String> ext;
        try {
            ext = Json.readFlat(p.get("extension"));
        } catch (IllegalArgumentException e) {
            return Json.obj("ret", "0", "msg", "参数错误");
        }
        if (refusal != null) {
            return Json.obj("ret", "0", "msg", refusal);
        }
        Passport.User u = passport.byId(ext.get("userID"));
        if (u == null) {
            return Json.obj("ret", "0", "msg", "用户未登录，请重新登录");
        }
        int money;
        try {
            money = Integer.parseInt(ext.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money < 1) {
            return Json.obj("ret", "0", "msg", "充值金额不正确");
        }
        if (money > MAX_PRICE) {
            return Json.obj("ret", "0", "msg", "充值金额过大，请重新选择");
        }
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()))
                + String.format("%04d", ++seq);
        Order o = new Order(id, u, money, ext.getOrDefault("roleName", ""), ext.getOrDefault("serverID", ""),
                ext.getOrDefault("ext", ""));
        orders.put(id, o);
        lastId = id;
        return Json.obj("ret", "1", "msg", "", "data",
                Json.obj("orderID", id, "paid_amount", String.valueOf(money), "discount", "", "ext", o.ext));
    }

    /**
     * state.php: do=login answers the game's login type, "1" the platform's own login (no third-party channel
     * here); do=pay answers the pay channel of a known account; anything else is the failure body "-1".
     */
    Object payChannel(Map<String, String> p) {
        if ("login".equals(p.get("do"))) {
            return "1";
        }
        if (!"pay".equals(p.get("do")) || passport.byName(p.get("uname")) == null) {
            return "-1";
        }
        return Json.obj("result", "1", "ratio", 100, "isalipay", 1,
                "payinfo", Json.obj("hide_alipay", 0, "hide_wx", 0, "hide_union_pay", 0));
    }

    /** pay/sdk/index.php: the Alipay / WeChat H5 step answers the address of the web cashier for the order. */
    Object cashier(Map<String, String> p, String base) {
        String way = p.getOrDefault("do", "");
        if (!way.equals("sdk_h_alipay") && !way.equals("weixin_h5")) {
            return Json.obj("ret", 0, "msg", "不支持的支付方式");
        }
        Order o = orders.get(p.getOrDefault("orderid", ""));
        String msg = o == null ? "订单不存在"
                : !o.user.name.equals(p.get("username")) ? "订单与账号不符"
                : !String.valueOf(o.money).equals(p.get("paymoney")) ? "支付金额与订单不一致"
                : o.paid ? "订单已支付" : null;
        if (msg != null) {
            return Json.obj("ret", 0, "msg", msg);
        }
        String url = base + "/pay/cashier.php?orderid=" + o.id + "&way=" + way;
        if (way.equals("weixin_h5")) {
            return Json.obj("ret", 1, "msg", "", "pay_url", url, "orderid", o.id, "pay_way", "weixin_h5",
                    "referer_url", base);
        }
        return Json.obj("ret", 1, "msg", "", "pay_url", url, "orderid", o.id);
    }

    /** The cashier page itself: it shows the order; no payment can be made here. */
    PlatformServer.Reply cashierPage(Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("orderid", ""));
        if (o == null) {
            return PlatformServer.page("收银台", "订单不存在。");
        }
        String way = "weixin_h5".equals(p.get("way")) ? "微信支付" : "支付宝";
        return PlatformServer.page("收银台", "订单号：" + o.id + "<br>金额：¥" + o.money + "<br>支付方式：" + way
                + "<br>状态：" + (o.paid ? "已支付" : "未支付") + "<br>（测试环境：此页面不能付款）");
    }

    /** get_order_state.php. */
    Object state(Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("orderid", ""));
        if (o == null) {
            return Json.obj("ret", 0, "state", 0, "msg", "订单不存在");
        }
        return o.paid ? Json.obj("ret", 1, "state", 1, "msg", "支付成功")
                : Json.obj("ret", 1, "state", 0, "msg", "订单未支付");
    }

    /** /api/Order/getOrderlist: the account's paid orders not yet reported to the channel. */
    Object unreported(Map<String, String> p) {
        List<Object> data = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && !o.reported && o.user.name.equals(p.get("username"))) {
                data.add(Json.obj("orderid", o.id, "money", String.valueOf(o.money), "serverID", o.serverId,
                        "roleName", o.roleName));
            }
        }
        return Json.obj("ret", 1, "data", data);
    }

    /** /api/Order/orderUpRequiteSave: marks a paid order reported, once. */
    Object reported(Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("orderid", ""));
        if (o == null || !o.paid || o.reported) {
            return Json.obj("ret", 0, "msg", "订单无需上报");
        }
        o.reported = true;
        return Json.obj("ret", 1, "msg", "ok");
    }
}
