/*
 * Logs in, installs WeChat, picks the WeChat row of the pay dialog and reaches the cashier. The
 * last order is marked paid on PlatformServer before closing, so the close reports 支付成功.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentavo.mobile.activity.SGWebReActivity;
import com.zentavo.mobile.dialog.SGPayDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;

/** Default channel, WeChat row: the order is paid while the cashier shows, so closing reports paid. */
public class PayPaidTest extends PayTestBase {

    @Test
    public void weChatOrderPaidAtTheCashierClosesPaid() throws Exception {
        registerAndLogin("payer02", "secret123");
        install("com.tencent.mm");
        pay();
        view(waitForDialog(SGPayDialog.class), "sg_pay_zentavo_layout_wechat").performClick();
        SGWebReActivity cashier = cashier("wei");
        // The WeChat cashier intent carries a weixin_h5 extra whose value equals its own key.
        assertEquals("weixin_h5", cashier.getIntent().getStringExtra("weixin_h5"));
        // markPaid returns true when it found and marked the order.
        assertTrue(PlatformServer.markPaid(PlatformServer.lastOrderId()));
        assertEquals("支付成功", close(cashier));
    }
}
