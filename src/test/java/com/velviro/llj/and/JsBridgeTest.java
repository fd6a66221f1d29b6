/*
 * Calls the bridge methods directly through page(), as the web page would, and checks what each
 * one opens. The cases are the login dialog, the support contact written to preferences, the
 * online support activity, hiding the float ball, and a line printed to System.out. loginUiShows
 * scans every dialog Robolectric has recorded as shown for a login dialog that is still showing.
 * Between login dialogs, the test waits out the login guard before asking the bridge for login
 * again.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.webui.activity.SGOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The calls the page makes on the object the web view holds under the name "sgsdk". */
public class JsBridgeTest extends AppTestBase {

    /**
     * getShownDialogs is used rather than getLatestDialog, so a login dialog still showing counts
     * even when another dialog opened after it.
     */
    private static boolean loginUiShows() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SGLoginDialog && d.isShowing());
    }

    @Test
    public void sgLoginAndSgReLoginOpenTheLoginUi() throws Exception {
        launch(true);
        SGLoginDialog login = waitForDialog(SGLoginDialog.class);
        // Each login dialog is followed by waitOutLoginGuard before the next bridge login call, so
        // sgLogin and sgReLogin each get a chance to open it.
        waitOutLoginGuard();
        login.dismiss();
        page().sgLogin();
        waitForDialog(SGLoginDialog.class).dismiss();
        waitOutLoginGuard();
        page().sgReLogin();
        waitForDialog(SGLoginDialog.class);
        // The re-login path also toasts a login failure besides opening the dialog.
        waitForToast("登录失败,请重新登录");
    }

    @Test
    public void playerInfoFetchesTheSupportContact() throws Exception {
        launch(true);
        page().playerInfo("r1", "勇者", "1", "一区");
        // The contact arrives asynchronously and is written to preferences; an empty value means
        // it has not arrived yet.
        waitFor("the support contact", () -> !ImageUtils.getStringKeyForValue(main, "zentavo_kfaddress_url").isEmpty());
        assertEquals(SGSDK.getInstance().getDomain() + "/kf/contact.html",
                ImageUtils.getStringKeyForValue(main, "zentavo_kfaddress_url"));
    }

    @Test
    public void onlineSupportShowsThePageItIsHanded() throws Exception {
        launch(true);
        String url = SGSDK.getInstance().getDomain() + "/kf/qq.html";
        page().sg53Online(url);
        settle(50);
        Activity online = startedBy(main);
        assertTrue(online instanceof SGOnlineActivity);
        assertEquals(url, lastLoadedUrl(online.getWindow().getDecorView(), "sg_webview_online_service"));
        view(online.getWindow().getDecorView(), "sg_online_close_btn").performClick();
        assertTrue(online.isFinishing());

        // Without QQ installed, sgQQOnline only toasts "请安装QQ". After install it starts the online
        // activity, passing the URL in the qqUrl extra and loading the same page.
        page().sgQQOnline(url);
        settle(50);
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        page().sgQQOnline(url);
        settle(50);
        online = startedBy(main);
        assertEquals(url, online.getIntent().getStringExtra("qqUrl"));
        assertEquals(url, lastLoadedUrl(online.getWindow().getDecorView(), "sg_webview_online_service"));
    }

    @Test
    public void inTheGameRefreshHidesTheBallAndSgLoginIsIgnored() throws Exception {
        // enterGame logs the account in and reaches the game with the float ball showing.
        SGFloatView ball = FloatBallTest.enterGame(this, "jsbridge01");
        page().sgRefreshGame();
        settle(50);
        assertFalse(ball.isShowing());

        // Once in the game, sgLogin must leave the login UI closed, even after the guard has
        // passed and 500 ms have settled.
        assertFalse(loginUiShows());
        waitOutLoginGuard();
        page().sgLogin();
        settle(500);
        assertFalse(loginUiShows());
    }

    @Test
    public void sgPrintLogPrintsThePageLog() throws Exception {
        launch(true);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing UTF-8 buffer so the Chinese prefix compares
        // exactly; finally restores the real stream even if the call throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            page().sgPrintLog("进入主城");
        } finally {
            System.setOut(out);
        }
        // trim drops any trailing line break around the printed text.
        assertEquals("从H5传过来的log：进入主城", printed.toString("UTF-8").trim());
    }
}
