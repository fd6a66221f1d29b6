package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.webui.activity.SGOnlineActivity;
import com.zentavo.mobile.webui.wk.view.WebViewJsInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The calls the page makes on the object the web view holds under the name "sgsdk". */
public class JsBridgeTest extends AppTestBase {

    private WebViewJsInterface js() {
        WebView web = views(main.getWindow().getDecorView(), WebView.class).get(0);
        return (WebViewJsInterface) shadowOf(web).getJavascriptInterface("sgsdk");
    }

    private static boolean loginUiShows() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SGLoginDialog && d.isShowing());
    }

    @Test
    public void sgLoginAndSgReLoginOpenTheLoginUi() throws Exception {
        launch(true);
        SGLoginDialog login = waitForDialog(SGLoginDialog.class);
        settle(1100); // SGAPI.login ignores a call within a second of the last one
        login.dismiss();
        js().sgLogin();
        waitForDialog(SGLoginDialog.class).dismiss();
        settle(1100);
        js().sgReLogin();
        waitForDialog(SGLoginDialog.class);
        waitFor("the toast", () -> "登录失败,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playerInfoFetchesTheSupportContact() throws Exception {
        launch(true);
        js().playerInfo("r1", "勇者", "1", "一区");
        waitFor("the support contact", () -> !ImageUtils.getStringKeyForValue(main, "zentavo_kfaddress_url").isEmpty());
        assertEquals(SGSDK.getInstance().getDomain() + "/kf/contact.html",
                ImageUtils.getStringKeyForValue(main, "zentavo_kfaddress_url"));
    }

    @Test
    public void onlineSupportShowsThePageItIsHanded() throws Exception {
        launch(true);
        String url = SGSDK.getInstance().getDomain() + "/kf/qq.html";
        js().sg53Online(url);
        settle(50);
        Activity online = startedBy(main);
        assertTrue(online instanceof SGOnlineActivity);
        assertEquals(url, shadowOf((WebView) view(online.getWindow().getDecorView(),
                "sg_webview_online_service")).getLastLoadedUrl());
        view(online.getWindow().getDecorView(), "sg_online_close_btn").performClick();
        assertTrue(online.isFinishing());

        js().sgQQOnline(url);
        settle(50);
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        js().sgQQOnline(url);
        settle(50);
        online = startedBy(main);
        assertEquals(url, online.getIntent().getStringExtra("qqUrl"));
        assertEquals(url, shadowOf((WebView) view(online.getWindow().getDecorView(),
                "sg_webview_online_service")).getLastLoadedUrl());
    }

    @Test
    public void inTheGameRefreshHidesTheBallAndSgLoginIsIgnored() throws Exception {
        registerAndLogin("jsbridge01", "secret01");
        js().sgSubmitExtendData("3", "1", "一区", "勇者", "10", "r1", "0", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "");
        waitFor("the float ball", () -> SGFloatView.getInstance().isShowing());
        SGFloatView ball = SGFloatView.getInstance();
        js().sgRefreshGame();
        settle(50);
        assertFalse(ball.isShowing());

        assertFalse(loginUiShows());
        settle(1100);
        js().sgLogin();
        settle(500);
        assertFalse(loginUiShows());
    }

    @Test
    public void sgPrintLogPrintsThePageLog() throws Exception {
        launch(true);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            js().sgPrintLog("进入主城");
        } finally {
            System.setOut(out);
        }
        assertEquals("从H5传过来的log：进入主城", printed.toString("UTF-8").trim());
    }
}
