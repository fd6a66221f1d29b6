/*
 * Opens the person center as player02 through PersonCenterTest, then changes the password, first
 * with a wrong old password to see the refusal. It then logs out from the center and logs in again
 * with the new password.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertFalse;

import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.widget.view.SGChangePwdDialog;
import com.zentavo.mobile.widget.view.SGHomeDialog;

import org.junit.Test;

/** Person center: change the password, switch account (logout) and log in with the new password. */
public class PasswordTest extends AppTestBase {

    @Test
    public void changePasswordThenLogOutAndLogInWithIt() throws Exception {
        SGHomeDialog home = PersonCenterTest.personCenter(this, "player02");
        view(home, "sg_personal_center_changepwd_layout").performClick();
        SGChangePwdDialog pwd = waitForDialog(SGChangePwdDialog.class);
        type(pwd, "sg_changepwd_old_pwd", "wrong001");
        type(pwd, "sg_changepwd_new_pwd", "newpass2");
        type(pwd, "sg_changepwd_confirm_pwd", "newpass2");
        // The wrong old password is refused while the new fields stay filled, so only the old
        // field is retyped next.
        tapAndWaitForToast(pwd, "sg_changepwd_confirm_btn", "原密码错误");
        type(pwd, "sg_changepwd_old_pwd", "secret01");
        tapAndWaitForToast(pwd, "sg_changepwd_confirm_btn", "修改密码成功");

        view(waitForDialog(SGHomeDialog.class), "sg_logout_account").performClick();
        SGLoginDialog login = waitForDialog(SGLoginDialog.class);
        // Logging out from the person center also hides the float ball.
        assertFalse(SGFloatView.getInstance().isShowing());
        loginWith(login, "player02", "newpass2");
        waitFor("the game page", () -> gamePage() != null);
    }
}
