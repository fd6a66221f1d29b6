/*
 * Drives the two ways to a new account through the login UI and checks that each ends logged in.
 * Each must give a valid token and a game page URL and page that name the account; plain register
 * must also store the password.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.utils.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register and fast register, each ending logged in on the game page. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registeringLogsInAndOpensTheGame() throws Exception {
        registerAndLogin("player01", "secret1");
        assertTrue(SGSDK.getInstance().getUToken().isSuc());
        assertGamePageIsFor("player01");
        // The stored value is the MD5 of the password, not the password itself.
        assertEquals(MD5.getMD5String("secret1"), ImageUtils.getStringKeyForValue(main, "zentavo_password"));
    }

    @Test
    public void fastRegisterCreatesAnAccountAndLogsIn() throws Exception {
        launch(true);
        view(waitForDialog(SGLoginDialog.class), "sg_account_fast_reg").performClick();
        TextView account = view(main.getWindow().getDecorView(), "text_fast_login_account");
        assertEquals(black(), layerColour());
        waitFor("the game page", () -> gamePage() != null);
        assertTrue(account.length() > 0);
        // Bounded by & on both sides so that a longer name starting with the shown one cannot
        // match.
        assertTrue(gamePage().contains("&uname=" + account.getText() + "&"));
        assertTrue(fetch(gamePage()).contains("欢迎，" + account.getText()));
        assertEquals("系统将自动为你保存你的帐号和密码到相册里，请注意查看", ShadowToast.getTextOfLatestToast());
        assertFalse(account.isShown());
    }
}
