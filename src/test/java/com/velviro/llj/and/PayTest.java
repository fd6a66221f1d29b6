/*
 * Logs in, installs Alipay, taps the Alipay row of the default pay dialog and checks that the
 * cashier starts with bg "alipay". Nothing marks the order paid, so closing reports 订单未支付.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;

import com.zentavo.mobile.activity.SGWebReActivity;
import com.zentavo.mobile.dialog.SGPayDialog;

import org.junit.Test;

/** Default channel (manifest ZENTAVO_CHANNEL_KEY "zentavo"), Alipay row: web cashier, then not paid. */
public class PayTest extends PayTestBase {

    @Test
    public void alipayReachesTheCashierAndClosesNotPaid() throws Exception {
        registerAndLogin("payer01", "secret123");
        install("com.eg.android.AlipayGphone");
        pay();
        view(waitForDialog(SGPayDialog.class), "sg_pay_zentavo_layout_alipay").performClick();
        SGWebReActivity cashier = cashier("alipay");
        assertEquals("订单未支付", close(cashier));
    }
}
