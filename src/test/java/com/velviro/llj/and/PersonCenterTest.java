package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zentavo.mobile.dialog.common.SGTipDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.widget.view.SGBindingPhoneDialog;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.mobile.widget.view.SGHomeDialog;

import org.junit.Test;

/** The person center, opened from the float ball's Account item: account, phone, real name. */
public class PersonCenterTest extends AppTestBase {

    static SGHomeDialog personCenter(AppTestBase t, String account) throws InterruptedException {
        SGFloatView ball = FloatBallTest.enterGame(t, account);
        FloatBallTest.tap(ball);
        // Enter the game, open the ball and pick its Account item.
        view(ball.getContentView(), "layout_float_account_right").performClick();
        // with no phone bound, the person center first shows its once-a-day reminder; Back returns to it
        SGTipDialog tip = waitForDialog(SGTipDialog.class);
        view(tip, "sg_dialog_title_bar_button_left").performClick();
        SGHomeDialog home = waitForDialog(SGHomeDialog.class);
        // The center must be for the account just logged in.
        assertEquals(account, text(home, "sg_current_account"));
        return home;
    }

    /** One flow (the SDK's dialogs are static singletons, so one login per JVM): bind a phone, the real-name check, close. */
    @Test
    public void bindPhoneThenRealNameCheck() throws Exception {
        SGHomeDialog home = personCenter(this, "player03");
        // A new account starts with no phone bound and no real name.
        assertEquals("（未绑定）", text(home, "sg_personal_center_changebindphone_status"));
        SGBindingPhoneDialog bind = bindPhone(home, "13800138000");
        // Binding closes its dialog and returns to the center, which updates its status.
        waitFor("the person center again", () -> !bind.isShowing() && home.isShowing());
        assertEquals("已绑定", text(home, "sg_personal_center_changebindphone_status"));

        // The real name is still unchecked after the phone is bound.
        assertEquals("（未认证）", text(home, "sg_personal_center_fcm_status"));
        view(home, "sg_personal_center_fcm_layout").performClick();
        SGFcmDialog fcm = waitForDialog(SGFcmDialog.class);
        type(fcm, "sg_idCard", "110105199003071239");
        // The name is required even with an ID number typed.
        tapAndWaitForToast(fcm, "sg_fcm_confirm_btn", "真实姓名不能为空");
        type(fcm, "sg_realname_edit", "张三");
        // With both fields filled the check passes and the dialog closes itself.
        view(fcm, "sg_fcm_confirm_btn").performClick();
        waitFor("the person center again", () -> !fcm.isShowing() && home.isShowing());
        assertEquals("已认证", text(home, "sg_personal_center_fcm_status"));

        // shown again after the reminder, the person center still closes with its X
        view(home, "sg_dialog_title_bar_button_right").performClick();
        assertFalse(home.isShowing());
    }
}
