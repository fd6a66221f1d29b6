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
import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Binding WeChat: without WeChat the app says so; WeChat's sign-in answer reaches the app's
 * WXEntryActivity and starts the bind chain, whose first call goes to WeChat's server.
 */
public class WeChatBindTest extends HongbaoTestBase {

    @Test
    public void bindAsksForWeChatAndWeChatsAnswerStartsTheBindChain() throws Exception {
        SGHongbaoDialog dialog = open("wx_bind", "1");
        view(dialog, "text_hongbao_bang").performClick();
        assertEquals("您未安装微信，请先安装微信后重试！", ShadowToast.getTextOfLatestToast());

        // WeChat answers as its SDK does: the SendAuth.Resp bundle to <app package>.wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        resp.state = "zentavo";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
        ActivityInfo target = main.getPackageManager().resolveActivity(answer, 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), target.targetActivity);

        // WeChat's server can't be reached here: a proxy on this machine takes the call and refuses it
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            proxy.setSoTimeout(10_000);
            Activity entry = Robolectric.buildActivity(Class.forName(target.targetActivity)
                    .asSubclass(Activity.class), answer).setup().get();
            try (Socket call = proxy.accept()) {
                assertEquals("CONNECT api.weixin.qq.com:443 HTTP/1.1",
                        new BufferedReader(new InputStreamReader(call.getInputStream())).readLine());
            }
            settle(500);
            assertEquals("no bind recorded", -1, ImageUtils.getIntKeyForValue(entry, "weixin_status"));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
