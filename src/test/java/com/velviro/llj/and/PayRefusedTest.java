package com.velviro.llj.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.zentavo.mobile.dialog.SGPayDialog;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** An order the server refuses: its message, and no pay dialog; a refusal for real name opens the real-name dialog. */
public class PayRefusedTest extends PayTestBase {

    @Test
    public void anOrderTheServerRefusesShowsItsMessage() throws Exception {
        registerAndLogin("payer04", "secret123");
        PlatformServer.refuseOrders("该游戏暂停充值");
        pay();
        waitForToast("该游戏暂停充值");
        settle(300);
        // The refusal stops the flow before any pay dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SGPayDialog);

        // on a new start, the real-name dialog opens on the new activity, not on the one before
        PlatformServer.refuseOrders("请先实名认证");
        pay();
        waitForDialog(SGFcmDialog.class).dismiss();
        // A new MainActivity stands for a new start; the old one stays alive.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pay();
        // The real-name dialog must bind to the current activity, not the one it first opened on.
        assertSame(main, waitForDialog(SGFcmDialog.class).getActivity());
    }
}
