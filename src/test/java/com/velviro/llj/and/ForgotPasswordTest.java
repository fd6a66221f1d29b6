package com.velviro.llj.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.dialog.SGSetPwdDialog;
import com.zentavo.mobile.widget.view.SGBindingPhoneDialog;
import com.zentavo.mobile.widget.view.SGHomeDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: a code to the account's bound phone, a new password, a login with it. */
public class ForgotPasswordTest extends AccountTestBase {

    private static final String PHONE = "13800000001";

    @Test
    public void forgotPasswordResetsItWithACodeToTheBoundPhone() throws Exception {
        registerAndLogin("player01", "secret1");
        // the phone is bound in the person center, which the float ball opens
        SGHomeDialog.getInstance(main, null).show();
        view(waitForDialog(SGHomeDialog.class), "sg_personal_center_changebindphone_layout").performClick();
        SGBindingPhoneDialog bind = waitForDialog(SGBindingPhoneDialog.class);
        this.<EditText>view(bind, "sg_bindingphone_phone_edit").setText(PHONE);
        tapAndWaitFor(bind, "sg_bindingphone_phone_Btn", "验证码已发送");
        this.<EditText>view(bind, "sg_bindingphone_code_edit").setText(PlatformServer.lastCode(PHONE));
        tapAndWaitFor(bind, "sg_bindingphone_code_btn", "绑定成功");
        page().sgLogout();

        SGLoginDialog login = waitForDialog(SGLoginDialog.class);
        view(login, "sg_login_forget_password").performClick();
        SGSetPwdDialog reset = waitForDialog(SGSetPwdDialog.class);
        this.<EditText>view(reset, "sg_setpwd_account_dialog").setText("player01");
        this.<EditText>view(reset, "sg_setpwd_phone_dialog").setText(PHONE);
        tapAndWaitFor(reset, "sg_setpwd_get_code", "验证码已发送");
        this.<EditText>view(reset, "sg_setpwd_phone_code_dialog").setText(PlatformServer.lastCode(PHONE));
        this.<EditText>view(reset, "sg_setpwd_password_dialog").setText("newpass1");
        tapAndWaitFor(reset, "sg_setpwd_log_dialog", "重置成功");
        assertFalse(reset.isShowing());

        loginWith(login, "player01", "newpass1");
        waitFor("the game page", () -> gamePage() != null);
        assertTrue(gamePage().contains("&uname=player01&"));
    }

    private static void tapAndWaitFor(Dialog dialog, String button, String toast) throws InterruptedException {
        ShadowToast.reset();
        view(dialog, button).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
