/*
 * Walks the hongbao dialog's withdraw button through its gates in order. With no WeChat bound it
 * shows a message dialog; once PlatformServer has a binding it shows the QR code dialog; once the
 * follow is set it opens the amount dialog. For the first two gates the hongbao dialog is hidden
 * and comes back after the left title button. The amount step refuses 5元 against the ¥1.0元 from
 * one exchange and accepts 1元, which leaves ¥0.0元.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.dialog.SGHongbaoRechangeDialog;
import com.zentavo.mobile.dialog.SGMessageDialog;
import com.zentavo.mobile.dialog.SGQrcodeDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Withdraw: a bound WeChat first, then the followed account, then an amount within the balance. */
public class HongbaoWithdrawTest extends HongbaoTestBase {

    @Test
    public void withdrawAsksForWeChatThenTheFollowThenAnAmount() throws Exception {
        SGHongbaoDialog dialog = open("hb_cash", "10");
        view(dialog, "text_hongbao_rechange").performClick();
        SGMessageDialog message = waitForDialog(SGMessageDialog.class);
        assertEquals("绑定微信账号才能兑换红包哦～", text(message, "text_message"));
        // The message dialog takes the hongbao dialog's place rather than stacking on top of it.
        assertFalse(dialog.isShowing());
        view(message, "sg_dialog_title_bar_button_left").performClick();

        // Changing PlatformServer between taps is what moves the same button on to the next gate.
        PlatformServer.bindWeChat("hb_cash", "微信小红");
        waitForDialog(SGHongbaoDialog.class);
        view(dialog, "text_hongbao_rechange").performClick();
        SGQrcodeDialog qrcode = waitForDialog(SGQrcodeDialog.class);
        assertFalse(dialog.isShowing());
        view(qrcode, "sg_dialog_title_bar_button_left").performClick();

        PlatformServer.setWeChatFollowed(true);
        waitForDialog(SGHongbaoDialog.class);
        exchange(dialog, 1, "¥1.0元");
        view(dialog, "text_hongbao_rechange").performClick();
        SGHongbaoRechangeDialog amounts = waitForDialog(SGHongbaoRechangeDialog.class);
        assertEquals("提现金额将发放到绑定的微信零钱", text(amounts, "text_hongbao_rechange_message"));
        // The amount options carry Integer tags, and findViewWithTag compares with equals, so the
        // autoboxed 5 finds the 5元 option.
        View five = amounts.getWindow().getDecorView().findViewWithTag(5);
        assertEquals("5元", ((TextView) five).getText().toString());
        five.performClick();
        view(amounts, "text_hongbao_rechange_sure").performClick();
        // 5 is more than the ¥1.0元 balance, so confirming only toasts that the wallet is short.
        assertEquals("钱包金额不足以提现，抓紧去完成任务吧～", ShadowToast.getTextOfLatestToast());

        // Choosing 1 instead fits the balance exactly.
        amounts.getWindow().getDecorView().findViewWithTag(1).performClick();
        tapAndWaitForToast(amounts, "text_hongbao_rechange_sure", "提现成功！");
        // 1 taken from ¥1.0元 leaves ¥0.0元; the balance text updates asynchronously, hence the
        // wait.
        waitFor("balance ¥0.0元", () -> text(dialog, "text_hongbao_amount").equals("¥0.0元"));
        // The nickname handed to bindWeChat appears beside the bound status.
        assertEquals("微信小红 已绑定", text(dialog, "text_hongbao_bang_status") + " " + text(dialog, "text_hongbao_bang"));
    }
}
