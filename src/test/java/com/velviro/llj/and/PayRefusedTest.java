package com.velviro.llj.and;

import static org.junit.Assert.assertFalse;

import com.zentavo.mobile.dialog.SGPayDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** An order the server refuses: its message, and no pay dialog. */
public class PayRefusedTest extends PayTestBase {

    @Test
    public void anOrderTheServerRefusesShowsItsMessage() throws Exception {
        registerAndLogin("payer04", "secret123");
        PlatformServer.refuseOrders("该游戏暂停充值");
        pay();
        waitForToast("该游戏暂停充值");
        settle(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SGPayDialog);
    }
}
