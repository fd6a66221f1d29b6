package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.renneto.xyj.dtxxj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.dialog.SGQrcodeDialog;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Binding WeChat: without WeChat the app says so; with it, WeChat's sign-in answer reaches the app's
 * WXEntryActivity, whose calls to WeChat's server (its stand-in on this machine) and to the platform bind the account.
 */
public class WeChatBindTest extends HongbaoTestBase {

    /** The app's calls to WeChat's server go to the stand-in server on this machine; other https calls as they were. */
    private static void routeWeChatHere() throws Exception {
        // Made before the factory is set, so it keeps the JDK's https handler; new URL(context,
        // spec) reuses that handler and does not loop back into the factory.
        URL anyHttps = new URL("https://localhost/");
        int port = URI.create(SGSDK.getInstance().getDomain()).getPort();
        // The factory can be set only once per JVM, and a second call throws an Error; null leaves
        // other protocols to their defaults.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws java.io.IOException {
                return "api.weixin.qq.com".equals(u.getHost())
                        ? new URL("http", "127.0.0.1", port, u.getFile()).openConnection()
                        : new URL(anyHttps, u.toString()).openConnection();
            }
        });
    }

    /** WeChat answers the sign-in as its SDK does: the SendAuth.Resp bundle to <app package>.wxapi.WXEntryActivity. */
    private Activity weChatAnswers(String code, String state) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The sender names WeChat's package, as a real answer from WeChat would.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
        // An activity-alias: the manifest maps the package-named class to WXEntryActivity.
        ActivityInfo target = main.getPackageManager().resolveActivity(answer, 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), target.targetActivity);
        // Robolectric starts no activity itself, so the answer's intent is run by hand.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void weChatsSignInBindsTheAccount() throws Exception {
        routeWeChatHere();
        SGHongbaoDialog dialog = open("wx_bind", "1");
        view(dialog, "text_hongbao_bang").performClick();
        // Without WeChat installed, the tap only gives a toast.
        assertEquals("您未安装微信，请先安装微信后重试！", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        view(dialog, "text_hongbao_bang").performClick();
        // The state this tap saved; only an answer carrying it is taken.
        String state = ImageUtils.getStringKeyForValue(main, "weixin_state");

        // a code WeChat's server doesn't know: the auth result's toast, nothing bound
        Activity entry = weChatAnswers("unknown-code", state);
        // The auth toast shows even for an unknown code; it is the bind that does not happen.
        waitForToast("授权成功");
        assertTrue(entry.isFinishing());
        settle(1500);
        // -1 means not bound.
        assertEquals(-1, ImageUtils.getIntKeyForValue(entry, "weixin_status"));
        assertEquals("未绑定", text(dialog, "text_hongbao_bang_status"));

        // an answer with another state (to no request of this tap) is not taken: nothing bound
        PlatformServer.weChatUser("auth-code", "微信+小明");
        // A state that differs from the saved one.
        assertTrue(weChatAnswers("auth-code", "zentavo").isFinishing());
        settle(1500);
        assertEquals(-1, ImageUtils.getIntKeyForValue(entry, "weixin_status"));

        // bound while the dialog is closed: it stops polling, and shown again it polls and shows the name
        dialog.onBackPressed();
        weChatAnswers("auth-code", state);
        waitForToast("绑定成功");
        settle(2000);
        // The dialog is hidden, so it stops polling: the label stays unbound although the server
        // has bound.
        assertEquals("未绑定", text(dialog, "text_hongbao_bang_status"));
        dialog.show();
        waitFor("the WeChat name", () -> text(dialog, "text_hongbao_bang_status").equals("微信+小明"));
        assertEquals("已绑定", text(dialog, "text_hongbao_bang"));
        view(dialog, "text_hongbao_rechange").performClick();
        // Once bound, the recharge button opens the QR code dialog.
        waitForDialog(SGQrcodeDialog.class);
    }
}
