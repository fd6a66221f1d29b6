/*
 * Every test starts from the account player01/secret1 created in the @Before, launches the app and
 * drives the login dialog through loginWith. Success is judged by gamePage() becoming non-null
 * and, after a restart, by the uname parameter in its URL. The cases cover a password with a plus
 * sign, a stopped PlatformServer, rejected input, the saved-account bar on a second start, and
 * logout from the page.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.SGLoginControl;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.stubs.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Login with account and password and its checks, the saved-account bar on the next start, logout from the page. */
public class LoginTest extends AccountTestBase {

    @Before
    public void account() throws Exception {
        existingAccount("player01", "secret1");
    }

    @Test
    public void logsInWithAccountAndPassword() throws Exception {
        launch(true);
        loginWith("player01", "secret1");
        waitFor("the game page", () -> gamePage() != null);
        assertGamePageIsFor("player01");
    }

    @Test
    public void passwordWithPlusLogsInAndOnlyItsMd5IsKeptForTheSilentReLogin() throws Exception {
        // The account is stored as pass%2Bword1, where %2B is the URL escape of '+', while the
        // dialog is given the plain pass+word1.
        existingAccount("player02", "pass%2Bword1");
        launch(true);
        loginWith("player02", "pass+word1");
        waitFor("the game page", () -> gamePage() != null);
        assertGamePageIsFor("player02");
        // Preferences hold the MD5 of the typed password under zentavo_password, not the password
        // itself.
        assertEquals(MD5.getMD5String("pass+word1"), ImageUtils.getStringKeyForValue(main, "zentavo_password"));
        // the silent re-login (SHIGUANGE_VERSION_TAG 1 sets this flag) logs in with what was kept
        ImageUtils.setSharePreferences(main, "zentavo_login", true);
        // Nothing is typed after this restart, so reaching a game page for player02 can only come
        // from the kept values.
        restart();
        waitFor("the game page", () -> gamePage() != null);
        assertTrue(gamePage().contains("&uname=player02&"));
    }

    @Test
    public void withTheServerDownTheLoginUiStillShowsAndAFailedAutoLoginIsReportedOnce() throws Exception {
        launch(true);
        waitForDialog(SGLoginDialog.class).dismiss();
        // The server is stopped only after the first dialog is dismissed, so the next login call
        // must open the dialog again without the network.
        PlatformServer.stop();
        SGControlCenter.getInstance().login(main, false, "");
        waitForDialog(SGLoginDialog.class);
        List<Object> results = new ArrayList<>();
        SGLoginControl.getInstance().startAutoLogin(main, "player01", "secret1", true, "int", (f, r) -> results.add(r));
        settle(300);
        // The callback must fire exactly once, with -100; the 300 ms settle gives any second
        // report time to appear.
        assertEquals(List.of(-100), results);
    }

    @Test
    public void wrongPasswordOrEmptyFieldLogsNobodyIn() throws Exception {
        launch(true);
        // All three attempts reuse this dialog. The two empty-field toasts are read straight after
        // the tap with no wait, unlike the wrong-password toast.
        SGLoginDialog login = loginWith("player01", "wrong12");
        waitForToast("密码错误，请重新输入");
        loginWith("", "secret1");
        assertEquals(main.getString(SGR.string.sg_sgAcount_check), ShadowToast.getTextOfLatestToast());
        loginWith("player01", "");
        assertEquals(main.getString(SGR.string.sg_password_null), ShadowToast.getTextOfLatestToast());
        // After settling, the dialog still shows and no game page was reached.
        settle(500);
        assertTrue(login.isShowing());
        assertNull(gamePage());
    }

    @Test
    public void nextStartLogsTheSavedAccountInFromTheBar() throws Exception {
        launch(true);
        loginWith("player01", "secret1");
        waitFor("the game page", () -> gamePage() != null);

        restart();
        // On the second start the bar with the saved account appears, and layerColour must equal
        // black() while it shows.
        waitFor("the saved-account bar", () -> main.findViewById(SGR.id.text_fast_login_account) != null);
        TextView account = main.findViewById(SGR.id.text_fast_login_account);
        assertEquals("player01", account.getText().toString());
        assertEquals(black(), layerColour());
        waitFor("the game page", () -> gamePage() != null);
        assertTrue(gamePage().contains("&uname=player01&"));
        // Once the game page has loaded through the bar, the bar is no longer shown.
        assertFalse(account.isShown());
    }

    @Test
    public void logoutFromThePageShowsTheLoginAgain() throws Exception {
        launch(true);
        loginWith("player01", "secret1");
        waitFor("the game page", () -> gamePage() != null);

        page().sgLogout();
        SGLoginDialog login = waitForDialog(SGLoginDialog.class);
        // Logout sends the web view back to the bundled background page and clears the token,
        // while the login dialog keeps the account name filled in.
        assertEquals("file:///android_asset/background.html", pageUrl());
        assertNull(SGSDK.getInstance().getUToken().getToken());
        assertEquals("player01", text(login, "sg_account_login_account"));
    }
}
