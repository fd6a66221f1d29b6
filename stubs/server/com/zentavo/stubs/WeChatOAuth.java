// Stand-in for WeChat's sign-in (OAuth) server, which cannot be had here: part of the in-memory HTTP server for the
// tests. It answers the two calls the red-packet WeChat bind makes, /sns/oauth2/access_token and /sns/userinfo, for
// the WeChat users a test registers with the code WeChat gave them; a code, token or openid it doesn't know gets an
// errcode reply.
package com.zentavo.stubs;

import java.util.HashMap;
import java.util.Map;

final class WeChatOAuth {

    private record WxUser(String openid, String unionid, String nickname, String headimgurl) {
    }

    /** Codes are used once, as WeChat's are. */
    private final Map<String, WxUser> codes = new HashMap<>();
    private final Map<String, WxUser> tokens = new HashMap<>();

    private static Map<String, Object> error(int errcode, String errmsg) {
        return Json.obj("errcode", errcode, "errmsg", errmsg);
    }

    /** A WeChat user who authorised the app on WeChat's side and was given this code. */
    void user(String code, String nickname, String headimgurl) {
        codes.put(code, new WxUser("o" + Passport.newId(), "u" + Passport.newId(), nickname, headimgurl));
    }

    /**
     * Unlike WeChat, which rejects a wrong appid or secret, this stub never reads either; its
     * tokens also never expire.
     */
    Object accessToken(Map<String, String> p) {
        if (!"authorization_code".equals(p.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        WxUser u = codes.remove(p.get("code"));
        if (u == null) {
            return error(40029, "invalid code");
        }
        String token = Passport.newId();
        tokens.put(token, u);
        return Json.obj("access_token", token, "expires_in", 7200, "refresh_token", Passport.newId(),
                "openid", u.openid(), "scope", "snsapi_userinfo", "unionid", u.unionid());
    }

    Object userInfo(Map<String, String> p) {
        WxUser u = tokens.get(p.get("access_token"));
        if (u == null || !u.openid().equals(p.get("openid"))) {
            return error(40003, "invalid openid");
        }
        return Json.obj("openid", u.openid(), "nickname", u.nickname(), "headimgurl", u.headimgurl(),
                "unionid", u.unionid());
    }
}
