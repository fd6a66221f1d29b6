/*
 * Drives password recovery: registers and logs in, binds PHONE in the person center, and logs out
 * through the page's JS object. It then uses the login dialog's forgot-password screen to ask for
 * a code for that phone, reads the code back from the stub server, and sets a new password.
 * Finally it checks that the dialog closed, that the stored password is the new one, and that
 * logging in with it reaches the account's game page.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.dialog.SGSetPwdDialog;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.widget.view.SGHomeDialog;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;

/** Forgot password: a code to the account's bound phone, a new password, a login with it. */
public class ForgotPasswordTest extends AccountTestBase {

    private static final String PHONE = "13800000001";

    @Test
    public void forgotPasswordResetsItWithACodeToTheBoundPhone() throws Exception {
        registerAndLogin("player01", "secret1");
        // the phone is bound in the person center, which the float ball opens
        SGHomeDialog.getInstance(main, null).show();
        bindPhone(waitForDialog(SGHomeDialog.class), PHONE);
        page().sgLogout();

        SGLoginDialog login = waitForDialog(SGLoginDialog.class);
        view(login, "sg_login_forget_password").performClick();
        SGSetPwdDialog reset = waitForDialog(SGSetPwdDialog.class);
        type(reset, "sg_setpwd_account_dialog", "player01");
        type(reset, "sg_setpwd_phone_dialog", PHONE);
        tapAndWaitForToast(reset, "sg_setpwd_get_code", "验证码已发送");
        type(reset, "sg_setpwd_phone_code_dialog", PlatformServer.lastCode(PHONE));
        type(reset, "sg_setpwd_password_dialog", "newpass1");
        tapAndWaitForToast(reset, "sg_setpwd_log_dialog", "重置成功");
        assertFalse(reset.isShowing());
        // The password is stored as the MD5 of its plain text, so the expected value is hashed the
        // same way.
        assertEquals(MD5.getMD5String("newpass1"), ImageUtils.getStringKeyForValue(main, "zentavo_password"));

        loginWith(login, "player01", "newpass1");
        waitFor("the game page", () -> gamePage() != null);
        // The account name sits between & separators in the game page's URL, which shows that the
        // login was for player01.
        assertTrue(gamePage().contains("&uname=player01&"));
    }
}
