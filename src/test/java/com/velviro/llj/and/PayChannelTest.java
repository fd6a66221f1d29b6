package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.zentavo.mobile.dialog.SGPayVivoDialog;
import com.zentavo.mobile.dialog.SGPayXiaomiDialog;
import com.zentavo.mobile.dialog.SGPayYsdkDialog;
import com.zentavo.mobile.widget.view.SGPayHuaweiDialog;
import com.zentavo.mobile.widget.view.SGPayOppoDialog;

import org.junit.Test;

/**
 * The channel builds (ZENTAVO_CHANNEL_KEY Vivosdk, Opposdk, Huaweisdk, Xiaomisdk, YSDK): each opens its own
 * pay dialog, whose button leads to the web cashier for the order; closing asks that order's state.
 */
public class PayChannelTest extends PayTestBase {

    @Test
    public void eachChannelOpensItsDialogAndReachesTheCashier() throws Exception {
        registerAndLogin("payer05", "secret123");
        // WeChat is installed first, since every button tested leads to a WeChat payment.
        install("com.tencent.mm");
        payThrough("Vivosdk", SGPayVivoDialog.class, "sg_vivo_pay_comfirm");
        payThrough("Opposdk", SGPayOppoDialog.class, "sg_vivo_pay_comfirm");
        payThrough("Huaweisdk", SGPayHuaweiDialog.class, "sg_vivo_pay_comfirm");
        payThrough("Xiaomisdk", SGPayXiaomiDialog.class, "sg_xiaomi_pay_comfirm");
        payThrough("YSDK", SGPayYsdkDialog.class, "sg_ysdk_pay_part_layout_weichat");
    }

    /** Pays from the page under the channel, clicks the dialog's WeChat button and closes the cashier. */
    private void payThrough(String key, Class<? extends Dialog> type, String button) throws Exception {
        // The channel is read from meta-data at pay time, so switching it between pays in one run
        // takes effect.
        channel(key);
        pay();
        Dialog dialog = waitForDialog(type);
        // The key as message names the failing channel.
        assertEquals(key, type, dialog.getClass());
        view(dialog, button).performClick();
        // Every channel reaches the cashier with bg "wei", and the order is left unpaid.
        assertEquals(key, "订单未支付", close(cashier("wei")));
    }
}
