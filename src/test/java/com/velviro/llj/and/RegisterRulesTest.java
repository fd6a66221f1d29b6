/*
 * Checks the register dialog in three ways: its two agreement links, the order of its checks
 * before a register request, and which activity it and the phone register dialog belong to after a
 * restart. Each link click must load an agreement page on the SDK's domain, and the fetched HTML
 * must carry the matching heading. The checks run in this order: empty input, then the two
 * agreement boxes, then the server's answer for a taken name. That last answer leaves the dialog
 * up and opens no game page.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.SGPhoneRegisterDialog;
import com.zentavo.mobile.dialog.SGRegisterDialog;
import com.zentavo.mobile.widget.view.SGRegisterAgreementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The register screen's links and checks (a class of its own: the screen is a singleton kept for the process). */
public class RegisterRulesTest extends AccountTestBase {

    @Test
    public void agreementLinksOpenTheirDocuments() throws Exception {
        launch(true);
        SGRegisterDialog register = openRegisterScreen();
        // Each row holds the link's view id, the type expected in the URL and the heading expected
        // in the page; the second row expects getDomain() + "/h5/agreement.php?type=2".
        String[][] links = {{"sg_tv_register_agreement", "1", "用户服务协议"}, {"sg_tv_yinsi_agreement", "2", "隐私政策"}};
        for (String[] link : links) {
            view(register, link[0]).performClick();
            SGRegisterAgreementDialog agreement = waitForDialog(SGRegisterAgreementDialog.class);
            String url = lastLoadedUrl(agreement, "sg_webview_register_agreement");
            assertEquals(SGSDK.getInstance().getDomain() + "/h5/agreement.php?type=" + link[1], url);
            assertTrue(fetch(url).contains("<h2>" + link[2] + "</h2>"));
            // Dismissed so the next row's click lands on the register dialog, not on this one.
            agreement.dismiss();
        }
    }

    @Test
    public void registerChecksAgreementFieldsAndTakenNames() throws Exception {
        // The name already exists on the server before launch, so registering it again further
        // down must be refused.
        existingAccount("taken01", "secret1");
        launch(true);
        SGRegisterDialog register = openRegisterScreen();
        EditText account = view(register, "sg_account_register_account_dialog");
        view(register, "sg_account_register_log_dialog").performClick();
        // With both fields empty, the input check fails before the boxes are looked at.
        assertEquals(main.getString(SGR.string.sg_error_input), ShadowToast.getTextOfLatestToast());

        account.setText("taken01");
        type(register, "sg_account_register_password_dialog", "secret2");
        // The boxes start ticked, so this click unticks the user agreement.
        view(register, "sg_cbox_register_agreement").performClick();
        view(register, "sg_account_register_log_dialog").performClick();
        assertEquals("请勾选用户服务协议及隐私政策", ShadowToast.getTextOfLatestToast());

        view(register, "sg_cbox_register_agreement").performClick();
        // the privacy policy unticked alone stops the register too
        view(register, "sg_cbox_yinsi_agreement").performClick();
        // The earlier tap left a toast with the same text, so without this reset the next
        // assertion would pass even if no toast came.
        ShadowToast.reset();
        view(register, "sg_account_register_log_dialog").performClick();
        assertEquals("请勾选用户服务协议及隐私政策", ShadowToast.getTextOfLatestToast());
        view(register, "sg_cbox_yinsi_agreement").performClick();
        tapAndWaitForToast(register, "sg_account_register_log_dialog", "该账号已被注册");
        assertTrue(register.isShowing());
        assertEquals(null, gamePage());
    }

    @Test
    public void aNewStartOpensTheRegisterScreensOnItsOwnActivity() throws Exception {
        launch(true);
        // Opening the phone register dialog here makes both dialogs exist before restart(), so the
        // later checks see whether the kept ones move to the new activity.
        view(openRegisterScreen(), "sg_dialog_title_bar_reg").performClick();
        waitForDialog(SGPhoneRegisterDialog.class).dismiss();
        restart();
        SGRegisterDialog register = openRegisterScreen();
        assertSame(main, register.getActivity());
        view(register, "sg_dialog_title_bar_reg").performClick();
        assertSame(main, waitForDialog(SGPhoneRegisterDialog.class).getActivity());
    }
}
